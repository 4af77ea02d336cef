/*
 * Holds an accommodation status read by Gson: a list of AvailableItem entries, five Boolean flags
 * and a StudentLiteDto. The getters and setters only pass values through, so the flags are not
 * kept consistent with each other or with the list. Callers see whatever the JSON sends.
 */
package com.gallerio.srms_mobile.model.StudentPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccommodationDetails {

    /**
     * The explicit null matches the default. If the JSON has no availableItems key, the getter
     * returns null rather than an empty list, so loops over it need a null check.
     */
    @SerializedName("availableItems")
    @Expose
    private List<AvailableItem> availableItems = null;
    /**
     * Each flag is a boxed Boolean and stays null when its key is missing; auto-unboxing a null
     * flag in a condition throws NullPointerException.
     */
    @SerializedName("canMakeReservation")
    @Expose
    private Boolean canMakeReservation;
    @SerializedName("eligible")
    @Expose
    private Boolean eligible;
    @SerializedName("hasAllocation")
    @Expose
    private Boolean hasAllocation;
    @SerializedName("hasPaidAccommodation")
    @Expose
    private Boolean hasPaidAccommodation;
    @SerializedName("hasReservation")
    @Expose
    private Boolean hasReservation;
    @SerializedName("studentLiteDto")
    @Expose
    private StudentLiteDto studentLiteDto;

    public StudentLiteDto getStudentLiteDto() {
        return studentLiteDto;
    }

    public void setStudentLiteDto(StudentLiteDto studentLiteDto) {
        this.studentLiteDto = studentLiteDto;
    }

    public Boolean getHasPaidAccommodation() {
        return hasPaidAccommodation;
    }

    public void setHasPaidAccommodation(Boolean hasPaidAccommodation) {
        this.hasPaidAccommodation = hasPaidAccommodation;
    }

    public Boolean getHasReservation() {
        return hasReservation;
    }

    public void setHasReservation(Boolean hasReservation) {
        this.hasReservation = hasReservation;
    }

    public List<AvailableItem> getAvailableItems() {
        return availableItems;
    }

    public void setAvailableItems(List<AvailableItem> availableItems) {
        this.availableItems = availableItems;
    }

    public Boolean getCanMakeReservation() {
        return canMakeReservation;
    }

    public void setCanMakeReservation(Boolean canMakeReservation) {
        this.canMakeReservation = canMakeReservation;
    }

    public Boolean getHasAllocation() {
        return hasAllocation;
    }

    public void setHasAllocation(Boolean hasAllocation) {
        this.hasAllocation = hasAllocation;
    }

    public Boolean getEligible() {
        return eligible;
    }

    public void setEligible(Boolean eligible) {
        this.eligible = eligible;
    }

}
