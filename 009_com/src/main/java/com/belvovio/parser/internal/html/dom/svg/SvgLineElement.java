/*
 * Represents an SVG <line> as a geometry element whose path is one segment from (x1, y1) to (x2,
 * y2). It sets PATH_BASED so getBBox measures that path, and GRAPHIC so an enclosing container can
 * include it in its box.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.core.lib.pd.internal.html.dom.Node.ElementFlags;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.paths.LineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.MoveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.SegmentList;
import com.belvovio.parser.internal.core.lib.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;

public class SvgLineElement extends SvgGeometryElement {
    private final SvgClampedAttribute x1;
    private final SvgClampedAttribute y1;
    private final SvgClampedAttribute x2;
    private final SvgClampedAttribute y2;

    public SvgLineElement(QualifiedName qualifiedName, HtmlDocument document) {
        super(qualifiedName, document);
        x1 = new SvgClampedAttribute(this, "x1");
        y1 = new SvgClampedAttribute(this, "y1");
        x2 = new SvgClampedAttribute(this, "x2");
        y2 = new SvgClampedAttribute(this, "y2");
        // Because the element is an SvgGeometryElement, the PATH_BASED branch of getBBox always
        // finds a path here and never falls back to the empty rect.
        flags.setFlag(ElementFlags.PATH_BASED, true);
        flags.setFlag(ElementFlags.GRAPHIC, true);
    }

    public NodeProperty getX1() {
        return (NodeProperty) this.x1.getValue();
    }

    public NodeProperty getY1() {
        return (NodeProperty) this.y1.getValue();
    }

    public NodeProperty getX2() {
        return (NodeProperty) this.x2.getValue();
    }

    public NodeProperty getY2() {
        return (NodeProperty) this.y2.getValue();
    }

    /**
     * Each coordinate uses its base value, not the converted value that getBBox reads for images.
     * For x1 = 0, y1 = 0, x2 = 10, y2 = 5 the list holds a move to (0, 0) and then a line to (10,
     * 5).
     */
    @Override
    public SegmentList getPath() {
        GenericList segments = new GenericList<>();
        segments.addItem(new MoveTo(
                getX1().getBaseValue().getValue(),
                getY1().getBaseValue().getValue()));
        segments.addItem(new LineTo(
                getX2().getBaseValue().getValue(),
                getY2().getBaseValue().getValue()));
        return new SegmentList(segments);
    }
}
