/*
 * Nine int constants, Type0 to Type8, each equal to its suffix from 0 to 8; the static block
 * registers a TypeCodeValues table under Integer.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class TypeCode extends EnumBase {
	
	public static final int Type0 = 0;
	
	public static final int Type1 = 1;
	
	public static final int Type2 = 2;
	
	public static final int Type3 = 3;
	
	public static final int Type4 = 4;
	
	public static final int Type5 = 5;
	
	public static final int Type6 = 6;
	
	public static final int Type7 = 7;
	
	public static final int Type8 = 8;
	
	static
	{
		register(new TypeCodeValues(TypeCode.class, Integer.class));
	}
	
	private TypeCode() { }
}
