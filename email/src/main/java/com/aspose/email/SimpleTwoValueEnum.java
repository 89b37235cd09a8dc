/*
 * Registers two plain enum values, 0 and 1, after passing type and clazz to SimpleEnum.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class SimpleTwoValueEnum extends Enum.SimpleEnum {
	SimpleTwoValueEnum(Class type, Class clazz) {
		super(type, clazz);
		this.addConstant(beg.a(new byte[]{}), (long) 0);
		this.addConstant(beg.a(new byte[]{}), (long) 1);
	}
}
