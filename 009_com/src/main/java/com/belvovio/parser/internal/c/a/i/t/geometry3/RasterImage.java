/*
 * Presents a parsed metafile as an ImageBase: size, position, resolution and pixel format come
 * straight from the wrapped Metafile, and getFrame renders it once into a cached ImageFrame.
 * Records can be walked through a RecordIterator, played one at a time or all at once onto a
 * GraphicsContext, and appended. save rasterizes the metafile for an ImageIO writer, while
 * saveMetafile writes the records back out. Throughout, isBitmap() true selects the WMF path and
 * casts the source to WmfMetafile.
 */
package com.belvovio.parser.internal.c.a.i.t.geometry3;

import com.belvovio.parser.internal.core.engine.imaging.drawing.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.imaging.drawing.Exceptions.IO.IOFailureException;
import com.belvovio.parser.internal.core.engine.imaging.drawing.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.core.engine.imaging.drawing.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.core.engine.imaging.drawing.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.engine.imaging.drawing.Exceptions.Runtime.InteropServices.ExternalComponentException;
import com.belvovio.parser.internal.core.engine.imaging.drawing.bitmap.GraphicsContext;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.core.engine.imaging.drawing.formats.FormatException2;
import com.belvovio.parser.internal.metafile.EmfMetafile;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.metafile.WmfMetafile;
import com.belvovio.parser.internal.core.engine.imaging.drawing.options.SaveOptions;
import com.belvovio.parser.internal.io2.Stream;

