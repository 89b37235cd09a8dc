/*
 * Base for metafiles: it checks a stream's first 64 bytes to build the EMF or WMF subclass, keeps
 * the pixel bounds, background, rendering hints and collected elements that subclasses fill in,
 * and draws the whole metafile into a bitmap. renderToImage builds a matrix that moves the bounds
 * rectangle to the image origin and passes it to renderImage, which clears the bitmap, paints any
 * background and calls the subclass's render. invokeRecord is the shared step for each record: a
 * format error ends the whole play, while any other exception goes to the cursor's onError and the
 * caller's loop goes on.
 */
package com.belvovio.parser.internal.metafile;

import com.belvovio.parser.internal.shaded.graphics.imaging.core.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.drawing.DeviceContext;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.drawing2d.Matrix;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.errors.FormatException2;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.hints.HintKey;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.objects.Brush;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.objects.Element;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.records.RecordCursor;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.rendering.RenderContext;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.util.ByteCodec;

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

public abstract class Metafile implements Cloneable {

    public static RenderingHints.Key customHintKey = new HintKey(3, "");

    protected RenderingHints renderingHints = null;

    /**
     * Set by subclasses; EmfMetafile stores it in pixels with the width and height already rounded
     * up.
     */
    protected Rectangle2D.Float bounds;

    /**
     * Filled by a subclass's render from the elements its context collected; null before any
     * render.
     */
    protected Element[] elements = null;

    protected Metafile() {
        position = 0;
        maxRecords = 10000000;
    }

    public static Metafile readMetafile(InputStream stream) throws FormatException2 {
        // Reading 64 bytes stays within the 64-byte mark limit, so reset returns to byte 0 and the
        // subclass reads the stream from its start.
        InputStream bis = new BufferedInputStream(stream, 68);
        bis.mark(64);
        byte[] header = new byte[64];

        try {
            // A stream shorter than 64 bytes fills only part of the buffer; the unread bytes stay
            // zero and the tests below simply don't match.
            readHeader(bis, header);
            bis.reset();
        } catch (Exception ex) {
            throw new FormatException2("Internal error.", ex);
        }

        // EMF: header record type 1 with the EMF signature at offset 40
        if (ByteCodec.readInt32(header, 0) == 1 && ByteCodec.readInt32(header, 40) == 1179469088) {
            try {
                return new EmfMetafile(bis);
            } catch (Exception ex) {
                throw new FormatException2("Error reading EMF metafile.", ex);
            }
        }

        // WMF: standard header type or placeable header key
        short rtyp = ByteCodec.readInt16(header, 0);
        // Reached only when the EMF test failed, so a stream that passes both tests is read as
        // EMF.
        if (rtyp > 0 && rtyp <= 8 || rtyp == -12841) {
            try {
                return new WmfMetafile(bis);
            } catch (Exception ex) {
                throw new FormatException2("Error reading WMF metafile.", ex);
            }
        }

        throw new FormatException2("Unknown format.");
    }

    private static int readHeader(InputStream stream, byte[] buffer) throws IOException {
        return readFully(stream, buffer, 0, buffer.length);
    }

    /**
     * Loops until len bytes are read or read returns -1, which is counted as 0 and ends the loop;
     * returns how many bytes arrived.
     */
    private static int readFully(InputStream stream, byte[] buffer, int start, int len) throws IOException {
        int nTot = 0;
        int nRead = 1;
        while (len > 0 && nRead > 0) {
            nRead = stream.read(buffer, start, len);
            if (nRead < 0) {
                nRead = 0;
            }
            start += nRead;
            len -= nRead;
            nTot += nRead;
        }
        return nTot;
    }

    protected Color background;

    protected Brush[] brushes = null;

    public abstract boolean isBitmap();

    public abstract int getRenderMode();

    public abstract float getDpiX();

    public abstract float getDpiY();

    public float getX() {
        return bounds.x;
    }

    public float getY() {
        return bounds.y;
    }

    /**
     * Truncates the float width; EmfMetafile's bounds are already whole numbers, so nothing is
     * lost there.
     */
    public int getWidth6() {
        return (int) bounds.width;
    }

    public int getHeight6() {
        return (int) bounds.height;
    }

    public Rectangle2D.Float getBounds() {
        return bounds;
    }

    public abstract Iterator<MetafileRecord> openRecords(DeviceContext dc);

    public abstract void finishRender(DeviceContext dc);

    public abstract void playRecord(int recordIndex, MetafileRecord record, DeviceContext dc);

    public abstract void render(DeviceContext dc, AffineTransform transform) throws FormatException2;

    public abstract void addRecord(MetafileRecord record);

