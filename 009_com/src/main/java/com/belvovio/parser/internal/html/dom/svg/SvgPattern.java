/*
 * Models an SVG pattern element, binding its link, conditional-processing lists, viewBox and
 * aspect ratio, unit modes, transform and tile rectangle to attribute objects. Each getter returns
 * its attribute's property cast to the type callers are given, so this class does no parsing of
 * its own. Construction flags the node as a container that is never rendered on its own.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.GradientUnitsAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.PreserveAspectRatioAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgPointAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgRectAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgTokenListAttribute;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.dom.ElementNode;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.datatypes.IntegerProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.MatrixProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.RectProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgStringList;
import com.belvovio.parser.internal.html.dom.svg.datatypes.TransformProperty;

public class SvgPattern extends SvgElement {

    /**
     * The attribute is named href and is also given xlink:href, the older SVG spelling of the same
     * link, with null as its third argument.
     */
    private final SvgStringAttribute href = new SvgStringAttribute(this, "href", null, "xlink:href");
    private final SvgTokenListAttribute requiredFeatures = new SvgTokenListAttribute(this, "requiredFeatures");
    private final SvgTokenListAttribute requiredExtensions = new SvgTokenListAttribute(this, "requiredExtensions");
    private final SvgTokenListAttribute systemLanguage = new SvgTokenListAttribute(this, "systemLanguage", 1);
    private final SvgRectAttribute viewBox = new SvgRectAttribute(this, "viewBox");
    private final PreserveAspectRatioAttribute preserveAspectRatio = new PreserveAspectRatioAttribute(this);
    /**
     * Pattern units default to bounding-box space and pattern content to user space, the same
     * pairing the mask element uses for its own units.
     */
    private final GradientUnitsAttribute patternUnits = new GradientUnitsAttribute(this, "patternUnits", "objectBoundingBox");
    private final GradientUnitsAttribute patternContentUnits = new GradientUnitsAttribute(this, "patternContentUnits", "userSpaceOnUse");
    /**
     * The transform is held by a point attribute, and getPatternTransform casts its property to
     * RectProperty, so that getter relies on the point attribute producing that property type.
     */
    private final SvgPointAttribute patternTransform = new SvgPointAttribute(this, "patternTransform");
    /**
     * Unlike the mask region, these four carry no default string, so the pattern tile gets no
     * ten-percent margin from this class.
     */
    private final SvgClampedAttribute x = new SvgClampedAttribute(this, "x");
    private final SvgClampedAttribute y = new SvgClampedAttribute(this, "y");
    private final SvgClampedAttribute width = new SvgClampedAttribute(this, "width");
    private final SvgClampedAttribute height = new SvgClampedAttribute(this, "height");

    public SvgPattern(final QualifiedName name, final HtmlDocument owner) {
        super(name, owner);
        this.flags.setFlag(ElementNode.ElementFlags.NEVER_RENDERED_ELEMENT, true);
        this.flags.setFlag(ElementNode.ElementFlags.CONTAINER_ELEMENT, true);
    }

    /**
     * A failed cast surfaces as ClassCastException when the getter is called, not when the element
     * is built.
     */
    public StringProperty getHref() {
        return (StringProperty)this.href.getProperty();
    }

    public SvgStringList getRequiredFeatures() {
        return (SvgStringList)this.requiredFeatures.getProperty();
    }

    public SvgStringList getRequiredExtensions() {
        return (SvgStringList)this.requiredExtensions.getProperty();
    }

    public SvgStringList getSystemLanguage() {
        return (SvgStringList)this.systemLanguage.getProperty();
    }

    /**
     * viewBox is exposed as a MatrixProperty, as on the marker element, so both elements give
     * callers the same viewBox type.
     */
    public MatrixProperty getViewBox() {
        return (MatrixProperty)this.viewBox.getProperty();
    }

    public TransformProperty getPreserveAspectRatio() {
        return (TransformProperty)this.preserveAspectRatio.getProperty();
    }

    public IntegerProperty getPatternUnits() {
        return (IntegerProperty)this.patternUnits.getProperty();
    }

    public IntegerProperty getPatternContentUnits() {
        return (IntegerProperty)this.patternContentUnits.getProperty();
    }

    public RectProperty getPatternTransform() {
        return (RectProperty)this.patternTransform.getProperty();
    }

    public NodeProperty getX() {
        return (NodeProperty)this.x.getProperty();
    }

    public NodeProperty getY() {
        return (NodeProperty)this.y.getProperty();
    }

    public NodeProperty getWidth() {
        return (NodeProperty)this.width.getProperty();
    }

    public NodeProperty getHeight() {
        return (NodeProperty)this.height.getProperty();
    }
}
