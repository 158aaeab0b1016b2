/*
 * Streams an HTTP GET body into an OutputStream as a cold flow of DownloadResult events, reading
 * in 8 KB chunks inside Ktor's execute block so the response stays open while it is read.
 */
package com.raldebex.apptivevideos.download_video

import io.ktor.client.HttpClient
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.contentLength
import io.ktor.http.isSuccess
import io.ktor.utils.io.readAvailable
import java.io.OutputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Downloads url into stream, reporting the percent done as it goes, then Success; any failure
 * ends with Error. The stream is closed at the end.
 */
fun HttpClient.downloadFile(stream: OutputStream, url: String): Flow<DownloadResult> = flow {
    try {
        prepareGet(url).execute { response ->
            if (!response.status.isSuccess()) {
                emit(DownloadResult.Error("HTTP " + response.status.value))
                return@execute
            }
            // Without a Content-Length, total is -1 and no Progress is emitted, only Success at
            // the end.
            val total = response.contentLength() ?: -1L
            val channel = response.bodyAsChannel()
            val buffer = ByteArray(8192)
            var done = 0L
            var lastPercent = -1
            while (true) {
                val read = channel.readAvailable(buffer, 0, buffer.size)
                if (read == -1) break
                // Zero bytes means nothing is ready yet, so the loop reads again.
                if (read == 0) continue
                stream.write(buffer, 0, read)
                done += read
                if (total > 0) {
                    // Integer percent: 8192 of 200000 bytes gives 819200 / 200000 = 4; a Progress
                    // is emitted only when this value changes.
                    val percent = (done * 100 / total).toInt()
                    if (percent != lastPercent) {
                        lastPercent = percent
                        emit(DownloadResult.Progress(percent))
                    }
                }
            }
            stream.flush()
            emit(DownloadResult.Success)
        }
    } catch (e: CancellationException) {
        // Rethrown so cancelling the collector stops the flow instead of emitting Error.
        throw e
    } catch (e: Exception) {
        emit(DownloadResult.Error(e.message ?: "Download failed", e))
    } finally {
        stream.close()
    }
}
