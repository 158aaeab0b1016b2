/*
 * Immutable purchase record: grade, subject, a time in milliseconds and a status flag.
 */
package com.raldebex.apptivevideos.data.model

data class PurchaseDataModel(
    val grade: String,
    val subject: String,
    val dateInMillis: Long,
    val status: Boolean
)
