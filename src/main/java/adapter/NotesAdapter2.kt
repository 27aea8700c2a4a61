/*
 * Backs a RecyclerView list of notes with sticky-header support, keeping one mutable list, items,
 * that every method reads or edits before notifying the adapter. setData lays out two marker rows
 * first: a to-do row (noteType -777) and a sort/filter header (noteType -999), followed by the
 * notes. getItemViewType picks a layout from the marker type or the note's status, and
 * onBindViewHolder fills it, decrypting text on an IO coroutine when it is not yet decrypted.
 * setData, addRefreshData, addData, addLocalData and insertOrUpdateItem feed the list, while the
 * delete and status methods find rows by noteId, uuid, sourceId or position.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHomeFilterBinding
import app.binding.ItemHomeTodoItemBinding
import app.binding.ItemNotesCompleteV3Binding
import app.binding.ItemNotesFailBinding
import app.binding.ItemNotesGenerateBinding
import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import app.notes.config.NoteOperateConfig
import app.util.ContextViewUtils
import com.bumptech.glide.Glide
import com.valmevio.notes.R
import com.valmevio.notes.bean.HeaderItem
import com.valmevio.notes.bean.HomeTodoItem
import com.valmevio.notes.bean.notes.NotesDto
import com.valmevio.notes.bean.notes.OperateBean
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.webbridge.AppLog
import app.webbridge.BuildEnv
import app.webbridge.ImageUtil
import app.webbridge.NoteTypeManager
import app.webbridge.SpanTextBuilder
import app.webbridge.StringUtils

/**
 * Adapter over items; sortType decides whether rows show createTime (1) or updateTime (any other
 * value) and whether addRefreshData sorts.
 */
