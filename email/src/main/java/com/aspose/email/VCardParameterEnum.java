/*
 * Registers eight named constants for a simple enum, valued 0 through 7 in the order added. Each
 * value is passed explicitly to addConstant, so a new constant needs its number given as well.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class VCardParameterEnum extends Enum.SimpleEnum {
	VCardParameterEnum(Class enumType, Class valueType) {
		super(enumType, valueType);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 0L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 1L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 2L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 3L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 4L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 5L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 6L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 7L);
	}

}
