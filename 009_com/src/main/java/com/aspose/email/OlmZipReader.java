/*
 * Walks a ZIP64 archive of mail folders and messages one entry header at a time. It goes through
 * the central directory, or through the local headers from the start of the file when the end
 * records cannot be used. initialize finds the central directory, then moveNext advances a shared
 * cursor and sorts each name into a kind with classifyEntry. collectFolders, countMessages and
 * findNextInFolder all drive that one cursor and share currentEntry, buffer, traversalState and
 * the remembered folder paths. readMessage, readMessageAt and readEntries seek elsewhere but put
 * the position back when they return, so they can run between cursor steps. With a
 * TraversalExceptionsCallback, failures are reported and the walk resynchronizes on the next
 * header signature; without one, they propagate.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.ab;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.core.compat.runtime.system.io.b;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.g;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.c.a.e.system.d;
import com.belvovio.parser.internal.exceptions.F;
import com.belvovio.parser.internal.exceptions.z;
import com.belvovio.parser.internal.system.io.c;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.q;

class OlmZipReader implements q {
    /**
     * Name prefixes that classifyEntry treats as folder markers (kind 3); subfolderPrefix is
     * tested before rootPrefix.
     */
    private static final String rootPrefix = StringDecoder.decode(new byte[]{});
    private static final String subfolderPrefix = StringDecoder.decode(new byte[]{});
    /**
     * The last names that matched rootPrefix and subfolderPrefix. classifyEntry tests later names
     * against them, and moveNext clears both whenever it rewinds.
     */
    private String folderPath = null;
    private String folderMarkerPath = null;
    /**
     * Kind-0 entries gathered by findNextInFolder for findEntry; moveNext clears them when a walk
     * reaches its end.
     */
    private final EntryMap entryIndex = new EntryMap();
    private b archiveStream;
    /**
     * Read from offset 24 of the 56-byte ZIP64 end record, the entry count field in that layout.
     */
    private int entryCount;
    private ZipLocalEntry currentEntry;
    /**
     * Scratch space shared by every read, and each header or block read replaces it.
     * readLocalEntry therefore relies on its caller having just put a 30-byte local header here.
     */
    private byte[] buffer;
    /**
     * Counts the matches findNextInFolder has seen in the current walk. -1 means none yet, and it
     * returns to -1 on rewind and at the end of a walk.
     */
    private int matchCount;
    private CallbackErrorReporter errorHandler;
    /**
     * Holds the walk's mode and bounds. moveNext, readEntries and searchSignature consult it
     * before every header.
     */
    private final ZipTraversalState traversalState = new ZipTraversalState();
    private HeaderReader context;

    public OlmZipReader(String path, TraversalExceptionsCallback callback) {
        initialize(new c(path, 3, 1), callback);
    }

    public OlmZipReader(e stream, TraversalExceptionsCallback callback) {
        initialize(stream, callback);
    }

    final HeaderReader getContext() {
        return context;
    }

    final ZipLocalEntry getCurrentEntry() {
        return currentEntry;
    }

    final CallbackErrorReporter getErrorHandler() {
        return errorHandler;
    }

    /**
     * Parses the local header at the entry's offset and returns its name and data, even when the
     * size is 0. With an error handler, a failure becomes an error record with index 0 instead of
     * an exception.
     */
    final ZipMessageRecord readMessage(ZipEntryRecord entry) {
        long position = archiveStream.a().getPosition();

        try {
            if (entry == null)
                throw new F();

            archiveStream.a().seek(entry.getOffset(), 0);
            // 30 bytes is the fixed ZIP local-header size; readLocalEntry parses the name and the
            // following block from the stream itself.
            buffer = archiveStream.b(30);
            ZipMessageRecord record = this.readLocalEntry(true, 0);

            if (record == null)
                throw new F();

            archiveStream.a().seek(position, 0);
            return record;
        } catch (RuntimeException e1) {
            // Without a handler, the exception leaves the stream wherever the failure happened.
            if (errorHandler == null)
                throw e1;

            archiveStream.a().seek(position, 0);
            return new ZipMessageRecord(0, this.buildError(0, e1));
        }
    }

    final ZipEntryRecord findEntry(String name) {
        return entryIndex.getEntry(name);
    }

    /**
     * Works like readMessage but takes a raw offset and passes requireData as false. A zero-size
     * entry therefore yields null, which becomes F, and with a handler it is reported as an error
     * record carrying index.
     */
    final ZipMessageRecord readMessageAt(long offset, int index) {
        long position = archiveStream.a().getPosition();

        try {
            archiveStream.a().seek(offset, 0);
            buffer = archiveStream.b(30);
            ZipMessageRecord record = this.readLocalEntry(false, index);

            if (record == null)
                throw new F();

            archiveStream.a().seek(position, 0);
            return record;
        } catch (RuntimeException e1) {
            if (errorHandler == null)
                throw e1;

            archiveStream.a().seek(position, 0);
            return new ZipMessageRecord(index, this.buildError(index, e1));
        }
    }

    // Reads the quoted number that follows a marker in the entry's leading bytes; 0 when absent.
    private int readNumberAt(long offset) {
        long position = archiveStream.a().getPosition();

        try {
            // Origin 1 is relative here, as the restoring seeks below show. Subtracting position
            // lands on byte 26 of the local header at offset, which is its name-length field.
            archiveStream.a().seek(offset - position + 26, 1);
            short length = archiveStream.g();
            // length + 22 skips the extra-length field, the name and the 20-byte block that
            // readLocalEntry also skips. The next 100 bytes are therefore the start of the entry's
            // data.
            archiveStream.a().seek(length + 22, 1);
            String text = l.r().a(archiveStream.b(100));
            int index = r.i(text, StringDecoder.decode(new byte[]{}),
                    (short) 4);

            // Scanning starts 13 characters past the match. Characters between the first and
            // second double quote are gathered, so text like ="42" gives 42, and the position is
            // restored before returning.
            if (index != -1) {
                boolean isOpen = false;
                String digits = "";

                for (int pos = index + 13; pos < text.length(); pos++) {
                    if (text.charAt(pos) == '"') {
                        if (isOpen) {
                            archiveStream.a().seek(position - archiveStream.a().getPosition(), 1);
                            return ab.a(digits);
                        }

                        isOpen = true;
                    } else if (isOpen) {
                        digits = r.a(new Object[]{digits, Character.valueOf(text.charAt(pos))});
                    }
                }
            }
        } catch (RuntimeException e1) {
        }

        // Reached when the marker is absent or no closing quote falls within the 100 bytes. A
        // failed read or conversion, swallowed above, also ends here.
        archiveStream.a().seek(position - archiveStream.a().getPosition(), 1);
        return 0;
    }

    /**
     * Walks every entry to build the folder tree. Each kind-2 entry opens a folder, and the
     * previous open folder is placed with addFolderTree at that moment. A kind-1 entry under the
     * open folder sets its message count. The count is 1 for an ordinary name, or, when the name
     * passes any of the six r.b tests, the number readNumberAt finds in that entry's data.
     */
    final i<OlmFolder> collectFolders() {
        i<OlmFolder> folders = new i<OlmFolder>();
        OlmFolder folder = null;

        while (true) {
            try {
                if (!moveNext())
                    break;
            } catch (RuntimeException e1) {
                // A failed step ends the walk. With a handler it is reported as kind 2, and the
                // folders gathered so far, including the open one, are still returned.
                if (errorHandler == null)
                    throw e1;

                errorHandler.report(this.buildError(2, e1), null);
                break;
            }

            if (currentEntry == null)
                continue;

            if (currentEntry.getKind() == 2) {
                if (folder != null)
                    addFolderTree(folders, folder, 0);

                folder = new OlmFolder(currentEntry.getName(), this);
            }

            if (currentEntry.getKind() == 1) {
                if (folder != null && r.b(currentEntry.getName(), folder.getPath()))
                    folder.setMessageCount(!r.b(currentEntry.getName(),
                            StringDecoder.decode(new byte[]{}), (short) 5)
                            && !r.b(currentEntry.getName(),
                            StringDecoder.decode(new byte[]{}), (short) 5)
                            && !r.b(currentEntry.getName(),
                            StringDecoder.decode(new byte[]{}), (short) 5)
                            && !r.b(currentEntry.getName(),
                            StringDecoder.decode(new byte[]{}), (short) 5)
                            && !r.b(currentEntry.getName(),
                            StringDecoder.decode(new byte[]{}), (short) 5)
                            && !r.b(currentEntry.getName(),
                            StringDecoder.decode(new byte[]{}), (short) 5)
                            ? 1
                            : readNumberAt(((ZipEntryRecord)currentEntry).getOffset()));
            }
        }

        // Places the last open folder, since no later kind-2 entry came to trigger it.
        if (folder != null)
            addFolderTree(folders, folder, 0);

        return folders;
    }

    /**
     * Uses the same walk and per-entry rule as collectFolders but adds up the values. For example,
     * three ordinary message names plus one name that passes a test and whose data holds a quoted
     * 25 give 28.
     */
    final int countMessages() {
        int count = 0;
        String folderName = null;

        while (true) {
            try {
                if (!moveNext())
                    break;
            } catch (RuntimeException e1) {
                if (errorHandler == null)
                    throw e1;

                errorHandler.report(this.buildError(2, e1), null);
                break;
            }

            if (currentEntry == null)
                continue;

            if (currentEntry.getKind() == 2) {
                folderName = currentEntry.getName();
            }

            if (currentEntry.getKind() == 1) {
                if (folderName != null && r.b(currentEntry.getName(), folderName))
                    count += !r.b(currentEntry.getName(),
                            StringDecoder.decode(new byte[]{}), (short) 5)
                            && !r.b(currentEntry.getName(),
                            StringDecoder.decode(new byte[]{}), (short) 5)
                            && !r.b(currentEntry.getName(),
                            StringDecoder.decode(new byte[]{}), (short) 5)
                            && !r.b(currentEntry.getName(),
                            StringDecoder.decode(new byte[]{}), (short) 5)
                            && !r.b(currentEntry.getName(),
                            StringDecoder.decode(new byte[]{}), (short) 5)
                            && !r.b(currentEntry.getName(),
                            StringDecoder.decode(new byte[]{}), (short) 5)
                            ? 1
                            : readNumberAt(((ZipEntryRecord)currentEntry).getOffset());
            }
        }

        return count;
    }

    /**
     * Advances the shared walk to the next kind-1 entry of folder. On the way, it indexes kind-0
     * entries that pass r.j against the folder path so that findEntry can find them. With index
     * -1, the first match returns. Otherwise matchCount grows from -1, so in a fresh walk index 0
     * returns the first match and index 2 the third. Later calls with the same index then return
     * each following match. Returns false when the walk ends or a step fails under a handler.
     */
    final boolean findNextInFolder(OlmFolder folder, int index) {
        while (true) {
            try {
                if (!moveNext())
                    return false;
            } catch (RuntimeException e1) {
                if (errorHandler == null)
                    throw e1;

                errorHandler.report(this.buildError(1, e1), null);
                return false;
            }

            if (currentEntry.getKind() == 0) {
                if (folder != null && r.j(currentEntry.getName(),
                        folder.getPath()))
                    entryIndex.addEntry(currentEntry.getName(), (ZipEntryRecord)currentEntry);
            }

            if (currentEntry.getKind() == 1) {
                int slashIndex = r.c(currentEntry.getName(),
                        "/", (short) 3);
                if (folder != null && r.e(
                        r.a(currentEntry.getName(), slashIndex + 1),
                        folder.getPath())) {
                    if (index != -1) {
                        matchCount++;
                        if (matchCount < index)
                            continue;
                    }
                    return true;
                }
            }
        }
    }

    /**
     * Marks no entry as loaded, so the next moveNext rewinds to resolveStart and clears the folder
     * paths and matchCount.
     */
    final void resetState() {
        traversalState.setEntryLoaded(false);
    }

    /**
     * Without a callback, only a z from readCentralDirectory switches to local-header mode, and
     * other failures propagate. With one, any failure is reported and the walk uses whatever mode
     * readCentralDirectory left.
     */
    private void initialize(e stream, TraversalExceptionsCallback callback) {
        archiveStream = new b(stream);
        if (callback != null) {
            errorHandler = new CallbackErrorReporter(callback);

            try {
                readCentralDirectory();
            } catch (RuntimeException e2) {
                errorHandler.report(new TraversalAsposeException(
                        StringDecoder.decode(new byte[]{}), 0, 2, e2));
            }
        } else {
            try {
                readCentralDirectory();
            } catch (z formatError) {
                traversalState.setLocalHeaderMode(true);
            }
        }

        resetState();
        matchCount = -1;
    }

    /**
     * The first test that holds decides the kind. 3 is for folder-marker names, which are
     * remembered. 0 is for names tied to the last rootPrefix match. 1 is for names under the last
     * subfolder marker that pass the next test, or names that pass one of four other tests. 2 is
     * for names passing the final "/" test, and 4 is for everything else. Calls from readEntries
     * and readLocalEntry also update the remembered paths.
     */
    private int classifyEntry(String entryName) {
        if (r.c(entryName, subfolderPrefix)) {
            folderMarkerPath = entryName;
            return 3;
        }

        if (r.c(entryName, rootPrefix)) {
            folderPath = entryName;
            return 3;
        }

        if (folderPath != null && r.b(entryName, folderPath)) {
            return 0;
        }

        if (folderMarkerPath != null
                && r.b(entryName, folderMarkerPath)
                && r.c(entryName, StringDecoder.decode(new byte[]{})))
            return 1;

        if (r.c(entryName, StringDecoder.decode(new byte[]{}))
                || r.c(entryName, StringDecoder.decode(new byte[]{}))
                || r.c(entryName, StringDecoder.decode(new byte[]{}))
                || r.c(entryName, StringDecoder.decode(new byte[]{})))
            return 1;

        return r.c(entryName, "/") ? 2 : 4;
    }

    /**
     * Inserts a folder at the depth given by its level. At the matching depth, an existing folder
     * with the same path (by r.e) takes its message count instead of a duplicate being added.
     * Above that depth, the call descends into the subfolders of each folder whose path passes
     * r.b, so a folder with no such parent is added nowhere.
     */
    private void addFolderTree(i<OlmFolder> folders, OlmFolder folder, int level) {
        if (folder.getLevel() == level) {
            boolean found = false;
            for (OlmFolder other : folders) {
                if (r.e(folder.getPath(), other.getPath())) {
                    if (folder.getMessageCount() != other.getMessageCount()) {
                        other.setMessageCount(folder.getMessageCount());
                    }

                    found = true;
                    break;
                }
            }

            if (!found)
                folders.addItem(folder);

            return;
        }

        for (OlmFolder other : folders) {
            if (r.b(folder.getPath(), other.getPath())) {
                addFolderTree(other.getSubfolders(), folder, level + 1);
            }
        }
    }

    /**
     * Walks headers from the traversal start and returns records for the names listed in names. It
     * stops once it has names.size() records, or at the walk's end bound or the stream's end. It
     * leaves currentEntry alone and restores the position on return.
     */
    final EntryMap readEntries(g<String> names) {
        long position = archiveStream.a().getPosition();
        EntryMap result = new EntryMap();
        archiveStream.a().seek(traversalState.resolveStart(), 0);

        while (result.getCount() < names.size()
                && archiveStream.a().getPosition() != archiveStream.a().getLength()
                && !(traversalState.resolveEnd() != 0 && archiveStream.a().getPosition() == traversalState.resolveEnd())) {
            try {
                buffer = archiveStream.b(traversalState.getHeaderSize());
                int signature = d.am(buffer, 0);
                if (signature != traversalState.getSignature()) {
                    if (errorHandler == null)
                        this.raiseInvalidData(StringDecoder.decode(new byte[]{}), signature,
                                StringDecoder.decode(new byte[]{}));
                }

                long localOffset = 0;
                if (traversalState.isLocalHeaderMode()) {
                    localOffset = archiveStream.a().getPosition() - 30;
                }

                int nameLength = d.al(buffer, traversalState.getNameLengthOffset());
                byte[] nameBytes = archiveStream.b(nameLength);
                String name = l.r().a(nameBytes);
                buffer = archiveStream.b(traversalState.getSizeFieldOffset());
                long size;

                if (traversalState.isLocalHeaderMode()) {
                    size = d.an(buffer, 4);
                    archiveStream.b(checkedLength(size));
                } else {
                    size = d.an(buffer, 12);
                    localOffset = d.an(buffer, 20);
                }

                if (names.containsItem(name)) {
                    result.addEntry(name, new ZipEntryRecord(name, this
                            .classifyEntry(name), localOffset, size));
                }
            } catch (RuntimeException e1) {
                // With a handler, the stream is searched for the next header signature, and the
                // loop resumes from there after reporting. Otherwise, or when no signature is
                // found, the exception propagates.
                if (errorHandler != null) {
                    if (searchSignature(archiveStream.a().getPosition(), traversalState.getSignature())) {
                        errorHandler.report(this.buildError(0, e1), null);
                        continue;
                    }
                }

                throw e1;
            }
        }

        archiveStream.a().seek(position, 0);
        return result;
    }

    /**
     * Advances the shared cursor by one header and sets currentEntry. When no entry is loaded, it
     * first rewinds to resolveStart and clears the per-walk state, so a finished walk starts over
     * on the next call.
     */
    private boolean moveNext() {
        while (true) {
            if (!traversalState.isEntryLoaded()) {
                archiveStream.a().seek(traversalState.resolveStart(), 0);
                folderPath = null;
                folderMarkerPath = null;
                matchCount = -1;
            }

            // An end of 0 counts as no bound. In local-header mode with no central directory
            // offset read, the walk therefore runs to the stream's end.
            if (archiveStream.a().getPosition() == archiveStream.a().getLength()
                    || traversalState.resolveEnd() != 0 && archiveStream.a().getPosition() == traversalState.resolveEnd())
                break;

            try {
                buffer = archiveStream.b(traversalState.getHeaderSize());
                int signature = d.am(buffer, 0);
                // A mismatch raises only without a handler, and raiseInvalidData may still let it
                // pass; parsing then goes on with the bytes as read.
                if (signature != traversalState.getSignature()) {
                    if (errorHandler == null)
                        this.raiseInvalidData(StringDecoder.decode(new byte[]{}), signature,
                                StringDecoder.decode(new byte[]{}));
                }

                long localOffset = 0;
                // Only the 30-byte local header has been consumed at this point, so position minus
                // 30 is this header's start. In central-directory mode, the offset comes from the
                // block after the name.
                if (traversalState.isLocalHeaderMode()) {
                    localOffset = archiveStream.a().getPosition() - 30;
                }

                int nameLength = d.al(buffer, traversalState.getNameLengthOffset());
                byte[] nameBytes = archiveStream.b(nameLength);
                String name = l.r().a(nameBytes);
                buffer = archiveStream.b(traversalState.getSizeFieldOffset());
                long size;

                // Local mode takes the size at offset 4 of the 20-byte block and skips that much
                // data to reach the next header. Central mode takes the size at 12 and the
                // local-header offset at 20 of the 28-byte block. Both layouts match a ZIP64 extra
                // field placed right after the name.
                if (traversalState.isLocalHeaderMode()) {
                    size = d.an(buffer, 4);
                    archiveStream.b(checkedLength(size));
                } else {
                    size = d.an(buffer, 12);
                    localOffset = d.an(buffer, 20);
                }

                currentEntry = new ZipEntryRecord(name, classifyEntry(name), localOffset, size);
            } catch (RuntimeException e1) {
                if (errorHandler != null) {
                    if (searchSignature(archiveStream.a().getPosition(), traversalState.getSignature())) {
                        errorHandler.report(this.buildError(1, e1), null);
                        continue;
                    }
                }

                throw e1;
            }

            traversalState.setEntryLoaded(true);
            return traversalState.isEntryLoaded();
        }

        // At the end of the walk, the kind-0 index and matchCount are cleared so that the next
        // call begins a fresh walk.
        traversalState.setEntryLoaded(false);
        entryIndex.clear();
        matchCount = -1;
        return traversalState.isEntryLoaded();
    }

    /**
     * Expects buffer to hold a local header the caller has just consumed, so that the stream is
     * positioned at the name. Returns null only when requireData is false and the size at offset 4
     * of the 20-byte block after the name is 0. 67324752 is the local-header signature 0x04034b50
     * written in decimal.
     */
    private ZipMessageRecord readLocalEntry(boolean requireData, int index) {
        int signature = d.am(buffer, 0);
        if (signature != 67324752) {
            if (errorHandler == null)
                this.raiseInvalidData(StringDecoder.decode(new byte[]{}), signature,
                        StringDecoder.decode(new byte[]{}));
        }

        long localOffset = (archiveStream.a().getPosition() - 30);
        int nameLength = d.al(buffer, 26);
        byte[] nameBytes = archiveStream.b(nameLength);
        String name = l.r().a(nameBytes);
        buffer = archiveStream.b(20);
        long size = d.an(buffer, 4);

        if (!requireData && size == 0) {
            return null;
        }

        byte[] data = archiveStream.b(checkedLength(size));
        return new ZipMessageRecord(name, data, this.classifyEntry(name));
    }

    // Returns the entry size as a length, provided it fits in the rest of the archive.
    private int checkedLength(long size) {
        long remaining = archiveStream.a().getLength() - archiveStream.a().getPosition();
        // For example, a size of 5000 with 4000 bytes left throws z instead of taking a short
        // block.
        if (size < 0 || size > Integer.MAX_VALUE || size > remaining)
            throw new z();
        return (int) size;
    }

    /**
     * Throws only when tryHandle on the new exception reports that it was not handled; otherwise
     * the caller carries on.
     */
    private void raiseInvalidData(String message, int signature, String detail) {
        AsposeInvalidDataException error = new AsposeInvalidDataException(message);
        error.setDetail(detail);
        if (!error.tryHandle(StringDecoder.decode(new byte[]{}),
                r.a(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(signature)}))) {
            throw error;
        }
    }

    // Scans forward for the signature bytes; restores the original offset when none is found.
    private boolean searchSignature(long offset, int signature) {
        int matched = 0;
        long current = offset;
        int chunk = 100000;
        byte[] pattern = d.sT(signature);

        // Reads in 100000-byte chunks while current counts each byte examined from offset. The
        // search fails at the walk's end bound, or at the stream's end, which is checked before
        // each chunk.
        while (true) {
            if (archiveStream.a().getPosition() == archiveStream.a().getLength()) {
                archiveStream.a().seek(offset, 0);
                return false;
            }

            buffer = archiveStream.b(chunk);

            for (byte value : buffer) {
                // A byte equal to the first pattern byte restarts the match. With pattern ABCD,
                // the input ABABCD still matches through the second A.
                if (value == pattern[0])
                    matched = 0;

                if (value == pattern[matched]) {
                    matched++;
                    if (matched == pattern.length) {
                        // Positions the stream at the running count, and the caller's loop resumes
                        // from there.
                        archiveStream.a().seek(current, 0);
                        return true;
                    }
                }

                current += 1;
                if (current == traversalState.resolveEnd()) {
                    archiveStream.a().seek(offset, 0);
                    return false;
                }
            }
        }
    }

    /**
     * Locates the central directory from the archive tail, ignoring trailing CR and LF bytes. The
     * last 42 bytes are read as a 20-byte ZIP64 locator followed by a 22-byte end record with no
     * comment. Offset 8 of the locator gives the ZIP64 end record, whose 56 bytes give the entry
     * count at 24 and the central directory start at 48. That record's position becomes the
     * central walk's end bound. With a handler, each signature mismatch is reported and switches
     * to local-header mode, and reading continues.
     */
    private void readCentralDirectory() {
        skipTrailingNewlines();
        archiveStream.a().seek(-42, 1);
        buffer = archiveStream.b(42);

        // ZIP64 end of central directory locator
        if (d.am(buffer, 0) != 0x07064b50) {
            if (errorHandler == null)
                throw new z();
            errorHandler.report(this.buildCorruptArchiveError(), null);
            traversalState.setLocalHeaderMode(true);
        }

        // end of central directory record
        if (d.am(buffer, 20) != 0x06054b50) {
            if (errorHandler == null)
                throw new z();
            errorHandler.report(this.buildCorruptArchiveError(), null);
            traversalState.setLocalHeaderMode(true);
        }

        traversalState.setEndOffset(d.an(buffer, 8));
        archiveStream.a().seek(traversalState.getEndOffset(), 0);
        buffer = archiveStream.b(56);

        // ZIP64 end of central directory record
        if (d.am(buffer, 0) != 0x06064b50) {
            if (errorHandler == null)
                throw new z();
            errorHandler.report(this.buildCorruptArchiveError(), null);
            traversalState.setLocalHeaderMode(true);
        }

        entryCount = d.am(buffer, 24);
        traversalState.setStartOffset(d.an(buffer, 48));
    }

    /**
     * kind 0 comes from readMessage and readEntries, 1 from moveNext and findNextInFolder, and 2
     * from collectFolders and countMessages. readMessageAt passes its entry index here, so larger
     * values take the default branches.
     */
    final TraversalAsposeException buildError(int kind, Exception e1) {
        String message = r.a(StringDecoder.decode(new byte[]{}),
                new Object[]{this.describeKind(kind)});
        return new TraversalAsposeException(message, this.mapEntryType(kind), 1, e1);
    }

    private TraversalAsposeException buildCorruptArchiveError() {
        String message = StringDecoder.decode(new byte[]{});
        return new TraversalAsposeException(message, 0, 3);
    }

    /**
     * Steps back from the stream's end one byte at a time while the byte is CR or LF.
     * readCentralDirectory then seeks 42 bytes back from where this leaves the stream.
     */
    private void skipTrailingNewlines() {
        byte value;
        long offset = 0;
        do {
            offset -= 1;
            archiveStream.a().seek(offset, 2);
            value = archiveStream.d();
        } while ((value & 0xFF) == 0xA || (value & 0xFF) == 0xD);
    }

    private int mapEntryType(int type) {
        switch (type) {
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

    private String describeKind(int kind) {
        switch (kind) {
            case 0:
                return StringDecoder.decode(new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{});
            case 2:
                return StringDecoder.decode(new byte[]{});
            case 3:
                return StringDecoder.decode(new byte[]{});
            case 4:
                return StringDecoder.decode(new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{});
        }
    }

    @Override
    public final void dispose() {
        closeStream(true);
    }

    private void closeStream(boolean close) {
        if (close && archiveStream != null)
            archiveStream.b();

        archiveStream = null;
    }

    /**
     * Maps entry names to records; a name seen again at the same offset bumps the count instead of
     * adding a second record.
     */
    static class EntryMap {
        private a_2<String, ZipEntryRecord> entries = new a_2<String, ZipEntryRecord>();

        public final ZipEntryRecord getEntry(String name) {
            return entries.containsKey(name) ? entries.get_Item(name) : null;
        }

        /**
         * The count is incremented on first insertion as well, since the stored record is then the
         * entry itself. A later record for the same name at the same offset increments the stored
         * record's count and is otherwise dropped. One at a different offset replaces the stored
         * record.
         */
        public final void addEntry(String name, ZipEntryRecord entry) {
            if (!entries.containsKey(name))
                entries.addItem(name, entry);

            if (entry.getOffset() == entries.get_Item(name).getOffset()) {
                entries.get_Item(name).setCount(entries.get_Item(name).getCount() + 1);
            } else
                entries.set_Item(name, entry);
        }

        public final int getCount() {
            return entries.size();
        }

        public final void clear() {
            entries.clear();
        }
    }
}
