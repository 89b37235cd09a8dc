/*
 * Reads an archive laid out as a zip file with 64-bit end records and walks its entries one at a
 * time to list folders, count messages, load categories and fetch entry contents. open finds the
 * end records and picks one of two modes: reading the central directory, or scanning local headers
 * after a format error. ZipFormatState supplies the offsets for each mode. advance is the single
 * cursor: each call reads the next header into currentItem, and classifyPath tags it with a kind.
 * A finished pass resets the cursor, the entry index and the match counter. Methods that read
 * entry bodies seek back to the saved stream position before returning, so they can run in the
 * middle of a pass.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlAttribute;
import com.aspose.email.internal.io.StreamReader2;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * All fields sit on one reader with one cursor, so listFolders, countMessages, scanToCategories
 * and seekNextFolderMessage share a single pass. A pass left unfinished is continued by the next
 * such call unless resetIterator is called first.
 */
class OlmReader implements IDisposable {
    /**
     * A label ending with this decoded marker is classified as kind 3 and becomes lastFolderPath,
     * which makes later entries under it kind 0.
     */
    private static final String rootMarker = ResourceStringReader.decodeString(new byte[] {});
    /**
     * A label ending with this marker is classified as kind 3 and becomes lastPath, the prefix
     * checked for kind 1 entries.
     */
    private static final String folderMarker = ResourceStringReader.decodeString(new byte[] {});
    /**
     * advance clears both path fields when it starts a new pass, and classifyPath sets them, so
     * classification depends on the order in which entries are read.
     */
    private String lastFolderPath = null;
    private String lastPath = null;

    /**
     * seekNextFolderMessage fills this with kind 0 entries and findEntry reads it. advance clears
     * it when a pass ends, so lookups only see entries from the pass in progress.
     */
    private final PathIndex entryIndex = new PathIndex();

    /**
     * Stays null until loadCategories has parsed a kind 4 entry; getCategories and listFolders
     * treat null as not loaded yet.
     */
    private List<OlmItemCategory> categories;
    private StreamReader2 reader;
    private int entryCount;
    private CacheEntry currentItem;
    /**
     * Scratch bytes shared by every header read and by seekSignature. Each read overwrites it, so
     * values must be taken out before the next read.
     */
    private byte[] buffer;
    /**
     * Counts the matches seekNextFolderMessage has seen in the current pass. It starts at -1, so
     * the first match counts as 0.
     */
    private int matchCount;
    /**
     * Set only when a callback was passed to the constructor. When set, failures are reported to
     * it instead of being thrown.
     */
    private ExceptionCallbackList errorHandler;
    private final ZipFormatState formatState = new ZipFormatState();

    private SignedPayload archive;

    public OlmReader(String path, TraversalExceptionsCallback callbacks) {
        open(new FileStream(path, 3, 1), callbacks);
    }

    public OlmReader(Stream inputStream, TraversalExceptionsCallback callbacks) {
        open(inputStream, callbacks);
    }

    final SignedPayload getArchive() {
        return archive;
    }

    final CacheEntry getCurrentItem() {
        return currentItem;
    }

    final ExceptionCallbackList getErrorHandler() {
        return this.errorHandler;
    }

    /**
     * Loads categories lazily. If the scan finds no categories entry the result stays null, and a
     * later call scans again from wherever the cursor stands.
     */
    final List<OlmItemCategory> getCategories() {
        if (this.categories == null) {
            this.scanToCategories();
        }

        return this.categories;
    }

    /**
     * Reads the body of a known entry by seeking to its start and parsing a local header there. A
     * null entry or a failed read throws; with an error handler it instead returns a
     * PayloadException of kind 0 wrapping the error. Whenever a value is returned, the stream is
     * back at its prior position.
     */
    final PayloadException readEntryContent(ProtocolAsposeException entry) {
        long currentPosition = this.reader.getStream().getPosition();
        try {
            if (entry != null) {
                // Seek origin 0 is the stream start. The 30 bytes read next are the fixed local
                // header that readEntryFromHeader parses.
                this.reader.getStream().seek(entry.getStartPosition(), 0);

                // Read header.
                this.buffer = this.reader.readBytes(30);

                // With estimate true, an entry whose stored size is 0 still yields a result, with
                // no content bytes.
                PayloadException entryInfo = this.readEntryFromHeader(true, 0);
                if (entryInfo != null) {
                    this.reader.getStream().seek(currentPosition, 0);
                    return entryInfo;
                } else {
                    throw new InvalidOperationException();
                }
            }

            throw new InvalidOperationException();
        } catch (RuntimeException ex) {
            if (this.errorHandler != null) {
                this.reader.getStream().seek(currentPosition, 0);
                return new PayloadException(0, createError(0, ex));
            } else {
                throw ex;
            }
        }
    }

    final ProtocolAsposeException findEntry(String path) {
        return entryIndex.getEntry(path);
    }

