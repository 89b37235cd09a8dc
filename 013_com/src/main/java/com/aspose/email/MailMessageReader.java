/*
 * Reads mail messages out of a paged store stream wrapped in a BinaryReader. A stored address
 * becomes a file position by shifting it left 8 bits within 32 bits, and an odd address is first
 * lowered to the even value below it. The constructor takes a limit mode from the load options and
 * builds a StoreIndex over this reader, and the table loaders fill lists or a dictionary from the
 * tables at given indices. getMessages hands out iterators that walk folders by number through
 * loadFolder, test each slot with hasMessage and fetch it with loadMessage. loadMessage filters
 * the header, resolves its address in resolveOffset and lets the current folder read the message.
 * The reader, the index's current folder and returnedCount are shared by every iterator of one
 * instance.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
 * <p>Reads mail messages from a stored message file.</p>
*/
class MailMessageReader implements IDisposable{
	/**
	 * The file reader
	*/
	private BinaryReader reader;
	/**
	 * The index
	*/
	private StoreIndex index;
	/**
	 * The items
	*/
        List<ItemEntry> items;
	/**
	 * The number of messages returned so far
	*/
	private int returnedCount;
	/**
	 * Limit mode for the number of returned messages
	*/
	private int mode;
        /**
         * Replaced by the constructor argument; loadMessage casts it back to ProgressCallback when
         * a folder reads a message.
         */
        private Object options = new ProgressCallback();
	/** 
	 Creates and initializes the reader with specified options 
	 
	 @param inStream Stream with the stored messages
	 @param options Load options
	*/
	MailMessageReader(Stream inStream, ProgressCallback options)
	{
             // A null stream is rejected before any field is set, so no reader or index is
             // created.
             if (inStream == null)
             {
                 throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
             }
             byte[][] pval = new byte[][]{ null };
            // getMode returns the mode that later limits how many messages hasNext yields, and
            // stores a byte array in the single slot of pval.
            mode = ProgressCallback.getMode(options, pval);
            byte[] errortest = pval[0];
             this.options = options;
            this.initialize(inStream);
	}
	
	/** 
	 Returns the index 
	 
	 @return The index
	*/
	final StoreIndex getIndex()
	{
		return this.index;
	}
	
	/** 
	 Reads a data block 
	 
	 @return Data block
	*/
	final DataBlock readDataBlock()
	{
            // Each block starts with a 6-byte header parsed by BlockHeader, whose size decides how
            // many bytes are read after it.
            byte[] buffer = this.reader.readBytes(6);
            BlockHeader reader = new BlockHeader(buffer, 0);
            byte[] blockData;
            // Sizes below 0x186a0 (100000) are read exactly; for any larger size the read asks for
            // as many bytes as the whole stream's length, counted from the position just after the
            // header.
            if (reader.getSize() < 0x186a0)
            {
                blockData = this.reader.readBytes(reader.getSize());
            }
            else
            {
                long length = this.reader.getBaseStream().getLength();
                blockData = this.reader.readBytes((int)length);
            }
            return new DataBlock(blockData);
	}
	
