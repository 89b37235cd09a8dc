package com.aspose.email;

import com.aspose.email.internal.b.IntHolder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.ByteReader;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

/// <summary>
///     Reads the entries of the ZIP archive of an OLM file.
/// </summary>
class OlmStoreReader implements IDisposable {
    /// <summary>
    ///     Gets the root marker.
    /// </summary>
    private final static String rootMarker = ResourceStringDecoder.decode(new byte[]{});

    /// <summary>
    ///     Gets the main marker.
    /// </summary>
    private final static String mainMarker = ResourceStringDecoder.decode(new byte[]{});

    /// <summary>
    ///     Store name.
    /// </summary>
    private String firstPath = null;

    /// <summary>
    ///     Main path name.
    /// </summary>
    private String secondPath = null;

    /// <summary>
    ///     Store entries index.
    /// </summary>
    private final EntryIndex entryIndex = new EntryIndex();

    /// <summary>
    ///     Default byte reader.
    /// </summary>
    private ByteReader reader;

    /// <summary>
    ///     Entries count.
    /// </summary>
    private int entryCount;

    /// <summary>
    ///     Current entry description.
    /// </summary>
    private OlmEntry entryRecord;

    /// <summary>
    ///     Input buffer.
    /// </summary>
    private byte[] buffer;

    /// <summary>
    ///     Folders count.
    /// </summary>
    private int matchCount;

    /// <summary>
    ///     Exception handling callback.
    /// </summary>
    private OlmTraversalExceptionCollector callbackList;

    /// <summary>
    ///     Current state object.
    /// </summary>
    private final OlmReaderState state = new OlmReaderState();

    /// <summary>
    ///     Converter to enumerate items.
    /// </summary>
    /// <param name="fileName">Name of the file.</param>
    /// <param name="exceptionsCallback">Exceptions callback.</param>
    public OlmStoreReader(final String fileName,
                          final TraversalExceptionsCallback exceptionsCallback) {
        this(new FileStream(fileName, 3), exceptionsCallback);
    }

    /// <summary>
    ///     Converter to enumerates items.
    /// </summary>
    /// <param name="inputStream">Stream to initialize enumerator for.</param>
    /// <param name="exceptionsCallback">Exceptions callback.</param>
    public OlmStoreReader(final Stream inputStream,
                          final TraversalExceptionsCallback exceptionsCallback) {
        open(inputStream, exceptionsCallback);
    }

    /// <summary>
    ///     Gets the current entry.
    /// </summary>
    /// <value>
    ///     The current entry.
    /// </value>
    final OlmEntry getEntryRecord() {
        return entryRecord;
    }

    /// <summary>
    ///     Gets current exception handling callback instance.
    /// </summary>
    /// <value>
    ///     The callback list.
    /// </value>
    final OlmTraversalExceptionCollector getCallbackList() {
        return callbackList;
    }

    /// <summary>
    ///     Finds the necessary entry.
    /// </summary>
    /// <param name="entryFullName">Full name of the entry.</param>
    /// <returns>Entry content read from the store.</returns>
    final OlmEntryContent findEntry(final String entryFullName) {
        final ImapPositionedException entry = findEntryLocation(entryFullName);
        return readEntryAt(entry);
    }

    /// <summary>
    ///     Reads the entry from the specified entry.
    /// </summary>
    /// <param name="entry">Current entry.</param>
    /// <returns>Readed entry.</returns>
    final OlmEntryContent readEntryAt(final ImapPositionedException entry) {
        final long previousPosition = reader.getStream().getPosition();
        try {
            if (entry == null) {
                throw new InvalidOperationException();
            }

            reader.getStream().seek(entry.getStartOffset(), 0);
            buffer = reader.readBytes(30);
            final OlmEntryContent entryController = readEntryHeader(true,
                    0);
            if (entryController == null) {
                throw new InvalidOperationException();
            }

            reader.getStream().seek(previousPosition, 0);
            return entryController;
        } catch (final RuntimeException ex) {
            if (callbackList == null) {
                throw ex;
            }

            reader.getStream().seek(previousPosition, 0);
            return new OlmEntryContent(0,
                    createTraversalException(0, ex));
        }
    }

