/*
 * Wraps a nullable, mutable RecommendBean list, so receivers must handle null.
 */
package com.valmevio.notes.bean.event

import com.valmevio.notes.bean.RecommendBean

class HintViewDataEvent(val list: MutableList<RecommendBean>?)
