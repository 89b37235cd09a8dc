/*
 * Format provider that answers every request with the worksheet OLE document format.
 */
package com.aspose.email;

class ExcelWorksheetFormat extends OleDocumentFormatProvider {

    @Override
    public OleDocumentFormat getDocumentFormat() {
        return OleDocumentFormat.getMicrosoftOfficeExcelWorksheet();
    }
}