    /**
     * Works like readEntryContent but starts from a raw offset and passes estimate false, so an
     * entry with stored size 0 counts as a failure. Without a handler it throws; with one it
     * returns a PayloadException of the given kind wrapping the error.
     */
    final PayloadException readEntryAt(long startPosition, int kind) {
        long currentPosition = this.reader.getStream().getPosition();
        try {
            this.reader.getStream().seek(startPosition, 0);

            // Read header.
            this.buffer = this.reader.readBytes(30);

            PayloadException entryInfo = this.readEntryFromHeader(false, kind);
            if (entryInfo != null) {
                this.reader.getStream().seek(currentPosition, 0);
                return entryInfo;
            } else {
                throw new InvalidOperationException();
            }
        } catch (RuntimeException ex) {
            if (this.errorHandler != null) {
                this.reader.getStream().seek(currentPosition, 0);
                return new PayloadException(kind, createError(kind, ex));
            } else {
                throw ex;
            }
        }
    }

    /**
     * Moves to the entry's name-length field (start + 26) with a relative seek, then skips the 2
     * bytes after that field, the name and 20 more bytes to reach the data, which it parses as
     * XML. Example: stream at 500, entry at 1000, 12-byte name: seek +526 to 1026, read the
     * length, then skip 34 from 1028 to land at 1062.
     */
    private void loadCategories(ProtocolAsposeException entryInfo) {
        long currentPosition = this.reader.getStream().getPosition();
        long offset = entryInfo.getStartPosition() - currentPosition + 26;
        this.reader.getStream().seek(offset, 1);

        short nameLen = this.reader.readInt16();
        this.reader.getStream().seek(nameLen + 22, 1);

        // The read length comes from the entry's end-position value, capped by boundedSize to the
        // bytes the stream still holds.
        byte[] xml = this.reader.readBytes(this.boundedSize(entryInfo.getEndPosition()));

        OlmXmlReader xpath = new OlmXmlReader();
        xpath.load(new MemoryStream(xml));

        // Replaces any earlier list. A category is added only when both the decoded name and color
        // attributes are present; if an attribute repeats, the last value wins.
        this.categories = new List<>();

        XmlNode queryNode = xpath.selectSingleNode(ResourceStringReader.decodeString(new byte[] {}));
        if (queryNode != null && queryNode.getFirstChild() != null) {
            for (XmlNode node : queryNode.getChildren()) {
                if (node.getProperties() == null)
                    continue;

                String name = null;
                String color = null;

                for (XmlAttribute attr : node.getProperties()) {
                    if (ResourceStringReader.decodeString(new byte[] {}).equals(attr.getName()))
                        name = attr.getValue();

                    if (ResourceStringReader.decodeString(new byte[] {}).equals(attr.getName()))
                        color = attr.getValue();
                }

                if (name != null && color != null) {
                    OlmItemCategory obj = new OlmItemCategory();
                    obj.setName(name);
                    obj.setColor(color);
                    this.categories.addItem(obj);
                }
            }
        }

        // A relative seek by this difference puts the stream exactly where it was on entry, which
        // keeps the caller's iteration in place.
        this.reader.getStream().seek(currentPosition - this.reader.getStream().getPosition(), 1);
    }

    /**
     * Reads a count from the text of an entry's first 100 data bytes, skipping the header the same
     * way loadCategories does. Any exception, a missing key or a missing closing quote yields 0,
     * and the stream is put back at its prior position before returning.
     */
    private int readNumberAt(long startPosition) {
        long currentPosition = this.reader.getStream().getPosition();

        try {
            long offset = startPosition - currentPosition + 26;
            this.reader.getStream().seek(offset, 1);

            short nameLen = this.reader.readInt16();
            this.reader.getStream().seek(nameLen + 22, 1);

            byte[] contentBytes = this.reader.readBytes(100);
            String content = Encoding.getUTF8().decode(contentBytes);

            int numItemsPos = StringHelper.indexOf(content, ResourceStringReader.decodeString(new byte[] {}),
                    StringComparison.Ordinal);

            if (numItemsPos != -1) {
                boolean firstQuoteFound = false;
                String number = "";

                // The number is the quoted value that follows the key.
                for (int i = numItemsPos + 13; i < content.length(); i++) {
                    char ch = content.charAt(i);
                    if (ch == '"') {
                        if (firstQuoteFound) {
                            this.reader.getStream().seek(currentPosition - this.reader.getStream().getPosition(), 1);
                            return Formatter.parseInt(number);
                        }
                        firstQuoteFound = true;
                    } else if (firstQuoteFound) {
                        number = StringHelper.concat(new Object[] { number, Character.valueOf(content.charAt(i)) });
                    }
                }
            }
        } catch (RuntimeException e) {
        }

        this.reader.getStream().seek(currentPosition - this.reader.getStream().getPosition(), 1);
        return 0;
    }

