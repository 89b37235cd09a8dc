/*
 * Builds a compound file in the given stream while properties and storages are added, and writes
 * the header last. Each data stream goes through writeStreamData. It lands either straight in the
 * output in full-size sectors or in smallBuffer in 64-byte sectors, and its sector chain is
 * appended to sectorWriter or sectorList. A tree of storg nodes under getRoot records each name,
 * start sector and size. flush must be the last call: it turns the tree into directory entries and
 * writes the small-sector buffer, its chain, the directory and the FAT entries. It then seeks to 0
 * to write the header.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/** 
 Compound file writer class.
*/
final class CompoundFileWriter
{

	final static String rootName = EncodedStrings.decode(new byte[] {});

	final static String summaryStreamName = EncodedStrings.decode(new byte[] {});

	final static String contentsName = EncodedStrings.decode(new byte[] {});
	private final static String storageNameFormat = EncodedStrings.decode(new byte[] {});
	private final static String streamNameFormat = EncodedStrings.decode(new byte[] {});
	private final static String entryNameFormat = EncodedStrings.decode(new byte[] {});

	private final Stream stream;
	private final CompoundFileHeader layout;
	private final FatSectorWriter sectorWriter;
	private final SectorChain sectorList;
	private final MemoryStream smallBuffer;

	private storg root;

	/** 
	 Gets the root storage object.
	*/
	public final storg getRoot()
	{
		return root;
	}
	/** 
	 Sets the root storage object.
	*/
	public final void setRoot(storg value)
	{
		root = value;
	}

	public CompoundFileWriter(Stream stream)
	{
		MessageValidator.requireNonNull(stream, EncodedStrings.decode(new byte[] {}));

		this.stream = stream;
		this.layout = new CompoundFileHeader();
		// The first sector is skipped so data starts after it; flush later seeks back to 0 and
		// writes the header into that space.
		this.stream.setPosition(layout.getBlockTable().getSectorSize());
		this.sectorWriter = new FatSectorWriter(this.stream, layout);
		this.sectorList = new SectorChain();
		this.smallBuffer = new MemoryStream();
		this.setRoot(new storg(rootName));
	}

	final String formatStorageName(int id)
	{
		return StringHelper.format(storageNameFormat, new Object[] { id });
	}

	final String formatStreamName(int sectorId)
	{
		return StringHelper.format(streamNameFormat, new Object[] { sectorId });
	}

	final void addBytes(byte[] bytes, storg parent)
	{
		this.writeStreamEntry(contentsName, new MemoryStream(bytes), parent);
	}

	final void addProperty(MapiProperty property, String path)
	{
		writeNamedBytes(property.getTag(), property.getData(), path);
	}

	final void addRootEntry()
	{
		createStorage(summaryStreamName, CompoundFileWriter.rootName);
	}

	final void addPropertyToCollection(long propertyTag, byte[] data, storg location, MapiPropertyCollection entries)
	{
		// Every tag goes into entries, but writeProperty stores data only for some types, so the
		// collection can hold properties that have no stream.
		entries.add(propertyTag, MapiProperty.createMapiPropertyFromBytes(propertyTag, data));
		writeProperty(propertyTag, data, location);
	}

	final void writeProperty(long noNameProperty, byte[] data, storg location)
	{
		// The low 16 bits of the tag pick the case: tag 0x0037001F gives 31 and is written, while
		// a tag whose low bits are none of the four listed values writes nothing.
		switch ((int)noNameProperty & 65535)
		{
			case 30:
			case 31:
			case 258:
			case 4099:
			{
				writeBytesToEntry(noNameProperty, data, location);
				break;
			}
		}
	}

