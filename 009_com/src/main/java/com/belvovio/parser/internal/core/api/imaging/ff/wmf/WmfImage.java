/*
 * Represents a WMF metafile image whose size comes from a WmfHeader and whose content is the
 * record collection inherited from MetafileImage. loadData reads records from the stream container
 * once, and addRecord appends records while keeping the header's maximum object index current.
 * render and createRasterizer draw those records. writeTo serializes through WmfWriter, staging
 * output in a temp file when a source is set and then copying it to the target.
 */
package com.belvovio.parser.internal.core.api.imaging.ff.wmf;

import com.belvovio.parser.internal.core.api.imaging.Canvas;
import com.belvovio.parser.internal.core.api.imaging.RecordsOutputWriter;
import com.belvovio.parser.internal.core.api.imaging.RenderOptions;
import com.belvovio.parser.internal.core.api.imaging.Size;
import com.belvovio.parser.internal.core.api.imaging.ff.emf.MetafileImage;
import com.belvovio.parser.internal.core.api.imaging.ff.emf.MetafileRecordCollection;
import com.belvovio.parser.internal.core.api.imaging.ff.wmf.objects.WmfObjectRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.core.api.imaging.impl.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.core.api.imaging.impl.common.Strings;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.core.api.imaging.impl.files.FileUtils;
import com.belvovio.parser.internal.core.api.imaging.impl.files.TempFiles;
import com.belvovio.parser.internal.core.api.imaging.impl.rasterization.Rasterizer;
import com.belvovio.parser.internal.core.api.imaging.impl.rendering.RenderResult;
import com.belvovio.parser.internal.core.api.imaging.impl.streams.StreamUtils;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.api.imaging.impl.wmfio.WmfReader;
import com.belvovio.parser.internal.core.api.imaging.impl.wmfio.WmfWriter;
import com.belvovio.parser.internal.core.api.imaging.impl.wmfmodel.WmfHeader;
import com.belvovio.parser.internal.core.api.imaging.impl.wmfrasterization.WmfRasterizer;
import com.belvovio.parser.internal.metafile.paths.RecordIndexer;
import com.belvovio.parser.internal.core.api.imaging.impl.wmfrendering.WmfRenderer;
import com.belvovio.parser.internal.core.api.imaging.options.VectorRenderOptions;
import com.belvovio.parser.internal.core.api.imaging.options.WmfRenderOptions;
import com.belvovio.parser.internal.io2.FileStream;
import com.belvovio.parser.internal.io2.Stream;

public class WmfImage extends MetafileImage {
    /**
     * Holds the size and the maximum object record index; fromHeader replaces it, and resizeCore
     * changes it in place.
     */
    private WmfHeader wmfRecords = new WmfHeader();
    /**
     * Set by loadData after its first successful read; once true, loadData does nothing.
     */
    private boolean hasAlpha;

    /**
     * Builds an image without reading a stream and keeps the given header object as its header.
     */
    public static WmfImage fromHeader(WmfHeader header) {
        WmfImage wmfImage = new WmfImage();
        wmfImage.wmfRecords = header;
        return wmfImage;
    }

    /**
     * Cached here just means at least one record is present, for example after loadData or
     * addRecord.
     */
    @Override public boolean isCached() {
        return getRecords().size() > 0;
    }

    @Override public int getDepth() {
        throw new NotImplementedException();
    }

    @Override public int getWidth() {
        return wmfRecords.getWidth4();
    }

    @Override public int getHeight() {
        return wmfRecords.getHeight4();
    }

    @Override public long getMemoryUsage() {
        return 32768L;
    }

    public WmfHeader getWmfRecords() {
        return wmfRecords;
    }

    @Override public void loadData() {
        throwIfDisposed();
        // If read throws, the reader is still closed but the flag stays false, so a later call
        // reads again.
        if (!hasAlpha) {
            WmfReader binaryWriter = new WmfReader(this.getStreamContainer().getBaseStream());
            try {
                binaryWriter.read(this);
            } finally {
                binaryWriter.close();
            }
            hasAlpha = true;
        }
    }

    @Override public void resizeCore(int width, int height, int rotate) {
        // Only the header's dimensions change; records are not rescaled, and rotate is ignored.
        WmfHeader header = this.wmfRecords;
        header.setWidth(width);
        header.setHeight(height);
    }

