/*
 * Gives a map element a name accessor and a list of its AREA descendants. getAreas builds a new
 * FilteredElementList on every call, using this element as the root and an ElementNameFilter for
 * "AREA" as the filter.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.ElementNameFilter;
import com.belvovio.parser.internal.html.collections.ElementCollectionBase;
import com.belvovio.parser.internal.html.collections.FilteredElementList;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;

public class MapElement extends HtmlElement {

    public MapElement(QualifiedName qualifiedName, HtmlDocument document) {
        super(qualifiedName, document);
    }

    /**
     * Each call returns a new list object, so callers should keep the result rather than call this
     * again inside a loop.
     */
    public ElementCollectionBase getAreas() {
        return new FilteredElementList(this, new ElementNameFilter("AREA"));
    }

    public String getName() {
        return this.getAttributeValue("name", StringUtils.EMPTY);
    }

    public void setName(String value) {
        this.setAttribute("name", value);
    }
}