	/**
	 * Returns two lists that every MessageTable fills in the order given: index 0 gets message
	 * entries and index 1 folder entries. A table index becomes a file position by shifting it
	 * left 8 bits within 32 bits, so 0x12 maps to 0x1200. An error in one table is logged as a
	 * warning and that table is skipped, so the lists may hold entries from only some tables.
	 */
	final List<List<Long>> loadItemLists(IGenericEnumerable<Long> messageTableIndices)
	{
            List<List<Long>> results = new List<List<Long>>(2);
            List<Long> messageIndex = new List<Long>();
            List<Long> folderIndex = new List<Long>();
            results.addItem(messageIndex);
            results.addItem(folderIndex);
            for (Long tableIndex : messageTableIndices) {
                // Go to the beginning of the block
                long index = (tableIndex & 0xFFFFFFFFL) << 8 & 0xFFFFFFFFL;
                try
                {
                    this.reader.getBaseStream().seek(index, 0);
                    // Read the block pointed to by the block descriptor
                    MessageTable row0 = new MessageTable(this.reader);
                    // Load the block refs to the block entries and table entry
                    row0.load(this.reader, messageIndex, folderIndex);
                } 
                catch (RuntimeException ex)
                {
                    com.aspose.email.internal.diagnostics.Trace.warning(ex.getMessage());
                }
            }
            return results;
	}
	/**
	 * Same walk as loadItemLists, but each PropertyTable adds its descriptors into one dictionary
	 * keyed by integer. items is overwritten by every table that loads without error, so
	 * afterwards it holds the items of the last such table, while a table that throws leaves the
	 * previous value.
	 */
	final Dictionary<Integer, PropertyDescriptor> loadItemDictionary(IGenericEnumerable<Long> messageTableIndices)
	{
            Dictionary<Integer, PropertyDescriptor> results = new Dictionary<Integer, PropertyDescriptor>();
            for (Long tableIndex : messageTableIndices) {
                // Go to the beginning of the block
                long index = (tableIndex & 0xFFFFFFFFL) << 8 & 0xFFFFFFFFL;
                try
                {
                    this.reader.getBaseStream().seek(index, 0);
                    // Read the block pointed to by the block descriptor
                    PropertyTable row0 = new PropertyTable(this.reader);
                    // Load the block refs to the block entries and table entry
                    row0.load(this.reader, results);
                    this.items = row0.items;
                } 
                catch (RuntimeException ex)
                {
                    com.aspose.email.internal.diagnostics.Trace.warning(ex.getMessage());
                }
            }
            return results;
	}
	/**
	 * Appends every item of the ItemTable at messageAddress to result. An odd address is lowered
	 * by one first, so 0x35 becomes 0x34 and the read starts at 0x3400. Unlike the table loaders,
	 * errors here are not caught and reach the caller.
	 */
	final void loadItemsAt(long messageAddress, List<TnefItem> result)
	{
            long address32 = messageAddress & 0xFFFFFFFFL;
            if (address32 % 2 != 0)
            {
                messageAddress = address32 - 1;
                messageAddress = messageAddress & 0xFFFFFFFFL;
            }
            long index = messageAddress & 0xFFFFFFFFL;
            this.reader.getBaseStream().seek((index << 8) & 0xFFFFFFFFL, 0);
            Iterator iterator = new ItemTable(this.reader).items.iterator();
            while (iterator.hasNext()) {
                result.addItem((TnefItem) iterator.next());
            }
	}
	
	/** 
	 Gets stored messages. 
	 
	 @return Messages
	*/
        final IGenericEnumerable<MailMessage> getMessages()
	{
            int count = this.returnedCount;
            // Nothing is read here; reading happens only as an iterator's hasNext is called.
            return new MessageIterable(this);
	}
        
	private void initialize(Stream inStream)
	{
		this.reader = new BinaryReader(inStream);			
		// The BinaryReader is assigned first, so this.reader is already set when StoreIndex is
		// constructed with this instance.
		this.index = new StoreIndex(this);
             	this.returnedCount = 0;
	}
	
	/**
	 * Makes folder id the index's current folder, reading it only when no folder is current or the
	 * current one has another id. It returns false only when id equals the number of folder
	 * addresses, which is what ends iteration.
	 */
	private boolean loadFolder(int id)
	{
            // No more folders to load
            if (id == this.index.getFolderAddresses().size())
            {
                return false;
            }
            try
            {
                // Load the folder, if not already loaded
                if (this.index.getCurrentFolder() == null || this.index.getCurrentFolder().getId() != id)
                {
                    // Get another folder address off the address array
                    long messageAddress = (Long) this.index.getFolderAddresses().get_Item(id);
                    // An odd address is lowered to the even one below it, e.g. 0x21 becomes 0x20
                    // and the folder is read from 0x2000.
                    long address32 = messageAddress & 0xFFFFFFFFL;
                    // Check if the address is an odd number
                    if (address32 % 2 != 0)
                    {
                        // Fix to refer to the block entry file page
                        messageAddress = address32 - 1;
                        messageAddress = messageAddress & 0xFFFFFFFFL;
                    }
                    // Shift the address and move the point to the proper file location
                    long index = (messageAddress & 0xFFFFFFFFL) << 8 & 0xFFFFFFFFL;
                    this.reader.getBaseStream().seek(index, 0);
                    // Create and load the index folder
                    MessageFolder row0 = new MessageFolder(this.reader, id);
                    this.index.setCurrentFolder(row0);
                }
            }
            catch (RuntimeException ex)
            {
                // A failed load is traced with the folder id and true is still returned, so the
                // iterator finds no messages for that id and goes on to the next folder.
                com.aspose.email.internal.diagnostics.Trace.write(id);
            }

            return true;
	}
	
