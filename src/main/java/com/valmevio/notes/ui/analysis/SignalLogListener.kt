/*
 * Network signal listener that only writes a debug log under the NetSignal tag when the signal
 * gets worse or better.
 */
package com.valmevio.notes.ui.analysis

import com.valmevio.notes.util.NetworkSignalMonitor
import app.webbridge.AppLog

internal class SignalLogListener : NetworkSignalMonitor.NetworkSignalListener {
    override fun onSignalBecameBad() {
        AppLog.d("NetSignal", "信号变差")
    }

    override fun onSignalBecameGood() {
        AppLog.d("NetSignal", "信号变好")
    }
}
