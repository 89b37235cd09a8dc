/*
 * Keeps three byte tables (entries, GUIDs and names) that map named properties to numeric ids, and
 * reads and writes them as properties under key 97 of a MapiPropertyStore. load must run before
 * assignNamedPropertyIds or save, because both use the tables and the property collection that
 * load fills in; createDefault builds and writes a fresh set on its own. assignNamedPropertyIds
 * takes each named property out of a collection, finds or adds its table entry, and puts it back
 * under a tag built from 32768 plus the entry's position. Every new entry is also hashed into a
 * bucket property whose data grows as entries are added.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.NumberFormatter2;
import com.aspose.email.internal.b.IntegerHelper;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Not thread-safe: the table fields are replaced and grown in place by load, createDefault and the
 * add helpers.
 */
class NamedPropertyMapper
{
	/**
	 * Only this store is read and written, always under key 97.
	 */
	private final MapiPropertyStore store;
	/**
	 * These three tables start out null and are set only by loadTables or createDefault, so
	 * calling other methods first fails.
	 */
	private NamedPropertyTable namedTable;
	private GuidTable guidTable;
	private StringTable stringTable;
	/**
	 * Holds every non-table property read by load, plus the bucket properties filled by
	 * setProperty; save writes this collection back.
	 */
	private MapiPropertyCollection properties;

	/**
	 * A null store is rejected here, so later calls can use it without checking.
	 */
	public NamedPropertyMapper(MapiPropertyStore store)
	{
		if (store == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		}

		this.store = store;
	}

	public final void assignNamedPropertyIds(MapiPropertyCollection collection)
	{
		// Each entry takes 8 bytes, so a 40-byte table holds 5 entries and the first new entry
		// gets position 5.
		int nextAvailableIndex = namedTable.getData().length / 8;
		List<MapiNamedProperty> existingNamedEntries = namedTable.getEntries();
		// Entries whose kind is 1 store a string-table offset; resolving turns it into the name
		// text so they can be compared by name below.
		stringTable.resolveNames(existingNamedEntries);

		List<MapiNamedProperty> namedProperties = new List<MapiNamedProperty>();
		MapiNamedProperty namedProp;
		for (Object prop : collection.getValues())
		{
			namedProp = com.aspose.email.internal.ky.TypeConverter.tryCast((MapiProperty)prop, MapiNamedProperty.class);
			if (namedProp != null)
			{
				namedProperties.addItem(namedProp);
			}
		}

		// All named properties are removed before any tag is reassigned, so a new tag cannot clash
		// with a stale key for the same property.
		for (MapiNamedProperty namedProp1 : namedProperties)
		{
			collection.remove(namedProp1.getTag());
		}

		// Reuse the id of a matching existing entry, otherwise append a new entry
		for (MapiNamedProperty namedProp2 : namedProperties)
		{
			boolean matched = false;

			// Only entries already in the table when the search starts, or added earlier in this
			// call, are checked.
			for (MapiNamedProperty existingEntry : existingNamedEntries)
			{
				// A numeric match needs the same value and kind 0, with the GUID stored at the
				// entry's index equal to the property's GUID. The tag is 32768 plus the low 16
				// bits of flags; flags 5 gives 32773.
				if (existingEntry.value == namedProp2.value && existingEntry.getKind() == 0 && GuidGenerator.areEqual(guidTable.getGuidAt(existingEntry.index), namedProp2.getPropertyGuid()))
				{
					long newId = MapiPropertyHelper.makeTag(32768 + (existingEntry.flags & 0xffff) & 0xffff, namedProp2.getDataType() & 0xffff) & 4294967295L;
					namedProp2.updateTag(newId);
					collection.add(newId, namedProp2);
					matched = true;
					break;
				}
				else if (existingEntry.getKind() == 1 && StringHelper.areEqual(existingEntry.getNameId(), namedProp2.getNameId()) && existingEntry.index != 0)
				{
					long newId = MapiPropertyHelper.makeTag(32768 + (existingEntry.flags & 0xffff) & 0xffff, namedProp2.getDataType() & 0xffff) & 4294967295L;
					namedProp2.updateTag(newId);
					collection.add(newId, namedProp2);
					matched = true;
					break;
				}
			}

			if (!matched)
			{
				// Kind 0 means the name id is a number written as text, so it is parsed before a
				// numeric entry is stored; text that fails to parse is stored as 0.
				if (namedProp2.getKind() == 0)
				{
					long[] parsedId = {0L};
					boolean failed = !NumberFormatter2.tryParse(namedProp2.getNameId(), 512, com.aspose.email.internal.globalization.CultureInfoProvider.getCulture(), parsedId);
					long id = parsedId[0];
					if (failed)
					{
						id = 0;
					}
					addNamedEntry(id, namedProp2.getPropertyGuid().toString(), nextAvailableIndex);
				}
				else
				{
					addNamedProperty(namedProp2.getNameId(), namedProp2.getPropertyGuid().toString(), nextAvailableIndex);
				}

				// The entry list is read again so that a later property in this same call with the
				// same identity matches the entry just added.
				existingNamedEntries = namedTable.getEntries();
				// The new tag uses the position given to the new entry; with 5 existing entries
				// the first new property gets 32773 and the next 32774.
				long newTag = MapiPropertyHelper.makeTag(32768 + nextAvailableIndex, namedProp2.getDataType()) & 4294967295L;
				namedProp2.updateTag(newTag);
				collection.add(newTag, namedProp2);
				nextAvailableIndex++;
			}
		}
	}


