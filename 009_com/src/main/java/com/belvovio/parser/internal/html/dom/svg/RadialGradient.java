/*
 * Holds the geometry attributes of a radialGradient element: centre cx and cy, radius r, focal
 * point fx and fy, and focal radius fr. Each is a SvgClampedAttribute bound to its attribute name,
 * and each getter returns that attribute's getValue5() cast to NodeProperty. The constructor also
 * marks the element NON_RENDERED.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.ElementFlags;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;

/**
 * Represents 'radialGradient' element
 */
public class RadialGradient extends SvgGradientElement2 {

    private final SvgClampedAttribute cx;
    private final SvgClampedAttribute cy;
    private final SvgClampedAttribute r;
    private final SvgClampedAttribute fx;
    private final SvgClampedAttribute fy;
    private final SvgClampedAttribute fr;

    public RadialGradient(QualifiedName qualifiedName, HtmlDocument document) {

        super(qualifiedName, document);

        // Unset cx, cy, r, fx and fy fall back to "50%", while unset fr falls back to
        // "0%".
        this.cx = new SvgClampedAttribute(this, "cx", "50%");
        this.cy = new SvgClampedAttribute(this, "cy", "50%");

        this.r = new SvgClampedAttribute(this, "r", "50%");

        this.fx = new SvgClampedAttribute(this, "fx", "50%");
        this.fy = new SvgClampedAttribute(this, "fy", "50%");

        this.fr = new SvgClampedAttribute(this, "fr", "0%");

        // The gradient is marked non-rendered instead of getting the SHAPE and GRAPHIC flags that
        // shapes such as Rect set.
        this.flags.setFlag(ElementFlags.NON_RENDERED, true);
    }

    /**
     * Each getter hands back the attribute's property object rather than a plain number, so
     * callers read the base or converted value from that object themselves.
     */
    public NodeProperty getCx() {
        return (NodeProperty) this.cx.getValue5();
    }

    public NodeProperty getCy() {
        return (NodeProperty) this.cy.getValue5();
    }

    public NodeProperty getR() {
        return (NodeProperty) this.r.getValue5();
    }

    public NodeProperty getFx() {
        return (NodeProperty) this.fx.getValue5();
    }

    public NodeProperty getFy() {
        return (NodeProperty) this.fy.getValue5();
    }

    public NodeProperty getFr() {
        return (NodeProperty) this.fr.getValue5();
    }
}
