/*
 * Integer constants for field kinds, numbered 0 through 10, registered in the static initializer
 * with EnumBase through a FieldKindMapping that pairs each value with a name.
 */
package com.aspose.css.accessors.internal.css;

public class FieldKind extends com.aspose.slides.p6a2feef8.convert.EnumBase {

	public static int string = 0; 
	public static int counter = 1; 
	public static int content = 2; 
	public static int contentBefore = 3; 
	public static int contentAfter = 4; 
	public static int contentFirstLetter = 5; 
	public static int envUrl = 6; 
	public static int envDate = 7; 
	public static int envTime = 8; 
	public static int envDateTime = 9; 
	public static int composite = 10;
	
	static {
		com.aspose.slides.p6a2feef8.convert.EnumBase.register(new FieldKindMapping(FieldKind.class, Integer.class));
	}

	/**
	 * Private, so the class is used only through its static constants.
	 */
	private FieldKind() {
	}
}
