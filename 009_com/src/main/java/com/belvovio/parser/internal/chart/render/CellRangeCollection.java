/*
 * Collects spreadsheet cells, each wrapped in a WorksheetHolder, and turns them into reference
 * strings for a chart. Cells enter through addCell or addRange and are stored twice: once in
 * insertion order in cells, and once grouped by their getFormula text in cellsBySheet. addCell
 * uses that grouping to swap older holders for the newest one with the same text. getReference and
 * getAreaAddress read only the ordered list, using the extreme rows and columns to pick a single
 * cell, a one-column or one-row range, a run accepted by isContiguous, or a separator-joined list.
 * getCells hands out a copy taken at call time.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.Collections.ItemCollection;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.chart.render.internal.regex.RegexHelper;
import com.belvovio.parser.internal.chart.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.CharType;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

import java.util.Iterator;

public class CellRangeCollection implements ChartDocument, DocumentId {

    /**
     * Holders in insertion order; every reference builder reads first, last and extreme cells from
     * this list.
     */
    private final GenericList<WorksheetHolder> cells;
    /**
     * Holders grouped by their cell's getFormula text; addCell relies on it to find every earlier
     * entry for the same text in cells.
     */
    private final Dictionary<String, GenericList<WorksheetHolder>> cellsBySheet;
    private ChartDocument parent;

    CellRangeCollection(ChartDocument chartDocument) {
        parent = chartDocument;
        cells = new GenericList<WorksheetHolder>();
        cellsBySheet = new Dictionary<String, GenericList<WorksheetHolder>>();
    }

    /**
     * Builds an absolute reference, quoting the sheet name when needed. No cells give an empty
     * string and one cell gives one address. Cells that fill one column or one row by count give a
     * start:end range, and a list accepted by isContiguous gives a first-to-last range. Anything
     * else joins each cell's reference with the current culture's list separator.
     */
    @Override
    public final String getReference() {
        if (cells.size() == 0) {
            return "";
        }
        Cell2 firstCell;
        int i;
        firstCell = (Cell2) cells.get_Item(0).getCurrent();
        // Single cell on Sheet1 with formula text b7: upper-cased to B7, a $ goes before the first
        // digit giving B$7, then one before the letters, so the result is Sheet1!$B$7.
        if (cells.size() == 1) {
            String address = firstCell.getFormula();
            String rng = StringHelper.toUpperCurrent(address);
            // Makes the address absolute by inserting "$" before the row digits and the column letters.
            for (i = 0; i < rng.length(); i++) {
                if (CharType.isDigit(address.charAt(i))) {
                    rng = StringHelper.insertAt(rng, i, "$");
                    break;
                }
            }
            return StringHelper.concatAll(quoteSheetName(firstCell.getSheet().getName()), "!") + StringHelper.insertAt(rng, 0, "$");
        }
        // One pass tracks the cells holding the extreme column and row values; each starts at the
        // first cell, and a tie keeps the earlier cell.
        Cell2 minCol = firstCell;
        Cell2 maxCol = firstCell;
        Cell2 minRow = firstCell;
        Cell2 maxRow = firstCell;
        for (i = 0; i < cells.size(); i++) {
            Cell2 cell = (Cell2) cells.get_Item(i).getCurrent();
            if (cell.getColumn() < minCol.getColumn()) {
                minCol = cell;
            }
            if (cell.getColumn() > maxCol.getColumn()) {
                maxCol = cell;
            }
            if (cell.getRow() < minRow.getRow()) {
                minRow = cell;
            }
            if (cell.getRow() > maxRow.getRow()) {
                maxRow = cell;
            }
        }

        // Same column and a row span equal to the count: A2, A3, A4 gives 4 - 2 + 1 = 3, so the
        // result is Sheet1!$A$2:$A$4, using the sheet of the topmost cell.
        if (minCol.getColumn() == maxCol.getColumn() && ((maxRow.getRow() - minRow.getRow()) + 1) == cells.size()) {
            String startAddress = minRow.getFormula();
            String cellStart = StringHelper.toUpperCurrent(startAddress);
            for (i = 0; i < cellStart.length(); i++) {
                if (CharType.isDigit(startAddress.charAt(i))) {
                    cellStart = StringHelper.insertAt(cellStart, i, "$");
                    break;
                }
            }
            String endAddress = maxRow.getFormula();
            String cellEnd = StringHelper.toUpperCurrent(endAddress);
            for (i = 0; i < cellEnd.length(); i++) {
                if (CharType.isDigit(endAddress.charAt(i))) {
                    cellEnd = StringHelper.insertAt(cellEnd, i, "$");
                    break;
                }
            }
            return StringHelper.concatAll(quoteSheetName(minRow.getSheet().getName()), "!", StringHelper.insertAt(cellStart, 0, "$"), ":") + StringHelper.insertAt(cellEnd, 0, "$");
        }
        // Row counterpart: B5, C5, D5 spans 4 - 2 + 1 = 3 columns, giving $B$5:$D$5 with the end
        // taken from the rightmost cell.
        if (minRow.getRow() == maxRow.getRow() && ((maxCol.getColumn() - minCol.getColumn()) + 1) == cells.size()) {
            String startAddress = minCol.getFormula();
            String cellStart = StringHelper.toUpperCurrent(startAddress);
            for (i = 0; i < cellStart.length(); i++) {
                if (CharType.isDigit(startAddress.charAt(i))) {
                    cellStart = StringHelper.insertAt(cellStart, i, "$");
                    break;
                }
            }
            String endAddress = maxCol.getFormula();
            String cellEnd = StringHelper.toUpperCurrent(endAddress);
            for (i = 0; i < cellEnd.length(); i++) {
                if (CharType.isDigit(endAddress.charAt(i))) {
                    cellEnd = StringHelper.insertAt(cellEnd, i, "$");
                    break;
                }
            }
            return StringHelper.concatAll(quoteSheetName(minCol.getSheet().getName()), "!", StringHelper.insertAt(cellStart, 0, "$"), ":") + StringHelper.insertAt(cellEnd, 0, "$");
        }
        String refs = "";
        // Reached only when the cells fill no single column or row; the range here runs from the
        // first added cell to the last one in list order, not from the extremes.
        if (isContiguous()) {
            if (cells.size() == 0) {
                return refs;
            }
            if (cells.size() == 1) {
                Cell2 cell = (Cell2) cells.get_Item(0).getCurrent();
                String address = cell.getFormula();
                String rng = StringHelper.toUpperCurrent(address);
                for (i = 0; i < rng.length(); i++) {
                    if (CharType.isDigit(address.charAt(i))) {
                        rng = StringHelper.insertAt(rng, i, "$");
                        break;
                    }
                }
                return StringHelper.concatAll(quoteSheetName(cell.getSheet().getName()), "!") + StringHelper.insertAt(rng, 0, "$");
            }
            Cell2 start = (Cell2) cells.get_Item(0).getCurrent();
            Cell2 stop = (Cell2) cells.get_Item(cells.size() - 1).getCurrent();
            String startAddress = start.getFormula();
            String cellStart = StringHelper.toUpperCurrent(startAddress);
            for (i = 0; i < cellStart.length(); i++) {
                if (CharType.isDigit(startAddress.charAt(i))) {
                    cellStart = StringHelper.insertAt(cellStart, i, "$");
                    break;
                }
            }
            String endAddress = stop.getFormula();
            String cellEnd = StringHelper.toUpperCurrent(endAddress);
            for (i = 0; i < cellEnd.length(); i++) {
                if (CharType.isDigit(endAddress.charAt(i))) {
                    cellEnd = StringHelper.insertAt(cellEnd, i, "$");
                    break;
                }
            }
            return StringHelper.concatAll(quoteSheetName(start.getSheet().getName()), "!", StringHelper.insertAt(cellStart, 0, "$"), ":") + StringHelper.insertAt(cellEnd, 0, "$");
        }
        // Fallback: every cell becomes its own absolute reference, e.g. A1 and C3 on Sheet1 give
        // Sheet1!$A$1 and Sheet1!$C$3 joined by the list separator.
        for (i = 0; i < cells.size(); i++) {
            Cell2 cell = (Cell2) cells.get_Item(i).getCurrent();
            String address = cell.getFormula();
            String rng = StringHelper.toUpperCurrent(address);
            for (int j = 0; j < rng.length(); j++) {
                if (CharType.isDigit(address.charAt(j))) {
                    rng = StringHelper.insertAt(rng, j, "$");
                    break;
                }
            }
            refs = StringHelper.concat(refs, StringHelper.concatAll(quoteSheetName(cell.getSheet().getName()), "!") + StringHelper.insertAt(rng, 0, "$"));
            // The separator goes after every cell but the last, so no trailing separator remains.
            if (cells.size() > 1 && i < cells.size() - 1) {
                refs = StringHelper.concat(refs, CultureProvider.getCurrentCulture().getTextInfo().getListSeparator());
            }
        }
        return refs;
    }

    /**
     * Joins each cell's string value with a single space: values 10 and 20 build "10 20 " and the
     * last character is then dropped, giving "10 20"; with no cells the result stays empty and
     * nothing is removed.
     */
    @Override
    public final String getNameList() {
        String ret = "";
        Iterator it = getCells();
        try {
            while (it.hasNext()) {
                Cell2 c = (Cell2) it.next();
                ret = StringHelper.concat(ret, StringHelper.concatObjects(c.getStringValue(), Character.valueOf(' ')));
            }
        } finally {
            if (TypeHelper.isInstanceOf(it, Disposable.class)) {
                ((Disposable) it).dispose();
            }
        }
        if (!"".equals(ret)) {
            ret = StringHelper.removeFrom(ret, ret.length() - 1);
        }
        return ret;
    }

    /**
     * The index refers to the insertion-ordered list; the holder's current cell is returned.
     */
    @Override
    public final DataCell getCell(int index) {
        return cells.get_Item(index).getCurrent();
    }

    /**
     * Appends a cell and makes every earlier entry with the same getFormula text point at the new
     * holder. Adding A1 twice: the first call stores h1. The second finds h1 in the group,
     * overwrites its slot in cells and in the group with h2, then appends h2, leaving cells [h2,
     * h2] and a count of 2.
     */
    @Override
    public final void addCell(DataCell newCell) {
        if (newCell == null) {
            throw new ArgumentNullException();
        }
        String address = ((Cell2) newCell).getFormula();
        WorksheetHolder holder = new WorksheetHolder(newCell, this);
        if (!cellsBySheet.containsKey(address)) {
            cellsBySheet.addItem(address, new GenericList<WorksheetHolder>());
        }
        GenericList<WorksheetHolder> currentList;
        int copyStart;
        int indexCopy;
        currentList = cellsBySheet.get_Item(address);
        copyStart = -1;
        // Each search starts just after the previous hit, so group entries map to successive
        // positions in cells even when several slots hold the same holder.
        for (indexCopy = 0; indexCopy < currentList.size(); indexCopy++) {
            copyStart = ((GenericList) cells).indexOf(currentList.get_Item(indexCopy), copyStart + 1);
            if (copyStart != -1) {
                cells.set_Item(copyStart, holder);
            }
            currentList.set_Item(indexCopy, holder);
        }

        // The new holder is appended after the replacements, so the count still grows by one per
        // call.
        cells.addItem(holder);
        currentList.addItem(holder);
    }

    @Override
    public final int getCount() {
        return cells.size();
    }

    /**
     * Copies the current cells out of their holders into a fresh list and wraps it in an
     * ItemEnumerator, so the result does not change with later additions. getCellList and iterator
     * both return this.
     */
    @Override
    public final GenericCollection<DataCell> getCells() {
        GenericList<DataCell> temp = new GenericList<DataCell>();
        Iterator it = cells.itemIterator();
        try {
            while (it.hasNext()) {
                temp.addItem((Cell2) ((WorksheetHolder) it.next()).getCurrent());
            }
        } finally {
            if (TypeHelper.isInstanceOf(it, Disposable.class)) {
                ((Disposable) it).dispose();
            }
        }
        return new ItemEnumerator(temp);
    }

    /**
     * Bulk variant: wraps each cell, appends the whole batch to cells, then files each holder
     * under its getFormula text. Unlike addCell, it only appends to existing groups and leaves
     * earlier holders in cells untouched.
     */
    final void addRange(CacheCollection<Cell2> value) {
        GenericList<WorksheetHolder> list = new GenericList<WorksheetHolder>();
        Iterator it = value.getCells();
        try {
            while (it.hasNext()) {
                Cell2 cell = (Cell2) it.next();
                list.addItem(new WorksheetHolder(cell, this));
            }
        } finally {
            if (TypeHelper.isInstanceOf(it, Disposable.class)) {
                ((Disposable) it).dispose();
            }
        }
        cells.addRange(list);
        Iterator iter = list.itemIterator();
        try {
            while (iter.hasNext()) {
                WorksheetHolder cell = (WorksheetHolder) iter.next();
                String address = ((Cell2) cell.getCurrent()).getFormula();
                if (!cellsBySheet.containsKey(address)) {
                    cellsBySheet.addItem(address, new GenericList<WorksheetHolder>());
                }
                cellsBySheet.get_Item(address).addItem(cell);
            }
        } finally {
            if (TypeHelper.isInstanceOf(iter, Disposable.class)) {
                ((Disposable) iter).dispose();
            }
        }
    }

    /**
     * Bounding-rectangle address on one sheet, with the sheet name left unquoted. Unlike
     * getReference it ignores gaps and order: the top-left takes column letters from the leftmost
     * cell and row digits from the topmost one, and the bottom-right takes them from the rightmost
     * and bottom cells.
     */
    final String getAreaAddress() {
        Cell2 firstCell;
        int i;
        String cellStart;
        if (cells.size() == 0) {
            return "";
        }
        firstCell = (Cell2) cells.get_Item(0).getCurrent();
        if (cells.size() == 1) {
            String address = firstCell.getFormula();
            String rng = StringHelper.toUpperCurrent(address);
            for (i = 0; i < rng.length(); i++) {
                if (CharType.isDigit(address.charAt(i))) {
                    rng = StringHelper.insertAt(rng, i, "$");
                    break;
                }
            }
            return StringHelper.concatAll(firstCell.getSheet().getName(), "!") + StringHelper.insertAt(rng, 0, "$");
        }
        // Every cell after the first must share the first cell's sheet name, or ArgumentException3
        // is thrown.
        String sheetName = firstCell.getSheet().getName();
        for (i = 1; i < cells.size(); i++) {
            if (!StringHelper.equals(sheetName, ((Cell2) cells.get_Item(i).getCurrent()).getSheet().getName())) {
                throw new ArgumentException3("Cells must be on the same worksheet");
            }
        }

        Cell2 minCol = firstCell;
        Cell2 maxCol = firstCell;
        Cell2 minRow = firstCell;
        Cell2 maxRow = firstCell;
        for (i = 0; i < cells.size(); i++) {
            Cell2 cell = (Cell2) cells.get_Item(i).getCurrent();
            if (cell.getColumn() < minCol.getColumn()) {
                minCol = cell;
            }
            if (cell.getColumn() > maxCol.getColumn()) {
                maxCol = cell;
            }
            if (cell.getRow() < minRow.getRow()) {
                minRow = cell;
            }
            if (cell.getRow() > maxRow.getRow()) {
                maxRow = cell;
            }
        }

        sheetName = StringHelper.concatAll(sheetName, "!");
        cellStart = minCol.getFormula();
        // Characters searched by indexOfAny to find where the column letters end and the row
        // digits begin.
        char[] d = new char[10];
        d[0] = '1';
        d[1] = '2';
        d[2] = '3';
        d[3] = '4';
        d[4] = '5';
        d[5] = '6';
        d[6] = '7';
        d[7] = '8';
        d[8] = '9';
        d[9] = '0';

        // Cells B3 and D1 on Sheet1: leftmost B3 gives B, topmost D1 gives 1, rightmost D1 gives
        // D, bottom B3 gives 3, so the result is Sheet1!$B$1:$D$3.
        cellStart = StringHelper.substring(cellStart, 0, StringHelper.indexOfAny(cellStart, d));
        cellStart = StringHelper.concat(sheetName, StringHelper.concatAll("$", cellStart));
        cellStart = StringHelper.concat(cellStart, StringHelper.concatAll("$", StringHelper.substringFrom(minRow.getFormula(), StringHelper.indexOfAny(minRow.getFormula(), d))));
        cellStart = StringHelper.concat(cellStart, StringHelper.concatAll(":", "$", StringHelper.substring(maxCol.getFormula(), 0, StringHelper.indexOfAny(maxCol.getFormula(), d))));
        cellStart = StringHelper.concat(cellStart, StringHelper.concatAll("$", StringHelper.substringFrom(maxRow.getFormula(), StringHelper.indexOfAny(maxRow.getFormula(), d))));
        return cellStart;
    }

    @Override public final ChartDocument getParent() {
        return parent;
    }

    @Override
    public ItemCollection getCellList() {
        return getCells();
    }

    @Override
    public Iterator iterator() {
        return getCells();
    }

    /**
     * Walks the list in order and accepts it when each cell after the first is on the previous
     * cell's sheet and lies exactly one column or exactly one row further; the other coordinate is
     * not compared. A1, B1, C1 passes; A1, C1 fails because neither difference is 1.
     */
    private boolean isContiguous() {
        int row = -1;
        int column = -1;
        String name = null;
        for (int i = 0; i < cells.size(); i++) {
            Cell2 cell = (Cell2) cells.get_Item(i).getCurrent();
            // The first two tests are false only while nothing has been recorded, so the first
            // cell is never rejected.
            if ((column != -1 || name != null) && (row != -1 || name != null) &&
                    ((cell.getColumn() - column) != 1 || !StringHelper.equals(name, cell.getSheet().getName())) &&
                    ((cell.getRow() - row) != 1 || !StringHelper.equals(name, cell.getSheet().getName()))) {
                return false;
            }
            column = cell.getColumn();
            row = cell.getRow();
            name = cell.getSheet().getName();
        }
        return true;
    }

    // Quotes sheet names that contain characters other than word characters and dots.
    private String quoteSheetName(String name) {
        // Removing every word character and dot leaves text only when some other character is
        // present; embedded apostrophes are doubled, so My Sheet becomes 'My Sheet' and Q1's
        // becomes 'Q1''s'.
        if (RegexHelper.replaceAll(name, "[\\w.]", "").length() > 0) {
            return StringHelper.concatAll("'", name.replace("'", "''"), "'");
        } else {
            return name;
        }
    }
}
