/*
 * Typed handles for a layout of four TextViews inside a LinearLayout root. Each inflate variant
 * inflates the tree and passes its root to bind. bind casts it, and the constructor finds the four
 * children once, so they can be read as final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.syvinix.sm.R;

/** View binding of layout fragment_home. */
public final class FragmentHomeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView translateCard;
    public final TextView textRecognitionCard;
    public final TextView addressCard;
    public final TextView documentScanCard;

    /**
     * Each find throws on a missing id, so a layout lacking any of the four views fails here.
     */
    private FragmentHomeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        translateCard = find(rootView, R.id.translateCard);
        textRecognitionCard = find(rootView, R.id.textRecognitionCard);
        addressCard = find(rootView, R.id.addressCard);
        documentScanCard = find(rootView, R.id.documentScanCard);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params even when not attaching; attachToParent true adds the root to
     * parent and then requires it to be non-null.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentHomeBinding bind(View rootView) {
        return new FragmentHomeBinding((LinearLayout) rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return view;
    }
}
