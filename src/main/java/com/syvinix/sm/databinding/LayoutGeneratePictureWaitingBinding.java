/*
 * Typed handles for a waiting layout made of a loading image, a progress bar and a progress text
 * inside a LinearLayout root. inflate and bind both finish in the private constructor, which
 * resolves all three children by id once, so callers read fields instead of calling findViewById.
 */
package com.syvinix.sm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.syvinix.sm.R;

/** View binding of layout layout_generate_picture_waiting. */
public final class LayoutGeneratePictureWaitingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivLoading;
    public final ProgressBar progressBar;
    public final TextView tvProgress;

    private LayoutGeneratePictureWaitingBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivLoading = find(rootView, R.id.ivLoading);
        progressBar = find(rootView, R.id.progressBar);
        tvProgress = find(rootView, R.id.tvProgress);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutGeneratePictureWaitingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutGeneratePictureWaitingBinding ㅏt(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static LayoutGeneratePictureWaitingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed for layout params but attachment is left false; addView attaches
        // the root only when asked, and asking with a null parent throws.
        View root = inflater.inflate(R.layout.layout_generate_picture_waiting, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LayoutGeneratePictureWaitingBinding bind(View rootView) {
        // The given view must be the layout's LinearLayout root; any other type fails the cast.
        return new LayoutGeneratePictureWaitingBinding((LinearLayout) rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        // The message names the missing id's resource, so the layout at fault is easy to find.
        if (view == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return view;
    }
}
