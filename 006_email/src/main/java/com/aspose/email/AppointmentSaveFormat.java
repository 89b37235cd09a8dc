package com.aspose.email;

/**
	Specify saving format of appointment.
*/
public final class AppointmentSaveFormat extends com.aspose.email.system.Enum
{
	/**
		Save to ICS format
	*/
	public static final int Ics = 0;
	/**
		Save to MSG format
	*/
	public static final int Msg = 1;

	static
	{
		com.aspose.email.system.Enum.register(new EnumKind(AppointmentSaveFormat.class, Integer.class));
	}

	private AppointmentSaveFormat()
	{
	}
}
