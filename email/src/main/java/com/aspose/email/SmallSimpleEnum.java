/*
 * Registers four consecutive simple enum values, 0 through 3, each paired with its own name.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SmallSimpleEnum extends Enum$SimpleEnum
{
	SmallSimpleEnum(Class type, Class underlying)
	{
		super(type, underlying);

		addConstant((beg.a(new byte[]{})), 0L);
		addConstant((beg.a(new byte[]{})), 1L);
		addConstant((beg.a(new byte[]{})), 2L);
		addConstant((beg.a(new byte[]{})), 3L);
	}
}
