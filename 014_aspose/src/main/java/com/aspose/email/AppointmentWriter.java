/*
 * Serializes an Appointment into nested, bracket-delimited text on a TextBuilder, using
 * writeNestedBlock and the escaped-value writers inherited from ContentWriter. toCalendarString
 * starts a fresh builder and calls writeAppointment. The Action body of writeAppointment writes
 * each present field in a fixed order. It hands the organizer, start and end times and attendees
 * to writeAddress, writeDateTime and writeAddresses. Each of those wrappers passes withSeparator
 * true to its writeAddressEntry, writeDateTimeEntry or writeAddressList counterpart, which opens
 * the block with a label built from name, or a bare bracket when name is empty.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;

class AppointmentWriter extends ContentWriter
{

	public final void writeAddress(final TextBuilder builder, final int indent, final String name,
			final MailAddress address)
	{
		writeAddressEntry(builder, indent, true, name, address);
	}

	/**
	 * Writes the address, then the display name, each only when non-empty. The display name's flag
	 * is true only when an address was written before it. With both present the flags are false
	 * then true; with only a display name present it gets false.
	 */
	public final void writeAddressEntry(final TextBuilder builder, final int indent, final boolean withSeparator,
			final String name, final MailAddress address)
	{
		this.writeNestedBlock(builder, indent, withSeparator,
				StringHelper.isNullOrEmpty(name) ? "{"
						: StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[]
				{ name }),
				"}",

				new Action<Integer>()
					{
					@Override
					public void invoke(Integer indentLevel)
					{
						if (!StringHelper.isNullOrEmpty(address.getAddress()))
						{
							AppointmentWriter.super.writeEscapedValueWithFlag(builder, indentLevel.intValue(), false,
									StringDecoder.decodeString(new byte[] {}),
									address.getAddress());
						}

						if (!StringHelper.isNullOrEmpty(address.getDisplayName()))
						{
							AppointmentWriter.super.writeEscapedValueWithFlag(builder, indentLevel.intValue(),
									!StringHelper.isNullOrEmpty(address.getAddress()),
									StringDecoder.decodeString(new byte[] {}),
									address.getDisplayName());
						}

					}
					});
	}

	public final void writeDateTime(final TextBuilder builder, final int indent, final String name,
			final DateTime value, final boolean allDays, final String timeZone)
	{
		// Passes a clone because writeDateTimeEntry may overwrite its DateTime argument in place;
		// allDays arrives there as the utc flag.
		writeDateTimeEntry(builder, indent, true, name, value.Clone(), allDays, timeZone);
	}

	public final void writeDateTimeEntry(final TextBuilder builder, final int indent, final boolean withSeparator,
			final String name, final DateTime value, final boolean utc, final String timeZone)
	{
		// A null or empty timeZone falls back to the rules id of the default zone, so the Action
		// always has a zone value to write.
		final String zone = StringHelper.isNullOrEmpty(timeZone)
				? TimeZoneResolver.getDefaultZone().getRulesById()
						: (timeZone);

		// When getKind() returns 1, the value is converted with toLocalTime and copied back into
		// the same object, so the caller's instance changes unless it passed a clone.
		if (value.getKind() == 1)
		{
			value.toLocalTime().CloneTo(value);
		}

		this.writeNestedBlock(builder, indent, withSeparator,
				StringHelper.isNullOrEmpty(name) ? "{"
						: StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[]
				{ name }),
				"}",

				new Action<Integer>()
					{
					@Override
					public void invoke(Integer indentLevel)
					{
						// The utc flag only chooses which of the two formatting calls produces the
						// value text; the zone entry is written after it in both cases.
						if (utc)
						{
							AppointmentWriter.super.writeEscapedValueWithFlag(builder, indentLevel.intValue(), false,
									StringDecoder.decodeString(new byte[] {}),
									value.toString(StringDecoder.decodeString(new byte[] {})));
						}
						else
						{
							AppointmentWriter.super.writeEscapedValueWithFlag(builder, indentLevel.intValue(), false,
									StringDecoder.decodeString(new byte[] {}),
									value.toString(StringDecoder.decodeString(new byte[] {})));
						}

						AppointmentWriter.super.writeEscapedValue(builder, indentLevel.intValue(),
								StringDecoder.decodeString(new byte[] {}),
								zone);

					}
					});
	}

	public final void writeAddresses(final TextBuilder builder, final int indent, final String name,
			final MailAddressCollection addresses)
	{
		writeAddressList(builder, indent, true, name, addresses);
	}

	public final void writeAddressList(final TextBuilder builder, final int indent, final boolean withSeparator,
			final String name, final MailAddressCollection addresses)
	{
		// Uses '[' and ']' around the list instead of braces.
		this.writeNestedBlock(builder, indent, withSeparator,
				StringHelper.isNullOrEmpty(name) ? "["
						: StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[]
				{ name }),
				"]",

				new Action<Integer>()
					{
					@Override
					public void invoke(Integer indentLevel)
					{

						// Each address becomes an unnamed block through writeAddressEntry, with a
						// separator before every entry but the first: for three addresses the
						// flags are false, true, true.
						for (int i = 0; i < addresses.size(); i++)
						{
							writeAddressEntry(builder, indent, i > 0, null, addresses.get_Item(i));
						}

					}
					});
	}

	public final void writeAppointment(final TextBuilder builder, final int indent, final boolean withSeparator,
			final String name, final Appointment appointment)
	{
		// Bit 1 of the flags marks an all-day appointment. It is computed once and read inside the
		// Action for both the start and end times.
		final boolean[] allDay =
		{ (appointment.getFlags() & 1) == 1 };

		this.writeNestedBlock(builder, indent, false,
				StringHelper.isNullOrEmpty(name) ? "{"
						: StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[]
				{ name }),
				"}",

				new Action<Integer>()
					{
					@Override
					public void invoke(Integer indentLevel)
					{
						// A fixed key/value pair is written first, ahead of every optional field.
						AppointmentWriter.super.writeEscapedValueWithFlag(builder, indentLevel.intValue(), false,
								StringDecoder.decodeString(new byte[] {}),
								StringDecoder.decodeString(new byte[] {}));

						if (!StringHelper.isNullOrEmpty(appointment.getUniqueId()))
						{
							// Only the text before the first '@' is written here: an id of
							// abc@host yields abc, and an id without '@' is written whole. The
							// full id is written again further down.
							String[] parts = StringHelper.split(appointment.getUniqueId(), '@');
							AppointmentWriter.super.writeEscapedValue(builder, indentLevel.intValue(),
									"", parts[0]);
						}

						if (!StringHelper.isNullOrEmpty(appointment.getSummary()))
						{
							AppointmentWriter.super.writeEscapedValue(builder, indentLevel.intValue(),
									StringDecoder.decodeString(new byte[] {}),
									appointment.getSummary());
						}

						if (!StringHelper.isNullOrEmpty(appointment.getDescription()))
						{
							AppointmentWriter.super.writeEscapedValue(builder, indentLevel.intValue(),
									StringDecoder.decodeString(new byte[] {}),
									appointment.getDescription());
						}

						if (!StringHelper.isNullOrEmpty(appointment.getLocation()))
						{
							AppointmentWriter.super.writeEscapedValue(builder, indentLevel.intValue(),
									StringDecoder.decodeString(new byte[] {}),
									appointment.getLocation());
						}

						if (appointment.getOrganizer() != null)
						{
							// The organizer goes through writeAddress, so its block gets a
							// separator.
							writeAddress(builder, indentLevel.intValue(),
									StringDecoder.decodeString(new byte[] {}),
									appointment.getOrganizer());
						}

						// Start and end are written only when they differ from DateTime.MinValue.
						// Each carries its own time zone and falls back to the default zone when
						// that zone is empty.
						if (DateTime.op_Inequality(appointment.getStartDateTime(), DateTime.MinValue))
						{
							writeDateTime(builder, indentLevel.intValue(),
									StringDecoder.decodeString(new byte[] {}),
									appointment.getStartDateTime().Clone(), allDay[0], appointment.getStartTimeZone());
						}

						if (DateTime.op_Inequality(appointment.getEndDateTime(), DateTime.MinValue))
						{
							writeDateTime(builder, indentLevel.intValue(),
									StringDecoder.decodeString(new byte[] {}),
									appointment.getEndDateTime().Clone(), allDay[0], appointment.getEndTimeZone());
						}

						if (!StringHelper.isNullOrEmpty(appointment.getUniqueId()))
						{
							AppointmentWriter.super.writeEscapedValue(builder, indentLevel.intValue(),
									StringDecoder.decodeString(new byte[] {}),
									appointment.getUniqueId());
						}

						// tryParseInt fills result[0]. The sequence id is written only when it is
						// non-empty and parses, so "3" writes 3 while "abc" writes nothing.
						int[] result =
						{ 0 };
						boolean converted = !StringHelper.isNullOrEmpty(appointment.getSequenceId())
								&& Formatter.tryParseInt(appointment.getSequenceId(), result);
						if (converted)
						{
							writeIntValue(builder, indentLevel.intValue(), StringDecoder.decodeString(new byte[] {}), result[0]);
						}

						// Attendees are written as a bracketed list only when the collection is
						// non-null and non-empty.
						if (appointment.getAttendees() != null && appointment.getAttendees().size() > 0)
						{
							AppointmentWriter.this.writeAddresses(builder, indentLevel.intValue(),
									StringDecoder.decodeString(new byte[] {}),
									appointment.getAttendees());
						}

					}
					});
	}

	public final String toCalendarString(Appointment appointment)
	{
		// Starts at indent 0 with no separator and no name, so writeNestedBlock receives a bare
		// '{' as its opening.
		TextBuilder builder = new TextBuilder();
		this.writeAppointment(builder, 0, false, null, appointment);
		return builder.toString();
	}

}
