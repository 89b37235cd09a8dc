package com.aspose.email;

/**
 * Provides the Excel worksheet OLE document format.
 */
class ExcelFormatProvider extends OleObjectExtractor {
    /**
     * Method To Get Object format.
     *
     * @return Returns Microsoft Office Excel Worksheet Object Format.
     */
    @Override
    public OleDocumentFormat getFormat() {
        // Every object handled by this extractor is reported as an Excel worksheet.
        return OleDocumentFormat.getMicrosoftOfficeExcelWorksheet();
    }
}
