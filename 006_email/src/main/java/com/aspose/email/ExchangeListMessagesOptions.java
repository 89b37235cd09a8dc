package com.aspose.email;

public final class ExchangeListMessagesOptions  extends com.aspose.email.system.Enum
{
	// / <summary>
	// / None
	// / </summary>
	public static final int None = 0;
	
	// / <summary>
	// / List message info objects recursively
	// / </summary>
	public static final int ListRecursive = 1;
	
	// / <summary>
	// / Fetch message info attachments
	// / </summary>
	public static final int FetchAttachmentInformation = 2;
	
	static
	{
		register(new ThreeOptionFlaggedEnum (
			ExchangeListMessagesOptions.class,  Integer.class) );
	}
	
	private ExchangeListMessagesOptions()
	{}
}
