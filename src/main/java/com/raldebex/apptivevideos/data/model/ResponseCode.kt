/*
 * Shared constants: a permission request code, a debug-logging switch and named integers zero to
 * five.
 */
package com.raldebex.apptivevideos.data.model

object ResponseCode {

    const val PERMISSION_REQUEST_CODE = 100
    const val LOG_DEBUG_ENABLED = true
    const val ZERO = 0
    const val ONE = 1
    const val TWO = 2
    const val THREE = 3
    const val FOUR = 4
    const val FIVE = 5

}
