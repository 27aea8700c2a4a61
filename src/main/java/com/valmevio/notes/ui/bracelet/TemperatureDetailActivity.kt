/*
 * Shows one day's temperature as a line chart, with arrows to step between days. onCreate builds
 * the chart once, with its axes, tap listener and highlight renderer, and wires the buttons. It
 * then shows the date, sets the forward arrow and loads data. Each arrow tap repeats those last
 * three steps on the shared time field. The chart holds 49 points at half-hour steps, with x from
 * 0 to 48, so the x formatter, the tap listener and updateSelectedTime all map x to time by
 * halving. A tapped point gets a full-height gradient line and its clock time is shown.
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
import app.binding.TemperatureDetailBinding
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import app.util.dpToPx
import app.util.invisible
import app.util.setOnSingleClickListener
import app.util.visible
import app.webbridge.DateUtils
import androidx.core.content.ContextCompat
class TemperatureDetailActivity : BaseActivity() {
    private lateinit var binding: TemperatureDetailBinding
    /**
     * Any instant within the day being shown; the arrows move it by whole days, and isToday
     * decides whether the forward arrow may be used.
     */
    private var time: Long = System.currentTimeMillis()
    
    // 保存当前温度数据点
    private var currentTemperatureValues: List<Entry>? = null

    override fun barColor(): Int = R.color.color_grey_05

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContentView so the window is already full screen when the layout is first
        // drawn.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = TemperatureDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The chart must be configured and given its renderer before setupChartData puts data into
        // it; binding must already be inflated for both.
        initChart()
        initListener()
        updateDateDisplay(time)
        checkButtonState()
        setupChartData()
    }

    /**
     * On today the forward arrow is disabled and drawn at half opacity, so the user can't step
     * into future days.
     */
    private fun checkButtonState() {
        binding.ivDayRight.isEnabled = !isToday(time)
        if (isToday(time)) {
            binding.ivDayRight.alpha = 0.5f
        } else {
            binding.ivDayRight.alpha = 1.0f
        }
    }

    private fun initChart() {
        with(binding.lcDayTemperature) {
            description.isEnabled = false
            setDrawGridBackground(false)
            // Touch stays on but drag and all scaling are off, so a touch can only highlight a
            // point and the chart never pans or zooms.
            isTouchEnabled = true
            isDragEnabled = false
            setScaleEnabled(false)
            isScaleXEnabled = false
            isScaleYEnabled = false
            setPinchZoom(false)
            legend.isEnabled = false
            isHighlightPerTapEnabled = true

            axisLeft.apply {
                axisMinimum = 35f
                axisMaximum = 39f
                granularity = 1f
                // With force set to true, labels are spread evenly from minimum to maximum, giving
                // 35, 36, 37, 38 and 39.
                setLabelCount(5, true)
                textColor = ContextCompat.getColor(this@TemperatureDetailActivity, R.color.color_grey_01)
                axisLineColor = ContextCompat.getColor(this@TemperatureDetailActivity, R.color.color_grey_04)
                // Half of one dp converted to pixels, giving a hairline axis; the grid and data
                // line use the same width.
                axisLineWidth = dpToPx(1) * 0.5f
                gridColor = ContextCompat.getColor(this@TemperatureDetailActivity, R.color.color_grey_04)
                gridLineWidth = dpToPx(1) * 0.5f
                setDrawGridLines(true)
            }

            axisRight.isEnabled = false

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                axisMinimum = 0f
                axisMaximum = 48f
                granularity = 1f
                // Forced to five labels over 0 to 48, the labels land on x = 0, 12, 24, 36 and 48.
                setLabelCount(5, true)
                textColor = ContextCompat.getColor(this@TemperatureDetailActivity, R.color.color_grey_01)
                axisLineColor = ContextCompat.getColor(this@TemperatureDetailActivity, R.color.color_grey_04)
                axisLineWidth = dpToPx(1) * 0.5f
                gridColor = ContextCompat.getColor(this@TemperatureDetailActivity, R.color.color_grey_04)
                gridLineWidth = dpToPx(1) * 0.5f
                setDrawGridLines(true)
                enableGridDashedLine(dpToPx(4).toFloat(), dpToPx(4).toFloat(), 0f)

                // 设置x轴的格式化器，只显示特定时间点的标签
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        val position = value.toInt() / 2 // 除以2因为每0.5小时一个点
                        val hour = position % 24
                        // Example: x = 12 gives 6, which shows "6时". x = 48 gives 24, which wraps
                        // by % 24 to 0, so the right edge also reads "0时". Any x not on a 6-hour
                        // mark gets an empty label.
                        return when (hour) {
                            0 -> "0时"
                            6 -> "6时"
                            12 -> "12时"
                            18 -> "18时"
                            else -> ""
                        }
                    }
                }
            }

            // 为图表设置高亮监听器
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, highlight: Highlight?) {
                    if (e != null && highlight != null) {
                        // Entry x values are whole numbers from 0 to 48, so toInt loses nothing
                        // here.
                        val position = e.x.toInt()
                        val temperatureValue = e.y

                        // 更新显示的时间（根据位置计算）
                        updateSelectedTime(position)

                        // 打印当前选中点的信息到控制台
                        Log.d(
                            "TemperatureDetail",
                            "Selected Entry - Position: $position, Value: $temperatureValue"
                        )
                    }
                }

                override fun onNothingSelected() {
                    // 未选中任何点时
                    Log.d("TemperatureDetail", "Nothing selected")
                }
            })

            // 设置自定义渲染器
            renderer = createCustomRenderer()
        }
    }

    private fun createCustomRenderer(): LineChartRenderer {
        // Built from the chart's own animator and viewport handler, so it uses the same animation
        // phase and content area as the chart's normal drawing.
        return object : LineChartRenderer(binding.lcDayTemperature, binding.lcDayTemperature.animator, binding.lcDayTemperature.viewPortHandler) {
            /**
             * Replaces the default highlight drawing with one vertical line per highlight; no
             * horizontal line is drawn.
             */
            override fun drawHighlighted(c: Canvas?, indices: Array<Highlight>?) {
                val lineData = mChart.lineData
                val indicesArray = indices ?: emptyArray()
                
                for (i in indicesArray.indices) {
                    val high = indicesArray[i]
                    val set = lineData.getDataSetByIndex(high.dataSetIndex)
                    if (set != null && set.isHighlightEnabled) {
                        val e = set.getEntryForXValue(high.x, high.y)
                        // Skips entries that fall outside the x range this renderer computed for
                        // the current draw.
                        if (!isInBoundsX(e, set))
                            continue

                        val trans = mChart.getTransformer(set.axisDependency)
                        // Converts the entry's value coordinates to screen pixels, and setDraw
                        // stores that pixel position on the highlight.
                        val pt = trans.getPixelForValues(e.x, high.drawY)
                        high.setDraw(pt.x.toFloat(), pt.y.toFloat())

                        // 使用固定长度绘制垂直线（从图表顶部到底部）
                        val startY = mViewPortHandler.contentTop()
                        // The line spans the whole content area rather than ending at the point,
                        // so its length doesn't depend on the temperature value.
                        val endY = mViewPortHandler.contentBottom()
                        
                        // 创建渐变着色器
                        val shader = LinearGradient(
                            0f, startY,      // 起点 - 顶部
                            0f, endY,        // 终点 - 底部
                            intArrayOf(
                                android.graphics.Color.parseColor("#00000000"),    // 顶部完全透明
                                android.graphics.Color.parseColor("#7fbfbfbf"),    // 中间半透明
                                android.graphics.Color.parseColor("#bfbfbf")    // 底部不透明
                            ),
                            floatArrayOf(0f, 0.5f, 1f), // 在顶部(0%)、中间(50%)和底部(100%)设置颜色
                            Shader.TileMode.CLAMP
                        )
                        
                        // 设置渐变着色器
                        mHighlightPaint.shader = shader
                        // The shader and stroke width are set again on every draw, so anything
                        // else that changes mHighlightPaint is overridden here.
                        mHighlightPaint.strokeWidth = dpToPx(1) * 0.5f
                        
                        // 绘制垂直线
                        c?.drawLine(
                            pt.x.toFloat(),
                            startY,
                            pt.x.toFloat(),
                            endY,
                            mHighlightPaint
                        )
                    }
                }
            }
        }
    }

    private fun initListener() {
        binding.ivBack.setOnSingleClickListener { finish() }

        binding.ivDayLeft.setOnSingleClickListener {
            // Going back has no lower limit; each tap refreshes the date label, the arrow state
            // and the chart, in the same order as onCreate.
            time = DateUtils.addDays(time, -1)
            updateDateDisplay(time)
            checkButtonState()
            setupChartData()
        }

        binding.ivDayRight.setOnSingleClickListener {
            // Guards the move as well, besides the disabled state that checkButtonState sets.
            if (!isToday(time)) {
                time = DateUtils.addDays(time, 1)
                updateDateDisplay(time)
                checkButtonState()
                setupChartData()
            }
        }
    }

    /**
     * Compares year, month and day in the default Calendar, so the hour within the day doesn't
     * matter.
     */
    private fun isToday(timestamp: Long): Boolean {
        val today = Calendar.getInstance()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        return today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) &&
                today.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)
    }

    private fun setupChartData() {
        // 生成49个假数据点 (0到48，每0.5小时一个点)
        val values = ArrayList<Entry>()

        // 为24小时内的每0.5小时创建一个点
        for (i in 0..48) {
            // 生成一个在36.5左右浮动的数值，浮动范围±1
            val temperatureValue = 36.5f + (Math.random() * 2 - 1).toFloat()
            values.add(Entry(i.toFloat(), temperatureValue))
        }

        // 保存当前的温度数据点
        currentTemperatureValues = values

        // 默认显示中间点的值（49/2=24）
        val defaultPosition = values.size / 2

        val set1 = LineDataSet(values, "Temperature Data").apply {
            color = Color.parseColor("#1BCE98")
            setDrawFilled(true) // 启用填充

            // 创建渐变填充效果
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor("#1BCE98"),
                    Color.parseColor("#251BCE98"),
                    Color.TRANSPARENT
                )
            )
            // The fill fades from the line colour at the top to fully transparent at the bottom.
            fillDrawable = drawable

            lineWidth = dpToPx(1) * 0.5f  // 0.5dp
            setDrawValues(false)
            setDrawCircles(false)
            // Points are joined by straight segments, and with no circles or value labels only the
            // line and fill are drawn.
            mode = LineDataSet.Mode.LINEAR

            // 确保高亮功能开启
            isHighlightEnabled = true
        }

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1)

        val data = LineData(dataSets)
        // Setting new data replaces the previous day's data set entirely; invalidate asks for a
        // redraw with it.
        binding.lcDayTemperature.data = data
        binding.lcDayTemperature.invalidate()

        // 默认显示中间点的数据
        binding.lcDayTemperature.highlightValue(defaultPosition.toFloat(), 0)
        updateSelectedTime(defaultPosition)

        // 根据是否有数据决定是否显示图表
        if (values.isNotEmpty()) {
            binding.lcDayTemperature.visible()
        } else {
            binding.lcDayTemperature.invisible()
        }
    }

    private fun updateDateDisplay(timestamp: Long) {
        // Formats the date as year-month-day in the device locale, for example 2-digit month and
        // day with dashes.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val dateStr = sdf.format(Date(timestamp))
        binding.tvDayDate.text = dateStr
    }

    private fun updateSelectedTime(position: Int) {
        // 根据位置计算对应的小时和分钟
        val totalMinutes = position * 30 // 每0.5小时一个点
        // Example: position 3 gives 90 minutes, so hour 1 and minute 30, shown as "01:30".
        // Position 48 gives 1440 minutes, shown as "24:00".
        val hour = totalMinutes / 60
        val minute = totalMinutes % 60

        // 更新显示的时间
        binding.tvDayTime.text = "%02d:%02d".format(hour, minute)
    }
}
