/*
 * Registers sixteen consecutive values, 0 through 15, for a plain enum, handing type and clazz to
 * SimpleEnum before any constant is added. Unlike the flag enums, these numbers are single choices
 * rather than bits to combine, so a stored value is one of them, not a sum.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class VCardValueKind extends Enum.SimpleEnum {
	VCardValueKind(Class type, Class clazz) {
		super(type, clazz);
		this.addConstant(beg.a(new byte[]{}), (long) 0);
		this.addConstant(beg.a(new byte[]{}), (long) 1);
		this.addConstant(beg.a(new byte[]{}), (long) 2);
		this.addConstant(beg.a(new byte[]{}), (long) 3);
		this.addConstant(beg.a(new byte[]{}), (long) 4);
		this.addConstant(beg.a(new byte[]{}), (long) 5);
		this.addConstant(beg.a(new byte[]{}), (long) 6);
		this.addConstant(beg.a(new byte[]{}), (long) 7);
		this.addConstant(beg.a(new byte[]{}), (long) 8);
		this.addConstant("", (long) 9);
		this.addConstant(beg.a(new byte[]{}), (long) 10);
		this.addConstant(beg.a(new byte[]{}), (long) 11);
		this.addConstant(beg.a(new byte[]{}), (long) 12);
		this.addConstant(beg.a(new byte[]{}), (long) 13);
		this.addConstant(beg.a(new byte[]{}), (long) 14);
		this.addConstant(beg.a(new byte[]{}), (long) 15);
	}
}
