/*
 * Stand-in for the LegacyTableView library (com.levitnudi), which no registry serves: a view that
 * draws a title row and rows of content as a table, with the members the app calls. Written for
 * this project from its callers. insertLegacyTitle / insertLegacyContent collect cells in shared
 * lists; readLegacyTitle / readLegacyContent hand them out and empty the lists; content cells fill
 * the rows left to right, as many to a row as there are titles. A table wider than the view scrolls
 * sideways.
 */
package com.levitnudi.legacytableview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LegacyTableView extends HorizontalScrollView {

    private static final List<String> legacyTitle = new ArrayList<>();
    private static final List<String> legacyContent = new ArrayList<>();

    private final TableLayout table;
    private String[] title = new String[0];
    private String[] content = new String[0];
    private int tablePadding;
    private int initialScale = 100;
    private int contentTextSize = 14;
    private int titleTextSize = 14;

    public LegacyTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        table = new TableLayout(context);
        table.setStretchAllColumns(true);
        addView(table);
    }

    public static void insertLegacyTitle(String... titles) {
        Collections.addAll(legacyTitle, titles);
    }

    public static void insertLegacyContent(String... contents) {
        Collections.addAll(legacyContent, contents);
    }

    public static String[] readLegacyTitle() {
        String[] out = legacyTitle.toArray(new String[0]);
        legacyTitle.clear();
        return out;
    }

    public static String[] readLegacyContent() {
        String[] out = legacyContent.toArray(new String[0]);
        legacyContent.clear();
        return out;
    }

    public void setTitle(String[] title) {
        this.title = title;
    }

    public void setContent(String[] content) {
        this.content = content;
    }

    public void setTablePadding(int padding) {
        this.tablePadding = padding;
    }

    /** The zoom of the table in percent; sizes and padding are scaled by it. */
    public void setInitialScale(int percent) {
        this.initialScale = percent;
    }

    public void setContentTextSize(int size) {
        this.contentTextSize = size;
    }

    public void setTitleTextSize(int size) {
        this.titleTextSize = size;
    }

    /** Draws the table anew from the title and content set. */
    public void build() {
        table.removeAllViews();
        if (title.length == 0) {
            return;
        }
        table.addView(row(title, titleTextSize, true));
        for (int i = 0; i < content.length; i += title.length) {
            table.addView(row(Arrays.copyOfRange(content, i, Math.min(i + title.length, content.length)), contentTextSize, false));
        }
    }

    private TableRow row(String[] cells, int textSize, boolean isTitle) {
        float scale = initialScale / 100f;
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tablePadding * scale,
                getResources().getDisplayMetrics()));
        TableRow row = new TableRow(getContext());
        for (String cell : cells) {
            TextView text = new TextView(getContext());
            text.setText(cell);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize * scale);
            text.setTextColor(Color.BLACK);
            text.setPadding(padding, padding, padding, padding);
            GradientDrawable border = new GradientDrawable();
            border.setColor(isTitle ? Color.rgb(0xBB, 0xDE, 0xFB) : Color.WHITE);
            border.setStroke(1, Color.GRAY);
            text.setBackground(border);
            if (isTitle) {
                text.setTypeface(Typeface.DEFAULT_BOLD);
            }
            row.addView(text, new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
        }
        return row;
    }
}
