/*
 * Registers ten named constants on the simple enum base, with values given as literal numbers from
 * 0 up to 1073741824 and not added in sorted order.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class PermissionEnum extends Enum$SimpleEnum {
	/**
	 * 初始化 PermissionEnum 类的新实例。
	 */
	PermissionEnum(Class refClass, Class tClass) {
		super(refClass, tClass);

		addConstant(StringDecoder.decode(new byte[] {}), 0L);

		addConstant(StringDecoder.decode(new byte[] {}),
				983L);

		addConstant(StringDecoder.decode(new byte[] {}),
				215L);

		addConstant(StringDecoder.decode(new byte[] {}),
				87L);

		addConstant(StringDecoder.decode(new byte[] {}),
				175L);

		addConstant(StringDecoder.decode(new byte[] {}),
				47L);

		addConstant(StringDecoder.decode(new byte[] {}),
				15L);

		addConstant(StringDecoder.decode(new byte[] {}), 3L);

		addConstant(StringDecoder.decode(new byte[] {}), 5L);

		// 2^30, the largest value here, written as a long literal like the others.
		addConstant(StringDecoder.decode(new byte[] {}),
				1073741824L);
	}
}
