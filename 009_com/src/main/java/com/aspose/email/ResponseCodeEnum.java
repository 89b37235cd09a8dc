/*
 * When the class loads, its static initializer passes j.register a j.e that names ResponseCodeEnum
 * with Integer values and four constants, 0 to 3; the private constructor stops instantiation.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.j;

final class ResponseCodeEnum extends j {

	static {
		j.register(new j.e(ResponseCodeEnum.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
			}
		});
	}

	private ResponseCodeEnum() {
	}
}
