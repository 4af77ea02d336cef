/*
 * Stand-in for the MaterialSearchBar library (com.mancj), which no registry serves: a text field
 * with the members the app calls. Written for this project from its callers.
 */
package com.mancj.materialsearchbar;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

public class MaterialSearchBar extends FrameLayout {

    private final EditText searchEdit;

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        addView(searchEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHint(CharSequence hint) {
        searchEdit.setHint(hint);
    }

    public void setTextHintColor(int color) {
        searchEdit.setHintTextColor(color);
    }

    public void setTextColor(int color) {
        searchEdit.setTextColor(color);
    }

    public void addTextChangeListener(TextWatcher textWatcher) {
        searchEdit.addTextChangedListener(textWatcher);
    }
}
