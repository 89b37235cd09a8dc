/*
 * Base for writers that load the MAPI properties stored under one entry of an OLE2 storage tree.
 * writeProperties resolves the entry to a child StorageNode, opening a nested compound file when
 * the entry is a stream, lists that node's children as StorageEntry or StreamEntry items, and
 * hands the list to the subclass's populate. The static applyTypedValue helper lets writers append
 * multi-valued string or binary stream entries to a property that already exists in the container.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
	/// Internal class used to read property streams of
	/// an ole2 file.
	/// </summary>
abstract class AbstractStorageWriter implements PropertyWriter
{
		
	/**
	 * Holds the storage from the first writeProperties call; later calls leave it unchanged.
	 */
	public StorageNode storage;
	
	@Override
	public void writeProperties(MapiPropertyContainer properties, Entry entry, StorageNode storage)
	{
		ArgumentGuard.requireNonNull(storage, ByteStringHelper.decode(new byte[] {})); //$NON-NLS-1$
		
		boolean storageHasEntry = storage.containsKey(entry.getName());
		// This is null when the entry is missing, or when its value is not a StorageNode, for
		// example a stream.
		StorageNode parent = TypeConverter.<StorageNode>convert(storage.getValue(entry.getName()), StorageNode.class);
		
		EntryList list = new EntryList();
		
		// A stream entry whose value is a stream is read as a nested compound file, and that
		// file's root becomes the node to walk.
		if ((entry instanceof StreamEntry) && storageHasEntry && (parent == null))
		{
			byte[] buff = (storage.getStream(entry.getName())).getBuffer();
			CompoundFile compoundFile = new CompoundFile(new MemoryStream(buff));
			parent = compoundFile.getRootProperties();
		}
		// An entry that exists but resolves to neither a storage nor a readable nested file is
		// treated as corruption.
		if (storageHasEntry && (parent == null))
		{
			throw new FileCorruptedException(ByteStringHelper.decode(new byte[] {})); //$NON-NLS-1$
		}
		
		for (String entryName : parent.getKeys())
		{
			Object second = parent.getValue(entryName);
			boolean isstorage = (second instanceof StorageNode);
			PropertyRecord info = new PropertyRecord();
			// count is 1 for a child storage and 2 for a child stream; only streams get a size,
			// taken from the stream length.
			info.count = isstorage ? 1 : 2;
			info.label = entryName.toString();
			
			if (isstorage)
			{
				list.addEntry(new StorageEntry(info.copy()));
			}
			else
			{
				info.size = ((MemoryStream)second).getLength();
				list.addEntry(new StreamEntry(info.copy()));
			}
		}
		
		if (this.storage == null)
		{
			this.storage = storage;
		}
		populate(properties, entry, list, parent);
	}
	
	protected abstract void populate(MapiPropertyContainer properties, Entry entry, EntryList list, StorageNode storage);
	
	/// <summary>
	/// Utility method for typed values interface support.
	/// 
	/// </summary>
	static boolean applyTypedValue(PropertyWriter entry, MapiPropertyContainer properties, Entry mapientry, StorageNode storage)
	{
		// The low 16 bits of the tag are the MAPI property type: for a tag of 0x3A54101F this
		// gives 0x101F, a multi-valued Unicode string. Any type other than the two string types
		// and 0x1102 returns false without reading the entry.
		switch ((int) (entry.getSize() & 0xFFFF))
		{
			case 0x101e : 
			case 0x101f :
				
				if (AbstractStorageWriter.addStringValue(properties, mapientry, storage, entry.getSize()))
				{
					return true;
				}
				break;
			case 0x1102 :
				if (AbstractStorageWriter.addBinaryValue(properties, mapientry, storage, entry.getSize()))
				{
					return true;
				}
				break;
		}
		return false;
	}
	
	/// <summary>
	/// Adds the multi-valued string property to the properties collection from the entry
	/// </summary>
	/// <param name="properties">The properties.</param>
	/// <param name="mapientry">The entry.</param>
	/// <param name="storage">The storage holding the entry stream.</param>
	/// <param name="size">The property tag.</param>
	/// <returns></returns>
	private static boolean addStringValue(MapiPropertyContainer properties, Entry mapientry, StorageNode storage, long size)
	{
		// The stream is accepted only if its name is 29 characters long or contains the tag
		// formatted with a fixed pattern; otherwise false leaves it unhandled.
		if (!((mapientry.getName().length() == 29)
					|| StringHelper.contains(mapientry.getName(), StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] {Long.valueOf(size)})))) //$NON-NLS-1$
		{
			return false;
		}
		MapiProperty property = properties.getProperties().get_Item(size);
		int codePage = properties.getCodePage();
		
		// If the container has no property for this tag, the stream is skipped, yet true is still
		// returned, so the entry counts as handled.
		if (property != null)
		{
			byte[] buff = storage.getStream(mapientry.getName()).getBuffer();
			// The temporary property wraps the stream bytes so that getString can decode them with
			// the container's code page.
			MapiProperty tmpProperty = new MapiProperty(mapientry.getName(), size, 6L, null);
			tmpProperty.setData(buff);
			property.getMVEntries().addItem(tmpProperty.getString(codePage));
			// The raw value is 8 bytes. The first 4 hold the entry count times 4, for example 12
			// after a third value; the other 4 stay zero.
			byte[]bytes = new byte[8];
			java.lang.System.arraycopy(BitConverter.getBytesInt32((int)property.getMVEntries().size() * 4), 0, bytes, 0,
					4);
			property.setRawValue(bytes);
		}
		return true;
	}
	
	/// <summary>
	/// Adds the binary property to the properties collection from the entry
	/// </summary>
	/// <param name="properties">The properties.</param>
	/// <param name="mapientry">The entry.</param>
	/// <param name="storage">The storage holding the entry stream.</param>
	/// <param name="size">The property tag.</param>
	/// <returns></returns>
	private static boolean addBinaryValue(MapiPropertyContainer properties, Entry mapientry, StorageNode storage, long size)
	{
		if (!((mapientry.getName().length() == 29)
					|| StringHelper.contains(mapientry.getName(), StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] {Long.valueOf(size)})))) //$NON-NLS-1$
		{
			return false;
		}
		MapiProperty property = properties.getProperties().get_Item(size);
		if (property != null)
		{
			byte[] buff = storage.getStream(mapientry.getName()).getBuffer();
			MapiProperty tmp = new MapiProperty(mapientry.getName(), size,
					6L, null);
			tmp.setData(buff);
			// Binary values are appended as the stream bytes, and the raw value is refreshed the
			// same way as for strings.
			property.getMVEntries().addItem(tmp.getData());
			byte[] bytes = new byte[8];
			java.lang.System.arraycopy(BitConverter.getBytesInt32((int)property.getMVEntries().size() * 4), 0, bytes, 0, 4);
			property.setRawValue(bytes);
		}
		return true;
	}
}
