/*
 * Builds the element node for an SVG group, marking it at construction as both a container and a
 * structural element; it adds no attributes or accessors of its own.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.dom.ElementNode;
import com.belvovio.parser.internal.html.dom.QualifiedName;

public class SvgGroup extends SvgElement {

    public SvgGroup(final QualifiedName name, final HtmlDocument owner) {
        super(name, owner);
        this.flags.setFlag(ElementNode.ElementFlags.CONTAINER_ELEMENT, true);
        this.flags.setFlag(ElementNode.ElementFlags.STRUCTURAL_ELEMENT, true);
    }
}
