/*
 * Renders each Referral as a row with the referred user's name and reward coins, plus either a
 * claim button or a claimed label. It reads the list passed in by reference on every bind and
 * count, so it reflects changes once notified. It reports claim taps through the supplied callback
 * instead of handling them itself.
 */
package com.solbelio.app

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class ReferralAdapter(
    private val referrals: List<Referral>,
    private val onClaimClickListener: (Referral) -> Unit
) : RecyclerView.Adapter<ReferralAdapter.ReferralViewHolder>() {

    class ReferralViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val referredUserName: TextView = itemView.findViewById(R.id.text_referred_user_name)
        val rewardCoins: TextView = itemView.findViewById(R.id.text_reward_coins)
        val claimButton: Button = itemView.findViewById(R.id.button_claim_reward)
        val claimedStatus: TextView = itemView.findViewById(R.id.text_claimed_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_referral, parent, false)
        return ReferralViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReferralViewHolder, position: Int) {
        val referral = referrals[position]
        holder.referredUserName.text = referral.referredUserName
        holder.rewardCoins.text = "+${referral.rewardCoins} Coins" // Display coins from referral doc

        // Both branches set both views, because a recycled holder keeps the previous row's
        // visibility.
        if (referral.isClaimed) {
            holder.claimButton.visibility = View.GONE
            holder.claimedStatus.visibility = View.VISIBLE
        } else {
            holder.claimButton.visibility = View.VISIBLE
            holder.claimedStatus.visibility = View.GONE
            // The listener captures this row's Referral object rather than its position.
            holder.claimButton.setOnClickListener {
                onClaimClickListener(referral)
            }
        }
    }

    override fun getItemCount(): Int = referrals.size
}
