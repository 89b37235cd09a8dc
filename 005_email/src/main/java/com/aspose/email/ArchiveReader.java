/*
 * Parses a length-prefixed archive from a stream into named in-memory entries. readArchive checks
 * a leading signature against the caller's verification string and reads the start offset. It then
 * walks the entry block through a WrapperStream, using copyStream to move each name and payload
 * into its own MemoryStream. The results go into an ArchiveContainer, whose constructor checks the
 * trailing end offset, so a bad trailer fails only after every entry has been read.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.streams.WrapperStream;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ArchiveReader {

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

    /**
     * Result of readArchive: the verification string as its name, the offsets read from the
     * archive and the parsed entries. The constructor runs verifyEndOffset, so an invalid
     * container is never returned.
     */
    static class ArchiveContainer {

        private final String name;
        private final IGenericCollection<ArchiveEntry> entries;
        private final long endOffset;
        private final long startOffset;

        public ArchiveContainer(String name, long startOffset, IGenericCollection<ArchiveEntry> entries, long endOffset) {
            this.name = name;
            this.startOffset = startOffset;
            this.entries = entries;
            this.endOffset = endOffset;
            verifyEndOffset();
        }

        private long getStartOffset() {
            return 0;
        }

        /**
         * Throws ArgumentException unless endOffset equals getStartOffset(), which returns 0; a
         * trailer value of 0 passes and 16 is rejected.
         */
        private void verifyEndOffset() {
            if (endOffset != getStartOffset()) {
                throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
            }
        }

        public final IGenericCollection<ArchiveEntry> getEntries() {
            return entries;
        }
    }

    /**
     * Layout: | signature (verification.length() bytes) | start offset (8 bytes) |
     * entry block | end offset (8 bytes) |. The entry block is read through a
     * wrapper stream: | entry count (4 bytes) | for each entry: name length
     * (4 bytes) | name | data length (4 bytes) | data |
     */
    public static ArchiveContainer readArchive(Stream stream, String verification) {
        Guard.requireNonNull(stream, EncodedStrings.decode(new byte[]{}));
        byte[] verificationBytes = new byte[verification.length()];
        // The signature is as many bytes as verification has characters, read in a single call and
        // decoded as ASCII before the exact comparison.
        stream.read(verificationBytes, 0, verification.length());
        if (!StringHelper.areEqual(verification, AsciiEncoder.getAscii().getString(verificationBytes))) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        byte[] readBuffer = new byte[8];
        stream.read(readBuffer, 0, readBuffer.length);
        long startOffset = BitConverter.toInt64(readBuffer, 0);
        List<ArchiveEntry> entries = new List<ArchiveEntry>();
        // Entries are read through this wrapper. The finally block disposes it before the end
        // offset is read from the underlying stream, so the trailer read follows the last entry.
        WrapperStream reader = new WrapperStream(stream, 1, true);
        try {
            byte[] entryCountBuffer = new byte[4];
            reader.read(entryCountBuffer, 0, entryCountBuffer.length);
            int entriesCount = BitConverter.toInt32(entryCountBuffer, 0);
            if (entriesCount < 0) {
                throw new ArgumentException("Invalid archive entry count");
            }

            for (int i = 0; i < entriesCount; i++) {
                byte[] fileIdLenBuffer = new byte[4];
                reader.read(fileIdLenBuffer, 0, fileIdLenBuffer.length);
                int fileIdLen = BitConverter.toInt32(fileIdLenBuffer, 0);
                // Negative lengths must be rejected here because copyStream treats them as nothing
                // to copy and would not fail.
                if (fileIdLen < 0) {
                    throw new ArgumentException("Invalid archive entry name length");
                }
                MemoryStream fileIdStream = new MemoryStream();
                copyStream(reader, fileIdStream, fileIdLen);
                byte[] fileIdBuffer = fileIdStream.toArray();
                String fileId = AsciiEncoder.getUtf8().getString(fileIdBuffer);
                byte[] fileDataLenBuffer = new byte[4];
                reader.read(fileDataLenBuffer, 0, fileDataLenBuffer.length);
                int fileDataLen = BitConverter.toInt32(fileDataLenBuffer, 0);
                if (fileDataLen < 0) {
                    throw new ArgumentException("Invalid archive entry data length");
                }
                MemoryStream fs0 = new MemoryStream();
                copyStream(reader, fs0, fileDataLen);
                // Rewinds the payload so getStream() callers read from the first byte, not from
                // the end left by the copy.
                fs0.setPosition(0);
                entries.addItem(new ArchiveEntry(fileId, fs0));
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
        byte[] endOffsetBuffer = new byte[8];
        stream.read(endOffsetBuffer, 0, endOffsetBuffer.length);
        long endOffset = BitConverter.toInt64(endOffsetBuffer, 0);
        return new ArchiveContainer(verification, startOffset, entries, endOffset);
    }

    /**
     * Copies exactly length bytes in chunks of at most 32768 and writes only what each read
     * returned. For a length of 70000 the requested slices are 32768, 32768 and 4464 when every
     * read fills its slice. A zero or negative length copies nothing and returns normally.
     */
    public static void copyStream(Stream source, Stream destination, int length) {
        byte[] buffer = new byte[32768];
        int left = length;
        int slice = 0, read;

        while ((slice = left > buffer.length ? buffer.length : left) > 0) {
            read = source.read(buffer, 0, slice);
            // A read of zero or less means the source ended early: the loop stops, and the check
            // below turns the shortfall into an ArgumentException.
            if (read <= 0) {
                break;
            }
            destination.write(buffer, 0, read);
            left -= read;
        }
        if (left > 0) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }
    }
}
