package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.StdDeviationAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.FloatProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;

/**
 * The SVGFEOffsetElement interface corresponds to the feOffset element in the SVG DOM
 */
public class FeOffset2 extends SvgElement implements SvgFilterPrimitive
{
    /**
     * x and y are created with "0%" and width and height with "100%", so when none of the four
     * attributes is written, the subregion covers the whole region.
     */
    private final SvgClampedAttribute xLength = new SvgClampedAttribute(this, "x", "0%");
    private final SvgClampedAttribute yLength = new SvgClampedAttribute(this, "y", "0%");
    private final SvgClampedAttribute widthLength = new SvgClampedAttribute(this, "width", "100%");
    private final SvgClampedAttribute heightLength = new SvgClampedAttribute(this, "height", "100%");
    private final SvgStringAttribute resultName = new SvgStringAttribute(this, "result");

    // SVGFEOffsetElement
    private final SvgStringAttribute inName = new SvgStringAttribute(this, "in");
    /**
     * dx and dy are kept in one paired attribute. The first item is dx and the second is dy, and
     * both getters and setOffset depend on that order.
     */
    private final StdDeviationAttribute offsetPair = new StdDeviationAttribute(this);

    public FeOffset2(QualifiedName qualifiedName, HtmlDocument ownerDocument)
    {
        // Field initializers run only after this call returns. Until then every attribute field is
        // still null, so nothing reached from the superclass constructor may use them.
        super(qualifiedName, ownerDocument);
    }

    /**
     * A length property. X, Y, WIDTH and HEIGHT represent values relative to the
     * corresponding x, y, width or height attribute on the filter primitive for
     * which this region establishes the filter primitive subregion.
     */
    @Override
    public NodeProperty getX()
    {
        return xLength.getValue5();
    }

    /**
     * A length property. X, Y, WIDTH and HEIGHT represent values relative to the
     * corresponding x, y, width or height attribute on the filter primitive for
     * which this region establishes the filter primitive subregion.
     */
    @Override
    public NodeProperty getY()
    {
        return yLength.getValue5();
    }

    /**
     * A length property. X, Y, WIDTH and HEIGHT represent values relative to the
     * corresponding x, y, width or height attribute on the filter primitive for
     * which this region establishes the filter primitive subregion.
     */
    @Override
    public NodeProperty getWidth()
    {
        return widthLength.getValue5();
    }

    /**
     * A length property. X, Y, WIDTH and HEIGHT represent values relative to the
     * corresponding x, y, width or height attribute on the filter primitive for
     * which this region establishes the filter primitive subregion.
     */
    @Override
    public NodeProperty getHeight()
    {
        return heightLength.getValue5();
    }

    /**
     * A string property. Reflects the result attribute on the filter primitive
     * element.
     */
    @Override
    public StringProperty getResult()
    {
        return resultName.getValue5();
    }

    // SVGFEOffsetElement
    /**
     * A string property. Reflects the in attribute on the filter primitive element.
     */
    public StringProperty getIn()
    {
        return inName.getValue5();
    }

    /**
     * An Animated Number [SVG11] corresponding to the dx attribute on the
     * feOffset element.
     */
    public FloatProperty getDx()
    {
        // The first item of the shared pair; swapping it with getDy would swap the axes.
        return offsetPair.getFirstItem();
    }

    /**
     * An Animated Number [SVG11] corresponding to the dy attribute on the
     * feOffset element.
     */
    public FloatProperty getDy()
    {
        // The second item of the shared pair; it must stay paired with getDx's first item.
        return offsetPair.getSecondItem();
    }

    /**
     * <em>x</em> - The x offset.
     * <em>y</em> - The y offset.
     */
    public void setOffset(float x, float y)
    {
        // Only the base values are changed. The two items are written in separate steps, so code
        // running between them sees the new dx with the old dy, and if the second write throws, dx
        // keeps its new value.
        offsetPair.getFirstItem().setBaseValue(x);
        offsetPair.getSecondItem().setBaseValue(y);
    }
}
