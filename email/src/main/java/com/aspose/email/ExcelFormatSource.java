/*
 * An OleFormatProvider whose getFormat always returns the Excel worksheet OLE document format.
 */
package com.aspose.email;

class ExcelFormatSource extends OleFormatProvider 
{
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftOfficeExcelWorksheet();
	}
}
