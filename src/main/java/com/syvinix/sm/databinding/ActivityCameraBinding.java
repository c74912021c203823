/*
 * Typed access to the views of one inflated camera layout: the root LinearLayout, the title bar,
 * the camera preview and three buttons. Every inflate path ends in bind, which wraps the root. The
 * constructor looks up each child once, so the fields are never null after construction.
 */
package com.syvinix.sm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import com.belvovia.common.ui.widget.TitleBar;
import com.syvinix.sm.R;

/** View binding of layout activity_camera. */
public final class ActivityCameraBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TitleBar topTitleBar;
    public final PreviewView previewView;
    public final Button ivCameraBtn;
    public final Button ivReversalBtn;
    public final Button ivPhoto;

    /**
     * A required view missing from the layout makes construction fail at once rather than later at
     * use.
     */
    private ActivityCameraBinding(LinearLayout rootView) {
        this.rootView = rootView;
        topTitleBar = find(rootView, R.id.topTitleBar);
        previewView = find(rootView, R.id.previewView);
        ivCameraBtn = find(rootView, R.id.ivCameraBtn);
        ivReversalBtn = find(rootView, R.id.ivReversalBtn);
        ivPhoto = find(rootView, R.id.ivPhoto);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCameraBinding inflate(LayoutInflater inflater) {
        // With a null parent the root view gets no layout params from its layout_ attributes until
        // it is added elsewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Same result as the one-argument inflate, which it calls directly.
     */
    public static ActivityCameraBinding ㅏt(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Passing parent lets the inflater build the root's layout params; attachToParent true then
     * adds the root and needs a non-null parent.
     */
    public static ActivityCameraBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_camera, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityCameraBinding bind(View rootView) {
        return new ActivityCameraBinding((LinearLayout) rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return view;
    }
}
