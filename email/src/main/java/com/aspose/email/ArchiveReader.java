/*
 * Parses an archive from a stream in one pass driven by readArchive. The layout is a signature
 * that must match the caller's string, an 8-byte header value, a block of named entries read
 * through a GzipWriter wrapped around the stream, and an 8-byte trailer. readExactly and
 * copyStream pull exact byte counts and throw when the input runs short. Each entry's bytes land
 * in their own MemoryStream. Archive checks the trailer in its constructor.
 */
package com.aspose.email;

import java.io.ByteArrayOutputStream;

import com.aspose.email.internal.a.GzipWriter;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ArchiveReader {
    /**
     * Pairs an entry name with an in-memory stream holding the entry's bytes; readArchive rewinds
     * that stream to position 0 before storing it.
     */
    static class ArchiveEntry {
        private final String name;
        private final Stream stream;

        public ArchiveEntry(String name, Stream stream) {
            this.name = name;
            this.stream = stream;
        }

        public final String getName() {
            return name;
        }

        public final Stream getStream() {
            return stream;
        }
    }

    static class Archive {
        private final String name;
        private final IGenericCollection<ArchiveEntry> entries;
        private final long trailerValue;
        private final long headerValue;

        public Archive(String name, long headerValue, IGenericCollection<ArchiveEntry> entries, long trailerValue) {
            this.name = name;
            this.headerValue = headerValue;
            this.entries = entries;
            this.trailerValue = trailerValue;
            // Runs last in the constructor, so an Archive with an unexpected trailer is never
            // returned; since getExpectedTrailer returns 0, only a zero trailer passes.
            verifyTrailer();
        }

        private long getExpectedTrailer() {
            return 0;
        }

        private void verifyTrailer() {
            long expectedTrailer = getExpectedTrailer();
            if (trailerValue != expectedTrailer) {
                throw new ArgumentException(ByteStringDecoder.decode(new byte[] {  }));
            }
        }

        public final IGenericCollection<ArchiveEntry> getEntries() {
            return entries;
        }
    }

    public static Archive readArchive(Stream stream, String signature) {
        ArgumentGuard.requireNonNull(stream, ByteStringDecoder.decode(new byte[] {  }));
        // The signature is read as signature.length() bytes and decoded before the comparison; a
        // mismatch throws ArgumentException.
        byte[] signatureBytes = new byte[signature.length()];
        stream.read(signatureBytes, 0, signature.length());
        String actualSignature = TextEncoding.getSignatureEncoding().decode(signatureBytes);
        if (!StringUtil.isEqual(signature, actualSignature)) {
            throw new ArgumentException(ByteStringDecoder.decode(new byte[] {  }));
        }
        // The 8-byte header value follows the signature and is kept on the Archive.
        byte[] headerValueBytes = new byte[8];
        stream.read(headerValueBytes, 0, 8);
        long headerValue = BitConverter.toInt64(headerValueBytes, 0);
        List<ArchiveEntry> entries = new List<ArchiveEntry>();
        // Entry data is read through this wrapper rather than the raw stream; the finally block
        // disposes it even when an entry is malformed.
        GzipWriter gzip = new GzipWriter(stream, 1, true);
        try {
            byte[] entryCountBytes = readExactly(gzip, 4);
            int entryCount = BitConverter.toInt32(entryCountBytes, 0);
            // A negative count is rejected; a count of zero yields an archive with no entries.
            if (entryCount < 0)
                throw new ArgumentException("Invalid archive entry count.");
            // Each entry is a 4-byte name length, the name bytes, a 4-byte data length and then
            // the data; a negative name length fails inside readExactly.
            for (int i = 0; i < entryCount; i++) {
                byte[] entryNameLengthBytes = readExactly(gzip, 4);
                int entryNameLength = BitConverter.toInt32(entryNameLengthBytes, 0);
                byte[] entryNameBytes = readExactly(gzip, entryNameLength);
                String entryName = TextEncoding.getNameEncoding().decode(entryNameBytes);
                byte[] entryLengthBytes = readExactly(gzip, 4);
                int entryLength = BitConverter.toInt32(entryLengthBytes, 0);
                if (entryLength < 0)
                    throw new ArgumentException("Invalid archive entry length.");
                // Initial capacity is capped at 32768 so a large declared length does not
                // preallocate a huge buffer; for a 70000-byte entry, copyStream copies chunks of
                // 32768, 32768 and 4464 bytes.
                MemoryStream entryStream = new MemoryStream(Math.min(entryLength, 32768));
                copyStream(gzip, entryStream, entryLength);
                // Rewound so whoever reads the entry starts at its first byte.
                entryStream.setPosition(0);
                entries.addItem(new ArchiveEntry(entryName, entryStream));
            }
        } finally {
            if (gzip != null)
                gzip.dispose();
        }
        // The trailer follows the entry block on the original stream.
        byte[] trailerValueBytes = new byte[8];
        stream.read(trailerValueBytes, 0, 8);
        long trailerValue = BitConverter.toInt64(trailerValueBytes, 0);
        return new Archive(signature, headerValue, entries, trailerValue);
    }

    // Reads exactly byteCount bytes; fails if the source ends early.
    private static byte[] readExactly(Stream inStream, int byteCount) {
        if (byteCount < 0)
            throw new ArgumentException("Invalid archive entry length.");
        // The buffer holds at most 32768 bytes; for a byteCount of 0 it is empty, the loop is
        // skipped and an empty array is returned.
        byte[] buffer = new byte[Math.min(byteCount, 32768)];
        ByteArrayOutputStream output = new ByteArrayOutputStream(buffer.length);
        int leftToRead = byteCount;
        while (leftToRead > 0) {
            int readBytes = inStream.read(buffer, 0, Math.min(leftToRead, buffer.length));
            // A read of zero or fewer bytes means the source ended before byteCount bytes arrived.
            if (readBytes <= 0)
                throw new ArgumentException("Unexpected end of archive.");
            output.write(buffer, 0, readBytes);
            leftToRead -= readBytes;
        }
        return output.toByteArray();
    }

    // Copies exactly byteCount bytes; fails if the source ends early.
    public static void copyStream(Stream inStream, Stream outStream, int byteCount) {
        byte[] buffer = new byte[32768];
        int leftToRead = byteCount;
        int bytesToRead = -1;
        // Each pass asks for the smaller of the bytes left and 32768; a byteCount of zero or less
        // skips the loop and returns without copying.
        while ((bytesToRead = leftToRead > buffer.length ? buffer.length : leftToRead) > 0) {
            int readedBytes = inStream.read(buffer, 0, bytesToRead);
            if (readedBytes <= 0)
                break;
            outStream.write(buffer, 0, readedBytes);
            leftToRead -= readedBytes;
        }
        // Bytes still left here mean the source ended early; the partial data has already been
        // written to outStream when this throws.
        if (leftToRead > 0)
            throw new ArgumentException(ByteStringDecoder.decode(new byte[] {  }));
    }
}
