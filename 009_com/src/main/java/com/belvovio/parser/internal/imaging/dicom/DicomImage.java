/*
 * Models a multi-page DICOM image whose pages are DicomFrame objects, built either blank with one
 * frame of a given size or from an offset stream through create. For a stream, loadFrames reads
 * the preamble with DicomReader into a fresh DicomInfo, keeps the nested reader as the frame
 * decoder, builds one frame per counted frame and makes the first one active. Pixel reads and
 * raw-data requests go through FrameDelegate to whichever frame is active at the time of the call,
 * and writePixels copies into that frame. saveData writes the header and then every frame in list
 * order, and disposal releases the decoder.
 */
package com.belvovio.parser.internal.imaging.dicom;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.MultiPageImage2;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PageListener;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.core.api.imaging.RawDataSource;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.api.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DicomOptions;
import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.decoding.DicomFrameDecoder;
import com.belvovio.parser.internal.core.graphics.imaging.tools.dicomsupport.DefaultOptionsFactory;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.serialization.dicom.DicomReader;
import com.belvovio.parser.internal.dicom.writer.DicomImageWriter;

import java.util.Iterator;

/**
 * 
 * Represents a Dicom image. Contains a set of DicomFrame
 * objects.
 *
 */
public final class DicomImage extends MultiPageImage2 implements RawDataSource {
    /**
     * A provider of information about an image.
     */
    private DicomInfo info = DicomInfo.create();
    private ItemList<DicomFrame> frames;
    private DicomFrame activeFrame;
    /**
     * Set only by loadFrames, so it stays null for images made by the public constructor;
     * onDisposed checks for that case.
     */
    private DicomFrameDecoder reader;

    public DicomImage(DicomOptions options, int width, int height) {
        initBlank(width, height);
        setFrameSettings(new FrameDelegate(this));
    }

    /**
     * When a tag is passed, it is applied before loading as well as after. When none is passed, a
     * new RenderState is used for the frames and is only applied once loading is done.
     */
    private DicomImage(OffsetStream stream1, RenderState tag) {
        RenderState activeTag = tag;
        if (activeTag == null) {
            activeTag = new RenderState();
        } else {
            setTag(activeTag);
        }
        setFrameSettings(new FrameDelegate(this));
        // Must come before loadFrames, which reads the base stream from this container and throws
        // if it is null.
        setStreamContainer(stream1);
        loadFrames(activeTag);
        setTag(activeTag);
    }

    @Override
    public int getPageCount() {
        // Reads the count from info, not from the list, so a stream whose frame count is zero
        // reports 0 pages while frames still holds one frame.
        return info.getFrameCount();
    }

