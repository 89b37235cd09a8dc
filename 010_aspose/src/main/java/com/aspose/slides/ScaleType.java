/*
 * Integer constants First through Fifth, valued 0 to 4, registered with a ScaleTypeDescriptor when
 * the class loads; the private constructor blocks instances.
 */
package com.aspose.slides;

final class ScaleType extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
	public static final int First = 0;
	public static final int Second = 1;
	public static final int Third = 2;
	public static final int Fourth = 3;
	public static final int Fifth = 4;
	static { register(new ScaleTypeDescriptor(ScaleType.class, Integer.class)); }
	private ScaleType() {} 
}
