/*
 * Holds byte constants 0 to 4 and, when the class loads, registers them with EnumBase as a
 * Byte-valued enum type; the private constructor means only the static members are used.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class ByteEnumHolder extends EnumBase
{
	
	public static final byte value0 = 0;
	
	
	public static final byte value1 = 1;
	
	
	public static final byte value2 = 2;
	
	
	public static final byte value3 = 3;
	
	
	public static final byte value4 = 4;
	
	static
	{
		EnumBase.register(new ByteEnumType(ByteEnumHolder.class, Byte.class));
	}
	
	private ByteEnumHolder()
	{
	}
}
