package com.belvovio.parser.internal.png.writing;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ValidationException;
import com.belvovio.parser.internal.core.engine.imaging.impl.png.Interlace;
import com.belvovio.parser.internal.buffer.ByteRectBuffer;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.core.graphics.imaging.formats.pngfilter.PngRowFilter;
import com.belvovio.parser.internal.external.drawing.imaging.formats.pngheader.ImageEncoder;
import com.belvovio.parser.internal.external.drawing.imaging.formats.state.ValueHolder;
import com.belvovio.parser.internal.external.drawing.imaging.formats.storage.ByteArrayStorage;
import com.belvovio.parser.internal.graphics.multithreading.InterruptFlag;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Writes incoming image rows to the output.
 * When the whole image is passed at once, the data is encoded immediately.
 * Otherwise the rows are collected in a temporary buffer and encoded once they are complete.
 */
public class PngRowWriter extends DisposableObject implements ByteRowCallback, ValueHolder {
    private final Rectangle2 region;
    private final BufferedWriterFilter output;
    private final boolean streamed;
    private final ImageEncoder header;
    private final MemoryScope bufferFactory;
    private ByteRectBuffer tempBuffer;
    private long bytesWritten;

    public PngRowWriter(Stream stream, ImageEncoder header, boolean streamed, MemoryScope bufferFactory) {
        this.header = header;
        this.streamed = streamed;
        this.bufferFactory = bufferFactory;
        // The region always starts at the origin, and the header's unsigned width and height are
        // narrowed to int for it.
        this.region = new Rectangle2(new Point2(), new Size2((int) this.header.getWidth(), (int) this.header.getHeight()));
        // All encoded rows pass through this buffered filter, and its state is what getValue and
        // setValue save and restore.
        this.output = new BufferedWriterFilter(stream, header.getBufferSize());
    }

