package com.aspose.email;

public final class SmtpDeliveryMethod extends com.aspose.email.system.Enum
{
	private SmtpDeliveryMethod()
	{
	}

	static
	{
		register(
				new com.aspose.email.system.Enum.SimpleEnum(SmtpDeliveryMethod.class, Integer.class)
				{
					{
						/**
						 * <p>Represents 'network' delivery method constant where the message is sent over the network</p>
						 */
						addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(SmtpDeliveryMethod.Network));

						/**
						 * <p>Represents "specifiedPickupDirectory" delivery method constant where the value "pickupDirectoryLocation" specifies the folder from which to read the message.</p>
						 */
						addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(SmtpDeliveryMethod.SpecifiedPickupDirectory));

						/**
						 * <p>Represents "PickupDirectoryFromIis" delivery method constant where the SMTP service pick up the valid message in the Internet Information Services (IIS) pick-up directory.</p>
						 */
						addConstant(StringDecoder.decode(new byte[]{}), Long.valueOf(SmtpDeliveryMethod.PickupDirectoryFromIis));
					}
				});
	}

	public static final int Network = 0;
	public static final int SpecifiedPickupDirectory = 1;
	public static final int PickupDirectoryFromIis = 2;
}
