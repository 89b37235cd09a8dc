package com.aspose.email;

/** 
 Represents a provider for the Microsoft Excel worksheet format.
*/
final class ExcelWorksheetFormatProvider extends OleFormatProvider
{
	/** 
	 Gets the format of the current data provider.
	*/
	public final OleDocumentFormat getFormat()
	{
		// This provider always reports the Excel worksheet format, whatever the input.
		return OleDocumentFormat.getMicrosoftOfficeExcelWorksheet();
	}
}
