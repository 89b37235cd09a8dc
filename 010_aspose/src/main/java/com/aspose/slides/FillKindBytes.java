/*
 * Byte constants for fill kinds, registered with EnumBase as a byte enum when the class loads.
 * Values 0 to 4 match the positions in ExtraProperties.FILL_TYPE_NAMES.
 */
package com.aspose.slides;

final class FillKindBytes extends com.aspose.slides.p6a2feef8.convert.EnumBase {
	public static final byte NONE = 0;
	public static final byte SOLID = 1;
	public static final byte BITMAP = 2;
	public static final byte GRADIENT = 3;
	public static final byte HATCH = 4;
	public static final byte PATTERN = 5;
	public static final byte TEXTURE = 6;
	public static final byte SHAPE = 7;
	public static final byte LINE = 8;
	
	static {
		com.aspose.slides.p6a2feef8.convert.EnumBase.register(new ByteEnumType(FillKindBytes.class, Byte.class));
	}
	
	private FillKindBytes() {}
}