	/**
	 * Must run before assignNamedPropertyIds or save. Tables load first so properties can be
	 * copied without the four table entries.
	 */
	public final void load()
	{
		loadTables();
		properties = copyNonTableProperties();
	}

	/**
	 * Puts the current three tables and a fixed value of 251 into the collection and writes it to
	 * key 97. Tables changed by assignNamedPropertyIds are saved only through this call.
	 */
	public final void save()
	{
		// Uses the same tags and values as createDefault, so a saved set has the same shape as a
		// fresh one.
		properties.add(65539L, MapiProperty.createMapiPropertyFromLong(65539L, 251L));
		properties.add(196866L, new MapiProperty(196866L, namedTable.getData()));
		properties.add(131330L, new MapiProperty(131330L, guidTable.getData()));
		properties.add(262402L, new MapiProperty(262402L, stringTable.getData()));
		store.writeProperties(properties, new PackedKey(97L));
	}

	/**
	 * Replaces all tables and properties with new ones, fills them with a fixed list of entries,
	 * and writes them as new properties under key 97 without needing load first.
	 */
	public final void createDefault()
	{
		String propertySet0 = ByteStringHelper.decode(new byte[] {});
		String propertySet1 = ByteStringHelper.decode(new byte[] {});
		String propertySet2 = ByteStringHelper.decode(new byte[] {});
		String propertySet3 = ByteStringHelper.decode(new byte[] {});
		String propertySet4 = ByteStringHelper.decode(new byte[] {});
		String propertySet5 = ByteStringHelper.decode(new byte[] {});
		String propertySet6 = ByteStringHelper.decode(new byte[] {});
		String propertySet7 = ByteStringHelper.decode(new byte[] {});
		String propertySet8 = ByteStringHelper.decode(new byte[] {});
		String propertySet9 = ByteStringHelper.decode(new byte[] {});
		
		// Util to write named property table
		namedTable = new NamedPropertyTable();
		guidTable = new GuidTable();
		stringTable = new StringTable();

		properties = new MapiPropertyCollection();

		// Each add call receives the next position, which becomes the entry's index in its bucket
		// data.
		int index = 0;
		
		addNamedEntry(33285, propertySet0, index++);
		addNamedEntry(33315, propertySet0, index++);
		addNamedEntry(33329, propertySet0, index++);
		addNamedEntry(33302, propertySet0, index++);
		addNamedEntry(33293, propertySet0, index++);
		addNamedEntry(33294, propertySet0, index++);
		addNamedEntry(33333, propertySet0, index++);
		addNamedEntry(33334, propertySet0, index++);
		addNamedEntry(33331, propertySet0, index++);
		addNamedProperty(ByteStringHelper.decode(new byte[] {}), propertySet1, index++);
		addNamedProperty(ByteStringHelper.decode(new byte[] {}), propertySet9, index++);
		addNamedProperty(ByteStringHelper.decode(new byte[] {}), propertySet1, index++);
		addNamedProperty(ByteStringHelper.decode(new byte[] {}), propertySet1, index++);
		addNamedEntry(34176, propertySet2, index++);
		addNamedEntry(34177, propertySet2, index++);
		addNamedProperty(ByteStringHelper.decode(new byte[] {}), propertySet9, index++);
		addNamedEntry(34064, propertySet2, index++);
		addNamedEntry(34168, propertySet2, index++);
		addNamedProperty(ByteStringHelper.decode(new byte[] {}), propertySet9, index++);
		addNamedEntry(36613, propertySet3, index++);
		addNamedEntry(34068, propertySet2, index++);
		addNamedEntry(36615, propertySet3, index++);
		addNamedEntry(34051, propertySet2, index++);
		addNamedEntry(34216, propertySet2, index++);
		addNamedEntry(34050, propertySet2, index++);
		addNamedEntry(33028, propertySet4, index++);
		addNamedEntry(33029, propertySet4, index++);
		addNamedEntry(33052, propertySet4, index++);
		addNamedProperty(ByteStringHelper.decode(new byte[] {}), propertySet1, index++);
		addNamedEntry(34160, propertySet2, index++);
		addNamedEntry(33025, propertySet4, index++);
		addNamedEntry(34130, propertySet2, index++);
		addNamedEntry(34049, propertySet2, index++);
		addNamedEntry(34132, propertySet2, index++);
		addNamedEntry(34054, propertySet2, index++);
		addNamedEntry(34062, propertySet2, index++);
		addNamedEntry(34072, propertySet2, index++);
		addNamedEntry(34178, propertySet2, index++);
		addNamedEntry(36609, propertySet3, index++);
		addNamedProperty(ByteStringHelper.decode(new byte[] {}), propertySet1, index++);
		addNamedEntry(33026, propertySet4, index++);
		addNamedEntry(33040, propertySet4, index++);
		addNamedEntry(33041, propertySet4, index++);
		addNamedEntry(33039, propertySet4, index++);
		addNamedEntry(33032, propertySet4, index++);
		addNamedEntry(33031, propertySet4, index++);
		addNamedEntry(33056, propertySet4, index++);
		addNamedEntry(33051, propertySet4, index++);
		addNamedEntry(33049, propertySet4, index++);
		addNamedEntry(33033, propertySet4, index++);
		addNamedEntry(33060, propertySet4, index++);
		addNamedEntry(33068, propertySet4, index++);
		addNamedEntry(33065, propertySet4, index++);
		addNamedEntry(33066, propertySet4, index++);
		addNamedEntry(33050, propertySet4, index++);
		addNamedEntry(33045, propertySet4, index++);
		addNamedEntry(33058, propertySet4, index++);
		addNamedEntry(33061, propertySet4, index++);
		addNamedEntry(33063, propertySet4, index++);
		addNamedEntry(33067, propertySet4, index++);
		addNamedEntry(33071, propertySet4, index++);
		addNamedEntry(33079, propertySet4, index++);
		addNamedEntry(33080, propertySet4, index++);
		addNamedEntry(33081, propertySet4, index++);
		addNamedEntry(33074, propertySet4, index++);
		addNamedEntry(33076, propertySet4, index++);
		addNamedEntry(33042, propertySet4, index++);
		addNamedEntry(33043, propertySet4, index++);
		addNamedEntry(33047, propertySet4, index++);
		addNamedEntry(33046, propertySet4, index++);
		addNamedEntry(33053, propertySet4, index++);
		addNamedEntry(33057, propertySet4, index++);
		addNamedEntry(33055, propertySet4, index++);
		addNamedEntry(33054, propertySet4, index++);
		addNamedEntry(33027, propertySet4, index++);
		addNamedEntry(33059, propertySet4, index++);
		addNamedEntry(33062, propertySet4, index++);
		addNamedEntry(34128, propertySet2, index++);
		addNamedEntry(34129, propertySet2, index++);
		addNamedEntry(34144, propertySet2, index++);
		addNamedEntry(34070, propertySet2, index++);
		addNamedEntry(34071, propertySet2, index++);
		addNamedEntry(34076, propertySet2, index++);
		addNamedEntry(34077, propertySet2, index++);
		addNamedEntry(34078, propertySet2, index++);
		addNamedEntry(34079, propertySet2, index++);
		addNamedEntry(34065, propertySet2, index++);
		addNamedEntry(34069, propertySet2, index++);
		addNamedEntry(34073, propertySet2, index++);
		addNamedEntry(34114, propertySet2, index++);
		addNamedEntry(34063, propertySet2, index++);
		addNamedEntry(34075, propertySet2, index++);
		addNamedEntry(34067, propertySet2, index++);
		addNamedEntry(34080, propertySet2, index++);
		addNamedEntry(34112, propertySet2, index++);
		addNamedEntry(34113, propertySet2, index++);
		addNamedEntry(34084, propertySet2, index++);
		addNamedEntry(34100, propertySet2, index++);
		addNamedEntry(34101, propertySet2, index++);
		addNamedEntry(34105, propertySet2, index++);
		addNamedEntry(34106, propertySet2, index++);
		addNamedEntry(34096, propertySet2, index++);
		addNamedEntry(34074, propertySet2, index++);
		addNamedEntry(34102, propertySet2, index++);
		addNamedEntry(34103, propertySet2, index++);
		addNamedEntry(34104, propertySet2, index++);
		addNamedEntry(34115, propertySet2, index++);
		addNamedEntry(34116, propertySet2, index++);
		addNamedEntry(34117, propertySet2, index++);
		addNamedEntry(34121, propertySet2, index++);
		addNamedEntry(34179, propertySet2, index++);
		addNamedEntry(34182, propertySet2, index++);
		addNamedEntry(34181, propertySet2, index++);
		addNamedEntry(34180, propertySet2, index++);
		addNamedEntry(34188, propertySet2, index++);
		addNamedEntry(34190, propertySet2, index++);
		addNamedEntry(34195, propertySet2, index++);
		addNamedEntry(34192, propertySet2, index++);
		addNamedEntry(34197, propertySet2, index++);
		addNamedEntry(34199, propertySet2, index++);
		addNamedEntry(34193, propertySet2, index++);
		addNamedEntry(34198, propertySet2, index++);
		addNamedEntry(34203, propertySet2, index++);
		addNamedEntry(34204, propertySet2, index++);
		addNamedProperty(ByteStringHelper.decode(new byte[] {}), propertySet9, index++);
		addNamedEntry(34208, propertySet2, index++);
		addNamedEntry(34209, propertySet2, index++);
		addNamedEntry(34212, propertySet2, index++);
		addNamedEntry(34207, propertySet2, index++);
		addNamedEntry(34225, propertySet2, index++);
		addNamedProperty(ByteStringHelper.decode(new byte[] {}), propertySet9, index++);
		addNamedProperty(ByteStringHelper.decode(new byte[] {}), propertySet9, index++);
		addNamedEntry(34226, propertySet2, index++);
		addNamedEntry(34227, propertySet2, index++);
		addNamedEntry(34229, propertySet2, index++);
		addNamedEntry(34230, propertySet2, index++);
		addNamedEntry(34231, propertySet2, index++);
		addNamedEntry(34232, propertySet2, index++);
		addNamedEntry(34233, propertySet2, index++);
		addNamedEntry(34234, propertySet2, index++);
		addNamedEntry(34236, propertySet2, index++);
		addNamedProperty(ByteStringHelper.decode(new byte[] {}), propertySet9, index++);
		addNamedEntry(34237, propertySet2, index++);
		addNamedEntry(34238, propertySet2, index++);
		addNamedEntry(34239, propertySet2, index++);
		addNamedEntry(34240, propertySet2, index++);
		addNamedEntry(34241, propertySet2, index++);
		addNamedEntry(34242, propertySet2, index++);
		addNamedEntry(34243, propertySet2, index++);
		addNamedProperty(ByteStringHelper.decode(new byte[] {}), propertySet1, index++);
		addNamedEntry(1, propertySet5, index++);
		addNamedEntry(3, propertySet5, index++);
		addNamedEntry(21, propertySet5, index++);
		addNamedEntry(34246, propertySet2, index++);
		addNamedEntry(34247, propertySet2, index++);
		addNamedEntry(34248, propertySet2, index++);
		addNamedEntry(34249, propertySet2, index++);
		addNamedEntry(34250, propertySet2, index++);
		addNamedEntry(34251, propertySet2, index++);
		addNamedEntry(34254, propertySet2, index++);
		addNamedEntry(34264, propertySet2, index++);
		addNamedProperty(ByteStringHelper.decode(new byte[] {}), propertySet6, index++);
		addNamedProperty(ByteStringHelper.decode(new byte[] {}), propertySet6, index++);
		addNamedProperty(ByteStringHelper.decode(new byte[] {}), propertySet6, index++);
		addNamedEntry(35356, propertySet7, index);
		addNamedEntry(34824, propertySet8, index);
		addNamedEntry(34825, propertySet8, index);

		// The three table blobs are added only after every entry is appended, so they hold the
		// full tables.
		properties.add(65539L, MapiProperty.createMapiPropertyFromLong(65539L, 251L));
		properties.add(196866L, new MapiProperty(196866L, namedTable.getData()));
		properties.add(131330L, new MapiProperty(131330L, guidTable.getData()));
		properties.add(262402L, new MapiProperty(262402L, stringTable.getData()));

		// Creates the properties rather than updating them, which is why this differs from save.
		store.writeNewProperties(properties, 97L, 0L);
	}

