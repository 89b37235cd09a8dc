/*
 * Immutable holder of a name, a prefix and a URI taken from one of five source kinds. Each
 * constructor rejects null with an ArgumentNullException naming value, then copies three strings
 * from the source.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.s.internal.drawing.DrawingShape;
import com.belvovio.parser.internal.chart.render.core.internal.model.NamedItem;
import com.belvovio.parser.internal.chart.render.core.internal.model.QualifiedAttribute;
import com.belvovio.parser.internal.chart.render.core.internal.model.QualifiedElement;
import com.belvovio.parser.internal.chart.render.core.internal.model.QualifiedNode;

class XmlName {
    private final String name;
    private final String prefix;
    private final String uri;

    /**
     * The NamedItem, QualifiedElement, QualifiedAttribute and QualifiedNode constructors all copy
     * the local name, prefix and namespace URI the same way.
     */
    public XmlName(NamedItem value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        this.name = value.getLocalName();
        this.prefix = value.getPrefix();
        this.uri = value.getNamespaceUri();
    }

    /**
     * For a DrawingShape the three slots hold style names instead: the presentation style name as
     * name, the style name as prefix and the text style name as uri.
     */
    public XmlName(DrawingShape value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        this.name = value.getPresentationStyleName();
        this.prefix = value.getStyleName();
        this.uri = value.getTextStyleName();
    }

    public XmlName(QualifiedElement value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        this.name = value.getLocalName();
        this.prefix = value.getPrefix();
        this.uri = value.getNamespaceUri();
    }

    public XmlName(QualifiedAttribute value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        this.name = value.getLocalName();
        this.prefix = value.getPrefix();
        this.uri = value.getNamespaceUri();
    }

    public XmlName(QualifiedNode value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        this.name = value.getLocalName();
        this.prefix = value.getPrefix();
        this.uri = value.getNamespaceUri();
    }

    public final String getName() {
        return this.name;
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public final String getUri() {
        return this.uri;
    }
}
