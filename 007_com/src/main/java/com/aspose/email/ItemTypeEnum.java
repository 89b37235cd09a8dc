/*
 * Registers eight named values for a simple enumeration. The values run 0 to 4 and 10 to 12, with
 * 4 added before 3; 5 through 9 are not registered.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ItemTypeEnum extends Enum$SimpleEnum
{
	ItemTypeEnum(Class type, Class underlying)
	{
		super(type, underlying);

		addConstant((beg.a(new byte[]{})), 0L);
		addConstant((beg.a(new byte[]{})), 1L);
		addConstant((beg.a(new byte[]{})), 2L);
		addConstant((beg.a(new byte[]{})), 4L);
		addConstant((beg.a(new byte[]{})), 3L);
		addConstant((beg.a(new byte[]{})), 10L);
		addConstant((beg.a(new byte[]{})), 11L);
		addConstant((beg.a(new byte[]{})), 12L);
	}
}
