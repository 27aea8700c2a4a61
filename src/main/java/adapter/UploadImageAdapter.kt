/*
 * Shows a list of upload items plus a trailing add row while fewer than MAX_SIZE items are held.
 * The private items list is the single source of rows, and every mutator notifies the RecyclerView
 * after changing it. The numeric status on each item drives the retry, spinner and shade views
 * through applyStatus, which both bind paths share. updateItem(uuid, ...) changes an item in place
 * and posts a Bundle payload, so the payload bind only reapplies status instead of reloading the
 * image. Clicks are sent to OnItemActionListener, and the getters join the file keys of status-3
 * items.
 */
package adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemUploadIdentifyImageAddBinding
import app.binding.UploadMediaFileItemBinding
import app.util.ContextViewUtils
import app.webbridge.AppLog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.valmevio.notes.R
import com.valmevio.notes.bean.UploadFileBean
import com.valmevio.notes.weiget.RotatingImageView
import java.io.File

class UploadImageAdapter(
    val context: Context
) : RecyclerView.Adapter<UploadImageAdapter.BaseViewHolder>() {
    private val tag = "ZT5-UploadIdentifyImageAdapter"
    /**
     * Row count comes from this list, with one extra add row while it holds fewer than MAX_SIZE
     * entries.
     */
    private val items = mutableListOf<UploadFileBean>()
    /**
     * Null until setListener is called, so row clicks do nothing before then.
     */
    private var listener: OnItemActionListener? = null
    fun setListener(listener: OnItemActionListener) { this.listener = listener }

    interface OnItemActionListener {
        fun onItemAdd()
        fun onItemClick(position: Int, item: UploadFileBean)
        fun onItemDelete(position: Int, item: UploadFileBean)
        fun onItemRetry(position: Int, item: UploadFileBean)
    }

    companion object {
        /**
         * Limit shared by getItemCount, canUploadSize and removeItem.
         */
        const val MAX_SIZE = 15
        const val ITEM_TYPE_MEIDA = 1
        const val ITEM_TYPE_ADD = 3

        /**
         * Maps status to view visibility, and status values not listed leave the views as they
         * were. An AddViewHolder has null views, so only the shade check guards the media-only
         * view.
         */
        fun applyStatus(holder: BaseViewHolder, item: UploadFileBean) {
            when (item.status) {
                -1, -2 -> {
                    holder.retryView?.let { ContextViewUtils.visible(it) }
                    holder.loadingView?.stopRotating()
                    holder.loadingView?.let { ContextViewUtils.gone(it) }
                    if (holder is MediaViewHolder) {
                        ContextViewUtils.visible(holder.binding.vShade)
                    }
                }

                // Hides retry and shows the rotating spinner under the shade.
                0, 1 -> {
                    holder.retryView?.let { ContextViewUtils.gone(it) }
                    holder.loadingView?.startRotating()
                    holder.loadingView?.let { ContextViewUtils.visible(it) }
                    if (holder is MediaViewHolder) {
                        ContextViewUtils.visible(holder.binding.vShade)
                    }
                }

                // Looks the same as 0 and 1, but isUploading does not count this status.
                2 -> {
                    holder.retryView?.let { ContextViewUtils.gone(it) }
                    holder.loadingView?.let { ContextViewUtils.visible(it) }
                    holder.loadingView?.startRotating()
                    if (holder is MediaViewHolder) {
                        ContextViewUtils.visible(holder.binding.vShade)
                    }
                }

                // Hides retry, spinner and shade, and getFilePath and getFilekey only collect
                // items with status 3.
                3, 4 -> {
                    holder.retryView?.let { ContextViewUtils.gone(it) }
                    holder.loadingView?.stopRotating()
                    holder.loadingView?.let { ContextViewUtils.gone(it) }
                    if (holder is MediaViewHolder) {
                        ContextViewUtils.gone(holder.binding.vShade)
                    }
                }
            }
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * A null list adds nothing and null elements are skipped, but the full refresh still runs.
     */
    fun addData(data: List<UploadFileBean>?) {
        data?.let { dataBeans ->
            dataBeans.filterNotNull().forEach {
                items.add(it)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Appends and always returns true.
     */
    fun addData(uploadFileBean: UploadFileBean): Boolean {
        items.add(uploadFileBean)
        notifyDataSetChanged()
        return true
    }

    fun setData(data: List<UploadFileBean>?) {
        items.clear()
        addData(data)
    }

    /**
     * Returns the first item with this uuid, or null.
     */
    fun getItem(uuid: String): UploadFileBean? {
        return items.find { it.uuid == uuid }
    }

    /**
     * Locks on the adapter, and indexOf finds the item by equals.
     */
    fun removeItem(item: UploadFileBean) {
        synchronized(this) {
            val position = items.indexOf(item)
            AppLog.warn(tag,"removeItem:$position,${items.size-position}")
            if (position != -1) {
                items.removeAt(position)
                notifyItemRemoved(position)
                // A full list had no add row: it comes back at the end.
                if (items.size == MAX_SIZE - 1) notifyItemInserted(items.size)
                // Rebinds rows from the removed index to the end so their captured positions
                // shift. With 5 items, removing index 1 leaves 4 and rebinds range (1, 3).
                notifyItemRangeChanged(position, items.size - position)
            }
        }
    }

    /**
     * 当前选中的图片
     * 只要status==3(上传成功的)
     */
    fun getFilePath(): String {
        // Returns fileKey values, not paths, of status-3 items that have both a key and a path,
        // joined with ';', or an empty string when none match.
        val paths =items.asSequence()
            .filter { it.status == 3 && !it.fileKey.isNullOrEmpty() && !it.filePath.isNullOrEmpty() }
            .map { it.fileKey}
            .joinToString(separator = ";")
        return paths
    }

    /**
     * 当前选中的图片
     * 只要status==3(上传成功的)
     */
    fun getFilekey(): String {
        // Same status-3 filter without the path check, joined with ','. Keys a and b give "a,b".
        val fileKeys = items.asSequence()
            .filter { it.status == 3 && !it.fileKey.isNullOrEmpty()}
            .map { it.fileKey}
            .joinToString(",")
        return fileKeys
    }


    /**
     * 是否正在上传中
     */
    fun isUploading(): Boolean {
        // Only status 1 counts. The whole list is serialised to JSON on every call for the log.
        val result = items.firstOrNull { it.status == 1 } != null
        AppLog.warn(tag,"isUploading:${Gson().toJson(items)}")
        return result
    }

    /**
     * 上传失败的数量
     */
    fun uploadFailSize(): Int {
        // Counts -1 only, so items with -2 are not included.
        return items.count { it.status == -1 }
    }

    /**
     * 还可以上传的数量
     */
    fun canUploadSize() = MAX_SIZE - items.size

    override fun getItemCount(): Int {
        // With 14 items there are 15 rows and the last is the add row, and with 15 items there are
        // 15 rows and no add row.
        return if (items.size < MAX_SIZE) {
            items.size + 1
        } else {
            items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        val data = items.getOrNull(position)
        // The add row is the last position that has no backing item, which exists only while the
        // list has room.
        return if (position == itemCount - 1 && data == null) {
            //显示添加按钮
            ITEM_TYPE_ADD
        } else {
            ITEM_TYPE_MEIDA
        }
    }

    /**
     * Matches on oriPath rather than filePath or uuid.
     */
    fun isHave(realPath: String): Boolean {
        return items.firstOrNull { it.oriPath == realPath } != null
    }

    fun updateItem(bean: UploadFileBean?) {
        // Replaces the item with the same uuid, and a null bean changes nothing.
        items.indexOfFirst { bean?.uuid == it.uuid }.takeIf { it != -1 }?.let {
            if (bean != null) {
                items[it] = bean
                notifyItemChanged(it)
            }
        }
    }

    /**
     * Changes the stored bean in place, and progress and fileKey are only overwritten when given.
     */
    fun updateItem(uuid: String, status: Int ,progress:Int? = null,fileKey:String? = null){
        val index = items.indexOfFirst { it.uuid == uuid }
        AppLog.warn(tag,"updateItem:$index,status:$status,uuid:$uuid,=========list:${Gson().toJson(items)}")
        if(index!=-1){
            val bean = items[index]
            bean.status = status
            if(progress!=null){
                bean.progress = progress
            }
            if(fileKey!=null){
                bean.fileKey = fileKey
            }
            // The payload bind only checks that the "status" key is present, so the value 1 is not
            // read.
            val payload = Bundle().apply { putInt("status", 1) }
            AppLog.warn(tag, "updateItem:$payload")
            notifyItemChanged(index, payload)
        }
    }


    // --- ViewHolder ---
    open class BaseViewHolder(
        root: View,
        val retryView: ImageView?,
        val deleteView: ImageView?,
        val loadingView: RotatingImageView?
    ) : RecyclerView.ViewHolder(root)

    class AddViewHolder(
        val binding: ItemUploadIdentifyImageAddBinding
    ) : BaseViewHolder(binding.root, null, null, null)

    class MediaViewHolder(
        val binding: UploadMediaFileItemBinding
    ) : BaseViewHolder(
        root = binding.root,
        retryView = binding.ivRetry,
        deleteView = binding.ivDelete,
        loadingView = binding.rivHistoryLoadding
    )

    /**
     * Any unknown view type falls back to a media row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ITEM_TYPE_MEIDA -> {
                val binding = UploadMediaFileItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // The spinner image is set once here, and applyStatus only toggles its rotation
                // and visibility.
                binding.rivHistoryLoadding.setImageResource(com.valmevio.notes.R.drawable.icon_parse_file_loadding)
                MediaViewHolder(binding)
            }

            ITEM_TYPE_ADD -> {
                val itemBinding = ItemUploadIdentifyImageAddBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
                AddViewHolder(itemBinding)
            }

            else -> {
                val binding = UploadMediaFileItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                binding.rivHistoryLoadding.setImageResource(com.valmevio.notes.R.drawable.icon_parse_file_loadding)
                MediaViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        // Null at the add row's position.
        val item = items.getOrNull(position)
        AppLog.warn(tag, "onBindViewHolder:$item")
        when (holder) {
            is AddViewHolder -> {
                // add按钮点击事件
                ContextViewUtils.setOnSingleClickListener(holder.binding.root) {
                    listener?.onItemAdd()
                }
            }

            is MediaViewHolder -> {
                // The click uses the position captured at bind time, which removeItem keeps
                // current by rebinding the shifted rows.
                ContextViewUtils.setOnSingleClickListener(holder.binding.root) {
                    item?.let { listener?.onItemClick(position, it) }
                }
                item?.let {
                    AppLog.warn(tag, "onBindViewHolder:${it.filePath}")
                    // The placeholder and error image use the same grey drawable.
                    Glide.with(context)
                        .load(File(it.filePath ?: ""))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)        // 磁盘缓存
                        .placeholder(R.drawable.bg_rounded_8dp_grey_04)     // 占位图
                        .error(R.drawable.bg_rounded_8dp_grey_04)           // 失败图
                        .into(holder.binding.ivPhoto)
                }
            }
        }
        // Status and the delete and retry listeners are set only for real items, and the add row
        // has no such views.
        item?.let { bean ->
            // 根据 item.status 设置 loadingView
            applyStatus(holder, bean)

            holder.deleteView?.let { deleteView ->
                ContextViewUtils.setOnSingleClickListener(deleteView) {
                    listener?.onItemDelete(position, bean)
                }
            }

            holder.retryView?.let { retryView ->
                ContextViewUtils.setOnSingleClickListener(retryView) {
                    listener?.onItemRetry(position, bean)
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = items.getOrNull(position)
        // An empty payload list or a missing item falls back to the full bind, which reloads the
        // image.
        if (payloads.isEmpty() || item == null) {
            onBindViewHolder(holder, position)
        } else {
            AppLog.error(tag, "onBindViewHolder----PAYLOAD")
            // Only the first payload is read, and each payload updateItem posts has the same
            // "status" key.
            val bundle = payloads[0] as? Bundle
            if (bundle?.containsKey("status") == true) {
                AppLog.error(tag, "onBindViewHolder----status")
                // 部分刷新，改状态
                applyStatus(holder, item)
            }
        }
    }
}
