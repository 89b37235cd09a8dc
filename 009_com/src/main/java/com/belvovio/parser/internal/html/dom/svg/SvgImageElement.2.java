/*
 * Represents an SVG <image> element through its position, size, aspect-ratio and link attributes,
 * and flags itself GRAPHIC. A container's getBBox then includes it when it is editable. Its own
 * box comes from the "image" branch of getBBox, which reads the four position and size attributes.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.core.lib.pd.internal.html.dom.Node.ElementFlags;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.TransformProperty;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.PreserveAspectRatioAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;

public class SvgImageElement extends SvgGraphicsElement {
    private final SvgClampedAttribute x;
    private final SvgClampedAttribute y;
    private final SvgClampedAttribute width;
    private final SvgClampedAttribute height;
    private final PreserveAspectRatioAttribute preserveAspectRatio;
    private final SvgStringAttribute href;

    public SvgImageElement(QualifiedName qualifiedName, HtmlDocument document) {
        super(qualifiedName, document);
        x = new SvgClampedAttribute(this, "x", 1);
        y = new SvgClampedAttribute(this, "y", 1);
        width = new SvgClampedAttribute(this, "width", 1);
        height = new SvgClampedAttribute(this, "height", 1);
        preserveAspectRatio = new PreserveAspectRatioAttribute(this);
        // The link attribute defaults to an empty string and also takes the name "xlink:href".
        href = new SvgStringAttribute(this, "href", "", "xlink:href");
        // Without the GRAPHIC flag, an <image> inside a container would be skipped when the
        // container unions its children's boxes.
        flags.setFlag(ElementFlags.GRAPHIC, true);
    }

    /**
     * getBBox reads getX, getY, getWidth and getHeight through getConvertedValue to build the
     * image's box.
     */
    public NodeProperty getX() {
        return (NodeProperty) this.x.getValue();
    }

    public NodeProperty getY() {
        return (NodeProperty) this.y.getValue();
    }

    public NodeProperty getWidth() {
        return (NodeProperty) this.width.getValue();
    }

    public NodeProperty getHeight() {
        return (NodeProperty) this.height.getValue();
    }

    public TransformProperty getPreserveAspectRatio() {
        return (TransformProperty) this.preserveAspectRatio.getValue();
    }

    public StringProperty getHref() {
        return (StringProperty) this.href.getValue();
    }
}
