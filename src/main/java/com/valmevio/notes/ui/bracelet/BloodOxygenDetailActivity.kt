/*
 * Shows one day of blood-oxygen readings as a scatter chart, with arrows to move between days and
 * a readout for the tapped point. onCreate sets up the chart, date label, buttons and state
 * collection, then asks the view model for day offset 0. Each day step sends the same request with
 * the day difference computed from the new `time`. Results arrive through uiShareFlow and go to
 * showBloodOxygenDetail, then setupChartData, which fills `list` and currentBloodOxygenList in
 * entry order so the selection listener can map an entry's x index back to its bean.
 */
package com.valmevio.notes.ui.bracelet

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.ScatterChartRenderer
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.notes.bracelet.BloodOxygenBean
import com.valmevio.notes.bean.notes.bracelet.BloodOxygenListBean
import app.binding.BloodOxygenDetailBinding
import app.intent.HealthIntent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import app.ui.state.HealthDetailUiState
import app.webbridge.AppLog
import app.util.dpToPx
import app.util.invisible
import app.util.setOnSingleClickListener
import app.util.visible
import app.webbridge.DateUtils
import app.viewmodel.SportsHealthViewModel
class BloodOxygenDetailActivity : BaseActivity() {
    private lateinit var binding: BloodOxygenDetailBinding
    private val viewModel = SportsHealthViewModel()
    /**
     * The shown day as epoch millis, starting at now and moved by whole days through the arrow
     * buttons; isToday(time) decides whether the forward arrow works.
     */
    private var time = System.currentTimeMillis()
    /**
     * Beans in the same order as the chart entries, so an entry's x value (its index) finds its
     * bean; cleared and refilled by setupChartData.
     */
    private val list = ArrayList<BloodOxygenBean?>()

    /**
     * When the shown day is today, the forward arrow is disabled and dimmed to half alpha, so the
     * user cannot step past the current day.
     */
    private fun checkButtonState() {
        binding.ivDayRight.isEnabled = !DateUtils.isToday(time)
        if (DateUtils.isToday(time)) {
            binding.ivDayRight.alpha = 0.5f
        } else {
            binding.ivDayRight.alpha = 1f
        }
    }

    /**
     * 创建自定义渲染器
     */
    private fun createCustomRenderer(): ScatterChartRenderer {
        return object : ScatterChartRenderer(
            binding.scDayChart,
            binding.scDayChart.animator,
            binding.scDayChart.viewPortHandler
        ) {
            @Suppress("deprecation")
            override fun drawHighlighted(c: Canvas?, indices: Array<Highlight>?) {
                val scatterData = mChart.scatterData
                val dS = indices ?: arrayOf()
                for (high in dS) {
                    val set = scatterData.getDataSetByIndex(high.dataSetIndex)
                    if (set == null || !set.isHighlightEnabled) {
                        continue
                    }
                    val e = set.getEntryForXValue(high.x, high.y)
                    if (!isInBoundsX(e, set)) {
                        continue
                    }
                    val pt = mChart
                        .getTransformer(set.axisDependency).getPixelForValues(e.x, high.drawY)
                    // Stores the pixel point on the Highlight so later highlight handling knows
                    // where it was drawn.
                    high.setDraw(pt.x.toFloat(), pt.y.toFloat())
                    // 绘制渐变竖线
                    val gradientStartY = mViewPortHandler.contentTop()
                    val gradientEndY = mViewPortHandler.contentBottom()
                    val gradientColors = intArrayOf(
                        Color.TRANSPARENT,
                        Color.parseColor("#80bfbfbf"),
                        Color.parseColor("#bfbfbf")
                    )
                    // Stops 0, 0.5 and 1 place transparent at the top, half-alpha grey in the
                    // middle and full grey at the bottom; CLAMP keeps the end colours past the
                    // ends.
                    val gradientPositions = floatArrayOf(0f, 0.5f, 1f)
                    val gradient = LinearGradient(
                        0f, gradientStartY,
                        0f, gradientEndY,
                        gradientColors,
                        gradientPositions,
                        Shader.TileMode.CLAMP
                    )
                    // The shared highlight paint gets its shader and 1dp width again on every line
                    // drawn.
                    mHighlightPaint.shader = gradient
                    mHighlightPaint.strokeWidth = dpToPx(1).toFloat()
                    c?.drawLine(
                        pt.x.toFloat(), gradientStartY,
                        pt.x.toFloat(), gradientEndY,
                        mHighlightPaint
                    )
                }
            }
        }
    }

