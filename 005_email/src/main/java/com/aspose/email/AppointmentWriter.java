package com.aspose.email;

import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;

class AppointmentWriter extends ElementWriter
{
	/** 
	 Writes the name of the address and opens "{". Then the name and email of address are written followed by closing "}".

	 @param listBuilder The StringBuilder.
	 @param level The number of tabs printed before a new string.
	 @param nodeName The name.
	 @param address The MailAddress.
	*/
	public final void writeAddress(HtmlStringBuilder listBuilder, int level, String nodeName, MailAddress address)
	{
		writeAddressEntry(listBuilder, level, true, nodeName, address);
	}

	/** 
	 Writes the name of the address and opens "{". Then the name and email of address are written followed by closing "}".

	 @param builder The StringBuilder.
	 @param indent The number of tabs printed before a new string.
	 @param addNewLine If sets to true then new line is written, otherwise not.
	 @param nodeName The name.
	 @param address The MailAddress.
	*/
	public final void writeAddressEntry(final HtmlStringBuilder builder, final int indent, boolean addNewLine, String nodeName, final MailAddress address)
	{
		Action<Integer> entryAction = new Action<Integer>()
		{
			@Override
			public void invoke(Integer level)
			{
				if (!StringHelper.isNullOrEmpty(address.getAddress()))
				{
					AppointmentWriter.super.writeText(builder, level, false, zbfi.a(new byte[]{}), address.getAddress());
				}

				if (!StringHelper.isNullOrEmpty(address.getDisplayName()))
				{
					AppointmentWriter.super.writeText(builder, level, !StringHelper.isNullOrEmpty(address.getAddress()), zbfi.a(new byte[]{}), address.getDisplayName());
				}
			}
		};

		writeBlock(builder, indent, addNewLine, StringHelper.isNullOrEmpty(nodeName) ? "{" : StringHelper.format(zbfi.a(new byte[]{}), new Object[]{nodeName}), "}", entryAction);
	}

	/** 
	 Writes the name of the date time and opens "{". Then the time in specified format is written followed by closing "}".

	 @param listBuilder The StringBuilder.
	 @param level The number of tabs printed before a new string.
	 @param nodeName The name.
	 @param dateTime The Date and Time.
	 @param includeTime Selects which of the two date formats is used.
	 @param timeZone The Time Zone.
	*/
	public final void writeDateTime(HtmlStringBuilder listBuilder, int level, String nodeName, DateTime dateTime, boolean includeTime, String timeZone)
	{
		writeDateTimeEntry(listBuilder, level, true, nodeName, dateTime.Clone(), includeTime, timeZone);
	}

	/** 
	 Writes the name of the data time and opens "{". Then the time in specified format is written followed by closing "}".

	 @param builder The StringBuilder.
	 @param indent The number of tabs printed before a new string.
	 @param addNewLine If sets to true then new line is written, otherwise not.
	 @param nodeName The name.
	 @param dateTime The Date and Time; a UTC value is converted to local time in place.
	 @param showTime Selects which of the two date formats is used.
	 @param timeZone The Time Zone.
	*/
	public final void writeDateTimeEntry(final HtmlStringBuilder builder, final int indent, boolean addNewLine, String nodeName, final DateTime dateTime, final boolean showTime, String timeZone)
	{
		final String zoneName = StringHelper.isNullOrEmpty(timeZone) ? TimeZoneResolver.getLocalZone().getName() : timeZone;

		// convert to local time
		if (dateTime.getKind() == 1L)
		{
			dateTime.toLocalTime().CloneTo(dateTime);
		}

		Action<Integer> entryAction = new Action<Integer>()
		{
			@Override
			public void invoke(Integer indent)
			{
				if (showTime)
				{
					writeText(builder, indent, false, zbfi.a(new byte[]{}), dateTime.toString(zbfi.a(new byte[]{})));
				}
				else
				{
					writeText(builder, indent, false, zbfi.a(new byte[]{}), dateTime.toString(zbfi.a(new byte[]{})));
				}

				writeText(builder, indent, zbfi.a(new byte[]{}), zoneName);
			}
		};

		writeBlock(builder, indent, addNewLine, StringHelper.isNullOrEmpty(nodeName) ? "{" : StringHelper.format(zbfi.a(new byte[]{}), new Object[]{nodeName}), "}", entryAction);
	}

	/** 
	 Writes the name of the addresses and opens "[". Then the name and email of every address are written followed by closing "]".

	 @param listBuilder The StringBuilder.
	 @param level The number of tabs printed before a new string.
	 @param nodeName The name.
	 @param addresses The MailAddressCollection.
	*/
	public final void writeAddresses(HtmlStringBuilder listBuilder, int level, String nodeName, MailAddressCollection addresses)
	{
		writeAddressEntries(listBuilder, level, true, nodeName, addresses);
	}