    /**
     * Format errors dispose the context and escape as InvalidOperationException2, ending playback;
     * any other exception is handed to the cursor and this method returns normally.
     */
    protected void invokeRecord(MetafileRecord record, RenderContext renderContext, RecordCursor cursor, int recordIndex) {
        try {
            record.play(renderContext, this, recordIndex);
        } catch (FormatException2 ex) {
            renderContext.dispose();
            throw new InvalidOperationException2("Error playing metafile",
                    new FormatException2("Error rendering record number " + record.getType(), ex));
        } catch (Exception ex) {
            cursor.onError(ex);
        }
    }

    public RenderedImage renderToImage() {
        Rectangle2D.Float bounds = getBounds();
        Rectangle3 destRect = new Rectangle3(getX(), getY(), getWidth6(), getHeight6());
        // The three points give the image positions for the top-left, top-right and bottom-left
        // corners of destRect, so bounds at (10, 20) sized 100 by 50 are drawn from (0, 0) to
        // (100, 50).
        FloatPoint[] destPoints = new FloatPoint[]{
                new FloatPoint(0.0F, 0.0F),
                new FloatPoint((float) bounds.getWidth(), 0.0F),
                new FloatPoint(0.0F, (float) bounds.getHeight())
        };
        Matrix t = new Matrix(destRect, destPoints);

        // Image size is the bounds size rounded to whole pixels.
        return renderImage(Math.round(bounds.width), Math.round(bounds.height), null, t.getTransform());
    }

    private RenderedImage renderImage(final int destWidth, final int destHeight, RenderingHints hints, AffineTransform trans) {
        final RenderingHints intrn = new RenderingHints(new HashMap());
        if (renderingHints != null) {
            intrn.add(renderingHints);
        }
        if (hints != null) {
            intrn.add(hints);
        }

        Color clearColor = this.background;
        // Only a fully opaque background selects the first format constant; a missing or
        // translucent one selects the other.
        boolean opaqueBg = clearColor != null && clearColor.getAlpha() >= 255;
        int fmt = opaqueBg ? 139273 : 2498570;
        Bitmap bmp = new Bitmap(destWidth, destHeight, fmt);
        int rm = getRenderMode();
        // EmfMetafile returns modes 4 and 5, which is what this cast relies on.
        if (rm == 4 || rm == 5) {
            EmfMetafile ego_mammut = (EmfMetafile) this;
            bmp.setDpi(ego_mammut.getDeviceDpiX(), ego_mammut.getDeviceDpiY());
        }
        BufferedImage img = bmp.getBufferedImage();

        DeviceContext r2 = DeviceContext.create(bmp);
        final Graphics2D g2 = r2.getGraphics();
        g2.addRenderingHints(intrn);
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
        try {
            final Composite savedComp = g2.getComposite();
            // Clearing first resets every pixel to transparent; both fills reach one pixel past
            // each edge.
            g2.setComposite(AlphaComposite.Clear);
            g2.fillRect(-1, -1, destWidth + 2, destHeight + 2);
            // A translucent background is composited over the cleared pixels, so the result keeps
            // its alpha.
            if (clearColor != null && clearColor.getAlpha() > 0) {
                g2.setComposite(AlphaComposite.SrcOver);
                g2.setPaint(clearColor);
                g2.fillRect(-1, -1, destWidth + 2, destHeight + 2);
            }
            g2.setComposite(savedComp);

            render(r2, trans);
        } catch (FormatException2 ex) {
            return null;
        }

        return withMetadata(img, fmt);
    }

    /**
     * The new image wraps the same raster, so the pixels aren't copied; only the property table is
     * added.
     */
    private BufferedImage withMetadata(BufferedImage bimg, int pixelFormat) {
        Hashtable<String, Object> props = new Hashtable<>();
        props.put("pixelFormat", pixelFormat);
        props.put("bitspPixel", bimg.getColorModel().getPixelSize());
        props.put("dpiX", getDpiX());
        props.put("dpiY", getDpiY());
        bimg = new BufferedImage(bimg.getColorModel(), bimg.getRaster(), bimg.isAlphaPremultiplied(), props);
        return bimg;
    }

    protected int position;

    protected int maxRecords;

    /**
     * Starts at the same constant renderImage uses for an opaque background; renderImage picks its
     * own format and doesn't read this field.
     */
    protected int pixelFormat = 139273;

    public void setPixelFormat(int fmt) {
        pixelFormat = fmt;
    }

    public int getPixelFormat() {
        return pixelFormat;
    }

    @Override
    public Object clone() {
        // Shallow copy: bounds, elements, brushes and background are shared with the original, and
        // only the rendering hints get their own copy.
        Metafile copy = null;
        try {
            copy = (Metafile) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        if (renderingHints != null) {
            copy.renderingHints = (RenderingHints) copy.renderingHints.clone();
        }
        return copy;
    }

}
