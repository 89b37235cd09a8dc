package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Provides a method for reading little-endian 32-bit integers from a memory stream.
 */
class LittleEndianStreamReader
{
    /// <summary>
    /// Reads an 32-bit signed integer in little-endian byte order from the specified stream at the given offset.
    /// </summary>
    /// <param name="stream">The stream to read from.</param>
    /// <param name="offset">The byte offset at which to begin reading the 32-bit value.</param>
    /// <returns>
    /// A <see cref="int"/> representing the value read in little-endian order.
    /// The method reads four bytes starting from <paramref name="offset"/>, ordered from least to most
    /// significant byte, as per little-endian architecture.
    /// </returns>
    /// <exception cref="System.ArgumentNullException"/>
    /// <exception cref="System.ArgumentOutOfRangeException"/>
    public static int readInt32At(MemoryStream stream, long offset)
    {
        if (stream == null) throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        if (offset + 4L > stream.getLength())
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}));
        }

        // Seek to the exact offset.
        stream.setPosition(offset);

        // Read 4 bytes
        int b0 = stream.readByte();
        int b1 = stream.readByte();
        int b2 = stream.readByte();
        int b3 = stream.readByte();

        // Combine bytes in little endian order
        return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
    }
}
