/*
 * Integer constants for the kind of message info, from 0 for None to 5 for Contact. The static
 * block registers them with the Enum registry.
 */
package com.aspose.email;

/** 
 Represents the type of message info.
*/
public final class MessageInfoType extends com.aspose.email.system.Enum
{
	public static final int None = 0;
	public static final int MailMessage = 1;
	public static final int Appointment = 2;
	public static final int Task = 3;
	public static final int Post = 4;
	public static final int Contact = 5;

	static
	{
		com.aspose.email.system.Enum.register(new InfoTypeEnumInfo(MessageInfoType.class, Integer.class));
	}

	private MessageInfoType()
	{}
}
