/*
 * Gives a select element a list of its OPTION elements, built once in the constructor and handed
 * out by the options getter.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.collections.ElementCollectionBase;
import com.belvovio.parser.internal.html.collections.FilteredElementList;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.ElementNameFilter;

/**
 Defines a choices list.
 */
public class SelectElement extends HtmlElement {
    /**
     * One list per element, so every getOptions call returns this same instance.
     */
    private FilteredElementList options;

    public SelectElement(QualifiedName name, HtmlDocument document) {
        super(name, document);
        // Only elements named OPTION pass this filter.
        this.options = new FilteredElementList(this, new ElementNameFilter("OPTION"));

    }

    /**
     The list of available options.
     @return The OPTION child elements.
     */
    public ElementCollectionBase getOptions() {
        return this.options;
    }
}