    /// <summary>
    ///     Finds the location of the specified entry.
    /// </summary>
    /// <param name="entryFullName">Entry full name.</param>
    /// <returns>Entry locator, if found; otherwise, null.</returns>
    final ImapPositionedException findEntryLocation(
            final String entryFullName) {
        return entryIndex.find(entryFullName);
    }

    /// <summary>
    ///     Reads the entry at the specified offset.
    /// </summary>
    /// <param name="startOffset">Start offset.</param>
    /// <param name="folderType">Type of the folder.</param>
    /// <returns>
    ///     Entry content read at the specified offset.
    /// </returns>
    final OlmEntryContent readEntryAtOffset(final long startOffset,
                                            final int folderType) {
        final long previousPos = reader.getStream().getPosition();
        try {
            reader.getStream().seek(startOffset, 0);
            buffer = reader.readBytes(30);
            final OlmEntryContent entry = readEntryHeader(false,
                    folderType);
            if (entry == null) {
                throw new InvalidOperationException();
            }

            reader.getStream().seek(previousPos, 0);
            return entry;
        } catch (final RuntimeException ex) {
            if (callbackList == null) {
                throw ex;
            }

            reader.getStream().seek(previousPos, 0);
            return new OlmEntryContent(folderType,
                    createTraversalException(folderType, ex));
        }
    }

    /// <summary>
    ///     Reads the quoted number that follows a marker in the entry's extra data.
    /// </summary>
    /// <param name="startOffset">Start offset.</param>
    /// <returns>The number read, or 0 if none was found.</returns>
    private int readEntryName(final long startOffset) {
        final long savePosition = reader.getStream().getPosition();
        try {
            reader.getStream().seek(startOffset - savePosition + 26, 1);
            final short fileNameLength = reader.readInt16();
            reader.getStream().seek(fileNameLength + 22, 1);
            final byte[] entryBuf = reader.readBytes(100);
            final String desc = TextEncoding.getUtf8().getString(entryBuf);
            final int uidMarkerIndex = StringHelper.indexOf(desc,
                    ResourceStringDecoder.decode(new byte[]{}),
                    (short) 4);
            if (uidMarkerIndex != -1) {
                boolean paramStarted = false;
                String val = "";
                for (int ch = uidMarkerIndex + 13; ch < desc.length(); ++ch) {
                    if (desc.charAt(ch) == '"') {
                        if (paramStarted) {
                            reader.getStream().seek(savePosition - reader.getStream().getPosition(), 1);
                            return IntHolder.parse(val);
                        }

                        paramStarted = true;
                        continue;
                    }

                    if (paramStarted) {
                        val = StringHelper.concatObjects(new Object[]{val, desc.charAt(ch)});
                    }
                }
            }
        } catch (final RuntimeException e) {
            // unreadable data falls back to 0
        }

        reader.getStream().seek(savePosition - reader.getStream().getPosition(), 1);
        return 0;
    }

    /// <summary>
    ///     Reads folders list.
    /// </summary>
    /// <returns>List of the top level folders.</returns>
    final List<OlmFolder> readFolders() {
        final List<OlmFolder> folders = new List<OlmFolder>();
        OlmFolder currFolder = null;
        while (true) {
            boolean hasElements;
            try {
                hasElements = advanceEntry();
            } catch (final RuntimeException ex) {
                if (callbackList == null) {
                    throw ex;
                }

                callbackList.invokeAndRemove(createTraversalException(2,
                        ex), null);
                break;
            }

            if (!hasElements) {
                break;
            }

            if (entryRecord == null) {
                continue;
            }

            if (entryRecord.getType() == 2) {
                if (currFolder != null) {
                    collectFolders(folders, currFolder,
                            0);
                }

                currFolder = new OlmFolder(entryRecord.getName(),
                        this);
            }

            if (entryRecord.getType() == 1 && currFolder != null && StringHelper.startsWith(
                    entryRecord.getName(),
                    currFolder.getFullPath())) {
                final boolean skipMsgUid = !StringHelper.contains(
                        entryRecord.getName(),
                        ResourceStringDecoder.decode(new byte[]{}),
                        (short) 5)
                        && !StringHelper
                        .contains(entryRecord.getName(),
                                ResourceStringDecoder.decode(new byte[]{}),
                                (short) 5)
                        && !StringHelper
                        .contains(entryRecord.getName(),
                                ResourceStringDecoder.decode(new byte[]{}),
                                (short) 5)
                        && !StringHelper
                        .contains(entryRecord.getName(),
                                ResourceStringDecoder.decode(new byte[]{}),
                                (short) 5)
                        && !StringHelper
                        .contains(entryRecord.getName(),
                                ResourceStringDecoder.decode(new byte[]{}),
                                (short) 5)
                        && !StringHelper
                        .contains(entryRecord.getName(),
                                ResourceStringDecoder.decode(new byte[]{}),
                                (short) 5);
                int msgUid = 1;
                if (!skipMsgUid) {
                    final ImapPositionedException itemLocator = (ImapPositionedException) entryRecord;
                    msgUid = readEntryName(itemLocator.getStartOffset());
                }

                currFolder.addMessages(msgUid);
            }
        }

        if (currFolder != null) {
            collectFolders(folders, currFolder, 0);
        }
        return folders;
    }

