package com.aspose.html.css.render;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
	Indicates the type of unit of a length value.
*/
public final class UnitType extends EnumBase
{
	/**
		Px unit.
	*/
	public static final int PIXELS = 0;

	/**
		Cm unit.
	*/
	public static final int CENTIMETERS = 1;

	/**
		Mm unit.
	*/
	public static final int MILLIMETERS = 2;

	/**
		In unit.
	*/
	public static final int INCHES = 3;

	/**
		Pt unit.
	*/
	public static final int POINTS = 4;

	static
	{
		// Registers the constants with EnumBase, with Integer as the value type.
		register(new UnitTypeInfo(UnitType.class, Integer.class));
	}
	
	/**
	 * Holds constants only and is never instantiated.
	 */
	private UnitType() { }
}
