/*
 * Defines an SVG filter element by setting two flags during construction: it is marked as a filter
 * and as never rendered. It declares no attributes or methods of its own.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.ElementFlags;

public class SvgFilterElement extends SvgElement {

    public SvgFilterElement(QualifiedName qualifiedName, HtmlDocument owner) {
        super(qualifiedName, owner);
        flags.setFlag(ElementFlags.NEVER_RENDERED, true);
        flags.setFlag(ElementFlags.FILTER, true);
    }
}
