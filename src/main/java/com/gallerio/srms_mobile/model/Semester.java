package com.gallerio.srms_mobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model for a semester
 */
public class Semester {

    /**
     * Nested objects like this one are null when their key is absent, not empty instances.
     */
    @SerializedName("semesterDefinition")
    @Expose
    private SemesterDefinition semesterDefinition;
    /**
     * session is a plain string while sessionDto is an object. They map separate keys, and nothing
     * here keeps them in step.
     */
    @SerializedName("session")
    @Expose
    private String session;
    /**
     * Boxed Long and Boolean stay null when the key is missing. Unboxing one then, as in long s =
     * getStartDate(), throws NullPointerException.
     */
    @SerializedName("startDate")
    @Expose
    private Long startDate;
    @SerializedName("endDate")
    @Expose
    private Long endDate;
    /**
     * A null currentSemester is neither true nor false. Boolean.TRUE.equals(getCurrentSemester())
     * treats a missing value as false.
     */
    @SerializedName("currentSemester")
    @Expose
    private Boolean currentSemester;
    @SerializedName("sessionDto")
    @Expose
    private SessionDto sessionDto;

    /**
     * @return The semesterDefinition
     */
    public SemesterDefinition getSemesterDefinition() {
        return semesterDefinition;
    }

    /**
     * @param semesterDefinition The semesterDefinition
     */
    public void setSemesterDefinition(SemesterDefinition semesterDefinition) {
        this.semesterDefinition = semesterDefinition;
    }

    /**
     * @return The session
     */
    public String getSession() {
        return session;
    }

    /**
     * @param session The session
     */
    public void setSession(String session) {
        this.session = session;
    }

    /**
     * @return The startDate
     */
    public Long getStartDate() {
        return startDate;
    }

    /**
     * @param startDate The startDate
     */
    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    /**
     * @return The endDate
     */
    public Long getEndDate() {
        return endDate;
    }

    /**
     * @param endDate The endDate
     */
    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    /**
     * @return The currentSemester
     */
    public Boolean getCurrentSemester() {
        return currentSemester;
    }

    /**
     * @param currentSemester The currentSemester
     */
    public void setCurrentSemester(Boolean currentSemester) {
        this.currentSemester = currentSemester;
    }

    /**
     * @return The sessionDto
     */
    public SessionDto getSessionDto() {
        return sessionDto;
    }

    /**
     * @param sessionDto The sessionDto
     */
    public void setSessionDto(SessionDto sessionDto) {
        this.sessionDto = sessionDto;
    }

}
