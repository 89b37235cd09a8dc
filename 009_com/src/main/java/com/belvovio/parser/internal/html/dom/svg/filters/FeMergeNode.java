package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;

/**
 * The SVGFEMergeNodeElement interface corresponds to the feMergeNode element in the SVG DOM
 */
public class FeMergeNode extends SvgElement
{
    /**
     * This element does not implement SvgFilterPrimitive, so it has no subregion lengths or result
     * name. The in attribute is its only field.
     */
    private final SvgStringAttribute inName = new SvgStringAttribute(this, "in");

    public FeMergeNode(QualifiedName qualifiedName, HtmlDocument ownerDocument)
    {
        // The in attribute is created as a field initializer, which runs only after this call
        // returns, so it is null during the superclass constructor.
        super(qualifiedName, ownerDocument);
    }

    /**
     * A string property. Reflects the in attribute on the filter primitive element.
     */
    public StringProperty getIn()
    {
        return inName.getValue5();
    }
}
