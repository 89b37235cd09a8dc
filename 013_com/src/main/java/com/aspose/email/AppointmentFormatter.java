/*
 * Renders an Appointment as nested text blocks in a TextBuffer, using the block and property
 * writers inherited from TextBlockWriter. format creates an empty buffer and calls
 * writeAppointment at indent 0. writeAppointment opens one brace block and writes each appointment
 * field that is present, in a fixed order. It hands addresses, dates and attendee lists to the
 * matching write methods, which open nested blocks in the same buffer. Each block is described by
 * an opening token, a closing token and an Action whose invoke receives an indent and writes the
 * block's contents.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;

class AppointmentFormatter extends TextBlockWriter
{
	/**
	 * Short form that passes newLine as true, so the address block starts on a new line.
	 */
	public final void writeAddress(TextBuffer writer, int indent, String propertyName, MailAddress value)
	{
		writeAddress(writer, indent, true, propertyName, value);
	}

	public final void writeAddress(final TextBuffer writer, final int indent, boolean newLine, String propertyName,
			final MailAddress address)
	{
		// The opening token is a bare brace when no property name is given; otherwise the name is
		// formatted into a pattern.
		writeBlock(writer, indent, newLine, (StringHelper.isNullOrEmpty(propertyName) ? "{" : StringHelper.format(ByteStringHelper.decode
				(new byte[]{}), new Object[]{propertyName})), "}", new Action<Integer>()
		{
			public void invoke(Integer _indent)
			{
				writeItem(_indent);
			}

			public void writeItem(Integer _indent)
			{
				// The address and the display name are each written only when non-empty, so an
				// address with neither gives an empty block.
				if (!StringHelper.isNullOrEmpty(address.getAddress()))
				{
					writeEscapedProperty(writer, _indent, false, ByteStringHelper.decode(new byte[]{}), address.getAddress());
				}

				if (!StringHelper.isNullOrEmpty(address.getDisplayName()))
				{
					// The newLine flag is true only when an address was written just before, so a
					// display name on its own starts directly after the opening brace.
					writeEscapedProperty(writer, _indent, !StringHelper.isNullOrEmpty(address.getAddress()), ByteStringHelper.decode(new byte[]{}), address.getDisplayName());
				}
			}
		});
	}

	public final void writeDate(TextBuffer writer, int indent, String propertyName, DateTime value, boolean allDay, String
			timeZoneId)
	{
		// Short form that passes newLine as true.
		writeDate(writer, indent, true, propertyName, value.Clone(), allDay, timeZoneId);
	}

	public final void writeDate(final TextBuffer writer, final int indent, boolean newLine, String propertyName,
			final DateTime date, final boolean allDay, String timeZoneId)
	{
		String timeZoneIdToWrite = timeZoneId;

		// A null or empty zone id falls back to the id of the local zone from TimeZoneResolver, so
		// a zone is always written after the date.
		if (StringHelper.isNullOrEmpty(timeZoneIdToWrite))
		{
			timeZoneIdToWrite = TimeZoneResolver.getLocalZone().getTimeZoneId();
		}

		// Copied into a final local because the anonymous Action below captures it.
		final String zone = timeZoneIdToWrite;

		// UTC values are written as local time
		if (date.getKind() == 1L)
		{
			// CloneTo writes the converted value back into date, so the callback, which captures
			// date, formats the local time.
			date.toLocalTime().CloneTo(date);
		}

		writeBlock(writer, indent, newLine, (StringHelper.isNullOrEmpty(propertyName) ? "{" : StringHelper.format(ByteStringHelper.decode
				(new byte[]{}), new Object[]{propertyName})), "}", new Action<Integer>()
		{
			public void invoke(Integer _indent)
			{
				writeItem(_indent);
			}

			public void writeItem(Integer _indent)
			{
				// allDay selects which format pattern is passed to toString.
				if (allDay)
				{
					writeEscapedProperty(writer, _indent, false, ByteStringHelper.decode(new byte[]{}),
							date.toString(ByteStringHelper.decode(new byte[]{})));
				}
				else
				{
					writeEscapedProperty(writer, _indent, false, ByteStringHelper.decode(new byte[]{}),
							date.toString(ByteStringHelper.decode(new byte[]{})));
				}
				writeProperty(writer, _indent, ByteStringHelper.decode(new byte[]{}), zone);
			}
		});
	}

	public final void writeAddressList(TextBuffer writer, int indent, String propertyName, MailAddressCollection value)
	{
		writeAddressList(writer, indent, true, propertyName, value);
	}

	public final void writeAddressList(final TextBuffer writer, final int indent, boolean newLine, String propertyName,
			final MailAddressCollection addresses)
	{
		// Lists use square brackets in place of braces; with no property name the opening token is
		// a bare bracket.
		writeBlock(writer, indent, newLine, (StringHelper.isNullOrEmpty(propertyName) ? "[" : StringHelper.format(ByteStringHelper.decode
				(new byte[]{}), new Object[]{propertyName})), "]", new Action<Integer>()
		{
			public void invoke(Integer _indent)
			{
				writeItem(_indent);
			}

			public void writeItem(Integer _indent)
			{
				// Each address becomes its own unnamed brace block. Passing i > 0 as newLine puts
				// the first address right after the bracket and starts each later one on a new
				// line.
				for (int i = 0; i < addresses.size(); i++)
				{
					writeAddress(writer, indent, i > 0, null, (MailAddress) addresses.get_Item(i));
				}
			}
		});
	}

	public final void writeAppointment(final TextBuffer writer, final int indent, boolean newLine, String propertyName,
			final Appointment appointment)
	{
		// Bit 0x1 of the flags marks an all-day appointment, for example flags 0x5 give 0x5 & 0x1
		// = 1, so true, and flags 0x4 give false. The value is held in a one-element array so the
		// anonymous class can read it.
		final boolean[] allDay = new boolean[]{(appointment.getFlags() & 0x00000001) == 0x00000001};

		writeBlock(writer, indent, false, (StringHelper.isNullOrEmpty(propertyName) ? "{" : StringHelper.format(ByteStringHelper.decode
				(new byte[]{}), new Object[]{propertyName})), "}", new Action<Integer>()
		{
			public void invoke(Integer _indent)
			{
				writeItem(_indent);
			}


			public void writeItem(Integer _indent)
			{
				// A fixed property is written first, before any appointment data.
				writeEscapedProperty(writer, _indent, false, ByteStringHelper.decode(new byte[]{}),
						ByteStringHelper.decode(new byte[]{}));

				if (!StringHelper.isNullOrEmpty(appointment.getUniqueId()))
				{
					// Calls the superclass writeProperty directly and writes only the text before
					// the first '@' of the unique id; for "abc@host" that is "abc", and an id
					// without '@' is written whole.
					AppointmentFormatter.super.writeProperty(writer, _indent, "", StringHelper.split(appointment
							.getUniqueId(), '@')[0]);
				}
				if (!StringHelper.isNullOrEmpty(appointment.getSummary()))
				{
					writeProperty(writer, _indent, ByteStringHelper.decode(new byte[]{}), appointment.getSummary());
				}
				if (!StringHelper.isNullOrEmpty(appointment.getDescription()))
				{
					writeProperty(writer, _indent, ByteStringHelper.decode(new byte[]{}), appointment.getDescription());
				}
				if (!StringHelper.isNullOrEmpty(appointment.getLocation()))
				{
					writeProperty(writer, _indent, ByteStringHelper.decode(new byte[]{}), appointment.getLocation());
				}
				if (appointment.getOrganizer() != null)
				{
					writeAddress(writer, _indent, ByteStringHelper.decode(new byte[]{}), appointment.getOrganizer());
				}
				// DateTime.MinValue marks an unset start or end, and an unset date is left out
				// entirely.
				if (DateTime.op_Inequality(appointment.getStartDateTime(), DateTime.MinValue))
				{
					writeDate(writer, _indent, ByteStringHelper.decode(new byte[]{}), appointment.getStartDateTime().Clone(),
							allDay[0], appointment.getStartTimeZone());
				}
				if (DateTime.op_Inequality(appointment.getEndDateTime(), DateTime.MinValue))
				{
					writeDate(writer, _indent, ByteStringHelper.decode(new byte[]{}), appointment.getEndDateTime().Clone(),
							allDay[0], appointment.getEndTimeZone());
				}
				// The full unique id is written here as well, in addition to the shortened form
				// above.
				if (!StringHelper.isNullOrEmpty(appointment.getUniqueId()))
				{
					writeProperty(writer, _indent, ByteStringHelper.decode(new byte[]{}), appointment.getUniqueId());
				}

				// One-element array that receives the parsed value from tryParse.
				int[] asint = new int[]{0};
				// The sequence id is written as an integer only when it parses; a non-numeric
				// sequence id is skipped without error.
				if (!StringHelper.isNullOrEmpty(appointment.getSequenceId()) && NumberFormatter.tryParse(appointment.getSequenceId(), asint))
				{
					writeInt(writer, _indent, ByteStringHelper.decode(new byte[]{}), asint[0]);
				}
				// Attendees are written only when the collection is non-null and non-empty, so no
				// empty brackets are produced.
				if ((appointment.getAttendees() != null && appointment.getAttendees().size() > 0))
				{
					writeAddressList(writer, _indent, ByteStringHelper.decode(new byte[]{}), appointment.getAttendees());
				}
			}
		});
	}

	/**
	 * Returns the whole rendering, which starts with a bare brace at indent 0 because no property
	 * name is given and newLine is false.
	 */
	public final String format(Appointment appointment)
	{
		TextBuffer writer = new TextBuffer();
		writeAppointment(writer, 0, false, null, appointment);
		return writer.toString();
	}
}
