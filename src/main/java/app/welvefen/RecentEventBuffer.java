/*
 * Collects events into one shared, synchronized list and lets a caller take the whole list at once
 * through drain. The shared instance is a static field of the nested entry class.
 */
package app.welvefen;

import java.util.LinkedList;

public final class RecentEventBuffer {
  public LinkedList<EventEntry> entries = new LinkedList<>();

  public synchronized void add(Object event) {
    EventEntry entry = new EventEntry();
    entry.type = 0;
    entry.payload = event;

    this.entries.add(entry);
    // Only the 100 most recent entries are kept.
    if (this.entries.size() > 100) {
      this.entries.removeFirst();
    }
  }

  public synchronized int size() {
    return this.entries.size();
  }

  /**
   * Swaps in a new empty list, so the caller owns the returned one and later adds do not touch it.
   */
  public synchronized LinkedList<EventEntry> drain() {
    LinkedList<EventEntry> old = this.entries;
    this.entries = new LinkedList<>();

    return old;
  }

  public static final class EventEntry {
    public int type;
    public String tag;
    public Object payload;

    public static final RecentEventBuffer INSTANCE = new RecentEventBuffer();
  }

  public static RecentEventBuffer getInstance() {
    return EventEntry.INSTANCE;
  }
}
