/*
 * Registers three consecutive plain enum values, 0 through 2, after passing type and clazz to
 * SimpleEnum.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class VCardSpecVersion extends Enum.SimpleEnum {
	VCardSpecVersion(Class type, Class clazz) {
		super(type, clazz);
		this.addConstant(beg.a(new byte[]{}), (long)0);
		this.addConstant(beg.a(new byte[]{}), (long)1);
		this.addConstant(beg.a(new byte[]{}), (long)2);
	}
}
