/*
 * Registers fifteen named constants with a flagged enum base. The values are 0 plus single bits
 * from 1 through 1024, then 4096, 8192 and 32768, which skips 2048 and 16384. Because each nonzero
 * value is one bit, constants combine with bitwise OR without overlapping, and 0 stands for no
 * bits.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class FlagConstants extends Enum$FlaggedEnum {
	FlagConstants(Class enumType, Class underlyingType) {
		super(enumType, underlyingType);
		addConstant(XorStringDecoder.decode(new byte[] {}), 0L);
		addConstant(XorStringDecoder.decode(new byte[] {}), 1L);
		addConstant(XorStringDecoder.decode(new byte[] {}), 2L);
		addConstant(XorStringDecoder.decode(new byte[] {}), 4L);
		addConstant(XorStringDecoder.decode(new byte[] {}), 8L);
		addConstant(XorStringDecoder.decode(new byte[] {}), 16L);
		addConstant(XorStringDecoder.decode(new byte[] {}), 32L);
		addConstant(XorStringDecoder.decode(new byte[] {}), 64L);
		addConstant(XorStringDecoder.decode(new byte[] {}), 128L);
		addConstant(XorStringDecoder.decode(new byte[] {}), 256L);
		addConstant(XorStringDecoder.decode(new byte[] {}), 512L);
		addConstant(XorStringDecoder.decode(new byte[] {}), 1024L);
		addConstant(XorStringDecoder.decode(new byte[] {}), 4096L);
		addConstant(XorStringDecoder.decode(new byte[] {}), 8192L);
		addConstant(XorStringDecoder.decode(new byte[] {}), 32768L);
	}
}
