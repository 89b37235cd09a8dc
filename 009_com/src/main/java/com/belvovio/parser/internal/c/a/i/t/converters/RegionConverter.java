/*
 * Turns an EMF+ region record into PathData using the first node whose type is one of four known
 * codes: rectangle, path, empty or infinite. A non-identity matrix is applied to rectangle and
 * path results, while empty and infinite results ignore it.
 */
package com.belvovio.parser.internal.c.a.i.t.converters;

import com.belvovio.parser.internal.emf.emfplus.objects.BarcodeSymbol;
import com.belvovio.parser.internal.emf.emfplus.objects.CellRecord;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusRegion;
import com.belvovio.parser.internal.emf.emfplus.objects.ViewBase;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.bitmap.PathData;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.graphics.TransformMatrix;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.regions.RegionFactory;

public final class RegionConverter {
    public static PathData convertRegion(EmfPlusRegion region, TransformMatrix matrix) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }

        // A region with no nodes returns null, while nodes of only unknown types fall through to
        // an empty PathData at the end.
        CellRecord[] nodes = region.getNodes();
        if (nodes.length == 0) {
            return null;
        }

        // The first node of a known type decides the result
        if ((matrix != null) && (!matrix.isIdentity())) {
            // Unknown node types are skipped, so nodes of types unknown, then rectangle, yield the
            // rectangle.
            for (int i = 0; i < nodes.length; i++) {
                switch (nodes[i].getType()) {
                    case 268435456: // rectangle node
                        ViewBase rectNodeRe = (ViewBase) nodes[i].getPayload();
                        Rectangle3 rectangle = RegionFactory.toRectangle(rectNodeRe.getRect());
                        // The rectangle is transformed as a whole by the matrix before being
                        // wrapped in PathData.
                        return new PathData(matrix.transformRectangle(rectangle));
                    case 268435457: // path node
                        BarcodeSymbol rectNodePa = (BarcodeSymbol) nodes[i].getPayload();
                        CompositePath path = PathConverter.convertPath(rectNodePa.getColorBlend());
                        // The path is transformed in place before conversion to PathData.
                        path.applyTransform(matrix);
                        return RegionFactory.toPathData(path);
                    case 268435458: // empty node
                        PathData empty = new PathData();
                        empty.markEmpty();
                        return empty;
                    case 268435459: // infinite node
                        PathData infinite = new PathData();
                        infinite.markInfinite();
                        return infinite;
                }
            }
        } else {
            // Same node selection as above, with geometry used as stored.
            for (int i = 0; i < nodes.length; i++) {
                switch (nodes[i].getType()) {
                    case 268435456: // rectangle node
                        ViewBase rectangle = (ViewBase) nodes[i].getPayload();
                        return new PathData(RegionFactory.toRectangle(rectangle.getRect()));
                    case 268435457: // path node
                        BarcodeSymbol pathRecord = (BarcodeSymbol) nodes[i].getPayload();
                        return RegionFactory.toPathData(PathConverter.convertPath(pathRecord.getColorBlend()));
                    case 268435458: // empty node
                        PathData empty = new PathData();
                        empty.markEmpty();
                        return empty;
                    case 268435459: // infinite node
                        PathData infinite = new PathData();
                        infinite.markInfinite();
                        return infinite;
                }
            }
        }

        // Reached only when no node has one of the four known types.
        return new PathData();
    }
}
