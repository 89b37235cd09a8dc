/*
 * Records drawing calls as metafile records on a RasterImageHandler instead of painting pixels:
 * WmfGraphics overrides the BaseGraphics operations, casts float geometry to ints and appends a
 * record sequence for each call. Most shape calls follow one layout: a pen or brush record, a
 * pushSaveDepth record, the shape records, then a popSaveDepth record. Brush fills also bracket
 * the shape with fill-mode and background-colour records and end by recording a white brush. The
 * clip is kept in memory as a list of rectangles, combined by set arithmetic in combineClip and
 * recorded whole after each change. Scale and translation are tracked in an AffineTransform so
 * resetTransform can record their inverse, while rotation, arbitrary matrices and several stroke
 * and text settings throw NotSupportedException2.
 */
package com.belvovio.parser.internal.drawing.stroke;

import com.belvovio.parser.internal.core.lib.base.imaging.units.CompositeMapper;
import com.belvovio.parser.internal.core.lib.base.imaging.data.DataBlock;
import com.belvovio.parser.internal.core.lib.base.imaging.data.TextData;
import com.belvovio.parser.internal.core.lib.base.imaging.objects.ColorData;
import com.belvovio.parser.internal.core.lib.base.imaging.objects.CurveData;
import com.belvovio.parser.internal.core.lib.base.imaging.objects.FontSource;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.gdiobjects.BrushRecord;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.gdiobjects.DeleteObjectRecord;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.gdiobjects.EmbeddedObjectRecord;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.gdiobjects.FontRecord;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.gdiobjects.PenRecord;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.gdiobjects.SelectPaletteRecord;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords.ArcRecord;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords.EllipseRecord;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords.MetafileRecord;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords.MoveToRecord;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords.PieRecord;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords.PolygonRecord;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords.PolygonRecord2;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords.RectangleRecord2;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords.TextRecord;
import com.belvovio.parser.internal.codecs.image.vector.metafile.records.BkColorRecord;
import com.belvovio.parser.internal.codecs.image.vector.metafile.records.BrushStyleRecord;
import com.belvovio.parser.internal.codecs.image.vector.metafile.records.OffsetPointRecord;
import com.belvovio.parser.internal.codecs.image.vector.metafile.records.PolyFillModeRecord;
import com.belvovio.parser.internal.codecs.image.vector.metafile.records.ScaledRectRecord;
import com.belvovio.parser.internal.codecs.image.vector.metafile.records.SetPointRecord;
import com.belvovio.parser.internal.codecs.image.vector.metafile.records.TextAlignRecord;
import com.belvovio.parser.internal.codecs.image.vector.metafile.records.TextColorRecord;
import com.belvovio.parser.internal.c.a.e.i.drawing.Matrix;
import com.belvovio.parser.internal.core.lib.base.imaging.drawing.PaintLayer;
import com.belvovio.parser.internal.core.lib.base.imaging.drawing.PaintState;
import com.belvovio.parser.internal.c.a.e.i.drawing.Polygon;
import com.belvovio.parser.internal.c.a.e.i.drawing.TextureBrush;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.NotImplementedException2;
import com.belvovio.parser.internal.exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.lib.base.imaging.raster.ImageOptions;
import com.belvovio.parser.internal.imaging.raster.RasterImageHandler;
import com.belvovio.parser.internal.records.concrete.ExtendedClipRecord;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

class WmfGraphics extends BaseGraphics {
    /**
     * Receives every record this class emits; its width and height also size the full-canvas clip
     * rectangle and the background fill.
     */
    private RasterImageHandler recorder;
    /**
     * Holds 0 or 1, as enforced by setCompositingMode; apart from that setter it is read only by
     * getCompositingMode.
     */
    private int compositingMode = 0;
    /**
     * Mirrors the scale and offset records emitted so far; resetTransform reads it to build the
     * inverse records and getTransform exposes it. Only scale and translate ever change it,
     * because rotation and setTransform throw.
     */
    private AffineTransform transform = new AffineTransform();
    /**
     * Unit code for drawImageClipped: a source rectangle given in any other unit is converted with
     * CompositeMapper first. It starts at 2, and setClipMode rejects 0.
     */
    private int clipMode = 2;
    /**
     * Current clip as rectangles whose union is the clip area; it starts as one rectangle from the
     * origin sized from the recorder, and restoreClip returns it to that.
     */
    private GenericList<LineSegment> clipRegions = new GenericList<LineSegment>();
    /**
     * Counter written by pushSaveDepth and popSaveDepth; their pairs cancel, but clip changes and
     * restoreBrushColor push with no pop, so the counter grows over a session.
     */
    private int saveDepth = 0;
    /**
     * Depth captured just before the last clip change pushed; it is -1 until restoreClip or
     * combineClip runs and is written into the MetafileRecord that follows.
     */
    private int savedClipDepth = -1;

    public WmfGraphics(RasterImageHandler recorder) {
        this.recorder = recorder;
        // Seeds the clip list with the whole canvas so the intersect, exclude and xor modes of
        // combineClip have an area to work on. It passes getHeight() then getWidth(), the same
        // order restoreClip uses.
        clipRegions.add(new LineSegment(0, 0, recorder.getHeight(), recorder.getWidth()));
    }

    /**
     * Holds no resources of its own, so there is nothing to release and the recorder is left as
     * is.
     */
    @Override
    public void dispose() {
    }

    @Override
    public void paintBackground(Color2 backColor) {
        // Goes through fillRectangleInts, so it records a brush and a rectangle record. The
        // rectangle starts at (-1, -1) with each extent one larger, reaching one unit past the
        // origin edges.
        fillRectangleInts(new SolidBrush(backColor), -1, -1, recorder.getHeight() + 1, recorder.getWidth() + 1);
    }

