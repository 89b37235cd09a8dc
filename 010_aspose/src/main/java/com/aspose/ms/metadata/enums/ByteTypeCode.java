/*
 * Holds four byte constants, 0 through 3, and registers their table with Byte as the value type
 * when the class initializes.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ByteTypeCode extends EnumBase {
	
	public static final byte Type0 = 0;
	
	public static final byte Type1 = 1;
	
	public static final byte Type2 = 2;
	
	public static final byte Type3 = 3;
	
	static
	{
		register(new ByteTypeCodeValues(ByteTypeCode.class, Byte.class));
	}
	
	private ByteTypeCode() { }
}
