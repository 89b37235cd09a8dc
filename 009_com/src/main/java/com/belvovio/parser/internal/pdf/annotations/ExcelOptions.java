/*
 * Options whose constructor sets saveFormat to Excel and turns off gridline hiding, auto-fit and
 * wrapping. firstSheet starts at 1 and sheetName at null.
 */
package com.belvovio.parser.internal.pdf.annotations;

public class ExcelOptions extends RuleOperation
{
    String sheetName = null;
    private boolean hideGridlines;
    private boolean autoFit;
    private boolean wrapText;
    private int firstSheet = 1;

    public ExcelOptions()
    {
        saveFormat = FileFormat2.Excel;
        hideGridlines = false;
        autoFit = false;
        wrapText = false;
    }
}
