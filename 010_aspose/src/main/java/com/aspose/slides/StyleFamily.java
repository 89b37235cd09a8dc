package com.aspose.slides;

/**
 * 
 * Styles in ODF are organized in families, where each family styles to a different kind of object.
 *
 */
final class StyleFamily
	extends com.aspose.slides.p6a2feef8.convert.EnumBase
{

	/**
	 * Constants only, never instantiated.
	 */
	private StyleFamily()
	{

	}
	/**
	 * Registers the family converter when the class loads, so the names in StyleFamilyEnumType are
	 * available to EnumBase.
	 */
	static
	{
		// StyleFamilyEnumType gives each constant below its display name.
		com.aspose.slides.p6a2feef8.convert.EnumBase.register(new StyleFamilyEnumType(StyleFamily.class, Byte.class));
	}

    /**
     * 
     * Style of a paragraph
     *
     */
	public static final byte PARAGRAPH = 0; 

    /**
     * 
     * Style of text
     *
     */
	public static final byte TEXT = 1; 

    /**
     * 
     * Style of a section
     *
     */
	public static final byte SECTION = 2; 

    /**
     * 
     * Style of a table
     *
     */
	public static final byte TABLE = 3; 

    /**
     * 
     * Style of a table column
     *
     */
	public static final byte TABLE_COLUMN = 4; 

    /**
     * 
     * Style of a table row
     *
     */
	public static final byte TABLE_ROW = 5; 

    /**
     * 
     * Style of a table cell
     *
     */
	public static final byte TABLE_CELL = 6; 

    /**
     * 
     * Style of a table page (?)
     *
     */
	public static final byte TABLE_PAGE = 7; 

    /**
     * 
     * Style of a chart.
     *
     */
	public static final byte CHART = 8; 

    /**
     * 
     * The family of the default style.
     *
     */
	public static final byte DEFAULT = 9; 

    /**
     * 
     * Style of a drawing page/slide.
     *
     */
	public static final byte DRAWING_PAGE = 10; 

    /**
     * 
     * Style of a drawing object.
     *
     */
	public static final byte GRAPHIC = 11; 

    /**
     * 
     * Style of a presentation page/slide
     *
     */
	public static final byte PRESENTATION = 12; 

    /**
     * 
     * Style of a form control.
     *
     */
	public static final byte CONTROL = 13; 

    /**
     * 
     * Style of a ruby (?)
     *
     */
	public static final byte RUBY = 14; 
}
