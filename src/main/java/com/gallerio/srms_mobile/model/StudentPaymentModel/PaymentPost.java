/*
 * Gathers the student id, total amount, session, semester and chosen optional items into one
 * object, which Gson writes out under the keys in its annotations. It has no getters, so its
 * fields reach the server only through Gson serialization.
 */
package com.gallerio.srms_mobile.model.StudentPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body of a payment. accommodation stays null, and is sent as null, when the shorter
 * constructor is used.
 */
public class PaymentPost {

    @SerializedName("studentId")
    @Expose
    private String studentId;
    @SerializedName("amount")
    @Expose
    private Long amount;
    @SerializedName("session")
    @Expose
    private String session;
    @SerializedName("semester")
    @Expose
    private String semester;
    @SerializedName("optionalItems")
    @Expose
    private List<OptionalItem> optionalItems;
    @SerializedName("accommodation")
    @Expose
    private AccommodationItems accommodation;

    public PaymentPost(String studentId, Long amount, String session, String semester, List<OptionalItem> optionalItems) {
        this.studentId = studentId;
        this.amount = amount;
        this.session = session;
        this.semester = semester;
        this.optionalItems = optionalItems;
    }

    public PaymentPost(String studentId, Long amount, String session, String semester, List<OptionalItem> optionalItems, AccommodationItems accommodation) {
        // Calls the shorter constructor first so that the five shared fields are assigned in one
        // place; only accommodation is set here.
        this(studentId, amount, session, semester, optionalItems);
        this.accommodation = accommodation;
    }

}
