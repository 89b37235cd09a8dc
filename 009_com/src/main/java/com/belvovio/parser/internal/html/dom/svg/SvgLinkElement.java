/*
 * Exposes the href of an SVG link element as a string property. Unlike <image>, its attribute is
 * built with a null default rather than an empty string, and it also takes the name "xlink:href".
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;

public class SvgLinkElement extends SvgElement {
    private final SvgStringAttribute href;

    public SvgLinkElement(QualifiedName qualifiedName, HtmlDocument document) {
        super(qualifiedName, document);
        href = new SvgStringAttribute(this, "href", null, "xlink:href");
    }

    public StringProperty getHref() {
        return (StringProperty) this.href.getValue();
    }
}
