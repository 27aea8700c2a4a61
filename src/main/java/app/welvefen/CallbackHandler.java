/*
 * Runs a task's start or done callback on this handler's looper thread, choosing which by the
 * message code.
 */
package app.welvefen;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class CallbackHandler extends Handler {
  public static final int ON_START   = 0;
  public static final int ON_DONE    = 1;

  public CallbackHandler(Looper Looper) {
    super(Looper);
  }

  @Override
  public void handleMessage(Message msg) {

    // For both known codes msg.obj must be a TaskProcessor.Task; any other code reaches default
    // and runs nothing.
    TaskProcessor.Task job = (TaskProcessor.Task) msg.obj;

    switch (msg.what) {
      case ON_START:
        job.onStart();
        break;

      case ON_DONE:
        job.onDone();
        break;

      default:
        break;
    }

    super.handleMessage(msg);
  }
}
