/*
 * Describes one registration semester as Gson reads it from JSON: a nested definition object, a
 * session string alongside a nested session object, start and end values, and a current-term flag.
 * All fields are wrapper or reference types and stay null when their keys are absent.
 */
package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SemesterOfRegistration {

    @SerializedName("semesterDefinition")
    @Expose
    private SemesterDefinition semesterDefinition;
    @SerializedName("session")
    @Expose
    private String session;
    /**
     * Long, so the JSON value must be a whole number; non-numeric text or a fractional number
     * makes Gson fail the parse, and the field is null when the key is missing.
     */
    @SerializedName("startDate")
    @Expose
    private Long startDate;
    @SerializedName("endDate")
    @Expose
    private Long endDate;
    /**
     * Boolean wrapper; comparing with Boolean.TRUE.equals picks the current semester without
     * unboxing a null.
     */
    @SerializedName("currentSemester")
    @Expose
    private Boolean currentSemester;
    @SerializedName("sessionDto")
    @Expose
    private SessionDto sessionDto;

    /**
     * No args constructor for use in serialization
     * 
     */
    public SemesterOfRegistration() {
    }

    /**
     * The six arguments map by position, and startDate and endDate are both Long, so passing them
     * in the wrong order still compiles.
     */
    public SemesterOfRegistration(SemesterDefinition semesterDefinition, String session,  Long startDate, Long endDate, Boolean currentSemester, SessionDto sessionDto) {
        super();
        this.semesterDefinition = semesterDefinition;
        this.session = session;
        this.startDate = startDate;
        this.endDate = endDate;
        this.currentSemester = currentSemester;
        this.sessionDto = sessionDto;
    }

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

    public SessionDto getSessionDto() {
        return sessionDto;
    }

    public void setSessionDto(SessionDto sessionDto) {
        this.sessionDto = sessionDto;
    }

}
