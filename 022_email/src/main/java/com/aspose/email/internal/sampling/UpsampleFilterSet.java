/*
 * Builds per-component in-place upsamplers that spread one short sample, or a pair, across a 2x2
 * group. The constructor derives a single row stride from the frame's tile width, aligned up by
 * FixedMath against the frame height. It finds each scanned component by matching its precision
 * byte to the scan's component id, then picks an upsampler from the same four high/low versus
 * height/stride comparisons as BlockFilterSet. Upsamplers are keyed by component id and fetched
 * with getFilter.
 */
package com.aspose.email.internal.sampling;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.jpeg2.DecodeState;
import com.aspose.email.internal.jpeg2.FrameHeader;
import com.aspose.email.internal.jpeg2.FrameHeader2;
import com.aspose.email.internal.jpeg2.ScanHeader;
import com.aspose.email.internal.jpegmath.FixedMath;
import com.aspose.email.internal.xmp.XmpException;
import com.aspose.email.internal.xmp.XmpUnsupportedException;
import com.aspose.email.internal.jpeg.JpegException;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.NotSupportedException;

public class UpsampleFilterSet {
    private final Dictionary<Integer, ShortBlockUpsampler> filters;

    public UpsampleFilterSet(DecodeState fullContext) {
        this.filters = new Dictionary<Integer, ShortBlockUpsampler>();
        final FrameHeader2 frame = fullContext.getFrame();
        // Every upsampler built here shares this value as the distance between a sample and the
        // one directly below it.
        int restartInterval = FixedMath.alignUp(frame.getTileWidth() & 0xffff, frame.getHeight());
        final ScanHeader scan = fullContext.getScan();
        for (int i = 0; i < scan.componentIds.length; i++) {
            int componentId = scan.componentIds[i];
            FrameHeader component = null;
            // A linear search in which the first component whose precision byte equals the id
            // wins.
            for (int ie = 0; ie < frame.getComponents().length; ie++)
                if ((frame.getComponents()[ie].getPrecision() & 0xff) == componentId) {
                    component = frame.getComponents()[ie];
                    break;
                }


            // An id with no matching component aborts loading with an XmpException.
            if (component == null)
                throw new XmpException(StringUtil.EMPTY, new XmpUnsupportedException("Corrupted Jpeg scan component id definition. Cannot load image."));

            // The cases are tested in order: equal, high value doubled, low value doubled, both
            // doubled; any other ratio throws JpegException.
            if ((component.getPackedHigh() & 255) == frame.getHeight() && (component.getPackedLow() & 255) == frame.getStride()) {
                this.filters.set_Item(componentId, new NoOpUpsampleBlock());
            } else if ((component.getPackedHigh() & 0xff) * 2 == frame.getHeight() && (component.getPackedLow() & 255) == frame.getStride()) {
                this.filters.set_Item(componentId, new HalfUpsampleBlock(restartInterval));
            } else if ((component.getPackedHigh() & 255) == frame.getHeight() && (component.getPackedLow() & 0xff) * 2 == frame.getStride()) {
                this.filters.set_Item(componentId, new DiagonalUpsampleBlock(restartInterval));
            } else if ((component.getPackedHigh() & 0xff) * 2 == frame.getHeight() && (component.getPackedLow() & 0xff) * 2 == frame.getStride()) {
                this.filters.set_Item(componentId, new ReplicateUpsampleBlock(restartInterval));
            } else {
                throw new JpegException("Component configuration", new NotSupportedException("Jpeg component configuration not supported."));
            }
        }
    }

    public final ShortBlockUpsampler getFilter(int index) {
        return filters.get_Item(index);
    }


    static class ReplicateUpsampleBlock implements ShortBlockUpsampler {

        private final int stride;

        public ReplicateUpsampleBlock(int restartInterval) {

            this.stride = restartInterval;
        }

        @Override
        public final void apply(short[] data, int sourceOffset, int destinationWriteOffset) {
            // idx is the top-left of the 2x2 group; idx + 1 is to its right and idx + stride is
            // below it.
            int idx = (destinationWriteOffset * this.stride) + sourceOffset;
            int newIdx0 = idx + 1;
            int newIdx1 = idx + stride;
            int newIdx2 = newIdx1 + 1;
            // The top-left value is copied into the other three slots, so 7 becomes 7, 7 over 7,
            // 7.
            data[newIdx0] = data[idx];
            data[newIdx1] = data[idx];
            data[newIdx2] = data[idx];
        }
    }

    static class DiagonalUpsampleBlock implements ShortBlockUpsampler {

        private final int stride;

        public DiagonalUpsampleBlock(int restartInterval) {
            this.stride = restartInterval;
        }

        @Override
        public final void apply(short[] data, int sourceOffset, int destinationWriteOffset) {
            int idx = (destinationWriteOffset * this.stride) + sourceOffset;
            int newIdx0 = idx + 1;
            int newIdx1 = idx + stride;
            int newIdx2 = newIdx1 + 1;
            // The top row is copied down, so each column's upper sample fills its lower slot.
            data[newIdx1] = data[idx];
            data[newIdx2] = data[newIdx0];
        }
    }

    static class HalfUpsampleBlock implements ShortBlockUpsampler {

        private final int stride;

        public HalfUpsampleBlock(int restartInterval) {
            this.stride = restartInterval;
        }

        @Override
        public final void apply(short[] data, int sourceOffset, int destinationWriteOffset) {

            int idx = (destinationWriteOffset * this.stride) + sourceOffset;
            int newIdx0 = idx + 1;
            int newIdx1 = idx + stride;
            int newIdx2 = newIdx1 + 1;
            // The left column is copied to the right in both rows, overwriting the right-hand
            // samples.
            data[newIdx0] = data[idx];
            data[newIdx2] = data[newIdx1];
        }
    }

    static class NoOpUpsampleBlock implements ShortBlockUpsampler {
        @Override
        public final void apply(short[] result, int sourceOffset, int destinationWriteOffset) {

        }
    }
}
