package com.aspose.email;

/**
 * Represents the flag status of the message.
 */
public final class ExchangeConversationFlagStatus extends com.aspose.email.system.Enum
{
	/**
	 * Undefined flag status.
	 */
	public static final int Undefined = -1;
	
	/**
	 * The message was not flagged.
	 */
	public static final int NotFlagged = 0;
	
	/**
	 * The message is flagged.
	 */
	public static final int Flagged = 1;
	
	/**
	 * 	The status of a flagged item.
	 */
	public static final int Complete = 2;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeConversationFlagStatus.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), -1L);
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}

	/**
	 * @internal
	 */
	private ExchangeConversationFlagStatus()
	{
	}
}
