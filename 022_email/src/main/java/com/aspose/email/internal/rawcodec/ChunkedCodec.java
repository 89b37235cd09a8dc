/*
 * Encodes TIFF pixel data in chunks of rows, deflating each chunk separately into memory before
 * emitting it to the caller's sink. The first writeInts or writeBytes call builds a
 * ScanlineWriter, a ChunkWriter and a ChunkTracker, and later calls reuse them, so the sink and
 * format of that first call stay in use. The ScanlineWriter sends bytes to the tracker through
 * write and counts through writeByte. The tracker routes the bytes into the open chunk, and when a
 * chunk's count reaches zero it finishes that chunk and opens the next.
 */
package com.aspose.email.internal.rawcodec;

import com.aspose.email.internal.codec.FlushingByteWriter;
import com.aspose.email.internal.codec.Task;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.imagedata.RawDataSettings;
import com.aspose.email.internal.inflate.DeflateStream;
import com.aspose.email.internal.tiffwriter.TiffPixelWriter;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.system.io.MemoryStream;

public class ChunkedCodec extends TiffPixelWriter
{
    private final boolean compressed;
    private ScanlineWriter decoder;
    private ChunkTracker tracker;
    private int width;
    private int height;
    private int bitDepth;
    /**
     * Passed to each ChunkWriter as its level, which goes on to the DeflateStream.
     */
    private int bytesPerPixel = 6;
    public ChunkedCodec(ImageOptions options, int width, int height, boolean compressed)
    {    	
        super(options, width, height);
        this.compressed = compressed;
    }
    public final void setWidth(int value)
    {
        width = value;
    }
    public final void setHeight(int value)
    {
        height = value;
    }
    public final void setBitDepth(int value)
    {
        bitDepth = value;
    }

    @Override
    public void writeInts(int[] ints, Rectangle2 bounds, FlushingByteWriter sink)
    {
        // Set-up happens only on the first call, and the tracker opens its first chunk while it is
        // being constructed.
        if (decoder == null)
        {
            int bps = getBitDepth();
            decoder = TiffPixelWriter.create(getWidth(), getHeight(), getSamplesPerPixel(), bps);
            ChunkedCodec.ChunkWriter writer = new ChunkedCodec.ChunkWriter(bps, sink, bytesPerPixel, compressed);
            writer.open();
            tracker = new ChunkedCodec.ChunkTracker(writer, getSamplesPerPixel(), bps);
        }
        decoder.writeInts(ints, tracker);
    }
    
    @Override
    public void writeBytes(byte[] buf, Rectangle2 bounds, FlushingByteWriter sink, RawDataSettings format)
    {
        if (decoder == null)
        {
            int bps = getBitDepth();
            // The converter is chosen from the format of the first call only, and later formats
            // are ignored.
            decoder = createWithConverter(getWidth(), getHeight(), getSamplesPerPixel(), getBitDepth(), format);
            ChunkedCodec.ChunkWriter writer = new ChunkedCodec.ChunkWriter(bps, sink, bytesPerPixel, compressed);
            writer.open();
            tracker = new ChunkedCodec.ChunkTracker(writer, getSamplesPerPixel(), getBitDepth());
        }
        decoder.writeBytes(buf, tracker);
    }
    // Counts down the rows of the current chunk and emits the compressed chunk once it is complete.
    private static class ChunkTracker implements FlushingByteWriter, Task
    {
        private final ChunkedCodec.ChunkWriter writer;
        /**
         * chunkRows is the chunk size, rowsLeft counts what is not yet finished, and
         * chunkRemaining is what the open chunk still awaits.
         */
        private int chunkRows;
        private int rowsLeft;
        private int chunkRemaining;
        private final int initialChunkRows;
        private final int initialRowsLeft;
        public ChunkTracker(ChunkedCodec.ChunkWriter writer, int initialRowsLeft, int initialChunkRows)
        {
            this.initialChunkRows = initialChunkRows;
            this.writer = writer;
            this.initialRowsLeft = initialRowsLeft;
            // Because the constructor runs execute, a chunk is open as soon as the tracker exists.
            execute();
        }
        
        @Override
        public final void flush()
        {
            // Flushing counts down whatever remains of the current chunk, so it completes. Once
            // the last chunk is written none is open, and flushing does nothing.
            if (chunkRemaining > 0)
                writeByte(chunkRemaining);
        }

        @Override
        public final void writeByte(int v)
        {
            // Take chunkRows 8 and rowsLeft 20: chunks of 8, 8 and 4 are finished in turn, and
            // after the last one rowsLeft is 0, so no new chunk opens. Only an exact zero finishes
            // a chunk.
            chunkRemaining -= v;
            if (chunkRemaining == 0)
            {
                int rowsToWrite = MathHelper.min(chunkRows, rowsLeft);
                writer.finish(rowsToWrite);
                rowsLeft -= rowsToWrite;
                if (rowsLeft > 0)
                {
                    chunkRemaining = MathHelper.min(chunkRows, rowsLeft);
                    writer.open();
                }
            }
        }

        @Override
        public final void write(byte[] buf, int len)
        {
            // Bytes go into whichever chunk is currently open.
            writer.write(buf,len);
        }

        @Override
        public final void execute()
        {
            // Resets both counters from their initial values and opens a fresh chunk, so each call
            // restarts the counting.
            chunkRows = initialChunkRows;
            rowsLeft = initialRowsLeft;
            chunkRemaining = MathHelper.min(chunkRows, rowsLeft);
            writer.open();
        }

    }
    private static class ChunkWriter
    {
        /**
         * Holds one deflate stream over an in-memory buffer per chunk. open must come before write
         * and finish.
         */
        private final int bitDepth;
        private final FlushingByteWriter sink;
        private final int level;
        private final boolean compressed;
        private MemoryStream buffer;
        private DeflateStream deflater;
        public ChunkWriter(int bitDepth, FlushingByteWriter sink, int level, boolean compressed)
        {
            this.bitDepth = bitDepth;
            this.sink = sink;
            this.level = level;
            this.compressed = compressed;
        }
        public final void open()
        {
            buffer = new MemoryStream();
            deflater = new DeflateStream(buffer, level, compressed, false);
        }
        public final void finish(int rows)
        {
            // The deflater is flushed and disposed before the buffer is read. The sink then
            // receives the chunk's bytes, followed by writeByte with its row count.
            deflater.flush();
            deflater.dispose();
            byte[] compressed = buffer.toArray();
            sink.write(compressed, compressed.length);
            sink.writeByte(rows);
        }
        public final void write(byte[] buf, int len)
        {
            deflater.write(buf, 0, len);
        }
    }
}
