/*
 * Registers an enum type with an Integer underlying type and five named constants valued 0 through
 * 4; the private constructor prevents instances.
 */
package com.aspose.email;

final class ObjectType extends com.aspose.email.system.Enum {
	private ObjectType()

    {
    }

	static {
		register(new SimpleEnum(ObjectType.class, Integer.class) {
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
			}
		});
	}

}