	/**
	 * Rewrites header.address from header.offset. When bit 31 of the offset is clear, the address
	 * is kept, apart from two fixed values that are replaced by other fixed values. When bit 31 is
	 * set, the low 24 bits are a 1-based index into the block address list and bits 24 to 30
	 * select a 4-byte slot counted back from the block's map. The unsigned 16-bit value read from
	 * that slot is added to the block's file position.
	 */
	private void resolveOffset(TnefHeader header)
	{
            long offset32 = header.offset;
            // Check if it is less than the 80000000, meaning 31st bit is off
            if ((TypeCaster.convert(offset32, 10) & 0x80000000L) == 0)
            {
                if (header.address == 24251136L)
                {
                    header.address = 41028352;
                }

                if (header.address == 24974592L)
                {
                    header.address = 41751808;
                }

            }
            else
            {
                // Read the value as a 24 bit long
                long offset24 = (((offset32 & 0xFFFFFFL) & 0xFFFFFFFFL));
                // Separate off the real offset value
                long relativeOffset = (((((offset32 & 0xFFFFFFFFL) >> 24) & 0xFFFFFFFFL))) & 0x7FL;
                relativeOffset = relativeOffset & 0xFFFFFFFFL;

                // If the 24-bit index is beyond the block address count, only the low 16 bits are
                // used as the index; e.g. offset 0x83000005 gives index 5 and slot 3.
                if (offset24 > index.getBlockAddresses().size())
                {
                    offset24 = (long)(offset32 & 0xFFFF & 0xFFFFFFFFL);
                }

                // The index is 1-based, so entry offset24 - 1 is read, and an odd address is
                // lowered by one as elsewhere, so 0x21 gives block position 0x2000.
                long messageAddress32 = (Long) index.getBlockAddresses().get_Item((int)offset24 - 1);
                long messageAddress24 = messageAddress32 & 0xFFFFFFFFL;
                if (messageAddress24 % 2 == 0)
                {
                    messageAddress24 = messageAddress32 & 0xFFFFFFFFL;
                }
                else
                {
                    messageAddress32 = messageAddress24 - 1;
                    messageAddress24 = messageAddress32 & 0xFFFFFFFFL;
                }
                messageAddress24 = messageAddress24 & 0xFFFFFFFFL;
                long blockPosition = (messageAddress24 << 8) & 0xFFFFFFFFL;
                this.reader.getBaseStream().seek(blockPosition, 0);
                BlockPage row0;
                // The first 66 bytes of the block are parsed as a BlockPage to get dataEnd and
                // mapSize; this read moves the stream 66 bytes past blockPosition.
                row0 = new BlockPage(this.reader.readBytes(66));

                // Seeks with origin 1 by dataEnd - 66 - mapSize - 4 * slot, each step kept in 32
                // bits; e.g. dataEnd 0x400, mapSize 0x10 and slot 3 give 0x400 - 0x42 - 0x10 - 0xC
                // = 0x3A2.
                this.reader.getBaseStream().seek(((((row0.dataEnd) & 0xFFFFFFFFL) - 66 & 0xFFFFFFFFL) - ((row0.mapSize) & 0xFFFFFFFFL) & 0xFFFFFFFFL) - ((relativeOffset & 0xFFFFFFFFL) * 4 & 0xFFFFFFFFL) & 0xFFFFFFFFL, 1);			
                header.address = blockPosition + (this.reader.readInt16() & 0xFFFF);
            }
	}
	
	/**
	 * True only when the loaded folder has folderIndex as its id and messageIndex is below its
	 * entry count; with no folder loaded it is false, which makes the iterator move to the next
	 * folder.
	 */
	private boolean hasMessage(int messageIndex, int folderIndex)
	{
            if (this.index.getCurrentFolder() != null)
            {
                return this.index.getCurrentFolder().getId() == folderIndex && messageIndex < this.index.getCurrentFolder().entries.size();
            }
            return false;
	}
	
