package com.raldebex.apptivevideos.data.model

/**
 * One row of the topic list: a topic header (isTopic, id -1) or one of its sub-topic videos.
 */
data class TopicSubTopic(
    val grade: Int,
    val subjectId: String,
    val topicName: String,
    val id: Int,
    val subTopicName: String,
    val subTopicVideo: String,
    val videoType: String,
    val isTopic: Boolean,
    var isDownloading: Boolean,
    var progress: Int,
    var isDownloaded: Boolean,
    val updatedAt: String
)
