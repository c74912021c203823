/*
 * Binds the activity_text_result layout: a FrameLayout root holding title and content texts, two
 * images, a label and three buttons. The constructor looks up all eight views in a fixed order,
 * and the first id missing from the inflated tree stops it with a NullPointerException, so a
 * partly filled binding is never returned. Every static entry point ends in bind.
 */
package k6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.syvinix.sm.R;

/** View binding of layout activity_text_result. */
public final class ActivityTextResultBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final ImageView eivHandwriting;
    public final ImageView ivBigPicture;
    public final TextView tvLookBigPhoto;
    public final Button tvSave;
    public final Button tvToCamera;
    public final Button ivGoHome;

    private ActivityTextResultBinding(FrameLayout rootView) {
        this.rootView = rootView;
        tvTitle = find(rootView, R.id.tvTitle);
        tvContent = find(rootView, R.id.tvContent);
        eivHandwriting = find(rootView, R.id.eivHandwriting);
        ivBigPicture = find(rootView, R.id.ivBigPicture);
        tvLookBigPhoto = find(rootView, R.id.tvLookBigPhoto);
        tvSave = find(rootView, R.id.tvSave);
        tvToCamera = find(rootView, R.id.tvToCamera);
        ivGoHome = find(rootView, R.id.ivGoHome);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityTextResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Delegates to inflate(inflater), so the result has no parent.
     */
    public static ActivityTextResultBinding ㅏt(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static ActivityTextResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater always gets false; attaching happens through addView below only when asked,
        // and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_text_result, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Casts without checking, so a root other than a FrameLayout throws ClassCastException.
     */
    public static ActivityTextResultBinding bind(View rootView) {
        return new ActivityTextResultBinding((FrameLayout) rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return view;
    }
}
