/*
 * Registers three named constants with the values 0, 1 and 2 on the flagged enum base, in the
 * order added.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

final class AccessFlagsEnum extends Enum$FlaggedEnum {
	/**
	 * 初始化 AccessFlagsEnum 类的新实例。
	 */

	AccessFlagsEnum(Class refClass, Class tClass) {
		super(refClass, tClass);
		addConstant(
				StringDecoder.decode(
						new byte[] {}),
				((long) 0));
		addConstant(StringDecoder.decode(new byte[] {}),
				((long) 1));

		addConstant(StringDecoder.decode(new byte[] {}), ((long) 2));
	}
}
