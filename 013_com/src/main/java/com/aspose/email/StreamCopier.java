/*
 * Copies stream contents in chunks, either into a new MemoryStream or into a stream the caller
 * gives.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

abstract class StreamCopier extends Stream {
    /**
     * Null input yields null. Otherwise the input is sought to offset 0, copied, then sought back
     * to its saved position, and the copy is sought to offset 0 before it is returned.
     */
    static MemoryStream copyToMemory(Stream input) {
        if (input == null) return null;
        long pos = input.getPosition();
        input.seek(0L, 0);
        MemoryStream out = new MemoryStream();
        copy(input, out);
        out.seek(0L, 0);
        input.seek(pos, 0);
        return out;
    }

    static void copy(Stream input, Stream output) {
        copy(input, output, 8 * 1024);
    }

    static void copy(Stream input, Stream output, int bufferSize) {
        Checks.requireNonNull(input, IntegerSlaimFactory.decode(new byte[]{}));
        Checks.requireNonNull(output, IntegerSlaimFactory.decode(new byte[]{}));

        // A MemoryStream source gets a buffer as long as the whole stream. An empty one gives a
        // zero-length buffer, and the loop stops once read returns 0 or less.
        MemoryStream buff = com.aspose.email.internal.propertyaccess.TypeConverter.tryCast(input, MemoryStream.class);
        if (buff != null)
            bufferSize = (int) buff.getLength();

        byte[] buffer = new byte[bufferSize];

        int read;
        while ((read = input.read(buffer, 0, buffer.length)) > 0) {
            output.write(buffer, 0, read);
        }
    }
}
