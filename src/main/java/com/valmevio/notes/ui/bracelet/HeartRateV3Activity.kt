/*
 * Shows one day of bracelet heart-rate readings as a line chart and polls the connected bracelet
 * for a live reading while the screen is in the foreground. Day requests go to
 * SportsHealthViewModel through sendUiIntent, and observeState routes the returned HeartRateDetail
 * list into updateHeartChart. That method buckets the first bean's samples into 5-minute slots,
 * plots the non-zero ones and, after a delay, selects the last point. Taps on the chart and the
 * default selection both end in handlePointSelection, which updates the heart-rate and time
 * labels. A Handler-driven Runnable, started in onResume and removed in onPause and onDestroy,
 * requests a reading every 90 seconds.
 */
package com.valmevio.notes.ui.bracelet

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import app.bean.HealthDataPacket
import app.binding.HeartRateV3Binding
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.google.gson.Gson
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.notes.BraceletInfoBean
import com.valmevio.notes.bean.notes.bracelet.HeartListBean
import app.dispatch.BluetoothConnectionManager
import app.intent.HealthIntent
import kotlinx.coroutines.launch
import app.ui.state.HealthDetailUiState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import app.util.dpToPx
import app.util.invisible
import app.util.setOnSingleClickListener
import app.util.visible
import app.webbridge.DateUtils
import androidx.core.content.ContextCompat
import app.viewmodel.SportsHealthViewModel
class HeartRateV3Activity :BaseActivity() {
    private lateinit var binding: HeartRateV3Binding
    /**
     * Selected day as epoch milliseconds; starts at the current moment and is shifted by whole
     * days with the arrows.
     */
    private var time = System.currentTimeMillis()
    /**
     * Last bean passed to updateHeartChart, possibly null; updateSelectedTime reads its dataList
     * to label the selected time.
     */
    private var currentHeartBean: HeartListBean? = null
    /**
     * Results come back through uiShareFlow, which observeState collects.
     */
    private val viewModel = SportsHealthViewModel()
    // 实时心率相关
    private val handler = Handler(Looper.getMainLooper())
    private var heartRateTimer: Runnable? = null
    /**
     * Polling period in milliseconds: 90000 ms is one request every 90 seconds.
     */
    private val HEART_RATE_INTERVAL = 90000L

