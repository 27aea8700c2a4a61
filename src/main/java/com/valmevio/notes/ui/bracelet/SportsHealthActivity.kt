package com.valmevio.notes.ui.bracelet

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.binding.SportsHealthBinding
import app.intent.HealthIntent
import app.ui.state.HealthDetailUiState
import extensions.dpToPx
import extensions.invisible
import extensions.setOnSingleClickListener
import extensions.visible
import app.viewmodel.SportsHealthViewModel
import utils.DateUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.notes.bracelet.BloodOxygenListBean
import com.valmevio.notes.bean.notes.bracelet.HealthReportBean
import com.valmevio.notes.bean.notes.bracelet.HeartListBean
import com.valmevio.notes.bean.notes.bracelet.HrvListBean
import com.valmevio.notes.bean.notes.bracelet.PressureDataBean
import com.valmevio.notes.bean.notes.bracelet.PressureListBean
import com.valmevio.notes.bean.notes.bracelet.SleepDataBean
import com.valmevio.notes.bean.notes.bracelet.SleepListBean
import com.valmevio.notes.bean.notes.bracelet.SportListBean
import com.valmevio.notes.bean.notes.bracelet.SportsHealthBean
import com.valmevio.notes.bean.notes.bracelet.TemperatureListBean
import com.valmevio.notes.weiget.chart.CustomBarChart
import com.valmevio.notes.weiget.chart.VariableWidthBarChartRenderer
import kotlinx.coroutines.launch
import tracking.HomeEventTracker

/**
 * Overview screen with one card per bracelet metric. Each card opens its own detail screen and
 * shows a small chart that takes no touch input.
 */
class SportsHealthActivity : BaseActivity() {

