/*
 * Shows a list of draft notes, where each draft is an audio recording, a picture or a link. The
 * draft's noteType picks the row layout, and each row's buttons are wired to click handlers. Every
 * handler gets this adapter, the bound position and the bean. The adapter keeps its own copy of
 * the drafts and tracks which audio row is playing, using -1 for none. That row is drawn with a
 * pause icon until stopPlay clears it. Removal and path updates find beans by equality or by
 * oriFilePath, never by position.
 */
package adapter

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DraftBoxLinkBinding
import app.binding.DraftBoxPicBinding
import app.binding.DraftBoxRecordBinding
import app.util.dpToPx
import app.util.setOnSingleClickListener
import com.bumptech.glide.Glide
import com.valmevio.notes.R
import com.valmevio.notes.bean.db.NotesDraftsBean
import app.webbridge.DateUtils
import app.webbridge.RecordingTimeFormatter

class NotesDraftsAdapter(val context: Context) : RecyclerView.Adapter<NotesDraftsAdapter.BaseViewHolder>() {
    //列表数据
    private val items = mutableListOf<NotesDraftsBean>()

    //当前进行中的下标
    internal var playingPosition = -1
    var listener: OnDraftItemListener? = null

    fun getList() = items

    override fun getItemCount(): Int = items.size

    //返回noteType用来区分条目类型
    override fun getItemViewType(position: Int) = items[position].noteType

    /**
     * The draft is found with indexOf, so equals decides the match. The method returns false and
     * changes nothing when the bean is absent.
     */
    fun remoteItem(bean: NotesDraftsBean): Boolean {
        val index = items.indexOf(bean)
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
            // Rows after the removed one are rebound because each click handler captured its
            // position at bind time. For example, after index 2 of 6 is removed, rows 2 to 4 are
            // rebound and their handlers get their new positions.
            notifyItemRangeChanged(index, items.size - index)
        }
        return index != -1
    }


    //设置数据
    fun setData(li: ArrayList<NotesDraftsBean>) {
        // The contents are copied into items, so later changes to li do not reach the adapter.
        items.clear()
        items.addAll(li)
        notifyDataSetChanged()
    }

    //清除播放中的数据
    fun stopPlay() {
        if (playingPosition == -1) {
            return
        }
        val oriPosition = this.playingPosition
        // The field is cleared before the notify call. That way the rebind of the old row sees no
        // match and draws the play icon. For example, 3 becomes -1 and row 3 is rebound with
        // icon_drafts_play.
        playingPosition = -1
        notifyItemChanged(oriPosition)
    }

    /**
     * 更新条目内容
     */
    fun updateItem(oriFilePath: String, filePath: String): Boolean {
        // Only the first draft whose oriFilePath matches is updated.
        val index = items.indexOfFirst {
            oriFilePath == it.oriFilePath
        }
        if (index != -1) {
            // The bean is changed in place and no row is rebound. Handlers made at bind time hold
            // this same bean object, so they see the new mp3FilePath.
            items[index].mp3FilePath = filePath
        }
        return index != -1
    }

    //根据类型绑定数据
    override fun onBindViewHolder(holder: BaseViewHolder, @SuppressLint("RecyclerView") position: Int) {
        when (holder) {
            is AudioViewHolder -> {
                val bean = items[position]
                holder.binding.tvTime.text = RecordingTimeFormatter.formatTime(bean.recordDuration)
                holder.binding.tvTitle.text = DateUtils.formatTimestamp(bean.createTime)
                if (position == playingPosition) {
                    holder.binding.ivPlay.setImageResource(R.drawable.icon_drafts_pause)
                } else {
                    holder.binding.ivPlay.setImageResource(R.drawable.icon_drafts_play)
                }
                // A new handler is made on every bind, so each one holds the current position and
                // bean of the row.
                holder.binding.ivPlay.setOnSingleClickListener(onSingleClick = DraftPlayClickListener(this,position,bean))
                holder.binding.ivRetry.setOnSingleClickListener(onSingleClick = DraftRetryClick(this,position,bean))
                holder.binding.ivDelete.setOnSingleClickListener(onSingleClick = DraftDeleteClick(this,position,bean))
            }

            is PicViewHolder -> {
                val bean = items[position]
                holder.binding.tvTitle.text = DateUtils.formatTimestamp(bean.createTime)
                // CenterCrop runs first and RoundedCorners second, so the 4dp corners are cut from
                // the cropped image. The default image is shown while the file loads and also when
                // the load fails.
                val roundCornersTransform = RoundedCorners(dpToPx(4))
                Glide.with(context).load(bean.oriFilePath)
                    .placeholder(R.drawable.icon_chat__head_portrait_default)
                    .error(R.drawable.icon_chat__head_portrait_default)
                    .apply(RequestOptions().transform(CenterCrop(), roundCornersTransform))
                    .into(holder.binding.ivPic)
                holder.binding.ivRetry.setOnSingleClickListener(onSingleClick = DraftRetryClick(this,position,bean))
                holder.binding.ivDelete.setOnSingleClickListener(onSingleClick = DraftDeleteClick(this,position,bean))
                holder.binding.ivPic.setOnSingleClickListener(onSingleClick = PhotoPreviewClick(bean,this))
            }

            is LinkViewHolder -> {
                val bean = items[position]
                holder.binding.tvTitle.text = DateUtils.formatTimestamp(bean.createTime)
                holder.binding.tvLink.text = bean.link
                holder.binding.clLink.setOnSingleClickListener(onSingleClick = OpenDraftLinkListener(bean,this))
                holder.binding.ivRetry.setOnSingleClickListener(onSingleClick = DraftRetryClick(this,position,bean))
                holder.binding.ivDelete.setOnSingleClickListener(onSingleClick = DraftDeleteClick(this,position,bean))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // These cases match the noteType values from getItemViewType. Any other value, such as 5,
        // gets an audio row, and onBindViewHolder then binds it through the audio branch.
        return when (viewType) {
            1 -> {
                val binding = DraftBoxRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AudioViewHolder(binding)
            }

            2 -> {
                val binding = DraftBoxPicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PicViewHolder(binding)
            }

            3 -> {
                val binding = DraftBoxLinkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LinkViewHolder(binding)
            }

            else -> {
                //默认生成音频ViewHolder
                val binding = DraftBoxRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AudioViewHolder(binding)
            }
        }
    }

    open class BaseViewHolder(val root: View) : RecyclerView.ViewHolder(root)

    class AudioViewHolder(val binding: DraftBoxRecordBinding) : BaseViewHolder(binding.root)

    class PicViewHolder(val binding: DraftBoxPicBinding) : BaseViewHolder(binding.root)

    class LinkViewHolder(val binding: DraftBoxLinkBinding) : BaseViewHolder(binding.root)

    /**
     * The interface is declared here, but this adapter never calls it. The listener field only
     * holds an implementation.
     */
    interface OnDraftItemListener {
        fun onItemRetry(position: Int, bean: NotesDraftsBean)
        fun onItemPlay(position: Int, bean: NotesDraftsBean, append: Boolean)
        fun onItemDelete(position: Int, bean: NotesDraftsBean)
    }

}
