/*
 * Binds the activity_main layout, whose root is a LinearLayout, and keeps its bottom navigation
 * view, found by id at construction. Every entry point ends in bind, and find throws with the
 * missing id's resource name instead of leaving the field null.
 */
package k6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syvinix.sm.R;

/** View binding of layout activity_main. */
public final class ActivityMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final BottomNavigationView bottomNavigationView;

    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        bottomNavigationView = find(rootView, R.id.bottomNavigationView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Same as inflate(inflater): no parent and nothing attached.
     */
    public static ActivityMainBinding ㅏt(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The root must be a LinearLayout; any other view makes the cast throw ClassCastException.
     */
    public static ActivityMainBinding bind(View rootView) {
        return new ActivityMainBinding((LinearLayout) rootView);
    }

    /**
     * Returns the child with this id or throws, naming the id in the message through
     * getResourceName.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return view;
    }
}
