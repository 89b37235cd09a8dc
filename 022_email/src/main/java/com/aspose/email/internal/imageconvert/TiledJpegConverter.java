/*
 * Decodes a requested rectangle in horizontal bands of MCU rows with a TiledJpegDecoder,
 * registering itself as a tile listener so decodeTile transforms and writes each decoded tile.
 * finish clips the rectangle to the frame, sizes each band, and checks an estimated memory cost
 * against the CodecSettings threshold. It allocates per-component buffers and asks the decoder for
 * those rows. On OutOfMemoryError it frees the buffers, halves the rows per band and retries the
 * same band, and the listener is removed in all cases.
 */
package com.aspose.email.internal.imageconvert;

import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.codec.RecordFinisher;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.common.Trace;
import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.CodecSettings;
import com.aspose.email.internal.imagedata.ColorProfileProvider;
import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.imagedata.PixelState;
import com.aspose.email.internal.imagedata.RawDataSettings;
import com.aspose.email.internal.jpeg2.DecodeState;
import com.aspose.email.internal.jpeg2.FrameHeader;
import com.aspose.email.internal.jpeg2.JpegImage;
import com.aspose.email.internal.jpeg2.McuRowBounds;
import com.aspose.email.internal.core.IntMath;
import com.aspose.email.system.exceptions.OutOfMemoryException;

import java.awt.image.BufferedImage;

public class TiledJpegConverter extends ImageConverter<com.aspose.email.internal.jpegtile.TiledJpegDecoder> implements RecordFinisher {

    public TiledJpegConverter(com.aspose.email.internal.jpegtile.TiledJpegDecoder source, RecordCallback writer,
                              RawDataSettings format, ColorProfileProvider options,
                              PixelState state, JpegImage settings, BufferedImage image)
    {
        super(source, writer, format, options, state, settings, image);
    }

