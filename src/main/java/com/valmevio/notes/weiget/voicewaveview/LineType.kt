/*
 * Selects how VoiceWaveView renders its samples; only BAR_CHART draws bars.
 */
package com.valmevio.notes.weiget.voicewaveview

enum class LineType {
    LINE_GRAPH, BAR_CHART

}
