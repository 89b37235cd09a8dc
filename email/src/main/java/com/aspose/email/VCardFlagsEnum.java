/*
 * Defines a flag enum through the Enum.FlaggedEnum base. Apart from the zero constant, each name
 * gets its own power of two from 1 to 8192, so values combine by bitwise OR. For example, the
 * names for 2 and 8 together give 10, and 0 means no flag is set.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class VCardFlagsEnum extends Enum.FlaggedEnum {
	VCardFlagsEnum(Class enumType, Class valueType) {
		super(enumType, valueType);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 0L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 1L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 2L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 4L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 8L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 16L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 32L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 64L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 128L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 256L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 512L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 1024L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 2048L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 4096L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 8192L);
	}

}
