package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.convert.Identifier;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;
import com.aspose.slides.internal.convert.internal.drawing2d.RegionData;
import com.aspose.slides.internal.drawing2d.convert.convert.convert.AreaPathIterator;
import com.aspose.slides.internal.drawing2d.convert.convert.convert.PathConverter;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

/**
 * A region held as a java.awt.geom.Area. The set operations either edit that Area in place or
 * replace it. A region that is a single rectangle at least 8388608 units wide or high is treated
 * as infinite.
 */
public final class Region extends GraphicsObject {

    /**
     * Spans -4194304 to 4194304 on both axes (-4194304 + 8388608). The default constructor and
     * setToInfinite clone its Area, so they leave this shared instance untouched.
     */
    public static Region INFINITE = new Region(new Rectangle2(-4194304, -4194304, 8388608, 8388608));

    private RegionData regionData = null;

    /**
     * Region getter
     *
     * @return region type
     */
    public RegionType getRegionType() {
        // Infinite or covering regions report RegionTypeEmpty, the same as an empty region.
        if (!isEmptyRegion() && !isInfiniteOrCovering()) {
            return detectRegionType();
        } else {
            return RegionType.RegionTypeEmpty;
        }
    }

    /**
     * Classifies the raw Area with no infinite check. isInfiniteOrCovering calls this instead of
     * getRegionType, which would call back into it.
     */
    private RegionType detectRegionType() {
        Area area = getArea();
        if (area.isEmpty()) {
            return RegionType.RegionTypeEmpty;
        } else if (area.isRectangular()) {
            return RegionType.RegionTypeRectF;
        } else {
            return RegionType.RegionTypePath;
        }
    }

    /**
     * Region getter
     *
     * @return region area
     */
    Area getArea() {
        // Returns the held Area itself, not a copy. The union, intersect, exclude and xor methods
        // rely on this to change the region in place.
        java.awt.geom.Area area = (java.awt.geom.Area) getNativeObject();
        return area;
    }

    /**
     * Default region constructor
     */
    public Region() {
        this((Area)Region.INFINITE.getArea().clone());
    }

    /**
     * Parametrized region constructor
     *
     * @param area region area
     */
    private Region(Area area) {
        super(area);
    }

   /**
    * Region constructor
    *
    * @param path the path geometry object
    */
    public Region(PathGeometry path) {
       this(toArea(path));
    }

    /**
     * Region constructor
     *
     * @param rect the rect object
     */
    public Region(Rectangle2 rect) {
        this(toArea(rect));
    }

    /**
     * Region constructor
     *
     * @param rect the rectf object
     */
    public Region(RectangleF rect) {
        this(toArea(rect));
    }

    /**
     * Region to area translator
     *
     * @param r region object
     * @return area object
     */
    private static Area toArea(Object r) {
        // Null throws. Any type other than the three below yields null.
        if (r == null) {
            throw new ArgumentNullException("Argument 'r' cannot be null");
        }

        //check if rect or rectf
        if (r instanceof Rectangle2) {
            Rectangle2 rect = (Rectangle2) r;
            return new Area(rect.toRectangle2D());
        } else if (r instanceof RectangleF) {
            RectangleF rect = (RectangleF) r;
            return new Area(rect.toRectangle2D());
        } else if (r instanceof PathGeometry) {
            return new Area(PathConverter.toPath(((PathGeometry) r).getPathData()));
        }

        return null;
    }

    /**
     * RegionData to area translator
     *
     * @param region_data region data object
     * @return area object
     */
    private static Area toAreaFromData(RegionData region_data){
        if (region_data == null) {
            throw new ArgumentNullException("Value of 'region_data' cannot be null");
        }
        if(region_data.getData() == null){
            throw new ArgumentNullException2("Value of 'region_data.data' cannot be null");
        }

        return new Area(region_data.toShape());
    }

    /**
     * RegionData parametrized region constructor
     *
     * @param region_data the region data object
     */
    public Region(RegionData region_data) {
        super(toAreaFromData(region_data));
        // Kept until getRegionData replaces it; the region's geometry lives in the Area, not here.
        regionData = region_data;
    }

