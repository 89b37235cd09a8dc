/*
 * Turns the rect attributes x, y, width, height, rx and ry into a path. Each is a
 * SvgClampedAttribute bound to its name, and each getter casts that attribute's getValue5() to
 * NodeProperty. getPath reads the converted value of all six and hands them to
 * PathShapes.roundedRect, which builds the SegmentList. The constructor also flags the element as
 * a graphic shape.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.c.a.pd.internal.csslength.PathShapes;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.ElementFlags;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.paths.SegmentList;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;

/**
 * Represents 'rect' elements.
 */
public class Rect extends SvgGeometryElement {

    private final SvgClampedAttribute x;
    private final SvgClampedAttribute y;
    private final SvgClampedAttribute width;
    private final SvgClampedAttribute height;
    private final SvgClampedAttribute rx;
    private final SvgClampedAttribute ry;

    public Rect(QualifiedName qualifiedName, HtmlDocument document) {

        super(qualifiedName, document);

        // Unlike the RadialGradient attributes, these are created with no fallback string, only
        // the extra argument 1.
        this.x = new SvgClampedAttribute(this, "x", 1);
        this.y = new SvgClampedAttribute(this, "y", 1);

        this.width = new SvgClampedAttribute(this, "width", 1);
        this.height = new SvgClampedAttribute(this, "height", 1);

        this.rx = new SvgClampedAttribute(this, "rx", 1);
        this.ry = new SvgClampedAttribute(this, "ry", 1);

        this.flags.setFlag(ElementFlags.SHAPE, true);
        this.flags.setFlag(ElementFlags.GRAPHIC, true);
    }

    public NodeProperty getX3() {
        return (NodeProperty) this.x.getValue5();
    }

    public NodeProperty getY3() {
        return (NodeProperty) this.y.getValue5();
    }

    public NodeProperty getWidth() {
        return (NodeProperty) this.width.getValue5();
    }

    public NodeProperty getHeight() {
        return (NodeProperty) this.height.getValue5();
    }

    public NodeProperty getRx() {
        return (NodeProperty) this.rx.getValue5();
    }

    public NodeProperty getRy() {
        return (NodeProperty) this.ry.getValue5();
    }

    @Override
    public SegmentList getPath() {
        // The argument order is x, y, width, height, rx, ry. Converted values are read, so the
        // path follows the current state rather than the base attribute text. The path is rebuilt
        // on every call and is not cached.
        return PathShapes.roundedRect(getX3().getConvertedValue().getValue(),
                getY3().getConvertedValue().getValue(), getWidth().getConvertedValue().getValue(),
                getHeight().getConvertedValue().getValue(),
                getRx().getConvertedValue().getValue(),
                getRy().getConvertedValue().getValue()
        );
    }
}