	/**
	 * Reads only while the string or entry table is missing, so calling load twice keeps tables
	 * already in memory.
	 */
	private void loadTables()
	{
		// The GUID table is not part of this test, so a missing GUID table alone does not cause a
		// reload.
		if (stringTable == null || namedTable == null)
		{
			IGenericEnumerator items = store.enumerateEntries(97L, false);

			while (items.hasNext())
			{
				PropertyEntry entry = (PropertyEntry)items.next();
				if (entry == null)
				{
					continue;
				}

				switch (entry.getType())
				{
					case 1:
						BitConverter.toInt32(entry.getValue(), 0);
						break;

					case 2:
						guidTable = new GuidTable(entry.getValue());
						break;

					case 3:
						namedTable = new NamedPropertyTable(entry.getValue());
						break;

					case 4:
						stringTable = new StringTable(entry.getValue());
						break;
				}

				// Stops the scan as soon as all three tables have been seen, leaving the rest of
				// the entries unread.
				if (stringTable != null && namedTable != null && guidTable != null)
				{
					break;
				}
			}   

			// Empty tables are made only when none of the three was found; if only some were
			// found, the others stay null.
			if (stringTable == null && namedTable == null && guidTable == null)
			{
				namedTable = new NamedPropertyTable();
				guidTable = new GuidTable();
				stringTable = new StringTable();
			}
		}
	}

