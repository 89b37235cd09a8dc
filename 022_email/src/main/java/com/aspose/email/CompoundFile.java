package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class CompoundFile
{
	private Stream root;
	private StorageHeader header;
	private CompoundFileStream fat;
	private RecordIndex miniFat;
	private DirectoryEntryList directory;
	private MemoryStream miniStream;
	
	private CompoundStorage root2;
	/**
	 * Initializes a new empty OLE2-structure
	 */
	public CompoundFile(GuidGenerator clsid)
	{
		this(new CompoundStorage(clsid.copy()));
	}
	public CompoundFile(CompoundStorage context)
	{
		this.root2 = context;
	}
	/**
	 * Loads a compound file from filesystem
	 */
	public CompoundFile(String filename)
	{
		readFile(filename);
	}
	/**
	 * Loads a compound file from the given stream
	 */
	public CompoundFile(Stream stream)
	{
		readStream(stream);
	}
	public final void readFile(String fileName)
	{
		FileStream fs = FileStreamFactory.openRead(fileName);
		try
		{
			if (MeteredConfig.isEnabled())
			{
				// Using filestream for processing
				Metered.reportStreamConsumption(fs);
			}

			readStream(fs);
		}
		finally
		{
			if (fs != null)
				fs.dispose();
		}
	}
	public final void readStream(Stream stream)
	{
		DebugAssert.assertCondition(stream != null);

		this.root = stream;
		this.root.setPosition(0);
		
			this.header = new StorageHeader(new BinaryReader(this.root, TextEncoding.getDefault()));

			// read the FAT. This fat may be extended with subsequent fat (DIFAT) blocks
			
			this.fat = new CompoundFileStream(this.root, this.header);
			this.fat.readAll();

			// Read miniFAT
			this.miniFat = new RecordIndex(this.readBlocksToMemory(header.firstMiniFatSector, this.checkStreamSize(header.getMiniFatSize()), true));

			// Directory + miniFAT are now known
			this.loadDirectory();

			// Root is now known, so we can read the miniStream
			DirectoryEntry rootEntry = this.directory.get_Item(0);
			if (rootEntry.size != 0xffffffffL)
			{
				this.miniStream = this.readBlocksToMemory(rootEntry.size, this.checkStreamSize(rootEntry.streamSize), true);
			}

			// Once the root is read in memory the directory tree is traversed
			// browse the directory tree and assign sub-storages/streams
			this.enqueue(rootEntry, null);

			this.processQueue();
	
	}
	
	public final void writeStream(Stream stream)
	{
		DebugAssert.assertCondition(stream != null);

		this.root = stream;
		
		
		this.header = new StorageHeader();
		this.root.setPosition(this.header.getBlockTable().getSectorSize());

		this.fat = new CompoundFileStream(this.root, this.header);
		this.miniFat = new RecordIndex();
		this.miniStream = new MemoryStream();
		this.directory = new DirectoryEntryList();

		// build the directory from the storage tree
		this.buildDirectory(this.root2, null);

		// as we got the complete directory we may store the stream
		// store the ministream
		if (this.miniStream.getLength() > 0)
		{
			
			long len = storeStream(miniStream, true);
			this.directory.get_Item(0).size = len;
			this.directory.get_Item(0).streamSize = this.miniStream.getLength();

			int[] blocks = new int[]{this.header.miniFatSectorCount};

			 this.header.firstMiniFatSector = storeBlocks(this.miniFat.toStream(), true, blocks);
			        	 
			 this.header.miniFatSectorCount = blocks[0];
		}
		else
		{
			this.header.firstMiniFatSector = 4294967294L;
		}

		this.header.firstDirSector = storeStream(this.directory.serialize(this.header.getBlockTable()), true);

		// once all streams are in place and the fat stream has been redirected
		// we may store the fat
		
		this.fat.writeAll();

		// finally, we proceed revisiting the streams and writing them
		this.root.setPosition(0);
		this.header.write(new BinaryWriter(this.root, TextEncoding.getDefault()));
		// extend the stream to be able to skip over the directory
		this.root.setPosition(this.root.getLength());
	
	}

	/**
	 * Gets the RootStorage of this compound file.
	 */
	public final CompoundStorage getRoot()
	{
		return root2;
	}
	
	private void buildDirectory(CompoundStorage context, DirectoryEntry parent)
	{    	
		if (parent == null)
		{
			parent = new DirectoryEntry(StringDecoder.decode(new byte[]{}), true, context.getContext().copy());
			this.directory.addItem(parent);
		}

		if (context.size() > 0)
		{
			parent.child = this.directory.size();
		}

		int i = 0;
		for (String key : context.getKeys())
		{
			Object child = context.getValue(key);

			DirectoryEntry entry;	        
		     if (child instanceof CompoundStorage)
			{

				CompoundStorage storage = TypeConverter.castTo(child, CompoundStorage.class);
				entry = new DirectoryEntry(key, false, storage.getContext().copy());
				this.directory.addItem(entry);
				this.buildDirectory(storage, entry);
			}
			else if (child instanceof Stream)
			{
				Stream stream = TypeConverter.castTo(child, Stream.class);
				entry = new DirectoryEntry(key, 2, stream.getLength());
				 this.directory.addItem(entry);
				 entry.size = this.storeStream(stream, false);
				        	    
			}
			else
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			} // should never happen
			
			if (i < context.size() - 1)
	            entry.rightSibling = this.directory.size();
			i++;
		}    	
	}
	
	/** stores a sequence of consecutive blocks in the main stream or the miniStream
     * 
     * @param stream
     * @param forceLarge Use large blocks?
     * @return Startindex of the allocated block
     */    
    private long storeBlocks(Stream stream, boolean forceLarge, int[] blockCount)    
    {
    	long startIndex;
    	blockCount[0] = 0;
    	if (stream.getLength() == 0)
            return 4294967294L;
    	
        boolean large = this.header.isLargeStream(stream.getLength()) || forceLarge;
    	
    	RecordIndex chain = large ? this.fat : this.miniFat;
        Stream target = large ? this.root : this.miniStream;
        int blockSize = large ? this.header.getBlockTable().getSectorSize() : 64;

        startIndex = this.header.getBlockTable().getSectorIndex(target.getPosition(), large);

        stream.setPosition(0);
        StreamHelper.copyStream(stream, target);
          
          // make sure, there is a padding of the next block to avoid overwriting
          // the last block. Might happen, if last block has not been aligned/padded
        BlockAlignment.alignStream(target, blockSize);
          
        blockCount[0] = BlockAlignment.ceilDiv(stream.getLength(), blockSize);
          // generate the chain
         
          for (long i = 1; ((i & 0xffffffffL) < blockCount[0]); i++)
              chain.addItem((startIndex & 0xffffffffL) + (i & 0xffffffffL));

          chain.addItem(4294967294L);	                    
        
        return startIndex;
    }
    private long storeStream(Stream stream, boolean forceLarge)
    {
        return this.storeBlocks(stream, forceLarge, new int[]{0});        
    }
    
	private void loadDirectory()
	{
		
		
		DebugAssert.assertConditionMessage(this.header != null, StringDecoder.decode(new byte[]{}));
		DebugAssert.assertConditionMessage(this.fat != null, StringDecoder.decode(new byte[]{}));		
		this.directory = new DirectoryEntryList();
		BinaryReader reader = new BinaryReader(this.root, TextEncoding.getDefault());
		int entriesPerBlock = this.header.getBlockTable().getSectorSize() / 128;
		long sector = this.header.firstDirSector;

		while (sector != 4294967294L)
		{
			this.root.setPosition(this.header.getBlockTable().getSectorOffset(sector, true));

			// a chain that leads back to the first directory sector is circular
			if (this.directory.size() > 0 && sector == this.header.firstDirSector)
				throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));

			for (int i1 = 0; i1 < entriesPerBlock; i1++)
				this.directory.addItem(new DirectoryEntry(reader));
			if (this.fat.getAt(sector) == sector)
				break;
			sector = this.fat.getAt(sector);
		}
	}
	private int checkStreamSize(long streamSize)
	{
		if (streamSize < 0 || streamSize > Integer.MAX_VALUE || streamSize > this.root.getLength())
			throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
		return (int)streamSize;
	}

	private MemoryStream readBlocksToMemory(long startIndex, int size, boolean isSmallNested)
	{
		MemoryStream result = new MemoryStream(size);
		this.readBlocks(result, startIndex, size, isSmallNested);
		return result;
	}

	/// Reads the file stream chained at startindex to a prealloceted array
	/// param name="stream" Stream to store output
	/// param startIndex Startblock in the FAT
	/// param size Maximum number of Bytes to read
	/// param isSmallNested Is the parent of this stream small?
	void readBlocks(Stream stream, long startIndex, int size, boolean isSmallNested)
	{
		// boolean isSmallNested - flag that states, that parent of this stream
		// is a small stream. ie. if the parent is the accompanying stream for a root storage
		// use small
		boolean large = this.header.isLargeStream(size) || isSmallNested;

		RecordIndex chain = large ? this.fat : this.miniFat;
		Stream source = large ? this.root : this.miniStream;

		if (!source.canRead())
		{
			throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		int blockSize = large ? this.header.getBlockTable().getSectorSize() : 64;

		byte[] blockbuffer;
		if (stream instanceof MemoryStream)
		{
			stream.setLength(size);
			MemoryStream memoryStream = (MemoryStream)stream;
			 blockbuffer = memoryStream.getBuffer();
		}
		else
			 blockbuffer = new byte[blockSize];

        int cnt = 0;
        long realposition = source.getPosition();
        long loc = startIndex; // LOC of first block
        while (loc != 4294967294L && loc != 4294967293L)
        {
            long curposition = this.header.getBlockTable().getSectorOffset(loc, large);
            if (realposition != curposition && curposition < source.getLength())
            {
            	realposition = curposition;
               source.setPosition(curposition);
            }                            
            
            int remaining = size - cnt;
            if (remaining == 0) 
            	break;
            
            int todo = MathHelper.min(blockSize, remaining);
            int done = 0;
            if (stream instanceof MemoryStream)
            {
                done = source.read(blockbuffer, cnt, todo);
            }
            else
            {
                done = source.read(blockbuffer, 0, todo);
                stream.write(blockbuffer, 0, done);
            }
            if (done != todo)
            {
                    Debug.trace(StringDecoder.decode(new byte[]{}));
            }
             
            cnt += todo;
            realposition += todo;

            // for robustness:
            if (loc < chain.size())
            	loc = chain.getAt(loc);
            else
                {
            		AsposeException fce = new FileCorruptedException(StringDecoder.decode(new byte[]{}));
            		fce.setIgnoreKey(StringDecoder.decode(new byte[]{}));

            		if (fce.tryIgnore(StringDecoder.decode(new byte[]{}), ""))
            			break;
            		throw fce;
                }
        }
    }
	/// Enqueues a directory entry to be processed later
	private void enqueue(DirectoryEntry DirectoryEntry, CompoundStorage node)
	{
		this.entryQueue.enqueue(DirectoryEntry);
		this.storageQueue.enqueue(node);
	}

	/// Reads the whole directory and does a non-recursive traverse
	/// builds up the directory tree and reads streams/substorage
	/// on demand
	private void processQueue()
	{
		DirectoryEntry entry;
		CompoundStorage storage;

		while (this.entryQueue.size() != 0)
		{
			entry = this.entryQueue.dequeue();
			storage = this.storageQueue.dequeue();

			if (entry.flag)
			{
				// bug in document, circular directory structure
				Debug.trace(StringDecoder.decode(new byte[]{}));
			return;
			}
			entry.flag = true;

			// 1. right sibling
			DirectoryEntry neighbbour = this.directory.findEntry(entry.rightSibling);
			if (neighbbour != null)
				this.enqueue(neighbbour, storage);

			// 2. left sibling
			neighbbour = this.directory.findEntry(entry.leftSibling);
			if (neighbbour != null)
				this.enqueue(neighbbour, storage);
		switch (entry.type)
		{ 

			case 1:
			case 5:
				// Storage/ Rootstorage
				// Create and fill a substorage 
				CompoundStorage newstorage = new CompoundStorage(entry.clsid.copy());

				if (entry.type == 5) // Rootstorage
					this.root2 = newstorage;
				else
					storage.addStore(entry.name, newstorage);

				// recursive enqueue first child
				DirectoryEntry child = directory.findEntry(entry.child);
				if (child != null)
					this.enqueue(child, newstorage);
				break;
			case 2: // simple Stream
				
				if (storage.getValue(entry.name) == null)
				{
					if (StreamLoadLimits.notFoundIndex > 0 && entry.streamSize > StreamLoadLimits.notFoundIndex)
							storage.addStream(entry.name, new DeferredStream(this, entry.size, entry.streamSize, false));
					else
					{
						MemoryStream data = readBlocksToMemory(entry.size, checkStreamSize(entry.streamSize), false);

						storage.addStream(entry.name, data);
					}
				}
				break;
			case 255: // empty directory
				break;
			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}


			 
		}
	
	}

	private final com.aspose.email.internal.collections.SimpleQueue<DirectoryEntry> entryQueue = new com.aspose.email.internal.collections.SimpleQueue<DirectoryEntry>();

	private final com.aspose.email.internal.collections.SimpleQueue<CompoundStorage> storageQueue = new com.aspose.email.internal.collections.SimpleQueue<CompoundStorage>();
}
