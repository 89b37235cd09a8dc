package com.aspose.email;

/**
	The value of the status property of the meeting.
*/
public final class AppointmentStatus extends com.aspose.email.system.Enum
{
	/**
		Status is not defined.
	*/
	public static final int NotDefined = -1;
	/**
		Appointment was cancelled.
	*/
	public static final int Cancelled = 0;
	/**
		The status of the appointment is tentative.
	*/
	public static final int Tentative = 1;
	/**
		The status of the appointment is confirmed.
	*/
	public static final int Confirmed = 2;

	static
	{
		com.aspose.email.system.Enum.register(new StatusEnum(AppointmentStatus.class, Integer.class));
	}

	private AppointmentStatus()
	{
	}
}
