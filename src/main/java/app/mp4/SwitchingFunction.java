/*
 * Implements a Guava Function whose behaviour is chosen by kind at construction. Kind 0 checks
 * that source is not null and returns the input unchanged. Kind 1 casts the input, then ignores it
 * and returns source. Any other kind looks the input up in the map reached through source.
 */
package app.mp4;

import util.MediaEventInfo;

import analytics.AnalyticsCollector;

import com.google.common.base.Function;

import collect.ImmutableMapBuilder;

public final class SwitchingFunction implements Function {
    public final int kind;
    public final Object source;

    public SwitchingFunction(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                ActivityHealthReportShareBinding activityHealthReportShareBinding = (ActivityHealthReportShareBinding) input;
                ((BarHeightUpdateListener) this.source).getClass();
                return activityHealthReportShareBinding;
            case 1:
                MediaEventInfo mediaEventInfo = (MediaEventInfo) input;
                return (AnalyticsCollector) this.source;
            default:
                return ((ImmutableMapBuilder.ImmutableMapHolder.ImmutableMapEntryHolder) this.source).this$0.map.get(input);
        }
    }
}