	/**
	 * Returns null, which the iterator treats as a skipped slot, when no folder is loaded, the
	 * header cannot be read, its size is zero, flag 0x200 is set or its type is not 1. Otherwise
	 * resolveOffset must run before readMessage, because it replaces header.address with the
	 * resolved position.
	 */
	private MailMessage loadMessage(int i)
	{
            // Is a message folder loaded
            if (this.index.getCurrentFolder() != null)
            {
                TnefHeader header;
                try
                {
                    header = this.index.getCurrentFolder().getHeader(i);
                }
                catch (RuntimeException ex)
                {
                    header = null;
                }

                if (header != null)
                {
                    // Skip entries without data
                    if ((header.size & 0xFFFF) == 0) return null;
                    // Skip entries with the 0x200 flag set
                    if ((header.flags & 0xFFFF & 0x200) == 0x200) return null;
                    if (header.type != 1) return null;

                    resolveOffset(header);
                    return this.index.getCurrentFolder().readMessage(header, i, this.index, this.reader, ((ProgressCallback)this.options));
                }
            }

            return null;
	}
	
	/** 
	 Disposes the reader. 
	*/
        @Override
	public final void dispose()
	{
		this.release(true);
	}
	
	/** 
	 Release the underlying data 
	 
	 @param closeStream Whether to close underlying stream.
	*/
	protected final void release(boolean closeStream)
	{
            // With closeStream false the BinaryReader is dropped without being closed, leaving the
            // stream to the caller; either way reader is null afterwards, so this instance can
            // read no more.
            if (this.reader != null && closeStream)
            {
                this.reader.close();
            }
            this.reader = null;
	}
        
        /**
         * Its state is folderIndex and itemIndex. hasNext does the moving and loading, while next
         * only returns what the last hasNext found, so the two must be called in pairs.
         */
        private static class MessageIterator implements IGenericEnumerator {

            private final MailMessageReader owner;
            private MailMessage current;
            private int folderIndex;
            private int itemIndex;
            public MessageIterator(MailMessageReader owner)
            {
                this.owner = owner;
                this.folderIndex = 0;
                this.itemIndex = 0;
            }
            
            @Override
            public final void dispose() {
                this.reset();
            }

            @Override
            public final boolean hasNext() {
                MailMessage result = null;
                // Loops until a message loads. Each slot in the current folder is tried and
                // counted even when loadMessage yields null, and when the folder has no slot left
                // the next folder number is loaded with itemIndex back at 0. Because the first
                // miss at folderIndex 0 moves straight to folder 1, folder 0 is read only if the
                // index already holds it as current.
                while (result == null)
                    {
                        // Attempt to return a message from the current folder
                        if (owner.hasMessage(itemIndex, folderIndex))
                        {
                            result = owner.loadMessage(itemIndex);
                            itemIndex++;
                            continue;
                        }

                        // Load another message folder
                        folderIndex++;
                        itemIndex = 0;

                        // Attempt to load another folder. Stop if none.
                        if (!owner.loadFolder(folderIndex)) return false;
                    }
                    current = result;
                    owner.returnedCount++;
                    // returnedCount belongs to the reader, not the iterator, so this limit covers
                    // all iterators together. Once the count passes 50, hasNext returns false when
                    // mode is 1, or when mode is 0 and the licence status is 0; the message just
                    // loaded is left in current but is not yielded.
                    if (owner.returnedCount > 50 && (owner.mode == 1 || (owner.mode == 0 && LicenseLoader.getLicenseStatus() == 0)))
                    {
                        return false;
                    }
                    return true;
            }

            /**
             * Only the positions go back to 0; current, returnedCount and the index's current
             * folder keep their values.
             */
            @Override
            public final void reset() {
                folderIndex = 0;
                itemIndex = 0;
            }

            public final MailMessage getCurrent() {
                return this.current;
            }
            @Override
            public void remove()
            {
               throw new UnsupportedOperationException();
            }
            @Override
            public Object next() {
                return getCurrent();
            }
        }
        /**
         * Each call to iterator starts a fresh MessageIterator over the same owner.
         */
        private static class MessageIterable implements IGenericEnumerable<MailMessage> {

            private final MailMessageReader owner;

            public MessageIterable(MailMessageReader owner) {
                this.owner = owner;
            }

            @Override
            public final IGenericEnumerator<MailMessage> iterator() {
                MessageIterator iterator = new MessageIterator(owner);
                return iterator;
            }

        }
}
