/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a sync prompt, an arrow icon and a
 * progress spinner. The layout calls onStateChanged as the drag moves between states, and each
 * branch sets the text and swaps the icon and spinner. onFinish then writes the success or failure
 * text. The label strings are public vars, so callers can replace them before a pull.
 */
package com.valmevio.notes.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.valmevio.notes.R
import app.util.gone
import app.util.visible

class MyHeaderView : SimpleComponent, RefreshHeader {

    private var titleTv: TextView? = null
    private var progressView: ProgressBar? = null
    private var ivIcon: ImageView? = null


    /**
     * Chains through the two-argument constructor to the three-argument one, which is the only
     * constructor that inflates the layout, so every path gets the child views.
     */
    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Inflating with this as root attaches view_refresh_header directly under the header, so
        // view is the header itself.
        val view = LayoutInflater.from(context).inflate(R.layout.view_refresh_header, this)
        titleTv = view.findViewById<TextView>(R.id.tv_header)
        progressView = view.findViewById<ProgressBar>(R.id.pb_progress)
        ivIcon = view.findViewById<ImageView>(R.id.iv_icon)

    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    var REFRESH_HEADER_DOWN_TO_TRFRESH = "下拉同步笔记 "

    var REFRESH_HEADER_DOWN_CANCEL = "  下拉取消  "

    var REFRESH_HEADER_RELEASE = "松开同步笔记 "

    var REFRESH_HEADER_LOADING = "笔记同步中..."

    var REFRESH_HEADER_FINISH = "  同步成功  "

    var REFRESH_HEADER_FAILED = "  同步失败  "

    override fun onFinish(
        layout: RefreshLayout,
        success: Boolean
    ): Int {
        if (success)  {
            titleTv?.text = REFRESH_HEADER_FINISH
            progressView?.visibility = GONE
        } else {
            titleTv?.text = REFRESH_HEADER_FAILED
            progressView?.visibility = GONE
        }
        super.onFinish(layout, success)
        // SmartRefreshLayout treats this return value as the delay in milliseconds it keeps the
        // header open, showing the result text, before closing it.
        return 500
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // States without a branch, such as None or the pull-up states, leave the views as they
        // were.
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                //进入下拉刷新状态
                titleTv!!.setText(REFRESH_HEADER_DOWN_TO_TRFRESH)
                progressView?.gone()
                ivIcon?.visible()
                ivIcon?.setImageResource(R.drawable.icon_down_arrow_circle_ct1_85)
            }

            RefreshState.PullDownCanceled -> {
                //下拉取消
                titleTv!!.text = REFRESH_HEADER_DOWN_CANCEL
                progressView?.gone()
                ivIcon?.visible()
                ivIcon?.setImageResource(R.drawable.icon_down_arrow_circle_ct1_85)
            }

            RefreshState.ReleaseToRefresh -> {//松开刷新
                titleTv!!.setText(REFRESH_HEADER_RELEASE)
                progressView?.gone()
                ivIcon?.visible()
                ivIcon?.setImageResource(R.drawable.icon_up_arrow_circle_ct1_85)
            }

            // Only the refreshing state shows the spinner and hides the icon; every other branch
            // does the reverse.
            RefreshState.Refreshing -> {//刷新中...
                titleTv?.text = REFRESH_HEADER_LOADING
                progressView?.visible()
                ivIcon?.gone()
            }

            RefreshState.RefreshFinish -> {
                titleTv!!.text = REFRESH_HEADER_FINISH
                progressView?.gone()
                ivIcon?.visible()
                ivIcon?.setImageResource(R.drawable.icon_sync_success)
            }
            else -> {}
        }

    }
}
