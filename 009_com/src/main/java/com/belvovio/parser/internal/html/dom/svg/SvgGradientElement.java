/*
 * Defines an SVG gradient element as a graphics element flagged as a container that is never
 * rendered. The constructor only sets these two flags after the superclass setup.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.ElementFlags;

public class SvgGradientElement extends SvgGraphicsElement {

    public SvgGradientElement(QualifiedName qualifiedName, HtmlDocument owner) {
        super(qualifiedName, owner);
        flags.setFlag(ElementFlags.CONTAINER, true);
        flags.setFlag(ElementFlags.NEVER_RENDERED, true);
    }
}
