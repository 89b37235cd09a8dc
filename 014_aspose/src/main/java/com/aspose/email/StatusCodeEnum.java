/*
 * Registers an Integer-backed enum with eight constants whose values run 0 through 7 and whose
 * names come from zbpi.a; the private constructor leaves the registration as the only use of the
 * class.
 */
package com.aspose.email;

final class StatusCodeEnum extends com.aspose.email.system.Enum {
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(StatusCodeEnum.class, Integer.class) {
			{
				addConstant(zbpi.a(new byte[]{}), 0L);
				addConstant(zbpi.a(new byte[]{}), 1L);
				addConstant(zbpi.a(new byte[]{}), 2L);
				addConstant(zbpi.a(new byte[]{}), 3L);
				addConstant(zbpi.a(new byte[]{}), 4L);
				addConstant(zbpi.a(new byte[]{}), 5L);
				addConstant(zbpi.a(new byte[]{}), 6L);
				addConstant(zbpi.a(new byte[]{}), 7L);
			}
		});
	}private StatusCodeEnum() {
	}
}
