/*
 * Typed handles for a layout with three buttons and a RecyclerView under a LinearLayout root. All
 * four children are resolved once in the private constructor, which every inflate and bind path
 * reaches, so the fields are final and never null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.syvinix.sm.R;

/** View binding of layout activity_word_result. */
public final class ActivityWordResultBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button ivGoHome;
    public final Button tvDelete;
    public final Button tvToCamera;
    public final RecyclerView recyclerView;

    /**
     * Lookups happen in field order; the first absent id throws and no binding is returned.
     */
    private ActivityWordResultBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivGoHome = find(rootView, R.id.ivGoHome);
        tvDelete = find(rootView, R.id.tvDelete);
        tvToCamera = find(rootView, R.id.tvToCamera);
        recyclerView = find(rootView, R.id.recyclerView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent: the root gets no parent layout params and is not attached anywhere.
     */
    public static ActivityWordResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWordResultBinding ㅏt(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static ActivityWordResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_word_result, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityWordResultBinding bind(View rootView) {
        return new ActivityWordResultBinding((LinearLayout) rootView);
    }

    /**
     * Turns a null lookup into an exception naming the resource, instead of leaving a null field.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return view;
    }
}