	/**
	 * Scans key 97 a second time and copies every entry except types 1 to 4, whose data is rebuilt
	 * from the tables on save.
	 */
	private MapiPropertyCollection copyNonTableProperties()
	{
		MapiPropertyCollection result = new MapiPropertyCollection();

		IGenericEnumerator enumerator = store.enumerateEntries(97L, false);
		while (enumerator.hasNext())
		{
			PropertyEntry entry = (PropertyEntry)enumerator.next();
			if (entry == null)
			{
				continue;
			}

			// Types 1 to 4 are the same entries loadTables reads into the table fields.
			switch (entry.getType())
			{
				case 1:
				case 2:
				case 3:
				case 4:
					break;
				default:
					result.add(entry.getTag(), entry.toMapiProperty());
					break;
			}
		}

		return result;
	}

	/**
	 * Several entries can hash to the same bucket tag, so their 8-byte records are appended to one
	 * property instead of replacing it.
	 */
	private void setProperty(long tag, byte[] propData)
	{
		if (properties.containsKey(tag))
		{
			// Appending keeps earlier records; two entries with the same bucket tag give 16 bytes
			// of data.
			byte[] newData = MapiPropertyHelper.concat(properties.get_Item(tag).getData(), propData);
			properties.get_Item(tag).updateData(newData);
		}
		else
		{
			properties.add(tag, new MapiProperty(tag, propData));
		}
	}

