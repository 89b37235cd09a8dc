/*
 * Reports the Excel worksheet OLE document format for this provider.
 */
package com.aspose.email;

class ExcelWorksheetDocumentFormat extends OleFormatProvider
{

    @Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getMicrosoftOfficeExcelWorksheet();
    }
}
