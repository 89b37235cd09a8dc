package com.aspose.email;

/**
 * Specifies the delivery methods for sending email messages.
 *
 */
public final class SmtpDeliveryMethod extends com.aspose.email.system.Enum
{
	private SmtpDeliveryMethod()
	{
	}

	static
	{
		register(new ProtocolStateEnum(SmtpDeliveryMethod.class, Integer.class));
	}

	/**
	 * Email is sent through the network to an SMTP server.
	 */
	public static final int Network = 0; 

	/**
	 * Email is copied to the specified pickup directory.
	 */
	public static final int SpecifiedPickupDirectory = 1; 

	/**
	 * Email is copied to the IIS pickup directory.
	 */
	public static final int PickupDirectoryFromIis = 2; 

}
