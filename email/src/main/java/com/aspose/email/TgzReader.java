/*
 * Reads messages out of a gzip-compressed tar archive. The constructor has TarEntryEnumerator
 * decompress the whole file into a MemoryStream, and later operations walk that in-memory tar
 * image one 512-byte header at a time. readNextMessage calls hasNext to find the next entry whose
 * name ends with the entry suffix and parse it with MailMessage.loadFromStream, then copies the
 * message and the entry's directory into the reader. exportTo rewinds the same stream and writes
 * matching entries below a target directory. hasNext and extractTo share one stream position, so
 * call order decides which entries each sees, and dispose releases the stream and the current
 * message.
 */
package com.aspose.email;

import com.aspose.email.internal.a.GzipWriter;
import com.aspose.email.internal.io.DirectoryHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.ValueConverter;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.File;
import java.io.IOException;

/**
 * Wraps the enumerator and keeps copies of its current message and directory, refreshed by each
 * readNextMessage call.
 */
public class TgzReader implements IDisposable {
    /**
     * hasNext does the work of finding and loading the next entry; next only hands back what
     * hasNext loaded.
     */
    private static class TarEntryEnumerator implements IGenericEnumerator {
        /// <summary>
        /// Decompresses the whole archive into memory.
        /// </summary>
        /// <param name="fileName"></param>
        public TarEntryEnumerator(String fileName) {
            // The whole decompressed archive is held in memory, so every later read and seek works
            // on this buffer rather than on the file.
            stream = new MemoryStream();

            FileStream fileStream = FileHelper.openRead(fileName);
            try {
                GzipWriter reader = new GzipWriter(fileStream, 1);
                try {
                    // bytesRead starts at the buffer size so the loop runs at least once; it stops
                    // at the first read that returns less than a full 4096-byte buffer.
                    int bytesRead = 4096;
                    byte[] bytes = new byte[4096];

                    while (bytesRead == 4096) {
                        bytesRead = reader.read(bytes, 0, bytes.length);
                        stream.write(bytes, 0, bytesRead);
                    }

                    // Rewinds to the first tar header so hasNext starts at the beginning.
                    stream.seek(0L, 0);
                } finally {
                    if (reader != null) {
                        reader.dispose();
                    }
                }
            } finally {
                // The file and the gzip reader are released even if decompression fails; only the
                // in-memory copy outlives the constructor.
                if (fileStream != null) {
                    fileStream.dispose();
                }
            }
        }

        /// <summary>
        /// Gets the current message.
        /// </summary>
        public final MailMessage getCurrentMessage2() {
            // Meaningful after hasNext returned true; it holds the message from the last matching
            // entry.
            return currentMessage;
        }

        /// <summary>
        /// Gets the current directory.
        /// </summary>
        public final String getCurrentDirectory2() {
            // Holds the directory part of the last header's name, which is set for skipped entries
            // too.
            return entryName;
        }

