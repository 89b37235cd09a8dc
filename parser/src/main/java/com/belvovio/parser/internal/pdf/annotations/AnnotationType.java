package com.belvovio.parser.internal.pdf.annotations;

/**
 * Represents the annotation types.
 */
public enum AnnotationType
{
	/**
	 * Text annotation.
	 */
	Text(0),

	/**
	 * Circle annotation.
	 */
	Circle(1),

	/**
	 * Polygon annotation.
	 */
	Polygon(2),

	/**
	 * Polyline annotation.
	 */
	PolyLine(3),

	/**
	 * Line annotation.
	 */
	Line(4),

	/**
	 * Square annotation.
	 */
	Square(5),

	/**
	 * Free text annotation.
	 */
	FreeText(6),

	/**
	 * Highlight annotation.
	 */
	Highlight(7),

	/**
	 * Underline annotation.
	 */
	Underline(8),
	
    /**
	 * Squiggly annotation.
	 */
    Squiggly(9),

	/**
	 * Strikeout annotation.
	 */
	StrikeOut(10),
	
	/**
	 * Caret annotation. 
     */
	Caret(11),
	
	/**
	 * Ink annotation.
	 */
	Ink(12),
	
	/**
	 * Link annotation.
	 */
	Link(13),

	/**
	 * Popup annotation.
	 */
	Popup(14),

	/**
	 * File attachment annotation.
	 */
	FileAttachment(15),

	/**
	 * Sound annotation.
	 */
	Sound(16),

	/**
	 * Movie annotation.
	 */
	Movie(17),

	/**
	 * Screen annotation.
	 */
	Screen(18),

	/**
	 * Widget annotation.
	 */
	Widget(19),

	/**
	 * Watermark annotation.
	 */
	Watermark(20),

	/**
	 * Trap net annotation.
	 */
	TrapNet(21),

	/**
	 * Printer mark annotation.
	 */
	PrinterMark(22),

	/**
	 * Redaction annotation.
	 */
	Redaction(23),

	/**
	 * Stamp annotation.
	 */
	Stamp(24),

	/**
	 * Rich media annotation.
	 */
     RichMedia(25),

	/**
	 * Unknown annotation type.
	 */
	Unknown(26),

	/**
     * PDF3D annotation.
     */
     PDF3D(27),
    
    /**
	 * ColorBar annotation.
	 */
     ColorBar(28);

	/**
	 * Codes run 0 to 28 without gaps in declaration order, so value equals ordinal(). Unknown is
	 * 26, not the highest code; PDF3D and ColorBar follow it.
	 */
	private final int value;

    AnnotationType(int value)
	{
		this.value = value;
	}
}
