/*
 * Hook to transform sample arrays; the default returns its input unchanged.
 */
package app.headset2

interface PcmListener {
    fun onBeforePCMToMp3(pcm: ShortArray) : ShortArray {
        return pcm
    }
}
