/*
 * Each GuidePageItem becomes one full page view, and binding copies the item's background, icon
 * and texts into the holder's cached views. Only a page whose item has isLastPage set reacts to a
 * tap: it launches the home screen from the hosting activity and then finishes that activity.
 */
package adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.setOnSingleClickListener
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.GuidePageItem
import com.valmevio.notes.ui.HomeV3Activity

/**
 * Pages of GuidePageActivity: background, icon, title and subtitle of each GuidePageItem; a tap on
 * the last page opens the home screen and closes the guide.
 */
class GuideAdapter(private val activity: Activity, private val pages: List<GuidePageItem>) :
    RecyclerView.Adapter<GuideAdapter.GuideViewHolder>() {

    override fun getItemCount(): Int = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideViewHolder =
        GuideViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_guide_page, parent, false))

    override fun onBindViewHolder(holder: GuideViewHolder, position: Int) {
        val page = pages[position]
        holder.itemView.setBackgroundResource(page.backgroundResId)
        holder.ivIcon.setImageResource(page.iconResId)
        holder.tvTitle.text = page.title
        holder.tvSubtitle.text = page.subTitle
        // Every page gets a listener, but a tap does nothing unless this page's item is marked
        // isLastPage.
        holder.itemView.setOnSingleClickListener {
            if (page.isLastPage) {
                HomeV3Activity.start(activity)
                // Finishing after the start takes the guide off the back stack, so Back from the
                // home screen does not return here.
                activity.finish()
            }
        }
    }

    class GuideViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivIcon: ImageView = view.findViewById(R.id.iv_icon)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvSubtitle: TextView = view.findViewById(R.id.tv_subtitle)
    }
}
