package com.aspose.email;

/**
 * Specifies the types used to set End settings for the recurrence pattern.
 */
public final class EndType extends com.aspose.email.system.Enum
{
	/**
	 * Specifies that an appointment or a task has No end date, meaning it has no end time.
	 */
	public static final int None = 0x0;
	/**
	 * Specifies that an appointment or a task ends until a specific date, no matter whether the time is set or not.
	 */
	public static final int Until = 0x1;
	/**
	 * Specifies that an appointment or a task ends after the occurrence count has been reached.
	 */
	public static final int Count = 0x2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(EndType.class, Integer.class)
		{
			{
				addConstant(ByteStringDecoder.decode(new byte[]{}), 0x0);
				addConstant(ByteStringDecoder.decode(new byte[]{}), 0x1);
				addConstant(ByteStringDecoder.decode(new byte[]{}), 0x2);
			}
		});
	}

	private EndType()
	{

	}
}
