package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgTransferFunctionElement;

/**
 * The SVGFESpotLightElement interface corresponds to the feSpotLight element in the SVG DOM
 */
public class FeSpotLight extends SvgTransferFunctionElement
{
    /**
     * Only forwards to the superclass. This element adds no fields, so every attribute and getter
     * is inherited.
     */
    public FeSpotLight(QualifiedName qualifiedName, HtmlDocument ownerDocument)
    {
        super(qualifiedName, ownerDocument);
    }
}
