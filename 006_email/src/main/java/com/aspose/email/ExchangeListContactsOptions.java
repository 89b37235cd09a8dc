package com.aspose.email;

public final class ExchangeListContactsOptions  extends com.aspose.email.system.Enum
{
	// / <summary>
	// / None
	// / </summary>
	public static final int None = 0;
	
	// / <summary>
	// / Fetch message photo
	// / </summary>
	public static final int FetchPhoto = 1;
	
	// / <summary>
	// / Fetch message photo and attachments
	// / </summary>
	public static final int FetchPhotoAndAttachments = 2;
	
	static
	{
		register(new ThreeValueFlaggedEnum (
			ExchangeListContactsOptions.class,  Integer.class) );
	}
	
	private ExchangeListContactsOptions()
	{}
}
