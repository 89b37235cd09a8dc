/*
 * Registers six named constants with the values 3, 2, 0, 268435456 (2 to the 28th), 1 and -1, in
 * that order.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class SignedCodeEnum extends Enum.SimpleEnum {
	SignedCodeEnum(Class enumClass, Class underlyingType) {
		super(enumClass, underlyingType);
		addConstant(StringDecoder.decode(new byte[] {}), 3);
		addConstant(StringDecoder.decode(new byte[] {}), 2);
		addConstant(StringDecoder.decode(new byte[] {}), 0);
		addConstant(StringDecoder.decode(new byte[] {}), 268435456);
		addConstant(StringDecoder.decode(new byte[] {}), 1);
		addConstant(StringDecoder.decode(new byte[] {}), -1);
	}
}
