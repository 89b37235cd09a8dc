package com.aspose.email;

/**
 * The delivery method used to send a <code>MailMessage</code> by using
 * <code>SmtpClient</code>.
 **/
public final class SmtpDeliveryMethod extends com.aspose.email.system.Enum
{
	/**
	 * Send email using the network
	 **/
	public static final int Network = 0x0;
	/**
	 * Write messages to a specified pickup directory.
	 **/
	public static final int SpecifiedPickupDirectory = 0x1;
	/**
	 * Write messages to the IIS pickup directory.
	 **/
	public static final int PickupDirectoryFromIis = 0x2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SmtpDeliveryMethod.class, Integer.class)
		{
			{
				addConstant(ResourceStringReader.decodeString(new byte[]{}), Network);
				addConstant(ResourceStringReader.decodeString(new byte[]{}),
						SpecifiedPickupDirectory);
				addConstant(ResourceStringReader.decodeString(new byte[]{}),
						PickupDirectoryFromIis);
			}
		});
	}

	/**
	 * Direct constructor is not allowed
	 **/
	private SmtpDeliveryMethod()
	{
	}
}
