/*
 * Shows one day's stress readings as a bar chart with a current, average, lowest and highest
 * figure, and lets the user step back a day at a time or forward up to today. onCreate inflates
 * the binding, sets up the chart and listeners, starts collecting the view model's flow, and then
 * sends the first pressure-detail intent. Each day step moves `time`, refreshes the date label and
 * forward-button state, and sends a new intent. Each PressureDetail state redraws the chart
 * through showPressureDetail. The tap listener uses selectedIndex and currentPressureList to look
 * up the measurement time of the tapped bar.
 */
package com.valmevio.notes.ui.bracelet

import android.os.Bundle
import androidx.core.content.ContextCompat
import app.binding.ActivityPressureDetailBinding
import app.intent.HealthIntent
import app.ui.state.HealthDetailUiState
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.notes.bracelet.PressureDataBean
import com.valmevio.notes.bean.notes.bracelet.PressureListBean
import com.valmevio.notes.weiget.chart.CustomBarChart
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import app.util.invisible
import app.util.setOnSingleClickListener
import app.util.visible
import app.webbridge.DateUtils
import app.viewmodel.SportsHealthViewModel
/**
 * Android 压力详情页面，使用 MVI + ViewModel + ViewBinding
 */
class PressureDetailActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any helper runs; every method below reads views through it.
     */
    private lateinit var binding: ActivityPressureDetailBinding
    /**
     * Built directly as a field, so each activity instance gets its own view model.
     */
    private val viewModel = SportsHealthViewModel()

    /**
     * The day being viewed, in epoch milliseconds; it starts at the current moment and only moves
     * by whole days through DateUtils.addDays.
     */
    private var time = System.currentTimeMillis()

    // 记录当前选中的图表索引和压力列表
    private var selectedIndex = -1
    /**
     * Holds the dataList of the latest response, or null before one arrives; bar x values are
     * indices into this list, which lets updateSelectedTime map a bar back to its reading.
     */
    private var currentPressureList: List<PressureDataBean?>? = null

    override fun barColor(): Int = R.color.color_grey_05

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPressureDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initView needs the binding set just above, and collection starts in observeState before
        // the first query is sent.
        initView()
        initListener()
        observeState()

        // 初始查询
        viewModel.sendUiIntent(HealthIntent.GetPressureDetail(LoginInfo.authToken ?: "", intArrayOf( 0 )))
    }

    /**
     * 检查按钮状态，处理日期按钮的可用性
     */
    private fun checkButtonState() {
        // 检查是否是今天，控制按钮状态
        binding.ivDayRight.isEnabled = !DateUtils.isToday(time)
        // Dims the forward button whenever it is disabled, so on today's date it shows at half
        // opacity and cannot be tapped.
        if (DateUtils.isToday(time)) {
            binding.ivDayRight.alpha = 0.5f
        } else {
            binding.ivDayRight.alpha = 1f
        }
    }

    /**
     * 初始化天步数图表
     */
    private fun initDayStepChart(chart: CustomBarChart) {
        // 柱状图圆角
        chart.setRadius(4f)

        // 不绘制柱状阴影
        chart.setDrawBarShadow(false)

        // 数值绘制在柱状图上方
        chart.setDrawValueAboveBar(true)

        //不可双指缩放
        chart.setPinchZoom(false)
        // 禁用X轴和Y轴缩放
        chart.isScaleXEnabled = false
        chart.isScaleYEnabled = false
        // 启用或禁用X轴Y轴拖动
        chart.setDragEnabled(false)

        //图表右下角文字描述
        val description = chart.description
        description.isEnabled = false

        //设置图例mLegend标注显示的方式
        val mLegend: Legend = chart.legend
        mLegend.isEnabled = false // 不显示图例

        // 设置条形宽度
        chart.barData?.setBarWidth(0.8f)
        //设置最大可见数量
        chart.setMaxVisibleValueCount(24)
        //不可双指缩放
        chart.setPinchZoom(false)

        // 不显示背景网格,否则一个个小方格子（默认false）可不设置
        chart.setDrawGridBackground(false)

        // x轴配置
        val xAxis: XAxis = chart.xAxis
        // Bar x values are list indices, so a granularity of 1 keeps one axis step per bar.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawGridLines(true) //竖线开关
        xAxis.setGranularity(1f)

        // Labels come only from the truncated index: 0, 5, 11 and 17 get hour text and every other
        // value returns an empty string, e.g. 5.0 gives "6时" and 3.0 gives nothing.
        xAxis.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val time = value.toInt()

                return  when(time){
                    0 ->  "0时"
                    5 ->  "6时"
                    11 -> "12时"
                    17 -> "18时"
                    else -> ""
                }

            }
        })

        xAxis.enableGridDashedLine(10f, 10f, 0f)
        // Forces five evenly spaced label positions, and the formatter above decides which of them
        // show text.
        xAxis.setLabelCount(5, true)
        xAxis.setDrawLabels(true)
        // 虚线样式显示网格线
        xAxis.enableGridDashedLine(10f, 10f, 0f)

        // 将X轴的网格线绘制在图表数据的后面（默认false）可不设置
        xAxis.setDrawGridLinesBehindData(true)

        // y轴配置
        val axisLeft: YAxis = chart.getAxisLeft()
        // Later calls override this: the label count becomes 4 below and 6 in showPressureDetail,
        // and left labels are turned off.
        axisLeft.setLabelCount(3, false)
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        axisLeft.spaceTop = 15f
        axisLeft.setAxisMinimum(0f)
        axisLeft.setDrawLabels(false)

        axisLeft.axisMinimum = 0f
        // The range is fixed at 0 to 100 rather than taken from the data, so bars from different
        // days share one scale.
        axisLeft.axisMaximum = 100f

        axisLeft.setLabelCount(4, true)
        axisLeft.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val time = value.toInt()
                return time.toString()

            }
        })

        // 图例
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT)
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL)

        mLegend.setDrawInside(false)
        mLegend.setForm(Legend.LegendForm.SQUARE)
        mLegend.setFormSize(9f)
        mLegend.setTextSize(11f)
        mLegend.setXEntrySpace(4f)

        // Y轴（右侧）
        val rightAxis: YAxis = chart.getAxisRight()
        // The right axis draws the horizontal grid lines over the same fixed 0 to 100 range as the
        // left axis.
        rightAxis.setDrawGridLines(true) //横线开关
        rightAxis.setDrawAxisLine(true)
        rightAxis.setLabelCount(3, false)
        rightAxis.spaceTop = 15f

        // 设置y轴线最小值
        rightAxis.axisMinimum = 0f
        rightAxis.axisMinimum = 0f
        rightAxis.axisMaximum = 100f

        rightAxis.setLabelCount(4, true)
        rightAxis.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val time = value.toInt()
                return time.toString()

            }
        })

    }

    /**
     * 初始化点击事件
     */
    private fun initListener() {
        //返回按钮
        binding.ivBack.setOnSingleClickListener { finish() }

        // 前一天按钮
        binding.ivDayLeft.setOnSingleClickListener {
            // Steps back one calendar day.
            time = DateUtils.addDays(time, -1)
            // The label and button state are refreshed before the query so the screen shows the
            // new day while the request is pending.
            updateDateDisplay(time)
            checkButtonState()
            // 重新查询数据
            viewModel.sendUiIntent(HealthIntent.GetPressureDetail(LoginInfo.authToken ?: "", intArrayOf(DateUtils.getDaysDifference(time))))
        }

        // 后一天按钮
        binding.ivDayRight.setOnSingleClickListener {
            // The button is also disabled on today, and this check keeps a click from ever
            // stepping past today.
            if (!DateUtils.isToday(time)) {
                time = DateUtils.addDays(time, 1)
                updateDateDisplay(time)
                checkButtonState()
                // 重新查询数据
                viewModel.sendUiIntent(HealthIntent.GetPressureDetail(LoginInfo.authToken ?: "", intArrayOf(DateUtils.getDaysDifference(time))))
            }
        }

        // 图表选中事件
        binding.bcDayPressure.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // Entries use the list index as x, so tapping the third bar gives x = 2.0,
            // selectedIndex 2, its stress value in the big figure, and the time of
            // currentPressureList[2].
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e != null && h != null) {
                    selectedIndex = e.x.toInt()
                    binding.tvPressureCount.text = e.y.toInt().toString()
                    updateSelectedTime(selectedIndex)
                }
            }

            // Clearing the selection leaves the last shown value and time in place.
            override fun onNothingSelected() {
                // 未选中任何数据点
            }
        })
    }

    private fun initView() {
        val chart = binding.bcDayPressure
        initDayStepChart(chart)
        // 初始化时间显示
        updateDateDisplay(time)
        // The forward button must start disabled when the page opens on today.
        checkButtonState()
    }

    /**
     * 收集 ViewModel 的状态流
     */
    private fun observeState() {
        // coroutineScope comes from BaseActivity; only toast and pressure-detail states are
        // handled, and the rest are ignored.
        coroutineScope.launch {
            viewModel.uiShareFlow.collect { state ->
                when (state) {
                    is HealthDetailUiState.HealthToastMessage -> {
                        showToast(state.msg)
                    }
                    is HealthDetailUiState.PressureDetail -> {
                        val list = state.list
                        showPressureDetail(list)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 更新压力详情 UI
     */
    private fun showPressureDetail(list: List<PressureListBean?>?) {
        // Only the first item of the response is used; a null or empty list makes every field
        // below fall back to its default.
        val pressureListBean = list?.getOrNull(0)

        // 更新顶部数据显示
        val chart = binding.bcDayPressure
        // The big figure shows "--" when there is no stress level, while average, lowest and
        // highest fall back to 0.
        val pressureCount = pressureListBean?.stressLevel?.toString() ?: "--"

        binding.tvPressureCount.text = pressureCount
        binding.tvPressureAverage.text = (pressureListBean?.detail?.average ?: 0).toString()
        binding.tvPressureLowest.text = (pressureListBean?.detail?.min ?: 0).toString()
        binding.tvPressureHighest.text = (pressureListBean?.detail?.max ?: 0).toString()

        // 更新日期显示
        val endTime = pressureListBean?.endTime?.toLong()?.times(1000) ?: time
        // endTime is in seconds and is widened to Long before multiplying by 1000, so it cannot
        // overflow Int; without it the label shows the day held in `time`.
        updateDateDisplay(endTime)

        // 保存当前列表用于后续更新时间显示
        currentPressureList = pressureListBean?.dataList

        // 准备数据点 - 使用索引作为 X 轴值
        val entries = ArrayList<BarEntry>()

        // Null readings become zero-height bars rather than being skipped, so bar index and list
        // index stay aligned.
        pressureListBean?.dataList?.forEachIndexed { index, pressureDataBean ->
            val pressure = (pressureDataBean?.stressLevel ?: 0).toFloat()
            entries.add(BarEntry(index.toFloat(), pressure))
        }
        // The last reading is preselected; on an empty list selectedIndex keeps its previous value
        // but is range-checked before use.
        if (entries.isNotEmpty()) {
            // 默认选中最后一个点
            selectedIndex = entries.size - 1
        }

        // 配置 Y 轴显示
        val rightAxis: YAxis = chart.getAxisRight()
        // The right axis is set up again on every response, now with six labels.
        rightAxis.setDrawGridLines(true) //横线开关
        rightAxis.setDrawAxisLine(true)
        rightAxis.setLabelCount(6, false)
        rightAxis.spaceTop = 15f

        // 设置y轴线最小值
        rightAxis.axisMinimum = 0f
        rightAxis.axisMinimum = 0f
        rightAxis.axisMaximum = 100f

        // 配置左侧 Y 轴显示
        val leftYAxis = chart.axisLeft
        // The left axis gets the same fixed 0 to 100 range and whole-number labels.
        leftYAxis.axisMinimum = 0f
        leftYAxis.axisMaximum = 100f
        leftYAxis.setLabelCount(6, true)
        leftYAxis.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toInt().toString()
            }
        })

        // 更新或创建数据集
        val chartData = chart.data as? BarData
        // On later responses the existing data set is reused: its values are replaced, and both
        // the data and the chart are told it changed so the bars redraw.
        if (chartData?.dataSetCount ?: 0 > 0 && chartData?.getDataSetByIndex(0) is BarDataSet) {
            val barSet = chartData?.getDataSetByIndex(0) as BarDataSet
            barSet.barBorderWidth = 0f
            barSet.values = entries
            chartData?.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            val barSet = BarDataSet(entries, "")
            barSet.barBorderWidth = 0f
            barSet.setDrawValues(false)
            barSet.color = ContextCompat.getColor(this, R.color.color_62f4f6)
            barSet.highLightColor = ContextCompat.getColor(this@PressureDetailActivity, R.color.color_62f4f6)
            barSet.highLightAlpha = 255

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(barSet)
            chart.data = BarData(dataSets)
            // The color, hidden value text and full-alpha highlight are only set when the data set
            // is first created and carry over to later updates.
            chart.setFitBars(true)
        }

        // Both branches above leave chart data in place, so barData is non-null here; width 0.8 of
        // each unit x step leaves a gap of 0.2 between bars.
        chart.barData.setBarWidth(0.8f)
        if (entries.isNotEmpty()){
            // 有数据时显示图表
            chart.visible()
            // 确保选中指定点
            if (selectedIndex >= 0 && selectedIndex < entries.size) {
                // Passing false skips the selection listener, so the figure and time are set by
                // hand on the next two lines.
                chart.highlightValue(selectedIndex.toFloat(), 0, false)
                binding.tvPressureCount.text = entries[selectedIndex].y.toInt().toString()
                updateSelectedTime(selectedIndex)
            }
        } else {
            // Index -1 finds no element, so the time label shows "--".
            updateSelectedTime(-1)
            // 无数据时隐藏图表
            chart.invisible()
        }

        // 每次都刷新图表
        chart.invalidate()
    }
    /**
     * 更新日期显示
     */
    private fun updateDateDisplay(timestamp: Long) {
        // Formats in the device's default locale and time zone; a new formatter is created on each
        // call.
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val dateStr = dateFormat.format(Date(timestamp))
        binding.tvDayDate.text = dateStr
    }

    /**
     * 更新选中点的时间显示
     */
    private fun updateSelectedTime(index: Int) {
        // getOrNull turns an out-of-range index, a null list or a null entry into the "--" branch.
        val pressureData = currentPressureList?.getOrNull(index)
        if (pressureData != null) {
            // measureTime is in seconds, widened to Long before being scaled to milliseconds; a
            // missing or zero value gives 0 and shows "--".
            val measureTime = (pressureData.measureTime ?: 0).toLong() * 1000
            if (measureTime > 0) {
                val timeFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                val timeStr = timeFormat.format(Date(measureTime))
                binding.tvDayTime.text = timeStr
            } else {
                binding.tvDayTime.text = "--"
            }
        } else {
            binding.tvDayTime.text = "--"
        }
    }
}
