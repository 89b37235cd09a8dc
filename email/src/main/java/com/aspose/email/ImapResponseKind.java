/*
 * Simple enum type that registers five named constants with the values 0 through 4, in that order.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ImapResponseKind extends Enum$SimpleEnum
{
	ImapResponseKind(Class cls, Class cls2)
	{
		super(cls, cls2);
		addConstant(beg.a(new byte[]{}), 0L);
		addConstant(beg.a(new byte[]{}), 1L);
		addConstant(beg.a(new byte[]{}), 2L);
		addConstant(beg.a(new byte[]{}), 3L);
		addConstant(beg.a(new byte[]{}), 4L);
	}
}
