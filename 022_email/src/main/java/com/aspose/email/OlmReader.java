/*
 * Reads an OLM file as a ZIP archive. open first finds the central directory from the file
 * trailer, and a shared cursor then walks either the central directory headers or, when the
 * trailer check fails, the local file headers from the start of the file. Each moveNext step
 * classifies the entry path with getPathKind into a record kind. readFolders, countMessages,
 * loadCategories and advanceToMatch consume these records to build a folder tree, sum message
 * counts, read category XML or stop at matching entries. A pass continues from where the previous
 * call stopped until moveNext reaches the end and resets, and resetState forces a restart. With an
 * error handler, failures are reported and scanning resumes at the next header signature; without
 * one they are thrown.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.xml.MimeEntity;
import com.aspose.email.internal.xml.OlmAttribute;
import com.aspose.email.internal.xml.OlmXmlReader;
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

/// <summary>
/// The <b>OlmReader</b> class reads the entries, folders and categories of an OLM file.
/// </summary>
class OlmReader implements IDisposable
{

    /**
     * Path substrings whose entries are classified as kind 3; the paths of those entries become
     * rootPath and folderPath, and later entries are classified against those paths.
     */
    private static final String rootMarker = StringDecoder.decode(new byte[]{});
    private static final String folderMarker = StringDecoder.decode(new byte[]{});

    /**
     * Path of the last entry matching rootMarker (folderPath does the same for folderMarker). Both
     * are cleared at the start of each pass in moveNext, so classification relies on the marker
     * entry coming earlier in the same pass.
     */
    private String rootPath = null;
    private String folderPath = null;
    /**
     * Entries collected by advanceToMatch for lookup through findEntry; cleared when a pass ends.
     */
    private final EntryIndex entryIndex = new EntryIndex();

    /// <summary>
    /// The categories read from the OLM file.
    /// </summary>
    private List<OlmItemCategory> folders;


    /**
     * Shared by every method; the random-access readers save and restore its stream position so
     * that a pass in progress is not disturbed.
     */
    private BinaryReader reader;
    private int entryCount;
    /**
     * Record produced by the last successful moveNext; null until the first one.
     */
    private TraversalRecord currentRecord;
    /**
     * Scratch bytes shared by header parsing and findSignature; each reader overwrites it, so its
     * contents are only valid right after the read that filled it.
     */
    private byte[] buffer;
    /**
     * Matches seen by advanceToMatch in the current pass; -1 means none yet, and it is reset to -1
     * whenever a pass starts or ends.
     */
    private int matchCount;

    /**
     * Holds the scan bounds, the header layout (central directory or local headers) and whether a
     * pass is in progress.
     */
    private final ZipCursor readState = new ZipCursor();
    private BlobEntry header;
    private TraversalNotifier errorHandler;


    /// <summary>
    /// Initializes a new instance of the <b>OlmReader</b> class.
    /// </summary>
    /// <param name="path">The path to the OLM file.</param>
    /// <param name="errorHandler">Traversal Exception handler.</param>
    public OlmReader(String path, TraversalExceptionsCallback errorHandler)
    {
        // The trailer is read at once, so a bad trailer is raised or reported from the
        // constructor.
        open(new FileStream(path, 3, 1), errorHandler);
    }

    /// <summary>
    /// Initializes a new instance of the <b>OlmReader</b> class.
    /// </summary>
    /// <param name="stream">File stream.</param>
    /// <param name="errorHandler">Traversal Exception handler.</param>
    public OlmReader(Stream stream, TraversalExceptionsCallback errorHandler)
    {
        open(stream, errorHandler);
    }

    final BlobEntry getHeader()
    {
        return header;
    }

    final TraversalRecord getCurrentRecord()
    {
        return currentRecord;
    }

    final TraversalNotifier getErrorHandler()
    {
        return errorHandler;
    }

    /// <summary>
    /// Gets a list of categories within an OLM file.
    /// </summary>
    final List<OlmItemCategory> getFolders()
    {
        // Categories load lazily. If no category entry is found, folders stays null and the next
        // call scans again. loadCategories stops mid-pass, so a following traversal continues
        // after the category entry unless resetState is called first.
        if (folders == null)
        {
            loadCategories();
        }

        return folders;
    }


    final EntryData readEntry(TraversalException info)
    {
        // Saved so the reader can return to an ongoing pass after this random access.
        long returnPosition = reader.getStream().getPosition();

        try
        {
            // A null info throws here so that it goes through the same handler path as a parse
            // failure.
            if (info == null)
            {
                throw new InvalidOperationException();
            }

            reader.getStream().seek(info.getStart(), 0);
            // A local file header is 30 bytes; readLocalHeader expects them in buffer and the
            // stream positioned right after them.
            buffer = reader.readBytes(30);

            // skipEmpty true keeps zero-size entries, which readLocalHeader would otherwise turn
            // into null.
            EntryData entry = readLocalHeader(true, 0);

            if (entry == null)
            {
                throw new InvalidOperationException();
            }

            reader.getStream().seek(returnPosition, 0);
            return entry;
        }
        catch (RuntimeException ex)
        {
            // Without a handler the failure is rethrown as is. With one, the position is restored
            // and an EntryData carrying an error with code 0 (severity 3) is returned instead.
            if (this.errorHandler == null)
            {
                throw ex;
            }

            reader.getStream().seek(returnPosition, 0);
            return new EntryData(0, this.createError(0, ex));
        }
    }

    final TraversalException findEntry(String name) {
        return entryIndex.find(name);
    }

    final EntryData readEntryAt(long start, int position)
    {
        long returnPosition = reader.getStream().getPosition();

        try
        {
            reader.getStream().seek(start, 0);
            buffer = reader.readBytes(30);

            // skipEmpty false makes a zero-size entry come back null, which the next check turns
            // into an error.
            EntryData entry = readLocalHeader(false, position);

            if (entry == null)
            {
                throw new InvalidOperationException();
            }

            reader.getStream().seek(returnPosition, 0);
            return entry;
        }
        catch (RuntimeException ex)
        {
            if (this.errorHandler == null)
            {
                throw ex;
            }

            reader.getStream().seek(returnPosition, 0);
            // The error result keeps the caller's position index.
            return new EntryData(position, this.createError(position, ex));
        }
    }

    /// Reads the categories stored in the given entry.
    private void readCategories(TraversalException info) {
        // The saved position is restored at the end, so a traversal that calls this mid-pass
        // continues where it was.
        final long returnPosition = reader.getStream().getPosition();
        // skip to the name length field of the local header
        reader.getStream().seek((info.getStart() - returnPosition) + 26L, 1);


        short nameSize = reader.readInt16();
        // Skips the 2-byte extra-length field, the name and a 20-byte extra field, which leaves
        // the stream at the entry data.
        reader.getStream().seek(nameSize + 22, 1);


        // The count from getEnd is used as the data length; readData rejects a negative count or
        // one that runs past the stream end.
        byte[] buffer = readData(info.getEnd());

        OlmXmlReader document = new OlmXmlReader();
        document.load(new MemoryStream(buffer));

        // folders becomes non-null here even when no category entity exists, so getFolders will
        // not scan again.
        folders = new List<OlmItemCategory>();
        MimeEntity mimeEntity = document.findEntity(StringDecoder.decode(new byte[]{}));
        if (mimeEntity != null && mimeEntity.hasEntities())
        {
            // Each child entity that has both attributes yields one category. The inner loop stops
            // as soon as both have been seen, in either order, and a child lacking either one is
            // skipped.
            for (MimeEntity category : (Iterable<MimeEntity>) mimeEntity.getEntities())
            {
                if (category.getAttributes() != null)
                {
                    String categoryName = null;
                    String categoryColor = null;
                    for (OlmAttribute attr : (Iterable<OlmAttribute>) category.getAttributes())
                    {
                        if (StringDecoder.decode(new byte[]{}).equals(attr.getName()))
                        {
                            categoryName = attr.getValue();
                        }
                        if (StringDecoder.decode(new byte[]{}).equals(attr.getName()))
                        {
                            categoryColor = attr.getValue();
                        }

                        if (categoryName != null && categoryColor != null)
                        {
                            OlmItemCategory olmCategory = new OlmItemCategory();
                            olmCategory.setName(categoryName);
                            olmCategory.setColor(categoryColor);

                            folders.addItem(olmCategory);
                            break;
                        }
                    }
                }
            }
        }

        // A relative seek by the difference returns exactly to the saved position.
        reader.getStream().seek(returnPosition - reader.getStream().getPosition(), 1);
    }

    private int readEntryValue(long start)
    {
        // Reads a number from an attribute near the start of an entry's XML data. Any failure
        // gives 0, and the stream position is restored on every path.
        final long returnPosition = this.reader.getStream().getPosition();

        try {
            this.reader.getStream().seek((start - returnPosition) + 26L, 1);

            short nameSize = this.reader.readInt16();
            // As in readCategories, this skips the extra-length field, the name and a 20-byte
            // extra field to reach the data.
            this.reader.getStream().seek(nameSize + 22, 1);

            // Only the first 100 bytes are inspected, so the value must appear within them.
            byte[] buffer = this.reader.readBytes(100);
            String xml = TextEncoding.getInstance().getString(buffer);


            int valueStart = StringUtil.indexOf(xml, StringDecoder.decode(new byte[]{}), (short)4);
            if (valueStart != -1) {
                boolean openQuote = false;
                String value = "";
                // The value is the text between the first two double quotes found from 13
                // characters past the match; for example, the characters 42 inside quotes there
                // give 42. With no closing quote the method returns 0, and non-numeric text throws
                // in the parser and also ends in 0.
                for (int i = valueStart + 13; i < xml.length(); i++) {
                    if (xml.charAt(i) == '"') {
                        if (openQuote) {
                            this.reader.getStream().seek(returnPosition - this.reader.getStream().getPosition(), 1);
                            return Int32Parser.parse(value);
                        }
                        openQuote = true;
                    } else if (openQuote)
                        value = StringUtil.concat(new Object[]{value, Character.valueOf(xml.charAt(i))});
                }
            }
        } catch (RuntimeException ex) {
            // ignore exception
        }

        this.reader.getStream().seek(returnPosition - this.reader.getStream().getPosition(), 1);

        return 0;
    }

    /// <summary>
    /// Returns a list of folders within an OLM file.
    /// </summary>
    final List<OlmFolder> readFolders()
    {
        // Folders are built one at a time. Each kind-2 record starts a new folder, and the
        // previous folder is placed into the tree when the next one starts or the pass ends.
        List<OlmFolder> list = new List<OlmFolder>();
        OlmFolder current = null;
        while (true)
        {
            try
            {
                // Runs until moveNext reports the end of the pass. A thrown error is reported with
                // code 2 (severity 1) and stops the pass, keeping the folders found so far.
                if (!moveNext())
                {
                    break;
                }
            }
            catch (RuntimeException ex)
            {
                if (errorHandler == null)
                {
                    throw ex;
                }

                errorHandler.notifyItem(this.createError(2, ex), null);
                break;
            }

            // currentRecord is null only before any record has been read.
            if (currentRecord == null)
            {
                continue;
            }

            if (currentRecord.getIndex() == 2)
            {
                if (current != null)
                {
                    this.addFolder(list, current, 0);
                }

                current = new OlmFolder(this.currentRecord.getName(), this);
            }

            // Only kind-1 records whose names start with the current folder's path count toward
            // it; records seen before the first folder are ignored.
            if (this.currentRecord.getIndex() == 1 &&
                    current != null &&
                    StringUtil.startsWith(this.currentRecord.getName(), current.getFullPath()))
            {
                // Names with one of six prefixes add the number read from their data by
                // readEntryValue, which is 0 when it cannot be read; every other matching record
                // adds 1.
                current.addMessages((StringUtil.startsWithComparison(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5) ||
                        StringUtil.startsWithComparison(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5) ||
                        StringUtil.startsWithComparison(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5) ||
                        StringUtil.startsWithComparison(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5) ||
                        StringUtil.startsWithComparison(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5) ||
                        StringUtil.startsWithComparison(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5)) ? this.readEntryValue(((TraversalException)this.currentRecord).getStart()) : 1);
            }

            // Categories are read along the way if this pass meets the category entry and they are
            // not yet loaded.
            if (this.currentRecord.getIndex() == 4 &&
                    this.folders == null)
            {
                this.readCategories((TraversalException)this.currentRecord);
            }
        }

        if (current != null)
        {
            this.addFolder(list, current, 0);
        }

        return list;
    }

    /// <summary>
    /// Reads the categories of an OLM file.
    /// </summary>
    final void loadCategories() {
        // Stops right after the first kind-4 record, leaving the pass in progress; reaching the
        // end without one leaves folders unchanged.
        while (true) {
            try {
                if (!moveNext())
                    break;

            } catch (RuntimeException ex) {
                if (errorHandler == null)
                    throw ex;

                errorHandler.notifyItem(this.createError(2, ex), null);
                break;
            }

            if (currentRecord == null)
                continue;

            if (this.currentRecord.getIndex() == 4) {
                this.readCategories((TraversalException)this.currentRecord);
                break;
            }
        }
    }

    /// <summary>
    /// Returns the total number of messages within an OLM file.
    /// </summary>
    final int countMessages() {
        // Uses the same record walk as readFolders, but keeps only the name of the latest kind-2
        // record as a prefix and sums the counts instead of building folders.
        int count = 0;
        String category = null;
        while (true)
        {
            try
            {
                if (!moveNext())
                    break;

            }
            catch (RuntimeException ex)
            {
                if (errorHandler == null)
                    throw ex;

                errorHandler.notifyItem(this.createError(2, ex), null);
                break;
            }

            if (this.currentRecord == null)
                continue;

            if (this.currentRecord.getIndex() == 2)
                category = this.currentRecord.getName();

            if (this.currentRecord.getIndex() == 1 &&
                    category != null &&
                    StringUtil.startsWith(this.currentRecord.getName(), category))
                count += (StringUtil.startsWithComparison(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5) ||
                        StringUtil.startsWithComparison(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5) ||
                        StringUtil.startsWithComparison(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5) ||
                        StringUtil.startsWithComparison(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5) ||
                        StringUtil.startsWithComparison(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5) ||
                        StringUtil.startsWithComparison(this.currentRecord.getName(), StringDecoder.decode(new byte[]{}), (short)5)) ? this.readEntryValue(((TraversalException)this.currentRecord).getStart()) : 1;
        }

        return count;
    }

    /**
     * Advances the shared pass to the next kind-1 record whose name after the last '/' equals the
     * folder's full path. It returns true there, and false at the end of the pass or on a reported
     * error. With matchCount -1 every match returns at once. Otherwise the field counts up from
     * -1: for 2, the first two matches set it to 0 and 1 and are skipped, the third sets 2 and
     * returns, and later calls in the same pass return on each match.
     */
    final boolean advanceToMatch(OlmFolder folder, int matchCount) {
        while (true) {
            try {
                if (!moveNext())
                    break;
            } catch (RuntimeException ex) {
                if (errorHandler == null)
                    throw ex;

                errorHandler.notifyItem(this.createError(1, ex), null);
                return false;
            }

            // Along the way, kind-0 records whose names end with the folder path are indexed so
            // that findEntry can locate them during this pass.
            if (this.currentRecord.getIndex() == 0 &&
                    folder != null &&
                    StringUtil.endsWith(this.currentRecord.getName(), folder.getFullPath())) {
                this.entryIndex.add(currentRecord.getName(), (TraversalException) this.currentRecord);
            }


            if (this.currentRecord.getIndex() == 1) {
                // With no '/' the index is -1 and the whole name is compared.
                int categoryIndex = StringUtil.lastIndexOf(currentRecord.getName(), "/", (short)3);
                if (folder != null &&
                        StringUtil.equals(StringUtil.substring(currentRecord.getName(), categoryIndex + 1), folder.getFullPath())) {
                    if (matchCount != -1) {
                        this.matchCount++;
                        if (this.matchCount < matchCount) {
                            continue;
                        }
                    }

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Clearing done makes the next moveNext seek back to the data start and begin a new pass,
     * resetting the marker paths and the match count.
     */
    final void resetState() {
        this.readState.setDone(false);
    }

    private void open(Stream stream, TraversalExceptionsCallback errorHandler)
    {
        reader = new BinaryReader(stream);

        // With a handler, any failure while reading the trailer is reported and the reader is
        // still built. Without one, only a FormatException is absorbed, switching the cursor to
        // scanning local headers from the file start; other errors propagate.
        if (errorHandler != null) {
            this.errorHandler = new TraversalNotifier(errorHandler);
            try {
                readCentralDirectory();
            } catch (RuntimeException ex) {
                this.errorHandler.report(new TraversalAsposeException(StringDecoder.decode(new byte[]{}), 0, 2, ex));
            }
        }

        else {
            try {
                readCentralDirectory();
            } catch (FormatException ex) {
                this.readState.setZip64(true);
            }
        }

        // The first traversal starts from the data start with no matches counted.
        this.resetState();
        this.matchCount = -1;
    }

    // Classifies an entry path and remembers the paths of the marker entries.
    private int getPathKind(String path)
    {
        // Order matters: the two markers are checked first, then the root prefix before the folder
        // prefix, so a path under both marker paths is kind 0. Kind 2 is any remaining path that
        // contains '/', and 5 is everything else.
        if (StringUtil.contains(path, folderMarker))
        {
            // The remembered paths make later entries under them kinds 0 and 1; both are cleared
            // when a new pass begins.
            folderPath = path;
            return 3;
        }

        if (StringUtil.contains(path, rootMarker))
        {
            this.rootPath = path;
            return 3;
        }

        if (rootPath != null && StringUtil.startsWith(path, rootPath))
        {
            return 0;
        }

        if (this.folderPath != null &&
                StringUtil.startsWith(path, this.folderPath) &&
                StringUtil.contains(path, StringDecoder.decode(new byte[]{})))
        {
            return 1;
        }

        if (StringUtil.contains(path, StringDecoder.decode(new byte[]{})) ||
                StringUtil.contains(path, StringDecoder.decode(new byte[]{})) ||
                StringUtil.contains(path, StringDecoder.decode(new byte[]{})) ||
                StringUtil.contains(path, StringDecoder.decode(new byte[]{})))
        {
            return 1;
        }

        if (StringUtil.contains(path, StringDecoder.decode(new byte[]{})))
        {
            return 4;
        }

        if (StringUtil.contains(path, "/"))
        {
            return 2;
        }

        return 5;
    }

    /**
     * Places folder at its depth by descending from depth 0 through every node whose full path is
     * a prefix of the folder's path. At the target depth, an existing node with the same path
     * receives the folder's message count through addMessages when the counts differ, and nothing
     * when they are equal; otherwise the folder is appended. If no node at some level is a prefix,
     * the folder is not placed.
     */
    private void addFolder(List<OlmFolder> folders, OlmFolder folder, int depth)
    {
        if (folder.getDepth() == depth)
        {
            boolean addFolder = false;

            for (OlmFolder node : folders)
            {
                if (StringUtil.equals(folder.getFullPath(), node.getFullPath()))
                {
                    addFolder = true;
                    if (folder.getMessageCount() != node.getMessageCount())
                    {
                        node.addMessages(folder.getMessageCount());
                    }

                    break;
                }
            }

            if (!addFolder)
            {
                folders.addItem(folder);
            }

            return;
        }

        for (OlmFolder node : folders)
        {
            if (StringUtil.startsWith(folder.getFullPath(), node.getFullPath()))
            {
                addFolder(node.getChildFolders(), folder, depth + 1);
            }
        }
    }

    /**
     * Makes its own pass from the data start, apart from the shared traversal state except buffer,
     * and collects records whose names are in keys. It stops once it has as many entries as keys,
     * so when a key is absent it walks to the data end. The stream position is restored
     * afterwards.
     */
    final EntryIndex readEntries(IGenericList<String> keys)
    {
        long returnPosition = reader.getStream().getPosition();
        EntryIndex entries = new EntryIndex();

        reader.getStream().seek(readState.getDataStart(), 0);

        while (entries.size() < keys.size() &&
                reader.getStream().getPosition() != reader.getStream().getLength() &&
                (readState.getDataEnd() == 0 ||
                        reader.getStream().getPosition() != readState.getDataEnd()))
        {
            try
            {
                buffer = reader.readBytes(readState.getHeaderSize());

                int value = BitConverter.toInt32(buffer, 0);
                // A signature mismatch throws only without a handler, and then only if
                // throwInvalidData does not ignore it; with a handler, parsing continues on the
                // bytes as read.
                if (value != readState.getSignature() &&
                        errorHandler == null)
                {
                    throwInvalidData(StringDecoder.decode(new byte[]{}), value, StringDecoder.decode(new byte[]{}));
                }

                long offset = 0;
                // In local-header mode the record offset is the start of the header just read, 30
                // bytes back.
                if (readState.isZip64())
                {
                    offset = reader.getStream().getPosition() - 30;
                }

                short nameSize = BitConverter.toInt16(buffer, readState.getNameLengthOffset());

                byte[] bytes = reader.readBytes(nameSize);

                String name = TextEncoding.getInstance().getString(bytes);
                // Reads getSizeOffset bytes after the name: 20 bytes of a local header's extra
                // field, or 28 bytes of a central directory record's extra field.
                buffer = reader.readBytes(readState.getSizeOffset());

                long dataSize;
                // Local-header mode takes the 64-bit size at 4 and skips that much data to reach
                // the next header. Central directory mode takes the 64-bit values at 12 and 20 as
                // size and offset, which matches the ZIP64 extra field when it holds the
                // uncompressed size, compressed size and local header offset.
                if (readState.isZip64())
                {
                    dataSize = BitConverter.toInt64(buffer, 4);
                    readData(dataSize);
                }
                else
                {
                    dataSize = BitConverter.toInt64(buffer, 12);
                    offset = BitConverter.toInt64(buffer, 20);
                }

                if (keys.containsItem(name))
                {
                    entries.add(name, new TraversalException(name, getPathKind(name), offset, dataSize));
                }
            }
            catch (RuntimeException ex)
            {
                // Recovery is tried only with a handler. If another signature is found ahead, the
                // error is reported with code 0 and the scan continues there; otherwise the
                // exception propagates.
                if (this.errorHandler != null &&
                        findSignature(reader.getStream().getPosition(), readState.getSignature()))
                {
                    this.errorHandler.notifyItem(this.createError(0, ex), null);
                    continue;
                }

                throw ex;
            }
        }

        reader.getStream().seek(returnPosition, 0);
        return entries;
    }

    /**
     * Reads the next entry header into currentRecord and returns true, or returns false at the end
     * of the pass. done marks a pass in progress: when it is clear, the stream first seeks to the
     * data start and the per-pass state is reset. Reaching the end clears done again, along with
     * entryIndex and the match count, so the following call starts over.
     */
    private boolean moveNext()
    {
        while (true)
        {
            if (!readState.isDone())
            {
                reader.getStream().seek(readState.getDataStart(), 0);

                rootPath = null;
                folderPath = null;
                matchCount = -1;
            }

            // A data end of 0 means no bound, so the walk then runs to the end of the stream.
            if (reader.getStream().getPosition() == reader.getStream().getLength() ||
                    (readState.getDataEnd() != 0 &&
                            reader.getStream().getPosition() == readState.getDataEnd()))
            {
                break;
            }

            try
            {
                buffer = reader.readBytes(readState.getHeaderSize());

                int value = BitConverter.toInt32(buffer, 0);
                if (value != readState.getSignature() &&
                        errorHandler == null)
                {
                    throwInvalidData(StringDecoder.decode(new byte[]{}), value, StringDecoder.decode(new byte[]{}));
                }

                long offset = 0;
                if (readState.isZip64())
                {
                    offset = reader.getStream().getPosition() - 30;
                }

                short nameSize = BitConverter.toInt16(buffer, readState.getNameLengthOffset());

                byte[] bytes = reader.readBytes(nameSize);

                final String name = TextEncoding.getInstance().getString(bytes);
                buffer = reader.readBytes(readState.getSizeOffset());

                long dataSize;
                if (readState.isZip64())
                {
                    dataSize = BitConverter.toInt64(buffer, 4);
                    readData(dataSize);
                }
                else
                {
                    dataSize = BitConverter.toInt64(buffer, 12);
                    offset = BitConverter.toInt64(buffer, 20);
                }

                // The kind comes from getPathKind, which may also update rootPath or folderPath.
                currentRecord = new TraversalException(name, getPathKind(name), offset, dataSize);
            }
            catch (RuntimeException ex)
            {
                // With a handler, if a later signature is found, the error is reported with code 1
                // (severity 2) and the loop tries the next header from there.
                if (this.errorHandler != null &&
                        findSignature(reader.getStream().getPosition(), readState.getSignature()))
                {
                    this.errorHandler.notifyItem(this.createError(1, ex), null);
                    continue;
                }

                throw ex;
            }

            // done stays set, so the next call continues from the current position.
            readState.setDone(true);
            return readState.isDone();
        }

        readState.setDone(false);
        entryIndex.clear();
        matchCount = -1;

        return readState.isDone();
    }

    /**
     * Parses the local file header already in buffer, with the stream just past it, then reads the
     * name, a 20-byte extra field and the data. The size is the 64-bit value at offset 4 of that
     * extra field, and exactly that many bytes are read as the entry data.
     */
    private EntryData readLocalHeader(boolean skipEmpty, int position)
    {
        int value = BitConverter.toInt32(buffer, 0);
        // local file header signature
        if (value != 0x04034B50 &&
                errorHandler == null)
        {
            throwInvalidData(StringDecoder.decode(new byte[]{}), value, StringDecoder.decode(new byte[]{}));
        }

        long offset = reader.getStream().getPosition() - 30;

        short nameSize = BitConverter.toInt16(buffer, 26);

        byte[] bytes = reader.readBytes(nameSize);

        String name = TextEncoding.getInstance().getString(bytes);
        buffer = reader.readBytes(20);

        long size = BitConverter.toInt64(buffer, 4);
        // Zero-size entries give null only when skipEmpty is false.
        if (!skipEmpty && size == 0)
        {
            return null;
        }

        bytes = readData(size);
        return new EntryData(name, bytes, getPathKind(name));
    }

    private byte[] readData(long size)
    {
        Stream stream = reader.getStream();
        // Rejects sizes that are negative, too large for an int-indexed array, or that run past
        // the end of the stream; for example, at position 990 of a 1000-byte stream, a size of 20
        // throws FormatException.
        if (size < 0 || size > Integer.MAX_VALUE ||
                size > stream.getLength() - stream.getPosition())
        {
            throw new FormatException();
        }

        return reader.readBytes((int) size);
    }

    private void throwInvalidData(String message, int position, String ignoreKey)
    {
        // Throws only when tryIgnore reports the exception cannot be ignored; otherwise this
        // returns and the caller goes on parsing. Callers pass the signature value they read as
        // position, and it is formatted into the detail text.
        AsposeInvalidDataException wrapper = new AsposeInvalidDataException(message);
        wrapper.setIgnoreKey(ignoreKey);

        if (!wrapper.tryIgnore(StringDecoder.decode(new byte[]{}), StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(position)})))
        {
            throw wrapper;
        }
    }

    /**
     * Searches forward from the current position for the 4 bytes of signature, reading 100000
     * bytes at a time; offset tracks the absolute position of each byte, starting from position.
     * On a match, the stream is left at the offset of the byte that completes it and true is
     * returned. Reaching the stream end before a block read, or the data end, restores position
     * and returns false.
     */
    private boolean findSignature(long position, int signature)
    {
        int entry = 0;
        long offset = position;
        int bufferSize = 100000;
        byte[] keys = BitConverter.getBytesInt32(signature);

        while (true)
        {
            if (reader.getStream().getPosition() == reader.getStream().getLength())
            {
                reader.getStream().seek(position, 0);
                return false;
            }

            buffer = reader.readBytes(bufferSize);

            for (byte currentByte : buffer)
            {
                // A byte equal to the first signature byte restarts the match count from there.
                if (currentByte == keys[0])
                {
                    entry = 0;
                }

                if (currentByte == keys[entry])
                {
                    entry++;

                    if (entry == keys.length)
                    {
                        reader.getStream().seek(offset, 0);
                        return true;
                    }
                }

                offset++;
                if (offset == readState.getDataEnd())
                {
                    reader.getStream().seek(position, 0);
                    return false;
                }
            }
        }
    }

    /**
     * Locates the central directory from the file trailer. The last 42 bytes, after trailing
     * newlines, are read as a 20-byte ZIP64 end-of-central-directory locator followed by a 22-byte
     * end-of-central-directory record with no comment. The locator's 64-bit value at 8 gives the
     * ZIP64 end record, whose 64-bit value at 48 gives the central directory start; entries are
     * walked from there up to the end record.
     */
    private void readCentralDirectory()
    {
        // skip new lines at the end of the file
        skipTrailingNewlines();
        // skipTrailingNewlines leaves the stream just after the last non-newline byte, so this
        // lands 42 bytes before that point.
        reader.getStream().seek(-42L, 1);

        buffer = reader.readBytes(42);
        // zip64 end of central directory locator signature
        if (BitConverter.toInt32(buffer, 0) != 0x07064B50)
        {
            if (errorHandler == null)
            {
                throw new FormatException();
            }

            // With a handler, each bad signature is reported and the cursor switches to
            // local-header mode, but the remaining fields are still parsed.
            errorHandler.notifyItem(this.createCorruptError(), null);
            readState.setZip64(true);
        }

        // end of central directory signature
        if (BitConverter.toInt32(buffer, 20) != 0x06054B50)
        {
            if (errorHandler == null)
            {
                throw new FormatException();
            }

            errorHandler.notifyItem(this.createCorruptError(), null);
            readState.setZip64(true);
        }

        readState.setEndOffset(BitConverter.toInt64(buffer, 8));
        reader.getStream().seek(readState.getEndOffset(), 0);

        buffer = reader.readBytes(56);
        // zip64 end of central directory record signature
        if (BitConverter.toInt32(buffer, 0) != 0x06064B50)
        {
            if (errorHandler == null)
            {
                throw new FormatException();
            }

            errorHandler.notifyItem(this.createCorruptError(), null);
            readState.setZip64(true);
        }

        // The 32-bit value at 24 is the low half of the ZIP64 record's entry count for this disk.
        entryCount = BitConverter.toInt32(buffer, 24);
        readState.setStartOffset(BitConverter.toInt64(buffer, 48));
    }

    final TraversalAsposeException createError(int errorCode, Exception e)
    {
        // The message is built from the text for errorCode, and toSeverity maps the same code to a
        // severity.
        String message = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{getErrorMessage(errorCode)});
        return new TraversalAsposeException(message, toSeverity(errorCode), 1, e);
    }

    private TraversalAsposeException createCorruptError()
    {
        String message = StringDecoder.decode(new byte[]{});
        return new TraversalAsposeException(message, 0, 3);
    }

    /**
     * Walks back from the end one byte at a time while the byte is LF (10) or CR (13). For a file
     * ending in X, CR, LF, it reads at -1, -2 and -3, then stops with the stream just after X.
     */
    private void skipTrailingNewlines()
    {
        byte currentByte;
        long offset = 0;
        do
        {
            this.reader.getStream().seek(--offset, 2);
            currentByte = this.reader.readByte();

        } while ((currentByte & 0xFF) == 10 || (currentByte & 0xFF) == 13);
    }

    /**
     * Maps error codes to severities: 0 to 3, 1 to 2, 2 and 3 to 1, and 5 or any other code to 0.
     */
    private int toSeverity(int errorCode)
    {
        switch (errorCode)
        {
            case 0:
                return 3;

            case 1:
                return 2;

            case 2:
            case 3:
                return 1;

            case 5:
                return 0;
        }

        return 0;
    }

    private String getErrorMessage(int errorCode)
    {
        switch (errorCode)
        {
            case 0:
                return StringDecoder.decode(new byte[]{});

            case 1:
                return StringDecoder.decode(new byte[]{});

            case 2:
                return StringDecoder.decode(new byte[]{});

            case 3:
                return StringDecoder.decode(new byte[]{});

            case 5:
                return StringDecoder.decode(new byte[]{});

        }

        return StringDecoder.decode(new byte[]{});
    }

    @Override
    public final void dispose()
    {
        close(true);
    }

    /// <summary>
    /// Frees all of the resources used by the <b>OlmReader</b> object.
    /// </summary>
    /// <param name="disposing">Boolean, disposing.</param>
    private void close(boolean disposing)
    {
        // The reader is closed only when disposing; it is set to null either way.
        if (disposing && this.reader != null)
        {
            this.reader.close();
        }

        this.reader = null;
    }

    /**
     * Maps entry names to their records, keeping one record per name.
     */
    static class EntryIndex
    {
        private Dictionary<String, TraversalException> entries;

        public EntryIndex()
        {
            entries = new Dictionary<String, TraversalException>();
        }

        public final TraversalException find(String itemName)
        {
            return entries.containsKey(itemName) ? entries.get_Item(itemName) : null;
        }

        /**
         * A new name is stored and then counted like a repeat. If the stored record has the same
         * start, its position is raised by 1, so a first add at start 100 raises it once and a
         * second add at 100 raises it again. An add at a different start replaces the stored
         * record without changing the new record's position.
         */
        public final void add(String itemName, TraversalException entry)
        {
            if (!entries.containsKey(itemName))
            {
                entries.addItem(itemName, entry);
            }

            if (entry.getStart() == entries.get_Item(itemName).getStart())
            {
                entries.get_Item(itemName).setPosition(entries.get_Item(itemName).getPosition() + 1);
            }
            else
            {
                entries.set_Item(itemName, entry);
            }
        }

        public final int size()
        {
            return entries.size();
        }

        public final void clear()
        {
            entries.clear();
        }
    }
}
