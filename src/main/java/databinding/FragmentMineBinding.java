/*
 * Typed handles for a layout of four TextViews in a LinearLayout root. Construction happens only
 * through bind, which both inflate variants reach and which can also be called directly on an
 * already inflated view. The constructor resolves each child once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.syvinix.sm.R;

/** View binding of layout fragment_mine. */
public final class FragmentMineBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView aboutItem;
    public final TextView individuationItem;
    public final TextView privacyPolicyItem;
    public final TextView userAgreementItem;

    /**
     * Resolution order follows the fields; the first missing id throws and stops construction.
     */
    private FragmentMineBinding(LinearLayout rootView) {
        this.rootView = rootView;
        aboutItem = find(rootView, R.id.aboutItem);
        individuationItem = find(rootView, R.id.individuationItem);
        privacyPolicyItem = find(rootView, R.id.privacyPolicyItem);
        userAgreementItem = find(rootView, R.id.userAgreementItem);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated with parent for layout params but never attached by the inflater;
     * addView does that only when attachToParent is true.
     */
    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentMineBinding bind(View rootView) {
        // rootView must be the layout's LinearLayout root, or the cast throws.
        return new FragmentMineBinding((LinearLayout) rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return view;
    }
}
