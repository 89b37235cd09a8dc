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
import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.KernelUnitLengthAttribute;

/**
 * Lights an image using the alpha channel as a bump map.
 */
public class FeDiffuseLighting extends SvgElement implements SvgFilterPrimitive {

    /**
     * Subregion, result and input attributes, shared with the other primitives in this package.
     */
    private final SvgClampedAttribute regionX;
    private final SvgClampedAttribute regionY;
    private final SvgClampedAttribute regionWidth;
    private final SvgClampedAttribute regionHeight;
    private final SvgStringAttribute result;
    private final SvgStringAttribute in;
    private final SvgLengthAttribute surfaceScale;
    private final SvgLengthAttribute diffuseConstant;
    private final KernelUnitLengthAttribute radius;

    /**
     * Attributes are created after super, so they bind to an initialised element.
     */
    public FeDiffuseLighting(QualifiedName qualifiedName, HtmlDocument document) {
        super(qualifiedName, document);
        // The unset subregion defaults to a 0% offset and a 100% size, which covers the whole
        // filter region.
        regionX = new SvgClampedAttribute(this, "x", "0%");
        regionY = new SvgClampedAttribute(this, "y", "0%");
        regionWidth = new SvgClampedAttribute(this, "width", "100%");
        regionHeight = new SvgClampedAttribute(this, "height", "100%");
        result = new SvgStringAttribute(this, "result");
        in = new SvgStringAttribute(this, "in");
        // surfaceScale and diffuseConstant both fall back to "1" when absent.
        surfaceScale = new SvgLengthAttribute(this, "surfaceScale", "1");
        diffuseConstant = new SvgLengthAttribute(this, "diffuseConstant", "1");
        // One attribute supplies both radii. getRadiusX and getRadiusY read its first and second
        // items.
        radius = new KernelUnitLengthAttribute(this);
    }

    /**
     * Gets the x position of the filter primitive subregion.
     */
    @Override
    public NodeProperty getX() {
        // The cast throws ClassCastException if the attribute yields another property type. The
        // same holds for every getter below.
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
     * Gets the scale factor for the lighting calculation.
     */
    public FloatProperty getSurfaceScale() {
        return (FloatProperty) surfaceScale.getPropertyValue();
    }

    /**
     * Gets the diffuse constant for the filter primitive.
     */
    public FloatProperty getDiffuseConstant() {
        return (FloatProperty) diffuseConstant.getPropertyValue();
    }

    /**
     * Gets the horizontal radius of the filter primitive.
     */
    public FloatProperty getRadiusX() {
        return (FloatProperty) radius.getFirstItem();
    }

    /**
     * Gets the vertical radius of the filter primitive.
     */
    public FloatProperty getRadiusY() {
        return (FloatProperty) radius.getSecondItem();
    }
}
