/*
 * Registers twenty-one simple enum values, each pairing a name with a number, for the base enum
 * type. The numbers run 0 through 12, then 14 through 20, then 23, so 13, 21 and 22 are never
 * registered. Registration follows ascending numeric order throughout.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class PropertyTypeEnum extends Enum$SimpleEnum
{
	PropertyTypeEnum(Class type, Class underlying)
	{
		super(type, underlying);

		addConstant((beg.a(new byte[]{})), 0L);
		addConstant((beg.a(new byte[]{})), 1L);
		addConstant((beg.a(new byte[]{})), 2L);
		addConstant((beg.a(new byte[]{})), 3L);
		addConstant((beg.a(new byte[]{})), 4L);
		addConstant((beg.a(new byte[]{})), 5L);
		addConstant((beg.a(new byte[]{})), 6L);
		addConstant((beg.a(new byte[]{})), 7L);
		addConstant((beg.a(new byte[]{})), 8L);
		addConstant((beg.a(new byte[]{})), 9L);
		addConstant((beg.a(new byte[]{})), 10L);
		addConstant((beg.a(new byte[]{})), 11L);
		addConstant((beg.a(new byte[]{})), 12L);
		addConstant((beg.a(new byte[]{})), 14L);
		addConstant((beg.a(new byte[]{})), 15L);
		addConstant((beg.a(new byte[]{})), 16L);
		addConstant((beg.a(new byte[]{})), 17L);
		addConstant((beg.a(new byte[]{})), 18L);
		addConstant((beg.a(new byte[]{})), 19L);
		addConstant((beg.a(new byte[]{})), 20L);
		addConstant((beg.a(new byte[]{})), 23L);
	}
}
