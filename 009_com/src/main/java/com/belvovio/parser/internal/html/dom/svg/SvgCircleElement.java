/*
 * Models an SVG circle flagged as both a shape and a basic shape, whose cx, cy and r attributes
 * default to "0" and feed its path. getPath reads the converted value of each attribute on every
 * call and passes the three numbers to PathShapes.circle, so the segments follow the current
 * attribute state.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.csslength.PathShapes;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.ElementFlags;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.paths.SegmentList;

public class SvgCircleElement extends SvgGeometryElement {

    private final SvgClampedAttribute cx = new SvgClampedAttribute(this, "cx", "0", 1);
    private final SvgClampedAttribute cy = new SvgClampedAttribute(this, "cy", "0", 1);
    private final SvgClampedAttribute r = new SvgClampedAttribute(this, "r", "0", true, 1);

    public SvgCircleElement(QualifiedName qualifiedName, HtmlDocument owner) {
        super(qualifiedName, owner);
        this.flags.setFlag(ElementFlags.SHAPE, true);
        this.flags.setFlag(ElementFlags.BASIC_SHAPE, true);
    }

    public NodeProperty getCx() {
        return (NodeProperty) this.cx.getAnimatedValue();
    }

    public NodeProperty getCy() {
        return (NodeProperty) this.cy.getAnimatedValue();
    }

    public NodeProperty getR() {
        return (NodeProperty) this.r.getAnimatedValue();
    }

    @Override
    public SegmentList getPath() {
        // With cx=10, cy=20 and r=5 the call becomes PathShapes.circle(10, 20, 5). With no
        // attributes set, all three come from the "0" defaults.
        return PathShapes.circle(getCx().getConvertedValue().getValue(), getCy().getConvertedValue().getValue(),
                getR().getConvertedValue().getValue());
    }
}
