package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.BigNumber;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.UInt32Parser;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Builds and updates the named property map kept in the property store.
*/
class NamedPropertyMapping
{
	private final PropertyStore store;
	private NameTable nameTable;
	private GuidTable guidTable;
	private StringTable stringTable;
	private MapiPropertyCollection properties;

	/** 
	 Initializes new instance of <see cref="NamedPropertyMapping" /> class.
	 
	 @param store The store.
	*/
	public NamedPropertyMapping(PropertyStore store)
	{
		if (store == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		this.store = store;
	}

	/** 
	 Maps MAPI named properties.
	 
	 @param mapiProperties The MAPI properties.
	*/
	public final void mapNamedProperties(MapiPropertyCollection mapiProperties)
	{
		int next = nameTable.getData().length / 8;
		List<MapiNamedProperty> entries = nameTable.readNames();
		stringTable.readStrings(entries);

		List<MapiNamedProperty> namedProperties = new List<MapiNamedProperty>();
		for (MapiProperty property : mapiProperties.getValues())
		{
			MapiNamedProperty name = TypeCaster.cast(property, MapiNamedProperty.class);
			if (name != null)
			{
				namedProperties.addItem(name);
			}
		}

		// Remove all named properties which currently have MAPI-style IDs
		for (MapiNamedProperty entry : namedProperties)
		{
			mapiProperties.remove(entry.getTag());
		}

		// Iterates over all the named properties which currently have user-defined IDs, and maps them against the corresponding entries from the name ID map
		for (MapiNamedProperty property : namedProperties)
		{
			boolean found = false;

			for (MapiNamedProperty entry : entries)
			{
				if (entry.nameHash == property.nameHash && entry.getKind() == 0 && GuidGenerator.areEqual(guidTable.getGuid(entry.slot), property.getGuidHolder()))
				{
					long value = MapiUtils.combineShorts(32768 + (entry.index & 0xFFFF)  & 0xFFFF, property.getDataType() & 0xFFFF) & 0xFFFFFFFFL;
					property.setSlot(value);
					mapiProperties.add(value, property);
					found = true;
					break;
				}
				else if (entry.getKind() == 1 && StringUtil.areEqual(entry.getNameId(), property.getNameId()) && entry.slot != 0)
				{
					long value = MapiUtils.combineShorts(32768 + (entry.index & 0xFFFF)  & 0xFFFF, property.getDataType() & 0xFFFF) & 0xFFFFFFFFL;
					property.setSlot(value);
					mapiProperties.add(value, property);
					found = true;
					break;
				}
			}

			// The named property entry could not be determined. Hence, make a new entry
			if (!found)
			{
				if (property.getKind() == 0)
				{
					long[] parsedId = { 0L };
					boolean parseFailed = !UInt32Parser.tryParse(property.getNameId(), 512, CultureInfo.getInvariant(), parsedId);
					long id = parsedId[0];
					if (parseFailed)
					{
						id = 0;
					}
					
					addStringEntry(id, property.getGuidHolder().toString(), next);
				}
				else
				{
					addNamedProperty(property.getNameId(), property.getGuidHolder().toString(), next);
				}

				entries = nameTable.readNames();
				long value = MapiUtils.combineShorts(32768 + next, property.getDataType()) & 0xFFFFFFFFL;
				property.setSlot(value);
				mapiProperties.add(value, property);
				next++;
			}
		}
	}

	/** 
	 Loads this instance.
	*/
	public final void load()
	{
		ensureStores();
		properties = readProperties();
	}

	/** 
	 Saves this instance.
	*/
	public final void save()
	{
		properties.add(65539L, MapiProperty.createMapiPropertyFromLong(65539L, 251));
		properties.add(196866L, new MapiProperty(196866L, nameTable.getData()));
		properties.add(131330L, new MapiProperty(131330L, guidTable.getData()));
		properties.add(262402L, new MapiProperty(262402L, stringTable.getData()));
		store.writeProperties(properties, new PstPageId(97L));
	}

	/** 
	 Creates new tables with the default entries and writes them to the store.
	*/
	public final void initialize()
	{
		final String vendorOf82Ids = ByteStringDecoder.decode(new byte[]{});
		final String firstNamesVendor = ByteStringDecoder.decode(new byte[]{});
		final String vendorOf85Ids = ByteStringDecoder.decode(new byte[]{});
		final String vendorOf8FIds = ByteStringDecoder.decode(new byte[]{});
		final String vendorOf81Ids = ByteStringDecoder.decode(new byte[]{});
		final String vendorOfLowIds = ByteStringDecoder.decode(new byte[]{});
		final String thirdNamesVendor = ByteStringDecoder.decode(new byte[]{});
		final String vendorOf8AIds = ByteStringDecoder.decode(new byte[]{});
		final String vendorOf88Ids = ByteStringDecoder.decode(new byte[]{});
		final String secondNamesVendor = ByteStringDecoder.decode(new byte[]{});

		nameTable = new NameTable();
		guidTable = new GuidTable();
		stringTable = new StringTable();
		properties = new MapiPropertyCollection();

		int nextIndex = 0;
		addStringEntry(33285, vendorOf82Ids, nextIndex++);
		addStringEntry(33315, vendorOf82Ids, nextIndex++);
		addStringEntry(33329, vendorOf82Ids, nextIndex++);
		addStringEntry(33302, vendorOf82Ids, nextIndex++);
		addStringEntry(33293, vendorOf82Ids, nextIndex++);
		addStringEntry(33294, vendorOf82Ids, nextIndex++);
		addStringEntry(33333, vendorOf82Ids, nextIndex++);
		addStringEntry(33334, vendorOf82Ids, nextIndex++);
		addStringEntry(33331, vendorOf82Ids, nextIndex++);
		addNamedProperty(ByteStringDecoder.decode(new byte[]{}), firstNamesVendor, nextIndex++);
		addNamedProperty(ByteStringDecoder.decode(new byte[]{}), secondNamesVendor, nextIndex++);
		addNamedProperty(ByteStringDecoder.decode(new byte[]{}), firstNamesVendor, nextIndex++);
		addNamedProperty(ByteStringDecoder.decode(new byte[]{}), firstNamesVendor, nextIndex++);
		addStringEntry(34176, vendorOf85Ids, nextIndex++);
		addStringEntry(34177, vendorOf85Ids, nextIndex++);
		addNamedProperty(ByteStringDecoder.decode(new byte[]{}), secondNamesVendor, nextIndex++);
		addStringEntry(34064, vendorOf85Ids, nextIndex++);
		addStringEntry(34168, vendorOf85Ids, nextIndex++);
		addNamedProperty(ByteStringDecoder.decode(new byte[]{}), secondNamesVendor, nextIndex++);
		addStringEntry(36613, vendorOf8FIds, nextIndex++);
		addStringEntry(34068, vendorOf85Ids, nextIndex++);
		addStringEntry(36615, vendorOf8FIds, nextIndex++);
		addStringEntry(34051, vendorOf85Ids, nextIndex++);
		addStringEntry(34216, vendorOf85Ids, nextIndex++);
		addStringEntry(34050, vendorOf85Ids, nextIndex++);
		addStringEntry(33028, vendorOf81Ids, nextIndex++);
		addStringEntry(33029, vendorOf81Ids, nextIndex++);
		addStringEntry(33052, vendorOf81Ids, nextIndex++);
		addNamedProperty(ByteStringDecoder.decode(new byte[]{}), firstNamesVendor, nextIndex++);
		addStringEntry(34160, vendorOf85Ids, nextIndex++);
		addStringEntry(33025, vendorOf81Ids, nextIndex++);
		addStringEntry(34130, vendorOf85Ids, nextIndex++);
		addStringEntry(34049, vendorOf85Ids, nextIndex++);
		addStringEntry(34132, vendorOf85Ids, nextIndex++);
		addStringEntry(34054, vendorOf85Ids, nextIndex++);
		addStringEntry(34062, vendorOf85Ids, nextIndex++);
		addStringEntry(34072, vendorOf85Ids, nextIndex++);
		addStringEntry(34178, vendorOf85Ids, nextIndex++);
		addStringEntry(36609, vendorOf8FIds, nextIndex++);
		addNamedProperty(ByteStringDecoder.decode(new byte[]{}), firstNamesVendor, nextIndex++);
		addStringEntry(33026, vendorOf81Ids, nextIndex++);
		addStringEntry(33040, vendorOf81Ids, nextIndex++);
		addStringEntry(33041, vendorOf81Ids, nextIndex++);
		addStringEntry(33039, vendorOf81Ids, nextIndex++);
		addStringEntry(33032, vendorOf81Ids, nextIndex++);
		addStringEntry(33031, vendorOf81Ids, nextIndex++);
		addStringEntry(33056, vendorOf81Ids, nextIndex++);
		addStringEntry(33051, vendorOf81Ids, nextIndex++);
		addStringEntry(33049, vendorOf81Ids, nextIndex++);
		addStringEntry(33033, vendorOf81Ids, nextIndex++);
		addStringEntry(33060, vendorOf81Ids, nextIndex++);
		addStringEntry(33068, vendorOf81Ids, nextIndex++);
		addStringEntry(33065, vendorOf81Ids, nextIndex++);
		addStringEntry(33066, vendorOf81Ids, nextIndex++);
		addStringEntry(33050, vendorOf81Ids, nextIndex++);
		addStringEntry(33045, vendorOf81Ids, nextIndex++);
		addStringEntry(33058, vendorOf81Ids, nextIndex++);
		addStringEntry(33061, vendorOf81Ids, nextIndex++);
		addStringEntry(33063, vendorOf81Ids, nextIndex++);
		addStringEntry(33067, vendorOf81Ids, nextIndex++);
		addStringEntry(33071, vendorOf81Ids, nextIndex++);
		addStringEntry(33079, vendorOf81Ids, nextIndex++);
		addStringEntry(33080, vendorOf81Ids, nextIndex++);
		addStringEntry(33081, vendorOf81Ids, nextIndex++);
		addStringEntry(33074, vendorOf81Ids, nextIndex++);
		addStringEntry(33076, vendorOf81Ids, nextIndex++);
		addStringEntry(33042, vendorOf81Ids, nextIndex++);
		addStringEntry(33043, vendorOf81Ids, nextIndex++);
		addStringEntry(33047, vendorOf81Ids, nextIndex++);
		addStringEntry(33046, vendorOf81Ids, nextIndex++);
		addStringEntry(33053, vendorOf81Ids, nextIndex++);
		addStringEntry(33057, vendorOf81Ids, nextIndex++);
		addStringEntry(33055, vendorOf81Ids, nextIndex++);
		addStringEntry(33054, vendorOf81Ids, nextIndex++);
		addStringEntry(33027, vendorOf81Ids, nextIndex++);
		addStringEntry(33059, vendorOf81Ids, nextIndex++);
		addStringEntry(33062, vendorOf81Ids, nextIndex++);
		addStringEntry(34128, vendorOf85Ids, nextIndex++);
		addStringEntry(34129, vendorOf85Ids, nextIndex++);
		addStringEntry(34144, vendorOf85Ids, nextIndex++);
		addStringEntry(34070, vendorOf85Ids, nextIndex++);
		addStringEntry(34071, vendorOf85Ids, nextIndex++);
		addStringEntry(34076, vendorOf85Ids, nextIndex++);
		addStringEntry(34077, vendorOf85Ids, nextIndex++);
		addStringEntry(34078, vendorOf85Ids, nextIndex++);
		addStringEntry(34079, vendorOf85Ids, nextIndex++);
		addStringEntry(34065, vendorOf85Ids, nextIndex++);
		addStringEntry(34069, vendorOf85Ids, nextIndex++);
		addStringEntry(34073, vendorOf85Ids, nextIndex++);
		addStringEntry(34114, vendorOf85Ids, nextIndex++);
		addStringEntry(34063, vendorOf85Ids, nextIndex++);
		addStringEntry(34075, vendorOf85Ids, nextIndex++);
		addStringEntry(34067, vendorOf85Ids, nextIndex++);
		addStringEntry(34080, vendorOf85Ids, nextIndex++);
		addStringEntry(34112, vendorOf85Ids, nextIndex++);
		addStringEntry(34113, vendorOf85Ids, nextIndex++);
		addStringEntry(34084, vendorOf85Ids, nextIndex++);
		addStringEntry(34100, vendorOf85Ids, nextIndex++);
		addStringEntry(34101, vendorOf85Ids, nextIndex++);
		addStringEntry(34105, vendorOf85Ids, nextIndex++);
		addStringEntry(34106, vendorOf85Ids, nextIndex++);
		addStringEntry(34096, vendorOf85Ids, nextIndex++);
		addStringEntry(34074, vendorOf85Ids, nextIndex++);
		addStringEntry(34102, vendorOf85Ids, nextIndex++);
		addStringEntry(34103, vendorOf85Ids, nextIndex++);
		addStringEntry(34104, vendorOf85Ids, nextIndex++);
		addStringEntry(34115, vendorOf85Ids, nextIndex++);
		addStringEntry(34116, vendorOf85Ids, nextIndex++);
		addStringEntry(34117, vendorOf85Ids, nextIndex++);
		addStringEntry(34121, vendorOf85Ids, nextIndex++);
		addStringEntry(34179, vendorOf85Ids, nextIndex++);
		addStringEntry(34182, vendorOf85Ids, nextIndex++);
		addStringEntry(34181, vendorOf85Ids, nextIndex++);
		addStringEntry(34180, vendorOf85Ids, nextIndex++);
		addStringEntry(34188, vendorOf85Ids, nextIndex++);
		addStringEntry(34190, vendorOf85Ids, nextIndex++);
		addStringEntry(34195, vendorOf85Ids, nextIndex++);
		addStringEntry(34192, vendorOf85Ids, nextIndex++);
		addStringEntry(34197, vendorOf85Ids, nextIndex++);
		addStringEntry(34199, vendorOf85Ids, nextIndex++);
		addStringEntry(34193, vendorOf85Ids, nextIndex++);
		addStringEntry(34198, vendorOf85Ids, nextIndex++);
		addStringEntry(34203, vendorOf85Ids, nextIndex++);
		addStringEntry(34204, vendorOf85Ids, nextIndex++);
		addNamedProperty(ByteStringDecoder.decode(new byte[]{}), secondNamesVendor, nextIndex++);
		addStringEntry(34208, vendorOf85Ids, nextIndex++);
		addStringEntry(34209, vendorOf85Ids, nextIndex++);
		addStringEntry(34212, vendorOf85Ids, nextIndex++);
		addStringEntry(34207, vendorOf85Ids, nextIndex++);
		addStringEntry(34225, vendorOf85Ids, nextIndex++);
		addNamedProperty(ByteStringDecoder.decode(new byte[]{}), secondNamesVendor, nextIndex++);
		addNamedProperty(ByteStringDecoder.decode(new byte[]{}), secondNamesVendor, nextIndex++);
		addStringEntry(34226, vendorOf85Ids, nextIndex++);
		addStringEntry(34227, vendorOf85Ids, nextIndex++);
		addStringEntry(34229, vendorOf85Ids, nextIndex++);
		addStringEntry(34230, vendorOf85Ids, nextIndex++);
		addStringEntry(34231, vendorOf85Ids, nextIndex++);
		addStringEntry(34232, vendorOf85Ids, nextIndex++);
		addStringEntry(34233, vendorOf85Ids, nextIndex++);
		addStringEntry(34234, vendorOf85Ids, nextIndex++);
		addStringEntry(34236, vendorOf85Ids, nextIndex++);
		addNamedProperty(ByteStringDecoder.decode(new byte[]{}), secondNamesVendor, nextIndex++);
		addStringEntry(34237, vendorOf85Ids, nextIndex++);
		addStringEntry(34238, vendorOf85Ids, nextIndex++);
		addStringEntry(34239, vendorOf85Ids, nextIndex++);
		addStringEntry(34240, vendorOf85Ids, nextIndex++);
		addStringEntry(34241, vendorOf85Ids, nextIndex++);
		addStringEntry(34242, vendorOf85Ids, nextIndex++);
		addStringEntry(34243, vendorOf85Ids, nextIndex++);
		addNamedProperty(ByteStringDecoder.decode(new byte[]{}), firstNamesVendor, nextIndex++);
		addStringEntry(1L, vendorOfLowIds, nextIndex++);
		addStringEntry(3L, vendorOfLowIds, nextIndex++);
		addStringEntry(21L, vendorOfLowIds, nextIndex++);
		addStringEntry(34246L, vendorOf85Ids, nextIndex++);
		addStringEntry(34247L, vendorOf85Ids, nextIndex++);
		addStringEntry(34248L, vendorOf85Ids, nextIndex++);
		addStringEntry(34249L, vendorOf85Ids, nextIndex++);
		addStringEntry(34250L, vendorOf85Ids, nextIndex++);
		addStringEntry(34251L, vendorOf85Ids, nextIndex++);
		addStringEntry(34254L, vendorOf85Ids, nextIndex++);
		addStringEntry(34264L, vendorOf85Ids, nextIndex++);
		addNamedProperty(ByteStringDecoder.decode(new byte[]{}), thirdNamesVendor, nextIndex++);
		addNamedProperty(ByteStringDecoder.decode(new byte[]{}), thirdNamesVendor, nextIndex++);
		addNamedProperty(ByteStringDecoder.decode(new byte[]{}), thirdNamesVendor, nextIndex++);
		addStringEntry(35356L, vendorOf8AIds, nextIndex++);
		addStringEntry(34824L, vendorOf88Ids, nextIndex++);
		addStringEntry(34825L, vendorOf88Ids, nextIndex);

		properties.add(65539L, MapiProperty.createMapiPropertyFromLong(65539L, 251));
		properties.add(196866L, new MapiProperty(196866L, nameTable.getData()));
		properties.add(131330L, new MapiProperty(131330L, guidTable.getData()));
		properties.add(262402L, new MapiProperty(262402L, stringTable.getData()));

		store.writeNodeProperties(properties, 97L, 0L);
	}

	/** 
	 Ensures the stores.
	*/
	private void ensureStores()
	{
		if (stringTable == null || nameTable == null)
		{
			IGenericEnumerator enumerator = store.getEntries(97L, false);
			while (enumerator.hasNext())
			{
				ContentEntry entry = (ContentEntry) enumerator.next();
				if (entry == null)
				{
					continue;
				}

				switch (entry.getType())
				{
				case 0x01:
					// The value of this entry is read but not used
					BitConverter.toInt32(entry.getData(), 0);
					break;
				case 0x02: // GUID table
					guidTable = new GuidTable(entry.getData());
					break;
				case 0x03: // name table
					nameTable = new NameTable(entry.getData());
					break;
				case 0x04: // string table
					stringTable = new StringTable(entry.getData());
					break;
				
				}

				if (!(stringTable == null) && !(nameTable == null) && !(guidTable == null))
				{
					break;
				}
			}

			if (stringTable == null && nameTable == null && guidTable == null)
			{
				this.nameTable = new NameTable();
				this.guidTable = new GuidTable();
				this.stringTable = new StringTable();
			}
		}
	}

	/** 
	 Reads the required properties.
	*/
	private MapiPropertyCollection readProperties()
	{
		MapiPropertyCollection mapiProps = new MapiPropertyCollection();
		
		IGenericEnumerator enumerator = store.getEntries(97L, false);
		while (enumerator.hasNext())
		{
			ContentEntry entry = (ContentEntry) enumerator.next();
			if (entry == null)
			{
				continue;
			}

			switch (entry.getType())
			{
			case 0x01:
				break;
			case 0x02: // GUID table
				break;
			case 0x03: // name table
				break;
			case 0x04: // string table
				break;
			default:
				mapiProps.add(entry.getKey(), entry.getValue());
				break;
			}

		}

		return mapiProps;
	}

	/** 
	 Merges the property.
	 
	 @param key The key.
	 @param value The value.
	*/
	private void mergeProperty(long key, byte[] value)
	{
		if (properties.containsKey(key))
		{
			byte[] newData = MapiUtils.concat(properties.get_Item(key).getData(), value);
			properties.get_Item(key).setData(newData);
		}
		else
		{
			properties.add(key, new MapiProperty(key, value));
		}
	}

	/** 
	 Adds the string entry.
	 
	 @param nameID The name ID.
	 @param vendor The vendor.
	 @param nextIndex The next index.
	*/
	private void addStringEntry(long nameID, String vendor, int nextIndex)
	{
		int guidIndex = resolveNameIndex(vendor);
		long propID = nameTable.getOrAddIndex(nameID, 0, guidIndex);
		byte[] newData = this.nameTable.encodeEntry(nameID, 0, guidIndex, nextIndex);
		mergeProperty(propID, newData);
	}

	/** 
	 Adds the named property.
	 
	 @param propName The property name.
	 @param vendor The vendor.
	 @param nextIndex The next index.
	*/
	private void addNamedProperty(String propName, String vendor, int nextIndex)
	{
		int guidIndex = resolveNameIndex(vendor);
		long nameOffset = stringTable.appendString(propName);
		long nameHash = stringTable.computeHash(propName);
		byte[] newData = this.nameTable.encodeEntry(nameHash, 1, guidIndex, nextIndex);
		
		long mapKey = this.nameTable.addNameEntry(nameOffset, 1, guidIndex, newData);
		mergeProperty(mapKey, newData);
	}

	/** 
	 Resolves the name index.
	 
	 @param vendor The vendor.
	*/
	private int resolveNameIndex(String vendor)
	{
		int guidIndex;
		int wellKnown = reservedVendors.indexOf(vendor);
		switch (wellKnown)
		{
		case 0:
			guidIndex = 0;
			break;
		case 1:
			guidIndex = 1;
			break;
		case 2:
			guidIndex = 2;
			break;
		default:
			guidIndex = guidTable.findOrAddGuid(new GuidGenerator(vendor));
			break;
		}

		return guidIndex;
	}

	/** 
	 Vendors that map to the reserved GUID indexes 0 to 2.
	*/
	private static final ColorIndex reservedVendors = new ColorIndex(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));


