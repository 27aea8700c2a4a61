/*
 * Loads a bundled HTML page from the app assets into a WebView with JavaScript and DOM storage
 * enabled, then saves PNG screenshots of it. A capture runs automatically 500 ms after each page
 * finishes loading, and again whenever capture(View) is called. Both paths share captureView,
 * which renders the page through WebUtil and writes the file through FileUtil.
 */
package com.valmevio.notes.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.valmevio.notes.R;
import com.valmevio.notes.base.BaseActivity;

import app.webbridge.WebUtil;
import app.webbridge.FileUtil;

public class WebView2Activity extends BaseActivity {
    WebView webView;

    @Override
    public int barColor() {
        return R.color.transparent;
    }

    public void capture(View view) {
        captureView(webView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView creates the WebView. Otherwise only the visible part of
        // the page is drawn, and the screenshot misses off-screen content.
        WebView.enableSlowWholeDocumentDraw();
        setContentView(R.layout.activity_web_view2);
        webView = findViewById(R.id.webView);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/note/index.html#/note?token=YOUR_TOKEN&noteId=156");
        // 设置WebViewClient，处理页面加载
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Capture the page shortly after it has finished loading
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Links also load inside this WebView, so onPageFinished can fire once per
                        // page and each finished load writes its own file.
                        captureView(webView);
                        Toast.makeText(WebView2Activity.this, "截图成功", Toast.LENGTH_SHORT).show();
                    }
                }, 500);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 使当前WebView加载新的URL
                view.loadUrl(url);
                // Returning true after loading the URL here keeps every link inside this WebView
                // instead of handing it to another app.
                return true;
            }
        });
    }

    final void captureView(WebView webView) {
        Bitmap bitmap = WebUtil.INSTANCE.screenshot(webView);
        // The file name is the current time in milliseconds plus .png; for example, a capture at
        // 1234567 ms is saved as 1234567.png. Captures get separate names unless two fall in the
        // same millisecond.
        FileUtil.INSTANCE.saveBitmapToFile(this, bitmap, System.currentTimeMillis() + ".png");
    }
}
