/*
 * Writes an Appointment as nested, brace-delimited text into a MessageBuilder. formatAppointment
 * starts at level 0 and calls writeAppointmentEntry, which opens a block through the inherited
 * writeBlockWithBreak and supplies its body as an Action. That Action receives an Integer level
 * and uses it as the indent for the inner properties. For the organizer, the start and end dates
 * and the attendees, the body calls writeAddress, writeDate and writeAddresses, so those nest one
 * level deeper. Each of those three has a short form that passes newLine true and an Entry or List
 * form that takes the flag from the caller.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.b.IntHolder;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;

class AppointmentWriter extends ContentWriter
{
	/**
	 * Starts the organizer-style address block on a new line; all the work is in
	 * writeAddressEntry.
	 */
	public final void writeAddress(final MessageBuilder builder, final int level, String name, MailAddress address)
    {
        writeAddressEntry(builder, level, true, name, address);
    }

    /**
     * The header is a bare "{" when name is null or empty, and otherwise the name run through a
     * format pattern; the block closes with "}".
     */
    public final void writeAddressEntry(final MessageBuilder builder, final int level, boolean newLine,	String name, final MailAddress address)
    {
        writeBlockWithBreak(builder, level, newLine, StringExtensions.isNullOrEmpty(name) ? "{" : StringExtensions.format(EncodedStrings.decode(new byte[]{}), new Object[]{name}), "}",
        		
        new Action(){

			public void writeContent(Integer innerLevel)
			{
				// Each property is written only when its text is non-empty, so an address with
				// neither part yields an empty block.
				if (!StringExtensions.isNullOrEmpty(address.getAddress()))
				{
					AppointmentWriter.super.writeEscapedProperty(builder, innerLevel.intValue(), false, EncodedStrings.decode(new byte[]{}), address.getAddress());
				}

				if (!StringExtensions.isNullOrEmpty(address.getDisplayName()))
				{
					// The line-break flag is true only when the address property was written just
					// before; a lone display name therefore starts without a break.
					AppointmentWriter.super.writeEscapedProperty(builder, innerLevel.intValue(), !StringExtensions.isNullOrEmpty(address.getAddress()), EncodedStrings.decode(new byte[]{}), address.getDisplayName());
				}
			}

			// Adapts the untyped Action callback; the argument must be an Integer or the cast
			// throws ClassCastException.
			@Override
			public void invoke(Object o)
			{
				writeContent((Integer) o);
			}
		});
    }

    public final void writeDate(final MessageBuilder builder, final int level, final String name, final DateTime dateTime, final boolean dateOnly, final String timeZoneName)
    {
        // Passing a clone protects the caller's DateTime, because writeDateEntry may overwrite its
        // argument in place.
        writeDateEntry(builder, level, true, name, dateTime.Clone(), dateOnly, timeZoneName);
    }

    public final void writeDateEntry(final MessageBuilder builder, final int level, boolean newLine, String name, final DateTime dateTime, final boolean dateOnly, String timeZoneName)
    {
        // A null or empty zone name falls back to the local time zone's key name; the result is
        // copied into the final zoneName so the anonymous class can capture it.
        if (StringExtensions.isNullOrEmpty(timeZoneName))
        {
            timeZoneName = DefaultTimeZone.getLocalTimeZone().getKeyName();
        }
        final String zoneName = timeZoneName;

        // A value of kind 1 is replaced in place by its toLocalTime result before formatting,
        // which mutates the argument object.
        if (dateTime.getKind() == 1L)
        {
            dateTime.toLocalTime().CloneTo(dateTime);
        }

        writeBlockWithBreak(builder, level, newLine, StringExtensions.isNullOrEmpty(name) ? "{" : StringExtensions.format(EncodedStrings.decode(new byte[]{}), new Object[]{name}), "}",
        		
        new Action(){

			public void writeContent(Integer innerLevel)
			{
				// dateOnly picks one of two property name and format string pairs for the date;
				// the all-day flag from writeAppointmentEntry arrives here.
				if (dateOnly)
				{
					AppointmentWriter.super.writeEscapedProperty(builder, innerLevel.intValue(), false, EncodedStrings.decode(new byte[]{}), dateTime.toString(EncodedStrings.decode(new byte[]{})));
				}
				else
				{
					AppointmentWriter.super.writeEscapedProperty(builder, innerLevel.intValue(), false, EncodedStrings.decode(new byte[]{}), dateTime.toString(EncodedStrings.decode(new byte[]{})));
				}

				// The zone name is written after the date in every case, whichever branch ran.
				AppointmentWriter.super.writeEscapedPropertyDefault(builder, innerLevel.intValue(), EncodedStrings.decode(new byte[]{}), zoneName);
			}

			@Override
			public void invoke(Object o)
			{
				writeContent((Integer) o);
			}
		});
    }

    public final void writeAddresses(final MessageBuilder builder, final int level, final String name, final MailAddressCollection addresses)
    {
        writeAddressList(builder, level, true, name, addresses);
    }

    /**
     * Same as writeAddressEntry, but the block uses "[" and "]", and an empty collection leaves an
     * empty bracket pair.
     */
    public final void writeAddressList(final MessageBuilder builder, final int level, final boolean newline, final String name, final MailAddressCollection addresses)
    {
        writeBlockWithBreak(builder, level, newline, StringExtensions.isNullOrEmpty(name) ? "[" : StringExtensions.format(EncodedStrings.decode(new byte[]{}), new Object[]{name}), "]",
        		
        new Action(){

			public void writeContent(Integer innerLevel)
			{
				for (int i = 0; i < addresses.size(); i++){
					// Each address becomes an unnamed "{...}" block, and only entries after the
					// first get a leading break; three attendees produce breaks before the second
					// and third only.
					writeAddressEntry(builder, level, i > 0, null, (MailAddress) addresses.get_Item(i));
				}
			}

			@Override
			public void invoke(Object o)
			{
				writeContent((Integer) o);
			}
		});
	}

    public final void writeAppointmentEntry(
    		final MessageBuilder builder,
    		final int level, 
    		final boolean newLine, 
    		final String name,
    		final Appointment appointment)
    {
    	// The low bit of getFlags selects all-day: flags 3 gives true and flags 2 gives false. A
    	// one-element array lets the anonymous class read it.
    	final boolean[] allDay = new boolean[] { (appointment.getFlags() & 1) == 1 };
        writeBlockWithBreak(builder, level, false, StringExtensions.isNullOrEmpty(name) ? "{" : StringExtensions.format(EncodedStrings.decode(new byte[]{}), new Object[]{name}), "}",
        
        new Action(){

			public void writeContent(Integer innerLevel)
			{
				// This first property is written on every call, with fixed name and value, before
				// any appointment data.
				AppointmentWriter.super.writeEscapedProperty(builder, innerLevel.intValue(), false, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));

	            if (!StringExtensions.isNullOrEmpty(appointment.getUniqueId()))
	            {
	            	// Only the part of the unique id before the first '@' is written here, under
	            	// an empty property name; "abc@host" writes "abc".
	            	AppointmentWriter.super.writeEscapedPropertyDefault(builder, innerLevel.intValue(), "", StringExtensions.split(appointment.getUniqueId(), '@')[0]);
	            }

	            if (!StringExtensions.isNullOrEmpty(appointment.getSummary()))
	            {
	            	AppointmentWriter.super.writeEscapedPropertyDefault(builder, innerLevel.intValue(), EncodedStrings.decode(new byte[]{}), appointment.getSummary());
	            }

	            if (!StringExtensions.isNullOrEmpty(appointment.getDescription()))
	            {
	            	AppointmentWriter.super.writeEscapedPropertyDefault(builder, innerLevel.intValue(), EncodedStrings.decode(new byte[]{}), appointment.getDescription());
	            }

	            if (!StringExtensions.isNullOrEmpty(appointment.getLocation()))
	            {
	            	AppointmentWriter.super.writeEscapedPropertyDefault(builder, innerLevel.intValue(), EncodedStrings.decode(new byte[]{}), appointment.getLocation());
	            }

	            // The organizer block is written at innerLevel, so it nests inside the appointment
	            // block.
	            if (appointment.getOrganizer() != null)
	            {
	            	AppointmentWriter.this.writeAddress(builder, innerLevel.intValue(), EncodedStrings.decode(new byte[]{}), appointment.getOrganizer());
	            }

	            // DateTime.MinValue counts as "not set", so an unset start or end writes nothing.
	            // Both dates use the same all-day flag but each uses its own time zone.
	            if (DateTime.op_Inequality(appointment.getStartDateTime(), DateTime.MinValue))
	            {
	            	AppointmentWriter.this.writeDate(builder, innerLevel.intValue(), EncodedStrings.decode(new byte[]{}), appointment.getStartDateTime().Clone(), allDay[0], appointment.getStartTimeZone());
	            }

	            if (DateTime.op_Inequality(appointment.getEndDateTime(), DateTime.MinValue))
	            {
	            	AppointmentWriter.this.writeDate(builder, innerLevel.intValue(), EncodedStrings.decode(new byte[]{}), appointment.getEndDateTime().Clone(), allDay[0], appointment.getEndTimeZone());
	            }

	            // The full unique id, including any '@' part, is written again later under a
	            // separate property.
	            if (!StringExtensions.isNullOrEmpty(appointment.getUniqueId()))
	            {
	            	AppointmentWriter.super.writeEscapedPropertyDefault(builder, innerLevel.intValue(), EncodedStrings.decode(new byte[]{}), appointment.getUniqueId());
	            }

	            // tryParse fills the one-element array; "3" writes 3, while "abc" or an empty id
	            // writes no sequence property.
	            int[] sequenceId = new int[]{ 0 };
	            if ((!StringExtensions.isNullOrEmpty(appointment.getSequenceId()) && IntHolder.tryParse(appointment.getSequenceId(), sequenceId)))
	            {
	            	AppointmentWriter.this.writeIntProperty(builder, innerLevel.intValue(), EncodedStrings.decode(new byte[]{}), sequenceId[0]);
	            }

	            // Attendees are written only when the collection is non-null and non-empty, so
	            // there is never an empty attendee bracket block.
	            if (appointment.getAttendees() != null)
	            {
	                if (appointment.getAttendees().size() > 0)
	                {
	                	AppointmentWriter.this.writeAddresses(builder, innerLevel.intValue(), EncodedStrings.decode(new byte[]{}), appointment.getAttendees());
	                }
	            }
        	}

			@Override
			public void invoke(Object o)
			{
				writeContent((Integer) o);
			}
    	});
    }

    /**
     * Uses a fresh builder at level 0 with no name, so the text starts with "{" and has no leading
     * break.
     */
    public final String formatAppointment(Appointment appointment)
    {
    	final MessageBuilder builder = new MessageBuilder();
    	writeAppointmentEntry(builder, 0, false, null, appointment);
    	return builder.toString();
    }
}
