/*
 * Immutable record of a downloaded video with its grade, subject, topic and subtopic labels.
 */
package com.raldebex.apptivevideos.data.model

data class DownloadedVideos(
 val gradeName: String,
    val subjectId: Int,
 val subjectName: String,
 val topicName: String,
 val subTopicName: String,
 val videoId: Int,
 val videoLink: String,
 val updatedAt: String
)
