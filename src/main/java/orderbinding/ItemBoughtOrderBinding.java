/*
 * Binds one row of item_bought_order, which holds the order id, pay channel, amount and time
 * texts, a copy button and a refund image, all found by id when the binding is made. OrderAdapter
 * inflates one per holder and writes into these fields on every bind. find turns a missing id into
 * a NullPointerException naming the resource, so a mismatch between layout and binding shows up at
 * inflation.
 */
package orderbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.syvinix.sm.R;

/** View binding of layout item_bought_order. */
public final class ItemBoughtOrderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvOrderId;
    public final TextView tvPayChannel;
    public final TextView tvAmount;
    public final TextView tvTime;
    public final Button btnCopy;
    public final ImageView ivRefund;

    private ItemBoughtOrderBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvOrderId = find(rootView, R.id.tvOrderId);
        tvPayChannel = find(rootView, R.id.tvPayChannel);
        tvAmount = find(rootView, R.id.tvAmount);
        tvTime = find(rootView, R.id.tvTime);
        btnCopy = find(rootView, R.id.btnCopy);
        ivRefund = find(rootView, R.id.ivRefund);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemBoughtOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBoughtOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching while the parent still supplies layout
        // params; RecyclerView must attach rows itself, which is why OrderAdapter passes false.
        View root = inflater.inflate(R.layout.item_bought_order, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBoughtOrderBinding bind(View rootView) {
        return new ItemBoughtOrderBinding((LinearLayout) rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return view;
    }
}
