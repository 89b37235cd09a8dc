/*
 * Turns the named metadata entries that the base class parses from the constructor's bytes into an
 * Appointment. toAppointment copies dates and text fields through the inherited findValue and
 * findDateValue lookups, then calls three private helpers for the method code, the time zones and
 * the reminder. Each helper searches the same properties list with a name predicate, and
 * parseTimeZone reports its all-day result through a one-element array that the caller reuses for
 * both time-zone lookups.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.common.ValueConverter;
import com.aspose.email.system.Predicate;

class AppointmentReader2 extends PropertyListBase
{
    public AppointmentReader2(byte[] data)
    {
        super(data);
    }

    public final Appointment toAppointment()
    {
        Appointment appointment = new Appointment();
        appointment.setStartDateValue(findDateValue(ResourceStringDecoder.decode(new byte[]{})).Clone());
        appointment.setEndDateValue(findDateValue(ResourceStringDecoder.decode(new byte[]{})).Clone());
        appointment.setDescription(findValue(ResourceStringDecoder.decode(new byte[]{})));
        String htmlDescription = findValue(ResourceStringDecoder.decode(new byte[]{}));
        // The HTML body is set only when a non-empty value was found, so an absent field leaves
        // the Appointment's own default untouched.
        if (!StringHelper.isNullOrEmpty(htmlDescription))
        {
            appointment.setHtmlDescription(htmlDescription);
        }

        appointment.setLocation(findValue(""));
        appointment.setSummary(findValue(""));
        appointment.setDateStampValue(findDateValue(ResourceStringDecoder.decode(new byte[]{})).Clone());
        appointment.setMethodType(parseMethodType());
        appointment.setUniqueId(findValue(""));
        appointment.setTimestampValue(ValueConverter.convert(parseTimestamp(findValue(ResourceStringDecoder.decode(new byte[]{})))));
        boolean[] startAllDayEvent = new boolean[1];
        String startTimeZone = parseTimeZone("", startAllDayEvent);
        boolean start = startAllDayEvent[0];
        if (!StringHelper.isNullOrEmpty(startTimeZone))
        {
            appointment.setStartTimeZone(startTimeZone);
        }

        // parseTimeZone clears this slot on entry, so the restored start value is overwritten and
        // the flag read back afterwards comes from the end lookup alone.
        startAllDayEvent[0] = start;
        String endTimeZone = parseTimeZone("", startAllDayEvent);
        boolean end = startAllDayEvent[0];
        if (!StringHelper.isNullOrEmpty(endTimeZone))
        {
            appointment.setEndTimeZone(endTimeZone);
        }

        // Bit 1 is OR-ed into the existing flags, so any other bits already set are kept.
        if (end)
        {
            appointment.setFlags(appointment.getFlags() | 1);
        }

        // invoke casts its argument and delegates to test; every predicate in this class uses this
        // same shape to match an entry by name.
        MetadataEntry recurrence = properties.find(new Predicate()
        {
            public boolean test(MetadataEntry obj)
            {
                return ResourceStringDecoder.decode(new byte[]{}).equals(obj.getName());
            }

			@Override
			public boolean invoke(Object arg0) {				
				return test((MetadataEntry)arg0);
			}
        });
        // Recurrence stays null when the entry is missing or its value is null; otherwise the
        // value is parsed into a pattern.
        appointment.setRecurrence(recurrence == null || recurrence.getValue() == null ? null : RecurrencePattern.to_RecurrencePattern(recurrence.getValue()));

        AppointmentReminder reminder = createReminder();
        if (reminder != null)
        {
            appointment.getReminders().addItem(reminder);
        }
        return appointment;
    }

    /**
     * Returns null unless the entry exists with a non-empty value, which is read as a Duration2
     * inside a MessagePropertyContainer. The action starts as 1 and becomes 2, with a single
     * attendee added, when a second lookup yields a non-empty value.
     */
    private AppointmentReminder createReminder()
    {
        MetadataEntry data = properties.find(new Predicate()
        {
            public boolean test(MetadataEntry obj)
            {
                return "".equals(obj.getName());
            }

			@Override
			public boolean invoke(Object arg0) {				
				return test((MetadataEntry)arg0);
			}
        });

        if (data != null && !StringHelper.isNullOrEmpty(data.getValue()))
        {
            AppointmentReminder reminder = new AppointmentReminder(new MessagePropertyContainer(new Duration2(data.getValue())));

            reminder.setDescription(ResourceStringDecoder.decode(new byte[]{}));
            reminder.setAction(1);

            String to = findValue("");
            if (!StringHelper.isNullOrEmpty(to))
            {
                reminder.setAction(2);
                reminder.getAttendees().addItem(new ReminderAttendee(to));
            }

            return reminder;
        }
        else
        {
            return null;
        }
    }

    /**
     * Clears the caller's flag, then finds the entry named prefix. A value starting with the first
     * marker yields the text between that marker and the first colon: for a marker of length m and
     * a colon at index i it takes i - m characters from index m, so m = 4, i = 10 gives the six
     * characters at indexes 4 to 9. A value starting with the second marker sets the all-day flag
     * and returns another field. Every other case, including a missing colon, gives an empty
     * string.
     */
    private String parseTimeZone(String prefix, boolean[] isAllDayEvent)
    {
        isAllDayEvent[0] = false;
        MetadataEntry data = this.properties.find(new Predicate()
        {
            public boolean test(MetadataEntry obj)
            {
                return StringHelper.areEqual(obj.getName(), prefix);
            }

			@Override
			public boolean invoke(Object arg0) {
				return test((MetadataEntry)arg0);
			}
        });

        if (data != null && !StringHelper.isNullOrEmpty(data.getValue()))
        {
            if (StringHelper.startsWith(data.getValue(), ResourceStringDecoder.decode(new byte[]{})))
            {
                int index = StringHelper.indexOf(data.getValue(), ':');
                if (index > 0)
                {
                    return StringHelper.substring(data.getValue(), ResourceStringDecoder.decode(new byte[]{}).length(), index - ResourceStringDecoder.decode(new byte[]{}).length());
                }
            }
            else if (StringHelper.startsWith(data.getValue(), ResourceStringDecoder.decode(new byte[]{})))
            {
                isAllDayEvent[0] = true;
                return findValue(ResourceStringDecoder.decode(new byte[]{}));
            }
        }

        return StringHelper.EMPTY;
    }

    /**
     * Upper-cases the entry value so matching ignores case, then tests eight names in order,
     * returning 1 to 8; an unmatched value or a missing entry gives 0. The value must be non-null
     * here, since toUpperCase is called on it directly.
     */
    private int parseMethodType()
    {
        MetadataEntry method = properties.find(new Predicate()
        {
            public boolean test(MetadataEntry obj)
            {
                return ResourceStringDecoder.decode(new byte[]{}).equals(obj.getName());
            }

			@Override
			public boolean invoke(Object arg0) {
				return test((MetadataEntry)arg0);
			}
        });

        if (method != null)
        {
            String value = method.getValue().toUpperCase();

            if (value.equals(ResourceStringDecoder.decode(new byte[]{})))
            {
                return 1;
            }
            else if (value.equals(ResourceStringDecoder.decode(new byte[]{})))
            {
                return 2;
            }
            else if (value.equals(ResourceStringDecoder.decode(new byte[]{})))
            {
                return 3;
            }
            else if (value.equals(ResourceStringDecoder.decode(new byte[]{})))
            {
                return 4;
            }
            else if (value.equals(ResourceStringDecoder.decode(new byte[]{})))
            {
                return 5;
            }
            else if (value.equals(ResourceStringDecoder.decode(new byte[]{})))
            {
                return 6;
            }
            else if (value.equals(ResourceStringDecoder.decode(new byte[]{})))
            {
                return 7;
            }
            else if (value.equals(ResourceStringDecoder.decode(new byte[]{})))
            {
                return 8;
            }
            else
            {
                return 0;
            }
        }
        else
        {
            return 0;
        }
    }

}