    /**
     * Builds a folder tree in one pass. Each kind 2 entry starts a new folder, and the previous
     * folder is merged into the tree from depth 0 by mergeFolder. Kind 1 entries whose label
     * starts with the current folder's path add to its count, and entries before the first folder
     * are not counted. An advance failure is reported with kind 2 and ends the pass early, keeping
     * what was gathered so far.
     */
    final List<OlmFolder> listFolders() {
        List<OlmFolder> folders = new List<>();

        OlmFolder currentFolder = null;

        while (true) {
            try {
                if (!this.advance())
                    break;
            } catch (RuntimeException e) {
                if (this.errorHandler != null) {
                    this.errorHandler.notifyAndRemove(this.createError(2, e), null);
                } else {
                    throw e;
                }
                break;
            }

            if (this.currentItem != null) {

                if (this.currentItem.getIndex() == 2) {

                    // Store the last encountered folder.
                    if (currentFolder != null)
                        mergeFolder(folders, currentFolder, 0);

                    currentFolder = new OlmFolder(this.currentItem.getLabel());
                }

                if (this.currentItem.getIndex() == 1 && currentFolder != null
                        && StringHelper.startsWith(this.currentItem.getLabel(), currentFolder.getFullPath())) {
                    // Labels with none of these six decoded prefixes add 1. For a label with any
                    // of them, the amount comes from readNumberAt, which gives 0 when no number is
                    // found.
                    currentFolder.increaseMessageCount(
                            (!StringHelper.hasPrefix(this.currentItem.getLabel(),
                                    ResourceStringReader.decodeString(new byte[] {}), StringComparison.OrdinalIgnoreCase)
                                    && !StringHelper.hasPrefix(this.currentItem.getLabel(),
                                            ResourceStringReader.decodeString(new byte[] {}), StringComparison.OrdinalIgnoreCase)
                                    && !StringHelper.hasPrefix(this.currentItem.getLabel(),
                                            ResourceStringReader.decodeString(new byte[] {}), StringComparison.OrdinalIgnoreCase)
                                    && !StringHelper.hasPrefix(this.currentItem.getLabel(),
                                            ResourceStringReader.decodeString(new byte[] {}), StringComparison.OrdinalIgnoreCase)
                                    && !StringHelper.hasPrefix(this.currentItem.getLabel(),
                                            ResourceStringReader.decodeString(new byte[] {}), StringComparison.OrdinalIgnoreCase)
                                    && !StringHelper.hasPrefix(this.currentItem.getLabel(),
                                            ResourceStringReader.decodeString(new byte[] {}), StringComparison.OrdinalIgnoreCase))
                                    ? 1
                                    : readNumberAt((((ProtocolAsposeException) this.currentItem).getStartPosition())));
                }

                // Read item categories.
                if (this.currentItem.getIndex() == 4 && this.categories == null) {
                    // Categories are picked up in the same pass when not yet loaded, so a later
                    // getCategories needs no rescan.
                    this.loadCategories((ProtocolAsposeException) this.currentItem);
                }
            }
        }

        // Store the last encountered folder.
        if (currentFolder != null)
            mergeFolder(folders, currentFolder, 0);

        return folders;
    }

    /**
     * Advances to the first kind 4 entry, loads it and stops with the pass still active, so the
     * next iterating call continues after that entry instead of starting over. If the pass ends
     * without one, categories stays null.
     */
    final void scanToCategories() {
        while (true) {
            try {
                if (!this.advance()) {
                    break;
                }
            } catch (RuntimeException e) {
                if (this.errorHandler != null) {
                    this.errorHandler.notifyAndRemove(this.createError(2, e), null);
                } else {
                    throw e;
                }
                break;
            }

            // Read item categories.
            if (this.currentItem != null && this.currentItem.getIndex() == 4) {
                this.loadCategories((ProtocolAsposeException) this.currentItem);
                break;
            }
        }
    }

