package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.TimeZone;

/**
 * A time zone named by its id (the TZID of iCalendar date-times); an id the platform does not
 * know is taken as GMT.
 */
final class TimeZoneRef {
    private final String zoneId;

    TimeZoneRef(String zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * The zone id, e.g. Europe/Berlin.
     */
    String getZoneId() {
        return zoneId;
    }

    private ZoneId zone() {
        return TimeZone.getTimeZone(zoneId).toZoneId();
    }

    /**
     * The wall-clock time in this zone of a UTC time.
     */
    DateTime fromUtc(DateTime utc) {
        LocalDateTime wall = toLocalDateTime(utc).atOffset(ZoneOffset.UTC).atZoneSameInstant(zone()).toLocalDateTime();
        return fromLocalDateTime(wall);
    }

    /**
     * The UTC time of a wall-clock time in this zone.
     */
    DateTime toUtc(DateTime wall) {
        LocalDateTime utc = toLocalDateTime(wall).atZone(zone()).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime();
        return fromLocalDateTime(utc);
    }

    static LocalDateTime toLocalDateTime(DateTime value) {
        return LocalDateTime.of(value.getYear(), value.getMonth(), value.getDay(), value.getHour(), value.getMinute(),
                value.getSecond(), value.getMillisecond() * 1000000);
    }

    static DateTime fromLocalDateTime(LocalDateTime value) {
        return new DateTime(value.getYear(), value.getMonthValue(), value.getDayOfMonth(), value.getHour(), value.getMinute(),
                value.getSecond(), value.getNano() / 1000000);
    }

    @Override
    public String toString() {
        return zoneId;
    }
}
