/*
 * Defines a simple enum of three constants with values 1, 2 and 4, each named through
 * StringDecoder.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class TransferEncodingKind extends Enum$SimpleEnum {
	TransferEncodingKind(Class enumType, Class underlyingType) {
		super(enumType, underlyingType);
		addConstant(StringDecoder.decode(new byte[] {}), 1);
		addConstant(StringDecoder.decode(new byte[] {}), 2);
		addConstant(StringDecoder.decode(new byte[] {}), 4);
	}

}
