/*
 * Shows note search results as rows with a type icon, title, content and update time, plus an
 * image for picture notes whose URL is decrypted from the note's source. Results arrive through
 * setData, which clears and then merges, or through addData, which merges into the current list by
 * noteId and skips beans whose deleted equals 1. getAdapterData returns the same items list to the
 * sticky-header handling, so the header layout and the adapter read one list. Row taps go to the
 * listener with the position and the bean.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchNoteItemBinding
import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.SearchNotesBean
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import app.webbridge.AppLog
import app.webbridge.BuildEnv
import app.webbridge.ImageUtil
import app.webbridge.StringUtils as StringUtil
class SearchNoteAdapter(
    val lifecycleOwner: LifecycleOwner, val context: Context
) : RecyclerView.Adapter<SearchNoteAdapter.SearchNoteViewHolder>(), StickyHeaderHandler<SearchNotesBean> {
    private val TAG = "ZT5-SearchNoteAdapter"

    private val items: MutableList<SearchNotesBean> = mutableListOf()

    /**
     * Merges a batch: with items [A(id 1), B(id 2)] and input [B'(id 2), C(id 3), D(deleted 1)], B
     * is replaced in place, C is appended and D is dropped, giving [A, B', C]. Null or empty input
     * changes nothing and sends no notify.
     */
    fun addData(list: List<SearchNotesBean>?) {
        if (!list.isNullOrEmpty()) {
            val filterList = mutableListOf<SearchNotesBean>()
            list.filterNotNull().forEach { searchBean ->
                if (searchBean.deleted != 1) {
                    filterList.add(searchBean)
                }
            }
            // Existing notes are replaced in place by noteId, others are appended
            val map = mutableMapOf<Int, Int>()
            // The map is built only from items already present, so two incoming notes with the
            // same noteId are both appended, and notes with a null noteId are always appended.
            items.forEachIndexed { index, userBean ->
                userBean.noteId?.let { id ->
                    map[id] = index
                }
            }
            filterList.forEach { note ->
                val id = note.noteId
                if (id != null && map.contains(id)) {
                    items[map[id]!!] = note
                } else {
                    items.add(note)
                }
            }
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the live list rather than a copy, so the sticky-header handler sees each change as
     * soon as items is modified.
     */
    override fun getAdapterData(): List<SearchNotesBean> {
        return items
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<SearchNotesBean>?) {
        AppLog.w(TAG, "setData:" + list?.size)
        items.clear()
        addData(list)
        // addData sends no notify for null or empty input, so this call is what clears the screen
        // when the new list has no results.
        if (list.isNullOrEmpty()) notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SearchNoteViewHolder, position: Int) {
        val searchBean = items[position]
        AppLog.w(
            TAG,
            "onBindViewHolder-position:" + position + ",sourceId:" + searchBean.noteId
        )
        // The note id is shown only in the debug flavor; otherwise the field is emptied and
        // hidden.
        if (BuildEnv.isDebugFlavor()) {
            holder.binding.tvId.visible()
            holder.binding.tvId.text = searchBean.noteId?.toString()
        } else {
            holder.binding.tvId.text = ""
            holder.binding.tvId.gone()
        }

        holder.binding.tvTime.text = searchBean.updateTime ?: ""
        // noteType 1, 2 and 3 select the record, picture and link icons; any other value,
        // including null, falls back to the text icon.
        val resId = when (searchBean.noteType) {
            1 -> R.drawable.icon_note_type_record
            2 -> R.drawable.icon_note_type_pic
            3 -> R.drawable.icon_note_type_link
            else -> R.drawable.icon_note_type_text
        }
        holder.binding.ivNoteType.setImageResource(resId)
        holder.binding.tvTitle.text = StringUtil.removeWhitespaceChars(searchBean.title)
        holder.binding.tvContent.text = searchBean.content
        // Empty content shows no_more_content, and if the whitespace-stripped title is also empty
        // the default title is used; with non-empty content, an empty title is replaced by the
        // content with whitespace removed.
        if (holder.binding.tvContent.text.toString().isEmpty()) {
            holder.binding.tvContent.text = context.getString(R.string.no_more_content)
            if (holder.binding.tvTitle.text.toString().isEmpty()) {
                holder.binding.tvTitle.text = context.getString(R.string.note_title_default)
            }
        } else {
            if (holder.binding.tvTitle.text.toString().isEmpty()) {
                holder.binding.tvTitle.text =
                    StringUtil.removeWhitespaceChars(searchBean.content)
            }
        }


        // Only picture notes (noteType 2) show ivIcon. The source is decrypted with the key from
        // EncryptKeyStore and read as UTF-8 to get the image URL, and no load starts if the result
        // is null or empty.
        if (searchBean.noteType != 2) {
            holder.binding.ivIcon.gone()
        } else {
            holder.binding.ivIcon.visible()
            val url: String? = AesCtrCipher.decryptWithNoteEncryptionKey(
                searchBean.source, EncryptKeyStore.getEncryptKey()
            )?.toString(Charsets.UTF_8)
            if (!url.isNullOrEmpty()) {
                ImageUtil.loadImage(
                    lifecycleOwner, context, holder.binding.ivIcon,
                    searchBean.noteId ?: 0, url, null
                )
            }
            holder.binding.ivIcon.visible()
        }

        // The listener receives the position captured at bind time together with the bound bean.
        holder.binding.root.setOnSingleClickListener {
            listener?.onItemClick(position, searchBean)
        }

    }

    /**
     * Null until the caller sets it; taps are ignored while it is null.
     */
    var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: SearchNotesBean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchNoteViewHolder {
        AppLog.w(TAG, "onCreateViewHolder:")
        val binding = SearchNoteItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SearchNoteViewHolder(binding)
    }

    inner class SearchNoteViewHolder(val binding: SearchNoteItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
