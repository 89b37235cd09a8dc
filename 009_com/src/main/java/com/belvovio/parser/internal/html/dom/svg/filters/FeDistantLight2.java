package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgTransferFunctionElement;

/**
 * The SVGFEDistantLightElement interface corresponds to the feDistantLight element in the SVG DOM
 */
public class FeDistantLight2 extends SvgTransferFunctionElement
{
    /**
     * The constructor only passes its arguments on. This class declares no attributes of its own,
     * so all behaviour comes from the superclass.
     */
    public FeDistantLight2(QualifiedName qualifiedName, HtmlDocument ownerDocument)
    {
        super(qualifiedName, ownerDocument);
    }
}
