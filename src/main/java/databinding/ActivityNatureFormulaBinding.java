/*
 * Typed handles for a layout with a TitleBar, one text view and back, camera and copy buttons in a
 * LinearLayout root. There is one construction path: every inflate calls bind, bind calls the
 * constructor, and the constructor looks up each child by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.belvovia.common.ui.widget.TitleBar;
import com.syvinix.sm.R;

/** View binding of layout activity_nature_formula. */
public final class ActivityNatureFormulaBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TitleBar titleBar;
    public final TextView textView;
    public final Button btnBack;
    public final Button btnCamera;
    public final Button btnCopy;

    /**
     * Construction fails on the first child id the layout lacks, so a layout edit that drops a
     * view shows up at bind time.
     */
    private ActivityNatureFormulaBinding(LinearLayout rootView) {
        this.rootView = rootView;
        titleBar = find(rootView, R.id.titleBar);
        textView = find(rootView, R.id.textView);
        btnBack = find(rootView, R.id.btnBack);
        btnCamera = find(rootView, R.id.btnCamera);
        btnCopy = find(rootView, R.id.btnCopy);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityNatureFormulaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Delegates straight to inflate(inflater).
     */
    public static ActivityNatureFormulaBinding ㅏt(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Gives the root parent-derived layout params without attaching it; with attachToParent true
     * the root is added to parent, which must then be non-null.
     */
    public static ActivityNatureFormulaBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_nature_formula, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityNatureFormulaBinding bind(View rootView) {
        return new ActivityNatureFormulaBinding((LinearLayout) rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return view;
    }
}
