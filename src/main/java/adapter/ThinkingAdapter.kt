/*
 * Lists the steps of a deep-thinking answer: thinking text rows, tool rows that show the host of a
 * link, and a closing done row. setData copies the non-null beans and appends a synthetic done
 * bean. getItemViewType maps each bean's type string to a view type, and onCreateViewHolder
 * inflates the matching binding for it. Binding fills the text and the top connector line for
 * thinking and tool rows, and also the host label and its click for tool rows. Done rows and
 * unknown types are left as inflated.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DeepThinkThinkingItemBinding
import app.binding.ItemDeepThinkDoneBinding
import app.binding.ItemDeepThinkSearchBinding
import app.util.ContextViewUtils
import com.valmevio.notes.bean.ThinkingBean
import com.valmevio.notes.ui.wudong.NetworkSearchDetailActvity

class ThinkingAdapter(val context: Context) : RecyclerView.Adapter<ThinkingAdapter.BaseViewHolder>() {

    class DoneViewHolder(val binding: ItemDeepThinkDoneBinding) : BaseViewHolder(binding.root)

    class ToolViewHolder(val binding: ItemDeepThinkSearchBinding) : BaseViewHolder(binding.root)

    class ThinkingViewHolder(val binding: DeepThinkThinkingItemBinding) : BaseViewHolder(binding.root)

    open class BaseViewHolder(val root: View) : RecyclerView.ViewHolder(root)

    /**
     * View type codes. 0 is kept for type strings that match none of these.
     */
    private val typeThinking = 1
    private val typeTool = 2
    private val typeDone = 3

    private val items = ArrayList<ThinkingBean>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Matching is exact and case-sensitive. A null or unknown type string falls through to 0.
        when (items[position].type) {
            "thinking" -> return typeThinking
            "tool" -> return typeTool
            "done" -> return typeDone
        }

        return 0
    }

    /**
     * Null or empty input leaves no rows at all, not even the done row. Otherwise, two non-null
     * beans become three rows, the last one of type done.
     */
    fun setData(data: List<ThinkingBean?>?) {
        val d = items
        d.clear()
        data?.filterNotNull()?.forEach {
            d.add(it)
        }
        if (d.isNotEmpty()) {
            d.add(ThinkingBean(type = "done"))
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean = items[position]
        when (holder) {
            is ThinkingViewHolder -> {
                holder.binding.tvContent.setText(bean.message)
                // The first row hides its top connector line and every later row shows it, so each
                // bind sets it explicitly on recycled views.
                if (position == 0) {
                    ContextViewUtils.gone(holder.binding.vTopLine)
                } else {
                    ContextViewUtils.visible(holder.binding.vTopLine)
                }
            }

            is ToolViewHolder -> {
                holder.binding.tvContent.setText(bean.message)
                val url = bean.url
                // The host is the url without a leading http or https scheme, which is removed in
                // any letter case, cut at the first colon, slash or question mark. For example,
                // host:80/path?q becomes host. A null or empty url leaves the host empty.
                var host = ""
                if (url != null && url.isNotEmpty()) {
                    val regex = "^https?://".toRegex(RegexOption.IGNORE_CASE)
                    val cleaned = regex.replace(url, "")
                    host = cleaned.split(Regex("[:/?]"))[0]
                }

                holder.binding.tvWebUrl.text = host
                if (position == 0) {
                    ContextViewUtils.gone(holder.binding.vTopLine)
                } else {
                    ContextViewUtils.visible(holder.binding.vTopLine)
                }
                // The label is shown only when a host was found.
                if (holder.binding.tvWebUrl.text.toString().isNotEmpty()) {
                    ContextViewUtils.visible(holder.binding.tvWebUrl)
                } else {
                    ContextViewUtils.gone(holder.binding.tvWebUrl)
                }
                // The click opens the full url rather than the host, with name or an empty string.
                // It does nothing if url is null at click time.
                ContextViewUtils.setOnSingleClickListener(holder.binding.tvWebUrl) {
                    val url = bean.url ?: return@setOnSingleClickListener
                    NetworkSearchDetailActvity.start(context, url, bean.name ?: "")
                }
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // Any other view type, including 0, gets a bare View that onBindViewHolder never fills,
        // just like DoneViewHolder.
        if (viewType == typeThinking) {
            val binding = DeepThinkThinkingItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            val holder = ThinkingViewHolder(
                binding
            )

            return holder
        } else if (viewType == typeTool) {
            val binding = ItemDeepThinkSearchBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            val holder = ToolViewHolder(
                binding
            )

            return holder
        } else if (viewType == typeDone) {
            val binding = ItemDeepThinkDoneBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            val holder = DoneViewHolder(
                binding
            )

            return holder
        } else {
            return BaseViewHolder(View(parent.context))
        }
    }
}
