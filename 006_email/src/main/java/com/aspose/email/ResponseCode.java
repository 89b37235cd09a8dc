/*
 * Defines a simple enum of three constants with values 12, 11 and 19, added in that order and each
 * named through StringDecoder.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ResponseCode extends Enum$SimpleEnum {
	ResponseCode(Class enumType, Class underlyingType) {
		super(enumType, underlyingType);
		addConstant(StringDecoder.decode(new byte[] {}),
				12);
		addConstant(StringDecoder.decode(new byte[] {}), 11);
		addConstant(StringDecoder.decode(new byte[] {}), 19);
	}

}
