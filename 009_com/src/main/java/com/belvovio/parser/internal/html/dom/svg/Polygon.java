/*
 * Builds the path of a polygon from its points attribute. The constructor binds an
 * SvgPointsAttribute to "points" and flags the element as a graphic shape. getBasePoints and
 * getAnimatedPoints read the base and converted values of that one property. getPath turns the
 * converted list into a MoveTo, one LineTo for each further point and a closing segment.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.f;
import com.belvovio.parser.internal.shaded.lib.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.ElementFlags;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SegmentProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPointList;
import com.belvovio.parser.internal.html.dom.svg.paths.ClosePath;
import com.belvovio.parser.internal.html.dom.svg.paths.LineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.MoveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.SegmentList;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgPointsAttribute;

/**
 * Represents 'polygon' elements.
 */
public class Polygon extends SvgGeometryElement {
    private final SvgPointsAttribute points;

    public Polygon(QualifiedName qualifiedName, HtmlDocument document) {

        super(qualifiedName, document);

        this.points = new SvgPointsAttribute(this, "points");

        this.flags.setFlag(ElementFlags.SHAPE, true);
        this.flags.setFlag(ElementFlags.GRAPHIC, true);
    }

    /**
     * The base 'points' attribute
     */
    public SvgPointList getBasePoints() {
        // Both accessors cast the same getValue5() result to SegmentProperty and differ only in
        // reading its base or its converted value.
        return (SvgPointList) ((SegmentProperty) this.points.getValue5()).getBaseValue();
    }

    /**
     * The animated 'points' attribute
     */
    public SvgPointList getAnimatedPoints() {
        return (SvgPointList) ((SegmentProperty) this.points.getValue5()).getConvertedValue();
    }

    @Override
    public SegmentList getPath() {

        f segments = new f<>();
        // The path follows the converted list from getAnimatedPoints, not the base list, so it
        // reflects the property's current value rather than the attribute as written.
        SvgPointList pointList = getAnimatedPoints();

        // With no points the result is an empty SegmentList, with no MoveTo at all.
        if (pointList.getLength() == 0L) {
            return new SegmentList(segments);
        }

        segments.addItem(new MoveTo(
                pointList.item(ValueConverter.convert(0, 9)).getX(),
                pointList.item(ValueConverter.convert(0, 9)).getY()
        ));

        for (long i = 1L; i < pointList.getLength(); i++) {
            segments.addItem(new LineTo(
                    pointList.item(i).getX(),
                    pointList.item(i).getY()
            ));
        }

        // A single point gives only a MoveTo, and from two points on the shape is closed. For
        // example, three points yield MoveTo, LineTo, LineTo, ClosePath, four segments in all.
        if (pointList.getLength() > 1L) {
            segments.addItem(new ClosePath());
        }

        return new SegmentList(segments);
    }
}
