/*
 * Holds a shared lock object and two deprecated string constants built from the numeric values of
 * BroadcastAction entries.
 */
package app.welvefen;

public final class BroadcastActions {
  public static final Object lock = new Object();
  @Deprecated
  public static final String changedAction =
      String.valueOf(BroadcastAction.BroadcastActionChanged.getValue());
  @Deprecated
  public static final String restartedAction =
      String.valueOf(BroadcastAction.BroadcastActionRestarted.getValue());
}
