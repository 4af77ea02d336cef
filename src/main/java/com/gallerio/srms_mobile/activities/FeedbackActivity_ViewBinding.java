/*
 * Looks up each view FeedbackActivity needs by resource id and stores it into the matching
 * activity field. It attaches click listeners to the upload image and the submit button, and keeps
 * references to both views so unbind can detach the listeners later. It must be built after the
 * layout is set. unbind reverses every assignment and may run only once.
 */
package com.gallerio.srms_mobile.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallerio.srms_mobile.R;

/**
 * Binds FeedbackActivity's fields to views in its layout. Both clickable views route to onViewClicked.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks bindings already cleared.
     */
    private FeedbackActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View viewUploadImage;
    private View viewSubmit;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Uses the window's decor view as the root to search, so it finds every view in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type. The
        // message uses the description passed here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.photoConstraintLayout = Utils.findRequiredViewAsType(source, R.id.photoConstraintLayout, "field 'photoConstraintLayout'", ConstraintLayout.class);
        // The view is found, then cast separately, so the same view object can both fill the field
        // and receive the listener.
        view = Utils.findRequiredView(source, R.id.uploadImageView, "field 'uploadImageView' and method 'onViewClicked'");
        target.uploadImageView = Utils.castView(view, R.id.uploadImageView, "field 'uploadImageView'", ImageView.class);
        viewUploadImage = view;
        // The debouncing listener suppresses rapid repeat clicks, so one tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fieldsConstraintLayout = Utils.findRequiredViewAsType(source, R.id.fieldsConstraintLayout, "field 'fieldsConstraintLayout'", ConstraintLayout.class);
        target.titleField = Utils.findRequiredViewAsType(source, R.id.titleTextField, "field 'titleField'", EditText.class);
        target.descriptionField = Utils.findRequiredViewAsType(source, R.id.descriptionTextField, "field 'descriptionField'", EditText.class);
        target.loaderLayout = Utils.findRequiredViewAsType(source, R.id.profileLoadingScreen, "field 'loaderLayout'", RelativeLayout.class);
        target.feedbackLayout = Utils.findRequiredViewAsType(source, R.id.feedbackLayout, "field 'feedbackLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onViewClicked'");
        target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
        viewSubmit = view;
        // Same debouncing as the upload image, so a quick double tap on submit calls onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views once they are unbound.
        target.toolbar = null;
        target.photoConstraintLayout = null;
        target.uploadImageView = null;
        target.fieldsConstraintLayout = null;
        target.titleField = null;
        target.descriptionField = null;
        target.loaderLayout = null;
        target.feedbackLayout = null;
        target.submitButton = null;

        // Removing the listeners breaks the links from the views back to the activity through the
        // anonymous listener classes.
        viewUploadImage.setOnClickListener(null);
        viewUploadImage = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
