/*
 * Collects a feedback title, a description and an optional screenshot, and posts them to the
 * server in one request. Tapping the image opens a content picker; the picked image is shown and
 * read fully into imageBytes. Submit checks that both text fields are non-blank, hides the form
 * behind a loading screen, builds a FeedbackModel from the fields and stored preferences, and
 * sends it. Either outcome restores the form and shows a coloured snackbar. The annotated fields
 * are filled by ButterKnife when onCreate binds the activity.
 */
package com.gallerio.srms_mobile.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.model.FeedbackModel;
import com.gallerio.srms_mobile.networking.api.services.FeedbackService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.photoConstraintLayout)
    ConstraintLayout photoConstraintLayout;
    @BindView(R.id.uploadImageView)
    ImageView uploadImageView;
    @BindView(R.id.fieldsConstraintLayout)
    ConstraintLayout fieldsConstraintLayout;
    @BindView(R.id.titleTextField)
    EditText titleField;
    @BindView(R.id.descriptionTextField)
    EditText descriptionField;
    @BindView(R.id.profileLoadingScreen)
    RelativeLayout loaderLayout;
    @BindView(R.id.feedbackLayout)
    ConstraintLayout feedbackLayout;
    @BindView(R.id.submitButton)
    Button submitButton;
    /**
     * Starts empty, so submitting without picking an image sends a zero-length screenshot part.
     * Each successful pick replaces it.
     */
    private byte[] imageBytes = new byte[0];
    /**
     * Set to 1 just before the picker opens; onActivityResult only handles request code 1.
     */
    public static int REQUEST_CODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // The bind must follow setContentView, because binding looks up views in the layout that
        // call inflates.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getResources().getString(R.string.feedback));
        toolbar.setTitleTextColor(getResources().getColor(R.color.srmsDarkColor));

    }

    @OnClick({R.id.uploadImageView, R.id.submitButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.uploadImageView:
                REQUEST_CODE = 1;
                pickPhoto(REQUEST_CODE);
                break;
            case R.id.submitButton:
                sendFeedback();
                break;


        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // After break, execution falls to the final return, so finishing still returns the
                // superclass's result.
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pick photo from device
     *
     * @param index request index
     */
    public void pickPhoto(int index) {
        Intent intent = new Intent();
        // Show only images, no videos or anything else
        intent.setType("image/*");
        // ACTION_GET_CONTENT returns a content URI, which convertToByteCode opens through the
        // content resolver.
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Always show the chooser (if there are multiple options available)
        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_screenshot_text)), index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only non-null result data is read; otherwise the previous preview and imageBytes stay as
        // they were.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    Uri uri = data.getData(); // will return uri of image selected
                    uploadImageView.setImageURI(uri);
                    // The preview is set from the URI first, then the same URI is read a second
                    // time to get the bytes that will be uploaded.
                    imageBytes = convertToByteCode(data);
                    break;
            }
        }
    }

    /**
     * Reads all of the picked content into memory. Returns no bytes (no screenshot) if opening or
     * reading throws IOException.
     */
    public byte[] convertToByteCode(Intent data) {
        try {
            InputStream inputStream = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                inputStream = getContentResolver().openInputStream(data.getData());
            }
            return getBytes(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    // create a byte array from the input stream, then close it
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        // The stream is copied in chunks of up to 1024 bytes. A 2500-byte image is read as 1024,
        // 1024 and 452 bytes, then read returns -1 and the loop ends.
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
        } finally {
            // The stream is closed in finally, even when a read throws.
            inputStream.close();
        }
        return byteBuffer.toByteArray();
    }

    private void sendFeedback() {

        // The title is checked first and returns early, so a description error appears only once
        // the title is filled.
        if (titleField.getText().toString().trim().isEmpty()) {
            titleField.setError(getResources().getString(R.string.title_required_text));
            return;
        }

        if (descriptionField.getText().toString().trim().isEmpty()) {
            descriptionField.setError(getResources().getString(R.string.description_required_text));
            return;
        }
        // The loader stays up until one of the two callbacks runs hideLoader.
        showLoader();
        FeedbackModel feedbackModel = new FeedbackModel();
        feedbackModel.setIdOfReporter(PreferenceUtils.getUserId(getApplicationContext()));
        feedbackModel.setMessageBody(descriptionField.getText().toString().trim());
        feedbackModel.setMessageTitle(titleField.getText().toString().trim());
        feedbackModel.setProductUrl(PreferenceUtils.getProductUrl(getApplicationContext()));
        feedbackModel.setEmailOfReporter(PreferenceUtils.getEmail(getApplicationContext()));
        // The part name "image", the file name "image.jpg" and the JPEG type are fixed, whatever
        // format was picked.
        feedbackModel.setScreenShot(MultipartBody.Part.createFormData("image", "image.jpg", RequestBody.create(MediaType.parse("image/jpeg"), imageBytes)));


        FeedbackService feedbackService = DataServiceGenerator.createService(FeedbackService.class, getApplicationContext(), PreferenceUtils.getProductUrl(getApplicationContext()));
        Call<Void> call = feedbackService.sendFeedBack(feedbackModel);

        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // hideLoader runs before the branch, so the form comes back on success and on
                // failure alike.
                hideLoader();
                if (response.isSuccessful()) {
                    Helper.makeSnackbar(feedbackLayout, getResources().getString(R.string.sent_successfully_text), Snackbar.LENGTH_SHORT, Color.GREEN, Color.WHITE).show();
                } else {
                    Helper.makeSnackbar(feedbackLayout, getResources().getString(R.string.problem_text), Snackbar.LENGTH_SHORT, Color.RED, Color.WHITE).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                hideLoader();
                Helper.makeSnackbar(feedbackLayout, getResources().getString(R.string.network_error_text), Snackbar.LENGTH_SHORT, Color.RED, Color.WHITE).show();


            }
        });


    }

    /**
     * Hides the whole form, including the submit button, so it cannot be tapped again while a
     * request is in flight.
     */
    public void showLoader() {
        fieldsConstraintLayout.setVisibility(View.GONE);
        photoConstraintLayout.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        loaderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses showLoader exactly.
     */
    public void hideLoader() {
        loaderLayout.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
        fieldsConstraintLayout.setVisibility(View.VISIBLE);
        photoConstraintLayout.setVisibility(View.VISIBLE);
    }
}
