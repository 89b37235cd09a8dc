/*
 * Manages the three name streams kept on store node 97 (the index, a table of 16-byte group
 * identifiers and the name string store) and gives named properties numeric tags. A caller first
 * fills the streams, either with initializeProperties, which reads them and the node's other
 * properties, or with initializeDefaults, which seeds 167 fixed entries and creates the node.
 * assignNamedPropertyIds then matches each named property against the existing index entries,
 * reusing a matching entry's tag or appending a new entry. saveProperties writes the streams and
 * the bucket properties back to the node. Each new index entry also gets an 8-byte copy added to a
 * bucket property chosen by the index's bucket rule, through setRawProperty.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

class NamedPropertyMapper
{
	private final PropertyStore store;
	/**
	 * These three start null and are set by loadState or initializeDefaults;
	 * assignNamedPropertyIds, saveProperties and the add helpers dereference them without checks.
	 */
	private NamedPropertyIndex nameIndex;
	private StringTable stringTable;
	private NameStringStore nameStore;
	/**
	 * Holds the node's properties other than the four stream properties. Bucket properties collect
	 * here through setRawProperty until saveProperties writes them.
	 */
	private MapiPropertyCollection properties;
	/**
	 * StringTable.findStringIndex maps these three identifiers by position to the reserved values
	 * -3, -2 and -1, so they are never written into the table.
	 */
	static final StringSwitchMap propertySetId = new StringSwitchMap(beg.a(new byte[]{}),
			beg.a(new byte[]{}),
			beg.a(new byte[]{}));

	/**
	 * store must not be null; a null store throws ArgumentNullException.
	 */
	public NamedPropertyMapper(PropertyStore store)
	{
		if (store == null)
		{
			throw new ArgumentNullException(beg.a(new byte[]{}));
		}
		this.store = store;
	}

	/**
	 * Needs the streams loaded or seeded first. New entries are numbered from the current entry
	 * count. With only the defaults that count is 167, so the first new property gets the first
	 * tag word 32768 + 167 = 0x80A7.
	 */
	public final void assignNamedPropertyIds(MapiPropertyCollection existingProperties)
	{
		int nextIndex = nameIndex.getData().length / 8;
		List<MapiNamedProperty> currentNamedProperties = nameIndex.getNamedProperties();
		// Fills in the name ids of string entries so they can be compared by text below.
		nameStore.resolveNames(currentNamedProperties);
		List<MapiNamedProperty> newNamedProperties = new List<MapiNamedProperty>();
		Iterator values = existingProperties.getValues().iterator();
		while (values.hasNext())
		{
			MapiNamedProperty namedProp = (MapiNamedProperty) ResponseCodeFormatter.tryCast((MapiProperty) values.next(), MapiNamedProperty.class);
			if (namedProp != null)
			{
				newNamedProperties.addItem(namedProp);
			}
		}
		// The named properties are collected first and removed here, so the collection is not
		// changed while its values are iterated. Each of them is added back below under its new
		// tag.
		for (MapiNamedProperty prop : newNamedProperties)
		{
			existingProperties.remove(prop.getTag());
		}
		for (MapiNamedProperty newProp : newNamedProperties)
		{
			boolean found = false;
			// The scan stops at the first numeric entry with the same lid. If its identifier
			// differs, found stays false and a new entry is made instead of looking further.
			for (MapiNamedProperty existingNamed : currentNamedProperties)
			{
				if (existingNamed.propertyLid == newProp.propertyLid && existingNamed.getKind() == 0)
				{
					boolean skip = false;
					// nameIndex is used as a table index offset by 3, as StringTable.addString
					// returns, so subtracting 3 gives the table position. At 3 or below no
					// identifier comparison is made and the lid match alone is accepted.
					if (existingNamed.nameIndex > 3)
					{
						PropertyGroup psname = stringTable.getStringById(existingNamed.nameIndex - 3);
						if (PropertyGroup.areNotEqual(psname, newProp.getGuidHolder()))
						{
							skip = true;
						}
					}

					if (!skip)
					{
						// The first word is 0x8000 plus the low 16 bits of the matched entry's
						// propertyType; the second word is the new property's data type.
						long newTag = MapiPropertyUtil.combineWords(32768 + (existingNamed.propertyType & 0xFFFF), newProp.getDataType()) & 0xFFFFFFFFL;
						newProp.setTag(newTag);
						existingProperties.add(newTag, newProp);
						found = true;
					}
					break;
				}
				else if (existingNamed.getKind() == 1)
				{
					// String entries match on name text alone, without comparing identifiers, and
					// are reused only when their nameIndex is non-zero.
					if (StringHelper.areEqual(existingNamed.getNameId(), newProp.getNameId()))
					{
						if (existingNamed.nameIndex != 0)
						{
							long newTag = MapiPropertyUtil.combineWords(32768 + (existingNamed.propertyType & 0xFFFF), newProp.getDataType()) & 0xFFFFFFFFL;
							newProp.setTag(newTag);
							existingProperties.add(newTag, newProp);
							found = true;
							break;
						}
					}
				}
			}
			// An unmatched property gets a new index entry at position nextIndex, so the index
			// entry, its bucket copy and the tag word 0x8000 + nextIndex all use the same number.
			if (!found)
			{
				if (newProp.getKind() == 0)
				{
					long[] lid = new long[]
					{
						0L
					};
					// the name id of a numeric named property holds its id as hex text
					boolean tryResult = NumberParser.tryParse(newProp.getNameId(), 512, CultureInfo.getInvariantCulture(), lid);
					// If the name id does not parse, the entry is written with lid 0.
					long finalLid = 0L;
					if (tryResult == true)
					{
						finalLid = lid[0];
					}

					addNumericNamedString(finalLid, newProp.getGuidHolder().toString(), nextIndex);
				}
				else
				{
					addStringNamedString(newProp.getNameId(), newProp.getGuidHolder().toString(), nextIndex);
				}
				long newTag = MapiPropertyUtil.combineWords(nextIndex + 32768, newProp.getDataType()) & 0xFFFFFFFFL;
				newProp.setTag(newTag);
				existingProperties.add(newTag, newProp);
				nextIndex++;
			}
		}
	}

	/**
	 * Reads the streams, then the node's remaining properties, which leaves the object ready for
	 * assignNamedPropertyIds and saveProperties.
	 */
	public final void initializeProperties()
	{
		loadState();
		properties = readPropertiesExcludingNames();
	}

	public final void saveProperties()
	{
		// Re-adds the four stream properties from the current buffers and then updates node 97
		// with the whole collection. The value 251 stored under 65539 equals the modulus in the
		// index's bucket rule. The other three tags are 0x00030102, 0x00020102 and 0x00040102.
		properties.add(65539L, MapiProperty.createMapiPropertyFromLong(65539L, 251L));
		properties.add(196866L, new MapiProperty(196866L, nameIndex.getData()));
		properties.add(131330L, new MapiProperty(131330L, stringTable.getBytes()));
		properties.add(262402L, new MapiProperty(262402L, nameStore.getBytes()));
		store.updateNode(properties, new PackedKey(97L));
	}

	/**
	 * Replaces all four objects with empty ones, which discards anything loaded earlier, then adds
	 * 167 fixed entries at positions 0 to 166. Each call's index must equal the number of entries
	 * already present, because the index numbers its own entry by count while the bucket copy uses
	 * index.
	 */
	public final void initializeDefaults()
	{
		String guidFor82xx = beg.a(new byte[]{});
		String guidForNameSlot9 = beg.a(new byte[]{});
		String guidFor85xx = beg.a(new byte[]{});
		String guidFor8Fxx = beg.a(new byte[]{});
		String guidFor81xx = beg.a(new byte[]{});
		String guidForSmallIds = beg.a(new byte[]{});
		String guidForNameSlot161 = beg.a(new byte[]{});
		String guidFor8Axx = beg.a(new byte[]{});
		String guidFor88xx = beg.a(new byte[]{});
		String guidForNameSlot10 = beg.a(new byte[]{});
		
		nameIndex = new NamedPropertyIndex();
		stringTable = new StringTable();
		nameStore = new NameStringStore();
		properties = new MapiPropertyCollection();

		// Numeric entries store the id as lid together with the identifier's table value.
		// StringTable finds repeated identifiers again, so each is stored in the table at most
		// once.
		addNumericNamedString(0x8205, guidFor82xx, 0);
		addNumericNamedString(0x8223, guidFor82xx, 1);
		addNumericNamedString(0x8231, guidFor82xx, 2);
		addNumericNamedString(0x8216, guidFor82xx, 3);
		addNumericNamedString(0x820D, guidFor82xx, 4);
		addNumericNamedString(0x820E, guidFor82xx, 5);
		addNumericNamedString(0x8235, guidFor82xx, 6);
		addNumericNamedString(0x8236, guidFor82xx, 7);
		addNumericNamedString(0x8233, guidFor82xx, 8);
		// The order of these calls fixes each entry's position in the index, and with it the
		// position its bucket copy records.
		addStringNamedString(beg.a(new byte[]{}), guidForNameSlot9, 9);
		addStringNamedString(beg.a(new byte[]{}), guidForNameSlot10, 10);
		addStringNamedString(beg.a(new byte[]{}), guidForNameSlot9, 11);
		addStringNamedString(beg.a(new byte[]{}), guidForNameSlot9, 12);
		addNumericNamedString(0x8580, guidFor85xx, 13);
		addNumericNamedString(0x8581, guidFor85xx, 14);
		addStringNamedString(beg.a(new byte[]{}), guidForNameSlot10, 15);
		addNumericNamedString(0x8510, guidFor85xx, 16);
		addNumericNamedString(0x8578, guidFor85xx, 17);
		addStringNamedString(beg.a(new byte[]{}), guidForNameSlot10, 18);
		addNumericNamedString(0x8F05, guidFor8Fxx, 19);
		addNumericNamedString(0x8514, guidFor85xx, 20);
		addNumericNamedString(0x8F07, guidFor8Fxx, 21);
		addNumericNamedString(0x8503, guidFor85xx, 22);
		addNumericNamedString(0x85A8, guidFor85xx, 23);
		addNumericNamedString(0x8502, guidFor85xx, 24);
		addNumericNamedString(0x8104, guidFor81xx, 25);
		addNumericNamedString(0x8105, guidFor81xx, 26);
		addNumericNamedString(0x811C, guidFor81xx, 27);
		addStringNamedString(beg.a(new byte[]{}), guidForNameSlot9, 28);
		addNumericNamedString(0x8570, guidFor85xx, 29);
		addNumericNamedString(0x8101, guidFor81xx, 30);
		addNumericNamedString(0x8552, guidFor85xx, 31);
		addNumericNamedString(0x8501, guidFor85xx, 32);
		addNumericNamedString(0x8554, guidFor85xx, 33);
		addNumericNamedString(0x8506, guidFor85xx, 34);
		addNumericNamedString(0x850E, guidFor85xx, 35);
		addNumericNamedString(0x8518, guidFor85xx, 36);
		addNumericNamedString(0x8582, guidFor85xx, 37);
		addNumericNamedString(0x8F01, guidFor8Fxx, 38);
		addStringNamedString(beg.a(new byte[]{}), guidForNameSlot9, 39);
		addNumericNamedString(0x8102, guidFor81xx, 40);
		addNumericNamedString(0x8110, guidFor81xx, 41);
		addNumericNamedString(0x8111, guidFor81xx, 42);
		addNumericNamedString(0x810F, guidFor81xx, 43);
		addNumericNamedString(0x8108, guidFor81xx, 44);
		addNumericNamedString(0x8107, guidFor81xx, 45);
		addNumericNamedString(0x8120, guidFor81xx, 46);
		addNumericNamedString(0x811B, guidFor81xx, 47);
		addNumericNamedString(0x8119, guidFor81xx, 48);
		addNumericNamedString(0x8109, guidFor81xx, 49);
		addNumericNamedString(0x8124, guidFor81xx, 50);
		addNumericNamedString(0x812C, guidFor81xx, 51);
		addNumericNamedString(0x8129, guidFor81xx, 52);
		addNumericNamedString(0x812A, guidFor81xx, 53);
		addNumericNamedString(0x811A, guidFor81xx, 54);
		addNumericNamedString(0x8115, guidFor81xx, 55);
		addNumericNamedString(0x8122, guidFor81xx, 56);
		addNumericNamedString(0x8125, guidFor81xx, 57);
		addNumericNamedString(0x8127, guidFor81xx, 58);
		addNumericNamedString(0x812B, guidFor81xx, 59);
		addNumericNamedString(0x812F, guidFor81xx, 60);
		addNumericNamedString(0x8137, guidFor81xx, 61);
		addNumericNamedString(0x8138, guidFor81xx, 62);
		addNumericNamedString(0x8139, guidFor81xx, 63);
		addNumericNamedString(0x8132, guidFor81xx, 64);
		addNumericNamedString(0x8134, guidFor81xx, 65);
		addNumericNamedString(0x8112, guidFor81xx, 66);
		addNumericNamedString(0x8113, guidFor81xx, 67);
		addNumericNamedString(0x8117, guidFor81xx, 68);
		addNumericNamedString(0x8116, guidFor81xx, 69);
		addNumericNamedString(0x811D, guidFor81xx, 70);
		addNumericNamedString(0x8121, guidFor81xx, 71);
		addNumericNamedString(0x811F, guidFor81xx, 72);
		addNumericNamedString(0x811E, guidFor81xx, 73);
		addNumericNamedString(0x8103, guidFor81xx, 74);
		addNumericNamedString(0x8123, guidFor81xx, 75);
		addNumericNamedString(0x8126, guidFor81xx, 76);
		addNumericNamedString(0x8550, guidFor85xx, 77);
		addNumericNamedString(0x8551, guidFor85xx, 78);
		addNumericNamedString(0x8560, guidFor85xx, 79);
		addNumericNamedString(0x8516, guidFor85xx, 80);
		addNumericNamedString(0x8517, guidFor85xx, 81);
		addNumericNamedString(0x851C, guidFor85xx, 82);
		addNumericNamedString(0x851D, guidFor85xx, 83);
		addNumericNamedString(0x851E, guidFor85xx, 84);
		addNumericNamedString(0x851F, guidFor85xx, 85);
		addNumericNamedString(0x8511, guidFor85xx, 86);
		addNumericNamedString(0x8515, guidFor85xx, 87);
		addNumericNamedString(0x8519, guidFor85xx, 88);
		addNumericNamedString(0x8542, guidFor85xx, 89);
		addNumericNamedString(0x850F, guidFor85xx, 90);
		addNumericNamedString(0x851B, guidFor85xx, 91);
		addNumericNamedString(0x8513, guidFor85xx, 92);
		addNumericNamedString(0x8520, guidFor85xx, 93);
		addNumericNamedString(0x8540, guidFor85xx, 94);
		addNumericNamedString(0x8541, guidFor85xx, 95);
		addNumericNamedString(0x8524, guidFor85xx, 96);
		addNumericNamedString(0x8534, guidFor85xx, 97);
		addNumericNamedString(0x8535, guidFor85xx, 98);
		addNumericNamedString(0x8539, guidFor85xx, 99);
		addNumericNamedString(0x853A, guidFor85xx, 100);
		addNumericNamedString(0x8530, guidFor85xx, 101);
		addNumericNamedString(0x851A, guidFor85xx, 102);
		addNumericNamedString(0x8536, guidFor85xx, 103);
		addNumericNamedString(0x8537, guidFor85xx, 104);
		addNumericNamedString(0x8538, guidFor85xx, 105);
		addNumericNamedString(0x8543, guidFor85xx, 106);
		addNumericNamedString(0x8544, guidFor85xx, 107);
		addNumericNamedString(0x8545, guidFor85xx, 108);
		addNumericNamedString(0x8549, guidFor85xx, 109);
		addNumericNamedString(0x8583, guidFor85xx, 110);
		addNumericNamedString(0x8586, guidFor85xx, 111);
		addNumericNamedString(0x8585, guidFor85xx, 112);
		addNumericNamedString(0x8584, guidFor85xx, 113);
		addNumericNamedString(0x858C, guidFor85xx, 114);
		addNumericNamedString(0x858E, guidFor85xx, 115);
		addNumericNamedString(0x8593, guidFor85xx, 116);
		addNumericNamedString(0x8590, guidFor85xx, 117);
		addNumericNamedString(0x8595, guidFor85xx, 118);
		addNumericNamedString(0x8597, guidFor85xx, 119);
		addNumericNamedString(0x8591, guidFor85xx, 120);
		addNumericNamedString(0x8596, guidFor85xx, 121);
		addNumericNamedString(0x859B, guidFor85xx, 122);
		addNumericNamedString(0x859C, guidFor85xx, 123);
		addStringNamedString(beg.a(new byte[]{}), guidForNameSlot10, 124);
		addNumericNamedString(0x85A0, guidFor85xx, 125);
		addNumericNamedString(0x85A1, guidFor85xx, 126);
		addNumericNamedString(0x85A4, guidFor85xx, 127);
		addNumericNamedString(0x859F, guidFor85xx, 128);
		addNumericNamedString(0x85B1, guidFor85xx, 129);
		addStringNamedString(beg.a(new byte[]{}), guidForNameSlot10, 130);
		addStringNamedString(beg.a(new byte[]{}), guidForNameSlot10, 131);
		addNumericNamedString(0x85B2, guidFor85xx, 132);
		addNumericNamedString(0x85B3, guidFor85xx, 133);
		addNumericNamedString(0x85B5, guidFor85xx, 134);
		addNumericNamedString(0x85B6, guidFor85xx, 135);
		addNumericNamedString(0x85B7, guidFor85xx, 136);
		addNumericNamedString(0x85B8, guidFor85xx, 137);
		addNumericNamedString(0x85B9, guidFor85xx, 138);
		addNumericNamedString(0x85BA, guidFor85xx, 139);
		addNumericNamedString(0x85BC, guidFor85xx, 140);
		addStringNamedString(beg.a(new byte[]{}), guidForNameSlot10, 141);
		addNumericNamedString(0x85BD, guidFor85xx, 142);
		addNumericNamedString(0x85BE, guidFor85xx, 143);
		addNumericNamedString(0x85BF, guidFor85xx, 144);
		addNumericNamedString(0x85C0, guidFor85xx, 145);
		addNumericNamedString(0x85C1, guidFor85xx, 146);
		addNumericNamedString(0x85C2, guidFor85xx, 147);
		addNumericNamedString(0x85C3, guidFor85xx, 148);
		addStringNamedString(beg.a(new byte[]{}), guidForNameSlot9, 149);
		addNumericNamedString(0x01, guidForSmallIds, 150);
		addNumericNamedString(0x03, guidForSmallIds, 151);
		addNumericNamedString(0x15, guidForSmallIds, 152);
		addNumericNamedString(0x85C6, guidFor85xx, 153);
		addNumericNamedString(0x85C7, guidFor85xx, 154);
		addNumericNamedString(0x85C8, guidFor85xx, 155);
		addNumericNamedString(0x85C9, guidFor85xx, 156);
		addNumericNamedString(0x85CA, guidFor85xx, 157);
		addNumericNamedString(0x85CB, guidFor85xx, 158);
		addNumericNamedString(0x85CE, guidFor85xx, 159);
		addNumericNamedString(0x85D8, guidFor85xx, 160);
		addStringNamedString(beg.a(new byte[]{}), guidForNameSlot161, 161);
		addStringNamedString(beg.a(new byte[]{}), guidForNameSlot161, 162);
		addStringNamedString(beg.a(new byte[]{}), guidForNameSlot161, 163);
		addNumericNamedString(0x8A1C, guidFor8Axx, 164);
		addNumericNamedString(0x8808, guidFor88xx, 165);
		addNumericNamedString(0x8809, guidFor88xx, 166);

		// Writes the same four stream properties as saveProperties, but the node is created here
		// with addNode instead of updated.
		properties.add(65539L, MapiProperty.createMapiPropertyFromLong(65539L, 251L));
		properties.add(196866L, new MapiProperty(196866L, nameIndex.getData()));
		properties.add(131330L, new MapiProperty(131330L, stringTable.getBytes()));
		properties.add(262402L, new MapiProperty(262402L, nameStore.getBytes()));
		store.addNode(properties, 97L, 0L);
	}

	/**
	 * Runs only while some stream is still null, and reads node 97 until all three are set. Cases
	 * 2, 3 and 4 match the upper words of the tags saveProperties uses for the string table, the
	 * index and the name store. Case 1 reads a 32-bit value and discards it.
	 */
	private void loadState()
	{
		if (nameStore == null || nameIndex == null || nameStore == null)
		{
			IGenericEnumerator rawProps = store.getNodeProperties(97L, false);
			while (rawProps.hasNext())
			{
				MapiRawProperty raw = (MapiRawProperty) rawProps.next();
				switch (raw.getType())
				{
					case 1:
						BitConverter.toInt32(raw.getData(), 0);
						break;
					case 2:
						stringTable = new StringTable(raw.getData());
						break;
					case 3:
						nameIndex = new NamedPropertyIndex(raw.getData());
						break;
					case 4:
						nameStore = new NameStringStore(raw.getData());
						break;
					default:
						break;
				}
				// Stops the enumeration early once all three streams are set.
				if (nameStore != null && nameIndex != null && stringTable != null)
				{
					break;
				}
			}
			// nothing stored yet: start with empty streams
			if (nameStore == null && nameIndex == null && stringTable == null)
			{
				nameIndex = new NamedPropertyIndex();
				stringTable = new StringTable();
				nameStore = new NameStringStore();
			}
		}
	}

	/**
	 * Copies every node 97 property except types 1 to 4, which the stream fields rebuild. Stored
	 * bucket properties therefore carry over, and setRawProperty appends new copies to them.
	 */
	private MapiPropertyCollection readPropertiesExcludingNames()
	{
		MapiPropertyCollection resultProperties = new MapiPropertyCollection();
		IGenericEnumerator rawProps = store.getNodeProperties(97L, false);
		while (rawProps.hasNext())
		{
			MapiRawProperty raw = (MapiRawProperty) rawProps.next();
			switch (raw.getType())
			{
				case 1:
				case 2:
				case 3:
				case 4:
					break;
				default:
					resultProperties.add(raw.getTag(), raw.toMapiProperty());
					break;
			}
		}
		return resultProperties;
	}

	/**
	 * A bucket property holds the 8-byte entries of every name that falls into its bucket, end to
	 * end. An existing tag gets the new entry appended after its data, and a new tag starts with
	 * this entry alone. Example: two names landing in bucket 4247 leave 16 bytes under that tag.
	 */
	private void setRawProperty(long tag, byte[] value)
	{
		if (properties.containsKey(tag))
		{
			byte[] combined = MapiPropertyUtil.concat(properties.get_Item(tag).getData(), value);
			properties.get_Item(tag).replaceData(combined);
		}
		else
		{
			properties.add(tag, new MapiProperty(tag, value));
		}
	}

	/**
	 * The index entry is numbered by its own count, while the bucket copy records index, so
	 * callers pass the current count. The bucket tag is computed from the entry just appended, so
	 * it depends on lid and on the identifier field with kind bit 0.
	 */
	private void addNumericNamedString(long lid, String guidHex, int index)
	{
		int guidIndex = stringTable.addString(new PropertyGroup(guidHex));
		long hash = nameIndex.allocateIndexEntry(lid, 0, guidIndex);
		byte[] entryData = nameIndex.buildIndexEntry(lid, 0, guidIndex, index);
		setRawProperty(hash, entryData);
	}

	/**
	 * The index entry keeps the name-store offset so resolveNames can find the text. The bucket
	 * copy, and so its tag, carries the hash of the encoded name instead, with kind 1.
	 */
	private void addStringNamedString(String nameStr, String guidHex, int index)
	{
		int guidIndex = stringTable.addString(new PropertyGroup(guidHex));
		// The offset is also passed as the hash argument of writeIndexEntry, so it becomes the
		// first four bytes of the index entry.
		long offset = nameStore.appendString(nameStr);
		long hash = offset;
		byte[] entryData = nameIndex.buildIndexEntry(nameStore.getStringHash(nameStr), 1, guidIndex, index);
		hash = nameIndex.writeIndexEntry(hash, 1, guidIndex, entryData);
		setRawProperty(hash, entryData);
	}
}