    override fun barColor() = R.color.color_grey_05

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Flags are set before setContentView so the first layout is already full screen.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = HeartRateV3Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // The chart, including its custom renderer, is configured and the collector is running
        // before the first request, so the first result draws on a ready chart.
        initView()
        initListener()
        observeState()
        // A null auth token is sent as an empty string; the first request passes a fixed 0.
        viewModel.sendUiIntent(HealthIntent.GetRateDetail(LoginInfo.getAuthToken() ?: "", intArrayOf(0)))
    }

    private fun initView() {
        initChart()
        updateDateDisplay(time)
        checkButtonState()
    }

    private fun initListener() {
        binding.ivBack.setOnSingleClickListener { finish() }
        binding.ivOpenRealTime.setOnSingleClickListener {

        }
        binding.ivDayLeft.setOnSingleClickListener {
            // Moves back one calendar day.
            time = DateUtils.addDays(time, -1)
            updateDateDisplay(time)
            checkButtonState()
            // The new day's data is requested only after the label and the right-arrow state are
            // updated.
            viewModel.sendUiIntent(HealthIntent.GetRateDetail(LoginInfo.getAuthToken() ?: "", intArrayOf(DateUtils.getDaysDifference(time))))
        }
        binding.ivDayRight.setOnSingleClickListener {
            // The check repeats the disabled state set by checkButtonState, so the date can never
            // be moved past today.
            if (!DateUtils.isToday(time)) {
                time = DateUtils.addDays(time, 1)
                updateDateDisplay(time)
                checkButtonState()
                viewModel.sendUiIntent(HealthIntent.GetRateDetail(LoginInfo.getAuthToken() ?: "", intArrayOf(DateUtils.getDaysDifference(time))))
            }
        }
    }

    private fun observeState() {
        // Collection runs for the life of coroutineScope; states other than the two handled below
        // are ignored.
        coroutineScope.launch {
            viewModel.uiShareFlow.collect {
                when(it){
                    is HealthDetailUiState.HealthToastMessage -> showToast(it.msg)
                    is HealthDetailUiState.HeartRateDetail -> showHeartRateDetail(it.list)
                    else -> {}
                }
            }
        }
    }

    private fun initChart() {
        binding.lcDayHeartRate.apply {
            description.isEnabled = false
            setDrawGridBackground(false)
            setTouchEnabled(true)
            // Drag and zoom are off, so the x-range stays fixed at one whole day and taps are used
            // only to highlight a point.
            isDragEnabled = false                    // 禁用拖拽
            setScaleEnabled(false)                  // 禁用缩放
            setScaleXEnabled(false)                 // 禁用X轴缩放
            setScaleYEnabled(false)                 // 禁用Y轴缩放
            setPinchZoom(false)
            legend.isEnabled = false
            isHighlightPerTapEnabled = true       // 启用点击选中高亮
            // 左侧Y轴配置
            axisLeft.apply {
                axisMinimum = 40f
                axisMaximum = 175f
                // A forced count of 4 over 40..175 spaces the labels 45 apart (40, 85, 130, 175),
                // the same values the formatter lets through.
                setLabelCount(4, true)
                textColor = ContextCompat.getColor(this@HeartRateV3Activity, R.color.color_grey_01)
                axisLineColor = ContextCompat.getColor(this@HeartRateV3Activity, R.color.color_grey_04)
                axisLineWidth = (dpToPx(1) * 0.5f)
                gridColor = ContextCompat.getColor(this@HeartRateV3Activity, R.color.color_grey_04)
                gridLineWidth = (dpToPx(1) * 0.5f)
                setDrawGridLines(true)
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        val intValue = value.toInt()
                        return when (intValue) {
                            // Any other value renders as an empty label, so only these four ticks
                            // show text.
                            40, 85, 130, 175 -> intValue.toString()
                            else -> ""
                        }
                    }
                }
            }
            axisRight.isEnabled = false
            // X轴配置
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                axisMinimum = 0f
                // Each x unit is one 5-minute slot, and 288 slots span 24 hours.
                axisMaximum = 288f
                granularity = 1f         // 设置固定为1
                // A forced count of 5 over 0..288 puts ticks at 0, 72, 144, 216 and 288.
                setLabelCount(5,true)
                textColor = ContextCompat.getColor(this@HeartRateV3Activity, R.color.color_grey_01)
                axisLineColor = ContextCompat.getColor(this@HeartRateV3Activity, R.color.color_grey_04)
                axisLineWidth = (dpToPx(1) * 0.5f)
                gridColor = ContextCompat.getColor(this@HeartRateV3Activity, R.color.color_grey_04)
                gridLineWidth = (dpToPx(1) * 0.5f)
                setDrawGridLines(true)
                enableGridDashedLine(
                    dpToPx(4).toFloat(),
                    dpToPx(4).toFloat(),
                    0f
                )
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        val minute = value.toInt()
                        // Twelve slots make an hour, so 72 gives 6 and 216 gives 18; 288 gives 24,
                        // which wraps by % 24 to 0, so both ends read "0时".
                        val hour = (minute / 12) % 24
                        return when (hour) {
                            0, 6, 12, 18 -> "${hour}时"
                            else -> ""
                        }
                    }
                }
            }
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    // A tap is handled only when both the entry and the highlight are non-null.
                    e?.let { entry ->
                        h?.let {
                            val x = entry.x.toInt()
                            val y = entry.y.toDouble()
                            val timeStr = getTimeString(x)
                            handlePointSelection(x, y, timeStr)
                        }
                    }
                }

                override fun onNothingSelected() {
                    Log.d(TAG, "Nothing selected")
                }
            })
            // Replaces the default renderer, so highlights are drawn by drawHighlighted below.
            renderer = createCustomRenderer()
        }
    }

    private fun createCustomRenderer(): LineChartRenderer {
        return object : LineChartRenderer(
            binding.lcDayHeartRate,
            binding.lcDayHeartRate.animator,
            binding.lcDayHeartRate.viewPortHandler
        ) {
            /**
             * Draws each highlight as one vertical line over the full content height. The line
             * fades from transparent at the top, through half-alpha grey in the middle, to solid
             * grey at the bottom. It is drawn whatever the data set's highlight-indicator flags
             * are.
             */
            override fun drawHighlighted(c: Canvas?, indices: Array<Highlight>?) {
                val myData: LineData = mChart.lineData

                for (high in indices.orEmpty()) {
                    val set = myData.getDataSetByIndex(high.dataSetIndex)
                    if (set == null || !set.isHighlightEnabled) continue

                    val e = set.getEntryForXValue(high.x, high.y)
                    // Skips highlights whose entry lies outside the visible x-range.
                    if (!isInBoundsX(e, set)) continue

                    val pix = mChart.getTransformer(set.axisDependency)
                        .getPixelForValues(e.x, high.drawY)

                    // Stores the pixel position on the highlight, as the stock renderer does, for
                    // anything that later reads the draw position.
                    high.setDraw(pix.x.toFloat(), pix.y.toFloat())

                    // 使用完整的 ViewPort 边界
                    val top = mViewPortHandler.contentTop()
                    val bottom = mViewPortHandler.contentBottom()

                    val colors = intArrayOf(
                        Color.TRANSPARENT,
                        android.graphics.Color.parseColor("#88bfbfbf"),
                        android.graphics.Color.parseColor("#bfbfbf")
                    )
                    val positions = floatArrayOf(
                        0.0f,      // 上部透明
                        0.5f,      // 中部开始显示
                        1.0f       // 底部完全显示
                    )

                    val gradient = LinearGradient(
                        0f, top,
                        0f, bottom,
                        colors,
                        positions,
                        Shader.TileMode.CLAMP
                    )

                    // The shader is rebuilt for each highlight because top and bottom come from
                    // the current viewport.
                    mHighlightPaint.setShader(gradient)
                    mHighlightPaint.strokeWidth = dpToPx(1) * 0.5f

                    // 绘制完整高度线条
                    c?.drawLine(pix.x.toFloat(), top, pix.x.toFloat(), bottom, mHighlightPaint)
                }
            }
        }
    }

    /**
     * Turns a slot index into clock time: index 100 is 500 minutes, so "08:20"; index 288 gives
     * "24:00".
     */
    private fun getTimeString(index: Int): String {
        val totalMinutes = index * 5
        val hour = totalMinutes / 60
        val minute = totalMinutes % 60
        return String.format("%02d:%02d", hour, minute)
    }

    /**
     * Builds 289 values, one per 5-minute slot from local midnight, and uses 0.0 where there is no
     * positive reading. Samples are keyed by measureTime in seconds. A null time becomes key 0 and
     * a null rate becomes 0, which is then treated as missing. When two samples share a time, the
     * later one wins.
     */
    private fun generateDayMinuteDataFromHeartRate(bean: HeartListBean): List<Double> {
        val minuteMap = mutableMapOf<Long, Float>()
        val heartRateList = mutableListOf<Double>()

        bean.dataList?.forEach { data ->
            data?.let {
                minuteMap[it.measureTime?.toLong()?:0] = it.heartRate?.toFloat()?:0f
            }
        }

        // The range is taken from the current clock date.
        val (startTimestamp, endTimestamp) = getDayTimestampRange()
        var timestamp = startTimestamp
        var dataCount = 0

        // 每5分钟(300秒)取一个点，一天最多289个
        while (timestamp <= endTimestamp && dataCount < 289) {
            // Only a sample whose time equals midnight + k·300 exactly fills slot k; any other
            // time is never looked up.
            val heartRate = minuteMap[timestamp]
            if (heartRate != null && heartRate > 0f) {
                heartRateList.add(heartRate.toDouble())
            } else {
                heartRateList.add(0.0)
            }
            timestamp += 300
            dataCount++
        }

        // On a 24-hour day the loop yields 288 slots (offsets 0..86100 s, since 86400 exceeds the
        // end of the day), so one trailing zero is added here to reach 289.
        while (heartRateList.size < 289) {
            heartRateList.add(0.0)
        }

        // Logs all 289 values as JSON on every chart update.
        Log.w(TAG,"GSON:" + Gson().toJson(heartRateList))
        return heartRateList
    }

    private fun getDayTimestampRange(): Pair<Long, Long> {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // Divided by 1000 because measureTime is compared in seconds.
        val dayStart = calendar.timeInMillis / 1000

        calendar.add(Calendar.DAY_OF_YEAR, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // The end of the day is the next local midnight minus one second, so a day with a clock
        // change can be shorter or longer than 86400 s. The 289 cap bounds the loop in both cases.
        val dayEnd = calendar.timeInMillis / 1000 - 1

        return Pair(dayStart, dayEnd)
    }

    private fun checkButtonState() {
        // The forward arrow is disabled and dimmed while today is shown.
        binding.ivDayRight.isEnabled = !DateUtils.isToday(time)
        if (DateUtils.isToday(time)){
            binding.ivDayRight.alpha = 0.5f
        }else{
            binding.ivDayRight.alpha = 1f
        }
    }

    private fun showHeartRateDetail(list: List<HeartListBean>?) {
        // Only the first bean in the list is plotted; a null or empty list passes null.
        updateHeartChart(list?.getOrNull(0))
    }

    private fun updateDateDisplay(timestamp: Long) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        binding.tvDayDate.text = dateFormat.format(Date(timestamp))
        // The time label is reset, and a later selection fills it in.
        binding.tvDayTime.text = "--"
    }

    private fun updateHeartChart(heartBean: HeartListBean?) {
        currentHeartBean = heartBean
        // Shows the bean's own heartRate until the delayed default selection replaces it. A null
        // bean leaves the previous chart data in place because of the early return.
        binding.tvHeartRate.text = heartBean?.heartRate?.toString() ?: "--"
        heartBean ?: return
        val heartRateList = generateDayMinuteDataFromHeartRate(heartBean)
        val chartData = ArrayList<Entry>()
        for (i in heartRateList.indices) {
            // Slots with 0 are left out, so gaps show as a straight segment joining the nearest
            // readings, with x as the slot index.
            if (heartRateList[i] > 0) {
                chartData.add(Entry(i.toFloat(), heartRateList[i].toFloat()))
            }
        }

        val lineDataSet = LineDataSet(chartData, "Heart Rate Data").apply {
            color = Color.parseColor("#FF6666")
            setDrawFilled(true)
            fillDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,intArrayOf(Color.parseColor("#FF6666"),Color.parseColor("#25FF6666"),Color.TRANSPARENT))
            lineWidth = (dpToPx(1) * 0.5f)
            setDrawValues(false)
            setDrawCircles(false)
            mode = LineDataSet.Mode.LINEAR
            isHighlightEnabled = true
            // Only the custom renderer draws the highlight line, because drawHighlighted does not
            // check this flag.
            setDrawHighlightIndicators(false)
        }

        val dataSets = listOf<ILineDataSet>(lineDataSet)
        val lineData = LineData(dataSets)
        binding.lcDayHeartRate.data = lineData
        binding.lcDayHeartRate.invalidate()

        // invisible keeps the chart's layout space when there are no points.
        if (chartData.isNotEmpty()) binding.lcDayHeartRate.visible() else binding.lcDayHeartRate.invisible()
        setDefaultSelectedPosition(chartData)
    }

    private fun setDefaultSelectedPosition(chartData: ArrayList<Entry>) {
        // The selection waits 500 ms on the chart's message queue.
        binding.lcDayHeartRate.postDelayed({
            selectDefaultPosition(chartData, this)
        }, 500)
    }

    /**
     * With no points, it clears the labels through handlePointSelection with a null value and
     * highlights x 0. Otherwise it selects the last plotted slot; x 100, for example, becomes 500
     * minutes and "08:20".
     */
    private fun selectDefaultPosition(chartData: ArrayList<Entry>, activity: HeartRateV3Activity) {
        if (chartData.isEmpty()) {
            activity.handlePointSelection(0, null, "00:00")
            activity.binding.lcDayHeartRate.highlightValue(0f, 0)
        } else {
            val lastEntry = chartData.last()
            val x = lastEntry.x.toInt()
            val y = lastEntry.y.toDouble()
            val totalMinutes = x * 5
            val hour = totalMinutes / 60
            val minute = totalMinutes % 60
            val timeStr = String.format("%02d:%02d", hour, minute)

            Log.d(activity.TAG, "默认选中位置: index=$x, time=$timeStr, heartRate=$y")
            activity.handlePointSelection(x, y, timeStr)
            activity.binding.lcDayHeartRate.highlightValue(lastEntry.x, 0)
        }
    }

    /**
     * Uses the index as a position in the bean's raw dataList and formats that sample's
     * measureTime (seconds × 1000) as HH:mm. A missing bean, an index out of range or a null time
     * shows "--".
     */
    private fun updateSelectedTime(index: Int) {
        currentHeartBean?.dataList?.let { dataList ->
            if (index >= 0 && index < dataList.size) {
                val timeStamp = dataList.getOrNull(index)?.measureTime
                timeStamp?.let {
                    val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                    binding.tvDayTime.text = dateFormat.format(Date(it.toLong() * 1000))
                } ?: run {
                    binding.tvDayTime.text = "--"
                }
            } else {
                binding.tvDayTime.text = "--"
            }
        } ?: run {
            binding.tvDayTime.text = "--"
        }
    }

    /**
     * Reached from chart taps and from the default selection. It logs the point, then updates the
     * labels on the UI thread; a null value shows "--", and otherwise the value is truncated to an
     * Int.
     */
    private fun handlePointSelection(index: Int, originalY: Double?, timeStr: String) {
        Log.e("HeartRateSelection", "=== 选中心率坐标 ===")
        Log.d("HeartRateSelection", "坐标索引: $index")
        Log.d("HeartRateSelection", "时间: $timeStr")
        Log.e("HeartRateSelection", "心率值: ${originalY?.let { String.format("%.0f",it) }}")
        Log.d("HeartRateSelection", "X坐标: $index")
        Log.d("HeartRateSelection", "Y坐标: ${originalY?.let { String.format("%.0f",it) }}")
        Log.d("HeartRateSelection", "对应分钟数: ${index * 5}")
        Log.d("HeartRateSelection", "==================")

        runOnUiThread {
            binding.tvHeartRate.text = originalY?.toInt()?.toString() ?: "--"
            updateSelectedTime(index)

            println("HeartRateSelection选中坐标 - X: $index, Y: ${String.format("%.0f",originalY)}, 时间: $timeStr")
        }
    }

    override fun onResume() {
        super.onResume()
        // Polling starts only when the bracelet reports a connection at resume time.
        if (BraceletInfoBean.deviceInfo?.isConnect == true) {
            startHeartRateTimer()
        }
    }

    override fun onPause() {
        super.onPause()
        stopHeartRateTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopHeartRateTimer()
    }

    private fun startHeartRateTimer() {
        // Removing any pending Runnable first keeps at most one poll chain scheduled.
        stopHeartRateTimer()
        heartRateTimer = object : Runnable {
            override fun run() {
                if (BraceletInfoBean.deviceInfo?.isConnect == true) {
                    // The response callback touches views only for a positive value, and then only
                    // through runOnUiThread.
                    BluetoothConnectionManager.getInstance().manualModeHeart({
                        Log.e(
                            TAG,
                            "ICommandResponse StartHeartRateRsp: ${Gson().toJson(it)}"
                        )
                        it?.let {
                            if (it.value > 0) {
                                runOnUiThread {
                                    showRealTimeHeartRate(this@HeartRateV3Activity, it)
                                }
                            }
                        }
                    },false)
                } else {
                    Log.d(TAG, "Bracelet disconnected, stopping heart rate timer")
                }
                // The Runnable reschedules itself even while disconnected, so polling continues
                // until stopHeartRateTimer removes it.
                handler.postDelayed(this, HEART_RATE_INTERVAL)
            }
        }
        // The first request is posted at once rather than after a 90-second wait.
        handler.post(heartRateTimer!!)
    }

    private fun stopHeartRateTimer() {
        heartRateTimer?.let {
            handler.removeCallbacks(it)
        }
        // Clearing the reference means the next start builds a fresh Runnable.
        heartRateTimer = null
    }

    private fun showRealTimeHeartRate(context: HeartRateV3Activity, rsp: HealthDataPacket) {
        // Shows the raw value of the response packet as text.
        context.binding.tvRealTimeHeartRate.text = rsp.value.toString()
    }

    companion object {
        private const val TAG = "HeartRateV3Activity"
    }
}
