/*
 * Holds an optional RecordCategoryBean, which is null when the class is built with no argument.
 */
package com.valmevio.notes.bean.event

import com.valmevio.notes.bean.RecordCategoryBean

class SelectTempEvent(val bean: RecordCategoryBean? = null)
