package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The reminders (alarms) of an appointment.
 */
public final class AppointmentReminderCollection extends List<AppointmentReminder>
{
	/**
	 * Creates an empty collection.
	 */
	public AppointmentReminderCollection()
	{
	}
}
