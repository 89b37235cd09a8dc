/*
 * Registers seven cell value kinds as byte-backed enumeration constants, numbered 0 for Boolean
 * through 6 for Date. The private constructor leaves the registered constants as the only way to
 * use the type.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.api.sheets.ms.System.EnumBase;

public final class CellType extends EnumBase
{
	private CellType()
	{
	}
	static {
		register(new EnumInfo(CellType.class, Byte.class) {{
			addConstant("Boolean", 0L);
			addConstant("Number", 1L);
			addConstant("Error", 2L);
			addConstant("SharedString", 3L);
			addConstant("String", 4L);
			addConstant("InlineString", 5L);
			addConstant("Date", 6L);
		}});
	}
}
