/*
 * Gives every subclass one shared prefix-to-namespace map, filled once in a static block and
 * returned by getNamespaces. Subclasses that need other prefixes override getNamespaces, as
 * VmlDrawingPart does.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary2;

public abstract class OfficeContentTypeBase extends XmlPartBase {
    private static final Dictionary2<String, String> namespaceMap = new Dictionary2<>();

    static {
        namespaceMap.addItem("p14", "http://schemas.microsoft.com/office/powerpoint/2010/main");
        namespaceMap.addItem("p15", "http://schemas.microsoft.com/office/powerpoint/2012/main");
        namespaceMap.addItem("p159", "http://schemas.microsoft.com/office/powerpoint/2015/09/main");
        namespaceMap.addItem("a14", "http://schemas.microsoft.com/office/drawing/2010/main");
        namespaceMap.addItem("p188", "http://schemas.microsoft.com/office/powerpoint/2018/8/main");
    }

    @Override
    public Dictionary2<String, String> getNamespaces() {
        // Returns the shared map itself, not a copy. Anything a caller adds here shows up for
        // every subclass that uses this method.
        return namespaceMap;
    }
}
