/*
 * Receives decoded sample blocks and either forwards them unchanged, when a block covers the whole
 * image, or places partial blocks into image-sized buffers. Full-size blocks go straight to the
 * wrapped sink with copies of their size and span. Partial blocks are copied row by row into
 * buffers that are allocated on first use and kept for later calls, so block positions must fall
 * within the header's stride and height.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.drawing.core.BlockSink;
import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.ImageBase;
import com.aspose.ms.drawing.core.IntDimensions;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.slides.internal.drawing.ArrayUtil;
import com.aspose.slides.internal.drawing.FrameworkException;

/**
 * Passes whole-image blocks straight on and copies partial blocks into full-size row buffers.
*/
class BlockAssembler implements BlockSink {
    private final BlockSink sink;
    private final ImageBase header;
    private final ByteSource frame;
    private int rowsWritten;
    private byte[][] rowBuffers;

    /**
     Constructs the block assembler with specified JPEG header information.
     @param header The JPEG header information.
     @param frame The pixel format of the sample data.
     @param sink The output sink.
    */
    public BlockAssembler(ImageBase header, ByteSource frame, BlockSink sink) {
        this.header = header;
        this.frame = frame;
        rowsWritten = 0;
        this.sink = sink;
    }

    @Override
    public void writeBlock(Rectangle2 region, byte[] sampleData, IntDimensions blockSize, IntDimensions blockSpan) {
        // A region counts as whole only when it matches both the header width and the header
        // height; any smaller region takes the buffered path.
        if (region.getWidth() == header.getSize().getWidth() && region.getHeight() == header.getSize().getHeight()) {
            sink.writeBlock(region.getRegion(), sampleData, blockSize.copy(), blockSpan.copy());
            return;
        }

        if (rowBuffers == null) {
            try
            {
                // There is one buffer per byte of a pixel, and each holds stride times height
                // bytes. An allocation failure is rethrown as a framework exception.
                rowBuffers = new byte[frame.getBytesPerPixel()][];
                for (int i = 0; i < frame.getBytesPerPixel(); i++) {
                    rowBuffers[i] = new byte[header.getStride() * header.getHeight()];
                }
            } catch (java.lang.OutOfMemoryError e) {
                throw new FrameworkException("FrameworkException: Not enough memory to process image.", e);
            }
        }

        for (int i = 0; i < region.getHeight(); i++) {
            // Each region row starts width times bpp bytes further into the source. Its
            // destination offset is stride times (row + i) times bpp, plus column times bpp. For
            // example, with row 2, column 5, stride 100 and 3 bytes per pixel, the first row lands
            // at 615 and width times 3 bytes are copied.
            ArrayUtil.copy(
                    ArrayUtil.wrap(sampleData), i * region.getWidth() * frame.getBytesPerPixel(),
                    ArrayUtil.flatten(rowBuffers, 1, true),
                    header.getStride() * (region.getRow() + i) * frame.getBytesPerPixel() +
                        region.getColumn() * frame.getBytesPerPixel(),
                    region.getWidth() * frame.getBytesPerPixel());
        }
        rowsWritten += sampleData.length;
        if (rowsWritten == rowBuffers.length) {
        }
    }
}
