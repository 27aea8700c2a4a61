/*
 * Runs queued tasks one at a time on a single background thread, reporting each task's start and
 * end through a handler bound to the main looper. submit starts the worker on first use and
 * appends to its queue. The worker polls, posts ON_START, runs execute, then posts ON_DONE. With a
 * positive idle timeout the worker ends after that many idle seconds, clearing worker under the
 * processor lock so the next submit starts a fresh thread.
 */
package app.welvefen;

import android.os.Handler;
import android.os.Looper;

import ek.DotLogger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class TaskProcessor {
  /**
   * Idle wait in seconds; zero or negative means the worker waits without limit.
   */
  public int idleTimeout = 0;

  public final boolean daemon;
  public WorkerThread worker = null;
  public CallbackHandler handler = null;
  public volatile boolean stopped = false;

  public synchronized void submit(final Task job) {
    // Shares its lock with the worker's idle exit, so a job cannot be added to a thread that has
    // already decided to stop.
    if (worker == null) {
      worker = new WorkerThread();
      worker.setDaemon(daemon);
      stopped = false;
      worker.start();
    }
    worker.enqueue(job);
  }

  public TaskProcessor() {
    this(false);
  }

  public TaskProcessor(boolean daemon) {
    this(daemon, 0);
  }

  public TaskProcessor(boolean daemon, int idleTimeout){
    super();

    handler = new CallbackHandler(Looper.getMainLooper());
    this.daemon = daemon;
    this.idleTimeout = idleTimeout;
  }

  public void submitDelayed (final Task job, long jobDelayedMs) {
    handler.postDelayed(new Runnable() {
        @Override
        public void run() {
            submit(job);
        }
    }, jobDelayedMs);
  }

  public final class WorkerThread extends Thread {
    public final LinkedBlockingQueue<Task> queue = new LinkedBlockingQueue<Task>();

    public WorkerThread() {
      super("PackageProcessor");
    }

    public void enqueue(Task job) {
      try {
        queue.add(job);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void run() {
      // For example, idleTimeout 30 gives a 30-second poll, while 0 gives Long.MAX_VALUE seconds,
      // which in practice is no timeout.
      long timeout = (idleTimeout > 0) ? idleTimeout : Long.MAX_VALUE;

      while (!stopped) {
        try {
          Task job = queue.poll(timeout, TimeUnit.SECONDS);

          if (job == null) {
            // Idle timeout reached: let this thread end, the next submit starts a new one.
            if (idleTimeout > 0) {
              synchronized (TaskProcessor.this) {
                // A job queued between the timed-out poll and taking the lock keeps this thread
                // alive.
                if (!queue.isEmpty()) {
                  continue;
                }
                worker = null;
                stopped = true;
                return;
              }
            }

            continue;
          }

          try {
            handler.sendMessage(handler.obtainMessage(CallbackHandler.ON_START, job));
          } catch (Exception e) {
            DotLogger.log(e);
          }

          try {
            job.execute();
          } catch (RuntimeException e) {
            DotLogger.log(e);
          }

          try {
            handler.sendMessage(handler.obtainMessage(CallbackHandler.ON_DONE, job));
          } catch (Exception e) {
            DotLogger.log(e);
          }
        } catch (InterruptedException e) {
          DotLogger.log(e);
        }
      }
    }
  }

  public static abstract class Task {
    public void onStart() {}
    public void onDone() {}
    public abstract void execute();
  }
}
