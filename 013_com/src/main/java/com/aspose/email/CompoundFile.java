/*
 * Reads and writes a compound-file container (a header, a sector allocation table, a directory
 * read 128 bytes per entry, and a mini stream for small data) and maps it to and from a tree of
 * StorageNode objects. readFrom parses the header, then loads the allocation table, the
 * mini-stream chain table, the directory and the root's mini stream, and finally walks the
 * directory to rebuild the tree. writeTo does the reverse: it writes stream data after a reserved
 * first sector and writes the header last, at position zero. Both methods replace the shared
 * baseStream, header, table and directory fields.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.runtime.IntegerHelper;
import com.aspose.email.internal.collections.GenericStack;
import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.HashSet;

class CompoundFile {
	private Stream baseStream;
	private PstHeader2 header;
	private StreamEntryTable allocator;
	private UnsignedLongList chainTable;
	private DirectoryEntryList directory;
	private MemoryStream miniStream;
	private StorageNode rootProperties;

	/**
	 * Starts an empty tree for writing; its root node takes a copy of the given identifier.
	 */
	public CompoundFile(GuidGenerator guid) {
		this(new StorageNode(guid.copy()));
	}

	public CompoundFile(StorageNode rootProperties) {
		this.rootProperties = rootProperties;
	}

	public CompoundFile(String fileName) {
		openFile(fileName);
	}

	public CompoundFile(Stream stream) {
		readFrom(stream);
	}

	/**
	 * The finally block closes the file whether or not parsing succeeds; when metering is on,
	 * usage is reported before parsing.
	 */
	public final void openFile(String fileName) {
		FileStream s = null;
		try {
			s = FileHelper.openRead(fileName);
			if (LicenseState.isMetered()) {
				Metered.reportStreamUsage(s);
			}
			readFrom(s);
		} finally {
			if (s != null) {
				s.dispose();
			}
		}
	}

	public final void readFrom(Stream stream) {
		DebugAssert.assertTrue(stream != null);
		baseStream = stream;
		baseStream.setPosition(0);

		// The header must be read first, because every later step takes the sector size, table
		// locations and sizes from it.
		header = new PstHeader2(new BinaryReader(baseStream, Encodings.getUnicode()));
		allocator = new StreamEntryTable(baseStream, header);
		allocator.readEntries();
		// The mini-stream chain table is read as raw full-size sectors, starting at
		// header.lastOffset.
		chainTable = new UnsignedLongList(readStream(header.lastOffset,
				header.computeSize(), true));
		readDirectory();

		// Entry 0 is the root, and its start sector and size locate the mini stream. The mini
		// stream must be loaded before buildTree, because small streams are read from it.
		CfbDirectoryEntry root = directory.get_Item(0);
		// 0xFFFFFFFF marks a root without a mini stream
		if (root.startSector != 4294967295L)
			miniStream = readStream(root.startSector, checkedSize(root.streamSize),
					true);

		// The root is queued with no parent node; buildTree creates rootProperties for it.
		enqueue(root, null);
		buildTree();
	}

	public final void writeTo(Stream stream) {
		DebugAssert.assertTrue(stream != null);

		baseStream = stream;
		header = new PstHeader2();
		// Writing starts one sector in, leaving the first sector for the header, which is written
		// last once all offsets are known.
		baseStream.setPosition(header.getPageSettings().getSectorSize());
		allocator = new StreamEntryTable(baseStream, header);
		chainTable = new UnsignedLongList();
		miniStream = new MemoryStream();
		directory = new DirectoryEntryList();

		// The tree is written first because copying small streams fills the mini stream and the
		// chain table; both are then complete before they are written out.
		writeEntries(rootProperties, null);

		if (miniStream.getLength() > 0) {
			// The mini stream is stored as raw full-size sectors, and the root entry records where
			// it starts and how long it is.
			directory.get_Item(0).startSector = writeSectors(miniStream, true);
			directory.get_Item(0).streamSize = miniStream.getLength();

			// The one-element array carries the sector count written for the chain table back into
			// header.entryCount.
			int[] sectors_count = new int[] { header.entryCount };
			header.lastOffset = writeSectors(chainTable.toStream(), true,
					sectors_count);
			header.entryCount = sectors_count[0];
		} else {
			// end of chain
			header.lastOffset = 4294967294L;
		}

		// The directory goes after all stream data; totalSize holds its first sector, which
		// readDirectory later starts from.
		header.totalSize = writeSectors(directory.serialize(header
				.getPageSettings()), true);

		// The allocation table is written only after every writeSectors call has appended its
		// links.
		allocator.writeEntries();	
		
		baseStream.setPosition(0);
		header.writeTo(new BinaryWriter(baseStream, Encodings.getUnicode()));

		// Leaves the stream positioned at its end.
		baseStream.setPosition(baseStream.getLength());
	}

	public final StorageNode getRootProperties() {
		return rootProperties;
	}

	/**
	 * Flattens a StorageNode tree into directory entries in depth-first order. Each child's right
	 * sibling is the index of the next entry added after that child's whole subtree, so siblings
	 * form a right-linked chain. Example: a root at 0 with keys A (a storage holding stream X) and
	 * B gives A=1, X=2, B=3, root.childId=1 and A.rightSiblingId=3; B, the last key, gets no
	 * sibling.
	 */
	private void writeEntries(StorageNode properties, CfbDirectoryEntry root) {
		if (root == null) {
			root = new CfbDirectoryEntry(ByteStringHelper.decode(new byte[] {}),
					true, properties.getContext().copy());
			directory.addItem(root);
		}

		if (properties.size() > 0) {
			// The next index to be added belongs to the first child.
			root.childId = directory.size();
		}

		int i = 0;
		for (String key : properties.getKeys()) {
			Object value = properties.getValue(key);
			CfbDirectoryEntry entry;

			if (value instanceof StorageNode) {
				StorageNode child = TypeConverter.cast(value, StorageNode.class);
				entry = new CfbDirectoryEntry(key, false, child.getContext()
						.copy());
				directory.addItem(entry);
				writeEntries(child, entry);
			} else if (value instanceof Stream) {
				Stream child = TypeConverter.cast(value, Stream.class);
				entry = new CfbDirectoryEntry(key, 2, child.getLength());
				directory.addItem(entry);
				entry.startSector = writeSectors(child, false);
			} else {
				// Values other than StorageNode or Stream are rejected.
				throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
			}

			if (i < properties.size() - 1) {
				entry.rightSiblingId = directory.size();
			}
			i++;
		}

	}

	/**
	 * Copies a stream into sectors, appends its chain, returns the first sector and sets out[0] to
	 * the sector count. Large data (over the header's threshold, or any raw data) goes to
	 * baseStream in full sectors linked in the allocator. Everything else goes to the mini stream
	 * in 64-byte sectors linked in chainTable. An empty stream writes nothing and returns the
	 * end-of-chain value.
	 */
	private long writeSectors(Stream stream, boolean rawData, int[] out) {
		out[0] = 0;

		if (stream.getLength() == 0) {
			return 4294967294L;
		}

		boolean isLarge = header.exceedsThreshold(stream.getLength())
				|| rawData;
		UnsignedLongList sectors = isLarge ? allocator
				: chainTable;
		Stream output = isLarge ? baseStream : miniStream;
		int sectorSize = isLarge ? header.getPageSettings().getSectorSize() : 64;

		// The first sector is derived from the output's current position, so data must be appended
		// strictly in order.
		long first = header.getPageSettings().positionToSector(output.getPosition(), isLarge);
		stream.setPosition(0);
		StreamCopier.copy(stream, output);
		// Padding keeps the next write on a sector boundary.
		SectorAlignment.padToSector(output, sectorSize);
		out[0] = SectorAlignment.sectorCount(stream.getLength(), sectorSize);

		// Links are appended in write order. With first 10 and 3 sectors, the entries 11, 12 and
		// the end marker are added, which link 10 to 11 to 12 to end when the list's next index is
		// 10.
		for (long i = 1; (i & 0xFFFFFFFFL) < out[0]; ++i) {
			sectors.addItem((first & 0xFFFFFFFFL) + (i & 0xFFFFFFFFL));
		}
		sectors.addItem(4294967294L);

		return first;
	}

	private long writeSectors(Stream stream, boolean rawData) {
		int[] out = new int[] { 0 };
		return writeSectors(stream, rawData, out);
	}

	/**
	 * Walks the directory's sector chain through the allocator, starting from header.totalSize and
	 * reading sectorSize/128 entries per sector (4 for a 512-byte sector). A sector seen twice
	 * raises FileCorruptedException, so a looping chain cannot run forever.
	 */
	private void readDirectory() {
		DebugAssert.assertTrueWithMessage(header != null, ByteStringHelper.decode(new byte[] {}));
		DebugAssert.assertTrueWithMessage(allocator != null, ByteStringHelper.decode(new byte[] {}));

		directory = new DirectoryEntryList();
		BinaryReader reader = new BinaryReader(baseStream, Encodings.getUnicode());
		int entriesPerSector = header.getPageSettings().getSectorSize() / 128;
		HashSet<Long> visitedSectors = new HashSet<>();

		for (long sector = header.totalSize; sector != 4294967294L; sector = allocator
				.getUnsignedItem(sector)) {
			if (!visitedSectors.add(sector)) {
				throw new FileCorruptedException(ByteStringHelper.decode(new byte[] {}));
			}
			baseStream.setPosition(header.getPageSettings().sectorToPosition(sector, true));

			if( directory.size() > 0 && sector == header.totalSize ) {
				 // the chain returned to its first sector
			     throw new FileCorruptedException( ByteStringHelper.decode(new byte[]{} ) );
			}
			
			for (int k = 0; k < entriesPerSector; ++k) {
				directory.addItem(new CfbDirectoryEntry(reader));
			}
			
			// A sector linked to itself ends the walk after its entries are read.
			if( allocator.getUnsignedItem( sector ) == sector ) 
				break;
		}
	}

	/**
	 * Rejects sizes that are negative or larger than the whole base stream before narrowing them
	 * to int.
	 */
	private int checkedSize(long size) {
		if (size < 0 || size > baseStream.getLength()) {
			throw new FileCorruptedException(ByteStringHelper.decode(new byte[] {}));
		}
		return (int) size;
	}

	private MemoryStream readStream(long sector, int streamSize, boolean rawData) {
		MemoryStream stream = new MemoryStream(checkedSize(streamSize));
		readSectors(stream, sector, streamSize, rawData);
		return stream;
	}

	/**
	 * Follows a sector chain and copies streamSize bytes into input. A MemoryStream target is
	 * resized and filled in place through its buffer; any other target receives one sector at a
	 * time through a scratch buffer. Example: 100 bytes in 64-byte sectors reads 64, then 36, then
	 * stops when nothing is left.
	 */
	void readSectors(Stream input, long sector, int streamSize, boolean rawData) {
		boolean isLarge = header.exceedsThreshold(streamSize) || rawData;
		UnsignedLongList sectors = isLarge ? allocator
				: chainTable;
		Stream baseStream2 = isLarge ? baseStream : miniStream;
		if (!baseStream2.canRead()) {
			throw new AsposeInvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		}

		int sectorSize = isLarge ? header.getPageSettings().getSectorSize() : 64;
		byte[] data = null;
		if (input instanceof MemoryStream) {
			input.setLength(streamSize);
			data = ((MemoryStream)input).getBuffer();
		}  else {
			data = new byte[sectorSize];
		}
		int totalReadBytes = 0;
		// The position is tracked locally, so a seek happens only when the next sector is not
		// contiguous with the last one read.
		long currentBaseStreamPos = baseStream2.getPosition();
		while (true) {
			// Either terminator value ends the chain.
			if (sector == 4294967294L
					|| sector == 4294967293L) {
				break;
			}

			long origin = header.getPageSettings().sectorToPosition(sector, isLarge);
			// An origin past the stream's end is not sought to; reading then continues from the
			// current position.
			if (currentBaseStreamPos != origin
					&& origin < baseStream2.getLength()) {
				currentBaseStreamPos = origin;
				baseStream2.setPosition(origin);
			}

			int toRead = streamSize - totalReadBytes;
			if (toRead == 0) {
				break;
			}

			toRead = IntegerHelper.min(sectorSize, toRead);

			int readBytes = 0;
			if (input instanceof MemoryStream) {
				readBytes = baseStream2.read(data, totalReadBytes, toRead);
			} else {
				readBytes = baseStream2.read(data, 0, toRead);
				input.write(data, 0, readBytes);
			}

			// A short read is only logged; the counters still advance by the full requested
			// amount.
			if (readBytes != toRead) {
				Logger.debug(ByteStringHelper.decode(new byte[] {}));
			}

			totalReadBytes += toRead;
			currentBaseStreamPos += toRead;

			// A link outside the table raises FileCorruptedException unless tryIgnore accepts it.
			// In that case reading stops, keeping what was already copied.
			if (sector < sectors.size()) {
				sector = sectors.getUnsignedItem(sector);
			} else {
				AsposeException xx = new FileCorruptedException(
						ByteStringHelper.decode(new byte[] {}));
				xx.setContext(ByteStringHelper.decode(new byte[] {}));
				if (xx.tryIgnore(ByteStringHelper.decode(new byte[] {}), "")) {
					break;
				}

				throw xx;
			}
		}
	}

	/**
	 * These parallel stacks pair each pending directory entry with the StorageNode it belongs to.
	 * Both are always pushed and popped together, so entries come out last-in first-out.
	 */
	private final GenericStack<CfbDirectoryEntry> entryQueue = new GenericStack<CfbDirectoryEntry>();
	private final GenericStack<StorageNode> propertyQueue = new GenericStack<StorageNode>();

	private void enqueue(CfbDirectoryEntry entry, StorageNode properties) {
		entryQueue.push(entry);
		propertyQueue.push(properties);
	}

	/**
	 * Rebuilds the StorageNode tree from the directory. Siblings are queued with the same parent
	 * node as the current entry, and children with the node made for that entry. The modified flag
	 * marks visited entries; meeting one again stops the whole traversal and leaves any queued
	 * entries unprocessed.
	 */
	private void buildTree() {
		while (entryQueue.size() != 0) {
			CfbDirectoryEntry entry = entryQueue.pop();
			StorageNode attributes = propertyQueue.pop();

			if (entry.modified) {
				Logger.debug(ByteStringHelper.decode(new byte[] {}));
				return;
			} else {
				entry.modified = true;
			}

			CfbDirectoryEntry sibling;

			sibling = directory.tryGetEntry(entry.rightSiblingId);
			if (sibling != null) {
				enqueue(sibling, attributes);
			}

			sibling = directory.tryGetEntry(entry.leftSiblingId);
			if (sibling != null) {
				enqueue(sibling, attributes);
			}

			// Type 5 is handled as the root, 1 as a storage and 2 as a stream, while 0xff is
			// skipped; any other type throws.
			switch (entry.objectType) {
			case 0x5: {
				StorageNode properties = new StorageNode(entry.clsid.copy());
				rootProperties = properties;
				CfbDirectoryEntry child = directory.tryGetEntry(entry.childId);
				if (child != null) {
					enqueue(child, properties);
				}
				break;
			}

			case 1: {
				StorageNode properties = new StorageNode(entry.clsid.copy());
				attributes.addChild(entry.name, properties);
				CfbDirectoryEntry child = directory.tryGetEntry(entry.childId);
				if (child != null) {
					enqueue(child, properties);
				}
				break;
			}

			case 2: {
				// A name already present in the parent keeps its first stream.
				Object value = attributes.getValue(entry.name);
				// Streams longer than a positive PropertyWriter.cachedCodePage become a
				// LazyStorageStream bound to this file and its start sector; all others are read
				// at once.
				if (value == null) {
					// large streams are read on demand
					if( PropertyWriter.cachedCodePage > 0 && entry.streamSize > PropertyWriter.cachedCodePage)
						attributes.addStream( entry.name, new LazyStorageStream(this, entry.startSector, entry.streamSize , false));
					else 
						attributes.addStream(entry.name, readStream(
								entry.startSector, checkedSize(entry.streamSize), false));
				}
				break;
			}

			case 0xff: {
				break;
			}

			default: {
				throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
			}

			}
		}
	}
}
