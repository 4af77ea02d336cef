/*
 * Models one student's fee status as decoded by Gson from JSON: the student, the payments already
 * made, compulsory and optional bills, the semester and registration level, plus flags and
 * amounts. Every field maps to the JSON key in its @SerializedName and is stored as received. No
 * method here adds up payments or derives balance, totalFees or minimumAmountToPay from the lists.
 * Flags are boxed Booleans and amounts boxed Longs, so any of them can be null when a key is
 * missing.
 */
package com.gallerio.srms_mobile.model.StudentPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentPayment {

    /**
     * The JSON key is "student" while the field and its accessors are named studentr. Gson matches
     * by the annotation, so renaming the field does not change which key is read.
     */
    @SerializedName("student")
    @Expose
    private Studentr studentr;
    /**
     * Null when the key is missing, while an empty JSON array gives an empty list, so callers that
     * loop over it must handle both cases.
     */
    @SerializedName("schFeesPayment")
    @Expose
    private List<SchFeesPayment> schFeesPayment;
    @SerializedName("newStudent")
    @Expose
    private Boolean newStudent;
    /**
     * Boxed Boolean with three states: true, false or null. Writing if (getHasPaid()) unboxes and
     * throws NullPointerException on null, so Boolean.TRUE.equals(...) is the null-tolerant test.
     * The same applies to the other Boolean flags.
     */
    @SerializedName("hasPaid")
    @Expose
    private Boolean hasPaid;
    @SerializedName("indigene")
    @Expose
    private Boolean indigene;
    @SerializedName("paidAccommodation")
    @Expose
    private Boolean paidAccommodation;
    @SerializedName("nigerian")
    @Expose
    private Boolean nigerian;
    @SerializedName("amountType")
    @Expose
    private String amountType;
    @SerializedName("accommodationDetails")
    @Expose
    private AccommodationDetails accommodationDetails;
    /**
     * Amounts are boxed Longs taken as sent. This class fixes no unit and checks no relation
     * between totalAmountPaid, totalFees and balance.
     */
    @SerializedName("totalAmountPaid")
    @Expose
    private Long totalAmountPaid;
    @SerializedName("canMakePartPayment")
    @Expose
    private Boolean canMakePartPayment;
    @SerializedName("semester")
    @Expose
    private Semester semester;
    @SerializedName("minimumAmountToPay")
    @Expose
    private Long minimumAmountToPay;
    /**
     * The explicit null initializer gives the same start value as the default, so the list stays
     * null unless the JSON carries the key. Gson replaces it when the key is present.
     */
    @SerializedName("compulsorySchFeesBill")
    @Expose
    private List<CompulsorySchFeesBill> compulsorySchFeesBill = null;
    @SerializedName("optionalSchFeesBill")
    @Expose
    private List<OptionalSchFeesBill> optionalSchFeesBill = null;
    @SerializedName("totalFees")
    @Expose
    private Long totalFees;
    @SerializedName("regLevel")
    @Expose
    private RegLevel regLevel;
    @SerializedName("totalOptionalFeesPaid")
    @Expose
    private Long totalOptionalFeesPaid;
    /**
     * balance is a separate JSON value, not computed from totalFees minus totalAmountPaid.
     * Updating one amount through a setter leaves the others as they were.
     */
    @SerializedName("balance")
    @Expose
    private Long balance;

    public Studentr getStudentr() {
        return studentr;
    }

    public void setStudentr(Studentr studentr) {
        this.studentr = studentr;
    }

    public List<SchFeesPayment> getSchFeesPayment() {
        return schFeesPayment;
    }

    public void setSchFeesPayment(List<SchFeesPayment> schFeesPayment) {
        this.schFeesPayment = schFeesPayment;
    }

    public Boolean getNewStudent() {
        return newStudent;
    }

    public void setNewStudent(Boolean newStudent) {
        this.newStudent = newStudent;
    }

    public Boolean getHasPaid() {
        return hasPaid;
    }

    public void setHasPaid(Boolean hasPaid) {
        this.hasPaid = hasPaid;
    }

    public Boolean getIndigene() {
        return indigene;
    }

    public void setIndigene(Boolean indigene) {
        this.indigene = indigene;
    }

    public Boolean getPaidAccommodation() {
        return paidAccommodation;
    }

    public void setPaidAccommodation(Boolean paidAccommodation) {
        this.paidAccommodation = paidAccommodation;
    }

    public Boolean getNigerian() {
        return nigerian;
    }

    public void setNigerian(Boolean nigerian) {
        this.nigerian = nigerian;
    }

    public String getAmountType() {
        return amountType;
    }

    public void setAmountType(String amountType) {
        this.amountType = amountType;
    }

    public AccommodationDetails getAccommodationDetails() {
        return accommodationDetails;
    }

    public void setAccommodationDetails(AccommodationDetails accommodationDetails) {
        this.accommodationDetails = accommodationDetails;
    }

    public Long getTotalAmountPaid() {
        return totalAmountPaid;
    }

    public void setTotalAmountPaid(Long totalAmountPaid) {
        this.totalAmountPaid = totalAmountPaid;
    }

    public Boolean getCanMakePartPayment() {
        return canMakePartPayment;
    }

    public void setCanMakePartPayment(Boolean canMakePartPayment) {
        this.canMakePartPayment = canMakePartPayment;
    }

    public Semester getSemester() {
        return semester;
    }

    public void setSemester(Semester semester) {
        this.semester = semester;
    }

    public Long getMinimumAmountToPay() {
        return minimumAmountToPay;
    }

    public void setMinimumAmountToPay(Long minimumAmountToPay) {
        this.minimumAmountToPay = minimumAmountToPay;
    }

    public List<CompulsorySchFeesBill> getCompulsorySchFeesBill() {
        return compulsorySchFeesBill;
    }

    public void setCompulsorySchFeesBill(List<CompulsorySchFeesBill> compulsorySchFeesBill) {
        this.compulsorySchFeesBill = compulsorySchFeesBill;
    }

    public List<OptionalSchFeesBill> getOptionalSchFeesBill() {
        return optionalSchFeesBill;
    }

    public void setOptionalSchFeesBill(List<OptionalSchFeesBill> optionalSchFeesBill) {
        this.optionalSchFeesBill = optionalSchFeesBill;
    }

    public Long getTotalFees() {
        return totalFees;
    }

    public void setTotalFees(Long totalFees) {
        this.totalFees = totalFees;
    }

    public RegLevel getRegLevel() {
        return regLevel;
    }

    public void setRegLevel(RegLevel regLevel) {
        this.regLevel = regLevel;
    }

    public Long getTotalOptionalFeesPaid() {
        return totalOptionalFeesPaid;
    }

    public void setTotalOptionalFeesPaid(Long totalOptionalFeesPaid) {
        this.totalOptionalFeesPaid = totalOptionalFeesPaid;
    }

    public Long getBalance() {
        return balance;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

}
