// Stand-in of AgentWeb for this build, handing on to android.webkit.WebView.
package com.just.agentweb;

/** Holds the choice of how links to other apps are opened; the stand-in keeps it only for the builder. */
public final class DefaultWebClient {
    public enum OpenOtherPageWays {
        ASK
    }

    private DefaultWebClient() {
    }
}
