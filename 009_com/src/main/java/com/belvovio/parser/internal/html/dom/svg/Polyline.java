/*
 * Builds the open path of a polyline from its points attribute. The constructor binds an
 * SvgPointsAttribute to "points" and flags the element as a graphic shape. The two point accessors
 * read the base and converted values of that property. getPath emits a MoveTo for the first point
 * and a LineTo for each later one, with no closing segment.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.f;
import com.belvovio.parser.internal.shaded.lib.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.ElementFlags;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SegmentProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPointList;
import com.belvovio.parser.internal.html.dom.svg.paths.LineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.MoveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.SegmentList;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgPointsAttribute;

/**
 * Represents 'polyline' element.
 */
public class Polyline extends SvgGeometryElement {

    private final SvgPointsAttribute points;

    public Polyline(QualifiedName qualifiedName, HtmlDocument document) {

        super(qualifiedName, document);

        this.points = new SvgPointsAttribute(this, "points");

        this.flags.setFlag(ElementFlags.SHAPE, true);
        this.flags.setFlag(ElementFlags.GRAPHIC, true);
    }

    /**
     * The base 'points' attribute
     */
    public SvgPointList getBasePoints() {
        return (SvgPointList) ((SegmentProperty) this.points.getValue5()).getBaseValue();
    }

    /**
     * The animated 'points' attribute
     */
    public SvgPointList getAnimatedPoints() {
        // Reads the same property as getBasePoints, but through getConvertedValue instead of
        // getBaseValue; getPath uses this one.
        return (SvgPointList) ((SegmentProperty) this.points.getValue5()).getConvertedValue();
    }

    @Override
    public SegmentList getPath() {

        f segments = new f<>();
        SvgPointList pointList = getAnimatedPoints();

        // An empty list gives an empty SegmentList, and a single point gives only a MoveTo.
        if (pointList.getLength() == 0L) {
            return new SegmentList(segments);
        }

        segments.addItem(new MoveTo(
                pointList.item(ValueConverter.convert(0, 9)).getX(),
                pointList.item(ValueConverter.convert(0, 9)).getY()
        ));

        // Starts at 1 because the first point already went into the MoveTo. For example, three
        // points yield MoveTo, LineTo, LineTo, and the path is left open.
        for (long i = 1L; i < pointList.getLength(); i++) {
            segments.addItem(new LineTo(
                    pointList.item(i).getX(),
                    pointList.item(i).getY()
            ));
        }

        return new SegmentList(segments);
    }
}
