/*
 * Registers three named long constants through EnumBase: Literal as 0, Reference as 1 and End as
 * 2.
 */
package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.slides.runtime.convert.EnumBase;

final class TokenKind extends EnumBase
{
	TokenKind(Class<?> enumType, Class<?> valueType)
	{
		super(enumType, valueType);
		this.addConstant("Literal", 0L);
		this.addConstant("Reference", 1L);
		this.addConstant("End", 2L);
	}
}