	/** 
	 Holds data from the name table.
	*/
	private static class NameTable
	{
		private byte[] data;

		/** 
		 Initializes new instance of <see cref="NameTable" /> class.
		 
		 @param data The data.
		*/
		public NameTable(byte[] data)
		{
			this.data = data;
		}

		/** 
		 Initializes new instance of <see cref="NameTable" /> class.
		*/
		public NameTable()
		{
			this.data = new byte[0];
		}

		/** 
		 Gets the data.
		*/
		public final byte[] getData()
		{
			return this.data;
		}

		/** 
		 Reads the names.
		*/
		public final List<MapiNamedProperty> readNames()
		{
			List<MapiNamedProperty> properties = new List<MapiNamedProperty>();
			if (data.length == 0)
			{
				return properties;
			}

			int count = getData().length / 8;
			for (int index = 0; index < count; index++)
			{
				properties.addItem(readNameEntry(index));
			}

			return properties;
		}

		/** 
		 Reads the property name from the specified position.
		 
		 @param entryOffset Offset of the propert name.
		*/
		private MapiNamedProperty readNameAt(int entryOffset)
		{
			if (data.length == 0)
			{
				return null;
			}

			if (entryOffset >= 0 && entryOffset <= getData().length)
			{
				MapiNamedProperty property = new MapiNamedProperty();
				property.loadHeader(getData(), entryOffset);
				return property;
			}
			else
			{
				throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
			}
		}

