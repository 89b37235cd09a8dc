/*
 * Base class for SVG elements that point at another element. It holds the requiredFeatures,
 * requiredExtensions and systemLanguage token lists and resolves its link to an SvgElement.
 * getHrefTarget falls back to the parent when no link attribute exists. Otherwise it parses the
 * link against the owner document's base URI and queries that document.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgTokenListAttribute;
import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgStringList;
import com.belvovio.parser.internal.engine.core.pd.internal.lang.ValueConverter;
import com.belvovio.parser.internal.engine.core.pd.internal.ms.System.StringUtils;

public class SvgLinkingElement extends SvgElement {

    private final SvgTokenListAttribute requiredFeatures = new SvgTokenListAttribute(this, "requiredFeatures");
    private final SvgTokenListAttribute requiredExtensions = new SvgTokenListAttribute(this, "requiredExtensions");
    private final SvgTokenListAttribute systemLanguage = new SvgTokenListAttribute(this, "systemLanguage", 1);

    public SvgLinkingElement(QualifiedName qualifiedName, HtmlDocument owner) {
        super(qualifiedName, owner);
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

    public SvgElement getHrefTarget() {
        String href = getAttribute("href");
        // When both attributes are present the plain href wins; xlink:href is read only if href is
        // absent.
        if (href == null) {
            href = getAttribute("xlink:href");
        }
        if (href == null) {
            // Without any link the parent is returned if it is an SvgElement, and null otherwise.
            return ValueConverter.as(getParentElement(), SvgElement.class);
        }
        HtmlUrl url = new HtmlUrl(href, getOwnerDocument().getBaseURI());
        // Only fragment links into the same document are resolved
        if (StringUtils.areEqual(url.getHash(), StringUtils.EMPTY)) {
            return null;
        }
        // A link whose URL differs from the owner document's location yields null even when it has
        // a hash.
        if (getOwnerDocument().getLocation().isSameUrl(url, true)) {
            // The first character of the hash is cut off before the query, so a same-document link
            // "#clip" looks up "clip". The match is returned only if it is an SvgElement.
            return ValueConverter.as(getOwnerDocument().querySelector(StringUtils.substring(url.getHash(), 1)), SvgElement.class);
        }
        return null;
    }
}