    /// <summary>
    ///     Finds current folder entry.
    /// </summary>
    /// <param name="currFolder">Current folder object.</param>
    /// <param name="entriesCount">Number of entries to find.</param>
    /// <returns>A boolean value indicating whether the entry was found or not.</returns>
    final boolean findFolderEntry(final OlmFolder currFolder,
                                  final int entriesCount) {
        while (true) {
            boolean hasElements;
            try {
                hasElements = advanceEntry();
            } catch (final RuntimeException ex) {
                if (callbackList == null) {
                    throw ex;
                }

                callbackList.invokeAndRemove(
                        createTraversalException(1, ex),
                        null);
                return false;
            }

            if (!hasElements) {
                return false;
            }

            if (entryRecord.getType() == 0 && currFolder != null && StringHelper.hasPrefix(
                    entryRecord.getName(),
                    currFolder.getFullPath())) {
                entryIndex.add(entryRecord.getName(),
                        (ImapPositionedException) entryRecord);
            }

            if (entryRecord.getType() == 1) {
                final int slashPos = StringHelper.lastIndexOf(
                        entryRecord.getName(), "/", (short) 3);
                if (currFolder != null && StringHelper
                        .areEqual(StringHelper.substring(
                                entryRecord.getName(),
                                slashPos + 1), currFolder
                                .getFullPath())) {
                    if (entriesCount != -1) {
                        ++matchCount;
                        if (matchCount < entriesCount) {
                            continue;
                        }
                    }
                    return true;
                }
            }
        }
    }

    /// <summary>
    ///     Resets the state of the current object.
    /// </summary>
    final void resetState() {
        state.setHasMore(false);
    }

    /// <summary>
    ///     Opens the OLM file stored in the specified stream.
    /// </summary>
    /// <param name="stream">Stream with file data.</param>
    /// <param name="exceptionCallback">Exception handling callback.</param>
    private void open(final Stream stream,
                      final TraversalExceptionsCallback exceptionCallback) {
        reader = new ByteReader(stream);
        if (exceptionCallback != null) {
            callbackList = new OlmTraversalExceptionCollector(exceptionCallback);
            try {
                readEndOfCentralDirectory();
            } catch (final RuntimeException ex) {
                callbackList.addException(new TraversalAsposeException(ResourceStringDecoder.decode(new byte[]{}), 0, 2, ex));
            }
        } else {
            try {
                readEndOfCentralDirectory();
            } catch (final FormatException ex) {
                state.setLocal(true);
            }
        }

        resetState();
        matchCount = -1;
    }

    /// <summary>
    ///     Classifies the entry.
    /// </summary>
    /// <param name="entry">Entry to classify.</param>
    /// <returns>Entry type.</returns>
    private int classifyEntry(final String entry) {
        if (StringHelper.endsWith(entry, mainMarker)) {
            secondPath = entry;
            return 3;
        }

        if (StringHelper.endsWith(entry, rootMarker)) {
            firstPath = entry;
            return 3;
        }

        if (firstPath != null && StringHelper.startsWith(entry, firstPath)) {
            return 0;
        }

        if (secondPath != null && StringHelper
                .startsWith(entry, secondPath)
                && StringHelper.endsWith(entry,
                ResourceStringDecoder.decode(new byte[]{}))) {
            return 1;
        }

        if ((StringHelper.endsWith(entry,
                ResourceStringDecoder.decode(new byte[]{})))
                || (StringHelper.endsWith(entry,
                ResourceStringDecoder.decode(new byte[]{})))
                || (StringHelper.endsWith(entry,
                ResourceStringDecoder.decode(new byte[]{})))
                || (StringHelper.endsWith(entry,
                ResourceStringDecoder.decode(new byte[]{})))) {
            return 1;
        }

        if (StringHelper.endsWith(entry, "/")) {
            return 2;
        }

        return 4;
    }

