/*
 * Registers fifteen constants for a flagged enum: 0 and the single bits 1 through 8192, each
 * non-zero value one power of two. Because no two non-zero values share a bit, any set of flags
 * adds up to one number without ambiguity, and 0 stands for none set.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class VCardFlagsEnum extends Enum.FlaggedEnum {
	VCardFlagsEnum(Class type, Class clazz) {
		super(type, clazz);
		this.addConstant(beg.a(new byte[]{}), (long)0);
		this.addConstant(beg.a(new byte[]{}), (long)1);
		this.addConstant(beg.a(new byte[]{}), (long)2);
		this.addConstant(beg.a(new byte[]{}), (long)4);
		this.addConstant(beg.a(new byte[]{}), (long)8);
		this.addConstant(beg.a(new byte[]{}), (long)16);
		this.addConstant(beg.a(new byte[]{}), (long)32);
		this.addConstant(beg.a(new byte[]{}), (long)64);
		this.addConstant(beg.a(new byte[]{}), (long)128);
		this.addConstant(beg.a(new byte[]{}), (long)256);
		this.addConstant(beg.a(new byte[]{}), (long)512);
		this.addConstant(beg.a(new byte[]{}), (long)1024);
		this.addConstant(beg.a(new byte[]{}), (long)2048);
		this.addConstant(beg.a(new byte[]{}), (long)4096);
		this.addConstant(beg.a(new byte[]{}), (long)8192);
	}
}
