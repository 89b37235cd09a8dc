/*
 * Builds an Appointment from a vCard-style byte buffer that the VCardBase superclass parses into
 * the inherited lines collection, reading each field from the line or property with a fixed name.
 * toAppointment fills dates, descriptions, location, summary, method, id and timestamp, then
 * resolves the start and end time zones through getTimeZone. getTimeZone reports through a
 * one-element boolean array whether the zone came from a separate property, and that result
 * decides flag bit 1. The recurrence rule and at most one reminder are attached last.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Int64Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Predicate;

class AppointmentReader2 extends VCardBase {
    public AppointmentReader2(byte[] array) {
        super(array);
    }

    public final Appointment toAppointment() {
        Appointment appointment = new Appointment();

        appointment.setStartDateTime(getDate(StringDecoder.decode(new byte[]{}))
                .Clone());
        appointment.setEndDateTime(getDate(StringDecoder.decode(new byte[]{}))
                .Clone());
        appointment.setDescription(getPropertyValue(StringDecoder.decode(new byte[]{})));
        String bodyHtml = getPropertyValue(StringDecoder.decode(new byte[]{}));
        // The HTML description is only assigned when present, so an absent property leaves the
        // Appointment's default in place instead of overwriting it with null or empty.
        if (!StringUtil.isNullOrEmpty(bodyHtml)) {
            appointment.setHtmlDescription(bodyHtml);
        }

        appointment.setLocation(getPropertyValue(""));

        appointment.setSummary(getPropertyValue(""));
        appointment.setLastModifiedDateTime(getDate(StringDecoder.decode(new byte[]{}))
                .Clone());
        appointment.setMethodType(parseMethodType());

        appointment.setUniqueId(getPropertyValue(""));

        // The raw property text is first turned into an epoch-millisecond string by toEpochMillis
        // and only then parsed as a long.
        appointment.setTimestamp(Int64Parser.parse(toEpochMillis(getPropertyValue(StringDecoder.decode(new byte[]{})))));

        // Out flag: set when the time zone is read from a separate property
        boolean[] tEmp = {false};
        String startTimezone = getTimeZone("", tEmp);
        boolean tzEndDate = tEmp[0];
        if (!StringUtil.isNullOrEmpty(startTimezone)) {
            appointment.setStartTimeZone(startTimezone);
        }

        // getTimeZone clears the flag on entry, so this copy does not carry over and bit 1 below
        // reflects only the end-zone lookup.
        tEmp[0] = tzEndDate;
        String endTimezone = getTimeZone("", tEmp);
        tzEndDate = tEmp[0];
        if (!StringUtil.isNullOrEmpty(endTimezone)) {
            appointment.setEndTimeZone(endTimezone);
        }

        if (tzEndDate) {
            appointment.setFlags(appointment.getFlags() | 1);
        }

        final VCardLine rrule = lines.find(new Predicate<VCardLine>() {
            @Override
            public boolean invoke(VCardLine x) {
                return StringDecoder.decode(new byte[]{}).equals(x.getName());
            }
        });
        // Recurrence stays null when no rule line exists or its value is null; otherwise the value
        // text is parsed into a RecurrencePattern.
        appointment.setRecurrence(rrule != null && rrule.getValue() != null ? RecurrencePattern.to_RecurrencePattern(rrule.getValue()) : null);

        // Add lone reminder
        AppointmentReminder alarm = buildReminder();
        if (alarm != null) {
            appointment.getReminders().addItem(alarm);
        }

        return appointment;
    }

    /**
     * Uses only the first matching line; returns null when there is none or its value is empty.
     * The value is parsed as a Duration2 trigger, action starts at 1 and becomes 2 with one
     * attendee added when the attendee property is non-empty.
     */
    private AppointmentReminder buildReminder() {
        VCardLine alarmLine = lines.find(new Predicate<VCardLine>() {
            @Override
            public boolean invoke(VCardLine x) {
                return "".equals((x.getName()));
            }
        });
        if (alarmLine != null && !StringUtil.isNullOrEmpty(alarmLine.getValue())) {
            Duration2 ict = new Duration2(alarmLine.getValue());

            AppointmentReminder alarm = new AppointmentReminder(new ItemProperties(ict));
            alarm.setDescription(StringDecoder.decode(new byte[]{}));
            alarm.setAction(1);

            String attendeeEmail = getPropertyValue("");
            if (!StringUtil.isNullOrEmpty(attendeeEmail)) {
                alarm.setAction(2);
                alarm.getAttendees().addItem(new ReminderAttendee(attendeeEmail));
            }

            return alarm;
        }

        return null;
    }

    /**
     * Finds the first line whose name equals prefix ignoring case and returns empty when it is
     * missing or blank. One value prefix yields the text between that prefix and the first colon,
     * for example a 4-character prefix and a colon at index 10 give the 6 characters from index 4;
     * a value with no colon falls through to empty. The other prefix sets foundWinTz and reads the
     * zone from a separate property.
     */
    private String getTimeZone(final String prefix, boolean[] foundWinTz) {
        foundWinTz[0] = false;
        VCardLine tzStart = lines.find(new Predicate<VCardLine>() {
            @Override
            public boolean invoke(VCardLine x) {
                return StringUtil.equalsIgnoreCase(x.getName(), prefix);
            }
        });
        if (tzStart != null && !StringUtil.isNullOrEmpty(tzStart.getValue())) {
            if (StringUtil.startsWith(tzStart.getValue(), StringDecoder.decode(new byte[]{}))) {
                int indexOfSecondColon = StringUtil.indexOf(tzStart.getValue(), (char) ':');
                if (indexOfSecondColon > 0) {
                    return StringUtil.substring(tzStart.getValue(), StringDecoder.decode(new byte[]{}).length(), indexOfSecondColon - StringDecoder.decode(new byte[]{}).length());
                }

            } else if (StringUtil.startsWith(tzStart.getValue(), StringDecoder.decode(new byte[]{}))) {
                foundWinTz[0] = true;
                return getPropertyValue(StringDecoder.decode(new byte[]{}));
            }
        }

        return StringUtil.EMPTY;
    }

    /**
     * Maps the upper-cased value of the first matching line onto codes 1 to 8 by exact comparison;
     * no line or an unmatched value gives 0.
     */
    private int parseMethodType() {
        VCardLine methodLine = lines.find(new Predicate<VCardLine>() {
            @Override
            public boolean invoke(VCardLine x) {
                return StringDecoder.decode(new byte[]{}).equals(x.getName());
            }
        });
        if (methodLine == null) {
            return 0;
        }
        String type = methodLine.getValue().toUpperCase();
        if (type.equals(StringDecoder.decode(new byte[]{}))) {
            return 1;

        } else if (type.equals(StringDecoder.decode(new byte[]{}))) {
            return 2;

        } else if (type.equals(StringDecoder.decode(new byte[]{}))) {
            return 3;

        } else if (type.equals(StringDecoder.decode(new byte[]{}))) {
            return 4;

        } else if (type.equals(StringDecoder.decode(new byte[]{}))) {
            return 5;

        } else if (type.equals(StringDecoder.decode(new byte[]{}))) {
            return 6;

        } else if (type.equals(StringDecoder.decode(new byte[]{}))) {
            return 7;

        } else if (type.equals(StringDecoder.decode(new byte[]{}))) {
            return 8;

        }

        return 0;
    }
}
