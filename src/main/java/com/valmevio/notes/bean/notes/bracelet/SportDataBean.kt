/*
 * Immutable sport sample whose five fields are all non-null Ints.
 */
package com.valmevio.notes.bean.notes.bracelet

import androidx.annotation.Keep

@Keep
data class SportDataBean(
    val recordTime: Int,
    val steps: Int,
    val distance: Int,
    val calories: Int,
    val minuteInterval: Int
){

}