    /**
     * Sums message counts over the whole archive with the same rule as listFolders. The label of
     * the most recent kind 2 entry is the required prefix, so kind 1 entries before any folder or
     * outside that prefix add nothing.
     */
    final int countMessages() {
        String messagesPath = null;
        int nMessagesCount = 0;

        while (true) {
            try {
                if (!this.advance())
                    break;
            } catch (RuntimeException e) {
                if (this.errorHandler != null) {
                    this.errorHandler.notifyAndRemove(this.createError(2, e), null);
                } else {
                    throw e;
                }
                break;
            }

            if (this.currentItem != null) {

                // Store the last encountered folder.
                if (this.currentItem.getIndex() == 2) {
                    messagesPath = this.currentItem.getLabel();
                }

                if (this.currentItem.getIndex() == 1) { // Count messages of the current folder.
                    if (messagesPath != null && StringHelper.startsWith(this.currentItem.getLabel(), messagesPath)) {
                        nMessagesCount += (!StringHelper.hasPrefix(this.currentItem.getLabel(), ResourceStringReader.decodeString(new byte[] {}), StringComparison.OrdinalIgnoreCase)
                                && !StringHelper.hasPrefix(this.currentItem.getLabel(), ResourceStringReader.decodeString(new byte[] {}), StringComparison.OrdinalIgnoreCase)
                                && !StringHelper.hasPrefix(this.currentItem.getLabel(), ResourceStringReader.decodeString(new byte[] {}), StringComparison.OrdinalIgnoreCase)
                                && !StringHelper.hasPrefix(this.currentItem.getLabel(), ResourceStringReader.decodeString(new byte[] {}), StringComparison.OrdinalIgnoreCase)
                                && !StringHelper.hasPrefix(this.currentItem.getLabel(), ResourceStringReader.decodeString(new byte[] {}), StringComparison.OrdinalIgnoreCase)
                                && !StringHelper.hasPrefix(this.currentItem.getLabel(), ResourceStringReader.decodeString(new byte[] {}), StringComparison.OrdinalIgnoreCase))
                                ? 1
                                : readNumberAt((((ProtocolAsposeException) this.currentItem).getStartPosition()));
                    }
                }
            }
        }

        return nMessagesCount;
    }

    /**
     * Advances to the next kind 1 entry whose last path segment equals the folder's full path. On
     * the way it indexes kind 0 entries whose label contains that path, so findEntry can resolve
     * them. With messageIndex -1 the first match returns; otherwise matchCount, which persists
     * across calls within a pass, must reach messageIndex. Example: from -1 with messageIndex 2,
     * the first two matches raise it to 0 and 1 and are skipped, and the third returns true.
     */
    final boolean seekNextFolderMessage(OlmFolder folderInfo, int messageIndex) {
        while (true) {
            try {
                if (!this.advance()) {
                    break;
                }
            } catch (RuntimeException e) {
                if (this.errorHandler != null) {
                    this.errorHandler.notifyAndRemove(this.createError(1, e), null);
                } else {
                    throw e;
                }

                // A failure during the search is reported with kind 1 and treated as no match.
                return false;
            }

            if ((this.currentItem.getIndex() == 0) && folderInfo != null
                    && StringHelper.contains(this.currentItem.getLabel(), folderInfo.getFullPath())) {
                entryIndex.putEntry(this.currentItem.getLabel(), (ProtocolAsposeException) this.currentItem);
            }

            if (this.currentItem.getIndex() == 1) {
                // With no slash in the label, position is -1 and the whole label is compared.
                int position = StringHelper.lastIndexOf(this.currentItem.getLabel(), "/", StringComparison.InvariantCultureIgnoreCase);
                if (folderInfo != null && StringHelper.areEqual(
                        StringHelper.substring(this.currentItem.getLabel(), position + 1),
                        folderInfo.getFullPath())) {
                    if (messageIndex != -1) {
                        this.matchCount++;
                        if (this.matchCount < messageIndex)
                            continue;
                    }

                    return true;
                }
            }
        }

        // Reached when the pass ends; by then advance has cleared entryIndex and reset matchCount.
        return false;
    }

    /**
     * Marks the cursor inactive so the next advance rewinds to the first entry and clears the path
     * state.
     */
    final void resetIterator() {
        this.formatState.setActive(false);
    }

    /**
     * Locates the end records. With a callback, any failure is recorded and construction
     * continues. Without one, only a FormatException is absorbed, by switching to local-header
     * mode; other errors propagate out of the constructor.
     */
    private void open(Stream inputStream, TraversalExceptionsCallback callbacks) {
        this.reader = new StreamReader2(inputStream);

        // If user want to get notification about errors then go through reading
        // archive
        if (callbacks != null) {
            this.errorHandler = new ExceptionCallbackList(callbacks);
            try {
                this.readEndOfCentralDirectory();
            } catch (RuntimeException e) {
                this.errorHandler.addException(new TraversalAsposeException(
                        ResourceStringReader.decodeString(new byte[] {}),
                        0, 2, e));
            }
        }
        // Otherwise break execution and throw exception.
        else {
            try {
                this.readEndOfCentralDirectory();
            } catch (com.aspose.email.system.exceptions.FormatException ex) {
                // Every throw comes before setStartOffset, so in local-header mode both getStart
                // and getEnd are 0. advance and readEntries treat an end of 0 as no bound, so the
                // scan runs from the stream start to its length.
                this.formatState.setLocalHeaderMode(true);
            }
        }

        // Forces the first advance to rewind to getStart, whose value depends on the mode chosen
        // above.
        this.resetIterator();

        // Reset message match counting.
        this.matchCount = -1;
    }

