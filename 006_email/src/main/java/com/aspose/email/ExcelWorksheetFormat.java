/*
 * A content format that always reports the worksheet OLE document format.
 */
package com.aspose.email;

class ExcelWorksheetFormat extends ContentFormat
{
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftOfficeExcelWorksheet();
	}
}
