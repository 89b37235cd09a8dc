/*
 * Works out the width of a table element from its columns. computeLayout first takes the table's
 * own width when it is not auto. computeColumns then builds one entry per column index from COL
 * width attributes and from the cell widths in each row, and sumWidths totals those entries in
 * points. The table width ends as the larger of the declared width and that total. The other
 * public methods find children of the table by tag, by element type or by computed display value,
 * and gather the rows beneath them.
 */
package com.aspose.defaultstyles.defaultstyles.internal;

import com.aspose.html.internal.HtmlElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.CaptionElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ColElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.TableSection;
import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.accessors.TextRun;
import com.aspose.accessors.ReservedWordSet20;
import com.aspose.accessors.ReservedWordSet24;
import com.aspose.html.common.UnitConverter;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.util.Iterator;

class TableLayout {
    private HtmlElement table;
    /**
     * Null until computeLayout assigns it. It stays null when the table width is auto and the
     * column total is zero.
     */
    private TextRun width;
    /**
     * Null until computeColumns runs; getColumnWidths and sumWidths read it.
     */
    private IGenericList<ColumnEntry> columns;

    public TableLayout(HtmlElement table) {
        this.table = table;
    }

    /**
     * Returns the first direct child whose tag name is TBODY, cast to TableSection. When no such
     * child exists it falls back to the table itself, so row and column lookups still work for
     * tables without a body element.
     */
    public HtmlElement getTableBody() {
        for (Iterator iter = table.childNodes().iterator(); iter.hasNext();) {
            Node2 tmp = (Node2) iter.next();
            ElementImpl elem = ValueConverter.cast(tmp, ElementImpl.class);
            if (elem != null && "TBODY".equals(elem.getTagName())) {
                return ValueConverter.cast(elem, TableSection.class);
            }
        }
        return table;
    }

    public CaptionElement findFirstElement() {
        for (Iterator iter = table.childNodes().iterator(); iter.hasNext();) {
            Node2 tmp = (Node2) iter.next();
            CaptionElement caption = ValueConverter.cast(tmp, CaptionElement.class);
            if (caption != null) {
                return caption;
            }
        }
        return null;
    }

    /**
     * Returns the first direct child element whose computed display is FINAL_TOKEN, or null.
     * findSuperElement does the same for SHORT_TOKEN.
     */
    public HtmlElement findFloatElement() {
        for (Iterator iter = table.childNodes().iterator(); iter.hasNext();) {
            Node2 tmp = (Node2) iter.next();
            HtmlElement elem = ValueConverter.cast(tmp, HtmlElement.class);
            if (elem != null && (elem.getDocument().getStyle().getDisplay() == ReservedWordSet24.FINAL_TOKEN)) {
                return elem;
            }
        }
        return null;
    }

    public HtmlElement findSuperElement() {
        for (Iterator iter = table.childNodes().iterator(); iter.hasNext();) {
            Node2 tmp = (Node2) iter.next();
            HtmlElement elem = ValueConverter.cast(tmp, HtmlElement.class);
            if (elem != null && (elem.getDocument().getStyle().getDisplay() == ReservedWordSet24.SHORT_TOKEN)) {
                return elem;
            }
        }
        return null;
    }

    /**
     * Walks the direct children of start from its first child along getNextSibling. It keeps, in
     * document order, those whose computed display is RETURN_TOKEN.
     */
    public IGenericList<HtmlElement> collectStaticSiblings(HtmlElement start) {
        IGenericList<HtmlElement> elems = new List<HtmlElement>();
        HtmlElement elem = ValueConverter.cast(((HtmlElement) start).selectFirstChild(), HtmlElement.class);
        for (; elem != null; elem = ValueConverter.cast(((HtmlElement) elem).getNextSibling(), HtmlElement.class)) {
            if ((elem.getDocument().getStyle().getDisplay() == ReservedWordSet24.RETURN_TOKEN)) {
                elems.addItem(elem);
            }
        }
        return elems;
    }

