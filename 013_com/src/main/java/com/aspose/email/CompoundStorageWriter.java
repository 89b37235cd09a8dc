package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class CompoundStorageWriter {

	/**
	 * The default name of the root directory entry.
	 */
	static final String rootEntryName = ResourceStringDecoder.decode(new byte[]{});

	/**
	 * The fixed name of the named property mapping storage.
	 */
	static final String namedPropertiesName = ResourceStringDecoder.decode(new byte[]{});

	/**
	 * The fixed name of the root property stream.
	 */
	static final String propertyStreamName = ResourceStringDecoder.decode(new byte[]{});

	/**
	 * The format pattern of the index storage name.
	 */
	private static final String indexFormat = ResourceStringDecoder.decode(new byte[]{});

	/**
	 * The format pattern of the multi-value property storage.
	 */
	private static final String multiValueFormat = ResourceStringDecoder.decode(new byte[]{});

	/**
	 * The format pattern of property tag name.
	 */
	private static final String tagFormat = ResourceStringDecoder.decode(new byte[]{});

	/**
	 * The storage.
	 */
	private final Stream stream;

	/**
	 * The header.
	 */
	private final PstHeader2 header;

	/**
	 * The block writer.
	 */
	private final StreamEntryTable blockWriter;

	/**
	 * The block list.
	 */
	private final UnsignedLongList blockList;

	/**
	 * The temporary stream that receives the small data blocks.
	 */
	private final MemoryStream tempStream;

	/**
	 * The directory entry structure.
	 */
	private DirectoryNode root;
	public final DirectoryNode getRoot() {
		return root;
	}
	public final void setRoot(DirectoryNode value) {
		root = value;
	}

	/**
	 * Initializes a new instance of the {@link CompoundStorageWriter} class.
	 * 
	 * @param stream The stream.
	 */
	public CompoundStorageWriter(Stream stream) {
		ArgumentGuard.requireNonNull(stream, ResourceStringDecoder.decode(new byte[]{}));
		this.stream = stream;
		this.header = new PstHeader2();
		this.stream.setPosition(header.getPageSettings().getBlockSize());

		this.blockWriter = new StreamEntryTable(this.stream, header);
		this.blockList = new UnsignedLongList();
		this.tempStream = new MemoryStream();

		setRoot(new DirectoryNode(rootEntryName));
	}

	/**
	 * Indices the name.
	 * 
	 * @param version The version.
	 * @return The name in the specified version.
	 */
	final String indexName(int version) {
		return StringHelper.format(indexFormat, new Object[] { version });
	}

	/**
	 * Mulits the value name.
	 * 
	 * @param storeId Unique storage id.
	 * @return The name of the specified multi-value storage.
	 */
	final String multiValueName(int storeId) {
		return StringHelper.format(multiValueFormat, new Object[] { storeId });
	}

	/**
	 * Writes the root stream.
	 * 
	 * @param bytes The data.
	 * @param source The parent entry.
	 */
	final void writeRootStream(byte[] bytes, DirectoryNode source) {
		addStreamEntry(propertyStreamName, new MemoryStream(bytes), source);
	}

	/**
	 * Writes a property.
	 * 
	 * @param prop The property.
	 * @param name The storage.
	 */
	final void writeProperty(MapiProperty prop, String name) {
		writeTaggedEntry(prop.getTag(), prop.getData(), name);
	}

	/**
	 * Writes the named properties mapping storage.
	 */
	final void writeNamedStorage() {
		addEntry(namedPropertiesName, rootEntryName);
	}

	/**
	 * Adds the property and write data.
	 * 
	 * @param tag The tag.
	 * @param data The data.
	 * @param parentEntry The parent entry.
	 * @param properties The properties.
	 */
	final void addPropertyAndWrite(long tag, byte[] data, DirectoryNode parentEntry,
			MapiPropertyCollection properties) {
		properties.add(tag, new MapiProperty("", tag, 2L, data));
		writePropertyValue(tag, data, parentEntry);
	}

	/**
	 * Adds the binary property and write data.
	 * 
	 * @param tag The tag.
	 * @param data The data.
	 * @param parentEntry The parent entry.
	 * @param properties The properties collection object.
	 */
	final void addBinaryPropertyAndWrite(long tag, byte[] data, DirectoryNode parentEntry, MapiPropertyCollection properties) {
		properties.add(tag, MapiProperty.createMapiPropertyFromBytes(tag, data));
		writePropertyValue(tag, data, parentEntry);
	}

	/**
	 * Writes the property value.
	 * 
	 * @param tag The tag.
	 * @param data The data.
	 * @param entry The entry.
	 */
	final void writePropertyValue(long tag, byte[] data, DirectoryNode entry) {
		int propertyType = (int) (tag & 0xffffL);
		switch (propertyType) {
		case 0x001e: // Text
		case 0x001f:
		case 0x0048: // Object/uid/guid
		case 0x0102: // Binary
		case 0x1003: // Array
			writeTaggedStream(tag, data, entry);
			break;
		default:
			break;
		}
	}

	/**
	 * Writes the multi value property.
	 * 
	 * @param prop The property
	 * @param entry The entry.
	 * @param properties The properties collection object.
	 */
	final void writeMultiValueProperty(MapiProperty prop, DirectoryNode entry, MapiPropertyCollection properties) {
		MapiProperty mvProp = MapiProperty.createMapiPropertyFromBytes(prop.getTag(), prop.getData());
		properties.add(mvProp.getTag(), mvProp);
		int propertyType = (int) (prop.getTag() & 0xffffL);
		switch (propertyType) {
		case 0x1102: // binary
		case 0x101f: // Unicode multi-value
		case 0x101e: // Ansi multi-value
			writeTaggedStream(prop.getTag(), prop.getData(), entry);
			for (int i = 0; i < prop.getMVEntries().size(); i++) {
				Object entryValue = prop.getMVEntries().get_Item(i);
				byte[] data;
				if (propertyType == 0x1102) {
					data = TypeConverter.convert(entryValue, byte[].class);
				} else {
					if (propertyType == 0x101f) {
						data = Encodings.getUnicode().getBytes(StringHelper.concat(new Object[] { (String) entryValue, '\0' }));
					} else {
						// propertyType == 0x101e
						data = Encodings.getAscii().getBytes(StringHelper.concat(new Object[] { (String) entryValue, '\0' }));
					}
				}
				addStreamEntry(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
						new Object[] { tagName(prop.getTag()), i }), new MemoryStream(data), entry);
				// update the real property's mv entries
				mvProp.getMVEntries().addItem(entryValue);
			}
			break;
		}
	}

	/**
	 * Writes the source property.
	 * 
	 * @param source The source property.
	 * @param entry The entry.
	 * @param properties The properties collection object.
	 */
	final void writeSourceProperty(PropertyEntry source, DirectoryNode entry, MapiPropertyCollection properties) {
		addBinaryPropertyAndWrite(source.getTag(), source.getValue(), entry, properties);

	}

	/**
	 * Finishes writing.
	 */
	final void finish() {
		DirectoryEntryList directoryEntries = new DirectoryEntryList();
		//
		// first write the tree from the root.
		//
		writeEntryTree(getRoot(), directoryEntries, true);
		//
		// then release the root.
		//
		setRoot(null);

		int blockCount = 0;

		if (tempStream.getLength() > 0) {
			int[] temp = new int[1];
			temp[0] = blockCount;
			((CfbDirectoryEntry) directoryEntries.get_Item(0)).startSector = writeStreamData(tempStream, true, temp);
			blockCount = temp[0];
			((CfbDirectoryEntry) directoryEntries.get_Item(0)).streamSize = tempStream.getLength();
			int[] temp1 = new int[1];
			temp1[0] = header.entryCount;
			header.lastOffset = writeStreamData(blockList.toStream(), true, temp1);
			header.entryCount = temp1[0];
		} else {
			header.lastOffset = 4294967294L;
		}
		int[] temp2 = new int[1];
		temp2[0] = blockCount;
		header.totalSize = writeStreamData(directoryEntries.serialize(header.getPageSettings()), true, temp2);
		blockCount = temp2[0];
		blockWriter.writeEntries();

		// write the store header
		stream.setPosition(0);
		header.writeTo(new BinaryWriter(stream, Encodings.getUnicode()));
		stream.setPosition(stream.getLength());
	}

	/**
	 * Writes the stream data.
	 * 
	 * @param data The data.
	 * @param isBlockData Specifies whether the data is block data.
	 * @param blockCount The block count.
	 * @return The new associated page block offset.
	 */
	private long writeStreamData(Stream data, boolean isBlockData, int[] blockCount) {
		blockCount[0] = 0;

		if (data.getLength() == 0) {
			return 4294967294L;

		}

		boolean useLargeBlocks = header.exceedsThreshold(data.getLength()) || isBlockData;

		UnsignedLongList blocks = useLargeBlocks ? blockWriter : blockList;

		Stream store = useLargeBlocks ? stream : tempStream;

		int blockSize = useLargeBlocks ? header.getPageSettings().getBlockSize() : 64;

		//
		// adjust current storage pointer and calculate point of the new data block,
		// align the position address at the block boundary.
		//
		long offset = header.getPageSettings().allocate(store.getPosition(), useLargeBlocks);

		data.setPosition(0);

		// write data block 
		StreamCopier.copy(data, store);

		// pad the data block
		BlockPadder.pad(store, blockSize);

		// get the block count
		blockCount[0] = BlockPadder.blockCount(data.getLength(), blockSize);

		//
		// the first data block starts at the returned offset,
		// the following blocks are listed after it.
		//
		for (long i = 1; (i & 0xffffffffL) < blockCount[0]; i++) {
			blocks.addItem((offset & 0xffffffffL) + (i & 0xffffffffL));
		}
		// mark the last block with a special code.
		blocks.addItem(4294967294L);

		return offset;
	}

	/**
	 * Tags the name.
	 * 
	 * @param tag The tag.
	 * @return The name of the specified property tag.
	 */
	private String tagName(long tag) {
		return StringHelper.format(tagFormat, new Object[] { tag });
	}

	private void writeTaggedEntry(long tag, byte[] data, String name) {
		addStreamEntryTo(tagName(tag), new MemoryStream(data), name);
	}

	private void writeTaggedStream(long tag, byte[] data, DirectoryNode entry) {
		addStreamEntry(tagName(tag), new MemoryStream(data), entry);
	}

	private void addStreamEntry(String name, MemoryStream data, DirectoryNode entry) {
		int[] blockCount = new int[1];
		long offset = writeStreamData(data, false, blockCount);

		DirectoryNode streamEntry = new DirectoryNode(name, offset, data.getLength());

		if (!entry.getChildren().containsKey(name)) {
			entry.getChildren().addItem(name, streamEntry);
		}
	}

	private void addStreamEntryTo(String name, MemoryStream data, String path) {
		int[] blockCount = new int[1];
		long offset = writeStreamData(data, false, blockCount);

		DirectoryNode streamEntry = new DirectoryNode(name, offset, data.getLength());

		if (StringHelper.equalsIgnoreCase(getRoot().getName(), path)) {
			getRoot().getChildren().addItem(name, streamEntry);
		} else {
			getRoot().findChild(path).getChildren().addItem(name, streamEntry);
		}
	}

	final void addEntry(String name, String path) {
		DirectoryNode entry = new DirectoryNode(name);

		if (StringHelper.equalsIgnoreCase(getRoot().getName(), path)) {
			getRoot().getChildren().addItem(name, entry);
		} else {
			getRoot().findChild(path).getChildren().addItem(name, entry);
		}
	}

	final DirectoryNode createChild(String name, DirectoryNode parent) {
		DirectoryNode entry = new DirectoryNode(name);
		parent.getChildren().addItem(name, entry);
		return entry;
	}

	/**
	 * Writes the entry tree.
	 * 
	 * @param entry The current entry.
	 * @param directoryEntries The directory entries.
	 * @param isChild Specifies whether the entry is a child entry.
	 */
	private void writeEntryTree(DirectoryNode entry, DirectoryEntryList directoryEntries, boolean isChild) {
		boolean isRoot = rootEntryName.equals(entry.getName());

		// the CLSID of the entry, the CLSID is only required for root ,  storage entries.
		GuidGenerator clsid = isRoot ? new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})) : GuidGenerator.DEFAULT.generate();

		CfbDirectoryEntry directoryEntry = new CfbDirectoryEntry(entry.getName(), isRoot, clsid.generate());

		directoryEntries.addItem(directoryEntry);

		// has child ?
		if (entry.getChildren().size() > 0) {
			// the id of the first child entry.
			directoryEntry.childId = directoryEntries.size();
		}

		int i = 0;
		for (DirectoryNode child : entry.getChildren().getValues()) {
			// enumerate all child nodes and process them with the given parameter.
			if (child.getIndex() == -1L) {
				writeEntryTree(child, directoryEntries, i == (entry.getChildren().size() - 1));
			} else {
				CfbDirectoryEntry streamEntry = new CfbDirectoryEntry(child.getName(), 2,
						child.getIndex());
				streamEntry.startSector = child.getSize();
				directoryEntries.addItem(streamEntry);

				// not the last child, so mark with the right sibling id.
				if (i < entry.getChildren().size() - 1) {
					streamEntry.rightSiblingId = directoryEntries.size();
				}
			}
			i++;
		}

		if (!isChild) {
			// not the right-most entry, so tell this is not the last child.
			directoryEntry.rightSiblingId = directoryEntries.size();
		}
	}

}
