package com.aspose.email;

/*
 Specifies flag status of the conversation.
*/
public final class ExchangeConversationFlagStatus extends com.aspose.email.system.Enum {
	/*
	 Flag status is undefined
	*/
	public static final int Undefined = -1;

	/*
	 Conversation is not flagged
	*/
	public static final int NotFlagged = 0;

	/*
	 Conversation is flagged
	*/
	public static final int Flagged = 1;

	/*
	 Conversation flagged as complete
	*/
	public static final int Complete = 2;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeConversationFlagStatus.class, Integer.class) {
			{
				addConstant(zbpi.a(new byte[]{}), -1L);
				addConstant(zbpi.a(new byte[]{}), 0L);
				addConstant(zbpi.a(new byte[]{}), 1L);
				addConstant(zbpi.a(new byte[]{}), 2L);
			}
		});
	}

	private ExchangeConversationFlagStatus() {

	}
}
