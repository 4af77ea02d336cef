/*
 * Holds one semester record decoded from JSON by Gson, mapping each key named in @SerializedName
 * onto a field. The class computes nothing and only stores and returns values. It nests a
 * SemesterDefinition and a SessionDtoResponse object beside a plain session string, so session
 * data can arrive in two shapes.
 */
package com.gallerio.srms_mobile.model.StudentPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Semester {

    @SerializedName("semesterDefinition")
    @Expose
    private SemesterDefinition semesterDefinition;
    @SerializedName("session")
    @Expose
    private String session;
    @SerializedName("startDate")
    @Expose
    private Long startDate;
    @SerializedName("endDate")
    @Expose
    private Long endDate;
    @SerializedName("currentSemester")
    @Expose
    private Boolean currentSemester;
    @SerializedName("sessionDto")
    @Expose
    private SessionDtoResponse sessionDto;

    public SemesterDefinition getSemesterDefinition() {
        return semesterDefinition;
    }

    public void setSemesterDefinition(SemesterDefinition semesterDefinition) {
        this.semesterDefinition = semesterDefinition;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public Boolean getCurrentSemester() {
        return currentSemester;
    }

    public void setCurrentSemester(Boolean currentSemester) {
        this.currentSemester = currentSemester;
    }

    public SessionDtoResponse getSessionDto() {
        return sessionDto;
    }

    public void setSessionDto(SessionDtoResponse sessionDto) {
        this.sessionDto = sessionDto;
    }

}
