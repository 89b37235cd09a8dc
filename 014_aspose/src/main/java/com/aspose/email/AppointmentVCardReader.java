/*
 * Builds an Appointment from the name/value entries that the MetadataReader base class parses out
 * of a content buffer. toAppointment reads dates, text fields, method, id and time zones through
 * the inherited getValue2 and getDateValue lookups and through local helpers that search the
 * entries list by property name. parseTimeZone returns its all-day finding through a one-element
 * boolean array, which toAppointment carries through both zone lookups before it sets flag bit
 * 0x1. The recurrence pattern and at most one reminder are attached last, and a new Appointment is
 * built on each call.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;

class AppointmentVCardReader extends MetadataReader {
    public AppointmentVCardReader(byte[] content) {
        super(content);

    }

    /**
     * Setters run in a fixed order, and a later setter for the same field replaces an earlier one.
     * The start date, for example, is assigned twice.
     */
    public final Appointment toAppointment() {
        Appointment appt = new Appointment();
        appt.setStartDateTime(getDateValue(ResourceStringReader.decodeString(new byte[]{})).Clone());
        appt.setEndDateTime(getDateValue(ResourceStringReader.decodeString(new byte[]{})).Clone());
        appt.setDescription(getValue2(ResourceStringReader.decodeString(new byte[]{})));
        String htmlDescription = getValue2(ResourceStringReader.decodeString(new byte[]{}));
        // The HTML description is set only when the lookup yields text, so the setter is never
        // called with null or empty input.
        if (!StringHelper.isNullOrEmpty(htmlDescription)) appt.setHtmlDescription(htmlDescription);
        appt.setLocation(getValue2(""));
        appt.setSummary(getValue2(""));
        appt.setLastModifiedDateTime(getDateValue(ResourceStringReader.decodeString(new byte[]{})).Clone());
        // parseMethodType yields 0 when the method property is absent or its value matches none of
        // the eight known values.
        appt.setMethodType(parseMethodType());
        appt.setUniqueId(getValue2(""));
        // This replaces the start date assigned above. The property value is parsed as a long and
        // converted by NumberFormatter.toDateTime, so this value is the one the appointment keeps.
        appt.setStartDateTime(NumberFormatter.toDateTime(parseLongValue(getValue2(ResourceStringReader.decodeString(new byte[]{})))));
        String startTimeZone;
        String endTimeZone;
        boolean isAllDay = false;
        // Java has no out parameters, so this single-slot array carries the all-day result back
        // from each parseTimeZone call.
        boolean[] refIsAllDay = new boolean[1];
        refIsAllDay[0] = isAllDay;
        startTimeZone = parseTimeZone("", refIsAllDay);
        isAllDay = refIsAllDay[0];
        if (!StringHelper.isNullOrEmpty(startTimeZone))
            appt.setStartTimeZone(startTimeZone);
        refIsAllDay[0] = isAllDay;
        endTimeZone = parseTimeZone("", refIsAllDay);
        isAllDay = refIsAllDay[0];
        if (!StringHelper.isNullOrEmpty(endTimeZone))
            appt.setEndTimeZone(endTimeZone);
        // OR-ing in bit 0x1 keeps any flags the appointment already has.
        if (isAllDay)
            appt.setFlags(appt.getFlags() | 0x1);
        VCardProperty2 rr = entries.find(new Predicate() {
            public boolean matches(VCardProperty2 item) {
                return ResourceStringReader.decodeString(new byte[]{}).equals(item.getName());
            }

            @Override
            public boolean invoke(Object o) {
                return matches((VCardProperty2) o);
            }
        });
        // The recurrence is set to null when the property is missing or has no value, so a
        // recurrence set earlier on this object does not survive.
        appt.setRecurrence(rr != null && rr.getValue() != null ? RecurrencePattern.to_RecurrencePattern(rr.getValue()) : null);
        AppointmentReminder reminder = createReminder();

        if (reminder != null)
            appt.getReminders().addItem(reminder);

        return appt;
    }

    /**
     * Returns null when the trigger property is missing or empty. Otherwise it builds a reminder
     * with action 1, which becomes action 2 with one attendee when an address value is present.
     */
    private AppointmentReminder createReminder() {
        VCardProperty2 prop = entries.find(new Predicate() {
            public boolean matches(VCardProperty2 item) {
                return "".equals(item.getName());
            }

            @Override
            public boolean invoke(Object o) {
                return matches((VCardProperty2) o);
            }
        });

        if (prop == null || StringHelper.isNullOrEmpty(prop.getValue()))
            return null;

        // The trigger value is parsed as an ISO 8601 duration, which sets when the reminder fires.
        AppointmentReminder reminder = new AppointmentReminder(new MessagePropertySet(new IsoDuration(prop.getValue())));
        reminder.setDescription(ResourceStringReader.decodeString(new byte[]{}));
        reminder.setAction(1);

        String address = getValue2("");
        if (!StringHelper.isNullOrEmpty(address)) {
            reminder.setAction(2);
            reminder.getAttendees().addItem(new ReminderAttendee(address));
        }

        return reminder;
    }

    /**
     * Resolves a time zone from the property named paramName. It returns Empty when the property
     * is absent or empty, or when the value starts with neither recognised prefix. result[0]
     * becomes true only for the second prefix.
     */
    private String parseTimeZone(String paramName, boolean[] result) {
        result[0] = false;
        VCardProperty2 property = entries.find(new Predicate() {
            public boolean matches(VCardProperty2 item) {
                return StringHelper.areEqual(item.getName(), paramName);
            }

            @Override
            public boolean invoke(Object o) {
                return matches((VCardProperty2) o);
            }
        });
        if (property == null || StringHelper.isNullOrEmpty(property.getValue()))
            return StringHelper.Empty;

        if (StringHelper.startsWith(property.getValue(), ResourceStringReader.decodeString(new byte[]{}))) {
            int sep = StringHelper.indexOf(property.getValue(), ':');
            // substring takes a start and a length. With a prefix of length 5 and the first ':' at
            // index 12, it returns the 7 characters from index 5, which is the text between the
            // prefix and the colon. If no colon lies past index 0, the method falls through to
            // Empty.
            if (sep > 0)
                return StringHelper.substring(property.getValue(), ResourceStringReader.decodeString(new byte[]{}).length(), sep - ResourceStringReader.decodeString(new byte[]{}).length());
        } else if (StringHelper.startsWith(property.getValue(), ResourceStringReader.decodeString(new byte[]{}))) {
            result[0] = true;//all day
            // The all-day form returns the value of a different property, not the text of this
            // one.
            return getValue2(ResourceStringReader.decodeString(new byte[]{}));
        }

        return StringHelper.Empty;
    }

    private int parseMethodType() {
        VCardProperty2 property = entries.find(new Predicate() {
            public boolean matches(VCardProperty2 item) {
                return ResourceStringReader.decodeString(new byte[]{}).equals(item.getName());
            }

            @Override
            public boolean invoke(Object o) {
                return matches((VCardProperty2) o);
            }
        });

        if (property != null) {
            // The value is upper-cased first, so the comparisons below ignore letter case. The
            // value must not be null here.
            String propValue = property.getValue().toUpperCase();
            if (propValue.equals(ResourceStringReader.decodeString(new byte[]{})))
                return 1;
            else if (propValue.equals(ResourceStringReader.decodeString(new byte[]{})))
                return 2;
            else if (propValue.equals(ResourceStringReader.decodeString(new byte[]{})))
                return 3;
            else if (propValue.equals(ResourceStringReader.decodeString(new byte[]{})))
                return 4;
            else if (propValue.equals(ResourceStringReader.decodeString(new byte[]{})))
                return 5;
            else if (propValue.equals(ResourceStringReader.decodeString(new byte[]{})))
                return 6;
            else if (propValue.equals(ResourceStringReader.decodeString(new byte[]{})))
                return 7;
            else if (propValue.equals(ResourceStringReader.decodeString(new byte[]{})))
                return 8;
            // Reached when the property exists but its value matches none of the eight values
            // mapped to 1 through 8.
            return 0;
        }
        return 0;
    }

}