    /**
     * Gets all pages of the image.
     * <p>
     * Warning! Do not change any properties of the pages this method returns
     */
    @Override
    public Image2[] getPages() {
        if (frames == null) {
            return null;
        }
        // The array is sized by getPageCount, at least 1 to match loadFrames, and filled in list order.
        Image2[] pages = new Image2[Math.max(getPageCount(), 1)];
        int index = 0;
        Iterator iterator = frames.getIterator();
        try {
            while (iterator.hasNext()) {
                DicomFrame frame = (DicomFrame) iterator.next();
                pages[index++] = frame;
            }
        } finally {
            // Runs in the finally block so that a Disposable iterator is released even if the loop
            // throws.
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return pages;
    }

    /**
     * Gets the active Dicom frame.
     */
    @Override
    @Deprecated
    public Image2 getActivePage() {
        return getActiveFrame();
    }

    /**
     * A provider of information about an image.
     */
    public final DicomInfo getInfo() {
        return info;
    }

    /**
     * Gets the active Dicom frame.
     */
    public final DicomFrame getActiveFrame() {
        checkNotDisposed();
        return activeFrame;
    }

    @Override
    public long getMemoryUsage() {
        return 8L * 1024;
    }

    @Override
    public boolean hasAlpha() {
        return super.hasAlpha();
    }

    @Override
    public PageListener getSettings() {
        // No page listener is exposed, which matches setSettings, where any call throws.
        return null;
    }

    @Override
    public void setSettings(PageListener value) {
        throw new NotSupportedException2("DicomImage does not support batch export mode.");
    }

    public final DicomFrameDecoder getReader() {
        return reader;
    }

    @Override
    public void setResolution(double horzResolution, double vertResolution) {
        throw new NotImplementedException2("The method is not implemented");
    }

    @Override
    public void resizeCore(int width, int height, int method) {
        super.resizeCore(width, height, method);
    }

    @Override
    public void setBitsPerPixel(int value) {
        super.setBitsPerPixel(value);
    }

    @Override
    public void saveToSource(Stream stream, ImageOptionsBase options, Rectangle2 bounds) {
        super.saveToSource(stream, options, bounds);
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    public static DicomImage create(OffsetStream stream1, RenderState tag) {
        return new DicomImage(stream1, tag);
    }

    @Override
    protected void onResize(int width, int height) {
    }

    @Override
    protected void writePixels(Rectangle2 bounds, int[] pixels) {
        checkNotDisposed();
        DicomFrame frame = getActiveFrame();
        // Without an active frame, the write is dropped without error.
        if (frame == null) {
            return;
        }
        frame.copyPixels(bounds, pixels);
    }

    @Override
    protected void saveData(Stream stream) {
        // The options are created for this save only and are closed in the outer finally block,
        // whether or not writing succeeds.
        DicomOptions options = DefaultOptionsFactory.createDefaultOptions();
        try {
            // The writer gets the page count up front. It writes the image header with writeImage,
            // then calls writeFrame once per listed frame, and close comes last.
            DicomImageWriter imageWriter = new DicomImageWriter(stream, getDataSource(), getRegion(), options,
                    getPageCount());
            imageWriter.writeImage();

            Iterator iterator = frames.getIterator();
            try {
                while (iterator.hasNext()) {
                    imageWriter.writeFrame((DicomFrame) iterator.next());
                }
            } finally {
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            imageWriter.close();
        } finally {
            options.close();
        }
    }

    /**
     * Releases the reader and the resources of the image.
     */
    @Override
    protected void onDisposed() {
        if (reader != null) {
            reader.dispose();
        }
        super.onDisposed();
    }

    private void loadFrames(RenderState tag) {
        if (getStreamContainer().getBaseStream() == null) {
            throw new ArgumentNullException2("The stream is null.");
        }
        // Replaces the info from the field initializer. Presetting the frame count to 1 means that
        // a preamble that sets no count still yields one frame.
        info = DicomInfo.create();
        info.setFrameCount(1);
        DicomReader dicomReader = new DicomReader(getStreamContainer().getBaseStream(), info);
        dicomReader.readPreamble();
        // This nested reader becomes the decoder that getReader returns and that onDisposed
        // disposes.
        reader = dicomReader.getNestedReader();

        int frameCount = 1;
        // A count of zero or below falls back to one frame; for example, a read count of 0 gives
        // frameCount 1 and one DicomFrame.
        if (info.getFrameCount() > 0) {
            frameCount = info.getFrameCount();
        }
        this.frames = new ItemList<DicomFrame>(frameCount);
        for (int i = 0; i < frameCount; i++) {
            // Each frame copies its size from this image's info in its constructor, so info must
            // be fully read before this loop runs.
            frames.addItem(new DicomFrame(this, i, tag));
        }
        activeFrame = frames.get_Item(0);
    }

    private void initBlank(int width, int height) {
        info = DicomInfo.create();
        info.setWidth(width);
        info.setHeight(height);
        info.setFrameCount(1);

        // create builds the frame through the private constructor without calling loadFrame, so no
        // DicomRawImage is attached, and the index is set to 0 by hand.
        activeFrame = DicomFrame.create(this);
        activeFrame.setIndex(0);
        ItemList<DicomFrame> list = new ItemList<DicomFrame>();
        list.addItem(activeFrame);
        frames = list;
    }

    /**
     * Forwards frame operations to the image's activeFrame, which is read on each call. With no
     * active frame, raw data reports unsupported, the settings are null and reads do nothing.
     */
    private static class FrameDelegate implements FrameSettings {
        private final DicomImage image;

        public FrameDelegate(DicomImage instance) {
            this.image = instance;
        }

        @Override
        public final boolean isRawDataSupported() {
            DicomFrame frame = this.image.activeFrame;
            return frame != null && frame.isRawDataSupported();
        }

        @Override
        public final RawDataSettings getRawDataSettings() {
            DicomFrame frame = this.image.activeFrame;
            return frame != null ? frame.getRawDataSettings() : null;
        }

        @Override
        public final void readImage(Rectangle2 normArea, PixelSink sink) {
            // The disposal check runs before the frame lookup, as it also does in loadRawData.
            image.checkNotDisposed();
            DicomFrame frame = this.image.activeFrame;
            if (frame == null) {
                return;
            }
            frame.readImage(normArea, sink);
        }

        @Override
        public final void loadRawData(Rectangle2 area, RawDataSettings settings, ByteRowCallback append) {
            image.checkNotDisposed();
            DicomFrame frame = this.image.activeFrame;
            if (frame == null) {
                return;
            }
            frame.loadRawData(area, settings, append);
        }
    }
}
