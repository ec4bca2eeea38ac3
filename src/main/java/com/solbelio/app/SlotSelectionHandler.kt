/*
 * Copies the dialog's current slot choice into the shared selectedSlots set and enables submit
 * only when exactly requiredSlots are chosen. For example, 2 of 4 chosen shows "Selected 2/4
 * slots" and keeps submit disabled.
 */
package com.solbelio.app

import com.solbelio.app.databinding.DialogSlotSelectionBinding

class SlotSelectionHandler(private val selectedSlots: MutableSet<Int>, private val dialogBinding: DialogSlotSelectionBinding, private val requiredSlots: Int) : (Set<Int>) -> Unit {
    override fun invoke(currentSelectedSlotNumbers: Set<Int>) {
        selectedSlots.clear()
        selectedSlots.addAll(currentSelectedSlotNumbers)
        dialogBinding.btnSubmitJoining.isEnabled = selectedSlots.size == requiredSlots
        dialogBinding.tvSlotErrorMessage.text = "Selected ${selectedSlots.size}/$requiredSlots slots"
    }
}
