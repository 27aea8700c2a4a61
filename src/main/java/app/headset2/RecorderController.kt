/*
 * Contract for an audio effect controller: setters for rate, tempo, semitone pitch and relative
 * changes, an on/off switch reported through isUse, and file processing that returns success as a
 * Boolean.
 */
package app.headset2

interface RecorderController {

    val isUse: Boolean
    /**
     * 设置速率
     */
    fun setRate(rate: Float)


    /**
     * 设置节拍速度
     */
    fun setTempo(tempo: Float)


    /**
     * 设置调性
     */
    fun setPitchSemiTones(semiTones: Float)

    /**
     * 相对速率
     */
    fun setRateChange(rateChange: Float)

    /**
     * 相对节拍速度
     */
    fun setTempoChange(tempoChange: Float)

    /**
     * 开启/关闭效果器
     */
    fun changeUse(isUse: Boolean)

    /**
     * 处理音频文件
     */
    fun processFile(inputFilePath: String?, outputFilePath: String?): Boolean

}
