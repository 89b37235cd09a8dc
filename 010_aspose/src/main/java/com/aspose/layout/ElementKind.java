package com.aspose.layout;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

///Defines the different types of layout elements.
public final class ElementKind extends EnumBase
{
	/**
	 * The kinds are plain int constants, so the class is never instantiated.
	 */
	private ElementKind()
	{
	}

	///Undefined.
	public final static int NONE = 0;
	///A text element.
	public final static int TEXT = 1;
	///A line.
	public final static int LINE = 2;
	///A rectangle.
	public final static int RECTANGLE = 3;
	///An ellipse.
	public final static int ELLIPSE = 4;
	///A polygon.
	public final static int POLYGON = 5;
	///A curve.
	public final static int CURVE = 6;
	///A group.
	public final static int GROUP = 7;
	///A picture.
	public final static int PICTURE = 8;
	///A table.
	public final static int TABLE = 9;
	///A chart.
	public final static int CHART = 10;
	///A frame.
	public final static int FRAME = 11;
	///Anything else.
	public final static int OTHER = 12;

	static 
	{
		// Registers these constants with EnumBase once on class load, using Integer as the value
		// type. The values run consecutively from 0 to 12.
		EnumBase.register(new KindInfo(ElementKind.class, Integer.class));
	}
}
