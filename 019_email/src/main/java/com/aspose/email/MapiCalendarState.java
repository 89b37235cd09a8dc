package com.aspose.email;

/**
 * Specifies different calendar states for each property in an Appointment.
*/
public final class MapiCalendarState extends com.aspose.email.system.Enum
{
	/**
	 * Initial property values were specified in the meeting request.
	*/
	public static final int Meeting = 0x00000001;
	/**
	 * The meeting request was received.
	*/
	public static final int Received = 0x00000002;
	/**
	 * The meeting was canceled.
	*/
	public static final int Canceled = 0x00000004;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarState.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarState.Meeting);
				addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarState.Received);
				addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarState.Canceled);
			}
		});
	}

	/**
	 * Initializes a new instance of this class.
	*/
	private MapiCalendarState()
	{
	}
}
