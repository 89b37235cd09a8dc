/*
 * Registers two enum constants with values 0 and 1, which DistributionListMessageBuilder uses to
 * print its state.
 */
package com.aspose.email;

final class ItemKind extends com.aspose.email.system.Enum {
	private ItemKind() {
	}

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ItemKind.class, Integer.class) {
			{
				addConstant(zbpi.a(new byte[]{}), 0L);
				addConstant(zbpi.a(new byte[]{}), 1L);
			}
		});
	}
}