	/**
	 * Adds a numeric entry (kind 0) to the entry table and appends its record to the bucket chosen
	 * by hashing that record.
	 */
	private void addNamedEntry(long nameId, String guid, int index)
	{
		int nameIndex = getIndexForName(guid);
		// The bucket record uses the caller's index, while the table entry uses its own position
		// inside allocateId.
		setProperty(namedTable.allocateId(nameId, 0, nameIndex), namedTable.buildEntry(nameId, 0, nameIndex, index));
	}

	/**
	 * Adds a string entry (kind 1): the name goes into the string table, the table entry stores
	 * the name's offset, and the bucket record stores the name's hash.
	 */
	private void addNamedProperty(String name, String guid, int index)
	{
		int nameIndex = getIndexForName(guid);
		long offset = stringTable.appendName(name);
		// The bucket record is built from the name hash rather than the offset, so the bucket tag
		// depends on the name text.
		byte[] data = this.namedTable.buildEntry(stringTable.computeNameHash(name), 1, nameIndex, index);
		// The offset, not the hash, goes into the entry table, which is what resolveNames later
		// reads.
		setProperty(this.namedTable.updateAndGetId(offset, 1, nameIndex, data), data);
	}

	/**
	 * Maps a GUID string to the index written into entries: 0 to 2 for the three well-known
	 * values, otherwise 3 or more from the GUID table.
	 */
	private int getIndexForName(String guid)
	{
		// indexOf gives a position in wellKnownNames; any other result falls through to the GUID
		// table.
		switch (wellKnownNames.indexOf(guid))
		{
			case 0:
				return 0;
			case 1:
				return 1;
			case 2:
				return 2;
		}

		// Adds the GUID if it is not yet stored, so repeated calls with one GUID return the same
		// index.
		return guidTable.findOrAddGuid(new GuidGenerator(guid));
	}

/**
 * Positions 0 to 2 here line up with the three fixed cases in GuidTable.getGuidAt.
 */
private final static FieldMap wellKnownNames = new FieldMap(
ByteStringHelper.decode(new byte[] {}),
ByteStringHelper.decode(new byte[] {}),
ByteStringHelper.decode(new byte[] {}));

