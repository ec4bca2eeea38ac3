/*
 * Holds one deposit option, where qrlink may be null and enabled defaults to true.
 */
package com.solbelio.app.models

data class DepositMethod(
    val id: String = "",
    val name: String = "",
    val accountNumber: String = "",
    val note: String = "",
    val qrlink: String? = null,
    val enabled: Boolean = true
)
