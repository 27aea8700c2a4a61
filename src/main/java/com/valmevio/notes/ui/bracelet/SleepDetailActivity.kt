/*
 * Shows one day of bracelet sleep data. Each sleep segment is drawn as a bar whose width is its
 * length in minutes and whose height is its sleep type, and the day's totals fill text views below
 * the chart. The arrow buttons move `time` by whole days and ask the view model for that day's
 * offset. Results come back through `uiShareFlow` into `showSleepDetail`, which redraws the chart
 * and summary. `currentSleepDataList`, saved during each redraw, is what a tap on the chart maps
 * back to when it picks the segment to show.
 */
package com.valmevio.notes.ui.bracelet

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.notes.bracelet.SleepDataBean
import com.valmevio.notes.bean.notes.bracelet.SleepDetailBean
import com.valmevio.notes.bean.notes.bracelet.SleepListBean
import com.valmevio.notes.weiget.chart.CustomBarChart
import com.valmevio.notes.weiget.chart.VariableWidthBarChartRenderer
import app.binding.SleepDetailBinding
import app.util.ContextViewUtils
import app.intent.HealthIntent
import app.ui.state.HealthDetailUiState
import app.webbridge.AppLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import app.webbridge.DateUtils
import app.viewmodel.SportsHealthViewModel

/**
 * Holds the shown day in `time` and the last loaded segments in `currentSleepDataList`; both are
 * replaced on every day change or data arrival.
 */
class SleepDetailActivity : BaseActivity() {
    private lateinit var binding: SleepDetailBinding
    private val viewModel = SportsHealthViewModel()
    /**
     * Timestamp in milliseconds of the day being shown, starting at the current moment. Only
     * whole-day steps change it, so it keeps the time of day it started with.
     */
    private var time = System.currentTimeMillis()
    private var dataListSize = 0

    // 存储睡眠数据和开始、结束时间
    private var currentSleepDataList: List<SleepDataBean>? = null
    /**
     * Stored in milliseconds: `updateSleepChart` multiplies the seconds from the first segment's
     * start by 1000, and this stays 0 when the list is empty.
     */
    private var sleepStartTime: Long = 0
    private var sleepEndTime: Long = 0

    /**
     * Views, chart setup and the state collector are all in place before the first request, so the
     * reply has a chart and text views to fill.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SleepDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
        observeState()
        // The first request asks for offset 0, the same day as the starting value of `time`.
        viewModel.sendUiIntent(HealthIntent.GetSleepDetail(LoginInfo.authToken ?: "", 1, intArrayOf(0)))
    }

    private fun initListener() {
        ContextViewUtils.setOnSingleClickListener(binding.ivBack) {
            finish()
        }
        ContextViewUtils.setOnSingleClickListener(binding.ivDayLeft) {
            // Steps back one calendar day. The request sends the day offset that
            // DateUtils.getDaysDifference works out for the new time.
            time = DateUtils.addDays(time, -1)
            // The date label is updated and the detail time is reset to "--" before the request
            // goes out. This keeps the old day's selected time from staying on screen while the
            // new day loads.
            updateDateDisplay(time)
            checkButtonState()
            viewModel.sendUiIntent(HealthIntent.GetSleepDetail(LoginInfo.authToken ?: "", 1, intArrayOf(DateUtils.getDaysDifference(time))))
        }
        ContextViewUtils.setOnSingleClickListener(binding.ivDayRight) {
            // Besides the disabled button, this check stops `time` from moving past today.
            if (!DateUtils.isToday(time)) {
                time = DateUtils.addDays(time, 1)
                updateDateDisplay(time)
                checkButtonState()
                viewModel.sendUiIntent(HealthIntent.GetSleepDetail(LoginInfo.authToken ?: "", 1, intArrayOf(DateUtils.getDaysDifference(time))))
            }
        }
    }

    /**
     * When `time` falls on today, the forward arrow is disabled and dimmed to half opacity. Any
     * earlier day restores it to full opacity.
     */
    private fun checkButtonState() {
        binding.ivDayRight.isEnabled = !DateUtils.isToday(time)
        if (DateUtils.isToday(time)) {
            binding.ivDayRight.alpha = 0.5f
        } else {
            binding.ivDayRight.alpha = 1f
        }
    }

    private fun initView() {
        initSleepChart(binding.bcDaySleep)
        updateDateDisplay(time)
        checkButtonState()
    }

