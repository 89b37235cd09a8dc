/*
 * Registers five simple enum values, each with its own name: zero, then the four consecutive
 * numbers 8202 through 8205.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SpaceStyleEnum extends Enum$SimpleEnum
{
	SpaceStyleEnum(Class type, Class underlying)
	{
		super(type, underlying);

		addConstant((beg.a(new byte[]{})), 0L);
		addConstant((beg.a(new byte[]{})), 8202L);
		addConstant((beg.a(new byte[]{})), 8203L);
		addConstant((beg.a(new byte[]{})), 8204L);
		addConstant((beg.a(new byte[]{})), 8205L);
	}
}