	/**
	 * A growing array of 8-byte entries: bytes 0 to 3 hold the key, bytes 4 and 5 hold (guid << 1)
	 * | kind, and bytes 6 and 7 hold the index.
	 */
	private static class NamedPropertyTable
	{
		/**
		 * Replaced with a longer array on each add; its length divided by 8 is the entry count.
		 */
		private byte[] data;

		public NamedPropertyTable(byte[] _data)
		{
			data = _data;
		}

		public NamedPropertyTable()
		{
			data = new byte[0];
		}

		public final byte[] getData()
		{
			return data;
		}

		/**
		 * Returns an empty list for empty data; otherwise reads one entry per 8 bytes in order.
		 */
		public final List<MapiNamedProperty> getEntries()
		{
			List<MapiNamedProperty> result = new List<MapiNamedProperty>();
			if (data.length == 0)
			{
				return result;
			}

			int count = getData().length / 8;
			for (int index = 0; index < count; index++)
			{
				result.addItem(getEntryAt(index));
			}

			return result;
		}

		/**
		 * The index here is a byte offset handed to readHeader, not an entry number.
		 */
		private MapiNamedProperty getEntry(int index)
		{
			if (data.length == 0)
			{
				return null;
			}

			if (index < 0 || index > getData().length)
			{
				throw new ArgumentException(ByteStringHelper.decode(new byte[] {}));
			}

			MapiNamedProperty result = new MapiNamedProperty();
			result.readHeader(getData(), index);
			return result;
		}

		/**
		 * Turns an entry number into a byte offset; entry 3 is read from offset 24, and an offset
		 * past the end gives null.
		 */
		private MapiNamedProperty getEntryAt(int index)
		{
			int offset = index * 8;
			return offset < getData().length ? getEntry(offset) : null;
		}

