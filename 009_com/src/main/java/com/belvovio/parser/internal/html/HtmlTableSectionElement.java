/*
 * Table section element whose align, char, charoff and valign attributes are exposed as strings,
 * with the empty string when absent. Its rows are the TR elements picked by a name filter over
 * this element. insertRow and deleteRow check the index against that row list and throw the DOM
 * index-size error when it is out of range.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.external.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.collections.FilteredElementList;
import com.belvovio.parser.internal.external.engine.pd.internal.html.collections.HtmlElementCollectionBase;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.external.engine.pd.internal.html.dom.HtmlQualifiedName;
import com.belvovio.parser.internal.external.engine.pd.internal.html.dom.Node;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.ElementNameFilter;
import com.belvovio.parser.internal.external.engine.pd.internal.ms.System.StringUtils;

public class HtmlTableSectionElement extends HtmlElement {

    
	public HtmlTableSectionElement(HtmlQualifiedName name, HtmlDocument doc) {
        super(name, doc);
    }

    public String getAlign() {
        return getAttributeValue("align", StringUtils.EMPTY);
    }

    public void setAlign(String value) {
        setAttribute("align", value);
    }

    /**
     * Backed by the "char" attribute.
     */
    public String getCh() {
        return getAttributeValue("char", StringUtils.EMPTY);
    }

    public void setCh(String value) {
        setAttribute("char", value);
    }

    public String getChOff() {
        return getAttributeValue("charoff", StringUtils.EMPTY);
    }

    public void setChOff(String value) {
        setAttribute("charoff", value);
    }

    public String getVAlign() {
        return getAttributeValue("valign", StringUtils.EMPTY);
    }

    public void setVAlign(String value) {
        setAttribute("valign", value);
    }

    /**
     * A new filtered list is built on every call, so each call sees the rows present at that
     * moment.
     */
    public HtmlElementCollectionBase getRows() {
        return new FilteredElementList(this, new ElementNameFilter("TR"));
    }
    
    // An index of -1 or equal to the row count appends the new row at the end.
    public HtmlElement insertRow(int index) {
        HtmlElementCollectionBase rows = this.getRows();
        // With 3 rows, the indexes -1 through 3 are accepted and anything else throws.
        if (index < -1 || index > rows.getLength())
            throw DomExceptions.createIndexSizeError();

        // The row is created through the owning document by the name "TR".
        HtmlElement row = ValueConverter.tryCast(getHtmlDocument().createHtmlElement("TR"), HtmlElement.class);
        if (index == -1 || index == rows.getLength())
            return ValueConverter.tryCast(appendChildNode(row), HtmlElement.class);

        // The new row is placed before the row now at that index, so it takes that index.
        // Inserting at 1 among 3 rows makes it the second row, and the old second and third rows
        // shift to 2 and 3.
        Node refChild = ValueConverter.tryCast(rows.itemAt(index), Node.class);
        return ValueConverter.tryCast(insertChildBefore(row, refChild), HtmlElement.class);
    }

    // An index of -1 removes the last row.
    public void deleteRow(int index) {
        HtmlElementCollectionBase rows = this.getRows();
        // Here the row count itself is out of range: with 3 rows only -1, 0, 1 and 2 are valid,
        // and on an empty section -1 does nothing.
        if (index < -1 || index >= rows.getLength())
            throw DomExceptions.createIndexSizeError();

        if (rows.getLength() == 0)
            return;

        // -1 picks the last row. The row is detached from the container that holds it, as given by
        // getParentContainer, rather than by a call on this section.
        HtmlElement row = ValueConverter.tryCast((index != -1) ? rows.itemAt(index) : rows.itemAt(rows.getLength() - 1), HtmlElement.class);
        row.getParentContainer().detachChild(row);
    }
}
