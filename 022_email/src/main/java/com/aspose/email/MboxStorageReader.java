/*
 * Reads the messages of an mbox stream, either as full MailMessage objects or as lighter
 * MboxMessageInfo records, while concrete subclasses supply the format-specific counting, skipping
 * and reading. The static createReader methods read the first line to choose a subclass, then put
 * the stream position back. The enumerables wrap the abstract readMessageAt and readMessageInfoAt
 * calls; they can skip a start offset and test each item against a query rebuilt as an XML element
 * tree. Enumerators, extractMessage and splitInto all share one base stream and its position, so
 * enumerators rewind it to zero on dispose and extractMessage puts back the position it found.
 * splitInto copies each message into a run of new mbox files and raises events around each message
 * and each file.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.xml.MimeEntity;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.util.Iterator;

/**
 * Closes the base stream on disposal unless the load options asked to leave it open.
 */
public abstract class MboxStorageReader implements IDisposable, Closeable {
    /**
     * The four patterns below are tested by containsAsctime; a line matching any one of them
     * counts as carrying a date stamp.
     */
    private static final String asctimeMarker1 = StringDecoder
            .decode(new byte[] {});
    private static final String asctimeMarker2 = StringDecoder
            .decode(new byte[] {});
    private static final String asctimeMarker3 = StringDecoder
            .decode(new byte[] {});
    private static final String asctimeMarker4 = StringDecoder
            .decode(new byte[] {});

    /**
     * Set by dispose(boolean); once true, later dispose calls do not touch the stream again.
     */
    private boolean disposed;
    /**
     * Set only by the file-name constructor and read by buildPartFileName for the part base name
     * and extension; it stays null when the reader is built from a stream, which includes readers
     * made by createReader(String).
     */
    private String sourceFileName;
    /**
     * When true, dispose leaves the base stream open so the caller keeps ownership of it.
     */
    private final boolean leaveOpen;

    /**
     * Handed to the EmlLoadOptions that extractMessage builds when the caller passes none.
     */
    protected final com.aspose.email.internal.text.TextEncoding preferredTextEncoding;

    /**
     * Invoked by splitInto just before each message is written to a part file; a null handler
     * means no event is raised.
     */
    private MimeItemCopyEventHandler emlCopyingEventHandler;

    public final MimeItemCopyEventHandler getEmlCopyingEventHandler() {
        return emlCopyingEventHandler;
    }

    public final void setEmlCopyingEventHandler(
            MimeItemCopyEventHandler value) {
        emlCopyingEventHandler = value;
    }

    /**
     * Invoked by splitInto right after each message has been written to the current part file.
     */
    private MimeItemCopyEventHandler emlCopiedEventHandler;

    public final MimeItemCopyEventHandler getEmlCopiedEventHandler() {
        return emlCopiedEventHandler;
    }

    public final void setEmlCopiedEventHandler(
            MimeItemCopyEventHandler value) {
        emlCopiedEventHandler = value;
    }

    /**
     * Invoked each time splitInto opens a new part file, including the first one.
     */
    private NewStorageEventHandler mboxFileCreatedEventHandler;

    public final NewStorageEventHandler getMboxFileCreatedEventHandler() {
        return mboxFileCreatedEventHandler;
    }

    public final void setMboxFileCreatedEventHandler(
            NewStorageEventHandler value) {
        mboxFileCreatedEventHandler = value;
    }

    /**
     * Invoked when a part file is complete: at a chunk rollover, on cancel, and for the last file
     * at the end of the loop.
     */
    private NewStorageEventHandler mboxFileFilledEventHandler;

    public final NewStorageEventHandler getMboxFileFilledEventHandler() {
        return mboxFileFilledEventHandler;
    }

    public final void setMboxFileFilledEventHandler(
            NewStorageEventHandler value) {
        mboxFileFilledEventHandler = value;
    }

    /**
     * Shared by every read primitive, enumerator and extract call; each of them moves this one
     * position.
     */
    private final Stream baseStream;
    /**
     * A line that starts with this marker and also contains an asctime date ends a message in
     * extractMessage.
     */
    protected static final byte[] FromMarker = {};
    protected static final byte[] EmptyFromMarkerCRLF = {};
    protected static final byte[] EmptyFromMarkerCR = {};
    protected static final byte[] EmptyFromMarkerLF = {};
    /**
     * detectReader chooses the mboxo reader when the first line starts with this marker, and
     * extractMessage also stops copying at such a line.
     */
    protected static final byte[] MboxoMarker = {};
    /**
     * Reset to zero by each constructor.
     */
    int skipCount;
    /**
     * Replaced by the options' settings in the constructors; extractMessage and readSettingsMarker
     * cast it to BlobEntry, and it becomes the owner of each extracted message.
     */
    Object settings = new BlobEntry();

