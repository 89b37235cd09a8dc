/*
 * Turns a graphics path into rectangle-based records. Each method first splits the path into
 * region scan rectangles through CcittReader.fromPath(...).getRegionScans with an identity matrix.
 * createPathShape stores those rectangles as integers, plus a header with their count and their
 * union bounds. createPathData stores each rectangle as a sub-path holding a location point and
 * right and bottom edges, and computeBounds returns the union of the scans. When there are no
 * scans, the result uses a sentinel rectangle with origin -Float.MAX_VALUE and size
 * Float.MAX_VALUE.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.converters;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p196.MatrixHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.matrices.IdentityMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.GraphicsPath;
import com.belvovio.parser.internal.c.a.pd.internal.regions.CcittReader;
import com.belvovio.parser.internal.c.a.pd.internal.chunks.EndChunk;
import com.belvovio.parser.internal.c.a.pd.internal.records.SubPath;
import com.belvovio.parser.internal.c.a.pd.internal.records.PathRecord;

/**
 * Converts paths to region and path objects.
 */
public final class PathConverter {
    /**
     * Sentinel returned by computeBounds for a path with no scans; it is one shared static
     * instance, so callers must not modify the returned rectangle.
     */
    private static final RectangleF EMPTY_RECTANGLE = new RectangleF(-3.4028235E38F, -3.4028235E38F, Float.MAX_VALUE, Float.MAX_VALUE);
    /**
     * The same sentinel in the geometry RectangleF type; createPathShape copies it into its local
     * bounds instead of handing it out.
     */
    private static final com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.geometry.RectangleF EMPTY_BOUNDS = new com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.geometry.RectangleF(-3.4028235E38F, -3.4028235E38F, Float.MAX_VALUE, Float.MAX_VALUE);

    public static EndChunk createPathShape(GraphicsPath path) {
        com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.geometry.RectangleF[] paths = CcittReader.fromPath(path).getRegionScans(MatrixHelper.getIdentity());
        com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.geometry.RectangleF bounds = new com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.geometry.RectangleF();
        int length;
        RectangleBase[] rects;

        // A null or empty scan array gives a count of 0, an empty rectangle array and header
        // bounds taken from EMPTY_BOUNDS.
        if (paths != null && paths.length != 0) {
            length = paths.length;
            if (paths.length == 1) {
                // copyTo fills the local bounds object, so the later unions never change the first
                // scan rectangle itself.
                paths[0].copyTo(bounds);
                rects = new RectangleBase[]{new RectangleBase(ImageHelper.castToInt(paths[0].getX()), ImageHelper.castToInt(paths[0].getY()), ImageHelper.castToInt(paths[0].getWidth()), ImageHelper.castToInt(paths[0].getHeight()))};
            } else {
                paths[0].copyTo(bounds);
                rects = new RectangleBase[length];
                rects[0] = new RectangleBase(ImageHelper.castToInt(paths[0].getX()), ImageHelper.castToInt(paths[0].getY()), ImageHelper.castToInt(paths[0].getWidth()), ImageHelper.castToInt(paths[0].getHeight()));

                for (int i = 1; i < paths.length; ++i) {
                    // The bounds grow by union with each scan; for example, scans (0,0,10,2) and
                    // (5,2,10,2) give bounds (0,0,15,4).
                    com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.geometry.RectangleF.union(bounds, paths[i]).copyTo(bounds);
                    rects[i] = new RectangleBase(ImageHelper.castToInt(paths[i].getX()), ImageHelper.castToInt(paths[i].getY()), ImageHelper.castToInt(paths[i].getWidth()), ImageHelper.castToInt(paths[i].getHeight()));
                }
            }
        } else {
            length = 0;
            EMPTY_BOUNDS.copyTo(bounds);
            rects = new RectangleBase[0];
        }

        EndChunk emfPathShape = new EndChunk();
        emfPathShape.setRects(rects);
        emfPathShape.setHeader(new com.belvovio.parser.internal.c.a.pd.internal.chunks.CcittReader());
        emfPathShape.getHeader().setCount(length);
        emfPathShape.getHeader().setBounds(new RectangleBase(ImageHelper.castToInt(bounds.getX()), ImageHelper.castToInt(bounds.getY()), ImageHelper.castToInt(bounds.getWidth()), ImageHelper.castToInt(bounds.getHeight())));
        return emfPathShape;
    }

    public static PathRecord createPathData(GraphicsPath path) {
        // The path is scanned here and again inside computeBounds, so both see the same
        // identity-matrix scans.
        com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.geometry.RectangleF[] paths = CcittReader.fromPath(path).getRegionScans(new IdentityMatrix());
        RectangleF bounds = computeBounds(path);
        PathRecord emfPathData = new PathRecord();
        emfPathData.setBounds(RectangleBase.fromRectangleF(bounds));
        emfPathData.setType((short) 6);
        // With no scans, the record keeps only its bounds (the sentinel from computeBounds) and no
        // sub-path array is set.
        if (paths.length == 0) {
            return emfPathData;
        } else {
            emfPathData.setSubPaths(new SubPath[paths.length]);

            for (int i = 0; i < paths.length; ++i) {
                SubPath subPath = new SubPath();
                emfPathData.getSubPaths()[i] = subPath;
                // Each sub-path holds one point, the scan's top-left corner, and stores its right
                // and bottom edges separately, all converted with toInt32.
                subPath.setPoints(new Vertex[1]);
                Vertex point = new Vertex(com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.numerics.CcittReader.toInt32(paths[i].getLocation().getX()), com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.numerics.CcittReader.toInt32(paths[i].getLocation().getY()));
                subPath.getPoints()[0] = point;
                subPath.setRight(com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.numerics.CcittReader.toInt32(paths[i].getRight()));
                subPath.setBottom(com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.numerics.CcittReader.toInt32(paths[i].getBottom()));
            }

            return emfPathData;
        }
    }

    /**
     * Returns the union of all scan rectangles as a drawing RectangleF, or the shared
     * EMPTY_RECTANGLE when there are none.
     */
    public static RectangleF computeBounds(GraphicsPath path) {
        com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.geometry.RectangleF[] paths = CcittReader.fromPath(path).getRegionScans(new IdentityMatrix());
        if (paths != null && paths.length != 0) {
            if (paths.length == 1) {
                return new RectangleF(paths[0].getX(), paths[0].getY(), paths[0].getWidth(), paths[0].getHeight());
            } else {
                // deepClone gives a working copy, so the union loop does not modify the first scan
                // rectangle.
                com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.geometry.RectangleF result = paths[0].deepClone();

                for (int i = 1; i < paths.length; ++i) {
                    com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.geometry.RectangleF.union(result, paths[i]).copyTo(result);
                }

                return new RectangleF(result.getX(), result.getY(), result.getWidth(), result.getHeight());
            }
        } else {
            return EMPTY_RECTANGLE;
        }
    }
}