    private fun initChart() {
        val chart = binding.scDayChart
        chart.description.isEnabled = false
        chart.setDrawGridBackground(false)
        chart.setTouchEnabled(true)
        chart.isDragEnabled = true
        chart.setScaleEnabled(false)
        chart.setScaleXEnabled(false)
        chart.setScaleYEnabled(false)
        chart.setPinchZoom(false)
        chart.legend.isEnabled = false
        chart.isHighlightPerTapEnabled = true
        chart.axisLeft.apply {
            // Fixed 90–100 range; with three forced labels they fall at 90, 95 and 100.
            axisMinimum = 90f
            axisMaximum = 100f
            granularity = 5f
            setLabelCount(3, true)
            textColor = ContextCompat.getColor(this@BloodOxygenDetailActivity, R.color.color_grey_01)
            axisLineColor = ContextCompat.getColor(this@BloodOxygenDetailActivity, R.color.color_grey_04)
            axisLineWidth = dpToPx(1) * 0.5f
            gridColor = ContextCompat.getColor(this@BloodOxygenDetailActivity, R.color.color_grey_04)
            gridLineWidth = dpToPx(1) * 0.5f
            setDrawGridLines(true)
            enableGridDashedLine(dpToPx(4).toFloat(), dpToPx(4).toFloat(), 0f)

        }
        chart.axisRight.isEnabled = false
        chart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            // The half-step margins keep points at the edge indices off the axis bounds. Five
            // forced labels over this 25-wide range fall at -0.5, 5.75, 12, 18.25 and 24.5.
            axisMinimum = -0.5f
            axisMaximum = 24.5f
            granularity = 6f
            setLabelCount(5, true)
            textColor = ContextCompat.getColor(this@BloodOxygenDetailActivity, R.color.color_grey_01)
            axisLineColor = ContextCompat.getColor(this@BloodOxygenDetailActivity, R.color.color_grey_04)
            axisLineWidth = dpToPx(1) * 0.5f
            gridColor = ContextCompat.getColor(this@BloodOxygenDetailActivity, R.color.color_grey_04)
            gridLineWidth = dpToPx(1) * 0.5f
            setDrawGridLines(true)
            enableGridDashedLine(dpToPx(4).toFloat(), dpToPx(4).toFloat(), 0f)

            // 自定义 X 轴标签格式化
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    AppLog.w(TAG, "getFormattedValue:$value")
                    // Worked through the five labels: -0.25 truncates to 0, 6.0 gives 6, 12.25
                    // gives 12, 18.5 gives 18, and 24.75 gives 24 % 24 = 0, so the labels read 0,
                    // 6, 12, 18, 0.
                    val hour = (value + 0.25).toInt() % 24
                    return "${hour}时"
                }
            }
        }
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e == null || h == null) return

                // Entries are built with their list index as x, so truncating x gives the index
                // into `list`; a missing bean shows "0-0".
                val position = e.x.toInt()
                val value = e.y

                AppLog.d(TAG, "Selected Entry - Position: $position, Value: $value, Highlight X: ${h.x}, Highlight Y: ${h.y}")
                val bean = list.getOrNull(position)
                binding.tvBloodOxygenNum.text = "${bean?.bloodOxygenMin ?: 0}-${bean?.bloodOxygenMax ?: 0}"
                updateSelectedTime(position)
            }

            override fun onNothingSelected() {
                AppLog.d(TAG, "Nothing selected")
            }
        })
        chart.renderer = createCustomRenderer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = BloodOxygenDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initChart()
        updateDateDisplay(time)
        checkButtonState()
        initListener()
        observeState()

        // The first request uses offset 0 for the initial `time`; the arrow handlers compute the
        // offset with getDaysDifference.
        viewModel.sendUiIntent(
            HealthIntent.GetBloodOxygenDetail(
                LoginInfo.authToken.orEmpty(),
                intArrayOf(0)
            )
        )
    }

    private fun initListener() {
        // 返回按钮
        binding.ivBack.setOnSingleClickListener { finish() }

        // 打开实时血氧
        binding.ivOpenRealTime.setOnSingleClickListener {

        }
        // There is no lower limit on going back. The readout is reset to "--" before the new
        // request, and updateDateDisplay resets the time label too.
        binding.ivDayLeft.setOnSingleClickListener {
            // Steps back one calendar day.
            time = DateUtils.addDays(time, -1)
            binding.tvBloodOxygenNum.text = "--"
            updateDateDisplay(time)
            checkButtonState()
            viewModel.sendUiIntent(
                HealthIntent.GetBloodOxygenDetail(
                    LoginInfo.authToken.orEmpty(),
                    intArrayOf(DateUtils.getDaysDifference(time))
                )
            )
        }
        binding.ivDayRight.setOnSingleClickListener {
            // Repeats the check behind the disabled state, so a click that still gets through
            // cannot move past today.
            if (!DateUtils.isToday(time)) {
                binding.tvBloodOxygenNum.text = "--"
                time = DateUtils.addDays(time, 1)
                updateDateDisplay(time)
                checkButtonState()
                viewModel.sendUiIntent(
                    HealthIntent.GetBloodOxygenDetail(
                        LoginInfo.authToken.orEmpty(),
                        intArrayOf(DateUtils.getDaysDifference(time))
                    )
                )
            }
        }
    }

    private fun observeState() {
        // Collects for the activity's coroutine scope. Toast and blood-oxygen detail states are
        // handled; every other state is ignored.
        coroutineScope.launch {
            viewModel.uiShareFlow.collect {
                when(it){
                    is HealthDetailUiState.HealthToastMessage -> showToast(it.msg)
                    is HealthDetailUiState.BloodOxygenDetail -> {
                        showBloodOxygenDetail(it.list)
                    }
                    else -> {}
                }
            }
        }
    }

    private var currentBloodOxygenList: List<BloodOxygenBean?>? = null

    private fun setupChartData(today: BloodOxygenListBean) {
        // The day-level min and max go in the readout only when there are readings.
        if (!today.dataList.isNullOrEmpty()) {
            binding.tvBloodOxygenNum.text = "${today.bloodOxygenMin ?: 0}-${today.bloodOxygenMax ?: 0}"
        } else {
            binding.tvBloodOxygenNum.text = "--"
        }

        // `list` is cleared here and refilled in the same loop that builds the entries, so index i
        // in both refers to the same reading. A null bean stays in the list as null.
        list.clear()
        // 保存原始数据列表供updateSelectedTime使用
        currentBloodOxygenList = today.dataList

        val scatterList = ArrayList<Entry>()
        today.dataList?.forEachIndexed { index, bloodOxygenBean ->
            scatterList.add(
                Entry(index.toFloat(), bloodOxygenBean?.bloodOxygen?.toFloat() ?: 0f)
                    .also { list.add(bloodOxygenBean) }
            )
        }
        // 4dp converted to pixels; with a density of 2.0 that is 8px.
        val targetHeight = 4f * resources.displayMetrics.density // 目标高度 4dp

        val data = ArrayList<IScatterDataSet>()
        val scatterDataSet = ScatterDataSet(scatterList, "Blood Oxygen Data").apply {
            color = Color.parseColor("#4790FF")
            scatterShapeSize = targetHeight
            setScatterShape(ScatterChart.ScatterShape.CIRCLE)
            setDrawValues(false)
        }

        data.add(scatterDataSet)
        val scatterData = ScatterData(data)
        binding.scDayChart.apply {
            this.data = scatterData
            invalidate()
            // Highlights the last entry of data set 0; with three readings that is x 2. In
            // MPAndroidChart this two-argument call also notifies the selection listener, so the
            // readout and time label switch from the day range to that reading. An empty list
            // still highlights x 0.
            highlightValue((if (scatterList.isNotEmpty()) scatterList.size - 1 else 0).toFloat(), 0)
        }
        if (scatterList.isNotEmpty()) {
            binding.scDayChart.visible()
        } else {
            binding.scDayChart.invisible()
        }
    }

    fun showBloodOxygenDetail(list: List<BloodOxygenListBean>?) {
        // Only the first day in the result is used; a null or empty result clears the readout and
        // hides the chart.
        val today = list?.getOrNull(0)
        AppLog.w(TAG, "showBloodOxygenDetail:$today")
        if (today != null) {
            setupChartData(today)
        } else {
            binding.tvBloodOxygenNum.text = "--"
            binding.scDayChart.invisible()
        }
    }

    private fun updateDateDisplay(time: Long) {
        // Formatted with the device's default locale and time zone. The time label is reset
        // because any earlier selection belonged to the previous day.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        binding.tvDayDate.text = dateFormat.format(Date(time))
        binding.tvDayTime.text = "--"
    }

    /**
     * 更新选中时间显示
     * @param index 数据索引
     */
    private fun updateSelectedTime(index: Int) {
        val bloodOxygenList = currentBloodOxygenList
        // Indexes currentBloodOxygenList, the same list whose indices became the entries' x
        // values; an out-of-range index or no data shows "--".
        if (bloodOxygenList == null || index < 0 || index >= bloodOxygenList.size) {
            binding.tvDayTime.text = "--"
            return
        }

        val bloodOxygenBean = bloodOxygenList[index]
        if (bloodOxygenBean?.measureTime != null) {
            val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            // measureTime is in seconds and is widened to Long before the ×1000 to milliseconds,
            // so large second counts cannot overflow Int; the result is shown as HH:mm local time.
            binding.tvDayTime.text = timeFormat.format(Date(bloodOxygenBean!!.measureTime!!.toLong() * 1000))
        } else {
            binding.tvDayTime.text = "--"
        }
    }

    override fun barColor() = R.color.color_grey_05
}
