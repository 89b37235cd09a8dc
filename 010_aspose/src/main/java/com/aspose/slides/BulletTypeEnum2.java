/*
 * Declares six byte constants, 0 through 5, one per bullet kind, and when the class is first
 * initialized registers an EnumConverter that maps this class to Byte values.
 */
package com.aspose.slides;

final class BulletTypeEnum2
	extends com.aspose.slides.p6a2feef8.convert.EnumBase
{

	private BulletTypeEnum2()
	{

	}
	static
	{
		com.aspose.slides.p6a2feef8.convert.EnumBase.register(new EnumConverter(BulletTypeEnum2.class, Byte.class));
	}
	public static final byte NONE = 0; 
	public static final byte DISC = 1; 
	public static final byte SQUARE = 2; 
	public static final byte DECIMAL = 3; 
	public static final byte ALPHA = 4; 
	public static final byte ROMAN = 5; 
}
