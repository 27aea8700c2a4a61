/*
 * Stand-in for html2bitmap's Html2Bitmap (com.izettle:html2bitmap, not served): loads the page in a
 * WebView on the main thread, lays it out at the bitmap width and draws it into a bitmap; getBitmap
 * waits for that and gives null when the timeout passes first.
 */
package com.izettle.html2bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.izettle.html2bitmap.content.WebViewContent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class Html2Bitmap {
    private final Builder builder;

    private Html2Bitmap(Builder builder) {
        this.builder = builder;
    }

    public Bitmap getBitmap() {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Bitmap> result = new AtomicReference<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            WebView webView = new WebView(builder.context);
            webView.getSettings().setTextZoom(builder.textZoom);
            builder.configurator.configureWebView(webView);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    int width = builder.bitmapWidth;
                    view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int height = Math.max(view.getMeasuredHeight(), 1);
                    view.layout(0, 0, width, height);
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(bitmap));
                    result.set(bitmap);
                    done.countDown();
                }
            });
            webView.loadUrl(builder.content.getUrl());
        });
        try {
            done.await(builder.timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result.get();
    }

    public static class Builder {
        private Context context;
        private WebViewContent content;
        private int bitmapWidth = 480;
        private long timeout = 15000;
        private int textZoom = 100;
        private Html2BitmapConfigurator configurator = new Html2BitmapConfigurator();

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContent(WebViewContent content) {
            this.content = content;
            return this;
        }

        public Builder setBitmapWidth(int bitmapWidth) {
            this.bitmapWidth = bitmapWidth;
            return this;
        }

        /**
         * The delay is ignored in this stub, which measures as soon as the page finishes loading;
         * the library waits this many milliseconds before measuring.
         */
        public Builder setMeasureDelay(int measureDelay) {
            return this;
        }

        /**
         * The delay is ignored in this stub, which draws right after layout; the library waits
         * this many milliseconds before taking the screenshot.
         */
        public Builder setScreenshotDelay(int screenshotDelay) {
            return this;
        }

        public Builder setStrictMode(boolean strictMode) {
            return this;
        }

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setTextZoom(Integer textZoom) {
            this.textZoom = textZoom;
            return this;
        }

        public Builder setConfigurator(Html2BitmapConfigurator configurator) {
            this.configurator = configurator;
            return this;
        }

        public Html2Bitmap build() {
            return new Html2Bitmap(this);
        }
    }
}
