/*
 * Gson reads this nested JSON response by the SerializedName keys: a status block of error, code
 * and message, then topics, each holding its sub-topics.
 */
package com.raldebex.apptivevideos.data.model

import com.google.gson.annotations.SerializedName

data class TopicsList(

    @SerializedName("error")
    var error: Boolean,
    @SerializedName("code")
    var code: Int,
    @SerializedName("message")
    var message: String,
    @SerializedName("data")
    var data: List<Data>
) {
    /**
     * One topic: grade, subject_id and chapter_no place it, and sub_topics nests its videos one
     * level deeper.
     */
    data class Data(

        @SerializedName("grade")
        var grade: Int,
        @SerializedName("subject_id")
        var subjectId: String,
        @SerializedName("chapter_no")
        var chapterNo: Int,
        @SerializedName("topic_name")
        var topicName: String,
        @SerializedName("sub_topics")
        var subTopics: List<SubTopics>
    ) {
        /**
         * One playable entry: the video reference, its type and updated_at are kept as raw
         * strings.
         */
        data class SubTopics(

            @SerializedName("id")
            var id: Int,
            @SerializedName("sub_topic_name")
            var subTopicName: String,
            @SerializedName("sub_topic_video")
            var subTopicVideo: String,
            @SerializedName("video_type")
            var videoType: String,
            @SerializedName("updated_at")
            var updatedAt: String
        )
    }
}
