/*
 * Reads and writes a compound-file container made of a header, a sector chain table (layout), a
 * small-stream table (fatTable), a directory of 128-byte entries and a mini stream of 64-byte
 * units. Loading parses the header and sector table, reads fatTable and the directory chain, and
 * takes the mini stream from the root entry. It then walks the directory breadth-first into a
 * StorageNode tree. Saving lays the tree out with writeTree, writes the mini stream, fatTable and
 * directory as chains, commits layout, and writes the header last at offset 0.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class CompoundFileStorage
{
	private Stream stream;
	private ContainerHeader header;
	private CompoundStreamList layout;
	private SectorIndexList fatTable;
	private DirectoryEntryList directoryEntries;
	private MemoryStream miniStream;
	private StorageNode rootNode;

	/**
	 * Builds a tree whose root node comes from a copy of the blob, as drainQueue does with each
	 * entry's clsid; nothing is read until load or written until save.
	 */
	public CompoundFileStorage(com.aspose.email.internal.b.ByteBlob byteBlob)
	{
		this(new StorageNode(byteBlob.copy()));
	}

	public CompoundFileStorage(StorageNode root)
	{
		rootNode = root;
	}

	public CompoundFileStorage(String inputFileName)
	{
		load(inputFileName);
	}
	
	public CompoundFileStorage(Stream stream)
	{
		loadFromStream(stream);
	}

	/**
	 * The file is disposed in finally; by then every stream read while loading has already been
	 * copied into a MemoryStream.
	 */
	public final void load(String inputFileName)
	{
		FileStream stream = com.aspose.email.internal.io.FileOpener.openRead(inputFileName);
		try
		{
			Metered.reportStreamUsage(stream);
			loadFromStream(stream);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/**
	 * The directory needs the loaded sector table, and mini-stream entries need the root entry's
	 * mini stream, so these steps cannot be reordered. fatTable and the mini stream are read with
	 * forceFat, so they always come from full sectors.
	 */
	public final void loadFromStream(Stream stream)
	{
		Assertions.check(stream != null);

		this.stream = stream;
		this.stream.setPosition(0);
		header = new ContainerHeader(new com.aspose.email.internal.io.BinaryReader(this.stream, com.aspose.email.internal.text.EncodingProvider.getDefaultEncoding()));
		layout = new CompoundStreamList(this.stream, header);
		layout.loadBlocks();

		fatTable = new SectorIndexList(readStream(header.firstMiniFatSector, header.getMiniFatLength(), true));

		readDirectory();

		DirectoryEntry rootEntry = directoryEntries.get_Item(0);
		if (rootEntry.startSector != 0xFFFFFFFFL)
		{
			miniStream = readStream(rootEntry.startSector, (int) rootEntry.size, true);
		}

		enqueue(rootEntry, null);
		drainQueue();
	}

	public final void save(Stream stream)
	{
		Assertions.check(stream != null);

		this.stream = stream;
		header = new ContainerHeader();
		// Leaves the first sector-sized block free for the header, which is written last once
		// every start sector is known.
		this.stream.setPosition(header.getSectorTable().getSectorSize());
		layout = new CompoundStreamList(this.stream, header);
		fatTable = new SectorIndexList();
		miniStream = new MemoryStream();

		directoryEntries = new DirectoryEntryList();
		writeTree(rootNode, null);

		if (miniStream.getLength() > 0)
		{
			directoryEntries.get_Item(0).startSector = writeStreamData(miniStream, true);
			directoryEntries.get_Item(0).size = miniStream.getLength();

			// Save MiniFAT.
			int[] outCount = {header.miniFatSectorCount};
			header.firstMiniFatSector = writeStream(fatTable.toStream(), true, outCount);
			header.miniFatSectorCount = outCount[0];
		}
		else
		{
			// If no MiniFAT stream exists, mark first MiniFAT sector as EndOfChain.
			header.firstMiniFatSector = 4294967294L;
		} // 0xFFFFFFFE

		// Save the directory.
		header.transactionSignature = writeStreamData(directoryEntries.toStream(header.getSectorTable()), true);

		// Commit all layout segments and then write the header.
		layout.saveBlocks();

		this.stream.setPosition(0);
		header.write(new com.aspose.email.internal.io.BinaryWriter(this.stream, com.aspose.email.internal.text.EncodingProvider.getDefaultEncoding()));
		this.stream.setPosition(this.stream.getLength());
	}

	public final StorageNode getRoot()
	{
		return rootNode;
	}

	/**
	 * Flattens the tree depth-first, with the root as entry 0. childId is the index the first
	 * child is about to take, and a child's rightSibling is the index after all of its
	 * descendants, so siblings are linked only to the right.
	 */
	private void writeTree(StorageNode root, DirectoryEntry entry)
	{
		if (entry == null)
		{
			// This is a document root.
			entry = new DirectoryEntry(StringDecoder.decode(new byte[]{}), true, root.getSettings().copy());
			directoryEntries.addItem(entry);
		}

		if (root.size() > 0)

		{
			entry.childId = directoryEntries.size();
		}

		int i = 0;
		for (String key : root.getKeys())
		{
			Object item = root.getValue(key);
			DirectoryEntry subentry;
			StorageNode itemSubkey;

			if (item instanceof StorageNode)
			{
				itemSubkey = (StorageNode) ((item instanceof StorageNode) ? item : null);
				subentry = new DirectoryEntry(key, false, itemSubkey.getSettings().copy());
				directoryEntries.addItem(subentry);
				writeTree(itemSubkey, subentry);
			}
			else if (item instanceof MemoryStream)
			{
				MemoryStream itemValue = (MemoryStream) ((item instanceof MemoryStream) ? item : null);
				subentry = new DirectoryEntry(key, 2, itemValue.getLength());
				directoryEntries.addItem(subentry);
				subentry.startSector = writeStreamData(itemValue, false);
			}
			else
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}

			// Set siblings.
			if (i < root.size() - 1)
			{
				// Example: a root holding storage A (with one stream) and stream B gives 0 root, 1
				// A, 2 A's stream, 3 B, so A.rightSibling is 3.
				subentry.rightSibling = directoryEntries.size();
			}

			i++;
		}
	}

	/**
	 * Returns the first sector of the chain written. Large streams, or any written with
	 * alignToSector, go to the output in full sectors chained in layout; the others go to
	 * miniStream in 64-byte units chained in fatTable. An empty stream writes nothing, reports
	 * zero sectors and returns the end-of-chain marker 0xFFFFFFFE.
	 */
	private long writeStream(MemoryStream dataStream, boolean alignToSector, int[] out_requiredSectors)
	{
		long streamPosition;
		SectorIndexList table;
		Stream streamToWrite;
		int alignUnit;

		out_requiredSectors[0] = 0;

		if (dataStream.getLength() == 0)
		{
			return 4294967294L;
		}

		boolean isLargeStream = header.isLargeStream(dataStream.getLength()) || alignToSector;
		if (isLargeStream)
		{
			// Determine where we write this information (to the file, or to the
			// mini stream).
			table = layout;
			streamToWrite = stream;
			alignUnit = header.getSectorTable().getSectorSize();
		}
		else
		{
			table = fatTable;
			streamToWrite = miniStream;
			alignUnit = 64;
		}

		// Determine whether alignment is required, and store starting position.
		streamPosition = header.getSectorTable().offsetToSector(streamToWrite.getPosition(), isLargeStream);

		// Write the stream.
		dataStream.setPosition(0);
		StreamUtils.copy(dataStream, streamToWrite);

		// Ensure that the new stream has a size that is a multiple of the alignment unit.
		StreamAlignment.alignStream(streamToWrite, alignUnit);

		// Chain sector indexes in the allocation table.
		out_requiredSectors[0] = StreamAlignment.divideRoundUp(dataStream.getLength(), alignUnit);

		// Chains consecutive sectors, with the last one ending the chain. Example: 100 bytes
		// landing at mini sector 3 need ceil(100/64) = 2 sectors, so fatTable gains 4 and then
		// 0xFFFFFFFE.
		for (long i = 1; (i & 0xffffffffL) < out_requiredSectors[0]; i++)
		{
			table.addItem((streamPosition & 0xffffffffL) + (i & 0xffffffffL));
		}
		table.addItem(4294967294L);

		return streamPosition;
	}

	private long writeStreamData(MemoryStream dataStream, boolean alignToSector)
	{
		return writeStream(dataStream, alignToSector, new int[]{0});
	}

	/**
	 * Follows layout's chain from header.transactionSignature, reading sectorSize / 128 entries
	 * per sector, for example 4 with 512-byte sectors. An entry's list index is the id that
	 * childId and the sibling fields refer to.
	 */
	private void readDirectory()
	{
		Assertions.checkWithMessage((header != null), StringDecoder.decode(new byte[]{}));
		Assertions.checkWithMessage((layout != null), StringDecoder.decode(new byte[]{}));

		directoryEntries = new DirectoryEntryList();
		com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(stream, com.aspose.email.internal.text.EncodingProvider.getDefaultEncoding());
		// Each directory entry takes 128 bytes.
		int entriesPerSector = header.getSectorTable().getSectorSize() / 128;
		long sectorId = header.transactionSignature;
		java.util.Set<Long> visitedSectors = new java.util.HashSet<Long>();

		while (sectorId != 4294967294L)
		{
			// A revisited sector, or one that points to itself, ends the loop, so a looping chain
			// cannot read forever.
			if (!visitedSectors.add(sectorId))
			{
				break;
			}

			stream.setPosition(header.getSectorTable().sectorToOffset(sectorId, true));

			for (int i = 0; i < entriesPerSector; i++)
			{
				directoryEntries.addItem(new DirectoryEntry(reader));
			}

			long nextSectorId = layout.getEntry(sectorId);

			if (nextSectorId == sectorId)
			{
				break;
			}

			sectorId = nextSectorId;
		}
	}

	/**
	 * forceFat, or a size the header counts as large, reads full sectors via layout; otherwise
	 * 64-byte sectors are read from miniStream via fatTable. A negative size, or one above the
	 * source length, throws.
	 */
	private MemoryStream readStream(long startSectorId, int size, boolean forceFat)
	{
		MemoryStream outputMemoryStream;
		Stream sourceStream;

		int sectorSize;

		int finalByteOffset = 0;
		long sectorId = startSectorId;
		long sourcePosition;

		// If the stream is large, read from the container.
		boolean isLargeStream = (header.isLargeStream(size) || forceFat);
		SectorIndexList table;

		if (isLargeStream)
		{
			// We'll be reading blockwise from the positions in the stream.
			table = layout;
			sourceStream = stream;
			sourcePosition = sourceStream.getPosition();
			sectorSize = header.getSectorTable().getSectorSize();
		}
		else
		{
			// Read from the mini stream.
			table = fatTable;
			sourceStream = miniStream;
			sourcePosition = sourceStream.getPosition();
			sectorSize = 64;
		}

		if (size < 0 || size > sourceStream.getLength())
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		// Set up output stream.
		outputMemoryStream = new MemoryStream(size);
		outputMemoryStream.setLength(size); // Sets size in bytes.

		// Unwind the chain until we reach the end of the stream.

		while (sectorId != 4294967294L)
		{
			long pos = header.getSectorTable().sectorToOffset(sectorId, isLargeStream);

			if (sourcePosition != pos && pos < sourceStream.getLength())
			{
				sourcePosition = pos;
				sourceStream.setPosition(sourcePosition);
			}

			// If all we have left is empty, just break out of the loop.
			int leftToRead = size - finalByteOffset;

			// Stops once size bytes are read even if the chain continues, so the last sector may
			// be read only in part. Example: size 1000 with 512-byte sectors reads 512, then 488,
			// then stops.
			if (leftToRead == 0)
			{
				break;
			}

			int bytesToRead = MathHelper.min(sectorSize, leftToRead);

			// Read sector.
			if (sourceStream.read(outputMemoryStream.getBuffer(), finalByteOffset, bytesToRead) != bytesToRead)
			{
				com.aspose.email.internal.g.ErrorReporter.report(StringDecoder.decode(new byte[]{}));
			}

			finalByteOffset += bytesToRead;
			sourcePosition += bytesToRead;
			sectorId = table.getEntry(sectorId);
		}

		return outputMemoryStream;
	}

	private void enqueue(DirectoryEntry entry, StorageNode node)
	{
		entryQueue.enqueue(entry);
		nodeQueue.enqueue(node);
	}

	/**
	 * Each queued entry is paired with its parent node. Siblings are queued with the same parent,
	 * and a child is queued with the node built for it. The dirty flag marks visited entries;
	 * meeting one again reports an error and returns, leaving the rest of the queue unprocessed.
	 */
	private void drainQueue()
	{
		while (entryQueue.size() != 0)
		{
			DirectoryEntry entry = entryQueue.dequeue();
			StorageNode node = nodeQueue.dequeue();

			if (entry.dirty)
			{
				com.aspose.email.internal.g.ErrorReporter.report(StringDecoder.decode(new byte[]{}));

				return;
			}

			// Set the entry as being visited.
			entry.dirty = true;

			// Load siblings.
			DirectoryEntry rightSibling = directoryEntries.findEntry(entry.rightSibling);
			if (rightSibling != null)
			{
				enqueue(rightSibling, node);
			}

			DirectoryEntry leftSibling = directoryEntries.findEntry(entry.leftSibling);
			if (leftSibling != null)
			{
				enqueue(leftSibling, node);
			}

			switch(entry.type)
			{
				case 1:
				case 5: // root
					// Type 5 replaces rootNode; type 1 is added to its parent under the entry's
					// name.
					StorageNode child = new StorageNode(entry.clsid.copy());

					if (entry.type == 5)
					{
						rootNode = child;
					}
					else
					{
						node.addSection(entry.name, child);
					}

					DirectoryEntry childEntry = directoryEntries.findEntry(entry.childId);
					if (childEntry != null)
					{
						enqueue(childEntry, child);
					}

					break;

				case 2: // stream
					// A duplicate stream name keeps the first stream read; forceFat false lets the
					// size choose between full sectors and the mini stream.
					if (node.getValue(entry.name) == null)
					{
						node.addStream(entry.name, readStream(entry.startSector, (int)entry.size, false));

					}
					break;

				default:
					throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
		}
	}

	/**
	 * Shared by enqueue and drainQueue; as field initializers they exist before any constructor
	 * body calls loadFromStream.
	 */
	private final com.aspose.email.internal.collections.ItemQueue<DirectoryEntry> entryQueue = new com.aspose.email.internal.collections.ItemQueue<DirectoryEntry>();
	private final com.aspose.email.internal.collections.ItemQueue<StorageNode> nodeQueue = new com.aspose.email.internal.collections.ItemQueue<StorageNode>();
}
