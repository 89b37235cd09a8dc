package com.aspose.email;

class ExcelWorksheetDocumentFormat extends OleDocumentFormatDescriptor
{

    @Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getMicrosoftOfficeExcelWorksheet();
    }
}
