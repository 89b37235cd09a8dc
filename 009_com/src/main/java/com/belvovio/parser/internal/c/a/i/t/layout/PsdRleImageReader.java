/*
 * Reads channel data stored with PackBits RLE in PSD or PSB layout: a table of per-row compressed
 * lengths for all channels, followed by the compressed rows. onAllocated loads the start of the
 * table into rleHeaderBuffer and creates one RleRowDecoder per channel. Each decoder's data offset
 * is the sum of the row lengths of the channels before it. readRow hands each request to that
 * channel's decoder, which sums table entries to locate a row and keeps a PackBitsStream open for
 * sequential reads. The decoder restarts that stream when the request is on another row or behind
 * the current column. All decoders share one table cache window, described by tableOffset and
 * tableLength.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.WebpException;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.core.shared.imaging.system.compression.PackBitsStream;
import com.belvovio.parser.internal.c.a.i.t.imageerrors.ImageException2;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.psd.layers.PsdHeader;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.graphics.sources.StreamSource;

public final class PsdRleImageReader extends PsdPixelRaster {

    /**
     * Decodes one channel; streamPosition, column and row record where its open PackBitsStream
     * currently stands, so consecutive requests continue without seeking.
     */
    private static class RleRowDecoder {
        private final PsdRleImageReader owner;
        private final int rowStride;
        private final long dataStart;
        private final int tableIndex;

        RleRowDecoder(PsdRleImageReader reader, int offset, int tableIdx, int stride, int bytesPerSample) {
            this.rowStride = stride;
            this.tableIndex = tableIdx;
            this.owner = reader;
            // Absolute position of this channel's compressed rows: after the whole length table
            // plus the combined compressed length of the earlier channels.
            dataStart = reader.getStartOffset() + reader.rleTableSize + offset;
            streamPosition = dataStart;
            this.bytesPerSample = bytesPerSample;
        }

        /**
         * Sums rows table entries starting at byte offset rlePos[0] and advances rlePos[0] past
         * them; entries are 2 bytes for PSD and 4 for PSB, and any other width throws.
         */
        static int decodeRuns(int rows, int[] rlePos, int stride, int[] bufferStartPos, byte[] buffer, OffsetStream stream, long startOffset, int bytesPerSample, int[] bufferEndPos) {
            if (bytesPerSample == 4) {
                return readRleRuns4(rows, rlePos, stride, bufferStartPos, buffer, stream, startOffset, bufferEndPos);
            } else if (bytesPerSample == 2) {
                return readRleRuns2(rows, rlePos, stride, bufferStartPos, buffer, stream, startOffset, bufferEndPos);
            } else {
                throw new ImageException2("Usupported RLE format");
            }
        }

        /**
         * bufferStartPos[0] is the table offset held at buffer[0] and bufferEndPos[0] the count of
         * valid bytes; the test below reloads when both bytes of an entry are not inside that
         * window.
         */
        private static int readRleRuns2(int rows, int[] rlePos, int stride, int[] bufferStartPos, byte[] buffer, OffsetStream stream, long startOffset, int[] bufferEndPos) {
            int rleLen = 0;
            int bufUseSize = buffer.length / 2 * 2;
            while (rows > 0) {
                rows--;
                int offset = rlePos[0];
                int n = offset - bufferStartPos[0];
                // Refill the table buffer when the entry is not inside the cached part
                if (n < 0 || n + 1 >= bufferEndPos[0]) {
                    stream.seek(startOffset + offset, 0);
                    // The reload is capped at the bytes left in the current channel's table
                    // section; for example, stride 200 and offset 150 read at most 50 bytes.
                    int countToRead = MathHelper.min(bufUseSize, stride - rlePos[0] % stride);
                    if (stream.read(buffer, 0, countToRead) != countToRead) {
                        throw new WebpException("Cannot load rle table header.");
                    }
                    n = 0;
                    bufferStartPos[0] = offset;
                    bufferEndPos[0] = countToRead;
                }
                rleLen += ByteConverter.readInt16(buffer, n);
                rlePos[0] += 2;
            }
            return rleLen;
        }

        private static int readRleRuns4(int rows, int[] rlePos, int stride, int[] bufferStartPos, byte[] buffer, OffsetStream stream, long startOffset, int[] bufferEndPos) {
            int rleLen = 0;
            // Works like readRleRuns2 with 4-byte entries; the buffer is used only up to a
            // multiple of 4.
            int bufUseSize = buffer.length / 4 * 4;
            while (rows > 0) {
                rows--;
                int offset = rlePos[0];
                int n = offset - bufferStartPos[0];
                // Refill the table buffer when the entry is not inside the cached part
                if (n < 0 || n + 3 >= bufferEndPos[0]) {
                    stream.seek(startOffset + offset, 0);
                    int countToRead = MathHelper.min(bufUseSize, stride - rlePos[0] % stride);
                    if (stream.read(buffer, 0, countToRead) != countToRead) {
                        throw new WebpException("Cannot load rle table header.");
                    }
                    n = 0;
                    bufferStartPos[0] = offset;
                    bufferEndPos[0] = countToRead;
                }
                rleLen += ByteConverter.readInt32(buffer, n);
                rlePos[0] += 4;
            }
            return rleLen;
        }

        private long streamPosition;
        private PackBitsStream runStream;
        private int column;
        private int row;
        private int bytesPerSample;

        public void decodeScanline(Point2 x, Point2 y, byte[] buffer, int offset, int[] bufferStartPos, int[] bufferEndPos) {
            // Byte offset of the first requested pixel within the row; for example, 16 bits per
            // pixel and x 5 give 10.
            int xBytes = x.getX() * owner.getHeader().getBitsPerPixel() / 8;
            // A PackBits stream cannot move backward, so a different row, or an earlier column on
            // the current row, restarts from the channel's data start.
            if (row != x.getY() || x.getY() == row && xBytes < column) {
                streamPosition = dataStart;
                int yPos = x.getY();
                if (yPos > 0) {
                    int[] tableStart = { owner.tableOffset };
                    int[] tableEnd = { owner.tableLength };
                    // Adding the lengths of rows 0 to yPos-1 skips to the compressed data of the
                    // requested row.
                    int rleLen = decodeRuns(
                            yPos,
                            new int[] { tableIndex },
                            rowStride,
                            tableStart,
                            owner.rleHeaderBuffer,
                            owner.getStream(),
                            owner.getStartOffset(), bytesPerSample,
                            tableEnd);

                    // The cache window is shared by all decoders, so the updated bounds are copied
                    // back out of the wrapper arrays.
                    owner.tableOffset = tableStart[0];
                    owner.tableLength = tableEnd[0];
                    streamPosition += rleLen;
                }

                column = 0;
                row = x.getY();
                runStream = null;
            }

            if (runStream == null) {
                // Table byte offset of the current row's entry; summing the remaining rows gives
                // the compressed byte count up to the end of the channel, which is passed to the
                // new PackBitsStream.
                int tableInd = row * bytesPerSample + tableIndex;
                int maxrows = owner.getHeader().getHeight() - row;
                int[] tableStart = { owner.tableOffset };
                int[] tableEnd = { owner.tableLength };
                int rleLen = decodeRuns(
                        maxrows,
                        new int[] { tableInd },
                        rowStride,
                        tableStart,
                        owner.rleHeaderBuffer,
                        owner.getStream(),
                        owner.getStartOffset(), bytesPerSample,
                        tableEnd);

                owner.tableOffset = tableStart[0];
                owner.tableLength = tableEnd[0];
                // This seek must come after decodeRuns, which may seek the same stream to reload
                // table bytes.
                owner.getStream().seek(streamPosition, 0);

                runStream = new PackBitsStream(new OffsetStream(owner.getStream().getBaseStream()), rleLen);
            }

            // This local rowStride is the decoded row length, unlike the field of the same name,
            // which is the size of one channel's table section.
            int rowStride = owner.getRowBytes();
            int byteCount = (y.getX() - 1) * owner.getHeader().getBitsPerPixel() + owner.getHeader().getBitsPerPixel() - 1;
            // Counts bytes from column through the byte holding pixel y.getX()-1, plus one full
            // row for each row strictly between x.getY() and y.getY(). Example: 8 bits per pixel,
            // y.getX() 10, column 0 and y.getY() = x.getY()+1 give 79/8 - 0 + 1 = 10.
            int remain = byteCount / 8 - column + (1 + (y.getY() - x.getY() - 1) * rowStride);
            int skip = xBytes - column;
            int cnt;
            boolean needRead;
            do {
                needRead = false;
                // Each read is capped at offset bytes as well as at the bytes still wanted.
                cnt = runStream.read(buffer, 0, MathHelper.min(remain, offset));

                if (cnt == 0) {
                    throw new WebpException("The stream has no more information in the compressed data. Possibly the data is corrupt.");
                }

                remain -= cnt;
                int nextColumn = column + cnt;
                // The decoded position wraps at the row length; for example, row length 100,
                // column 90 and 25 bytes read give column 15 on the next row.
                int newColumn = nextColumn % rowStride;
                int nextRow = nextColumn / rowStride;
                column = newColumn;
                row += nextRow;

                // While skip is at least offset, the bytes just read are dropped by lowering skip
                // by cnt, and another read follows.
                if (skip >= offset) {
                    skip -= cnt;
                    needRead = true;
                }
            } while (needRead);
            // Tells the caller where in buffer the requested bytes begin and how many bytes the
            // last read produced.
            bufferStartPos[0] = skip;
            bufferEndPos[0] = cnt;
        }
    }

    private final int rleTableSize;
    private byte[] rleHeaderBuffer;
    private int tableOffset;
    private int tableLength;
    private RleRowDecoder[] rowDecoders;
    private int bytesPerSample;

    public PsdRleImageReader(OffsetStream stream, long startOffset, PsdHeader header, RowConverter rowConverter, StreamSource getHeader, StreamSource getMask, RenderState renderState) {
        super(stream, startOffset, header, rowConverter, getHeader, getMask, renderState);

        // PSD stores 2-byte row lengths, PSB stores 4-byte row lengths
        switch (header.getVersion()) {
            case 1:
                bytesPerSample = 2;
                break;
            case 2:
                bytesPerSample = 4;
                break;
            default:
                throw new WebpException("Unsupported PSD/PSB Header version");
        }

        // Example: 1000 rows, 4 channels and 2-byte entries give an 8000-byte table; sizes beyond
        // int range are rejected because the table is read into one array.
        long tableSize = (long) getHeader().getHeight() * (getHeader().getChannelCount()) * bytesPerSample;
        if (tableSize < 0 || tableSize > Integer.MAX_VALUE) {
            throw new WebpException("Invalid RLE table size in PSD/PSB header");
        }

        rleTableSize = (int) tableSize;
    }

    @Override
    public long getPosition() {
        return 0;
    }

    @Override
    protected void readRow(Point2 sourcePoint, Point2 resultPoint, int channelIndex, byte[] buffer, int offset, int[] bufferStart, int[] bufferEnd) {
        rowDecoders[channelIndex].decodeScanline(sourcePoint.copy(), resultPoint.copy(), buffer, offset, bufferStart, bufferEnd);
    }

    @Override
    protected void onAllocated() {
        rowDecoders = new RleRowDecoder[getHeader().getChannelCount()];
        rleHeaderBuffer = (byte[]) AllocatorFactory.getAllocator(0).allocate(byte.class, rleTableSize);
        // Only an even number of bytes is read.
        int bufUseSize = rleHeaderBuffer.length / 2 * 2;

        if (bufUseSize == 0) {
            throw new WebpException("The RLE header buffer allocated is too small. Cannot continue execution.");
        }

        synchronized (getStream().getSyncRoot()) {
            getStream().seek(getStartOffset(), 0);
            int read = getStream().read(rleHeaderBuffer, 0, bufUseSize);

            if (read != bufUseSize) {
                throw new WebpException("Cannot load rle table header.");
            }

            // tableOffset keeps its default of 0, so the cache window now covers table bytes 0 up
            // to bufUseSize.
            tableLength = bufUseSize;
            int rleLen = 0;
            int tableInd = 0;
            // Byte size of one channel's table section; it is used as the stride, and channel i's
            // entries start at i times this value.
            int maxrows = getHeader().getHeight() * bytesPerSample;

            for (int i = 0; i < getHeader().getChannelCount(); i++) {
                if (i > 0) {
                    int[] rlePos = { tableInd };
                    int[] bufferStart = { tableOffset };
                    int[] bufferEnd = { tableLength };
                    // For each channel after the first, the previous channel's row lengths are
                    // summed: rleLen accumulates the data offset and rlePos moves to the next
                    // table section. Example: PSD with 3 rows and channel 0 lengths 5, 6, 7 gives
                    // channel 1 data offset 18 and table offset 6.
                    rleLen += RleRowDecoder.decodeRuns(
                            getHeader().getHeight(),
                            rlePos,
                            maxrows,
                            bufferStart,
                            rleHeaderBuffer,
                            getStream(),
                            getStartOffset(),
                            bytesPerSample,
                            bufferEnd);
                    tableInd = rlePos[0];
                    tableOffset = bufferStart[0];
                    tableLength = bufferEnd[0];
                }

                RleRowDecoder rleRowDecoder = new RleRowDecoder(this, rleLen, tableInd, maxrows, bytesPerSample);
                rowDecoders[i] = rleRowDecoder;
            }

        }
    }
}
