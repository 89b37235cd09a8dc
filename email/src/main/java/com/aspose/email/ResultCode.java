/*
 * Describes a simple enumeration with four named constants whose values are -1, 0, 1 and 2. The
 * constructor registers them with the base enumeration type.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ResultCode extends Enum$SimpleEnum {

	/**
	 * ResultCode constructor.
	 */
	ResultCode(Class enumType,Class baseType) {
		super(enumType, baseType);
		// Each constant's name comes from StringDecoder, and its value is the long passed beside
		// it.
		addConstant(StringDecoder.decode(new byte[] {}) , -1L);
		addConstant(StringDecoder.decode(new byte[] {}) , 0l);
		addConstant(StringDecoder.decode(new byte[] {}) , 1l);
		addConstant(StringDecoder.decode(new byte[] {}) , 2l);
	}
}
