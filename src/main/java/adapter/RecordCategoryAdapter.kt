/*
 * Holds RecordCategoryBean items for a RecyclerView and inflates each row from the template
 * preview binding. The item count follows the number of stored beans.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TemplatePreviewBinding
import com.valmevio.notes.bean.RecordCategoryBean

class RecordCategoryAdapter : RecyclerView.Adapter<RecordCategoryAdapter.RecordCategoryViewHolder>() {

    private val items = ArrayList<RecordCategoryBean>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecordCategoryViewHolder, position: Int) {

    }

    /**
     * A null list leaves the items unchanged. Null entries inside the list are dropped, so passing
     * [a, null, b] adds two items to those already stored.
     */
    fun setData(list: List<RecordCategoryBean>?) {
        list?.filterNotNullTo(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordCategoryViewHolder {
        val binding = TemplatePreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecordCategoryViewHolder(binding)
    }

    class RecordCategoryViewHolder(val binding: TemplatePreviewBinding) : RecyclerView.ViewHolder(binding.root)
}
