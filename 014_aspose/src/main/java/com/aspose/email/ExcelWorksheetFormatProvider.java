/*
 * Exporter whose only behavior is reporting the Excel worksheet OLE document format.
 */
package com.aspose.email;

class ExcelWorksheetFormatProvider extends OleFormatExporter {
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getMicrosoftOfficeExcelWorksheet();
    }
}
