/*
 * Registers four named constants, valued 0 through 3, for the enum class and underlying type
 * supplied by the caller.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class MapiFlagEnum extends Enum.SimpleEnum {
	MapiFlagEnum(Class enumClass, Class underlyingType) {
		super(enumClass, underlyingType);
		addConstant(StringDecoder.decode(new byte[] {}), 0);
		addConstant(StringDecoder.decode(new byte[] {}), 1);
		addConstant(StringDecoder.decode(new byte[] {}), 2);
		addConstant(StringDecoder.decode(new byte[] {}), 3);
	}
}
