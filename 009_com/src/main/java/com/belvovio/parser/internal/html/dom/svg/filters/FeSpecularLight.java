package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgTransferFunctionElement;

/**
 * The SVGFESpecularLightElement interface corresponds to the feSpecularLight element in the SVG DOM
 */
public class FeSpecularLight extends SvgTransferFunctionElement
{
    /**
     * The constructor only passes its arguments on. This class declares no attributes of its own,
     * so all behaviour comes from the superclass.
     */
    public FeSpecularLight(QualifiedName qualifiedName, HtmlDocument ownerDocument)
    {
        super(qualifiedName, ownerDocument);
    }
}
