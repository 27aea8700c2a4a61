/*
 * Holds one waveform sample: an integer level and a type that picks its paint.
 */
package com.valmevio.notes.weiget.voicewaveview

class VoiceWaveBean {
    var num = 0
    var type = VOICE_WAVE_TYPE_EMPTY

    constructor(num: Int, type: Int) {
        this.num = num
        this.type = type
    }

    companion object {
        const val VOICE_WAVE_TYPE_EMPTY = 0
        const val VOICE_WAVE_TYPE_SOUND = 1
    }
}