		/**
		 * Appends an entry built from key, kind and guid, and returns a bucket tag hashed from
		 * idSource instead of from that entry.
		 */
		public final long updateAndGetId(long key, int kind, int guid, byte[] idSource)
		{
			// The position field is the current entry count, so the first entry gets 0 and each
			// later one one more.
			byte[] entry = buildEntry(key, kind, guid, data.length / 8);
			long hash1 = BitConverter.toUInt32(idSource, 0);
			long hash2 = BitConverter.toUInt32(idSource, 4);
			data = MapiPropertyHelper.concat(data, entry);
			return MapiPropertyHelper.makeTag((int)(0x1000 + ((hash1 ^ (hash2 & 0xffffL)) % 251L)), 258) 
	 & 4294967295L;
		}

		/**
		 * Appends an entry and returns a bucket tag of type 258 hashed from that entry: 0x1000
		 * plus (first word XOR low 16 bits of second word) mod 251. Words 10 and 3 give 10 ^ 3 =
		 * 9, so the id is 0x1009.
		 */
		public final long allocateId(long key, int kind, int guid)
		{
			byte[] entry = buildEntry(key, kind, guid, data.length / 8);
			long hash1 = BitConverter.toUInt32(entry, 0);
			long hash2 = BitConverter.toUInt32(entry, 4);
			data = MapiPropertyHelper.concat(data, entry);
			return MapiPropertyHelper.makeTag((int)(0x1000 + ((hash1 ^ (hash2 & 0xffffL)) % 251L)), 258) & 4294967295L;
		}

