/*
 * Reads a tar archive through a CompressionStream and either steps through its mail-message
 * entries one at a time, counts entries by kind, or exports them to a directory. TgzReader is the
 * public face: every operation takes a one-permit semaphore and checks a disposed flag before and
 * after acquiring it, then delegates to the nested TarMessageEnumerator, which owns the
 * decompressed stream and the read position. Counting and exporting rewind that stream to the
 * first header, so calling them between readNextMessage calls makes the next read start again at
 * the first entry. Counts are computed by one full scan and cached in a LazyValue.
 */
package com.aspose.email;

import com.aspose.email.internal.compression.CompressionException;
import com.aspose.email.internal.compression.CompressionStream;
import com.aspose.email.internal.io.DirectoryUtils;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

/// <summary>
/// An instance of this class represents a TGZ file.
/// </summary>
public class TgzReader implements IDisposable, Closeable
{
    /**
     * Gives back the single permit taken by each public operation; with a one-permit semaphore, an
     * available permit means no operation holds it, so releasing then would push the count to two
     * and let two callers in at once, and that case throws instead.
     */
    public void release()
    {
        if (lock.availablePermits() >= 1)
        {
            throw new IllegalStateException(ResourceStringReader.decodeString(new byte[]{}));
        }

        lock.release();
    }

    /**
     * Created once by the constructor and used only while the lock is held; it carries the read
     * position shared by readNextMessage, exportTo and the counting methods.
     */
    private final TarMessageEnumerator entries;
    /**
     * Set by readNextMessage to the directory part of the current entry's name, and null before
     * the first call or after the archive ends.
     */
    private String currentDirectory;
    private MailMessage currentMessage;
    /**
     * Passed to each loaded message through applyOptions and to SignedPayload.extractPayload when
     * the item limit checks run.
     */
    private volatile SignedPayload options;
    /**
     * One permit, so only one public operation runs on the enumerator at a time.
     */
    private final Semaphore lock = new Semaphore(1);
    /**
     * 0 while usable, 1 after dispose; compareAndSet in dispose lets only the first caller do the
     * cleanup.
     */
    private AtomicInteger disposed = new AtomicInteger(0);

    /**
     * Initializes a new instance of the TgzReader class.
     *
     * @param fileName File name
     * @exception ArgumentNullException {@code null} is not a valid value for fileName.
     */
    public TgzReader(String fileName)
    {
        // A null or empty name is rejected before any file is opened.
        if (StringExtensions.isNullOrEmpty(fileName))
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
        }

