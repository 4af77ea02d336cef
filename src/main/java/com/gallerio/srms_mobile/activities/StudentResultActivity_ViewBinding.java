/*
 * Wires StudentResultActivity's five view fields to views found under a source view, and hooks the
 * goBack button to the activity's goBack method. The one-argument constructor searches the
 * window's decor view, and the two-argument one does the binding. unbind reverses every assignment
 * and removes the click listener, and it may be called only once.
 */
package com.gallerio.srms_mobile.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallerio.srms_mobile.R;

public class StudentResultActivity_ViewBinding implements Unbinder {
  private StudentResultActivity target;

  private View viewGoBack;

  @UiThread
  public StudentResultActivity_ViewBinding(StudentResultActivity target) {
    // The decor view is the root of the activity's whole window, so every id in the content layout
    // is reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentResultActivity_ViewBinding(final StudentResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type, so a layout missing any of these ids fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.profileLoadingScreen = Utils.findRequiredViewAsType(source, R.id.profileLoadingScreen, "field 'profileLoadingScreen'", RelativeLayout.class);
    target.selectResult = Utils.findRequiredViewAsType(source, R.id.selectResult, "field 'selectResult'", Button.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", RelativeLayout.class);
    target.resultStatus = Utils.findRequiredViewAsType(source, R.id.resultStatus, "field 'resultStatus'", RelativeLayout.class);
    // The view is kept so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.goBack, "method 'goBack'");
    viewGoBack = view;
    // Rapid repeat taps are dropped, so goBack is not run more than once per burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goBack(Utils.castParam(clickedView, "doClick", 0, "goBack", 0, Button.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentResultActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.profileLoadingScreen = null;
    target.selectResult = null;
    target.search = null;
    target.resultStatus = null;

    // Detaching the listener drops its reference to the activity held by the anonymous class.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
  }
}
