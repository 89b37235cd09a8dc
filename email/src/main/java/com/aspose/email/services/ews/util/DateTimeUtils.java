/*
 * Parses EWS date and date-time strings into java.util.Date through one shared formatter; both
 * public entry points delegate to the same parser, which returns null for null or empty input and
 * reads values without an offset as UTC.
 */
package com.aspose.email.services.ews.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.Date;

/**
 * Utility methods for handling dates and times
 *
 */
public final class DateTimeUtils {

    /**
     * Throwing here blocks instantiation of this utility class, even through reflection.
     */
    private DateTimeUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * The DateTimeFormatterBuilder instance we consider canonical for parsing date/time strings into dates
     */
    private static final DateTimeFormatter dateTimeFormatter = new DateTimeFormatterBuilder()
            .append(DateTimeFormatter.ISO_LOCAL_DATE)
            .optionalStart()
            .appendLiteral('T')
            .appendValue(ChronoField.HOUR_OF_DAY, 2)
            .appendLiteral(':')
            .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
            .appendLiteral(':')
            .appendValue(ChronoField.SECOND_OF_MINUTE, 2)
            .optionalStart()
            .appendFraction(ChronoField.NANO_OF_SECOND, 1, 9, true)
            .optionalEnd()
            .optionalEnd()
            .optionalStart()
            .appendOffsetId()
            .optionalEnd()
            .toFormatter();

    public static Date convertDateTimeStringToDate(String value) {
        return parseDateString(value);
    }

    /**
     * Behaves the same as convertDateTimeStringToDate; the shared formatter accepts a bare date as
     * well as a full date-time.
     */
    public static Date convertDateStringToDate(String value) {
        return parseDateString(value);
    }

    private static Date parseDateString(String s) {

        if (s == null || s.isEmpty()) {
            return null;
        }

        // Values such as:
        //     2008-07-07z
        //     2008-07-07T21:35:45z
        // end in a lower case 'z', while the formatter above expects an upper case Z
        if (s.endsWith("z")) {
            s = s.substring(0, s.length() - 1) + "Z";
        }

        try {
            // parseBest tries the richest type first: '2008-07-07T21:35:45Z' yields an
            // OffsetDateTime, '2008-07-07T21:35:45' a LocalDateTime, and '2008-07-07' a LocalDate.
            TemporalAccessor accessor = dateTimeFormatter.parseBest(s, OffsetDateTime::from, LocalDateTime::from, LocalDate::from);

            if (accessor instanceof OffsetDateTime) {
                return Date.from(((OffsetDateTime) accessor).toInstant());

            } else if (accessor instanceof LocalDateTime) {
                // The text carries no offset, so the time is read as UTC.
                return Date.from(((LocalDateTime) accessor).toInstant(ZoneOffset.UTC));

            } else if (accessor instanceof LocalDate) {
                // A bare date becomes midnight UTC, so 2008-07-07 maps to 2008-07-07T00:00:00Z.
                return Date.from(((LocalDate) accessor).atStartOfDay(ZoneOffset.UTC).toInstant());
            }
        } catch (Exception e) {
            // Fall through to the IllegalArgumentException below
        }

        // Reached on any parse failure; the message shows the string after the 'z' to 'Z' rewrite.
        throw new IllegalArgumentException(
                String.format("Date String '%s' is not in a recognised EWS date/datetime format", s)
        );
    }
}
