package com.gallerio.srms_mobile.model;

import java.io.Serializable;

import okhttp3.MultipartBody;

/**
 * Encapsulates feedback sent from an app
 *
 */
public class FeedbackModel implements Serializable {
    // Product url for the feedback (eg Student)
    private String productUrl;

    // Id of the person reporting
    private String idOfReporter;

    // Email of person reporting if available
    private String emailOfReporter;

    // Message title for the feedback
    private String messageTitle;

    // Message body for the feedback
    private String messageBody;

    // Any attached screenshot
    private MultipartBody.Part screenShot;

    /**
     * There are only setters; toString is the one place shown that reads these fields back.
     */
    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setIdOfReporter(String idOfReporter) {
        this.idOfReporter = idOfReporter;
    }

    public void setEmailOfReporter(String emailOfReporter) {
        this.emailOfReporter = emailOfReporter;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public void setScreenShot(MultipartBody.Part screenShot) {
        this.screenShot = screenShot;
    }

    /**
     * Unset fields print as the word null inside quotes, e.g. productUrl='null', so an empty
     * string shows as '' and a missing one as 'null'. screenShot is printed without quotes.
     */
    @Override
    public String toString() {
        return "FeedbackModel{" +
                "productUrl='" + productUrl + '\'' +
                ", idOfReporter='" + idOfReporter + '\'' +
                ", emailOfReporter='" + emailOfReporter + '\'' +
                ", messageTitle='" + messageTitle + '\'' +
                ", messageBody='" + messageBody + '\'' +
                ", screenShot=" + screenShot +
                '}';
    }
}
