/*
 * Lists saved history entries in a RecyclerView, one inflated WordHistoryItemBinding per row, and
 * routes row taps and delete taps to the two listeners given at construction. Binding fills the
 * picture, description and time from each HistoryModel. The delete listener gets an index into the
 * same list the adapter was built with, while the item listener gets the model itself. The caller
 * owns that list and acts on both callbacks.
 */
package app.talmenia.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.syvinix.sm.model.HistoryModel
import historybinding.WordHistoryItemBinding
import coil.load
import java.io.File

/**
 * Keeps its own reference to the list passed in, so delete positions are looked up in that same
 * list.
 */
class HistoryAdapter(
    private val list: ArrayList<HistoryModel>,
    private val onDeleteListener: OnDeleteListener,
    private val onItemClickListener: OnItemClickListener
) :
    BaseQuickAdapter<HistoryModel, HistoryAdapter.HistoryViewHolder>(list) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): HistoryViewHolder {
        // Inflated with attachToParent false because RecyclerView attaches row views itself;
        // parent only supplies the layout params.
        return HistoryViewHolder(
            WordHistoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: HistoryViewHolder,
        position: Int,
        item: HistoryModel?
    ) {
        // A null item leaves the holder as it was and attaches no listeners.
        item?.let {
            // The picture is only loaded while its file is still on disk; otherwise the view is
            // cleared, so a recycled holder shows no earlier item's picture.
            if (File(item.filePath).exists()) {
                holder.binding.ivContent.load(File(item.filePath))
            } else {
                holder.binding.ivContent.load(null)
            }
            // Both text views are written on every bind, so a recycled holder never keeps an
            // earlier row's text.
            holder.binding.tvDesc.text = item.desc
            holder.binding.tvTime.text = item.time
            // Listeners are set again on every bind, so a recycled holder reports the item it
            // currently shows.
            holder.binding.btnDelete.setOnClickListener {
                onDeleteClick(item, it)
            }

            holder.binding.root.setOnClickListener {
                onItemClick(item, it)
            }
        }
    }

    private fun onDeleteClick(item: HistoryModel, view: View) {
        // The index is found with equals() at click time, not from the bound position; it is -1 if
        // the item is no longer in the list.
        onDeleteListener.delete(list.indexOf(item))
    }

    private fun onItemClick(item: HistoryModel, view: View) {
        onItemClickListener.onItemSelected(item)
    }

    /**
     * Holds the row binding so onBindViewHolder reaches its views without lookups.
     */
    class HistoryViewHolder(val binding: WordHistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Called with an index into the adapter's list; the receiver decides what removal means.
     */
    interface OnDeleteListener {
        fun delete(index: Int)
    }

    interface OnItemClickListener {
        fun onItemSelected(item: HistoryModel)
    }
}
