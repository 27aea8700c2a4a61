/*
 * Shows one day of the signed-in user's steps as an hourly bar chart, and lets the user move back
 * through earlier days or forward as far as today. onCreate builds the chart, sets up the
 * listeners and starts collecting viewModel.uiShareFlow, and only then sends the first
 * GetSportsDetail intent. Each day change updates time, the date label and the forward arrow, then
 * sends a new request. A SportsDetail state comes back through observeState and showSportsDetail
 * into showDaySportView, which fills the totals, rebuilds the bars and highlights the last hour
 * that has steps. Tapping a bar shows its step count and, through currentSportBean, the clock time
 * of the record in that hour.
 */
package com.valmevio.notes.ui.bracelet

import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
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
import com.valmevio.notes.bean.notes.bracelet.SportListBean
import com.valmevio.notes.weiget.chart.CustomBarChart
import app.binding.SportsStepBinding
import app.intent.HealthIntent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import app.ui.state.HealthDetailUiState
import app.util.invisible
import app.util.setOnSingleClickListener
import app.util.visible
import app.viewmodel.SportsHealthViewModel
import app.webbridge.AppLog
import app.webbridge.DateUtils
class SportsStepActivity : BaseActivity() {

    /**
     * Takes requests through sendUiIntent and publishes results on uiShareFlow, which observeState
     * collects.
     */
    private val viewModel = SportsHealthViewModel()
    /**
     * Milliseconds of the displayed day. It starts at now and moves only in one-calendar-day steps.
     */
    private var time: Long = System.currentTimeMillis()
    /**
     * The bean that showDaySportView drew last. updateSelectedTime searches its dataList when a
     * bar is tapped, and it is null until the first result is drawn.
     */
    private var currentSportBean: SportListBean? = null

    private lateinit var binding: SportsStepBinding

    /**
     * The order matters: the state collector is already running before the first request is sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportsStepBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
        observeState()
        //-- 请求数据
        viewModel.sendUiIntent(HealthIntent.GetSportsDetail(LoginInfo.authToken ?: "", 1, intArrayOf(0)))
    }

    /**
     * Sets up the chart once, shows the starting date and disables the forward arrow, because time
     * starts at today.
     */
    private fun initView() {
        initDayStepChart(binding.bcDayStep)
        updateDateDisplay(time)
        checkButtonState()
    }

