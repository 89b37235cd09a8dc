/*
 * Builds a compound-file storage layout on a stream. The constructor reserves the first sector for
 * the header. Each property or blob is written at once through writeBlock. Small blocks go into an
 * in-memory mini stream of 64-byte sectors, chained in blockList. Larger or forced blocks go
 * straight to the stream in full sectors, chained in blockAllocator. A StorageNode tree under root
 * records each stream's name, first sector and size. flush turns that tree into directory entries
 * and writes the mini stream, its chain, the entries and the FAT, then writes the header at offset
 * 0.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MessageStoreWriter
{
	static final String rootKey = StringDecoder.decode(new byte[]{});
	static final String rootFolderKey = StringDecoder.decode(new byte[]{});
	static final String streamKey = StringDecoder.decode(new byte[]{});
	private static final String nameFormat = StringDecoder.decode(new byte[]{});
	private static final String indexFormat = StringDecoder.decode(new byte[]{});
	private static final String storageFormat = StringDecoder.decode(new byte[]{});

	private final Stream stream;
	private final CompoundFileHeader header;
	private final StreamPageWriter blockAllocator;
	private final Int32List blockList;
	private final MemoryStream buffer;

	private StorageNode root;

	public final StorageNode getRoot()
	{
		return root;
	}

	public final void setRoot(StorageNode value)
	{
		root = value;
	}

	public MessageStoreWriter(Stream underlyingStream)
	{
		ArgumentChecks.requireNonNull(underlyingStream, StringDecoder.decode(new byte[]{}));

		stream = underlyingStream;
		header = new CompoundFileHeader();
		// Positioning past one full sector leaves room for the header, which flush writes last at
		// offset 0.
		stream.setPosition(header.getSectorSizeInfo().getSectorSize());
		blockAllocator = new StreamPageWriter(stream, header);
		blockList = new Int32List();
		buffer = new MemoryStream();
		setRoot(new StorageNode(rootKey));
	}

	final String formatNamedKey(int index)
	{
		return StringExtensions.format(nameFormat, new Object[]{Integer.valueOf(index)});
	}

	final String formatIndexKey(int index)
	{
		return StringExtensions.format(indexFormat, new Object[]{Integer.valueOf(index)});
	}

	final void writeBlob(byte[] data, StorageNode parent)
	{
		writeSubStream(streamKey, new MemoryStream(data), parent);
	}

	final void writeNamedProperty(MapiProperty prop, String key)
	{
		writeNamedStream(prop.getTag(), prop.getData(), key);
	}

	final void writeRoot()
	{
		addEmptyEntry(MessageStoreWriter.rootFolderKey, MessageStoreWriter.rootKey);
	}

	/**
	 * The property is added to the collection for every tag, even the types writeProperty below
	 * does not store.
	 */
	final void writeCollectedProperty(long propId, byte[] data, StorageNode parent, MapiPropertyCollection properties)
	{
		properties.add(propId, MapiProperty.createMapiPropertyFromBytes(propId, data));
		writeProperty(propId, data, parent);
	}

	final void writeProperty(long propId, byte[] data, StorageNode parent)
	{
		// Only the low 16 bits (the value type) choose the branch, e.g. tag 0x0037001F gives
		// 0x001F = 31 and is stored as a stream; every other type writes nothing here.
		switch ((int)(propId & 0xFFFF))
		{
		case 30:
		case 31:
		case 258:
		case 4099:
			writeStreamProperty(propId, data, parent);
			break;
		}
	}

	final void writeMultiValueProperty(MapiProperty prop, StorageNode parent, MapiPropertyCollection properties)
	{
		MapiProperty property = MapiProperty.createMapiPropertyFromBytes(prop.getTag(), prop.getData());
		properties.add(property.getTag(), property);

		// Only type 4354 is handled. It writes the whole data as one stream, then each entry as an
		// indexed sub-stream, copying each entry into the new property.
		switch ((int)(prop.getTag() & 0xFFFF))
		{
		case 4354:
			writeStreamProperty(prop.getTag(), prop.getData(), parent);

			for (int i = 0; i < prop.getMVEntries().size(); i++)
			{
				byte[] data = (byte[])prop.getMVEntries().get_Item(i);
				writeSubStream(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{formatStorageKey(prop.getTag()), TypeCast.box(i)}), new MemoryStream(data), parent);
				property.getMVEntries().addItem(data);
			}

			break;
		}
	}

	final void writeEntry(PropertyEntry entry, StorageNode parent, MapiPropertyCollection properties)
	{
		writeCollectedProperty(entry.getPropertyTag(), entry.getData(), parent, properties);
	}

	final void flush()
	{
		EntryList entries = new EntryList();
		writeTree(getRoot(), entries, true);
		// The tree is cleared once serialized, so flush must be the last call; later writes that
		// go through getRoot have no tree to attach to.
		setRoot(null);

		int[] dataNumSectors = new int[] { 0 };
		long dataFirstSector = 0;

		// The buffer holds data only if some block was small enough for the mini stream.
		if (buffer.getLength() > 0)
		{
			// write buffer to regular file
			int[] miniStreamNumSectors = new int[] { 0 };
			// The mini stream is forced into full file sectors, and its start and size go into
			// entry 0, the root entry that writeTree adds first.
			dataFirstSector = writeBlock(buffer, true, miniStreamNumSectors);
			((DirectoryEntry)entries.get_Item(0)).startSector = dataFirstSector;
			dataNumSectors = miniStreamNumSectors;
			((DirectoryEntry)entries.get_Item(0)).streamSize = buffer.getLength();

			// write miniBlockList to regular file
			int[] blockListNumSectors = new int[] { header.numMiniFatSectors };
			header.firstMiniFatSector = writeBlock(blockList.toStream(), true, blockListNumSectors);
			header.numMiniFatSectors = blockListNumSectors[0];
		}
		else
		{
			// With no mini stream, the header gets the same 4294967294 value that writeBlock
			// returns for an empty block and appends after every chain.
			header.firstMiniFatSector = 4294967294L;
		}

		// write entry list to regular file
		int[] entriesNumSectors = new int[] { dataNumSectors[0] };
		// The directory entries are forced to full sectors, and their first sector is kept in
		// header.transactionSignature.
		header.transactionSignature = writeBlock(entries.toBytes(header.getSectorSizeInfo()), true, entriesNumSectors);

		// Write blockAllocator to the end of file
		blockAllocator.writeEntries();

		// The header goes last because it carries the sector numbers found above; the position
		// then returns to the end of the stream.
		stream.setPosition(0);
		header.write(new BinaryWriter(stream, EncodingHelper.getDefaultEncoding()));

		stream.setPosition(stream.getLength());
	}

	/**
	 * Copies blockData into the chosen destination and returns the index of its first sector,
	 * putting the sector count in oNumSectors[0]; an empty block writes nothing and returns
	 * 4294967294 with count 0.
	 */
	private long writeBlock(MemoryStream blockData, boolean writeToFile, int[] oNumSectors)
	{
		oNumSectors[0] = 0;

		if (blockData.getLength() == 0)
		{
			return 4294967294L;
		}

		// Data beyond the header's cutoff goes to the file even when writeToFile is false.
		boolean larger = header.isBeyondCutoff(blockData.getLength()) || writeToFile;
		Int32List blocks = larger ? blockAllocator : blockList;
		Stream dest = larger ? stream : buffer;
		int sectorSize = larger ? header.getSectorSizeInfo().getSectorSize() : 64;

		long fatSector = header.getSectorSizeInfo().toSectorIndex(dest.getPosition(), larger);
		blockData.setPosition(0);
		StreamCopier.copyStream(blockData, dest);
		// Padding to the sector size makes the next block start on a sector boundary, which the
		// sector-index arithmetic relies on.
		AlignmentHelper.alignPosition(dest, sectorSize);

		oNumSectors[0] = AlignmentHelper.divideRoundUp(blockData.getLength(), sectorSize);
		// Each sector's chain entry names the next sector. For example, 150 bytes in 64-byte
		// sectors starting at sector 10 give 3 sectors and add 11, 12, then the end value. The
		// masks keep the arithmetic unsigned 32-bit.
		for (long i = 1; (i & 0xFFFFFFFFL) < oNumSectors[0]; i++)
		{
			blocks.addItem((fatSector & 0xFFFFFFFFL) + (i & 0xFFFFFFFFL));
		}
		blocks.addItem(4294967294L);

		return fatSector;
	}

	private String formatStorageKey(long propId)
	{
		return StringExtensions.format(storageFormat, new Object[]{Long.valueOf(propId)});
	}

	private void writeNamedStream(long propId, byte[] data, String parentKey)
	{
		writeStreamInto(formatStorageKey(propId), new MemoryStream(data), parentKey);
	}

	private void writeStreamProperty(long propId, byte[] data, StorageNode parent)
	{
		writeSubStream(formatStorageKey(propId), new MemoryStream(data), parent);
	}

	private void writeSubStream(String key, MemoryStream data, StorageNode parent)
	{
		int[] numSectors = new int[] { 0 };
		long fatSector = writeBlock(data, false, numSectors);

		StorageNode node = new StorageNode(key, fatSector, data.getLength());

		// A duplicate key keeps the earlier node in the tree.
		if (!parent.getChildren().containsKey(key))
		{
			parent.getChildren().addItem(key, node);
		}
	}

	private void writeStreamInto(String key, MemoryStream data, String parentKey)
	{
		int[] numSectors = new int[] { 0 };
		long fatSector = writeBlock(data, false, numSectors);

		StorageNode node = new StorageNode(key, fatSector, data.getLength());

		// parentKey is resolved by name: the root directly, otherwise through findChild on the
		// root.
		if (StringExtensions.equals(getRoot().getName(), parentKey))
		{
			getRoot().getChildren().addItem(key, node);
		}
		else
		{
			getRoot().findChild(parentKey).getChildren().addItem(key, node);
		}
	}

	final void addEmptyEntry(String key, String parentKey)
	{
		StorageNode node = new StorageNode(key);

		if (StringExtensions.equals(getRoot().getName(), parentKey))
		{
			getRoot().getChildren().addItem(key, node);
		}
		else
		{
			getRoot().findChild(parentKey).getChildren().addItem(key, node);
		}
	}

	final StorageNode createChild(String key, StorageNode parent)
	{
		StorageNode node = new StorageNode(key);
		parent.getChildren().addItem(key, node);
		return node;
	}

	/**
	 * Appends entries depth-first. A storage's childId is the index right after its own entry,
	 * where its first child lands. For example, a root with two streams gives root 0 with childId
	 * 1, stream 1 with rightSiblingId 2, then stream 2.
	 */
	private void writeTree(StorageNode root, EntryList entries, boolean isLast)
	{
		boolean isRoot = rootKey.equals(root.getName());
		// Only the root entry gets the fixed class id; all other storages get an empty one.
		Guid sequence = isRoot ? new Guid(StringDecoder.decode(new byte[]{})) : Guid.EMPTY.cloneValue();
		DirectoryEntry treeNode = new DirectoryEntry(root.getName(), isRoot, sequence.cloneValue());
		entries.addItem(treeNode);

		if (root.getChildren().size() > 0)
		{
			treeNode.childId = entries.size();
		}

		int iNode = 0;

		for (Object value : root.getChildren().getValues())
		{
			StorageNode child = (StorageNode)value;
			// An id of -1 comes from the key-only StorageNode constructor and marks a storage that
			// has its own children.
			if (child.getId() == -1)
			{
				// It is a substorage.
				writeTree(child, entries, iNode == root.getChildren().size() - 1);
			}
			else
			{
				DirectoryEntry leafNode = new DirectoryEntry(child.getName(), 2, child.getId());
				leafNode.startSector = child.getSize();
				entries.addItem(leafNode);

				if (iNode < root.getChildren().size() - 1)
				{
					leafNode.rightSiblingId = entries.size();
				}
			}

			iNode++;
		}

		// A storage's right sibling is the entry after its whole subtree, so the index is read
		// only after recursion has finished.
		if (!isLast)
		{
			treeNode.rightSiblingId = entries.size();
		}
	}
}
