/*
 * Exposes an SVG element's offset-primitive attributes as typed properties: the filter subregion
 * (x, y, width, height), the result and in names, and the dx and dy shifts. Each attribute lives
 * in its own attribute object bound to this element, and every getter reads that object's current
 * value when it is called. Nothing is cached or computed here, so the getters can be called in any
 * order after construction.
 */
package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.FloatProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;

public class FeOffset3 extends SvgElement implements SvgFilterPrimitive
{

    /**
     * The third argument gives "0%" here and "100%" for width and height, the values SVG specifies
     * for a primitive subregion when these attributes are absent.
     */
    private final SvgClampedAttribute xLength = new SvgClampedAttribute(this, "x", "0%");
    private final SvgClampedAttribute yLength = new SvgClampedAttribute(this, "y", "0%");
    private final SvgClampedAttribute widthLength = new SvgClampedAttribute(this, "width", "100%");
    private final SvgClampedAttribute heightLength = new SvgClampedAttribute(this, "height", "100%");
    private final SvgStringAttribute resultLink = new SvgStringAttribute(this, "result");
    private final SvgStringAttribute inLink = new SvgStringAttribute(this, "in");
    private final SvgLengthAttribute dxNumber = new SvgLengthAttribute(this, "dx");
    private final SvgLengthAttribute dyNumber = new SvgLengthAttribute(this, "dy");

    /**
     * Field initializers run only after super returns, so the attribute objects receive a fully
     * built SvgElement but do not exist yet while its constructor runs.
     */
    public FeOffset3(QualifiedName qualifiedName, HtmlDocument ownerDocument)
    {
        super(qualifiedName, ownerDocument);
    }

    @Override
    public NodeProperty getX()
    {
        // The cast throws ClassCastException if the attribute object ever yields a value that is
        // not a NodeProperty.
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

    public StringProperty getIn()
    {
        return (StringProperty) this.inLink.getValue();
    }

    public FloatProperty getDx()
    {
        return (FloatProperty) this.dxNumber.getValue();
    }

    public FloatProperty getDy()
    {
        return (FloatProperty) this.dyNumber.getValue();
    }
}
