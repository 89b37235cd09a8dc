/*
 * Lists fifteen output formats, each carrying an integer code from 0 to 14.
 */
package com.belvovio.parser.internal.pdf.annotations;

/**
 * Defines output formats
 */
public enum OutputFormat
{
	CGM(0), HTML(1), EPUB(2), XML(3), XSLFO(4), PCL(5), XPS(6), TEX(7), SVG(8), MHT(9), PS(10), MD(11), TXT(12), APS(13), PDFXML(14);

	private final int value;

	public static OutputFormat[] copyValues()
	{
		// Returns a fresh array on each call, so callers may change it without affecting anyone
		// else.
		return values().clone();
	}

	private OutputFormat(int value)
	{
		this.value = value;
	}
}
