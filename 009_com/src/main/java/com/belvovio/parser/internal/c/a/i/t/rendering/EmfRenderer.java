/*
 * Lays out an EMF image as a tree of drawing elements on a PageSize. render sizes the page from
 * the settings, and buildContent adds a root Canvas, an optional background fill and a transformed
 * content Canvas. The EMF records are then played into an EmfSurface, and its content is attached
 * to that Canvas. The records come either from the image's shared stream, read under a lock, or
 * from records already held in memory. The static helpers computeScale, drawInto and renderEmf can
 * also be called without an instance.
 */
package com.belvovio.parser.internal.c.a.i.t.rendering;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.lib.vendor.imaging.Rectangle2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.imaging.emf.EmfImage;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfContext;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.c.a.i.tiffoptions.CounterOptionsG;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PageSettings;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.lib.vendor.imaging.engine.builders.BaseLayoutBuilder;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.Container2;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.lib.vendor.imaging.engine.emfimage.EmfSurface;
import com.belvovio.parser.internal.c.a.i.t.strokeops.EmfRecordPlayer;
import com.belvovio.parser.internal.binarywriter.EmfRecordReader;
import com.belvovio.parser.internal.c.a.i.t.geometry.RectangleScaler;
import com.belvovio.parser.internal.io.UnitConverter;
import com.belvovio.parser.internal.lib.vendor.imaging.engine.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;

/// Renders EMF images to a PageSize.
///
public class EmfRenderer extends BaseLayoutBuilder
{

    /**
     * Used only as 0 or 1 here: 1 turns off the white drawBackground pass and enables the fill
     * whenever the palette colour is non-empty, while 0 fills only for a non-white colour.
     */
    private final int mode;
    private final EmfImage emfSource;
    private PageSize canvas;
    /**
     * Holds White until buildContent replaces it with the palette colour of the options passed to
     * render.
     */
    private Color2 background = Color2.White;

    public EmfRenderer(EmfImage emfImage, int mode)
    {
        this.emfSource = emfImage;
        this.mode = mode;
    }

    /// Computes the scale matrix for the EmfContext
    public static Matrix computeScale(EmfContext emfContext, float width, float height)
    {
        // Maps the EMF bounds onto a width by height box: for example, bounds x=10, width=200 and
        // a target width of 100 give scaleX 0.5 and a translation of -5, so the left edge lands at
        // 0.
        RectangleF address = RectangleScaler.getBounds(emfContext);
        float scaleX = width / address.getWidth();
        float scaleY = height / address.getHeight();
        Matrix matrix = new Matrix();
        matrix.translate(-address.getX() * scaleX, -address.getY() * scaleY, 0);
        matrix.scale(scaleX, scaleY);

        return matrix;
    }

    /// Draws EMF records into a Container2 canvas.
    ///
    public static void drawInto(Container2 container, EmfImage emfSource, OffsetStream offsetStream, int index, CounterOptionsG options)
    {
        // Records are fully played into a fresh surface before its content is attached, so the
        // container never sees a partly drawn surface.
        EmfSurface emfRenderer = renderEmf(emfSource, offsetStream, index, options);
        container.addChild(emfRenderer.getContent());
    }

    /// Renders EMF records into an EMF surface.
    ///
    public static EmfSurface renderEmf(EmfImage emfSource, OffsetStream offsetStream, int index, CounterOptionsG options)
    {
        // The surface is sized from the header record's bounds, so getRecord() must be non-null
        // here, even though buildContent checks it only before applying the view transform.
        EmfSurface emfRenderer = new EmfSurface(emfSource.getRecord().getBounds());
        EmfRecordPlayer emfRecordPlayer = new EmfRecordPlayer(emfRenderer, index, options, emfSource);
        // Records are parsed straight from the stream only when they are not cached and a stream
        // container exists; otherwise the in-memory record list is played.
        if (!emfSource.isCached() && emfSource.getStreamContainer() != null)
        {
            // Locking the container's sync root stops other readers of the same stream from moving
            // its position between the seek and the last read.
            synchronized (emfSource.getStreamContainer().getSyncRoot())
            {
                // Positions the stream just past the header record, using its size as the offset,
                // so the reader starts at the first drawing record.
                offsetStream.seek(emfSource.getRecord().getSize(), 0);
                EmfRecordReader emfRecordReader = new EmfRecordReader(offsetStream);
                emfRecordReader.beginParsing(emfSource.getRecord());
                while (!emfRecordReader.isFinished())
                {
                    EmfRecord nextRecord = emfRecordReader.nextRecord();
                    // The reader can return null for a record it produces no object for; such
                    // records are skipped and the loop goes on until isFinished.
                    if (nextRecord != null)
                    {
                        emfRecordPlayer.playRecord(nextRecord);
                    }
                }
                // The reader is reset while the lock is still held, before another thread can use
                // the stream.
                emfRecordReader.reset();
            }
        }
        else
        {
            emfRecordPlayer.playRecords(emfSource.getRecords());
        }

        return emfRenderer;
    }

    @Override
    public PageSize render(PageSettings settings, Rectangle2 clipBounds)
    {
        CounterOptionsG options = getOptions(CounterOptionsG.class, settings);
        // The page includes the margin on both sides: for example, width 800 with left 10 gives
        // 820 pixels, which is then converted to points at 96 dpi.
        float w = (float) UnitConverter.pixelsToPointsAtDpi(settings.getWidth() + (settings.getLeft() * 2F), 96.0);
        float h = (float) UnitConverter.pixelsToPointsAtDpi(settings.getHeight() + (settings.getTop() * 2F), 96.0);
        canvas = new PageSize(w, h);

        buildContent(options, clipBounds);

        // In mode 1 the white background pass is skipped, so only the optional palette fill from
        // buildContent applies.
        if (mode != 1)
        {
            drawBackground(canvas, emfSource, Color2.White);
        }

        return canvas;
    }

    private void buildContent(CounterOptionsG options, Rectangle2 clipBounds)
    {
        Canvas root = new Canvas();
        canvas.addChild(root);

        // The background comes from the palette ARGB value of the options on every call, replacing
        // any earlier value.
        background = new Color2(options.getPalette().getArgb());
        // Mode 0 adds a fill only for a non-white colour; mode 1 adds one for any non-empty
        // colour, white included.
        if (mode == 0 && (Color2.opInequality(background, Color2.White) == true)
        || mode == 1 && !(background.isEmpty()))
        {
            CompositePath cp = CompositePath.fromBounds(new Rectangle3(0, 0, canvas.getWidth(), canvas.getHeight()));
            cp.setBrush(new SolidBrush(background));
            root.addChild(cp);
        }

        // The content Canvas is added after the background rectangle, so it comes later in the
        // root's child order.
        Canvas baseContent = new Canvas();
        root.addChild(baseContent);

        if (emfSource.getRecord() != null)
        {
            // Fits the EMF header bounds, or the clip rectangle when it has a positive size, into
            // the option width and height offset by left and top, at 96 dpi.
            ImageRenderer.applyViewTransform(
                    baseContent,
                    options.getWidth(), options.getHeight(),
                    options.getLeft(), options.getTop(),
                    96F,
                    RectangleScaler.getBounds(emfSource.getRecord().getBounds()),
                    RectangleF.fromRectangle(clipBounds));
        }
        else
        {
            // With no header record, an identity transform is pushed so the canvas still has a
            // transform.
            baseContent.pushTransform(new Matrix());
        }

        // Uses the image's own stream container as the offset stream and record index 0.
        drawInto(baseContent, emfSource, emfSource.getStreamContainer(), 0, options);
    }
}
