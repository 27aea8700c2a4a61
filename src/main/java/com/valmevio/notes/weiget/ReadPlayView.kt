/*
 * Drives a read-aloud bar. It splits a text into segments, asks a listener for an audio file for
 * each segment and plays them in order through AudioPlayer. Every state setter stores currentState
 * and calls updateState, which swaps the loading, play and error views, runs the elapsed-time
 * counter and drives the player. The caller sets the text, then calls loadding. The listener
 * answers each request through setNextUri, which starts playback when the visible view is waiting
 * in LOADING. While a segment plays, the next one is requested ahead; the completion callback
 * advances playPosition, and after the last segment the bar hides itself after a delay.
 */
package com.valmevio.notes.weiget

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.valmevio.notes.databinding.ViewReadPlayBinding as ReadPlayViewBinding
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import app.webbridge.AppLog
import app.webbridge.AudioPlayer
import app.webbridge.TextSplitter
import com.valmevio.notes.R
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

@SuppressLint("NewApi")
class ReadPlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: ReadPlayViewBinding
    private val TAG = "ZT5-ReadPlayView"
    private var isRunning: Boolean = false
    /**
     * Holds the one-second tick subscription; a new one is created on each start and disposed on
     * pause or reset.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Counts seconds of text time rather than wall time, because each tick adds the current
     * playback speed.
     */
    private var elapsedTime: Float = 0f
    var visibilityListener: OnHidenListener? =null
    /**
     * onLoadding receives isChache true for a look-ahead request and false for the segment that is
     * needed right now.
     */
    var loaddingListener: OnLoaddingListener? =null
    interface OnHidenListener{
        fun  onHiden()
    }

    interface OnLoaddingListener{
        fun onLoadding(isChache:Boolean, tx:String, position:Int)
    }


    private var closeJob: Job? = null

    /**
     * 启动延迟任务
     */
    fun startCloseTask(delayTime: Long = 2000L) {
        // Only one close task can be pending; scheduling again restarts the countdown.
        closeJob?.cancel() // 取消之前可能存在的任务
        // The coroutine runs on the main dispatcher because onDestroy and the animation touch
        // views; closeJob is the only handle for cancelling it.
        closeJob= CoroutineScope(Dispatchers.Main).launch {
            delay(delayTime)
            AppLog.d("DelayedMessage", "延迟任务执行")
            // Playback is torn down before the slide-out starts, so audio does not keep running
            // while the bar disappears.
            onDestroy()
            startMoveUpAnimation()
        }
        AppLog.d("DelayedMessage", "延迟任务启动")
    }

    /**
     * 取消延迟任务
     */
    fun cancelCloseTask() {
        closeJob?.cancel()
        AppLog.d("DelayedMessage", "延迟任务已取消")
    }

    private fun realStartOrResumeTimer() {
        // Without this guard a second PLAY would subscribe a second interval, and time would
        // advance twice per second.
        if (isRunning){
            return
        }
        isRunning=true
        // The interval emits its first tick after one second; ticks are produced on io and handled
        // on the main thread, because they update the TextView.
        timerDisposable= Observable.interval(1,TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doOnNext {
                // At speed 1.5, four ticks give 6.0 seconds, shown as 00:06.
                elapsedTime+=player.getSpeed()
                updateTimerText()
            }.subscribe()
    }

    private fun realPauseTimer(){
        // elapsedTime is kept here, so a later start resumes counting from where it stopped.
        timerDisposable?.dispose()
        isRunning=false
    }
    private fun updateTimerText() {
        // For 125.6 seconds, toInt gives 125, shown as 02:05.
        val minutes = elapsedTime.toInt() / 60
        val secs = elapsedTime.toInt() % 60
        binding.tvTime.setText(String.format("%02d:%02d", minutes, secs))
        updateForwardView()
    }

    private fun updateForwardView(){
        // These buttons change the playback speed; they are enabled only in PLAY, and in every
        // other state they are dimmed to half alpha.
        binding.ivFastForward.imageAlpha=  if (currentState==State.PLAY){
            255
        }else{
            128
        }
        binding.ivBackward.imageAlpha= if (currentState==State.PLAY){
            255
        }else{
            128
        }
        binding.ivFastForward.isEnabled= currentState==State.PLAY
        binding.ivBackward.isEnabled= currentState==State.PLAY
    }

    private fun resetTimer() {
        realPauseTimer()
        elapsedTime = 0f
        updateTimerText()
    }

    /**
     * Runs from the close button, the delayed close task and setVisibility(GONE); after it the
     * segments are empty and the player is released, so new text must be set before playing again.
     */
    public fun onDestroy(){
        resetTimer()
        isCacheingData=false
        currentUri = null
        nextUri=null
        splitTextArray.clear()
        playPosition=0
        timerDisposable?.dispose()
        player.release()
    }

    private fun initListener(){
        binding.ivPlay.setOnSingleClickListener{
            // Only these states react to the button; INITIAL, LOADING, PLAY_NEXT and ERROR ignore
            // taps.
            when(currentState){
                State.PLAY, State.REPLAY-> pause()
                State.PAUSE-> play()
                State.COMPLETE->{
                    // Cancelling first keeps the pending auto-close from hiding the bar two
                    // seconds into the replay.
                    cancelCloseTask()
                    restart()
                }
                else->{}
            }
        }
        binding.ivFastForward.setOnSingleClickListener{
            speedUp()
        }
        binding.ivBackward.setOnSingleClickListener{
            speedDown()
        }
        binding.ivClose.setOnSingleClickListener{
            onDestroy()
            startMoveUpAnimation()
        }
        player.setPlaybackCompletedListener(object: AudioPlayer.PlaybackCompletedListener{
            override fun onPlaybackCompleted() {
                AppLog.d("ZT5-ExoPlayer", "播放完成,"+nextUri?.isNotEmpty()+",playPosition:"+playPosition)
                // With 3 segments, completion at position 2 finishes; at positions 0 and 1 it
                // moves to the next segment.
                if (playPosition==splitTextArray.size-1){
                    playComplete()
                }else{
                    playPosition+=1
                    // When the look-ahead file is not there yet, the view waits in LOADING;
                    // loadding skips a new request while isCacheingData is set, and setNextUri
                    // resumes playback when the file arrives.
                    if (!nextUri.isNullOrEmpty()){
                      playNext()
                    }else{
                        loadding()
                    }
                }
            }
        })
    }

    /**
     * True from a look-ahead request until setNextUri answers; it stops LOADING from asking for
     * the same segment a second time.
     */
    private  var isCacheingData: Boolean=false
    private fun cacheNext(){
        val pos=playPosition+1
        AppLog.w(TAG,"cacheNext-nextUri IS ${nextUri.isNullOrEmpty()},POS:$pos,size:${splitTextArray.size}")
        // A request is made only when no file is already waiting and a following segment exists:
        // with 3 segments, playing position 1 requests 2, and position 2 requests nothing.
        if (nextUri.isNullOrEmpty() &&  pos >=0 && pos < splitTextArray.size){
            isCacheingData=true
            loaddingListener?.onLoadding(true,splitTextArray.get(pos), pos)
        }
    }

    private var currentUri:String? = null
    private var nextUri:String? =null
    public fun setNextUri(filePath:String?){
        nextUri=filePath
        isCacheingData=false
        // If playback stalled in LOADING waiting for this file, start it now; a hidden view does
        // not start playing. A failed prefetch brings no file, so the segment is asked for again.
        if (visibility==View.VISIBLE && currentState==State.LOADING){
            if (!filePath.isNullOrEmpty()) playNext() else loadding()
        }
    }

    public fun setUri(url:String){
        player.setUri(url)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Hiding the view with GONE also stops and releases playback; INVISIBLE does not.
        if (visibility == View.GONE) {
            onDestroy()
        }
    }

    private var player:AudioPlayer = AudioPlayer(context)

    private fun speedUp(){
        player.speedUp()
    }
    private fun speedDown(){
        player.speedDown()
    }

    private fun fastForward(seconds: Int=TIME_DURATION){
        elapsedTime+=seconds
        updateTimerText()
        player.fastForward(seconds)
    }

    private fun rewind(seconds: Int=TIME_DURATION){
        elapsedTime=maxOf(0f, elapsedTime-seconds)
        updateTimerText()
        player.rewind(seconds)
    }

    private val SPLIT_SIZE=40
    private val TIME_DURATION=15
    private var text:String?=null
    public fun setText(tx:String){
        // Empty text returns early and keeps the previous segments and position.
        if (tx.isNullOrEmpty()){
            return
        }
        text=tx
        // The text is split with SPLIT_SIZE 40, and playback restarts from the first segment.
        splitTextArray= TextSplitter.splitString(tx,SPLIT_SIZE)
        playPosition=0
    }
    enum class State {
        INITIAL,    // 初始状态
        LOADING,    // 加载中状态
        PLAY,       // 播放状态
        REPLAY,       // 重新播放状态
        PAUSE,      // 暂停状态
        PLAY_NEXT,  // 播放后续内容
        COMPLETE,    // 播放完成
        ERROR
    }
    private var splitTextArray= ArrayList<String>()
    private var playPosition:Int=0
    /**
     * Changed only through the state setters, each of which calls updateState right away.
     */
    private var currentState=State.INITIAL

    init {
        // attachToParent true inflates the layout directly into this LinearLayout.
        binding = ReadPlayViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.rivLoadding.setImageResource(R.drawable.icon_audio_generate_loadding)
        initListener()
    }

    public fun loadding(){
        currentState=State.LOADING
        updateState()
    }

    public fun play(){
        currentState=State.PLAY
        updateState()
    }

    public fun pause(){
        currentState=State.PAUSE
        updateState()
    }

    public fun restart(){
        currentState=State.REPLAY
        updateState()
    }

    public fun playNext(){
        currentState=State.PLAY_NEXT
        updateState()
    }

    public fun playComplete(){
        currentState=State.COMPLETE
        updateState()
    }

    public fun error(){
        currentState=State.ERROR
        updateState()
    }

    public fun updateState(){
        AppLog.w(TAG,"updateState:"+currentState)
        when(currentState){
            State.INITIAL->{
                updateForwardView()
                showLoaddingView()
                resetTimer()
            }
            State.LOADING->{
                updateForwardView()
                showLoaddingView()
                AppLog.e(TAG,"updateState:"+currentState+"-"+"isCacheingData:"+isCacheingData+",playPosition:"+playPosition+",splitTextArray.size:"+splitTextArray.size)
                // Asks for the current segment only when no look-ahead request is outstanding and
                // the position is inside the list.
                if (!isCacheingData && (playPosition >=0 && playPosition < splitTextArray.size)){
                    loaddingListener?.onLoadding(false,splitTextArray.get(playPosition), playPosition)
                }
            }
            State.PLAY->{
                updateForwardView()
                binding.ivPlay.setImageResource(R.drawable.icon_chat_read_pause)
                showPlayView()
                realStartOrResumeTimer()
                // The tick starts before the player, and the next segment is requested only after
                // playback has begun.
                player.play()
                cacheNext()
            }
            State.REPLAY->{
                if (playPosition>0){
                    // A text of several segments is replayed from its first segment.
                    playPosition=0
                    resetTimer()
                    loadding()
                    return
                }
                updateForwardView()
                binding.ivPlay.setImageResource(R.drawable.icon_chat_read_pause)
                resetTimer()
                showPlayView()
                realStartOrResumeTimer()
                // A single segment is replayed from the file already loaded, with no new request.
                player.restart()
            }
            State.PAUSE->{
                updateForwardView()
                binding.ivPlay.setImageResource(R.drawable.icon_chat_read_play)
                showPlayView()
                realPauseTimer()
                player.pause()
            }
            State.PLAY_NEXT->{
                // nextUri must be set before entering this state, or the !! throws; clearing it
                // afterwards lets play()'s cacheNext request the following segment.
                currentUri=nextUri
                setUri(nextUri!!)
                nextUri=null
                play()
            }
            State.COMPLETE->{
                updateForwardView()
                binding.ivPlay.setImageResource(R.drawable.icon_chat_retry)
                showPlayView()
                realPauseTimer()
                // The bar hides itself two seconds after the last segment unless the user taps
                // replay.
                startCloseTask()
            }
            State.ERROR->{
                updateForwardView()
                realPauseTimer()
                showErrorView()
                cancelCloseTask()
                // Dropping the pending file makes the next LOADING ask the listener again instead
                // of playing the stale one.
                nextUri=null
            }
            else->{

            }
        }
    }

    private fun showErrorView(){
        binding.ivPlay.setImageResource(R.drawable.icon_read_audio_alert)
        binding.ivPlay.visible()
        binding.tvTime.gone()
        binding.rivLoadding.gone()
        binding.tvHint.visible()
        binding.rivLoadding.stopRotating()
    }

    private fun showLoaddingView(){
        binding.ivPlay.gone()
        binding.tvTime.gone()
        binding.tvHint.gone()
        binding.rivLoadding.visible()
        binding.rivLoadding.startRotating()
    }

    private fun showPlayView(){
        binding.ivPlay.visible()
        binding.tvTime.visible()
        binding.rivLoadding.gone()
        binding.tvHint.gone()
        binding.rivLoadding.stopRotating()
    }

    public fun startMoveDownAnimation(listener: Animator.AnimatorListener){
        // The view starts one full screen height above its place and fully transparent, then
        // slides down and fades in over 500 ms.
        translationY=-resources.displayMetrics.heightPixels.toFloat()
        alpha=0f
        visible()
        animate().translationY(0f) // 向下移动到原位置
            .alpha(1f)           // 渐现
            .setDuration(500)    // 动画时长
            .setListener(listener) // 监听动画状态
            .start()
    }

    public fun startMoveUpAnimation(delayTime: Long = 500L){
        // The listener is told before the animation begins, not when it ends.
        visibilityListener?.onHiden()
        val originalY=y
        val screenHeight = resources.displayMetrics.heightPixels
        animate().translationY(-screenHeight.toFloat())
            .alpha(0f)
            .setDuration(delayTime)
            .setListener(null)
            .withEndAction {
                // 动画结束后修正状态
                translationY = originalY // 恢复原位置
                // Alpha is restored so that a later startMoveDownAnimation begins from a known
                // value before it sets alpha to 0 again.
                alpha = 1f                // 恢复透明度
               gone()
            }.start()
    }
}
