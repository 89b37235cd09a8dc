/*
 * Registers an integer-backed enumeration with three named constants, numbered 0 to 2, through the
 * Enum registry.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.system.Enum;

final class AssociationType extends Enum {

	private AssociationType() {
	}

	static {
		Enum.register(new Enum.SimpleEnum(AssociationType.class, Integer.class) {
			{
				addConstant("Unspecified", 0L);
				addConstant("Associated", 1L);
				addConstant("Unassociated", 2L);
			}
		});
	}
}
