/*
 * Declares a flags enum with four named constants: zero and the single bits 1, 2 and 4, which
 * combine without overlap.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class FlagValues extends Enum.FlaggedEnum {
	FlagValues(Class enumClass, Class itemClass) {
		super(enumClass, itemClass);
		this.addConstant(StringDecoder.decode(new byte[] {}), 0L);

		this.addConstant(StringDecoder.decode(new byte[] {}), 1L);

		this.addConstant(StringDecoder.decode(new byte[] {}), 2L);

		this.addConstant(StringDecoder.decode(new byte[] {}), 4L);
	}
}