    /**
     * Assigns a kind to an entry name. The checks run in a fixed order because the marker checks
     * update lastPath and lastFolderPath, which the prefix checks after them read. readEntries
     * calls this too, so it shares that state with advance. Results: 3 for either marker; 0 under
     * the root-marker path; 1 under lastPath with a decoded suffix, or for any of four other
     * suffixes; 4 for one more suffix (the entry loadCategories reads); 2 for other names ending
     * in '/'; 5 otherwise.
     */
    private int classifyPath(String label) {
        if (StringHelper.endsWith(label, folderMarker)) {
            this.lastPath = label;
            return 3;
        }

        if (StringHelper.endsWith(label, rootMarker)) {
            lastFolderPath = label;
            return 3;
        }

        // Once a root marker has been seen, every later name with that prefix is kind 0, ahead of
        // all suffix checks.
        if (lastFolderPath != null && StringHelper.startsWith(label, lastFolderPath)) {
            return 0;
        }

        if (this.lastPath != null && StringHelper.startsWith(label, this.lastPath) && StringHelper
                .endsWith(label, ResourceStringReader.decodeString(new byte[] {}))) {
            return 1;
        }

        if (!StringHelper.endsWith(label, ResourceStringReader.decodeString(new byte[] {}))
                && !StringHelper.endsWith(label, ResourceStringReader.decodeString(new byte[] {}))
                && !StringHelper.endsWith(label, ResourceStringReader.decodeString(new byte[] {}))
                && !StringHelper.endsWith(label, ResourceStringReader.decodeString(new byte[] {}))) {
            if (StringHelper.endsWith(label, ResourceStringReader.decodeString(new byte[] {}))) {
                return 4;
            }

            if (StringHelper.endsWith(label, "/")) {
                return 2;
            }

            return 5;
        }

        return 1;
    }

    /**
     * Places a folder at the level where its depth equals the recursion depth. At that level, a
     * folder with the same full path is merged instead of added, and counts are added only when
     * they differ: existing 5 plus new 3 gives 8, but existing 5 and new 5 stays 5. At other
     * levels it recurses into each folder whose path is a prefix of the new one; if none matches,
     * the folder is not added anywhere.
     */
    private void mergeFolder(List<OlmFolder> folders, OlmFolder folderInfo, int depth) {
        if (folderInfo.getDepth() == depth) {
            boolean folderFound = false;

            for (OlmFolder folder : folders) {
                // Make sure this folder isn't already in collection
                if (StringHelper.areEqual(folderInfo.getFullPath(), folder.getFullPath())) {
                    if (folderInfo.getMessageCount() != folder.getMessageCount()) {
                        folder.increaseMessageCount(folderInfo.getMessageCount());
                    }

                    // Found matching folder, break.
                    folderFound = true;
                    break;
                }
            }

            // Not a duplicate folder
            if (!folderFound) {
                folders.addItem(folderInfo);
            }

            return;
        }

        for (OlmFolder folder : folders) {
            if (StringHelper.startsWith(folderInfo.getFullPath(), folder.getFullPath())) {
                mergeFolder(folder.getSubFolderList(), folderInfo, depth + 1);
            }
        }
    }

    /**
     * Makes its own pass over the headers, apart from advance's active flag, collecting entries
     * whose names are in entryNames. It stops once as many distinct names as the list holds are
     * found, or at the stream end or getEnd, then restores the stream position. A failing header
     * is skipped only when a handler exists and seekSignature finds another signature; otherwise
     * the error propagates.
     */
    final PathIndex readEntries(IGenericList<String> entryNames) {
        long currentPosition = this.reader.getStream().getPosition();

        final PathIndex directory = new PathIndex();

        // Step to the start of the entries.
        this.reader.getStream().seek(this.formatState.getStart(), 0);

        // Read raw elements
        while (directory.getCount() < entryNames.size()
                && this.reader.getStream().getPosition() != this.reader.getStream().getLength()
                && (this.formatState.getEnd() == 0L
                        || this.reader.getStream().getPosition() != this.formatState.getEnd())) {
            try {
                // Read header.
                this.buffer = this.reader.readBytes(this.formatState.getHeaderLength());

                // Check signature
                int signature = BitConverter.toInt32(this.buffer, 0);
                // Mismatches are checked only without a handler, and reportInvalidData throws
                // unless the mismatch is ignored. With a handler, a mismatched header is still
                // parsed.
                if ((signature != this.formatState.getSignature()) && (this.errorHandler == null)) {
                    this.reportInvalidData(ResourceStringReader.decodeString(new byte[] {}), signature,
                            ResourceStringReader.decodeString(new byte[] {}));
                }

                // In local-header mode the header began 30 bytes back; in central-directory mode
                // the local header start is read from the block below.
                long headerStart = this.formatState.isLocalHeaderMode()
                        ? this.reader.getStream().getPosition() - 30
                        : 0;

                // Read length of name
                short filenameLen = BitConverter.toInt16(this.buffer, this.formatState.getNameLengthOffset());

                // Read name of file
                byte[] nameBuf = this.reader.readBytes(filenameLen);
                String pathName = Encoding.getUTF8().decode(nameBuf);

                // Go and get lengths of data
                this.buffer = this.reader.readBytes(this.formatState.getSizeOffset());

                long dataSize;
                if (this.formatState.isLocalHeaderMode()) {
                    // Local mode takes the 64-bit size at byte 4 of the block and reads past that
                    // many data bytes, capped by boundedSize.
                    dataSize = BitConverter.toInt64(this.buffer, 4);
                    this.reader.readBytes(this.boundedSize(dataSize));
                } else {
                    // Central mode takes the size at byte 12 and the local header start at byte 20
                    // of the block.
                    dataSize = BitConverter.toInt64(this.buffer, 12);
                    headerStart = BitConverter.toInt64(this.buffer, 20);
                }

                // Add item
                if (entryNames.containsItem(pathName)) {
                    directory.putEntry(pathName, new ProtocolAsposeException(pathName, classifyPath(pathName),
                            headerStart, dataSize));
                }
            } catch (RuntimeException e) {
                if (this.errorHandler != null && this.seekSignature(this.reader.getStream().getPosition(),
                        this.formatState.getSignature())) {
                    this.errorHandler.notifyAndRemove(this.createError(0, e), null);
                    continue;
                }
                throw e;
            }
        }

        this.reader.getStream().seek(currentPosition, 0);

        // Return collected items
        return directory;
    }

