/*
 * Defines the named constants of a flag enumeration on top of the library's simple enum support.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

/**
 * Registers the named bit values of the enum.
 */
final class ImapFlagEnum2 extends Enum$SimpleEnum {
	ImapFlagEnum2(Class typeEnum, Class instantianClass) {
		super(typeEnum, instantianClass);

		// Apart from 0, each value is a single distinct bit, so combined values stay unambiguous.
		addConstant(StringDecoder.decode(new byte[] {}), 0);
		addConstant(StringDecoder.decode(new byte[] {}), 1);
		addConstant(StringDecoder.decode(new byte[] {}), 2);
		addConstant(StringDecoder.decode(new byte[] {}), 4);
		addConstant(StringDecoder.decode(new byte[] {}), 256);
	}
}
