/*
 * Downloads one video URL into a local file on an IO coroutine and routes each result to the
 * owning screen on the main thread. downloadFile sets the view model's downloading flag, opens the
 * file's output stream, then collects the client's download flow into progress updates, toasts and
 * a completion callback. stopDownloading cancels the job that downloadFile stored.
 */
package com.raldebex.apptivevideos.download_video

import android.app.Activity
import android.net.Uri
import android.widget.Toast
import com.raldebex.apptivevideos.ui.main.view.TopicRvActivity
import com.raldebex.apptivevideos.ui.main.viewmodel.TopicViewModel
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import java.io.File
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadVideo(
    val mActivity: Activity,
    val childPosition:Int,
    val subTopicVideo:String,
    val file: File,
    val topicViewModel: TopicViewModel,
    val id:Int,
    val filePath:String)
{
    /**
     * Assigned only once the output stream opens, so stopDownloading must not be called before a
     * download has launched, or reading the lateinit fails.
     */
    private lateinit var downloadJob: Job

    fun downloadFile() {
        val httpClient = HttpClient(Android)
        topicViewModel.setDownloading(true)
        // When the stream is null, no job is launched.
        val outputStream: OutputStream? = mActivity.contentResolver.openOutputStream(Uri.fromFile(file))
        outputStream?.let {
                downloadJob = CoroutineScope(Dispatchers.IO).launch {
                // The client is closed once the download ends, fails or is cancelled.
                httpClient.downloadFile(it, subTopicVideo).onCompletion { httpClient.close() }.collect { result ->
                    withContext(Dispatchers.Main) {
                        // Results are handled on Main because they touch views and toasts; each
                        // branch's cast requires mActivity to be a TopicRvActivity.
                        when (result) {
                            is DownloadResult.Success -> {
                                // Clears the flag set when the download started.
                                topicViewModel.setDownloading(false)
                                Toast.makeText(mActivity,"Downloading Completed",Toast.LENGTH_SHORT).show()
                                (mActivity as TopicRvActivity).onDownloadCompleted(childPosition,filePath)
                            }

                            is DownloadResult.Error -> {
                                // Failures clear the same flag, so the view model leaves the
                                // downloading state either way.
                                topicViewModel.setDownloading(false)
                                (mActivity as TopicRvActivity).adapterTopics.errorWhileDownloading(childPosition)
                                Toast.makeText(mActivity,"Error while downloading file",Toast.LENGTH_LONG).show()
                            }

                            is DownloadResult.Progress -> {
                                (mActivity as TopicRvActivity).adapterTopics.updateProgress(childPosition,result.progress)
                            }
                        }
                    }
                }
            }
        }
    }
    fun stopDownloading() {
        downloadJob.cancel()
    }
}