    /**
     * Runs for the life of `coroutineScope`. Only toast and sleep-detail states are handled; any
     * other state is ignored.
     */
    private fun observeState() {
        coroutineScope.launch {
            viewModel.uiShareFlow.collect {
                when (it) {
                    is HealthDetailUiState.HealthToastMessage -> showToast(it.msg)
                    is HealthDetailUiState.SleepDetail -> {
                        showSleepDetail(it.type, it.list)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * One-time chart setup. The axis ranges set here are only starting values; `updateSleepChart`
     * overwrites them each time data arrives.
     */
    private fun initSleepChart(chart: CustomBarChart) {
        chart.setViewPortOffsets(0f, 0f, 0f, 0f)
        chart.description.isEnabled = false
        chart.setMaxVisibleValueCount(70)
        chart.setPinchZoom(false)
        chart.isDoubleTapToZoomEnabled = false
        chart.setDrawBarShadow(false)
        chart.setDrawGridBackground(false)

        chart.setRadius(0f)

        // A 10 ms vertical animation, so bars appear almost at once.
        chart.animateY(10)

        chart.legend.isEnabled = false

        chart.isHighlightPerTapEnabled = true
        chart.isHighlightPerDragEnabled = true

        // 使用自定义渲染器
        val customRenderer =
            VariableWidthBarChartRenderer(chart, chart.animator, chart.viewPortHandler)
        // Zero radius gives square bar corners. The renderer later gets one width per bar through
        // `setBarWidths`, which is what lets segments of different length take up different
        // widths.
        customRenderer.setRadius(0f)
        chart.renderer = customRenderer

        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // Each bar's x is its segment's centre in cumulative minutes. The loop rebuilds the
            // same running start offsets to find the segment whose range holds the tapped x.
            // Example with durations 30, 90, 60: the ranges are [0,30), [30,120) and [120,180); a
            // tap on the bar centred at 75 falls in [30,120) and gives index 1. A segment with 0
            // or null duration has an empty range and is never matched.
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                AppLog.w(this@SleepDetailActivity.getTAG(), "onValueSelected:")
                e?.let { selectedEntry ->
                    // 根据点击的 x 坐标找到对应的 SleepDataBean
                    val clickedX = selectedEntry.x
                    AppLog.w(this@SleepDetailActivity.getTAG(), "onValueSelected-clickedX$clickedX")
                    var cumulativeX = 0f
                    var selectedIndex = -1
                    // `return@breaking` leaves the `run` block, which stops `forEachIndexed` at
                    // the first matching segment.
                    run breaking@{
                        currentSleepDataList?.forEachIndexed { index, sleepData ->

                            val width = sleepData?.durationMinutes?.toFloat() ?: 0f
                            if (clickedX >= cumulativeX && clickedX < cumulativeX + width) {
                                selectedIndex = index
                                AppLog.w(this@SleepDetailActivity.getTAG(), "onValueSelected-selectedIndex$selectedIndex")
                                return@breaking
                            }
                            cumulativeX += width
                        }
                    }

                    // `selectedIndex` stays -1 when nothing matched, for example when the list is
                    // null, and then the shown detail is left as it was.
                    if (selectedIndex >= 0) {
                        val sleepData = currentSleepDataList?.getOrNull(selectedIndex)
                        sleepData?.let {
                            AppLog.w(this@SleepDetailActivity.getTAG(), "onValueSelected-sleepData$sleepData")
                            updateSelectedSleepData(it)
                        }
                    }
                }
            }
            override fun onNothingSelected() {
            }
        })

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawLabels(false)
        // Placeholder range; once data arrives it is replaced by 0 up to the total minutes.
        xAxis.axisMinimum = -0.5f
        xAxis.axisMaximum = 23.5f
        xAxis.axisLineColor = ContextCompat.getColor(this, R.color.transparent)
        val leftAxis = chart.axisLeft
        leftAxis.axisMinimum = 0f
        // Placeholder height; `updateSleepChart` sets it to the largest sleep type value, but
        // never below 5.
        leftAxis.axisMaximum = 10f
        leftAxis.setDrawLabels(false)  // 不显示左侧轴标签
        leftAxis.setDrawGridLines(false) // 不绘制左侧轴网格线
        leftAxis.setDrawZeroLine(false) // 不绘制零轴线
        leftAxis.setDrawAxisLine(false) // 不绘制左侧轴线
        leftAxis.axisLineColor = ContextCompat.getColor(this, R.color.transparent)

        val rightAxis = chart.axisRight
        rightAxis.axisMinimum = 0f
        rightAxis.axisMaximum = 10f
        rightAxis.setDrawLabels(false)  // 不显示右侧轴标签
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawZeroLine(false) // 不绘制零轴线
        rightAxis.setDrawAxisLine(false) // 不绘制右侧轴线
        rightAxis.axisLineColor = ContextCompat.getColor(this, R.color.transparent)
    }

    /**
     * Both the chart and the summary come only from the first list element. A null or empty list
     * makes both functions receive null, which hides the chart and writes zeros into the summary.
     */
    internal fun showSleepDetail(type: Int, list: List<SleepListBean>?) {
        val currentChartData = list?.getOrNull(0)
        val chart = binding.bcDaySleep
        updateSleepChart(currentChartData, chart)

        val data = list?.getOrNull(0)?.detail
        updateSleepDetail(data)
    }

    @SuppressLint("SetTextI18n")
    private fun updateDateDisplay(time: Long) {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = Date(time)
        binding.tvDayDate.text = sdf.format(date)
        binding.tvDayTime.text = "--"
    }

    @SuppressLint("SetTextI18n")
    private fun updateSelectedSleepData(sleepData: SleepDataBean?) {
        binding.tvSleepStatus.text = SleepDataBean.getSleepTypeName(sleepData?.sleepType)
        val selectTotalMinutes = sleepData?.durationMinutes ?: 0
        val selectHours = selectTotalMinutes / 60
        val selectRemainingMinutes = selectTotalMinutes % 60
        binding.tvSleepMinuteDuration.text = "${selectRemainingMinutes}"
        AppLog.w(this@SleepDetailActivity.getTAG(), "updateSelectedSleepData:$selectHours,$selectRemainingMinutes,${sleepData?.durationMinutes}")

        if (selectHours > 0) {
            binding.tvSleepHourDuration.text = "$selectHours"
            ContextViewUtils.visible(binding.tvSleepHourDuration)
            ContextViewUtils.visible(binding.tvSleepHourDurationUnit)
        }else{
            ContextViewUtils.gone(binding.tvSleepHourDuration)
            ContextViewUtils.gone(binding.tvSleepHourDurationUnit)
        }

        // A null duration would otherwise show "0" minutes; this replaces it with "--". The hour
        // views are already hidden, because the computed hours are 0.
        if (sleepData?.durationMinutes == null){
            binding.tvSleepMinuteDuration.text = "--"
        }
        // 同时更新选中数据的时间显示
        updateSelectedTime(sleepData)
    }

    /**
     * 根据选中的睡眠数据更新时间显示
     */
    private fun updateSelectedTime(sleepData: SleepDataBean?) {
        // `sleepStartTime` is in seconds, so it is multiplied by 1000 before being formatted as
        // HH:mm in the device's default time zone.
        val sleepDataTime = sleepData?.sleepStartTime?.let {
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(it.toLong()*1000))
        }
        if (sleepDataTime != null) {
            binding.tvDayTime.text = sleepDataTime
        } else {
            binding.tvDayTime.text = "--"
        }
    }


    /**
     * 根据睡眠类型设置颜色
     * @param dataSet 要设置颜色的数据集
     * @param sleepDataList 睡眠数据列表
     */
    private fun setColorsBySleepType(
        dataSet: BarDataSet,
        sleepDataList: List<SleepDataBean>?
    ) {
        // One colour per segment, in list order, so colour i belongs to bar i, including null
        // items, which get the colour for a null type.
        val colors = ArrayList<Int>()
        Log.w(this@SleepDetailActivity.getTAG(), "setColorsBySleepType:${sleepDataList?.size}")
        sleepDataList?.forEach {
            Log.w(this@SleepDetailActivity.getTAG(), "setColorsBySleepType:${it?.sleepType}")
            val sleepType = it?.sleepType
            val color = SleepDataBean.getSleepTypeColor(this@SleepDetailActivity, sleepType)
            colors.add(color)
        }
        // 如果没有数据，添加默认颜色
        if (colors.isEmpty()) {
            // A data set with no colours would have nothing to draw with, so one default colour is
            // kept even when there are no segments.
            colors.add(ContextCompat.getColor(this, R.color.color_theme_01))
        }
        dataSet.colors = colors
    }

    /**
     * Turns the segment list into bar entries, per-bar widths and axis limits. It also saves the
     * list and the start and end times, then either reuses the chart's data set or creates one.
     */
    private fun updateSleepChart(data: SleepListBean?, chart: CustomBarChart) {
        val barEntries = ArrayList<BarEntry>()
        val barWidths = ArrayList<Float>() // 用于存储每个条形的宽度
        // 保存当前的睡眠数据列表
        currentSleepDataList = data?.dataList
        var xMaxNum = 0f
        // Starts at 5, so the y-axis is never shorter than 5 even when all sleep types are lower.
        var yMaxNum = 5f

        // Each segment becomes one entry at the centre of its span, so bars sit end to end.
        // Example with durations 30 and 90: the entries land at x=15 and x=75, their widths are 30
        // and 90, and `xMaxNum` ends at 120. Null items still add an entry with 0 width and 0
        // height, so entry indices always match list indices.
        data?.dataList?.forEach {
            val value = it?.sleepType?.toFloat() ?: 0f
            val time = it?.durationMinutes?.toFloat() ?: 0f
            barEntries.add(BarEntry(time / 2 + xMaxNum, value))
            barWidths.add(time) // 使用 time 作为条形宽度
            xMaxNum += time
            yMaxNum = value.coerceAtLeast(yMaxNum)
        }

        // 保存睡眠开始和结束时间
        val sleepStartTime = data?.dataList?.firstOrNull()?.sleepStartTime?.toLong() ?: 0L
        // The night's start is taken from the first segment and its end from the last; both are
        // converted from seconds to milliseconds.
        this.sleepStartTime = sleepStartTime * 1000L
        val sleepEndTime = data?.dataList?.lastOrNull()?.sleepEndTime?.toLong() ?: 0L
        this.sleepEndTime = sleepEndTime * 1000L
        dataListSize = data?.dataList?.size ?: 0

        // 更新开始和结束时间显示
        binding.tvStartTime.text = formatTimestamp(this.sleepStartTime)
        binding.tvEndTime.text = formatTimestamp(this.sleepEndTime)


        // The x-axis runs from 0 to the total minutes, or to 5 when there are fewer, so the bars
        // fill the full width. An empty list still gets a range of 0 to 5.
        chart.xAxis.axisMaximum = 0f + xMaxNum.coerceAtLeast(5f)
        chart.xAxis.axisMinimum = 0f
        chart.axisLeft.axisMaximum = 0f + yMaxNum.coerceAtLeast(5f)
        chart.axisRight.axisMaximum = 0f + yMaxNum.coerceAtLeast(5f)

        Log.w(this@SleepDetailActivity.getTAG(), "xMaxNum:$xMaxNum, yMaxNum:$yMaxNum")

        val set1: BarDataSet?
        val barData = chart.data as? BarData
        val data1 = barData?.getDataSetByIndex(0)
        // From the second load on, the existing data set is kept and only its values and colours
        // are replaced. Both notify calls make the chart recompute its ranges for the new entries.
        if (barData != null && barData.dataSetCount > 0 && data1 is BarDataSet) {
            set1 = data1
            set1.barBorderWidth = 0f
            set1.setHighLightColor(ContextCompat.getColor(this, R.color.color_ct2))
            set1.setHighLightAlpha(150)
            setColorsBySleepType(set1, data?.dataList)
            set1.values = barEntries
            barData.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            // First load: a data set with value labels turned off is created and attached to a new
            // `BarData`.
            set1 = BarDataSet(barEntries, "Data Set")
            set1.barBorderWidth = 0f
            set1.setDrawValues(false)
            set1.setHighLightColor(ContextCompat.getColor(this, R.color.color_ct2))
            set1.setHighLightAlpha(150)
            setColorsBySleepType(set1, data?.dataList)
            val permyriad = ArrayList<IBarDataSet>()
            permyriad.add(set1)
            val data = BarData(permyriad)
            chart.data = data
            chart.setFitBars(true) // 确保条形图适应数据
        }

        // Widths are handed to the renderer only after the entries are set, so the number of
        // widths matches the bars being drawn. The last bar is then highlighted and its segment
        // shown as the default selection.
        if(barEntries.isNotEmpty()){
            ContextViewUtils.visible(chart)
            // 在设置数据后，更新渲染器的条形宽度
            val renderer = chart.renderer
            if (renderer is VariableWidthBarChartRenderer) {
                renderer.setBarWidths(barWidths)
            }
            chart.highlightValue(barEntries[barEntries.size-1].x, 0)
            // The index `size-1` is safe here because there is one entry per list item.
            currentSleepDataList?.getOrNull(barEntries.size-1)?.let {
                updateSelectedSleepData(it) // 默认选中最后一个
            }
        }else{
            // With no segments, the detail fields show "--" and the chart is made invisible, which
            // keeps its space in the layout.
            updateSelectedSleepData(null)
            ContextViewUtils.invisible(chart)
        }
        chart.invalidate()
    }

    /**
     * Each total in minutes is shown as hours and minutes, with the hour view and its unit hidden
     * when hours is 0. Status icons are shown only when `data` is non-null; their resource ids
     * come from `SleepDetailBean`.
     */
    private fun updateSleepDetail(data: SleepDetailBean?) :Unit{
        val totalSleepMinutes = data?.sleepTime ?: 0
        val totalHours = totalSleepMinutes / 60
        val remainingMinutes = totalSleepMinutes % 60
        if(totalHours == 0){
            ContextViewUtils.gone(binding.tvSleepHour)
            ContextViewUtils.gone(binding.tvSleepHourUnit)
        }else{
            ContextViewUtils.visible(binding.tvSleepHour)
            ContextViewUtils.visible(binding.tvSleepHourUnit)
        }
        binding.tvSleepHour.text = "$totalHours"
        binding.tvSleepMinute.text = "$remainingMinutes"

        if(data != null){
            val iconRes = data.sleepStatusIcon
            binding.ivSleepDurationStatus.setImageResource(iconRes)
            ContextViewUtils.visible(binding.ivSleepDurationStatus)
        }else {
            ContextViewUtils.gone(binding.ivSleepDurationStatus)
        }

        // This decides the selected segment's hour views from the text already written into them.
        // `showSleepDetail` runs `updateSleepChart` first, so that text matches the current
        // selection, and "0" or an empty string hides them.
        if(binding.tvSleepHourDuration.text.toString() != "0" && binding.tvSleepHourDuration.text.toString() != ""){
            ContextViewUtils.visible(binding.tvSleepHourDuration)
            ContextViewUtils.visible(binding.tvSleepHourDurationUnit)
        }else{
            ContextViewUtils.gone(binding.tvSleepHourDuration)
            ContextViewUtils.gone(binding.tvSleepHourDurationUnit)
        }

        // Continuity and the two ratios are shown as the raw numbers from the bean, or "0" when
        // there is no data.
        val durationDeepSleep = data?.deepSleepContinuity?.toString() ?: "0"
        binding.tvDeepSleepLianxuCount.text = durationDeepSleep
        if(data != null){
            val iconRes = data.deepSleepContinuityStatusIcon
            binding.ivDeepSleepLianxuStatus.setImageResource(iconRes)
            ContextViewUtils.visible(binding.ivDeepSleepLianxuStatus)
        }else {
            ContextViewUtils.gone(binding.ivDeepSleepLianxuStatus)
        }

        val deepSleepRatioCount = data?.deepSleepRatio?.toString() ?: "0"
        binding.tvDeepSleepRatioCount.text = deepSleepRatioCount
        if(data != null){
            val iconRes = data.deepSleepRatioStatusIcon
            binding.ivDeepSleepRatioStatus.setImageResource(iconRes)
            ContextViewUtils.visible(binding.ivDeepSleepRatioStatus)
        }else {
            ContextViewUtils.gone(binding.ivDeepSleepRatioStatus)
        }

        val lowSleepRatioCount = data?.shallowSleepRatio?.toString() ?: "0"
        binding.tvLowSleepRatioCount.text = lowSleepRatioCount
        if(data != null){
            val iconRes = data.shallowSleepRatioStatusIcon
            binding.ivLowSleepRatioStatus.setImageResource(iconRes)
            ContextViewUtils.visible(binding.ivLowSleepRatioStatus)
        }else {
            ContextViewUtils.gone(binding.ivLowSleepRatioStatus)
        }

        // Deep sleep total, for example 75 minutes shown as "1" and "15". The same split is
        // repeated below for shallow sleep, wakefulness and REM.
        val totalDurationDeepSleep = data?.totalDurationDeepSleep ?: 0
        val totalHoursDeepSleep = totalDurationDeepSleep / 60
        val remainingMinutesDeepSleep = totalDurationDeepSleep % 60
        binding.tvTotalSleepHour.text = "$totalHoursDeepSleep"
        binding.tvTotalSleepMinute.text = "$remainingMinutesDeepSleep"

        if(binding.tvTotalSleepHour.text.toString() != "" && binding.tvTotalSleepHour.text.toString() != "0"){
            ContextViewUtils.visible(binding.tvTotalSleepHour)
            ContextViewUtils.visible(binding.tvTotalSleepHourUnit)
        }else{
            ContextViewUtils.gone(binding.tvTotalSleepHour)
            ContextViewUtils.gone(binding.tvTotalSleepHourUnit)
        }

        val totalDurationShallowSleep = data?.totalDurationShallowSleep ?: 0
        val totalHoursShallowSleep = totalDurationShallowSleep / 60
        val remainingMinutesShallowSleep = totalDurationShallowSleep % 60
        binding.tvLowSleepTotalHour.text = "$totalHoursShallowSleep"
        binding.tvLowSleepTotalMinute.text = "$remainingMinutesShallowSleep"

        if(binding.tvLowSleepTotalHour.text.toString() != "" && binding.tvLowSleepTotalHour.text.toString() != "0"){
            ContextViewUtils.visible(binding.tvLowSleepTotalHour)
            ContextViewUtils.visible(binding.tvLowSleepTotalHourUnit)
        }else{
            ContextViewUtils.gone(binding.tvLowSleepTotalHour)
            ContextViewUtils.gone(binding.tvLowSleepTotalHourUnit)
        }

        val totalDurationWakefulness = data?.totalDurationWakefulness ?: 0
        val totalHoursWakefulness = totalDurationWakefulness / 60
        val remainingMinutesWakefulness = totalDurationWakefulness % 60
        binding.tvAwakenTotalHour.text = "$totalHoursWakefulness"
        binding.tvAwakenTotalMinute.text = "$remainingMinutesWakefulness"

        if(binding.tvAwakenTotalHour.text.toString() != "" && binding.tvAwakenTotalHour.text.toString() != "0"){
            ContextViewUtils.visible(binding.tvAwakenTotalHour)
            ContextViewUtils.visible(binding.tvAwakenTotalHourUnit)
        }else{
            ContextViewUtils.gone(binding.tvAwakenTotalHour)
            ContextViewUtils.gone(binding.tvAwakenTotalHourUnit)
        }

        val totalDurationRapidEyeMovement = data?.totalDurationRapidEyeMovement ?: 0
        val totalHoursRapidEyeMovement = totalDurationRapidEyeMovement / 60
        val remainingMinutesRapidEyeMovement = totalDurationRapidEyeMovement % 60
        binding.tvQuickMoveTotalHour.text = "$totalHoursRapidEyeMovement"
        binding.tvQuickMoveTotalMinute.text = "$remainingMinutesRapidEyeMovement"

        if(binding.tvQuickMoveTotalHour.text.toString() != "" && binding.tvQuickMoveTotalHour.text.toString() != "0"){
            ContextViewUtils.visible(binding.tvQuickMoveTotalHour)
            ContextViewUtils.visible(binding.tvQuickMoveTotalHourUnit)
        }else{
            ContextViewUtils.gone(binding.tvQuickMoveTotalHour)
            ContextViewUtils.gone(binding.tvQuickMoveTotalHourUnit)
        }
    }

    @SuppressLint("DefaultLocale")
    private fun formatTimestamp(timestamp: Long): String {
        // Formats a millisecond timestamp as hour and minute in the device's default time zone.
        // The Chinese hour and minute characters are not pattern letters, so `SimpleDateFormat`
        // outputs them unchanged.
        val date = Date(timestamp)
        val formatter = SimpleDateFormat("HH时mm分", Locale.getDefault())
        return formatter.format(date)
    }

    /**
     * Returns a colour resource id that `BaseActivity` asks for through this override.
     */
    override fun barColor(): Int {
        return R.color.color_grey_05
    }
}
