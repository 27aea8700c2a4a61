/*
 * Empty marker class; receivers can only match on its type.
 */
package com.valmevio.notes.bean.event

class AnswerEndEvent
