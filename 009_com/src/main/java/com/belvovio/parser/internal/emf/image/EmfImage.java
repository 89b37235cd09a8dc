/*
 * Describes an EMF image whose records are read lazily from its data stream and can then be
 * resized, rasterized or written back. cacheData runs EmfReader over the data stream once and sets
 * the cached flag. setItems also sets that flag, so an item list supplied directly stops the
 * stream from being read. Width and height come from the frame size in the source header; resize
 * rewrites that frame through renderRegion and inserts a scaling record into the item list.
 * detectOptions turns a three-element argument array into EmfRasterizationOptions for rasterize
 * and rasterizePage, and saveData writes the image through PageContentWriter, using a temporary
 * file when compression is set.
 */
package com.belvovio.parser.internal.emf.image;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.emfrecords.EmfRecord;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.emfrecords.SheetContext;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imageoptions.EmfRasterizationOptions;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.writing.PageContentWriter;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.io.FileStream;

/**
 * EMF&nbsp;image file descriptor.
 */
public final class EmfImage extends EmfImageBase {
    /**
     * Parsed EMF source whose header gives the size. renderRegion and resize use it directly, so
     * it must be set before either is called.
     */
    private com.belvovio.parser.internal.thirdparty.libs.pd.internal.emfrecords.EmfSource source;
    /**
     * True once records are loaded or an item list has been set; cacheData reads the stream only
     * while this is false.
     */
    private boolean cached = false;
    private com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2 options;

    /**
     * Gets EMF&nbsp;image source.
     *
     * @return EMF&nbsp;image source.
     */
    public com.belvovio.parser.internal.thirdparty.libs.pd.internal.emfrecords.EmfSource getSource() {
        return source;
    }

    /**
     * Sets EMF&nbsp;image source.
     *
     * @param value EMF&nbsp;image source.
     */
    public void setSource(com.belvovio.parser.internal.thirdparty.libs.pd.internal.emfrecords.EmfSource value) {
        this.source = value;
    }

    @Override
    public boolean isCached() {
        return cached;
    }

    @Override
    public EmfItemList getItems() {
        return super.getItems();
    }

    @Override
    public void setItems(EmfItemList value) {
        // Setting the flag before storing the list keeps a later cacheData call from reading the
        // stream over these items.
        cached = true;
        super.setItems(value);
    }

    @Override
    public final long getFileFormat() {
        // 1024 * 4 is 4096, the format code this class reports.
        return 1024 * 4;
    }

    @Override
    public final int getBitsPerPixel() {
        throw new com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.NotSupportedException2();
    }

    @Override
    public int getWidth() {
        // Integer.MIN_VALUE marks the width as unknown when there is no source or no header yet.
        int x = Integer.MIN_VALUE;
        if (source != null && source.getHeader() != null) {
            x = com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.utils.ImageHelper
                    .castToInt(com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.emfheaders.EmfHeaderUtils.getFrameSize(source.getHeader()).getWidth());
        }
        return x;
    }

    @Override
    public int getHeight() {
        int x = Integer.MIN_VALUE;
        if (source != null && source.getHeader() != null) {
            x = com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.utils.ImageHelper
                    .castToInt(com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.emfheaders.EmfHeaderUtils.getFrameSize(source.getHeader()).getHeight());
        }
        return x;
    }

    public final com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2 getOptions() {
        return options;
    }

    public final void setOptions(com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2 value) {
        options = value;
    }

    @Override
    public void cacheData() {
        // Reading happens at most once: after it, or after setItems, the flag stays true.
        verifyNotDisposed();
        if (!cached) {
            new com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.emfio.EmfReader(getDataStream()).read(this);
            cached = true;
        }
    }

    /**
     * Sets image region for rendering.
     *
     * @param rectangle Rectangle for rendering
     */
    public void renderRegion(com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase rectangle) {
        verifyNotDisposed();
        // The frame is written into the same source header that getWidth and getHeight measure
        // from, which is why resize reads the old size before calling this.
        com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.emfheaders.EmfHeaderUtils.setFrame(source.getHeader(), rectangle, false);
    }

