/*
 * Registers thirty named constants with consecutive values 0 through 29 with the Enum base class
 * when the class loads. The values are stored as Integer, and the private constructor prevents
 * instances, so the type serves only through the registered constants.
 */
package com.aspose.email;

final class SymbolType extends com.aspose.email.system.Enum
{
	static
	{
		// The constants are added in the instance initializer of an anonymous SimpleEnum subclass.
		// That initializer runs once, when the static block creates and registers the subclass.
		register(new SimpleEnum(SymbolType.class, Integer.class)
		{
			{
				addConstant(ByteStringHelper.decode(new byte[] {}), 0L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 1L);
				addConstant("", 2L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 3L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 4L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 5L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 6L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 7L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 8L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 9L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 10L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 11L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 12L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 13L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 14L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 15L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 16L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 17L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 18L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 19L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 20L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 21L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 22L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 23L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 24L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 25L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 26L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 27L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 28L);
				addConstant(ByteStringHelper.decode(new byte[] {}), 29L);
			}
		});
	}

	/**
	 * Private so that no instances exist beyond the registered constants.
	 */
	private SymbolType()
	{
	}
}
