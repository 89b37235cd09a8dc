/*
 * Turns a point-and-flags record into a GraphicsPath and sends it to the clip as a path, or to a
 * subclass's drawPathFlags if the context has a pen.
 */
package com.belvovio.parser.internal.draw;

import com.belvovio.parser.internal.c.a.s.internal.metafile.DeviceContext;
import com.belvovio.parser.internal.drawing.pen.Point2;
import com.belvovio.parser.internal.chart.render.shared.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.DrawObject;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.PathFlagsObject;
import com.belvovio.parser.internal.chart.render.shared.internal.paths.GraphicsPath;
import com.belvovio.parser.internal.chart.render.shared.ms.System.ArrayWrapper;

public abstract class PathFlagsOperation extends com.belvovio.parser.internal.chart.render.shared.internal.operations.Operation{
    protected PathFlagsOperation(
            com.belvovio.parser.internal.chart.render.shared.internal.operations.OperationSettings data) {
        super(data);
    }

    @Override
    public void execute(DrawObject operation, DeviceContext context) {
        PathFlagsObject path = (PathFlagsObject) operation;
        // The point count is clamped to the stored point objects and to zero, as in the other
        // point-list operations.
        Point2[] points = (Point2[])ArrayWrapper.unwrap(ArrayWrapper.newArrayInstance(TypeHelper.typeOf(Point2.class), (int) Math.max(0L, Math.min(path.getCount(), path.getPointObjects().length))));
        for (int i = 0; i < points.length; ++i){
            path.getPointObjects()[i].getPoint().set(points[i]);

        }
        // translate the record's point flags into path point types
        byte[] paths = new byte[path.getFlags().length];
        for (int i = 0; i < path.getFlags().length; i++){
            byte p = 0;
            byte pathpoint = path.getFlags()[i];
            // When bits 2 and 4 are both set the type is 0 and the bit-1 test is skipped.
            // Otherwise bit 2 gives 1, bit 4 alone gives 3, and bit 1 adds 128. So flags 3 give
            // 129, flags 5 give 131, flags 7 give 0 and flags 1 give 128.
            if (((int) pathpoint & 6) == 6)
            {
                p = 0;
            }
            else
            {
                if (((int) pathpoint & 2) == 2)
                {
                    p = (byte)((int)p & 255 | 1);
                }
                else
                {
                    if (((int) pathpoint & 4) == 4)
                    {
                        p = (byte)((int)p & 255 | 3);
                    }
                }
                if (((int) pathpoint & 1) == 1)
                {
                    p = (byte)((int)p & 255 | 128);
                }
            }
            paths[i] = p;
        }
        // The types are built from every flag, so their count can differ from the clamped point
        // count.
        GraphicsPath p = new GraphicsPath(points, paths);
        if (context.hasClip())
            context.getClipObject().clipPath(p, false);
        else {
            if (context.getPen() != null)
                drawPathFlags(p, context);
        }
    }

    protected abstract void drawPathFlags(GraphicsPath path, DeviceContext context);

    @Override
    public boolean isApplicable(DrawObject operation, DeviceContext context) {
        return !context.hasClip();
    }
}
