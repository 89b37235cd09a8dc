package com.aspose.email;

/**
	Transparency of the <see cref="MeetingItem"/>.
*/
public final class AppointmentTransparency extends com.aspose.email.system.Enum
{
	/**
		Transparency is not defined.
	*/
	public static final int NotDefined = -1;
	/**
		Busy spot is not shown.
	*/
	public static final int Transparent = 0;
	/**
		Busy spot is shown.
	*/
	public static final int Opaque = 2;

	static
	{
		com.aspose.email.system.Enum.register(new ReasonEnum(AppointmentTransparency.class, Integer.class));
	}

	private AppointmentTransparency()
	{
	}
}
