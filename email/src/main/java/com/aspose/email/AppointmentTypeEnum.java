/*
 * Registers three named constants for a simple enum, with the consecutive long values 0, 1 and 2.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class AppointmentTypeEnum extends Enum.SimpleEnum {
	AppointmentTypeEnum(Class enumType, Class valueType) {
		super(enumType, valueType);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 0L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 1L);
		this.addConstant(XorStringDecoder.decode(new byte[] {}), 2L);
	}

}