		/**
		 * Kind is kept in the lowest bit and the GUID index above it, so guid 3 with kind 1 gives
		 * 7.
		 */
		public final byte[] buildEntry(long key, int kind, int guid, int index)
		{
			byte[] result = new byte[8];
			com.aspose.email.internal.convert.ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(key)), 0, Array.boxing(result), 0, 4);
			// Only the first two bytes of the index's encoding are written, so the index must fit
			// in 16 bits.
			com.aspose.email.internal.convert.ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(index)), 0, Array.boxing(result), 6, 2);
			// Written after the index, but at offset 4, so the two copies do not overlap.
			com.aspose.email.internal.convert.ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16((guid << 1) | kind)), 0, Array.boxing(result), 4, 2);
			return result;
		}
	}
	
	/**
	 * A growing array of 16-byte GUIDs; stored GUID i has index i + 3 because indices 0 to 2 are
	 * fixed and never stored.
	 */
	private static class GuidTable
	{
		private byte[] data;

		public GuidTable(byte[] _data)
		{
			data = _data;
		}

		public GuidTable()
		{
			data = new byte[0];
		}

		public final byte[] getData()
		{
			return data;
		}

		/**
		 * Indices 0 to 2 give fixed values; any index past the stored data gives EMPTY instead of
		 * failing.
		 */
		public final GuidGenerator getGuidAt(int index)
		{
			switch (index)
			{
				case 0:
					return GuidGenerator.EMPTY;
				case 1:
					return new GuidGenerator(ByteStringHelper.decode(new byte[] {}));
				case 2:
					return new GuidGenerator(ByteStringHelper.decode(new byte[] {}));
			}

			// Index 4 reads bytes 16 to 31, the second stored GUID.
			int offset = (index - 3) * 16;
			if (offset < data.length)
			{
				byte[] result = new byte[16];
				com.aspose.email.internal.convert.ArrayCopier.copy(Array.boxing(data), offset, Array.boxing(result), 0, result.length);
				return new GuidGenerator(result);
			}

			return GuidGenerator.EMPTY;
		}

		/**
		 * Searches the stored GUIDs in order and returns the first match, so each GUID is stored
		 * at most once through this method.
		 */
		public final int findOrAddGuid(GuidGenerator guid)
		{
			//Searching for GUID within data
			int count = data.length / 16;
			byte[] buffer = new byte[16];

			for (int i = 0; i < count; i++)
			{
				com.aspose.email.internal.convert.ArrayCopier.copy(Array.boxing(data), i * 16, Array.boxing(buffer), 0, buffer.length);

				if (GuidGenerator.areEqual(new GuidGenerator(buffer), guid))
				{
					// Adding 3 skips the fixed indices; a match in the first slot returns 3.
					return i + 3;
				}
			}

			//Adding GUID not found 
			byte[] guidBytes = guid.toByteArray();

			int offset = data != null ? data.length : 0;
			data = MapiPropertyHelper.concat(data, guidBytes);
			// With 32 bytes already stored, the new GUID's index is (32 >> 4) + 3 = 5.
			return (offset >> 4) + 3;
		}
	}

	/**
	 * A growing array of records: a 4-byte length, the name's bytes, then zero padding up to a
	 * multiple of 4.
	 */
	private static class StringTable
	{
		private byte[] data;

		public StringTable(byte[] _data)
		{
			data = _data;
		}

		public StringTable()
		{
			data = new byte[0];
		}

		public final byte[] getData()
		{
			return data;
		}

		/**
		 * Hashes the same byte encoding appendName stores, so the hash matches the stored name.
		 */
		public final long computeNameHash(String value)
		{
			return MapiPropertyHelper.computeHash(Encodings.getStringEncoding().getBytes(value));
		}

		/**
		 * Appends one record and returns the byte offset where it starts, which callers store as
		 * the entry's key.
		 */
		public final long appendName(String value)
		{
			byte[] nameBuffer = Encodings.getStringEncoding().getBytes(value);

			// length prefix and name rounded up to a multiple of 4 bytes
			int total = Decimal.toInt32(Decimal.multiply(IntegerHelper.ceiling(Decimal.divide(Decimal.fromInt(4 + Array.boxing(nameBuffer).getLength()), new Decimal("4")).copy()), Decimal.fromInt(4)));
			// A 5-byte name needs 9 bytes with its length, which rounds up to 12, so 3 bytes of
			// padding follow.
			byte[] padding = new byte[total - (4 + Array.boxing(nameBuffer).getLength())];

			int oldLength = data != null ? data.length : 0;

			byte[] rawData = new byte[4 + nameBuffer.length + padding.length + oldLength];

			//copy existing data
			if (data != null)
			{
				Array.copy(Array.boxing(data), Array.boxing(rawData), data.length);
			}

			//write name length
			Array.copy(Array.boxing(BitConverter.getBytesInt32(nameBuffer.length)), 0, Array.boxing(rawData), oldLength, 4);

			//write name
			Array.copy(Array.boxing(nameBuffer), 0, Array.boxing(rawData), oldLength + 4, nameBuffer.length);

			//add padding
			if (padding.length != 0)
			{
				Array.copy(Array.boxing(padding), 0, Array.boxing(rawData), oldLength + 4 + nameBuffer.length, padding.length);
			}

			data = rawData;
			// The offset returned is the old length; the first name starts at 0, and a 5-byte
			// first name puts the next at 12.
			return oldLength;
		}

		/**
		 * Fills in name text for string entries by reading the record at each entry's stored
		 * offset.
		 */
		public final void resolveNames(List<MapiNamedProperty> namedProperties)
		{
			for (MapiNamedProperty named : namedProperties)
			{
				if (named.getKind() == 1) 
				{
					// An offset that leaves no room for the 4-byte length is skipped, and its
					// entry keeps its current name.
					long nameOffset = named.value & 4294967295L;
					if (data == null || nameOffset > data.length - 4L)
					{
						continue;
					}

					// A length longer than the bytes left after the prefix is skipped, so a broken
					// record does not read past the array.
					long size = BitConverter.toUInt32(data, (int)nameOffset);
					if ((size & 4294967295L) > data.length - nameOffset - 4L)
					{
						continue;
					}

					byte[] stringBuffer = new byte[(int)(size & 4294967295L)];
					Array.copy(Array.boxing(data), nameOffset + 4L, Array.boxing(stringBuffer), 0L, (int)(size & 4294967295L));

					//Resolve string name within buffer
					String nameId = Encodings.getStringEncoding().getString(stringBuffer);

					if (!StringHelper.isNullOrEmpty(nameId)) 
					{
						named.setNameId(nameId);
					}
				}
			} 
		}
	}
}
