/*
 * Custom View that draws a voice level waveform as rounded vertical bars. It starts with
 * placeholder entries of level 1, drawn in the empty colour. addBody validates a level, appends it
 * as a sound entry, slides the whole view 4dp left with a translation animation and redraws.
 * onDraw scales each level against the padded height and positions each bar from the resolved
 * gravity. initShowSize or reset should run once the view has a width, because it sizes the
 * placeholder list from that width; resetOffsetX undoes the accumulated slide.
 */
package com.valmevio.notes.weiget.voicewaveview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import app.util.ContextViewUtils
import com.valmevio.notes.R
import java.util.LinkedList
import app.webbridge.AppLog
import app.webbridge.DensityUtils

class VoiceWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val TAG = "ZT5-VoiceWaveView"
    /**
     * Setting this only redraws; the list is rebuilt to this size only by initShowSize.
     */
    var maxShowSize = SHOW_SIZE // 显示的最大尺寸
        set(value) {
            field = value
            invalidate()
        }

    // 用来存放波形数据
    val bodyWaveList = LinkedList<VoiceWaveBean>()
    /**
     * Snapshot of bodyWaveList, refilled at the start of every onDraw.
     */
    private val waveList = LinkedList<VoiceWaveBean>()

    // 用来作为背景
    private val emptyWaveList = LinkedList<VoiceWaveBean>()
    /**
     * paintLine draws sound bars and emptyPaintLine draws placeholder bars; widths and colours are
     * reapplied in each onDraw.
     */
    lateinit var paintLine: Paint
    lateinit var emptyPaintLine: Paint
    lateinit var paintPathLine: Paint
    /**
     * Used only without XML attributes; with attributes, lineSpace and lineWidth default to 2dp.
     */
    var lineSpace = 10f
    var lineWidth = 20f
    var duration: Long = 200L;//更新周期
    var lineColor = Color.BLUE
    var emptyLineColor = ContextCompat.getColor(context, R.color.labels_tertiary)// 没有波纹时的样式
    val linePath = Path()
    private var lineType: LineType = LineType.BAR_CHART
    /**
     * The horizontal part is resolved against layout direction in onDraw.
     */
    var showGravity = Gravity.BOTTOM or Gravity.LEFT

    // 初始化
    init {
        // 先添加到最大
        for (i in 0 until maxShowSize) {
            // Level 1 placeholders give an idle view short bars, 40 of them before initShowSize
            // runs.
            bodyWaveList.add(VoiceWaveBean(1, VoiceWaveBean.VOICE_WAVE_TYPE_EMPTY))
            emptyWaveList.add(VoiceWaveBean(1, VoiceWaveBean.VOICE_WAVE_TYPE_EMPTY))
        }
        if (attrs != null) {
            val a = context.theme
                .obtainStyledAttributes(attrs, R.styleable.VoiceWaveView, 0, 0)
            lineWidth = a.getDimension(
                R.styleable.VoiceWaveView_lineWidth,
                DensityUtils.dp2px(context, 2f).toFloat()
            )
            lineSpace = a.getDimension(
                R.styleable.VoiceWaveView_lineSpace,
                DensityUtils.dp2px(context, 2f).toFloat()
            )
            duration = a.getInt(R.styleable.VoiceWaveView_duration, 200).toLong();
            showGravity =
                a.getInt(R.styleable.VoiceWaveView_android_gravity, Gravity.BOTTOM or Gravity.LEFT)
            lineColor = a.getInt(R.styleable.VoiceWaveView_lineColor, Color.BLUE)
            a.recycle()
        }
        // 笔
        // 直线，柱状图模式
        paintLine = Paint()
        paintLine!!.isAntiAlias = true
        paintLine!!.strokeCap = Paint.Cap.ROUND
        // 背景
        emptyPaintLine = Paint()
        emptyPaintLine!!.isAntiAlias = true
        emptyPaintLine!!.strokeCap = Paint.Cap.ROUND
        // 折线模式
        paintPathLine = Paint()
        paintPathLine!!.isAntiAlias = true
        paintPathLine!!.style = Paint.Style.STROKE
    }

    /**
     * Accepts 0 to 6 inclusive, so 7 or -1 throws, and every call is logged.
     */
    private fun checkNum(num: Int) {
        AppLog.info(TAG, "checkNum:$num")
        if (num < 0 || num > MAX_PERCENT) throw Exception("num must between 0 and $MAX_PERCENT")
    }

    /**
     * Any type other than SOUND, unknown values included, gets the placeholder paint.
     */
    private fun getPaint(type: Int): Paint? {
        return if (type == VoiceWaveBean.VOICE_WAVE_TYPE_SOUND) paintLine else emptyPaintLine
    }

    @SuppressLint("NewApi")
    fun addBody(num: Int) {
        checkNum(num)
        // Entries are only appended, so each call adds one bar after the last.
        bodyWaveList.add(VoiceWaveBean(num, VoiceWaveBean.VOICE_WAVE_TYPE_SOUND))
        moveLeft()
        invalidate()
    }

    /**
     * Needs a measured width: width 300, lineSpace 4 and lineWidth 4 give (300+4)/8 = 38 bars,
     * while width 0 before layout truncates to 0 and leaves the list empty.
     */
    fun initShowSize() {
        // 按线宽加间距计算可显示的条数，最后一条不需要间距，所以宽度上补一个间距
        maxShowSize = ((width.toFloat() + lineSpace)/(lineWidth+lineSpace)).toInt()
        AppLog.info(TAG,"initShowSize:wid:$width,lineSpace:$lineSpace,lineWidth:$lineWidth")
        bodyWaveList.clear()
        for (i in 0 until maxShowSize) {
            bodyWaveList.add(VoiceWaveBean(1, VoiceWaveBean.VOICE_WAVE_TYPE_EMPTY))
        }
        AppLog.info(TAG,"initShowSize:$maxShowSize")
    }

    /**
     * Accumulated translation in pixels; it moves 4dp further negative per addBody until
     * resetOffsetX.
     */
    private var offsetX = 0f

    @SuppressLint("NewApi")
    fun moveLeft() {
        // The view itself is translated, so bars keep fixed canvas positions while everything
        // slides left over 100ms.
        offsetX -= ContextViewUtils.dpToPx(4).toFloat()
        animate().translationX(offsetX).setDuration(100).start();
    }

    @SuppressLint("NewApi")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        waveList.clear()
        waveList.addAll(bodyWaveList)

        // 重置路径与画笔
        linePath.reset()
        // Set every frame, so changes to lineWidth, lineColor or emptyLineColor show on the next
        // invalidate.
        paintPathLine!!.strokeWidth = lineWidth
        paintPathLine!!.color = lineColor
        paintLine.strokeWidth = lineWidth
        paintLine!!.color = lineColor
        emptyPaintLine.strokeWidth = lineWidth
        emptyPaintLine!!.color = emptyLineColor
        // Because MAX_PERCENT is a float, the level becomes a fraction of the padded height: level
        // 3 with 120px gives 60px, and a placeholder gives 20px.
        for (i in waveList.indices) {
            var startY = 0f
            var startX = 0f
            var stopY : Float
            // 波形高度
            val wavePix =
                waveList[i].num / MAX_PERCENT * (measuredHeight - paddingTop - paddingBottom)
            // 水平位置，计算X
            startX = when (Gravity.getAbsoluteGravity(showGravity, layoutDirection)
                and Gravity.HORIZONTAL_GRAVITY_MASK)
            {
                // Centres only when every slot, trailing space included, fits. Width 300 with 10
                // bars of step 8 leaves 220, so bar 0 sits at 110 + 2 = 112. Otherwise the bars
                // are left-aligned.
                Gravity.CENTER_HORIZONTAL ->
                    if ((lineSpace + lineWidth)* waveList.size < measuredWidth) {
                        ((measuredWidth - (lineSpace + lineWidth)* waveList.size)/2+(lineSpace+lineWidth)*i+lineWidth/2)
                    } else
                        (i * (lineSpace + lineWidth) + lineWidth / 2) // 居中+ linewidth/2这个是因为左右各要偏移一半lineWidth，否则可能有一半跑出去
                // The last slot's trailing space ends at measuredWidth; if the bars overflow, they
                // fall back to left alignment.
                Gravity.RIGHT ->
                    if ((lineSpace + lineWidth)* waveList.size < measuredWidth) {
                        (measuredWidth - (lineSpace + lineWidth)* waveList.size +(lineSpace+lineWidth)*i+lineWidth/2)
                    } else
                        (i * (lineSpace + lineWidth) + lineWidth / 2)

                // Left-aligned from x=0; any other horizontal gravity puts every bar at x=0.
                Gravity.LEFT ->
                    (i * (lineSpace + lineWidth) + lineWidth / 2)

                else ->  0f
            }

            // 上中下，Y中
            startY = when (showGravity and Gravity.VERTICAL_GRAVITY_MASK) {
                // measuredHeight/2 is integer division before the float half height is added.
                Gravity.CENTER_VERTICAL -> {
                    stopY = measuredHeight/2+wavePix/2
                    measuredHeight/2-wavePix/2
                }
                // Grows up from the bottom edge; padding shrinks wavePix but not the anchor.
                Gravity.BOTTOM -> {
                    stopY = measuredHeight.toFloat()
                    measuredHeight - wavePix
                }
                Gravity.TOP -> {
                    stopY = wavePix
                    0f
                }
                else -> {
                    // Without vertical gravity, each bar has zero length at y=0.
                    stopY = 0f
                    0f
                }
            }

            // 柱状图模式
            if (lineType == LineType.BAR_CHART) {
                // The round cap extends each bar half a lineWidth past both ends.
                val paint = getPaint(waveList[i].type)
                canvas?.drawLine(startX, startY, startX, stopY, paint!!)
            }
        }
    }

    /**
     * 重置波形
     * 重置波形也是重新设置一次最大显示数据
     */
    fun reset() {
        // Leaves the translation alone; resetOffsetX handles that.
        initShowSize()
    }
    fun resetOffsetX() {
        offsetX = 0f
        // A 1ms animation snaps the view back to no translation.
        animate().translationX(offsetX).setDuration(1).start();
    }

    /**
     * Only base View state is kept; samples and offsetX are not.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return super.onSaveInstanceState()
    }

    companion object {
        /**
         * 最大显示长度
         */
        const val SHOW_SIZE = 40


        /**
         * 最大百分比
         */
        const val MAX_PERCENT = 6f
    }
}
