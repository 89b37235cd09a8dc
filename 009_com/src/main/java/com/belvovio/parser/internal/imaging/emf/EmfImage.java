package com.belvovio.parser.internal.imaging.emf;

import com.belvovio.parser.internal.core.api.imaging.impl.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.api.imaging.impl.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.core.api.imaging.impl.raster.Rasterizer;
import com.belvovio.parser.internal.core.api.imaging.impl.streams.StreamUtils;
import com.belvovio.parser.internal.core.port.impl.system.io.DefaultProvider;
import com.belvovio.parser.internal.core.port.impl.system.io.FileHelper;
import com.belvovio.parser.internal.binarywriter.EmfRecordCache;
import com.belvovio.parser.internal.binarywriter.EmfRecordReader;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.c.a.i.t.geometry.RectangleScaler;
import com.belvovio.parser.internal.c.a.i.t.rendering.EmfRenderer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.c.a.i.tiffoptions.CounterOptionsG;
import com.belvovio.parser.internal.c.a.i.tiffoptions.LegacyRasterOptions;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.ImageRecord;
import com.belvovio.parser.internal.emf.records.IntValueRecord;
import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.io2.FileStream;
import com.belvovio.parser.internal.io2.Stream;

/**
 * EMF image backed by a record list that is read from the source stream on first need.
 */
public final class EmfImage extends EmfImageBase {
    private ImageRecord record;
    private boolean cached = false;

    public ImageRecord getRecord() {
        return record;
    }

    public void setRecord(ImageRecord value) {
        record = value;
    }

    @Override
    public boolean isCached() {
        return cached;
    }

    /**
     * Gets the lists of records related to the Emf image.
     */
    @Override
    public EmfRecordList getRecords() {
        return super.getRecords();
    }

    /**
     * Sets the lists of records related to the Emf image and marks the image as cached.
     */
    @Override
    public void setRecords(EmfRecordList value) {
        // Records supplied from outside count as already recorded, so ensureRecorded will not
        // re-read the stream over them.
        cached = true;
        super.setRecords(value);
    }

    /**
     * Returns a totel memory usage of EmfImage instance.
     *
     */
    @Override
    public final long getMemoryUsage() {
        // A fixed estimate that does not depend on the record count or the image size.
        return 4096;
    }

    /**
     * Not supported for Emf images; always throws.
     *
     */
    @Override
    public final int getDepth() {
        throw new NotImplementedException2();
    }

    @Override
    public int getWidth() {
        // Integer.MIN_VALUE is returned when no record or record object is set.
        int result = Integer.MIN_VALUE;
        if (record != null && record.getObject() != null) {
            result = TypeHelper.ToIntHelper(RectangleScaler.getBounds(record.getObject()).getWidth());
        }

        return result;
    }

    @Override
    public int getHeight() {
        int result = Integer.MIN_VALUE;
        if (record != null && record.getObject() != null) {
            result = TypeHelper.ToIntHelper(RectangleScaler.getBounds(record.getObject()).getHeight());
        }

        return result;
    }

    /**
     * Records the original source stream to a list of EMF records.
     */
    @Override
    public void ensureRecorded()
    {
        throwIfDisposed();
        // The stream is read at most once per instance; setRecords also sets this flag.
        if (!cached)
        {
            EmfRecordReader reader = new EmfRecordReader(getStreamContainer());
            reader.readRecords(this);
            cached = true;
        }
    }

    /**
     * Scales an EMF image to match new bounds.
     * @param rect The bounding rectangle describes new bounds of the image.
     */
    public void setBounds(Rectangle2 rect) {
        throwIfDisposed();
        // record must be set, because its object is used without a null check.
        RectangleScaler.applyBounds(record.getObject(), rect, false);
    }