    @Override
    public final void finish(Rectangle2 r)
    {
        try
        {
            DecodeState st = source.getDecodeState();

            // Holding the reader's sync root keeps the reset and all band decodes from
            // interleaving with other users of the same reader.
            synchronized (st.getReader().getSyncRoot())
            {
                st.getReader().reset();
                source.addTileListener(this);
                source.beginDecode(st.getReader(), r.copy(), -1, -1, -1, false);
                source.prepareScan();
                // Stride and height are masked to their low 16 bits, giving frame bounds as
                // unsigned 16-bit values.
                Rectangle2 bounds =
                        new Rectangle2(0, 0, st.getFrame().getStride() & 0xFFFF, st.getFrame().getHeight() & 0xFFFF);
                Rectangle2 intersection = Rectangle2.intersect(bounds, r.copy());
                // The caller's rectangle is overwritten with its clipped form, so everything below
                // works only inside the frame.
                intersection.copyTo(r);

                int stride = IntMath.roundUp(st.getFrame().getStride() & 0xFFFF, 8 * st.getFrame().getPackedHigh());
                // packedHigh is the MCU row height in pixels, e.g. 16 for a vertical sampling of
                // 2; with a height of 100 that gives ceilDiv(100, 16) - 1 = 6 as lastRow.
                int packedHigh = 8 * st.getFrame().getMaxVerticalSampling();
                int lastRow = IntMath.ceilDiv(st.getFrame().getHeight() & 0xFFFF, packedHigh) - 1;

                // The area that remains to be decoded and sent to the output stream
                int startY = r.getTop();
                int endY = r.getBottom();

                // For a clipped rectangle spanning y 40 to 100 with rows of 16, startRow is 2,
                // endRow is ceilDiv(100, 16) - 1 = 6, and rowCount is 5.
                int startRow = r.getTop() / packedHigh;
                int endRow = IntMath.ceilDiv(r.getBottom(), packedHigh) - 1;
                // maxRows keeps the first endRow as an upper bound for all later bands.
                int maxRows = endRow;
                int rowCount = endRow - startRow + 1;

                Rectangle2 mcu = new Rectangle2();

                while(startY < r.getBottom())
                {
                    try
                    {
                        mcu.setX(r.getLeft());
                        mcu.setY(startY);
                        mcu.setWidth(r.getWidth());
                        mcu.setHeight(endY - startY);

                        if (CodecSettings.getThreshold() > 0)
                        {
                            long required = estimateMemory(startRow, endRow, lastRow, stride, packedHigh, mcu.copy());

                            if (required > CodecSettings.getThreshold())
                            {
                                // A band of several rows over the limit fails outright; a
                                // single-row band cannot shrink further, so it only logs a warning
                                // and proceeds.
                                if (startRow != endRow)
                                    throw new OutOfMemoryException();
                                Trace.writeLine("WARNING: The memory limit {0} bytes is not enough to allocate a JPEG DCT processing buffer {1}x{2} and related structures which require {3} bytes.",
                                        CodecSettings.getThreshold(), stride, packedHigh, required);
                            }
                        }

                        // sourceRect spans the full rounded stride and whole MCU rows;
                        // transformComponents uses its width and height, so it must be set before
                        // decoding starts.
                        sourceRect = new Rectangle2(0, startRow * packedHigh, stride, rowCount * packedHigh);
                        // Copy the current band into the target rectangle.
                        mcu.copyTo(targetRect);

                        // Fresh buffers are allocated for every band; decodeRows then fills them
                        // and delivers tiles to decodeTile.
                        allocateBuffers(rowCount, stride, packedHigh);
                        source.decodeRows(startRow, endRow, lastRow, mcu.copy());
                    }
                    catch(OutOfMemoryError err)
                    {
                        // Releasing the partly allocated component arrays gives the retry a chance
                        // to fit.
                        if (source.getComponentData() != null)
                            for (int i = 0; i < st.getFrame().getComponents().length; i++)
                            if (source.getComponentData()[i] != null)
                                source.getComponentData()[i] = null;

                        // Out of memory: halve the number of rows per pass and retry.
                        if (rowCount > 1)
                        {
                            // The same startY is retried with half the rows. In the example, 5
                            // rows become 2, endRow becomes 3, and endY becomes min(64, 100) = 64;
                            // the smaller count also stays for later bands.
                            rowCount >>= 1;
                            endRow = startRow + rowCount - 1;
                            Debug.assertTrue(endRow <= maxRows);
                            endY = MathHelper.min((endRow + 1) * packedHigh, r.getBottom());
                            continue;
                        }

                        throw err;
                    }

                    // The next band starts where this one ended. From 64 it covers rows 4 to 5 up
                    // to y 96, then from 96 row 6 alone.
                    startY = endY;
                    if (startY < r.getBottom())
                    {
                        startRow = startY / packedHigh;
                        endRow = startRow + rowCount - 1;

                        // The last band is capped at maxRows: startRow 6 with 2 rows would give
                        // endRow 7, so it becomes row 6 with rowCount 1 and endY min(112, 100) =
                        // 100.
                        if (endRow > maxRows)
                        {
                            endRow = maxRows;
                            rowCount = maxRows - startRow + 1;
                        }
                        endY = MathHelper.min((endRow + 1) * packedHigh, r.getBottom());
                    }
                }
            }
        }
        finally
        {
            source.removeTileListener(this);
        }
    }

