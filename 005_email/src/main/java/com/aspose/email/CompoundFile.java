package com.aspose.email;

import com.aspose.email.internal.collections.ElementStack;
import com.aspose.email.internal.b.ArrayOps;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.diagnostics.Logger2;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class CompoundFile
{
	/// <summary>
	/// Source stream.
	/// </summary>
	private Stream stream;
	/// <summary>
	/// File header.
	/// </summary>
	private CompoundFileHeader header;
	/// <summary>
	/// List of file allocation table (FAT) sector entries.
	/// </summary>
	private StreamEntryList fat;
	/// <summary>
	/// List of mini-FAT sector entries.
	/// </summary>
	private SectorTable miniFat;
	/// <summary>
	/// Directory structure table entry
	/// </summary>
	private DirectoryEntryList entries;
	/// <summary>
	/// Mini-stream that stores all small streams.
	/// </summary>
	private MemoryStream miniStream;
	/// <summary>
	/// Root property map.
	/// </summary>
	private PropertyMap root;

    /// <summary>
    /// Initializes a new instance of <see cref="CompoundFile"/> with the specified
    /// root GUID.
    /// </summary>
    /// <param name="clsid">Class ID of the root storage.</param>
    public CompoundFile(Guid clsid)
    {
        this(new PropertyMap(clsid.copy()));
    }

    public CompoundFile(PropertyMap root)
    {
    	this.root = root;
    }

    public CompoundFile(String filename)
    {
    	// load the Compound File from a file
    	loadFile(filename);
    }

     public CompoundFile(Stream stream)
     {
         // load the Compound File from a stream
         load(stream);
     }

     /// <summary>
     /// Loads the compound file from a file.
     /// </summary>
     /// <param name="filename">File name.</param>
     public final void loadFile(String filename)
     {
         FileStream fs = FileHelper.openRead(filename);
         try
         {
             Metered.reportStreamUsage(fs);
             load(fs);
         }
         finally
         {
             if (fs != null)
                 fs.dispose();
         }
     }

     /// <summary>
     /// Loads the compound file from the specified stream.
     /// </summary>
     /// <param name="stream">Compound file stream.</param>
     public final void load(Stream stream)
    {
    	Preconditions2.requireCondition(stream != null);

    	// store reference to source stream
    	this.stream = stream;

    	// start reading from the beginning of the stream
    	this.stream.setPosition(0);

    	// read compound file header
    	this.header = new CompoundFileHeader(new BinaryReader(this.stream, AsciiEncoder.getInstance()));

    	// read FAT table
    	this.fat = new StreamEntryList(this.stream, this.header);
    	this.fat.readEntries();

    	// read mini-FAT table
    	this.miniFat = new SectorTable(readStream(this.header.totalBlocks, this.header.getTotalSize(), true));

    	// reconstruct the directory structure
    	this.loadDirectory();

    	// read the first dir entry to initialize the mini-stream
    	DirectoryEntry rootEntry = this.entries.get_Item(0);
    	if (rootEntry.startSector != 4294967295L)
    	{
    		this.miniStream = this.readStream(rootEntry.startSector, (int)rootEntry.streamSize, true);
    	}

    	// build directory structure & property list
    	this.enqueue(rootEntry, null);
    	this.processQueue();
    }

     /// <summary>
     /// Saves the compound file to the specified stream.
     /// </summary>
     /// <param name="stream">Output <see cref="Stream"/> to which the compound file will be saved.</param>
     public final void save(Stream stream)
    {
    	Preconditions2.requireCondition(stream != null);

    	// write header
    	this.stream = stream;
    	this.header = new CompoundFileHeader();

    	// initialize tables
    	this.stream.setPosition(this.header.getBlockTable().getSectorSize());
    	this.fat = new StreamEntryList(this.stream, this.header);
    	this.miniFat = new SectorTable();
    	this.miniStream = new MemoryStream();
    	this.entries = new DirectoryEntryList();

    	// traverse the tree, write all streams, and build the directory entries
    	this.buildEntries(this.root, null);

    	// write mini stream & mini stream table if there's something in it
    	if (this.miniStream.getLength() > 0)
    	{
    		// store start sector of mini stream and its total length
    		this.entries.get_Item(0).startSector = this.writeData(this.miniStream, true);
    		this.entries.get_Item(0).streamSize = this.miniStream.getLength();

    		// write the mini stream table that corresponds to the mini stream
    		int[] pmc = new int[]{this.header.miniFatCount};
    		this.header.totalBlocks = writeChain(this.miniFat.toMemoryStream(), true, pmc);
    		this.header.miniFatCount = pmc[0];

            /*
             * The MiniFatCount element is set to the number of sectors occupied by the
             * mini-stream table, while the TotalBlocks element is set to the chain
             * number of the first sector of the mini-stream table.
             */
        }
    	else
    	{
    		this.header.totalBlocks = 4294967294L;
    	}

    	// write directory entries and store chain number of the first sector
    	this.header.firstFatSector = this.writeData(this.entries.serialize(this.header.getBlockTable()), true);

    	// allow the FAT table to handle itself
    	this.fat.writeEntries();

    	// header is now complete!
    	this.stream.setPosition(0);
    	this.header.writeTo(new BinaryWriter(this.stream, AsciiEncoder.getInstance()));

    	// move the cursor to the end of the stream
    	this.stream.setPosition(this.stream.getLength());
    }

     /// <summary>
     /// Gets the root storage.
     /// </summary>
     public final PropertyMap getRoot()
    {
        return root;
    }

     /// <summary>
     /// Traverses the property tree and builds the directory structure
     /// and data.
     /// </summary>
     /// <param name="map">Property tree to process.</param>
     /// <param name="parent">Parent directory.</param>
     private void buildEntries(PropertyMap map, DirectoryEntry parent)
    {
    	// root directory
    	if (parent == null)
    	{
    		parent = new DirectoryEntry(EncodedStrings.decode(new byte[] {}), true, map.getContainer().copy());
    		this.entries.addItem(parent);
    	}

    	// initialize child pointer
    	if (map.size() > 0)
    	{
    		parent.childId = this.entries.size();
    	}

    	int i = 0;

    	for (String key : map.getKeys())
        {
    		Object value = map.getValue(key);
    		DirectoryEntry entry;

            // determine item type and process based on this information
            if (value instanceof PropertyMap)
    		{
    			// handle sub-property maps
    			PropertyMap subMap = TypeCast.cast(value, PropertyMap.class);
    			entry = new DirectoryEntry(key, false, subMap.getContainer().copy());
    			this.entries.addItem(entry);
    			this.buildEntries(subMap, entry);
    		}
            else if (value instanceof MemoryStream)
    		{
    			// handle streams
    			MemoryStream stream = TypeCast.cast(value, MemoryStream.class);
    			entry = new DirectoryEntry(key, 2, stream.getLength());
    			this.entries.addItem(entry);
    			entry.startSector = this.writeData(stream, false);
    		}
            else
    		{
    			throw new InvalidOperationException(EncodedStrings.decode(new byte[] {}));
    		}

            //	the last one does not have a right sibling
            if (i < map.size() - 1)
    		{
    			entry.rightSibling = this.entries.size();
    		}

    		i++;
    	}
    }

     /// <summary>
     /// Writes a chain of data to the stream.
     /// </summary>
     /// <param name="data">Stream to write.</param>
     /// <param name="isRoot">A value indicating whether data is stored in the root stream.</param>
     /// <param name="size">Number of sectors occupied by the data in the chain.</param>
     /// <returns>Index of the first sector in the stream.</returns>
     private long writeChain(MemoryStream data, boolean isRoot, int[] size)
    {
    	size[0] = 0;

        // data is empty; trivial case
        if (data.getLength() == 0)
        {
            return 4294967294L;
        }

        // prepare table and data stream references
        boolean useBigBlock = this.header.isBeyondSize(data.getLength()) || isRoot;

        SectorTable table = useBigBlock ? this.fat : this.miniFat;
        Stream tofill = useBigBlock ? this.stream : this.miniStream;
        int tableSize = useBigBlock ? this.header.getBlockTable().getSectorSize() : 64;

        // store current position in the chain as the chain address
        long chainAddress = this.header.getBlockTable().getSectorIndex(tofill.getPosition(), useBigBlock);

        // copy current stream to output data stream
        data.setPosition(0);
        Streams.copy(data, tofill);

        // calculate the number of sectors occupied by the chain
        BlockMath.alignStream(tofill, tableSize);
        size[0] = BlockMath.ceilDiv(data.getLength(), tableSize);

        // iterate through each of the sectors and add an entry to the chain table
        for (long i = 1; (i & 0xffffffffL) < size[0]; i++)
        {
            table.addItem((chainAddress & 0xffffffffL) + (i & 0xffffffffL));
        }
        table.addItem(4294967294L);

        return chainAddress;
    }

     /// <summary>
     /// Writes a chain of data to the stream.
     /// </summary>
     /// <param name="data">Stream to write.</param>
     /// <param name="isRoot">A value indicating whether data is stored in the root stream.</param>
     /// <returns>Index of the first sector in the stream.</returns>
     private long writeData(MemoryStream data, boolean isRoot)
    {
        return this.writeChain(data, isRoot, new int[]{0});
    }

     /// <summary>
     /// Loads the directory entries from the file.
     /// </summary>
     private void loadDirectory()
    {
    	Preconditions2.requireCondition(this.header != null, EncodedStrings.decode(new byte[] {}));
    	Preconditions2.requireCondition(this.fat != null, EncodedStrings.decode(new byte[] {}));

    	this.entries = new DirectoryEntryList();

    	BinaryReader br = new BinaryReader(this.stream, AsciiEncoder.getInstance());
    	// number of 128-byte directory entries in one sector
    	int mult = this.header.getBlockTable().getSectorSize() / 128;
    	long pos = this.header.firstFatSector;

    	// the chain cannot hold more sectors than the stream contains
    	long maxSectors = this.stream.getLength() / this.header.getBlockTable().getSectorSize();
    	long visited = 0;

    	// iterate through each of the sectors in the directory chain
    	// until we reach the end of the chain
    	while (pos != 4294967294L)
    	{
    		// stop processing if the chain is longer than the stream allows
    		if (visited++ > maxSectors)
    		{
    			break;
    		}
        	// jump to the next position reported by the FAT (but not yet checked for validity)
        	this.stream.setPosition(this.header.getBlockTable().getSectorOffset(pos, true));

            // read all directory entries in the current sector
            for (int i = 0; i < mult; i++)
        	{
        		this.entries.addItem(new DirectoryEntry(br));
        	}

            // stop processing if chain leads to itself
            if (this.fat.getItem(pos) == pos)
        	{
        		break;
        	}

            // move to the next sector in the chain
            pos = this.fat.getItem(pos);
        }
    }

     /// <summary>
     /// Reads a stream at the specified position.
     /// </summary>
     /// <param name="sectorIndex">Start sector of the chain.</param>
     /// <param name="size">Total size of the stream.</param>
     /// <param name="isRootStorage">A value indicating whether the stream is small or big stream.</param>
     /// <returns>In-memory copy of the stream.</returns>
     private MemoryStream readStream(long sectorIndex, int size, boolean isRootStorage)
    {
        // determine whether to use big blocks or small blocks, based on the length
        boolean useBigBlock = this.header.isBeyondSize(size) || isRootStorage;

        // obtain references to the main table stream and the corresponding base stream
        SectorTable table = useBigBlock ? this.fat : this.miniFat;
        Stream stream = useBigBlock ? this.stream : this.miniStream;

        // the stream cannot be larger than the data it is read from
        Preconditions2.requireCondition(size >= 0 && stream != null && size <= stream.getLength());

    	// allocate an in-memory stream to store file data
    	MemoryStream ms = new MemoryStream(size);
    	ms.setLength(size);

        // define block sizes (also offsets within the stream)
        int tableSize = useBigBlock ? this.header.getBlockTable().getSectorSize() : 64;

        // keep track of how much data has been read
        int bytesRead = 0;

        // remember the current position of the source stream
        long position = stream.getPosition();

        // read all sectors of the chain
        for (long chunkIndex = sectorIndex; chunkIndex != 4294967294L; chunkIndex = table.getItem(chunkIndex))
    	{
    		// don't read beyond the end of the source stream (just in case)
    		long nextBlockPos = this.header.getBlockTable().getSectorOffset(chunkIndex, useBigBlock);

            // already positioned at the block
            if (position == nextBlockPos)
    		{

    		}

            // block lies beyond the end of the stream; keep the current position
    		else if (nextBlockPos >= stream.getLength())
    		{
    		}
            else
    		{
                //we have a valid block, so go to it. 
    			position = nextBlockPos;

                //	...then set the stream to point at it.
    			stream.setPosition(nextBlockPos);
    		}

    		// calculate how much data we want to copy from this chunk
    		int bytesWanted = size - bytesRead;
    		if (bytesWanted == 0)
    		{
    			break;
    		}
    		else
    		{
    			bytesWanted = ArrayOps.min(tableSize, bytesWanted);
    		}

    		//read the stream data.
    		int mbytesRead = stream.read(ms.getBuffer(), bytesRead, bytesWanted);

            // report a short read
            if (mbytesRead != bytesWanted)
    		{
    			Logger2.warn(EncodedStrings.decode(new byte[] {}));
            }

            // keep track of how much data we've read, and how much we still haven't
            bytesRead += bytesWanted;
    		position += bytesWanted;

        }

    	return ms;
    }

     private void enqueue(DirectoryEntry entry, PropertyMap map)
    {
    	entryQueue.push(entry);
    	propertyQueue.push(map);
    }

     /// <summary>
     /// Processes the entry queue.
     /// </summary>
     private void processQueue()
    {
    	while (entryQueue.size() != 0)
    	{
    		DirectoryEntry entry = entryQueue.pop();
    		PropertyMap map = propertyQueue.pop();

            // stop processing if the entry has been visited already
            if (entry.flag)
    		{
    			Logger2.warn(EncodedStrings.decode(new byte[] {}));
    			return;
    		}
    		else
    		{
    			entry.flag = true;
    		}

            // enqueue the siblings (either left or right) if we haven't visited them
            // as of yet
            DirectoryEntry sib = this.entries.findEntry(entry.rightSibling);
    		if (sib != null)
    		{
    			this.enqueue(sib, map);
    		}
    		sib = this.entries.findEntry(entry.leftSibling);
    		if (sib != null)
    		{
    			this.enqueue(sib, map);
    		}

            // process this entry, and create a directory if necessary
            switch (entry.objectType)
    		{
    			// storage or root storage
    			case 1:
    			case 5:
        		{
        			PropertyMap smap = new PropertyMap(entry.clsid.copy());

        			// designate the root map
                    if (entry.objectType == 5)
        			{
        				this.root = smap;
        			}
                    else
        			{
        				map.addSubMap(entry.name, smap);
        			}

        			sib = this.entries.findEntry(entry.childId);
        			if (sib != null)
        			{
        				this.enqueue(sib, smap);
        			}

        			break;
        		}

    			// stream
    			case 2:
        		{
        			if (map.getValue(entry.name) == null)
        			{
        				map.addStream(entry.name, readStream(entry.startSector, (int)entry.streamSize, false));
        			}
        			break;
        		}

    			case 255:
        		{
                    break;
        		}

    			default:
        		{
        			throw new InvalidOperationException(EncodedStrings.decode(new byte[] {}));
        		}
    		}
    	}
    }

     private final ElementStack<DirectoryEntry> entryQueue = new ElementStack<DirectoryEntry>();
	 private final ElementStack<PropertyMap> propertyQueue = new ElementStack<PropertyMap>();
}
