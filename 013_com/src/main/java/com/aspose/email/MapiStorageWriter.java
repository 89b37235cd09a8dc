/*
 * Builds a sector-based storage image in the given stream. Storages and streams form a StorageNode
 * tree under the root node. Each stream's bytes are written as soon as it is registered, and its
 * start sector is recorded on its node. Small streams go into an in-memory mini stream with
 * 64-byte sectors and large ones go directly into regular sectors. Each write adds a sector chain
 * to the matching table. finish must be called once at the end: it flattens the tree into
 * directory entries and writes the mini stream, its table and the directory. It then saves the
 * regular sector table and writes the header at offset 0.
 */
package com.aspose.email;

import com.aspose.email.internal.b.PropertySetId;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MapiStorageWriter
{
	static final String ROOT_NAME = StringDecoder.decode(new byte[] {});

	static final String PROPERTIES_NAME = StringDecoder.decode(new byte[] {});

	static final String MULTI_VALUE_NAME = StringDecoder.decode(new byte[] {});

	private static final String SUB_STREAM_FORMAT = StringDecoder.decode(new byte[] {});

	private static final String SUB_STORAGE_FORMAT = StringDecoder.decode(new byte[] {});

	private static final String NAMED_STREAM_FORMAT = StringDecoder.decode(new byte[] {});

	private final Stream stream;

	private final PstHeader2 header;

	private final StreamSectorWriter sectorWriter;

	private final CompoundStreamBase compoundStream;

	/**
	 * Holds the mini stream; its chains are recorded in compoundStream, while chains in the output
	 * stream go to sectorWriter.
	 */
	private final MemoryStream memoryStream;

	private StorageNode privateRootEntry;

	public final StorageNode getRootEntry()
	{
		return privateRootEntry;
	}

	public final void setRootEntry(StorageNode value)
	{
		privateRootEntry = value;
	}

	public MapiStorageWriter(Stream stream)
	{
		ArgumentGuard.notNull(stream, StringDecoder.decode(new byte[] {}));

		this.stream = stream;
		header = new PstHeader2();

		// The first sector is left free because finish writes the header at position 0 after
		// everything else.
		this.stream.setPosition(header.getEncoding().getSectorSize());
		sectorWriter = new StreamSectorWriter(stream, header);
		compoundStream = new CompoundStreamBase();
		memoryStream = new MemoryStream();
		setRootEntry(new StorageNode(ROOT_NAME));
	}

	final String formatSubStreamName(int propertyType)
	{
		return StringHelper.format(SUB_STREAM_FORMAT, new Object[] { propertyType });
	}

	final String formatSubStorageName(int recipient)
	{
		return StringHelper.format(SUB_STORAGE_FORMAT, new Object[] { recipient });
	}

	final void writeMultiValueStream(byte[] data, StorageNode entry)
	{
		registerStreamEntry(MULTI_VALUE_NAME, new MemoryStream(data), entry);
	}

	final void writeNamedProperty(MapiProperty property, String entry)
	{
		writeNamedStream(property.getTag(), property.getData(), entry);
	}

	final void addPropertiesStorage()
	{
		addStorage(PROPERTIES_NAME, ROOT_NAME);
	}

	final void addBinaryProperty(long tag, byte[] data, StorageNode header, MapiPropertyCollection properties)
	{
		properties.add(tag, new MapiProperty("", tag, 2L, data));
		writePropertyStream(tag, data, header);
	}

	final void addPropertyFromBytes(long tag, byte[] data, StorageNode header, MapiPropertyCollection properties)
	{
		properties.add(tag, MapiProperty.createMapiPropertyFromBytes(tag, data));
		writePropertyStream(tag, data, header);
	}

	/**
	 * The property type sits in the low 16 bits of the tag; for example tag 0x0037001F gives 31
	 * and gets a stream, while a type of 3 is only kept in the collection by the add methods.
	 */
	final void writePropertyStream(long tag, byte[] data, StorageNode header)
	{
		// only these property types get a stream of their own
		int tagValue = (int) (tag & 0xFFFFL);
		switch (tagValue)
		{
		case 30:
		case 31:
		case 72:
		case 258:
		case 4099:
			writeStreamEntry(tag, data, header);
			break;
		}
	}

	final void addMultiValueProperty(MapiProperty property, StorageNode header, MapiPropertyCollection properties)
	{
		MapiProperty p = MapiProperty.createMapiPropertyFromBytes(property.getTag(), property.getData());
		properties.add(p.getTag(), p);
		// The values checked are 0x1102, 0x101F and 0x101E.
		int typeval = (int) (property.getTag() & 0xFFFF);
		// multi-valued binary, Unicode string and 8-bit string
		if (typeval == 4354 || typeval == 4127 || typeval == 4126)
		{
			writeStreamEntry(property.getTag(), property.getData(), header);
			// Besides the whole data stream, each value gets its own stream named from the tag's
			// stream name and the value index. String values are ended with a NUL character:
			// UTF-16 for 4127 and ANSI for 4126. Binary values are written as they are.
			for (int i = 0; i < property.getMVEntries().size(); ++i)
			{
				Object mValue = property.getMVEntries().get_Item(i);
				byte[] mBytes = typeval == 4354
						? TypeCaster.cast(mValue, byte[].class)
						: typeval == 4127
								? EncodingProvider.getUnicode().getBytes(
										StringHelper.concat(new Object[] { (String) mValue, Character.valueOf((char) 0) }))
								: EncodingProvider.getAnsi().getBytes(
										StringHelper.concat(new Object[] { (String) mValue, Character.valueOf((char) 0) }));
				registerStreamEntry(
						StringHelper.format(
								StringDecoder.decode(new byte[] {}),
								new Object[] { formatNamedStreamName(property.getTag()), i }),

						new MemoryStream(mBytes), header);

				p.getMVEntries().addItem(mValue);
			}
		}
	}

	final void addPropertyRecord(MapiPropertyRecord property, StorageNode entry, MapiPropertyCollection entryProperties)
	{
		addPropertyFromBytes(property.getTag(), property.getData(), entry, entryProperties);
	}

	final void finish()
	{
		// The mini stream must be written before the directory is serialised, because the root
		// entry records the mini stream's start and length. After this step the root is null, so
		// the methods that go through getRootEntry can no longer be used.
		DirectoryEntries directoryEntries = new DirectoryEntries();
		addEntries(getRootEntry(), directoryEntries, true);
		setRootEntry(null);
		int dirIndex = 0;
		if (memoryStream.getLength() > 0)
		{
			int[] tempVar = new int[1];
			tempVar[0] = dirIndex;
			((ArchiveEntryHeader) directoryEntries.get_Item(0)).changeTime = writeStreamData(memoryStream, true, tempVar);
			dirIndex = tempVar[0];
			((ArchiveEntryHeader) directoryEntries.get_Item(0)).fileNumber = memoryStream.getLength();
			int[] tempVar2 = new int[1];
			tempVar2[0] = header.miniFatSectorCount;
			// The mini sector table is itself stored in regular sectors, since writeSector is
			// true.
			header.miniFatStart = writeStreamData(compoundStream.getStream(), true, tempVar2);
			header.miniFatSectorCount = tempVar2[0];
		}
		else
		{
			// end-of-chain marker
			header.miniFatStart = 4294967294L;
		}

		int[] tempVar3 = new int[1];
		tempVar3[0] = dirIndex;
		header.directoryStart = writeStreamData(directoryEntries.toStream(header.getEncoding()), true, tempVar3);
		dirIndex = tempVar3[0];
		sectorWriter.save();
		stream.setPosition(0);
		header.write(new BinaryWriter(stream, EncodingProvider.getUnicode()));
		// The cursor is left at the end of the output so a caller writing further does not
		// overwrite data.
		stream.setPosition(stream.getLength());
	}

	/**
	 * Returns the start sector and sets numSectors; an empty stream copies nothing, adds no chain
	 * and reports zero sectors. The whole source is copied from offset 0, whatever its current
	 * position. With position 5 and numSectors 3, the table receives 6, 7 and then the
	 * end-of-chain marker.
	 */
	private long writeStreamData(Stream stream, boolean writeSector, int[] numSectors)
	{
		numSectors[0] = 0;
		if (stream.getLength() == 0)
		{
			// end-of-chain marker
			return 4294967294L;
		}

		// A stream the header considers large enough always goes to regular sectors, even when the
		// caller asked for the mini stream.
		writeSector = header.usesRegularSectors(stream.getLength()) || writeSector;

		CompoundStreamBase table = writeSector ? sectorWriter : compoundStream;

		Stream destStream = writeSector ? this.stream : this.memoryStream;
		int sectorSize = writeSector ? header.getEncoding().getSectorSize() : 64;
		long position = header.getEncoding().getSectorIndex(destStream.getPosition(), writeSector);

		stream.setPosition(0);

		StreamCopier.copyStream(stream, destStream);

		SectorHelper.padToSector(destStream, sectorSize);

		numSectors[0] = SectorHelper.getSectorCount(stream.getLength(), sectorSize);

		// sector indices are unsigned 32-bit values
		for (long index = 1; (index & 0xFFFFFFFFL) < numSectors[0]; index++)
		{
			table.addItem((position & 0xFFFFFFFFL) + (index & 0xFFFFFFFFL));
		}

		table.addItem(4294967294L);
		return position;
	}

	private String formatNamedStreamName(long tag)
	{
		return StringHelper.format(NAMED_STREAM_FORMAT, new Object[] { tag });
	}

	private void writeNamedStream(long tag, byte[] data, String entry)
	{
		registerStreamByName(formatNamedStreamName(tag), new MemoryStream(data), entry);
	}

	private void writeStreamEntry(long tag, byte[] data, StorageNode entry)
	{
		registerStreamEntry(formatNamedStreamName(tag), new MemoryStream(data), entry);
	}

	/**
	 * The bytes are written before the name check, so on a duplicate name the earlier node is kept
	 * although the new data still takes up space.
	 */
	private void registerStreamEntry(String name, MemoryStream stream, StorageNode parent)
	{
		int[] tempVar = new int[1];
		tempVar[0] = 0;
		long position = writeStreamData(stream, false, tempVar);
		int numSectors = tempVar[0];
		StorageNode entry = new StorageNode(name, position, stream.getLength());
		if (!parent.getChildren().containsKey(name))
		{
			parent.getChildren().addItem(name, entry);
		}
	}

	/**
	 * The parent is looked up by name only among the root's direct children, unless it is the root
	 * itself.
	 */
	private void registerStreamByName(String name, MemoryStream stream, String parent)
	{
		int[] tempVar = new int[1];
		tempVar[0] = 0;
		long position = writeStreamData(stream, false, tempVar);
		int numSectors = tempVar[0];
		StorageNode entry = new StorageNode(name, position, stream.getLength());
		if (StringHelper.areEqual(getRootEntry().getName(), parent))
		{
			getRootEntry().getChildren().addItem(name, entry);
		}
		else
		{
			getRootEntry().getChild(parent).getChildren().addItem(name, entry);
		}
	}

	/**
	 * Like registerStreamByName, this only reaches the root or one of its direct children.
	 */
	final void addStorage(String name, String parent)
	{
		final StorageNode storageEntry = new StorageNode(name);
		if (StringHelper.areEqual(getRootEntry().getName(), parent))
		{
			getRootEntry().getChildren().addItem(name, storageEntry);
		}
		else
		{
			getRootEntry().getChild(parent).getChildren().addItem(name, storageEntry);
		}
	}

	final StorageNode createChildStorage(String name, StorageNode parent)
	{
		final StorageNode childStorageEntry = new StorageNode(name);
		parent.getChildren().addItem(name, childStorageEntry);
		return childStorageEntry;
	}

	/**
	 * Adds entries depth-first in pre-order. offset points to an entry's first child, and
	 * uncompressedSize points to its next sibling, except for the last child. For root → {A
	 * stream, B storage → {C stream}}, the indices are root 0, A 1, B 2 and C 3. This gives
	 * root.offset 1, A's sibling 2 and B.offset 3, with no sibling link on B or C.
	 */
	private void addEntries(StorageNode entry, DirectoryEntries directoryEntries, boolean lastEntry)
	{
		PropertySetId type;
		boolean isRoot = ROOT_NAME.equals(entry.getName());
		if (isRoot)
		{
			type = new PropertySetId(StringDecoder.decode(new byte[] {}));
		}
		else
		{
			type = PropertySetId.Empty.Clone();
		}
		ArchiveEntryHeader entryHeader = new ArchiveEntryHeader(entry.getName(), isRoot, type.Clone());
		directoryEntries.addItem(entryHeader);

		if (entry.getChildren().size() > 0)
		{
			entryHeader.offset = directoryEntries.size();
		}

		int i = 0;
		for (StorageNode child : entry.getChildren().getValues())
		{
			// storages have no length of their own
			if (child.getLength() == -1)
			{
				this.addEntries(child, directoryEntries, i == entry.getChildren().size() - 1);
			}
			else
			{
				ArchiveEntryHeader childEntry = new ArchiveEntryHeader(child.getName(), 2, child.getLength());
				childEntry.changeTime = child.getStartSector();

				directoryEntries.addItem(childEntry);
				if (i < entry.getChildren().size() - 1)
				{
					childEntry.uncompressedSize = directoryEntries.size();
				}
			}

			i++;
		}

		if (!lastEntry)
		{
			entryHeader.uncompressedSize = directoryEntries.size();
		}
	}
}