    @Override
    public void drawRectangleRounded(PenObject penObject, RectF rectangle, float startAngle, float sweepAngle) {
        // Passes the rectangle bounds and both angles to drawArc, so the output is an ArcRecord.
        drawArc(penObject, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight(), startAngle,
                sweepAngle);
    }

    @Override
    public void drawArc(PenObject penObject, float x, float y, float width, float height, float startAngle,
                        float sweepAngle) {
        // Every value, angles included, is cast to int and so truncated toward zero: a start angle
        // of 45.9 becomes 45. This path emits an ArcRecord, while drawArcFloats keeps float angles
        // for the end points and emits a PieRecord.
        drawArcRecord(new PenRecord(penObject), (int) x, (int) y, (int) width, (int) height, (int) startAngle,
                (int) sweepAngle);
    }

    @Override
    public void drawCurve(PenObject penObject, FloatPoint[] points) {
        // The polygon goes through drawPathPen, which records it only when its curve data passes
        // the flatness test; otherwise nothing at all is written.
        Polygon pp = new Polygon();
        pp.setPoints(points);
        drawPathObject(penObject, pp);
    }

    @Override
    public void drawClosedCurve(PenObject penObject, FloatPoint[] floatPoints, float tension, int fillMode) {
        // fillMode goes to the Polygon constructor, and curve fitting with the tension is left to
        // setCurveTension.
        Polygon path = new Polygon(fillMode);
        path.setCurveTension(floatPoints, tension);
        drawPathObject(penObject, path);
    }

    @Override
    public void drawCurveDefault(PenObject penObject, IntPoint[] points) {
        // The int-point overload uses a fixed tension of 0.5.
        drawCurveTensioned(penObject, points, 0.5f);
    }

    public void drawCurveTensioned(PenObject penObject, IntPoint[] points, float tension) {
        // Checked here because points.length is read on the next line, before any delegate could
        // reject null.
        if (points == null)
            throw new ArgumentNullException2("Value 'points' cannot be null");
        // Draws every segment: n points give n - 1 segments, so 4 points become offset 0 with 3
        // segments.
        drawCurveRange(penObject, points, 0, points.length - 1, tension);
    }

    public void drawCurveRange(PenObject penObject, IntPoint[] points, int offset, int numberOfSegments,
                               float tension) {
        Polygon pp = new Polygon();
        pp.setCurveRange(points, offset, numberOfSegments, tension);
        drawPathObject(penObject, pp);
    }

    @Override
    public void drawCurveSegment(PenObject penObject, FloatPoint[] floatPoints, int offset, int numberOfSegments,
                                 float tension) {
        Polygon path = new Polygon();
        path.setCurveSegment(floatPoints, offset, numberOfSegments, tension);
        drawPathObject(penObject, path);
    }