open class NotesAdapter2(
	val lifecycleOwner: LifecycleOwner,
	val context: Context,
	var sortType: Int
) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderHandler<NotesDto> {

	/**
	 * Payload passed with notifyItemChanged by updatePlayStatus, so a bind can tell a play-state
	 * refresh from a full change.
	 */
	private val PLAY_STATUS_KEY = "play_status"
	/**
	 * Single source of truth for rows; marker rows and notes share it, so positions here equal
	 * adapter positions.
	 */
	private val items = ArrayList<NotesDto>()
	var listener: NoteItemListener? = null
	private val LOG_TAG = "ZT5-NotesAdapter"

	/**
	 * Negative view types belong to marker rows and positive ones to notes; getItemViewType maps
	 * noteType and status onto these.
	 */
	private val VIEW_TYPE_HEADER = -1
	private val VIEW_TYPE_TODO_LIST = -2
	private val VIEW_TYPE_NOTE = 1
	private val VIEW_TYPE_RETRY = 2
	private val VIEW_TYPE_COMPACT = 3


	init {
		// Stable ids let RecyclerView keep views across notifyDataSetChanged, so getItemId must
		// give each row its own value.
		setHasStableIds(true)
	}
	/**
	 * Upserts by noteId: a note whose noteId is already present replaces that row in place, and
	 * any other note is appended at the end.
	 */
	public fun addData(list: List<NotesDto>?) {
		if (list.isNullOrEmpty()) return
		val filter = list.filterNotNull().filter {
			//忽略已删除的数据
			it.deleted != 1
		}
		// Built once from the current rows; with duplicate noteIds the last index wins, e.g.
		// [A(5), B(5)] maps 5 to 1.
		val idToPositionMap = items.withIndex().associate {
			it.value.noteId to it.index
		}
		filter.forEach {
			if (it.noteId != null && idToPositionMap.containsKey(it.noteId)) {
				items[idToPositionMap[it.noteId]!!] = it
			} else {
				items.add(it)
			}
		}

		// Whole-list refresh, since rows may both change and be appended in one call.
		notifyDataSetChanged()
	}

	/**
	 * Matches on a non-zero noteId or a non-empty uuid; a match is replaced in place, otherwise
	 * the note goes to index 0, ahead of any marker rows.
	 */
	public fun addLocalData(dto: NotesDto?) {
		if (dto == null) return

		val position = items.indexOfFirst {
			(dto.noteId != null && dto.noteId != 0 && it.noteId == dto.noteId) ||
					(!dto.uuid.isNullOrEmpty() && dto.uuid == it.uuid)
		}
		if (position != -1) {
			items[position] = dto
			notifyItemChanged(position)
		} else {
			items.add(0, dto)
			notifyItemInserted(0)
		}
	}

	//获取列表数据
	override fun getAdapterData(): List<NotesDto> {
		return items
	}
	/**
	 * Refresh merge: incoming notes go first, then cached notes whose noteId is not in the
	 * incoming batch. For example, with cached [A(1), B(2)] and incoming [B'(2), C(3)], the result
	 * is [B', C, A] before any sort. Cached to-do and header rows stay at the top, and cached rows
	 * of noteType -888 are not carried over.
	 */
	public fun addRefreshData(list: List<NotesDto>?) {
		// An empty or null batch leaves the list untouched rather than clearing it.
		if (list.isNullOrEmpty()) return
		// DeletedNoteFilter returns false for null, so nulls survive filterNot and are dropped by
		// filterNotNull.
		val filter = list.asSequence().filterNot(DeletedNoteFilter).filterNotNull().toList()
		//无数据，直接赋值
		if (items.isEmpty()) {
			// First load goes through setData, which also creates the to-do and header marker
			// rows.
			setData(filter, sortType)
			return
		}
		// Marker rows are kept in their cached order and re-added ahead of the notes, so sorting
		// never moves them.
		val markerRows = items.filter { it?.noteType == -777 || it?.noteType == -999 }
		//缓存的数据
		val oldAdapterCacheList = items.filterNot {
			(it?.noteType != null && it.noteType == -999) ||
					(it?.noteType != null && it.noteType == -888) ||
					(it?.noteType != null && it.noteType == -777)
		}
		// Cached notes with these noteIds are superseded by the incoming batch; cached notes
		// without a noteId are always kept.
		val wantDeleteItems =
			filter.mapNotNull { it.noteId }.toHashSet() //等数更新后需要删除的缓存数据
		val filterOldList = oldAdapterCacheList.filter {
			it.noteId == null || !wantDeleteItems.contains(it.noteId)
		}
		val newList = ArrayList<NotesDto>()
		newList.addAll(filter)
		newList.addAll(filterOldList)
		// Only the notes are sorted, newest createTimeInterval first; with any other sortType the
		// incoming-then-cached order stays.
		if (sortType == 1) {
			//根据时间排序 由大到小
			newList.sortWith(NoteCreateTimeComparator<NotesDto>())
		}

		val freshList = ArrayList<NotesDto>()
		freshList.addAll(markerRows)
		freshList.addAll(newList)
		items.clear()
		items.addAll(freshList)
		notifyDataSetChanged()
	}

	/**
	 * Removes the first note with this noteId; nothing happens when none matches.
	 */
	public fun deleteItem(noteId: Int) {
		val position = items.indexOfFirst { it.noteId != null && it.noteId == noteId }
		if (position != -1) {
			items.removeAt(position)
			notifyItemRemoved(position)
			// Rebinds every row after the removed one because click listeners capture the position
			// at bind time.
			notifyItemRangeChanged(position, items.size)
		}
	}

	/**
	 * Same removal as deleteItem, matched on the note's uuid.
	 */
	public fun deleteItemByDetailUuid(uuid: String) {
		val position = items.indexOfFirst { uuid == it.uuid }
		if (position != -1) {
			items.removeAt(position)
			notifyItemRemoved(position)
			notifyItemRangeChanged(position, items.size)
		}
	}

	/**
	 * Same removal, matched on the uuid of the note's draftsBean, which may be null and then never
	 * matches.
	 */
	public fun deleteItemByDraftUuid(uuid: String) {
		val position = items.indexOfFirst { uuid == it.draftsBean?.uuid }
		if (position != -1) {
			items.removeAt(position)
			notifyItemRemoved(position)
			notifyItemRangeChanged(position, items.size)
		}
	}

	/**
	 * Full replace: the two marker rows always come first, then the non-null notes, e.g. three
	 * notes give five rows.
	 */
	fun setData(list: List<NotesDto>?, sortType: Int) {
		AppLog.warn(LOG_TAG, "setData:" + list?.size)
		this.sortType = sortType
		val newItems = ArrayList<NotesDto>()
		newItems.add(HomeTodoItem(ArrayList()).apply { noteType = -777 })
		newItems.add(HeaderItem().apply { noteType = -999 })
		list?.filterNotNullTo(newItems)

		// The callback reads items as the old list, so the diff must run before items is cleared
		// below.
		val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
			override fun getOldListSize(): Int = items.size
			override fun getNewListSize(): Int = newItems.size

			override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
				val oldItem = items[oldItemPosition]
				val newItem = newItems[newItemPosition]
				return if (oldItem != null && newItem != null) {
					// Rows count as the same item when their database id matches; contents are
					// then compared with equals.
					oldItem.id == newItem.id
				} else {
					oldItem.javaClass == newItem.javaClass
				}
			}

			override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
				return items[oldItemPosition] == newItems[newItemPosition]
			}
		})

		items.clear()
		items.addAll(newItems)
		diffResult.dispatchUpdatesTo(this)
	}


	/**
	 * Changes the status of the first note with this noteId and rebinds it only when the value
	 * differs; a new status can switch its layout through getItemViewType.
	 */
	public fun updateStatus(id: Int, status: Int) {
		val position = items.indexOfFirst { it.noteId != null && it.noteId == id }
		if (position != -1) {
			if (items[position]?.status != status) {
				items[position].status = status
				notifyItemChanged(position)
			}
		}
	}

	/**
	 * Same as updateStatus but by adapter position; -1 is ignored.
	 */
	public fun updateStatusByPosition(position: Int, status: Int) {
		AppLog.warn(
			LOG_TAG,
			"onRetryClick-updateStatusByPosition-" + position + ","
					+ status + "," + items.getOrNull(position)?.status
		)
		if (position != -1) {
			if (items[position]?.status != status) {
				items[position].status = status
				notifyItemChanged(position)
				AppLog.warn(
					LOG_TAG,
					"onRetryClick-updateStatusByPosition-" + position + "," + status + "-suucess"
				)
			}
		}
	}

	/**
	 * Same status update, finding the row by sourceId.
	 */
	public fun updateStatusBySourceId(sourceId: String, status: Int) {
		val position = items.indexOfFirst { it.sourceId == sourceId }
		if (position != -1) {
			if (items[position]?.status != status) {
				items[position].status = status
				notifyItemChanged(position)
			}
		}
	}

	/**
	 * Returns a copy of the rows in the inclusive range, clamped to the list end, e.g. (2, 10) on
	 * five rows gives rows 2 to 4.
	 */
	public fun getVisibleItems(firstVisible: Int, lastVisible: Int): List<NotesDto> {
		if (firstVisible < 0 || lastVisible < firstVisible || items.isEmpty()) return emptyList()
		val start = firstVisible.coerceAtLeast(0)
		val end = lastVisible.coerceAtMost(items.lastIndex)
		return items.subList(start, end + 1).toList()
	}

	/**
	 * Matches by draft uuid or a non-zero noteId; a match is replaced in place, while a new note
	 * goes right below the -999 header, else below a -888 row, else at index 0.
	 */
	public fun insertOrUpdateItem(dto: NotesDto) {
		val position = items.indexOfFirst {
			(dto.draftsBean != null && dto.draftsBean!!.uuid == it.draftsBean?.uuid) ||
					(dto.noteId != null && dto.noteId != 0 && dto.noteId == it.noteId)
		}
		var insertIndex: Int
		if (position == -1) {
			val headerIndex = items.indexOfFirst {
				it?.noteType != null && it.noteType == -999
			}
			var headerIndexotherlist = items.indexOfFirst {
				it?.noteType != null && it.noteType == -888
			}
			insertIndex = 0
			if (headerIndex != -1) {
				insertIndex = headerIndex + 1
			} else if (headerIndexotherlist != -1) {
				insertIndex = headerIndexotherlist + 1
			}
			AppLog.warn(LOG_TAG, "insertOrUpdateItem -BF-" + items.size)
			items.add(insertIndex, dto)
			AppLog.warn(LOG_TAG, "insertOrUpdateItem -AF-" + items.size)
		} else {
			items[position] = dto
		}
		notifyDataSetChanged()
	}

	/**
	 * Replaces only an existing row with this noteId; an unknown noteId or a null dto changes
	 * nothing.
	 */
	public fun insertOrUpdateItem(noteId: Int, dto: NotesDto?) {
		if (dto == null) return
		val position = items.indexOfFirst { it.noteId != null && it.noteId == noteId }
		if (position != -1) {
			items[position] = dto
			notifyItemChanged(position)
		}
	}


	/**
	 * Acts only when playback starts and a path is given; the row is found by matching audioUrl
	 * exactly.
	 */
	public fun updatePlayStatus(filePath: String, isPlay: Boolean) {
		if (!isPlay || filePath.isEmpty()) return
		val position = items.indexOfFirst { it.audioUrl == filePath }
		AppLog.warn(LOG_TAG, "updatePlayStatus-index:" + position + "," + isPlay + "," + filePath)
		if (position != -1) {
			notifyItemChanged(position, PLAY_STATUS_KEY)
		}
	}


	override fun getItemCount(): Int {
		return items.size
	}

	override fun getItemId(position: Int): Long {
		// Notes straight from the backend and the marker rows have no database id (0): they go by
		// their note id, or their position.
		val dto = items[position]
		// For example, id 0 with noteId 42 gives -42, and id 0 with no noteId at position 1 gives
		// Long.MIN_VALUE + 1.
		return if (dto.id != 0L) dto.id else dto.noteId?.let { -it.toLong() } ?: (Long.MIN_VALUE + position)
	}

	/**
	 * Marker rows are chosen by noteType first; for notes, status 0 gives the compact layout, 2
	 * the retry layout, and any other status, including -999, the full note layout.
	 */
	override fun getItemViewType(position: Int): Int {
		if (items[position]?.noteType != null && items[position]?.noteType == -777) {
			return VIEW_TYPE_TODO_LIST
		}
		if (items[position]?.noteType != null && items[position]?.noteType == -999) {
			return VIEW_TYPE_HEADER
		}
		return when (items[position].status) {
			0 -> VIEW_TYPE_COMPACT
			2 -> VIEW_TYPE_RETRY
			else -> VIEW_TYPE_NOTE
		}
	}

	/**
	 * Inflates the binding matching the view type; unknown types fall back to the full note
	 * layout.
	 */
	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): RecyclerView.ViewHolder {
		AppLog.warn(LOG_TAG, "onCreateViewHolder:")
		return if (viewType == VIEW_TYPE_HEADER) {
			SortHeaderViewHolder(
				ItemHomeFilterBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
			)
		} else if (viewType == VIEW_TYPE_TODO_LIST) {
			TodoViewHolder(
				ItemHomeTodoItemBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
			)
		} else if (viewType == VIEW_TYPE_RETRY) {
			RetryViewHolder(
				ItemNotesFailBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
			)
		} else if (viewType == VIEW_TYPE_COMPACT) {
			CompactViewHolder(
				ItemNotesGenerateBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
			)
		} else {
			NoteViewHolder(
				ItemNotesCompleteV3Binding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
			)
		}
	}

	override fun onBindViewHolder(
		holder: RecyclerView.ViewHolder,
		position: Int
	) {
		val item = items[position]
		AppLog.warn(
			LOG_TAG,
			"onBindViewHolder-position:" + position + ",id:" + item.id + ",sourceId:" + item.sourceId + ",hold:" + holder
		)
		if (holder is SortHeaderViewHolder) {
			// A new type selector adapter is built on every header bind, preselecting the type
			// from NoteTypeManager and forwarding picks to noteTypeListener.
			val operateAdapter = OperateSelectAdapter(context)
			holder.binding.rvNoteType.layoutManager =
				LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
			holder.binding.rvNoteType.adapter = operateAdapter
			operateAdapter.setData(
				NoteOperateConfig.noteTypeList,
				NoteTypeManager.getNoteType().type
			)
			operateAdapter.listener = noteTypeListener
			ContextViewUtils.setOnSingleClickListener(holder.binding.ivSort, onSingleClick = SortClickListener(this))
		} else if (holder is TodoViewHolder) {
			holder.binding.tvTodoList.text = SpanTextBuilder()
				.addImageWithText(R.drawable.bg_line_3_15_pink, "评分")
				.addNewLine()
				.addImageWithText(R.drawable.bg_line_3_15_theme_01, "喜欢")
				.addNewLine()
				.build(context)
		} else if (holder is NoteViewHolder) {
			val item = items[position]
			if (BuildEnv.isDebugFlavor()) {
				ContextViewUtils.visible(holder.binding.tvId)
				holder.binding.tvId.text = item.sourceId
			} else {
				holder.binding.tvId.setText("")
				ContextViewUtils.gone(holder.binding.tvId)
			}
			// Status -999 still uses this layout and only adds the pending-upload badge.
			if (item?.status == -999) {
				ContextViewUtils.visible(holder.binding.ivPendingUpload)
			} else {
				ContextViewUtils.gone(holder.binding.ivPendingUpload)
			}
			if (sortType == 1) {
				holder.binding.tvTime.text = item.createTime ?: ""
			} else {
				holder.binding.tvTime.text = item.updateTime ?: ""
			}
			holder.binding.ivNoteType.setImageResource(getNoteTypeIcon(item))
			holder.binding.tvTitle.text = StringUtils.removeWhitespaceChars(item.title)
			// Decrypted notes fall back to default text: empty content shows the default content
			// and, if the title is empty too, the default title; otherwise an empty title is
			// filled from the content.
			if (item.isDecrypted) {
				holder.binding.tvContent.text = item.contentPlainText
				if (holder.binding.tvContent.text.toString().length == 0) {
					holder.binding.tvContent.text = context.getString(R.string.note_content_default)
					if (holder.binding.tvTitle.text.toString().isEmpty()) {
						holder.binding.tvTitle.text = context.getString(R.string.note_title_default)
					}
				} else {
					if (holder.binding.tvTitle.text.toString().isEmpty()) {
						holder.binding.tvTitle.text =
							StringUtils.removeWhitespaceChars(item.contentPlainText)
					}
				}
			} else {
				// Cleared first so a recycled view does not show another note's text while
				// decryptContent runs on the IO dispatcher.
				holder.binding.tvContent.text = ""
				//异步解密
				lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
					decryptContent(item, holder, this@NotesAdapter2)
				}
			}
			// Picture notes (noteType 2) decrypt extra.source with the stored key; non-empty text
			// is loaded through ImageUtil, otherwise Glide loads the draft's original file, with a
			// grey placeholder also used on error.
			if (item?.noteType != null && item?.noteType == 2) {
				ContextViewUtils.visible(holder.binding.ivIcon)
				val source = AesCtrCipher.decryptWithNoteEncryptionKey(
					item.extra?.source,
					EncryptKeyStore.getEncryptKey()
				)
				val sourceContent = if (source != null) String(source, Charsets.UTF_8) else null
				if (sourceContent != null && sourceContent.length > 0) {
					ImageUtil.loadImage(
						lifecycleOwner,
						context,
						holder.binding.ivIcon,
						item.noteId ?: 0,
						sourceContent,
						item.plaintextPath
					)
				} else {
					AppLog.warn(
						LOG_TAG,
						"onBindPicViewHolder:" + (item?.draftsBean?.oriFilePath ?: "")
					)
					Glide.with(context)
						.load(File(item?.draftsBean?.oriFilePath ?: ""))
						.placeholder(R.drawable.bg_rounded_10dp_grey_04)
						.error(R.drawable.bg_rounded_10dp_grey_04)
						.into(holder.binding.ivIcon)
				}
			} else {
				ContextViewUtils.gone(holder.binding.ivIcon)
			}
			// Listeners capture position and item at bind time, so later edits must rebind
			// affected rows to keep them current.
			ContextViewUtils.setOnSingleClickListener(
				holder.binding.root,
				onSingleClick = NotesV4ItemClick(this, position, item)
			)
			// The last argument differs per layout: 4 here, 3 for retry rows.
			holder.binding.root.setOnLongClickListener(
				ItemLongClickListener(
					this,
					position, holder, item, 4
				)
			)
		} else if (holder is RetryViewHolder) {
			val item = items[position]
			if (BuildEnv.isDebugFlavor()) {
				ContextViewUtils.visible(holder.binding.tvId)
				holder.binding.tvId.text = item.sourceId
			} else {
				holder.binding.tvId.setText("")
				ContextViewUtils.gone(holder.binding.tvId)
			}
			if (sortType == 1) {
				holder.binding.tvTime.text = item.createTime ?: ""
			} else {
				holder.binding.tvTime.text = item.updateTime ?: ""
			}
			holder.binding.ivNoteType.setImageResource(getNoteTypeIcon(item))
			if (item?.noteType != null && item?.noteType == 2) {
				ContextViewUtils.visible(holder.binding.ivIcon)
				val source = AesCtrCipher.decryptWithNoteEncryptionKey(
					item.extra?.source,
					EncryptKeyStore.getEncryptKey()
				)
				val sourceContent = if (source != null) String(source, Charsets.UTF_8) else null
				if (sourceContent != null && sourceContent.length > 0) {
					ImageUtil.loadImage(
						lifecycleOwner,
						context,
						holder.binding.ivIcon,
						item.noteId ?: 0,
						sourceContent,
						item.plaintextPath
					)
				} else {
					AppLog.warn(
						LOG_TAG,
						"onBindPicViewHolder:" + (item?.draftsBean?.oriFilePath ?: "")
					)
					Glide.with(context)
						.load(File(item?.draftsBean?.oriFilePath ?: ""))
						.placeholder(R.drawable.bg_rounded_10dp_grey_04)
						.error(R.drawable.bg_rounded_10dp_grey_04)
						.into(holder.binding.ivIcon)
				}
			} else {
				ContextViewUtils.gone(holder.binding.ivIcon)
			}
			// The retry button and the row itself get separate click handlers; the row also
			// handles long clicks.
			ContextViewUtils.setOnSingleClickListener(
				holder.binding.tvRetry,
				onSingleClick = NotesRetryClickHandler(this, position, item)
			)
			holder.binding.root.setOnLongClickListener(
				ItemLongClickListener(
					this,
					position, holder, item, 3
				)
			)
			ContextViewUtils.setOnSingleClickListener(
				holder.binding.root,
				onSingleClick = NotesItemClickListener(this, position, item)
			)
		} else if (holder is CompactViewHolder) {
			val item = items[position]
			if (BuildEnv.isDebugFlavor()) {
				ContextViewUtils.visible(holder.binding.tvId)
				holder.binding.tvId.text = item.sourceId
			} else {
				holder.binding.tvId.setText("")
				ContextViewUtils.gone(holder.binding.tvId)
			}
			if (sortType == 1) {
				holder.binding.tvTime.text = item.createTime ?: ""
			} else {
				holder.binding.tvTime.text = item.updateTime ?: ""
			}
			if (item?.noteType != null && item?.noteType == 2) {
				ContextViewUtils.visible(holder.binding.ivIcon)
				val source = AesCtrCipher.decryptWithNoteEncryptionKey(
					item.extra?.source,
					EncryptKeyStore.getEncryptKey()
				)
				val sourceContent = if (source != null) String(source, Charsets.UTF_8) else null
				if (sourceContent != null && sourceContent.length > 0) {
					ImageUtil.loadImage(
						lifecycleOwner,
						context,
						holder.binding.ivIcon,
						item.noteId ?: 0,
						sourceContent,
						item.plaintextPath
					)
				} else {
					AppLog.warn(
						LOG_TAG,
						"onBindPicViewHolder:" + (item?.draftsBean?.oriFilePath ?: "")
					)
					Glide.with(context)
						.load(File(item?.draftsBean?.oriFilePath ?: ""))
						.placeholder(R.drawable.bg_rounded_10dp_grey_04)
						.error(R.drawable.bg_rounded_10dp_grey_04)
						.into(holder.binding.ivIcon)
				}
			} else {
				ContextViewUtils.gone(holder.binding.ivIcon)
			}
			// Compact rows show time, icon and type, with an open listener but no long-click
			// handler.
			holder.binding.ivNoteType.setImageResource(getNoteTypeIcon(item))
			ContextViewUtils.setOnSingleClickListener(
				holder.binding.root,
				onSingleClick = NotesItemOpenListener(this, position, item)
			)
		}
	}

	inner class SortHeaderViewHolder(val binding: ItemHomeFilterBinding) :
		RecyclerView.ViewHolder(binding.root) {}

	inner class TodoViewHolder(val binding: ItemHomeTodoItemBinding) :
		RecyclerView.ViewHolder(binding.root) {}

	inner class NoteViewHolder(val binding: ItemNotesCompleteV3Binding) :
		RecyclerView.ViewHolder(binding.root)

	inner class RetryViewHolder(val binding: ItemNotesFailBinding) :
		RecyclerView.ViewHolder(binding.root) {
	}

	inner class CompactViewHolder(val binding: ItemNotesGenerateBinding) :
		RecyclerView.ViewHolder(binding.root)

	/**
	 * Orders by createTimeInterval, newest first, with a missing value counted as Int.MIN_VALUE so
	 * it sorts last, e.g. 5, 9, null becomes 9, 5, null.
	 */
	class NoteCreateTimeComparator<T> : Comparator<NotesDto> {
		override fun compare(o1: NotesDto?, o2: NotesDto?): Int {
			return compareValues(o2?.createTimeInterval ?: Int.MIN_VALUE, o1?.createTimeInterval ?: Int.MIN_VALUE)
		}
	}

	public interface NoteItemListener {
		fun onRetryClick(index: Int, dto: NotesDto?)
		fun onItemClick(index: Int, dto: NotesDto?)
		fun onItemLongClick(index: Int, view: View?, dto: NotesDto?)
	}


	/**
	 * Set on each header bind as the listener of the type selector adapter.
	 */
	var noteTypeListener: ((OperateBean) -> Unit)? = null

	var sortListener: (() -> Unit)? = null

	/**
	 * True only for a non-null note whose deleted flag is 1; used with filterNot in
	 * addRefreshData.
	 */
	object DeletedNoteFilter : (NotesDto?) -> Boolean {
		override fun invoke(dto: NotesDto?): Boolean {
			val hasDelete = dto != null && dto?.deleted == 1
			return hasDelete
		}
	}

	companion object {
		/**
		 * Maps noteType 1, 2 and 3 to their icons; any other value, including null, gets the text
		 * icon.
		 */
		fun getNoteTypeIcon(item: NotesDto): Int {
			return when (item.noteType) {
				1 -> R.drawable.icon_note_type_record
				2 -> R.drawable.icon_note_type_pic
				3 -> R.drawable.icon_note_type_link
				else -> R.drawable.icon_note_type_text
			}
		}
	}

}
