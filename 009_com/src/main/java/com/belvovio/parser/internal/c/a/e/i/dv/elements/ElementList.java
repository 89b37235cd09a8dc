/*
 * Base for element containers. It keeps elements in an ArrayList in insertion order, lets
 * subclasses reach that list directly, and getElements returns the same live list.
 */
package com.belvovio.parser.internal.c.a.e.i.dv.elements;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.Element2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ElementList {
    protected List<Element2> elements;

    public ElementList() {
        elements = new ArrayList<Element2>();
    }

    public void addElement(Element2 element) {
        elements.add(element);
    }

    public Collection<Element2> getElements () {
        return elements;
    }
}
