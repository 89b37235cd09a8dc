/*
 * Renders shapes, text and pictures onto an in-memory bitmap that starts at one pixel square and
 * grows as drawing needs more room. The polygon, Bézier and text methods first pass
 * ensureCanvasSize the extent they will touch, then open a Graphics2 on the current image, draw
 * with the shared pen or a new brush, and dispose the graphics in a finally block. A nested canvas
 * is folded into a parent by mergeCanvas, which encodes the child bitmap through ImageConverter
 * and draws it back at the origin. The bookmark and hyperlink are held as plain state for callers
 * to read.
 */
package com.aspose.slides.rtf.pictures;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.binaryio.drawing.FontFactory;
import com.aspose.slides.diagram.imaging.GuideValue;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.runtime.system.NumberConverter;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.Pen;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.internal.system.drawing.SolidBrush;
import com.aspose.slides.internal.system.drawing.TransformablePaint;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

public class BitmapCanvas extends RtfContext
{
    public AbstractRasterImage getImage()
    {
        return image;
    }

    public TransformablePaint getGraphics()
    {
        return graphics;
    }

    public Pen getBorderWidth()
    {
        return borderWidth;
    }
    public void setBorderWidth(Pen value)
    {
        borderWidth = value;
    }

    /**
     * Reports the current bitmap size as floats; the value changes each time ensureCanvasSize
     * replaces the image.
     */
    public SizeF getBounds()
    {
        return ImageSize.toSizeF(image.getBoundsSize());
    }
    /**
     * Starts at 1 x 1, so any drawing wider or taller than one pixel makes the canvas grow.
     */
    private AbstractRasterImage image = new Bitmap(1, 1);
    /**
     * Within this class the brush is used only to fill the whole replacement bitmap when the
     * canvas grows, so newly exposed area is black unless the brush is changed.
     */
    private TransformablePaint graphics = new SolidBrush(ColorValue.getBlack().toNative());
    /**
     * Outline pen for polygons and Bézier curves; RtfWriter replaces it for shape groups that have
     * content.
     */
    private Pen borderWidth = new Pen(ColorValue.getDefaultStroke().toNative(), 2.0f);

    private String bookmark = "";

    public String getBookmark()
    {
        return bookmark;
    }
    public void setBookmark(String value)
    {
        bookmark = value;
    }

    private Hyperlink link;

    public Hyperlink getLink()
    {
        return link;
    }
    public void setLink(Hyperlink value)
    {
        link = value;
    }

    public BitmapCanvas(RtfContext parent)
    {
        super(parent);
    }

    /**
     * mergeCanvas passes these bytes to drawPicture, which decodes them with
     * AbstractRasterImage.fromStream.
     */
    public byte[] getImageBytes()
    {
        return ImageConverter.encode(image);
    }

    // Grows the canvas (with a small margin) so that it covers the given size, keeping what was drawn.
    private void ensureCanvasSize(SizeF size)
    {
        // Only width and height are compared, so a size at or below the current image in both
        // dimensions leaves the image untouched.
        if (size.getWidth() > image.getWidth2() || size.getHeight() > image.getHeight2())
        {
            // Each dimension becomes the larger of requested and current, plus 5: a 1 x 1 image
            // asked for 100 x 40 becomes 105 x 45, and a 200 x 50 image asked for 120 x 80 becomes
            // 205 x 85.
            Bitmap newImage =
                new Bitmap(NumberConverter.toInt32(Float.valueOf(size.getWidth() > image.getWidth2() ? size.getWidth() : image.getWidth2())) + 5,
                NumberConverter.toInt32(Float.valueOf(size.getHeight() > image.getHeight2() ? size.getHeight() : image.getHeight2())) + 5);
            Graphics2 g = Graphics2.fromImage(newImage);
            try
            {
                // The fill comes first and the old image is copied to the top left afterwards, so
                // earlier drawing survives; reversing the steps would paint over it.
                g.fillRegion(graphics, new Rectangle2(0, 0, newImage.getWidth2(), newImage.getHeight2()));
                g.drawImage(image, 0, 0);
            }
            finally
            {
                g.dispose();
            }
            // The field is replaced only after drawing completes, so an exception leaves the old
            // image in place.
            image = newImage;
        }
    }

