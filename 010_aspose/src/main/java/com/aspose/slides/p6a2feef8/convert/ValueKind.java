/*
 * Integer codes for seven value kinds, with Empty as 0, registered with EnumBase as an
 * Integer-backed enum type when the class loads.
 */
package com.aspose.slides.p6a2feef8.convert;

public final class ValueKind extends EnumBase {
	public static final int Empty = 0;
	public static final int Boolean = 1;
	public static final int Char = 2;
	public static final int Int32 = 3;
	public static final int Int64 = 4;
	public static final int Text = 5;
	public static final int Byte = 6;

	static {
		EnumBase.register(new EnumTypeInfo(ValueKind.class, Integer.class));
	}
}
