/*
 * Shows and hides a single loading dialog for the given activity, inflated from
 * DialogLoadingBinding. Callers pair each startLoading with dismissDialog, and the stored dialog
 * field makes a second startLoading return early while one is showing.
 */
package com.solbelio.app

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.solbelio.app.databinding.DialogLoadingBinding

class LoadingDialog(private val activity: Activity) {

    private var dialog: AlertDialog? = null

    fun startLoading() {
        // Avoid showing multiple loading dialogs
        if (dialog != null && dialog!!.isShowing) {
            return
        }

        val builder = AlertDialog.Builder(activity)
        val inflater: LayoutInflater = activity.layoutInflater
        val binding = DialogLoadingBinding.inflate(inflater)

        builder.setView(binding.root)
        // Back presses and outside touches cannot close it, so only dismissDialog does.
        builder.setCancelable(false)

        dialog = builder.create()

        // Transparent background for window
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog?.show()
    }

    fun dismissDialog() {
        // The reference is kept, so a later startLoading sees isShowing false and builds a new
        // dialog.
        dialog?.dismiss()
    }
}