        // The opened file stream is owned by the enumerator, which closes it in its own dispose.
        FileStream stream = FileOpener.openRead(fileName);
        entries = new TarMessageEnumerator(stream);
    }

    /**
     * Initializes a new instance of the TgzReader class.
     *
     * @param stream Stream
     * @exception ArgumentNullException {@code null} is not a valid value for stream.
     */
    public TgzReader(Stream stream)
    {
        // A non-seekable stream is rejected later by the TarMessageEnumerator constructor with an
        // ArgumentException.
        if (stream == null)
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
        }

        entries = new TarMessageEnumerator(stream);
    }

    /**
     * Gets the directory of the current message entry.
     *
     * @return Directory name
     */
    public final String getCurrentDirectory()
    {
        return currentDirectory;
    }

    /**
     * Returns the message loaded by the last successful readNextMessage, or null before the first
     * call and after the end of the archive.
     */
    public final MailMessage getCurrentMessage()
    {
        return currentMessage;
    }

    /**
     * Writes the archive's recognised entries under path, rewinding the enumeration before and
     * after, so a later readNextMessage starts from the first entry again.
     */
    public final void exportTo(String path)
    {
        if (StringExtensions.isNullOrEmpty(path))
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
        }

        // Checked once to fail fast without waiting on the lock, and again after acquiring it,
        // because dispose may have run while this call was waiting.
        ensureNotDisposed();
        lock.acquireUninterruptibly();
        try
        {
            ensureNotDisposed();

            entries.exportTo2(path, options);
        }
        finally
        {
            release();
        }
    }

    /**
     * The first call under the lock runs a full scan of the archive through the lazy count map;
     * later calls reuse the cached counts without reading the stream.
     */
    public final int getTotalItemsCount()
    {
        ensureNotDisposed();
        lock.acquireUninterruptibly();
        try
        {
            ensureNotDisposed();

            return entries.getTotalItemsCount2();
        }
        finally
        {
            release();
        }
    }

    /**
     * Keys 0 to 3 are the only counted kinds; any other type value finds no map entry and returns
     * 0.
     */
    public final int getItemsCount(int type)
    {
        ensureNotDisposed();
        lock.acquireUninterruptibly();
        try
        {
            ensureNotDisposed();

            return entries.getItemsCount2(type);
        }
        finally
        {
            release();
        }
    }

    /**
     * Advances to the next entry that hasNext accepts as a message and publishes it as the current
     * message, returning false at the end of the archive or when the item limit stops reading.
     */
    public final boolean readNextMessage()
    {
        ensureNotDisposed();
        lock.acquireUninterruptibly();
        try
        {
            ensureNotDisposed();

            boolean result = entries.hasNext();

            // batchCount is incremented by each successful hasNext, so this check runs right after
            // the 51st message is found; if extractPayload returns 1, or returns 0 while
            // getLicenseStatus returns 0, that message is withheld and reading stops after 50.
            if (entries.batchCount == 51)
            {
                byte[][] messages = new byte[][] { null };
                int unpackResult = SignedPayload.extractPayload(options, messages);
                byte[] message = messages[0];

                if (unpackResult == 1 || unpackResult == 0 && LicenseLoader.getLicenseStatus() == 0)
                {
                    result = false;
                }
            }

            // The enumerator's current message is only replaced on a true result, so the fields
            // are cleared on false rather than left pointing at the previous entry.
            if (result)
            {
                currentMessage = entries.getCurrentMessage2();
                currentMessage.applyOptions(options);
                currentDirectory = entries.getCurrentName();
            }
            else
            {
                currentMessage = null;
                currentDirectory = null;

            }

            return result;
        }
        finally
        {
            release();
        }
    }

    /**
     * Disposes the object
     */
    @Override
    public final void dispose()
    {
        // Only the first call moves the flag from 0 to 1; any later or concurrent call returns at
        // once.
        if (!disposed.compareAndSet(0, 1))
        {
            return;
        }

        // Waits for any operation in progress to finish before closing the streams; operations
        // still waiting see the flag on their second check and throw.
        lock.acquireUninterruptibly();
        try
        {
            if (entries != null)
            {
                entries.dispose();
            }

            if (currentMessage != null)
            {
                currentMessage.dispose();
            }

        }
        finally
        {
            release();
        }
    }

    /**
     * Throws IllegalStateException once dispose has set the flag.
     */
    private void ensureNotDisposed()
    {
        if (disposed.get() != 0)
        {
            throw new IllegalStateException(ResourceStringReader.decodeString(new byte[]{}));
        }
    }

    @Override
    public void close()
    {
        dispose();
    }

    /**
     * Walks a tar archive as a series of 512-byte headers, each followed by its data padded to a
     * 512-byte boundary, reading the 100-byte name and the 12-byte octal size field from each
     * header.
     */
    private static class TarMessageEnumerator implements IGenericEnumerator
    {
        /**
         * These three names, together with other resource strings below, decide which branch
         * handles an entry in hasNext, exportTo2 and countItems.
         */
        private static final String attachmentSuffix = ResourceStringReader.decodeString(new byte[]{});
        private static final String messagePrefix = ResourceStringReader.decodeString(new byte[]{});
        private static final String itemPrefix = ResourceStringReader.decodeString(new byte[]{});

        private Stream source;
        /**
         * The decompressed view of source that every header and data read goes through; reset
         * replaces it when the source has to be rewound.
         */
        private ReplayableStream bufferedStream;

        /**
         * Receives the 100-byte name field and, in turn, the 12-byte size field of each header.
         */
        private final byte[] headerBuffer = new byte[100];
        /**
         * Scratch space for header bytes that are skipped and for padding; both need at most 376
         * and 511 bytes, which fits in 4000.
         */
        private byte[] dataBuffer = new byte[4000];

        private String currentName;
        private MailMessage currentMessage;
        /**
         * Counts entries handled since the last reset; the item-limit checks in readNextMessage
         * and exportTo2 compare it with 51 and 50.
         */
        private int batchCount;

        /**
         * Filled on first request by countItems and then kept, so the archive is scanned for
         * counts only once per enumerator.
         */
        private final LazyValue<Map<Integer, Integer>> itemCounts;

        public TarMessageEnumerator(Stream stream)
        {
            // A seekable source is needed because reset seeks it back to 0 before counting or
            // exporting.
            if (!stream.canSeek())
            {
                throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
            }

            source = stream;
            // Entries are read from the decompressed data, never from the raw source.
            bufferedStream = new ReplayableStream(new CompressionStream(source, 1), 4096);
            itemCounts = new LazyValue<Map<Integer, Integer>>(new ValueFactory<Map<Integer, Integer>>(){ public Map<Integer, Integer> create(){ return countItems(); } });
        }

        public final MailMessage getCurrentMessage2()
        {
            return currentMessage;
        }

        public final String getCurrentName()
        {
            return currentName;
        }

        /**
         * Unlike a plain iterator check, this consumes input: it reads headers and skips entries
         * until one whose name ends with attachmentSuffix is loaded as a MailMessage, so each call
         * advances the enumeration.
         */
        @Override
        public final boolean hasNext()
        {
            String entryName;
            while (true)
            {
                bufferedStream.read(headerBuffer, 0, 100);

                // The name field is decoded as ASCII and stripped of NUL padding; a name of 100
                // NULs becomes empty.
                entryName = StringExtensions.trimChars(Encoding.getASCII().decode(headerBuffer), new char[] { '\0' });
                // An empty or blank name, as in the zero-filled blocks that end a tar archive,
                // ends the enumeration.
                if (StringExtensions.isNullOrEmpty(StringExtensions.trim(entryName)))
                {
                    return false;
                }

                // The header is read as 100 name bytes, 24 skipped bytes, the 12-byte size field
                // and 376 skipped bytes, 512 in total, leaving the stream at the entry's data.
                bufferedStream.read(dataBuffer, 0, 24);
                bufferedStream.read(headerBuffer, 0, 12);
                // The size is octal text; for example "00000001750" trims to 1750 octal, which is
                // 1000 bytes.
                long fileSize = NumberParser.parseLong(StringExtensions.trim(StringExtensions.trimChars(Encoding.getASCII().decode(headerBuffer, 0, 12), new char[] { '\0' })), 8);
                bufferedStream.read(dataBuffer, 0, 376);

                // For an entry named "inbox/a.eml" the stored directory is "inbox".
                currentName = PathUtils.getDirectoryName(entryName);
                byte[] buffer = new byte[(int)fileSize];

                // Only entries ending with attachmentSuffix are returned as messages; all others
                // are read past and the loop moves to the next header.
                if (StringExtensions.endsWith(entryName, attachmentSuffix))
                {
                    MemoryStream stream = new MemoryStream();
                    try
                    {
                        bufferedStream.read(buffer, 0, buffer.length);
                        stream.write(buffer, 0, buffer.length);

                        currentMessage = MailMessage.loadFromStream(stream);
                        // Padding is skipped before returning, so the next call starts on a header
                        // boundary.
                        skipPadding();
                        batchCount++;
                        return true;

                    }
                    finally
                    {
                        if (stream != null)
                        {
                            stream.dispose();
                        }
                    }
                }

                // The data of an entry that is not a message is read into the buffer and dropped,
                // just to reach the next header.
                bufferedStream.read(buffer, 0, buffer.length);
                skipPadding();
            }
        }

        /**
         * Exports each recognised entry under tgzDirectory by kind: raw file write, contact,
         * appointment or task, with other entries read and dropped.
         */
        public final void exportTo2(String tgzDirectory, SignedPayload checksum)
        {
            String[] safeName = new String[] { null };
            long[] fileSize;
            // Reset first so the export starts at the first header whatever readNextMessage or
            // countItems left behind, and with batchCount back at 0.
            reset();

            while (true)
            {
                bufferedStream.read(headerBuffer, 0, 100);

                // Names here are decoded as UTF-8, while hasNext decodes them as ASCII.
                String entryName = StringExtensions.trimChars(Encoding.getUTF8().decode(headerBuffer), new char[] { '\0' });
                if (StringExtensions.isNullOrEmpty(StringExtensions.trim(entryName)))
                {
                    break;
                }

                // Reads the rest of the header, fills safeName[0] with the output path, creates
                // its folder, and returns the entry size.
                fileSize = new long[] { readEntrySize(headerBuffer, entryName, tgzDirectory, safeName) };

                // The branch order gives attachmentSuffix precedence over the prefix and
                // resource-string tests; the same order decides the kind in countItems.
                if (StringExtensions.endsWith(entryName, attachmentSuffix))
                {
                    writeFile(safeName[0], fileSize[0]);
                    batchCount++;
                }
                else if (StringExtensions.startsWith(entryName, messagePrefix) || StringExtensions.startsWith(entryName, itemPrefix))
                {
                    fileSize = new long[] { fileSize[0] };
                    saveRawItem(tgzDirectory, entryName, safeName, fileSize);
                    safeName[0] = safeName[0];
                    fileSize[0] = fileSize[0];
                    batchCount++;
                }
                else if (StringExtensions.contains(entryName, ResourceStringReader.decodeString(new byte[]{})))
                {
                    fileSize = new long[] { fileSize[0] };
                    saveAppointment(tgzDirectory, entryName, safeName, fileSize);
                    safeName[0] = safeName[0];
                    fileSize[0] = fileSize[0];
                    batchCount++;
                }
                else if (StringExtensions.startsWith(entryName, ResourceStringReader.decodeString(new byte[]{})))
                {
                    fileSize = new long[] { fileSize[0] };
                    saveTask(tgzDirectory, entryName, safeName, fileSize);
                    safeName[0] = safeName[0];
                    fileSize[0] = fileSize[0];
                    batchCount++;
                }
                else
                {
                    // Unrecognised entries are consumed without being written, to keep the stream
                    // on header boundaries.
                    byte[] buffer = new byte[(int)fileSize[0]];
                    bufferedStream.read(buffer, 0, buffer.length);
                }

                // After the save helpers rewind to a header boundary, this finds a padding of 0
                // and reads nothing.
                skipPadding();

                // Unrecognised entries do not advance batchCount, so this check can run several
                // times at 50; reading stops when extractPayload returns 1, or returns 0 while
                // getLicenseStatus returns 0.
                if (batchCount == 50)
                {
                    byte[][] messages = new byte[][] { null };
                    int unpackResult = SignedPayload.extractPayload(checksum, messages);
                    byte[] message = messages[0];

                    if (unpackResult == 1 || unpackResult == 0 && LicenseLoader.getLicenseStatus() == 0)
                    {
                        break;
                    }
                }
            }

            // Rewinds again so a following readNextMessage starts from the first entry.
            reset();
        }

        /**
         * Sums the four cached kind counts; an archive with 3, 2, 0 and 1 of each kind gives 6.
         */
        public int getTotalItemsCount2()
        {
            int total = 0;
            for (Integer value : itemCounts.getValue().values())
            {
                total += value;
            }

            return total;
        }

        public int getItemsCount2(int itemType)
        {
            Integer count = itemCounts.getValue().get(itemType);

            // A missing key maps to 0 instead of a null unboxing.
            return count != null ? count : 0;
        }

        /**
         * Scans the whole archive from the start, counting entries of each of the four kinds the
         * export handles, then rewinds so the next read begins at the first entry.
         */
        private Map<Integer, Integer> countItems()
        {
            reset();
            Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
            // All four kinds are present with 0, so getItemsCount2 and getTotalItemsCount2 see
            // every kind even in an empty archive.
            counts.put(0, 0);
            counts.put(1, 0);
            counts.put(2, 0);
            counts.put(3, 0);

            try
            {
                while (true)
                {
                    // Kept to detect an entry that did not move the stream, which would otherwise
                    // make this loop repeat forever.
                    long entryStart = bufferedStream.getPosition();
                    readFully(bufferedStream, headerBuffer, 0, 100);

                    // Decoded as UTF-8, as in exportTo2, so names are classified the same way in
                    // both.
                    String entryName = TarMessageEnumerator.trimNulls(new String(headerBuffer, StandardCharsets.UTF_8));
                    if (entryName.trim().isEmpty())
                    {
                        break;
                    }

                    // Same 100, 24, 12 and 376 byte split of the 512-byte header as in hasNext,
                    // read with readFully so a short read is retried.
                    readFully(bufferedStream, dataBuffer, 0, 24);
                    readFully(bufferedStream, headerBuffer, 0, 12);
                    readFully(bufferedStream, dataBuffer, 0, 376);

                    String sizeText = TarMessageEnumerator.trimNulls(new String(headerBuffer, 0, 12, StandardCharsets.US_ASCII));
                    long fileSize = Long.parseLong(sizeText.trim(), 8);
                    byte[] buffer = new byte[(int)fileSize];

                    if (entryName.endsWith(attachmentSuffix))
                    {
                        readFully(bufferedStream, buffer, 0, buffer.length);
                        counts.put(0, counts.get(0) + 1);
                    }
                    else if (entryName.startsWith(messagePrefix) || entryName.startsWith(itemPrefix) || entryName.contains(ResourceStringReader.decodeString(new byte[]{})) || entryName.startsWith(ResourceStringReader.decodeString(new byte[]{})))
                    {
                        readFully(bufferedStream, buffer, 0, buffer.length);

                        // For such entries, exportTo2 may treat the following entry as a companion
                        // whose name is a prefix of this one; it is consumed here too so it is not
                        // counted as an entry of its own.
                        if (entryName.endsWith(ResourceStringReader.decodeString(new byte[]{})))
                        {
                            skipPadding();
                            long nextEntryPos = bufferedStream.getPosition();
                            readFully(bufferedStream, headerBuffer, 0, 100);
                            String nextEntryName = TarMessageEnumerator.trimNulls(new String(headerBuffer, StandardCharsets.UTF_8));
                            // A next name of "a.vcf" is a prefix of "a.vcf.x", so it is read past;
                            // "b.eml" is not, so the stream goes back to that header.
                            if (!nextEntryName.isEmpty() && entryName.startsWith(nextEntryName))
                            {
                                readFully(bufferedStream, dataBuffer, 0, 24);
                                readFully(bufferedStream, headerBuffer, 0, 12);
                                readFully(bufferedStream, dataBuffer, 0, 376);
                                String nextSizeText = TarMessageEnumerator.trimNulls(new String(headerBuffer, 0, 12, StandardCharsets.US_ASCII));
                                long nextFileSize = Long.parseLong(nextSizeText.trim(), 8);
                                byte[] nextBuffer = new byte[(int)nextFileSize];
                                readFully(bufferedStream, nextBuffer, 0, nextBuffer.length);
                            }
                            else
                            {
                                // Rewinds to the header just read, which is a 512-byte boundary,
                                // so the skipPadding that follows reads nothing.
                                bufferedStream.setPosition(nextEntryPos);
                            }
                        }

                        // Uses the same tests and order as the export branches, so each counted
                        // entry lands in exactly one of keys 1 to 3.
                        if (entryName.startsWith(messagePrefix) || entryName.startsWith(itemPrefix))
                        {
                            counts.put(1, counts.get(1) + 1);
                        }
                        else if (entryName.contains(ResourceStringReader.decodeString(new byte[]{})))
                        {
                            counts.put(2, counts.get(2) + 1);
                        }
                        else if (entryName.startsWith(ResourceStringReader.decodeString(new byte[]{})))
                        {
                            counts.put(3, counts.get(3) + 1);
                        }
                    }
                    else
                    {
                        readFully(bufferedStream, buffer, 0, buffer.length);
                    }

                    skipPadding();

                    // No progress over a whole entry means the data cannot be parsed further, and
                    // the scan is stopped with FileCorruptedException.
                    if (bufferedStream.getPosition() == entryStart)
                    {
                        throw new FileCorruptedException(ResourceStringReader.decodeString(new byte[]{}));
                    }
                }
            }
            catch (IOException ex)
            {
                // IOException is wrapped unchecked, so it reaches the caller of the count methods
                // as a RuntimeException.
                throw new RuntimeException(ex);
            }

            // Resets so hasNext resumes at the first entry and batchCount is back at 0.
            reset();
            return counts;
        }

        /**
         * Strips only NUL characters at both ends, leaving spaces and inner NULs; "\0ab\0\0"
         * becomes "ab".
         */
        private static String trimNulls(String value)
        {
            int start = 0;
            int end = value.length();

            while (start < end && value.charAt(start) == '\0')
            {
                start++;
            }

            while (end > start && value.charAt(end - 1) == '\0')
            {
                end--;
            }

            return value.substring(start, end);
        }

        /**
         * Repeats reads until count bytes arrive or a read returns 0, and returns the number read,
         * which is below count when the stream ends early.
         */
        private static int readFully(Stream stream, byte[] buffer, int offset, int count)
        {
            int total = 0;
            while (total < count)
            {
                int read = stream.read(buffer, offset + total, count - total);
                // A read of 0 is taken as the end of the stream; without this the loop would never
                // end.
                if (read == 0)
                {
                    break;
                }

                total += read;
            }

            return total;
        }

        /**
         * Writes an appointment entry, built from the message in a companion entry when one
         * follows, or otherwise from the entry's own bytes.
         */
        private void saveAppointment(String tgzDirectory, String entryName, String[] safeName, long[] fileSize)
        {
            byte[] buffer = new byte[(int)fileSize[0]];
            bufferedStream.read(buffer, 0, buffer.length);
            // The output path is the sanitised entry path with one resource string replaced by
            // another.
            String outputPath = StringExtensions.replace(safeName[0], ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));

            // Entries whose name does not end with this suffix are only read, and nothing is saved
            // for them.
            if (StringExtensions.endsWith(entryName, ResourceStringReader.decodeString(new byte[]{})))
            {
                // Aligns to the next header so the following entry can be inspected.
                skipPadding();
                byte[] nameBuffer = null;
                // Remembered so the stream can go back to this header when the next entry turns
                // out not to be a companion.
                long pos = bufferedStream.getPosition();
                bufferedStream.read(headerBuffer, 0, 100);
                String nextEntryName = StringExtensions.trimChars(Encoding.getUTF8().decode(headerBuffer), new char[] { '\0' });

                // A following entry counts as a companion only when its non-empty name is a prefix
                // of this entry's name.
                if (!StringExtensions.isNullOrEmpty(nextEntryName) && StringExtensions.startsWith(entryName, nextEntryName))
                {
                    // Reads the rest of the companion header; safeName[0] is rebuilt from this
                    // entry's name, so the output path stays the same.
                    fileSize[0] = readEntrySize(headerBuffer, entryName, tgzDirectory, safeName);
                    nameBuffer = new byte[(int)fileSize[0]];
                    bufferedStream.read(nameBuffer, 0, nameBuffer.length);
                    MailMessage msg = MailMessage.loadFromStream(new MemoryStream(nameBuffer));

                    // Only a first attachment with a content type whose media type matches is
                    // used; otherwise nothing is saved for this entry.
                    if (msg.getAttachments().size() > 0 && msg.getAttachments().get_Item(0).getContentType() != null && ResourceStringReader.decodeString(new byte[]{}).equals(msg.getAttachments().get_Item(0).getContentType().getMediaType()))
                    {
                        MailMessage embedded = MailMessage.loadFromStream(msg.getAttachments().get_Item(0).getStream());
                        AlternateView view = embedded.getAlternateViews().findByMediaType(ResourceStringReader.decodeString(new byte[]{}));
                        if (view != null)
                        {
                            Appointment appointment = Appointment.loadFromStreamDefault(view.getContentStream());
                            // The embedded message's attachments are copied onto the appointment
                            // before it is saved.
                            for (Attachment att : embedded.getAttachments())
                            {
                                appointment.getAttachments().addItem(att);
                            }

                            appointment.save(outputPath);
                        }
                    }
                }
                else
                {
                    // Not a companion: rewind to the header so exportTo2 reads it next, and build
                    // the appointment from this entry's own bytes.
                    bufferedStream.setPosition(pos);
                    AppointmentVCardReader reader = new AppointmentVCardReader(buffer);
                    Appointment appointment = reader.toAppointment();
                    appointment.save(outputPath);
                }
            }
        }

        /**
         * Same flow as saveAppointment, but builds a Task, either from the companion entry's
         * embedded message or, with no companion, through TaskReader from this entry's bytes.
         */
        private void saveTask(String tgzDirectory, String entryName, String[] safeName, long[] fileSize)
        {
            byte[] buffer = new byte[(int)fileSize[0]];
            bufferedStream.read(buffer, 0, buffer.length);
            String outputPath = StringExtensions.replace(safeName[0], ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));

            if (StringExtensions.endsWith(entryName, ResourceStringReader.decodeString(new byte[]{})))
            {
                skipPadding();
                byte[] nameBuffer = null;
                long pos = bufferedStream.getPosition();
                bufferedStream.read(headerBuffer, 0, 100);
                String nextEntryName = StringExtensions.trimChars(Encoding.getUTF8().decode(headerBuffer), new char[] { '\0' });

                if (!StringExtensions.isNullOrEmpty(nextEntryName) && StringExtensions.startsWith(entryName, nextEntryName))
                {
                    fileSize[0] = readEntrySize(headerBuffer, entryName, tgzDirectory, safeName);
                    nameBuffer = new byte[(int)fileSize[0]];
                    bufferedStream.read(nameBuffer, 0, nameBuffer.length);
                    MailMessage msg = MailMessage.loadFromStream(new MemoryStream(nameBuffer));

                    if (msg.getAttachments().size() > 0 && msg.getAttachments().get_Item(0).getContentType() != null && ResourceStringReader.decodeString(new byte[]{}).equals(msg.getAttachments().get_Item(0).getContentType().getMediaType()))
                    {
                        MailMessage embedded = MailMessage.loadFromStream(msg.getAttachments().get_Item(0).getStream());
                        AlternateView view = embedded.getAlternateViews().findByMediaType(ResourceStringReader.decodeString(new byte[]{}));
                        if (view != null)
                        {
                            Task task = Task.loadFromStream(view.getContentStream());
                            for (Attachment att : embedded.getAttachments())
                            {
                                task.getAttachments().addItem(att);
                            }

                            task.save(outputPath);
                        }
                    }
                }
                else
                {
                    bufferedStream.setPosition(pos);
                    TaskReader reader = new TaskReader(buffer);
                    Task task = reader.buildTask();
                    task.save(outputPath);
                }
            }
        }

        /**
         * Saves a contact card built from the entry's bytes with VcardContactReader, taking an
         * optional photo and media type from the first attachment of a companion entry.
         */
        private void saveRawItem(String tgzDirectory, String entryName, String[] safeName, long[] fileSize)
        {
            byte[] buffer = new byte[(int)fileSize[0]];
            bufferedStream.read(buffer, 0, buffer.length);

            if (StringExtensions.endsWith(entryName, ResourceStringReader.decodeString(new byte[]{})))
            {
                skipPadding();
                byte[] nameBuffer = null;
                String outputPath = StringExtensions.replace(safeName[0], ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
                // Without a companion, the card is built with a null photo and an empty media
                // type.
                byte[] photo = null;
                String mediaType = StringExtensions.EMPTY;

                long pos = bufferedStream.getPosition();
                bufferedStream.read(headerBuffer, 0, 100);
                String nextEntryName = StringExtensions.trimChars(Encoding.getUTF8().decode(headerBuffer), new char[] { '\0' });

                // The same prefix rule as the appointment and task helpers decides whether the
                // next entry is a companion.
                if (!StringExtensions.isNullOrEmpty(nextEntryName) && StringExtensions.startsWith(entryName, nextEntryName))
                {
                    fileSize[0] = readEntrySize(headerBuffer, entryName, tgzDirectory, safeName);
                    nameBuffer = new byte[(int)fileSize[0]];
                    bufferedStream.read(nameBuffer, 0, nameBuffer.length);
                    MailMessage msg = MailMessage.loadFromStream(new MemoryStream(nameBuffer));
                    MemoryStream s = new MemoryStream();
                    msg.getAttachments().get_Item(0).saveTo(s);
                    photo = s.toArray();
                    mediaType = msg.getAttachments().get_Item(0).getContentType() != null ? msg.getAttachments().get_Item(0).getContentType().getMediaType() : StringExtensions.EMPTY;
                }
                else
                {
                    // Goes back to the header so exportTo2 handles the next entry normally.
                    bufferedStream.setPosition(pos);
                }

                VcardContactReader reader = new VcardContactReader(buffer, photo, mediaType);
                VCardIO.saveCard(outputPath, reader.toVCard(), 1);
            }
        }

        /**
         * Copies exactly length bytes of the entry's data from the archive into the file at path,
         * disposing the file stream even when a read or write throws.
         */
        private void writeFile(String path, long length)
        {
            FileStream stream = FileOpener.open(path, 4, 2);
            try
            {
                byte[] buffer = new byte[(int)length];
                bufferedStream.read(buffer, 0, buffer.length);
                stream.write(buffer, 0, buffer.length);

            }
            finally
            {
                if (stream != null)
                {
                    stream.dispose();
                }
            }
        }

        /**
         * Reads the rest of a header into tempBuffer and dataBuffer, builds the output path for
         * the entry in safeName[0], creates its folder, and returns the size parsed from
         * tempBuffer.
         */
        private long readEntrySize(byte[] tempBuffer, String entryName, String tgzDirectory, String[] safeName)
        {
            bufferedStream.read(dataBuffer, 0, 24);
            bufferedStream.read(tempBuffer, 0, 12);
            bufferedStream.read(dataBuffer, 0, 376);

            // The entry name is sanitised and joined to the export directory; '/' in the name is
            // kept, so tar subfolders become subfolders.
            safeName[0] = PathUtils.combine(tgzDirectory, TarMessageEnumerator.sanitizeName(entryName));
            // Both paths are made absolute and normalised first, so a name such as "../x" under
            // base "/out" resolves to "/x" and throws InvalidOperationException.
            if (!TarMessageEnumerator.isWithinDirectory(tgzDirectory, safeName[0]))
            {
                throw new InvalidOperationException();
            }

            String outputFolder = PathUtils.getDirectoryName(safeName[0]);

            // A parent folder that does not exist is created; a null folder throws instead.
            if (!DirectoryUtils.exists(outputFolder))
            {
                if (outputFolder == null)
                {
                    throw new InvalidOperationException();
                }

                DirectoryUtils.createDirectory(outputFolder);
            }

            // Parsed last, after the path work, from the 12 bytes still kept in tempBuffer, as
            // octal text.
            return NumberParser.parseLong(StringExtensions.trim(StringExtensions.trimChars(Encoding.getASCII().decode(tempBuffer, 0, 12), new char[] { '\0' })), 8);
        }

        /**
         * Compares path components of the normalised absolute paths, so "/out2/a" is not treated
         * as being within "/out".
         */
        private static boolean isWithinDirectory(String baseDirectory, String path)
        {
            java.nio.file.Path base = java.nio.file.Paths.get(baseDirectory).toAbsolutePath().normalize();
            java.nio.file.Path target = java.nio.file.Paths.get(path).toAbsolutePath().normalize();
            return target.startsWith(base);
        }

        /**
         * Replaces each character in the platform's invalid path and file name sets with '_'; for
         * example, if ':' is in either set, "a:b/c" becomes "a_b/c".
         */
        private static String sanitizeName(String name)
        {
            TextBuilder builder = new TextBuilder(name);
            for (char c : PathUtils.getInvalidPathChars())
            {
                builder.replace(c, '_');
            }

            for (char c : PathUtils.getInvalidFileNameChars())
            {
                // '/' is kept so entry names with subfolders still map to nested folders.
                if (c == '/')
                {
                    continue;
                }

                builder.replace(c, '_');
            }

            return builder.toString();
        }

        // Tar entries are aligned to 512-byte blocks.
        private void skipPadding()
        {
            // Rounds up to the next 512-byte boundary; at position 1300, 1300 % 512 is 276, so 236
            // bytes are skipped to reach 1536.
            long padding = 512L - bufferedStream.getPosition() % 512L;
            if (padding == 512L)
            {
                padding = 0L;
            }

            // A position already on a boundary gives 512, changed to 0 above, so nothing is read.
            bufferedStream.read(dataBuffer, 0, (int)padding);
        }

        /**
         * Sets batchCount to 0 and, when the source has moved, seeks it to 0 and builds a new
         * decompressing wrapper so reading starts again at the first header.
         */
        @Override
        public final void reset()
        {
            batchCount = 0;

            // If the source is still at 0, the current wrapper is kept.
            if (source.getPosition() > 0L)
            {
                source.seek(0L, 0);
                bufferedStream = new ReplayableStream(new CompressionStream(source, 1), 4096);
            }
        }

        /**
         * Closes the decompressed wrapper, then the source, and clears both.
         */
        @Override
        public final void dispose()
        {
            if (bufferedStream != null)
            {
                // A CompressionException on close is ignored so the source is still closed.
                try
                {
                    bufferedStream.close();
                }
                catch (CompressionException ignored)
                {
                }

                bufferedStream = null;
            }

            if (source != null)
            {
                source.close();
                source = null;
            }
        }

        /**
         * Removing entries is not supported and always throws.
         */
        @Override
        public void remove()
        {
            throw new NotImplementedException();
        }

        /**
         * Returns the message loaded by the last hasNext without advancing.
         */
        @Override
        public Object next()
        {
            return getCurrentMessage2();
        }
    }

    /**
     * Computes a value on the first getValue call and then returns that same value.
     */
    private static final class LazyValue<T>
    {
        private volatile T value;
        private volatile ValueFactory<T> factory;

        public LazyValue(ValueFactory<T> factory)
        {
            this.factory = factory;
        }

        public T getValue()
        {
            // Reads the volatile field once, so a value already published returns without locking.
            T result = value;
            if (result == null)
            {
                // Re-checked inside the lock so two threads arriving together call the factory
                // only once.
                synchronized (this)
                {
                    result = value;
                    if (result == null)
                    {
                        value = result = factory.create();
                        // The factory is dropped once used, since it is not needed after the value
                        // exists.
                        factory = null;
                    }
                }
            }

            return result;
        }
    }

    /**
     * Supplies the value for LazyValue on first use.
     */
    private interface ValueFactory<T>
    {
        T create();
    }
}
