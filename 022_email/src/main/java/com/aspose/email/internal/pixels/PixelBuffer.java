/*
 * Holds either ARGB ints or raw bytes, with the other left null, plus an optional CoderState
 * filter. createSource exposes the buffer as an ArrayProcessor. The ARGB path clones and filters
 * the pixels when a filter is present and delivers the whole array in one onRow call. The raw path
 * hands the stored bytes to one onBytes call without filtering.
 */
package com.aspose.email.internal.pixels;

import com.aspose.email.internal.codec.ArrayProcessor;
import com.aspose.email.internal.codec.CoderState;
import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Point2;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.PixelMapper;
import com.aspose.email.internal.imagedata.RawDataSettings;
import com.aspose.email.system.exceptions.NotImplementedException;

public class PixelBuffer {

    private final CoderState pixelFilter;
    private final int[] argbPixels;
    private final byte[] rawData;

    public PixelBuffer(int[] argbPixels, CoderState pixelFilter) {
        this.argbPixels = argbPixels;
        this.pixelFilter = pixelFilter;
        rawData = null;
    }

    public PixelBuffer(byte[] rawData, CoderState pixelFilter) {
        argbPixels = null;
        this.pixelFilter = pixelFilter;
        this.rawData = rawData;
    }

    public final ArrayProcessor createSource() {
        return new PixelBufferView(this);
    }

    public final void writeArgb(Rectangle2 area, RowCallback callback) {
        writeArgbPixels(area, callback);
    }

    public final void writeRaw(Rectangle2 area, RawDataSettings settings, RecordCallback callback) {
        // The settings argument is not used; the bytes are reported at offset (0,0) with the
        // area's width and height.
        callback.onBytes(area, rawData, new Point2(0, 0), new Point2(area.getWidth(), area.getHeight()));
    }

    private static void applyFilter(int[] argb, CoderState filter) {
        PixelMapper pixelMapper = new PixelMapper(filter);
        // Filters in place: the given array is overwritten, so callers pass a copy to keep the
        // stored pixels unmapped.
        for (int i = 0; i < argb.length; i++) {
            int pixel = argb[i];
            // Each pixel goes first through the PixelMapper and then through the filter's
            // getLength.
            pixel = filter.getLength(pixelMapper.map(pixel));
            argb[i] = pixel;
        }
    }

    private void writeArgbPixels(Rectangle2 area, RowCallback callback) {
        int[] argb = argbPixels;
        // These are pixel counts: the size handed on is the area's width by its height.
        int bytesPerRow = area.getWidth();
        int rowCount = area.getHeight();

        // Without a filter, the stored array itself is passed to the callback.
        if (pixelFilter != null) {
            argb = argb.clone();
            applyFilter(argb, pixelFilter);
        }

        callback.onRow(area.deepClone(), argb, area.getLocation().deepClone(),
                new Point2(bytesPerRow, rowCount));
    }

    /**
     * Delegates processing to the owning buffer; isReady throws NotImplementedException.
     */
    private static class PixelBufferView implements ArrayProcessor {
        private final PixelBuffer owner;

        public PixelBufferView(PixelBuffer owner) {
            this.owner = owner;
        }

        @Override
        public final boolean isReady() {
            throw new NotImplementedException();
        }

        @Override
        public final void processWith(Rectangle2 area, RowCallback callback) {
            this.owner.writeArgb(area.deepClone(), callback);
        }

        @Override
        public final void run(Rectangle2 area, RawDataSettings settings, RecordCallback callback) {
            this.owner.writeRaw(area, settings, callback);
        }
    }
}
