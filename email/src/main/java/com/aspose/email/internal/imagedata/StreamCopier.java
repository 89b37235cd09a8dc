/*
 * Copies a source stream in full, from position 0, into a StreamContainer through writeRange, so
 * the bytes land at the container's current position. Data moves in chunks of at most 1 MiB, and
 * the source is repositioned before each read.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.xmp.XmpLimitException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

public class StreamCopier {
    public static void copyTo(Stream srcStream, StreamContainer streamContainer

    ) {
        if (srcStream == null) {
            throw new ArgumentNullException("srcStream");
        }
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }
        // Chunk size of 1 MiB. A source of 1,500,000 bytes is copied as 1,048,576 bytes and then
        // 451,424.
        int capacity = 1048576;
        long srcLength = srcStream.getLength();
        long bytesRestantToRead = srcLength;
        int srcOffset = 0;
        byte[] buffer = new byte[capacity];
        srcStream.setPosition(0);

        while (bytesRestantToRead > 0) {
            int bytesToRead = (int) MathHelper.min(bytesRestantToRead, capacity);
            srcStream.setPosition(srcOffset);
            int read = srcStream.read(buffer, 0, bytesToRead);
            // A short read throws XmpLimitException at once; the copy is not retried or continued.
            if (read != bytesToRead) {
                throw new XmpLimitException(StringUtil.format("Failed to read {0} bytes from stream. Only {1} were read", new Object[]{Integer.valueOf(bytesToRead), Integer.valueOf(read)}));
            }

            // The container is not reset first, so writing continues from wherever its position
            // already is.
            streamContainer.writeRange(buffer, 0, read);
            bytesRestantToRead -= read;
            srcOffset += read;
        }
    }
}
