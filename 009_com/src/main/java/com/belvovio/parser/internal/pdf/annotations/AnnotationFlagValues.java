/*
 * Registers annotation flag constants with EnumBase as Integer-backed flags. Each non-zero
 * constant is a distinct power of two, so the flags combine with bitwise OR; for example, Print
 * with ReadOnly gives 4 + 64 = 68. Default is 0, meaning no flag is set.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.core.annotations.internal.ms.System.EnumBase;
import com.belvovio.parser.internal.pdf.core.annotations.internal.ms.System.FlagsEnum;

@FlagsEnum
public final class AnnotationFlagValues extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.FlagsDefinition(AnnotationFlagValues.class, Integer.class)
		{
			{
				addConstant("Default", 0L);
				addConstant("Invisible", 1L);
				addConstant("Hidden", 2L);
				addConstant("Print", 4L);
				addConstant("NoZoom", 8L);
				addConstant("NoRotate", 16L);
				addConstant("NoView", 32L);
				addConstant("ReadOnly", 64L);
				addConstant("Locked", 128L);
				addConstant("ToggleNoView", 256L);
				addConstant("LockedContents", 512L);
			}
		});
	}

	private AnnotationFlagValues()
	{
	}
}