    /// <summary>
    ///     Collects the folders recursively.
    /// </summary>
    /// <param name="folders">List of folders. If an item already exists in a collection, it will
    ///     not be duplicating in the final result.</param>
    /// <param name="currFolder">Current folder.</param>
    /// <param name="level">Level of the entry.</param>
    private void collectFolders(final List<OlmFolder> folders,
                                final OlmFolder currFolder,
                                final int level) {
        if (currFolder.getDepth() == level) {
            boolean isInnerFolder = false;
            for (OlmFolder folder : folders) {
                if (StringHelper.areEqual(currFolder.getFullPath(),
                        folder.getFullPath())) {
                    isInnerFolder = true;
                    break;
                }
            }

            if (isInnerFolder == false) {
                folders.addItem(currFolder);
            }

            return;
        }

        for (OlmFolder folder : folders) {
            if (StringHelper.startsWith(currFolder.getFullPath(),
                    folder.getFullPath())) {
                collectFolders(folder.getChildFolders(), currFolder,
                        level + 1);
            }
        }
    }

    /// <summary>
    ///     Advances entry.
    /// </summary>
    /// <returns>A boolean value indicating whether it is possible to advance to the next entry.</returns>
    private boolean advanceEntry() {
        while (true) {
            if (!state.hasMore()) {
                reader.getStream().seek(state.getCentralOffset(), 0);
                firstPath = null;
                secondPath = null;
                matchCount = -1;
            }

            final boolean reachedEndOfLocalRecords = reader.getStream()
                    .getPosition() == reader.getStream()
                    .getLength();
            final boolean reachedEndOfCentralDirectory = (state.getCentralEnd() != 0)
                    && (reader.getStream().getPosition() == state
                    .getCentralEnd());
            if (reachedEndOfLocalRecords || reachedEndOfCentralDirectory) {
                break;
            }

            try {
                buffer = reader.readBytes(state.getHeaderSize());
                final int head = BitConverter.toInt32(buffer,
                        0);
                if (head != state.getSignature() && callbackList == null) {
                    throwInvalidData(ResourceStringDecoder.decode(new byte[]{}),
                            head, ResourceStringDecoder.decode(new byte[]{}));
                }

                long startOffset = 0;
                if (state.isLocal()) {
                    startOffset = reader.getStream().getPosition() - 30;
                }

                final int nameLen = BitConverter.toInt16(buffer,
                        state.getNameLengthOffset());
                final byte[] nameBytes = reader.readBytes(nameLen);
                final String entryName = TextEncoding.getUtf8().getString(nameBytes);
                buffer = reader.readBytes(state.getExtraLengthOffset());
                long entrySize;
                if (state.isLocal()) {
                    entrySize = BitConverter.toInt64(buffer,
                            4);
                    reader.readBytes(checkedLength(entrySize));
                } else {
                    entrySize = BitConverter.toInt64(buffer, 12);
                    startOffset = BitConverter.toInt64(buffer, 20);
                }

                entryRecord = new ImapPositionedException(entryName,
                        classifyEntry(entryName), startOffset,
                        entrySize);
            } catch (final RuntimeException ex) {
                if (callbackList != null) {
                    if (scanForSignature(reader.getStream().getPosition(),
                            state.getSignature())) {
                        callbackList.invokeAndRemove(
                                createTraversalException(1, ex),
                                null);
                        continue;
                    }
                }
                throw ex;
            }

            state.setHasMore(true);
            return state.hasMore();
        }

        state.setHasMore(false);
        entryIndex.clear();
        matchCount = -1;
        return state.hasMore();
    }

