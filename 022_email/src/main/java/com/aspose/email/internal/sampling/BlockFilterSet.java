/*
 * Picks, for each component of the current scan, an in-place filter that works on a 2x2 group of
 * short samples, based on how the component's packed high/low values compare with the frame's
 * height and stride. The constructor reads the scan at the context's current index and looks each
 * component up in the frame by its id. It registers the chosen filter under the component's
 * precision byte, and getFilter later returns it by that key. The averaging, horizontal and
 * vertical filters keep the context and read its restart interval as the row length of the buffer
 * they index.
 */
package com.aspose.email.internal.sampling;

import com.aspose.email.internal.jpeg.JpegException;
import com.aspose.email.internal.jpeg2.FrameHeader;
import com.aspose.email.internal.jpeg2.ScanContext;
import com.aspose.email.internal.jpeg2.ScanHeader;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.NotSupportedException;

public class BlockFilterSet {

    private final Dictionary<Integer, ShortBlockFilter> filters;

    public BlockFilterSet(ScanContext context) {
        this.filters = new Dictionary<Integer, ShortBlockFilter>();

        // The scan must already be selected in the context, since only the scan at currentIndex is
        // examined.
        final ScanHeader scanInfo = (ScanHeader) context.getScans().get_Item(context.currentIndex);

        for (int i = 0; i < scanInfo.componentIds.length; i++) {
            int componentId = scanInfo.componentIds[i];

            // Component ids index the frame's component array directly, so every id must lie
            // within its bounds.
            final FrameHeader component = context.getFrame().getComponents()[componentId];

            // The cases are tested in order: both values equal the frame's (no-op), high value
            // doubled, low value doubled, then both doubled; any other ratio throws JpegException.
            if ((component.getPackedHigh() & 255) == context.getFrame().getHeight() && (component.getPackedLow() & 255) == context.getFrame().getStride()) {
                this.filters.set_Item(component.getPrecision() & 255, new NoOpBlockFilter());
            } else if ((component.getPackedHigh() & 0xff) * 2 == context.getFrame().getHeight() && (component.getPackedLow() & 255) == context.getFrame().getStride()) {
                this.filters.set_Item(component.getPrecision() & 255, new HorizontalHalfFilter(context));
            } else if ((component.getPackedHigh() & 255) == context.getFrame().getHeight() && (component.getPackedLow() & 0xff) * 2 == context.getFrame().getStride()) {
                this.filters.set_Item(component.getPrecision() & 255, new VerticalHalfFilter(context));
            } else if ((component.getPackedHigh() & 0xff) * 2 == context.getFrame().getHeight() && (component.getPackedLow() & 0xff) * 2 == context.getFrame().getStride()) {
                this.filters.set_Item(component.getPrecision() & 255, new AveragingFilter(context));
            } else {
                throw new JpegException("Component configuration", new NotSupportedException("Jpeg component configuration not supported."));
            }
        }
    }

    /**
     * The key is the precision byte used when the filter was registered.
     */
    public final ShortBlockFilter getFilter(int index) {
        return filters.get_Item(index);
    }

    static class AveragingFilter implements ShortBlockFilter {

        private ScanContext component;

        public AveragingFilter(ScanContext component) {
            this.component = component;
        }

        @Override
        public final void apply(short[] result, int sourceOffset, int destinationWriteOffset) {
            // The restart interval serves as the row length, so the sample directly below an index
            // lies rowSize further on.
            int rowSize = component.getRestartInterval();

            int leftUpIdx = (destinationWriteOffset * rowSize) + sourceOffset;
            int rightUpIdx = leftUpIdx + 1;
            int leftDownIdx = leftUpIdx + rowSize;
            int rightDownIdx = leftDownIdx + 1;

            // Shifting the sum of four samples right by 2 gives their floored mean, stored in the
            // top-left slot; e.g. 10, 20, 30, 40 give 100 >> 2 = 25.
            result[leftUpIdx] = (short) ((result[leftUpIdx] + result[rightUpIdx] + result[leftDownIdx] + result[rightDownIdx]) >> 2);
        }
    }

    static class NoOpBlockFilter implements ShortBlockFilter {
        @Override
        public final void apply(short[] result, int sourceOffset, int destinationWriteOffset) {
            // do nothing
        }
    }

    static class HorizontalHalfFilter implements ShortBlockFilter {

        private ScanContext component;

        public HorizontalHalfFilter(ScanContext component) {
            this.component = component;
        }

        @Override
        public final void apply(short[] result, int sourceOffset, int destinationWriteOffset) {
            int rowSize = component.getRestartInterval();

            int leftUpIdx = (destinationWriteOffset * rowSize) + sourceOffset;
            int rightUpIdx = leftUpIdx + 1;
            int leftDownIdx = leftUpIdx + rowSize;
            int rightDownIdx = leftDownIdx + 1;

            // Each row's left and right samples are averaged into its left slot; the arithmetic
            // shift floors, so -3 and 0 give -2.
            result[leftUpIdx] = (short) ((result[leftUpIdx] + result[rightUpIdx]) >> 1);
            result[leftDownIdx] = (short) ((result[leftDownIdx] + result[rightDownIdx]) >> 1);
        }
    }

    static class VerticalHalfFilter implements ShortBlockFilter {
        private ScanContext component;

        public VerticalHalfFilter(ScanContext component) {
            this.component = component;
        }

        @Override
        public final void apply(short[] result, int sourceOffset, int destinationWriteOffset) {
            int rowSize = component.getRestartInterval();

            int leftUpIdx = (destinationWriteOffset * rowSize) + sourceOffset;
            int rightUpIdx = leftUpIdx + 1;
            int leftDownIdx = leftUpIdx + rowSize;
            int rightDownIdx = leftDownIdx + 1;
            // Each column's upper and lower samples are averaged into the upper slot, and the
            // lower row is left as it was.
            result[leftUpIdx] = (short) ((result[leftUpIdx] + result[leftDownIdx]) >> 1);
            result[rightUpIdx] = (short) ((result[rightUpIdx] + result[rightDownIdx]) >> 1);
        }
    }
}
