package app.talmenia.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.syvinix.sm.model.TalmeNiaModel
import historybinding.WordHistoryItemBinding
import coil.load
import java.io.File

/**
 * Keeps its own reference to the list passed in, so delete positions are looked up in that same
 * list.
 */
class TalmeNiaAdapter(
    private val list: ArrayList<TalmeNiaModel>,
    private val onDeleteListener: OnDeleteListener,
    private val onItemClickListener: OnItemClickListener
) :
    BaseQuickAdapter<TalmeNiaModel, TalmeNiaAdapter.TalmeNiaViewHolder>(list) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TalmeNiaViewHolder {
        return TalmeNiaViewHolder(
            WordHistoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: TalmeNiaViewHolder,
        position: Int,
        item: TalmeNiaModel?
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

    private fun onDeleteClick(item: TalmeNiaModel, view: View) {
        // The index is found with equals() at click time, not from the bound position; it is -1 if
        // the item is no longer in the list.
        onDeleteListener.delete(list.indexOf(item))
    }

    private fun onItemClick(item: TalmeNiaModel, view: View) {
        onItemClickListener.onItemSelected(item)
    }

    class TalmeNiaViewHolder(val binding: WordHistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnDeleteListener {
        fun delete(position: Int)
    }

    interface OnItemClickListener {
        fun onItemSelected(historyModel: TalmeNiaModel)
    }
}
