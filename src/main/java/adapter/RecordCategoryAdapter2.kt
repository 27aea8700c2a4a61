/*
 * Shows record categories as groups, each row holding a title and a nested list of templates, and
 * tracks one selected template across all groups. setData fills the groups and picks a selection;
 * setDataWithCache can skip that when the cache reports no change, and initWithCache restores
 * groups and selection from it. A selection change goes through applySelection, which calls
 * refreshItemById to post partial updates carrying an old/new id pair; the payload overload of
 * onBindViewHolder forwards that pair to the existing nested adapter instead of rebuilding it.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MeetingCategoryItemBinding
import com.valmevio.notes.bean.RecordCategoryBean
import com.valmevio.notes.bean.RecordCategoryGroupBean
import notes.cache.RecordCategoryCache
import adapter.CategoryAdapter as CategoryAdapter2
import app.webbridge.AppLog

class RecordCategoryAdapter2(val context: Context) :
    RecyclerView.Adapter<RecordCategoryAdapter2.RecordCategoryViewHolder>() {

    private val TAG = "ZT5-RecordCategoryV2Adapter"
    /**
     * Called with the selection after setData, which may be null, and with the chosen item after
     * each applySelection, even when it was already selected.
     */
    var selectListener: ((item: RecordCategoryBean?) -> Unit)? = null

    private val groups = ArrayList<RecordCategoryGroupBean>()
    private var selectedItem: RecordCategoryBean? = null

    // 缓存管理器
    private val cache = RecordCategoryCache()

    fun setData(
        bean: RecordCategoryGroupBean?,
        list: List<RecordCategoryGroupBean>?,
        e: RecordCategoryBean?
    ) {
        groups.clear()
        // The single group goes ahead of the list entries, so it sits at position 0 and supplies
        // the default selection.
        bean?.let { groups.add(it) }
        list?.filterNotNullTo(groups)

        selectedItem = e
        // Only the first group is checked: groups [A with null templates, B] give a null selection
        // even if B has templates.
        if (e == null) {
            selectedItem = this.groups.firstOrNull()?.templates?.firstOrNull()
        }

        // 调用选择监听器，传递更新后的selectedItem
        selectListener?.invoke(selectedItem)

        notifyDataSetChanged()
    }

    var selectItem: RecordCategoryBean?
        get() = selectedItem
        set(bean) {
            // Assigning null is ignored, so the selection can't be cleared here; a non-null value
            // also fires the listener via applySelection.
            bean?.let { applySelection(it) }
        }

    /**
     * 带缓存的数据设置方法
     * 检查数据是否有变化，有变化才进行全量刷新
     */
    fun setDataWithCache(
        bean: RecordCategoryGroupBean?,
        list: List<RecordCategoryGroupBean>?,
        e: RecordCategoryBean?,
        checkCache: Boolean = false
    ) {
        // 确定要使用的选中项
        val newSelectedItem = e ?: bean?.templates?.firstOrNull() ?: list?.firstOrNull()?.templates?.firstOrNull()

        // With checkCache false the cache is neither consulted nor updated, so it can hold older
        // data than what is shown.
        if (checkCache) {
            // 检查数据是否有变化
            val hasChanged = cache.hasDataChanged(bean, list, newSelectedItem)
            if (hasChanged) {
                AppLog.w(TAG, "数据有变化，进行全量刷新")
                setData(bean, list, newSelectedItem)
                // 保存到缓存
                cache.saveToCache(bean, list, newSelectedItem)
            } else {
                AppLog.w(TAG, "数据无变化，跳过刷新")
            }
        } else {
            // 直接刷新，不检查缓存
            setData(bean, list, newSelectedItem)
        }
    }

    /**
     * 从缓存初始化数据
     * @return true 如果成功从缓存加载了数据，false 如果缓存无效或不存在
     */
    fun initWithCache(): Boolean {
        val cacheData = cache.loadFromCache()
        if (cacheData != null) {
            // 使用缓存数据初始化高亮状态
            setData(null, cacheData.data, cacheData.selectedItem)
            AppLog.w(TAG, "使用缓存数据初始化成功")
            return true
        } else {
            AppLog.w(TAG, "无缓存数据可用")
            return false
        }
    }

    /**
     * 清除缓存数据
     */
    fun clearCache() {
        cache.clearCache()
    }

    fun refreshItemById(oldId: Int?, newId: Int?) {
        // A group with null templates yields null from any and is dropped by mapIndexedNotNull, so
        // only indexes of groups holding the id remain.
        val oldPositions = groups.mapIndexedNotNull { index, group ->
            group.templates?.any { it?.id == oldId }
                .takeIf { it == true }
                ?.let { index }
        }

        val newPositions = groups.mapIndexedNotNull { index, group ->
            group.templates?.any { it?.id == newId }
                .takeIf { it == true }
                ?.let { index }
        }
        AppLog.w(TAG, "refreshItemById oldParents=$oldPositions, newParents=$newPositions")

        if (oldPositions.isEmpty() && newPositions.isEmpty()) {
            AppLog.w(TAG, "⚠️ 未找到任何匹配项，跳过刷新")
            return
        }

        // 找出交集（同组）
        val commonParents = oldPositions.intersect(newPositions.toSet())


        // A group holding both ids is notified once, letting its payload handler update both
        // children in one pass.
        if (commonParents.isNotEmpty()) {
            for (p in commonParents) {
                notifyItemChanged(p, Pair(oldId, newId))
                AppLog.w(TAG, "✅ 同组刷新: position=$p")
            }

        }

        // 独立刷新两组（防止不同组）
        oldPositions.filter { it !in commonParents }.forEach {
            notifyItemChanged(it, Pair(oldId, newId))
            AppLog.w(TAG, "刷新旧选中项所在组: position=$it")
        }
        newPositions.filter { it !in commonParents }.forEach {
            notifyItemChanged(it, Pair(oldId, newId))
            AppLog.w(TAG, "刷新新选中项所在组: position=$it")
        }


    }

    fun applySelection(item: RecordCategoryBean) {
        // Read before selectedItem is replaced, since refreshItemById needs the old id to find the
        // group to clear.
        val oldSelectedItem = selectedItem?.id
        val newSelectedItem = item.id

        // 1. 更新数据
        if (selectedItem?.id != item.id) {
            selectedItem = item

            // 2. 刷新属性
            refreshItemById(oldSelectedItem, newSelectedItem)
        }

        // 3. 通知监听器
        selectListener?.invoke(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordCategoryViewHolder {
        val binding = MeetingCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecordCategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecordCategoryViewHolder, position: Int) {
        val bean = groups[position]
        holder.binding.tvTitle.text = bean.groupName

        // 使用动态计算的选中项ID来创建适配器
        val selectedId = selectedItem?.id
        // A fresh nested adapter is built on every full bind, seeded with the current selected id.
        val adapter = CategoryAdapter2(context, selectedId)
        holder.binding.rvItem.adapter = adapter
        adapter.setData(bean.templates)

        adapter.selectListener = { item ->
            applySelection(item)
        }
    }

    // 局部刷新时使用的payload方法
    override fun onBindViewHolder(
        holder: RecordCategoryViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read, though RecyclerView may merge several into this list.
        if (payloads.isNotEmpty()) {
            // 如果有payload，说明是局部刷新
            val change = payloads[0] as? Pair<*, *> ?: return
            // A missing old id, as on a first selection, falls back to a full bind.
            val oldSelectedId = change.first as? Int ?: run {
                onBindViewHolder(holder, position)
                return
            }
            val newSelectedId = change.second as Int

            // 刷新当前位置的项目（子列表）
            val categoryAdapter = holder.binding.rvItem.adapter as? CategoryAdapter2
            categoryAdapter?.refreshItemById(oldSelectedId, newSelectedId)
            // A result of -1 is treated as not found and no scroll happens.
            val childPosition = categoryAdapter?.indexOf(newSelectedId) ?: -1
            if (childPosition != -1) {
                holder.binding.rvItem.scrollToPosition(childPosition)
            }
            AppLog.w(TAG, "局部刷新第 $position 项子列表: old=$oldSelectedId, new=$newSelectedId")
        } else {
            // 无payload时，执行完整刷新
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount(): Int = groups.size

    class RecordCategoryViewHolder(val binding: MeetingCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)

}
