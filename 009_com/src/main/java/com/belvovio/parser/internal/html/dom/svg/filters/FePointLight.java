package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgTransferFunctionElement;

/**
 * The SVGFEPointLightElement interface corresponds to the fePointLight element in the SVG DOM
 */
public class FePointLight extends SvgTransferFunctionElement
{
    /**
     * Only forwards to the superclass. This element adds no fields, so every attribute and getter
     * is inherited.
     */
    public FePointLight(QualifiedName qualifiedName, HtmlDocument ownerDocument)
    {
        super(qualifiedName, ownerDocument);
    }
}