    /**
     * {@inheritDoc}
     *
     * @param rect  {@inheritDoc}
     * @param bytes {@inheritDoc}
     * @param point {@inheritDoc}
     * @param size  {@inheritDoc}
     * @see ByteRowCallback#writeRows(Rectangle2, byte[], Point2, Point2)
     */
    @Override
    public void writeRows(Rectangle2 rect, byte[] bytes, Point2 point, Point2 size) {
        // Sub-byte depths are handled one byte per pixel here and packed later by PaletteEncoder.
        // For example, a 10-pixel 1-bit row is 10 bytes here instead of 2.
        int bpp = header.getBytesPerPixel();
        int rowSize = header.getRowBytes(region.getWidth());
        if ((header.getBitDepth() & 0xff) < 8) {
            bpp = 1;
            rowSize = region.getWidth();
        }

        // The long multiply avoids int overflow. For example, rowSize 40000 times height 60000 is
        // 2.4e9, which is above Integer.MAX_VALUE.
        long frameSize = rowSize * (long) region.getHeight();
        // Only the size is compared, not the position: a block as large as the whole region is
        // encoded at once and never touches tempBuffer.
        if ((rect.getWidth() == region.getWidth()) && (rect.getHeight() == region.getHeight())) {
            // Interlace method 1 is Adam7, which the PNG standard defines as 7 passes, each
            // filtered and encoded as its own small image.
            if ((header.getInterlaceMethod() & 0xff) == 1) {
                for (int i = 0; i < 7; i++) {
                    extractPass(i, bpp, region.getWidth(), region.getHeight(), rowSize, bytes);
                }
            } else {
                encodePassRows(rect.getWidth(), rect.getHeight(), bytes);
            }
        } else {
            // creating temprorary buffer
            if (tempBuffer == null) {
                // Allocated once on the first partial block and sized for the whole frame. Later
                // blocks reuse it until dispose.
                tempBuffer = bufferFactory.allocateByteBuffer(frameSize, true);
            }

            writeRegion(rect, bpp, bytes, rowSize, frameSize);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param rect  {@inheritDoc}
     * @param bytes {@inheritDoc}
     * @param point {@inheritDoc}
     * @param size  {@inheritDoc}
     * @param state {@inheritDoc}
     * @see ByteRowCallback#writeRows(Rectangle2, byte[], Point2, Point2, RenderState)
     */
    @Override
    public void writeRows(Rectangle2 rect, byte[] bytes, Point2 point, Point2 size, RenderState state) {
        // The render state is not used, so both overloads behave the same.
        writeRows(rect, bytes, point, size);
    }

    /**
     * Flushes the output.
     */
    public void flush() {
        this.output.flush();
    }

    /**
     * Gets object state flatten to single object.
     *
     * @return object state data.
     * @see ValueHolder#getValue()
     */
    @Override
    public final Object getValue() {
        // The snapshot holds only the running byte count and the output filter's state, not the
        // contents of tempBuffer.
        SavedState state = new SavedState();
        state.setPosition(this.bytesWritten);
        state.setData(this.output.getValue());

        return state;
    }

    /**
     * Restores object state from flatten object state data.
     *
     * @param value Object state data.
     * @see ValueHolder#setValue(Object)
     */
    @Override
    public final void setValue(Object value) {
        // A value of any other type is ignored and leaves the current state unchanged.
        if (value instanceof SavedState) {
            SavedState state = (SavedState) value;
            this.bytesWritten = state.getPosition();
            this.output.setValue(state.getData());
        }
    }

    /**
     * Performs dispose of resources.
     *
     * @see DisposableObject#onDisposed()
     */
    @Override
    protected void onDisposed() {
        if (tempBuffer != null) {
            tempBuffer.dispose();
        }

        super.onDisposed();
    }

    /**
     * Copies rectangular area into temporary buffer.
     * Encodes rows if possible.
     * Flushes all data into output after buffering.
     *
     * @param rect      Rectangle to copy.
     * @param bpp       Bytes per pixel.
     * @param bytes     Byte array to copy data from.
     * @param rowSize   Row size in bytes.
     * @param frameSize Total data amount.
     */
    private void writeRegion(Rectangle2 rect, int bpp, byte[] bytes, int rowSize, long frameSize) {
        // copying only rectangular area
        int width = region.getWidth();
        int height = region.getHeight();
        byte interlaceMethod = header.getInterlaceMethod();

        int rowLength = rect.getWidth() * bpp;
        long writtenBytes = this.bytesWritten;
        long bufferYOffset = 0;
        // Target offset of the block's top-left pixel in the full-frame buffer. For example, x=2,
        // y=3, bpp=4 and rowSize=400 give 8+1200=1208.
        long bufferRectOffset = (rect.getX() * (long) bpp) + (rect.getY() * (long) rowSize);

        // True when this block reaches the right edge of the image, so each of its rows completes
        // a full image row.
        boolean holeRowWritten = (rect.getX() + rect.getWidth()) * bpp >= rowSize;

        // creating storage to keep full row
        byte[] rowBytes = null;
        ByteArrayStorage rowStorage = null;

        // A row can be encoded as soon as it is complete only for non-interlaced, non-streamed
        // output. The other modes wait for the whole frame.
        if (holeRowWritten && ((interlaceMethod & 0xff) == 0) && !streamed) {
            rowBytes = new byte[rowSize];
            rowStorage = new ByteArrayStorage(rowBytes);
        }

        // validating operation
        InterruptFlag operation = InterruptFlag.current();

        for (int row = rect.getBottom(), i = rect.getY(); i < row; i++) {
            // The interrupt flag is checked every 100 rows so that the check costs little on large
            // images.
            if (((i % 100) == 0) && operation.isInterrupted()) {
                throw new ValidationException("The operation has been interrupted.");
            }

            // copying row data and processing it
            ByteRectBuffer.copyFromStorage(new ByteArrayStorage(bytes), bufferYOffset, tempBuffer, bufferRectOffset, rowLength);
            bufferRectOffset += rowSize;
            // The count carries across calls through this.bytesWritten. Each completion check
            // fires only when the running total equals frameSize exactly.
            writtenBytes += rowLength;

            if ((interlaceMethod & 0xff) == 0) {
                // processing row of nonintelaced image
                if (streamed) {
                    if (writtenBytes == frameSize) {
                        // In streamed mode the whole buffered frame is encoded in one go once the
                        // last byte has arrived.
                        writeBlankRows(width, height, rowSize);
                    }
                } else {
                    if (holeRowWritten) {
                        // This re-reads the full image row from the buffer, so it includes columns
                        // written by earlier blocks to the left.
                        ByteRectBuffer.copyToStorage(tempBuffer, (i * (long) rowSize), rowStorage, 0, rowSize);
                        encodePassRows(width, 1, rowBytes);
                    }
                }
            } else if ((interlaceMethod & 0xff) == 1) {
                // processing interlaced image
                if (writtenBytes == frameSize) {
                    // encoding all rows
                    for (int pass = 0; pass < 7; pass++) {
                        // Adam7 passes need pixels from rows all over the image, so they can only
                        // run after the frame is complete.
                        writeAdam7Pass(pass, bpp, width, height, rowSize);
                    }
                }
            }

            bufferYOffset += rowLength;
        }

        // Stored only after every row has been copied. If the loop is interrupted, the count stays
        // where it was before this call.
        this.bytesWritten = writtenBytes;
    }

    /**
     * Encodes all image rows kept in the temporary buffer.
     *
     * @param width   Image width.
     * @param height  Image height.
     * @param rowSize Row size in bytes.
     */
    private void writeBlankRows(int width, int height, int rowSize) {
        // validating operation
        InterruptFlag operation = InterruptFlag.current();

        // creating row buffer
        byte[] bytes = new byte[rowSize];
        for (int i = 0; i < height; i++) {
            if (((i % 100) == 0) && operation.isInterrupted()) {
                throw new ValidationException("The operation has been interrupted.");
            }

            // copying row data from buffer and processing it
            ByteRectBuffer.copyToStorage(tempBuffer, (i * (long) rowSize), new ByteArrayStorage(bytes), 0, rowSize);
            // Each row is passed as a one-row image and reuses the same bytes array.
            encodePassRows(width, 1, bytes);
        }
    }

    /**
     * Encodes single Adam7 pass.
     *
     * @param pass    Adam7 pass number.
     * @param bpp     Bytes per pixel.
     * @param width   Image width.
     * @param height  Image height.
     * @param rowSize Row size in bytes.
     */
    private void writeAdam7Pass(int pass, int bpp, int width, int height, int rowSize) {
        // validating operation
        InterruptFlag operation = InterruptFlag.current();

        // getting work variables
        int pixelX = Interlace.offsetX(width, pass);
        int pixelY = Interlace.offsetY(height, pass);
        int dy = Interlace.spacingY(pass);
        int dx = Interlace.spacingX(pass);
        int startY = Interlace.startY(pass);
        int startX = Interlace.startX(pass);
        int dbx = bpp * dx;
        int sbx = bpp * startX;

        // creating filter to add filter to each row in interlaced mode
        PngRowFilter filter = new PngRowFilter(this.output, header.getRowBytes(pixelX), pixelY, header.getBytesPerPixel(), header.getSamplesPerPixel());
        PaletteEncoder encoder = new PaletteEncoder(header, filter);

        byte[] bytes = new byte[rowSize];
        for (int bitDepth = (header.getBitDepth() & 0xff), i = startY; i < height; i += dy) {
            // The interrupt check runs once every 100 rows, on row numbers ending in 99.
            if (((i % 100) == 99) && operation.isInterrupted()) {
                throw new ValidationException("The operation has been interrupted.");
            }

            // writing pixel data
            ByteArrayStorage rowStorage = new ByteArrayStorage(bytes);
            for (int source = sbx, destination = 0, row = startX; row < width; row += dx) {
                // Every dx-th pixel from startX is gathered into the front of bytes. The rest of
                // the array is not cleared between rows.
                ByteRectBuffer.copyToStorage(tempBuffer, (i * (long) rowSize) + source, rowStorage, destination, bpp);
                source += dbx;
                destination += bpp;
            }

            // running additional encoder
            Rectangle2 pass8x8 = new Rectangle2(0, i, width, 1);
            // Depths below 8 bits are packed before filtering, since the buffer holds one byte per
            // pixel.
            if (bitDepth < 8) {
                byte[] tempBytes = encoder.packPixels(pass8x8, bytes);

                // encoding row
                tempBytes = filter.filterRow(tempBytes, 0);
                output.writeBlock(pass8x8, tempBytes, pass8x8.getLocation(), new Point2(pass8x8.getRight(), pass8x8.getBottom()));
            } else {
                // encoding row
                bytes = filter.filterRow(bytes, 0);
                output.writeBlock(pass8x8, bytes, pass8x8.getLocation(), new Point2(pass8x8.getRight(), pass8x8.getBottom()));
            }
        }
    }

    /**
     * Extracts single Adam7 pass for further processing.
     *
     * @param pass    Pass number.
     * @param bpp     Bytes per pixel.
     * @param width   Image width.
     * @param height  Image height.
     * @param rowSize Row size in bytes.
     * @param bytes   Byte array to extract data from.
     */
    private void extractPass(int pass, int bpp, int width, int height, int rowSize, byte[] bytes) {
        // getting work variables
        int pixelX = Interlace.offsetX(width, pass);
        int pixelY = Interlace.offsetY(height, pass);
        int dy = Interlace.spacingY(pass);
        int dx = Interlace.spacingX(pass);
        int startY = Interlace.startY(pass);
        int startX = Interlace.startX(pass);
        int dbx = bpp * dx;
        int sbx = bpp * startX;

        // creating buffer to keep pass data
        byte[] passBytes = new byte[bpp * pixelX * pixelY];

        // writing pixel data
        for (int dstOffset = 0, i = startY; i < height; i += dy) {
            // writing row
            for (int srcOffset = (i * rowSize) + sbx, j = startX; j < width; j += dx) {
                System.arraycopy(bytes, srcOffset, passBytes, dstOffset, bpp);
                srcOffset += dbx;
                dstOffset += bpp;
            }
        }

        encodePassRows(pixelX, pixelY, passBytes);
    }

    /**
     * Encodes pass rows.
     *
     * @param width  Image width.
     * @param height Image height.
     * @param bytes  Byte array with data to encode.
     */
    private void encodePassRows(int width, int height, byte[] bytes) {
        // creating filter to add filter to each row in interlaced mode and data encoding
        PngRowFilter targetFilter = new PngRowFilter(output, header.getRowBytes(width), height, header.getBytesPerPixel(), header.getSamplesPerPixel());
        if ((header.getBitDepth() & 0xff) < 8) {
            // process palette pack
            new PaletteEncoder(header, targetFilter).writeRows(new Rectangle2(new Point2(), new Size2(width, height)), bytes, new Point2(), new Point2(width, height));
        } else {
            targetFilter.encodeRows(new Rectangle2(new Point2(), new Size2(width, height)), bytes, new Point2(), new Point2(width, height));
        }
    }

    /**
     * Represents state of PngRowWriter class.
     */
    private static class SavedState {
        private long position;
        private Object data;

        public final long getPosition() {
            return position;
        }

        public final void setPosition(long value) {
            position = value;
        }

        public final Object getData() {
            return data;
        }

        public final void setData(Object value) {
            data = value;
        }
    }
}
