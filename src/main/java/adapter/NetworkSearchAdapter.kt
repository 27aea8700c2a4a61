/*
 * Shows network search results in a RecyclerView, one row per bean with title, snippet, site name,
 * a one-based rank and a rounded site icon loaded by Glide. Callers replace the whole list through
 * setData, which drops null entries and redraws every row. Row taps pass the bound bean to the
 * onItemClickListener lambda. The private items list backs both getItemCount and onBindViewHolder,
 * and only setData changes it, always followed by a full notify.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.NetworkSearchItemBinding
import app.util.dpToPx
import app.util.setOnSingleClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.valmevio.notes.R
import com.valmevio.notes.bean.NetworkSearchBean

class NetworkSearchAdapter(
    val context: Context
) : RecyclerView.Adapter<NetworkSearchAdapter.NetworkSearchViewHolder>() {

    private val items = mutableListOf<NetworkSearchBean>()

    /**
     * Set by the caller after construction; while it is null, tapping a row does nothing.
     */
    var onItemClickListener: ((NetworkSearchBean) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<NetworkSearchBean>?) {
        items.clear()
        // A null list leaves the adapter empty, and null entries are skipped, so [a, null, b]
        // shows two rows.
        list?.filterNotNull()?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkSearchViewHolder {
        val binding = NetworkSearchItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return NetworkSearchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NetworkSearchViewHolder, position: Int) {
        val bean = items[position]
        val binding = holder.binding
        binding.tvTitle.text = bean.name
        binding.tvSubtitle.text = bean.snippet
        binding.tvWebsiteAddress.text = bean.siteName
        // The rank shown is one-based: the item at position 0 is shown as 1, position 4 as 5.
        binding.tvPosition.text = (position + 1).toString()
        // The corner radius is 4 dp converted to pixels; CenterCrop is listed before
        // RoundedCorners so the icon is cropped to the view first and then rounded.
        val radiusTransform = RoundedCorners(dpToPx(4))
        Glide.with(context)
            .load(bean.siteIcon)
            .placeholder(R.drawable.icon_chat__head_portrait_default)
            .error(R.drawable.icon_chat__head_portrait_default)
            .apply(
                RequestOptions()
                    .transform(CenterCrop(), radiusTransform)
            )
            .into(binding.ivIcon)

        // The listener is set again on every bind, so a recycled row reports the bean now bound to
        // it rather than an earlier one.
        binding.root.setOnSingleClickListener {
            onItemClickListener?.invoke(bean)
        }
    }

    override fun getItemCount(): Int = items.size

    class NetworkSearchViewHolder(val binding: NetworkSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
