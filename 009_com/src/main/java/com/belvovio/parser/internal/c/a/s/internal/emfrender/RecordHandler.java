/*
 * Base class for record handlers. Callers pass a record and the shared RenderContext to execute,
 * which forwards both to the subclass's renderRecord. Two static helpers turn arrays of parsed
 * record items into PointF and RectangleF arrays for drawing calls.
 */
package com.belvovio.parser.internal.c.a.s.internal.emfrender;

import com.belvovio.parser.internal.c.a.s.internal.drawing.PointF;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.s.internal.objects.ImagesProduct;
import com.belvovio.parser.internal.c.a.s.internal.objects.RectangleData;
import com.belvovio.parser.internal.c.a.s.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.ArrayWrapper;

public abstract class RecordHandler {
    /**
     * Declared final, so subclasses cannot change the entry path and all their work happens in
     * renderRecord.
     */
    public final void execute(EmfPlusRecord record, RenderContext context) {
        renderRecord(record, context);
    }

    protected abstract void renderRecord(EmfPlusRecord record, RenderContext context);


    /**
     * Returns null for null input and an empty array for an empty one. Otherwise element i
     * receives a copy of items[i]'s point, so length and order are kept. Every element of items is
     * dereferenced, so none may be null.
     */
    public static PointF[] convertItems(ImagesProduct[] items) {
        if (items == null) {
            return null;
        }

        // The array is created with initialized elements so they can be filled in place
        PointF[] points = (PointF[]) ArrayWrapper.toArray(ArrayWrapper.createInstance(TypeHelper.getType(PointF.class),
                items.length));
        for (int i = 0; i < items.length; i++) {
            items[i].getPoint().copyTo(points[i]);
        }

        return points;
    }

    /**
     * Works the same way as convertItems but for rectangles: null stays null, and each rectangle
     * is copied into the pre-created element at the same index.
     */
    protected static RectangleF[] convertBuffers(RectangleData[] buffers) {
        if (buffers == null) {
            return null;
        }

        // The array is created with initialized elements so they can be filled in place
        RectangleF[] rectangles = (RectangleF[]) ArrayWrapper.toArray(ArrayWrapper.createInstance(TypeHelper.getType(RectangleF.class), buffers.length));
        for (int i = 0; i < buffers.length; i++) {
            buffers[i].getRectangle().copyTo(rectangles[i]);
        }

        return rectangles;
    }
}
