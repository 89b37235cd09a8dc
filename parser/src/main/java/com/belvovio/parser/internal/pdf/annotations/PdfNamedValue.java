/*
 * Document-info entry whose format is set to PDF on construction and whose string value is exposed
 * read-only through getValue.
 */
package com.belvovio.parser.internal.pdf.annotations;

public class PdfNamedValue extends DocumentInfo3
{
	private String value;

	public final String getValue()
	{
		return value;
	}

	public PdfNamedValue()
	{
		format = FileFormat2.Pdf;
	}
}
