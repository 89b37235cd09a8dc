package com.aspose.email;

/** 
 Defines an enumerator list for iCalendar methods.
*/
public final class TIPMethod extends com.aspose.email.system.Enum
{
	/**
	 No iCalendar value
	*/
	public static final int None = 0;

	/**
	 Publish iCalendar value
	*/
	public static final int Publish = 1;

	/**
	 Request iCalendar value
	*/
	public static final int Request = 2;

	/**
	 Reply iCalendar value
	*/
	public static final int Reply = 3;

	/**
	 ADD iCalendar value
	*/
	public static final int Add = 4;

	/**
	 Cancel iCalendar value
	*/
	public static final int Cancel = 5;

	/**
	 REFRESH iCalendar value
	*/
	public static final int Refresh = 6;

	/**
	 COUNTER iCalendar value
	*/
	public static final int Counter = 7;

	/**
	 DECLINECOUNTER iCalendar value
	*/
	public static final int DeclineCounter = 8;
	static
	{
		com.aspose.email.system.Enum.register(new TIPMethodDescriptor(TIPMethod.class, Integer.class));
	}

	private TIPMethod()
	{
	}
}
