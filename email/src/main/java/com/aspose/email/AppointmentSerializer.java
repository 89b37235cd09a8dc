/*
 * Writes an Appointment as nested text, with braces for objects and brackets for lists, through
 * the writers inherited from MailItemBase. serialize starts writeAppointment at indent 0.
 * writeAppointment writes a fixed first entry and then each field that is set: the id part,
 * summary, description, location, organizer, start, end, the full unique id, a numeric sequence
 * and the attendees. Addresses, dates and address lists go to the helpers here. Each helper passes
 * an Action whose invoke receives the inner indent as an Integer and writes the parts. The
 * writeEmptyLine flag decides whether an empty line comes before a key.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;

class AppointmentSerializer extends MailItemBase
{
	public final void writeAddress(com.aspose.email.internal.ae.StringBuilder text, int indent, String header, MailAddress value)
	{
		// Used for an address that follows other entries, so it always passes true for the
		// empty-line flag.
		writeAddressField(text, indent, true, header, value);
	}
	public final void writeAddressField(final com.aspose.email.internal.ae.StringBuilder text, final int indent, boolean writeEmptyLine, String header, final MailAddress value)
	{
		// Without a header the block opens as an anonymous object with '{'; with one, the header
		// fills the key template.
		writeNestedWithFlag(text, indent, writeEmptyLine, StringHelper.isNullOrEmpty(header) ? "{" : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{header}), "}", new Action()
		{
			public void writeParts(Integer innerIndent)
			{
				if (!StringHelper.isNullOrEmpty(value.getAddress()))
				{
					AppointmentSerializer.super.writeEscapedWithFlag(text, innerIndent.intValue(), false, StringDecoder.decode(new byte[]{}), value.getAddress());
				}

				if (!StringHelper.isNullOrEmpty(value.getDisplayName()))
				{
					// The empty-line flag is true only when the address was written before it, so
					// a display name on its own comes first in its block.
					AppointmentSerializer.super.writeEscapedWithFlag(text, innerIndent.intValue(), !StringHelper.isNullOrEmpty(value.getAddress()), StringDecoder.decode(new byte[]{}), value.getDisplayName());
				}
			}

			@Override
			public void invoke(Object arg)
			{
				writeParts((Integer)arg);
			}
		});
	}
	public final void writeDate(com.aspose.email.internal.ae.StringBuilder text, int indent, String header, DateTime value, boolean withTime, String timeZone)
	{
		// Passes a clone because writeDateValue converts a UTC value in place, and this keeps the
		// caller's date unchanged.
		writeDateValue(text, indent, true, header, value.Clone(), withTime, timeZone);
	}
	public final void writeDateValue(final com.aspose.email.internal.ae.StringBuilder builder, final int indent, boolean writeEmptyLine, String header, DateTime value, final boolean withTime, String timeZone)
	{
		// A null or empty zone name falls back to the local zone's id, which is written after the
		// date.
		final String tzone = StringHelper.isNullOrEmpty(timeZone) ? TimeZoneRegistry.getLocalZone().getTimeZoneId() : timeZone;

		// always write in local time; kind 1 is UTC
		if (value.getKind() == DateTimeKind.Utc)
		{
			value.toLocalTime().CloneTo(value);
		}

		// The Action captures this final copy, taken after the UTC conversion.
		final DateTime dateValue = value.Clone();

		writeNestedWithFlag(builder, indent, writeEmptyLine, StringHelper.isNullOrEmpty(header) ? "{" : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{header}), "}", new Action()
		{
			public void writeParts(Integer innerIndent)
			{
				// withTime chooses which key and format string are used for the date. The zone
				// entry follows in both cases.
				if (withTime)
				{
					AppointmentSerializer.super.writeEscapedWithFlag(builder, innerIndent.intValue(), false, StringDecoder.decode(new byte[]{}), dateValue.toString(StringDecoder.decode(new byte[]{})));
				}
				else
				{
					AppointmentSerializer.super.writeEscapedWithFlag(builder, innerIndent.intValue(), false, StringDecoder.decode(new byte[]{}), dateValue.toString(StringDecoder.decode(new byte[]{})));
				}

				AppointmentSerializer.super.writeEscaped(builder, innerIndent.intValue(), StringDecoder.decode(new byte[]{}), tzone);
			}

			@Override
			public void invoke(Object arg)
			{
				writeParts((Integer)arg);
			}
		});
	}
	public final void writeAddresses(com.aspose.email.internal.ae.StringBuilder text, int indent, String header, MailAddressCollection value)
	{
		writeAddressList(text, indent, true, header, value);
	}
	public final void writeAddressList(final com.aspose.email.internal.ae.StringBuilder builder, final int indent, boolean writeEmptyLine, String header, final MailAddressCollection value)
	{
		writeNestedWithFlag(builder, indent, writeEmptyLine, StringHelper.isNullOrEmpty(header) ? "[" : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{header}), "]", new Action()
		{
			public void writeParts(Integer depth)
			{
				for (int i = 0; i < value.size(); i++)
				{
					// Addresses get no header, so each one is an anonymous '{' block, and every
					// address after the first is preceded by an empty line.
					AppointmentSerializer.this.writeAddressField(builder, indent, i > 0, null, value.get_Item(i));
				}
			}

			@Override
			public void invoke(Object arg)
			{
				writeParts((Integer)arg);
			}
		});
	}
	/** 
	 Writes the appointment.
	
	 @param text The builder.
	 @param indent The indent level.
	 @param writeEmptyLine Write empty line before key if true.
	 @param header The optional header.
	 @param appointment The appointment to format.
	*/
	public final void writeAppointment(final com.aspose.email.internal.ae.StringBuilder text, final int indent, boolean writeEmptyLine, String header, final Appointment appointment)
	{
		// Bit 0 of the flags becomes the withTime argument of both writeDate calls; for example,
		// flags 3 gives 3 & 1 = 1, so true. The one-element array is what the anonymous Action
		// captures.
		final boolean[] allDay = new boolean[] {(appointment.getFlags() & 1) == 1};

		writeNestedWithFlag(text, indent, false, StringHelper.isNullOrEmpty(header) ? "{" : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{header}), "}", new Action()
		{
			public void writeParts(Integer depth)
			{
				// The object always starts with this fixed key and value, written without a
				// preceding empty line.
				AppointmentSerializer.super.writeEscapedWithFlag(text, depth.intValue(), false, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
				if (!StringHelper.isNullOrEmpty(appointment.getUniqueId()))
				{
					// The part of the unique id before '@' goes under an empty key; for example,
					// "x1@host" gives "x1". The full id is written again further down.
					AppointmentSerializer.super.writeEscaped(text, depth.intValue(), "", StringHelper.split(appointment.getUniqueId(), '@')[0]);
				}
				if (!StringHelper.isNullOrEmpty(appointment.getSummary()))
				{
					AppointmentSerializer.super.writeEscaped(text, depth.intValue(), StringDecoder.decode(new byte[]{}), appointment.getSummary());
				}
				if (!StringHelper.isNullOrEmpty(appointment.getDescription()))
				{
					AppointmentSerializer.super.writeEscaped(text, depth.intValue(), StringDecoder.decode(new byte[]{}), appointment.getDescription());
				}
				if (!StringHelper.isNullOrEmpty(appointment.getLocation()))
				{
					AppointmentSerializer.super.writeEscaped(text, depth.intValue(), StringDecoder.decode(new byte[]{}), appointment.getLocation());
				}
				if (appointment.getOrganizer() != null)
				{
					AppointmentSerializer.this.writeAddress(text, depth.intValue(), StringDecoder.decode(new byte[]{}), appointment.getOrganizer());
				}
				// A start or end equal to DateTime.MinValue is skipped; each written date is
				// cloned before it reaches writeDate.
				if (DateTime.op_Inequality(appointment.getStartDateTime(), DateTime.MinValue))
				{
					AppointmentSerializer.this.writeDate(text, depth.intValue(), StringDecoder.decode(new byte[]{}), appointment.getStartDateTime().Clone(), allDay[0], appointment.getStartTimeZone());
				}
				if (DateTime.op_Inequality(appointment.getEndDateTime(), DateTime.MinValue))
				{
					AppointmentSerializer.this.writeDate(text, depth.intValue(), StringDecoder.decode(new byte[]{}), appointment.getEndDateTime().Clone(), allDay[0], appointment.getEndTimeZone());
				}
				if (!StringHelper.isNullOrEmpty(appointment.getUniqueId()))
				{
					AppointmentSerializer.super.writeEscaped(text, depth.intValue(), StringDecoder.decode(new byte[]{}), appointment.getUniqueId());
				}

				// write the sequence id when it parses as a number
				int[] hex_sequences = new int[] {0};
				// The one-element array receives the number that matchIntArray yields. The entry
				// is written only when the id is non-empty and the match succeeds.
				boolean isSequence = !StringHelper.isNullOrEmpty(appointment.getSequenceId()) && com.aspose.email.internal.b.GenderHelper.matchIntArray(appointment.getSequenceId(), hex_sequences);
				if (isSequence)
				{
					AppointmentSerializer.this.writeInt(text, depth.intValue(), StringDecoder.decode(new byte[]{}), hex_sequences[0]);
				}
				// A null or empty attendee collection writes no list at all.
				if (appointment.getAttendees() != null && appointment.getAttendees().size() > 0)
				{
					AppointmentSerializer.this.writeAddresses(text, depth.intValue(), StringDecoder.decode(new byte[]{}), appointment.getAttendees());
				}
			}

			@Override
			public void invoke(Object arg)
			{
				writeParts((Integer)arg);
			}
		});
	}

	/** 
	 Formats the specified appointment.
	
	 @param appointment The appointment.
	*
	* @return The formatted appointment.
	*/
	public final String serialize(Appointment appointment)
	{
		// Each call uses a new builder, so nothing carries over between appointments. With no
		// header given, the result starts with '{'.
		com.aspose.email.internal.ae.StringBuilder text = new com.aspose.email.internal.ae.StringBuilder();
		writeAppointment(text, 0, false, null, appointment);
		return text.toString();
	}
}
