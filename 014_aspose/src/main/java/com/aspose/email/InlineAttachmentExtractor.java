/*
 * Unpacks an Office package into a map from entry id to entry bytes. The caller's stream is
 * decompressed whole into memory and read as a compound document, and each entry's stream is then
 * decompressed the same way and stored under its id. Every compressed block, outer or inner, has
 * one layout: a 4-byte little-endian uncompressed size, followed by compressed data to the end of
 * the stream.
 */
package com.aspose.email;

import com.aspose.email.internal.compression.DecodingException;
import com.aspose.email.internal.compression.DecodingStream;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Represents the MS Office Package file class.
 */
public class InlineAttachmentExtractor
{

    public static IGenericDictionary<String, byte[]> enumerateMsoPackage(InputStream inMsoStream)
    {
        return parseMsoPackage(com.aspose.email.system.io.Stream.fromJava(inMsoStream));
    }

    static IGenericDictionary<String, byte[]> parseMsoPackage(Stream stream)
    {
        if (stream == null)
            throw new ArgumentNullException(zbpi.a(new byte[]{}));

        // Four bytes is the minimum because the size prefix alone takes that many, so a shorter
        // stream cannot hold a block.
        if (stream.getLength() < 4)
            throw new InvalidDataException(zbpi.a(new byte[]{}));
        // The structure is compressed stream
        IGenericDictionary<String, byte[]> itemsDataDic = new Dictionary<String, byte[]>();
        try
        {
            // uncompress stream
            byte[] uncompressdArray = decompressStream(stream);
            Stream uncompressedStream = new com.aspose.email.system.io.MemoryStream(uncompressdArray);

            // Get data using cdf
            CompoundDocument cdf = new CompoundDocument(uncompressedStream);

            for (String id : cdf.start().getKeys())
            {
                byte[] itemStreamUncompressdArray = decompressStream(cdf.start().getStream(id));
                itemsDataDic.addItem(id, itemStreamUncompressdArray);
                // Only the first item is read while the status is zero
                if (LicenseVerifier.getStatus() == 0) break;
            }
        }
        catch (DecodingException ex)
        {
            // A decoder failure in the outer block or in any entry surfaces as
            // InvalidDataException, and the entries collected so far are not returned.
            throw new InvalidDataException(zbpi.a(new byte[]{}));
        }

        return itemsDataDic;
    }

    private static byte[] decompressStream(com.aspose.email.system.io.Stream stream)
    {
        // Everything after the 4-byte prefix counts as compressed data, so the stream must be
        // positioned at its start, and a negative result means the stream is shorter than the
        // prefix.
        long compressedLength = stream.getLength() - 4;
        if (compressedLength < 0 || compressedLength > Integer.MAX_VALUE)
            throw new InvalidDataException(zbpi.a(new byte[]{}));
        byte[] compressedArray = new byte[(int) compressedLength];
        // Uncompressed byte length is stored on first 4 bytes
        long uncompressdArraySize = stream.readByte() | stream.readByte() << 8 | stream.readByte() << 16 | stream.readByte() << 24;
        // The four bytes are combined in int arithmetic, so a top byte of 0x80 or more makes the
        // value negative, and masking with 0xFFFFFFFF restores it as unsigned. Example: bytes 00
        // 00 00 80 give 2147483648, which exceeds Integer.MAX_VALUE and is rejected.
        long expectedLength = uncompressdArraySize & 0xFFFFFFFFL;
        if (expectedLength > Integer.MAX_VALUE)
            throw new InvalidDataException(zbpi.a(new byte[]{}));
        stream.read(compressedArray, 0, compressedArray.length);

        com.aspose.email.system.io.Stream inputStream = new com.aspose.email.system.io.MemoryStream(compressedArray);
        try
        {
            // decompress stream using decompress type ATM: 1
            DecodingStream s = new DecodingStream(inputStream, 1, true);
            try
            {
                int expected = (int) expectedLength;
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int total = 0;
                // Reads in chunks of at most 8192 bytes and never asks for more than the declared
                // size still needs, so the output never passes the declared size. If the decoder
                // ends first, the shorter array is returned.
                while (total < expected)
                {
                    int n = s.read(buffer, 0, Math.min(buffer.length, expected - total));
                    if (n <= 0)
                        break;
                    output.write(buffer, 0, n);
                    total += n;
                }
                return output.toByteArray();
            }
            finally
            {
                if (s != null)
                    s.dispose();
            }
        }
        finally
        {
            if (inputStream != null)
                inputStream.dispose();
        }
    }
}