	final void addPropertyWithEntries(MapiProperty property, storg location, MapiPropertyCollection entries)
	{
		MapiProperty tagAndValue = MapiProperty.createMapiPropertyFromBytes(property.getTag(), property.getData());
		entries.add(tagAndValue.getTag(), tagAndValue);
		// Only for low bits 4354 are the main data and each MV entry written; each entry gets its
		// own stream named from the entry name and its index, and its bytes are also appended to
		// the copy placed in entries.
		if (((int)property.getTag() & 65535) == 4354)
		{
			writeBytesToEntry(property.getTag(), property.getData(), location);
			for (int i = 0; i < property.getMVEntries().size(); i++)
			{
				byte[] propData = (byte[])property.getMVEntries().get_Item(i);
				String path = StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[] { formatEntryName(property.getTag()), TypeCast.box(i) });
				writeStreamEntry(path, new MemoryStream(propData), location);
				tagAndValue.getMVEntries().addItem(propData);
			}

		}
	}

	final void addPropertyRecord(MapiTagValue tagValue, storg location, MapiPropertyCollection entries)
	{
		addPropertyToCollection(tagValue.getTag(), tagValue.getValue(), location, entries);
	}

	final void flush()
	{
		DirectoryEntryList directories = new DirectoryEntryList();

		// Entries are collected depth-first from the root, which counts as last and so gets no
		// right sibling; the root is then dropped, so any later call that goes through getRoot
		// dereferences null.
		collectEntries(getRoot(), directories, true);
		setRoot(null);

		int writtenSectors = 0;

		// With buffered small sectors, the buffer becomes the root entry's stream (entry 0) and
		// the sectorList chain is written after it, its start stored in layout.totalBlocks and its
		// sector count in layout.miniFatCount; both calls pass true, so both go to the main
		// stream.
		if (smallBuffer.getLength() > 0)
		{
			int[] tempWrittenSectors = new int[1];
			tempWrittenSectors[0] = writtenSectors;
			((DirectoryEntry) directories.get_Item(0)).startSector = this.writeStreamData(smallBuffer, true, tempWrittenSectors);
			writtenSectors = tempWrittenSectors[0];
			((DirectoryEntry) directories.get_Item(0)).streamSize = smallBuffer.getLength();

			int[] tempMiniFatCount = new int[1];
			tempMiniFatCount[0] = layout.miniFatCount;
			layout.totalBlocks = this.writeStreamData(sectorList.toMemoryStream(), true, tempMiniFatCount);
			layout.miniFatCount = tempMiniFatCount[0];
		}
		else
		{
			layout.totalBlocks = 0xFFFFFFFEL;
		}

		int[] tempWrittenSectors2 = new int[1];
		tempWrittenSectors2[0] = writtenSectors;
		layout.firstFatSector = this.writeStreamData(directories.serialize(layout.getBlockTable()), true, tempWrittenSectors2);
		writtenSectors = tempWrittenSectors2[0];
		this.sectorWriter.writeEntries();

		// The header comes last because it holds the start sectors and counts gathered above; the
		// position is then left at the end.
		this.stream.setPosition(0);
		layout.writeTo(new BinaryWriter(stream, com.aspose.email.internal.text.AsciiEncoder.getInstance()));
		this.stream.setPosition(stream.getLength());
	}

	private long writeStreamData(MemoryStream stream, boolean noNames, int[] writtenSectors)
	{
		writtenSectors[0] = 0;

		// Empty streams are never stored
		if (stream.getLength() == 0)
		{
			return 0xFFFFFFFEL;
		}

		// A true noNames forces the main stream; otherwise layout.isBeyondSize on the length
		// chooses between full sectors in the output and 64-byte sectors in smallBuffer.
		boolean useMainStream = layout.isBeyondSize(stream.getLength()) || noNames;

		SectorChain disk = (useMainStream ? this.sectorWriter : this.sectorList);
		Stream writeStream = (useMainStream ? this.stream : this.smallBuffer);
		int sectorSize = useMainStream ? layout.getBlockTable().getSectorSize() : 64;

		// Determine the starting sector
		long start = layout.getBlockTable().getSectorIndex(writeStream.getPosition(), useMainStream);

		stream.setPosition(0);
		StreamCopier.copy(stream, writeStream);
		SectorAlignment.alignStream(writeStream, sectorSize);

		writtenSectors[0] = SectorAlignment.ceilDiv(stream.getLength(), sectorSize);

		// Sector numbers are handled as unsigned 32-bit values. Each sector links to the next: 3
		// sectors starting at s add s+1, s+2 and then the 0xFFFFFFFE marker, one chain entry per
		// sector, while a one-sector stream adds only the marker.
		long nextSector = 1;
		while ((nextSector & 0xFFFFFFFFL) < (long)writtenSectors[0])
		{
			disk.addItem((start & 0xFFFFFFFFL) + (nextSector & 0xFFFFFFFFL));
			nextSector++;
		}

		disk.addItem(0xFFFFFFFEL);
		return start;
	}

	private String formatEntryName(long propertyTag)
	{
		return StringHelper.format(entryNameFormat, new Object[] { propertyTag });
	}

	private void writeNamedBytes(long propertyTag, byte[] value, String path)
	{
		writeStreamToPath(formatEntryName(propertyTag), new MemoryStream(value), path);
	}

	private void writeBytesToEntry(long propertyTag, byte[] data, storg location)
	{
		writeStreamEntry(formatEntryName(propertyTag), new MemoryStream(data), location);
	}

	private void writeStreamEntry(String name, MemoryStream stream, storg location)
	{
		int[] tempWrittenSectors = new int[1];
		tempWrittenSectors[0] = 0;
		long start = writeStreamData(stream, false, tempWrittenSectors);
		int writtenSectors = tempWrittenSectors[0];

		storg newStorg = new storg(name, start, stream.getLength());
		// If location already has a child with this name, the first one stays and the new data is
		// written but left without a directory entry.
		if (!location.getChildren().containsKey(name))
		{
			location.getChildren().addItem(name, newStorg);
		}
	}

	private void writeStreamToPath(String name, MemoryStream stream, String path)
	{
		int[] tempWrittenSectors = new int[1];
		tempWrittenSectors[0] = 0;
		long start = writeStreamData(stream, false, tempWrittenSectors);
		int writtenSectors = tempWrittenSectors[0];

		storg newStorg = new storg(name, start, stream.getLength());
		// A path equal to the root name means the root itself; any other path is looked up with
		// findChild, and addItem runs without the duplicate check used in writeStreamEntry.
		if (StringHelper.areEqual(getRoot().getName(), path))
		{
			getRoot().getChildren().addItem(name, newStorg);
		}
		else
		{
			getRoot().findChild(path).getChildren().addItem(name, newStorg);
		}
	}

	/** 
	 Creates a new empty storage object.
	 
	 @param name Storage name
	 @param path Parent name
	*/
	final void createStorage(String name, String path)
	{
		storg newStorg = new storg(name);
		if (StringHelper.areEqual(getRoot().getName(), path))
		{
			getRoot().getChildren().addItem(name, newStorg);
		}
		else
		{
			getRoot().findChild(path).getChildren().addItem(name, newStorg);
		}
	}

	final storg createChildEntry(String name, storg parent)
	{
		storg child = new storg(name);
		parent.getChildren().addItem(name, child);
		return child;
	}

	/**
	 * Entries are listed in preorder with right-sibling links. For a root holding stream A and
	 * storage B with stream C, the list is root 0 (child 1), A 1 (right 2), B 2 (child 3), C 3.
	 */
	private void collectEntries(storg directory, DirectoryEntryList directories, boolean isLast)
	{
		boolean isRoot = CompoundFileWriter.rootName.equals(directory.getName());

		Guid entryUid = isRoot ? new Guid(EncodedStrings.decode(new byte[] {})) : Guid.Empty.copy();
		DirectoryEntry entry = new DirectoryEntry(directory.getName(), isRoot, entryUid.copy());
		directories.addItem(entry);

		if (directory.getChildren().size() > 0)
		{
			entry.childId = directories.size();
		}

		int i = 0;
		for (storg child : directory.getChildren().getValues())
		{
			// Children with size -1 are walked as storages; the others become type 2 stream
			// entries that point at their recorded start sector.
			if (child.getSize() == -1)
			{
				collectEntries(child, directories, (i == directory.getChildren().size() - 1));
			}
			else
			{
				DirectoryEntry childEntry = new DirectoryEntry(child.getName(), 2, child.getSize());
				childEntry.startSector = child.getOffset();

				directories.addItem(childEntry);

				if (i < directory.getChildren().size() - 1)
				{
					childEntry.rightSibling = directories.size();
				}
			}

			i++;
		}

		// A storage's right sibling is set only after its whole subtree is listed, so it points
		// past its descendants to the next sibling.
		if (!isLast)
		{
			entry.rightSibling = directories.size();
		}
	}
}
