/*
 * Registers a fixed set of named integer constants with the shared Enum registry once, when the
 * class is first initialized.
 */
package com.aspose.email;

final class ImapStatusCode2 extends com.aspose.email.system.Enum
{
	/**
	 * The private constructor means the type is only a holder for its registered constants.
	 */
	private ImapStatusCode2() {}
    static
    {
        // The anonymous SimpleEnum subclass adds its constants in an instance initializer, so they
        // all exist before register receives it; Integer.class is the declared underlying type.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapStatusCode2.class, Integer.class) {
        	{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 7L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 9L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 10L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 11L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 12L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 13L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 14L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 15L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 16L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 17L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 18L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 19L);
				// Values run 0 through 19 in sequence, then jump to 31, so 20 to 30 have no name
				// here.
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 31L);
        	}
        });
    }
}
