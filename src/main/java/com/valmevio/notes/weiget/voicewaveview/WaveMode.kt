/*
 * Two wave direction choices: up-down or left-right.
 */
package com.valmevio.notes.weiget.voicewaveview

enum class WaveMode {
    UP_DOWN, LEFT_RIGHT
}
