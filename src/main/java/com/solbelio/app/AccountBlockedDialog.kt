/*
 * Shows a modal dialog built from a bound layout that back presses and outside taps can't close;
 * only its OK button dismisses it, and onOk then runs.
 */
package com.solbelio.app

import android.app.Activity
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.solbelio.app.databinding.DialogAccountBlockedBinding

object AccountBlockedDialog {

    fun show(activity: Activity, onOk: () -> Unit) {
        val binding = DialogAccountBlockedBinding.inflate(LayoutInflater.from(activity))
        val dialog = AlertDialog.Builder(activity)
            .setView(binding.root)
            .setCancelable(false)
            .create()
        // The transparent window background lets the layout draw its own shape instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        binding.okButton.setOnClickListener {
            dialog.dismiss()
            onOk()
        }
        dialog.show()
    }
}
