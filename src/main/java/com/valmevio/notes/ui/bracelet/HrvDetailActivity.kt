/*
 * Shows one day's heart-rate-variability readings on a line chart, along with that day's average,
 * lowest and highest values and the time of the selected reading. onCreate sets up the chart, the
 * click listeners and a collector on the view model's shared flow, then requests day offset 0.
 * Each day arrow moves `time` by one day and requests the new offset. When an HrvDetail state
 * arrives, showHrvDetail fills in the summary, keeps the raw list in currentHrvList and hands the
 * first bean to setupChartData, which builds the entries and highlights the last one. Entry x
 * values are positions in that raw list, so a tap or highlight maps back to currentHrvList by
 * index to find the measurement time.
 */
package com.valmevio.notes.ui.bracelet

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.notes.bracelet.HrvDataBean
import com.valmevio.notes.bean.notes.bracelet.HrvListBean
import app.webbridge.DateUtils
import kotlinx.coroutines.launch
import app.intent.HealthIntent
import app.ui.state.HealthDetailUiState
import app.util.dpToPx
import app.util.invisible
import app.util.setOnSingleClickListener
import app.util.visible
import app.binding.HrvDetailBinding
import app.viewmodel.SportsHealthViewModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class HrvDetailActivity : BaseActivity() {

    private lateinit var binding: HrvDetailBinding
    private val viewModel = SportsHealthViewModel()
    /**
     * Raw readings of the shown day; the chart entry with x = i comes from element i, which is how
     * updateSelectedTime finds a reading's time.
     */
    private var currentHrvList: List<HrvDataBean>? = null
    /**
     * Millisecond timestamp of the day being viewed; it starts at now and is changed only by the
     * arrow buttons, one day at a time.
     */
    private var time: Long = System.currentTimeMillis()
    /**
     * Entries last given to the chart; only positive readings are kept, so it can be shorter than
     * currentHrvList.
     */
    private var currentHrvValues: ArrayList<Entry>? = null

    override fun barColor(): Int {
        return R.color.color_grey_05
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 隐藏状态栏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = HrvDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initChart()
        initListener()
        observeState()
        // Shows the starting date and resets the time label before any data arrives.
        updateDateDisplay(time)
        checkButtonState()
        // Offset 0 requests the current day; the arrows later send
        // DateUtils.getDaysDifference(time) instead.
        viewModel.sendUiIntent(HealthIntent.GetHrvDetail(LoginInfo.authToken ?: "", intArrayOf(0)))
    }

    private fun initChart() {
        val chart = binding.lcDayHrv

        chart.description.isEnabled = false
        chart.setDrawGridBackground(false)
        chart.setTouchEnabled(true)
        chart.isDragEnabled = false
        chart.setScaleEnabled(false)
        chart.setScaleXEnabled(false)
        chart.setScaleYEnabled(false)
        chart.setPinchZoom(false)
        chart.legend.isEnabled = false
        chart.isHighlightPerTapEnabled = true

        val leftAxis = chart.axisLeft
        // A fixed 0 to 180 range with 4 evenly forced labels gives ticks at 0, 60, 120 and 180.
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 180f
        leftAxis.granularity = 60f
        leftAxis.setLabelCount(4, true)
        leftAxis.textColor = ContextCompat.getColor(this, R.color.color_grey_01)
        leftAxis.axisLineColor = ContextCompat.getColor(this, R.color.color_grey_04)
        leftAxis.axisLineWidth = dpToPx(1) * 0.5f
        leftAxis.gridColor = ContextCompat.getColor(this, R.color.color_grey_04)
        leftAxis.gridLineWidth = dpToPx(1) * 0.5f
        leftAxis.setDrawGridLines(true)

        // 禁用右Y轴
        chart.axisRight.isEnabled = false

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // One x slot per list index; the formatter counts two slots per hour, so 0 to 48 spans a
        // full day.
        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = 48f
        xAxis.granularity = 1f
        // Forcing 5 labels puts them at 0, 12, 24, 36 and 48, which format to 0时, 6时, 12时, 18时
        // and, through the % 24, 0时 again.
        xAxis.setLabelCount(5, true)
        xAxis.textColor = ContextCompat.getColor(this, R.color.color_grey_01)
        xAxis.axisLineColor = ContextCompat.getColor(this, R.color.color_grey_04)
        xAxis.axisLineWidth = dpToPx(1) * 0.5f
        xAxis.gridColor = ContextCompat.getColor(this, R.color.color_grey_04)
        xAxis.gridLineWidth = dpToPx(1) * 0.5f
        xAxis.setDrawGridLines(true)
        xAxis.enableGridDashedLine(dpToPx(4).toFloat(), dpToPx(4).toFloat(), 0f)// 启用虚线网格
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val index = value.toInt()
                // Only hours 0, 6, 12 and 18 get text; for example, index 10 gives hour 5 and an
                // empty label.
                val hour = (index / 2) % 24
                return when (hour) {
                    0 -> "${hour}时"
                    6 -> "${hour}时"
                    12 -> "${hour}时"  // 12时
                    18 -> "${hour}时"  // 18时
                    else -> ""
                }
            }
        }

        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // Both the entry and the highlight must be non-null, though only the entry is
                // read; its x is the index into currentHrvList.
                e?.let { entry ->
                    h?.let { highlight ->
                        val index = entry.x.toInt()
                        val hrvValue = entry.y.toInt()

                        // 更新显示
                        binding.tvHrv.text = "$hrvValue"

                        // 更新时间
                        updateSelectedTime(index)
                    }
                }
            }

            // Deselecting leaves the last shown value and time on screen.
            override fun onNothingSelected() {
                Log.d("HrvDetail", "Nothing selected")
            }
        })

        // 设置自定义高亮渲染器
        chart.renderer = createCustomRenderer()
    }

    /**
     * Replaces the default highlight drawing: instead of crosshair indicators, a full-height
     * vertical line with a gradient shader is drawn at each highlighted entry's x.
     */
    private fun createCustomRenderer(): LineChartRenderer {
        return object : LineChartRenderer(
            binding.lcDayHrv, binding.lcDayHrv.animator, binding.lcDayHrv.viewPortHandler
        ) {
            override fun drawHighlighted(
                c: Canvas?, indices: Array<Highlight>?
            ) {
                // Reads the chart's line data on every draw so it matches the latest
                // setupChartData call.
                val spo2Data = mChart.lineData

                // A null array is treated as empty, so nothing is drawn.
                val indices = indices ?: arrayOf()
                for (high in indices) {
                    // Skips highlights whose data set is missing or has highlighting off, and
                    // entries outside the current x bounds.
                    val set = spo2Data.getDataSetByIndex(high.dataSetIndex) ?: continue
                    if (!set.isHighlightEnabled) continue
                    val e = set.getEntryForXValue(high.x, high.y)
                    if (!isInBoundsX(e, set)) continue

                    // Converts the entry's x and the highlight's drawY into screen pixels through
                    // the transformer of the set's axis.
                    val pix = mChart.getTransformer(
                        set.axisDependency
                    ).getPixelForValues(e.x, high.drawY)

                    // Records the pixel position on the highlight, as the base renderer does.
                    high.setDraw(pix.x.toFloat(), pix.y.toFloat())

                    // 绘制渐变线（从内容区顶部到内容区底部）
                    val contentTop = mViewPortHandler.contentTop()
                    // The line spans the whole content area whatever the value is, so only pix.x
                    // affects where it lands.
                    val contentBottom = mViewPortHandler.contentBottom()

                    // 创建渐变
                    val gradient = LinearGradient(
                        0f, contentTop, // 渐变起点（内容区顶部）
                        0f, contentBottom, // 渐变终点（内容区底部）
                        intArrayOf(
                            Color.TRANSPARENT, // 顶部透明
                            "#10bfbfbf".toColorInt(), // 中间半透明
                            "#bfbfbf".toColorInt() // 底部灰色
                        ), floatArrayOf(0f, 0.5f, 1f), // 渐变停止位置
                        Shader.TileMode.CLAMP
                    )

                    // The renderer's shared highlight paint keeps this shader and width after the
                    // loop ends.
                    mHighlightPaint.shader = gradient
                    mHighlightPaint.strokeWidth = dpToPx(1) * 0.5f

                    // 绘制垂直线
                    c?.drawLine(
                        pix.x.toFloat(),
                        contentTop,
                        pix.x.toFloat(),
                        contentBottom,
                        mHighlightPaint
                    )
                }
            }
        }
    }

    private fun initListener() {
        binding.ivBack.setOnSingleClickListener {
            finish()
        }
        // Going back has no lower limit; the date label, the right-arrow state and the request all
        // follow the new time.
        binding.ivDayLeft.setOnSingleClickListener {
            // 向前一天（毫秒）
            time = DateUtils.addDays(time, -1)
            updateDateDisplay(time)
            checkButtonState()
            viewModel.sendUiIntent(
                HealthIntent.GetHrvDetail(
                    LoginInfo.authToken ?: "", intArrayOf(DateUtils.getDaysDifference(time))
                )
            )
        }
        binding.ivDayRight.setOnSingleClickListener {
            // Repeats the check from checkButtonState, so the viewed day never moves past today.
            if (!DateUtils.isToday(time)) {
                // 向后一天（毫秒）
                time = DateUtils.addDays(time, 1)
                updateDateDisplay(time)
                checkButtonState()
                viewModel.sendUiIntent(
                    HealthIntent.GetHrvDetail(
                        LoginInfo.authToken ?: "", intArrayOf(DateUtils.getDaysDifference(time))
                    )
                )
            }
        }
    }

    private fun observeState() {
        // Collects for as long as coroutineScope runs; states other than the two below are
        // ignored.
        coroutineScope.launch {
            viewModel.uiShareFlow.collect { state ->
                when (state) {
                    is HealthDetailUiState.HealthToastMessage -> {
                        showToast(state.msg)
                    }

                    is HealthDetailUiState.HrvDetail -> {
                        showHrvDetail(state.list)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Only the first bean is used; a null or empty list shows 0 for each statistic and clears the
     * chart through setupChartData(null).
     */
    fun showHrvDetail(list: List<HrvListBean?>?) {
        val data = list?.getOrNull(0)
        binding.tvHrvAverage.text = (data?.detail?.average ?: 0).toString()
        binding.tvHrvLowest.text = (data?.detail?.min ?: 0).toString()
        binding.tvHrvHighest.text = (data?.detail?.max ?: 0).toString()
        // endTime is in seconds, hence × 1000; this replaces the date shown from `time` and resets
        // the time label before setupChartData may set it again.
        data?.endTime?.let { updateDateDisplay(it * 1000L) }
        currentHrvList = data?.dataList
        setupChartData(data)
    }

    private fun checkButtonState() {
        // Checked again each time `time` changes, so today's right arrow is disabled and drawn at
        // half opacity.
        binding.ivDayRight.isEnabled = !DateUtils.isToday(time)
        if (DateUtils.isToday(time)) {
            binding.ivDayRight.alpha = 0.5f
        } else {
            binding.ivDayRight.alpha = 1f
        }
    }

    private fun updateDateDisplay(timestamp: Long) {
        // Formats with the device's default locale and time zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        binding.tvDayDate.text = dateFormat.format(Date(timestamp))
        // A new day has no selection yet, so the time label is reset.
        binding.tvDayTime.text = "--"
    }

    private fun updateSelectedTime(index: Int) {
        // 从原始数据获取时间
        val dataPoint = currentHrvList?.getOrNull(index)
        if (dataPoint != null) {
            // measureTime is in seconds; a missing value becomes 0 and shows "--".
            val timestamp = (dataPoint.measureTime?.toLong() ?: 0) * 1000
            if (timestamp > 0) {
                val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                binding.tvDayTime.text = dateFormat.format(Date(timestamp))
            } else {
                binding.tvDayTime.text = "--"
            }
        } else {
            binding.tvDayTime.text = "--"
        }
    }

    private fun setupChartData(bean: HrvListBean?) {
        val hrvValues = ArrayList<Entry>()
        // Only positive readings become entries, but each keeps its original index as x, so gaps
        // stay gaps; for example, values [0, 45, null, 60] give entries (1, 45) and (3, 60).
        bean?.dataList?.forEachIndexed { index, data ->
            val value = data?.hrvValue?.toFloat() ?: 0f
            if (value > 0) {
                hrvValues.add(Entry(index.toFloat(), value))
            }
        }

        currentHrvValues = hrvValues

        // 找到最后一个有效数据点
        val lastValidEntrySafe = if (hrvValues.isNotEmpty()) {
            // Entries are added in index order, so the last one is the latest valid reading.
            hrvValues.last()
        } else null

        // In the example above this is 3; it falls back to 0 when there are no entries.
        val initialHighlightX = lastValidEntrySafe?.x?.toInt() ?: 0

        val lineDataSet = LineDataSet(hrvValues, "HRV Data").apply {
            color = "#FF6666".toColorInt()
            setDrawFilled(true)
            // Fills the area under the line with red fading to transparent toward the bottom.
            fillDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    "#FF6666".toColorInt(), // 顶部颜色：#FF6666
                    "#8FFF6666".toColorInt(), // 中间颜色：#FF6666 半透明
                    Color.TRANSPARENT
                )
            )
            lineWidth = dpToPx(1) * 0.5f
            setDrawValues(false)
            setDrawCircles(false)
            // Straight segments join the points; with circles and values turned off, only the line
            // and its fill are drawn.
            mode = LineDataSet.Mode.LINEAR

            // 允许高亮显示
            isHighlightEnabled = true
            // 不显示十字线
            setDrawHighlightIndicators(false)
        }

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(lineDataSet)

        val lineData = LineData(dataSets)
        binding.lcDayHrv.data = lineData
        // Redraws the chart with the new data, including the empty case.
        binding.lcDayHrv.invalidate()

        // 设置初始HRV值和时间
        if (hrvValues.isNotEmpty()) {
            binding.lcDayHrv.visible()
            // 先高亮到初始X值位置
            binding.lcDayHrv.highlightValue(initialHighlightX.toFloat(), 0)

            binding.tvHrv.text = "${lastValidEntrySafe?.y?.toInt() ?: 0}"
            updateSelectedTime(initialHighlightX)
        } else {
            // Invisible rather than gone, so the layout keeps the chart's space when a day has no
            // valid readings.
            binding.lcDayHrv.invisible()
            binding.tvHrv.text = "--"
            binding.tvDayTime.text = "--"
        }
    }
}
