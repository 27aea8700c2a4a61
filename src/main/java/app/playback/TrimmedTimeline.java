/*
 * Wraps a timeline with exactly one window and one period and reports that period with the given
 * ad playback state attached. getPeriod fills the period from the wrapped timeline, then resets it
 * with the same id, uid, window index, position and placeholder flag but this ad state.
 */
package app.playback;

import androidx.media3.exoplayer.source.ForwardingTimeline;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Timeline;

import androidx.media3.common.util.Assertions;

public final class TrimmedTimeline extends ForwardingTimeline {
    public final AdPlaybackState mediaItem;

    public TrimmedTimeline(Timeline timeline, AdPlaybackState mediaItem) {
        super(timeline);
        // checkState throws IllegalStateException unless the wrapped timeline has exactly one
        // period and one window.
        Assertions.checkState(timeline.getPeriodCount() == 1);
        Assertions.checkState(timeline.getWindowCount() == 1);
        this.mediaItem = mediaItem;
    }

    @Override // androidx.media3.exoplayer.source.ForwardingTimeline, androidx.media3.common.Timeline
    public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        timeline.getPeriod(periodIndex, period, setIds);
        long durationUs = period.durationUs;
        // An unset period duration falls back to the content duration.
        if (durationUs == -9223372036854775807L) {
            durationUs = this.mediaItem.contentDurationUs;
        }
        period.set(period.id, period.uid, period.windowIndex, durationUs, period.getPositionInWindowUs(), this.mediaItem, period.isPlaceholder);
        return period;
    }
}
