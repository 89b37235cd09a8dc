/*
 * Adds nothing to NamespaceDeclarations: both constructors only forward to it, the reading one
 * passing the XmlReader on.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

public class TypedElement extends NamespaceDeclarations {
    public TypedElement(XmlReader reader) {
        super(reader);
    }

    public TypedElement() {
    }
}
