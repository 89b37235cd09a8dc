/*
 * Compresses the data bytes of each chunk passed to writeChunk into an in-memory buffer through a
 * java.util.zip deflater at the level given to the constructor. On finish, it splits the
 * compressed result into DataChunk records and writes them to the ChunkOutput. All writeChunk
 * calls must come before finish, because finish closes the deflater stream. The region and the two
 * alarm components passed to writeChunk are not used.
 */
package com.aspose.email.internal.deflate;

import com.aspose.email.internal.chunks.DataChunk;
import com.aspose.email.internal.handlers.ChunkHandler;
import com.aspose.email.internal.imaging.AlarmComponent;
import com.aspose.email.internal.imaging.Buffers;
import com.aspose.email.internal.imaging.ImageRegion;
import com.aspose.email.internal.runtime.ProcessingException;
import com.aspose.email.internal.streams.ChunkOutput;
import com.aspose.email.system.io.MemoryStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public class DeflateWriter implements ChunkHandler {

    private final ChunkOutput output;
    /**
     * Holds the whole compressed stream until finish, so nothing reaches output before then.
     */
    private ByteArrayOutputStream output_data;
    private DeflaterOutputStream deflater;
    private int level;

    public DeflateWriter(ChunkOutput output, int level) {
        this.output = output;
        this.level = level;

        this.output_data = new ByteArrayOutputStream();
        Deflater def = new Deflater(level);
        this.deflater = new DeflaterOutputStream(output_data, def);
    }

    public void finish() {
        try {
            // Finishing first flushes the rest of the deflate output, including the end of the
            // stream, into output_data; without it the bytes read below would be cut short.
            deflater.finish();
            deflater.close();
        } catch (IOException e) {
            throw new ProcessingException("Could not close DeflaterOutputStream");
        }

        MemoryStream memoryStream = new MemoryStream(output_data.toByteArray());
        memoryStream.seek(0, 0);
        int writeLength;
        // If the buffer gets the requested 32767 bytes, 70000 compressed bytes become records of
        // 32767, 32767 and 4466 bytes.
        byte[] buffer = Buffers.allocate((long) Short.MAX_VALUE);
        while ((writeLength = memoryStream.read(buffer, 0, buffer.length)) > 0) {
            // Copies only the bytes just read, so the last, shorter record carries no leftover
            // bytes from the previous read.
            byte[] out = new byte[writeLength];
            System.arraycopy(buffer, 0, out, 0, writeLength);

            DataChunk writer = new DataChunk();
            writer.setData(out);
            writer.writeTo(output);
        }
        memoryStream.dispose();
    }

    @Override
    public void writeChunk(ImageRegion region, byte[] data, AlarmComponent processor, AlarmComponent notifier) {
        try {
            deflater.write(data, 0, data.length);
        } catch (IOException e) {
            throw new ProcessingException("Could not write data");
        }
    }
}
