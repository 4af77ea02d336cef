/*
 * Retrofit interface that POSTs a FeedbackModel as the body and expects no response body, hence
 * Call<Void>.
 */
package com.gallerio.srms_mobile.networking.api.services;

import com.gallerio.srms_mobile.model.FeedbackModel;
import com.gallerio.srms_mobile.networking.Routes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FeedbackService {
    @POST(Routes.FEEDBACK_END_POINT)
    Call<Void> sendFeedBack(@Body FeedbackModel feedbackDetails);
}