    @Override
    public void drawRectangleObject(PenObject penObject, RectF rectangle) {
        drawRectangleFloat(penObject, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }

    public void drawRectangleInt(PenObject penObject, int x, int y, int width, int height) {
        // Sends the box to drawEllipseRecord, so this pen rectangle is stored as an EllipseRecord
        // inside a pen record and a depth bracket.
        drawEllipseRecord(new PenRecord(penObject), x, y, width, height);
    }

    public void drawRectangleFloat(PenObject penObject, float x, float y, float width, float height) {
        // Casts truncate toward zero, so (1.9, 2.9, 10.5, 3.2) becomes (1, 2, 10, 3).
        drawRectangleInt(penObject, (int) x, (int) y, (int) width, (int) height);
    }

    @Override
    public void drawRectangleFloatB(PenObject penObject, float x, float y, float width, float height) {
        // The four values are passed straight through as the two end points of one line, from (x,
        // y) to (width, height).
        drawLine(penObject, (int) x, (int) y, (int) width, (int) height);
    }

    @Override
    public void drawPointImage(BaseImage image, IntPoint destPoint) {
        drawImageAt(image, destPoint.getX(), destPoint.getY());
    }

    @Override
    public void drawImageAt(BaseImage image, int destX, int destY) {
        // Hands image.getHeight() and then image.getWidth() to drawImageRect as the destination
        // size.
        drawImageRect(image, destX, destY, image.getHeight(), image.getWidth());
    }

    public void drawImageRegion(BaseImage image, LineSegment destRegion, LineSegment srcRegion, int srcUnit) {
        // Converts both LineSegments to RectF so that unit mapping, rounding and clamping all
        // happen on the float path.
        drawImageClipped(image, RectF.fromLineSegment(destRegion), RectF.fromLineSegment(srcRegion), srcUnit);
    }

    @Override
    public void drawImageClipped(BaseImage image, RectF destRegion, RectF srcRegion, int srcUnit) {
        // The source is remapped only when its unit differs from clipMode; drawImageRect passes
        // clipMode itself, so its calls skip the conversion.
        RectF clipBounds = srcRegion;
        if (srcUnit != getClipMode()) {
            clipBounds = CompositeMapper.mapRect(srcUnit, getClipMode(), srcRegion);
        }
        // Rounds to the nearest value, unlike the truncating casts used elsewhere in this class.
        int destX = Math.round(clipBounds.getX());
        int destY = Math.round(clipBounds.getY());
        int destWidth = Math.round(clipBounds.getWidth());
        int destHeight = Math.round(clipBounds.getHeight());

        // truncate the rect to fit the image size
        if (destX + destWidth > image.getHeight()) {
            // Example: destX 80 with width 40 against getHeight() 100 gives a width of 20.
            destWidth = image.getHeight() - destX;
        }
        if (destY + destHeight > image.getWidth()) {
            destHeight = image.getWidth() - destY;
        }

        // Measures y from the opposite edge: with getWidth() 100, destY 10 and height 30, the new
        // y is 100 - 40 = 60. This runs after clamping, so it uses the clamped height.
        destY = image.getWidth() - (destY + destHeight);
        // The first Rectangle is the area taken from the image and the second is the destination
        // truncated from destRegion. The frame's image is cast to BufferedImage, so any other
        // image type throws ClassCastException.
        ExtendedClipRecord rec = new ExtendedClipRecord(
                new DataBlock((BufferedImage) image.getFrame().getImage(), true, null),
                new Rectangle(destX, destY, destWidth, destHeight),
                new Rectangle((int) destRegion.getX(), (int) destRegion.getY(),
                        (int) destRegion.getWidth(), (int) destRegion.getHeight()));
        recorder.addRecord(rec);
    }

    @Override
    public void drawPathImage(BaseImage image, FloatPoint[] path, RectF srcPath, int flags) {
        // Path-shaped image drawing has no record form here, and both overloads throw.
        throw new NotImplementedException2();
    }

    @Override
    public void drawPathImageWith(BaseImage image, FloatPoint[] path, RectF srcPath, int flags, ImageOptions imageAttr) {
        throw new NotImplementedException2();
    }

    @Override
    public void drawImageRect(BaseImage image, int destX, int destY, int destWidth, int destHeight) {
        // The source spans the whole image from (0, 0) in clipMode units, so drawImageClipped
        // converts nothing and only clamps and flips.
        drawImageRegion(image, new LineSegment(destX, destY, destWidth, destHeight),
                new LineSegment(0, 0, image.getHeight(), image.getWidth()), getClipMode());
    }

    @Override
    public void drawLine(PenObject penObject, int left, int bottom, int right, int top) {
        // Two points make the shortest polyline drawPolylineRecord accepts; it throws for fewer.
        Point[] points = new Point[]{new Point(left, bottom), new Point(right, top)};
        drawPolylineRecord(new PenRecord(penObject), points);
    }

    @Override
    public void drawPolyline(PenObject penObject, FloatPoint[] points) {
        // toPoints truncates the points to ints, and an array of fewer than two points makes
        // drawPolylineRecord throw ArgumentException2.
        drawPolylineRecord(new PenRecord(penObject), toPoints(points));
    }

    @Override
    public void drawPathObject(PenObject penObject, Polygon path) {
        // Wraps the pen in a PenRecord; whether anything is recorded depends on the flatness check
        // in drawPathPen.
        drawPathPen(new PenRecord(penObject), path);
    }

    @Override
    public void drawArcAlt(PenObject penObject, RectF rectangle, float startAngle, float sweepAngle) {
        drawArcFloats(penObject, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight(),
                startAngle, sweepAngle);
    }

    public void drawArcFloats(PenObject penObject, float x, float y, float width, float height, float startAngle,
                              float sweepAngle) {
        // Keeps float coordinates and angles for computeArcPoints, truncates only the bounding
        // rectangle, and records a PieRecord.
        drawArcFloatRecord(new PenRecord(penObject), x, y, width, height, startAngle, sweepAngle);
    }

    @Override
    public void fillRectangleFloat(PenObject penObject, float x, float y, float width, float height) {
        // This pen overload records RectangleRecord2 entries through drawRectanglesRecord.
        fillRectangleInt(penObject, (int) x, (int) y, (int) width, (int) height);
    }

    public void fillRectangleInt(PenObject penObject, int x, int y, int width, int height) {
        drawRectanglesRecord(new PenRecord(penObject),
                new Rectangle[]{new Rectangle(x, y, width, height)});
    }

    @Override
    public void drawRectangleArray(PenObject penObject, RectF[] rectArray) {
        // toRectanglesF truncates each RectF, and all the rectangles share one pen record and one
        // depth bracket.
        drawRectanglesRecord(new PenRecord(penObject), toRectanglesF(rectArray));
    }

    @Override
    public void drawStringInRect(String text, TiffFrameBase font, PaintBase brush, RectF p) {
        // Passes no extra brush, so no BrushStyleRecord is written.
        drawStringInRectWithFont(text, font, brush, p, null);
    }

    @Override
    public void drawStringAtPoint(String text, TiffFrameBase font, PaintBase brush, FloatPoint p) {
        drawStringAtPointWithFont(text, font, brush, p, null);
    }

    public void drawStringAtPointWithFont(String text, TiffFrameBase font, PaintBase brush, FloatPoint p,
                                          RawChunk addBrush) {
        // The FontRecord is added before pushSaveDepth, so it sits outside the depth bracket that
        // holds the colour and text records.
        FontSource fontSource = new FontSource(font.getFontData());
        FontRecord fontRecord = new FontRecord(fontSource);
        recorder.addRecord(fontRecord);
        pushSaveDepth();
        // The text colour comes from resolveColor: a solid brush's colour, a texture brush's paint
        // colour, or Color2.defaultColor() otherwise.
        recorder.addRecord(new TextColorRecord(Color2.toColorRef(resolveColor(brush))));
        if (addBrush != null)
            recorder.addRecord(new BrushStyleRecord(addBrush));
        // The text is encoded with the platform default encoding and placed at the point truncated
        // to ints.
        recorder.addRecord(new TextRecord(new TextData(text,
                Encoding.toEncoding(Encoding.getDefault()), new Point((int) p.getX(), (int) p.getY()))));
        popSaveDepth();
    }

    @Override
    public void drawStringInRectWithFont(String text, TiffFrameBase font, PaintBase brush, RectF rect,
                                         RawChunk addBrush) {
        FontSource fontSource = new FontSource(font.getFontData());
        FontRecord fontRecord = new FontRecord(fontSource);
        recorder.addRecord(fontRecord);
        pushSaveDepth();
        recorder.addRecord(new TextColorRecord(Color2.toColorRef(resolveColor(brush))));
        if (addBrush != null)
            recorder.addRecord(new BrushStyleRecord(addBrush));
        // Same steps as the point form, except the TextData carries the truncated rectangle
        // instead of a point.
        recorder.addRecord(new TextRecord(new TextData(text,
                Encoding.toEncoding(Encoding.getDefault()),
                new Rectangle((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight()))));
        popSaveDepth();
    }

    @Override
    public void setLayer(PaintLayer value) {
    }

    /**
     * Layers and paint states are not kept: the setters ignore their input and the getters return
     * null, so callers must accept null.
     */
    @Override
    public PaintLayer getLayer() {
        return null;
    }

    @Override
    public PaintLayer createLayer(RectF layerRect, RectF rectToClipTo, int unitToClipTo) {
        return null;
    }

    @Override
    public PaintState getPaintState() {
        return null;
    }

    @Override
    public void setPaintState(PaintState value) {
    }

    @Override
    public void setPolygonCurve(PaintBase pen, FloatPoint[] points, int fillMode, float tension) {
        // Builds the curve the same way drawClosedCurve does, but fills it with the brush through
        // fillPathBrush.
        Polygon path = new Polygon(fillMode);
        path.setCurveTension(points, tension);
        fillPathBrush(pen, path);
    }

    @Override
    public void fillRectangleObject(PaintBase paintObject, RectF rectangle) {
        fillRectangleFloatBrush(paintObject, rectangle.getX(), rectangle.getY(), rectangle.getWidth(),
                rectangle.getHeight());
    }

    public void fillRectangleFloatBrush(PaintBase paintObject, float x, float y, float width, float height) {
        fillRectangleIntBrush(paintObject, (int) x, (int) y, (int) width, (int) height);
    }

    public void fillRectangleIntBrush(PaintBase paintObject, int x, int y, int width, int height) {
        // Rectangles from this overload go to drawBrushRect, which records an EllipseRecord;
        // fillRectangleInts records rectangle records instead.
        drawBrushRect(BrushRecord.fromSource(paintObject), x, y, width, height);
    }

    @Override
    public void fillRectangleFloats(PaintBase paintObject, float x, float y, float width, float height) {
        fillRectangleInts(paintObject, (int) x, (int) y, (int) width, (int) height);
    }

    @Override
    public void fillRectangleInts(PaintBase paintObject, int x, int y, int width, int height) {
        // Wraps the single rectangle in an array so the shared array helper can record it.
        drawRectanglesBrush(BrushRecord.fromSource(paintObject), new Rectangle[]{new Rectangle(x, y, width, height)});
    }

    @Override
    public void fillArcBrush(PaintBase paintObject, float x, float y, float width, float height, float startAngle,
                             float sweepAngle) {
        // Filled arcs use the float arc path, so each one is recorded as a PieRecord.
        drawArcFloatBrush(BrushRecord.fromSource(paintObject), x, y, width, height, startAngle, sweepAngle);
    }

    @Override
    public void fillPolygonBrush(PaintBase paintObject, FloatPoint[] points) {
        drawPolygonBrush(BrushRecord.fromSource(paintObject), toPoints(points));
    }

    @Override
    public void fillRectangleArrayBrush(PaintBase paintObject, RectF[] rectArray) {
        drawRectanglesBrush(BrushRecord.fromSource(paintObject), toRectanglesF(rectArray));
    }

    @Override
    public void fillRectangleLineSegment(PaintBase paintObject, LineSegment rect) {
        // Passes the segment's x, y, width and height as LineSegment reports them.
        fillRectangleInts(paintObject, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /**
     * Region fills record nothing.
     */
    @Override
    public void fillRegionBrush(PaintBase paintObject, CellsProduct region) {
    }

    @Override
    public void fillPathBrush(PaintBase paintObject, Polygon path) {
        drawPathBrush(BrushRecord.fromSource(paintObject), path);
    }

    @Override
    public void prependTransform(Matrix matrix) {
        throw new NotSupportedException2("Operation is not supported by WMF");
    }

    @Override
    public void multiplyTransform(Matrix matrix, int matrixOrder) {
        throw new NotSupportedException2("Operation is not supported by WMF");
    }

    @Override
    public void restoreClip() {
        // Replaces the list object rather than clearing it, then rebuilds the single full-canvas
        // rectangle the constructor creates.
        clipRegions = new GenericList<LineSegment>();
        clipRegions.add(new LineSegment(0, 0, recorder.getHeight(), recorder.getWidth()));
        // set clip to be useless
        recorder.addRecord(new EmbeddedObjectRecord(new CurveData(toRectangles(clipRegions.toArray(new LineSegment[0])))));
        // Captures the depth before pushing, and the push has no matching pop, so saveDepth stays
        // one higher after every clip change.
        savedClipDepth = saveDepth;
        pushSaveDepth();
        recorder.addRecord(new MetafileRecord(savedClipDepth));
    }

    @Override
    public void resetTransform() {
        // The reciprocal scale undoes the current one first. Example: a scale of 2 records 0.5.
        recorder.addRecord(new ScaledRectRecord(1 / (float) transform.getScaleX(),
                1 / (float) transform.getScaleY()));
        // AffineTransform.scale concatenates, so multiplying by the reciprocal brings both scale
        // factors back to 1 and leaves the translation as it was.
        transform.scale(1 / (float) transform.getScaleX(), 1 / (float) transform.getScaleY());
        // The offset record then carries the negation of the translation being undone. Example:
        // a translation of (10, 5) records (-10, -5).
        recorder.addRecord(new OffsetPointRecord((int) -transform.getTranslateX(),
                (int) -transform.getTranslateY()));
        // With the scale back at 1, translate shifts by exactly the given values, so a translation
        // of (10, 5) returns to (0, 0).
        transform.translate((int) -transform.getTranslateX(), (int) -transform.getTranslateY());
    }

    @Override
    public void rotateTransform(float angle, int matrixOrder) {
        throw new NotSupportedException2("Operation is not supported by WMF");
    }

    @Override
    public void scaleTransform(float scaleX, float scaleY, int matrixOrder) {
        // matrixOrder 1 throws, and any other value records the scale and concatenates it.
        // Example: scaleTransform(2, 3, 0) records (2, 3) and multiplies the tracked scale by
        // those factors.
        if (matrixOrder == 1) {
            throw new NotImplementedException2();
        }
        recorder.addRecord(new ScaledRectRecord(scaleX, scaleY));
        transform.scale(scaleX, scaleY);
    }

    public void combineClip(LineSegment region, int mode) {
        // Mode 0 replaces, 1 intersects, 2 unions, 3 keeps what lies in exactly one of the old
        // area and region, 4 removes region from the old area, and 5 keeps the part of region
        // outside the old area. Any other mode throws before a record is written.
        switch (mode) {
            case 0: {
                clipRegions.clear();
                clipRegions.addItem(region);
                break;
            }
            case 1: {
                GenericList<LineSegment> regionsNew = new GenericList<LineSegment>();
                for (LineSegment clipRegion : clipRegions) {
                    // intersectWith is applied to the listed rectangles themselves rather than
                    // copies, and rectangles that end up empty stay in the list.
                    clipRegion.intersectWith(region);
                    regionsNew.addItem(clipRegion);
                }
                clipRegions = regionsNew;
                break;
            }
            case 2: {
                // The region is appended as is, and any overlap with existing rectangles is not
                // removed.
                clipRegions.addItem(region);
                break;
            }
            case 3: {
                // The old area minus region.
                GenericList<LineSegment> currentDontIntersect = intersectRegions(region, clipRegions);
                GenericList<LineSegment> regionsDontIntersect = new GenericList<LineSegment>();
                regionsDontIntersect.addItem(region);
                // Subtracting each old rectangle in turn from a list seeded with region leaves the
                // part of region outside the old area; the two lists together form the xor result.
                for (LineSegment clipRegion : clipRegions) {
                    regionsDontIntersect = intersectRegions(clipRegion, regionsDontIntersect);
                }
                clipRegions = currentDontIntersect;
                clipRegions.addRange(regionsDontIntersect);
                break;
            }
            case 4: {
                // Keeps only the part of the old clip that lies outside region.
                clipRegions = intersectRegions(region, clipRegions);
                break;
            }
            case 5: {
                // Same subtraction loop as in mode 3, but without the old-area part.
                GenericList<LineSegment> regionsDontIntersect = new GenericList<LineSegment>();
                regionsDontIntersect.addItem(region);
                for (LineSegment clipRegion : clipRegions) {
                    regionsDontIntersect = intersectRegions(clipRegion, regionsDontIntersect);
                }
                clipRegions = regionsDontIntersect;
                break;
            }
            default:
                throw new ArgumentOutOfRangeException2("combineMode");
        }

        // The whole list is recorded after every change, not just the new region; the depth is
        // then captured and pushed with no matching pop, as in restoreClip.
        recorder.addRecord(new EmbeddedObjectRecord(new CurveData(
                toRectangles(clipRegions.toArray(new LineSegment[0])))));
        savedClipDepth = saveDepth;
        pushSaveDepth();
        recorder.addRecord(new MetafileRecord(savedClipDepth));
    }

    @Override
    public void combineClipRect(RectF rect, int mode) {
        // Truncates the float rectangle to ints before combining.
        combineClip(new LineSegment((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(),
                (int) rect.getHeight()), mode);
    }

    @Override
    public void combineClipRegion(CellsProduct region, int mode) {
        throw new NotSupportedException2(
                "Operation is not supported by WMF. Try use setClip(Rectangle, int) instead.");
    }

    @Override
    public void combineClipPath(Polygon path, int mode) {
        throw new NotSupportedException2(
                "Operation is not supported by WMF. Try use setClip(Rectangle, int) instead.");
    }

    @Override
    public void translateTransform(float dx, float dy) {
        // Uses matrix order 0, the only order translateTransformMode handles.
        translateTransformMode(dx, dy, 0);
    }

    @Override
    public void translateTransformMode(float dx, float dy, int matrixOrder) {
        if (matrixOrder == 1) {
            throw new NotImplementedException2();
        }
        // dx and dy are cast before both the record and the tracked transform, so the two stay in
        // step: 2.7 becomes 2 in each.
        recorder.addRecord(new OffsetPointRecord((int) dx, (int) dy));
        transform.translate((int) dx, (int) dy);
    }

    @Override
    public CellsProduct getClipBounds() {
        // Adds each clip rectangle, in list order, to a new CellsProduct.
        CellsProduct res = new CellsProduct();
        for (LineSegment clipRegion : clipRegions)
            res.addRegion(clipRegion);
        return res;
    }

    @Override
    public int getCompositingMode() {
        return compositingMode;
    }

    @Override
    public void setCompositingMode(int value) {
        // Only 0 and 1 pass the check; the value is stored before the align record is written.
        if ((value < 0) || (value > 1)) {
            throw new ArgumentException2("invalid compositing mode");
        }
        compositingMode = value;
        // Mode 1 records align value 13, and mode 0 records 15.
        int alignMode = compositingMode == 1 ? 13 : 15;
        recorder.addRecord(new TextAlignRecord((short) alignMode));
    }

    @Override
    public int getCompositingQuality() {
        return 0;
    }

    @Override
    public void setCompositingQuality(int value) {

    }

    @Override
    public float getStrokeWidth() {
        // Reports the recorder's horizontal resolution.
        return recorder.getHorizontalResolution();
    }

    @Override
    public float getStrokeMiterLimit() {
        // Reports the recorder's vertical resolution.
        return recorder.getVerticalResolution();
    }

    @Override
    public int getStrokeCap() {
        throw new NotSupportedException2("Operation is not supported by WMF.");
    }

    @Override
    public void setStrokeCap(int value) {
        throw new NotSupportedException2("Operation is not supported by WMF.");
    }

    @Override
    public float getClipWidth() {
        return 0;
    }

    @Override
    public void setMiterLimit(float value) {

    }

    @Override
    public int getClipMode() {
        return clipMode;
    }

    @Override
    public void setClipMode(int value) {
        // Only 0 is rejected; any other value, negative ones included, is stored and later used as
        // the unit code in drawImageClipped.
        if (value == 0) {
            throw new ArgumentException2("Bad argument", "value");
        }
        clipMode = value;
    }

    @Override
    public int getStrokeJoin() {
        throw new NotSupportedException2("Operation is not supported by WMF.");
    }

    @Override
    public void setStrokeJoin(int value) {
        throw new NotSupportedException2("Operation is not supported by WMF.");
    }

    @Override
    public IntPoint getCurrentPoint() {
        throw new NotSupportedException2("Operation is not supported by WMF.");
    }

    @Override
    public void setCurrentPoint(IntPoint currentPoint) {
        throw new NotSupportedException2("Operation is not supported by WMF.");
    }

    @Override
    public int getPolyFillMode() {
        throw new NotSupportedException2("Operation is not supported by WMF.");
    }

    @Override
    public void setPolyFillMode(int fillMode) {
        throw new NotSupportedException2("Operation is not supported by WMF.");
    }

    @Override
    public int getTextAlign() {
        throw new NotSupportedException2("Operation is not supported by WMF.");
    }

    @Override
    public void setTextAlign(int alignValue) {
        throw new NotSupportedException2("Operation is not supported by WMF.");
    }

    @Override
    public int getTextCharExtra() {
        return 0;
    }

    @Override
    public void setTextCharExtra(int charExtra) {
    }

    @Override
    public Matrix getTransform() {
        // Wraps the tracked transform, which holds only the scale and translation recorded through
        // this object.
        return Matrix.wrap(transform);
    }

    @Override
    public void setTransform(Matrix matrix) {
        throw new NotSupportedException2("Operation is not supported by WMF.");
    }

    @Override
    public Graphics2D getGraphics2D() {
        return null;
    }

    @Override
    public void drawImageWithTransform(BaseImage image, Matrix matrix) {
        throw new NotSupportedException2();
    }

    @Override
    public Shape getShape() {
        throw new NotImplementedException2();
    }

    private void drawArcRecord(PenRecord pen, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        // The int arguments widen to float in computeArcPoints, so halving the width there is not
        // integer division: a width of 5 allows a radius of 2.5.
        recorder.addRecord(pen);
        pushSaveDepth();
        Rectangle rect = new Rectangle(x, y, width, height);
        Point[] ends = computeArcPoints(x, y, width, height, startAngle, sweepAngle);
        recorder.addRecord(new ArcRecord(rect, ends[0], ends[1]));
        popSaveDepth();
    }

    /**
     * Serves pen rectangles directly and, with a pen derived from the brush, drawBrushRect.
     */
    private void drawEllipseRecord(PenRecord pen, int x, int y, int width, int height) {
        recorder.addRecord(pen);
        pushSaveDepth();
        recorder.addRecord(new EllipseRecord(new Rectangle(x, y, width, height)));
        popSaveDepth();
    }

    //Brush rects
    private void drawBrushRect(BrushRecord brush, int x, int y, int width, int height) {
        // Record order: brush, push, then fill mode 2 and background colour if there is a fill
        // colour, then pen, push, ellipse, pop, fill mode 1, pop, white brush and push. The
        // trailing push leaves saveDepth one higher after each call.
        recorder.addRecord(brush);
        pushSaveDepth();
        setBrushColor(brush.getFillColor());
        drawEllipseRecord(brush.toPen(), x, y, width, height);
        resetBrushColor();
        popSaveDepth();
        restoreBrushColor();
    }

    private void drawPathPen(PenRecord pen, Polygon path) {
        Polygon pathCopy = (Polygon) path.deepClone();
        // Only a path whose curve data passes isFlat(null, 25) is recorded; otherwise nothing is
        // written, not even the pen.
        if (pathCopy.getCurveData().isFlat(null, 25)) {
            recorder.addRecord(pen);
            pushSaveDepth();
            FloatPoint[] ptsf = pathCopy.getPoints();
            Point[] pts = new Point[ptsf.length];
            for (int i = 0; i < ptsf.length; i++) {
                // Each point is truncated toward zero, so (3.8, -1.2) becomes (3, -1).
                pts[i] = new Point((int) ptsf[i].getX(), (int) ptsf[i].getY());
            }
            recorder.addRecord(new PolygonRecord2(pts));
            popSaveDepth();
        }
    }

    //Brush path
    private void drawPathBrush(BrushRecord brush, Polygon path) {
        Polygon pathCopy = (Polygon) path.deepClone();
        pathCopy.close();
        // The brush record and the outer depth and colour records are written even when
        // drawPathPen records nothing for a curved path.
        recorder.addRecord(brush);
        pushSaveDepth();
        setBrushColor(brush.getFillColor());
        drawPathPen(brush.toPen(), path);
        resetBrushColor();
        popSaveDepth();
        restoreBrushColor();
    }

    private void drawArcFloatRecord(PenRecord pen, float x, float y, float width, float height, float startAngle,
                                    float sweepAngle) {
        recorder.addRecord(pen);
        pushSaveDepth();
        Rectangle rect = new Rectangle((int) x, (int) y, (int) width, (int) height);
        Point[] ends = computeArcPoints(x, y, width, height, startAngle, sweepAngle);
        // A PieRecord takes the truncated box and the two end points from computeArcPoints.
        recorder.addRecord(new PieRecord(rect, ends[0], ends[1]));
        popSaveDepth();
    }

    //Brush arcs
    private void drawArcFloatBrush(BrushRecord brush, float x, float y, float width, float height, float startAngle,
                                   float sweepAngle) {
        // Follows the same brush layout as drawBrushRect, with a pie in place of the ellipse.
        recorder.addRecord(brush);
        pushSaveDepth();
        setBrushColor(brush.getFillColor());
        drawArcFloatRecord(brush.toPen(), x, y, width, height, startAngle, sweepAngle);
        resetBrushColor();
        popSaveDepth();
        restoreBrushColor();
    }

    //Brush polygon
    private void drawPolygonRecord(PenRecord pen, Point[] p) {
        recorder.addRecord(pen);
        pushSaveDepth();
        recorder.addRecord(new PolygonRecord(p));
        popSaveDepth();
    }

    /**
     * Follows the same brush layout as drawBrushRect, with a PolygonRecord in place of the
     * ellipse.
     */
    private void drawPolygonBrush(BrushRecord brush, Point[] p) {
        recorder.addRecord(brush);
        pushSaveDepth();
        setBrushColor(brush.getFillColor());
        drawPolygonRecord(brush.toPen(), p);
        resetBrushColor();
        popSaveDepth();
        restoreBrushColor();
    }

    private void drawPolylineRecord(PenRecord pen, Point[] p) {
        // A polyline needs a start point and at least one more point.
        if (p.length < 2) {
            throw new ArgumentException2("Need more points");
        }
        recorder.addRecord(pen);
        pushSaveDepth();
        // The first point goes into a SetPointRecord and each later point into a MoveToRecord, in
        // order: (0,0), (5,0), (5,5) give one SetPointRecord and two MoveToRecords.
        recorder.addRecord(new SetPointRecord(p[0].x, p[0].y));
        for (int i = 1; i < p.length; i++) {
            recorder.addRecord(new MoveToRecord(p[i].x, p[i].y));
        }
        popSaveDepth();
    }

    //Brush rectangles
    private void drawRectanglesRecord(PenRecord pen, Rectangle[] p) {
        recorder.addRecord(pen);
        pushSaveDepth();
        // One RectangleRecord2 per rectangle, all under the single pen record written above.
        for (int i = 0; i < p.length; i++) {
            recorder.addRecord(new RectangleRecord2(p[i]));
        }
        popSaveDepth();
    }

    private void drawRectanglesBrush(BrushRecord brush, Rectangle[] p) {
        recorder.addRecord(brush);
        pushSaveDepth();
        setBrushColor(brush.getFillColor());
        drawRectanglesRecord(brush.toPen(), p);
        resetBrushColor();
        popSaveDepth();
        restoreBrushColor();
    }

    //Tools
    private Rectangle[] toRectangles(LineSegment[] regs) {
        // Converts each clip rectangle with LineSegment.toRectangle and keeps the list order.
        Rectangle[] res = new Rectangle[regs.length];
        for (int i = 0; i < regs.length; i++) {
            res[i] = LineSegment.toRectangle(regs[i]);
        }
        return res;
    }

    private Rectangle[] toRectanglesF(RectF[] rectArray) {
        Rectangle[] res = new Rectangle[rectArray.length];
        for (int i = 0; i < rectArray.length; i++) {
            // Each float value is truncated toward zero.
            res[i] = new Rectangle((int) rectArray[i].getX(), (int) rectArray[i].getY(),
                    (int) rectArray[i].getWidth(), (int) rectArray[i].getHeight());
        }
        return res;
    }

    private Point[] computeArcPoints(float x, float y, float width, float height, float startAngle,
                                     float sweepAngle) {
        // The first two values are the centre of the bounding box, and the radius is half the
        // smaller side, so on a non-square box both end points lie on the inscribed circle rather
        // than on the ellipse.
        float right = x + width / 2;
        double bottom = y + height / 2;
        double radius = Math.min(width / 2, height / 2);
        float left, right2;
        // Orders the end points so the first uses the larger angle. Example: box (0, 0, 100, 100)
        // with start 0 and sweep 90 has centre (50, 50) and radius 50, so the first point, at 90
        // degrees, is (50, 100) and the second, at 0, is (100, 50). With sweep -90 the first is
        // (100, 50) and the second, at -90, is (50, 0).
        if (sweepAngle < 0) {
            left = startAngle;
            right2 = startAngle + sweepAngle;
        } else {
            left = startAngle + sweepAngle;
            right2 = startAngle;
        }

        // Degrees are converted to radians, and the int cast truncates after the offset is added
        // to the centre.
        Point l = new Point((int) (right + radius * Math.cos(left * Math.PI / 180)), (int) (bottom + radius * Math.sin(left * Math.PI / 180)));
        Point r = new Point((int) (right + radius * Math.cos(right2 * Math.PI / 180)), (int) (bottom + radius * Math.sin(right2 * Math.PI / 180)));

        return new Point[]{l, r};
    }

    private Point[] toPoints(FloatPoint[] points) {
        // Each coordinate is truncated toward zero.
        Point[] res = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            res[i] = new Point((int) points[i].getX(), (int) points[i].getY());
        }
        return res;
    }

    private void pushSaveDepth() {
        // Records the current depth and then increments it: at depth 3 this writes 3 and leaves 4.
        // popSaveDepth decrements first and writes 3, so a pair carries the same number.
        recorder.addRecord(new DeleteObjectRecord(saveDepth++));
    }

    private void popSaveDepth() {
        recorder.addRecord(new SelectPaletteRecord(--saveDepth));
    }

    //Brush methods
    private void setBrushColor(Color c) {
        // A null fill colour records nothing and keeps the previous brushColor, though the caller
        // still runs resetBrushColor afterwards.
        if (c == null)
            return;
        // Writes fill-mode value 2 and the colour as background before the shape, and
        // resetBrushColor writes value 1 after it.
        recorder.addRecord(new PolyFillModeRecord((short) 2));
        recorder.addRecord(new BkColorRecord(c));
        brushColor = c;
    }

    private void resetBrushColor() {
        recorder.addRecord(new PolyFillModeRecord((short) 1));
        // Every brush helper calls this before restoreBrushColor, so the brush recorded there is
        // always white.
        brushColor = Color.WHITE;
    }

    private Color brushColor = Color.WHITE;

    private void restoreBrushColor() {
        // Records the current brushColor as a new brush and pushes with no matching pop.
        recorder.addRecord(new BrushRecord(new ColorData(brushColor)));
        pushSaveDepth();
    }

    private Color2 resolveColor(PaintBase brush) {
        // Falls back to Color2.defaultColor() for null and for any other brush type.
        Color2 color = Color2.defaultColor();

        if (brush instanceof SolidBrush) {
            SolidBrush solidBrush = (SolidBrush) brush;
            color = solidBrush.getColor();
        } else if (brush instanceof TextureBrush) {
            TextureBrush textureBrush = (TextureBrush) brush;
            color = textureBrush.getPaintColor();
        }

        return color;
    }

    /**
     * Returns the area of regions minus region as a list of rectangles. A rectangle that misses
     * region is kept whole, and one that overlaps it is cut into as many as eight pieces around
     * the overlap.
     */
    private GenericList<LineSegment> intersectRegions(LineSegment region, GenericList<LineSegment> regions) {
        GenericList<LineSegment> regionsNew = new GenericList<LineSegment>();
        for (LineSegment clipRegion : regions) {
            // Intersects a copy so the listed rectangle keeps its own bounds for the piece
            // arithmetic below.
            LineSegment rect1 = clipRegion.copy();
            rect1.intersectWith(region);
            if (rect1.isEmpty()) {
                addRegionIfNew(regionsNew, clipRegion);
            } else {
                // Example, taking right as left plus width and bottom as top plus height: a 10 by
                // 10 rectangle at (0, 0) cut by region (4, 4, 2, 2) gives 4 by 4 corners and 2 by
                // 4 or 4 by 2 edges, and the centre is dropped. If region is (0, 0, 5, 10), only
                // the right piece (5, 0, 5, 10) has a positive size.
                LineSegment[] rects = new LineSegment[8];
                // TLT
                rects[0] = new LineSegment(clipRegion.getLeft(), clipRegion.getTop(), rect1.getLeft()
                        - clipRegion.getLeft(), rect1.getTop() - clipRegion.getTop());
                // T
                rects[1] = new LineSegment(rect1.getLeft(), clipRegion.getTop(), rect1.getWidth(),
                        rect1.getTop() - clipRegion.getTop());
                // TRT
                rects[2] = new LineSegment(rect1.getRight(), clipRegion.getTop(), clipRegion.getRight()
                        - rect1.getRight(), rect1.getTop() - clipRegion.getTop());
                // L
                rects[3] = new LineSegment(clipRegion.getLeft(), rect1.getTop(), rect1.getLeft()
                        - clipRegion.getLeft(), rect1.getHeight());
                // R
                rects[4] = new LineSegment(rect1.getRight(), rect1.getTop(), clipRegion.getRight()
                        - rect1.getRight(), rect1.getHeight());
                // BLT
                rects[5] = new LineSegment(clipRegion.getLeft(), rect1.getBottom(), rect1.getLeft()
                        - clipRegion.getLeft(), clipRegion.getBottom() - rect1.getBottom());
                // B
                rects[6] = new LineSegment(rect1.getLeft(), rect1.getBottom(), rect1.getWidth(),
                        clipRegion.getBottom() - rect1.getBottom());
                // BRT
                rects[7] = new LineSegment(rect1.getRight(), rect1.getBottom(), clipRegion.getRight()
                        - rect1.getRight(), clipRegion.getBottom() - rect1.getBottom());
                for (int i = 0; i < rects.length; i++) {
                    // A zero or negative size marks a side where the overlap reaches the
                    // rectangle's edge, so that piece is skipped.
                    if (rects[i].getWidth() <= 0 || rects[i].getHeight() <= 0)
                        continue;
                    addRegionIfNew(regionsNew, rects[i]);
                }
            }
        }
        return regionsNew;
    }

    /**
     * Drops the whole candidate when it intersects any rectangle already kept, so no kept
     * rectangle intersects one added after it; an empty list accepts the first candidate.
     */
    private static void addRegionIfNew(GenericList<LineSegment> regionsNew, LineSegment region) {
        boolean exist = false;
        for (LineSegment reg : regionsNew) {
            if (reg.intersects(region)) {
                exist = true;
                break;
            }
        }
        if (!exist) {
            regionsNew.addItem(region);
        }
    }

}
