/*
 * Writes one appointment's fields into a MessageBuilder through AppointmentFormatter's append
 * methods, in a fixed order: section start, id prefix, summary, description, location, organizer,
 * start and end dates, full id, sequence number and attendees. Each field is skipped when it is
 * absent, so the output only holds values that are set. The builder, appointment and flag array
 * are captured at construction and read when apply runs. invoke is the untyped entry point and
 * forwards to apply.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;

class AppointmentWriteAction extends Action
{
	final AppointmentFormatter owner;
	final MessageBuilder item;
	final Appointment appointment;
	/**
	 * Only element 0 is read, and it is used for both dates. The array is kept by reference, so a
	 * change made after construction is seen by a later apply.
	 */
	final boolean[] flags;
	
	AppointmentWriteAction(AppointmentFormatter owner, MessageBuilder item, Appointment appointment, boolean[] flags)
	{
		this.owner = owner;
		this.item = item;
		this.appointment = appointment;
		this.flags = flags;
	}
	

	/**
	 * value is passed unchanged as the second argument of every append call below.
	 */
	public final void apply(Integer value)
	{
		AppointmentFormatter.appendSectionStart(this.owner, this.item, value, false, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		if (!StringUtils.isNullOrEmpty(this.appointment.getUniqueId()))
		{
			// Passes the first segment of the id split at '@', so an id "abc@host" gives "abc".
			// The full id is written again further down.
			AppointmentFormatter.appendUniqueIdPrefix(this.owner, this.item, value, "", StringUtils.split(this.appointment.getUniqueId(), '@')[0]);
		}

		if (!StringUtils.isNullOrEmpty(this.appointment.getSummary()))
		{
			AppointmentFormatter.appendSummary(this.owner, this.item, value, StringDecoder.decode(new byte[]{}), this.appointment.getSummary());
		}

		if (!StringUtils.isNullOrEmpty(this.appointment.getDescription()))
		{
			AppointmentFormatter.appendDescription(this.owner, this.item, value, StringDecoder.decode(new byte[]{}), this.appointment.getDescription());
		}

		if (!StringUtils.isNullOrEmpty(this.appointment.getLocation()))
		{
			AppointmentFormatter.appendLocation(this.owner, this.item, value, StringDecoder.decode(new byte[]{}), this.appointment.getLocation());
		}

		if (this.appointment.getOrganizer() != null)
		{
			this.owner.appendAddress(this.item, value, StringDecoder.decode(new byte[]{}), this.appointment.getOrganizer());
		}

		// DateTime.MinValue marks an unset time, and each unset time is left out.
		if (DateTime.op_Inequality(this.appointment.getStartTime(), DateTime.MinValue))
		{
			this.owner.appendDate(this.item, value, StringDecoder.decode(new byte[]{}), this.appointment.getStartTime().Clone(), this.flags[0], this.appointment.getStartTimeZone());
		}

		if (DateTime.op_Inequality(this.appointment.getEndTime(), DateTime.MinValue))
		{
			this.owner.appendDate(this.item, value, StringDecoder.decode(new byte[]{}), this.appointment.getEndTime().Clone(), this.flags[0], this.appointment.getEndTimeZone());
		}

		if (!StringUtils.isNullOrEmpty(this.appointment.getUniqueId()))
		{
			AppointmentFormatter.appendUniqueId(this.owner, this.item, value, StringDecoder.decode(new byte[]{}), this.appointment.getUniqueId());
		}

		// One-element array used as the out parameter of tryParse. The && keeps tryParse from
		// running on a null or empty id. A text such as "12" writes 12, while "x" writes nothing.
		int[] sequence = new int[]{0};
		boolean isSequence = (!StringUtils.isNullOrEmpty(this.appointment.getSequenceId()) && IntFormatter.tryParse(this.appointment.getSequenceId(), sequence));
		if (isSequence)
		{
			this.owner.appendIntValue(this.item, value, StringDecoder.decode(new byte[]{}), sequence[0]);
		}

		if (this.appointment.getAttendees() != null && this.appointment.getAttendees().size() > 0)
		{
			this.owner.appendAddresses(this.item, value, StringDecoder.decode(new byte[]{}), this.appointment.getAttendees());
		}
	}
	
	@Override
	public void invoke(Object value)
	{
		// A value that is not an Integer makes the cast throw ClassCastException; null passes
		// through as a null Integer.
		apply((Integer)value);
	}
}
