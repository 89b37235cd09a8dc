/*
 * Supplies DocumentFormatBase with the worksheet entry of OleDocumentFormat as its format.
 */
package com.aspose.email;

class ExcelWorksheetDocumentFormat extends DocumentFormatBase
{
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftOfficeExcelWorksheet();
	}
}
