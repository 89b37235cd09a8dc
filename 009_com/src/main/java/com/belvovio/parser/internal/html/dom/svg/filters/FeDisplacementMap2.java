package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.OperatorAttribute;
import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.RadiusAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.FloatProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.IntegerProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;

/**
 * The SVGFEDisplacementMapElement interface corresponds to the feDisplacementMap element in the SVG DOM
 */
public class FeDisplacementMap2 extends SvgElement implements SvgFilterPrimitive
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

    private final SvgStringAttribute inName = new SvgStringAttribute(this, "in");
    /**
     * Takes only the owning element, with no name or default, and its value is exposed below as an
     * integer property.
     */
    private final OperatorAttribute mode = new OperatorAttribute(this);
    /**
     * Both scale values come from one paired attribute. getScaleX reads the first item and
     * getScaleY the second, so changing the order swaps the axes.
     */
    private final RadiusAttribute scalePair = new RadiusAttribute(this);

    public FeDisplacementMap2(QualifiedName qualifiedName, HtmlDocument ownerDocument)
    {
        // Field initializers run only after this call returns. Until then every attribute field is
        // still null, so nothing reached from the superclass constructor may use these getters.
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

    public StringProperty getIn()
    {
        return inName.getValue5();
    }

    public IntegerProperty getMode()
    {
        // Returns the integer-typed property held by the mode attribute rather than a string form.
        return mode.getValue5();
    }

    /**
     * An FloatProperty [SVG11] corresponding to the scale x value.
     */
    public FloatProperty getScaleX()
    {
        // The first item of the shared scale pair.
        return scalePair.getFirstItem();
    }

    /**
     * An FloatProperty [SVG11] corresponding to the scale y value.
     */
    public FloatProperty getScaleY()
    {
        // The second item of the shared scale pair; it must stay the counterpart of getScaleX.
        return scalePair.getSecondItem();
    }
}
