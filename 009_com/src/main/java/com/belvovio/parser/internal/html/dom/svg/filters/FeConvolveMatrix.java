package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.BooleanProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.FloatProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.IntegerProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.LongProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.ShapeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgBooleanAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthListAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLongAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;
import com.belvovio.parser.internal.vendor.engine.document.internal.svgfilterattr.ContextKernelUnitLengthAttribute;
import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.EdgeModeAttribute;
import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.OrderAttribute;

/**
 * Applies a matrix convolution filter effect.
 * <p>
 * A convolution combines pixels in the input image with neighboring pixels to produce a resulting image.
 */
public class FeConvolveMatrix extends SvgElement implements SvgFilterPrimitive {

    /**
     * Subregion, result and input attributes. The same set appears in every class here that
     * implements SvgFilterPrimitive.
     */
    private final SvgClampedAttribute regionX;
    private final SvgClampedAttribute regionY;
    private final SvgClampedAttribute regionWidth;
    private final SvgClampedAttribute regionHeight;
    private final SvgStringAttribute result;
    private final SvgStringAttribute in;
    /**
     * Each field keeps its own attribute class, and its getter below casts the value to one fixed
     * property type. A change to a field's class must be matched in its getter.
     */
    private final OrderAttribute kernelUnitLength;
    private final SvgLengthListAttribute kernelMatrix;
    private final SvgLengthAttribute divisor;
    private final SvgLengthAttribute bias;
    private final SvgLongAttribute targetX;
    private final SvgLongAttribute targetY;
    private final EdgeModeAttribute order;
    private final ContextKernelUnitLengthAttribute radius;
    private final SvgBooleanAttribute preserveAlpha;

    /**
     * All attributes are created after the super call, so each one is bound to an element that is
     * already initialised.
     */
    public FeConvolveMatrix(QualifiedName qualifiedName, HtmlDocument document) {
        super(qualifiedName, document);
        // With x and y at 0% and width and height at 100%, an unset subregion spans the whole
        // filter region.
        regionX = new SvgClampedAttribute(this, "x", "0%");
        regionY = new SvgClampedAttribute(this, "y", "0%");
        regionWidth = new SvgClampedAttribute(this, "width", "100%");
        regionHeight = new SvgClampedAttribute(this, "height", "100%");
        // result and in are given no default string, unlike the subregion attributes.
        result = new SvgStringAttribute(this, "result");
        in = new SvgStringAttribute(this, "in");
        kernelUnitLength = new OrderAttribute(this);
        kernelMatrix = new SvgLengthListAttribute(this, "kernelMatrix");
        // divisor falls back to "1" and bias to "0" when the element does not set them.
        divisor = new SvgLengthAttribute(this, "divisor", "1");
        bias = new SvgLengthAttribute(this, "bias", "0");
        // targetX and targetY are built without a default string.
        targetX = new SvgLongAttribute(this, "targetX");
        targetY = new SvgLongAttribute(this, "targetY");
        order = new EdgeModeAttribute(this);
        // Only this attribute is handed the document context, which is read from document during
        // construction.
        radius = new ContextKernelUnitLengthAttribute(this, document.getDocumentContext());
        // preserveAlpha falls back to "false".
        preserveAlpha = new SvgBooleanAttribute(this, "preserveAlpha", "false");
    }

    /**
     *Gets the x position of the filter primitive subregion.
     */
    @Override
    public NodeProperty getX() {
        // The cast throws ClassCastException if the attribute yields a property of another type.
        // The same holds for every getter below.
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
     * Gets the distance in filter primitive subregion units in the horizontal direction needed to normalize a kernel.
     */
    public LongProperty getKernelUnitLengthX() {
        // Reads the first item of a two-item attribute. getKernelUnitLengthY reads the second item
        // from the same field.
        return (LongProperty) kernelUnitLength.getFirstItem();
    }

    /**
     * Gets the distance in filter primitive subregion units in the vertical direction needed to normalize a kernel.
     */
    public LongProperty getKernelUnitLengthY() {
        return (LongProperty) kernelUnitLength.getSecondItem();
    }

    /**
     * Gets the list of numbers that make up the kernel matrix for the convolution.
     */
    public ShapeProperty getKernelMatrix() {
        return (ShapeProperty) kernelMatrix.getPropertyValue();
    }

    /**
     * Gets the divisor value of the filter primitive.
     */
    public FloatProperty getDivisor() {
        return (FloatProperty) divisor.getPropertyValue();
    }

    /**
     * Gets the value to add to each element when the matrix operation is performed.
     */
    public FloatProperty getBias() {
        return (FloatProperty) bias.getPropertyValue();
    }

    /**
     * Gets the x coordinate of the target point.
     */
    public LongProperty getTargetX() {
        return (LongProperty) targetX.getPropertyValue();
    }

    /**
     * Gets the y coordinate of the target point.
     */
    public LongProperty getTargetY() {
        return (LongProperty) targetY.getPropertyValue();
    }

    /**
     * Gets the order of the convolution matrix.
     */
    public IntegerProperty getOrder() {
        return (IntegerProperty) order.getPropertyValue();
    }

    /**
     * Gets the horizontal radius of the filter primitive.
     */
    public FloatProperty getRadiusX() {
        // Both radii come from one attribute, as its first and second items.
        return (FloatProperty) radius.getFirstItem();
    }

    /**
     * Gets the vertical radius of the filter primitive.
     */
    public FloatProperty getRadiusY() {
        return (FloatProperty) radius.getSecondItem();
    }

    /**
     * Gets the boolean that determines whether the filter primitive output should preserve alpha values or not.
     */
    public BooleanProperty getPreserveAlpha() {
        return (BooleanProperty) preserveAlpha.getPropertyValue();
    }
}