    private fun initListener() {
        //-- 返回
        binding.ivBack.setOnSingleClickListener { finish() }

        //-- 前一天
        binding.ivDayLeft.setOnSingleClickListener {
            //--减一天
            time = DateUtils.addDays(time, -1)
            //-- 更新日期
            updateDateDisplay(time)
            //-- 更新按钮状态
            checkButtonState()
            //-- 请求数据
            val diff = DateUtils.getDaysDifference(time)
            // diff is sent as the day argument of the request; the first request in onCreate
            // passes 0 in that place.
            AppLog.w(TAG, "diff:${diff}")
            viewModel.sendUiIntent(HealthIntent.GetSportsDetail(LoginInfo.authToken ?: "", 1, intArrayOf(diff)))
        }

        //-- 后一天
        binding.ivDayRight.setOnSingleClickListener {
            // This guard works together with the disabled button, so time never moves past today's
            // date.
            if (!isToday(time)) {
                //--加一天
                time = DateUtils.addDays(time, 1)
                //-- 更新日期
                updateDateDisplay(time)
                //-- 更新按钮状态
                checkButtonState()
                //-- 请求数据
                val diff = DateUtils.getDaysDifference(time)
                AppLog.w(TAG, "diff:${diff}")
                viewModel.sendUiIntent(HealthIntent.GetSportsDetail(LoginInfo.authToken ?: "", 1, intArrayOf(diff)))
            }
        }

        // Tapping a bar replaces the day total in tvStepCount with that bar's steps. The bar's x
        // holds the hour that showDaySportView gave it, so it is passed on as an hour.
        binding.bcDayStep.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(
                e: Entry?,
                highlight: Highlight?,
            ) {
                Log.i("ZT5-Entry", "x:${e!!.x}" + "y,${e.y}")
                binding.tvStepCount.text = e.y.toInt().toString()
                updateSelectedTime(e.x.toInt())
            }

            // Deselecting keeps the last shown count and time.
            override fun onNothingSelected() {

            }
        })
    }

    private fun observeState() {
        //-- 监听界面状态
        coroutineScope.launch {
            viewModel.uiShareFlow.collect {
                // Only toast and SportsDetail states are handled; every other state is ignored.
                when (it) {
                    is HealthDetailUiState.HealthToastMessage -> {
                        showToast(it.msg)
                    }
                    is HealthDetailUiState.SportsDetail -> {
                        showSportsDetail(it.type, it.list)
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Fills the labels and the chart from one day's bean. A null bean shows zeros and the date of
     * time, and with no entries the chart is hidden.
     */
    private fun showDaySportView(bean: SportListBean?, barChart: CustomBarChart) {
        currentSportBean = bean
        binding.tvStepCount.text = (bean?.totalSteps ?: 0).toString()
        // endTime is in seconds, which is why it is multiplied by 1000. This changes only the
        // label and not the time field, so the day arrows still step from time.
        updateDateDisplay(bean?.endTime?.toLong()?.times(1000) ?: time)
        binding.tvTotalStepCount.text = (bean?.detail?.totalSteps ?: 0).toString()
        binding.tvAverageStepCount.text = (bean?.detail?.averageSteps ?: 0).toString()
        binding.tvKcalCount.text = (bean?.detail?.totalCalories ?: 0).toString()
        binding.tvMileageCount.text = (bean?.detail?.totalDistance ?: 0).toString()

        val entries = arrayListOf<BarEntry>()
        var maxStep = 0
        var firstPositiveStepIndex = -1
        var lastPositiveStepIndex = -1

        //-- 构建柱状图数据
        bean?.dataList?.forEachIndexed { index, sportDataBean ->
            val step = sportDataBean?.steps?.toFloat() ?: 0f
            // Bars are placed by the hour of recordTime in the default time zone, so a record at
            // 14:30 gets x = 14. Without recordTime the list index is used. Two records in the
            // same hour get the same x.
            val xValue = if (sportDataBean?.recordTime != null) {
                // 将时间戳转换为小时 (0-23)
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = sportDataBean.recordTime!! * 1000L
                calendar.get(Calendar.HOUR_OF_DAY).toFloat()
            } else {
                index.toFloat()
            }

            Log.d(TAG, "showDaySportView: index=$index, hour=$xValue, steps=$step, recordTime=${sportDataBean?.recordTime}")
            entries.add(BarEntry(xValue, step))
            // A null step count counts as 0 toward the peak.
            maxStep = maxStep.coerceAtLeast(sportDataBean?.steps ?: 0)

            // 找到第一个和最后一个有步数的点
            if (step > 0) {
                // Only the last index is used later, to choose the bar to highlight.
                if (firstPositiveStepIndex == -1) firstPositiveStepIndex = index
                lastPositiveStepIndex = index
            }

        }

        // Rounds the peak up to a multiple of 300, so the four forced left-axis labels fall on
        // whole hundreds. For example, 1250 becomes 1500, with labels 0, 500, 1000 and 1500.
        val maxValue = adjustToDivisibleByThree(maxStep)
        Log.w(TAG, "showDaySportView:${maxValue}")
        val axisRight = barChart.axisRight
        with(axisRight) {
            setDrawGridLines(true)
            setDrawAxisLine(true)
            setLabelCount(3, false)
            spaceTop = 15f
            axisMinimum = 0f
            // The right axis never ends below 2000. For a peak of 900, maxValue stays 900 on the
            // left axis while the right axis maximum is 2000.
            axisMaximum = 2000.coerceAtLeast(maxValue).toFloat()
        }

        //--修改左边y坐标
        val axisLeft = barChart.axisLeft
        with(axisLeft) {
            axisMinimum = 0f
            axisMaximum = maxValue.toFloat()
            setLabelCount(4, true)
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String = value.toInt().toString()
            }
        }

        // After the first load the existing set is reused, so the styling set in the else branch
        // stays. Only its values are swapped, and both the data and the chart are told of the
        // change.
        if (barChart.data != null && barChart.data.dataSetCount > 0 &&
            (barChart.data as BarData).getDataSetByIndex(0) != null &&
            (barChart.data as BarData).getDataSetByIndex(0) is BarDataSet
        ) {
            val set1 = (barChart.data as BarData).getDataSetByIndex(0) as BarDataSet
            set1.barBorderWidth = 0f
            set1.values = entries
            barChart.data.notifyDataChanged()
            barChart.notifyDataSetChanged()
        } else {
            // First load: one set with no label and no value text, highlighted in the bar color at
            // full alpha.
            val set1 = BarDataSet(entries, "")
            set1.barBorderWidth = 0f
            set1.setDrawValues(false)
            set1.color = ContextCompat.getColor(this, R.color.color_theme_01)
            set1.highLightColor = ContextCompat.getColor(this, R.color.color_theme_01)
            set1.highLightAlpha = 255
            val dataSets = arrayListOf<IBarDataSet>().apply { add(set1) }
            val data = BarData(dataSets)
            barChart.data = data
            // 让柱状图完整显示在x轴范围内
            barChart.setFitBars(true)
        }

        // Set after both branches because bar data exists only now; the same call in
        // initDayStepChart ran while the chart had no data.
        barChart.getBarData().barWidth = 0.8f

        // 默认定位到最后一个有步数的数据点，如果没有步数则定位到 x=0
        if (entries.isNotEmpty()) {
            barChart
                .visible()
            // 使用实际的小时值来定位
            val highlightX = if (lastPositiveStepIndex >= 0 && lastPositiveStepIndex < entries.size) entries[lastPositiveStepIndex].x else 0f
            barChart.highlightValue(highlightX, 0) // 高亮指定数据点
        } else {
            barChart
                .invisible()
        }
        barChart.invalidate()
    }

    /**
     * One-time chart setup. The maximums on the value axes are provisional, and showDaySportView
     * overwrites them on every load.
     */
    private fun initDayStepChart(barChart: CustomBarChart) {

        with(barChart) {

            setRadius(4f)

            setDrawBarShadow(false)
            setDrawValueAboveBar(true)
            setPinchZoom(false)

            description.isEnabled = false
            legend.isEnabled = false
            barData?.barWidth = 0.8f

            // if more than 25 entries are displayed in the chart, no values will be
            // drawn
            setMaxVisibleValueCount(25)

            // scaling can now only be done on x- and y-axis separately
            setPinchZoom(false)

            setDrawGridBackground(false)

            val xAxis = xAxis
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(true)
                axisMinimum = 0f
                // Range 0 to 24 with five forced labels puts ticks at 0, 6, 12, 18 and 24, which
                // are exactly the values the formatter names.
                axisMaximum = 24f
                granularity = 1f
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return when (value.toInt()) {
                            0 -> "0时"
                            6 -> "6时"
                            12 -> "12时"
                            18 -> "18时"
                            // 24 is the end of the day, so it gets the same label as midnight.
                            24 -> "0时"
                            else -> ""
                        }
                    }
                }
                //--设置网格线为虚线
                enableGridDashedLine(10f, 10f, 0f)
                setLabelCount(5, true)
                setDrawLabels(true)
                setDrawGridLinesBehindData(true)
            }

            val leftAxis = axisLeft
            leftAxis.apply {
                // The left axis draws nothing; bars are scaled against it by default once
                // showDaySportView sets its maximum.
                setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                setSpaceTop(15f)
                axisMinimum = 0f
                //--y坐标label不可用
                setDrawLabels(false)
                //--y坐标轴线不可用
                setDrawAxisLine(false)
                //--y坐标网格线不可用
                setDrawGridLines(false)
                axisMinimum = 0f
                axisMaximum = 60f
                setLabelCount(3, false)
                valueFormatter =
                    object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            return value.toInt().toString()
                        }
                    }

            }

            val rightAxis = axisRight
            rightAxis.apply {
                // The right axis supplies the visible horizontal grid.
                setDrawGridLines(true)
                setDrawAxisLine(false)
                setLabelCount(3, false)
                setSpaceTop(15f)
                axisMinimum = 0f
                axisMaximum = 60f
                valueFormatter =
                    object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            return value.toInt().toString()
                        }
                    }
            }
            val l = getLegend()
            l.apply {
                verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
                orientation = Legend.LegendOrientation.HORIZONTAL
                setDrawInside(false)
                form = Legend.LegendForm.SQUARE
                formSize = 9f
                textSize = 11f
                xEntrySpace = 4f
            }
        }
    }

    /**
     * Also resets the hour time to "--", so a time from an earlier selection or day never sits
     * next to a new date.
     */
    private fun updateDateDisplay(l: Long) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val data = dateFormat.format(Date(l))
        binding.tvDayDate.text = data

        binding.tvDayTime.text = "--"
    }

    /**
     * 根据选中的小时更新时间显示
     * @param hour 0-24 之间的小时
     */
    private fun updateSelectedTime(hour: Int) {
        // Matches by the hour of recordTime, not by list position. A bar placed by its index (no
        // recordTime) is never found and shows "--". When two records share an hour, the first one
        // wins.
        val dataList = currentSportBean?.dataList
        AppLog.w(TAG, "updateSelectedTime: hour=$hour, dataList.size=${dataList?.size}")

        // 直接在 dataList 中查找指定小时的数据
        val targetData = dataList?.find { sportData ->
            sportData?.recordTime?.let { recordTime ->
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = recordTime * 1000L
                val dataHour = calendar.get(Calendar.HOUR_OF_DAY)
                dataHour == hour
            } ?: false
        }

        if(targetData?.recordTime == null){
            binding.tvDayTime.text = "--"
            return
        }

        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        // Shows the record's own minutes, so tapping hour 9 may show 09:15.
        val timeText = timeFormat.format(Date(targetData.recordTime!! * 1000L))
        binding.tvDayTime.text = timeText
    }

    /**
     * Compares the calendar date in the default time zone, not a 24-hour window, so 23:59
     * yesterday is not today.
     */
    private fun isToday(timestamp: Long): Boolean {
        val today = Calendar.getInstance()
        val target = Calendar.getInstance()
        target.timeInMillis = timestamp

        return today.get(Calendar.YEAR) == target.get(Calendar.YEAR) &&
                today.get(Calendar.MONTH) == target.get(Calendar.MONTH) &&
                today.get(Calendar.DAY_OF_MONTH) == target.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * On today the forward arrow is disabled and drawn at half alpha.
     */
    private fun checkButtonState() {
        binding.ivDayRight.isEnabled = !isToday(time)
        if (isToday(time)) {
            binding.ivDayRight.alpha = 0.5f
        } else {
            binding.ivDayRight.alpha = 1f
        }
    }

    /**
     * Only the first bean in the list is drawn. An empty or null list passes null, which shows
     * zeros and hides the chart.
     */
    private fun showSportsDetail(type: Int, list: List<SportListBean>?) {
        if (type == 1) {
            showDaySportView(list?.getOrNull(0),  binding.bcDayStep)
        }
    }

    /**
     * 调整数字使其既能被100整除，又能被3整除
     * 向上取最近的倍数，例如：3298 -> 3300
     */
    fun adjustToDivisibleByThree(step: Int): Int {
        // 如果已经同时满足两个条件，直接返回
        if (step % 100 == 0 && step % 3 == 0) {
            // 0 returns here unchanged, as does any exact multiple of 300, such as 600.
            return step
        }

        // 先向上取整到能被100整除，然后继续向上找能被3整除的
        val temp = (step + 99) / 100
        // temp is the count of hundreds rounded up. For 150 it is 2, the loop raises it to 3, and
        // the result is 300.
        var result = temp

        // 向上找，直到找到能被3整除的数
        while (result % 3 != 0) {
            result++
        }

        return result * 100
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    override fun barColor(): Int {
        return R.color.color_grey_05
    }
}
