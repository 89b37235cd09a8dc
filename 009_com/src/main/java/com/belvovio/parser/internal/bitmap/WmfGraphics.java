/*
 * Records drawing calls as metafile records instead of painting pixels: the drawing methods narrow
 * their geometry to int and append records to the RasterImage given to the constructor, and
 * dispose then asks that image to save its metafile. Shape and text calls share one pattern: a
 * pen, brush or font record, then a SaveCommand, the shape or text records, and a RestoreCommand.
 * Fills wrap the matching pen-based helper in background-mode and background-color records, while
 * images become a single StretchBitmapRecord. Local state mirrors what is recorded: a transform
 * built from scale and translate calls, a list of clip rectangles combined by rectangle
 * arithmetic, a save-nesting depth, and the compositing mode and page unit. Rotation, measurement,
 * path clipping and several rendering settings throw NotSupportedException2 or
 * NotImplementedException2.
 */
package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.vendor.imaging.core.graphics.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.bitmaps.StretchBitmapRecord;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.data.BitmapData;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.data.TextData;
import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.drawing2d.ClipRegion;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GradientPaint;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsPath;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.drawing2d.Group;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.handles.BrushHandle;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.handles.FontHandle;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.handles.RegionHandle;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageInfo;
import com.belvovio.parser.internal.c.a.i.t.geometry3.RasterImage;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.records.BrushCommand;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.records.ClipCommand;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.records.FontCommand;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.records.PenHolder;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.records.RestoreCommand;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.records.SaveCommand;
import com.belvovio.parser.internal.c.a.i.t.shapes2.ArcRecord;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.shapes.ClipStateRecord;
import com.belvovio.parser.internal.c.a.i.t.shapes2.EllipseRecord;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.shapes.LineToRecord;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.shapes.PieRecord;
import com.belvovio.parser.internal.c.a.i.t.shapes2.PolygonRecord;
import com.belvovio.parser.internal.c.a.i.t.shapes2.PolylineRecord;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.shapes.RectangleRecord;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.shapes.TextOutRecord;
import com.belvovio.parser.internal.c.a.i.t.metafile.BackgroundColorRecord;
import com.belvovio.parser.internal.c.a.i.t.metafile.BackgroundModeRecord;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.states.FillModeRecord;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.states.MoveToRecord;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.states.RasterOperationRecord;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.states.ScaleRecord;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.states.StringFormatRecord;
import com.belvovio.parser.internal.c.a.i.t.metafile.TextColorRecord;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.states.TranslateRecord;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.vendor.imaging.core.graphics.units.UnitConverter;
import com.belvovio.parser.internal.vendor.imaging.core.system.collections.Generic.ItemList;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.Iterator;

/**
 * The RasterImage passed in is the only sink, because each record goes through recorder.addRecord
 * in call order, so the order of statements in each method is the order of the recorded stream.
 */
class WmfGraphics extends GraphicsBase {
    /**
     * Receives every record, and supplies the width and height used for the starting clip and
     * clear, and the values returned by the DPI getters.
     */
    private final RasterImage recorder;
    /**
     * Only 0 or 1, as enforced by setCompositingMode; it starts at 0 without any raster operation
     * being recorded.
     */
    private int compositeMode = 0;
    /**
     * Mirrors the recorded ScaleRecord and TranslateRecord calls so that getTransform and
     * resetTransform know the current scale and offset; each change to it is paired with the
     * matching record.
     */
    private final AffineTransform transform = new AffineTransform();
    /**
     * Current page unit returned by getPageUnit; it starts at 2, setPageUnit rejects 0, and
     * drawImage converts any source rectangle whose unit differs from it.
     */
    private int drawMode = 2;
    /**
     * Current clip, held as rectangles whose union is the clip area; it starts as the whole image,
     * and setClip rebuilds it for each combine mode before recording it as one region.
     */
    private ItemList<Rectangle2> clipRegions = new ItemList<>();
    /**
     * Nesting counter: pushState records the current value and then increments it, while popState
     * decrements first and records the new value, so a matched pair carries the same number.
     */
    private int saveDepth = 0;
    /**
     * Depth captured just before the save that follows each clip record, and written into the
     * ClipStateRecord; it stays -1 until a clip is first set or reset.
     */
    private int savedDepth = -1;
    /**
     * Color used by restoreBrush; setBackgroundColor stores a non-null brush color here, and
     * resetBackgroundColor puts it back to white.
     */
    private Color brushColor = Color.WHITE;

    public WmfGraphics(RasterImage record) {
        this.recorder = record;
        // The starting clip is one rectangle covering the whole image, so the first intersect,
        // exclude or xor clip works against the full canvas.
        clipRegions.add(new Rectangle2(0, 0, record.getWidth5(), record.getHeight5()));
    }

    @Override
    public void dispose() {
        // Drawing only adds records and saving the metafile happens here, so dispose belongs after
        // the last drawing call.
        recorder.saveMetafile();
    }

    @Override
    public void clear(Color2 color) {
        // The rectangle starts one unit before the origin on both axes and is one unit larger than
        // the image, so its far edges still land on the image size; for a 200 by 100 image it
        // spans -1 to 200 and -1 to 100.
        fillRectangle(new SolidBrush(color), -1, -1, recorder.getWidth5() + 1, recorder.getHeight5() + 1);
    }

