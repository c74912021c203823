/*
 * Typed handles for a layout holding a TitleBar and one ImageView under a LinearLayout root. bind
 * is the single place a binding is made: it casts the root and lets the constructor look up both
 * children, failing at once if either is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.belvovia.common.ui.widget.TitleBar;
import com.syvinix.sm.R;

/** View binding of layout activity_individuation. */
public final class ActivityIndividuationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TitleBar titleBar;
    public final ImageView ivIndividuation;

    /**
     * Both lookups run here, so a missing id throws during bind, not at first use.
     */
    private ActivityIndividuationBinding(LinearLayout rootView) {
        this.rootView = rootView;
        titleBar = find(rootView, R.id.titleBar);
        ivIndividuation = find(rootView, R.id.ivIndividuation);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityIndividuationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityIndividuationBinding ㅏt(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Inflating with parent but no attachment gives the root its parent's layout params;
     * attachToParent true then adds it and needs a non-null parent.
     */
    public static ActivityIndividuationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_individuation, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityIndividuationBinding bind(View rootView) {
        return new ActivityIndividuationBinding((LinearLayout) rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return view;
    }
}