	/** 
	 Writes the name of the addresses and opens "[". Then the name and email of every address are written followed by closing "]".

	 @param builder The StringBuilder.
	 @param indent The number of tabs printed before a new string.
	 @param addNewLine If sets to true then new line is written, otherwise not.
	 @param nodeName The name.
	 @param addresses The MailAddressCollection.
	*/
	public final void writeAddressEntries(final HtmlStringBuilder builder, final int indent, boolean addNewLine, String nodeName, final MailAddressCollection addresses)
	{
		Action<Integer> entryAction = new Action<Integer>()
		{
			@Override
			public void invoke(Integer level)
			{
				for (int i = 0; i < addresses.size(); i++)
				{
					writeAddressEntry(builder, indent, i > 0, null, addresses.get_Item(i));
				}
			}
		};

		writeBlock(builder, indent, addNewLine, StringHelper.isNullOrEmpty(nodeName) ? "[" : StringHelper.format(zbfi.a(new byte[]{}), new Object[]{nodeName}), "]", entryAction);
	}

	/** 
	 Writes the Appointment and opens "{" and closes "}".

	 @param listBuilder The StringBuilder.
	 @param level The number of tabs printed before a new string.
	 @param addNewLine Ignored; the block is always written without a leading new line.
	 @param nodeName The name.
	 @param appointment Appointment.
	*/
	public final void writeAppointment(HtmlStringBuilder listBuilder, int level, boolean addNewLine, String nodeName, Appointment appointment)
	{
		final boolean[] showTimeZone = new boolean[1];
		showTimeZone[0] = (appointment.getFlags() & 1) == 1;
		final HtmlStringBuilder builder = listBuilder;
		final Appointment appointment2 = appointment;
		Action<Integer> entryAction = new Action<Integer>()
		{
			@Override
			public void invoke(Integer level)
			{
				writeText(builder, level, false, zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));

				if (!StringHelper.isNullOrEmpty(appointment.getUniqueId()))
				{
					writeText(builder, level, "", StringHelper.split(appointment.getUniqueId(), '@')[0]);
				}

				if (!StringHelper.isNullOrEmpty(appointment.getSummary()))
				{
					writeText(builder, level, zbfi.a(new byte[]{}), appointment.getSummary());
				}
				if (!StringHelper.isNullOrEmpty(appointment.getDescription()))
				{
					writeText(builder, level, zbfi.a(new byte[]{}), appointment.getDescription());
				}
				if (!StringHelper.isNullOrEmpty(appointment.getLocation()))
				{
					writeText(builder, level, zbfi.a(new byte[]{}), appointment.getLocation());
				}
				if (appointment.getOrganizer() != null)
				{
					writeAddress(builder, level, zbfi.a(new byte[]{}), appointment.getOrganizer());
				}

				if (DateTime.op_Inequality(appointment.getStartDateTime(), DateTime.MinValue))
				{
					writeDateTime(builder, level, zbfi.a(new byte[]{}), appointment.getStartDateTime().Clone(), showTimeZone[0], appointment.getStartTimeZone());
				}

				if (DateTime.op_Inequality(appointment.getEndDateTime(), DateTime.MinValue))
				{
					writeDateTime(builder, level, zbfi.a(new byte[]{}), appointment.getEndDateTime().Clone(), showTimeZone[0], appointment.getEndTimeZone());
				}

				if (!StringHelper.isNullOrEmpty(appointment.getUniqueId()))
				{
					writeText(builder, level, zbfi.a(new byte[]{}), appointment.getUniqueId());
				}
				int[] seqId = new int[1];
				if ((!StringHelper.isNullOrEmpty(appointment.getSequenceId())) && ((NumberParser.tryParse(appointment.getSequenceId(), seqId))))
				{
					writeNumber(builder, level, zbfi.a(new byte[]{}), seqId[0]);
				}
				if ((appointment2.getAttendees() != null) && (appointment2.getAttendees().size() > 0))
				{
					AppointmentWriter.this.writeAddresses(builder, level, zbfi.a(new byte[]{}), appointment2.getAttendees());
				}
			}
		};

		writeBlock(builder, level, false, StringHelper.isNullOrEmpty(nodeName) ? "{" : StringHelper.format(zbfi.a(new byte[]{}), new Object[]{nodeName}), "}", entryAction);
	}

	/** 
	 Converts the appointment to string.

	 @param appointment The appointment.
	 @return Converted string.
	*/
	public final String toText(Appointment appointment)
	{
		HtmlStringBuilder builder = new HtmlStringBuilder();
		writeAppointment(builder, 0, false, null, appointment);
		return builder.toString();
	}
}
