/*
 * Models an SVG mask element by binding its conditional-processing lists, its two unit modes and
 * its region rectangle to attribute objects. Each is exposed through a getter that casts the
 * attribute's property to its concrete type. The node is flagged at construction as a container
 * that is never rendered on its own, and the getters share no other state.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.GradientUnitsAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgTokenListAttribute;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.dom.ElementNode;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.datatypes.IntegerProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgStringList;

public class SvgMask extends SvgElement {

    private final SvgTokenListAttribute requiredFeatures = new SvgTokenListAttribute(this, "requiredFeatures");
    private final SvgTokenListAttribute requiredExtensions = new SvgTokenListAttribute(this, "requiredExtensions");
    /**
     * Unlike the two lists above, systemLanguage gets an extra argument of 1, so it is built
     * through a different constructor form than requiredFeatures and requiredExtensions.
     */
    private final SvgTokenListAttribute systemLanguage = new SvgTokenListAttribute(this, "systemLanguage", 1);
    /**
     * The last argument is the SVG default for each units mode: the mask region defaults to
     * bounding-box space, while mask content defaults to user space.
     */
    private final GradientUnitsAttribute maskUnits = new GradientUnitsAttribute(this, "maskUnits", "objectBoundingBox");
    private final GradientUnitsAttribute maskContentUnits = new GradientUnitsAttribute(this, "maskContentUnits", "userSpaceOnUse");
    /**
     * These strings are the SVG defaults for the mask region, which reaches ten percent past the
     * box on each side; for example, x at -10% with width 120% spans from -10% to 110%.
     */
    private final SvgClampedAttribute x = new SvgClampedAttribute(this, "x", "-10%");
    private final SvgClampedAttribute y = new SvgClampedAttribute(this, "y", "-10%");
    private final SvgClampedAttribute width = new SvgClampedAttribute(this, "width", "120%");
    private final SvgClampedAttribute height = new SvgClampedAttribute(this, "height", "120%");

    public SvgMask(final QualifiedName name, final HtmlDocument owner) {
        super(name, owner);
        this.flags.setFlag(ElementNode.ElementFlags.NEVER_RENDERED_ELEMENT, true);
        this.flags.setFlag(ElementNode.ElementFlags.CONTAINER_ELEMENT, true);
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

    public IntegerProperty getMaskUnits() {
        return (IntegerProperty)this.maskUnits.getProperty();
    }

    public IntegerProperty getMaskContentUnits() {
        return (IntegerProperty)this.maskContentUnits.getProperty();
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
