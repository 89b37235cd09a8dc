/*
 * Parses a cache image from a stream. The image holds an ASCII header that must equal format, an
 * 8-byte data size, and then a section read through a GzipWriter over the same stream. That
 * section holds an entry count and, for each entry, a length-prefixed UTF-8 name and a
 * length-prefixed content block. An 8-byte checksum follows, read from the outer stream. Entry
 * contents are copied into MemoryStreams rewound to position 0 and returned in a CacheData, whose
 * constructor checks the checksum. copy moves an exact byte count in chunks.
 */
package com.aspose.email;

import com.aspose.email.internal.a.GzipWriter;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.internal.b.ByteConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class CachedStreamReader
{
    public static CacheData read(Stream stream, String format)
    {
        // The header is as many bytes as format has characters, decoded as ASCII. A mismatch
        // throws "unknown format".
        byte[] headerBuffer = new byte[format.length()];
        stream.read(headerBuffer, 0, format.length());

        if (!StringHelper.areEqual(format, ByteEncoding.getAscii().getString(headerBuffer)))
            throw new ArgumentException("unknown format");

        byte[] longBuffer = new byte[8];
        stream.read(longBuffer, 0, 8);
        long dataSize = ByteConverter.toInt64(longBuffer, 0);

        List<CacheEntry> entries = new List<CacheEntry>();
        // The outer stream is read again for the checksum after this wrapper is disposed in the
        // finally block.
        GzipWriter gzipStream = new GzipWriter(stream, 1, true);
        try
        {
            byte[] intBuffer = new byte[4];
            gzipStream.read(intBuffer, 0, 4);
            int entryCount = ByteConverter.toInt32(intBuffer, 0);
            // A negative count is rejected. Zero yields a CacheData with an empty entry list.
            if (entryCount < 0)
                throw new ArgumentException("invalid entry count");

            for (int i = 0; i < entryCount; i++)
            {
                intBuffer = new byte[4];
                gzipStream.read(intBuffer, 0, 4);
                int entryNameLength = ByteConverter.toInt32(intBuffer, 0);
                if (entryNameLength < 0)
                    throw new ArgumentException("invalid entry name length");
                MemoryStream entryNameStream = new MemoryStream();
                // copy enforces the exact name length and throws if the data ends early, which a
                // single read would not do.
                copy(gzipStream, entryNameStream, entryNameLength);
                byte[] entryNameBuffer = entryNameStream.toArray();
                String entryName = ByteEncoding.getUtf8().getString(entryNameBuffer);
                intBuffer = new byte[4];
                gzipStream.read(intBuffer, 0, 4);
                int entryContentLength = ByteConverter.toInt32(intBuffer, 0);
                if (entryContentLength < 0)
                    throw new ArgumentException("invalid entry content length");
                MemoryStream cacheEntryStream = new MemoryStream();
                copy(gzipStream, cacheEntryStream, entryContentLength);
                // Rewound because copy leaves the position at the end, and consumers should read
                // the entry from its start.
                cacheEntryStream.setPosition(0);
                entries.addItem(new CacheEntry(entryName, cacheEntryStream));
            }
        }
        finally
        {
            if (gzipStream != null)
            {
                gzipStream.dispose();
            }
        }

        longBuffer = new byte[8];
        stream.read(longBuffer, 0, 8);
        long checkSum = ByteConverter.toInt64(longBuffer, 0);
        return new CacheData(format, dataSize, entries, checkSum);
    }

    /**
     * Moves exactly bytes bytes in chunks of at most 32768. Each pass caps the request at the
     * buffer size and stops once nothing remains. A read returning zero or less ends the loop, and
     * the check below then throws. Example: 40000 copies 32768 and then 7232. A value of 0 or a
     * negative value returns at once without throwing.
     */
    public static void copy(Stream source, Stream destination, int bytes)
    {
        byte[] buffer = new byte[32768];
        int read;

        while ((0 < (read = bytes > buffer.length ? buffer.length : bytes))
                        && (0 < (read = source.read(buffer, 0, read))))
        {
            destination.write(buffer, 0, read);

            bytes -= read;
        }

        if (bytes > 0)
        {
            throw new ArgumentException("input stream length less then Count");
        }
    }

    /**
     * Holds the parsed values. The constructor calls verify, so a CacheData exists only when
     * checksum equals computeChecksum.
     */
    static class CacheData
    {
        private final String key;
        private final IGenericCollection<CacheEntry> entries;
        private final long checksum;
        private final long dataSize;

        public CacheData(String key, long dataSize, IGenericCollection<CacheEntry> entries, long checksum)
        {
            this.key = key;
            this.dataSize = dataSize;
            this.entries = entries;
            this.checksum = checksum;
            verify();
        }

        private long computeChecksum()
        {
            return 0;
        }

        private void verify()
        {
            if (checksum != computeChecksum())
                throw new ArgumentException("Data corrupted");
        }

        public IGenericCollection<CacheEntry> getEntries()
        {
            return entries;
        }
    }

    /**
     * Pairs an entry name with its content stream. read passes the stream in already positioned at
     * 0.
     */
    static class CacheEntry
    {
        private final String name;
        private final Stream stream;

        public CacheEntry(String name, Stream stream)
        {
            this.name = name;
            this.stream = stream;
        }

        public String getName()
        {
            return name;
        }

        public Stream getStream()
        {
            return stream;
        }
    }
}
