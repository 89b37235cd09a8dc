/*
 * Wraps a loaded RenderContext as a BaseImage and forwards size, position, resolution, bit depth
 * and record operations to it. The public constructor loads that context from a ByteStream. The
 * private one reuses an existing context, which is how deepClone builds its copy. getFrame lazily
 * builds a single cached ImageFrame from the rendered image. writeImage sends the rendered image
 * to the codec's ImageWriter, picking the ByteStream or the ImageOutputStream as target by format.
 * Records are read through a wrapped enumerator that must see hasNext before it yields anything.
 */
package com.belvovio.parser.internal.imaging.raster;

import com.belvovio.parser.internal.core.api.engine.imaging.codec.ImageCodec;
import com.belvovio.parser.internal.drawing.stroke.BaseImage;
import com.belvovio.parser.internal.drawing.stroke.DeviceContext;
import com.belvovio.parser.internal.drawing.stroke.RectF;
import com.belvovio.parser.internal.core.api.engine.imaging.errors.ImageCodecException;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.Element2;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.WmfMetafilePage;
import com.belvovio.parser.internal.collections.IEnumerator;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ExternalException3;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.exceptions.IoException;
import com.belvovio.parser.internal.exceptions.NotImplementedException2;
import com.belvovio.parser.internal.exceptions.NotSupportedException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Raster image.
 */

final public class RasterImageHandler extends BaseImage {
    private RenderContext source;
    boolean dirty = false;

	/**
	 * Used by deepClone so that a copy starts from an already-built context instead of reparsing a
	 * stream.
	 */
	private RasterImageHandler(RenderContext source) {
        this.source = source;
    }

    /**
     * Creates the image from a stream.
     *
     * @param stream source stream
     */
    public RasterImageHandler(ByteStream stream) {
        // Null and empty streams are rejected with different exception types: ArgumentException2
        // for null, ExternalException3 for zero length.
        if (stream == null)
            throw new ArgumentException2("stream");

        if (stream.getLength() == 0)
            throw new ExternalException3("stream");

        try {
            InputStream js = stream.toInputStream();
            this.source = RenderContext.load(js);
        } catch (ImageCodecException e) {
            // Codec failures during loading become ArgumentException2, keeping the original
            // exception as the cause.
            throw new ArgumentException2(e.getMessage(), e);
        }
    }


    /**
     * Current frame
     */
    private ImageFrame cachedFrame = null;

    @Override
    public ImageFrame getFrame() {
        // The frame is built once and then reused; records written, added or transformed later do
        // not rebuild it.
        if (cachedFrame == null) {
            PaletteChunk paletteChunk = PaletteChunk.getDefault();
            ImageFormat fmt = source.isMetafile() ? ImageFormat.getVectorFormat() : ImageFormat.getRasterFormat();
            // For a metafile, the page DPI is used for both axes, which requires that source to be
            // a WmfMetafilePage, or the cast throws.
            float hres = source.isMetafile() ? ((WmfMetafilePage) source).getDpi() : getHorizontalResolution();
            float vres = source.isMetafile() ? ((WmfMetafilePage) source).getDpi() : getVerticalResolution();

            cachedFrame = new ImageFrame((Image) source.getRenderedImage(), null, fmt, hres, vres, paletteChunk);
        }
        return cachedFrame;
    }

    /**
     * Width of bitmap
     */
    @Override
    public int getWidth() {
        return this.source.getWidth();
    }

    /**
     * Height of bitmap
     */
    @Override
    public int getHeight() {
        return this.source.getHeight();
    }

    /**
     * Gets the bounds.
     *
     * @param pixelData pixel data (not used)
     * @return The bounds.
     */


    @Override
    public RectF createRaster(int[] pixelData) {
        // Reports the source's left and top offset with this image's width and height; the
        // pixelData argument is ignored.
        return new RectF(this.source.getLeft(), this.source.getTop(), this.getWidth(), this.getHeight());
    }

    /**
     * Gets horizontal resolution of bitmap
     */
    @Override
    public float getHorizontalResolution() {
        return this.source.getHorizontalResolution();
    }

    /**
     * Gets vertical resolution of bitmap
     */
    @Override
    public float getVerticalResolution() {
        return this.source.getVerticalResolution();
    }

    /**
     * Iterate all records in current image bitmap
     *
     * @param dc device context
     * @return Enumerator over the image records
     */
    public IEnumerator<Element2> iterate(DeviceContext dc) {
        // Each call asks the source for a new record iterator for the given device context, so
        // separate calls do not share position.
        Iterator enumerator = this.source.getRecords(dc);
        IEnumerator<Element2> wrappedElm = new RasterRecordEnumerator(enumerator);
        return wrappedElm;
    }