    /**
     * Estimated bytes for one band are the sum of four terms. The first is the component buffers
     * that allocateBuffers creates. The second is the per-component working arrays sized from
     * sampling factors, MCU count and a fixed sample width. The third is the target pixels between
     * the bounds of the first and last MCU rows. The fourth, only when the color space changes, is
     * an extra target-sized buffer.
     */
    private long estimateMemory(final int startRow,
                                final int endRow,
                                final int lastRow,
                                final int stride,
                                final int blockSize,
                                final Rectangle2 rectangle)
    {
        DecodeState st = source.getDecodeState();

        long totalBytes = 0;
        int rowCount = endRow - startRow + 1;
        int totalComponents = st.getFrame().getComponents().length;
        long bytesPerArray = rowCount * stride * blockSize * totalComponents;
        long arrayBytes=0;

        int bitsPerSample = 8 * TypeCaster.sizeOf(7);

        // Buffers for the frame components required to process the current MCU rows
        //
        for (int comp = 0; comp < st.getFrame().getComponents().length; comp++)
        {
            FrameHeader hdr = st.getFrame().getComponents()[comp];
            arrayBytes += (rowCount
                    * (hdr.getPackedLow() & 0xFF)
                    * st.getMcuCount()
                    * ((hdr.getPackedHigh() & 0xFF)) * bitsPerSample);
        }

        // Target pixels of the rectangle covered by the MCU rows.
        //
        Rectangle2 startBounds = McuRowBounds.forRow(startRow, lastRow, st.getFrame().getMaxVerticalSampling(), rectangle.copy()).copy();
        Rectangle2 endBounds = McuRowBounds.forRow(endRow, lastRow, st.getFrame().getMaxVerticalSampling(), rectangle.copy()).copy();

        Rectangle2 estimatedBounds = new Rectangle2(startBounds.getX(), startBounds.getY(),
                endBounds.getWidth(), endBounds.getBottom() - startBounds.getTop());

        long targetBytes = estimatedBounds.getWidth() * estimatedBounds.getHeight() * totalComponents * TypeCaster.sizeOf(6);

        // Additional buffer when the color space is converted.
        long iccBytes = 0;
        if (colorSpaceChanged)
        {
            PixelFormat original = source.getRawDataSettings().getFormat();
            // The extra buffer scales targetBytes by the target-to-source channel ratio; for
            // example, 300 bytes with 4 target and 3 source channels give 400.
            iccBytes = format.getFormat().getChannelCount() * targetBytes / original.getChannelCount();
        }

        totalBytes = bytesPerArray + arrayBytes + targetBytes + iccBytes;
        return totalBytes;
    }

    public final void onTileSkipped(Object tile, int count, Rectangle2 bounds) {
        // intentionally do nothing
    }

    public final void decodeTile(Object tile, int count) {
        // Tiles that are not TiledJpegDecoder instances are ignored.
        com.aspose.email.internal.jpegtile.TiledJpegDecoder image = TypeCaster.castAs(tile, com.aspose.email.internal.jpegtile.TiledJpegDecoder.class);
        if (image == null) return;
        try {
            transformComponents(image.getComponentData());
            writeData(image.getComponentData());
        } finally {
            // Component arrays are cleared even if transforming or writing fails, so the next
            // tile's buffers start empty.
            for (int i = 0; i < image.getDecodeState().getFrame().getComponents().length; i++)
                image.getComponentData()[i] = null;
        }
    }

    /**
     * Each component array is replaced by the result of its EXIF block's apply, sized by the
     * current sourceRect band.
     */
    private void transformComponents(byte[][] imageData) {
        DecodeState st = source.getDecodeState();
        for (int i = 0; i < st.getFrame().getComponents().length; i++)
            imageData[i] = st.getFrame().getComponents()[i].getExifBlock().apply(imageData[i], sourceRect.getWidth(), sourceRect.getHeight());
    }

    private void allocateBuffers(int rowCount, int stride, int blockHeight)
    {
        DecodeState st = source.getDecodeState();
        int samplesPerArray = rowCount * stride * blockHeight;
        // Only the first components.length slots of the ten-slot array receive buffers, so the
        // frame must have at most ten components. Each component's offsetY is reset so decoding
        // writes from the top of its new buffer.
        source.setComponentData(new byte[10][]);

        for(int i = 0; i < st.getFrame().getComponents().length; i++)
        {
            source.getComponentData()[i] = new byte[samplesPerArray];
            st.getFrame().getComponents()[i].setOffsetY(0);
        }
    }
}
