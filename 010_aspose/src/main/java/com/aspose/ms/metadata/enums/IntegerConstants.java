/*
 * Three int constants, One 1, Two 2 and Max 65535, registered through an IntegerValues table with
 * Integer as the value type.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class IntegerConstants extends EnumBase {
	
	public static final int One = 1;
	
	public static final int Two = 2;
	
	public static final int Max = 65535;
	
	static
	{
		register(new IntegerValues(IntegerConstants.class, Integer.class));
	}
	
	private IntegerConstants() { }
}
