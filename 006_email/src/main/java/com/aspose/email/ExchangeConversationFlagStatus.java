package com.aspose.email;

/**
 * Defines the status of the conversation flag.
 */
public final class ExchangeConversationFlagStatus  extends com.aspose.email.system.Enum
{
	public static final int Undefined = -1;
	
	// / <summary>
	// / The conversation isn't marked.
	// / </summary>
	public static final int NotFlagged = 0;
	
	// / <summary>
	// / The conversation is marked as for follow-up.
	// / </summary>
	public static final int Flagged = 1;
	
	// / <summary>
	// / The conversation is marked as complete.
	// / </summary>
	public static final int Complete = 2;
	
	static
	{
		register(new SyncStatusEnum (
			ExchangeConversationFlagStatus.class,  Integer.class) );
	}
	
	private ExchangeConversationFlagStatus()
	{}
}
