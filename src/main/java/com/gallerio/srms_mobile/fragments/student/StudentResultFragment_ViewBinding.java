/*
 * Connects the fragment's annotated fields to views in an inflated layout: the constructor looks
 * each one up by id and checks its type, and unbind clears them again. ButterKnife.bind in the
 * fragment creates this object, and the fields stay set until unbind runs.
 */
package com.gallerio.srms_mobile.fragments.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallerio.srms_mobile.R;
import com.levitnudi.legacytableview.LegacyTableView;

public class StudentResultFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null target marks the bindings as already cleared.
   */
  private StudentResultFragment target;

  @UiThread
  public StudentResultFragment_ViewBinding(StudentResultFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type, naming the quoted field in the message.
    target.legacy_table_view = Utils.findRequiredViewAsType(source, R.id.legacy_table_view, "field 'legacy_table_view'", LegacyTableView.class);
    target.aggregate = Utils.findRequiredViewAsType(source, R.id.aggregate, "field 'aggregate'", LegacyTableView.class);
    target.profileLoadingScreen = Utils.findRequiredViewAsType(source, R.id.profileLoadingScreen, "field 'profileLoadingScreen'", RelativeLayout.class);
    target.semester = Utils.findRequiredViewAsType(source, R.id.semester, "field 'semester'", TextView.class);
    target.resultTable = Utils.findRequiredViewAsType(source, R.id.resultTable, "field 'resultTable'", LinearLayout.class);
    target.secondTable = Utils.findRequiredViewAsType(source, R.id.secondTable, "field 'secondTable'", LinearLayout.class);
    target.remarksValue = Utils.findRequiredViewAsType(source, R.id.remarksValue, "field 'remarksValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentResultFragment target = this.target;
    // A second unbind fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views.
    target.legacy_table_view = null;
    target.aggregate = null;
    target.profileLoadingScreen = null;
    target.semester = null;
    target.resultTable = null;
    target.secondTable = null;
    target.remarksValue = null;
  }
}