    protected MboxStorageReader(final InputStream stream,
            final MboxLoadOptions options) {
        // Wraps the Java stream and then takes the same path as the Stream constructor.
        this(Stream.fromJava(stream), options);
    }

    protected MboxStorageReader(final Stream stream,
            final MboxLoadOptions options) {
        if (stream == null) {
            throw new ArgumentNullException(
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }

        // A null options argument falls back to a fresh MboxLoadOptions, so leaveOpen, settings
        // and encoding then take its defaults.
        final MboxLoadOptions o = options != null ? options
                : new MboxLoadOptions();

        this.leaveOpen = o.getLeaveOpen();
        this.baseStream = stream;
        this.skipCount = 0;
        this.settings = o.getSettings();
        this.preferredTextEncoding = o.getTextEncoding();
    }

    protected MboxStorageReader(final String fileName,
            final MboxLoadOptions options) {
        // A null or empty name is rejected before any file is opened.
        if (StringUtil.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }
        this.sourceFileName = fileName;
        final MboxLoadOptions o = options != null ? options
                : new MboxLoadOptions();
        Stream stream = null;
        // If anything after opening the file throws, the catch closes the new stream before
        // rethrowing, so no file handle is left open.
        try {
            stream = new FileStream(fileName, 3, 1);
            this.leaveOpen = o.getLeaveOpen();
            this.baseStream = stream;
            this.skipCount = 0;
            this.settings = o.getSettings();
            this.preferredTextEncoding = o.getTextEncoding();
        } catch (final RuntimeException e) {
            if (stream != null)
                stream.close();
            throw e;
        }
    }

    /**
     * Package-level access to the shared stream, used by the enumerators and splitInto; reading
     * from it moves the position for every user.
     */
    Stream getStream() {
        return this.baseStream;
    }

    /**
     * Written by subclasses through setCurrentDataSize; extractMessage reports this value for
     * metering when a license is active.
     */
    private long dataSize;

    public final long getCurrentDataSize() {
        return this.dataSize;
    }

    protected final void setCurrentDataSize(long value) {
        this.dataSize = value;
    }

    public static MboxStorageReader createReader(final InputStream stream,
            final MboxLoadOptions options) {
        return detectReader(Stream.fromJava(stream), options);
    }

    /**
     * Both public stream overloads go through detectReader, so the subclass is chosen from the
     * first line's content.
     */
    public static MboxStorageReader createReader(final Stream stream,
            final MboxLoadOptions options) {
        return detectReader(stream, options);
    }

    // Chooses the mboxo reader when the first line starts with the mboxo marker.
    static MboxStorageReader detectReader(final Stream stream,
            final MboxLoadOptions options) {
        if (stream == null) {
            throw new ArgumentNullException(
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }
        // isMarkerLine restores the position, so the chosen reader starts at the same offset as
        // the caller's stream; any other first line, or an empty stream where readLine returns
        // null, gives the mboxrd reader.
        return isMarkerLine(MboxoMarker, stream) ? new MboxoStorageReader(stream,
                        options) : new MboxrdStorageReader(stream, options);
    }

    /**
     * Opens the file itself and hands the stream to detectReader; whether dispose later closes it
     * depends on the options' leaveOpen.
     */
    public static MboxStorageReader createReader(final String fileName,
            final MboxLoadOptions options) {
        if (StringUtil.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }

        Stream stream = null;
        try {
            // If file opening or detection throws, the catch closes any stream opened here so the
            // file is not held.
            stream = new FileStream(fileName, 3, 1);
            return detectReader(stream, options);
        } catch (final RuntimeException e) {
            if (stream != null)
                stream.close();
            throw e;
        }
    }

    /**
     * Nothing is read until iteration starts; each iterator() call builds a fresh enumerator over
     * the same shared stream, and -1 passes through as the count the enumerator hands to
     * readMessageAt.
     */
    public final IGenericEnumerable<MailMessage> enumerateMessages() {
        return new MessageEnumerable(this, null, null, 0, -1);
    }

    public final IGenericEnumerable<MailMessage> enumerateMessages(
            final MailQuery query) {
        return new MessageEnumerable(this, null, query, 0, -1);
    }

    public final IGenericEnumerable<MailMessage> enumerateMessages(
            final int startIndex, final int count) {
        // Indices equal to or past the subclass's total count are rejected here; negative values
        // are not checked.
        if (startIndex >= getTotalItemsCount()) {
            throw new ArgumentOutOfRangeException(
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }
        return new MessageEnumerable(this, null, null, startIndex, count);
    }

    public final IGenericEnumerable<MboxMessageInfo> enumerateMessageInfo() {
        return new MessageInfoEnumerable(this, null, 0, -1);
    }

    public final IGenericEnumerable<MboxMessageInfo> enumerateMessageInfo(
            final MailQuery query) {
        return new MessageInfoEnumerable(this, query, 0, -1);
    }

    public final IGenericEnumerable<MboxMessageInfo> enumerateMessageInfo(
            final int startIndex, final int count) {
        // Unlike the message overloads, this one passes startIndex on without a range check.
        return new MessageInfoEnumerable(this, null, startIndex, count);
    }

    public final MailMessage extractMessage(final String id,
            final EmlLoadOptions options) {
        // The id is parsed into a byte offset in the stream. Copying starts at that offset and
        // stops before the next separator line, so the offset must point past a message's own
        // separator line; otherwise nothing is copied and null is returned.
        final MessagePositionId offset = new MessagePositionId(id);
        final long oldPosition = getStream().getPosition();
        final long seekPosition = offset.getValue();
        getStream().seek(seekPosition, 0);
        final MemoryStream stream = new MemoryStream();
        final MailMessage msg;
        try {
            byte[] line;
            // Lines are copied until the end of the stream, a From line that carries an asctime
            // date, or an mboxo marker line. A From line without a date stays inside the body.
            while ((line = readLine(getStream())) != null
                    && (!byteArrayStartsFromMarker(line, FromMarker) || !containsAsctime(line))
                    && !byteArrayStartsFromMarker(line, MboxoMarker)) {
                stream.write(line, 0, line.length);

            }
            if (stream.getLength() <= 0L) {
                return null;
            }
            EmlLoadOptions opt = options;
            // Without caller options, the message is parsed with this reader's settings and
            // preferred encoding.
            if (opt == null) {
                opt = new EmlLoadOptions();
                opt.setSettings((BlobEntry) this.settings);
                opt.setTextEncoding(this.preferredTextEncoding);
            }
            msg = MailMessage.loadEml(stream, opt);
            // Ties the parsed message to the reader's settings object.
            msg.setOwner(this.settings);
            // Usage is metered by the subclass-maintained data size, not by the number of bytes
            // copied here.
            if (LicenseManager.isLicensed()) {
                Metered.reportConsumption(getCurrentDataSize());
            }
        } finally {
            // The memory copy is disposed on every exit, including when loadEml throws.
            if (stream != null) {
                stream.dispose();
            }
        }
        // Putting back the old position lets an enumeration that was running before this call
        // carry on from where it stood.
        getStream().seek(oldPosition, 0);
        return msg;
    }

    public final IGenericEnumerable<MailMessage> enumerateMessages(
            final EmlLoadOptions options) {
        return new MessageEnumerable(this, options, null, 0, -1);
    }

    public final IGenericEnumerable<MailMessage> enumerateMessages(
            final EmlLoadOptions options, final MailQuery query) {
        return new MessageEnumerable(this, options, query, 0, -1);
    }

    public final IGenericEnumerable<MailMessage> enumerateMessages(
            final EmlLoadOptions options, final int startIndex, final int count) {
        // Same range rule as the overload without options: startIndex must be below the total
        // count.
        if (startIndex >= getTotalItemsCount()) {
            throw new ArgumentOutOfRangeException(
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }
        return new MessageEnumerable(this, options, null, startIndex, count);
    }

    public final void splitInto(final long chunkSize,
            final String outputPath) {
        this.splitInto(chunkSize, outputPath, null);
    }

    /**
     * Part files are cut by the position of the source stream, not by output size. Example with
     * chunkSize 1000: after a message ending at 400 nothing happens; after one ending at 1100,
     * since 1100 >= 1000, part 0 is reported filled, the next break becomes 2100 and part 1 is
     * opened. A part can therefore go past chunkSize by up to one message.
     */
    public final void splitInto(final long chunkSize,
            final String outputPath, final String partFileNamePrefix) {
        // Clears any earlier cancel request, so a cancel made before this call has no effect on
        // the new split.
        this.cancelRequested = false;

        int index = 0;
        String newFileName = this.buildPartFileName(outputPath, partFileNamePrefix, index);
        // The first part file is created before any message is read, so an empty source still
        // yields one part file with both its created and filled events.
        MboxStorageWriter splitWriter = new MboxrdStorageWriter(
                com.aspose.email.internal.io.FileStreamFactory.create(newFileName),
                new MboxSaveOptions());
        this.raiseMboxFileCreated(new NewStorageEventArgs(newFileName));

        long nextBreak = chunkSize;

        for (MailMessage mail : this.enumerateMessages()) {
            this.raiseEmlCopying(new MimeItemCopyEventArgs(mail));
            splitWriter.writeMessage(mail);
            this.raiseEmlCopied(new MimeItemCopyEventArgs(mail));

            // The check runs after each message is written, so the message that crosses the
            // boundary stays in the current part.
            if (getStream().getPosition() >= nextBreak) {
                this.raiseMboxFileFilled(new NewStorageEventArgs(newFileName));

                nextBreak = getStream().getPosition() + chunkSize;

                index++;
                newFileName = this.buildPartFileName(outputPath, partFileNamePrefix, index);
                // The finished writer is disposed only after the filled event and before the next
                // file is created.
                splitWriter.dispose();
                splitWriter = new MboxrdStorageWriter(
                        com.aspose.email.internal.io.FileStreamFactory
                                .create(newFileName), new MboxSaveOptions());

                this.raiseMboxFileCreated(new NewStorageEventArgs(newFileName));
            }

            // Cancel is checked after any rollover, so a file created in this same pass is
            // reported filled while it is still empty.
            if (this.cancelRequested) {
                this.raiseMboxFileFilled(new NewStorageEventArgs(newFileName));
                splitWriter.dispose();
                return;
            }
        }
        this.raiseMboxFileFilled(new NewStorageEventArgs(newFileName));
        splitWriter.dispose();
    }

    /**
     * Volatile so that a cancel() made from another thread is seen by the splitInto loop.
     */
    private volatile boolean cancelRequested = false;

    /**
     * Takes effect only after the message being copied is done; splitInto then reports the current
     * file filled and disposes its writer.
     */
    public final void cancel() {
        this.cancelRequested = true;
    }

    /**
     * The output name is built from a format string with four arguments: the caller's prefix, the
     * source base name, the index and the extension. Without a source file name the base name is
     * empty and the extension falls back to a fixed string.
     */
    private String buildPartFileName(final String outputFolderPath,
            final String fileNameBase, final int index) {
        final String baseName = !StringUtil.isNullOrEmpty(this.sourceFileName) ? PathUtil
                .getFileNameWithoutExtension(this.sourceFileName) : StringUtil.EMPTY;
        final String extension = !StringUtil.isNullOrEmpty(this.sourceFileName) ? PathUtil
                .getExtension(this.sourceFileName) : StringDecoder.decode(new byte[] {});
        return PathUtil
                .combine(outputFolderPath, StringUtil.format(
                        StringDecoder.decode(new byte[] {}),
                        new Object[] { fileNameBase, baseName,
                                com.aspose.email.internal.core.Int32Parser.toString(index),
                                extension }));
    }

    public abstract MailMessage readNextMessage();

    public abstract MailMessage readNextMessage(
            final String[] namedProperties);

    public abstract MailMessage readNextMessage(final EmlLoadOptions options);

    public abstract MailMessage readNextMessage(
            final String[] namedProperties, final EmlLoadOptions options);

    public abstract MboxMessageInfo nextMessage();

    public abstract int getTotalItemsCount();

    /**
     * Called by the enumerator constructors to move past startIndex messages before the first
     * hasNext.
     */
    abstract void skipMessages(int count);

    /**
     * The enumerators treat a null result as the end of the messages; the second argument receives
     * the enumerable's count value.
     */
    abstract MailMessage readMessageAt(EmlLoadOptions options, int namedPropertyCount);

    /**
     * The info enumerator treats a null result as the end, as it does for readMessageAt.
     */
    abstract MboxMessageInfo readMessageInfoAt(int namedPropertyCount);

    @Override
    public final void dispose() {
        this.dispose(true);
        // Finalization is suppressed because the stream has already been handled by the explicit
        // dispose.
        com.aspose.email.internal.core.ObjectDisposer.suppressFinalize(this);
    }

    @Override
    public void close() {
        // Delegates to dispose so the reader can be used in try-with-resources.
        this.dispose();
    }

    /**
     * Each raise helper reads the handler through its getter and does nothing when no handler is
     * set.
     */
    private void raiseEmlCopying(final MimeItemCopyEventArgs args) {
        if (this.getEmlCopyingEventHandler() != null) {
            this.getEmlCopyingEventHandler().invoke(this, args);
        }
    }

    private void raiseEmlCopied(final MimeItemCopyEventArgs args) {
        if (this.getEmlCopiedEventHandler() != null) {
            this.getEmlCopiedEventHandler().invoke(this, args);
        }
    }

    private void raiseMboxFileCreated(final NewStorageEventArgs args) {
        if (this.getMboxFileCreatedEventHandler() != null) {
            this.getMboxFileCreatedEventHandler().invoke(this, args);
        }
    }

    private void raiseMboxFileFilled(final NewStorageEventArgs args) {
        if (this.getMboxFileFilledEventHandler() != null) {
            this.getMboxFileFilledEventHandler().invoke(this, args);
        }
    }

    final int readSettingsMarker() {
        final byte[][] marker = { null };
        // BlobEntry.readEntry fills marker[0] through the one-element array; only its int result
        // is returned to the caller.
        int returnVal = BlobEntry.readEntry((BlobEntry) this.settings, marker);
        byte[] data = marker[0];
        return returnVal;
    }

    protected void dispose(final boolean disposing) {
        // The stream is closed at most once, only on a disposing call and only when leaveOpen is
        // false; disposed becomes true even when disposing is false.
        if (!this.disposed && disposing && !this.leaveOpen) {
            this.baseStream.dispose();
        }

        this.disposed = true;
    }

    // A CR at the start of the line is skipped before comparing with the marker.
    protected static boolean byteArrayStartsFromMarker(
            final byte[] currentLine, final byte[] markerToSearch) {
        // Null lines and lines shorter than the marker never match.
        if (currentLine == null || currentLine.length < markerToSearch.length) {
            return false;
        }
        int crCount = 0;
        for (int currentByte = 0; currentByte < markerToSearch.length; currentByte++) {
            // With a leading CR, index 0 is skipped and line bytes 1 to n-1 are compared with
            // marker bytes 0 to n-2, where n is the marker length.
            if (currentByte == 0 && (currentLine[currentByte] & 0xff) == 13) {
                crCount++;
                continue;
            }
            if ((currentLine[currentByte] & 0xff) != (markerToSearch[currentByte - crCount] & 0xff)) {
                return false;
            }
        }
        return true;
    }

    protected static boolean containsAsctime(final byte[] currentLine) {
        if (currentLine == null) {
            return false;
        }
        // Decodes the bytes with the platform default text encoding before testing them, whatever
        // encoding the reader prefers.
        String line = com.aspose.email.internal.text.TextEncoding.getDefault().getString(currentLine);
        return Pattern2.isMatch(line, asctimeMarker1)
                || Pattern2.isMatch(line, asctimeMarker2)
                || Pattern2.isMatch(line, asctimeMarker3)
                || Pattern2.isMatch(line, asctimeMarker4);
    }

    // Reads one line together with its CR, LF or CRLF ending; null at the end of the stream.
    protected static byte[] readLine(final Stream stream) {
        // The capacity of 100 is only a starting size; longer lines grow the buffer.
        final ByteArrayOutputStream line = new ByteArrayOutputStream(100);

        int readByte;
        while ((readByte = stream.readByte()) != -1) {
            line.write((byte) readByte);
            // LF ends a line and is kept in the returned bytes.
            if (readByte == 10) {
                break;
            }
            // After a CR the next byte is read as a lookahead. If it is LF it is kept, so "a\r\nb"
            // yields "a\r\n". Otherwise, if the stream is not then at its end, the position moves
            // back one so that byte begins the next line.
            if (readByte == 13) {
                readByte = stream.readByte();

                if (readByte == 10) {
                    line.write((byte) readByte);
                } else if (stream.getPosition() != stream.getLength()) {
                    stream.setPosition(stream.getPosition() - 1);
                }

                break;
            }
        }
        // An empty result means nothing was left to read; null is how callers such as the
        // extractMessage loop detect the end of the stream.
        return line.size() > 0 ? line.toByteArray() : null;
    }

    private static boolean isMarkerLine(final byte[] comparison,
            final Stream stream) {
        // The position is saved and put back, so detection does not use up the first line for the
        // reader that follows.
        final long originalPos = stream.getPosition();
        boolean startMatches = false;
        final byte[] currentLine = readLine(stream);
        if (currentLine != null) {
            startMatches = byteArrayStartsFromMarker(currentLine, comparison);
        }
        stream.setPosition(originalPos);
        return startMatches;
    }

    /**
     * hasNext does the reading and stores the message; next only returns what hasNext stored. Each
     * next must therefore follow a hasNext, and two next calls in a row return the same message.
     */
    private static class MessageEnumerator implements IGenericEnumerator {
        private final MboxStorageReader reader;
        private MailMessage currentMessage;
        private final EmlLoadOptions options;
        private final MailQuery query;
        private MimeEntity queryFilter;
        private final int count;

        public MessageEnumerator(final MboxStorageReader reader,
                final EmlLoadOptions options, final MailQuery query,
                final int startIndex, final int count) {
            this.reader = reader;
            this.options = options;
            this.query = query;
            this.count = count;

            // The query is written as XML under a root element, loaded into a document reader and
            // searched for the filter element. If no node is found, queryFilter stays null and
            // every message passes.
            if (query != null) {
                final String fieldsPath = StringUtil.format(
                        StringDecoder.decode(new byte[] {}), new Object[] {
                                CommandKeywords.rootElementName,
                                CommandKeywords.filterElementName });
                final com.aspose.email.internal.xml.OlmXmlReader documentReader = new com.aspose.email.internal.xml.OlmXmlReader();
                final MemoryStream stream = new MemoryStream();
                try {
                    final com.aspose.email.internal.xml.XmlStreamWriter queryWriter = com.aspose.email.internal.xml.XmlStreamWriter
                            .create(stream);
                    queryWriter.writeStartElement(CommandKeywords.rootElementName);
                    query.writeXml(queryWriter);
                    queryWriter.writeEndElement();
                    queryWriter.flush();

                    // The buffer is rewound so the document reader parses it from its first byte.
                    stream.seek(0L, 0);

                    documentReader.load(stream);

                    queryWriter.close();
                } finally {
                    if (stream != null)
                        stream.dispose();
                }
                final MimeEntity filterDocEntity = documentReader
                        .selectSingleNode(fieldsPath);
                this.queryFilter = filterDocEntity;
            }

            // The skip happens when the enumerator is built, that is, on iterator(), and it moves
            // the shared stream before the first hasNext.
            if (startIndex != 0) {
                this.reader.skipMessages(startIndex);
            }
        }

        @Override
        public final void dispose() {
            this.reset();
        }

        @Override
        public final boolean hasNext() {
            MailMessage mail;
            // Messages that fail the filter are read and then dropped; the loop ends on the first
            // match or at the end of the stream.
            if (this.queryFilter != null) {
                do {
                    mail = reader.readMessageAt(options, count);
                } while (mail != null && !matchesFilter(queryFilter, mail));
            } else {
                mail = reader.readMessageAt(options, count);
            }

            if (mail != null) {
                this.currentMessage = mail;
                return true;
            } else {
                return false;
            }
        }

        /**
         * Rewinds the shared stream to zero, which also affects any other enumerator or reader
         * call using the same stream; dispose calls this.
         */
        @Override
        public final void reset() {
            if (this.reader != null && this.reader.getStream() != null) {
                this.reader.getStream().setPosition(0L);
            }
            this.currentMessage = null;
        }

        public final MailMessage getCurrent() {
            return this.currentMessage;
        }

        private boolean matchesFilter(final MimeEntity filter,
                final MailMessage current) {
            if (filter == null || filter.getAttributes() == null) {
                return false;
            }
            // A junction attribute wins over an operator attribute. Its position in fieldOperators
            // picks the combination: 0 needs every child to match and 1 needs any child. Any other
            // junction, or neither attribute, gives false.
            if (filter.getAttributes().getNamedItem(CommandKeywords.junctionAttribute) != null) {
                final String junction = filter.getAttributes()
                        .getNamedItem(CommandKeywords.junctionAttribute).getValue();
                switch (MboxStorageReader.fieldOperators.indexOf(junction)) {
                    case 0:
                        return this.matchesAllChildren(filter, current);
                    case 1:
                        return this.matchesAnyChild(filter, current);
                }
            } else if (filter.getAttributes().getNamedItem(CommandKeywords.operatorAttribute) != null) {
                return this.matchesFields(filter, current);
            }
            return false;
        }

        private boolean matchesAnyChild(final MimeEntity filter,
                final MailMessage current) {
            // An element with no children gives false here, since no child matched.
            final Iterator iterator = filter.getChildNodes().iterator();
            while (iterator.hasNext()) {
                if (this.matchesFilter((MimeEntity) iterator.next(), current)) {
                    return true;
                }
            }
            return false;
        }

        private boolean matchesAllChildren(final MimeEntity filter,
                final MailMessage current) {
            // An element with no children gives true here, since no child failed.
            final Iterator iterator = filter.getChildNodes().iterator();
            while (iterator.hasNext()) {
                if (!this.matchesFilter((MimeEntity) iterator.next(), current)) {
                    return false;
                }
            }
            return true;
        }

        private boolean matchesFields(final MimeEntity filter,
                final MailMessage current) {
            if (filter.getAttributes() == null) {
                return false;
            }
            // Comparisons ignore case unless the element carries a caseSensitive attribute that
            // parses as true.
            boolean caseSensitive = false;
            String operator = ImapFilterOperators.getHeaderValue(filter,
                    CommandKeywords.operatorAttribute);
            String value = ImapFilterOperators.getHeaderValue(filter,
                    CommandKeywords.valueAttribute);
            String field = ImapFilterOperators.getHeaderValue(filter,
                    CommandKeywords.fieldAttribute);
            if (filter.getAttributes().getNamedItem(CommandKeywords.caseSensitiveAttribute) != null) {
                caseSensitive = com.aspose.email.internal.common.BoolBoxing.parse(filter.getAttributes()
                        .getNamedItem(CommandKeywords.caseSensitiveAttribute).getValue());
            }
            // An element lacking an operator or a value never matches.
            if (StringUtil.isNullOrEmpty(operator) || StringUtil.isNullOrEmpty(value)) {
                return false;
            }
            // The operator's position in fieldOperators picks the message part to compare: 2 tests
            // subject, sender, body and To together, where any one match is enough; 3 to 8 test a
            // single part; 9 tests the date. Any other position, including an unknown operator,
            // throws NotSupportedException.
            switch (MboxStorageReader.fieldOperators.indexOf(operator)) {
                case 2:
                    return ImapFilterOperators.compareStrings(
                            current.getSubject(), value, field, caseSensitive)
                            || ImapFilterOperators.compareStrings(current
                            .getFrom().toString(), value, field,
                            caseSensitive)
                            || ImapFilterOperators.compareStrings(
                            !StringUtil.isNullOrEmpty(current.getBody()) ? current
                                    .getBody() : current
                                    .getHtmlBodyText(true),
                            value, field, caseSensitive)
                            || ImapFilterOperators.compareStrings(current
                            .getTo().toString(), value, field,
                            caseSensitive);
                case 3:
                    return ImapFilterOperators.compareStrings(
                            current.getSubject(), value, field, caseSensitive);
                case 8:
                    return ImapFilterOperators.compareStrings(current.getFrom()
                            .toString(), value, field, caseSensitive);
                case 4:
                    return ImapFilterOperators.compareStrings(
                            !StringUtil.isNullOrEmpty(current.getBody()) ? current.getBody()
                                    : current.getHtmlBodyText(true), value,
                            field, caseSensitive);
                case 5:
                    return ImapFilterOperators.compareStrings(current.getTo()
                            .toString(), value, field, caseSensitive);
                case 6:
                    return ImapFilterOperators.compareStrings(current.getCC()
                            .toString(), value, field, caseSensitive);
                case 7:
                    return ImapFilterOperators.compareStrings(current.getBcc()
                            .toString(), value, field, caseSensitive);
                case 9: {
                    // A message whose date is the minimum value never matches a date condition.
                    if (DateTime.op_Equality(current.getDateTime(),
                            DateTime.MinValue)) {
                        return false;
                    }
                    final DateTime baseDt = current.getDateTime().Clone();
                    // The field text is parsed with the invariant culture as the date to compare
                    // against, and value is passed to compareDates along with it.
                    final DateTime compareDt = DateTime.parse(field,
                            com.aspose.email.internal.globalization.CultureInfo.getInvariantCulture()).Clone();
                    // Field text longer than 12 characters selects comparison mode 1, otherwise 0;
                    // for example, a 20-character field gives 1 and a 10-character one gives 0.
                    final int comparison = field.length() > 12 ? 1 : 0;
                    return ImapFilterOperators.compareDates(baseDt, value,
                            compareDt.Clone(), comparison);
                }
                default:
                    throw new NotSupportedException(StringUtil.format(
                            StringDecoder.decode(new byte[] {}),
                            new Object[] { operator }));
            }
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        /**
         * Returns the message stored by the last hasNext without reading further.
         */
        @Override
        public Object next() {
            return this.getCurrent();
        }

    }

    /**
     * Holds the arguments only; each iterator() builds a fresh enumerator, which applies the
     * startIndex skip again on the shared stream.
     */
    private static class MessageEnumerable implements
            IGenericEnumerable<MailMessage> {
        private final MboxStorageReader reader;
        private final EmlLoadOptions options;
        private final MailQuery query;
        private final int startIndex;
        private final int count;

        public MessageEnumerable(final MboxStorageReader reader,
                final EmlLoadOptions options, final MailQuery query,
                final int startIndex, final int count) {
            this.reader = reader;
            this.options = options;
            this.query = query;
            this.startIndex = startIndex;
            this.count = count;
        }

        @Override
        public final IGenericEnumerator<MailMessage> iterator() {
            return new MessageEnumerator(this.reader, this.options,
                    this.query, this.startIndex, this.count);
        }
    }

    /**
     * Works like MessageEnumerator but yields MboxMessageInfo records and leaves the filter test
     * to MboxMessageInfo.matchesFilter.
     */
    private static class MessageInfoEnumerator implements IGenericEnumerator {
        private final MboxStorageReader reader;
        private MboxMessageInfo currentInfo;
        private final MailQuery query;
        private MimeEntity queryFilter;
        private final int startIndex;
        private final int count;

        public MessageInfoEnumerator(final MboxStorageReader reader,
                final MailQuery query, final int startIndex, final int count) {
            this.reader = reader;
            this.query = query;
            this.startIndex = startIndex;
            this.count = count;

            // The query is turned into a filter element the same way as in MessageEnumerator; with
            // no matching node, no filtering takes place.
            if (query != null) {
                final String fieldsPath = StringUtil.format(
                        StringDecoder.decode(new byte[] {}), new Object[] {
                                CommandKeywords.rootElementName,
                                CommandKeywords.filterElementName });
                final com.aspose.email.internal.xml.OlmXmlReader documentReader = new com.aspose.email.internal.xml.OlmXmlReader();
                final MemoryStream stream = new MemoryStream();
                try {
                    final com.aspose.email.internal.xml.XmlStreamWriter queryWriter = com.aspose.email.internal.xml.XmlStreamWriter
                            .create(stream);
                    queryWriter.writeStartElement(CommandKeywords.rootElementName);
                    query.writeXml(queryWriter);
                    queryWriter.writeEndElement();
                    queryWriter.flush();

                    stream.seek(0L, 0);

                    documentReader.load(stream);

                    queryWriter.close();
                } finally {
                    if (stream != null)
                        stream.dispose();
                }
                final MimeEntity filterDocEntity = documentReader
                        .selectSingleNode(fieldsPath);
                this.queryFilter = filterDocEntity;
            }

            // As in the message enumerator, the skip runs when iterator() builds this object.
            if (startIndex != 0) {
                this.reader.skipMessages(startIndex);
            }
        }

        @Override
        public final void dispose() {
            this.reset();
        }

        @Override
        public final boolean hasNext() {
            MboxMessageInfo info;
            // Records that fail the filter are consumed and dropped until a match or the end of
            // the stream.
            if (this.queryFilter != null) {
                do {
                    info = reader.readMessageInfoAt(count);
                } while (info != null && !info.matchesFilter(this.queryFilter));
            } else {
                info = reader.readMessageInfoAt(count);
            }

            if (info != null) {
                this.currentInfo = info;
                return true;
            } else {
                return false;
            }
        }

        /**
         * Rewinds the shared stream to zero for every user of this reader; dispose calls this.
         */
        @Override
        public final void reset() {
            if (this.reader != null && this.reader.getStream() != null) {
                this.reader.getStream().setPosition(0L);
            }
            this.currentInfo = null;
        }

        public final MboxMessageInfo getCurrent() {
            return this.currentInfo;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return this.getCurrent();
        }
    }

    /**
     * Each iterator() call starts a new enumerator with the same query, start index and count.
     */
    private static class MessageInfoEnumerable implements
            IGenericEnumerable<MboxMessageInfo> {
        private final MboxStorageReader reader;
        private final MailQuery query;
        private final int startIndex;
        private final int count;

        public MessageInfoEnumerable(final MboxStorageReader reader,
                final MailQuery query, final int startIndex, final int count) {
            this.reader = reader;
            this.query = query;
            this.startIndex = startIndex;
            this.count = count;
        }

        @Override
        public final IGenericEnumerator<MboxMessageInfo> iterator() {
            return new MessageInfoEnumerator(this.reader, this.query,
                    this.startIndex, this.count);
        }
    }

    /**
     * matchesFilter and matchesFields switch on a string's position in this list: positions 0 and
     * 1 are junctions, and positions 2 to 9 are field operators.
     */
    private static final ColorIndex fieldOperators = new ColorIndex(
            StringDecoder.decode(new byte[] {}), "",
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), "", "",
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
}
