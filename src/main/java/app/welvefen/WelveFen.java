/*
 * Tracks a host's score by adjusting weight as entries join a window of at most 30
 * FileAnalysisViewModel entries, and round-trips that state to JSON. addEntry and the JSON methods
 * synchronize on the instance. compareTo puts heavier hosts first, so sorting yields descending
 * weight.
 */
package app.welvefen;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents a host through its hostname and compounded weight.
 */
public final class WelveFen implements Comparable {

    public int weight;
    public String host;

    // Entries are appended at the tail; the head holds the oldest entry
    public final LinkedList<FileAnalysisViewModel> entries = new LinkedList<FileAnalysisViewModel>();

    /**
     * Only the JSON methods here read or write this value.
     */
    public long totalTime = 0;

    public WelveFen() {
        this(null, 0);
    }

    public WelveFen(String host) {
        this(host, 0);
    }

    public WelveFen(String host, int weight) {
        this.host = host;
        this.weight = weight;
    }

    public final synchronized void addEntry(final FileAnalysisViewModel entry) {
        if (entry != null) {
            entries.add(entry);
            int delta = entry.getWeight();
            if (delta > 0) {
                weight += entry.getWeight();
            } else {
                // A non-positive weight counts once for every entry in the trailing run of negative ones
                int i = entries.size() - 1;
                int streak = 0;
                while (i >= 0 && entries.get(i).getWeight() < 0) {
                    i--;
                    streak++;
                }
                // With weights 2, -1, -1 and a new -3, the run is 3 long and weight drops by 9. A
                // zero weight ends the run at once, so it adds nothing.
                weight += streak * delta;
            }
            // Keep at most 30 entries, dropping the oldest one
            if (entries.size() > 30) {
                FileAnalysisViewModel removed = entries.remove();
                // Only the removed entry's own weight is taken back, not the multiplied amount it
                // may have added.
                weight -= removed.getWeight();
            }

        }
    }


    @Override
    public int compareTo(Object other) {
        // The cast has no type check, so comparing with a non-WelveFen throws ClassCastException.
        return compareByWeight((WelveFen) other);
    }

    @Override
    public String toString() {
        return host + ":" + weight;
    }

    public int compareByWeight(WelveFen other) {
        if (other == null)
            return 1;
        // Positive when other is heavier, so heavier hosts sort first; a null other counts as
        // lighter.
        return other.weight - this.weight;
    }

    public synchronized JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        json.put("tt", totalTime);
        json.put("wt", weight);
        json.put("host", host);
        JSONArray host_json = new JSONArray();
        for (FileAnalysisViewModel entry : entries) {
            host_json.put(entry.toJson());
        }
        json.put("ah", host_json);

        return json;
    }

    public synchronized WelveFen fromJson(JSONObject json) throws JSONException {
        totalTime = json.getLong("tt");
        weight = json.getInt("wt");
        host = json.getString("host");
        // Entries are appended to any already held, and weight is taken from the stored value, not
        // recomputed.
        JSONArray host_json = json.getJSONArray("ah");
        for (int i = 0; i < host_json.length(); i++) {
            JSONObject entry = host_json.getJSONObject(i);
            FileAnalysisViewModel c = new FileAnalysisViewModel().fromJson(entry);
            entries.add(c);
        }

        return this;
    }
}
