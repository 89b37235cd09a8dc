package com.aspose.email;

// / <summary>
// / Additional options in delegates.
// / </summary>
public final class ExchangeDelegateOptions  extends com.aspose.email.system.Enum
{
	// / <summary>
	// / Not specified
	// / </summary>
	public static final int None = 0;
	
	// / <summary>
	// / User(s) receive copies of the delegate's meeting-related messages.
	// / </summary>
	public static final int ReceiveCopiesOfMeetingMessages = 1;
	
	// / <summary>
	// / User(s) can view the delegate's private appointments or tasks.
	// / </summary>
	public static final int ViewPrivateItems = 2;
	
	static
	{
		register(new AccessFlagsEnum (
			ExchangeDelegateOptions.class,  Integer.class) );
	}
	
	private ExchangeDelegateOptions()
	{}
}