    /**
     * Resizes the EMF image by inserting a transformation record after each record of type 35
     * and at position 1. The RecordList will be filled with a sequence of stored instances of
     * records which describe the image.
     *
     * @param width The new width of the EMF image in pixels.
     * @param height The new height of the EMF image in pixels.
     * @param smoothingMode Not used.
     */
    @Override
    public void resizeCore(int width, int height, int smoothingMode) {
        // The original size must be read before setBounds, because width and height come from the
        // same bounds that setBounds changes.
        int imageWidth = getWidth();
        int imageHeight = getHeight();
        setBounds(new Rectangle2(0, 0, width, height));

        ensureRecorded();
        EmfRecordList records = getRecords();
        int count = records.size();
        // With one record or none, no transform is inserted and only the bounds change.
        if (count > 1) {
            // This is the ratio of new size to old size. For example, a width of 100 resized to
            // 200 gives scaleX 2.0.
            double scaleX = width * 1.0 / imageWidth;
            double scaleY = height * 1.0 / imageHeight;
            Rectangle2 bounds = record.getObject().getBounds();
            // The offset cancels the shift that scaling gives the top-left corner. With left 10
            // and scaleX 2.0, offsetX is 10 - 20 = -10, so 2 * 10 - 10 keeps the corner at x 10.
            int offsetX = bounds.getLeft() - TypeHelper.ToFloatHelper(bounds.getLeft() * scaleX);
            int offsetY = bounds.getTop() - TypeHelper.ToFloatHelper(bounds.getTop() * scaleY);

            IntValueRecord transform = new IntValueRecord();
            transform.setType(36);
            transform.setValue(2);
            transform.setMatrix(new Matrix((float) scaleX, 0.0F, 0.0F, (float) scaleY, offsetX, offsetY));

            // The same transform instance is inserted after each type-35 record. Inserted items
            // have type 36, so the loop never matches them.
            for (int i = 0; i < records.size(); i++) {
                if (((EmfRecord) records.get(i)).getType() == 35) {
                    records.insertItem(i + 1, transform);
                }
            }
            // This insert comes after the loop so that it does not shift the indexes the loop
            // scans.
            records.insertItem(1, transform);
        }
    }

    @Override
    public void setBitsPerPixel(int value) {
        throw new NotImplementedException2("Not implemented.");
    }

    @Override
    public ImageOptionsBase fromArgs(Object[] args) {
        // Exactly three arguments (color, width, height) produce CounterOptionsG. Any other count,
        // or a failed conversion, falls back to the base implementation.
        if (args.length != 3)
            return super.fromArgs(args);

        Color2 color = new Color2();
        try {
            TypeHelper.CastTo(args[0], Color2.class).copyTo(color);
        } catch (RuntimeException ex) {
            return super.fromArgs(args);
        }

        int width;
        try {
            width = ValueConverter.toInt32(args[1]);
        } catch (RuntimeException ex) {
            return super.fromArgs(args);
        }

        int height;
        try {
            height = ValueConverter.toInt32(args[2]);
        } catch (RuntimeException ex) {
            return super.fromArgs(args);
        }

        CounterOptionsG opts = new CounterOptionsG();
        opts.setColor(color);
        opts.setWidth(width);
        opts.setHeight(height);
        return opts;
    }

    @Override
    public Rasterizer createRasterizer(LegacyRasterOptions opts) {
        // Only CounterOptionsG is accepted; any other options type raises ArgumentException2.
        CounterOptionsG rasterizationOpts = TypeHelper.AsType(opts, CounterOptionsG.class);
        if (rasterizationOpts == null) {
            throw new ArgumentException2("Options is not EmfRasterizationOptions");
        }

        return EmfRenderer.renderEmf(this, getStreamContainer(), 0, rasterizationOpts);
    }

    @Override
    public PageSize render(ImageOptionsBase opts, int index, Rectangle2 area) {
        // Unlike createRasterizer, the type checked here is the render settings held by opts, not
        // opts itself.
        CounterOptionsG rasterizationOpts = TypeHelper.AsType(opts.getRenderSettings(), CounterOptionsG.class);
        if (rasterizationOpts == null) {
            throw new ArgumentException2("Options is not EmfRasterizationOptions");
        }

        EmfRenderer emfRenderer = new EmfRenderer(this, index);
        return emfRenderer.buildContent(rasterizationOpts, area);
    }

    /**
     * Writes the records of the image to the given stream. When a source is set, the records
     * are written to a temporary file first and then copied to the stream.
     *
     */
    @Override
    protected void loadFrom(Stream source) {
        // When the source field is set, records are first written to a temp file and then copied
        // into the given stream. Otherwise they are written straight to the given stream.
        Stream emfSource = source;
        String fileName = StringHelper.Empty;
        try {
            boolean loadCached = this.source != null;
            if (loadCached) {
                fileName = DefaultProvider.getTempFileName();
                emfSource = new FileStream(fileName, 2);
            }

            OffsetStream stream = new OffsetStream(emfSource);
            try {
                EmfRecordCache recorder = new EmfRecordCache(stream);
                recorder.store(this);
            } finally {
                stream.dispose();
            }

            if (loadCached) {
                // Rewind so the copy starts at the first byte of the temp file.
                emfSource.setPosition(0L);
                StreamUtils.copyWithName(emfSource, source, "image.emf");
            }
        } finally {
            // Cleanup errors are swallowed so they never replace an exception thrown while
            // writing.
            try {
                // Only the temp stream is finished, disposed and deleted; the caller's stream
                // stays open.
                if (emfSource != source) {
                    StreamUtils.finish(emfSource);
                    emfSource.dispose();

                    FileHelper.delete(fileName);
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
