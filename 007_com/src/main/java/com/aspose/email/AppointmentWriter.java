/*
 * Turns an Appointment into brace- and bracket-delimited text using writeBlock inherited from
 * JsonWriter. Each write method picks an opening and closing token, a bare "{" or "[" when no name
 * is given and otherwise an opening formatted from the name, and passes writeBlock an Action that
 * writes the block's content. Those actions call back into this writer for nested values, so an
 * appointment block contains address, date and address-list blocks. formatAppointment is the entry
 * point: it writes into a fresh ItemTarget at depth 0 and returns the collected text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.DateTime;

class AppointmentWriter extends JsonWriter
{
	public final void writeAddress(ItemTarget writer, int depth, String name, MailAddress address)
	{
		writeAddressWithFlag(writer, depth, true, name, address);
	}

	public final void writeAddressWithFlag(ItemTarget writer, int depth, boolean first, String name, MailAddress address)
	{
		// A null or empty name gives a bare "{"; any other name is placed into the opening through
		// StringHelper.format.
		String openString = StringHelper.isNullOrEmpty(name)
				? "{"
				: StringHelper.format(StringExtensions.newString(new byte[] {}), new Object[] { name });
		String closeString = "}";
		writeBlock(writer, depth, first, openString, closeString,
				new AddressWriteAction(this, address, writer));
	}

	public final void writeDateTime(ItemTarget writer, int depth, String name, DateTime time, boolean localTime,
			String timeZone)
	{
		writeDateTimeWithZone(writer, depth, true, name, time.Clone(), localTime, timeZone);
	}

	public final void writeDateTimeWithZone(ItemTarget writer, int depth, boolean first, String name, DateTime time,
			boolean localTime, String timeZone)
	{
		// A null or empty zone is replaced by the local zone's id, so DateTimeWriteAction receives
		// a zone from here even when the appointment has none.
		if (StringHelper.isNullOrEmpty(timeZone))
		{
			timeZone = TimeZoneResolver.getLocalZone().getId();
		}

		// A time whose kind is 1 is converted with toLocalTime and written back into the same
		// instance before the action captures it.
		if (time.getKind() == 1L)
		{
			time.toLocalTime().CloneTo(time);
		}

		String openString = StringHelper.isNullOrEmpty(name)
				? "{"
				: StringHelper.format(StringExtensions.newString(new byte[] {}), new Object[] { name });
		String closeString = "}";
		writeBlock(writer, depth, first, openString, closeString,
				new DateTimeWriteAction(this, localTime, writer, time, timeZone));
	}

	public final void writeAddresses(ItemTarget writer, int depth, String name, MailAddressCollection addressCollection)
	{
		writeAddressList(writer, depth, true, name, addressCollection);
	}

	public final void writeAddressList(ItemTarget writer, int depth, boolean first, String name,
			MailAddressCollection addressCollection)
	{
		String openString = StringHelper.isNullOrEmpty(name)
				? "["
				: StringHelper.format(StringExtensions.newString(new byte[] {}), new Object[] { name });
		String closeString = "]";
		// Unlike the other actions, AddressListWriteAction also receives the depth when it is
		// constructed, besides the one writeBlock passes to invoke.
		writeBlock(writer, depth, first, openString, closeString,
				new AddressListWriteAction(this, addressCollection, writer, depth));
	}

	public final void writeAppointment(ItemTarget writer, int depth, boolean first, String name, Appointment appointment)
	{
		// Bit 0 of the flags decides the value, e.g. flags 5 gives true and flags 4 gives false;
		// the array is handed to the action, which reads element 0.
		boolean[] busyFlag = new boolean[] { (appointment.getFlags() & 1) == 1 };
		String openString = StringHelper.isNullOrEmpty(name)
				? "{"
				: StringHelper.format(StringExtensions.newString(new byte[] {}), new Object[] { name });
		String closeString = "}";
		writeBlock(writer, depth, false, openString, closeString,
				new AppointmentWriteAction(this, writer, appointment, busyFlag));
	}

	public final String formatAppointment(Appointment appointment)
	{
		// Starts at depth 0 with a null name, so the appointment block opens with a bare "{".
		ItemTarget writer = new ItemTarget();
		writeAppointment(writer, 0, false, null, appointment);
		return writer.toString();
	}
}
