/*
 * Holds recording settings and callbacks as mutable fields with defaults: mono, 48000 Hz, bit rate
 * 64, quality 3, effects off, and mMaxTime of 1,800,000 ms (30 × 60 × 1000).
 */
package app.headset2

data class Mp3Option(
    /**
     * 音频输入源
     */
    var audioSource: Int = 1,
    /**
     * 音频通道
     */
    var audioChannel: Int = 1,
    var isDebug: Boolean = false,
    var mMaxTime: Long = 30 * 60 * 1000L, //30分钟
    /**
     * 采样率
     */
    var samplingRate: Int = 48000,
    /**
     * Mp3码率
     */
    var mp3BitRate: Int = 64,

    var mp3Quality: Int = 3,

    var permissionListener: PermissionListener? = null,

    var recordListener: RecorderListener? = null,

    var pcmListener : PcmListener? = null,

    /** 启用音频效果 */
    var enableAudioEffect: Boolean = false
)
