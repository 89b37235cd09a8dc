package com.aspose.email;

/**
 
 Method by which notification alarm will be sent.
 
*/
public final class NotificationMethod extends com.aspose.email.system.Enum
{
	/**
	 Notification will be sent by Email.
	*/
	public static final int Email = 0;
	
	/**
	 Notification will be sent by SMS.
	*/
	public static final int Sms = 1;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NotificationMethod.class, Integer.class) {
			{
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 0L);
				addConstant(ResourceStringReader.decodeString(new byte[] {}), 1L);
			}
		});
	}

	private NotificationMethod()
	{
	}
}
