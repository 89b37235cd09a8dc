/*
 * Registers four simple enum values: zero, then three consecutive values starting at 8225, each
 * paired with its name.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class BulletStyleEnum extends Enum$SimpleEnum
{
	BulletStyleEnum(Class type, Class underlying)
	{
		super(type, underlying);

		addConstant((beg.a(new byte[]{})), 0L);
		addConstant((beg.a(new byte[]{})), 8225L);
		addConstant((beg.a(new byte[]{})), 8226L);
		addConstant((beg.a(new byte[]{})), 8227L);
	}
}
