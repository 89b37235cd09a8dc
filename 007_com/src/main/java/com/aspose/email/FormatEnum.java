/*
 * Registers three named constants with values 0, 1 and 2, in call order, on the simple-enum base
 * when constructed.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class FormatEnum extends Enum$SimpleEnum {
	FormatEnum(Class enumType, Class enumBaseType) {
		super(enumType, enumBaseType);
		addConstant(StringDecoder.decode(new byte[]{}), 0L);
		addConstant(StringDecoder.decode(new byte[]{}), 1L);
		addConstant(StringDecoder.decode(new byte[]{}), 2L);
	}
}
