/*
 * A date-time value that also carries a time zone and a UTC flag. The base class receives one of
 * two constant strings, chosen by that flag at construction.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateTimeContentLine extends DateTimeValue {
    public final TimeZoneInfo getTimeZone() {
        return timeZone_;
    }

    public final void setTimeZone(TimeZoneInfo value) {
        timeZone_ = value;
    }

    private TimeZoneInfo timeZone_;
    private boolean utc_ = false;

    public boolean isUtc() {
        return utc_;
    }

    public void setUtc(boolean value) {
        utc_ = value;
    }

    public DateTimeContentLine(DateTime value, TimeZoneInfo tzid, boolean utc) {
        super(value.Clone(), utc ? utcValue : localValue);
        utc_ = utc;
        timeZone_ = tzid;
    }

    public DateTimeContentLine(DateTime value, TimeZoneInfo tzid) {
        // The UTC flag comes from whether ZoneIdChecks recognizes the zone. A later setUtc changes
        // only the flag, not the string already passed to the base.
        this(value.Clone(), tzid, ZoneIdChecks.isKnownZone(tzid));
    }

    private static final String localValue = ResourceStringDecoder.decode(new byte[]{});
    private static final String utcValue = ResourceStringDecoder.decode(new byte[]{});
}
