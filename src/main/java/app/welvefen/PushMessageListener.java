/*
 * Passes the dot duration of each PushMessage that carries one to the StatsCollector singleton's
 * enableDot.
 */
package app.welvefen;

public final class PushMessageListener extends com.xiaomi.push.service.a0.a_2 {
  @Override
  public void a(PushMessage packet) {
    if (packet.hasDotDuration()) {
      StatsCollector.getInstance().enableDot(packet.getDotDuration());
    }

  }
}