    /**
     * Unions path with this region
     *
     * @param path the path geometry object
     */
    public void unionPath(PathGeometry path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        Area regionPath = new Area(PathConverter.toPath(path.getPathData()));
        Area currentArea = getArea();
        currentArea.add(regionPath);
    }

    /**
     * Unions rectangle with have region
     *
     * @param rect the rectangle object
     */
    public void unionRect(Rectangle2 rect) {
        Area regionPath = new Area(rect.toRectangle2D());
        Area currentArea = getArea();
        currentArea.add(regionPath);
    }


    /**
     * Unions rectangle with this region
     *
     * @param rect f rectangle object
     */
    public void unionRectF(RectangleF rect) {
        Area regionPath = new Area(rect.toRectangle2D());
        Area currentArea = getArea();
        currentArea.add(regionPath);
    }

    /**
     * Unions region with this region
     *
     * @param region the region to union
     */
    public void unionRegion(Region region) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }
        Area currentRegion = getArea();
        currentRegion.add(region.getArea());
    }

    /**
     * Intersects path with this region
     *
     * @param path the path geometry
     */
    public void intersectPath(PathGeometry path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        Area regionPath = new Area(PathConverter.toPath(path.getPathData()));
        Area currentArea = getArea();
        currentArea.intersect(regionPath);
    }

    /**
     * Returns normalized 'rect'
     *
     * @param rect rect to normalize
     *
     * @return normalized rect
     */
    private static RectangleF normalizeRect(RectangleF rect)
    {
        RectangleF result = rect.copy();

        // A negative size moves the origin to the opposite edge: x = 10, width = -4 becomes x = 6,
        // width = 4. All four fields are written to result in both branches.
        if(rect.getWidth() < 0) {
            result.setX(rect.getX() + rect.getWidth());
            result.setWidth(Math.abs(rect.getWidth()));
        } else {
            result.setX(rect.getX());
            result.setWidth(rect.getWidth());
        }

        if(rect.getHeight() < 0) {
            result.setY(rect.getY() + rect.getHeight());
            result.setHeight(Math.abs(rect.getHeight()));
        } else {
            result.setY(rect.getY());
            result.setHeight(rect.getHeight());
        }

        return result;
    }

    /**
     * Intersects rectangle with this region
     *
     * @param rect the rectangle object
     */
    public void intersectRect(Rectangle2 rect) {
        // Java treats a rectangle with negative width or height as empty. Without normalizing,
        // intersecting with such a rect would clear the whole region.
        Area regionPath = new Area(normalizeRect(RectangleF.fromRectangle(rect)).toRectangle2D());
        Area currentArea = getArea();
        currentArea.intersect(regionPath);
    }

    /**
     * Intersects rectangle with this region
     *
     * @param rect f rectangle object
     */
    public void intersectRectF(RectangleF rect) {
        Area regionPath = new Area(normalizeRect(rect).toRectangle2D());
        Area currentArea = getArea();
        currentArea.intersect(regionPath);
    }

   /**
    * Intersects region with this region
    *
    * @param region the region to intersect
    */
    public void intersectRegion(Region region) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }
        Area currentRegion = getArea();
        currentRegion.intersect(region.getArea());
    }

    /**
     * Makes this region - complement with path
     *
     * @param path the path geometry
     */
    public void complementPath(PathGeometry path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        Area regionPath = new Area(PathConverter.toPath(path.getPathData()));
        // The result is the argument minus this region, and it replaces the held Area rather than
        // editing it.
        regionPath.subtract(getArea());
        setNativeObject(regionPath);
    }

    /**
     * Makes this region - complement with rect
     *
     * @param rect the rect object
     */
    public void complementRect(Rectangle2 rect) {
        Area regionPath = new Area(rect.toRectangle2D());
        regionPath.subtract(getArea());
        setNativeObject(regionPath);
    }

    /**
     * Makes this region - complement with rectf
     *
     * @param rect f the rectf object
     */
    public void complementRectF(RectangleF rect) {
        Area regionPath = new Area(rect.toRectangle2D());
        regionPath.subtract(getArea());
        setNativeObject(regionPath);
    }

    /**
     * Makes this region - complement with region
     *
     * @param region the region object
     */
    public void complementRegion(Region region) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }
        // Cloned because subtract edits its receiver, which would otherwise be the other region's
        // Area.
        Area regionPath = (Area)region.getArea().clone();
        regionPath.subtract(getArea());
        setNativeObject(regionPath);
    }

    /**
     * Excludes path from this region
     *
     * @param path the path geometry object
     */
    public void excludePath(PathGeometry path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        Area regionPath = new Area(PathConverter.toPath(path.getPathData()));
        getArea().subtract(regionPath);
    }

    /**
     * Excludes rectangle from this region
     *
     * @param rect the rectangle object
     */
    public void excludeRect(Rectangle2 rect) {
        Area regionPath = new Area(rect.toRectangle2D());
        getArea().subtract(regionPath);
    }

    /**
     * Excludes rectangle from this region
     *
     * @param rect the rectF object
     */
    public void excludeRectF(RectangleF rect) {
        Area regionPath = new Area(rect.toRectangle2D());
        getArea().subtract(regionPath);
    }

    /**
     * Excludes region from this region
     *
     * @param region the region to exclude
     */
    public void excludeRegion(Region region) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }
        Area regionPath = region.getArea();
        getArea().subtract(regionPath);
    }

    /**
     * Xor-s path with this region
     *
     * @param path the path geometry object
     */
    public void xorPath(PathGeometry path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        Area regionPath = new Area(PathConverter.toPath(path.getPathData()));
        getArea().exclusiveOr(regionPath);
    }

    /**
     * Xor-s rectangle with this region
     *
     * @param rect the rectangle object
     */
    public void xorRect(Rectangle2 rect) {
        Area rectPath = new Area(rect.toRectangle2D());
        getArea().exclusiveOr(rectPath);
    }

    /**
     * Xor-s rectangle with this region
     *
     * @param rect f the rectangleF object
     */
    public void xorRectF(RectangleF rect) {
        Area rectPath = new Area(rect.toRectangle2D());
        getArea().exclusiveOr(rectPath);
    }

    /**
     * Xor-s region with this region
     *
     * @param region the region to exclude
     */
    public void xorRegion(Region region) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }
        Area xorAreaNative = region.getArea();
        getArea().exclusiveOr(xorAreaNative);
    }

    /**
     * Retrieves bounds
     *
     * @param graphics the graphics object
     * @return bounds rectangle
     */
    public RectangleF getBounds2(Graphics graphics) {
        // graphics only has to be non-null; the bounds come from the Area alone.
        if (graphics == null) {
            throw new ArgumentNullException("graphics");
        }
        Area area = getArea();
        return new RectangleF(area.getBounds2D());
    }

    /**
     * Computes bounds from the raster mask
     *
     * @param rasterImage raster image instance
     * @param rectangleF bounding rect
     */
    private static void fillBoundsFromData(RasterImage rasterImage, RectangleF rectangleF) {
        // Each starts beyond any reachable index, so the first set byte replaces it. If no byte is
        // set, all of them survive and the empty check below sees that.
        int iLeft = rasterImage.getHeight3() + 1;
        int iRight = -1;

        int iTop = rasterImage.getWidth3() + 1;
        int iBottom = -1;

        int xClip = 0;
        int yClip = 0;

        // The mask holds one bit per pixel, and * binds before >>. A 64 x 10 image gives (64 * 10)
        // >> 3 = 80 bytes, and 64 >> 3 = 8 bytes per row.
        int dataSize = rasterImage.getWidth3() * rasterImage.getHeight3() >> 3;
        int dataScans = rasterImage.getWidth3() >> 3;

        // iTop/iBottom track the byte column range, iLeft/iRight the row range
        for (int i = 0; i < dataSize; i++) {
            if (rasterImage.getMask()[i] != 0) {
                if (xClip < iTop) {
                    iTop = xClip;
                }
                if (xClip > iBottom) {
                    iBottom = xClip;
                }

                if (yClip < iLeft) {
                    iLeft = yClip;
                }
                if (yClip > iRight) {
                    iRight = yClip;
                }
            }

            // xClip walks the byte columns of the current row and wraps to the next row after
            // dataScans bytes.
            xClip++;

            if (xClip == dataScans) {
                xClip = 0;
                yClip++;
            }
        }

        // All four values unchanged means no set byte was found, which yields a zero rectangle at
        // the origin.
        if (iBottom == -1 && iRight == -1 && iTop == rasterImage.getWidth3() + 1 &&
                iLeft == rasterImage.getHeight3() + 1) {
            rectangleF.setHeight(0);
            rectangleF.setWidth(0);
            rectangleF.setY(0);
            rectangleF.setX(0);
        } else {
            // Byte columns are shifted back to pixels, so X lands on a multiple of 8 past getX4().
            rectangleF.setX((rasterImage.getX4() + (iTop << 3)));
            rectangleF.setY((rasterImage.getY4() + iLeft));
            rectangleF.setWidth(Math.abs(((iBottom + 1) << 3) - (iTop << 3)));
            rectangleF.setHeight(iRight - iLeft + 1);
        }
    }

    /**
     * Computes the bounds enclosing all rectangles
     *
     * @param rectFs array of rectangles
     * @param rectangleF bounding rect
     */
    private static void fillBoundsFromRects(RectangleF[] rectFs, RectangleF rectangleF) {
        // Null or empty input yields a zero rectangle at the origin.
        if (rectFs == null || rectFs.length == 0) {
            rectangleF.setX(0);
            rectangleF.setY(0);
            rectangleF.setWidth(0);
            rectangleF.setHeight(0);
            return;
        }

        // Seeding from the first rectangle keeps the result right even when every coordinate is
        // negative. The loop revisits that rectangle with no effect. Example: (0,0,2,2) and
        // (5,1,1,4) give (0,0,6,5).
        float left = rectFs[0].getX();
        float top = rectFs[0].getY();
        float right = rectFs[0].getX() + rectFs[0].getWidth();
        float bottom = rectFs[0].getY() + rectFs[0].getHeight();

        for (RectangleF rtTest : rectFs) {
            if (rtTest.getX() < left)
                left = rtTest.getX();
            if (rtTest.getY() < top)
                top = rtTest.getY();
            if (rtTest.getX() + rtTest.getWidth() > right)
                right = rtTest.getX() + rtTest.getWidth();
            if (rtTest.getY() + rtTest.getHeight() > bottom)
                bottom = rtTest.getY() + rtTest.getHeight();
        }

        rectangleF.setX(left);
        rectangleF.setY(top);
        rectangleF.setWidth(right - left);
        rectangleF.setHeight(bottom - top);
    }

    /**
     * Computes bounds of the region
     *
     * @param regionData object
     * @return bounds rectangle
     */
    static RectangleF boundsOf(Region regionData) {
        RectangleF rectBounds = new RectangleF();

        // getRegionType reports infinite regions as RegionTypeEmpty, so they take the scans
        // branch, where getRegionScans returns their bounds as one rectangle. A truly empty region
        // gets no scans and so a zero rectangle.
        if(regionData.getRegionType() == RegionType.RegionTypePath){
            RectangleF rectangleF = new RectangleF();
            fillBoundsFromData(RasterImage.fromPath(new AreaPathIterator(regionData.getNativeObject())), rectangleF);
            rectBounds = new RectangleF(rectangleF.getX(), rectangleF.getY(), rectangleF.getWidth(), rectangleF.getHeight());
        } else {
            fillBoundsFromRects(regionData.getRegionScans(new Matrix()), rectBounds);
        }

        return rectBounds;
    }

    /**
    * Translates this region
    *
    * @param dx the x offset
    * @param dy the y offset
    */
    public void translate(int dx, int dy) {
        // Converting int to float is exact for magnitudes up to 16777216 (2^24), which covers the
        // INFINITE span.
        translateF((float) dx, (float) dy);
    }

    /**
     * Translates this region
     *
     * @param dx the x offset
     * @param dy the y offset
     */
    public void translateF(float dx, float dy) {
        // Infinite or covering regions are left in place, so they keep covering the same span.
        if(isInfiniteOrCovering()) {
            return;
        } else {
            getArea().transform(AffineTransform.getTranslateInstance(dx, dy));
        }
    }

    /**
     * Checks if 'point' is inside this region under specified 'graphics' surface
     *
     * @param x x coordinate of point to check
     * @param y y coordinate of point to check
     * @param graphics graphics surface to use while checking
     * @return 'true' if point inside this region, otherwise false
     */
    public boolean containsPoint(int x, int y, Graphics graphics) {
        return containsPointF(x, y, graphics);
    }

    /**
     * Determines whether this region intersects with the specified rectangle.
     *
     * @param x   x coordinate of rectangle to check
     * @param y   y coordinate of rectangle to check
     * @param width width of rectangle to check
     * @param height height of rectangle to check
     * @return Returns 'true' if rectangles have common parts,  otherwise 'false'.
     */
    public boolean intersectsRect(int x, int y, int width, int height) {
        return intersectsRectF(x, y, width, height);
    }

    /**
     * Determines whether this region intersects with the specified rectangle.
     *
     * @param x x coordinate of rectangle to check
     * @param y y coordinate of rectangle to check
     * @param width width of rectangle to check
     * @param height height of rectangle to check
     * @param graphics graphics graphics to use
     * @return Returns 'true' if rectangles have common parts,  otherwise 'false'.
     */
    public boolean intersectsRectGraphics(int x, int y, int width, int height, Graphics graphics) {
        return intersectsRectFGraphics(x, y, width, height, graphics);
    }

    /**
      * Determines whether the specified point is contained within this region
      *
      * @param point point to check
      * @return Returns 'true' if the specified point is contained within this region, otherwise 'false'.
      */
    public boolean isVisiblePointF(Point2 point){
      return containsFloat(point.getX(), point.getY());
    }

    /**
      * Determines whether the specified point is contained within this region
      *
      * @param point point to check
      * @return Returns 'true' if the specified point is contained within this region, otherwise 'false'.
      */
    public boolean isVisiblePoint(PointF point){
      return containsFloat(point.getX(), point.getY());
    }

    /**
     * Method translates from Point2 to int.
     *
     * @param point point to check
     * @param graphics graphics surface to use while checking
     * @return true if point is inside this region
     */
    public boolean containsPointFGraphics(Point2 point, Graphics graphics){
      return containsPoint(point.getX(), point.getY(), graphics);
    }

    /**
     * Method translates from PointF to float.
     *
     * @param point point to check
     * @param graphics graphics surface to use while checking
     * @return true if point is inside this region
     */
    public boolean containsPointGraphics(PointF point, Graphics graphics){
      return containsPointF(point.getX(), point.getY(), graphics);
    }

    /**
     * Method translates from rect to int.
     *
     * @param rect rectangle to check
     * @return true if rect intersects with this region
     */
    public boolean intersectsRectObj(Rectangle2 rect){
      return intersectsRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /**
     * Method translates from rectf to float.
     *
     * @param rect f rectangle to check
     * @return true if rect f intersects with this region
     */
    public boolean intersectsRectFObj(RectangleF rect){
      return intersectsRectF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /**
     * Method translates from rect to int.
     *
     * @param rect rectangle to check
     * @param graphics graphics to use
     * @return true if rect intersects with this region
     */
    public boolean intersectsRectGraphicsObj(Rectangle2 rect, Graphics graphics){
      return intersectsRectGraphics(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), graphics);
    }

    /**
     * Method translates from rectf to float.
     *
     * @param rect f rectangle to check
     * @param graphics graphics to use
     * @return true if rect f intersects with this region
     */
    public boolean intersectsRectFGraphicsObj(RectangleF rect, Graphics graphics){
      return intersectsRectFGraphics(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), graphics);
    }

    /**
     * Checks if point is inside the region.
     *
     * @param x x coord of point to check
     * @param y y coord of point to check
     * @return true if x, y is inside the region
     */
    public boolean containsFloat(float x, float y){
        Area area = getArea();
        return area.contains((double) x, (double) y);
    }

    /**
     * Checks if point is inside the region; the graphics is not used.
     *
     * @param x x coord of point to check
     * @param y y coord of point to check
     * @param graphics graphics to use
     * @return true if x, y is inside the region
     */
    public boolean containsPointF(float x, float y, Graphics graphics) {
        Area area = getArea();
        return area.contains((double) x, (double) y);
    }

    /**
     * Determines whether this region intersects with the specified rectangle.
     *
     * @param x x coordinate of rectangle to check
     * @param y y coordinate of rectangle to check
     * @param height height of rectangle to check
     * @param width width of rectangle to check
     * @return Returns 'true' if rectangles have common parts,  otherwise 'false'.
     */
    public boolean intersectsRectF(float x, float y, float width, float height) {
        Area area = getArea();
        return area.intersects((double) x, (double) y, (double) width, (double) height);
    }

    /**
     * Determines whether this region intersects with the specified rectangle.
     *
     * @param x x coordinate of rectangle to check
     * @param y y coordinate of rectangle to check
     * @param width width of rectangle to check
     * @param height height of rectangle to check
     * @param graphics graphics to use
     * @return Returns 'true' if rectangles have common parts,  otherwise 'false'.
     */
    public boolean intersectsRectFGraphics(float x, float y, float width, float height, Graphics graphics) {
        // A zero width or height returns false without consulting the area. The graphics argument
        // is otherwise unused.
        if(width == 0l || height == 0l) {
          return false;
        } else {
          Area area = getArea();
          return area.intersects((double) x, (double) y, (double) width, (double) height);
        }
    }

    /**
     * The method returns a number of segments in the region.
     *
     * @return a number of the segments in the region
     */
    public int getPathSegmentCount() {
        // Counts every segment, the closing one included. isInfiniteOrCovering takes a count of 5
        // as a single rectangle.
        PathIterator pathIt = getPathIterator(null);

        int result = 0;

        if (pathIt != null) {
            while (!pathIt.isDone()) {
                pathIt.next();

                result += 1;
            }
        }

        return result;
    }

    /**
     * The method that defines, whether the region is empty or not
     *
     * @return true if the region is empty
     */
    private boolean isEmptyRegion() {
        return getArea().isEmpty();
    }

    /**
     * The method that defines, whether the region is empty or not under specified 'graphics' surface
     *
     * @param graphics graphics surface
     * @return true if the region is empty
     */
    public boolean isEmpty2(Graphics graphics) {
        if (graphics == null) {
            throw new ArgumentNullException("graphics");
        }

        return isEmptyRegion();
    }

    /**
     * isSmallerThanBounds checking
     *
     * @param rectF rectangle to check
     * @return true if rect is at least as wide or as high as the infinite region bounds
     */
    private static boolean isSmallerThanBounds(RectangleF rectF) {
        // True when the width or the height is at least 8388608, the span of INFINITE.
        Rectangle rect = INFINITE.getArea().getBounds();
        return  rectF.getWidth() >= rect.width ||
                rectF.getHeight() >= rect.height;
    }

    /**
     * isSmallerThanBounds checking
     *
     * @param rectF rectangle to check
     * @return true if rect is at least as wide or as high as the infinite region bounds
     */
    private static boolean isSmallerThanBoundsCheck(RectangleF rectF){
        return isSmallerThanBounds(rectF);
    }

    /**
     * infinity, empty or covering checking
     *
     * @return true if region is infinity, empty or covering
     */
    private boolean isInfiniteOrCovering() {
        //Detect region type
        RegionType regionType = detectRegionType();

        // A rectangle or path counts as infinite only when it has exactly 5 segments and reaches
        // the INFINITE span. An area made of several parts returns false whatever its size.
        switch(regionType){
            case RegionTypeRectF:
            case RegionTypePath:
                if(getPathSegmentCount() == 5) {
                    return isSmallerThanBoundsCheck(new RectangleF(getBounds2D()));
                }
                break;
            case RegionTypeEmpty:
                return isSmallerThanBoundsCheck(new RectangleF(getBounds2D()));
            default:
                break;
        }

        return false;
    }

    /**
     * The method that defines, whether the region is infinite or not under specified 'graphics' surface
     *
     * @param graphics graphics surface
     * @return true if the region is infinite
     */
    public boolean isInfinite(Graphics graphics) {
        if (graphics == null) {
            throw new ArgumentNullException("Value of 'g' cannot be null");
        }

        return isInfiniteOrCovering();
    }

    /**
     * Resets current region
     */
    public void reset2() {
        // Area.reset leaves the region empty, not infinite.
        getArea().reset();
    }

    /**
     * Sets current region to infinite
     */
    public void setToInfinite() {
        // Cloned so that later in-place edits of this region leave INFINITE untouched.
        setNativeObject((java.awt.geom.Area)INFINITE.getArea().clone());
    }

    /**
     * Checks if this region equals 'region'
     *
     * @param region the region to check
     * @param graphics the graphics object
     *
     * @return 'true' if this region equals 'region'
     */
    public boolean equalsRegion(Region region, Graphics graphics) {
        if (graphics == null) {
            throw new ArgumentNullException("g");
        }

        if (region == null) {
            throw new ArgumentNullException("region");
        }

        Area area1 = getArea();
        Area area2 = region.getArea();

        // Area.equals(Area) compares geometry, so two regions built differently but covering the
        // same area are equal.
        return area1.equals(area2);
    }

    /**
     * getRegionData region method.
     */
    public RegionData getRegionData(){
        // Built from a clone, so later in-place edits of this region do not reach the Area handed
        // to the RegionData.
        Region copy = cloneRegion();
        regionData = new RegionData(copy, copy.getNativeObject());
        return regionData;
    }

    /**
     * Region handles are not supported; this method always throws.
     *
     * @param graphics the graphics object
     * @return never returns normally
     */
    public Identifier getHrgn(Graphics graphics) {
        if (graphics == null) {
            throw new ArgumentNullException("g");
        }

        throw new NotSupportedException();
    }

    /**
     * returns linear points
     *
     * @param p0 first point
     * @param p1 seconf point
     * @return linear points
     */
    private static List<PointF> getLinePoints(PointF p0, PointF p1) {
        List<PointF> points = new ArrayList<PointF>();

        int xSign = (p0.getX() <= p1.getX()) ? 1 : -1;
        int ySign = (p0.getY() <= p1.getY()) ? 1 : -1;

        float diff = Math.abs((p1.getY() - p0.getY()) / (p1.getX() - p0.getX()));

        for(int i = 0; i < Math.abs(p1.getX() - p0.getX()); i++) {
            points.add(new PointF(Math.round(p0.getX() + i * xSign), Math.round(p0.getY() + i * ySign * diff)));
        }

        return points;
    }

    /**
     * Method retreive region scans.
     *
     * @param matrix matrix to used
     *
     * @return region scans
     */
    public RectangleF[] getRegionScans(Matrix matrix) {
        if (matrix == null) {
            throw new ArgumentNullException("matrix");
        }

        // An infinite region yields its bounds as one rectangle, and the matrix is not applied.
        if (isInfiniteOrCovering()) {
            return new RectangleF[] { new RectangleF(getBounds()) };
        }

        if (isEmptyRegion()) {
            return new RectangleF[0];
        }

        // The transform runs on a clone, so this region keeps its coordinates.
        Region copy = cloneRegion();
        copy.transform2(matrix);
        return RegionScanner.getScans(copy);
    }

    /**
     * Method transforms by matrix.
     *
     * @param matrix matrix to used
     */
    public void transform2(Matrix matrix) {
        if (matrix == null) {
            throw new ArgumentNullException("Value of 'matrix' cannot be null");
        }

        // Skips only an exact geometric match with INFINITE. Unlike translateF, a covering region
        // that differs from it is still transformed.
        if(getArea().equals(Region.INFINITE.getArea())){
            return;
        }

        getArea().transform(matrix.getAffineTransform());
    }

    /**
     * Method clone current region.
     */
    public Region cloneRegion(){
        // Copies only the Area; regionData is not carried over.
        return new Region((Area)getArea().clone());
    }
}
