/*
 * Walks a ZIP64 archive through its central directory. When the end records cannot be parsed, it
 * walks local file headers from the start of the stream instead. Each entry is classified by name,
 * and entries classified 0 are indexed by name so readEntry can later seek back and load their
 * bytes. readFolderTree and hasChildEntry drive the same iteration, and the pending flags decide
 * whether the next step continues a pass or restarts it. Because classifyEntry depends on root and
 * folder paths remembered earlier in the same pass, entries are visited in archive order.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

class OlmZipReader implements IDisposable
{
    private static final String rootEntryName = StringDecoder.decode(new byte[] {});
    private static final String folderEntryName = StringDecoder.decode(new byte[] {});
    /**
     * Root and folder paths remembered by classifyEntry. Both are reset at the start of every
     * pass, so classification depends only on earlier entries of that pass.
     */
    private String rootPath = null;
    private String currentFolderPath = null;
    /**
     * Entries classified 0, keyed by name. The map is filled during a pass and cleared when the
     * pass ends, and readEntry removes each entry it reads.
     */
    private final Dictionary entriesByName = new Dictionary();
    private BinaryReader reader;
    private int entryCount;
    /**
     * Offsets taken from the ZIP64 end records: where the central directory headers begin, and
     * where the ZIP64 end record begins, which is where the central walk stops. The start stays 0
     * when parsing failed before reaching it.
     */
    private long centralDirectoryStart;
    private long centralDirectoryEnd;
    private OlmDirectoryEntry currentEntry;
    /**
     * Scratch buffer for each fixed-size header read. Every reader method overwrites it.
     */
    private byte[] headerBuffer;
    /**
     * False means the next call to the matching readNext method restarts its pass from the
     * beginning. True means it continues from the current position.
     */
    private boolean localReadPending;
    private boolean centralReadPending;
    /**
     * Set when the end records could not be parsed, which switches iteration to local headers.
     */
    private boolean localHeadersOnly = false;
    
    OlmZipReader(String filePath)
    {
        this.initialize(new FileStream(filePath, 3));
    }
        
    OlmZipReader(Stream stream)
    {
        this.initialize(stream);
    }
    
    final OlmDirectoryEntry getCurrentEntry()
    {
        return this.currentEntry;
    }
    
    /**
     * Seeks to the stored entry's minimum value, reads the 30-byte local header and the data, then
     * restores the position so a pass in progress is not disturbed. The key is removed afterwards,
     * so reading the same name again throws InvalidOperationException, as does any key whose
     * lookup gives null. A zero-size entry comes back as null.
     */
    final DateToken readEntry(String entryKey)
    {
        LongRangeEnum extent;
        if ((extent = ((LongRangeEnum) (entriesByName.get_Item(entryKey)))) != null)
        {
            long currentPosition = reader.getBaseStream().getPosition();
            reader.getBaseStream().seek(extent.getMinValue(), 0);
            this.headerBuffer = reader.readBytes(30);
            DateToken dataEntry = this.readLocalEntry(false, true);
            reader.getBaseStream().seek(currentPosition, 0);
            entriesByName.removeItemByKey(entryKey);
            return dataEntry;
        }
        else
            throw new InvalidOperationException();
    }

    /**
     * Works like readEntry but takes the local header offset directly and keeps no name
     * bookkeeping.
     */
    final DateToken readEntryAt(long offset)
    {
        long currentPosition = reader.getBaseStream().getPosition();
                
        this.reader.getBaseStream().seek(offset, 0);
                
        this.headerBuffer = reader.readBytes(30);
        DateToken result = this.readLocalEntry(false, true);
        reader.getBaseStream().seek(currentPosition, 0);
        return result;
    }
    
    /**
     * Runs one full pass. Each entry with index 2 starts a new folder, after the previous folder
     * is placed in the tree. Each index 1 entry under the current folder's path adds one message
     * to that folder. Because the loop runs until the pass ends, the next call starts over.
     */
    final List readFolderTree()
    {
        List rootFolders = new List();
        OlmFolder currentFolder = null;
        
        while (localHeadersOnly ? this.readNextLocalEntry() : this.readNextCentralEntry())
        {
            boolean initEntry = currentEntry.getIndex() == 2,
                countEntry = currentEntry.getIndex() == 1;
            if (initEntry)
            {   
                if (currentFolder != null)
                    addFolderToTree(rootFolders, currentFolder, 0);
                
                currentFolder = new OlmFolder(currentEntry.getName());
            }
            if (countEntry && (currentFolder != null) && StringUtils.startsWith(currentEntry.getName(), currentFolder.getFullPath()))
                currentFolder.addMessages(1);
        }
        
        if (currentFolder != null)
            addFolderToTree(rootFolders, currentFolder, 0);
        
        return rootFolders;
    }

    /**
     * Returns true at the first index 1 entry whose path, cut after its last '/', equals the
     * parent's full path. For example, "Inbox/a.xml" has its last slash at 5, so "Inbox/" is
     * compared. Returning early leaves the pass pending, so the next call continues after that
     * entry instead of restarting.
     */
    final boolean hasChildEntry(OlmFolder parentFolder)
    {
        while (localHeadersOnly ? this.readNextLocalEntry() : this.readNextCentralEntry())
        {
            boolean countEntry = currentEntry.getIndex() == 1;
            if (countEntry)
            {   
                int lastPathDelimiter = StringUtils.lastIndexOf(currentEntry.getName(), "/", (short)3);
                if ((parentFolder != null) && StringUtils.equals(StringUtils.remove(currentEntry.getName(), (lastPathDelimiter + 1)), parentFolder.getFullPath()))
                    return true;
            }
        }
        return false;
    }
    
    final boolean readNextLocalEntry()
    {
        if (!localReadPending)
        {
            reader.getBaseStream().seek(0, 0);
            this.rootPath = null;
            this.currentFolderPath = null;
        }

        // The local walk ends at the stream end or, when a central directory offset is known,
        // where the directory begins, so central headers are never read as local ones.
        if ((reader.getBaseStream().getPosition() == reader.getBaseStream().getLength()) ||
            ((centralDirectoryStart != 0) && (reader.getBaseStream().getPosition() == centralDirectoryStart)))
        {
            localReadPending = false;
            this.entriesByName.clear();
            return this.localReadPending;
        }
        
        // 30 bytes is the fixed part of a ZIP local file header.
        this.headerBuffer = reader.readBytes(30);
        this.currentEntry = this.readLocalEntry(true, false);
        // Only entries classified 0 are indexed for later readEntry calls.
        if (this.currentEntry.getIndex() == 0)
            this.entriesByName.addItem(this.currentEntry.getName(), this.currentEntry);
        this.localReadPending = this.currentEntry != null;
        return this.localReadPending;
    }

    /**
     * Only a FormatException from the end-record parse switches to local-header mode; any other
     * exception leaves the constructor. Both passes start out not pending.
     */
    private void initialize(Stream stream)
    {
        this.reader = new BinaryReader(stream);
        try
        {
            this.readEndOfCentralDirectory();
        }
        catch (FormatException ex)
        {
            this.localHeadersOnly = true;
        }
        this.localReadPending = false;
        this.centralReadPending = false;
    }
    
    // Classifies an entry by its path: 2 starts a folder, 1 is counted in it, 0 is kept for later lookup.
    private int classifyEntry(String entryName)
    {
        // Order matters. Marker entries return 3 and become the root or current folder path.
        // Entries under the root path get 0 before any folder test. Names with no '/' that match
        // nothing else get 4.
        if (StringUtils.contains(entryName, folderEntryName))
        {
            this.currentFolderPath = entryName;
            return 3;
        }
        
        if (StringUtils.contains(entryName, rootEntryName))
        {
            this.rootPath = entryName;
            return 3;
        }
        
        if ((rootPath != null) && StringUtils.startsWith(entryName, rootPath))
            return 0;
        
        if ((currentFolderPath != null) && StringUtils.startsWith(entryName, currentFolderPath))
        {
            if (StringUtils.contains(entryName, StringDecoder.decode(new byte[] {})))
                return 1;
        }
        
        if (StringUtils.contains(entryName, StringDecoder.decode(new byte[] {})) ||
            StringUtils.contains(entryName, StringDecoder.decode(new byte[] {})) ||
            StringUtils.contains(entryName, StringDecoder.decode(new byte[] {})) ||
            StringUtils.contains(entryName, StringDecoder.decode(new byte[] {})))
            return 1;
        
        if (StringUtils.contains(entryName, "/"))
            return 2;

        return 4;
    }

    /**
     * Places a folder at the level equal to its depth, skipping it if a folder with the same full
     * path is already there. Otherwise it recurses into every folder at this level whose path is a
     * prefix of the folder's path. A folder with no such ancestor already in the tree is not
     * added.
     */
    private void addFolderToTree(List folderTree, OlmFolder nodeFolder, int folderDepth)
    {
        if (nodeFolder.getDepth() == folderDepth)
        {
            boolean folderExists = false;
            for (OlmFolder existingFolder : (Iterable<OlmFolder>) folderTree)
                if (StringUtils.equals(nodeFolder.getFullPath(), existingFolder.getFullPath()))
                {
                    folderExists = true;
                    break;
                }
            if (!folderExists) 
                folderTree.addItem(nodeFolder);
        }
        else
        {
            for (OlmFolder existingFolder : (Iterable<OlmFolder>) folderTree)
                if (StringUtils.startsWith(nodeFolder.getFullPath(), existingFolder.getFullPath()))
                    addFolderToTree(existingFolder.getSubFolderList(), nodeFolder, folderDepth + 1);
        }
    }
    
    private boolean readNextCentralEntry()
    {
        if (!centralReadPending)
        {
            reader.getBaseStream().seek(centralDirectoryStart, 0);
            this.rootPath = null;
            this.currentFolderPath = null;
        }
        
        // The central walk ends at the stream end or at the ZIP64 end record offset.
        if ((reader.getBaseStream().getPosition() == reader.getBaseStream().getLength()) ||
            (reader.getBaseStream().getPosition() == centralDirectoryEnd))
        {
            this.centralReadPending = false;
            this.entriesByName.clear();
            return this.centralReadPending;
        }
        
        // 46 bytes is the fixed part of a central directory header, and the file name length sits
        // at offset 28.
        this.headerBuffer = reader.readBytes(46);
        if (BitConverter.toInt32(this.headerBuffer, 0) != 0x02014b50)
            throw new FormatException();
        String entryName = this.readName(BitConverter.toInt16(this.headerBuffer, 28));
        // The 28 bytes after the name are read as the ZIP64 extended information field, where the
        // 8-byte values at offsets 12 and 20 are the compressed size and the local header offset.
        this.headerBuffer = reader.readBytes(28);
        long compressedSize = BitConverter.toInt64(this.headerBuffer, 12),
            streamSize = BitConverter.toInt64(this.headerBuffer, 20);
        this.currentEntry = new LongRangeEnum(entryName, classifyEntry(entryName), streamSize, compressedSize);
        
        if (this.currentEntry.getIndex() == 0)
            this.entriesByName.addItem(this.currentEntry.getName(), this.currentEntry);
        
        this.centralReadPending = true;
        return this.centralReadPending;
    }
    
    /**
     * With extractContents false, a zero-size entry becomes null. retrieveContents chooses between
     * loading the bytes and skipping them while recording the header offset and size for a later
     * read.
     */
    private DateToken readLocalEntry(boolean extractContents, boolean retrieveContents)
    {
        if (BitConverter.toInt32(this.headerBuffer, 0) != 0x04034b50)
            throw new FormatException();

        // The 30-byte header has already been consumed, so this is where the header began.
        long streamPosition = reader.getBaseStream().getPosition() - 30;
        String entryName = this.readName(BitConverter.toInt16(this.headerBuffer, 26));
        this.headerBuffer = reader.readBytes(20);
        // The 8-byte value at offset 4 of the 20 bytes after the name is used as the data size.
        long compressedSize = BitConverter.toInt64(this.headerBuffer, 4);
        if (!extractContents && (compressedSize == 0))
            return null;
        // The size is checked against the int range and the bytes left in the stream, because
        // readBytes takes an int count.
        if ((compressedSize < 0) || (compressedSize > Integer.MAX_VALUE) ||
            (compressedSize > reader.getBaseStream().getLength() - reader.getBaseStream().getPosition()))
            throw new FormatException();
        if (retrieveContents)
        {
            byte[] rawArray = reader.readBytes((int)compressedSize);
            return new DateToken(entryName, rawArray, classifyEntry(entryName));
        }
        else
        {
            reader.readBytes((int)compressedSize);
            return new DateToken(entryName, classifyEntry(entryName), streamPosition, compressedSize);
        }
    }
    
    private String readName(int rawNameSize)
    {
        byte[] rawArray = reader.readBytes(rawNameSize);
        return EncodingHelper.getInstance().decode(rawArray);
    }
    
    // Reads the ZIP64 end of central directory locator and record at the end of the stream.
    private void readEndOfCentralDirectory()
    {
        this.findEndRecord();
        // The 42 bytes before that point are read as a 20-byte ZIP64 locator followed by a 22-byte
        // end record with no comment. Offset 8 of the locator gives the ZIP64 end record offset.
        reader.getBaseStream().seek(-42, 1);
        this.headerBuffer = reader.readBytes(42);
        if (BitConverter.toInt32(this.headerBuffer, 0) != 0x07064b50)
            throw new FormatException();
        if (BitConverter.toInt32(this.headerBuffer, 20) != 0x06054b50)
            throw new FormatException();
        this.centralDirectoryEnd = BitConverter.toInt64(this.headerBuffer, 8);
        reader.getBaseStream().seek(this.centralDirectoryEnd, 0);
        this.headerBuffer = reader.readBytes(56);
        if (BitConverter.toInt32(this.headerBuffer, 0) != 0x06064b50)
            throw new FormatException();
        // The entry count at offset 24 and the central directory start at offset 48 come from the
        // ZIP64 end record.
        this.entryCount = BitConverter.toInt32(this.headerBuffer, 24);
        this.centralDirectoryStart = BitConverter.toInt64(this.headerBuffer, 48);        
    }

    // Steps back over trailing CR/LF bytes, leaving the position just after the last other byte.
    private void findEndRecord()
    {
        byte rawValue;
        long streamPosition = 0;
        do
        {
            streamPosition--;
            this.reader.getBaseStream().seek(streamPosition, 2);
            rawValue = reader.readByte();
        }
        while (((rawValue & 0xFF) == 0x0A) || ((rawValue & 0xFF) == 0x0D));
    }

    @Override
    public final void dispose()
    {
        release(true);
    }

    /**
     * Closes the reader only when disposing, then drops it, so methods that use the reader cannot
     * be called after dispose.
     */
    private void release(boolean disposing)
    {
        if (disposing && (this.reader != null))
            this.reader.close();
        this.reader = null;
    }
}
