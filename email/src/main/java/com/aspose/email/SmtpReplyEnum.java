/*
 * Registers five constants with decoded names and the consecutive values -1 through 3, in
 * ascending order, as a simple enumeration rather than a flag set.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SmtpReplyEnum extends Enum$SimpleEnum {
	SmtpReplyEnum(final Class enumType, final Class valueType) {
		super(enumType, valueType);
		this.addConstant(StringDecoder.decode(new byte[]{}), -1L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
		this.addConstant(StringDecoder.decode(new byte[]{}), 3L);
	}
}
