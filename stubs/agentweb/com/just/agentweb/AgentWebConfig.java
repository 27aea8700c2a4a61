// Stand-in of AgentWeb for this build, handing on to android.webkit.WebView.
package com.just.agentweb;

/** Global settings. Only the debug switch is read by the app; the stand-in keeps it and does nothing with it. */
public final class AgentWebConfig {
    public static boolean DEBUG = false;

    private AgentWebConfig() {
    }
}
