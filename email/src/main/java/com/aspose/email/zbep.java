/*
 * Enum type with no members of its own; loading it registers zbeq's constants.
 */
package com.aspose.email;

final class zbep extends com.aspose.email.system.Enum {
	private zbep() {
	}

	static {
		com.aspose.email.system.Enum.register(new zbeq(zbep.class, Integer.class));
	}
}
