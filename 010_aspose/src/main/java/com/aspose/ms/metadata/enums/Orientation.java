/*
 * Eight int orientation codes numbered 1 to 8, with no code 0; the static block registers their
 * table under Integer when the class initializes.
 */
package com.aspose.ms.metadata.enums;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class Orientation extends EnumBase {
	
	public static final int TopLeft = 1;
	
	public static final int TopRight = 2;
	
	public static final int BottomRight = 3;
	
	public static final int BottomLeft = 4;
	
	public static final int LeftTop = 5;
	
	public static final int RightTop = 6;
	
	public static final int RightBottom = 7;
	
	public static final int LeftBottom = 8;
	
	static
	{
		register(new OrientationValues(Orientation.class, Integer.class));
	}
	
	private Orientation() { }
}