    lateinit var binding: SportsHealthBinding
    private val STEP_MAX_COUNT = 7
    private val viewmodel: SportsHealthViewModel = SportsHealthViewModel()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportsHealthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
        observeState()
    }

    override fun onResume() {
        super.onResume()
        // Data is reloaded on every resume, including each return from one of the detail screens
        // opened below.
        initData()
    }

    override fun barColor(): Int {
        return R.color.color_grey_05
    }


    private fun initData() {
        val authToken = LoginInfo.authToken
        // A missing token is sent as an empty string; the request is still made.
        viewmodel.sendUiIntent(HealthIntent.GetSportsHealthData(authToken ?: ""))
    }

    private fun initListener() {
        binding.ivBack.setOnSingleClickListener {
            finish()
        }

        // 步数
        binding.clStep.setOnSingleClickListener {
            val intent = Intent(this, SportsStepActivity::class.java)
            startActivity(intent)
        }

        // 心率
        binding.clHeart.setOnSingleClickListener {
            startActivity(Intent(this, HeartRateV3Activity::class.java))
        }

        // 睡眠
        binding.clSleep.setOnSingleClickListener {
            startActivity(Intent(this, SleepDetailActivity::class.java))
        }

        // 血氧
        binding.clBloodOxygen.setOnSingleClickListener {
            startActivity(Intent(this, BloodOxygenDetailActivity::class.java))
        }

        // 压力
        binding.clPressure.setOnSingleClickListener {
            startActivity(Intent(this, PressureDetailActivity::class.java))
        }

        // HRV
        binding.clHrv.setOnSingleClickListener {
            startActivity(Intent(this, HrvDetailActivity::class.java))
        }

        // 体温
        binding.clTemperature.setOnSingleClickListener {
            startActivity(Intent(this, TemperatureDetailActivity::class.java))
        }

        // 快速测量
        binding.clQuickMeasure.setOnSingleClickListener {
            startActivity(Intent(this, QuickMeasureActivity::class.java))
        }

        // 健康报告
        binding.clHealthReport.setOnSingleClickListener {
            HomeEventTracker.trackSportHealthReportClick()
            startActivity(Intent(this, HealthReportActivity::class.java))
        }

    }

    private fun observeState() {
        getCoroutineScope().launch {
            viewmodel.uiShareFlow.collect {
                when (it) {
                    is HealthDetailUiState.HealthToastMessage -> {
                        showToast(it.msg)
                    }

                    is HealthDetailUiState.SportsHealthData -> {
                        showSportHealthData(it.bean)
                    }

                    // 更新HRV
                    is HealthDetailUiState.HrvDetail -> {
                        // Only the first item of the list is used. A null or empty list gives a
                        // null bean, which shows 0 and hides the HRV chart.
                        val bean = it.list?.firstOrNull()
                        updateHrvChart(bean, binding.lcHrv)
                    }

                    // 更新体温
                    is HealthDetailUiState.TemperatureDetail -> {
                        // A null or empty list takes the no-data path of updateTemperatureChart,
                        // so the card still shows a curve.
                        val bean = it.list?.firstOrNull()
                        updateTemperatureChart(bean, binding.lcTemperature)
                    }

                    else -> {

                    }
                }
            }
        }
    }

    private fun initView() {

        // 初期化步数
        initStepChart(binding.bcStep)

        // 初期化心率折线统计图
        initHeartChart(binding.lcHeart)

        initSleepChart(binding.bcSleep)

        // 血氧
        initBloodOxygenChart()

        // 初期化压力
        initPressureChart(binding.bcPressure)

        // 初期化HRV心率折线统计图
        initHrvChart(binding.lcHrv)

        // 初期化体温
        initTemperatureChart(binding.lcTemperature)

    }

    // 初期化血氧
    private fun initBloodOxygenChart() {
        val chart = binding.scBloodOxygen
        chart.description.isEnabled = false
        chart.setBackgroundColor(Color.TRANSPARENT)
        chart.setDrawGridBackground(false)
        chart.setTouchEnabled(false)
        chart.setDragEnabled(false)
        chart.setScaleEnabled(false)
        chart.setScaleXEnabled(false)
        chart.setScaleYEnabled(false)
        chart.setPinchZoom(false)

        chart.legend.isEnabled = false
        chart.setHighlightPerTapEnabled(false)

        val yAxis = chart.axisLeft
        // Fixed 90 to 100 range; it is not rescaled from the data.
        yAxis.axisMinimum = 90f  // 设置 Y 轴最小值
        yAxis.axisMaximum = 100f // 设置 Y 轴最大值
        yAxis.isEnabled = false
        yAxis.setDrawGridLines(false)
        yAxis.setDrawAxisLine(false)
        yAxis.setDrawLabels(false)

        // 设置右侧 Y 轴（不显示）
        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false

        // 设置 X 轴范围
        val xAxis = chart.xAxis
        // Twelve slots centred at x = 0 to 11, with half a slot of margin on each side so the end
        // points are not clipped.
        xAxis.axisMinimum = -0.5f
        xAxis.axisMaximum = 11.5f
        xAxis.isEnabled = false
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawLabels(false)

    }

    // 初期化HRV心率折线统计图
    private fun initHrvChart(lineChart: LineChart) {
        lineChart.setViewPortOffsets(0f, 0f, 0f, 0f)
        lineChart.setBackgroundColor(Color.TRANSPARENT)
        // no description text
        lineChart.description.isEnabled = false
        lineChart.setTouchEnabled(false)
        lineChart.setDragEnabled(false)
        lineChart.setScaleEnabled(false)
        lineChart.setPinchZoom(false)
        lineChart.setDrawGridBackground(false)
        lineChart.setHighlightPerTapEnabled(false)
        lineChart.setHighlightPerDragEnabled(false)

        val xAxis = lineChart.xAxis
        xAxis.isEnabled = false
        xAxis.setDrawLabels(false)

        val leftAxis = lineChart.axisLeft
        // Fixed 0 to 180 range; HRV values are not rescaled.
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 180f
        leftAxis.setDrawLabels(false)
        leftAxis.textColor = ContextCompat.getColor(this, R.color.color_ff6666)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
        leftAxis.setDrawGridLines(false)
        leftAxis.axisLineColor = ContextCompat.getColor(this, R.color.transparent)

        val rightAxis = lineChart.axisRight
        rightAxis.isEnabled = false
        rightAxis.setDrawLabels(false)

        lineChart.legend.isEnabled = false
        lineChart.animateXY(100, 100)

        lineChart.invalidate()
    }

    // 初期化心率折线统计图
    private fun initHeartChart(lineChart: LineChart) {
        lineChart.setViewPortOffsets(0f, 0f, 0f, 0f)
        lineChart.setBackgroundColor(Color.TRANSPARENT)
        // no description text
        lineChart.description.isEnabled = false
        lineChart.setPinchZoom(false)
        lineChart.setDrawGridBackground(false)
        lineChart.setHighlightPerTapEnabled(false)
        lineChart.setHighlightPerDragEnabled(false)
        lineChart.setTouchEnabled(false)
        lineChart.maxHighlightDistance = 300f

        val xAxis = lineChart.xAxis
        xAxis.isEnabled = false
        xAxis.setDrawLabels(false)

        val leftAxis = lineChart.axisLeft
        // Fixed 40 to 175 range. updateHeartChart fills the line down to this minimum.
        leftAxis.axisMinimum = 40f
        leftAxis.axisMaximum = 175f
        leftAxis.setDrawLabels(false)
        leftAxis.textColor = ContextCompat.getColor(this, R.color.color_ff6666)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
        leftAxis.setDrawGridLines(false)
        leftAxis.axisLineColor = ContextCompat.getColor(this, R.color.transparent)

        val rightAxis = lineChart.axisRight
        rightAxis.isEnabled = false
        rightAxis.setDrawLabels(false)

        lineChart.legend.isEnabled = false
        lineChart.animateXY(100, 100)

        lineChart.invalidate()
    }

    private fun initPressureChart(barChart: CustomBarChart) {
        barChart.setViewPortOffsets(0f, 0f, 0f, 0f)
        barChart.description.isEnabled = false
        barChart.setMaxVisibleValueCount(STEP_MAX_COUNT)


        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false)
        barChart.isDoubleTapToZoomEnabled = false

        barChart.setDrawBarShadow(false)
        barChart.setDrawGridBackground(false)
        barChart.setRadius(4f)

        barChart.animateY(10)


        val legend = barChart.legend
        legend.isEnabled = false

        barChart.barData?.barWidth = 0.8f
        barChart.setHighlightPerTapEnabled(false)
        barChart.setHighlightPerDragEnabled(false)
        barChart.setTouchEnabled(false)

        val xAxis = barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawLabels(false)
        xAxis.axisLineColor = ContextCompat.getColor(this, R.color.transparent)

        val leftAxis = barChart.axisLeft
        leftAxis.setDrawLabels(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawZeroLine(false)
        leftAxis.setDrawAxisLine(false)
        leftAxis.axisLineColor = ContextCompat.getColor(this, R.color.transparent)

        val rightAxis = barChart.axisRight
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawZeroLine(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.axisLineColor = ContextCompat.getColor(this, R.color.transparent)
    }

    private fun initSleepChart(barChart: CustomBarChart) {
        barChart.setViewPortOffsets(0f, 0f, 0f, 0f)
        barChart.description.isEnabled = false
        barChart.setMaxVisibleValueCount(70)


        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false)
        barChart.isDoubleTapToZoomEnabled = false

        barChart.setDrawBarShadow(false)
        barChart.setDrawGridBackground(false)
        barChart.setRadius(0f)

        barChart.animateY(10)


        val legend = barChart.legend
        legend.isEnabled = false
        barChart.setHighlightPerTapEnabled(false)
        barChart.setHighlightPerDragEnabled(false)
        barChart.setTouchEnabled(false)
        // The bar renderer is replaced so that updateSleepChart can hand it a width for each bar.
        val renderer = VariableWidthBarChartRenderer(
            barChart, barChart.animator, barChart.viewPortHandler
        )
        renderer.setRadius(0f)
        barChart.renderer = renderer

        val xAxis = barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawLabels(false)
        xAxis.axisLineColor = ContextCompat.getColor(this, R.color.transparent)

        val leftAxis = barChart.axisLeft
        leftAxis.setDrawLabels(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawZeroLine(false)
        leftAxis.setDrawAxisLine(false)
        leftAxis.axisLineColor = ContextCompat.getColor(this, R.color.transparent)

        val rightAxis = barChart.axisRight
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawZeroLine(false)
        rightAxis.setDrawAxisLine(false)

        rightAxis.axisLineColor = ContextCompat.getColor(this, R.color.transparent)
    }

    private fun initStepChart(barChart: CustomBarChart) {
        // Zero offsets leave no margin for the hidden labels and axes, so the bars fill the whole
        // view.
        barChart.setViewPortOffsets(0f, 0f, 0f, 0f)
        barChart.description.isEnabled = false
        barChart.setMaxVisibleValueCount(STEP_MAX_COUNT)

        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false)
        barChart.isDoubleTapToZoomEnabled = false

        barChart.setDrawBarShadow(false)
        barChart.setDrawGridBackground(false)
        barChart.setRadius(4f)

        barChart.animateY(10)


        val legend = barChart.legend
        legend.isEnabled = false

        barChart.barData?.barWidth = 0.8f
        barChart.setHighlightPerTapEnabled(false)
        barChart.setHighlightPerDragEnabled(false)
        barChart.setTouchEnabled(false)

        val xAxis = barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawLabels(false)
        xAxis.axisLineColor = ContextCompat.getColor(this, R.color.transparent)

        val leftAxis = barChart.axisLeft
        leftAxis.setDrawLabels(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawZeroLine(false)
        leftAxis.setDrawAxisLine(false)
        leftAxis.axisLineColor = ContextCompat.getColor(this, R.color.transparent)

        val rightAxis = barChart.axisRight
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawZeroLine(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.axisLineColor = ContextCompat.getColor(this, R.color.transparent)
    }

    private fun initTemperatureChart(lineChart: LineChart) {
        lineChart.setViewPortOffsets(0f, 0f, 0f, 0f)
        lineChart.setBackgroundColor(Color.TRANSPARENT)
        // no description text
        lineChart.description.isEnabled = false
        lineChart.setTouchEnabled(false)
        lineChart.setDragEnabled(false)
        lineChart.setScaleEnabled(false)
        lineChart.setPinchZoom(false)
        lineChart.setDrawGridBackground(false)
        lineChart.setHighlightPerTapEnabled(false)
        lineChart.setHighlightPerDragEnabled(false)

        val xAxis = lineChart.xAxis
        xAxis.isEnabled = false
        xAxis.setDrawLabels(false)

        val leftAxis = lineChart.axisLeft
        // Fixed 35 to 39 range. Plotted values are readings divided by 10.
        leftAxis.axisMinimum = 35f
        leftAxis.axisMaximum = 39f
        leftAxis.setDrawLabels(false)
        leftAxis.textColor = ContextCompat.getColor(this, R.color.color_1bce98)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
        leftAxis.setDrawGridLines(false)
        leftAxis.axisLineColor = ContextCompat.getColor(this, R.color.transparent)

        val rightAxis = lineChart.axisRight
        rightAxis.isEnabled = false
        rightAxis.setDrawLabels(false)

        lineChart.legend.isEnabled = false
        lineChart.animateXY(100, 100)

        lineChart.invalidate()
    }


    /**
     * Each card is updated on its own. A null bean puts every card into its empty state.
     */
    fun showSportHealthData(bean: SportsHealthBean?) {
        // 更新步数
        updateStepChart(bean?.sportInfo, binding.bcStep)
        // 更新心率
        updateHeartChart(bean?.heartRateInfo, binding.lcHeart)
        // 更新睡眠
        updateSleepChart(bean?.sleepInfo, binding.bcSleep)
        // 血氧
        updateBloodOxygenChart(bean?.bloodOxygenInfo)
        // 更新压力
        updatePressureChart(bean?.stressInfo, binding.bcPressure)
        // 更新HRV
        updateHrvChart(bean?.hrvInfo, binding.lcHrv)
        // 更新体温
        updateTemperatureChart(bean?.temperatureInfo, binding.lcTemperature)
        // 更新健康报告
        updateHealthReport(bean?.healthReportInfo)

    }

    /**
     * 更新血氧图表
     */
    private fun updateBloodOxygenChart(bean: BloodOxygenListBean?) {
        binding.tvBloodOxygenTime.text = DateUtils.formatTimestampModern(bean?.showTime?.toLong())
        val data = bean?.dataList
        // The range text needs at least one reading. A missing min or max still prints as 0.
        if (data.isNullOrEmpty()) {
            binding.tvBloodOxygenCount.text = "--"
        } else {
            binding.tvBloodOxygenCount.text =
                "${bean?.bloodOxygenMin ?: 0}-${bean?.bloodOxygenMax ?: 0}"
        }

        // The scatter data is replaced even when entries is empty, so old points are not kept. The
        // visibility check below then hides the chart.
        val entries = BloodOxygenListBean.getValidTwelve(bean?.dataList)

        // 创建散点数据集
        val dataSet = ScatterDataSet(entries, "Blood Oxygen Data")
        dataSet.color = Color.parseColor("#4790FF")
        // 设置散点大小（4dp）
        dataSet.scatterShapeSize = 4 * resources.displayMetrics.density
        // The size set above is 4dp converted to pixels, e.g. 12px at density 3.
        dataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
        dataSet.setDrawValues(false)

        // 创建散点数据对象
        val dataSets = ArrayList<IScatterDataSet>()
        dataSets.add(dataSet)
        val lineData = ScatterData(dataSets)
        binding.scBloodOxygen.data = lineData
        binding.scBloodOxygen.invalidate()

        if (entries.isNotEmpty()) {
            binding.scBloodOxygen.visible()
        } else {
            binding.scBloodOxygen.invisible()
        }
    }

    /**
     * 更新健康报告
     */
    private fun updateHealthReport(bean: HealthReportBean?) {
        binding.tvHealthReport.text = bean?.score?.toString() ?: "--"
        binding.tvHealthReportDate.text =
            DateUtils.formatTimestampHealth(bean?.showTime?.toLong())
    }

    /**
     * 更新心率折线图
     */
    private fun updateHeartChart(bean: HeartListBean?, chart: LineChart) {
        binding.tvHeartRate.text = "${bean?.heartRate ?: 0}"
        binding.tvHeartTime.text = DateUtils.formatTimestampModern(bean?.showTime?.toLong())
        val values = ArrayList<Entry>()
        bean?.dataList?.forEachIndexed { index, dataBean ->
            dataBean?.let {
                // The measurement time is used as x when present, otherwise the list index. A
                // missing heart rate is plotted as 0.
                val position = dataBean.measureTime ?: index
                values.add(Entry(position.toFloat(), dataBean.heartRate?.toFloat() ?: 0f))
            }
        }

        val set1: LineDataSet

        // When the chart already holds a LineDataSet, only its values are swapped. The styling
        // below is therefore applied once, on the first call.
        if (chart.data != null && chart.data.dataSetCount > 0 &&
            chart.data.getDataSetByIndex(0) != null &&
            chart.data.getDataSetByIndex(0) is LineDataSet
        ) {
            set1 = chart.data.getDataSetByIndex(0) as LineDataSet
            set1.values = values
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            // create a dataset and give it a type
            set1 = LineDataSet(values, "DataSet 1")

            set1.mode = LineDataSet.Mode.LINEAR
            set1.cubicIntensity = 0.2f
            set1.setDrawFilled(true)
            set1.setDrawCircles(false)
            set1.lineWidth = 1f
            set1.circleRadius = 1f
            set1.setCircleColor(Color.WHITE)
            set1.color = ContextCompat.getColor(this, R.color.color_ff6666)

            val drawable = ContextCompat.getDrawable(this, R.drawable.bg_line_chart_fill_red)
            // The fill is closed at the left axis minimum (40) rather than at zero, so the shaded
            // area stays inside the visible range.
            set1.fillColor = ContextCompat.getColor(this, R.color.color_ff6666)
            set1.fillAlpha = 128
            set1.setDrawHorizontalHighlightIndicator(false)
            // 填充到左轴最小值
            set1.fillFormatter = IFillFormatter { _, _ -> chart.axisLeft.axisMinimum }

            // create a data object with the data sets
            val data = LineData(set1)
            data.setValueTextSize(9f)
            data.setDrawValues(false)

            // set data
            if (values.isNotEmpty()) {
                chart.visible()
            } else {
                chart.invisible()
            }
            chart.data = data
        }
    }

    /**
     * 更新HRV折线图
     */
    fun updateHrvChart(bean: HrvListBean?, chart: LineChart) {
        binding.tvHrvCount.text = "${bean?.hrvValue ?: 0}"
        binding.tvHrvTime.text = DateUtils.formatTimestampModern(bean?.showTime?.toLong())
        val entries = ArrayList<Entry>()
        bean?.dataList?.forEachIndexed { index, hrvDataBean ->
            val hrvValue = hrvDataBean?.hrvValue?.toFloat() ?: 0f
            // Readings of zero or less are dropped, but x keeps the original index, so a gap stays
            // where the reading was missing.
            if (hrvValue > 0f) {
                entries.add(Entry(index.toFloat(), hrvValue))
            }
        }
        bean?.dataList?.size
        if (entries.isNotEmpty()) {
            entries.size
        }

        // 创建数据集
        val dataSet = LineDataSet(entries, "HRV Data")
        dataSet.color = Color.parseColor("#FF6666") // 主线条颜色
        dataSet.setDrawFilled(true)
        // 设置渐变填充
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor("#FF6666"),  // 0% 透明度
                Color.parseColor("#8FFF6666"),
                Color.TRANSPARENT
            )
        )
        dataSet.fillDrawable = gradientDrawable

        // Half of 1dp in pixels; at density 3 this is 1.5px.
        dataSet.lineWidth = dpToPx(1) * 0.5f // 设置线条宽度
        dataSet.setDrawValues(false) // 不显示数值
        dataSet.setDrawCircles(false) // 不显示圆点
        dataSet.mode = LineDataSet.Mode.LINEAR // 线性模式

        dataSet.isHighlightEnabled = true
        dataSet.setDrawHighlightIndicators(false)

        // 创建数据对象
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(dataSet)
        // The HRV data set is rebuilt on every call rather than reused, so its styling is applied
        // each time.
        val lineData = LineData(dataSets)

        // 应用数据到图表
        chart.data = lineData
        chart.invalidate()

        if (entries.isNotEmpty()) {
            chart.visible()
        } else {
            chart.invisible()
        }
    }


    /**
     * 更新压力柱状图
     */
    private fun updatePressureChart(bean: PressureListBean?, chart: CustomBarChart) {
        binding.tvPressureCount.text = "${bean?.stressLevel ?: 0}"
        binding.tvPressureTime.text = DateUtils.formatTimestampModern(bean?.showTime?.toLong())
        binding.tvPressureUnit.text = PressureDataBean.getStatusText(bean?.stressLevel)
        val values = ArrayList<BarEntry>()
        // A missing stress level draws a zero-height bar, so every bar keeps its list index as x.
        bean?.dataList?.forEachIndexed { index, pressureDataBean ->
            values.add(BarEntry(index.toFloat(), pressureDataBean?.stressLevel?.toFloat() ?: 0F))
        }

        var set1: BarDataSet

        if (chart.data != null && chart.data.dataSetCount > 0 &&
            chart.data.getDataSetByIndex(0) != null &&
            chart.data.getDataSetByIndex(0) is BarDataSet
        ) {
            set1 = chart.data.getDataSetByIndex(0) as BarDataSet
            set1.setBarBorderWidth(0f)
            set1.values = values
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            set1 = BarDataSet(values, "Data Set")
            set1.setBarBorderWidth(0f)
            set1.setDrawValues(false)
            set1.color = ContextCompat.getColor(this, R.color.color_62f4f6)
            set1.highLightColor = ContextCompat.getColor(this, R.color.color_62f4f6)
            set1.highLightAlpha = 255
            var dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)

            var data = BarData(dataSets)

            chart.data = data
            // setFitBars pads the x range by half a bar width, so the first and last bars are not
            // cut off.
            chart.setFitBars(true)
        }
        // Set on both paths so that a newly created BarData also gets 0.8. This leaves a 0.2 gap
        // between bars placed one unit apart.
        chart.barData.barWidth = 0.8f
        if (values.isNotEmpty()) {
            chart.visible()
        } else {
            chart.invisible()
        }
        chart.invalidate()
    }


    /**
     * 更新睡眠柱状图
     */
    private fun updateSleepChart(sleep: SleepListBean?, chart: CustomBarChart) {
        val duration = sleep?.durationMinutes ?: 0
        // Integer split of the minutes, e.g. 135 gives 2 hours and 15 minutes. A missing duration
        // shows 0 and 0.
        val hour = duration / 60
        val minute = duration % 60

        binding.tvSleepHour.text = "${hour}"
        binding.tvSleepMinute.text = "${minute}"
        binding.tvSleepTime.text = DateUtils.formatTimestampModern(sleep?.showTime?.toLong())
        val entries = ArrayList<BarEntry>()
        var interval = 0F
        var yMax = 5F

        // Holds each segment's duration in minutes, in the same order as entries, for the
        // variable-width renderer.
        val duration2Width = ArrayList<Float>()
        sleep?.dataList?.forEach {
            val y = it?.sleepType?.toFloat() ?: 0F

            val x = (it?.durationMinutes?.toFloat() ?: 0F)
            // Each bar is centred on its own slice of a running total of minutes, so the bars sit
            // end to end. Durations 30, 90 and 45 give x = 15, 75 and 142.5, and interval ends at
            // 165.
            entries.add(BarEntry(interval + x / 2, y))
            duration2Width.add(x)

            // 柱体X轴宽度
            interval += x
            // Y轴最大值
            yMax = y.coerceAtLeast(yMax)
        }

        // 更新X轴范围，最大值至少为5
        chart.xAxis.axisMaximum = interval.coerceAtLeast(5f)
        // The x range runs from 0 to the total minutes, so the last bar ends at the right edge.
        // With no segments the range still spans 0 to 5.
        chart.xAxis.axisMinimum = 0f
        // 更新Y轴最大值，至少为5
        chart.axisLeft.axisMaximum = yMax.coerceAtLeast(5f)
        chart.axisRight.axisMaximum = yMax.coerceAtLeast(5f)


        var dataSet: BarDataSet

        if (chart.data != null && chart.data.dataSetCount > 0 &&
            chart.data.getDataSetByIndex(0) != null &&
            chart.data.getDataSetByIndex(0) is BarDataSet
        ) {
            dataSet = chart.data.getDataSetByIndex(0) as BarDataSet
            dataSet.setBarBorderWidth(0f)
            // 显示不同的颜色
            setColorsBySleepType(dataSet, sleep?.dataList)

            dataSet.values = entries
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            dataSet = BarDataSet(entries, "Data Set")
            dataSet.setBarBorderWidth(0f)
            dataSet.setDrawValues(false)
            dataSet.highLightAlpha = 255

            setColorsBySleepType(dataSet, sleep?.dataList)

            var dataSets = ArrayList<IBarDataSet>()
            dataSets.add(dataSet)

            var data = BarData(dataSets)

            chart.data = data
            chart.setFitBars(true)
        }
        if (entries.isNotEmpty()) {
            chart.visible()

            // 更新柱体宽度比例
            val renderer = chart.renderer as? VariableWidthBarChartRenderer
            // Widths are in minutes, the same unit as the x positions, so each bar spans the slice
            // it is centred in.
            renderer?.setBarWidths(duration2Width)
        } else {
            chart.invisible()
        }
        chart.invalidate()
    }

    private fun setColorsBySleepType(
        dataSet: BarDataSet, dataList: List<SleepDataBean?>?
    ) {
        var colorList = ArrayList<Int>()
        dataList?.forEachIndexed { index, sleepDataBean ->
            colorList.add(SleepDataBean.getSleepTypeColor(this, sleepDataBean?.sleepType))
        }
        // An empty colour list would leave the data set with no colour to cycle through. One theme
        // colour keeps it drawable when there are no segments.
        if (colorList.isEmpty()) {
            colorList.add(ContextCompat.getColor(this, R.color.color_theme_01))
        }
        dataSet.colors = colorList
    }


    /**
     * 更新步数柱状图
     */
    private fun updateStepChart(sport: SportListBean?, chart: CustomBarChart) {
        binding.tvStepCount.text = sport?.totalSteps?.toString() ?: "0"
        binding.tvStepTime.text = DateUtils.formatTimestampModern(sport?.showTime?.toLong())
        val values = ArrayList<BarEntry>()
        // A missing step value draws a zero-height bar, so every bar keeps its list index as x.
        sport?.dataList?.forEachIndexed { index, sportDataBean ->
            values.add(BarEntry(index.toFloat(), sportDataBean?.steps ?: 0F))
        }

        var set1: BarDataSet

        if (chart.data != null && chart.data.dataSetCount > 0 &&
            chart.data.getDataSetByIndex(0) != null &&
            chart.data.getDataSetByIndex(0) is BarDataSet
        ) {
            set1 = chart.data.getDataSetByIndex(0) as BarDataSet
            set1.setBarBorderWidth(0f)
            set1.values = values
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            set1 = BarDataSet(values, "Data Set")
            set1.setBarBorderWidth(0f)
            set1.setDrawValues(false)
            set1.color = ContextCompat.getColor(this, R.color.color_theme_01)
            set1.highLightColor = ContextCompat.getColor(this, R.color.color_theme_01)
            set1.highLightAlpha = 255
            var dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)

            var data = BarData(dataSets)

            chart.data = data
            chart.setFitBars(true)
        }
        chart.barData.barWidth = 0.8f
        if (values.isNotEmpty()) {
            chart.visible()
        } else {
            chart.invisible()
        }
        chart.invalidate()
    }

    /**
     * 更新体温折线图
     */
    fun updateTemperatureChart(bean: TemperatureListBean?, chart: LineChart) {
        // 是否有数据
        val isHasData = bean?.dataList?.isNotEmpty() == true

        if (isHasData) {
            // Readings are in tenths of a degree, so 365 is shown as "36.5". Only the last reading
            // is shown.
            val temperature = bean?.dataList?.lastOrNull()?.temperature
            binding.tvTemperatureCount.text =
                temperature?.run { "%.1f".format(this / 10.0) } ?: "0.0"
            binding.tvTemperatureTime.text =
                DateUtils.formatTimestampModern(bean?.endTime?.toLong())
        } else {
            // With no readings the card shows 36.5 and "今天" instead of an empty value.
            binding.tvTemperatureCount.text = "36.5"
            binding.tvTemperatureTime.text = "今天"
        }
        val values = ArrayList<Entry>()

        if (isHasData) {
            bean?.dataList?.forEachIndexed { index, dataBean ->
                dataBean?.let {
                    val position = dataBean.measureTime ?: index
                    // Divided by 10 like the label, so the points land on the 35 to 39 axis.
                    // measureTime is used as x when present, otherwise the list index.
                    values.add(
                        Entry(
                            position.toFloat(), dataBean.temperature?.toFloat()?.div(10f) ?: 0f
                        )
                    )
                }
            }
        } else {
            // With no readings, ten random points between 36.0 and 37.5 are drawn. They differ on
            // every call and fall inside the 35 to 39 axis.
            for (index in 0..9) {
                // 随机数
                val random = Math.random()

                // 生成 36 到 37.5 之间的数
                val result = (random * 1.5).toFloat() + 36
                values.add(Entry(index.toFloat(), result))
            }
        }

        val set1: LineDataSet

        if (chart.data != null && chart.data.dataSetCount > 0 &&
            chart.data.getDataSetByIndex(0) != null &&
            chart.data.getDataSetByIndex(0) is LineDataSet
        ) {
            set1 = chart.data.getDataSetByIndex(0) as LineDataSet
            set1.values = values
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            // create a dataset and give it a type
            set1 = LineDataSet(values, "DataSet 1")

            set1.mode = LineDataSet.Mode.LINEAR
            set1.cubicIntensity = 0.2f
            set1.setDrawFilled(true)
            set1.setDrawCircles(false)
            set1.lineWidth = 1f
            set1.circleRadius = 1f
            set1.setCircleColor(Color.WHITE)
            set1.color = ContextCompat.getColor(this, R.color.color_1bce98)

            // 设置渐变填充
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor("#1BCE98"),  // 0% 透明度
                    Color.parseColor("#251BCE98"),
                    Color.TRANSPARENT
                )
            )
            set1.fillDrawable = gradientDrawable

            set1.setDrawHorizontalHighlightIndicator(false)

            // create a data object with the data sets
            val data = LineData(set1)
            data.setValueTextSize(9f)
            data.setDrawValues(false)

            // set data
            if (values.isNotEmpty()) {
                chart.visible()
            } else {
                chart.invisible()
            }
            chart.data = data
        }
    }

}