    @Override public void setBitsPerPixel(int bpp) {
        throw new NotImplementedException();
    }

    @Override public RenderOptions fromArgs(Object[] args) {
        // Handles only the three-argument form (canvas, width, height). Any other count, or any
        // argument that fails to cast or convert, falls back to the base implementation. The
        // canvas is copied into a new Canvas rather than stored directly.
        if (args.length != 3) {
            return super.fromArgs(args);
        }
        Canvas canvas = new Canvas();
        try {
            TypeHelper.cast(args[0], Canvas.class).copyTo(canvas);
        } catch (RuntimeException ex) {
            return super.fromArgs(args);
        }
        int w;
        try {
            w = ValueConverter.toInt(args[1]);
        } catch (RuntimeException ex) {
            return super.fromArgs(args);
        }
        int h;
        try {
            h = ValueConverter.toInt(args[2]);
        } catch (RuntimeException ex) {
            return super.fromArgs(args);
        }
        WmfRenderOptions options = new WmfRenderOptions();
        options.setCanvas(canvas);
        options.setPageWidth(w);
        options.setPageHeight(h);
        return options;
    }

    /**
     * Reindexes every record in the collection and returns the highest index.
     */
    static int assignAndMaxIndex(MetafileRecordCollection records) {
        RecordIndexer.assignIndexes(records);
        return RecordIndexer.getMaxIndex(records);
    }

    public int addRecord(WmfRecord record) {
        // For object records the indexes are recomputed before the new record is added, so the
        // stored maximum reflects the collection as it was before this addition.
        if (TypeHelper.isInstance(record, WmfObjectRecord.class)) {
            wmfRecords.setMaxRecordIndex(WmfImage.assignAndMaxIndex(getRecords()));
        }
        return getRecords().addItem(record);
    }

    @Override public Rasterizer createRasterizer(VectorRenderOptions renderingOptions) {
        WmfRenderOptions options = TypeHelper.tryCast(renderingOptions, WmfRenderOptions.class);
        // Background is 0 whenever the options are not WmfRenderOptions.
        int background = options != null ? options.getBackground() : 0;
        Rasterizer rasterizer = new WmfRasterizer(this.wmfRecords);
        WmfRenderer.configure(rasterizer.getTarget(), this, getStreamContainer(), background);
        return rasterizer;
    }

    @Override public RenderResult render(RenderOptions renderingOptions, int pageIndex, Size size) {
        WmfRenderer iPrimitiveRendererForRenderSettingsImpl = new WmfRenderer(this, pageIndex);
        // Locks on the stream container's sync root when there is one, otherwise on this image, so
        // renders sharing a stream run one at a time.
        synchronized (getStreamContainer() == null ? this : getStreamContainer().getSyncRoot()) {
            return iPrimitiveRendererForRenderSettingsImpl.render(renderingOptions.getRenderSettings(), size);
        }
    }

    /**
     * When source is set, records are written to a temp file and then copied to outputStream;
     * otherwise they go straight to outputStream.
     */
    @Override
    protected synchronized void writeTo(Stream outputStream) {
        // Stays empty when no temp file is used; the cleanup that deletes it runs only when a temp
        // stream replaced outputStream.
        String iFileName = Strings.EMPTY;
        Stream iInputOutputStream = outputStream;
        try {
            boolean useTempFile = this.source != null;
            if (useTempFile) {
                iFileName = TempFiles.getTempFileName();
                iInputOutputStream = new FileStream(iFileName, 2);
            }
            RecordsOutputWriter imageRecordsOutputWriter = new RecordsOutputWriter(iInputOutputStream);
            try {
                new WmfWriter(imageRecordsOutputWriter).write(this);
            } finally {
                imageRecordsOutputWriter.close();
            }
            if (useTempFile) {
                // Rewinds the temp file so the copy starts at its beginning rather than at the end
                // just written.
                iInputOutputStream.setPosition(0L);
                StreamUtils.copy(iInputOutputStream, outputStream, "image.wmf");
            }
        } finally {
            try {
                // Cleanup applies only to the temp stream, never the caller's; failures here are
                // swallowed so they cannot mask an earlier write error.
                if (iInputOutputStream != outputStream) {
                    StreamUtils.release(iInputOutputStream);
                    iInputOutputStream.dispose();
                    FileUtils.delete(iFileName);
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
