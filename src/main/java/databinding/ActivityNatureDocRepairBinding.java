/*
 * Typed handles for a layout with a TitleBar, an image and back, camera and save buttons under a
 * LinearLayout root. The private constructor resolves all five children once. The inflate variants
 * create the view tree and hand its root to bind, which also works on a view inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.belvovia.common.ui.widget.TitleBar;
import com.syvinix.sm.R;

/** View binding of layout activity_nature_doc_repair. */
public final class ActivityNatureDocRepairBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TitleBar titleBar;
    public final ImageView image;
    public final Button btnBack;
    public final Button btnCamera;
    public final Button btnSave;

    private ActivityNatureDocRepairBinding(LinearLayout rootView) {
        this.rootView = rootView;
        titleBar = find(rootView, R.id.titleBar);
        image = find(rootView, R.id.image);
        btnBack = find(rootView, R.id.btnBack);
        btnCamera = find(rootView, R.id.btnCamera);
        btnSave = find(rootView, R.id.btnSave);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityNatureDocRepairBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNatureDocRepairBinding ㅏt(LayoutInflater inflater) {
        return inflate(inflater);
    }

    /**
     * Passing parent with attach false lets the inflater build the root's layout params from
     * parent; the optional addView then attaches it, and throws on a null parent.
     */
    public static ActivityNatureDocRepairBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_nature_doc_repair, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityNatureDocRepairBinding bind(View rootView) {
        // A root that is not a LinearLayout fails the cast here.
        return new ActivityNatureDocRepairBinding((LinearLayout) rootView);
    }

    /**
     * Generic, so each field's type is inferred from its declaration with no explicit casts at the
     * call sites.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return view;
    }
}
