package com.belvovio.parser.internal.c.a.b.internal.tiling;

import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.drawing.Bounds;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.drawing.Point2;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.drawing.Rectangle3;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.drawing.Resolution;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.geometry.Shape;

import java.util.List;

/**
 Data container class designed to store tile transformation information
 */
public class PageTransformer {

    public PageTransformer() {
        pageSize = new Bounds();
        pageResolution = new Resolution();
        offset = new Rectangle3();
    }

    //copy of tile data
    public Bounds pageSize;
    public Resolution pageResolution;

    //number of tiles
    public int count;

    /**
     * BitmapTiler uses index -1 for the whole page, with a zero offset.
     */
    public int index;

    //offset of the tile from zero-point of un-tiled image
    public Rectangle3 offset;

    /**
     Fit offset of each vector to apply tile offset
     */
    public final void transformPage(Shape page) {
        for (int i = 0; i < page.points.size(); ++i) {
            Point2 point = page.points.get(i);
            point = offsetPoint(point.copy());
            page.points.set(i, point.copy());
        }
    }

    public final void transformPages(List<Shape> pages) {
        for (int i = 0; i < pages.size(); ++i)
            transformPage(pages.get(i));
    }

    /**
     * Returns a new point and leaves the argument unchanged.
     */
    public final Point2 offsetPoint(Point2 point) {
        return new Point2(offset.getX() + point.getX(), offset.getY() + point.getY());
    }
}
