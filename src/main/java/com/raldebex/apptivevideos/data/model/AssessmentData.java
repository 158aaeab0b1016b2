/*
 * Gson model holding four strings read from the JSON keys url, exam_code, pass_code and report.
 * @Expose marks each field for inclusion when Gson is built to honour that annotation. The getters
 * and setters only read and write the fields and apply no checks or defaults.
 */
package com.raldebex.apptivevideos.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssessmentData {

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("exam_code")
    @Expose
    private String examCode;

    @SerializedName("pass_code")
    @Expose
    private String passCode;

    @SerializedName("report")
    @Expose
    private String report;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExamCode() {
        return examCode;
    }

    public void setExamCode(String examCode) {
        this.examCode = examCode;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }
}
