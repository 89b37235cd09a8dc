/*
 * Reads one entry under a storage node and hands its contents to a subclass. The entry's value is
 * used as a nested storage; if the entry is a stream instead, its bytes are parsed as a compound
 * storage. Each child of that storage becomes a folder or stream entry in an EntryList, and
 * readEntry then receives the list and the storage. The static dispatch picks a helper from the
 * low 16 bits of a reader's tag. That helper appends the stream's contents as one more value of an
 * existing multi-valued property and rewrites the property's 8-byte data header.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;

abstract class AbstractPropertyReader implements MapiPropertyWriter
{
	/**
	 * Set from the first node passed to read, and not replaced by later calls.
	 */
	public StorageNode storage;

	@Override
	public void read(MapiPropertyContainer store, PropertyEntry entry, StorageNode node)
	{
		ArgumentGuard.requireNonNull(node, XorStringDecoder.decode(new byte[]{}));
		boolean isPresent = node.containsKey(entry.getName());
		// Null when the key is absent or when its value is not a storage node.
		StorageNode storage = TypeHelper.as(node.getValue(entry.getName()), StorageNode.class);
		EntryList entries = new EntryList();

		// A stream entry without a nested storage holds a serialized compound storage
		if ((entry instanceof StreamEntry) && isPresent && storage == null)
		{
			// The whole stream buffer is opened as an OLE storage, and its root takes the place of
			// the missing nested storage.
			byte[] buf = node.getStream(entry.getName()).getBuffer();

			OleStorage pst = new OleStorage(new MemoryStream(buf));
			storage = pst.getRootStorage();
		}

		// If storage is null, but node contains the entry, throw an exception
		if (isPresent && storage == null)
		{
			// trying to read something, that isn't there
			throw new FileCorruptedException(XorStringDecoder.decode(new byte[]{}));
		}

		for (String column : storage.getKeys())
		{
			Object table = storage.getValue(column);
			// Storage-node children become FolderEntry with flags 1. Any other child is cast to
			// MemoryStream and becomes StreamEntry with flags 2, sized by the stream's length.
			boolean isFolder = (table instanceof StorageNode);

			MessageInfo2 info = new MessageInfo2();
			info.flags = isFolder ? 1 : 2;
			info.label = column.toString();

			if (isFolder)
			{
				entries.addEntry(new FolderEntry(info.copy()));
			}
			else
			{
				MemoryStream stream = (MemoryStream) table;
				info.size = stream.getLength();
				entries. addEntry(new StreamEntry(info.copy()));
			}
		}

		// Store node if there is no stored one.
		if (this.storage == null)
		{
			this.storage = node;
		}

		// The local storage that was resolved here is passed, not the node that was given, so the
		// subclass reads the entry's own children.
		readEntry(store, entry, entries, storage);
	}

	// All off the derived classes based on this one must implement that method to read concrete entries from the storage.
	protected abstract void readEntry(MapiPropertyContainer store, PropertyEntry entry, EntryList entries, StorageNode node);


	static boolean dispatch(MapiPropertyWriter reader, MapiPropertyContainer store, PropertyEntry entry, StorageNode node)
	{
		// Dispatch on the property type part of the tag
		switch ((int)(reader.getTag() & 0xFFFFL))
		{
			// Tags whose low 16 bits are 4126 or 4127 go to string handling, and 4354 goes to
			// binary handling. Any other type, or a helper that declines, yields false.
			case 4126:
			case 4127:
				if (appendStringValue(store, entry, node, reader.getTag()))
				{
					return true;
				}

				break;
			case 4354:

				if (appendBinaryValue(store, entry, node, reader.getTag()))
				{
					return true;
				}

				break;
		}

		return false;
	}

	private static boolean appendStringValue(MapiPropertyContainer store, PropertyEntry entry, StorageNode node, long id)
	{
		// Declines only when the name's length is not 29 and the name also lacks the prefix
		// formatted from the id.
		if ((entry.getName().length() != 29) && (!StringHelper.hasPrefix(entry.getName(), StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(id)}))))
		{
			return false;
		}

		MapiProperty prop = store.getProperties().get_Item(id);
		int codePage = store.getCodePage();

		// If the container has no property for this id, nothing is added, but the entry still
		// counts as handled.
		if (prop != null)
		{
			byte[] data = node.getStream(entry.getName()).getBuffer();

			// The temporary property holds the stream bytes and decodes them as a string using the
			// container's code page.
			MapiProperty temp = new MapiProperty(entry.getName(), id, 6L, null);
			temp.setData(data);
			prop.getMVEntries().addItem(temp.getString(codePage));

			// The first four bytes hold the total size of the entries
			byte[] newData = new byte[8];
			// For example, after a third value is added, 12 is written into the first four bytes
			// and the last four stay zero.
			Array.copy(Array.boxing(BitConverter.getBytesInt32(prop.getMVEntries().size() * 4)), 0, Array.boxing(newData), 0, 4);

			prop.setDataCopy(newData);
		}

		return true;
	}

	private static boolean appendBinaryValue(MapiPropertyContainer store, PropertyEntry entry, StorageNode node, long id)
	{
		if ((entry.getName().length() != 29) && (!StringHelper.hasPrefix(entry.getName(), StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(id)}))))
		{
			return false;
		}

		MapiProperty prop = store.getProperties().get_Item(id);

		if (prop != null)
		{
			byte[] data = node.getStream(entry.getName()).getBuffer();

			MapiProperty temp = new MapiProperty(entry.getName(), id, 6L, null);
			temp.setData(data);
			// Same as the string case, except that the raw bytes are appended without decoding.
			prop.getMVEntries().addItem(temp.getData());

			byte[] newData = new byte[8];
			Array.copy(Array.boxing(BitConverter.getBytesInt32(prop.getMVEntries().size() * 4)), 0, Array.boxing(newData), 0, 4);

			prop.setDataCopy(newData);
		}

		return true;
	}
}
