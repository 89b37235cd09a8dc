/*
 * A Buddhist calendar whose set calls each report the field to a DateParser.ZoneOffsetTracker, so
 * parsing can tell whether the text set a zone offset.
 */
package com.aspose.email.private_.datetime;

import java.util.Locale;
import java.util.TimeZone;

import sun.util.BuddhistCalendar;

final class NotifyingCalendar extends BuddhistCalendar {
    private DateParser.ZoneOffsetTracker tracker;

    NotifyingCalendar(TimeZone timeZone, Locale locale, DateParser.ZoneOffsetTracker tracker) {
        super(timeZone, locale);
        this.tracker = tracker;
    }

    public final void set(int field, int value) {
        super.set(field, value);
        this.tracker.onFieldSet(field);
    }
}
