/*
 * Opens an audio source with MediaExtractor to read the format of its first track, and from it the
 * channel count. It also scales 16-bit little-endian PCM by a gain factor, clamping each sample to
 * the 16-bit range. Separately, it reads the device's output sample rate.
 */
package app.headset2

import android.content.Context
import android.media.AudioManager
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import java.io.IOException

object AudioUtils {

    fun getAudioFormat(context: Context, url: Uri): MediaFormat {
        val audioExtractor =  MediaExtractor()
        try {
            audioExtractor.apply {
                setDataSource(context, url, null)
            }
            // Only track 0 is read, and the finally block releases the extractor even when
            // setDataSource or getTrackFormat throws.
            val format: MediaFormat = audioExtractor.getTrackFormat(0)
            return format;
        } finally {
            audioExtractor.release()
        }
    }

    @Throws(IOException::class)
    fun getAudioFormat(url: String): MediaFormat {
        val audioExtractor =  MediaExtractor().apply {
            setDataSource(url)
        }
        val format: MediaFormat = audioExtractor.getTrackFormat(0)
        audioExtractor.release()
        return format;
    }

    fun getAudioChannel(context: Context, url: Uri): Int {
        return getAudioFormat(context, url).getInteger(MediaFormat.KEY_CHANNEL_COUNT);
    }

    @Throws(IOException::class)
    fun getAudioChannel(url: String): Int {
        return getAudioFormat(url).getInteger(MediaFormat.KEY_CHANNEL_COUNT);
    }

    /**
     * 音量调节
     * @param audioSamples 16 位小端 PCM 数据
     * @param volume 音量，如：0.5:低，1.0:不变，2.0高
     */
    fun adjustVolume(audioSamples: ByteArray, volume: Float): ByteArray {
        val arr = ByteArray(audioSamples.size)
        var i = 0
        // Each sample takes two bytes, low byte at i and high byte at i+1; for example, bytes
        // 0x00,0x40 give 16384, volume 2.0 makes 32768, which is clamped to 32767 and written back
        // as 0xFF,0x7F.
        while (i < audioSamples.size) {
            // 高字节保留符号，得到有符号 16 位采样
            val buf1 = audioSamples[i + 1].toInt() shl 8 or (audioSamples[i].toInt()
                    and 0xff)
            // 对溢出处理
            val res = (buf1 * volume).toInt().coerceIn(-32768, 32767)
            arr[i] = res.toByte()
            arr[i + 1] = (res shr 8).toByte()
            i += 2
        }
        return arr
    }

    fun getBestSampleRate(context: Context): Int {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager;
        val sampleRate = audioManager?.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)?.toInt()
        // Returns 44100 when the service is unavailable, the property is absent, or it reports
        // zero.
        return  if ( sampleRate != 0 && sampleRate != null) sampleRate!! else 44100 // Use a default value if property not found
    }
}
