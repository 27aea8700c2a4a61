/*
 * Reacts to root views being attached or detached and drives session replay through the given
 * ViewHolderHost. On attach, if a window is found and its attach count is zero, it registers a
 * decor-view-ready listener and adds the host's touch interceptor to the window. On detach, it
 * looks up the status stored for the window's decor view and passes both to refreshStatus. Any
 * throwable is logged through the host's SDK logger rather than propagated to the caller.
 */
package app.replay;

import android.view.View;
import android.view.Window;

import curtains.OnRootViewsChangedListener;

import en.j_2;

import kotlin.jvm.internal.Intrinsics;

import status.ViewStatus;

public final class RootViewsListener implements OnRootViewsChangedListener {
    public final ViewHolderHost replay;

    public RootViewsListener(ViewHolderHost replay) {
        this.replay = replay;
    }

    @Override
    public final void onRootViewsChanged(View view, boolean attached) {
        ViewHolderHost host = replay;
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        try {
            if (attached) {
                Window window = j_2.getPhoneWindow(view);
                // Only hook a window on its first attach.
                if (window != null && j_2.getWindowAttachCount(view) == 0) {
                    j_2.onDecorViewReady(window, new ViewHolderHost.DecorViewReadyListener(host, window));
                    j_2.getTouchEventInterceptors(window).add(host.touchInterceptor);
                }
            } else {
                Window window2 = j_2.getPhoneWindow(view);
                if (window2 != null) {
                    // peekDecorView returns null when no decor view exists yet, and it does not
                    // create one.
                    View decorView = window2.peekDecorView();
                    if (decorView != null) {
                        Intrinsics.checkNotNullExpressionValue(decorView, "peekDecorView()");
                        // Only decor views with a stored status are refreshed; others are ignored.
                        ViewStatus status = host.viewStatusMap.get(decorView);
                        if (status != null) {
                            Intrinsics.checkNotNullExpressionValue(status, "status");
                            host.refreshStatus(decorView, status);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            host.sdkCore.getLogger().log("Session Replay OnRootViewsChangedListener failed: " + e + ".");
        }
    }
}