    /**
     * Resizes image.
     *
     * @param width  New width.
     * @param height New height.
     * @param mode   ResizeType used for resizing.
     */
    @Override
    public void resize(int width, int height, int mode) {
        // The old size must be captured before renderRegion rewrites the header frame, because the
        // scale factors below divide the new size by the old.
        int imgWidth = getWidth();
        int imgHeight = getHeight();
        renderRegion(new com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase(0, 0, width, height));
        // Items must be loaded before scaling records can be inserted; a list that is already
        // cached is used as it is.
        cacheData();
        EmfItemList list = getItems();
        int count = list.size();
        // With zero or one item nothing is inserted, and the image keeps only its new frame.
        if (count > 1) {
            // Example: going from 200 to 100 wide gives scaleX 0.5. Multiplying by 1.0 keeps the
            // division from being truncated to 0 in integer arithmetic.
            double scaleX = width * 1.0 / imgWidth;
            double scaleY = height * 1.0 / imgHeight;
            com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase r = source.getHeader().getBounds();
            // The offsets keep the bounds' left and top edges fixed after scaling. Example: left
            // 40 with scaleX 0.5 gives 40 - 20 = 20, and the matrix then maps x = 40 to 40 * 0.5 +
            // 20 = 40.
            int originX = r.getLeft() - com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.utils.ImageHelper.roundToInt(r.getLeft() * scaleX);
            int originY = r.getTop() - com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.utils.ImageHelper.roundToInt(r.getTop() * scaleY);
            // A single SheetContext carries record type 36, mode 2 and the scale-and-offset
            // matrix, and that same object is inserted at every position.
            SheetContext context = new SheetContext();
            context.setRecordType(36);
            context.setMode(2);
            context.setTransform(new com.belvovio.parser.internal.c.a.pd.internal.drawing2.Matrix((float) scaleX, 0f, 0f, (float) scaleY, originX, originY));
            // The scaling record is also placed after every record of type 35.
            for (int i = 0; i < list.size(); i++) {
                // The loop re-reads list.size() because inserts grow the list. Inserting at i + 1
                // places the context right after the match; the next pass reaches that context,
                // whose record type is 36 rather than 35, so it does not trigger another insert.
                if (((EmfRecord) list.get(i)).getRecordType() == 35) {
                    list.insertItem(i + 1, context);
                }
            }
            // Added after the loop, right after the first item, so this insert does not shift the
            // indexes the loop was walking.
            list.insertItem(1, context);
        }
    }

    @Override
    public void transform(int mode) {
        throw new com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.NotSupportedException2("Not implemented.");
    }

    /**
     * Detect options object we required for rasterization.
     *
     * @param options Rasterization arguments.
     * @return Detected options.
     */
    @Override
    public com.belvovio.parser.internal.thirdparty.libs.pd.internal.drawing2.PathToElement detectOptions(java.lang.Object[] options) {
        Object[] rasterizations = options;
        // Only exactly three arguments are handled here: background paint, page width and page
        // height. Any other count, or any element that fails to convert, falls back to the base
        // class.
        if (rasterizations.length != 3) {
            return super.detectOptions(rasterizations);
        }
        com.belvovio.parser.internal.c.a.pd.internal.drawing2.PaintSource brush = new com.belvovio.parser.internal.c.a.pd.internal.drawing2.PaintSource();
        try {
            Object tmp = rasterizations[0];
            // unbox followed by copyTo fills the fresh PaintSource from the first argument; a
            // RuntimeException from either sends the call to the base class.
            com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.utils.ImageHelper.unbox(tmp, com.belvovio.parser.internal.c.a.pd.internal.drawing2.PaintSource.class).copyTo(brush);
        } catch (RuntimeException exp) {
            return super.detectOptions(rasterizations);
        }
        int brushW = 0;
        int brushH = 0;
        try {
            // The width and height are each converted in their own try block, so a failure on
            // either one returns the base class result.
            brushW = com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.ValueConversions.toInt32(rasterizations[1]);
        } catch (RuntimeException exp) {
            return super.detectOptions(rasterizations);
        }
        try {
            brushH = com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.ValueConversions.toInt32(rasterizations[2]);
        } catch (RuntimeException exp) {
            return super.detectOptions(rasterizations);
        }
        // Only background, page width and page height are filled; every other setting keeps the
        // default of a new EmfRasterizationOptions.
        EmfRasterizationOptions emfPageData = new EmfRasterizationOptions();
        emfPageData.setBackground(brush);
        emfPageData.setPageWidth(brushW);
        emfPageData.setPageHeight(brushH);
        return emfPageData;
    }

