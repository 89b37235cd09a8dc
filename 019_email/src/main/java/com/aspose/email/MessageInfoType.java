package com.aspose.email;

public final class MessageInfoType extends com.aspose.email.system.Enum
{
	/**  Represents unknown message type
	*/
	public static final int None = 0;
	/**  Represents ordinary message type.
	*/
	public static final int MailMessage = 1;
	/**  Represents ordinary appointment type.
	*/
	public static final int Appointment = 2;
	/**  Represents ordinary task type.
	*/
	public static final int Task = 3;
	/**  Represents ordinary post type.
	*/
	public static final int Post = 4;
	/**  Represents ordinary contact type.
	*/
	public static final int Contact = 5;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageInfoType.class, Integer.class)
			{
			{
				addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 3L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 4L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 5L);
			}
		});
	}
	private MessageInfoType()
	{
	}
}
