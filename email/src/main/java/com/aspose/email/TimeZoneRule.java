/*
 * Holds one period of a zone: its start and end transitions, its standard and daylight offsets,
 * its names and a TransitionDate. CustomTimeZone matches points against the period and uses
 * daylightName to look up yearly transition rules in TimeZoneRegistry's rule table.
 */
package com.aspose.email;

final class TimeZoneRule {
    private com.aspose.email.system.TimeSpan standardOffset = new com.aspose.email.system.TimeSpan();
    public final com.aspose.email.system.TimeSpan getStandardOffset() {
        return standardOffset;
    }

    /**
     * The value is written into the owned TimeSpan through CloneTo; the field itself is never
     * replaced, so the getter always returns this same instance.
     */
    final void setStandardOffset(com.aspose.email.system.TimeSpan value) {
        value.CloneTo(standardOffset);
    }

    private String standardName;
    public final String getStandardName() {
        return standardName;
    }

    final void setStandardName(String value) {
        standardName = value;
    }

    private String daylightName;
    public final String getDaylightName() {
        return daylightName;
    }

    final void setDaylightName(String value) {
        daylightName = value;
    }

    private com.aspose.email.system.TimeSpan daylightOffset = new com.aspose.email.system.TimeSpan();
    public final com.aspose.email.system.TimeSpan getDaylightOffset() {
        return daylightOffset;
    }

    final void setDaylightOffset(com.aspose.email.system.TimeSpan value) {
        value.CloneTo(daylightOffset);
    }

    private TransitionDate rule;
    public final TransitionDate getRule() {
        return rule;
    }

    final void setRule(TransitionDate value) {
        rule = value;
    }

    private DateTimeRange startTransition;
    /**
     * Start and end are stored as given, with no check on their order.
     */
    DateTimeRange getStartTransition() {
        return startTransition;
    }

    void setStartTransition(DateTimeRange value) {
        startTransition = value;
    }

    private DateTimeRange endTransition;
    DateTimeRange getEndTransition() {
        return endTransition;
    }

    void setEndTransition(DateTimeRange value) {
        endTransition = value;
    }

    /**
     * Both offsets start at zero until a setter changes them.
     */
    TimeZoneRule() {
        setStandardOffset(com.aspose.email.system.TimeSpan.Zero.Clone());
        setDaylightOffset(com.aspose.email.system.TimeSpan.Zero.Clone());
    }
}