    /**
     * Applies drawing options before iterating
     *
     * @param dc device context
     */
    public void applyOptions(DeviceContext dc) {
        this.source.applyOptions(dc);
    }

    /**
     * Write a new record to image
     *
     * @param recordType record type, must match the record's own type
     * @param record     record
     * @param dc         device context
     */
    public void writeRecord(int recordType, Element2 record, DeviceContext dc) {
        // A mismatch between the given type and the record's own getType() throws before anything
        // reaches the source.
        if (recordType == record.getType()) {
            this.source.writeRecord(recordType, record, dc);
        } else {
            throw new ArgumentException2("wrong record type");
        }
    }

    /**
     * Apply affine transform to all records
     *
     * @param dc device context
     * @param affineTransform transform to apply
     */
    public void applyTransform(DeviceContext dc, AffineTransform affineTransform) {
        try {
            this.source.applyTransform(dc, affineTransform);
        } catch (ImageCodecException e) {
            // Unlike the stream constructor, only the message of the codec exception is kept, not
            // the exception as the cause.
            throw new ArgumentException2(e.getMessage());
        }
    }

    /**
     * Creates a copy of this image.
     *
     * @return the copy
     */
    @Override
    public Object deepClone() {
        // The copy gets a cloned context but no cached frame, so its getFrame builds a fresh one
        // on first use.
        return new RasterImageHandler((RenderContext) this.source.clone());
    }

    @Override
    protected void writeImage(ImageOutputStream outputstream, ByteStream stream, ImageCodec imageCodec, CellsProduct options) {
        // Vector target formats are refused with NotImplementedException2; only raster output is
        // written.
        if (imageCodec.getFormat().isVectorFormat()) {
            throw new NotImplementedException2();
        } else {
            try {
                RenderedImage img = this.source.getRenderedImage();
                ImageWriter writer = imageCodec.getWriter();
                ImageFormat imageFormat = imageCodec.getFormat();
                // These four stream formats write into the ByteStream argument; every other raster
                // format writes into the ImageOutputStream.
                if (imageFormat.equals(ImageFormat.getByteStreamFormat())
                        || imageFormat.equals(ImageFormat.getPlainStreamFormat())
                        || imageFormat.equals(ImageFormat.getRawStreamFormat())
                        || imageFormat.equals(ImageFormat.getDirectStreamFormat())) {

                    writer.setOutput(stream);
                } else {
                    writer.setOutput(outputstream);
                }
                writer.write(img);
            } catch (IOException e) {
                // IOException from the writer is rethrown as the unchecked IoException with the
                // original as cause.
                throw new IoException(e.getMessage(), e);
            }
        }
    }

    @Override
    public ImageFormat getPixelFormat() {
        // Vector is the default. It stays only for a metafile source that is either not a
        // WmfMetafilePage or is one with vector content. A non-metafile source, or a
        // WmfMetafilePage without vector content, gives raster.
        ImageFormat format = ImageFormat.getVectorFormat();

        if (this.source.isMetafile()) {
            if (this.source instanceof WmfMetafilePage) {
                if (!((WmfMetafilePage) this.source).hasVectorContent()) {
                    format = ImageFormat.getRasterFormat();
                }
            }
        } else {
            format = ImageFormat.getRasterFormat();
        }

        // A new ImageFormat is built from the chosen id, so callers never receive the shared
        // static instance.
        return new ImageFormat(format.getId());
    }

    @Override
    protected int getBitDepth() {
        return this.source.getBitDepth();
    }


    /**
     * Add a record to the collection.
     *
     * @param record record to add
     */
    public void addRecord(Element2 record) {
        this.source.addRecord(record);
    }





    /**
     * Get native-layer source context
     *
     * @return WMF or other context
     */
    public RenderContext getSource() {
        return source;
    }


    // Wraps a record iterator; next() fails until hasNext() has been called once.
    private static class RasterRecordEnumerator implements IEnumerator {
        private Iterator<Element2> iterator;
        private boolean started = false;

        public RasterRecordEnumerator(Iterator<Element2> Enumerator) {
            this.iterator = Enumerator;
        }

        public Element2 nextElement() {
            if (!started) throw new InvalidOperationException2("Enumeration has not started.");

            try {
                return this.iterator.next();
            } catch (NoSuchElementException ex) {
                throw new InvalidOperationException2("Enumeration has already ended");
            }
        }

        @Override
        public boolean hasNext() {
            // The flag is set before delegating, so even a hasNext call that returns false unlocks
            // nextElement.
            started = true;
            return iterator.hasNext();
        }

        @Override
        public void reset() {
            throw new NotSupportedException2("reset");
        }

        @Override
        public void remove() {
            throw new NotSupportedException2("");
        }

        @Override
        public Object next() {
            return nextElement();
        }
    }
}
