/*
 * Shows health reports as cards with a title, a date, a plain-text preview and a rounded
 * background image, and passes the tapped report to onItemClick. setData replaces the list with a
 * full refresh, while addData appends a batch and notifies only the inserted range.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHealthReportListBinding
import app.util.dpToPx
import app.util.setOnSingleClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.bracelet.HealthReportBean
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HealthReportAdapter(val context: Context, val onItemClick: (HealthReportBean) -> Unit) : RecyclerView.Adapter<HealthReportAdapter.ReportHolder>() {

    val items = mutableListOf<HealthReportBean>()

    fun setData(newList: List<HealthReportBean>) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    fun addData(newList: List<HealthReportBean>) {
        val oldSize = items.size
        items.addAll(newList)
        // Inserted rows start at the old size; e.g. 20 items plus 10 new ones notifies positions
        // 20 to 29.
        notifyItemRangeInserted(oldSize, newList.size)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ReportHolder, position: Int) {
        val data = items[position]
        
        // 设置标题
        holder.binding.tvTitle.text = data.title ?: ""
        
        // 设置时间
        data.createTime?.let { createTime ->
            val date = Date(createTime.toLong() * 1000)
            // createTime is taken as seconds and multiplied by 1000 for Date, then shown as month,
            // day and 24-hour time in the default locale.
            val dateFormat = SimpleDateFormat("M月d日 HH:mm", Locale.getDefault())
            holder.binding.tvTime.text = dateFormat.format(date)
        } ?: run {
            // Text is cleared explicitly so a recycled row does not keep a previous report's time.
            holder.binding.tvTime.text = ""
        }
        
        // 设置内容预览（去掉HTML标签）
        data.content?.let { content ->
            // 简单去除HTML标签
            val plainText = content.replace(Regex("<[^>]*>"), "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&")
                .trim()
            // 限制长度
            holder.binding.tvContent.text = plainText.take(100)
        } ?: run {
            // Cleared for the same reason. In the preview above, tags are stripped first and &amp;
            // is decoded last, so "&amp;lt;" ends as "&lt;" rather than "<"; the result is cut to
            // 100 characters.
            holder.binding.tvContent.text = ""
        }
        
        // 设置背景图片（圆角8dp）
        val transForm = RoundedCorners(dpToPx(8))
        // Center crop is applied before the 8dp rounded corners, so the corners are cut on the
        // cropped image; the same default image serves as both placeholder and error image.
        Glide.with(context)
            .load(data.backgroundImage)
            .placeholder(R.drawable.icon_chat__head_portrait_default)
            .error(R.drawable.icon_chat__head_portrait_default)
            .apply(RequestOptions().transform(CenterCrop(), transForm))
            .into(holder.binding.ivBackground)
        
        // 点击事件
        holder.itemView.setOnSingleClickListener {
            // The listener receives the report captured when this row was bound.
            onItemClick(data)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ReportHolder {
        val viewHolder = ItemHealthReportListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReportHolder(viewHolder)
    }

    inner class ReportHolder(view: ItemHealthReportListBinding) : RecyclerView.ViewHolder(view.root) {
        val binding = view
    }
}
