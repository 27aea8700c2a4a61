/*
 * Pairs a non-null list of category groups with an optional selected category.
 */
package notes.cache

import com.valmevio.notes.bean.RecordCategoryBean
import com.valmevio.notes.bean.RecordCategoryGroupBean

data class CategoryCacheResult(
    val data: List<RecordCategoryGroupBean>,
    val selectedItem: RecordCategoryBean?
)
