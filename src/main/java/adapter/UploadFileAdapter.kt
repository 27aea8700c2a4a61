/*
 * Holds upload entries for a grid of file thumbnails and sets each row's look from the entry's
 * numeric status. Callers add or replace entries with addData or setData, then push changes by
 * uuid through updateItem. updateItem edits the entry in place and sends a Bundle payload, so the
 * partial onBindViewHolder redraws only the status views instead of reloading the image. Clicks,
 * retries and deletes are reported through Listener with the position captured at bind time, and
 * removeItem rebinds the rows after a removed one so those positions stay current. When the first
 * entry has fileType 1, the adapter reports one extra position with no entry behind it.
 */
package adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRecordUploadImageBinding
import app.webbridge.AppLog as KLoggers
import app.util.dpToPx
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.valmevio.notes.R
import com.valmevio.notes.bean.UploadFileBean
import com.valmevio.notes.bean.db.NotesDraftsBean

class UploadFileAdapter(val context: Context) :
    RecyclerView.Adapter<UploadFileAdapter.ViewHolder>() {
    private val tag = "ZT5-RecordUploadFileAdapter"

    private val items = ArrayList<UploadFileBean>()
    private var listener: Listener? = null
    fun setListener(listener: Listener) { this.listener = listener }

    val list: List<UploadFileBean>
        get() = items

    companion object {
        /**
         * Limit checked by isCanUpload.
         */
        const val MAX_SIZE = 15
    }

    class ViewHolder(val binding: ItemRecordUploadImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    /**
     * 获取所有文件的key
     */
    fun getFilekeyList(): List<String> {
        // Every entry must already have a fileKey; a null one throws a NullPointerException from
        // the non-null assertion.
        return items.map { it.fileKey!! }
    }

    /**
     * 获取图片来源：key和时间
     */
    val imageSourceList: List<NotesDraftsBean.ImageSourece> get() {
        // Only entries with status 3 are included, each paired with its time position.
        return items.filter {
            it.status == 3
        }.map {
            NotesDraftsBean.ImageSourece(it.fileKey, it.timePosition)
        }
    }

    interface Listener {
        fun onItemClick(position: Int, bean: UploadFileBean)

        fun onItemRetry(position: Int, bean: UploadFileBean)

        fun onItemDelete(position: Int, bean: UploadFileBean)
    }


    /**
     * Status is always overwritten, while progress and fileKey are overwritten only when given. An
     * unknown uuid logs index -1 and changes nothing.
     */
    fun updateItem(uuid: String, status: Int, progress: Int? = null, fileKey: String? = null) {
        val index = items.indexOfFirst { it.uuid == uuid }
        KLoggers.w(
            tag,
            "updateItem:$index,status:$status,uuid:${uuid},=========list:${Gson().toJson(items)}"
        )
        if (index != -1) {
            items[index].apply {
                this.status = status
                progress?.let {
                    this.progress = it
                }
                fileKey?.let {
                    this.fileKey = it
                }
            }
            val bundle = Bundle().apply {
                // The payload bind checks only that the status key is present, not its value.
                putInt("status", 1)
            }
            KLoggers.w(tag, "updateItem:" + bundle)
            notifyItemChanged(index, bundle)
        }
    }

    /**
     * 删除文件会将全部后续position进行偏移
     */
    fun removeItem(bean: UploadFileBean) {
        synchronized(this) {
            val index = items.indexOf(bean)
            KLoggers.w(tag, "removeItem:" + "$index," + "${items.size - index}")
            if (index == -1) return
            // With fileType 1 the count is items.size + 1, so removing the last entry drops it
            // from 2 to 0. A single notifyItemRemoved would not match that change, hence the full
            // refresh.
            if (bean.fileType == 1 && items.size == 1) {
                items.clear()
                notifyDataSetChanged()
            } else {
                items.removeAt(index)
                notifyItemRemoved(index)
                // Later rows are rebound so that the positions captured in their click listeners
                // shift down by one; for example, removing index 2 of 6 rebinds indices 2 to 4.
                notifyItemRangeChanged(index, items.size - index)
            }
        }
    }


    /**
     * Appends rather than replaces; setData relies on this after clearing.
     */
    fun addData(dataSource: List<UploadFileBean>?) {
        dataSource?.let {
            it.filterNotNullTo(items)
        }
        notifyDataSetChanged()
    }

    fun setData(dataSource: List<UploadFileBean>?) {
        items.clear()
        addData(dataSource)
    }

    fun getItem(uuid: String): UploadFileBean? {
        return items.find { it.uuid == uuid }
    }

    /**
     * Replaces the whole entry found by uuid and triggers a full rebind of that row, image
     * included.
     */
    fun updateItem(bean: UploadFileBean) {
        val index = items.indexOfFirst { it.uuid == bean.uuid }
        if (index != -1) {
            items[index] = bean
            notifyItemChanged(index)
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Always returns true and refreshes the whole list.
     */
    fun addData(bean: UploadFileBean): Boolean {
        items.add(bean)
        notifyDataSetChanged()
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemRecordUploadImageBinding =
            ItemRecordUploadImageBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        // The loading image is set once per holder, since it does not depend on the entry.
        binding.rivHistoryLoadding.setImageResource(R.drawable.icon_parse_file_loadding)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull covers the extra position added by getItemCount, where no entry exists. That
        // row gets a click listener that does nothing and no image or status views.
        val item = items.getOrNull(position)
        KLoggers.w(tag, "onBindViewHolder-$position:$item")
        holder.binding.root.setOnSingleClickListener {
            item?.let { listener?.onItemClick(position, item) }
        }
        item?.let {
            KLoggers.w(tag, "onBindViewHolder:${item.oriPath}")
            Glide.with(context).load(item.oriPath)
                .apply(
                    RequestOptions()
                        .transform(
                            CenterCrop(),
                            RoundedCorners(12.dpToPx())
                        )
                ).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.binding.ivPhoto)

        }
        item?.apply {
            updateViewsForStatus(holder, this)
            holder.binding.llDelete.setOnSingleClickListener {
                listener?.onItemDelete(position, this)
            }

            holder.binding.llRetry.setOnSingleClickListener {
                listener?.onItemRetry(position, this)
            }
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = items.getOrNull(position)
        // An empty payload list, or a position with no entry, falls back to the full bind.
        if (payloads.isNotEmpty() && item != null) {
            KLoggers.e(tag, "onBindViewHolder----PAYLOAD")
            (payloads[0] as? Bundle)?.apply {
                if (containsKey("status")) {
                    KLoggers.e(tag, "onBindViewHolder----status")
                    updateViewsForStatus(holder, item)
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    private fun updateViewsForStatus(holder: ViewHolder, item: UploadFileBean) {
        // Statuses 0, 1 and 2 show the spinning loader with the shade, -1 and -2 show retry with
        // the shade, and 3 and 4 hide all three. Any other status leaves the views as they were.
        when (item.status) {
            0, 1 -> {
                holder.binding.apply {
                    llRetry.gone()
                    //启动旋转
                    rivHistoryLoadding.startRotating()
                    rivHistoryLoadding.visible()
                    vShade.visible()
                }
            }

            2 -> {
                holder.binding.apply {
                    llRetry.gone()
                    rivHistoryLoadding.visible()
                    rivHistoryLoadding.startRotating()
                    vShade.visible()
                }
            }

            -2, -1 -> {
                holder.binding.apply {
                    llRetry.visible()
                    //停止旋转
                    rivHistoryLoadding.stopRotating()
                    rivHistoryLoadding.gone()
                    vShade.visible()
                }
            }

            3, 4 -> {
                holder.binding.apply {
                    llRetry.gone()
                    rivHistoryLoadding.stopRotating()
                    rivHistoryLoadding.gone()
                    //隐藏阴影、隐藏loading、隐藏重试按钮
                    vShade.gone()
                }
            }

        }
    }

    override fun getItemCount(): Int {
        // Example: three entries whose first has fileType 1 report four positions; the fileType of
        // later entries is not checked.
        return if (items.isNotEmpty() && items.first().fileType == 1) {
            items.size + 1
        } else {
            items.size
        }
    }

    /**
     * 是否有正在上传
     */
    fun isUploading(): Boolean {
        return items.any { it.status == 1 }
    }

    /**
     * 是否都解析完成不在解析中
     */
    fun isAllPraseComplete(): Boolean {
        // An empty adapter returns true, since 0 equals 0.
        val completeSize = items.count { it.status == 3 }
        return completeSize == items.size
    }

    /**
     * 是否可以上传图片 最多上15张
     */
    fun isCanUpload(): Boolean {
        // 14 entries return true, 15 return false.
        return items.size < MAX_SIZE
    }

    fun isUploadFail(): Boolean {
        // Only -1 counts, not -2, although both show the retry button.
        return items.any {
            it.status == -1
        }
    }

}
