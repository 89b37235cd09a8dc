/*
 * Unpacks a compressed package of named attachments into a map from name to bytes. unpackStream
 * inflates the whole input, lists its entries with MsoPackageReader, then inflates each entry with
 * the same decompressPayload and stores it by name. Each payload is a 4-byte little-endian
 * decompressed size followed by deflate data. Bad sizes and compression errors become
 * InvalidDataException.
 */
package com.aspose.email;

import com.aspose.email.internal.compression.CompressionException;
import com.aspose.email.internal.compression.DeflateStream;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Iterator;

/**
 * An inline attachment extractor.
 */
public class InlineAttachmentExtractor {
    static IGenericDictionary<String, byte[]> unpackStream(Stream stream) {
        if (stream == null)
            throw new ArgumentNullException("stream");

        // Shorter input cannot even hold the size prefix.
        if (stream.getLength() < 4) // 4 bytes for the decompressed size
            throw new InvalidDataException("Passed data has invalid format");

        IGenericDictionary<String, byte[]> attachmentsDict = new Dictionary<String, byte[]>();
        try{
            byte[] decompressedData = decompressPayload(stream);

            // read the package entries from the decompressed data
            MsoPackageReader oleExtractor = new MsoPackageReader(new MemoryStream(decompressedData));

            // extract and decompress attachment streams
            Iterator iterator = oleExtractor.getEntries().getKeyList().iterator();
            while (iterator.hasNext()) {
                String attachmentName = (String) iterator.next();
                Stream storage = oleExtractor.getEntries().getItem(attachmentName);
                byte[] data = decompressPayload(storage);
                attachmentsDict.addItem(attachmentName, data);

                // Under an evaluation license only the first entry is kept.
                if (LicenseVerifier.getLicenseKind() == LicenseKind.Evaluation)
                    break;
            }
        }
        catch (CompressionException e)
        {
            throw new InvalidDataException("Passed data has invalid format");
        }

        return attachmentsDict;
    }

    /**
     * Adapts a java.io.InputStream to the internal Stream type and unpacks it.
     */
    public static IGenericDictionary<String, byte[]> enumerateMsoPackage(InputStream stream) {
        return unpackStream(Stream.fromJava(stream));
    }

    /**
     * The compressed length is the stream length minus 4, so the stream must sit at its start.
     * Inflation stops after decompressedSize bytes or when the inflater returns nothing.
     */
    private static byte[] decompressPayload(Stream stream) {
        long compressedLength = stream.getLength() - 4;
        if (compressedLength < 0 || compressedLength > Integer.MAX_VALUE)
            throw new InvalidDataException("Passed data has invalid format");
        byte[] compressedPayload = new byte[(int)compressedLength];
        // Bytes 0x10 0x27 0x00 0x00 give 10000; a top byte of 0x80 or more yields a negative int,
        // which is rejected below.
        long decompressedSize = stream.readByte() | (stream.readByte() << 8) | (stream.readByte() << 16) | (stream.readByte() << 24);
        if (decompressedSize < 0)
            throw new InvalidDataException("Passed data has invalid format");

        stream.read(compressedPayload, 0, compressedPayload.length);
        MemoryStream compressedStream = new MemoryStream(compressedPayload);
        byte[] bufAttachmentData;
        try
        {
            DeflateStream deflateStream = new DeflateStream(compressedStream, 1, true);
            try
            {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                // Reads in chunks of at most 4096 bytes: a size of 10000 is read as 4096, 4096 and
                // 1808, and a size of 0 returns an empty array.
                byte[] chunk = new byte[(int)Math.min(decompressedSize, 4096L)];
                long remaining = decompressedSize;
                while (remaining > 0) {
                    int read = deflateStream.read(chunk, 0, (int)Math.min(chunk.length, remaining));
                    if (read <= 0)
                        break;
                    output.write(chunk, 0, read);
                    remaining -= read;
                }
                bufAttachmentData = output.toByteArray();
            }
            finally
            {
                deflateStream.dispose();
            }
        }
        finally
        {
            compressedStream.dispose();
        }
        return bufAttachmentData;
    }
}
