/*
 * Routes touch events to one of four static handlers and returns their boolean, which tells
 * Android whether the event was consumed. target is stored as an Object and cast according to
 * kind.
 */
package com.valmevio.notes.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Shared touch listener; kind selects the handler and the type of target.
public final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    /**
     * Kinds 0 to 2 need the matching activity as target. Any other kind needs a GestureDetector
     * instead of an activity. A mismatch throws ClassCastException on the first touch.
     */
    public TouchDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (kind) {
            case 0:
                return ChatWebActivity.onDrawerTouch((ChatWebActivity) target, view, motionEvent);
            case 1:
                return NoteDetailActivity.handleWebViewTouch((NoteDetailActivity) target, view, motionEvent);
            case 2:
                return NoteDetailPreloadActivity.onWebViewTouch((NoteDetailPreloadActivity) target, view, motionEvent);
            default:
                return NoteShareH5LocalCacheActivity.handleWebTouch((GestureDetector) target, view, motionEvent);
        }
    }
}