    /**
     * Moves the cursor to the next entry and returns whether one was read. When inactive, it first
     * rewinds to getStart and clears lastFolderPath, lastPath and matchCount. At the end bound it
     * deactivates, clears entryIndex, resets matchCount and returns false, so the next call starts
     * a new pass. On a read error with a handler, the error is reported with kind 1 and the loop
     * is re-entered if seekSignature finds another signature; otherwise the exception propagates.
     */
    private boolean advance() {
        while (true) {
            if (!this.formatState.isActive()) {
                this.reader.getStream().seek(this.formatState.getStart(), 0);
                this.lastFolderPath = null;
                this.lastPath = null;

                // Reset message match counting.
                this.matchCount = -1;
            }

            // Stop at the end of the entries.
            if (this.reader.getStream().getPosition() == this.reader.getStream().getLength()
                    || this.formatState.getEnd() != 0
                            && this.reader.getStream().getPosition() == this.formatState.getEnd()) {
                break;
            }

            try {
                // Read next header.
                this.buffer = this.reader.readBytes(this.formatState.getHeaderLength());

                // Check signature
                int signature = BitConverter.toInt32(this.buffer, 0);
                if ((signature != this.formatState.getSignature()) && (this.errorHandler == null)) {
                    this.reportInvalidData(ResourceStringReader.decodeString(new byte[] {}), signature,
                            ResourceStringReader.decodeString(new byte[] {}));
                }

                long headerStart = this.formatState.isLocalHeaderMode()
                        ? this.reader.getStream().getPosition() - 30
                        : 0;

                // Read length of name
                short filenameLen = BitConverter.toInt16(this.buffer, this.formatState.getNameLengthOffset());

                // Read name of file
                byte[] nameBuf = this.reader.readBytes(filenameLen);
                String pathName = Encoding.getUTF8().decode(nameBuf);

                // Go and get lengths of data
                this.buffer = this.reader.readBytes(this.formatState.getSizeOffset());

                long dataSize;
                if (this.formatState.isLocalHeaderMode()) {
                    dataSize = BitConverter.toInt64(this.buffer, 4);
                    this.reader.readBytes(this.boundedSize(dataSize));
                } else {
                    dataSize = BitConverter.toInt64(this.buffer, 12);
                    headerStart = BitConverter.toInt64(this.buffer, 20);
                }

                // currentItem is replaced only on success; after a skipped failure it still holds
                // the previous entry.
                this.currentItem = new ProtocolAsposeException(pathName, this.classifyPath(pathName), headerStart,
                        dataSize);
            } catch (RuntimeException e) {
                if (this.errorHandler != null && this.seekSignature(this.reader.getStream().getPosition(),
                        this.formatState.getSignature())) {
                    this.errorHandler.notifyAndRemove(this.createError(1, e), null);
                    continue;
                }
                throw e;
            }

            this.formatState.setActive(true);
            return this.formatState.isActive();
        }

        this.formatState.setActive(false);
        // Clear temporary index
        this.entryIndex.clear();
        // Clear matching
        this.matchCount = -1;

        return this.formatState.isActive();
    }

