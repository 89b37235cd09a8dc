package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Contains possible notification methods.
*/
public final class NotificationMethod extends Enum
{
	/**
	 Specify Email notification method
*/
	public static final int Email = 0;
	/**
	 Specify Sms notification method
*/
	public static final int Sms = 1;

	static
	{
		Enum.register(new Enum.SimpleEnum(NotificationMethod.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
			}
		});
	}

	private NotificationMethod()
	{
	}
}
