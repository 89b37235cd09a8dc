package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;

class AppointmentWriteAction extends Action
{
	final ItemTarget writer;
	final Appointment appointment;
	/**
	 * Only element 0 is read; it holds bit 0 of the appointment flags as computed in
	 * writeAppointment.
	 */
	final boolean[] busyFlag;
	final AppointmentWriter owner;

	AppointmentWriteAction(AppointmentWriter owner, ItemTarget writer, Appointment appointment, boolean[] busyFlag)
	{
		this.owner = owner;
		this.writer = writer;
		this.appointment = appointment;
		this.busyFlag = busyFlag;
	}

	public void writeAppointmentFields(Integer depth)
	{
		// Written unconditionally and with false for the flag argument, so every appointment block
		// contains this field before any optional one.
		owner.writeEscapedStringField(writer, depth, false,
				StringExtensions.newString(new byte[] {}),
				StringExtensions.newString(new byte[] {}));

		if (!StringHelper.isNullOrEmpty(appointment.getUniqueId()))
		{
			// Only the text before the first '@' is written here, e.g. "abc@host" gives "abc" and
			// an id without '@' is written whole; the full id is written again further down.
			owner.writeStringField(writer, depth, "", StringHelper.split(appointment.getUniqueId(), '@')[0]);
		}

		if (!StringHelper.isNullOrEmpty(appointment.getSummary()))
		{
			owner.writeStringField(writer, depth,
					StringExtensions.newString(new byte[] {}),
					appointment.getSummary());
		}

		if (!StringHelper.isNullOrEmpty(appointment.getDescription()))
		{
			owner.writeStringField(writer, depth,
					StringExtensions.newString(new byte[] {}),
					appointment.getDescription());
		}

		if (!StringHelper.isNullOrEmpty(appointment.getLocation()))
		{
			owner.writeStringField(writer, depth,
					StringExtensions.newString(new byte[] {}),
					appointment.getLocation());
		}

		if (appointment.getOrganizer() != null)
		{
			owner.writeAddress(writer, depth,
					StringExtensions.newString(new byte[] {}),
					appointment.getOrganizer());
		}

		// DateTime.MinValue serves as the not-set marker for both start and end, and each date
		// carries its own time zone from the appointment.
		if (DateTime.op_Inequality(appointment.getStartDateTime(), DateTime.MinValue))
		{
			owner.writeDateTime(writer, depth, StringExtensions.newString(new byte[] {}),
					appointment.getStartDateTime().Clone(), busyFlag[0], appointment.getStartTimeZone());
		}

		if (DateTime.op_Inequality(appointment.getEndDateTime(), DateTime.MinValue))
		{
			owner.writeDateTime(writer, depth,
					StringExtensions.newString(new byte[] {}),
					appointment.getEndDateTime().Clone(), busyFlag[0], appointment.getEndTimeZone());
		}

		if (!StringHelper.isNullOrEmpty(appointment.getUniqueId()))
		{
			owner.writeStringField(writer, depth,
					StringExtensions.newString(new byte[] {}),
					appointment.getUniqueId());
		}

		// the parsed sequence number is returned through the array
		int[] value = { 0 };
		boolean result;
		// The sequence field is written only when the id is non-empty and tryParse succeeds, e.g.
		// "3" writes 3, while text tryParse rejects is skipped without error.
		if (result = (!StringHelper.isNullOrEmpty(appointment.getSequenceId()) && IntConverter.tryParse(appointment.getSequenceId(), value)))
		{
			owner.writeIntField(writer, depth,
					StringExtensions.newString(new byte[] {}),
					value[0]);
		}

		// Both null and empty collections are skipped, so no empty list block is written.
		if (appointment.getAttendees() != null && appointment.getAttendees().size() > 0)
		{
			owner.writeAddresses(writer, depth,
					StringExtensions.newString(new byte[] {}),
					appointment.getAttendees());
		}
	}

	@Override
	public void invoke(Object depth)
	{
		writeAppointmentFields((Integer) depth);
	}
}
