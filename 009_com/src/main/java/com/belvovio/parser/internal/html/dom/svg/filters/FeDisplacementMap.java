package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.FloatProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.IntegerProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;
import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.XChannelSelectorAttribute;
import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.YChannelSelectorAttribute;

/**
 * The displacement map is used to shift every pixel of one input to an SVG filter at different positions.
 */
public class FeDisplacementMap extends SvgElement implements SvgFilterPrimitive {

    /**
     * Subregion, result and input attributes, shared with the other primitives in this package.
     */
    private final SvgClampedAttribute regionX;
    private final SvgClampedAttribute regionY;
    private final SvgClampedAttribute regionWidth;
    private final SvgClampedAttribute regionHeight;
    private final SvgStringAttribute result;
    private final SvgStringAttribute in;
    /**
     * in2 names a second input and is read separately from in.
     */
    private final SvgStringAttribute in2;
    private final SvgLengthAttribute scale;
    private final XChannelSelectorAttribute xChannelSelector;
    private final YChannelSelectorAttribute yChannelSelector;

    /**
     * Attributes are created after super, so they bind to an initialised element.
     */
    public FeDisplacementMap(QualifiedName qualifiedName, HtmlDocument document) {
        super(qualifiedName, document);
        // The unset subregion defaults to a 0% offset and a 100% size, which covers the whole
        // filter region.
        regionX = new SvgClampedAttribute(this, "x", "0%");
        regionY = new SvgClampedAttribute(this, "y", "0%");
        regionWidth = new SvgClampedAttribute(this, "width", "100%");
        regionHeight = new SvgClampedAttribute(this, "height", "100%");
        result = new SvgStringAttribute(this, "result");
        in = new SvgStringAttribute(this, "in");
        // Like in and result, in2 has no default string.
        in2 = new SvgStringAttribute(this, "in2");
        // scale is given no default string, unlike surfaceScale, dx or dy in the other primitives
        // here.
        scale = new SvgLengthAttribute(this, "scale");
        // Each channel selector has its own attribute class. Their getters cast the values to
        // IntegerProperty.
        xChannelSelector = new XChannelSelectorAttribute(this);
        yChannelSelector = new YChannelSelectorAttribute(this);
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
     * Gets the second input to this image.
     */
    public StringProperty getIn2() {
        return (StringProperty) in2.getPropertyValue();
    }

    /**
     * Gets the amount to scale the displacement.
     */
    public FloatProperty getScale() {
        return (FloatProperty) scale.getPropertyValue();
    }

    /**
     * Gets the color channel used to displace the image in the horizontal direction.
     */
    public IntegerProperty getXChannelSelector() {
        return (IntegerProperty) xChannelSelector.getPropertyValue();
    }

    /**
     * Gets the color channel used to displace the image in the vertical direction.
     */
    public IntegerProperty getYChannelSelector() {
        return (IntegerProperty) yChannelSelector.getPropertyValue();
    }
}