        /// <summary>
        /// Advances to the next entry whose name matches the entry suffix and loads it as a message.
        /// </summary>
        /// <returns></returns>
        @Override
        public final boolean hasNext() {
            while (true) {
                // A tar header is 512 bytes; its first 100 are the entry name, read into buffer
                // and padded with NULs.
                stream.read(buffer, 0, buffer.length);

                String entryName = StringHelper.trimEnd(AsciiEncoder.getInstance().getString(buffer), new char[]{'\0'});
                // A name that is empty after trimming NULs and blanks, as in the zero-filled
                // blocks that end a tar archive, stops the search.
                if (StringHelper.isNullOrEmpty(StringHelper.trim(entryName))) {
                    return false;
                }

                // Seek from where part starts
                stream.seek(24L, 1);
                // Read size
                stream.read(buffer, 0, 12);
                // The 12-byte size field is octal text; the 24 bytes skipped before it and 376
                // after bring the stream to the end of the header (100 + 24 + 12 + 376 = 512).
                // E.g. "00000001750" is 1000 bytes.
                long entrySize = ValueConverter.toInt64(
                        StringHelper.trim(AsciiEncoder.getInstance().getString(buffer, 0, 12)), 8);

                // Seek to content
                stream.seek(376L, 1);
                // Only the directory part is stored; the full name is still used for the suffix
                // test below.
                this.entryName = PathHelper.getDirectoryName(entryName);

                // The content buffer is sized from the header and filled whether or not the entry
                // is used, which moves the stream past the content.
                byte[] message = new byte[(int) entrySize];

                if (StringHelper.endsWith(entryName, entrySuffix)) {
                    MemoryStream entryStream = new MemoryStream();
                    try {
                        stream.read(message, 0, message.length);
                        entryStream.write(message, 0, message.length);
                        entryStream.seek(0L, 0);

                        // Parses the entry's bytes as a message; the search stops at this first
                        // matching entry.
                        currentMessage = MailMessage.loadFromStream(entryStream);

                        //// Entries are rounded by 512 bytes. So align stream
                        long offset = 512L - stream.getPosition() % 512L;
                        // Content is padded to a 512-byte boundary: a 1000-byte entry starting at
                        // 512 ends at 1512, 1512 % 512 = 488, so 24 bytes are skipped to 1536; an
                        // exact multiple gives 512, which is turned into 0.
                        if (offset == 512) {
                            offset = 0L;
                        }

                        stream.seek(offset, 1);

                        // Returns with the stream at the next header, so the following hasNext
                        // continues from there.
                        return true;
                    } finally {
                        if (entryStream != null) {
                            entryStream.dispose();
                        }
                    }
                } else {
                    ////// Skip other entries
                    stream.read(message, 0, message.length);
                }

                //// Entries are rounded by 512 bytes. So align stream
                long offset = 512L - stream.getPosition() % 512L;
                // The same padding skip applies to entries that do not match, before the loop
                // reads the next header.
                if (offset == 512) {
                    offset = 0L;
                }

                stream.seek(offset, 1);
            }

        }

        /// <summary>
        /// Extracts tar archive.
        /// </summary>
        /// <param name="outputDir"></param>
        public final void extractTo(String outputDir) {
            // Rewinds first so extraction always starts at the first header, whatever hasNext
            // already consumed; the shared position is left where this loop stops.
            reset();
            while (true) {
                stream.read(buffer, 0, buffer.length);

                String entryName = StringHelper.trimEnd(AsciiEncoder.getInstance().getString(buffer), new char[]{'\0'});
                if (StringHelper.isNullOrEmpty(StringHelper.trim(entryName))) {
                    return;
                }

                // Seek from where part starts
                stream.seek(24L, 1);

                // Read size
                stream.read(buffer, 0, 12);
                long entrySize = ValueConverter.toInt64(
                        StringHelper.trim(AsciiEncoder.getInstance().getString(buffer, 0, 12)), 8);

                // Seek to content
                stream.seek(376L, 1);

                // Header names are joined onto outputDir and checked by canonical path before
                // anything is created.
                String fileName = PathHelper.combine(outputDir, entryName);
                boolean insideOutputDir = isInsideDirectory(outputDir, fileName);
                if (insideOutputDir) {
                    String path = PathHelper.getDirectoryName(fileName);
                    // Missing parent directories are created only for entries that resolve inside
                    // outputDir; a null parent stops extraction with InvalidOperationException.
                    if (!DirectoryHelper.exists(path)) {
                        if (path == null) {
                            throw new InvalidOperationException();
                        }

                        DirectoryHelper.createDirectory(path);
                    }
                }

                // Only entries that both resolve inside outputDir and end with the entry suffix
                // are written; all others are read past so the stream stays aligned with the
                // headers.
                if (insideOutputDir && StringHelper.endsWith(entryName, entrySuffix)) {
                    FileStream outFile = FileHelper.open(fileName, 4, 2);
                    try {
                        byte[] message = new byte[(int) entrySize];

                        stream.read(message, 0, message.length);
                        outFile.write(message, 0, message.length);
                    } finally {
                        if (outFile != null) {
                            outFile.dispose();
                        }
                    }
                } else {
                    ////// Skip other entries
                    byte[] message = new byte[(int) entrySize];
                    stream.read(message, 0, message.length);
                }

                //// Entries are rounded by 512 bytes. So align stream
                long offset = 512L - stream.getPosition() % 512L;
                // Aligns to the next 512-byte header, as in hasNext.
                if (offset == 512) {
                    offset = 0L;
                }

                stream.seek(offset, 1);
            }
        }

