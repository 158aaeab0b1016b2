/*
 * Runs downloadFile against the shared test server with a real Ktor Android client and collects
 * the whole flow into a list. A served file must land in full in the stream, with Progress values
 * that never drop, end at 100 and are followed by Success. A missing file must produce exactly one
 * Error and nothing else.
 */
package com.raldebex.apptivevideos

import com.raldebex.apptivevideos.download_video.DownloadResult
import com.raldebex.apptivevideos.download_video.downloadFile
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class DownloadFileTest {
    @Test
    fun progressRisesToTheWholeFileThenSuccessAndAMissingFileIsAnError() = runBlocking {
        val client = HttpClient(Android)
        val out = ByteArrayOutputStream()
        val results = client.downloadFile(out, TestServer.server.baseUrl() + "videos/611.mp4").toList()
        // The whole served file must have been written: 65536 bytes.
        assertEquals(65536, out.size())
        val percents = results.filterIsInstance<DownloadResult.Progress>().map { it.progress }
        // Equality with its sorted copy means the values never decrease; for example, 25, 50, 50,
        // 100 passes but 50, 25 fails.
        assertEquals(percents.sorted(), percents)
        assertEquals(100, percents.last())
        assertEquals(DownloadResult.Success, results.last())

        val missing = client.downloadFile(ByteArrayOutputStream(), TestServer.server.baseUrl() + "videos/none.mp4").toList()
        assertEquals(1, missing.size)
        assertTrue(missing.single() is DownloadResult.Error)
    }
}