    /// <summary>
    ///     Reads the entry header.
    /// </summary>
    /// <param name="isEncrypted">If set to <c>true</c>, an entry without data is returned too.</param>
    /// <param name="folderType">Type of the folder.</param>
    /// <returns>Entry content, or null if the entry has no data and empty entries are not allowed.</returns>
    private OlmEntryContent readEntryHeader(final boolean isEncrypted,
                                            final int folderType) {
        final int head = BitConverter.toInt32(buffer, 0);
        if (head != 67324752 && callbackList == null) {
            throwInvalidData(ResourceStringDecoder.decode(new byte[]{}),
                    head, ResourceStringDecoder.decode(new byte[]{}));
        }

        final long startOffset = reader.getStream().getPosition() - 30;
        final int nameLen = BitConverter.toInt16(buffer, 26);
        final byte[] nameBytes = reader.readBytes(nameLen);
        final String entryName = TextEncoding.getUtf8().getString(nameBytes);
        buffer = reader.readBytes(20);
        final long dataSize = BitConverter.toInt64(buffer, 4);
        if (!isEncrypted && dataSize == 0) {
            return null;
        }

        final byte[] dataBytes = reader.readBytes(checkedLength(dataSize));
        return new OlmEntryContent(entryName, dataBytes, classifyEntry(entryName));
    }

    /// <summary>
    ///     Checks that the specified number of bytes is available in the input stream.
    /// </summary>
    /// <param name="size">Number of bytes to read.</param>
    /// <returns>The number of bytes as an int value.</returns>
    private int checkedLength(final long size) {
        final Stream stream = reader.getStream();
        if (size < 0 || size > Integer.MAX_VALUE
                || size > stream.getLength() - stream.getPosition()) {
            throw new FormatException();
        }

        return (int) size;
    }

