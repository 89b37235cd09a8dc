package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.StyleSheet;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.script.StyleHolder;
import com.belvovio.parser.internal.html.dom.css.CssRuleProvider;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheetLink;
import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.StringUtils;

/**
 * Exposes the properties specific to SVGStyleElement objects.
 *
 */
public class SvgStyleElement extends SvgElement implements CssRuleProvider, StyleHolder {

    /**
     * This is only assigned through setSheetHolder, so it stays null until a sheet is attached.
     * getRules and getSheetHolder both return this same reference.
     */
    private StyleSheet sheet;

    /**
     * Initializes a new instance of the {@link SvgStyleElement} class.
     *
     * @param qualifiedName The qualified name as {@link com.belvovio.parser.internal.html.dom.QualifiedName}.
     * @param ownerDocument The owner document as {@link com.belvovio.parser.internal.html.dom.HtmlDocument}.
     */
    public SvgStyleElement(com.belvovio.parser.internal.html.dom.QualifiedName qualifiedName, com.belvovio.parser.internal.html.dom.HtmlDocument ownerDocument) {
        super(qualifiedName, ownerDocument);
        // Sets the structural flag once the superclass constructor has run, so the flag is in
        // place before any caller can inspect it.
        this.flags.setFlag(com.belvovio.parser.internal.html.dom.Node2.ElementFlags.STRUCTURAL, true);
    }

    /**
     * Gets the type attribute of the &lt;style&gt; element.
     *
     * @return The CSS style sheet language used as {@link String}.
     */
    public String getType() {
        if (hasAttribute("type")) {
            return getAttribute("type");
        }
        // CSS is assumed only when the attribute is absent; a present attribute is returned as
        // stored, even if empty.
        return "text/css";
    }

    public void setType(String value) {
        // The read-only check comes first, so a read-only element throws before its attribute is
        // touched. The other two setters follow the same order.
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        setAttribute("type", value);
    }

    /**
     * Gets the media attribute of the &lt;style&gt; element.
     *
     * @return The media attribute as {@link String}.
     */
    public String getMedia() {
        if (hasAttribute("media")) {
            return getAttribute("media");
        }
        // Without a media attribute the sheet applies to all media.
        return "all";
    }

    public void setMedia(String value) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        setAttribute("media", value);
    }

    /**
     * Gets the title attribute of the &lt;style&gt; element.
     *
     * @return The title attribute as {@link String}.
     */
    public String getTitle() {
        if (hasAttribute("title")) {
            return getAttribute("title");
        }
        // A missing title falls back to StringUtils.EMPTY rather than null.
        return StringUtils.EMPTY;
    }

    public void setTitle(String value) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        setAttribute("title", value);
    }

    /**
     * Gets the style sheet of the element.
     *
     * @return The CSS rules as {@link CssStyleSheetLink}.
     */
    @Override
    public CssStyleSheetLink getRules() {
        // The StyleSheet field is returned as a CssStyleSheetLink, so the result is null until
        // setSheetHolder has been called.
        return sheet;
    }

    @Override
    public StyleSheet getSheetHolder() {
        return sheet;
    }

    @Override
    public void setSheetHolder(StyleSheet value) {
        this.sheet = value;
    }
}
