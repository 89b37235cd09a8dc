/*
 * Byte constants 0 through 6 in a holder class that cannot be instantiated; loading the class
 * registers a converter tying it to the Byte type.
 */
package com.aspose.slides.dom;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ByteTypes extends EnumBase
{
	static
	{
		register(new ByteTypeConverter(ByteTypes.class, Byte.class));
	}

	private ByteTypes()
	{
	}

	public static final byte VALUE_0 = (byte)0;
	public static final byte VALUE_1 = (byte)1;
	public static final byte VALUE_2 = (byte)2;
	public static final byte VALUE_3 = (byte)3;
	public static final byte VALUE_4 = (byte)4;
	public static final byte VALUE_5 = (byte)5;
	public static final byte VALUE_6 = (byte)6;
}
