/*
 * Writes the content of a date-time block when writeBlock invokes it: the time as an escaped
 * string field, then the time-zone id as a plain string field.
 * AppointmentWriter.writeDateTimeWithZone has already converted a kind-1 time to local time and
 * replaced an empty zone with the local one before building this action.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;

class DateTimeWriteAction extends Action
{
	final boolean localTime;
	final ItemTarget writer;
	final DateTime time;
	final String timeZone;
	final AppointmentWriter owner;

	DateTimeWriteAction(AppointmentWriter owner, boolean localTime, ItemTarget writer, DateTime time, String timeZone)
	{
		this.owner = owner;
		this.localTime = localTime;
		this.writer = writer;
		this.time = time;
		this.timeZone = timeZone;
	}

	public void writeTimeFields(Integer depth)
	{
		if (localTime)
		{
			owner.writeEscapedStringField(writer, depth, false,
					StringExtensions.newString(new byte[] {}),
					time.toString(
							StringExtensions.newString(new byte[] {})));
		}
		else
		{
			owner.writeEscapedStringField(writer, depth, false,
					StringExtensions.newString(new byte[] {}),
					time.toString(
							StringExtensions.newString(new byte[] {})));
		}

		// No emptiness check is made here; a null or empty zone was already replaced in
		// writeDateTimeWithZone.
		owner.writeStringField(writer, depth, StringExtensions.newString(new byte[] {}),
				timeZone);
	}

	@Override
	public void invoke(Object depth)
	{
		writeTimeFields((Integer) depth);
	}
}
