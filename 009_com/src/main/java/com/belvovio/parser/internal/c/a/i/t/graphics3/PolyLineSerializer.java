/*
 * Serializes PolyLineSegment nodes as "PolyLine" elements: a LineColor in hex form followed by one
 * Point entry per point, in the order the segment lists them. Reading needs LineColor, then visits
 * each Point child, reads its values inside a scope opened on that child, and builds the segment
 * from the points that read successfully.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.PolyLineSegment;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.node.ElementNode;
import com.belvovio.parser.internal.c.a.i.t.node.ParseScope;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.engine.platform.system.collections.Generic.ItemList;

import java.util.Iterator;

/**
 * Serializer for PolyLine elements.
 */
class PolyLineSerializer extends ElementSerializer {
    @Override
    protected String getTypeName() {
        return "PolyLine";
    }

    @Override
    public boolean canHandle(BaseNode node) {
        return TypeHelper.IsInstance(node, PolyLineSegment.class);
    }

    @Override
    protected void writeContent(BaseNode node, PageWriter pageWriter) {
        PolyLineSegment line = TypeHelper.CastTo(node, PolyLineSegment.class);
        pageWriter.getWriter2().writeHexColor("LineColor", line.getLineColor());
        Iterator iterator = line.getPoints().getEnumerator();
        try {
            while (iterator.hasNext()) {
                FloatPoint point = (FloatPoint) iterator.next();
                pageWriter.getWriter2().writePoint("Point", point);
            }
        } finally {
            // Disposed only when the iterator implements Disposable; the finally block also covers
            // a failed cast.
            if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    @Override
    protected BaseNode readElement(ParameterReader pageReader) {
        ItemList<FloatPoint> points = new ItemList<FloatPoint>();
        Color2[] lineColorRef = {null};
        // Without LineColor nothing else is read and null is returned.
        boolean success = pageReader.readColor("LineColor", lineColorRef);
        Color2 lineColor = lineColorRef[0];

        if (success) {
            Iterator iterator = pageReader.getChildren("Point").iterateNodes();
            try {
                while (iterator.hasNext()) {
                    ElementNode node = (ElementNode) iterator.next();
                    // The scope is opened on the child before readPointValues and disposed in the
                    // finally block, so each point is read while its own child node is in scope.
                    ParseScope scope = new ParseScope(node);
                    try {
                        FloatPoint point = new FloatPoint();
                        FloatPoint[] pointRef = {point};
                        success = pageReader.readPointValues(pointRef);
                        pointRef[0].copyTo(point);

                        // A point that fails to read is skipped rather than fatal, so three Point
                        // children with an unreadable middle one give a two-point segment.
                        if (success) {
                            points.addItem(point);
                        }
                    } finally {
                        scope.dispose();
                    }
                }
            } finally {
                if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            // With no Point children the array has zero length, and a segment is still returned.
            return new PolyLineSegment(points.toArray(new FloatPoint[0]), lineColor);
        }
        return null;
    }
}