    public IGenericList<HtmlElement> getRows() {
        IGenericList<HtmlElement> rows = new List<HtmlElement>();
        // Rows are taken from the children of getTableBody, so when a TBODY child exists, rows
        // placed directly under the table are not collected.
        HtmlElement row = ValueConverter.cast(getTableBody().selectFirstChild(), HtmlElement.class);
        for (; row != null; row = ValueConverter.cast(row.getNextSibling(), HtmlElement.class)) {
            if (row.getDocument().getStyle().getDisplay() == ReservedWordSet24.THROW_TOKEN) {
                rows.addItem(row);
            }
        }
        return rows;
    }

    public IGenericList<ColElement> getColumns() {
        IGenericList<ColElement> cols = new List<ColElement>();
        if (getTableBody() != null) {
            // getElementsByTagName searches all descendants of the body, not only its direct
            // children. The body is looked up a second time here.
            for (Node2 node : getTableBody().getElementsByTagName("COL")) {
                cols.addItem(((ColElement) node));
            }
        }
        return cols;
    }

    public IGenericList<HtmlElement> getFloatRows() {
        IGenericList<HtmlElement> rows = new List<HtmlElement>();
        // findFloatElement returns null when no matching child exists, and this call then throws
        // NullPointerException. Callers therefore need such a child first; getSuperRows has the
        // same precondition.
        HtmlElement row = ValueConverter.cast(findFloatElement().selectFirstChild(), HtmlElement.class);
        for (; row != null; row = ValueConverter.cast(((HtmlElement) row).getNextSibling(), HtmlElement.class)) {
            if (row.getDocument().getStyle().getDisplay() == ReservedWordSet24.THROW_TOKEN) {
                rows.addItem(row);
            }
        }
        return rows;
    }

    public IGenericList<HtmlElement> getSuperRows() {
        IGenericList<HtmlElement> rows = new List<HtmlElement>();
        HtmlElement row = ValueConverter.cast(findSuperElement().selectFirstChild(), HtmlElement.class);
        for (; row != null; row = ValueConverter.cast(((HtmlElement) row).getNextSibling(), HtmlElement.class)) {
            if (row.getDocument().getStyle().getDisplay() == ReservedWordSet24.THROW_TOKEN) {
                rows.addItem(row);
            }
        }
        return rows;
    }

    public void computeLayout() {
        if (!table.getDocument().getWidth().isAuto()) {
            width = table.getDocument().getWidth().getValue();
        }
        // computeColumns must run before sumWidths, which reads the list it stores.
        computeColumns();
        TextRun computedWidth = sumWidths();
        // A zero total, as with a table that has no columns, leaves the declared width unchanged.
        // Example: if the declared width converts to 100 points and the total is 120 points,
        // pickLarger keeps the total.
        if (computedWidth.getSize() != 0) {
            width = pickLarger(computedWidth, width);
        }
    }

    private void computeColumns() {
        IGenericList<ColumnEntry> defs = new List<ColumnEntry>();
        for (Iterator iter = getColumns().iterator(); iter.hasNext();) {
            ColElement column = (ColElement) iter.next();
            // A COL element with a missing or unparsable width attribute adds no entry. Later
            // entries then shift down and no longer line up with their COL positions.
            if (!StringHelper.isNullOrEmpty(column.getWidthAttribute())) {
                float[] parseLocal = new float[1];
                parseLocal[0] = 0.0f;
                boolean parsed = UnitConverter.tryConvert(column.getWidthAttribute(), parseLocal);
                float length = parseLocal[0];
                if (parsed) {
                    // Parsed COL widths are stored with the CLASS_TOKEN unit and marked as
                    // computed.
                    defs.addItem(new ColumnEntry(new TextRun(length, ReservedWordSet20.CLASS_TOKEN), true));
                }
            }
        }
        // Per column index, keep the larger of the widths found in the row cells.
        for (Iterator iter_1 = getRows().iterator(); iter_1.hasNext();) {
            HtmlElement row = (HtmlElement) iter_1.next();
            IGenericList<HtmlElement> children = collectStaticSiblings(row);
            for (int index = 0; index < children.size(); index++) {
                HtmlElement cell = children.get_Item(index);
                TextRun child;
                boolean computed;
                // An auto-width cell borrows the first explicit width among its descendants, which
                // may be null, and is marked as not computed.
                if (cell.getDocument().getWidth().isAuto()) {
                    child = findFirstWidth(cell);
                    computed = false;
                } else {
                    child = cell.getDocument().getWidth().getValue();
                    computed = true;
                }
                // A row with more cells than there are entries appends new ones, so the list grows
                // to the length of the longest row.
                if (index >= defs.size()) {
                    defs.addItem(new ColumnEntry(child, computed));
                } else {
                    // The merged entry takes the computed flag of the current cell, replacing the
                    // earlier flag. Example: widths 50 and then 80 at index 0 leave 80.
                    defs.set_Item(index, new ColumnEntry(pickLarger(defs.get_Item(index).getWidth(), child),
                            computed));
                }
            }
        }
        columns = defs;
    }