    /**
     * Parses a local header already in buffer, with the stream just past it. It reads the name,
     * then a 20-byte block whose byte 4 holds the size, then the data. The signature constant is
     * the one ZipFormatState uses in local-header mode.
     */
    private PayloadException readEntryFromHeader(boolean estimate, int kind) {
        // Check signature
        int signature = BitConverter.toInt32(this.buffer, 0);
        if ((signature != 67324752) && (this.errorHandler == null)) {
            this.reportInvalidData(
                    ResourceStringReader.decodeString(new byte[] {}),
                    signature,
                    ResourceStringReader.decodeString(new byte[] {}));
        }

        long headerStart = this.reader.getStream().getPosition() - 30;

        // Go and read filename
        short filenameLen = BitConverter.toInt16(this.buffer, 26);

        byte[] nameBuf = this.reader.readBytes(filenameLen);
        String pathName = Encoding.getUTF8().decode(nameBuf);

        // Go and read size of array
        this.buffer = this.reader.readBytes(20);
        long arraySize = BitConverter.toInt64(this.buffer, 4);

        // Without estimate an empty entry yields no result.
        if (!estimate && arraySize == 0) {
            return null;
        }

        // Read data
        byte[] contents = this.reader.readBytes(this.boundedSize(arraySize));

        return new PayloadException(pathName, contents, this.classifyPath(pathName));
    }

    /**
     * Turns a stored 64-bit size into a read length. Negative sizes throw FormatException, and the
     * result is capped by the bytes left and by Integer.MAX_VALUE. Example: size 5000 with 1200
     * bytes left returns 1200; size 0 returns 0.
     */
    private int boundedSize(long size) {
        if (size < 0) {
            throw new FormatException();
        }

        long remaining = this.reader.getStream().getLength() - this.reader.getStream().getPosition();
        return (int) Math.min(size, Math.min(Math.max(remaining, 0L), (long) Integer.MAX_VALUE));
    }

    /**
     * Called only when no handler exists. The exception is thrown unless tryIgnore accepts the
     * formatted message, which includes the signature.
     */
    private void reportInvalidData(String expectedValue, int signature, String errorName) {
        AsposeInvalidDataException ex = new AsposeInvalidDataException(expectedValue);
        ex.setIgnoreKey(errorName);

        if (!ex
                .tryIgnore(ResourceStringReader.decodeString(new byte[] {}),
                        StringHelper.format(
                                ResourceStringReader.decodeString(new byte[] {}),
                                new Object[] { Integer.valueOf(signature) }))) {
            throw (ex);
        }
    }

    /**
     * Scans forward from the current position in 100000-byte blocks for the four bytes of
     * signature, counting the offset in startPos. On a match it seeks to startPos and returns
     * true. Reaching the stream end or getEnd seeks back to beginOfSegment and returns false; when
     * getEnd is 0 and the start is positive, only the stream end applies.
     */
    private boolean seekSignature(long beginOfSegment, int signature) {
        int positionOfNextEntry = 0;
        long startPos = beginOfSegment;
        int bufferSize = 100000;
        byte[] signBuffer = BitConverter.getBytesInt32(signature);
        while (true) {
            if (this.reader.getStream().getPosition() == this.reader.getStream().getLength()) {
                this.reader.getStream().seek(beginOfSegment, 0);
                return false;
            }

            this.buffer = this.reader.readBytes(bufferSize);

            for (byte data : this.buffer) {
                // A byte equal to the first signature byte restarts the partial match before the
                // comparison below.
                if (data == signBuffer[0]) {
                    positionOfNextEntry = 0;
                }

                if (data == signBuffer[positionOfNextEntry]) {
                    positionOfNextEntry++;

                    if (positionOfNextEntry == signBuffer.length) {
                        this.reader.getStream().seek(startPos, 0);
                        return true;
                    }
                }

                startPos++;

                if (startPos == this.formatState.getEnd()) {
                    this.reader.getStream().seek(beginOfSegment, 0);
                    return false;
                }
            }
        }
    }

