/*
 * Custom header view that inflates its own layout into a vertical LinearLayout and keeps
 * references to the spacer, back arrow, title and spinner. The constructor wires the back arrow
 * and sets a white background. Screens then call setup for the default look, setTitle or
 * setSpinner to change it, and resetTitleBar to close the spinner popup. The activity is looked up
 * from the view's context each time, and nothing happens when there is none.
 */
package com.belvovia.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.syvinix.sm.R;

/**
 * Screen header: status-bar spacer, back arrow, centred title and an optional spinner.
 */
public class TitleBar extends LinearLayout {

    /** Back arrow; a click finishes the hosting activity. */
    public ImageView ivBack;

    private final View statusBar;
    private final TextView tvTitle;
    private final PowerSpinnerView spinner;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflates into this view itself; the ids below must exist in that layout.
        inflate(context, R.layout.layout_title_bar, this);
        statusBar = findViewById(R.id.titleBarStatus);
        ivBack = findViewById(R.id.titleBarBack);
        tvTitle = findViewById(R.id.titleBarTitle);
        spinner = findViewById(R.id.titleBarSpinner);
        ivBack.setOnClickListener(v -> {
            Activity activity = ActivityUtils.getActivityByContext(getContext());
            if (activity != null) activity.finish();
        });
        // Mode 0 gives the white background until a screen asks for transparency.
        setHeadBackgroundMode(0);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public CharSequence getTitle() {
        return tvTitle.getText();
    }

    /** true: the spacer takes the status bar's height (for screens drawn under it). */
    public void setStatusBarHeight(boolean show) {
        // Changes the existing layout params in place, so requestLayout is needed for the new
        // height to be measured.
        statusBar.getLayoutParams().height = show ? BarUtils.getStatusBarHeight() : 0;
        statusBar.requestLayout();
    }

    /** 1: transparent background; any other value: white. */
    public void setHeadBackgroundMode(int mode) {
        setBackgroundColor(mode == 1 ? Color.TRANSPARENT : Color.WHITE);
    }

    /** Default state: back arrow shown, no spinner, the activity's label as title. */
    public void setup() {
        ivBack.setVisibility(VISIBLE);
        spinner.setVisibility(GONE);
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (activity != null) setTitle(activity.getTitle());
    }

    /** Closes the spinner's popup if it is open. */
    public void resetTitleBar() {
        spinner.dismiss();
    }

    /** Shows the translation-direction spinner and hands it to the caller for further setup. */
    public void setSpinner(Consumer<PowerSpinnerView> callback) {
        // Items are reset and the first is selected on every call, so repeated calls restart from
        // index 0.
        spinner.setItems(R.array.translate_directions);
        spinner.selectItemByIndex(0);
        spinner.setVisibility(VISIBLE);
        // The callback runs after the spinner is filled and visible, so it sees index 0 selected.
        callback.accept(spinner);
    }
}
