/*
 * Registers sixteen named constants for a simple enum, valued 0 through 15 with no gaps. Each
 * value therefore matches the constant's position in the order added, and a new constant needs its
 * number given explicitly.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class VCardPropertyEnum extends Enum.SimpleEnum {
	VCardPropertyEnum(Class enumType, Class valueType) {
		super(enumType, valueType);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 0L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 1L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 2L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 3L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 4L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 5L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 6L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 7L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 8L);
		this.addConstant("", 9L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 10L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 11L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 12L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 13L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 14L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 15L);
	}

}
