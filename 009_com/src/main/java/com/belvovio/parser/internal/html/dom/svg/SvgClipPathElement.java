/*
 * Defines an SVG clipPath element that is flagged as a container and marked as never rendered. Its
 * clipPathUnits and transform attributes are exposed as animated properties.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgPointAttribute;
import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.GradientUnitsAttribute;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.ElementFlags;
import com.belvovio.parser.internal.html.dom.svg.datatypes.IntegerProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.RectProperty;

public class SvgClipPathElement extends SvgElement {

    /**
     * clipPathUnits reuses the gradient units attribute type with "userSpaceOnUse" as its default
     * text. getClipPathUnits reads it back as an IntegerProperty.
     */
    private final GradientUnitsAttribute clipPathUnits = new GradientUnitsAttribute(this,
            "clipPathUnits", "userSpaceOnUse");
    private final SvgPointAttribute transform = new SvgPointAttribute(this, "transform", 1);

    public SvgClipPathElement(QualifiedName qualifiedName, HtmlDocument owner) {
        super(qualifiedName, owner);
        flags.setFlag(ElementFlags.CONTAINER, true);
        flags.setFlag(ElementFlags.NEVER_RENDERED, true);
    }

    public IntegerProperty getClipPathUnits() {
        return (IntegerProperty) this.clipPathUnits.getAnimatedValue();
    }

    /**
     * Whatever the transform attribute object yields is cast to RectProperty, so any other type
     * here fails with a ClassCastException.
     */
    public RectProperty getTransform() {
        return (RectProperty) this.transform.getAnimatedValue();
    }
}
