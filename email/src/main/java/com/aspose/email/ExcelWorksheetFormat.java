package com.aspose.email;

class ExcelWorksheetFormat extends OleFormatProvider {
    /// <summary>
    /// Represents OLE document format.
    /// </summary>
    /// <returns>OLE document format.</returns>
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getMicrosoftOfficeExcelWorksheet();
    }
}
