package com.aspose.slides;

/**
 * Integer constants for data label positions. They are registered with EnumBase through
 * DataLabelPositionType when the class loads.
 */
final class DataLabelPosition extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
	static
	{
		com.aspose.slides.p6a2feef8.convert.EnumBase.register(new DataLabelPositionType(DataLabelPosition.class, Integer.class));
	}

	/**
	* Automatic position.
	*/
	public final static int Auto = 0;

	/**
	* Bottom center.
	*/
	public final static int BottomCenter = 1;

	/**
	* Bottom left.
	*/
	public final static int BottomLeft = 2;

	/**
	* Bottom right.
	*/
	public final static int BottomRight = 3;

	/**
	* Center.
	*/
	public final static int Center = 4;

	/**
	* Middle left.
	*/
	public final static int MiddleLeft = 5;

	/**
	* Middle right.
	*/
	public final static int MiddleRight = 6;

	/**
	* Top center.
	*/
	public final static int TopCenter = 7;

	/**
	* Top left.
	*/
	public final static int TopLeft = 8;

	/**
	* Top right.
	*/
	public final static int TopRight = 9;

	/**
	* Radial.
	*/
	public final static int Radial = 10;
	/**
	 * This class only holds constants and is never instantiated.
	 */
	private DataLabelPosition() {}
}