		/** 
		 Reads the property name of specified entry.
		 
		 @param entryIndex Index of the table entry.
		*/
		private MapiNamedProperty readNameEntry(int entryIndex)
		{
			int entryOffset = entryIndex * 8;
			return (entryOffset < getData().length ? readNameAt(entryOffset) : null);
		}

		/** 
		 Adds the name entry.
		 
		 @param propName The property name.
		 @param type The type.
		 @param guidIndex Index of the unique identifier.
		 @param newData The new data.
		*/
		public final long addNameEntry(long propName, int type, int guidIndex, byte[] newData)
		{
			// Update the data
			byte[] entry = encodeEntry(propName, type, guidIndex, getData().length / 8);

			// Read values for this entry
			long nameId = BitConverter.toUInt32(newData, 0);
			long mapiIndex = BitConverter.toUInt32(newData, 4);

			// Update the name map
			long hash = nameId ^ mapiIndex & 0xFFFF;
			int slot = (int) (0x1000 + hash % 251);
			long mapKey = MapiUtils.combineShorts(slot, 0x0102) & 0xFFFFFFFFL;

			
			data = MapiUtils.concat(data, entry);
			return mapKey;
		}

		/** 
		 Gets the index of the Mapped property.
		 
		 @param propName The property name.
		 @param type The type (which identifies the key).
		 @param guidIndex Index of the unique identifier.
		*/
		public final long getOrAddIndex(long propName, int type, int guidIndex)
		{
			// Encode new entry for the property
			byte[] entry = encodeEntry(propName, type, guidIndex, getData().length / 8);

			// Read values for this entry
			long nameId = BitConverter.toUInt32(entry, 0);
			long mapiIndex = BitConverter.toUInt32(entry, 4);		

			long hash = nameId ^ mapiIndex & 0xFFFF;
			int slot = (int) (0x1000 + hash % 251);
			long mapKey = MapiUtils.combineShorts(slot, 0x0102) & 0xFFFFFFFFL;
			
			data = MapiUtils.concat(data, entry);
			return mapKey;
		}

