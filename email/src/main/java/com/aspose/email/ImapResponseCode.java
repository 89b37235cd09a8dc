/*
 * Registers ImapResponseCode as an enumeration with Integer as its underlying type, adding a
 * series of named constants with values from -1 upward. The class has no instances. Its single
 * static block builds a SimpleEnum describing the constants and hands it to the shared Enum
 * registry when the class is first initialized.
 */
package com.aspose.email;

final class ImapResponseCode extends com.aspose.email.system.Enum
{
	/**
	 * Private so that no instances exist; the class serves only as the key its constants are
	 * registered under.
	 */
	private ImapResponseCode()
	{
	}

	/**
	 * Registration happens during class initialization, so the constants are known to the registry
	 * only after this class has been loaded.
	 */
	static
	{
		// The anonymous SimpleEnum adds its constants in an instance initializer, so all of them
		// are in place before register receives it.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapResponseCode.class, Integer.class) {
			{
				// Values are given as long literals even though Integer is named as the underlying
				// type; -1 sits just below the run that starts at 0.
				addConstant(StringDecoder.decode(new byte[] {}), -1L);
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant("", 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L);
				addConstant(StringDecoder.decode(new byte[] {}), 4L);
				addConstant(StringDecoder.decode(new byte[] {}), 5L);
				addConstant(StringDecoder.decode(new byte[] {}), 6L);
				addConstant(StringDecoder.decode(new byte[] {}), 7L);
				addConstant(StringDecoder.decode(new byte[] {}), 8L);
				addConstant(StringDecoder.decode(new byte[] {}), 9L);
				addConstant(StringDecoder.decode(new byte[] {}), 10L);
				addConstant(StringDecoder.decode(new byte[] {}), 11L);
				addConstant(StringDecoder.decode(new byte[] {}), 12L);
				addConstant(StringDecoder.decode(new byte[] {}), 13L);
				addConstant(StringDecoder.decode(new byte[] {}), 14L);
				addConstant(StringDecoder.decode(new byte[] {}), 15L);
				addConstant(StringDecoder.decode(new byte[] {}), 16L);
				addConstant(StringDecoder.decode(new byte[] {}), 17L);
				addConstant(StringDecoder.decode(new byte[] {}), 18L);
				addConstant(StringDecoder.decode(new byte[] {}), 19L);
				addConstant(StringDecoder.decode(new byte[] {}), 20L);
				addConstant(StringDecoder.decode(new byte[] {}), 21L);
				addConstant(StringDecoder.decode(new byte[] {}), 22L);
				addConstant(StringDecoder.decode(new byte[] {}), 23L);
				addConstant(StringDecoder.decode(new byte[] {}), 24L);
				addConstant(StringDecoder.decode(new byte[] {}), 25L);
				addConstant(StringDecoder.decode(new byte[] {}), 26L);
				addConstant(StringDecoder.decode(new byte[] {}), 27L);
				addConstant(StringDecoder.decode(new byte[] {}), 28L);
				addConstant(StringDecoder.decode(new byte[] {}), 29L);
				addConstant(StringDecoder.decode(new byte[] {}), 30L);
				addConstant(StringDecoder.decode(new byte[] {}), 31L);
				addConstant("", 32L);
				addConstant(StringDecoder.decode(new byte[] {}), 33L);
				addConstant(StringDecoder.decode(new byte[] {}), 34L);
				addConstant(StringDecoder.decode(new byte[] {}), 35L);
				addConstant(StringDecoder.decode(new byte[] {}), 36L);
				addConstant(StringDecoder.decode(new byte[] {}), 37L);
				addConstant(StringDecoder.decode(new byte[] {}), 38L);
				addConstant(StringDecoder.decode(new byte[] {}), 39L);
				addConstant(StringDecoder.decode(new byte[] {}), 40L);
				addConstant(StringDecoder.decode(new byte[] {}), 41L);
				addConstant(StringDecoder.decode(new byte[] {}), 42L);
				addConstant(StringDecoder.decode(new byte[] {}), 43L);
				addConstant(StringDecoder.decode(new byte[] {}), 44L);
				addConstant(StringDecoder.decode(new byte[] {}), 45L);
				addConstant(StringDecoder.decode(new byte[] {}), 46L);
				addConstant(StringDecoder.decode(new byte[] {}), 47L);
				addConstant(StringDecoder.decode(new byte[] {}), 48L);
				addConstant(StringDecoder.decode(new byte[] {}), 49L);
				addConstant(StringDecoder.decode(new byte[] {}), 49L);
			}
		});
	}

}