import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.RenderedImage;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public final class RasterImage extends ImageBase {
    /**
     * Fixed for the life of the object; every size, resolution and record call goes to it.
     */
    private final Metafile source;
    boolean saved = false;
    private Stream outputStream2;
    /**
     * Null until the first getFrame call, then reused.
     */
    private ImageFrame frame = (ImageFrame) null;

    /**
     * Used by deepClone to wrap a metafile that is already cloned, without parsing again.
     */
    private RasterImage(Metafile metafile) {
        this.source = metafile;
    }

    /**
     * A null stream fails with ArgumentException2 and an empty one with
     * ExternalComponentException. A parse failure is rethrown as ArgumentException2 with the
     * FormatException2 as its cause.
     */
    public RasterImage(Stream stream) {
        if (stream == null)
            throw new ArgumentException2("stream");
        if (stream.getLength() == 0L)
            throw new ExternalComponentException("stream");
        try {
            source = Metafile.readMetafile(stream.toInputStream());
        } catch (FormatException2 e) {
            throw new ArgumentException2(e.getMessage(), e);
        }
    }

    @Override
    public ImageFrame getFrame() {
        // Rendering happens only here, so later calls return the same frame even if records were
        // added since.
        if (frame == null) {
            FrameDimension dimension = FrameDimension.resolution();
            ImageFormat format = source.isBitmap() ? ImageFormat.getWmf() : ImageFormat.getEmf();

            // WMF sources use their default DPI for both axes; other sources take getDpiX and
            // getDpiY from the metafile.
            frame = new ImageFrame((Image) source.renderToImage(), (Image[]) null, format
                    , source.isBitmap() ? ((WmfMetafile) source).getDefaultDpi() : getDpiX(), source
                    .isBitmap() ? ((WmfMetafile) source).getDefaultDpi() : getDpiY(), dimension);
        }
        return frame;
    }

    @Override
    public int getHeight5() {
        return source.getHeight6();
    }

    @Override
    public int getWidth5() {
        return source.getWidth6();
    }

    @Override
    public Rectangle3 getBounds(int[] indices) {
        return new Rectangle3(source.getX(), source.getY(), getWidth5(), getHeight5());
    }

    @Override
    public float getDpiX() {
        return source.getDpiX();
    }

    @Override
    public float getDpiY() {
        return source.getDpiY();
    }

    /**
     * The returned cursor needs one hasNext call before its first nextRecord.
     */
    public Cursor<MetafileRecord> enumerateRecords(GraphicsContext graphics) {
        Iterator<MetafileRecord> iter = source.openRecords(graphics);

        return new RecordIterator(iter);
    }

    public void addRecord(GraphicsContext graphics) {
        source.finishRender(graphics);
    }

    /**
     * Throws ArgumentException2 unless recordNumber equals the record's type, then plays only that
     * record onto graphics.
     */
    public void insertRecord(int recordNumber, MetafileRecord record,
                             GraphicsContext graphics) {
        if (recordNumber != record.getType()) {
            throw new ArgumentException2("wrong record type");
        }
        source.playRecord(recordNumber, record, graphics);
    }

    /**
     * Format errors surface as ArgumentException2 carrying only the message, not the cause.
     */
    public void playRecords(GraphicsContext graphics, AffineTransform transform) {
        try {
            source.render(graphics, transform);
        } catch (FormatException2 e) {
            throw new ArgumentException2(e.getMessage());
        }
    }

    /**
     * The clone starts without a cached frame, so its first getFrame renders again.
     */
    @Override
    public Object deepClone() {
        return new RasterImage((Metafile) source.clone());
    }

    @Override
    protected void save(ImageOutputStream imageOutputStream, Stream stream,
                        SaveOptions options, Progress progress) {
        // Vector targets stop here with NotImplementedException2; only raster output is written.
        if (options.getFormat().isVector()) {
            throw new NotImplementedException2();
        }

        try {
            RenderedImage renderedImage = source.renderToImage();
            ImageWriter writer = options.getWriter();
            // these formats are written to the target stream, all others to the image output stream
            if (options.getFormat().equals(ImageFormat.getGif()) || options
                    .getFormat().equals(ImageFormat.getTiff()) || options
                    .getFormat().equals(ImageFormat.getJpeg()) || options
                    .getFormat().equals(ImageFormat.getPng())) {
                writer.setOutput(stream);
            } else {
                writer.setOutput(imageOutputStream);
            }
            writer.write(renderedImage);
        } catch (IOException iOException) {
            // An IOException from setOutput or write is rethrown as IOFailureException with the
            // original as its cause.
            throw new IOFailureException(iOException.getMessage(), iOException);
        }
    }

    @Override
    public ImageFormat getCodecInfo() {
        // With isBitmap true the result stays WMF unless the source is a WmfMetafile without a
        // placeable header, which gives EMF; isBitmap false always gives EMF. Each call returns a
        // new ImageFormat built from the GUID.
        ImageFormat _default = ImageFormat.getWmf();
        if (source.isBitmap()) {
            if (source instanceof WmfMetafile
                    && !((WmfMetafile) source).hasPlaceableHeader()) {
                _default = ImageFormat.getEmf();
            }
        } else {
            _default = ImageFormat.getEmf();
        }
        return new ImageFormat(_default.getGuid());
    }

    public void saveMetafile() {
        // Throws ArgumentException2 unless the saved flag is true.
        if (!saved) {
            throw new ArgumentException2("Unable to save memory metafile.");
        }
        // Output is flushed after a successful write; EMF output is also flushed when writing
        // fails.
        if (source.isBitmap()) {
            // WMF sources go through writeTo, and other sources are cast to EmfMetafile and go
            // through writeRecords.
            WmfMetafile wmf = (WmfMetafile) source;
            try {
                wmf.writeTo(outputStream2);
                outputStream2.flush();
            } catch (IOException e) {
                throw new IOFailureException(e.getMessage(), e);
            }
        } else {
            EmfMetafile emf = (EmfMetafile) source;
            try {
                emf.writeRecords(outputStream2);
                outputStream2.flush();
            } catch (IOException e) {
                outputStream2.flush();
                throw new IOFailureException(e.getMessage(), e);
            }
        }
    }

    @Override
    protected int getPixelFormat() {
        return source.getPixelFormat();
    }

    /**
     * A one-way cursor over metafile records: nextRecord throws InvalidOperationException2 until
     * hasNext has been called at least once, and it turns the NoSuchElementException at the end
     * into InvalidOperationException2.
     */
    private static class RecordIterator implements Cursor {
        private final Iterator<MetafileRecord> iterator;
        private boolean started = false;

        public RecordIterator(Iterator<MetafileRecord> iterator) {
            this.iterator = iterator;
        }

        public MetafileRecord nextRecord() {
            if (!started) {
                throw new InvalidOperationException2("Enumeration has not started.");
            }
            try {
                return iterator.next();
            } catch (NoSuchElementException e1) {
                throw new InvalidOperationException2("Enumeration has already ended");
            }
        }

        @Override
        public boolean hasNext() {
            // Set even when the iterator is already empty, so a nextRecord after a false hasNext
            // reports the end rather than an unstarted enumeration.
            started = true;
            return iterator.hasNext();
        }

        @Override
        public void remove() {
            throw new NotSupportedException2("");
        }

        @Override
        public Object next() {
            return nextRecord();
        }
    }

    public void addRecord(MetafileRecord record) {
        source.addRecord(record);
    }

    public Metafile getSource() {
        return this.source;
    }

    @Override
    public Palette getPalette() {
        throw new ExternalComponentException();
    }

}
