/*
 * Exposes an SVG tile primitive's attributes as typed properties. It covers only the shared
 * primitive subregion (x, y, width, height), the result name and the in name, with no attributes
 * of its own. Each getter reads its attribute object's value on every call, so changes to the
 * element's attributes are seen through these objects without any refresh step here.
 */
package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;

public class FeTile extends SvgElement implements SvgFilterPrimitive
{

    /**
     * The "0%" and "100%" strings are the SVG defaults for a primitive subregion, used for x and y
     * and for width and height respectively.
     */
    private final SvgClampedAttribute xLength = new SvgClampedAttribute(this, "x", "0%");
    private final SvgClampedAttribute yLength = new SvgClampedAttribute(this, "y", "0%");
    private final SvgClampedAttribute widthLength = new SvgClampedAttribute(this, "width", "100%");
    private final SvgClampedAttribute heightLength = new SvgClampedAttribute(this, "height", "100%");
    private final SvgStringAttribute resultLink = new SvgStringAttribute(this, "result");
    private final SvgStringAttribute inLink = new SvgStringAttribute(this, "in");

    public FeTile(QualifiedName qualifiedName, HtmlDocument ownerDocument)
    {
        super(qualifiedName, ownerDocument);
    }

    @Override
    public NodeProperty getX()
    {
        return (NodeProperty) this.xLength.getValue();
    }

    @Override
    public NodeProperty getY()
    {
        return (NodeProperty) this.yLength.getValue();
    }

    @Override
    public NodeProperty getWidth()
    {
        return (NodeProperty) this.widthLength.getValue();
    }

    @Override
    public NodeProperty getHeight()
    {
        return (NodeProperty) this.heightLength.getValue();
    }

    @Override
    public StringProperty getResult()
    {
        return (StringProperty) this.resultLink.getValue();
    }

    /**
     * getIn has no counterpart for feTurbulence in this package; a tile primitive reads one input,
     * whose name this returns as a string property.
     */
    public StringProperty getIn()
    {
        return (StringProperty) this.inLink.getValue();
    }
}
