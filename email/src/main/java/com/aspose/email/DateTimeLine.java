/*
 * A DateTimeValue that also carries a time zone and a UTC flag. The flag picks one of two format
 * constants at construction.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateTimeLine extends DateTimeValue {
    private TimeZoneInfo timeZone;
    private boolean isUtc;

    public boolean isUtc() {
        return isUtc;
    }

    /**
     * This only changes the flag. The format already passed to the parent at construction stays as
     * chosen then.
     */
    public void setUtc(boolean utc) {
        this.isUtc = utc;
    }

    public final TimeZoneInfo getTimeZone() {
        return this.timeZone;
    }

    public final void setTimeZone(TimeZoneInfo tz) {
        this.timeZone = tz;
    }

    private static final String FORMAT_LOCAL = StringDecoder.decode(new byte[]{});
    private static final String FORMAT_UTC = StringDecoder.decode(new byte[]{});

    public DateTimeLine(DateTime dt, TimeZoneInfo tz, boolean isUtc) {
        super(dt.Clone(), isUtc ? FORMAT_UTC : FORMAT_LOCAL);

        this.isUtc = isUtc;
        this.timeZone = tz;
    }

    /**
     * The UTC flag is not given here but derived from ZoneIdChecks.isKnownZone for the supplied
     * zone.
     */
    public DateTimeLine(DateTime dt, TimeZoneInfo tz) {
        this(dt.Clone(), tz,
                ZoneIdChecks.isKnownZone(tz));
    }
}
