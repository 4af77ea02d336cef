/*
 * Carries eight Boolean flags about fee verification and about which registration windows or
 * payment are open, filled by Gson from the JSON keys in the annotations. The class only stores
 * them; no method here combines them, so any rule that pairs an open window with verified fees
 * lives in the code that reads them. Each flag is null when its key is missing.
 */
package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationAccess {

    /**
     * Wrapper Boolean rather than boolean, so three states are possible; writing if
     * (access.getNormalFeesVerified()) throws NullPointerException when the key was absent, while
     * Boolean.TRUE.equals(...) treats absence as false.
     */
    @SerializedName("normalFeesVerified")
    @Expose
    private Boolean normalFeesVerified;
    @SerializedName("lateFeesVerified")
    @Expose
    private Boolean lateFeesVerified;
    @SerializedName("addAndDropFeesVerified")
    @Expose
    private Boolean addAndDropFeesVerified;
    @SerializedName("normalRegAccessOpen")
    @Expose
    private Boolean normalRegAccessOpen;
    @SerializedName("lateRegAccessOpen")
    @Expose
    private Boolean lateRegAccessOpen;
    @SerializedName("addAndDropAccessOpen")
    @Expose
    private Boolean addAndDropAccessOpen;
    @SerializedName("fullFeesVerified")
    @Expose
    private Boolean fullFeesVerified;
    @SerializedName("paymentOpen")
    @Expose
    private Boolean paymentOpen;

    /**
     * No args constructor for use in serialization
     *
     */
    public RegistrationAccess() {
    }

    /**
     * Takes the eight flags by position in the same order as the fields, and since every parameter
     * is Boolean, swapping two compiles silently and changes which check a caller reads.
     */
    public RegistrationAccess(Boolean normalFeesVerified, Boolean lateFeesVerified, Boolean addAndDropFeesVerified, Boolean normalRegAccessOpen, Boolean lateRegAccessOpen, Boolean addAndDropAccessOpen, Boolean fullFeesVerified, Boolean paymentOpen) {
        super();
        this.normalFeesVerified = normalFeesVerified;
        this.lateFeesVerified = lateFeesVerified;
        this.addAndDropFeesVerified = addAndDropFeesVerified;
        this.normalRegAccessOpen = normalRegAccessOpen;
        this.lateRegAccessOpen = lateRegAccessOpen;
        this.addAndDropAccessOpen = addAndDropAccessOpen;
        this.fullFeesVerified = fullFeesVerified;
        this.paymentOpen = paymentOpen;
    }

    /**
     * Named getX rather than isX; Gson reads and writes the fields, not these accessors, so the
     * names matter only to Java callers.
     */
    public Boolean getNormalFeesVerified() {
        return normalFeesVerified;
    }

    public void setNormalFeesVerified(Boolean normalFeesVerified) {
        this.normalFeesVerified = normalFeesVerified;
    }

    public Boolean getLateFeesVerified() {
        return lateFeesVerified;
    }

    public void setLateFeesVerified(Boolean lateFeesVerified) {
        this.lateFeesVerified = lateFeesVerified;
    }

    public Boolean getAddAndDropFeesVerified() {
        return addAndDropFeesVerified;
    }

    public void setAddAndDropFeesVerified(Boolean addAndDropFeesVerified) {
        this.addAndDropFeesVerified = addAndDropFeesVerified;
    }

    public Boolean getNormalRegAccessOpen() {
        return normalRegAccessOpen;
    }

    public void setNormalRegAccessOpen(Boolean normalRegAccessOpen) {
        this.normalRegAccessOpen = normalRegAccessOpen;
    }

    public Boolean getLateRegAccessOpen() {
        return lateRegAccessOpen;
    }

    public void setLateRegAccessOpen(Boolean lateRegAccessOpen) {
        this.lateRegAccessOpen = lateRegAccessOpen;
    }

    public Boolean getAddAndDropAccessOpen() {
        return addAndDropAccessOpen;
    }

    public void setAddAndDropAccessOpen(Boolean addAndDropAccessOpen) {
        this.addAndDropAccessOpen = addAndDropAccessOpen;
    }

    public Boolean getFullFeesVerified() {
        return fullFeesVerified;
    }

    public void setFullFeesVerified(Boolean fullFeesVerified) {
        this.fullFeesVerified = fullFeesVerified;
    }

    public Boolean getPaymentOpen() {
        return paymentOpen;
    }

    public void setPaymentOpen(Boolean paymentOpen) {
        this.paymentOpen = paymentOpen;
    }

}