        @Override
        public final void reset() {
            // Rewinds to the first header; it does not clear the current message or directory.
            stream.seek(0L, 0);
        }

        private static boolean isInsideDirectory(String baseDir, String fileName) {
            try {
                // Canonical paths resolve "." and ".." segments, so the prefix test compares
                // resolved locations.
                String base = new File(baseDir).getCanonicalPath();
                String target = new File(fileName).getCanonicalPath();
                // Appending a separator stops a sibling such as "/out2/x" from matching base
                // "/out"; a target equal to the base itself lacks the trailing separator and does
                // not match.
                String prefix = base.endsWith(File.separator) ? base : base + File.separator;
                return target.startsWith(prefix);
            } catch (IOException e) {
                // If either path cannot be resolved, the entry counts as outside and is not
                // written.
                return false;
            }
        }

        /**
         * Shared scratch buffer for the 100-byte name and the 12-byte size field of each header.
         */
        private final byte[] buffer = new byte[100];
        /**
         * Only entries whose names end with this suffix are loaded by hasNext or written by
         * extractTo.
         */
        private static final String entrySuffix = ResourceStringDecoder.decode(new byte[]{});
        private Stream stream;
        private String entryName;
        private MailMessage currentMessage;

        @Override
        public final void dispose() {
            // Clearing the field after disposing makes a second call do nothing.
            if (stream != null) {
                stream.dispose();
                stream = null;
            }
        }

        @Override
        public void remove() {
            throw new NotImplementedException();
        }

        @Override
        public Object next() {
            // Returns the message loaded by the last hasNext without advancing, so hasNext must be
            // called before each next.
            return getCurrentMessage2();
        }
    }

    private final TarEntryEnumerator archive;
    private String currentDirectory;
    private MailMessage currentMessage;

    /// <summary>
    /// Gets current directory of the reader.
    /// </summary>
    public final String getCurrentDirectory() {
        return this.currentDirectory;
    }

    /// <summary>
    /// Gets current message.
    /// </summary>
    public final MailMessage getCurrentMessage() {
        return this.currentMessage;
    }

    /// <summary>
    /// Constructor
    /// </summary>
    /// <param name="fileName"></param>
    public TgzReader(String fileName) {
        // A null or empty file name is rejected before any file is opened.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
        }
        // The archive is opened and fully decompressed here, during construction.
        this.archive = new TarEntryEnumerator(fileName);
    }

    /// <summary>
    /// Extracts tar message to directory.
    /// </summary>
    /// <param name="path"></param>
    public final void exportTo(String path) {
        if (StringHelper.isNullOrEmpty(path)) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
        }
        // Delegates to extractTo, which rewinds the shared stream first.
        this.archive.extractTo(path);
    }

    /// <summary>
    /// Reads next message from the archive.
    /// </summary>
    /// <returns></returns>
    public final boolean readNextMessage() {
        // Each call moves to the next matching entry; entries without the suffix are skipped
        // inside hasNext.
        boolean hasNext = this.archive.hasNext();

        if (hasNext) {
            this.currentMessage = this.archive.getCurrentMessage2();
            this.currentDirectory = this.archive.getCurrentDirectory2();
        } else {
            // After the last entry both properties are cleared to null.
            this.currentMessage = null;
            this.currentDirectory = null;
        }

        return hasNext;
    }

    /// <summary>
    /// Disposes current archive and current message.
    /// </summary>
    @Override
    public final void dispose() {
        if (this.archive != null) {
            this.archive.dispose();
        }

        if (this.currentMessage != null) {
            // Disposes the message from the most recent successful read, if there is one.
            this.currentMessage.dispose();
        }
    }
}
