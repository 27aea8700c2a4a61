/*
 * Shows a list of upload entries in a RecyclerView, as media thumbnails or as document rows, with
 * an add tile at the end only when the first entry's fileType is 1. Callers fill the shared
 * uploadFiles list through setData, addData and removeItem, and report progress through
 * updateItem, which stores the new status in the entry and asks for a payload rebind. That rebind
 * runs only applyStatus, while a full bind also sets the icons, titles, thumbnails and click
 * handlers. Each click handler captures the position it was bound at and reports it through
 * Listener.
 */
package adapter

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemUploadFileAddYbBinding
import app.binding.UploadFileItemBinding
import app.binding.UploadMediaFileItemBinding
import app.util.CommonUtils
import app.util.ContextViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.valmevio.notes.R
import com.valmevio.notes.bean.UploadFileBean
import com.valmevio.notes.weiget.RotatingImageView
import app.webbridge.AppLog
import java.io.File
import java.util.Locale

class VoiceZimuAdapter(
    val context: Context
) : RecyclerView.Adapter<VoiceZimuAdapter.BaseViewHolder>() {

    //点击事件
    interface Listener {
        // 点击条目
        fun onItemClick(position: Int, bean: UploadFileBean)
        // 删除条目
        fun onItemDelete(position: Int, bean: UploadFileBean?)
        // 重试
        fun onItemRetry(position: Int, bean: UploadFileBean?)
        // 添加文件
        fun onItemAdd()
    }

    /**
     * When this is null, every click is ignored.
     */
    var listener: Listener? = null

    private val tag = "ZT5-VoiceZimuAdapter"
    /**
     * An entry's index is its adapter position; the add tile, when shown, sits at position
     * uploadFiles.size.
     */
    private val uploadFiles = mutableListOf<UploadFileBean>()

    companion object {
        // These values are returned by getItemViewType and matched in onCreateViewHolder; any
        // value other than ADD or FILE inflates the media layout.
        const val ITEM_TYPE_MEIDA = 0x01
        const val ITEM_TYPE_FILE = 0x02
        const val ITEM_TYPE_ADD = 0x03
    }

    /**
     * A null list still clears the adapter and refreshes it.
     */
    fun setData(list: List<UploadFileBean>?) {
        uploadFiles.clear()
        addData(list)
    }

    fun addData(list: List<UploadFileBean>?) {
        // Null elements are dropped and the whole list is redrawn, even when nothing was added.
        list?.filterNotNull()?.let { uploadFiles.addAll(it) }
        notifyDataSetChanged()
    }

    fun clear() {
        uploadFiles.clear()
        notifyDataSetChanged()
    }

    fun getFilekeyList(): List<String> {
        // Throws a NullPointerException if any entry's fileKey is still null.
        return uploadFiles.map { it.fileKey!! }
    }

    /**
     * Examples: three entries with fileType 1 give 4 items, the last being the add tile. Three
     * media entries give 3 items. An empty list gives 0, so there is no add tile.
     */
    override fun getItemCount(): Int {
        //是否显示添加按钮，只在文档类型时显示
        var isShowAddBtn = false
        if (uploadFiles.isNotEmpty()) {
            isShowAddBtn = uploadFiles.first().fileType == 1
        }
        return if (isShowAddBtn) {
            uploadFiles.size + 1 //多加一个注册添加按钮
        } else {
            uploadFiles.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The add type is chosen only for the last position that has no entry. With 3 entries plus
        // the tile, position 3 has lastIndex 3 and getOrNull returns null, so it gets
        // ITEM_TYPE_ADD.
        val lastIndex = itemCount - 1
        val orNull = uploadFiles.getOrNull(position)
        return if (position == lastIndex && orNull == null) {
            ITEM_TYPE_ADD
        } else {
            if (uploadFiles[position].fileType == 1) {   //文件
                ITEM_TYPE_FILE
            } else {
                ITEM_TYPE_MEIDA
            }
        }
    }

    fun isHave(realPath: String): Boolean {
        // Matches on oriPath by exact string equality.
        return if (uploadFiles.indexOfFirst { it.oriPath == realPath } != -1) true else false
    }

    /**
     * 列表中是否有文件类型的条目
     */
    fun isHaveFile(): Boolean {
        val firstOrNull = uploadFiles.firstOrNull {
            it.fileType == 1
        }

        if (firstOrNull !=null){
            return true
        }
        return false
    }

    /**
     * 添加数据，如果已经添加过该文件，则不再添加
     * @param uploadFileBean UploadFileBean
     * @return Boolean
     */
    fun addData(uploadFileBean: UploadFileBean): Boolean {
        // Duplicates are detected by oriPath; a duplicate returns false without any refresh.
        val indexOfFirst = uploadFiles.indexOfFirst { it.oriPath == uploadFileBean.oriPath }
        if (indexOfFirst != -1){
            return false
        }
        //新条目或列表中已有条目的类型为2时，先清空列表
        val haveFile = uploadFiles.find { it.fileType == 2}!=null
        if (2 == uploadFileBean.fileType || haveFile) {
            uploadFiles.clear()
        }
        uploadFiles.add(uploadFileBean)
        notifyDataSetChanged()
        return true
    }

    /**
     * 列表中是否存在与该条目类型不同的条目
     * @param uploadFileBean UploadFileBean
     */
    fun isReplace(uploadFileBean: UploadFileBean): Boolean {
        // Returns false on an empty list.
        return uploadFiles.find { it.fileType != uploadFileBean.fileType }!=null
    }

    fun removeItem(uploadFileBean: UploadFileBean) {
        synchronized(this) {
            // The entry is found with UploadFileBean's equals, not by path.
            val indexOf = uploadFiles.indexOf(uploadFileBean)
            AppLog.warn(tag, "removeItem:$indexOf,${uploadFiles.size - indexOf}")
            if (indexOf != -1) { //如果是文件，清空整个列表
                // Removing the last document also removes the add tile, because getItemCount
                // depends on the first entry. The count drops from 2 to 0, which a single
                // notifyItemRemoved would not describe, so the whole list is redrawn.
                if (uploadFileBean.fileType == 1 && uploadFiles.size == 1) {
                    uploadFiles.clear()
                    notifyDataSetChanged()
                } else {
                    uploadFiles.removeAt(indexOf)
                    // Later rows are rebound so that their click handlers, which captured old
                    // positions, get new ones. Example: 4 entries, remove index 1, size becomes 3,
                    // and the range (1, 2) rebinds positions 1 and 2.
                    notifyItemRemoved(indexOf)
                    //刷新删除条目后面的条目
                    notifyItemRangeChanged(indexOf, uploadFiles.size - indexOf)
                }
            }
        }
    }

    /**
     * 更新条目
     * @param filePath String
     * @param status Int
     */
    fun updateItem(
        filePath: String,
        status: Int,
        progress: Int ?= null,
        fileKey: String ?= null
    ) {
        // This refers to the same list, not a copy, so the changes below edit the stored entries.
        val uploadListCopy = uploadFiles
        // Either path may match, and only the first matching entry is updated.
        val indexOf = uploadListCopy.indexOfFirst { it.filePath == filePath || it.oriPath == filePath }
        // Each call serializes the whole list with Gson for the log.
        var logInfo = StringBuffer()
            .append("updateItem:").append(indexOf).append(",")
            .append("status:").append(status).append(",")
            .append("filePath:").append(filePath).append(",")
            .append("=========list:").append(Gson().toJson(uploadListCopy))
            .toString()

        AppLog.warn(tag,logInfo)
        if (indexOf != -1){
            // progress and fileKey are overwritten only when the caller passes them.
            uploadListCopy[indexOf].apply {
                this.status = status
                progress?.let {
                    this.progress = it
                }
                fileKey?.let {
                    this.fileKey = it
                }
                // The payload carries only the key "status", with a fixed value. The partial bind
                // checks that the key is present and reads the real status from the entry.
                val payload = Bundle()
                payload.putInt("status",1)
                AppLog.warn(tag,"updateItem:$payload")
                //更新条目
                notifyItemChanged(indexOf,payload)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ITEM_TYPE_ADD -> {
                // The add tile is inflated without a parent, so the layout parameters of its root
                // in the layout file are not applied.
                val binding = ItemUploadFileAddYbBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
                return AddViewHolder(binding)
            }

            ITEM_TYPE_FILE -> {
                val binding = UploadFileItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Each layout gets its own loading image once, at creation time; applyStatus only
                // shows it, hides it and rotates it.
                binding.rivHistoryLoadding.setImageResource(R.drawable.icon_upload_loadding_black)
                return FileViewHolder(binding)
            }
            else -> {
                val inflate =
                    UploadMediaFileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                inflate.rivHistoryLoadding.setImageResource(R.drawable.icon_parse_file_loadding)
                return MediaViewHolder(inflate)
            }
        }
    }

    /**
     * Runs on every full bind and sets the click handlers again, each one capturing this position.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        // At the add tile's position this is null, so the shared status block at the end is
        // skipped.
        val uploadFileBean = uploadFiles.getOrNull(position)
        AppLog.warn(tag,"onBindViewHolder:${uploadFileBean}")
        //添加按钮
        if (holder is AddViewHolder) {
            ContextViewUtils.setOnSingleClickListener(holder.binding.root) {
                listener?.onItemAdd()
            }
        } else if (holder is FileViewHolder) { //文件类型
            //文件类型图标
            if (null != uploadFileBean) {
                val file = File(uploadFileBean.filePath)
                // Extensions are compared in upper case, so "report.Xls" shows the excel icon. Any
                // other extension, including an empty one, keeps the PDF icon.
                var fileIconId = R.drawable.icon_file_type_pdf
                if (null != uploadFileBean.filePath && uploadFileBean.filePath?.length!! > 0) {
                    val fileType =
                        File(uploadFileBean.filePath).extension.uppercase(Locale.ROOT)
                    when (fileType) {
                        "PDF" -> fileIconId = R.drawable.icon_file_type_pdf
                        "XLSX", "XLS" -> fileIconId = R.drawable.icon_file_type_excel
                        "DOCX", "DOC" -> fileIconId = R.drawable.icon_file_type_doc
                        "PPT" -> fileIconId = R.drawable.icon_file_type_ppt
                    }
                }
                holder.binding.vIcon.setBackgroundResource(fileIconId)
                ContextViewUtils.setOnSingleClickListener(holder.binding.vIcon) {
                    uploadFileBean?.let { listener?.onItemClick(position, it) }
                }
                with(holder.binding) {
                    // The title uses oriFileName when it is non-empty, and otherwise the file name
                    // taken from filePath.
                    if (null != uploadFileBean.oriFileName && uploadFileBean.oriFileName?.length!! > 0) {
                        tvTitle.text = uploadFileBean.oriFileName
                    } else {
                        tvTitle.text = file.name
                    }
                    //文件类型
                    tvFileType.text = file.extension.uppercase(Locale.ROOT)
                }
            }
        } else if (holder is MediaViewHolder) {

            ContextViewUtils.setOnSingleClickListener(holder.binding.root) {
                uploadFileBean?.let { listener?.onItemClick(position, it) }
            }
            if (null != uploadFileBean) {
                AppLog.warn(
                    tag,
                    "onBindViewHolder:${uploadFileBean.filePath}"
                )
                // The image is center-cropped first and then given 12dp rounded corners, so the
                // corners fall on the cropped image. DiskCacheStrategy.ALL caches both the source
                // and the transformed result.
                Glide.with(context)
                    .load(uploadFileBean.filePath)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(ContextViewUtils.dpToPx(12))
                        )
                    )
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.binding.ivPhoto)
            }
        }

        // Runs for file and media rows only, because they are the only ones with an entry. Media
        // rows have their root click set above whether or not the entry exists.
        if (uploadFileBean != null) {
            with(holder) {
                applyStatus(this, uploadFileBean)
                //删除按钮
                ivDelete?.let { ContextViewUtils.setOnSingleClickListener(it) {
                    listener?.onItemDelete(position, uploadFileBean)
                } }

                //重试
                ivRetry?.let { ContextViewUtils.setOnSingleClickListener(it) {
                    listener?.onItemRetry(position, uploadFileBean)
                } }
            }
        }

    }

    /**
     * Only the first payload is checked. A Bundle with "status" runs applyStatus; any other
     * non-empty payload changes nothing. An empty payload list falls back to the full bind.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val uploadFileBean = uploadFiles.getOrNull(position)
        if (payloads.isNotEmpty() && uploadFileBean != null) {
            AppLog.error(tag,"onBindViewHolder----PAYLOAD")
            val payload = payloads[0]
            if (payload is Bundle && payload.containsKey("status")){
                AppLog.error(tag,"onBindViewHolder----status")
                applyStatus(holder, uploadFileBean)
            }
        }else{
            onBindViewHolder(holder, position)
        }
    }

    /**
     * 更新条目
     * @param uploadFileBean UploadFileBean
     */
    private fun applyStatus(
        holder: BaseViewHolder,
        uploadFileBean: UploadFileBean
    ) {
        // Status values: -1 and -2 are failures, 0 and 1 uploading, 2 processing, 3 and 4
        // finished. Any other value leaves the views as they are.
        when (uploadFileBean.status) {
            //上传失败、解析失败
            -1, -2 -> {
                holder.ivRetry?.let { ContextViewUtils.visible(it) }
                holder.ivLoadding?.stopRotating()
                holder.ivLoadding?.let { ContextViewUtils.gone(it) }
                if (holder is MediaViewHolder) {
                    val media = holder.binding
                    ContextViewUtils.visible(media.vShade)
                }else
                if (holder is FileViewHolder) {
                    val binding = holder.binding
                    // Only FileViewHolder has tvStatus, so media rows show a failure only through
                    // the shade and the retry button.
                    if (uploadFileBean.status == -1){
                        binding.tvStatus.text = "上传失败"
                    }else {
                        binding.tvStatus.text = "解析失败"
                    }
                }
            }

            // Example: progress 45 shows "上传中...45%". progress is the value last passed to
            // updateItem.
            0, 1 -> {
                holder.ivRetry?.let { ContextViewUtils.gone(it) }
                //上传中，显示加载中图标
                holder.ivLoadding?.startRotating()
                holder.ivLoadding?.let { ContextViewUtils.visible(it) }
                if (holder is MediaViewHolder) {
                    val media = holder.binding
                    ContextViewUtils.visible(media.vShade)
                }else
                if (holder is FileViewHolder) {
                    val binding = holder.binding
                    val progress = uploadFileBean.progress
                    binding.tvStatus.text = "上传中..." + progress + "%"
                }
            }

            // The media shade stays visible for every status except 3 and 4.
            2 -> {
                holder.ivRetry?.let { ContextViewUtils.gone(it) }
                //处理中，显示加载中图标
                holder.ivLoadding?.let { ContextViewUtils.visible(it) }
                holder.ivLoadding?.startRotating()
                //处理中,显示文本提示
                if (holder is MediaViewHolder) {
                    val binding = holder.binding
                    ContextViewUtils.visible(binding.vShade)
                }else
                if (holder is FileViewHolder) {
                    val binding = holder.binding
                    binding.tvStatus.text = "解析中..."
                }
            }

            3, 4 -> {
                holder.ivRetry?.let { ContextViewUtils.gone(it) }
                holder.ivLoadding?.stopRotating()
                holder.ivLoadding?.let { ContextViewUtils.gone(it) }
                if (holder is MediaViewHolder) {

                    val media = holder.binding
                    ContextViewUtils.gone(media.vShade)
                }else
                if (holder is FileViewHolder) {
                    val binding = holder.binding
                    // The file size is formatted by CommonUtils.formatFileSize.
                    binding.tvStatus.text = CommonUtils.formatFileSize(uploadFileBean.fileSize)
                }
            }
        }
    }
    /**
     * 是否全部解析完成
     * @return Boolean
     */
    fun isAllPraseComplete():Boolean {
        // Only status 4 counts as complete, so an entry at status 3 makes this false. An empty
        // list returns true, because 0 equals 0.
        val indexOfFirst = uploadFiles.filter { it.status==  4
        }
        return indexOfFirst.size == uploadFiles.size
    }

    fun isUploading():Boolean {
        // Only status 1 counts here; entries at status 0 do not.
        return uploadFiles.find { it.status==  1 } != null
    }

    /**
     * The views are nullable so that bind and applyStatus can handle every row type the same way.
     * The add tile passes null, so their null-safe calls skip it.
     */
    open class BaseViewHolder(
        itemView: View,
        val ivRetry: ImageView?,
        val ivDelete: ImageView?,
        val ivLoadding: RotatingImageView?
    ) : RecyclerView.ViewHolder(itemView)

    class MediaViewHolder(val binding: UploadMediaFileItemBinding) : BaseViewHolder(
        binding.root,
        binding.ivRetry,
        binding.ivDelete,
        binding.rivHistoryLoadding,
    )

    class FileViewHolder(val binding: UploadFileItemBinding) : BaseViewHolder(
        binding.root,
        binding.ivRetry,
        binding.ivDelete,
        binding.rivHistoryLoadding
    )

    class AddViewHolder(val binding: ItemUploadFileAddYbBinding) : BaseViewHolder(
        binding.root,
        null,
        null,
        null,
    )

}
