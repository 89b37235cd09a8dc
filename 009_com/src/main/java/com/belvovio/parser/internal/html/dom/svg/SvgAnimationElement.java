/*
 * Represents an SVG animation element that adds nothing of its own. It inherits the
 * conditional-processing lists and href target lookup from SvgLinkingElement.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;

public class SvgAnimationElement extends SvgLinkingElement {

    public SvgAnimationElement(QualifiedName qualifiedName, HtmlDocument owner) {
        super(qualifiedName, owner);
    }

}
