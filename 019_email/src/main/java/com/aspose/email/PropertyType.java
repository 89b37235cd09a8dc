/*
 * An enum-style class that is never instantiated. Its static block registers twenty-one named
 * integer constants with the shared Enum registry, valued 0x00 through 0x13 and then 0x1F.
 */
package com.aspose.email;

final class PropertyType extends com.aspose.email.system.Enum
{
	static
	{
		register(new SimpleEnum(PropertyType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0x00L);
				addConstant(StringDecoder.decode(new byte[] {}), 0x01L);
				addConstant(StringDecoder.decode(new byte[] {}), 0x02L);
				addConstant(StringDecoder.decode(new byte[] {}), 0x03L);
				addConstant(StringDecoder.decode(new byte[] {}), 0x04L);
				addConstant(StringDecoder.decode(new byte[] {}), 0x05L);
				addConstant(StringDecoder.decode(new byte[] {}), 0x06L);
				addConstant(StringDecoder.decode(new byte[] {}), 0x07L);
				addConstant(StringDecoder.decode(new byte[] {}), 0x08L);
				addConstant(StringDecoder.decode(new byte[] {}), 0x09L);
				addConstant(StringDecoder.decode(new byte[] {}), 0x0AL);
				addConstant(StringDecoder.decode(new byte[] {}), 0x0BL);
				addConstant(StringDecoder.decode(new byte[] {}), 0x0CL);
				addConstant(StringDecoder.decode(new byte[] {}), 0x0DL);
				addConstant(StringDecoder.decode(new byte[] {}), 0x0EL);
				addConstant(StringDecoder.decode(new byte[] {}), 0x0FL);
				addConstant(StringDecoder.decode(new byte[] {}), 0x10L);
				addConstant(StringDecoder.decode(new byte[] {}), 0x11L);
				addConstant(StringDecoder.decode(new byte[] {}), 0x12L);
				addConstant(StringDecoder.decode(new byte[] {}), 0x13L);
				// The sequence jumps from 0x13 to 0x1F, so the values 0x14 through 0x1E are not
				// registered.
				addConstant(StringDecoder.decode(new byte[] {}), 0x1FL);
			}
		});
	}

	/**
	 * The private constructor prevents instances; the constants exist only in the registry.
	 */
	private PropertyType()
	{

	}
	
}
