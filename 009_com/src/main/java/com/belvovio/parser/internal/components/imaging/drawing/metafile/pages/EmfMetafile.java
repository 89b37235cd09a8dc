/*
 * Reads an enhanced metafile from a stream into a record container and replays those records onto
 * a device context. Loading reads the header first and caps record size from it. It then collects
 * records until the end of the stream or the EOF record, and derives the page bounds in device
 * pixels from the header. Rendering goes either through play, which walks an iterator with its own
 * Canvas, or through beginPlayback, playRecord and endPlayback, which share the renderer and
 * iterator that beginPlayback stores and so must be called in that order. A nested gradient
 * record, when one is found, decides the metafile type and the render resolution.
 */
package com.belvovio.parser.internal.components.imaging.drawing.metafile.pages;

import com.belvovio.parser.internal.exceptions.NotImplementedException2;
import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.c.a.e.i.drawing.Matrix;
import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.c.a.e.i.dv.elements.EntryIterator;
import com.belvovio.parser.internal.c.a.e.i.dv.elements.ErrorAwareIterator;
import com.belvovio.parser.internal.c.a.e.i.dv.elements.MergingContainer;
import com.belvovio.parser.internal.c.a.e.i.emf.EmfMetafileReader;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.imaging.core.formats.metafile.header.EmfEofRecord;
import com.belvovio.parser.internal.imaging.core.formats.metafile.header.EmfHeaderRecord;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.objects.DrawObject;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pixels.CcittReader;
import com.belvovio.parser.internal.records.GradientRecord;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.rendering.Canvas;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.rendering.Painter;
import com.belvovio.parser.internal.drawing.stroke.DeviceContext;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.InputStream;
import java.util.Iterator;

/**
 * Enhanced metafile (EMF) that can be played back onto a device context.
 */

public final class EmfMetafile extends RenderContext
{
    /**
     * Holds the header and every record read at load time; it is built once in loadMetafile and
     * read by all playback paths.
     */
    private MergingContainer player;
    /**
     * Set only by beginPlayback; playRecord and endPlayback use it, so calling either of them
     * first finds it null.
     */
    private Canvas renderer;
    /**
     * Iterator handed out by beginPlayback; playRecord passes it to dispatchRecord so that
     * non-codec errors can be reported to it.
     */
    private EntryIterator records;
    private static byte[] cache = null;

    private EmfMetafile()
    {
    }

    /**
     * Initializes a new instance of the {@code EmfMetafile} class.
     *
     * @param stream The input stream containing EMF data.
     * @throws ImageCodecException If an error occurred processing the metafile.
     */
    public EmfMetafile(InputStream stream) throws ImageCodecException
    {
        this();
        loadMetafile(stream);
    }


    private void loadMetafile(InputStream stream) throws ImageCodecException
    {
        EmfMetafileReader reader = new EmfMetafileReader();



        reader.setStream(stream);
        EmfHeaderRecord header;
        try
        {
            // Any failure here, including a first record that fails the cast to a header, is
            // reported as a missing header, and the original cause is not attached.
            header = (EmfHeaderRecord)reader.readRecord();
            // A header file size above zero limits the record size; zero or a negative size falls
            // back to the fixed limit of 16777216.
            if (header.fileSize > 0)
            {
                reader.setMaxRecordSize(header.fileSize);
            }
            else
            {
                reader.setMaxRecordSize(16777216);
            }
        }
        catch (Exception e)
        {
            throw new ImageCodecException("EMF header not found.");
        }


        this.player = new MergingContainer(header);



        // Reads until the reader returns null or an EOF record arrives; the EOF record itself is
        // added before the loop stops, and complete runs only after the last record.
        while (true) {
            BaseRecord record = reader.readRecord();
            if (record == null) {
                break;
            }
            this.player.addRecord(record);

            if ((record instanceof EmfEofRecord)) {
                break;
            }

        }
        this.player.complete();


        // Resolutions are device pixels per millimetre, and the frame is in hundredths of a
        // millimetre, hence the division by 100. Example: a device width of 1920 over 480 mm gives
        // 4; a frame width of 21000 is 210 mm, or 840 pixels, and ceil(840 + 0.5) stores 841.
        // Width and height take the absolute frame size, but x and y keep their sign.
        final double widthResolution = header.deviceSize.getWidth() / header.millimeters.getWidth();
        final double heightResolution = header.deviceSize.getHeight() / header.millimeters.getHeight();
        this.bounds = new Rectangle2D.Float((float) (header.frame.getX() / 100d * widthResolution)
                , (float) (header.frame.getY() / 100d * heightResolution)
                , (float) Math.ceil(Math.abs(header.frame.getWidth()) / 100d * widthResolution + 0.5d)
                , (float) Math.ceil(Math.abs(header.frame.getHeight()) / 100d * heightResolution + 0.5d));
    }

    /**
     * Gets the {@code EmfHeaderRecord}.
     *
     * @return An instance of {@code EmfHeaderRecord}.
     */
    public EmfHeaderRecord getHeader()
    {
        return this.player.getSource();
    }

    /**
     * Gets the horizontal resolution (in dpi) of the Windows metafile.
     */
    public float getRenderWidth()
    {
        // Uses the start value of the first nested gradient record when one exists; otherwise it
        // falls back to getWidthMm.
        GradientRecord gradientRecord = player.findNestedFirst();
        if (gradientRecord == null)
        {
            return getWidthMm();
        }
        return gradientRecord.getStart();
    }