    /**
     * Reads the last 42 bytes before any trailing newlines: a 20-byte locator, then the end
     * record, with signatures checked at offsets 0 and 20. The locator's byte 8 gives the position
     * of the 56-byte zip64 record, from which the entry count (byte 24) and the central directory
     * start (byte 48) are read. A signature mismatch throws when there is no handler; with one it
     * is reported, local-header mode is set and reading continues with the same offsets.
     */
    private void readEndOfCentralDirectory() {
        this.skipTrailingNewlines();

        // skipTrailingNewlines leaves the stream just past the last non-newline byte, so this
        // lands 42 bytes before the real end.
        this.reader.getStream().seek(-42, 1);

        this.buffer = this.reader.readBytes(42);

        // Check the zip64 end of central directory locator signature
        if (BitConverter.toInt32(this.buffer, 0) != 117853008) {
            if (this.errorHandler == null) {
                throw (new FormatException());
            }

            this.errorHandler.notifyAndRemove(this.createFormatError(), null);
            this.formatState.setLocalHeaderMode(true);
        }

        // Check the end of central directory signature
        if (BitConverter.toInt32(this.buffer, 20) != 101010256) {
            if (this.errorHandler == null) {
                throw (new FormatException());
            }

            this.errorHandler.notifyAndRemove(this.createFormatError(), null);
            this.formatState.setLocalHeaderMode(true);
        }

        // Read position of zip64 end of
        // central dir record
        this.formatState.setEndOffset(BitConverter.toInt64(this.buffer, 8));

        // Move to the start of zip64 end of central dir struct and read it.
        this.reader.getStream().seek(this.formatState.getEndOffset(), 0);
        this.buffer = this.reader.readBytes(56);

        // Check the zip64 end of central dir record signature
        if (BitConverter.toInt32(this.buffer, 0) != 101075792) {
            if (this.errorHandler == null) {
                throw (new FormatException());
            }

            this.errorHandler.notifyAndRemove(this.createFormatError(), null);
            this.formatState.setLocalHeaderMode(true);
        }

        // Read count of entries
        entryCount = BitConverter.toInt32(this.buffer, 24);

        // Read offset of central directory start
        this.formatState.setStartOffset(BitConverter.toInt64(this.buffer, 48));
    }

    /**
     * Formats a message from getErrorMessage and maps the kind through mapItemType. Callers here
     * pass 0 for entry reads, 1 for advancing and message seeking, and 2 for folder, count and
     * category passes.
     */
    final TraversalAsposeException createError(int entryKind, Exception inner) {
        String message = StringHelper.format(
                ResourceStringReader.decodeString(new byte[] {}),
                new Object[] { this.getErrorMessage(entryKind) });
        return new TraversalAsposeException(message, this.mapItemType(entryKind), 1, inner);
    }

    private TraversalAsposeException createFormatError() {
        String message = ResourceStringReader.decodeString(new byte[] {});
        return new TraversalAsposeException(message, 0, 3);
    }

    /**
     * Example: a file ending in \r\n reads \n at -1, \r at -2 and a non-newline byte at -3,
     * leaving the position at length minus 2.
     */
    private void skipTrailingNewlines() {
        /*
         * Skip trailing newlines (any of \n, \r stacked together in any order
         * appended to the end of zip file).
         */
        byte c;
        long offset = 0;

        do {
            // Go some bytes back
            offset--;
            this.reader.getStream().seek(offset, 2);
            c = this.reader.readByte();
        } while (c == '\n' || c == '\r');
    }

    /**
     * Cases 2 and 3 give the same result, and case 5 gives the default.
     */
    private int mapItemType(int entryKind) {
        switch (entryKind) {
            case 0:
                return 3;
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 1;
            case 5:
                return 0;
            default:
                return 0;
        }
    }

    private String getErrorMessage(int entryKind) {
        switch (entryKind) {
            case 0:
                return ResourceStringReader.decodeString(new byte[] {});
            case 1:
                return ResourceStringReader.decodeString(new byte[] {});
            case 2:
                return ResourceStringReader.decodeString(new byte[] {});
            case 3:
                return ResourceStringReader.decodeString(new byte[] {});
            case 5:
                return ResourceStringReader.decodeString(new byte[] {});
            default:
                return ResourceStringReader.decodeString(new byte[] {});
        }
    }

    @Override
    public final void dispose() {
        release(true);
    }

    /**
     * Closes the reader only when disposing and always drops it; any read method called afterwards
     * fails on the null reader.
     */
    private void release(boolean disposing) {

        if (disposing) {
            if (this.reader != null) {
                this.reader.close();
            }
        }

        this.reader = null;
    }

    /**
     * Maps entry names to entries; getEntry returns null for an unknown name instead of throwing.
     */
    static class PathIndex {
        private Dictionary<String, ProtocolAsposeException> entries;

        public PathIndex() {
            entries = new Dictionary<String, ProtocolAsposeException>();
        }

        public final ProtocolAsposeException getEntry(String key) {
            return (entries.containsKey(key) ? entries.get_Item(key) : null);
        }

        /**
         * Adding a new key, or repeating one with the same start position, raises the stored
         * entry's state by 1. Repeating a key with a different start replaces the stored entry,
         * leaving the new entry's state untouched. Example: putting an entry at start 100 twice
         * adds it and raises its state twice; a later put at start 200 replaces it.
         */
        public final void putEntry(String key, ProtocolAsposeException entryInfo) {
            if (!entries.containsKey(key))
                entries.addItem(key, entryInfo);

            if (entryInfo.getStartPosition() == entries.get_Item(key).getStartPosition())
                entries.get_Item(key).setState(entries.get_Item(key).getState() + 1);
            else
                entries.set_Item(key, entryInfo);
        }

        public final int getCount() {
            return entries.size();
        }

        public final void clear() {
            entries.clear();
        }
    }
}
