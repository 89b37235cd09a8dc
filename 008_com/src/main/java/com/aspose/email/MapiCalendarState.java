package com.aspose.email;

/** 
 <p>Enumerating MapiCalendarState data</p>
*/
public final class MapiCalendarState extends com.aspose.email.system.Enum
{
	/** 
	 The state of the message is "Meeting".
	*/
	public static final int Meeting = 1;
	/** 
	 This flag indicates that the message was received.
	*/
	public static final int Received = 2;
	/** 
	 This flag indicates that the meeting has been canceled.
	*/
	public static final int Canceled = 4;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarState.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarState.Meeting);
                addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarState.Received);
                addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarState.Canceled);
            }
        });
	}

	private MapiCalendarState()
	{
	}
}
