package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Contains possible notification types.
*/
public final class NotificationType extends Enum
{
	/**
	 Specifies EventCreation notification type
*/
	public static final int EventCreation = 0;
	/**
	 Specifies EventChange notification type
*/
	public static final int EventChange = 1;
	/**
	 Specifies EventCancellation notification type
*/
	public static final int EventCancellation = 2;
	/**
	 Specifies EventResponse notification type
*/
	public static final int EventResponse = 3;
	/**
	 Specifies Agenda notification type
*/
	public static final int Agenda = 4;

	static
	{
		Enum.register(new Enum.SimpleEnum(NotificationType.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 3L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 4L);
			}
		});
	}

	private NotificationType()
	{
	}
}
