/*
 * Gathers stats packets in the shared event buffer and packs the newest of them into an upload
 * batch that stays within an encoded byte budget. It also holds a time-limited dot state that the
 * push listener sets through enableDot. initialize must run first, since it creates the
 * ServiceConfig that newStatsPacket and buildUploadPacket read and registers that listener.
 */
package app.welvefen;

import app.protocol.PacketWriterFactory;
import app.pushlog.DotLogger;
import com.xiaomi.push.service.XMPushService;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.NoSuchElementException;

public final class StatsCollector {
  public int dotDurationMs;
  public boolean dotEnabled = false;
  public long dotStartTime;
  public String packageName;

  public ServiceConfig serviceConfig;
  public final RecentEventBuffer eventBuffer = RecentEventBuffer.getInstance();

  public static final class InstanceHolder {
    public static final StatsCollector INSTANCE = new StatsCollector();
  }

  public static StatsCollector getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public final synchronized StatsPacket newStatsPacket() {
    StatsPacket packet = new StatsPacket();
    packet.setAppId(TextUtils2.emptyIfNull(this.serviceConfig.appId));
    packet.category = 0;
    packet.version = 1;
    // The timestamp is in whole seconds, cast to int.
    packet.setTimestamp((int) (System.currentTimeMillis() / 1000));

    return packet;
  }

  public final StatsPacket toPacket(RecentEventBuffer.EventEntry entry) {
    StatsPacket stats;
    // Type 0 entries carry a StatsPacket directly, and any other payload gives null; other types
    // become a counter packet whose count is the type value.
    if (entry.type == 0) {
      stats = entry.payload instanceof StatsPacket ? (StatsPacket) entry.payload : null;
    } else {
      stats = this.newStatsPacket();
      stats.setType(StatsEventType.CHANNEL_STATS_COUNTER.getValue());
      stats.setCount(entry.type);
      stats.setTag(entry.tag);
    }

    return stats;
  }

  /**
   * Writes the batch header first so its bytes count toward maxSize, then walks the drained
   * entries from newest to oldest, writing each one before deciding whether to keep it. A write
   * error on the header is ignored and the batch is still returned.
   */
  public final UploadPacket buildUploadPacket(int maxSize) {
    ArrayList<StatsPacket> list = new ArrayList<>();
    UploadPacket batch = new UploadPacket(this.packageName, list);
    if (!TextUtils2.isEmpty(this.serviceConfig.appId)) {
      batch.setDeviceInfo(DeviceInfo.create(this.serviceConfig.appId));
    }

    CountingOutputStream counter = new CountingOutputStream(maxSize);
    PacketWriterFactory factory = new PacketWriterFactory();
    PacketWriter writer = factory.create(counter);
    try {
      batch.write(writer);
    } catch (MessageException ignored) {
    }

    LinkedList<RecentEventBuffer.EventEntry> drained = this.eventBuffer.drain();

    try {
      while (drained.size() > 0) {
        RecentEventBuffer.EventEntry entry = drained.getLast();
        StatsPacket stats = this.toPacket(entry);
        if (stats != null) {
          stats.write(writer);
        }

        // Example: with maxSize 100, if 90 bytes are counted so far and this packet adds 15, the
        // count reaches 105, so the loop stops and this packet is left out of the list.
        if (counter.getCount() > maxSize) {
          break;
        }

        if (stats != null) {
          list.add(stats);
        }

        drained.removeLast();
      }
    } catch (NoSuchElementException | MessageException ignored) {
    }

    return batch;
  }

  public final synchronized void enqueue(StatsPacket packet) {
    this.eventBuffer.add(packet);
  }

  public static ServiceConfig getServiceConfig() {
    synchronized (getInstance()) {
      return getInstance().serviceConfig;
    }
  }

  public synchronized void initialize(XMPushService ctx) {
    this.serviceConfig = new ServiceConfig(ctx);
    this.packageName = "";
    com.xiaomi.push.service.a0.a().a(new PushMessageListener());
  }

  public boolean isDotEnabled() {
    return this.dotEnabled;
  }

  public void enableDot(int dotDurationMs) {
    if (dotDurationMs > 0) {
      // The argument is in seconds; it is capped at 7 days before converting to milliseconds.
      if (dotDurationMs > 604800) {
        dotDurationMs = 604800;
      }
      // Example: 700000 is capped to 604800, which gives 604800000 ms and still fits in an int.
      dotDurationMs *= 1000;

      // Restarts the window only when the duration changes or dot was off, so a repeated duration
      // keeps the first start time.
      if (this.dotDurationMs != dotDurationMs || !this.dotEnabled) {
        this.dotEnabled = true;
        this.dotStartTime = System.currentTimeMillis();
        this.dotDurationMs = dotDurationMs;
        DotLogger.log("enable dot duration = " + dotDurationMs + " start = " + this.dotStartTime);
      }
    }
  }
}