    @Override
    public void drawArc(Pen pen, Rectangle3 rect, float startAngle, float sweepAngle) {
        drawArc(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawArc(Pen pen, float left, float right, float width, float height, float startAngle, float sweepAngle) {
        // All seven values are truncated to int, including the angles, so a start angle of 45.9 is
        // recorded as 45 and a left edge of 10.7 as 10.
        drawArc(new PenHolder(pen), (int) left, (int) right, (int) width, (int) height, (int) startAngle, (int) sweepAngle);
    }

    @Override
    public void drawBezier(Pen pen, FloatPoint p1, FloatPoint p2, FloatPoint p3, FloatPoint p4) {
        // Bezier, closed-curve and curve drawing all build a GraphicsPath and go through drawPath,
        // which flattens it into a polyline, so these shapes are recorded as straight segments.
        GraphicsPath path = new GraphicsPath();
        path.addBezier(p1, p2, p3, p4);
        drawPath(pen, path);
    }

    @Override
    public void drawBeziers(Pen pen, FloatPoint[] points) {
        GraphicsPath path = new GraphicsPath();
        path.addBeziers(points);
        drawPath(pen, path);
    }

    @Override
    public void drawClosedCurve(Pen pen, FloatPoint[] points, float tension, int value) {
        // value goes to the GraphicsPath constructor, the same slot that fillClosedCurve uses for
        // its fill mode.
        GraphicsPath path = new GraphicsPath(value);
        path.addClosedCurve(points, tension);
        drawPath(pen, path);
    }

    @Override
    public void drawCurve(Pen pen, IntPoint[] points) {
        drawCurve(pen, points, 0.5F);
    }

    @Override
    public void drawCurve(Pen pen, FloatPoint[] points, float tension) {
        if (points == null) {
            throw new ArgumentNullException2("Value 'points' cannot be null");
        }
        drawCurve(pen, points, 0, points.length - 1, tension);
    }

    public void drawCurve(Pen pen, IntPoint[] points, float tension) {
        if (points == null) {
            throw new ArgumentNullException2("Value 'points' cannot be null");
        }
        drawCurve(pen, points, 0, points.length - 1, tension);
    }

    public void drawCurve(Pen pen, IntPoint[] points, int offset, int count, float tension) {
        GraphicsPath path = new GraphicsPath();
        path.addCurve(points, offset, count, tension);
        drawPath(pen, path);
    }

    @Override
    public void drawCurve(Pen pen, FloatPoint[] points, int offset, int count, float tension) {
        GraphicsPath path = new GraphicsPath();
        path.addCurve(points, offset, count, tension);
        drawPath(pen, path);
    }

    @Override
    public void drawEllipse(Pen pen, Rectangle3 rect) {
        drawEllipse(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /**
     * The value passed as right is used as the top edge of the recorded rectangle, as it is in the
     * arc, pie and fill-ellipse helpers.
     */
    public void drawEllipse(Pen pen, int left, int right, int width, int height) {
        drawEllipse(new PenHolder(pen), left, right, width, height);
    }

    public void drawEllipse(Pen pen, float left, float right, float width, float height) {
        drawEllipse(pen, (int) left, (int) right, (int) width, (int) height);
    }

    @Override
    public void drawImage(ImageBase image, IntPoint p) {
        drawImage(image, p.getX(), p.getY());
    }

    @Override
    public void drawImage(ImageBase image, FloatPoint p) {
        drawImage(image, p.getX(), p.getY());
    }

    @Override
    public void drawImage(ImageBase image, Rectangle2 rect) {
        drawImage(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void drawImage(ImageBase image, int x, int y) {
        // With no size given, the destination takes the image's own width and height, so the image
        // is recorded one to one.
        drawImage(image, x, y, image.getWidth5(), image.getHeight5());
    }

    @Override
    public void drawImage(ImageBase image, float x, float y) {
        drawImage(image, (int) x, (int) y);
    }

    @Override
    public void drawImage(ImageBase image, Rectangle2 destRect, Rectangle2 srcRect, int unit) {
        drawImage(image, Rectangle3.fromRectangle2(destRect), Rectangle3.fromRectangle2(srcRect), unit);
    }

    @Override
    public void drawImage(ImageBase image, Rectangle3 destRect, Rectangle3 srcRect, int unit) {
        // Conversion to the page unit happens only when unit differs from getPageUnit; the source
        // is then rounded to int, while the destination is truncated.
        Rectangle3 _rect = srcRect;
        if (unit != getPageUnit()) {
            _rect = UnitConverter.convert(unit, getPageUnit(), srcRect);
        }
        // Math.round rounds half up, so a source x of 2.5 becomes 3 and 2.4 becomes 2.
        int srcX = Math.round(_rect.getX());
        int srcY = Math.round(_rect.getY());
        int srcW = Math.round(_rect.getWidth());
        int srcH = Math.round(_rect.getHeight());
        // Width and height are clamped so the source stops at the right and bottom edges of the
        // image; with an image 100 wide, srcX 80 and srcW 40, srcW becomes 20.
        if (srcX + srcW > image.getWidth5()) {
            srcW = image.getWidth5() - srcX;
        }
        if (srcY + srcH > image.getHeight5()) {
            srcH = image.getHeight5() - srcY;
        }
        // Bitmap rows are stored bottom-up, so the source row is flipped
        srcY = image.getHeight5() - (srcY + srcH);
        // After the flip, an image 100 high with srcY 10 and srcH 30 gives a recorded srcY of 100
        // - 40 = 60. The image data must be a BufferedImage, or the cast throws
        // ClassCastException.
        StretchBitmapRecord record = new StretchBitmapRecord(new BitmapData((BufferedImage) image.getImageData().getImage(), true, null),
                new Rectangle(srcX, srcY, srcW, srcH),
                new Rectangle((int) destRect.getX(), (int) destRect.getY(), (int) destRect.getWidth(), (int) destRect.getHeight()));
        recorder.addRecord(record);
    }

    @Override
    public void drawImage(ImageBase image, FloatPoint[] destPoints, Rectangle3 srcRect, int units) {
        throw new NotImplementedException2();
    }

    @Override
    public void drawImage(ImageBase image, FloatPoint[] destPoints, Rectangle3 srcRect, int units, ImageInfo parts) {
        throw new NotImplementedException2();
    }

    @Override
    public void drawImage(ImageBase image, int x, int y, int width, int height) {
        // The source is the whole image in the current page unit, so the converting overload skips
        // conversion, and the flip gives srcY = height - (0 + height) = 0.
        drawImage(image, new Rectangle2(x, y, width, height), new Rectangle2(0, 0, image.getWidth5(), image.getHeight5()), getPageUnit());
    }

    @Override
    public void drawImage(ImageBase image, Rectangle2 destRect, int srcX, int srcY, int srcWidth, int srcHeight, int units,
                  ImageInfo parts) {
        throw new NotImplementedException2();
    }

    @Override
    public void drawImageUnscaled(ImageBase image, Rectangle2 rect) {
        drawImageUnscaled(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void drawImageUnscaled(ImageBase image, int x, int y) {
        drawImageUnscaled(image, x, y, image.getWidth5(), image.getHeight5());
    }

    public void drawImageUnscaled(ImageBase image, int x, int y, int width, int height) {
        // The whole image is the source and the given rectangle is the destination, so a width or
        // height that differs from the image's stretches it; the three-argument overload passes
        // the image size, so nothing is stretched.
        StretchBitmapRecord record = new StretchBitmapRecord(
                new BitmapData((BufferedImage) image.getImageData().getImage(), true, null),
                new Rectangle(0, 0, image.getWidth5(), image.getHeight5()),
                new Rectangle(x, y, width, height));
        recorder.addRecord(record);
    }

    @Override
    public void drawImageUnscaledAndClipped(ImageBase image, Rectangle2 rect) {
        // The source starts at the image origin and uses the destination size, clamped to the
        // image. With an image 50 wide and rect width 80, srcWidth is 50, and the destination
        // is 50 wide as well.
        int srcX = 0;
        int srcY = 0;
        int srcWidth = rect.getWidth();
        int srcHeight = rect.getHeight();
        if (srcX + srcWidth > image.getWidth5()) {
            srcWidth = image.getWidth5() - srcX;
        }
        if (srcY + srcHeight > image.getHeight5()) {
            srcHeight = image.getHeight5() - srcY;
        }
        // This is the same bottom-up flip as in drawImage: with an image 100 high and a clamped
        // srcHeight of 40, srcY becomes 60.
        srcY = image.getHeight5() - (srcY + srcHeight);
        // The destination keeps rect's position but takes the clamped source size, so the copied
        // pixels are not stretched.
        StretchBitmapRecord record = new StretchBitmapRecord(
                new BitmapData((BufferedImage) image.getImageData().getImage(), true, null),
                new Rectangle(srcX, srcY, srcWidth, srcHeight),
                new Rectangle(rect.getX(), rect.getY(), srcWidth, srcHeight));
        recorder.addRecord(record);
    }

    @Override
    public void drawLine(Pen pen, FloatPoint p1, FloatPoint p2) {
        drawLine(pen, p1.getX(), p1.getY(), p2.getX(), p2.getY());
    }

    @Override
    public void drawLine(Pen pen, int x1, int y1, int x2, int y2) {
        // A single line goes through drawLines as a two-point run, which records one MoveToRecord
        // and one LineToRecord.
        Point[] points = new Point[]{
                new Point(x1, y1),
                new Point(x2, y2)
        };
        drawLines(new PenHolder(pen), points);
    }

    @Override
    public void drawLine(Pen pen, float x1, float y1, float x2, float y2) {
        drawLine(pen, (int) x1, (int) y1, (int) x2, (int) y2);
    }

    @Override
    public void drawLines(Pen pen, FloatPoint[] points) {
        // toPoints truncates float points toward zero, so (3.9, -1.2) becomes (3, -1).
        drawLines(new PenHolder(pen), toPoints(points));
    }

    @Override
    public void drawPath(Pen pen, GraphicsPath path) {
        drawPath(new PenHolder(pen), path);
    }

    @Override
    public void drawPie(Pen pen, Rectangle3 rect, float x, float y) {
        drawPie(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), x, y);
    }

    public void drawPie(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        drawPie(new PenHolder(pen), x, y, width, height, startAngle, sweepAngle);
    }

    @Override
    public void drawPolygon(Pen pen, FloatPoint[] points) {
        drawPolygon(new PenHolder(pen), toPoints(points));
    }

    @Override
    public void drawRectangle(Pen pen, Rectangle2 rect) {
        drawRectangle(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void drawRectangle(Pen pen, float x, float y, float width, float height) {
        drawRectangle(pen, (int) x, (int) y, (int) width, (int) height);
    }

    @Override
    public void drawRectangle(Pen pen, int x, int y, int width, int height) {
        // A single rectangle goes through drawRectangles and gets the same pen record and save
        // pair as a batch.
        drawRectangles(new PenHolder(pen), new Rectangle[]{new Rectangle(x, y, width, height)});
    }

    @Override
    public void drawRectangles(Pen pen, Rectangle3[] rects) {
        drawRectangles(new PenHolder(pen), toRectangles(rects));
    }

    @Override
    public void drawString(String s, Font2 font, TransformedPaint brush, Rectangle3 layoutRect) {
        drawString(s, font, brush, layoutRect, null);
    }

    @Override
    public void drawString(String s, Font2 font, TransformedPaint brush, FloatPoint origin) {
        drawString(s, font, brush, origin, null);
    }

    @Override
    public void drawString(String s, Font2 font, TransformedPaint brush, FloatPoint origin, StringFormat format) {
        // The font record is added before pushState, so it sits outside the save/restore pair that
        // wraps the text color, the format and the text records.
        FontHandle handle = new FontHandle(font.getFontData());
        FontCommand command = new FontCommand(handle);
        recorder.addRecord(command);
        pushState();
        // The text color comes from getPaintColor, so only solid and gradient brushes pass on
        // their own color; any other brush type draws with the preset color.
        recorder.addRecord(new TextColorRecord(Color2.toAwt(getPaintColor(brush))));
        if (format != null)
            recorder.addRecord(new StringFormatRecord(format));
        // The text is tagged with the code page of the default encoding, and the origin is
        // truncated to whole units.
        recorder.addRecord(new TextOutRecord(new TextData(s, EncodingProvider.getCodePage(EncodingProvider.getDefault()), new Point((int) origin.getX(), (int) origin.getY()))));
        popState();
    }

    @Override
    public void drawString(String s, Font2 font, TransformedPaint brush, Rectangle3 layoutRect, StringFormat format) {
        FontHandle handle = new FontHandle(font.getFontData());
        FontCommand command = new FontCommand(handle);
        recorder.addRecord(command);
        pushState();
        recorder.addRecord(new TextColorRecord(Color2.toAwt(getPaintColor(brush))));
        if (format != null)
            recorder.addRecord(new StringFormatRecord(format));
        // This overload records the same sequence as the origin overload, except that the TextData
        // carries the truncated layout rectangle instead of a point.
        recorder.addRecord(new TextOutRecord(
                new TextData(s, EncodingProvider.getCodePage(EncodingProvider.getDefault()),
                        new Rectangle((int) layoutRect.getX(), (int) layoutRect.getY(), (int) layoutRect.getWidth(), (int) layoutRect.getHeight()))));
        popState();
    }

    @Override
    public void endContainer(ClipRegion value) {
    }

    @Override
    public ClipRegion beginContainer() {
        return null;
    }

    @Override
    public ClipRegion beginContainer(Rectangle3 rect, Rectangle3 page, int unit) {
        return null;
    }

    @Override
    public Group save() {
        return null;
    }

    @Override
    public void restore(Group transform) {
    }

    @Override
    public void fillClosedCurve(TransformedPaint brush, FloatPoint[] points, int fillMode, float tension) {
        // The fill mode goes to the GraphicsPath constructor, and the curve is filled through
        // fillPath, so it is recorded as a flattened polyline inside the fill bracket.
        GraphicsPath path = new GraphicsPath(fillMode);
        path.addClosedCurve(points, tension);
        fillPath(brush, path);
    }

    @Override
    public void fillEllipse(TransformedPaint brush, Rectangle3 rect) {
        fillEllipse(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void fillEllipse(TransformedPaint brush, float x, float y, float width, float height) {
        fillEllipse(brush, (int) x, (int) y, (int) width, (int) height);
    }

    public void fillEllipse(TransformedPaint brush, int x, int y, int width, int height) {
        // BrushCommand.fromBrush turns the brush into the record that the private fill helper adds
        // first; each fill overload uses the same conversion.
        fillEllipse(BrushCommand.fromBrush(brush), x, y, width, height);
    }

    @Override
    public void fillPath(TransformedPaint brush, GraphicsPath path) {
        fillPath(BrushCommand.fromBrush(brush), path);
    }

    @Override
    public void fillPie(TransformedPaint brush, Rectangle2 rect, float startAngle, float sweepAngle) {
        fillPie(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void fillPie(TransformedPaint brush, float left, float right, float width, float height, float startAngle, float sweepAngle) {
        // Pie angles stay float down to getArcPoints, unlike drawArc, whose public overload
        // truncates them.
        fillPie(BrushCommand.fromBrush(brush), left, right, width, height, startAngle, sweepAngle);
    }

    @Override
    public void fillPolygon(TransformedPaint brush, FloatPoint[] points) {
        fillPolygon(BrushCommand.fromBrush(brush), toPoints(points));
    }

    @Override
    public void fillPolygon(TransformedPaint brush, FloatPoint[] points, int mode) {
        fillPolygon(BrushCommand.fromBrush(brush), toPoints(points), mode);
    }

    @Override
    public void fillRectangle(TransformedPaint brush, Rectangle3 destRect) {
        fillRectangle(brush, destRect.getX(), destRect.getY(), destRect.getWidth(), destRect.getHeight());
    }

    @Override
    public void fillRectangle(TransformedPaint brush, Rectangle2 rect) {
        fillRectangle(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillRectangle(TransformedPaint brush, int x, int y, int width, int height) {
        // A single rectangle goes through fillRectangles and gets the same bracket as a batch.
        fillRectangles(BrushCommand.fromBrush(brush), new Rectangle[]{new Rectangle(x, y, width, height)});
    }

    @Override
    public void fillRectangle(TransformedPaint brush, float x, float y, float width, float height) {
        fillRectangle(brush, (int) x, (int) y, (int) width, (int) height);
    }

    @Override
    public void fillRectangles(TransformedPaint brush, Rectangle3[] destRects) {
        fillRectangles(BrushCommand.fromBrush(brush), toRectangles(destRects));
    }

    @Override
    public void fillRegion(TransformedPaint pen, PathData g) {
    }

    @Override
    public Bounds measureString(String text, Font2 font) {
        // Measurement, rotation, setTransform, multiplyTransform, path clips and the
        // rendering-hint accessors throw here instead of returning a value or doing nothing.
        throw new NotSupportedException2("Operation is not supported by WMF");
    }

    @Override
    public Bounds measureString(String text, Font2 font, Bounds layout, StringFormat format) {
        throw new NotSupportedException2("Operation is not supported by WMF");
    }

    @Override
    public void multiplyTransform(BlackColor transform) {
        throw new NotSupportedException2("Operation is not supported by WMF");
    }

    @Override
    public void multiplyTransform(BlackColor transform, int order) {
        throw new NotSupportedException2("Operation is not supported by WMF");
    }

    @Override
    public void resetClip() {
        // A fresh list is seeded with the full-image rectangle, which matches the constructor's
        // starting clip.
        clipRegions = new ItemList<>();
        clipRegions.add(new Rectangle2(0, 0, recorder.getWidth5(), recorder.getHeight5()));

        // The clip is recorded as one region made of all current rectangles, followed by the same
        // save and ClipStateRecord sequence that setClip uses.
        recorder.addRecord(new ClipCommand(new RegionHandle(toRectangles(clipRegions.toArray(new Rectangle2[0])))));
        // savedDepth is the depth before pushState, so at depth 2 this records SaveCommand(2) and
        // then ClipStateRecord(2), and leaves saveDepth at 3.
        savedDepth = saveDepth;
        pushState();
        recorder.addRecord(new ClipStateRecord(savedDepth));
    }

    @Override
    public void resetTransform() {
        // Each record is mirrored on the local transform, so getTransform matches what was
        // recorded. Scale is undone first, using reciprocals, then translation. A tracked scale of
        // 2 records a scale of 0.5.
        recorder.addRecord(new ScaleRecord(1.0f / (float) transform.getScaleX(), (1.0f / (float) transform.getScaleY())));
        // The tracked transform gets exactly the recorded scale, which brings its scale back to 1;
        // AffineTransform.scale leaves the translation as it was.
        transform.scale((1.0f / (float) transform.getScaleX()), (1.0f / (float) transform.getScaleY()));
        // Translation is undone in the now unscaled space and truncated to int. After
        // scaleTransform(2, 2) and translateTransform(5, 0), the tracked offset is 10, so this
        // records TranslateRecord(-10, 0) and the tracked transform returns to identity; a
        // fractional offset keeps its fraction.
        recorder.addRecord(new TranslateRecord((int) -transform.getTranslateX(), (int) -transform.getTranslateY()));
        transform.translate((int) -transform.getTranslateX(), (int) -transform.getTranslateY());
    }

    @Override
    public void rotateTransform(float angle, int order) {
        throw new NotSupportedException2("Operation is not supported by WMF");
    }

    @Override
    public void scaleTransform(float scaleX, float scaleY) {
        scaleTransform(scaleX, scaleY, 0);
    }

    @Override
    public void scaleTransform(float scaleX, float scaleY, int order) {
        // Order 1 is rejected. Any other order records the scale and concatenates it with
        // AffineTransform.scale, so in the tracked transform a point is scaled before the existing
        // translation applies.
        if (order == 1)
            throw new NotImplementedException2();
        recorder.addRecord(new ScaleRecord(scaleX, scaleY));
        transform.scale(scaleX, scaleY);
    }

    @Override
    public void setClip(PathData g) {
        throw new NotSupportedException2("Operation is not supported by WMF. Try use setClip(Rectangle) instead");
    }

    public void setClip(Rectangle2 rect, int combineMode) {
        // Combine modes act on the rectangle list: 0 replaces it, 1 intersects each rectangle with
        // rect, 2 adds rect, 3 keeps the area inside exactly one of the two, 4 removes rect, and 5
        // keeps the part of rect outside every current rectangle. Any other value throws before
        // anything is recorded.
        switch (combineMode) {
            case 0:
                clipRegions.clear();
                clipRegions.addItem(rect);
                break;

            case 1:
                ItemList<Rectangle2> newRegions = new ItemList<>();
                Iterator iterator = clipRegions.getEnumerator();
                while (iterator.hasNext()) {
                    Rectangle2 curRect = (Rectangle2) iterator.next();
                    // Each existing rectangle object is narrowed by intersect and then reused in
                    // the new list.
                    curRect.intersect(rect);
                    newRegions.addItem(curRect);
                }
                clipRegions = newRegions;
                break;

            case 2:
                // Union only appends, so rectangles that overlap stay in the list as separate
                // entries.
                clipRegions.addItem(rect);
                break;

            case 3:
                // newRegions is the current clip minus rect, and outRegions starts as rect and has
                // each current rectangle cut out of it in turn. Together they cover the area
                // inside exactly one of the two; for example, a clip from x 0 to 100 and a rect
                // from 50 to 150 on the same rows give 0 to 50 and 100 to 150.
                newRegions = excludeRegion(rect, clipRegions);
                ItemList<Rectangle2> outRegions = new ItemList<>();
                outRegions.addItem(rect);
                iterator = clipRegions.getEnumerator();
                while (iterator.hasNext()) {
                    outRegions = excludeRegion((Rectangle2) iterator.next(), outRegions);
                }
                clipRegions = newRegions;
                clipRegions.addRange(outRegions);
                break;

            case 4:
                // Starting from the full clip of a 100 by 100 image, a rect at (25, 25) sized 50
                // by 50 leaves eight rectangles around the hole.
                clipRegions = excludeRegion(rect, clipRegions);
                break;

            case 5:
                newRegions = new ItemList<>();
                newRegions.addItem(rect);
                iterator = clipRegions.getEnumerator();
                while (iterator.hasNext()) {
                    // Cutting each current rectangle out of a list that starts as rect leaves only
                    // the part of rect the old clip did not cover.
                    newRegions = excludeRegion((Rectangle2) iterator.next(), newRegions);
                }
                clipRegions = newRegions;
                break;

            default:
                throw new ArgumentOutOfRangeException2("combineMode");
        }

        // The recorded region holds every rectangle of the list that the combine mode built.
        recorder.addRecord(new ClipCommand(new RegionHandle(toRectangles(clipRegions.toArray(new Rectangle2[0])))));
        // The depth bookkeeping is the same as in resetClip: the ClipStateRecord carries the depth
        // that the following save is recorded with.
        savedDepth = saveDepth;
        pushState();
        recorder.addRecord(new ClipStateRecord(savedDepth));
    }

    @Override
    public void setClip(Rectangle3 rect, int combineMode) {
        setClip(new Rectangle2((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight()), combineMode);
    }

    @Override
    public void setClip(PathData g, int combineMode) {
        throw new NotSupportedException2("Operation is not supported by WMF. Try use setClip(Rectangle, int) instead.");
    }

    @Override
    public void setClip(GraphicsPath path, int combineMode) {
        throw new NotSupportedException2("Operation is not supported by WMF. Try use setClip(Rectangle, int) instead.");
    }

    @Override
    public void translateTransform(float dx, float dy) {
        translateTransform(dx, dy, 0);
    }

    @Override
    public void translateTransform(float dx, float dy, int order) {
        if (order == 1)
            throw new NotImplementedException2();
        // Offsets are truncated to int in both the record and the tracked transform, so
        // translateTransform(2.7f, -1.5f) moves by (2, -1); order 1 is rejected as in
        // scaleTransform.
        recorder.addRecord(new TranslateRecord((int) dx, (int) dy));
        transform.translate((int) dx, (int) dy);
    }

    @Override
    public PathData getClip() {
        PathData path = new PathData();
        // The result is the union of all clip rectangles, built into a new PathData on each call.
        Iterator iterator = clipRegions.getEnumerator();
        while (iterator.hasNext()) {
            path.union((Rectangle2) iterator.next());
        }
        return path;
    }

    @Override
    public int getCompositingMode() {
        return compositeMode;
    }

    @Override
    public void setCompositingMode(int compositMode) {
        // Only 0 and 1 are valid: mode 1 records raster operation 13 and mode 0 records 15, and an
        // invalid value throws without changing the current mode.
        if (compositMode >= 0 && compositMode <= 1) {
            compositeMode = compositMode;
            int newRop = compositeMode == 1 ? 13 : 15;
            recorder.addRecord(new RasterOperationRecord((short) newRop));
        } else {
            throw new ArgumentException2("invalid compositing mode");
        }
    }

    @Override
    public int getCompositingQuality() {
        return 0;
    }

    @Override
    public void setCompositingQuality(int compositQuality) {
    }

    @Override
    public float getDpiX() {
        return recorder.getDpiX();
    }

    @Override
    public float getDpiY() {
        return recorder.getDpiY();
    }

    @Override
    public int getInterpolationMode() {
        throw new NotSupportedException2("Operation is not supported by WMF.");
    }

    @Override
    public void setInterpolationMode(int newInterpolation) {
        throw new NotSupportedException2("Operation is not supported by WMF.");
    }

    @Override
    public float getPageScale() {
        return 0;
    }

    @Override
    public void setPageScale(float newMiter) {

    }

    @Override
    public int getPageUnit() {
        return drawMode;
    }

    @Override
    public void setPageUnit(int newUnit) {
        // Only 0 is rejected; any other value, negatives included, becomes the page unit that
        // drawImage compares source units against.
        if (newUnit == 0)
            throw new ArgumentException2("Bad argument", "value");
        drawMode = newUnit;
    }

    @Override
    public int getPixelOffsetMode() {
        throw new NotSupportedException2("Operation is not supported by WMF.");
    }

    @Override
    public void setPixelOffsetMode(int newRenderingOrigin) {
        throw new NotSupportedException2("Operation is not supported by WMF.");
    }

    @Override
    public IntPoint getRenderingOrigin() {
        throw new NotSupportedException2("Operation is not supported by WMF.");
    }

    @Override
    public void setRenderingOrigin(IntPoint origin) {
        throw new NotSupportedException2("Operation is not supported by WMF.");
    }

    @Override
    public int getSmoothingMode() {
        throw new NotSupportedException2("Operation is not supported by WMF.");
    }

    @Override
    public void setSmoothingMode(int smoothingMode) {
        throw new NotSupportedException2("Operation is not supported by WMF.");
    }

    @Override
    public int getTextRenderingHint() {
        throw new NotSupportedException2("Operation is not supported by WMF.");
    }

    @Override
    public void setTextRenderingHint(int textRenderingHint) {
        throw new NotSupportedException2("Operation is not supported by WMF.");
    }

    @Override
    public int getTextContrast() {
        return 0;
    }

    @Override
    public void setTextContrast(int textContrast) {
    }

    @Override
    public BlackColor getTransform() {
        // The result is built from the tracked transform, so it reflects only the scaleTransform,
        // translateTransform and resetTransform calls made on this object.
        return BlackColor.fromAffineTransform(transform);
    }

    @Override
    public void setTransform(BlackColor newTransform) {
        throw new NotSupportedException2("Operation is not supported by WMF.");
    }

    @Override
    public Graphics2D getNativeGraphics() {
        return null;
    }

    @Override
    public void drawImage(ImageBase image, BlackColor colorMatrix) {
        throw new NotSupportedException2();
    }

    @Override
    public Shape toShape() {
        throw new NotImplementedException2();
    }

    /**
     * The arc is recorded as the pen record, a save, the arc with its bounding rectangle and the
     * two end points from getArcPoints, and the matching restore.
     */
    private void drawArc(PenHolder pen, int left, int right, int width, int height, int startAngle, int sweepAngle) {
        recorder.addRecord(pen);
        pushState();
        Rectangle rect = new Rectangle(left, right, width, height);
        // The angles are already whole degrees here, because the public overload truncated them.
        Point[] p = getArcPoints(left, right, width, height, startAngle, sweepAngle);
        recorder.addRecord(new ArcRecord(rect, p[0], p[1]));
        popState();
    }

    private void drawEllipse(PenHolder pen, int left, int right, int width, int height) {
        recorder.addRecord(pen);
        pushState();
        recorder.addRecord(new EllipseRecord(new Rectangle(left, right, width, height)));
        popState();
    }

    /**
     * Shared fill sequence: the brush record, a save, background mode 2 and the brush color when
     * it is not null, then the pen helper for the same shape, which adds its own pen record and
     * save/restore pair. After that come background mode 1, the restore, and restoreBrush.
     */
    private void fillEllipse(BrushCommand brush, int left, int right, int width, int height) {
        recorder.addRecord(brush);
        pushState();
        setBackgroundColor(brush.getColor());
        drawEllipse(brush.getPen(), left, right, width, height);
        resetBackgroundColor();
        popState();
        // resetBackgroundColor has just set brushColor to white, so restoreBrush records a white
        // brush here whatever color the fill used.
        restoreBrush();
    }

    private void drawPath(PenHolder pen, GraphicsPath path) {
        // Flattening runs on the result of deepClone rather than on path itself; if flatten
        // returns false, nothing is recorded, not even the pen.
        GraphicsPath curvePath = (GraphicsPath) path.deepClone();
        if (curvePath.getFlattener().flatten(null, 25f)) {
            recorder.addRecord(pen);
            pushState();
            FloatPoint[] points = curvePath.getPathPoints();
            Point[] ppoints = new Point[points.length];
            for (int i = 0; i < points.length; i++) {
                // Flattened points are truncated toward zero, so points such as 1.2 and 1.8 both
                // land on 1.
                ppoints[i] = new Point((int) points[i].getX(), (int) points[i].getY());
            }
            recorder.addRecord(new PolylineRecord(ppoints));
            popState();
        }
    }

    private void fillPath(BrushCommand brush, GraphicsPath path) {
        GraphicsPath curvePath = (GraphicsPath) path.deepClone();
        curvePath.closeAllFigures();
        // This is the same fill sequence as fillEllipse, with drawPath as the pen helper, so a
        // path that fails to flatten still records the brush, background and save/restore records
        // but no shape.
        recorder.addRecord(brush);
        pushState();
        setBackgroundColor(brush.getColor());
        drawPath(brush.getPen(), path);
        resetBackgroundColor();
        popState();
        restoreBrush();
    }

    private void drawPie(PenHolder pen, float left, float right, float width, float height, float startAngle, float sweepAngle) {
        recorder.addRecord(pen);
        pushState();
        Rectangle rect = new Rectangle((int) left, (int) right, (int) width, (int) height);
        // getArcPoints gets the untruncated floats, so the end points come from the exact bounds
        // while the recorded rectangle is truncated.
        Point[] p = getArcPoints(left, right, width, height, startAngle, sweepAngle);
        recorder.addRecord(new PieRecord(rect, p[0], p[1]));
        popState();
    }

    private void fillPie(BrushCommand brush, float left, float right, float width, float height, float startAngle, float sweepAngle) {
        recorder.addRecord(brush);
        pushState();
        setBackgroundColor(brush.getColor());
        drawPie(brush.getPen(), left, right, width, height, startAngle, sweepAngle);
        resetBackgroundColor();
        popState();
        restoreBrush();
    }

    private void drawPolygon(PenHolder pen, Point[] points) {
        recorder.addRecord(pen);
        pushState();
        recorder.addRecord(new PolygonRecord(points));
        popState();
    }

    private void fillPolygon(BrushCommand brush, Point[] points) {
        recorder.addRecord(brush);
        pushState();
        setBackgroundColor(brush.getColor());
        drawPolygon(brush.getPen(), points);
        resetBackgroundColor();
        popState();
        restoreBrush();
    }

    private void fillPolygon(BrushCommand brush, Point[] points, int fillMode) {
        // Fill mode 0 records FillModeRecord(1) and mode 1 records FillModeRecord(2); any other
        // value records no fill-mode record.
        if (fillMode == 0) {
            recorder.addRecord(new FillModeRecord((short) 1));
        } else if (fillMode == 1) {
            recorder.addRecord(new FillModeRecord((short) 2));
        }
        fillPolygon(brush, points);
        // fillPolygon already ended with restoreBrush, so this overload records the white brush
        // and its save twice.
        restoreBrush();
    }

    private void drawLines(PenHolder pen, Point[] points) {
        // Fewer than two points throw before any record is added; three points give one
        // MoveToRecord and two LineToRecords.
        if (points.length < 2) {
            throw new ArgumentException2("Need more points");
        }
        recorder.addRecord(pen);
        pushState();
        recorder.addRecord(new MoveToRecord(points[0].x, points[0].y));
        for (int i = 1; i < points.length; i++) {
            recorder.addRecord(new LineToRecord(points[i].x, points[i].y));
        }
        popState();
    }

    private void drawRectangles(PenHolder pen, Rectangle[] rects) {
        recorder.addRecord(pen);
        pushState();
        for (Rectangle rect : rects) {
            recorder.addRecord(new RectangleRecord(rect));
        }
        popState();
    }

    /**
     * All rectangles share one brush record and one fill bracket, while drawRectangles adds a
     * RectangleRecord for each one.
     */
    private void fillRectangles(BrushCommand brush, Rectangle[] rects) {
        recorder.addRecord(brush);
        pushState();
        setBackgroundColor(brush.getColor());
        drawRectangles(brush.getPen(), rects);
        resetBackgroundColor();
        popState();
        restoreBrush();
    }

    private Rectangle[] toRectangles(Rectangle2[] destRects) {
        Rectangle[] resRects = new Rectangle[destRects.length];
        for (int i = 0; i < destRects.length; i++) {
            resRects[i] = Rectangle2.toRectangle(destRects[i]);
        }
        return resRects;
    }

    private Rectangle[] toRectangles(Rectangle3[] destRects) {
        Rectangle[] resRects = new Rectangle[destRects.length];
        for (int i = 0; i < destRects.length; i++) {
            // Each field is truncated on its own, so (0.9, 0.9, 1.5, 1.5) becomes (0, 0, 1, 1).
            resRects[i] = new Rectangle((int) destRects[i].getX(), (int) destRects[i].getY(),
                    (int) destRects[i].getWidth(), (int) destRects[i].getHeight());
        }
        return resRects;
    }

    // End points of an arc on the circle inscribed in the given bounds
    private Point[] getArcPoints(float left, float right, float width, float height, float startAngle, float sweepAngle) {
        // The center is the middle of the bounds, with the value passed as right used as the top;
        // the radius is half the smaller side, so bounds of 100 by 60 give 30.
        float xPos = left + width / 2.0f;
        double yPos = right + height / 2.0f;
        double radius = Math.min(width / 2.0f, height / 2.0f);

        // point1 is the end at the larger angle and point2 the end at the smaller; a start of 30
        // with a sweep of -90 puts point1 at 30 degrees and point2 at -60.
        float x1 = !(sweepAngle < 0) ? startAngle + sweepAngle : startAngle;
        float x2 = !(sweepAngle < 0) ? startAngle : startAngle + sweepAngle;
        // With bounds (0, 0, 100, 100), start 0 and sweep 90, the center is (50, 50) and the
        // radius 50, so point1 lands at (50, 100) and point2 at (100, 50) after truncation to int.
        Point point1 = new Point(
                (int) (xPos + radius * Math.cos((x1 * Math.PI / 180))),
                (int) (yPos + radius * Math.sin(x1 * Math.PI / 180)));
        Point point2 = new Point(
                (int) (xPos + radius * Math.cos((x2 * Math.PI / 180))),
                (int) (yPos + radius * Math.sin((x2 * Math.PI / 180))));

        Point[] arc = new Point[]
                {
                        point1,
                        point2
                };
        return arc;
    }

    private Point[] toPoints(FloatPoint[] points) {
        Point[] arr = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            arr[i] = new Point((int) points[i].getX(), (int) points[i].getY());
        }
        return arr;
    }

    // Records a save and increases the nesting depth
    private void pushState() {
        // The depth before the increment is recorded, so the first save is SaveCommand(0) and
        // leaves saveDepth at 1.
        recorder.addRecord(new SaveCommand(saveDepth++));
    }

    private void popState() {
        // Decrementing before recording gives a restore the number of the save it matches; after a
        // save at depth 3, this records RestoreCommand(3).
        recorder.addRecord(new RestoreCommand(--saveDepth));
    }

    private void setBackgroundColor(Color color) {
        // A null color records nothing and leaves brushColor unchanged, but the fill helpers still
        // call resetBackgroundColor afterwards.
        if (color != null) {
            recorder.addRecord(new BackgroundModeRecord((short) 2));
            recorder.addRecord(new BackgroundColorRecord(color));
            brushColor = color;
        }
    }

    private void resetBackgroundColor() {
        // Background mode 1 is recorded unconditionally, even when setBackgroundColor recorded
        // nothing for a null color.
        recorder.addRecord(new BackgroundModeRecord((short) 1));
        brushColor = Color.WHITE;
    }

    private void restoreBrush() {
        // The brush record is followed by a save, so each call leaves saveDepth one higher than
        // before.
        recorder.addRecord(new BrushCommand(new BrushHandle(brushColor)));
        pushState();
    }

    private Color2 getPaintColor(TransformedPaint brush) {
        // Brushes that are neither SolidBrush nor GradientPaint keep the preset color, and so does
        // a null brush, since it fails both instanceof checks.
        Color2 color = Color2.getPreset35();
        if (brush instanceof SolidBrush) {
            final SolidBrush colorBrush = (SolidBrush) brush;
            color = colorBrush.getData();
        } else if (brush instanceof GradientPaint) {
            GradientPaint band = (GradientPaint) brush;
            color = band.getColor();
        }
        return color;
    }

    // Removes rect from every region, keeping the parts of each region that lie outside it
    private ItemList<Rectangle2> excludeRegion(Rectangle2 rect, ItemList<Rectangle2> sourceRegions) {
        ItemList<Rectangle2> list = new ItemList<Rectangle2>();
        Iterator iterator = sourceRegions.getEnumerator();
        while (iterator.hasNext()) {
            Rectangle2 curRect = (Rectangle2) iterator.next();
            // merge becomes the overlap of the current region with rect; an empty overlap keeps
            // the region whole.
            Rectangle2 merge = curRect.copy();
            merge.intersect(rect);

            if (!merge.isEmpty()) {
                // The region around the intersection splits into up to 8 parts
                Rectangle2[] partRects = new Rectangle2[8];
                // For a region from 0 to 100 on both axes and an overlap from 25 to 75, the parts
                // are four 25 by 25 corners and four side strips of 50 by 25 or 25 by 50; an
                // overlap that touches an edge of the region gives parts of zero width or height.
                partRects[0] = new Rectangle2(curRect.getLeft(), curRect.getTop(),
                        merge.getLeft() - curRect.getLeft(), merge.getTop() - curRect.getTop());
                partRects[1] = new Rectangle2(merge.getLeft(), curRect.getTop(),
                        merge.getWidth(), merge.getTop() - curRect.getTop());
                partRects[2] = new Rectangle2(merge.getRight(), curRect.getTop(),
                        curRect.getRight() - merge.getRight(), merge.getTop() - curRect.getTop());
                partRects[3] = new Rectangle2(curRect.getLeft(), merge.getTop(),
                        merge.getLeft() - curRect.getLeft(), merge.getHeight());
                partRects[4] = new Rectangle2(merge.getRight(), merge.getTop(),
                        curRect.getRight() - merge.getRight(), merge.getHeight());
                partRects[5] = new Rectangle2(curRect.getLeft(), merge.getBottom(),
                        merge.getLeft() - curRect.getLeft(), curRect.getBottom() - merge.getBottom());
                partRects[6] = new Rectangle2(merge.getLeft(), merge.getBottom(),
                        merge.getWidth(), curRect.getBottom() - merge.getBottom());
                partRects[7] = new Rectangle2(merge.getRight(), merge.getBottom(),
                        curRect.getRight() - merge.getRight(), curRect.getBottom() - merge.getBottom());
                for (Rectangle2 partRect : partRects) {
                    // Parts of zero or negative size come from overlaps that reach an edge of the
                    // region and are dropped; the rest go through addRegion, which skips
                    // rectangles already covered.
                    if (partRect.getWidth() > 0 && partRect.getHeight() > 0) {
                        addRegion(list, partRect);
                    }
                }
            } else {
                // Regions that rect does not touch are kept as they are, still filtered through
                // addRegion.
                addRegion(list, curRect);
            }
        }
        return list;
    }

    // Adds the rectangle unless a region already in the list contains it
    private static void addRegion(ItemList<Rectangle2> list, Rectangle2 rectangle) {
        // The check only asks whether an existing entry contains the new rectangle; an entry that
        // the new rectangle contains stays in the list, so the result can still overlap.
        boolean excluded = false;
        Iterator iterator = list.getEnumerator();
        while (iterator.hasNext()) {
            Rectangle2 rect = (Rectangle2) iterator.next();
            if (rect.contains(rectangle)) {
                excluded = true;
                break;
            }
        }

        if (!excluded)
            list.addItem(rectangle);
    }
}
