package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.FloatProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;
import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.StdDeviationAttribute;

/**
 * Filter primitive that offsets its input by <i>dx</i> and <i>dy</i> and has a standard deviation.
 */
public class FeOffset extends SvgElement implements SvgFilterPrimitive {

    /**
     * Subregion, result and input attributes, shared with the other primitives in this package.
     */
    private final SvgClampedAttribute regionX;
    private final SvgClampedAttribute regionY;
    private final SvgClampedAttribute regionWidth;
    private final SvgClampedAttribute regionHeight;
    private final SvgStringAttribute result;
    private final SvgStringAttribute in;
    private final SvgLengthAttribute dx;
    private final SvgLengthAttribute dy;
    private final StdDeviationAttribute stdDeviation;

    /**
     * Attributes are created after super, so they bind to an initialised element.
     */
    public FeOffset(QualifiedName qualifiedName, HtmlDocument document) {
        super(qualifiedName, document);
        // The unset subregion defaults to a 0% offset and a 100% size, which covers the whole
        // filter region.
        regionX = new SvgClampedAttribute(this, "x", "0%");
        regionY = new SvgClampedAttribute(this, "y", "0%");
        regionWidth = new SvgClampedAttribute(this, "width", "100%");
        regionHeight = new SvgClampedAttribute(this, "height", "100%");
        result = new SvgStringAttribute(this, "result");
        in = new SvgStringAttribute(this, "in");
        // Unset dx and dy fall back to "2", not to zero.
        dx = new SvgLengthAttribute(this, "dx", "2");
        dy = new SvgLengthAttribute(this, "dy", "2");
        // This attribute is built with the default string "2". getStdDeviationX and
        // getStdDeviationY read its first and second items, and setStdDeviation writes both base
        // values, X before Y.
        stdDeviation = new StdDeviationAttribute(this, "2");
    }

    /**
     * Gets the x position of the filter primitive subregion.
     */
    @Override
    public NodeProperty getX() {
        return (NodeProperty) regionX.getPropertyValue();
    }

    /**
     * Gets the y position of the filter primitive subregion.
     */
    @Override
    public NodeProperty getY() {
        return (NodeProperty) regionY.getPropertyValue();
    }

    /**
     * Gets the width of the filter primitive subregion.
     */
    @Override
    public NodeProperty getWidth() {
        return (NodeProperty) regionWidth.getPropertyValue();
    }

    /**
     * Gets the height of the filter primitive subregion.
     */
    @Override
    public NodeProperty getHeight() {
        return (NodeProperty) regionHeight.getPropertyValue();
    }

    /**
     * Gets the string that identifies the output of the filter primitive.
     */
    @Override
    public StringProperty getResult() {
        return (StringProperty) result.getPropertyValue();
    }

    /**
     * Gets the string that identifies the result of the previous filter primitive should be used as the input for this primitive.
     */
    public StringProperty getIn() {
        return (StringProperty) in.getPropertyValue();
    }

    /**
     * Gets the amount to offset the input graphic along the X-axis.
     */
    public FloatProperty getDx() {
        return (FloatProperty) dx.getPropertyValue();
    }

    /**
     * Gets the amount to offset the input graphic along the Y-axis.
     */
    public FloatProperty getDy() {
        return (FloatProperty) dy.getPropertyValue();
    }

    /**
     * Gets the horizontal standard deviation.
     */
    public FloatProperty getStdDeviationX() {
        // The cast throws ClassCastException if the item is not a FloatProperty. setStdDeviation
        // relies on the same cast for both items.
        return (FloatProperty) stdDeviation.getFirstItem();
    }

    /**
     * Gets the vertical standard deviation.
     */
    public FloatProperty getStdDeviationY() {
        return (FloatProperty) stdDeviation.getSecondItem();
    }

    /**
     * Sets the base values of the horizontal and vertical standard deviation.
     */
    public void setStdDeviation(float stdDeviationX, float stdDeviationY) {
        ((FloatProperty) stdDeviation.getFirstItem()).setBaseValue(stdDeviationX);
        ((FloatProperty) stdDeviation.getSecondItem()).setBaseValue(stdDeviationY);
    }
}
