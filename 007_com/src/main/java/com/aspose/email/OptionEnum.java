/*
 * Enumeration that registers four constants, valued 0 to 3, under decoded names when it is
 * constructed; the given type and XML type go to the base class.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class OptionEnum extends Enum$SimpleEnum {
	OptionEnum(Class type, Class xmlType) {
		super(type, xmlType);

		addConstant(StringDecoder.decode(new byte[]{}), 0L);
		addConstant(StringDecoder.decode(new byte[]{}), 1L);
		addConstant(StringDecoder.decode(new byte[]{}), 2L);
		addConstant(StringDecoder.decode(new byte[]{}), 3L);
	}
}
