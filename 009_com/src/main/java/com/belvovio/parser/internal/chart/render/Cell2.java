/*
 * Represents one worksheet cell: a CellRef holds its value and 1-based position, a private
 * CellStyleInfo copy holds its style, and an optional format string overrides the style's number
 * format. The value setters write through the CellRef and then register the cell once with the
 * sheet's columns collection. One constructor builds a new cell, optionally positioned from a
 * formula reference. The other loads a cell from a CellElement: it copies the style from the
 * workbook's themes table, looks up custom format codes in sharedStrings, and converts the raw
 * text according to the cell type. The display format is the trimmed explicit format if there is
 * one, otherwise a built-in or culture-based code chosen by the style's number format id.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.chart.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Convert;
import com.belvovio.parser.internal.chart.render.ms.System.IDisposable;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

import java.util.Iterator;

public class Cell2 implements DataCell {
    /**
     * Created in every constructor with this cell as owner; value, data type and 1-based row and
     * column are all read through it.
     */
    private CellRef cellRef;
    /**
     * Source of the worksheet and workbook, so it must be set before getSheetData, getCellTable or
     * the notify logic run.
     */
    private CellGrid sheetContext;
    @Override
    public final int getRow() {
        // CellRef numbers are 1-based and callers get 0-based ones, so row number 1 becomes row 0.
        return getCellRef().getRowNumber() - 1;
    }
    @Override
    public final int getColumn() {
        return getCellRef().getColumnNumber() - 1;
    }
    @Override
    public final Object getValue() {
        return getCellRef().getValue();
    }
    @Override
    public final void setValue(Object value) {
        setRawValue(value);
    }

    public final String getText() {
        return getCellRef().getDisplayText(0);
    }

    @Override
    public final DataFieldInfo getSheet() {
        return getSheetData();
    }

    // A cell is hidden when its column or its row is hidden.
    @Override
    public final boolean isHidden() {
        // The int number is widened to an unsigned long key, and containsKey is checked first so
        // get_Item is only called for keys that exist; a key stored with false does not hide.
        boolean columnHidden = getSheetData().getColumns().hiddenDates.containsKey(getCellRef().getColumnNumber() & 0xffffffffL)
                && Convert.boolFromBoolean(getSheetData().getColumns().hiddenDates.get_Item(getCellRef().getColumnNumber() & 0xffffffffL));
        boolean rowHidden = getSheetData().getColumns().visitedDates.containsKey(getCellRef().getRowNumber() & 0xffffffffL)
                && Convert.boolFromBoolean(getSheetData().getColumns().visitedDates.get_Item(getCellRef().getRowNumber() & 0xffffffffL));
        return Convert.boolFromBoolean(columnHidden || rowHidden);
    }

    private String format = "";
    @Override
    public final String getFormat() {
        return format;
    }
    public final void setFormat(String value) {
        // Null is rejected because empty already means no explicit format, which makes
        // getDisplayFormat and isGeneralFormat fall back to the style's number format id.
        if (value == null) {
            throw new ArgumentNullException("Can't be null. To reset format use empty string.");
        }
        format = value;
    }

    // Only built-in number format ids (below 164) are returned; custom ones give 0.
    public final byte getStyleIndex() {
        // The mask compares the id as unsigned, so a negative int counts as large and yields 0;
        // for example id 14 returns 14 and id 200 returns 0.
        if ((styleInfo.getNumberFormatId() & 0xffffffffL) < 164L) {
            // Ids 128 to 163 wrap to negative bytes, which is why callers mask the result with
            // 0xFF to get the id back.
            return (byte)styleInfo.getNumberFormatId();
        }
        return 0;
    }

    /**
     * Replaced, never mutated in place, by setStyleInfo, which stores a fresh copy.
     */
    private CellStyleInfo styleInfo = new CellStyleInfo();
    Cell2(CellGrid rangesController) {
        this(rangesController, StringHelper.EMPTY);
    }

    Cell2(CellGrid rangesController, String formula) {
        initialize(rangesController, formula);
    }

    private void initialize(CellGrid rangesController, String formula) {
        sheetContext = rangesController;
        setCellRef(new CellRef(this));
        // Starts false so the first value change registers the cell with the sheet.
        notified = false;

        // With an empty formula no reference is parsed and the position stays as CellRef created
        // it.
        if (!StringHelper.isNullOrEmpty(formula)) {
            setFormula(formula);
        }
    }

    /**
     * Becomes true after addCell, or is set directly by the loading constructor, so later setters
     * never add the same cell twice.
     */
    boolean notified;
    final void setIntValue(int value) {
        getCellRef().setValue(value);
        notifyChanged();
    }

    final void setStringValue(String value) {
        getCellRef().setValue(value);
        notifyChanged();
    }

    final void setRawValue(Object value) {
        getCellRef().setValue(value);
        notifyChanged();
    }

    final byte getDataType() {
        return getCellRef().getDataType();
    }

    final Worksheet getSheetData() {
        return sheetContext.worksheet;
    }

    final ChartDataWorkbook getCellTable() {
        return sheetContext.worksheet.getWorkbook();
    }

    final String getDisplayFormat(boolean useKeepDateSymbols) {
        // Trimming makes a whitespace-only format count as empty; for example "  " falls back to
        // the code for the style's built-in id.
        String strFormat = StringHelper.trim(format);
        if (StringHelper.equals(strFormat, StringHelper.EMPTY)) {
            // The 0xFF mask undoes the byte sign, so a stored value of -100 becomes id 156.
            strFormat = getFormatCode(getStyleIndex() & 0xFF, useKeepDateSymbols);
        }
        return strFormat;
    }

    final boolean isGeneralFormat() {
        if (!StringHelper.equals(StringHelper.trim(format), StringHelper.EMPTY)) {
            return false;
        }
        // Custom ids of 164 and above also reach this point as index 0, so a cell with such an id
        // and no explicit format counts as General.
        return (getStyleIndex() & 0xFF) == 0;
    }

    private String formula;
    final String getFormula() {
        return formula;
    }

    final void setFormula(String value) {
        formula = value;
        int trow = 0, tcol = 0;
        int[] ref1 = new int[]{tcol};
        int[] ref2 = new int[]{trow};
        // The one-element arrays act as out parameters: the first receives the column and the
        // second the row, both starting at 0, and they are then passed to setPosition in column,
        // row order.
        ChartDataWorkbook.parseCellReference(formula, ref1, ref2);
        tcol = ref1[0];
        trow = ref2[0];
        getCellRef().setPosition(tcol, trow);
    }

    final int getIntValue() {
        // Only a boxed Integer gives its value; a Double, a String or null gives 0.
        return (TypeHelper.is(getCellRef().getValue(), Integer.class))
                ? TypeHelper.unbox(getCellRef().getValue(), int.class).intValue()
                : 0;
    }

    final String getStringValue() {
        // Invariant culture keeps the text the same whatever the current locale is.
        return Convert.toStringValue(getCellRef().getValue(), CultureProvider.getInvariantCulture());
    }

    /**
     * Returns the held instance itself, so changes made to it apply to this cell directly.
     */
    final CellStyleInfo getStyleInfo() {
        return styleInfo;
    }

    final CellRef getCellRef() {
        return cellRef;
    }
    private void setCellRef(CellRef value) {
        cellRef = value;
    }

    /**
     * Scans the themes table from the end for an entry equal in all thirteen fields and returns
     * the highest matching index. With no match, styleInfo is appended and the result of add is
     * returned.
     */
    final int findStyleIndex() {
        ColorRegistry styleTable = getCellTable().themes;
        int styleIndex;
        for (styleIndex = styleTable.getCount() - 1; styleIndex >= 0; styleIndex--) {
            if (styleInfo.getXfId() != styleTable.get(styleIndex).getXfId()
                    || styleInfo.getQuotePrefix() != styleTable.get(styleIndex).getQuotePrefix()
                    || styleInfo.getPivotButton() != styleTable.get(styleIndex).getPivotButton()
                    || styleInfo.getNumberFormatId() != styleTable.get(styleIndex).getNumberFormatId()
                    || styleInfo.getFontId() != styleTable.get(styleIndex).getFontId()
                    || styleInfo.getFillId() != styleTable.get(styleIndex).getFillId()
                    || styleInfo.getBorderId() != styleTable.get(styleIndex).getBorderId()
                    || styleInfo.getApplyAlignment() != styleTable.get(styleIndex).getApplyAlignment()
                    || styleInfo.getApplyNumberFormat() != styleTable.get(styleIndex).getApplyNumberFormat()
                    || styleInfo.getApplyFont() != styleTable.get(styleIndex).getApplyFont()
                    || styleInfo.getApplyFill() != styleTable.get(styleIndex).getApplyFill()
                    || styleInfo.getApplyBorder() != styleTable.get(styleIndex).getApplyBorder()
                    || styleInfo.getApplyProtection() != styleTable.get(styleIndex).getApplyProtection()) {
                continue;
            }
            return styleIndex;
        }
        return styleTable.add(styleInfo);
    }

    final StyleRecord findStyleById() {
        // The number format id is compared with record ids in sharedStrings; the first match wins,
        // and null is returned when none matches.
        long styleId = styleInfo.getNumberFormatId();
        Iterator iterator = getCellTable().sharedStrings.iterator();
        try {
            while (iterator.hasNext()) {
                StyleRecord sr = (StyleRecord) iterator.next();
                if (sr.getId() == styleId) {
                    return sr;
                }
            }
            return null;
        } finally {
            // Runs in finally, so the iterator is also disposed after the early return.
            if (TypeHelper.isAssignable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    // Custom number format ids start at 164; a new format takes the next free id.
    final StyleRecord getOrAddStyle() {
        // Tracks the next free custom id: it starts at 164 and is moved past every id at or above
        // it, so existing ids 164 and 170 give 171.
        long defaultSt = 164;
        String strFormat = format;
        StyleRegistry table = getCellTable().sharedStrings;
        StyleRecord existingFmt = null;

        Iterator iterator = table.iterator();
        try {
            while (iterator.hasNext()) {
                StyleRecord selectedFormat = (StyleRecord) iterator.next();
                // An exact format code match returns the existing record, and no new id is taken.
                if (StringHelper.equals(selectedFormat.getFormatCode(), strFormat)) {
                    return selectedFormat;
                }
                if ((selectedFormat.getId() & 0xffffffffL) >= (defaultSt & 0xffffffffL)) {
                    defaultSt = (selectedFormat.getId() & 0xffffffffL) + 1L & 0xffffffffL;
                }
            }
        } finally {
            if (TypeHelper.isAssignable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // Reached only when no record has this format code; the new record takes the next free id
        // and is appended to the table.
        existingFmt = new StyleRecord();
        existingFmt.setId(defaultSt);
        existingFmt.setFormatCode(strFormat);
        table.add(existingFmt);
        return existingFmt;
    }

    final void setStyleInfo(CellStyleInfo value) {
        // Copies each field into a new object, so changes made later through getStyleInfo do not
        // reach the object that was passed in, such as a themes table entry.
        CellStyleInfo newInfo = new CellStyleInfo();
        newInfo.setXfId(value.getXfId());
        newInfo.setQuotePrefix(value.getQuotePrefix());
        newInfo.setPivotButton(value.getPivotButton());
        newInfo.setNumberFormatId(value.getNumberFormatId());
        newInfo.setFontId(value.getFontId());
        newInfo.setFillId(value.getFillId());
        newInfo.setBorderId(value.getBorderId());
        newInfo.setApplyAlignment(value.getApplyAlignment());
        newInfo.setApplyNumberFormat(value.getApplyNumberFormat());
        newInfo.setApplyFont(value.getApplyFont());
        newInfo.setApplyFill(value.getApplyFill());
        newInfo.setApplyBorder(value.getApplyBorder());
        newInfo.setApplyProtection(value.getApplyProtection());
        styleInfo = newInfo;
    }

    private void notifyChanged() {
        // Adds the cell only if a worksheet exists and the cell is not yet registered; all later
        // calls do nothing.
        if (getSheetData() != null && !notified) {
            getSheetData().getColumns().addCell(this);
            notified = true;
        }
    }

    private static String getFormatCode(int index, boolean useKeepDateSymbols) {
        // With the flag set, ids 14 to 19 and 22 are built from the current culture. A "/" date
        // separator is replaced by "-", so id 15 gives "d-mmm-yy", while a "." separator gives
        // "d.mmm.yy".
        if (useKeepDateSymbols) {
            if (index == 14) {
                return StringHelper.toLowerCurrent(CultureProvider.getDefault()
                        .getDateTimeFormat().getShortDatePattern());
            } else if (index == 15) {
                return StringHelper.format("d{0}mmm{0}yy", new Object[]{StringHelper
                        .replaceString(CultureProvider.getDefault().getDateTimeFormat().getDateSeparator(), "/", "-")});
            } else if (index == 16) {
                return StringHelper.format("d{0}mmm", new Object[]{StringHelper.replaceString(
                        CultureProvider.getDefault().getDateTimeFormat().getDateSeparator(), "/", "-")});
            } else if (index == 17) {
                return StringHelper.format("mmm{0}yy", new Object[]{StringHelper.replaceString(
                        CultureProvider.getDefault().getDateTimeFormat().getDateSeparator(), "/", "-")});
            } else if (index == 18) {
                return StringHelper.format("h:mm {0}", new Object[]{"tt"});
            } else if (index == 19) {
                return StringHelper.format("h:mm:ss {0}", new Object[]{"tt"});
            } else if (index == 22) {
                return StringHelper.format("{0} h:mm", new Object[]{StringHelper.toLowerCurrent(
                        CultureProvider.getDefault().getDateTimeFormat().getShortDatePattern())});
            }
        }

        // Reached with the flag off, and for every id not handled above, such as 20 and 21.
        return Cell2.getBuiltinFormatCode(index);
    }

    private static String getBuiltinFormatCode(int index) {
        // Fixed codes for ids 0 to 22 and 37 to 49; ids 23 to 36 and any other id give an empty
        // string.
        switch (index) {
            case 0:
                return "General";
            case 1:
                return "0";
            case 2:
                return "0.00";
            case 3:
                return "#,##0";
            case 4:
                return "#,##0.00";
            case 5:
                return "$#,##0;$-#,##0";
            case 6:
                return "$#,##0;[Red]$-#,##0";
            case 7:
                return "$#,##0.00;$-#,##0.00";
            case 8:
                return "$#,##0.00;[Red]$-#,##0.00";
            case 9:
                return "0%";
            case 10:
                return "0.00%";
            case 11:
                return "0.00E+00";
            case 12:
                return "# ?/?";
            case 13:
                return "# /";
            case 14:
                return "m/d/yyyy";
            case 15:
                return "d\\-mmm\\-yy";
            case 16:
                return "d\\-mmm";
            case 17:
                return "mmm\\-yy";
            case 18:
                return "h:mm\\ AM/PM";
            case 19:
                return "h:mm:ss\\ AM/PM";
            case 20:
                return "h:mm";
            case 21:
                return "h:mm:ss";
            case 22:
                return "m/d/yyyy\\ h:mm";
            case 37:
                return "#,##0;-#,##0";
            case 38:
                return "#,##0;[Red]-#,##0";
            case 39:
                return "#,##0.00;-#,##0.00";
            case 40:
                return "#,##0.00;[Red]-#,##0.00";
            case 41:
                return "_ * #,##0_ ;_ * \"_ ;_ @_";
            case 42:
                return "_ $* #,##0_ ;_ $* \"_ ;_ @_";
            case 43:
                return "_ * #,##0.00_ ;_ * \"??_ ;_ @_";
            case 44:
                return "_(\"$\"* # ##0,00_);_(\"$\"* (# ##0,00);_(\"$\"* \"-\"??_);_(@_)";
            case 45:
                return "mm:ss";
            case 46:
                return "h :mm:ss";
            case 47:
                return "mm:ss.0";
            case 48:
                return "##0.0E+00";
            case 49:
                return "@";

            default:
                return StringHelper.EMPTY;
        }
    }

    /**
     * Loading path: sheetContext is set first because the style lookup just below reads the
     * workbook through it.
     */
    Cell2(CellGrid ws, CellElement c) {
        sheetContext = ws;
        setCellRef(new CellRef(this));

        getCellRef().getData().cellType = c.getCellType();
        setStyleInfo(getCellTable().themes.get((int)c.getSharedIndex()));

        // A custom code is looked up only when the id is at least 164 and applyNumberFormat is
        // nonzero; if no record is found, format stays empty.
        if ((styleInfo.getNumberFormatId() & 0xffffffffL) >= 164L && styleInfo.getApplyNumberFormat() != 0) {
            StyleRecord sunoCellFormat = findStyleById();
            if (sunoCellFormat != null) {
                format = sunoCellFormat.getFormatCode();
            }
        }

        // A null raw value stays null whatever the cell type is.
        if (c.getValue() == null) {
            getCellRef().getData().value = null;
        } else {
            // Types 0, 1 and 6 parse the text, and a failed parse leaves the value untouched. Type
            // 3 converts the raw value to an int and fetches the string at that index from
            // chartBuilder. Any other type stores the raw value as is.
            switch (c.getCellType()) {
                case 0:
                    Integer i = NumberParser.tryParseInt((String) c.getValue());
                    if (i != null) {
                        getCellRef().getData().value = i;
                    }
                    break;
                case 1:
                    Double d = NumberParser.tryParseDouble((String) c.getValue());
                    if (d != null) {
                        getCellRef().getData().value = d;
                    }
                    break;
                case 3:
                    getCellRef().getData().value = getCellTable().chartBuilder
                            .getString(Convert.toInt32Default(c.getValue()));
                    break;
                case 6:
                    Double d6 = NumberParser.tryParseNumber((String) c.getValue(), 0);
                    if (d6 != null) {
                        getCellRef().getData().value = d6;
                    }
                    break;
                default:
                    getCellRef().getData().value = c.getValue();
                    break;
            }
        }
        // The element's reference string sets the cell's position through the same parsing as a
        // formula.
        setFormula(c.getReference());
        // Set directly instead of calling notifyChanged, so neither loading nor later setters call
        // addCell for this cell.
        notified = true;
    }
}
