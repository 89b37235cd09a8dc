/*
 * Converts a Region into a PathData by reading its RegionElement entries in order. The first entry
 * sets the starting shape, and each later entry is applied to the running result. Later entries
 * either combine a rectangle, a GraphicsPath or a nested Region through union, complement,
 * exclude, intersect or xor, or they transform the shape, empty it or make it infinite. Nested
 * regions are handled by calling convertPath recursively.
 */
package com.belvovio.parser.internal.xmp;

import com.belvovio.parser.internal.bitmap.PathData;
import com.belvovio.parser.internal.graphics.GraphicsPath;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.Region;
import com.belvovio.parser.internal.graphics.core.converters.MatrixBuilder;
import com.belvovio.parser.internal.c.a.i.t.util.PathBuilder;
import com.belvovio.parser.internal.graphics.core.converters.RectangleBuilder;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.imaging.pixels.RegionElement;

public final class PathConverter
{
    /**
     * Returns null only for a null region; a non-null region with no elements yields a new
     * PathData.
     */
    public static PathData convertPath(Region region)
    {
        PathData resultPath = null;

        if (region != null)
        {
            RegionElement[] regionArray = region.toArray();

            // The first element gives the initial shape, the following ones are combined into it
            if (regionArray.length > 0)
            {
                // Only kinds 3 and 4 set the starting shape. With any other first kind, the
                // default PathData below is used, and that first entry is never applied because
                // the loop starts at index 1.
                if (regionArray[0].getKind() == 3)
                {
                    GraphicsPath path = (GraphicsPath) regionArray[0].getValue();
                    resultPath = new PathData(PathBuilder.buildPath(path));
                }
                else if (regionArray[0].getKind() == 4)
                {
                    RectangleF rect = TypeHelper.unboxTo(regionArray[0].getValue(), RectangleF.class);
                    resultPath = new PathData(RectangleBuilder.buildRectangle(rect));
                }
            }

            if (resultPath == null)
            {
                resultPath = new PathData();
            }

            // Order matters: excluding rectangle A and then uniting rectangle B keeps B whole,
            // while the reverse order also cuts A out of B.
            for (int i = 1; i < regionArray.length; i++)
            {
                RegionElement entry = regionArray[i];
                // Kinds not listed here leave resultPath unchanged.
                switch (entry.getKind())
                {
                    // Kinds 15, 1, 7, 9 and 18 unbox a RectangleF from the entry before combining
                    // it.
                    case 15:
                        resultPath.union(RectangleBuilder.buildRectangle(TypeHelper.unboxTo(entry.getValue(), RectangleF.class)));
                        break;
                    case 1:
                        resultPath.complement(RectangleBuilder.buildRectangle(TypeHelper.unboxTo(entry.getValue(), RectangleF.class)));
                        break;
                    case 7:
                        resultPath.exclude(RectangleBuilder.buildRectangle(TypeHelper.unboxTo(entry.getValue(), RectangleF.class)));
                        break;
                    case 9:
                        resultPath.intersect(RectangleBuilder.buildRectangle(TypeHelper.unboxTo(entry.getValue(), RectangleF.class)));
                        break;
                    case 18:
                        resultPath.xor(RectangleBuilder.buildRectangle(TypeHelper.unboxTo(entry.getValue(), RectangleF.class)));
                        break;
                    // Kinds 0, 6, 14, 8 and 17 mirror the rectangle cases but take a GraphicsPath.
                    case 0:
                        resultPath.complement(PathBuilder.buildPath((GraphicsPath)entry.getValue()));
                        break;
                    case 6:
                        resultPath.exclude(PathBuilder.buildPath((GraphicsPath)entry.getValue()));
                        break;
                    case 14:
                        resultPath.union(PathBuilder.buildPath((GraphicsPath)entry.getValue()));
                        break;
                    case 8:
                        resultPath.intersect(PathBuilder.buildPath((GraphicsPath)entry.getValue()));
                        break;
                    case 17:
                        resultPath.xor(PathBuilder.buildPath((GraphicsPath)entry.getValue()));
                        break;
                    // Kind 13 transforms the result by the entry's Matrix; kinds 11 and 12 reset
                    // the result, discarding everything combined before them.
                    case 13:
                        resultPath.transform(MatrixBuilder.buildMatrix((Matrix)entry.getValue()));
                        break;
                    case 11:
                        resultPath.makeEmpty();
                        break;
                    case 12:
                        resultPath.makeInfinite();
                        break;
                    // Nested regions are converted by this same method before combining, so each
                    // nesting level adds one call frame.
                    case 5:
                        resultPath.exclude(convertPath((Region)entry.getValue()));
                        break;
                    case 19:
                        resultPath.xor(convertPath((Region)entry.getValue()));
                        break;
                    case 16:
                        resultPath.union(convertPath((Region)entry.getValue()));
                        break;
                    case 2:
                        resultPath.complement(convertPath((Region)entry.getValue()));
                        break;
                    case 10:
                        resultPath.intersect(convertPath((Region)entry.getValue()));
                        break;
                }
            }
        }
        return resultPath;

    }
}
