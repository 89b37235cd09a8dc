/*
 * Represents a text path SVG element with no members beyond those inherited from
 * SvgLinkingElement, such as its token lists and getHrefTarget.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;

public class SvgTextPathElement2 extends SvgLinkingElement {

    public SvgTextPathElement2(QualifiedName qualifiedName, HtmlDocument owner) {
        super(qualifiedName, owner);
    }

}
