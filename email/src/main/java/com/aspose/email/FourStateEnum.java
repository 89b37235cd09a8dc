/*
 * Registers four named constants with the values 0 to 3 on the enum class passed in, using the
 * given underlying type.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class FourStateEnum extends Enum.SimpleEnum {
	FourStateEnum(Class enumClass, Class underlyingType) {
		super(enumClass, underlyingType);
		addConstant(StringDecoder.decode(new byte[] {}), 0);
		addConstant(StringDecoder.decode(new byte[] {}), 1);
		addConstant(StringDecoder.decode(new byte[] {}), 2);
		addConstant(StringDecoder.decode(new byte[] {}), 3);
	}
}
