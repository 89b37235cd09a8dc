/*
 * Represents the TRef SVG element with no members beyond what it inherits from SvgLinkingElement,
 * including getHrefTarget for resolving its link.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;

public class SvgTRefElement extends SvgLinkingElement {

    public SvgTRefElement(QualifiedName qualifiedName, HtmlDocument owner) {
        super(qualifiedName, owner);
    }

}
