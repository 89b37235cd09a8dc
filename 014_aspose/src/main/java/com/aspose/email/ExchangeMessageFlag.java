package com.aspose.email;

/*
 Represent a mail message flags in Microsoft Exchange.
*/
public final class ExchangeMessageFlag extends com.aspose.email.system.Enum {
	/*
	 Flag indicates if message has been read by the user.
	*/
	public static final int IsRead = 1;

	/*
	 Flag indicates if message has attachments.
	*/
	public static final int HasAttachment = 2;

	/*
	 Flag indicates if message has been submitted for delivery.
	*/
	public static final int IsSubmitted = 4;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ExchangeMessageFlag.class, Integer.class) {
			{
				addConstant(zbpi.a(new byte[]{}), 1L);
				addConstant(zbpi.a(new byte[]{}), 2L);
				addConstant(zbpi.a(new byte[]{}), 4L);
			}
		});
	}

	private ExchangeMessageFlag() {

	}
}
