/*
 * Writes an Appointment as nested JSON-like blocks into a TextBuffer. formatAppointment starts
 * writeAppointmentEntry at indent 0. That block writes the text fields and hands the organizer to
 * writeMailAddress, the start and end to writeDateTime, and the attendees to writeAddressList,
 * which writes one address block per entry. Every block goes through the inherited writeBlock with
 * an opening text, a closing brace or bracket, and a GenericAction whose invoke receives the inner
 * indent as an Integer. Each short wrapper passes addComma true to its Entry variant; the Entry
 * variants let the caller choose.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.conversion.IntFormatter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.c.a.e.system.GenericAction;

/**
 * Serializes appointments and their parts as JSON-like text.
 */
class CalendarTextWriter extends JsonWriter
{
    public final void writeMailAddress(final TextBuffer buffer, final int indent, String key, final MailAddress address)
    {
        writeMailAddressEntry(buffer, indent, true, key, address);
    }

    public final void writeMailAddressEntry(final TextBuffer buffer, final int indent, boolean addComma, String key, final MailAddress address)
    {
        // With a null or empty key the block opens with a bare "{", as used for list items;
        // otherwise the opening text is formatted from the key.
        writeBlock(buffer, indent, addComma, (InternalStrings.isNullOrEmpty(key)) ? "{" : InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] {key}), "}", new GenericAction()
        {
            public void write(Integer in)
            {
                // Address and display name are each written only when non-empty. The display name
                // gets a leading comma only when an address was written before it, so the first
                // field written never starts with a separator.
                if (!InternalStrings.isNullOrEmpty(address.getAddress()))
                {
                    CalendarTextWriter.super.writeStringFieldEntry(buffer, in, false, StringDecoder.decode(new byte[] {}), address.getAddress());
                }

                if (!InternalStrings.isNullOrEmpty(address.getDisplayName()))
                {
                    CalendarTextWriter.super.writeStringFieldEntry(buffer, in, (!InternalStrings.isNullOrEmpty(address.getAddress())), StringDecoder.decode(new byte[] {}), address.getDisplayName());
                }
            }

            // Bridges the untyped GenericAction callback to write by casting the indent to
            // Integer.
            public /* override */  void invoke(Object in)
            {
                write((Integer)in);
            }

        });
    }

    public final void writeDateTime(final TextBuffer buffer, final int indent, String key, final DateTimeValue dateTime, boolean useUtc, String tzGroup)
    {
        // The comma flag is always true here; key, time-only flag and zone id pass straight
        // through.
        writeDateTimeEntry(buffer, indent, true, key, dateTime.copy(), useUtc, tzGroup);
    }

    public final void writeDateTimeEntry(final TextBuffer buffer, final int indent, boolean addComma, String key, final DateTimeValue dateTime, boolean isTimeOnly, String timezoneId)
    {
        // A null or empty zone id falls back to the name of the zone that
        // ZoneResolver.detectLocalZone returns. This resolved name is always written as the zone
        // field.
        final String resolvedZone = InternalStrings.isNullOrEmpty(timezoneId) ? ZoneResolver.detectLocalZone().getName() : timezoneId;
        // A value of kind 1 is overwritten in place with its toLocalTime result before formatting,
        // so the text written is the converted value.
        if (dateTime.getKind() == 1)
        {
            dateTime.toLocalTime().copyTo(dateTime);
        }

        writeBlock(buffer, indent, addComma, (InternalStrings.isNullOrEmpty(key)) ? "{" : InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] {key}), "}", new GenericAction()
        {
            public void write(Integer in)
            {
                if (isTimeOnly)
                {
                    CalendarTextWriter.super.writeStringFieldEntry(buffer, in, false, StringDecoder.decode(new byte[] {}), dateTime.toString(StringDecoder.decode(new byte[] {})));
                }
                else
                {
                    CalendarTextWriter.super.writeStringFieldEntry(buffer, in, false, StringDecoder.decode(new byte[] {}), dateTime.toString(StringDecoder.decode(new byte[] {})));
                }

                CalendarTextWriter.super.writeStringField(buffer, in, StringDecoder.decode(new byte[] {}), resolvedZone);
            }

            public /* override */  void invoke(Object in)
            {
                write((Integer)in);
            }

        });
    }

    public final void writeAddressList(final TextBuffer buffer, final int indent, String key, final MailAddressCollection list)
    {
        writeAddressListEntry(buffer, indent, true, key, list);
    }

    public final void writeAddressListEntry(final TextBuffer buffer, final int indent, boolean addComma, String key, final MailAddressCollection list)
    {
        // Opens with "[" when no key is given, mirroring the object form that opens with "{".
        writeBlock(buffer, indent, addComma, (InternalStrings.isNullOrEmpty(key)) ? "[" : InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] {key}), "]", new GenericAction()
        {
            public void write(Integer in)
            {
                for (int i = 0; i < list.size(); i++)
                {
                    // Each address is written as a keyless object block with a comma flag that is
                    // false only for the first, so a list of three gets separators before the
                    // second and third entries.
                    writeMailAddressEntry(buffer, indent, (i > 0), null, list.get_Item(i));
                }
            }

            public /* override */  void invoke(Object in)
            {
                write((Integer)in);
            }

        });
    }

    public final void writeAppointmentEntry(final TextBuffer buffer, final int indent, boolean addComma, String key, final Appointment appointment)
    {
        // Bit 1 of the flags selects the time-only form for both dates. It is held in a
        // one-element array so the anonymous action can read it.
        final boolean[] isTimeOnly1 = new boolean[] {(appointment.getFlags() & 1) == 1};
        writeBlock(buffer, indent, false, (InternalStrings.isNullOrEmpty(key)) ? "{" : InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] {key}), "}", new GenericAction()
        {
            public void write(Integer in)
            {
                // The first field is written without a leading comma; every later field follows
                // it.
                CalendarTextWriter.super.writeStringFieldEntry(buffer, in, false, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
                if (!InternalStrings.isNullOrEmpty(appointment.getUniqueId()))
                {
                    // Writes only the first piece of the unique id split on '@'. The full id is
                    // written again further down.
                    CalendarTextWriter.super.writeStringField(buffer, in, "", InternalStrings.splitChar(appointment.getUniqueId(), '@')[0]);
                }

                if (!InternalStrings.isNullOrEmpty(appointment.getSummary()))
                {
                    CalendarTextWriter.super.writeStringField(buffer, in, StringDecoder.decode(new byte[] {}), appointment.getSummary());
                }

                if (!InternalStrings.isNullOrEmpty(appointment.getDescription()))
                {
                    CalendarTextWriter.super.writeStringField(buffer, in, StringDecoder.decode(new byte[] {}), appointment.getDescription());
                }

                if (!InternalStrings.isNullOrEmpty(appointment.getLocation()))
                {
                    CalendarTextWriter.super.writeStringField(buffer, in, StringDecoder.decode(new byte[] {}), appointment.getLocation());
                }

                if (appointment.getOrganizer() != null)
                {
                    writeMailAddress(buffer, in, StringDecoder.decode(new byte[] {}), appointment.getOrganizer());
                }

                // Start and end are left out when they equal DateTimeValue.MIN_VALUE.
                if (DateTimeValue.isNotEqual(appointment.getStartDateValue(), DateTimeValue.MIN_VALUE))
                {
                    writeDateTime(buffer, in, StringDecoder.decode(new byte[] {}), appointment.getStartDateValue().copy(), isTimeOnly1[0], appointment.getStartTimeZone());
                }

                if (DateTimeValue.isNotEqual(appointment.getEndDateValue(), DateTimeValue.MIN_VALUE))
                {
                    writeDateTime(buffer, in, StringDecoder.decode(new byte[] {}), appointment.getEndDateValue().copy(), isTimeOnly1[0], appointment.getEndTimeZone());
                }

                if (!InternalStrings.isNullOrEmpty(appointment.getUniqueId()))
                {
                    CalendarTextWriter.super.writeStringField(buffer, in, StringDecoder.decode(new byte[] {}), appointment.getUniqueId());
                }

                int[] parsedSequence = new int[] {0};
                // tryParse fills parsedSequence. The sequence is written as an int only when the
                // id is non-empty and parses; otherwise it is omitted rather than written as 0.
                boolean hasSequence = (!InternalStrings.isNullOrEmpty(appointment.getSequenceId()) && IntFormatter.tryParse(appointment.getSequenceId(), parsedSequence));
                if (hasSequence)
                {
                    writeIntField(buffer, in, StringDecoder.decode(new byte[] {}), parsedSequence[0]);
                }

                // Attendees are skipped when null or empty, so no empty array is emitted.
                if (appointment.getAttendees() != null && appointment.getAttendees().size() > 0)
                {
                    writeAddressList(buffer, in, StringDecoder.decode(new byte[] {}), appointment.getAttendees());
                }
            }

            public /* override */  void invoke(Object in)
            {
                write((Integer)in);
            }

        });
    }

    public final String formatAppointment(Appointment appointment)
    {
        // A fresh buffer with indent 0, no comma and no key produces a bare top-level object.
        TextBuffer sb = new TextBuffer();
        writeAppointmentEntry(sb, 0, false, null, appointment);
        return sb.toString();
    }

}
