// Stand-in of AgentWeb for this build, handing on to android.webkit.WebView.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A WebView put into a parent ViewGroup, built by
 * {@code with(activity).setAgentWebParent(parent, params).closeIndicator()...createAgentWeb().ready().go(url)}.
 * The indicator, error view, security type, other-app and unknown-url settings are accepted and
 * ignored; the clients, the web layout and the url are handed on to the WebView.
 */
public final class AgentWeb {

    public enum SecurityType {
        STRICT_CHECK
    }

    private final WebView webView;
    private final WebCreator webCreator;
    private final JsInterfaceHolder jsInterfaceHolder;
    private final UrlLoader urlLoader;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(WebView webView) {
        this.webView = webView;
        this.webCreator = new WebCreator(webView);
        this.jsInterfaceHolder = new JsInterfaceHolder(webView);
        this.urlLoader = new UrlLoader(webView);
        this.webLifeCycle = new WebLifeCycle(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public UrlLoader getUrlLoader() {
        return urlLoader;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** Goes one page back if the WebView can; returns whether it did. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** The back key goes one page back when there is one; every other key is left to the caller. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    /** First step: the activity the WebView is made for. */
    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, layoutParams));
        }
    }

    /** Second step: the progress indicator, which the stand-in does not draw. */
    public static final class IndicatorBuilder {
        private final CommonBuilder next;

        IndicatorBuilder(CommonBuilder next) {
            this.next = next;
        }

        public CommonBuilder useDefaultIndicator() {
            return next;
        }

        public CommonBuilder closeIndicator() {
            return next;
        }
    }

    /** Third step: clients and options, then {@link #createAgentWeb()}. A client set twice keeps the last one. */
    public static final class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;
        private android.webkit.WebChromeClient webChromeClient;
        private android.webkit.WebViewClient webViewClient;
        private IWebLayout<?, ?> webLayout;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(android.webkit.WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        /** Accepted and ignored: load errors show whatever the WebView shows. */
        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            return this;
        }

        /** Accepted and ignored. */
        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public CommonBuilder setWebLayout(IWebLayout<?, ?> layout) {
            this.webLayout = layout;
            return this;
        }

        /** Accepted and ignored: links are left to the WebViewClient. */
        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /** Accepted and ignored. */
        public CommonBuilder interceptUnkownUrl() {
            return this;
        }

        /**
         * Takes the WebView from the web layout (else makes one), puts the layout (else the
         * WebView) into the parent with the given LayoutParams, sets the clients and enables
         * JavaScript.
         */
        @SuppressLint("SetJavaScriptEnabled")
        public PreAgentWeb createAgentWeb() {
            WebView webView = webLayout != null ? webLayout.getWebView() : null;
            if (webView == null) {
                webView = new WebView(activity);
            }
            View child = webLayout != null && webLayout.getLayout() != null ? webLayout.getLayout() : webView;
            if (parent != null) {
                if (layoutParams != null) {
                    parent.addView(child, layoutParams);
                } else {
                    parent.addView(child);
                }
            }
            if (webViewClient != null) {
                webView.setWebViewClient(webViewClient);
            }
            if (webChromeClient != null) {
                webView.setWebChromeClient(webChromeClient);
            }
            webView.getSettings().setJavaScriptEnabled(true);
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }

    /** Last step: {@link #go(String)} loads the first url, {@link #get()} loads nothing. */
    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.getUrlLoader().loadUrl(url);
            return agentWeb;
        }

        public AgentWeb get() {
            return agentWeb;
        }
    }
}
