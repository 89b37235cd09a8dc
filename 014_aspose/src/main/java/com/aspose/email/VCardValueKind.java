/*
 * Enumeration type with five integer constants, 0 through 4, registered with the shared enum
 * registry when the class loads; the private constructor prevents instances.
 */
package com.aspose.email;

final class VCardValueKind extends com.aspose.email.system.Enum {

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardValueKind.class, Integer.class) {

			{
				 addConstant(StringDecoder.decodeString(new byte[] {}), 0L); 
				 addConstant(StringDecoder.decodeString(new byte[] {}), 1L); 
				 addConstant(StringDecoder.decodeString(new byte[] {}), 2L); 
				 addConstant(StringDecoder.decodeString(new byte[] {}), 3L); 
				 addConstant(StringDecoder.decodeString(new byte[] {}), 4L); 
			}
		});
	}

	private VCardValueKind() {}

}