    /**
     * Gets the vertical resolution (in dpi) of the Windows metafile.
     */
    public float getRenderHeight()
    {
        // Same lookup as getRenderWidth, but it takes the record's end value instead.
        GradientRecord gradientRecord = player.findNestedFirst();
        if (gradientRecord == null)
        {
            return getHeightMm();
        }
        return gradientRecord.getEnd();
    }

    public boolean isTransparent()
    {
        return false;
    }


    /**
     * Returns 3 when no nested gradient record exists; otherwise it returns 5 or 4 by the record's
     * first flag. renderImage sets a resolution only for 4 and 5.
     */
    public int getMetafileType()
    {

        GradientRecord gradientRecord = player.findNestedFirst();
        if (gradientRecord == null)
            return 3;

        boolean flag1 = gradientRecord.isFlag0();
        return flag1 ? 5 : 4;


    }

    public float getWidthMm()
    {
        // Device pixels per millimetre times 25.4, which gives pixels per inch: 1920 pixels over
        // 480 mm gives 4 × 25.4 = 101.6.
        return (float) (this.getHeader().deviceSize.getWidth() / getHeader().millimeters.getWidth() * 25.4f);
    }

    public float getHeightMm()
    {
        return (float) (this.getHeader().deviceSize.getHeight() / getHeader().millimeters.getHeight() * 25.4f);
    }

    /**
     * gets the bounding rectangle from the Enhanced Metafile Format (EMF) header.
     *
     * @return The bounding rectangle from the Enhanced Metafile Format (EMF) header.
     */
    public Bounds getFrame()
    {
        // Builds a new Bounds from the four header bounds fields on each call.
        return new Bounds(getHeader().bounds.x, getHeader().bounds.y, getHeader().bounds.width, getHeader().bounds.height);
    }

    private AffineTransform createTransform()
    {
        // Scaling applies when the type is 3, or when both the height and width values fall below
        // the CcittReader vertical and horizontal values; otherwise the identity transform is
        // used.
        boolean flag1 = (getMetafileType() == 3) || ((getHeightMm() < CcittReader.getVerticalDpi()) && (getWidthMm() < CcittReader.getHorizontalDpi()));

        if (flag1)
        {
            final EmfHeaderRecord header = getHeader();
            final double widthResolution = header.deviceSize.getWidth() / header.millimeters.getWidth();
            final double heightResolution = header.deviceSize.getHeight() / header.millimeters.getHeight();
            float frameWidth = (float) (header.frame.getWidth() / 100d * widthResolution);
            float frameHeight = (float) (header.frame.getHeight() / 100d * heightResolution);

            // Scales the unrounded frame size to the stored bounds. With a frame of 840 by 600
            // pixels and bounds of 841 by 601, the factors are about 1.0012 and 1.0017. The frame
            // size here is not made absolute, so a negative frame extent gives a negative factor.
            return AffineTransform.getScaleInstance(this.getWidth() / frameWidth
                    , this.getHeight() / frameHeight);
        }
        else
            return new AffineTransform();
    }
    private Canvas createRenderer(DeviceContext context, AffineTransform transform)
    {
        AffineTransform frameTransform = createTransform();
        // With no caller transform the frame transform is used alone; otherwise preConcatenate
        // changes the caller's transform in place, so the frame scaling is applied after it.
        if (transform == null)
        {
            transform = frameTransform;
        }
        else
        {
            transform.preConcatenate(frameTransform);

        }
        return new Canvas(context, Matrix.wrap(transform));
    }

    @Override
    public Iterator<Element2> beginPlayback(DeviceContext context)
    {
        // Passes null so that only the frame transform is used; the renderer and the iterator are
        // kept for the later playRecord and endPlayback calls.
        this.renderer = createRenderer(context, null);
        this.records = (EntryIterator) this.player.iterator();
        return this.records;
    }

    @Override
    public void endPlayback(DeviceContext context)
    {
        this.renderer.finish();
    }

    @Override
    public void playRecord(int index, Element2 record, DeviceContext context)
    {
        // The index argument is ignored, and 0 goes to the record as its position.
        dispatchRecord(record, this.renderer, this.records, 0);
    }

    @Override
    public void play(DeviceContext context, AffineTransform transform) throws ImageCodecException
    {
        // Uses the caller's transform as given; the frame transform from createTransform is not
        // applied on this path.
        Painter painter = new Canvas(context, Matrix.wrap(transform));
        ErrorAwareIterator iterator = this.player.iterator();
        int i = 0;
        try
        {
            int j = 0;
            while (iterator.hasNext())
            {
                Element2 record = iterator.next();
                // j counts the records, so each record gets its playback position.
                dispatchRecord(record, painter, iterator, j++);
            }
        }
        catch (ImageCodecException e)
        {
            throw new ImageCodecException("Error playing metafile", new ImageCodecException("Error rendering record number " + i, e));
        }
        finally
        {
            // finish runs whether or not a record fails.
            painter.finish();
        }

        // Copies the painter's collected draw objects into objects; when the painter collected
        // none, the earlier array stays in place.
        if (painter.drawObjects != null )
        {
            final int count = painter.drawObjects.size();
            objects = new DrawObject[count];
            for (int j = 0; j < count; j++)
            {
                objects[j] = painter.drawObjects.get(j);
            }
        }

    }

    /**
     * Returns an {@link Iterator} to walk the records inside a metafile.
     */
    public Iterator<Element2> getRecords()
    {
        return this.player.iterator();
    }

    @Override
    public void addRecord(Element2 record)
    {
        // Records come only from the stream read at construction, so this method always throws.
        throw new NotImplementedException2();
    }
}
