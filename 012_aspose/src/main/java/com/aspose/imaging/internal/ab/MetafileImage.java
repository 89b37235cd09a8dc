/*
 * Presents a metafile drawing as an ImageBase so it can be sized, drawn and saved like any other
 * image. Width, height, bounds and scale are read from the wrapped drawing, and construction
 * stores a default rendering as the base image data. Drawing, painting and record playback are
 * passed on to the drawing. Saving renders the drawing again and hands the result to the format's
 * ImageWriter. getRecords walks the drawing's records with a cursor that hasNext moves forward and
 * next reads.
 */
package com.aspose.imaging.internal.ab;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.imaging.internal.aq.ImageFormat;
import com.aspose.imaging.internal.ar.MetafileDrawing;
import com.aspose.slides.escher.MetafileRecord;
import com.aspose.imaging.internal.ar.RenderException;
import com.aspose.imaging.internal.ar.ScaledMetafileDrawing;
import com.aspose.imaging.internal.z.DrawingContext;
import com.aspose.imaging.internal.z.ImageBase;
import com.aspose.imaging.internal.z.Rectangle;
import com.aspose.imaging.internal.ms.lang.Ref;
import com.aspose.imaging.internal.u.RecordIterator;
import com.aspose.imaging.system.io.Stream;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public final class MetafileImage extends ImageBase
{
    private MetafileDrawing drawing;

    private MetafileImage(MetafileDrawing drawing)
    {
        this.drawing = drawing;
        // initialize reads the drawing, so it must run after the field is assigned.
        initialize();
    }

    @Override
    public int getHeight()
    {
        // The cast narrows the drawing's height to int, so a fractional value such as 99.7 becomes
        // 99; getWidth does the same.
        return (int)drawing.getHeight();
    }

    @Override
    public int getWidth()
    {
        return (int)drawing.getWidth();
    }

    @Override
    public Rectangle getBounds(Ref<Integer> ref)
    {
        // The origin is the drawing's minimum X and Y, and the size is the truncated width and
        // height; the ref argument is not read.
        return new Rectangle(
            drawing.getMinX(),
            drawing.getMinY(),
            getWidth(),
            getHeight());
    }

    @Override
    public float getScaleX()
    {
        return drawing.getScaleX();
    }

    @Override
    public float getScaleY()
    {
        return drawing.getScaleY();
    }

    private void initialize()
    {
        RenderHints hints = RenderHints.defaults();

        // Scalable drawings get ARGB and all others RGB, which is the same choice getPixelFormat
        // makes later.
        PixelFormat pixelFormat = drawing.supportsScale() ? PixelFormat.argb() : PixelFormat.rgb();

        // A scalable drawing uses its single fixed scale for both axes, while any other drawing
        // uses its own X and Y scale.
        super.setData(
            new RenderedImageData(
                (Image)drawing.createDefaultRendering(),
                null,
                pixelFormat,
                drawing.supportsScale() ? ((ScaledMetafileDrawing)drawing).getFixedScale() : getScaleX(),
                drawing.supportsScale() ? ((ScaledMetafileDrawing)drawing).getFixedScale() : getScaleY(),
                hints), false);
    }

    public void draw(Graphics2D g)
    {
        drawing.draw(g);
    }

    public void paint(Graphics2D g)
    {
        drawing.paint(g);
    }

    public void playRecord(int recordType, MetafileRecord record, DrawingContext context)
    {
        // The caller's record type must equal the record's own type, or an ArgumentException is
        // thrown before anything is played.
        if (recordType != record.getType())
        {
            throw new ArgumentException("wrong record type");
        }

        // The record is played onto the context's device rather than onto the context itself.
        drawing.playRecord(recordType, record, context.getDevice());
    }

    public void drawTransformed(Graphics2D g, AffineTransform transform)
    {
        try
        {
            drawing.drawTransformed(g, transform);
        }
        catch (RenderException ex)
        {
            // A RenderException becomes an ArgumentException that keeps only the message and drops
            // the original cause.
            throw new ArgumentException(ex.getMessage());
        }
    }

    @Override
    public Object deepClone()
    {
        // The clone wraps a cloned drawing, and the private constructor runs initialize again, so
        // the copy gets its own default rendering.
        return new MetafileImage((MetafileDrawing)drawing.clone());
    }

    @Override
    protected void save(ImageOutputStream stream, ImageFormat format, ImageOptions options, Stream target)
    {
        // Formats whose options report unsupported are rejected before any output is written.
        if (format.getOptions().isUnsupported())
        {
            throw new NotImplementedException();
        }

        try
        {
            // A fresh default rendering is made here instead of reusing the stored image data.
            RenderedImage image = drawing.createDefaultRendering();

            ImageWriter imageWriter = format.getWriter();
            imageWriter.setOutput(stream);
            imageWriter.write(image);
        }
        catch (IOException ex)
        {
            // The checked IOException is wrapped in the library's unchecked IOException, and the
            // original is kept as the cause.
            throw new com.aspose.imaging.internal.Exceptions.IOException(ex.getMessage(), ex);
        }
    }

    @Override
    public PixelFormat getPixelFormat()
    {
        if (drawing.supportsScale())
        {
            return PixelFormat.argb();
        }
        return PixelFormat.rgb();
    }

    @Override
    protected int getBitsPerPixel()
    {
        // Both casts expect the stored image and the source format's image to be BufferedImage
        // instances.
        int pixelSize = ((BufferedImage)getData().getImage()).getColorModel().getPixelSize();

        int result = ImageBase.toBitsPerPixel(((BufferedImage)getSource().getFormat().getImage()).getType(), pixelSize);

        if (result == 0 && getPixelFormat().equals(PixelFormat.indexed()))
        {
            return 2498570;
        }

        return result;
    }

    /**
     * The cursor starts one step before the first index, and each hasNext call advances it once.
     * For three records, last is 2, so hasNext returns true at positions 0, 1 and 2 and false at
     * 3. next must therefore follow a successful hasNext.
     */
    private static class RecordEnumerator implements RecordIterator
    {
        private int start = 0;
        private int position;
        private int last;
        private boolean ended;
        private MetafileDrawing source;

        public RecordEnumerator(MetafileDrawing source)
        {
            this.source = source;
            // With zero records, last is -1, so reset marks the enumeration ended at once.
            this.last = start + source.getRecordCount() - 1;
            reset();
        }

        private void checkState()
        {
            // Calling next before the first hasNext leaves position below start, and this check
            // throws.
            if (position < start)
            {
                throw new InvalidOperationException("Enumeration has not started.");
            }
            if (ended)
            {
                throw new InvalidOperationException("Enumeration has already ended");
            }
        }

        private void advance()
        {
            position++;
            // ended is set once position passes last, and hasNext then keeps returning false
            // without advancing further.
            ended = position > last;
        }

        public MetafileRecord nextRecord()
        {
            checkState();
            return source.getRecord(position);
        }

        // Moves to the next record; the current record is then read by next()
        @Override
        public boolean hasNext()
        {
            if (ended)
            {
                return false;
            }
            advance();
            return !ended;
        }

        public void reset()
        {
            position = start - 1;
            // Rewinds the cursor to before the first record and re-evaluates emptiness.
            ended = start > last;
        }

        @Override
        public void remove()
        {
            throw new NotSupportedException("");
        }

        @Override
        public Object next()
        {
            return nextRecord();
        }
    }

    public RecordIterator<MetafileRecord> getRecords()
    {
        // Each call creates a new enumerator with its own position over the same drawing.
        return new RecordEnumerator(drawing);
    }
}
