/*
 * Holds the views of the word_history_item layout, which are an image, two texts and a delete
 * button, each looked up once by id when the binding is built. inflate creates the row and passes
 * it to bind, which casts the root and runs the constructor. find throws a NullPointerException
 * naming the resource when a view is absent, so a layout without one of these ids fails at bind
 * time rather than on first use.
 */
package historybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.syvinix.sm.R;

/** View binding of layout word_history_item. */
public final class WordHistoryItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivContent;
    public final TextView tvDesc;
    public final TextView tvTime;
    public final Button btnDelete;

    private WordHistoryItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivContent = find(rootView, R.id.ivContent);
        tvDesc = find(rootView, R.id.tvDesc);
        tvTime = find(rootView, R.id.tvTime);
        btnDelete = find(rootView, R.id.btnDelete);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WordHistoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets false and addView is called afterwards, so parent must be non-null
     * whenever attachToParent is true.
     */
    public static WordHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.word_history_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static WordHistoryItemBinding bind(View rootView) {
        return new WordHistoryItemBinding((LinearLayout) rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return view;
    }
}