    /**
     * Saves EMF&nbsp;image to raster one according to set options.
     *
     * @param options Object, that describes how to rasterize.
     * @return Rasterized image.
     */
    @Override
    public com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.images.RasterImage rasterize(com.belvovio.parser.internal.thirdparty.libs.pd.internal.imageoptions.RasterizationOptions options) {
        EmfRasterizationOptions emfOptions = com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.utils.ImageHelper.as(options, EmfRasterizationOptions.class);
        // Any other options type is rejected with ArgumentException.
        if (emfOptions == null) {
            throw new com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentException("Options is not EmfRasterizationOptions");
        }
        // The static rasterizer is given this image, its data stream and page index 0.
        return com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.emfrendering.EmfRasterizer.rasterize(this, getDataStream(), 0, emfOptions);
    }

    @Override
    public com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.raster.RasterPage rasterizePage(com.belvovio.parser.internal.thirdparty.libs.pd.internal.drawing2.PathToElement path, int pageIndex, com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase rectangle) {
        // Applies the same type check as rasterize, but to the options carried inside path; a new
        // EmfRasterizer bound to pageIndex is then given the rectangle.
        EmfRasterizationOptions emfOptions = com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.utils.ImageHelper.as(path.getOptions(), EmfRasterizationOptions.class);
        if (emfOptions == null) {
            throw new com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentException("Options is not EmfRasterizationOptions");
        }
        return new com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.emfrendering.EmfRasterizer(this, pageIndex).renderPage(emfOptions, rectangle);
    }

    @Override
    protected void saveData(com.belvovio.parser.internal.thirdparty.libs.pd.internal.io.Stream streamToSave) {
        com.belvovio.parser.internal.thirdparty.libs.pd.internal.io.Stream resultStream = streamToSave;
        // An empty name means there is no temporary file to delete.
        String toDelete = com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Strings.EMPTY;
        try {
            // When compression is set, the image is first written to a temporary file.
            boolean isTempStream = compression != null;
            if (isTempStream) {
                toDelete = com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.files.TempFile.getTempFileName();
                resultStream = new FileStream(toDelete, 2);
            }
            // The wrapper is disposed in its own finally block, so it is released even if
            // PageContentWriter throws.
            com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream wrapStream = new com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream(resultStream);
            try {
                new PageContentWriter(wrapStream).write(this);
            } finally {
                wrapStream.dispose();
            }
            if (isTempStream) {
                // Rewinds the temporary file so compress reads it from the start and writes into
                // streamToSave with the name image.emf.
                resultStream.setPosition(0L);
                com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.compression.CompressionHelper.compress(resultStream, streamToSave, "image.emf");
            }
        } finally {
            try {
                // Cleanup applies only to a temporary stream: it is flushed, disposed and its file
                // deleted, while the caller's stream is left open. Any error here is swallowed so
                // it cannot replace an exception thrown by the write.
                if (resultStream != streamToSave) {
                    com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.compression.CompressionHelper.flush(resultStream);
                    resultStream.dispose();
                    com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.files.FileSystem.deleteFile(toDelete);
                }
            } catch (final Throwable t) {
            }
        }
    }
}
