/*
 * Timestamp that also records a time zone and whether daylight time applies, passing the
 * superclass one of two decoded constants chosen by that flag.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateHeaderField extends TimeStamp {
    private TimeZoneData zone;
    private boolean dst;

    public boolean isDst() {
        return dst;
    }

    public void setDst(boolean value) {
        dst = value;
    }

    public final TimeZoneData getZone() {
        return zone;
    }

    public final void setZone(TimeZoneData value) {
        zone = value;
    }

    private static final String literalC = StringDecoder.decode(new byte[]{});
    private static final String literalD = StringDecoder.decode(new byte[]{});

    public DateHeaderField(DateTime date, TimeZoneData zone, boolean isDstPeriod) {
        super(date.Clone(), isDstPeriod ? literalD : literalC);

        this.dst = isDstPeriod;
        this.zone = zone;
    }

    public DateHeaderField(DateTime date, TimeZoneData zone) {
        // Derives the daylight flag from `ValueKinds.isAcceptedKind` on the zone before
        // delegating.
        this(date.Clone(), zone, ValueKinds.isAcceptedKind(zone));
    }
}