		/** 
		 Encodes the entry.
		 
		 @param propName The property name.
		 @param type Type of the property.
		 @param guidIndex Index of the unique identifier.
		 @param nextIndex Index of the next.
		*/
		public final byte[] encodeEntry(long propName, int type, int guidIndex, int nextIndex)
		{
			byte[] newData = new byte[8];
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(propName)), 0, Array.boxing(newData), 0, 4);
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(nextIndex)), 0, Array.boxing(newData), 6, 2);
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16((guidIndex << 1) | type)), 0, Array.boxing(newData), 4, 2);

			return newData;
		}
	}

	private static class GuidTable
	{
		private byte[] data;

		/** 
		 Initializes new instance of <see cref="GuidTable" /> class.
		 
		 @param data The data.
		*/
		public GuidTable(byte[] data)
		{
			this.data = data;
		}

		/** 
		 Initializes new instance of <see cref="GuidTable" /> class.
		*/
		public GuidTable()
		{
			this.data = new byte[0];
		}

		/** 
		 Gets the data.
		*/
		public final byte[] getData()
		{
			return this.data;
		}

		/** 
		 Gets the unique identifier which the specified index.
		 
		 @param guidIndex Index of the unique identifier.
		*/
		public final GuidGenerator getGuid(int guidIndex)
		{
			switch (guidIndex)
			{
			case 0:
				return GuidGenerator.EMPTY;
			case 1:
				return new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
			case 2:
				return new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
			default:
				break;
			}

			// Get the offset
			int entryOffset = (guidIndex - 3) * 16;
			if (entryOffset < data.length)
			{
				// Read bytes of the unique identifier
				byte[] guidBytes = new byte[16];
				ArrayCopier.copy(Array.boxing(data), entryOffset, Array.boxing(guidBytes), 0, guidBytes.length);

				// Create the unique identifier object using the bytes
				return new GuidGenerator(guidBytes);
			}

			return GuidGenerator.EMPTY;
		}

		/** 
		 Gets the index of the unique identifier.
		 
		 @param guid The unique identifier.
		*/
		public final int findOrAddGuid(GuidGenerator guid)
		{
			int index;
			int guidCount = data.length / 16;
			byte[] guidBytes = new byte[16];

			// Reading the GUID table
			for (index = 0; index < guidCount; index++)
			{
				// Read bytes of the unique identifier
				ArrayCopier.copy(Array.boxing(data), index * 16, Array.boxing(guidBytes), 0, guidBytes.length);

				// Compare the read GUID from the table entry with the given instance
				if (GuidGenerator.areEqual(new GuidGenerator(guidBytes), guid))
				{
					return index + 3;
				}
			}

			// If control reaches here, the given instance is not in the table.
			// Write this GUID to the table, and return it offset index
			guidBytes = guid.toBytes();
			index = data != null ? data.length : 0;

			data = MapiUtils.concat(data, guidBytes);
			return (index >> 4) + 3;
		}
	}

	private static class StringTable
	{
		private byte[] data;

		/** 
		 Initializes new instance of <see cref="StringTable" /> class.
		 
		 @param data The data.
		*/
		public StringTable(byte[] data)
		{
			this.data = data;
		}

		/** 
		 Initializes new instance of <see cref="StringTable" /> class.
		*/
		public StringTable()
		{
			this.data = new byte[0];
		}

		/** 
		 Gets the data.
		*/
		public final byte[] getData()
		{
			return this.data;
		}

		/** 
		 Computes the hash.
		*/
		public final long computeHash(String value)
		{
			return MapiUtils.computeHash(TextEncoding.getInstance().getBytes(value));
		}

		/** 
		 Appends a string at the end of the table and normalizes the size.
		 
		 @param value The value.
		*/
		public final long appendString(String value)
		{
			// Write the string now
			byte[] valueBytes = TextEncoding.getInstance().getBytes(value);
			// Pad the entry to a multiple of four bytes
			int padding = BigNumber.toInt(BigNumber.multiply(MathHelper.ceiling(BigNumber.divide(BigNumber.fromInt(4 + Array.boxing(valueBytes).getLength()), new BigNumber("4")).copy()), BigNumber.fromInt(4))) - (4 + Array.boxing(valueBytes).getLength());

			byte[] paddingBytes = new byte[padding];
			int index = data != null ? data.length : 0;

			byte[] newData = new byte[4 + valueBytes.length + padding + index];
			if (data != null)
			{
				Array.copy(Array.boxing(data), Array.boxing(newData), data.length);
			}

			Array.copy(Array.boxing(BitConverter.getBytesInt32(valueBytes.length)), 0, Array.boxing(newData), index, 4);
			Array.copy(Array.boxing(valueBytes), 0, Array.boxing(newData), index + 4, valueBytes.length);
			if (paddingBytes.length != 0)
			{
				Array.copy(Array.boxing(paddingBytes), 0, Array.boxing(newData), index + 4 + valueBytes.length, paddingBytes.length);
			}

			data = newData;

			return index;
		}

		/** 
		 Reads the strings.
		 
		 @param entries The entries.
		*/
		public final void readStrings(List<MapiNamedProperty> entries)
		{
			for (MapiNamedProperty entry : entries)
			{
				if (entry.getKind() == 1)
				{
					// Determine position and length of the string element
					long position = entry.nameHash & 0xFFFFFFFFL;
					if (data == null || position > data.length - 4L)
					{
						continue;
					}

					long entryOffset = BitConverter.toUInt32(data, (int) position);
					if ((entryOffset & 0xFFFFFFFFL) > data.length - 4L - position)
					{
						continue;
					}

					byte[] valueBytes = new byte[((int)(entryOffset & 0xFFFFFFFFL))];
					Array.copy(Array.boxing(data), (entry.nameHash & 0xFFFFFFFFL) + 4L, Array.boxing(valueBytes), 0L, (int)(entryOffset & 0xFFFFFFFFL));

					// Determine the string value
					String stringValue = TextEncoding.getInstance().getString(valueBytes);
					if (!StringUtil.isNullOrEmpty(stringValue))
					{
						entry.setNameId(stringValue);
					}
				}
			}
		}
	}
}
