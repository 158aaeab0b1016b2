/*
 * Gson model for one topic entry, holding two Integer and five String fields, each read from the
 * JSON key named in its @SerializedName. Parsing depends on those key strings and not on the Java
 * field names, so a field can be renamed without changing what is read, but editing a key changes
 * it. The accessors only read and write the fields.
 */
package com.raldebex.apptivevideos.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicsDatum {

    /**
     * Integer rather than int, so an absent or null JSON value stays null, and unboxing that null
     * into an int throws NullPointerException; topicSrNo below behaves the same way.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("topic_sr_no")
    @Expose
    private Integer topicSrNo;
    /**
     * Field names and keys differ here: the topics key fills topicName, and further down the video
     * key fills videoName.
     */
    @SerializedName("topics")
    @Expose
    private String topicName;
    @SerializedName("sub_topics")
    @Expose
    private String subTopics;
    @SerializedName("video")
    @Expose
    private String videoName;

    @SerializedName("worksheet_name")
    @Expose
    private String worksheetName;

    @SerializedName("assessment_url")
    @Expose
    private String assessmentUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTopicSrNo() {
        return topicSrNo;
    }

    public void setTopicSrNo(Integer topicSrNo) {
        this.topicSrNo = topicSrNo;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getSubTopics() {
        return subTopics;
    }

    public void setSubTopics(String subTopics) {
        this.subTopics = subTopics;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getWorksheetName() {
        return worksheetName;
    }

    public void setWorksheetName(String worksheetName) {
        this.worksheetName = worksheetName;
    }

    public String getAssessmentUrl() {
        return assessmentUrl;
    }

    public void setAssessmentUrl(String assessmentUrl) {
        this.assessmentUrl = assessmentUrl;
    }

}
