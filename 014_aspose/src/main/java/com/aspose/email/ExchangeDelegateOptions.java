package com.aspose.email;

/*
 Represents potential options of the delegate.
*/
public final class ExchangeDelegateOptions extends com.aspose.email.system.Enum {
	/*
	 No options specified.
	*/
	public static final int None = 0;

	/*
	 Delegate will receive copies of meeting related messages.
	*/
	public static final int ReceiveCopiesOfMeetingMessages = 1 << 0;

	/*
	 Delegate will be able to view private items.
	*/
	public static final int ViewPrivateItems = 1 << 1;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ExchangeDelegateOptions.class, Integer.class) {
			{
				addConstant(zbpi.a(new byte[]{}), 0L);
				addConstant(zbpi.a(new byte[]{}), 1L);
				addConstant(zbpi.a(new byte[]{}), 2L);
			}
		});
	}

	private ExchangeDelegateOptions() {

	}
}
