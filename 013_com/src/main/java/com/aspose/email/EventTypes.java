package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 <summary>
 specifies types of events that are returned by methods provides subscribing notification on events like EWSClient.Subscribe.
 </summary>
*/
public final class EventTypes extends Enum
{
	/** 
	 None
	*/
	public static final int None = 0b00000000;

	/** 
	 object Copied event
	*/
	public static final int Copied = 0b00000001;

	/** 
	 object Created event
	*/
	public static final int Created = 0b00000010;

	/** 
	 object Deleted event
	*/
	public static final int Deleted = 0b00000100;

	/** 
	 Free/busy status changed event
	*/
	public static final int FreeBusyChanged = 0b00001000;

	/** 
	 object Modified event
	*/
	public static final int Modified = 0b00010000;

	/** 
	 object Moved event
	*/
	public static final int Moved = 0b00100000;

	/** 
	 New mail event
	*/
	public static final int NewMail = 0b01000000;

	private EventTypes()
	{
	}
	static
	{
		Enum.register(new FlaggedEnum(EventTypes.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 4L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 8L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 16L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 32L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 64L);
			}
		});

	}
}
