package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;

/** 
 This class performs processing of multi value entries
*/
abstract class MultiValuePropertyProcessor implements MapiPropertySerializer
{
	public PropertyMap rootProperties;
	/** 
	 Collects the sub-entries of the given entry and passes them to processEntries.
	 
	 <param name="properties">Property map that contains the entry.</param>
	*/
	@Override
	public void writeProperties(MapiPropertyContainer container, PropertyEntry entry, PropertyMap properties)
	{
		Guard.requireNonNull(properties, EncodedStrings.decode(new byte[]{}));
		boolean valueExists = properties.containsKey(entry.getName());
		PropertyMap entryProps = TypeCast.tryCast(properties.getValue(entry.getName()), PropertyMap.class);
		PropertyEntryList entries = new PropertyEntryList();
		// stream entry holds an embedded compound file
		if ((entry instanceof StreamPropertyEntry) && valueExists && entryProps == null)
		{
			CompoundFile container2 = new CompoundFile(new MemoryStream(properties.getStream(entry.getName()).getBuffer()));
			entryProps = container2.getRoot();
		}
		// Raise exception if entry has no sub entries
		if (valueExists && entryProps == null)
			throw new FileCorruptedException(EncodedStrings.decode(new byte[]{}));
		// Populate entries from sub entry names
		for (String key : entryProps.getKeys())
		{
			// Get sub-entry
			Object element = entryProps.getValue(key);
			// Determine sub-entry type
			boolean folder = (element instanceof PropertyMap);
			// Create entry info
			EntryInfo info = new EntryInfo();
			info.entryType =  folder? 1 : 2;
			info.name = key.toString();
			// Add entry
			
			if (folder)
			{
				entries.addEntry(new SubMapPropertyEntry(info.copy()));
			}
			else
			{
				info.size = ((MemoryStream)element).getLength();
				entries.addEntry(new StreamPropertyEntry(info.copy()));
			}
		}
		// Remember the first property map as root
		if (rootProperties == null)
			rootProperties = properties;
		// Process entries
		processEntries(container, entry, entries, entryProps);
	}
	
	protected abstract void processEntries(MapiPropertyContainer container, PropertyEntry entry, PropertyEntryList entries, PropertyMap properties);
	
	/** 
	 Dispatches a single multi value entry.
	 
	 <param name="container">Property container.</param>
	 <param name="entry">Substorage.</param>
	 <param name="properties">Property entries.</param>
	 <returns><b>true</b> if the entry has been dispatched.</returns>
	*/
	static boolean dispatch(MapiPropertySerializer serializer, MapiPropertyContainer container, PropertyEntry entry, PropertyMap properties)
	{
		switch ((int)(serializer.getLength2() & 0xffffL))
		{
			// multi-valued string types
			case 4126:
			case 4127:
				if (appendStringValue(container, entry, properties, serializer.getLength2()))
					return true;
				break;
			// multi-valued binary type
			case 4354:
				if (appendBinaryValue(container, entry, properties, serializer.getLength2()))
					return true;
				break;
			default:
				break;
		}
		return false;
	}
	
	/** 
	 Appends a new value to string list.
	 
	 <param name="container">Property container.</param>
	 <param name="entry">Substorage.</param>
	 <param name="properties">Property entries.</param>
	 <param name="entryType">Entry type.</param>
	 <returns><b>true</b> if the entry contains the expected string.</returns>
	*/
	private static boolean appendStringValue(MapiPropertyContainer container, PropertyEntry entry, PropertyMap properties, long entryType)
	{
		// Accept only entries with 29-character names or a matching tag suffix
		if (entry.getName().length() != 29)
		{
			if (StringHelper.endsWith(entry.getName(), StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{Long.valueOf(entryType)})) == false)
				return false;
		}

		MapiProperty collection = container.getProperties().get_Item(entryType);
		if (collection != null)
		{
			byte[] content = properties.getStream(entry.getName()).getBuffer();
			// Decode text value
			MapiProperty value = new MapiProperty(entry.getName(), entryType, 6L, null);
			value.setStreamData(content);
			String str;
			if (container != null)
				str = value.getString(container.getCodePage());
			else
				str = value.getString();
			collection.getMVEntries().addItem(str);
			// Update new length
			byte[] lenx = new byte[8];
			Array.copy(Array.boxing(BitConverter.getBytesInt32(collection.getMVEntries().size() * 4)), 0, Array.boxing(lenx), 0, 4);
			collection.setData(lenx);
		}
		return true;
	}

	
	/** 
	 Appends a new value to binary list.
	 
	 <param name="container">Property container.</param>
	 <param name="entry">Substorage.</param>
	 <param name="properties">Property entries.</param>
	 <param name="entryType">Entry type.</param>
	 <returns><b>true</b> if the entry contains the expected binary stream.</returns>
	*/
	private static boolean appendBinaryValue(MapiPropertyContainer container, PropertyEntry entry, PropertyMap properties, long entryType)
	{
		// Accept only entries with 29-character names or a matching tag suffix
		if (entry.getName().length() != 29)
		{
			if (StringHelper.endsWith(entry.getName(), StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{Long.valueOf(entryType)})) == false)
				return false;
		}

		MapiProperty collection = container.getProperties().get_Item(entryType);
		if (collection != null)
		{
			byte[] content = properties.getStream(entry.getName()).getBuffer();
			MapiProperty value = new MapiProperty(entry.getName(), entryType, 6L, null);
			value.setStreamData(content);
			collection.getMVEntries().addItem(value.getData());
			// Update new length
			byte[] lenx = new byte[8];
			Array.copy(Array.boxing(BitConverter.getBytesInt32(collection.getMVEntries().size() * 4)), 0, Array.boxing(lenx), 0, 4);
			collection.setData(lenx);
		}
		return true;
	}
	
}
