/*
 * Registers two flag constants, 0x0 and 0x1, on a flagged enum, each named through StringDecoder.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class ItemFlags extends Enum$FlaggedEnum {
	ItemFlags(Class enumType, Class underlyingType) {
		super(enumType, underlyingType);
		addConstant(StringDecoder.decode(new byte[] {}), 0x0);

		addConstant(StringDecoder.decode(new byte[] {}),
				0x1);
	}

}
