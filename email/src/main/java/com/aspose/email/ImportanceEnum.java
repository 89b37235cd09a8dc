/*
 * Registers three named constants with the values 0, 1 and 2 on the simple enum base, in the order
 * added.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ImportanceEnum extends Enum$SimpleEnum {
	/**
	 * 初始化 ImportanceEnum 类的新实例。
	 */

	ImportanceEnum(Class refClass, Class tClass) {
		super(refClass, tClass);
		addConstant(StringDecoder.decode(new byte[] {}), 0L);
		addConstant(StringDecoder.decode(new byte[] {}), 1L);

		addConstant(StringDecoder.decode(new byte[] {}), 2L);
	}
}
