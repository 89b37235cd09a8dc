package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.SpacingAttribute;
import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.TextPathMethodAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.IntegerProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;
import com.belvovio.parser.internal.html.dom.Node2;

/**
 * A text content element with href, startOffset, method and spacing attributes.
 *
 */
public class SvgTextPathElement extends SvgTextContentElement {

    /**
     * Declared with 'href' as its name and 'xlink:href' as a further name, the same arguments
     * SvgUseElement uses for its reference.
     */
    private final SvgStringAttribute href = new SvgStringAttribute(this, "href", null, "xlink:href");
    private final SvgClampedAttribute startOffset = new SvgClampedAttribute(this, "startOffset");
    private final TextPathMethodAttribute method = new TextPathMethodAttribute(this);
    private final SpacingAttribute spacing = new SpacingAttribute(this);

    /**
     * Initializes a new instance of the {@link SvgTextPathElement} class.
     *
     * @param qualifiedName The qualified name as {@link com.belvovio.parser.internal.html.dom.QualifiedName}.
     * @param ownerDocument The owner document as {@link com.belvovio.parser.internal.html.dom.HtmlDocument}.
     */
    public SvgTextPathElement(com.belvovio.parser.internal.html.dom.QualifiedName qualifiedName, com.belvovio.parser.internal.html.dom.HtmlDocument ownerDocument) {
        super(qualifiedName, ownerDocument);
        // The flags are set here because the SvgTextContentElement constructor sets none of them.
        this.flags.setFlag(Node2.ElementFlags.TEXT_CONTENT, true);
        this.flags.setFlag(Node2.ElementFlags.TEXT_BLOCK, true);
    }

    /**
     * Gets the corresponding reference.
     *
     * @return The href as {@link StringProperty}.
     */
    public StringProperty getHref() {
        return (StringProperty) href.getValue();
    }

    /**
     * Gets the startOffset attribute.
     *
     * @return The StartOffset as {@link NodeProperty}.
     */
    public NodeProperty getStartOffset() {
        return (NodeProperty) startOffset.getValue();
    }

    /**
     * Gets the method attribute.
     *
     * @return The Method as {@link IntegerProperty}.
     */
    public IntegerProperty getMethod() {
        // Both method and spacing are cast to IntegerProperty; a value of another type fails with
        // a ClassCastException.
        return (IntegerProperty) method.getValue();
    }

    /**
     * Gets the spacing attribute.
     *
     * @return The Spacing as {@link IntegerProperty}.
     */
    public IntegerProperty getSpacing() {
        return (IntegerProperty) spacing.getValue();
    }
}
