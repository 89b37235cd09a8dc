/*
 * Defines an SVG anchor element that is flagged as a container. It exposes its href and target
 * attributes as animated string properties read through its attribute objects.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.ElementFlags;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;

public class SvgAnchorElement extends SvgGraphicsElement {

    private final SvgStringAttribute href = new SvgStringAttribute(this, "href", null, "xlink:href");
    private final SvgStringAttribute target = new SvgStringAttribute(this, "target");

    public SvgAnchorElement(QualifiedName qualifiedName, HtmlDocument owner) {
        super(qualifiedName, owner);
        flags.setFlag(ElementFlags.CONTAINER, true);
    }

    /**
     * Both getters cast the attribute's animated value to StringProperty, so each
     * SvgStringAttribute must yield that type or the call fails with a ClassCastException.
     */
    public StringProperty getHref() {
        return (StringProperty) this.href.getAnimatedValue();
    }

    public StringProperty getTarget() {
        return (StringProperty) this.target.getAnimatedValue();
    }
}
