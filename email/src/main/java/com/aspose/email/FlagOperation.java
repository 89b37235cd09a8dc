/*
 * Registers three named integer constants, 0, 1 and 2, with the shared Enum registry in a static
 * block. The private constructor prevents instances.
 */
package com.aspose.email;

final class FlagOperation extends com.aspose.email.system.Enum {
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FlagOperation.class, Integer.class) {
			{
				addConstant(com.aspose.email.ResourceStringReader.decodeString(new byte[] {}), 0L);
				addConstant(com.aspose.email.ResourceStringReader.decodeString(new byte[] {}), 1L);
				addConstant(com.aspose.email.ResourceStringReader.decodeString(new byte[] {}), 2L);
			}
		});
	}

	private FlagOperation() {
	}

}
