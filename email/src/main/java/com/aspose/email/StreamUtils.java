/*
 * Holds static helpers that copy one Stream into another in buffered chunks. copyToMemory copies a
 * whole stream from its start into a new MemoryStream, rewinds that copy, and puts the source back
 * at its earlier position.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

abstract class StreamUtils extends Stream
{
    static MemoryStream copyToMemory(Stream stream)
    {
        if (stream == null)
        {
            // A null stream gives null rather than an exception.
            return (MemoryStream) null;
        }

        long position = stream.getPosition();
        // Seeking to 0 copies the whole stream whatever its current position; the position saved
        // above is restored after the copy.
        stream.seek(0, 0);
        MemoryStream memoryStream = new MemoryStream();
        copy(stream, memoryStream);
        memoryStream.seek(0, 0);
        stream.seek(position, 0);
        return memoryStream;
    }

    static void copy(Stream source, Stream destination)
    {
        copy(source, destination, 8192);
    }

    static void copy(Stream source, Stream destination, int bufferSize)
    {
        Checks.requireNonNull(source, EncodedStrings.decode(new byte[] { }));
        Checks.requireNonNull(destination, EncodedStrings.decode(new byte[] { }));
        // a memory stream source is copied with a buffer of its whole length
        MemoryStream tempStream = TypeCast.tryCast( source, MemoryStream.class);
        if (tempStream != null)
        {
            // For a MemoryStream source, the buffer matches its whole length. An empty one gives a
            // zero-length buffer, whose first read returns 0 and ends the loop.
            bufferSize = (int)tempStream.getLength();
        }

        byte[] buffer = new byte[bufferSize];
        int num;
        while ((num = source.read(buffer, 0, bufferSize)) > 0)
        {
            destination.write(buffer, 0, num);
        }
    }
}
