package com.aspose.email;

/**
	Specifies the method attribute value to be used in appointments.
*/
public final class AppointmentMethodType extends com.aspose.email.system.Enum
{
	/**
		Method attribute is not set.
	*/
	public static final int None = 0;
	/**
		Used when Appointment is sent out in PUBLISH Calendar Method value in iCalendar RFC2445.
	*/
	public static final int Publish = 1;
	/**
		Used when Appointment is sent out in REQUEST Calendar Method value in iCalendar RFC2445.
	*/
	public static final int Request = 2;
	/**
		Used when Appointment is sent out in REPLY Calendar Method value in iCalendar RFC2445.
	*/
	public static final int Reply = 3;
	/**
		Used when Appointment is sent out in ADD Calendar Method value in iCalendar RFC2445.
	*/
	public static final int Add = 4;
	/**
		Used when Appointment is sent out in CANCEL Calendar Method value in iCalendar RFC2445.
	*/
	public static final int Cancel = 5;
	/**
		Used when Appointment is sent out in REFRESH Calendar Method value in iCalendar RFC2445.
	*/
	public static final int Refresh = 6;
	/**
		Used when Appointment is sent out in COUNTER Calendar Method value in iCalendar RFC2445.
	*/
	public static final int Counter = 7;
	/**
		Used when Appointment is sent out in DECLINECOUNTER Calendar Method value in iCalendar RFC2445.
	*/
	public static final int DeclineCounter = 8;

	static
	{
		com.aspose.email.system.Enum.register(new MethodTypeEnum(AppointmentMethodType.class, Integer.class));
	}

	private AppointmentMethodType()
	{
	}
}
