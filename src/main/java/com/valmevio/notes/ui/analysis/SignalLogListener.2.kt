package com.valmevio.notes.ui.analysis

import app.webbridge.AppLog
import com.valmevio.notes.util.NetworkSignalMonitor

/**
 * Signal changes are only logged; nothing else reacts to them.
 */
class SignalLogListener : NetworkSignalMonitor.NetworkSignalListener {

    override fun onSignalBecameBad() {
        AppLog.d("NetSignal", "信号变差")
    }

    override fun onSignalBecameGood() {
        AppLog.d("NetSignal", "信号变好")
    }
}
