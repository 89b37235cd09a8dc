package com.aspose.email;

public final class ExchangeMessageFlag extends com.aspose.email.system.Enum
{
	// / <summary>
	// / The entity has been read.
	// / </summary>
	public static final int IsRead = 1;
	
	// / <summary>
	// / The entity has attachments.
	// / </summary>
	public static final int HasAttachment = 2;
	
	// / <summary>
	// / The message has been submitted for delivery.
	// / </summary>
	public static final int IsSubmitted = 4;
	
	static
	{
		register(new PowerOfTwoFlaggedEnum (
			ExchangeMessageFlag.class,  Integer.class) );
	}
	
	private ExchangeMessageFlag()
	{}
}
