/*
 * Empty marker class; its type alone is the signal, with no data.
 */
package com.valmevio.notes.bean.event

class AnswerStartEvent
