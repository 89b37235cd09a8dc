package com.belvovio.parser.internal.drawing.convert;

import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.api.impl.toolkit.Exceptions.InvalidOperationException;
import com.belvovio.parser.internal.core.api.impl.toolkit.compression.Compression;
import com.belvovio.parser.internal.core.api.impl.toolkit.compression.StreamAdapter;
import com.belvovio.parser.internal.c.a.i.t.pdf.ChunkedMemoryStream;

/**
 * Writes compressed data to an output stream.
 *
 */
public final class StreamCompressor  {
    /**
     * Compresses a range of the source stream into the output stream.
     *
     * @param source Source stream.
     * @param inPosition Position in source stream.
     * @param count Bytes to read from source stream.
     * @param output Output.
     * @param method Compression method.
     * @return Number of bytes written to the output.
     */
    public static int readCompressed(final ChunkedMemoryStream source, final int inPosition, int count, Stream output, int method) {
        // The start position is taken before compressing, so the result counts only bytes this
        // call appended. The position must fit in an int.
        final int outPosition = (int) output.getPosition();

        // A buffer length of 0 is passed for every method.
        Stream compressor = StreamCompressor.createDecompressor(method, output, 0);
        try {
            ((Compression)compressor).writeCompressed(source, inPosition, count);
        } finally {
            // The compressor is disposed even when writing throws.
            compressor.dispose();
        }
        // Measured after dispose, so any bytes written while disposing are counted too.
        int bytesWritten = (int) output.getPosition() - outPosition;
        return bytesWritten;
    }

    /**
     * Creates the stream that writes into the output for the given method.
     *
     * @param method The method.
     * @param output Target stream.
     * @param bufferLength The bufferLength.
     * @return The stream.
     */
    private static Stream createDecompressor(int method, Stream output, int bufferLength) {
        // Method 0 wraps the output in a StreamAdapter and 1 in a Compression. Any other value
        // throws InvalidOperationException.
        switch (method) {
            case 0:
                return new StreamAdapter(output, bufferLength, true);
            case 1:
                return new Compression(output, bufferLength,true);
            default:
                throw new InvalidOperationException("Unknown compression method specified.");
        }
    }

}
