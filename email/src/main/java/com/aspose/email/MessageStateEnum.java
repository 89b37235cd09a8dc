/*
 * Registers six named states with the values -1 through 4 on the simple enum base; -1 is the only
 * negative value.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class MessageStateEnum extends Enum$SimpleEnum {
	/**
	 * 初始化 MessageStateEnum 类的新实例。
	 */

	MessageStateEnum(Class refClass, Class tClass) {
		super(refClass, tClass);
		addConstant(StringDecoder.decode(new byte[] {}), -1L);

		addConstant(StringDecoder.decode(new byte[] {}), 0L);

		addConstant(StringDecoder.decode(new byte[] {}), 1L);

		addConstant(StringDecoder.decode(new byte[] {}), 2L);

		addConstant(StringDecoder.decode(new byte[] {}), 3L);

		addConstant(StringDecoder.decode(new byte[] {}), 4L);
	}
}
