/*
 * Keeps one ordered list of notes behind a RecyclerView and also hands that same list to the
 * sticky-header library. The adapter picks one of three row layouts from each note's status.
 * Incoming notes, from a full load, a sync refresh or a single local edit, are merged into that
 * list by noteId, uuid or draft uuid. Each change then sends a fine-grained or full notification,
 * so rows rebind and the positions captured in their click listeners stay current. sortType
 * decides which timestamp a row shows and whether a refresh reorders notes by creation time,
 * newest first. Content that is still encrypted is decrypted on the IO dispatcher, after which the
 * row is rebound.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.NotesDto
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler

import java.io.File

import app.binding.ItemNotesCompleteV3Binding
import app.binding.ItemNotesFailBinding
import app.binding.ItemNotesGenerateBinding

import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.webbridge.AppLog
import app.webbridge.BuildEnv
import app.webbridge.ImageUtil
import app.webbridge.StringUtils

/**
 * 笔记列表适配器。负责三类 item 的绑定与点击分发。
 */
class NotesAdapter(
    val lifecycleOwner: LifecycleOwner,
    val context: Context,
    var sortType: Int, //1代表按创建时间排序
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderHandler<NotesDto> {
    /**
     * Receives every click, long press and retry tap through safe calls, so while it is null all
     * taps are ignored.
     */
    var listener: NoteItemListener? = null

    /**
     * Sent as the payload of notifyItemChanged by updatePlayStatus; only the two-argument
     * onBindViewHolder is overridden, so the row is still fully rebound.
     */
    private val playStatusPayload = "play_status"
    /**
     * The single backing list for every row, read by position in getItemViewType, getItemId and
     * onBindViewHolder, and exposed as-is by getAdapterData.
     */
    private val items = ArrayList<NotesDto>()
    private val logTag = "ZT5-NotesAdapter"
    /**
     * getItemViewType maps status to these codes and onCreateViewHolder maps them back to a
     * holder; any unknown code falls to the text layout.
     */
    private val viewTypeText = 1
    private val viewTypeRetry = 2
    private val viewTypeMedia = 3


    init {
        // Stable ids make RecyclerView rely on getItemId returning the same value for the same
        // note across changes.
        setHasStableIds(true)
    }

    override fun getAdapterData(): List<NotesDto> {
        // Returns the live list rather than a copy, so the sticky-header handler sees every later
        // mutation.
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * 批量追加数据：跳过已软删的条目，并按 noteId 去重；已存在的覆盖，新条目追加。
     */
    fun addData(list: List<NotesDto?>?) {
        // Returns without notifying; setData depends on this and sends its own notification for an
        // empty input.
        if (list.isNullOrEmpty()) {
            return
        }
        val filtered = list.filterNotNull().filter { it.deleted != 1 }

        // The map is built once from the rows present before the call, so two notes in one batch
        // that share a noteId are both appended, and notes with a null noteId are always appended.
        val indexById = HashMap<Int, Int>()
        items.forEachIndexed { index, dto ->
            dto.noteId?.let { indexById[it] = index }
        }
        filtered.forEach { dto ->
            val noteId = dto.noteId
            val existing = noteId?.let { indexById[it] }
            if (existing != null) {
                items[existing] = dto
            } else {
                items.add(dto)
            }
        }
        // A full refresh is used because replaced rows are spread across the list and appended
        // rows change its size.
        notifyDataSetChanged()
    }

    /**
     * 插入或更新本地笔记：
     * - 按 noteId 或 uuid 找到已存在的条目则替换；
     * - 不存在则插到列表首位。
     */
    fun addLocalData(dto: NotesDto?) {
        dto ?: return

        // A noteId only counts when it is non-null and non-zero, and a uuid only when it is
        // non-empty; a note with noteId 0 and no uuid never matches and is always inserted at the
        // top.
        val index = items.indexOfFirst { item ->
            ((dto.noteId != null && dto.noteId != 0) && item.noteId == dto.noteId) || (dto.uuid?.isNotEmpty() == true && dto.uuid == item.uuid)

        }
        if (index != -1) {
            items[index] = dto
            notifyItemChanged(index)
        } else {
            items.add(0, dto)
            notifyItemInserted(0)
            // Every row below the new first row moves down by one, so rows 1 to the end are
            // rebound to refresh their captured positions.
            notifyItemRangeChanged(1, items.size - 1)
        }

    }


    /**
     * 刷新同步后的数据。
     * 1. 当前列表为空：直接交给 [setData] 全量刷新。
     * 2. 否则保留旧数据中 noteType 不为 -999/-888 的条目，由新数据覆盖同 noteId 的条目；sortType 为 1 时按创建时间重排。
     */
    fun addRefreshData(list: List<NotesDto?>?) {
        if (list.isNullOrEmpty()) {
            return
        }

        // The predicate returns false for null, so null entries pass the deleted filter and are
        // then dropped by filterNotNull.
        val lists =
            list.asSequence().filterNot(DeletedNotePredicate).filterNotNull().toList()
        //如果为空，则直接刷新
        if (items.isEmpty()) {
            // The sortType passed here is the current one, so the full reset keeps the existing
            // sort mode.
            setData(lists, sortType)
        } else {
            val newInitData = ArrayList<NotesDto>()
            //移除 noteType 为 -999/-888 的旧数据
            items.filterNot { it.noteType == -999 || it.noteType == -888 }.let(newInitData::addAll)

            // 新数据覆盖重复 noteId 的旧数据
            val networkNoteIds = lists.mapNotNull { it.noteId }.toHashSet()
            // An old row is dropped only if its noteId appears in the new data; old rows with a
            // null noteId are always kept.
            val filteredInitData =
                newInitData.filterNot { dto -> dto.noteId != null && dto.noteId in networkNoteIds }

            val cacheDataList = ArrayList<NotesDto>()

            // New data goes first, so without a sort it sits above the retained old rows.
            cacheDataList.addAll(lists)
            cacheDataList.addAll(filteredInitData)

            if (sortType == 1) {
                // For example, createTimeInterval values 100, null and 300 end up ordered 300,
                // 100, null.
                cacheDataList.sortWith(CreateTimeComparator())
            }

            val filterDataList = ArrayList<NotesDto>()
            filterDataList.addAll(cacheDataList)

            // The merged result replaces the backing list wholesale, which is why a full refresh
            // follows.
            items.clear()
            items.addAll(filterDataList)

            notifyDataSetChanged()
        }

    }


    fun getVisibleItems(startPosition: Int, endPosition: Int): List<NotesDto> {
        // An inverted or negative range yields an empty list, and endPosition is clamped to the
        // last index; for example, with 5 items, (3, 10) returns the notes at 3 and 4.
        if (startPosition < 0 || endPosition < startPosition || items.isEmpty()) {
            return emptyList()
        }
        val safeStart = startPosition.coerceAtLeast(0)
        val safeEnd = endPosition.coerceAtMost(items.lastIndex)
        // toList copies the slice, so the caller's list does not change when the adapter mutates
        // later.
        return items.subList(safeStart, safeEnd + 1).toList()
    }

    /**
     * 根据 noteId 删除条目。
     */
    fun deleteItem(noteId: Int) {
        // Only the first note with this noteId is removed.
        val index = items.indexOfFirst { it.noteId == noteId }

        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
            // Rows after the removed one move up, so they are rebound to refresh the positions
            // their listeners captured.
            notifyItemRangeChanged(index, items.size)

        }
    }

    fun deleteItemByDetailUuid(uuid: String) {
        // Matches the note's own uuid; deleteItemByDraftUuid matches the uuid of its draft
        // instead.
        val index = items.indexOfFirst { uuid == it.uuid }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
            notifyItemRangeChanged(index, items.size)

        }
    }

    /**
     * 根据 draft uuid 删除条目。
     */
    fun deleteItemByDraftUuid(uuid: String) {
        val index = items.indexOfFirst { uuid == it.draftsBean?.uuid }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
            notifyItemRangeChanged(index, items.size)
        }
    }

    fun updatePlayStatus(filePath: String, playStatus: Boolean) {
        // Only a start of playback with a non-empty path triggers a refresh; a stop signal is
        // ignored.
        if (!playStatus || filePath.isEmpty()) return

        // The row is found by comparing the path with the note's audioUrl.
        val index = items.indexOfFirst { filePath == it.audioUrl }
        AppLog.w(logTag, "updatePlayStatus-index:$index,$playStatus,$filePath")
        notifyItemChanged(index, playStatusPayload)
    }

    override fun getItemId(position: Int): Long {
        // Notes straight from the backend have no database id (0): they go by their note id.
        val dto = items[position]
        // When both ids are missing, the fallback is offset by position, so that row's id changes
        // whenever it moves; for example, noteId 42 with database id 0 gives -42.
        return if (dto.id != 0L) dto.id else dto.noteId?.let { -it.toLong() } ?: (Long.MIN_VALUE + position)
    }

    override fun getItemViewType(position: Int): Int {
        val dto = items[position]
        // Status 0 selects the media layout and 2 selects the retry layout; everything else,
        // including -999, uses the text layout.
        return when (dto.status) {
            0 -> viewTypeMedia
            2 -> viewTypeRetry
            else -> viewTypeText
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val note = items[position]
        // Copied out before the branches so the decryption coroutine can log them.
        val noteId = note.noteId
        val sourceId = note.sourceId
        AppLog.w(logTag, "onBindViewHolder-position:$position,id:${note.id},sourceId:${note.sourceId}")
        val ctx = context

        if (holder is TextNoteViewHolder) {
            val note = items[position]

            // Debug builds show the sourceId on the row; other builds clear and hide it, so a
            // recycled view keeps no stale id.
            if (BuildEnv.isDebugFlavor()) {
                holder.binding.tvId.visible()
                holder.binding.tvId.text = note.sourceId
            } else {
                holder.binding.tvId.text = ""
                holder.binding.tvId.gone()
            }

            val status = note.status
            // Status -999 still uses the text layout, but also shows the pending-upload marker.
            if (status == -999) {
                holder.binding.ivPendingUpload.visible()
            } else {
                holder.binding.ivPendingUpload.gone()
            }

            // sortType 1 shows the creation time and any other value shows the update time,
            // matching the order the list is sorted by.
            if (sortType == 1) {
                holder.binding.tvTime.text = note.createTime ?: ""
            } else {
                holder.binding.tvTime.text = note.updateTime ?: ""
            }
            holder.binding.ivNoteType.setImageResource(getNoteTypeIcon(note))

            val title = StringUtils.removeWhitespaceChars(note.title)
            holder.binding.tvTitle.text = title

            // Once decrypted, empty content falls back to the default content and default title;
            // non-empty content with an empty title uses the content, whitespace removed, as the
            // title.
            if (note.isDecrypted) {
                holder.binding.tvContent.text = note.contentPlainText
                if (holder.binding.tvContent.text.toString().isEmpty()) {
                    holder.binding.tvContent.text = ctx.getString(R.string.note_content_default)
                    if (holder.binding.tvTitle.text.toString().isEmpty()) {
                        holder.binding.tvTitle.text = ctx.getString(R.string.note_title_default)
                    }
                } else {
                    if (holder.binding.tvTitle.text.toString().isEmpty()) {
                        holder.binding.tvTitle.text = StringUtils.removeWhitespaceChars(note.contentPlainText)
                    }
                }
            } else {
                // The content is cleared first so a recycled view does not show the previous
                // note's text while decryption runs on the IO dispatcher.
                holder.binding.tvContent.text = ""
                lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    val decryptSuccess = note.decryptDataIfNeeded()
                    if (decryptSuccess == false) {
                        AppLog.w(logTag, "decryptDataIfNeeded:$noteId,$sourceId")
                    } else { //解密成功，更新界面。
                        withContext(Dispatchers.Main.immediate) {
                            // On success the row is rebound at its current position and takes the
                            // decrypted branch above.
                            notifyItemChanged(holder.bindingAdapterPosition)
                        }
                    }
                }
            }

            //图片类型显示缩略图
            if (note.noteType == 2) {
                holder.binding.ivIcon.visible()
                // For picture notes, extra.source is decrypted with the stored key into a file
                // path; a null result becomes an empty string.
                val audioFilePath = AesCtrCipher.decryptWithNoteEncryptionKey(
                    note.extra?.source,
                    EncryptKeyStore.encryptKey
                )?.let { String(it, Charsets.UTF_8) } ?: ""

                if (audioFilePath?.isNotEmpty() == true) {
                    ImageUtil.loadImage(
                        lifecycleOwner,
                        ctx,
                        holder.binding.ivIcon,
                        note.noteId ?: 0,
                        audioFilePath,
                        note.plaintextPath
                    )
                } else {
                    val draftPath = note.draftsBean?.oriFilePath ?: ""
                    AppLog.w(logTag, "onBindPicViewHolder:$draftPath")
                    // With no decrypted path, the draft's original file is loaded instead; an
                    // empty or missing path makes Glide show the grey error drawable.
                    Glide.with(ctx).load(File(note.draftsBean?.oriFilePath ?: ""))
                        .placeholder(R.drawable.bg_rounded_10dp_grey_04)
                        .error(R.drawable.bg_rounded_10dp_grey_04)
                        .into(holder.binding.ivIcon)

                }
            } else {
                holder.binding.ivIcon.gone()
            }


            // position is captured at bind time. The insert and delete methods notify the following rows so
            // this value stays current.
            holder.binding.root.setOnSingleClickListener { listener?.onItemClick(position, note) }
            // Returning true consumes the long press, so the single-click listener does not fire
            // as well.
            holder.binding.root.setOnLongClickListener {
                listener?.onItemLongClick(position, holder.itemView, note)
                true
            }


        } else if (holder is RetryViewHolder) {
            val note = items[position]

            if (BuildEnv.isDebugFlavor()) {
                holder.binding.tvId.visible()
                holder.binding.tvId.text = note.sourceId
            } else {
                holder.binding.tvId.text = ""
                holder.binding.tvId.gone()
            }

            if (sortType == 1) {
                holder.binding.tvTime.text = note.createTime ?: ""
            } else {
                holder.binding.tvTime.text = note.updateTime ?: ""
            }
            holder.binding.ivNoteType.setImageResource(getNoteTypeIcon(note))

            //图片类型显示缩略图
            if (note.noteType == 2) {
                holder.binding.ivIcon.visible()
                val audioFilePath = AesCtrCipher.decryptWithNoteEncryptionKey(
                    note.extra?.source,
                    EncryptKeyStore.encryptKey
                )?.let { String(it, Charsets.UTF_8) } ?: ""

                if (audioFilePath?.isNotEmpty() == true) {
                    ImageUtil.loadImage(
                        lifecycleOwner,
                        ctx,
                        holder.binding.ivIcon,
                        note.noteId ?: 0,
                        audioFilePath,
                        note.plaintextPath
                    )
                } else {
                    val draftPath = note.draftsBean?.oriFilePath ?: ""
                    AppLog.w(logTag, "onBindPicViewHolder:$draftPath")
                    Glide.with(ctx).load(File(note.draftsBean?.oriFilePath ?: ""))
                        .placeholder(R.drawable.bg_rounded_10dp_grey_04)
                        .error(R.drawable.bg_rounded_10dp_grey_04)
                        .into(holder.binding.ivIcon)
                }
            } else {
                holder.binding.ivIcon.gone()
            }

            // Only the retry button reports onRetryClick; a tap elsewhere on the row goes to
            // onItemClick.
            holder.binding.tvRetry.setOnSingleClickListener { listener?.onRetryClick(position, note) }
            holder.binding.root.setOnLongClickListener {
                listener?.onItemLongClick(position, holder.itemView, note)
                true
            }

            holder.binding.root.setOnSingleClickListener { listener?.onItemClick(position, note) }

        } else if (holder is MediaNoteViewHolder) {

            val note = items[position]
            if (BuildEnv.isDebugFlavor()) {
                holder.binding.tvId.visible()
                holder.binding.tvId.text = note.sourceId
            } else {
                holder.binding.tvId.text = ""
                holder.binding.tvId.gone()
            }

            if (sortType == 1) {
                holder.binding.tvTime.text = note.createTime ?: ""
            } else {
                holder.binding.tvTime.text = note.updateTime ?: ""
            }

            //图片类型显示缩略图
            if (note.noteType == 2) {
                holder.binding.ivIcon.visible()
                val audioFilePath = AesCtrCipher.decryptWithNoteEncryptionKey(
                    note.extra?.source,
                    EncryptKeyStore.encryptKey
                )?.let { String(it, Charsets.UTF_8) } ?: ""

                if (audioFilePath?.isNotEmpty() == true) {
                    ImageUtil.loadImage(
                        lifecycleOwner,
                        ctx,
                        holder.binding.ivIcon,
                        note.noteId ?: 0,
                        audioFilePath,
                        note.plaintextPath
                    )
                } else {

                    val oriPath = note.draftsBean?.oriFilePath ?: ""
                    AppLog.w(logTag, "onBindPicViewHolder:$oriPath")

                    Glide.with(ctx).load(File(note.draftsBean?.oriFilePath ?: ""))
                        .placeholder(R.drawable.bg_rounded_10dp_grey_04)
                        .error(R.drawable.bg_rounded_10dp_grey_04)
                        .into(holder.binding.ivIcon)
                }
            } else {
                holder.binding.ivIcon.gone()
            }


            holder.binding.ivNoteType.setImageResource(getNoteTypeIcon(note))

            holder.binding.root.setOnSingleClickListener { listener?.onItemClick(position, note) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        AppLog.w(logTag, "onCreateViewHolder:")
        return when (viewType) {
            viewTypeRetry -> {
                // Inflated with attachToRoot false because RecyclerView attaches the row view
                // itself.
                val binding = ItemNotesFailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RetryViewHolder(binding)
            }

            viewTypeMedia -> {
                val binding = ItemNotesGenerateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MediaNoteViewHolder(binding)
            }

            else -> {
                val binding = ItemNotesCompleteV3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                TextNoteViewHolder(binding)
            }
        }
    }


    /**
     * 初始数据刷新
     */
    fun setData(list: List<NotesDto?>?, sortType: Int) {
        AppLog.w(logTag, "setData:${list?.size}")
        // Stored before the rows are rebuilt, so binding and later refreshes use the new sort
        // mode.
        this.sortType = sortType
        items.clear()
        addData(list)
        // addData returns early on empty input, so this notification is what shows an empty list.
        if (list.isNullOrEmpty()) notifyDataSetChanged()
    }


    /**
     * 根据 noteId 更新条目状态。无对应条目时静默跳过，绝不创建缓存条目。
     */
    fun updateStatus(noteId: Int, status: Int) {
        val index = items.indexOfFirst { it.noteId == noteId }
        AppLog.w(logTag, "updateStatus:$noteId,$status,$index")
        // Only a real status change edits the note in place and rebinds it, which may switch it to
        // another layout.
        if (index != -1 && items[index].status != status) {
            items[index].status = status
            notifyItemChanged(index)
        }
    }


    /**
     * 根据位置更新条目状态。无对应条目时静默跳过，绝不创建缓存条目。
     */
    fun updateStatusByPosition(position: Int, status: Int) {
        AppLog.w(logTag, "onRetryClick-updateStatusByPosition-$position,${status},${items.getOrNull(position)?.status}")
        // The position is used directly as the index into the list.
        val index = position
        if (index != -1 && items[index].status != status) {
            items[index].status = status
            notifyItemChanged(index)
            AppLog.w(logTag, "onRetryClick-updateStatusByPosition-$position,${status}-suucess")
        }
    }


    /**
     * 根据 sourceId 更新条目状态。无对应条目时静默跳过，绝不创建缓存条目。
     */
    fun updateStatusBySourceId(sourceId: String, status: Int) {
        // Matches on sourceId, for callers that have no noteId.
        val index = items.indexOfFirst { sourceId == it.sourceId }
        if (index != -1 && items[index].status != status) {
            items[index].status = status
            notifyItemChanged(index)
        }
    }


    /**
     * 根据 noteId 替换已存在的条目；找不到则不做处理。
     */
    fun insertOrUpdateItem(noteId: Int, dto: NotesDto?) {
        dto ?: return
        // Only replaces a note that is already present; a missing noteId leaves the list
        // unchanged.
        val index = items.indexOfFirst { it.noteId == noteId }
        if (index != -1) {
            items[index] = dto
            notifyItemChanged(index)
        }
    }


    /**
     * 根据 NotesDto 插入或更新条目。
     * 优先按 draft uuid 匹配，找不到回退到按 noteId 匹配。
     * 找不到则插入到第一个 noteType 为 -999 的条目之后，其次是第一个 noteType 为 -888 的条目之后；都没有则插到首位。
     */
    fun insertOrUpdateItem(dto: NotesDto) {
        var index = items.indexOfFirst {
            (dto.draftsBean != null && dto.draftsBean?.uuid == it.draftsBean?.uuid) ||

                    ((dto.noteId != null && dto.noteId != 0) && dto.noteId == it.noteId)      // 否则按 noteId 匹配
        }

        // For example, with -999 rows at 0 and 1 the new note goes in at 1; with no -999 row and a
        // -888 row at 2 it goes in at 3.
        if (index == -1) {
            var topGenerate = items.indexOfFirst { it.noteType == -999 }
            AppLog.w(logTag, "insertOrUpdateItem -BF-${items.size}")
            var indexFail = items.indexOfFirst { it.noteType == -888 }
            var indexByPositionLine = if (topGenerate != -1) {
                topGenerate + 1
            } else if (indexFail != -1) {
                indexFail + 1
            } else {
                0
            }
            items.add(indexByPositionLine, dto)

            AppLog.w(logTag, "insertOrUpdateItem -AF-${items.size}")
        } else {
            items[index] = dto
        }
        // Insertion shifts rows and replacement may change a row's layout, so all rows are
        // rebound.
        notifyDataSetChanged()
    }

    private class CreateTimeComparator : Comparator<NotesDto> {
        override fun compare(o1: NotesDto, o2: NotesDto): Int {
            // A missing createTimeInterval counts as Int.MIN_VALUE, so such notes sort after every
            // dated one.
            val cur = o1.createTimeInterval ?: Int.MIN_VALUE
            val last = o2.createTimeInterval ?: Int.MIN_VALUE
            // The arguments are compared in reverse, which gives descending order, newest first.
            return last.compareTo(cur)
        }
    }

    companion object {
        /**
         * 根据 [NotesDto.noteType] 返回对应的图标 drawable。
         */
        fun getNoteTypeIcon(dto: NotesDto): Int {
            // Shared by all three bind branches; being in the companion, it can be called without
            // an adapter instance.
            val icon = when (dto.noteType) {
                2 -> R.drawable.icon_note_type_pic
                1 -> R.drawable.icon_note_type_record
                3 -> R.drawable.icon_note_type_link
                else -> R.drawable.icon_note_type_text // 其他类型兜底
            }
            return icon
        }
    }

    /** 笔记条目点击/长按/重试回调。 */
    interface NoteItemListener {
        /**
         * position is the adapter position captured when the row was last bound.
         */
        fun onItemClick(position: Int, dto: NotesDto)
        fun onItemLongClick(position: Int, view: View, dto: NotesDto)
        fun onRetryClick(position: Int, dto: NotesDto)
    }

    /**
     * Each holder keeps its generated binding so onBindViewHolder can reach the row's views
     * directly.
     */
    inner class TextNoteViewHolder(val binding: ItemNotesCompleteV3Binding) :
        RecyclerView.ViewHolder(binding.root)

    inner class RetryViewHolder(val binding: ItemNotesFailBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class MediaNoteViewHolder(val binding: ItemNotesGenerateBinding) :
        RecyclerView.ViewHolder(binding.root)

    private object DeletedNotePredicate : (NotesDto?) -> Boolean {
        /**
         * Only deleted == 1 counts as deleted; a null note is not treated as deleted.
         */
        override fun invoke(note: NotesDto?): Boolean = note?.deleted == 1
    }
}