    @Override
    public void drawPolygon(List<PointF> points)
    {
        // Only the size of the points' bounding box is used as the required extent.
        SizeF size = ImageConverter.boundsOf(points).getBounds().getSize();
        ensureCanvasSize(size);
        // The list is copied into a new array of the same length because Graphics2.drawPolygon
        // takes an array.
        PointF[] PointFPoints = ((PointF[])ArrayUtil2.toArray(ArrayUtil2.newArray(ValueConverter.getTypeInfo(PointF.class), points.size())));
        for (int i = 0; i <= points.size() - 1; i++)
        {
            points.get_Item(i).copyTo(PointFPoints[i]);
        }

        // Graphics must be opened after ensureCanvasSize, because growth swaps the image for a new
        // bitmap.
        Graphics2 g = Graphics2.fromImage(image);
        try
        {
            g.drawPolygon(borderWidth, PointFPoints);
        }
        finally
        {
            g.dispose();
        }
    }

    @Override
    public void drawBezier(PointF start, PointF control1, PointF control2, PointF end)
    {
        // The extent is the bounding box of all four points, control points included.
        SizeF size = ImageConverter.boundsOf(start.copy(), control1.copy(), control2.copy(), end.copy()).getBounds().getSize();
        ensureCanvasSize(size);
        Graphics2 g = Graphics2.fromImage(image);
        try
        {
            g.drawBezier(borderWidth, start.copy(), control1.copy(), control2.copy(), end.copy());
        }
        finally
        {
            g.dispose();
        }
    }

    @Override
    public void drawText(TextMetrics metrics, Color2 foreColor, Color2 backColor, PointF anchor, String content, SizeF rotation, float z, String text2)
    {
        // The needed extent is the anchor plus the size argument: anchor (10, 20) with size 50 x
        // 15 gives 60 x 35.
        ImageSize size = new ImageSize(
            NumberConverter.toInt32(Float.valueOf(rotation.getWidth() + anchor.getX())), NumberConverter.toInt32(Float.valueOf(rotation.getHeight() + anchor.getY())));
        ensureCanvasSize(ImageSize.toSizeF(size));

        Graphics2 g = Graphics2.fromImage(image);
        try
        {
            // A new brush is made on each call from the foreground colour converted to a device
            // colour; the font comes from the metrics' name, size and style.
            SolidBrush brush = new SolidBrush(foreColor.toDevice().toNative());
            g.drawString(content, FontFactory.createFont(metrics.getFontName(), metrics.getSize(), metrics.getStyle()), brush, anchor.copy());
        }
        finally
        {
            g.dispose();
        }
    }

    @Override
    public void setHyperlink(PointF location, String target)
    {
        // Each call replaces any previous link with a new one that holds the target and location.
        link = new Hyperlink();
        link.target = target;
        location.copyTo(link.location);
    }

    @Override
    public void drawPicture(SizeF rotation, PointF z, byte[] data, GuideValue rect, String guides)
    {
        // This method does not grow the canvas, so callers that need the whole picture must size
        // the canvas first, as mergeCanvas does.
        Graphics2 g = Graphics2.fromImage(image);
        try
        {
            // The bytes are decoded into a raster image and drawn at z at the image's own pixel
            // width and height.
            AbstractRasterImage bmp = AbstractRasterImage.fromStream(new MemoryStream(data));
            g.drawImage(bmp, z.getX(), z.getY(), bmp.getWidth2(), bmp.getHeight2());
        }
        finally
        {
            g.dispose();
        }
    }

    @Override
    public void mergeCanvas(BitmapCanvas child)
    {
        // The canvas grows to the child's size first, since drawPicture does not grow it; the
        // child is then round-tripped through its encoded bytes and drawn at (0, 0).
        ensureCanvasSize(child.getBounds().copy());

        drawPicture(child.getBounds().copy(), new PointF(0.0f, 0.0f), child.getImageBytes(), null, null);
    }

}
