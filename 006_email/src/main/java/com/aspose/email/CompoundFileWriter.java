/*
 * Converts between a compound file held in a stream and an in-memory tree of StreamDictionary
 * folders whose leaves are MemoryStream objects. load reads the header, the sector table, the mini
 * sector table, the directory and the mini stream, then walks the directory breadth-first to
 * rebuild root. save flattens root into directory entries while writing stream data. It then
 * writes the mini stream, its table, the directory and the sector table, and writes the header at
 * offset 0 last.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.Queue;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.diagnostics.ErrorLogger;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class CompoundFileWriter
{
	private Stream baseStream;
	private CompoundFileHeader header;
	private StreamPageWriter fat;
	private Int32List miniFat;
	private EntryList directory;
	private MemoryStream miniStream;
	private StreamDictionary root;

	public CompoundFileWriter(Guid rootschema)
	{
		this(new StreamDictionary(rootschema.copy()));
	}

	public CompoundFileWriter(StreamDictionary root)
	{
		this.root = root;
	}

	public CompoundFileWriter(String filepath)
	{
		this.loadFile(filepath);
	}

	public CompoundFileWriter(Stream basestream)
	{
		this.load(basestream);
	}

	public final void loadFile(String filepath)
	{
		FileStream source = FileHelper.openFile(filepath);
		try
		{
			Metered.reportStreamConsumption(source);
			this.load(source);
		}
		finally
		{
			// readStream copies every stream into its own MemoryStream, so root stays usable after
			// this file is disposed.
			if (source != null)
			{
				source.dispose();
			}
		}
	}

	public final void load(Stream basestream)
	{
		AssertionHelper.assertTrue(basestream != null);
		this.baseStream = basestream;
		this.baseStream.setPosition(0);
		this.header = new CompoundFileHeader(new BinaryReader(this.baseStream, EncodingHelper.getEncoding()));

		this.fat = new StreamPageWriter(this.baseStream, this.header);
		// The sector table loads first because every later read follows its chains.
		this.fat.readEntries();

		// The mini sector table is itself stored in main sectors, so it is read through the main
		// table.
		this.miniFat = new Int32List(this.readStream(this.header.firstMiniFatSector, this.header.getMiniFatSize(), true));
		this.readDirectory();
		DirectoryEntry rootDir = (DirectoryEntry)this.directory.get_Item(0);
		// the root entry carries the mini stream unless its start sector is 0xFFFFFFFF
		if (rootDir.startSector != 4294967295L)
		{
			// The mini stream must be loaded before processQueue, which reads small streams out of
			// it.
			this.miniStream = this.readStream(rootDir.startSector, (int)rootDir.streamSize, true);
		}

		this.enqueue(rootDir, null);
		this.processQueue();
	}

	public final void save(Stream basestream)
	{
		AssertionHelper.assertTrue(basestream != null);
		this.baseStream = basestream;

		this.header = new CompoundFileHeader();
		// The first sector is kept free for the header, which is written only at the end.
		this.baseStream.setPosition(this.header.getSectorSizeInfo().getSectorSize());

		this.fat = new StreamPageWriter(this.baseStream, this.header);
		this.miniFat = new Int32List();
		this.miniStream = new MemoryStream();
		this.directory = new EntryList();

		this.buildDirectory(this.root, null);

		// The mini stream itself goes to main sectors, because miniAllowed true forces this, and
		// the root entry records its start and length.
		if (this.miniStream.getLength() > 0)
		{
			((DirectoryEntry)this.directory.get_Item(0)).startSector = this.writeStream(this.miniStream, true);
			((DirectoryEntry)this.directory.get_Item(0)).streamSize = this.miniStream.getLength();
			int[] count = new int[] {this.header.numMiniFatSectors};
			this.header.firstMiniFatSector = this.writeStreamSectors(this.miniFat.toStream(), true, count);
			this.header.numMiniFatSectors = count[0];
		}
		else
		{
			this.header.firstMiniFatSector = 4294967294L;
		}

		// The directory is serialized only once every entry's start sector and size are final, and
		// transactionSignature keeps its first sector for readDirectory.
		this.header.transactionSignature = this.writeStream(this.directory.toBytes(this.header.getSectorSizeInfo()), true);

		this.fat.writeEntries();
		this.baseStream.setPosition(0);
		// The header is written last because it records values set in the steps above.
		this.header.write(new BinaryWriter(this.baseStream, EncodingHelper.getEncoding()));
		this.baseStream.setPosition(this.baseStream.getLength());
	}

	public final StreamDictionary getRoot()
	{
		return this.root;
	}

	/**
	 * Adds entries in pre-order, linking childId to a folder's first child and rightSiblingId to
	 * the next key. For example, let root hold folder A, which holds stream X, and then stream B.
	 * Root is 0 with childId 1, A is 1 with childId 2 and X is 2, so A.rightSiblingId is 3, where
	 * B lands.
	 */
	private void buildDirectory(StreamDictionary schema, DirectoryEntry folder)
	{
		if (folder == null)
		{
			folder = new DirectoryEntry(StringDecoder.decode(new byte[] {}), true, schema.getStore().copy());
			this.directory.addItem(folder);
		}

		if (schema.size() > 0)
		{
			folder.childId = this.directory.size();
		}

		int i = 0;
		for (String key : (Iterable<String>)schema.getKeys())
		{
			DirectoryEntry item;
			Object value = schema.getValue(key);
			if (value instanceof StreamDictionary)
			{
				StreamDictionary dict = (StreamDictionary)TypeCast.castTo(value, StreamDictionary.class);
				item = new DirectoryEntry(key, false, dict.getStore().copy());
				this.directory.addItem(item);
				this.buildDirectory(dict, item);
			}
			else if (value instanceof MemoryStream)
			{
				MemoryStream memstream = (MemoryStream)TypeCast.castTo(value, MemoryStream.class);
				item = new DirectoryEntry(key, 2, memstream.getLength());
				this.directory.addItem(item);
				// miniAllowed false lets the stream's size choose between the mini stream and main
				// sectors.
				item.startSector = this.writeStream(memstream, false);
			}
			else
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
			}

			// The id is read after any recursion, so it is the index the next key's entry will
			// get; the last key gets none.
			if (i < schema.size() - 1)
			{
				item.rightSiblingId = this.directory.size();
			}
			i++;
		}
	}

	/**
	 * Appends stream at the container's current position, pads it to a sector boundary, appends
	 * its chain to the matching table and returns the first sector. Entries are appended rather
	 * than placed by index, so the table's length must match the aligned end of the container. For
	 * example, 200 bytes written into the mini stream at sector 5 take 4 sectors and append 6, 7,
	 * 8 and the end marker.
	 */
	private long writeStreamSectors(MemoryStream stream, boolean miniAllowed, int[] countIndicator)
	{
		countIndicator[0] = 0;
		if (stream.getLength() == 0)
		{
			// An empty stream takes no sectors, reports a count of 0 and adds nothing to either
			// table.
			return 4294967294L;
		}

		// large streams (or forced ones) go to the main FAT, the rest to the 64-byte mini stream
		boolean isFatStream = this.header.isBeyondCutoff(stream.getLength()) || miniAllowed;
		Int32List sector = isFatStream ? this.fat : this.miniFat;
		Stream container = isFatStream ? this.baseStream : this.miniStream;
		int sectorSize = isFatStream ? this.header.getSectorSizeInfo().getSectorSize() : 64;

		long start = this.header.getSectorSizeInfo().positionToSector(container.getPosition(), isFatStream);

		stream.setPosition(0);
		StreamCopier.copyStream(stream, container);
		AlignmentHelper.alignPosition(container, sectorSize);

		countIndicator[0] = AlignmentHelper.divideRoundUp(stream.getLength(), sectorSize);
		for (long i = 1; i < countIndicator[0]; i++)
		{
			sector.addItem((start & 0xFFFFFFFFL) + i);
		}

		// 4294967294L ends the sector chain
		sector.addItem(4294967294L);
		return start;
	}

	private long writeStream(MemoryStream stream, boolean miniAllowed)
	{
		return this.writeStreamSectors(stream, miniAllowed, new int[] {0});
	}

	/**
	 * Follows the main-table chain from transactionSignature and parses every slot of each sector,
	 * unused ones included, into directory.
	 */
	private void readDirectory()
	{
		AssertionHelper.assertTrueWithMessage(this.header != null, StringDecoder.decode(new byte[] {}));
		AssertionHelper.assertTrueWithMessage(this.fat != null, StringDecoder.decode(new byte[] {}));
		this.directory = new EntryList();
		BinaryReader reader = new BinaryReader(this.baseStream, EncodingHelper.getEncoding());

		// directory entries are 128 bytes each
		int entriesPerSector = this.header.getSectorSizeInfo().getSectorSize() / 128;

		for (long sector = this.header.transactionSignature; sector != 4294967294L; sector = this.fat.itemAt(sector))
		{
			this.baseStream.setPosition(this.header.getSectorSizeInfo().sectorToPosition(sector, true));
			for (int j = 0; j < entriesPerSector; j++)
			{
				this.directory.addItem(new DirectoryEntry(reader));
			}

			// A sector whose table entry points to itself ends the walk instead of looping
			// forever.
			if (this.fat.itemAt(sector) == sector)
			{
				break;
			}
		}
	}

	/**
	 * Copies a chain into a buffer of exactly streamSize bytes, reading at most one sector per
	 * link, so 200 bytes in 64-byte sectors are read as 64, 64, 64 and 8.
	 */
	private MemoryStream readStream(long firstSector, int streamSize, boolean isFatStream)
	{
		isFatStream = this.header.isBeyondCutoff(streamSize) || isFatStream;
		Int32List pages = isFatStream ? this.fat : this.miniFat;
		Stream container = isFatStream ? this.baseStream : this.miniStream;
		int sectorSize = isFatStream ? this.header.getSectorSizeInfo().getSectorSize() : 64;

		// a stream cannot be larger than the container its sectors are stored in
		if (streamSize < 0 || streamSize > container.getLength())
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}

		MemoryStream streamPosition = new MemoryStream(streamSize);
		streamPosition.setLength(streamSize);

		int readCount = 0;
		long containerPosition = container.getPosition();

		// follow the sector chain until its end marker or until the stream is filled
		for (long p = firstSector; p != 4294967294L; p = pages.itemAt(p))
		{
			long sectorPosition = this.header.getSectorSizeInfo().sectorToPosition(p, isFatStream);
			// Seeks only when the next sector is not where the last read ended and lies inside the
			// container; otherwise reading continues from the current position.
			if (containerPosition != sectorPosition && sectorPosition < container.getLength())
			{
				containerPosition = sectorPosition;
				container.setPosition(containerPosition);
			}

			int bytesToBeRead = streamSize - readCount;
			if (bytesToBeRead == 0)
			{
				break;
			}

			bytesToBeRead = IntMath.min(sectorSize, bytesToBeRead);
			int bytesRead = container.read(streamPosition.getBuffer(), readCount, bytesToBeRead);
			// A short read is only logged, and readCount still advances by the full requested
			// amount.
			if (bytesRead != bytesToBeRead)
			{
				ErrorLogger.report(StringDecoder.decode(new byte[] {}));
			}

			readCount += bytesToBeRead;
			containerPosition += bytesToBeRead;
		}

		return streamPosition;
	}

	private final Queue entryQueue = new Queue();
	private final Queue folderQueue = new Queue();

	private void enqueue(DirectoryEntry dirEntry, StreamDictionary dict)
	{
		this.entryQueue.enqueue(dirEntry);
		this.folderQueue.enqueue(dict);
	}

	/**
	 * Walks breadth-first from the queued root, setting isStream on each entry as it is processed
	 * so that the flag serves as a visited mark.
	 */
	private void processQueue()
	{
		while (this.entryQueue.size() != 0)
		{
			DirectoryEntry dirEntry = (DirectoryEntry)this.entryQueue.dequeue();
			StreamDictionary dict = (StreamDictionary)this.folderQueue.dequeue();
			// an entry seen twice means the directory tree has a cycle
			if (dirEntry.isStream)
			{
				ErrorLogger.report(StringDecoder.decode(new byte[] {}));
				return;
			}

			dirEntry.isStream = true;

			DirectoryEntry rightSibling = this.directory.tryGetEntry(dirEntry.rightSiblingId);
			if (rightSibling != null)
			{
				this.enqueue(rightSibling, dict);
			}

			DirectoryEntry leftSibling = this.directory.tryGetEntry(dirEntry.leftSiblingId);
			if (leftSibling != null)
			{
				this.enqueue(leftSibling, dict);
			}

			switch (dirEntry.objectType)
			{
				case 1:
				case 5: /*RootStorage*/
					// Type 5 replaces root and type 1 is added to its parent under its name; in
					// both cases its child is queued with this dictionary as parent.
					StreamDictionary schema = new StreamDictionary(dirEntry.clsid.copy());
					if (dirEntry.objectType == 5)
					{
						this.root = schema;
					}
					else
					{
						dict.addNested(dirEntry.name, schema);
					}

					DirectoryEntry child = this.directory.tryGetEntry(dirEntry.childId);
					if (child != null)
					{
						this.enqueue(child, schema);
					}
					break;
				case 2:
					// A stream whose name is already present is skipped, so the first one read is
					// kept.
					if (dict.getValue(dirEntry.name) == null)
					{
						MemoryStream memStream = this.readStream(dirEntry.startSector, (int)dirEntry.streamSize, false);
						dict.addStream(dirEntry.name, memStream);
					}
					break;
				default:
					throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
			}
		}
	}
}
