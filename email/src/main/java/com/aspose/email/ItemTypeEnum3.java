/*
 * Registers five named constants with values 0 through 4, in call order, on the simple-enum base;
 * each name comes from StringDecoder.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ItemTypeEnum3 extends Enum$SimpleEnum {
	ItemTypeEnum3(Class enumType, Class enumBaseType) {
		super(enumType, enumBaseType);
		addConstant(StringDecoder.decode(new byte[]{}), 0L);
		addConstant(StringDecoder.decode(new byte[]{}), 1L);
		addConstant(StringDecoder.decode(new byte[]{}), 2L);
		addConstant(StringDecoder.decode(new byte[]{}), 3L);
		addConstant(StringDecoder.decode(new byte[]{}), 4L);
	}
}
