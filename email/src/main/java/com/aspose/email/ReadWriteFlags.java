/*
 * Flagged enum with three single-bit constants, 1, 2 and 4, which can be OR-combined; no constant
 * has the value 0.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class ReadWriteFlags extends Enum$FlaggedEnum {
	ReadWriteFlags(Class enumType, Class underlyingType) {
		super(enumType, underlyingType);
		addConstant(XorStringDecoder.decode(
				new byte[] {}), 1L);
		addConstant(XorStringDecoder.decode(
				new byte[] {}), 2L);
		addConstant(XorStringDecoder.decode(
				new byte[] {}), 4L);
	}
}