    /// <summary>
    ///     Throws the invalid data exception.
    /// </summary>
    /// <param name="info">The information type.</param>
    /// <param name="value">The value.</param>
    /// <param name="type">The record type.</param>
    private void throwInvalidData(final String info, final int value,
                                  final String type) {
        final AsposeInvalidDataException ex = new AsposeInvalidDataException(info);
        ex.setDataType(type);
        final String desc = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{value});
        if (!ex.addDetail(ResourceStringDecoder.decode(new byte[]{}), desc)) {
            throw ex;
        }
    }

    /// <summary>
    ///     Scans the byte stream for the specified signature.
    /// </summary>
    /// <param name="start">Start offset.</param>
    /// <param name="signature">File signature.</param>
    /// <returns>
    ///     A boolean value indicating whether the specified signature was found or not.
    /// </returns>
    private boolean scanForSignature(final long start,
                                     final int signature) {
        long pos = start;
        int i = 0;
        final int maxSize = 100000;
        final byte[] signatureValue = BitConverter.getBytesInt32(signature);
        while (true) {
            if (reader.getStream().getPosition() == reader.getStream().getLength()) {
                reader.getStream().seek(start, 0);
                return false;
            }

            buffer = reader.readBytes(maxSize);
            for (final byte value : buffer) {
                if (value == signatureValue[0]) {
                    i = 0;
                }

                if (value == signatureValue[i]) {
                    ++i;
                    if (i == signatureValue.length) {
                        reader.getStream().seek(pos, 0);
                        return true;
                    }
                }

                ++pos;
                if (pos == state.getCentralEnd()) {
                    reader.getStream().seek(start, 0);
                    return false;
                }
            }
        }
    }

    /// <summary>
    ///     Reads the end of central directory.
    /// </summary>
    private void readEndOfCentralDirectory() {
        seekToEndOfFile();
        reader.getStream().seek(-42, 1);
        buffer = reader.readBytes(42);
        final int head = BitConverter.toInt32(buffer, 0);
        if (head != 117853008) {
            if (callbackList == null) {
                throw new FormatException();
            }
            callbackList.invokeAndRemove(createFormatException(), null);
            state.setLocal(true);
        }

        final int volumeNum = BitConverter.toInt32(buffer, 20);
        if (volumeNum != 101010256) {
            if (callbackList == null) {
                throw new FormatException();
            }

            callbackList.invokeAndRemove(createFormatException(), null);
            state.setLocal(true);
        }

        state.setEndOffset(BitConverter.toInt64(buffer, 8));
        reader.getStream().seek(state.getEndOffset(), 0);
        buffer = reader.readBytes(56);
        final int signature = BitConverter.toInt32(buffer, 0);
        if (signature != 101075792) {
            if (callbackList == null) {
                throw new FormatException();
            }
            callbackList.invokeAndRemove(createFormatException(), null);
            state.setLocal(true);
        }

        entryCount = BitConverter.toInt32(buffer, 24);
        state.setEntryOffset(BitConverter.toInt64(buffer, 48));
    }

    /// <summary>
    ///     Creates a new instance of the <see cref="TraversalAsposeException" /> exception.
    /// </summary>
    /// <param name="errorType">Type of the error.</param>
    /// <param name="ex">Exception to wrap.</param>
    /// <returns>A new instance of the <see cref="TraversalAsposeException" /> exception.</returns>
    final TraversalAsposeException createTraversalException(
            final int errorType, final Exception ex) {
        final String message = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                new Object[]{describeErrorCode(errorType)});
        return new TraversalAsposeException(message,
                mapErrorCategory(errorType), 1, ex);
    }

    /// <summary>
    ///     Creates a new instance of the <see cref="TraversalAsposeException" /> exception.
    /// </summary>
    /// <returns>A new instance of the <see cref="TraversalAsposeException" /> exception.</returns>
    private TraversalAsposeException createFormatException() {
        final String message = ResourceStringDecoder.decode(new byte[]{});
        return new TraversalAsposeException(message, 0, 3);
    }

    /// <summary>
    ///     Seeks backwards past trailing line breaks at the end of file.
    /// </summary>
    private void seekToEndOfFile() {
        byte value;
        long offset = 0;
        do {
            --offset;
            reader.getStream().seek(offset, 2);
            value = reader.readByte();
        } while ((value & 0xff) == 0xa || (value & 0xff) == 0xd);
    }

    /// <summary>
    ///     Maps the category of the error.
    /// </summary>
    /// <param name="errorType">Type of the error.</param>
    /// <returns>Exception category.</returns>
    private int mapErrorCategory(final int errorType) {
        switch (errorType) {
            case 0:
                return 3;
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 1;
            case 4:
                return 0;
            default:
                return 0;
        }
    }

    /// <summary>
    ///     Describes the type of the error code.
    /// </summary>
    /// <param name="errorType">Type of the error.</param>
    /// <returns>Error message.</returns>
    private String describeErrorCode(final int errorType) {
        switch (errorType) {
            case 0:
                return ResourceStringDecoder.decode(new byte[]{});
            case 1:
                return ResourceStringDecoder.decode(new byte[]{});
            case 2:
                return ResourceStringDecoder.decode(new byte[]{});
            case 3:
                return ResourceStringDecoder.decode(new byte[]{});
            case 4:
                return ResourceStringDecoder.decode(new byte[]{});
            default:
                return ResourceStringDecoder.decode(new byte[]{});
        }
    }

    /// <summary>
    ///     Disposes this instance and releases all holded resources.
    /// </summary>
    @Override
    public final void dispose() {
        releaseStream(true);
    }

    /// <summary>
    ///     Releases input stream.
    /// </summary>
    /// <param name="disposing">If set to <c>true</c>, resources should be disposed.</param>
    private void releaseStream(final boolean disposing) {
        if (disposing) {
            if (reader != null) {
                reader.close();
            }
        }

        reader = null;
    }

    /**
     * Index of entry locators by full entry name.
     */
    private static class EntryIndex {
        /**
         * Entry locators by full entry name.
         */
        private Dictionary<String, ImapPositionedException>
                entries = new Dictionary<String, ImapPositionedException>();

        /**
         * Finds the entry locator by full entry name.
         * @param fullEntryName Full name of the entry.
         * @return Entry locator, if found; otherwise, <c>null</c>.
         */
        public final ImapPositionedException find(final String fullEntryName) {
            return entries.containsKey(fullEntryName) ?
                    entries.get_Item(fullEntryName) : null;
        }

        /**
         * Adds new entry locator instance or update existing.
         * @param fullEntryName Full name of the entry.
         * @param entryLocator Entry instance to add or to update.
         */
        public final void add(final String fullEntryName,
                              final ImapPositionedException entryLocator) {
            if (!entries.containsKey(fullEntryName)) {
                entries.addItem(fullEntryName, entryLocator);
            }

            if (entryLocator.getStartOffset() ==
                    entries.get_Item(fullEntryName).getStartOffset()) {
                int position = entries.get_Item(fullEntryName).getPosition();
                position++;
                entries.get_Item(fullEntryName).setPosition(position);
            } else {
                entries.set_Item(fullEntryName, entryLocator);
            }
        }

        /**
         * Clears this collection.
         */
        public final void clear() {
            entries.clear();
        }
    }
}
