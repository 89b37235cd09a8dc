/*
 * Models a table row: attribute accessors over plain attributes, index lookups against the
 * enclosing table and section, and cell insertion and removal. Each index lookup finds the nearest
 * ancestor of the required type and returns -1 when there is none. Cells are the TH and TD
 * elements of a filtered list rebuilt on every call. insertCell and deleteCell use the DOM rule
 * that -1 means the end, and an out-of-range index raises an index-size error before the row is
 * changed.
 */
package com.belvovio.parser.internal.html;

import static com.belvovio.parser.internal.core.lib.pd.internal.conversion.ObjectCast.cast;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.collections.ElementCollectionBase;
import com.belvovio.parser.internal.html.collections.FilteredElementList;
import com.belvovio.parser.internal.core.lib.pd.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.MultiNameFilter;

public class HtmlTableRowElement extends HtmlElement {

    public HtmlTableRowElement(QualifiedName qualifiedName, HtmlDocument ownerDocument) {
        super(qualifiedName, ownerDocument);
    }

    /**
     * Position of this row within the enclosing table's getRows list, found through indexIn; a row
     * outside any table gives -1.
     */
    public int getRowIndex() {
        HtmlTableElement table = (HtmlTableElement) getAncestorOfType(HtmlTableElement.class);
        if (table != null) {
            return indexIn(table.getRows());
        }
        return -1;
    }

    /**
     * Same lookup as getRowIndex, but counted within the nearest section's own rows.
     */
    public int getSectionRowIndex() {
        HtmlTableSectionElement section = (HtmlTableSectionElement) getAncestorOfType(HtmlTableSectionElement.class);
        if (section != null) {
            return indexIn(section.getRows());
        }
        return -1;
    }

    /**
     * Header and data cells both count, so the indexes given to insertCell and deleteCell cover TH
     * and TD alike.
     */
    public ElementCollectionBase getCells() {
        return new FilteredElementList(this,
                new MultiNameFilter("TH", "TD"));
    }

    public String getAlign() {
        return getAttributeValue("align", com.belvovio.parser.internal.core.lib.pd.internal.ms.System.StringUtils.EMPTY);
    }

    public void setAlign(String value) {
        setAttribute("align", value);
    }

    public String getBgColor() {
        return getAttributeValue("bgcolor", com.belvovio.parser.internal.core.lib.pd.internal.ms.System.StringUtils.EMPTY);
    }

    public void setBgColor(String value) {
        setAttribute("bgcolor", value);
    }

    public String getCh() {
        return getAttributeValue("char", com.belvovio.parser.internal.core.lib.pd.internal.ms.System.StringUtils.EMPTY);
    }

    public void setCh(String value) {
        setAttribute("char", value);
    }

    public String getChOff() {
        return getAttributeValue("charoff", com.belvovio.parser.internal.core.lib.pd.internal.ms.System.StringUtils.EMPTY);
    }

    public void setChOff(String value) {
        setAttribute("charoff", value);
    }

    public String getVAlign() {
        return getAttributeValue("valign", com.belvovio.parser.internal.core.lib.pd.internal.ms.System.StringUtils.EMPTY);
    }

    public void setVAlign(String value) {
        setAttribute("valign", value);
    }

    /**
     * Always creates a TD. With three cells, index 3 or -1 appends it, index 1 inserts it before
     * the current second cell, and index 4 throws.
     */
    public HtmlElement insertCell(int index) {
        ElementCollectionBase cells = getCells();

        if (index < -1 || index > cells.getLength()) {
            throw DomExceptions.createIndexSizeError();
        }

        HtmlElement cell = cast(getOwnerDocument().createElement("TD"), HtmlElement.class);
        if ((index == -1) || (index == cells.getLength())) {
            return cast(appendChild(cell), HtmlElement.class);
        } else {
            return cast(insertBefore(cell, cells.itemAt(index)), HtmlElement.class);
        }
    }

    /**
     * Removes the cell at index, or the last cell for -1, through its parent; an empty row rejects
     * every index, since -1 >= 0 fails the check.
     */
    public void deleteCell(int index) {
        ElementCollectionBase cells = getCells();

        if (index < -1 || index >= cells.getLength()) {
            throw DomExceptions.createIndexSizeError();
        }

        HtmlElement cell = cast((index != -1)
                ? cells.itemAt(index)
                : cells.itemAt(cells.getLength() - 1), HtmlElement.class);

        cell.getParentNode().removeChild(cell);
    }
}
