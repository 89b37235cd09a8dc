/*
 * Base class for a metafile page that can be replayed onto a device context and rasterized. load
 * peeks at the first 64 bytes of a stream to pick the EMF or WMF subclass. Subclasses fill in
 * bounds and supply playback, and dispatchRecord gives them shared per-record error handling.
 * toRenderedImage builds a transform from the bounds, clears the raster and optionally fills it
 * with the background, calls play, and wraps the pixels in an image that carries format and
 * resolution properties.
 */
package com.belvovio.parser.internal.components.imaging.drawing.metafile.pages;

import com.belvovio.parser.internal.exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.bytes.ByteReader;
import com.belvovio.parser.internal.c.a.e.i.drawing.Matrix;
import com.belvovio.parser.internal.c.a.e.i.dv.elements.ErrorAwareIterator;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.hints.HintKey;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.objects.DrawObject;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.objects.Pen;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.rendering.Painter;
import com.belvovio.parser.internal.drawing.stroke.DeviceContext;
import com.belvovio.parser.internal.drawing.stroke.FloatPoint;
import com.belvovio.parser.internal.drawing.stroke.RasterImage;
import com.belvovio.parser.internal.drawing.stroke.RectF;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public abstract class RenderContext implements Cloneable
{
    public static RenderingHints.Key PIXEL_FORMAT_KEY = new HintKey(3, "");
    protected RenderingHints hints = null;
    protected Rectangle2D.Float bounds;
    protected DrawObject[] objects = null;
    protected int position;
    protected int maxSize;
    protected Color background;
    protected Pen[] pens = null;
    /**
     * Read only through getPixelFormat; renderImage chooses its own format from the background and
     * does not read this field.
     */
    protected int pixelFormat = 139273;

    protected RenderContext()
    {
        this.position = 0;
        this.maxSize = 10000000;
    }

    public static RenderContext load(InputStream stream)
            throws ImageCodecException
    {

        // The buffer holds 68 bytes, more than the 64 that are marked, so reset after reading the
        // header returns to byte 0 and the subclass reader sees the whole stream.
        InputStream bufferedStream = new BufferedInputStream(stream, 68);
        bufferedStream.mark(64);
        byte[] headerBytes = new byte[64];
        try
        {
            // A stream shorter than 64 bytes leaves the rest of headerBytes at zero; the count
            // that is returned is not checked.
            readFully(bufferedStream, headerBytes);
            bufferedStream.reset();
        }
        catch (Exception e)
        {
            throw new ImageCodecException("Internal error.", e);
        }

        // EMF is tested first: the first int must be 1, and the int at offset 40 must equal a
        // fixed signature value.
        if ((ByteReader.readInt(headerBytes, 0) == 1) && (ByteReader.readInt(headerBytes, 40) == 1179469088))
        {
            try
            {
                return new EmfMetafile(bufferedStream);

            }
            catch (Exception e)
            {
                throw new ImageCodecException("Error reading EMF metafile.", e);
            }
        }
        short s = ByteReader.readShort(headerBytes, 0);

        // WMF is accepted when the first short is from 1 to 8 or equals -12841; anything else is
        // reported as an unknown format.
        if (((s > 0) && (s <= 8)) || (s == -12841))
        {
            try
            {
                return new WmfMetafilePage(bufferedStream);
            }
            catch (Exception e)
            {
                throw new ImageCodecException("Error reading WMF metafile.", e);
            }
        }


        throw new ImageCodecException("Unknown format.");
    }


    private static int readFully(InputStream stream, byte[] buffer)
            throws IOException
    {
        return readFully(stream, buffer, 0, buffer.length);
    }

    /**
     * Keeps reading until length bytes arrive or read reports end of stream, which is turned into
     * 0 to stop the loop; a read of 0 also stops it. Example: asking for 64 bytes from a stream
     * with 40 left returns 40.
     */
    private static int readFully(InputStream stream, byte[] buffer, int offset, int length)
            throws IOException
    {
        int i = 0;
        int j = 1;
        while ((length > 0) && (j > 0))
        {
            j = stream.read(buffer, offset, length);
            if (j < 0)
                j = 0;
            i += j;
            offset += j;
            length -= j;
        }
        return i;
    }

    public abstract boolean isTransparent();

    public abstract int getMetafileType();

    public abstract float getWidthMm();

    public abstract float getHeightMm();

    public float getX()
    {
        return this.bounds.x;
    }

    public float getY()
    {
        return this.bounds.y;
    }

    /**
     * Truncates the float width, so 841.7 gives 841.
     */
    public int getWidth()
    {
        return (int) this.bounds.width;
    }

    public int getHeight()
    {
        return (int) this.bounds.height;
    }

    /**
     * Returns the field itself, so a caller's changes alter this context's bounds.
     */
    public Rectangle2D.Float getBounds()
    {
        return this.bounds;
    }

    /**
     * beginPlayback returns the records to walk, playRecord replays one record and endPlayback
     * finishes; play does the whole walk in a single call.
     */
    public abstract Iterator<Element2> beginPlayback(DeviceContext context);

    public abstract void endPlayback(DeviceContext context);

    public abstract void playRecord(int index, Element2 record, DeviceContext context);

    public abstract void play(DeviceContext context, AffineTransform transform)
            throws ImageCodecException;

    public abstract void addRecord(Element2 record);

    /**
     * A codec error finishes the painter and aborts playback with an unchecked exception that
     * names the record type. Any other exception goes to the iterator's onError and is not
     * rethrown here, so playback can continue.
     */
    protected void dispatchRecord(Element2 record, Painter painter, ErrorAwareIterator iterator, int index)
    {
        try
        {

                record.render(painter, this, index);

        }
        catch (ImageCodecException e)
        {
            painter.finish();

            throw new InvalidOperationException2("Error playing metafile", new ImageCodecException("Error rendering record number " + record.getRecordType(), e));
        }
        catch (Exception e)
        {
            iterator.onError(e);
        }
    }

    public RenderedImage toRenderedImage()
    {
        Rectangle2D.Float b = getBounds();
        // The rectangle uses the truncated int width and height, while the points use the float
        // size.
        RectF bounds = new RectF(getX(), getY(), getWidth(), getHeight());


        FloatPoint[] points = new FloatPoint[3];
        points[0] = new FloatPoint(0, 0);
        points[1] = new FloatPoint((float) b.getWidth(), 0);
        points[2] = new FloatPoint(0, (float) b.getHeight());

        // A Matrix built from the page rectangle and from the image's origin, top-right and
        // bottom-left points supplies the transform passed to play.
        Matrix matrix = new Matrix(bounds, points);

        // The image size rounds the bounds, so a width of 840.6 gives 841 pixels.
        return renderImage(Math.round(b.width), Math.round(b.height), null, matrix.getTransform());

    }

    private RenderedImage renderImage(int width, int height, RenderingHints hints, AffineTransform flipTransform)
    {
        // The instance hints go in first and the argument's hints after, so on a shared key the
        // argument's value wins.
        final RenderingHints properties = new RenderingHints(new HashMap());
        if (this.hints != null)
        {
            properties.add(this.hints);
        }
        if (hints != null)
        {
            properties.add(hints);
        }

        final Color b = this.background; // The natural background color of the metafile, if there is one.
        boolean c = b != null && b.getAlpha() >= 255; // true when there is a background and it's opaque.
        // An opaque background selects one pixel format; a missing or translucent background
        // selects the other.
        final int pixelFormat = c ? 139273 : 2498570;
        final RasterImage slice = new RasterImage(width, height, pixelFormat);
        final int type = getMetafileType();
        // EmfMetafile returns 4 or 5 only when it has a nested gradient record, and the cast
        // expects any context that reports these types to be an EmfMetafile.
        if (type == 4 || type == 5)
        {
            slice.setResolution(((EmfMetafile) this).getRenderWidth(), ((EmfMetafile) this).getRenderHeight());
        }

        final BufferedImage buffered = slice.toBufferedImage();
        final DeviceContext context = DeviceContext.create(slice);
        final Graphics2D g = context.getGraphics();
        g.addRenderingHints(properties);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
        try
        {
            final Composite preClearComposite = g.getComposite();
            g.setComposite(AlphaComposite.Clear); // clear to transparent
            g.fillRect(-1, -1, width + 2, height + 2); // clear before the transform
            if (b != null && b.getAlpha() > 0) // there is a background color
            {
                g.setComposite(AlphaComposite.SrcOver); // fill the slice with the background color
                g.setPaint(b);
                g.fillRect(-1, -1, width + 2, height + 2); // clear before the transform
            }
            g.setComposite(preClearComposite); // restore the composite before transform.
            // play draws into the context created from the slice; any codec error makes the whole
            // result null.
            this.play(context, flipTransform);
        }
        catch (ImageCodecException e)
        {
            return null;
        }
        return withProperties(buffered, pixelFormat);
    }

    private BufferedImage withProperties(BufferedImage image, int pixelFormat)
    {
        // The new image reuses the colour model and raster of the given image, so it shares its
        // pixels and only adds the property table; dpiX and dpiY take the getWidthMm and
        // getHeightMm values.
        Hashtable<String, Object> map = new Hashtable<String, Object>();
        map.put("pixelFormat", pixelFormat);
        map.put("bitspPixel", image.getColorModel().getPixelSize());
        map.put("dpiX", getWidthMm());
        map.put("dpiY", getHeightMm());
        BufferedImage result =
                new BufferedImage(image.getColorModel(),

                        image.getRaster(),
                        image.isAlphaPremultiplied(), map);
        return result;
    }

    public void setPixelFormat(int pixelFormat)
    {
        this.pixelFormat = pixelFormat;
    }

    public int getPixelFormat()
    {
        return this.pixelFormat;
    }

    /**
     * Shallow copy except for the hints, which are cloned; bounds, objects and pens are shared
     * with the original. The empty catch cannot be reached because the class implements Cloneable.
     */
    @Override
    public Object clone()
    {
        Object copy = null;
        try
        {
            copy = super.clone();
        }
        catch (CloneNotSupportedException e)
        {}
        if (this.hints != null)
            ((RenderContext) copy).hints = ((RenderingHints) this.hints.clone());
        return copy;
    }
}
