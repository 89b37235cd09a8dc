/*
 * Reads and writes a sector-based compound document, a tree of StorageFolder objects whose leaves
 * are Streams. Loading reads the header, loads the full-sector allocation table (fat), and reads
 * the mini table and directory sectors. It then walks the directory entries through the pending
 * lists to rebuild the folders and streams under root. Saving works the other way: it writes each
 * stream as a sector chain while building directory entries, then writes the mini stream, mini
 * table, directory and fat, and last of all the header at position 0. The fields baseStream,
 * header, fat, miniFat, directory and miniStream are shared state set by load and save, and
 * readChain depends on the values they leave.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.PropertySetId;
import com.aspose.email.internal.collections.ListAdapter;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class CompoundDocument 
{
    /**
     * Stream that sector positions refer to; load and save set it, and large chains are read from
     * or appended to it.
     */
    private Stream baseStream;
	private PstHeader2 header;
	/**
	 * Allocation table for full-size sectors; getNext follows a chain, and during save writeChain
	 * appends to it before fat.save writes it out.
	 */
	private StreamSectorWriter fat;
	/**
	 * Allocation table for the 64-byte sectors of the mini stream; load reads it from the chain at
	 * header.miniFatStart, and save fills it through writeChain and then stores it as a chain of
	 * its own.
	 */
	private CompoundStreamBase miniFat;
	/**
	 * Flat list of directory entries; index 0 is the root, and entries refer to each other by
	 * index.
	 */
	private DirectoryEntries directory;
	/**
	 * Holds all small streams, addressed in 64-byte sectors; load takes it from the chain named by
	 * the root entry and leaves it unchanged when that start is 0xFFFFFFFF.
	 */
	private MemoryStream miniStream;
	private StorageFolder root;

	/** 
	 Initializes a new instance of the CompoundDocument class.
	 
	 @param skuCode The identifier of this document.
	*/
	public CompoundDocument(PropertySetId skuCode)
	{
		this(new StorageFolder(skuCode.getValue()));
	}

	/** 
	 Initializes a new instance of the CompoundDocument class with the specified root folder.
	 
	 @param rootFolder The root object.
	*/
	public CompoundDocument(StorageFolder rootFolder)
	{
		this.root = rootFolder;
	}

	/** 
	 Initializes a new instance of the CompoundDocument class loading the specified file.
	 
	 @param fileName The file to load.
	*/
	public CompoundDocument(String fileName)
	{
		this.load(fileName);
	}

	/** 
	 Initializes a new instance of the CompoundDocument class loading from the specified stream.
	 
	 @param sourceStream The stream to load the file from.
	*/
	public CompoundDocument(Stream sourceStream)
	{
		this.load(sourceStream);
	}

	/** 
	 Read the document in the specified file.
	 
	 @param fileName The file to load.
	*/
	public final void load(String fileName)
	{
		FileStream inputStream = FileStreamFactory.openRead(fileName);
		try
		{
			// Byte reporting happens only when licensed, and before the stream is parsed.
			if(LicenseValidator2.isLicensed())
			{
			Metered.reportStreamBytes(inputStream);
			}

			this.load(inputStream);
		}
		finally
		{
			// Disposed even when loading throws.
			if (inputStream != null)
				inputStream.dispose();
		}
	}

	/** 
	 Read the document from the specified stream.
	 
	 @param sourceStream The stream to load the file from.
	*/
	public final void load(Stream sourceStream)
	{
		Assertions.isTrue(sourceStream != null);
		this.baseStream = sourceStream;
		// Parsing always starts at offset 0, where the header lies.
		this.baseStream.setPosition(0);
		header = new PstHeader2(new BinaryReader(this.baseStream, EncodingProvider.getDefaultEncoding()));
		fat = new StreamSectorWriter(this.baseStream, header);
		// The fat must be loaded before any chain is followed, because both readStream and
		// readDirectory walk it.
		fat.loadItems();
		// The mini table is read as a forced large chain of header.getTotalSize() bytes, starting
		// at header.miniFatStart.
		miniFat = new CompoundStreamBase(readStream(header.miniFatStart, header.getTotalSize(), true));
		readDirectory();
		// Entry 0 is the root; its changeTime holds the start sector of the mini stream and its
		// fileNumber holds that stream's length, the same fields that save writes.
		DirectoryEntry rootEntry = directory.get_Item(0);
		if (rootEntry.changeTime != 0xFFFFFFFFL)
		{
			miniStream = readStream(rootEntry.changeTime, (int)rootEntry.fileNumber, true);
		}

		// The walk starts at the root with no parent folder; resolveEntries replaces root with the
		// folder it builds for the type-5 entry.
		enqueue(rootEntry, null);
		resolveEntries();
	}

	/** 
	 Write the document to the specified stream.
	 
	 @param fileStream The stream to store the file in.
	*/
	public final void save(Stream fileStream)
	{
		Assertions.isTrue(fileStream != null);
		this.baseStream = fileStream;
		header = new PstHeader2();
		// Writing starts one sector in and keeps the first sector free for the header, which is
		// written last, once every start index is known.
		baseStream.setPosition(header.getEncoding().getSectorSize());
		fat = new StreamSectorWriter(baseStream, header);
		miniFat = new CompoundStreamBase();
		miniStream = new MemoryStream();
		directory = new DirectoryEntries();
		// Writes every stream and fills directory, fat and miniFat before anything that depends on
		// them.
		addEntries(root, null);
		if (miniStream.getLength() > 0)
		{
			// The mini stream is itself stored as a large chain, and the root entry records where
			// it starts and how long it is.
			directory.get_Item(0).changeTime = writeChain(miniStream, true);
			directory.get_Item(0).fileNumber = miniStream.getLength();
			// A single-element array acts as an out parameter: writeChain stores the number of
			// sectors written, which becomes the mini table's sector count.
			int[] capturedSize = new int[] {header.miniFatSectorCount};
			header.miniFatStart = writeChain(miniFat.toStream(), true, capturedSize);
			header.miniFatSectorCount = capturedSize[0];
		}
		else
		{
			// 0xFFFFFFFE is the end-of-chain value that readChain stops on; here it marks that
			// there is no mini table.
			header.miniFatStart = (long)0xFFFFFFFEL;
		}

		// The directory is serialized only after every entry field has been set above.
		header.directoryStart = writeChain(directory.toStream(header.getEncoding()), true);
		// The fat is written only now, after the last chain has added its entries.
		fat.save();
		baseStream.setPosition(0);
		header.write(new BinaryWriter(baseStream, EncodingProvider.getDefaultEncoding()));
		baseStream.setPosition(baseStream.getLength());
	}

	public final StorageFolder getRoot()
	{
		return root;
	}
	/**
	 * Adds a directory entry for each child of folder, depth first, and links them by index.
	 * entry.offset points to the first child, and each child except the last sets uncompressedSize
	 * to the index of the next sibling, which is the next entry added after that child's subtree.
	 * For example, a root holding folder A (with stream s) and then stream B gives: root 0 (offset
	 * 1), A 1 (offset 2), s 2, and B 3. A's uncompressedSize is 3. A null entry means the root
	 * entry is created first.
	 */
	private void addEntries(StorageFolder folder, DirectoryEntry entry)
	{
		if (entry == null)
		{
			entry = new DirectoryEntry(StringDecoder.decode(new byte[] {}), true, folder.getId().getValue());
			directory.addItem(entry);
		}

		if (folder.size() > 0)
		{
			// This is the index the first child will get, because children are appended right
			// after.
			entry.offset = directory.size();
		}

		int i = 0;
		for (String entryName : folder.getKeys())
		{
			DirectoryEntry child;
			Object value = folder.getItem(entryName);
			if (value instanceof StorageFolder)
			{
				StorageFolder subFolder = (StorageFolder)TypeCaster.cast(value, StorageFolder.class);
				child = new DirectoryEntry(entryName, false, subFolder.getId().getValue());
				directory.addItem(child);
				addEntries(subFolder, child);
			}
			else
			if (value instanceof Stream)
			{
				Stream stream = (Stream)TypeCaster.cast(value, Stream.class);
				// Stream entries use type 2 and store their length; changeTime then receives the
				// start index of their chain.
				child = new DirectoryEntry(entryName, 2, stream.getLength());
				directory.addItem(child);
				// Passing false lets writeChain put short streams into the mini stream.
				child.changeTime = writeChain(stream, false);
			}
			else
			{
				// Only folders and Streams can be stored; any other value aborts the save.
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
			}

			if (i < folder.size() - 1)
			{
				child.uncompressedSize = directory.size();
			}

			i++;
		}
	}

	/**
	 * Copies data to the current position of baseStream or miniStream, pads it to a whole sector,
	 * and appends the chain to the matching table. Each sector's entry is the next index, and the
	 * last entry is 0xFFFFFFFE. Returns the start index and puts the sector count in length[0].
	 * For example, with start index 4 and a count of 3, the table gets 5, 6 and then 0xFFFFFFFE.
	 */
	private long writeChain(Stream data, boolean forceLarge, int[] length)
	{
		length[0] = 0;
		// Empty data writes nothing, adds no table entries and returns 0xFFFFFFFE with a count of
		// 0.
		if (data.getLength() == 0)
				return 0xFFFFFFFEL;
		// Full sectors are used when forced, or when header.isBeyondEnd rejects the length for the
		// mini stream; readChain makes the same choice when reading.
		boolean large = header.isBeyondEnd(data.getLength()) || forceLarge;
		CompoundStreamBase fatStream = large ? fat : miniFat;
		Stream stream = large ? baseStream : miniStream;
		int sectorSize = large ? header.getEncoding().getSectorSize() : 64;
		long startIndex = header.getEncoding().getSectorIndex(stream.getPosition(), large);
		data.setPosition(0);
		StreamCopier.copyStream(data, stream);
		SectorUtil.pad(stream, sectorSize);
		length[0] = SectorUtil.countSectors(data.getLength(), sectorSize);
		long i = 1;
		// The masks treat indexes as unsigned 32-bit values.
		while ((i & 0xFFFFFFFFL) < length[0])
		{
			fatStream.addItem((startIndex & 0xFFFFFFFFL) + (i & 0xFFFFFFFFL));
			i++;
		}

		fatStream.addItem(0xFFFFFFFEL);
		return startIndex;
	}

	private long writeChain(Stream data, boolean forceLarge)
	{
		return this.writeChain(data, forceLarge, new int[] {0});
	}

	/**
	 * Reads each sector of the directory chain from header.directoryStart into a new list, taking
	 * sectorSize / 128 entries per sector; with 512-byte sectors that is 4 entries each.
	 */
	private void readDirectory()
	{
		Assertions.isTrue(header != null, StringDecoder.decode(new byte[] {}));
		Assertions.isTrue(fat != null, StringDecoder.decode(new byte[] {}));
		directory = new DirectoryEntries();
		BinaryReader reader = new BinaryReader(baseStream, EncodingProvider.getDefaultEncoding());
		int entryCount = header.getEncoding().getSectorSize() / 128;
		for (long entryIndex = header.directoryStart; entryIndex != 0xFFFFFFFEL; entryIndex = fat.getNext(entryIndex))
        {
			baseStream.setPosition(header.getEncoding().getSectorPosition(entryIndex, true));
			// Returning to the start sector after entries were read means the chain loops, so the
			// file is rejected as corrupted.
			if (directory.size() > 0 && entryIndex == header.directoryStart)
				throw new FileCorruptedException(StringDecoder.decode(new byte[] {}));
			for (int i = 0; i < entryCount; i++)
			{
				directory.addItem(new DirectoryEntry(reader));
			}

			// A sector whose next index is itself would repeat forever, so reading stops there.
			if (fat.getNext(entryIndex) == entryIndex)
					break;
		}
	}

	/**
	 * Allocates a MemoryStream of the given length and fills it from the chain at start. Negative
	 * lengths, or lengths above the size of the chosen source, are rejected as corrupted; the size
	 * check is skipped when that source is unset.
	 */
	private MemoryStream readStream(long start, int length, boolean forceLarge)
	{
		if (length < 0)
			throw new FileCorruptedException(StringDecoder.decode(new byte[] {}));
		boolean large = header.isBeyondEnd(length) || forceLarge;
		Stream source = large ? baseStream : miniStream;
		if (source != null && length > source.getLength())
			throw new FileCorruptedException(StringDecoder.decode(new byte[] {}));
		MemoryStream data = new MemoryStream(length);
		this.readChain(data, start, length, forceLarge);
		return data;
	}

	/**
	 * Follows the chain from firstSector through fat or miniFat, reading one sector at a most each
	 * step until length bytes are in or the chain ends at 0xFFFFFFFE or 0xFFFFFFFD. A MemoryStream
	 * target is resized to length and filled in place through its buffer; any other target gets
	 * each piece through write. For example, a length of 150 with 64-byte sectors reads 64, 64 and
	 * then 22 bytes.
	 */
	void readChain(Stream dataStream, long firstSector, int length, boolean forceLarge)
	{
		boolean large = header.isBeyondEnd(length) || forceLarge;
		CompoundStreamBase fatStream = large ? fat : miniFat;
		Stream stream = large ? baseStream : miniStream;
		if (!stream.canRead())
			throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[] {}));
		int sectorSize = large ? header.getEncoding().getSectorSize() : 64;
		byte[] sectorBuffer;
		if (dataStream instanceof MemoryStream)
		{
			dataStream.setLength(length);
			sectorBuffer = ((MemoryStream)dataStream).getBuffer();
		}
		else
		{
			sectorBuffer = new byte[sectorSize];
		}

		int index = 0;
		long streamPosition = stream.getPosition();
		long currentSector = firstSector;
		while (currentSector != 0xFFFFFFFEL && currentSector != 0xFFFFFFFDL)
		{
			long sectorPosition = header.getEncoding().getSectorPosition(currentSector, large);
			// Seeks only when the next sector is not where the last read ended and lies inside the
			// stream; otherwise it keeps reading from the current position.
			if (streamPosition != sectorPosition && sectorPosition < stream.getLength())
			{
				streamPosition = sectorPosition;
				stream.setPosition(sectorPosition);
			}

			// Stops once all length bytes are read, even if the chain goes on.
			int count = length - index;
			if (count == 0)
				break;
			count = MathHelper.min(sectorSize, count);
			int read;
			if (dataStream instanceof MemoryStream)
			{
				read = stream.read(sectorBuffer, index, count);
			}
			else
			{
				read = stream.read(sectorBuffer, 0, count);
				dataStream.write(sectorBuffer, 0, read);
			}

			// A short read is only logged; index and position still advance by the full count.
			if(read != count)
				com.aspose.email.internal.g.DebugLog.write(StringDecoder.decode(new byte[] {}));
			index += count;
			streamPosition += (long)count;
			// A sector index beyond the table cannot be followed; the exception is thrown unless
			// shouldIgnore allows it, and then reading stops with what was read.
			if (currentSector < fatStream.size())
			{
				currentSector = fatStream.getNext(currentSector);
			}
			else
			{
				FileCorruptedException exception = new FileCorruptedException(StringDecoder.decode(new byte[] {}));
				exception.setCode(StringDecoder.decode(new byte[] {}));
				if (!exception.shouldIgnore(StringDecoder.decode(new byte[] {}), ""))
					throw exception;

				break;
			}
		}
	}

	/**
	 * Entries waiting to be resolved, paired by position with pendingContainers, which holds the
	 * folder each entry belongs to; enqueue adds to both lists so they stay aligned.
	 */
	private final ListAdapter<DirectoryEntry> pendingEntries = new ListAdapter<DirectoryEntry>();
	private final ListAdapter<StorageFolder> pendingContainers = new ListAdapter<StorageFolder>();

	private void enqueue(DirectoryEntry entry, StorageFolder folder)
	{
		pendingEntries.add(entry);
		pendingContainers.add(folder);
	}

	/**
	 * Takes pending entries until none are left and marks each one as visited through its deleted
	 * flag. It queues the entry's uncompressedSize and compressedSize links with the same folder,
	 * then builds what the entry's type calls for. On reaching an entry that is already marked, it
	 * logs and returns at once, leaving any remaining entries pending.
	 */
	private void resolveEntries()
	{
		while (pendingEntries.size() != 0)
		{
			DirectoryEntry entry = pendingEntries.take();
			StorageFolder folder = pendingContainers.take();
			if (entry.deleted)
			{
				com.aspose.email.internal.g.DebugLog.write(StringDecoder.decode(new byte[] {}));
				return;
			}

			entry.deleted = true;
			// Links are indexes into directory; a null result ends that branch.
			DirectoryEntry right = directory.getOrNull(entry.uncompressedSize);
			if (right != null)
				enqueue(right, folder);
			DirectoryEntry left = directory.getOrNull(entry.compressedSize);
			if (left != null)
				enqueue(left, folder);
			switch (entry.type)
			{
				// Types 1 and 5 make folders: type 5 becomes the new root, any other is put into
				// its parent under its name, and its offset link is queued with the new folder as
				// parent.
				case 1:
				case 5:
					StorageFolder newFolder = new StorageFolder(entry.guid.getValue());
					if (entry.type == 5)
					{
						root = newFolder;
					}
					else
					{
						folder.setItem(entry.name, newFolder);
					}

					DirectoryEntry nestedEntry = directory.getOrNull(entry.offset);
					if (nestedEntry != null)
						enqueue(nestedEntry, newFolder);
					break;
				case 2:
					// When the name is already taken in the folder, the existing object is kept.
					Object previousObject = folder.getItem(entry.name);
					if (previousObject == null)
					{
						// When StorageSettings.undefinedIndex is positive and the stream is larger
						// than it, a DeferredStream holding this document, start and size is
						// stored, and the data is not read now.
						if (StorageSettings.undefinedIndex > 0 && entry.fileNumber > StorageSettings.undefinedIndex)
							folder.setItem(entry.name, new DeferredStream(this, entry.changeTime, entry.fileNumber, false));
						else
							folder.setItem(entry.name, readStream(entry.changeTime, (int)entry.fileNumber, false));
					}

					break;
				// Type 255 entries are skipped; any unlisted type raises an exception.
				case 255:
					break;
				default:
					throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
			}
		}
	}
}
