package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgNumberListAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthListAttribute;
import com.belvovio.parser.internal.html.dom.svg.datatypes.PointProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.ShapeProperty;

/**
 * A text content element with x, y, dx, dy and rotate attributes.
 */
public class SvgTextPositioningElement extends SvgTextContentElement {

    /**
     * x, y, dx and dy share one number-list attribute type, while rotate uses a length-list type.
     * Each getter casts to its own property type, so a value of a different type fails at that
     * cast.
     */
    private final SvgNumberListAttribute x = new SvgNumberListAttribute(this, "x");
    private final SvgNumberListAttribute y = new SvgNumberListAttribute(this, "y");
    private final SvgNumberListAttribute dx = new SvgNumberListAttribute(this, "dx");
    private final SvgNumberListAttribute dy = new SvgNumberListAttribute(this, "dy");
    private final SvgLengthListAttribute rotate = new SvgLengthListAttribute(this, "rotate");

    /**
     * Initializes a new instance of the {@link SvgTextPositioningElement} class.
     *
     * @param qualifiedName The qualified name as {@link com.belvovio.parser.internal.html.dom.QualifiedName}.
     * @param ownerDocument The owner document as {@link com.belvovio.parser.internal.html.dom.HtmlDocument}.
     */
    public SvgTextPositioningElement(com.belvovio.parser.internal.html.dom.QualifiedName qualifiedName, com.belvovio.parser.internal.html.dom.HtmlDocument ownerDocument) {
        // No flags are set here; the text and tspan subclasses add text-content and text-block
        // themselves.
        super(qualifiedName, ownerDocument);
    }

    /**
     * Gets the x-axis coordinate.
     *
     * @return The X as {@link PointProperty}.
     */
    public PointProperty getX5() {
        return (PointProperty) x.getValue();
    }

    /**
     * Gets the y-axis coordinate.
     *
     * @return The Y as {@link PointProperty}.
     */
    public PointProperty getY5() {
        return (PointProperty) y.getValue();
    }

    /**
     * Gets the relative shift along the x axis.
     *
     * @return The Dx as {@link PointProperty}.
     */
    public PointProperty getDx() {
        return (PointProperty) dx.getValue();
    }

    /**
     * Gets the relative shift along the y axis.
     *
     * @return The Dy as {@link PointProperty}.
     */
    public PointProperty getDy() {
        return (PointProperty) dy.getValue();
    }

    /**
     * Gets the rotations.
     *
     * @return The Rotate as {@link ShapeProperty}.
     */
    public ShapeProperty getRotate() {
        return (ShapeProperty) rotate.getValue();
    }
}
