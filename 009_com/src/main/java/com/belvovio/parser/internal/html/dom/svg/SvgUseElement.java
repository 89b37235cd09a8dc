package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;
import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.ShadowRoot;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssStyleComputer;
import com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;
import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;
import com.belvovio.parser.internal.bundled.engine.pd.internal.typeutils.ValueConverter;

/**
 * A graphics element that places a copy of the element referenced by href into a shadow root.
 *
 */
public class SvgUseElement extends SvgGraphicsElement {

    private final SvgClampedAttribute x = new SvgClampedAttribute(this, "x", 1);
    private final SvgClampedAttribute y = new SvgClampedAttribute(this, "y", 1);
    private final SvgClampedAttribute width = new SvgClampedAttribute(this, "width", 1);
    private final SvgClampedAttribute height = new SvgClampedAttribute(this, "height", 1);
    private final SvgStringAttribute href = new SvgStringAttribute(this, "href", null, "xlink:href");

    /**
     * Initializes a new instance of the {@link SvgUseElement} class.
     *
     * @param qualifiedName The qualified name as {@link com.belvovio.parser.internal.html.dom.QualifiedName}.
     * @param ownerDocument The owner document as {@link com.belvovio.parser.internal.html.dom.HtmlDocument}.
     */
    public SvgUseElement(com.belvovio.parser.internal.html.dom.QualifiedName qualifiedName, com.belvovio.parser.internal.html.dom.HtmlDocument ownerDocument) {
        super(qualifiedName, ownerDocument);
    }

    /**
     * Gets the corresponding value of the 'x' attribute.
     *
     * @return The x as {@link NodeProperty}.
     */
    public NodeProperty getX6() {
        return (NodeProperty) x.getValue();
    }

    /**
     * Gets the corresponding value of the 'y' attribute.
     *
     * @return The y as {@link NodeProperty}.
     */
    public NodeProperty getY6() {
        return (NodeProperty) y.getValue();
    }

    /**
     * Gets the corresponding value of the 'width' attribute.
     *
     * @return The width as {@link NodeProperty}.
     */
    public NodeProperty getWidth() {
        return (NodeProperty) width.getValue();
    }

    /**
     * Gets the corresponding value of the 'height' attribute.
     *
     * @return The height as {@link NodeProperty}.
     */
    public NodeProperty getHeight() {
        return (NodeProperty) height.getValue();
    }

    /**
     * Loads the element referenced by href into a shadow root and returns it.
     *
     * @return The {@link SvgElement}, or null if it cannot be resolved.
     */
    public SvgElement getImage() {
        // Nothing is cached: each call builds a new shadow root and a new deep clone, so repeated
        // calls return different element instances.
        return loadImage(getHref().getConvertedValue());
    }

    private SvgElement loadImage(String source) {
        // An empty reference returns null before any URL is built.
        if (StringUtils.equals(source, StringUtils.EMPTY)) {
            return null;
        }

        // A relative reference is resolved against the owner document's base URI.
        HtmlUrl url = new HtmlUrl(source, getOwnerDocument().getBaseURI());
        ShadowRoot shadow = new SvgIndexedElement(getOwnerDocument(), 1, this);
        // Only references into the same document are resolved; any other URL returns null.
        if (getOwnerDocument().getLocation().isSameDocument(url, true)) {
            // A same-document URL without a fragment names no element, so null is returned.
            if (StringUtils.equals(url.getHash(), StringUtils.EMPTY)) {
                return null;
            }

            // The hash without its leading '#' identifies the referenced element
            HtmlElement symbol = getOwnerDocument().querySelector(StringUtils.substring(url.getHash(), 1));
            // No element matched the fragment, so there is nothing to place.
            if (symbol == null) {
                return null;
            }

            // The clone is deep, so the changes below never alter the referenced element in the
            // document.
            HtmlElement clone = (HtmlElement) symbol.cloneNode(true);
            // The tag test runs on the original, and only the cloned svg loses its structural
            // flag; the original keeps its own.
            if (HtmlTags.TagNames.SVG.matches(symbol)) {
                clone.flags.setFlag(Node2.ElementFlags.STRUCTURAL, false);
            }

            // For an svg or symbol target, the width and height computed for this use element
            // override the clone's own, unless they compute to the auto keyword.
            if (HtmlTags.TagNames.SVG.matches(symbol) || HtmlTags.TagNames.SYMBOL.matches(symbol)) {
                // Takes the computed style of the use element itself, not of the referenced
                // element. The cast expects the style engine to be a CssStyleComputer.
                CssStyleDeclaration style = ((CssStyleComputer) getOwnerDocument().getBrowserContext().getStyleEngine()).getComputedStyle(this);

                CssValueBase width = style.getPropertyCssValue("width");
                if (CssValueBase.areNotEqual(width, CssKeywords.NamedColors.AUTO)) {
                    clone.setAttribute("width", width.getCssText());
                }

                CssValueBase height = style.getPropertyCssValue("height");
                if (CssValueBase.areNotEqual(height, CssKeywords.NamedColors.AUTO)) {
                    clone.setAttribute("height", height.getCssText());
                }
            }

            // The clone becomes the shadow root's child. If that child is not an SvgElement,
            // tryCast yields null.
            shadow.addChild(clone);

            return ValueConverter.tryCast(shadow.getFirstChildNode(), SvgElement.class);
        }

        return null;
    }

    /**
     * Gets the corresponding reference.
     *
     * @return The href as {@link StringProperty}.
     */
    public StringProperty getHref() {
        return (StringProperty) href.getValue();
    }
}
