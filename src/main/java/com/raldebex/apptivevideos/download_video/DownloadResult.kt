/*
 * Download events: progress percent, success, or an error with message and optional cause.
 */
package com.raldebex.apptivevideos.download_video

sealed class DownloadResult {
    object Success : DownloadResult()

    data class Error(val message: String, val cause: Exception? = null) : DownloadResult()

    data class Progress(val progress: Int) : DownloadResult()
}
