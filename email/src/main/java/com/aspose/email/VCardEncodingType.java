/*
 * Registers eight consecutive plain enum values, 0 through 7, after passing type and clazz to
 * SimpleEnum; each value stands alone rather than as a bit to combine.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class VCardEncodingType extends Enum.SimpleEnum {
	VCardEncodingType(Class type, Class clazz) {
		super(type, clazz);
		this.addConstant(beg.a(new byte[]{}), (long) 0);
		this.addConstant(beg.a(new byte[]{}), (long) 1);
		this.addConstant(beg.a(new byte[]{}), (long)2);
		this.addConstant(beg.a(new byte[]{}), (long)3);
		this.addConstant(beg.a(new byte[]{}), (long)4);
		this.addConstant(beg.a(new byte[]{}), (long)5);
		this.addConstant(beg.a(new byte[]{}), (long)6);
		this.addConstant(beg.a(new byte[]{}), (long)7);
	}
}
