package com.aspose.email;

public final class NotificationMethod extends com.aspose.email.system.Enum
{
	/** 
	 Event notification via email.
	*/
	public static final int Email = 0;
	/** 
	 Event notification via sms at telephone numbers.
	*/
	public static final int Sms = 1;

	static { com.aspose.email.system.Enum.register(new NotificationMethodEnumInfo(NotificationMethod.class, Integer.class)); }

	private NotificationMethod() {}

}
