/*
 * Registers the enum constants 0 and 1, so that a mode value can be turned into a name, as
 * DistributionListMessageBuilder does.
 */
package com.aspose.email;

final class ConversionMode extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ConversionMode.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);

				addConstant(StringDecoder.decode(new byte[] {}), 1L);
			}
		});
	}

	private ConversionMode()
	{
	}
}
