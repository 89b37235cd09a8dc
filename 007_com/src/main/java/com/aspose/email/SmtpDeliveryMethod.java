package com.aspose.email;

/**
 * Constants for supported SMTP Delivery Methods.
 * Network tells the SmtpClient to send your email over the network to a mail server. 
 * The pickup directory methods make the SmtpClient write your email to a directory instead.
 */
public final class SmtpDeliveryMethod extends com.aspose.email.system.Enum
{
	public static final int Network = 0;
	public static final int SpecifiedPickupDirectory = 1;
	public static final int PickupDirectoryFromIis = 2;

	private SmtpDeliveryMethod()
	{}

	static
	{
		register(new SmtpDeliveryMethodType(SmtpDeliveryMethod.class, Integer.class));
	}
}
