/*
 * A class with no fields and no state, so only its type tells it apart from other classes.
 */
package com.valmevio.notes.bean.event

class RefreshTodoListEvent
