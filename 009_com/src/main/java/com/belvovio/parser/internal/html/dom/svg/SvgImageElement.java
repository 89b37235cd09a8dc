/*
 * Models an SVG image element with x and y attributes defaulting to "0", an href with xlink:href
 * as its alternative name, and three conditional-processing token lists. Each getter returns its
 * attribute object's animated value cast to the matching property type, so the values always come
 * from the attribute fields.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgTokenListAttribute;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgStringList;

public class SvgImageElement extends SvgElement {

    /**
     * x and y are clamped attributes given "0" as default text, the same attribute class
     * SvgCircleElement uses for its coordinates.
     */
    private final SvgClampedAttribute x = new SvgClampedAttribute(this, "x", "0");
    private final SvgClampedAttribute y = new SvgClampedAttribute(this, "y", "0");
    private final SvgStringAttribute href = new SvgStringAttribute(this, "href", null, "xlink:href");
    /**
     * These lists are declared here because this class extends SvgElement directly rather than
     * SvgLinkingElement, which holds the same three token list attributes.
     */
    private final SvgTokenListAttribute requiredFeatures = new SvgTokenListAttribute(this, "requiredFeatures");
    private final SvgTokenListAttribute requiredExtensions = new SvgTokenListAttribute(this, "requiredExtensions");
    private final SvgTokenListAttribute systemLanguage = new SvgTokenListAttribute(this, "systemLanguage", 1);

    public SvgImageElement(QualifiedName qualifiedName, HtmlDocument owner) {
        super(qualifiedName, owner);
    }

    public StringProperty getHref() {
        return (StringProperty) this.href.getAnimatedValue();
    }

    public SvgStringList getRequiredFeatures() {
        return (SvgStringList) this.requiredFeatures.getAnimatedValue();
    }

    public SvgStringList getRequiredExtensions() {
        return (SvgStringList) this.requiredExtensions.getAnimatedValue();
    }

    public SvgStringList getSystemLanguage() {
        return (SvgStringList) this.systemLanguage.getAnimatedValue();
    }

    /**
     * getX and getY cast to NodeProperty, so the clamped attribute must yield that type, matching
     * the casts in SvgCircleElement.
     */
    public NodeProperty getX() {
        return (NodeProperty) this.x.getAnimatedValue();
    }

    public NodeProperty getY() {
        return (NodeProperty) this.y.getAnimatedValue();
    }
}
