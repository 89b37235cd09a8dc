package com.aspose.email;

/** 
 Enumeration that specifies the DSN notification options.
 
*/
public final class DeliveryNotificationOptions extends com.aspose.email.system.Enum
{
	/** 
	 This value is used when no DSN was set.
	 
	*/
	public static final int None = 0;

	/** 
	 Notifications should be sent if a message delivered successfully.
	 
	*/
	public static final int OnSuccess = 1;

	/** 
	 Notifications should be sent when delivery failed.
	 
	*/
	public static final int OnFailure = 2;

	/** 
	 Notifications should be sent when delivery delayed.
	 
	*/
	public static final int Delay = 4;

	/** 
	 Use the NEVER flag only when you do not want to receive notifications.
	 
	*/
	public static final int Never = 0x08000000;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(DeliveryNotificationOptions.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[] { }), None);
			addConstant(StringDecoder.decode(new byte[] { }), OnSuccess);
			addConstant(StringDecoder.decode(new byte[] { }), OnFailure);
			addConstant(StringDecoder.decode(new byte[] { }), Delay);
			addConstant(StringDecoder.decode(new byte[] { }), Never);
		}});
	}

	private DeliveryNotificationOptions()
	{
	}
}
