package com.aspose.email;

class ExcelFormatSource extends OleFormatSource 
{
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftOfficeExcelWorksheet();
	}
}