    /**
     * Returns the larger width and prefers rhs on a tie. If the two are the same reference, that
     * reference is returned; a null side yields the other. Equal units compare sizes directly, and
     * a FOR_TOKEN unit always loses to a different unit. Example: 10 and 10 in the same unit
     * return rhs.
     */
    private static TextRun pickLarger(TextRun lhs, TextRun rhs) {
        if (lhs == rhs) {
            return lhs;
        }
        if (NumberComparer.isEqual(lhs, null)) {
            return rhs;
        }
        if (NumberComparer.isEqual(rhs, null)) {
            return lhs;
        }
        if (lhs.getStyle() == rhs.getStyle()) {
            if (lhs.getSize() > rhs.getSize()) {
                return lhs;
            }
            return rhs;
        }
        if (lhs.getStyle() == ReservedWordSet20.FOR_TOKEN) {
            return rhs;
        }
        if (rhs.getStyle() == ReservedWordSet20.FOR_TOKEN) {
            return lhs;
        }
        // Different units: compare both values converted to points.
        if (UnitConverter.toPoints(UnitConverter.parseLength(lhs.toString())) > UnitConverter
                .toPoints(UnitConverter.parseLength(rhs.toString()))) {
            return lhs;
        }
        return rhs;
    }

    /**
     * Searches depth-first in child order, checking each child's subtree before moving to the next
     * sibling. It returns the width of the first descendant element whose width is not auto, or
     * null when none has one.
     */
    private TextRun findFirstWidth(HtmlElement element) {
        if (element.childNodes() == null || element.childNodes().size() == 0) {
            return null;
        }
        for (Iterator iter = element.childNodes().iterator(); iter.hasNext();) {
            Node2 child = (Node2) iter.next();
            HtmlElement elem = ValueConverter.cast(child, HtmlElement.class);
            if (elem == null) {
                continue;
            }
            if (!elem.getDocument().getWidth().isAuto()) {
                return elem.getDocument().getWidth().getValue();
            }
            TextRun style = findFirstWidth(elem);
            if (style != null) {
                return style;
            }
        }
        return null;
    }

    public TextRun getWidth() {
        return width;
    }

    public IGenericList<ColumnEntry> getColumnWidths() {
        return columns;
    }

    /**
     * Totals the entries that have a width whose unit is not FOR_TOKEN, converting each to points
     * through its string form. It then rounds the sum and returns it with the CHAR_TOKEN unit.
     * Calling it before computeLayout throws NullPointerException because the column list is still
     * null.
     */
    public TextRun sumWidths() {
        float total = 0.0f;
        for (int index = 0; index < getColumnWidths().size(); index++) {
            ColumnEntry entry = getColumnWidths().get_Item(index);
            if (entry != null && entry.getWidth() != null && entry.getWidth().getStyle() != ReservedWordSet20.FOR_TOKEN) {
                total = total + UnitConverter.toPoints(UnitConverter.parseLength(entry.getWidth().toString()));
            }
        }
        float roundedWidth = UnitConverter.roundValue(total);
        return new TextRun(roundedWidth, ReservedWordSet20.CHAR_TOKEN);
    }
}
