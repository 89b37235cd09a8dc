/*
 * Unpacks a package whose whole stream is a size-prefixed compressed blob that decompresses into a
 * compound-file storage, with each root entry itself size-prefixed and compressed. parseMsoPackage
 * decompresses the outer blob, opens it as CompoundFileStorage, then decompresses every root entry
 * into a map keyed by entry name. enumerateMsoPackage is the public entry point that adapts a Java
 * InputStream. Malformed compressed data surfaces as InvalidDataException.
 */
package com.aspose.email;

import com.aspose.email.internal.compression.CompressedDataException;
import com.aspose.email.internal.compression.DecompressionStream;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class InlineAttachmentExtractor {
    static IGenericDictionary<String, byte[]> parseMsoPackage(Stream stream) {
        if (stream == null) // null check
            throw new ArgumentNullException("stream");
        // Fewer than 4 bytes cannot hold the size prefix that decompress reads first.
        if (stream.getLength() < 4) // bad format check
            throw new InvalidDataException("Passed data has invalid format");
        Dictionary<String, byte[]> packageContents = new Dictionary<String, byte[]>();
        try {
            byte[] bufDecompressed = decompress(stream);
            CompoundFileStorage pkgReader = new CompoundFileStorage(new MemoryStream(bufDecompressed));
            for (Object key : pkgReader.getRoot().getKeys()) {
                String shapeID = (String) key;
                Stream caSubData = pkgReader.getRoot().getStream(shapeID);
                byte[] bufSubDecompressed = decompress(caSubData);
                packageContents.addItem(shapeID, bufSubDecompressed);
                // in evaluation mode only the first entry is extracted
                if (LicenseLoader.getLicenseStatus() == 0)
                    break;
            }
        } catch (CompressedDataException invalidExc) {
            // A CompressedDataException from either the outer blob or any entry becomes
            // InvalidDataException, so callers see one error type for malformed input.
            throw new InvalidDataException("Passed data has invalid format");
        }
        return packageContents;
    }

    public static IGenericDictionary<String, byte[]> enumerateMsoPackage(InputStream netInputStream) {
        return parseMsoPackage(Stream.fromJava(netInputStream));
    }

    private static byte[] decompress(Stream inputStream) {
        // Everything after the 4-byte prefix is payload; a 3-byte stream gives -1 here and is
        // rejected, as is a payload too large for one array.
        long compressedLength = inputStream.getLength() - 4;
        if (compressedLength < 0 || compressedLength > Integer.MAX_VALUE)
            throw new InvalidDataException("Passed data has invalid format");
        byte[] compressedDataBuffer = new byte[(int) compressedLength];
        // the first four bytes hold the decompressed size, little-endian
        long decompressedSize = 0;
        int sizeByte0 = inputStream.readByte();
        int sizeByte1 = inputStream.readByte() << 8;
        int sizeByte2 = inputStream.readByte() << 16;
        int sizeByte3 = inputStream.readByte() << 24;
        // Example: prefix bytes 10 00 00 00 give 16.
        decompressedSize = sizeByte0 | sizeByte1 | sizeByte2 | sizeByte3;
        // The int OR is sign-extended into the long when the top byte is 0x80 or more; masking
        // restores the unsigned value, e.g. 00 00 00 80 gives 2147483648, which the next check
        // rejects.
        long declaredSize = decompressedSize & 0xFFFFFFFFL;
        if (declaredSize > Integer.MAX_VALUE)
            throw new InvalidDataException("Passed data has invalid format");
        inputStream.read(compressedDataBuffer, 0, compressedDataBuffer.length);

        Stream compressedDataSubStream = new MemoryStream(compressedDataBuffer);
        try {
            DecompressionStream decompressor = new DecompressionStream(compressedDataSubStream, 1, true);
            try {
                int remaining = (int) declaredSize;
                // Chunks are at most 64 KiB and never larger than the declared size; a declared
                // size of 0 makes an empty chunk, skips the loop and returns an empty array.
                byte[] chunk = new byte[Math.min(remaining, 65536)];
                ByteArrayOutputStream decompressed = new ByteArrayOutputStream(chunk.length);
                while (remaining > 0) {
                    int count = decompressor.read(chunk, 0, Math.min(chunk.length, remaining));
                    // If the decompressor runs dry first, the result is shorter than the declared
                    // size rather than an error.
                    if (count <= 0)
                        break;
                    decompressed.write(chunk, 0, count);
                    remaining -= count;
                }
                return decompressed.toByteArray();
            } finally {
                // Disposal runs inner first: the decompressor here, then the memory stream it
                // reads from.
                decompressor.dispose();
            }
        } finally {
            if (compressedDataSubStream != null)
                compressedDataSubStream.dispose();
        }
    }
}
