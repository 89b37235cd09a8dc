/*
 * Keeps the named-property mapping of a PST storage in node 97 as three byte tables: 8-byte
 * entries, 16-byte GUIDs and length-prefixed strings, plus per-bucket properties that each hold
 * the 8-byte keys whose hash lands there. initializeNames builds all tables from scratch with a
 * fixed set of names and saves them as a new message. mapNamedProperties loads the tables (unless
 * temporary), matches each named property against the existing entries, appends entries for
 * unmatched ones, rewrites every named property's tag, and saves. The tables and the properties
 * collection are shared fields, so load or initializeNames must run before mapping or save.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Holds one storage and the tables read from or built for it; the table fields stay null until
 * load or initializeNames fills them, and later calls reuse them.
 */
class StoreInitializer
{
	/**
	 * Storage whose node 97 is read by load and written by save and initializeNames; the
	 * constructor rejects null.
	 */
	private final PstStorage doer;
	/**
	 * The entry table's byte length divided by 8 gives the entry count, which is also the next
	 * index a new entry gets.
	 */
	private EntryTable entries;
	private GuidTable guids;
	private StringTable strings;
	/**
	 * Node properties other than the version value and the three tables; save adds the tables back
	 * before writing.
	 */
	private MapiPropertyCollection properties;
	/**
	 * Order matters: findGuidIndex turns positions 0, 1 and 2 into the sentinels -3, -2 and -1,
	 * which getGuid maps back to these same GUIDs.
	 */
	private static final StringIndexMap wellKnownGuids = new StringIndexMap(
		"00000000-0000-0000-0000-000000000000",
		"00020328-0000-0000-C000-000000000046",
		"00020329-0000-0000-C000-000000000046"
	);

	/** 
	 Initializes a new instance of the StoreInitializer class.
	 
	 
	 @param doer The storage to work with.
	*/
	public StoreInitializer(PstStorage doer)
	{
		if (doer == null)
		{
			throw new ArgumentNullException("doer");
		}

		this.doer = doer;
	}

	/** 
	 Adds specific mapping entries for each passed named property and updates passed collection with new
	 tags for each a named property.
	 
	 
	 @param collection Named property collection.
	 @param temporary  Specifies whether not to pre-load and not to save local storage.
	*/
	public void mapNamedProperties(MapiPropertyCollection collection, boolean temporary)
	{
		// With temporary set, the tables already in the fields are used as they are and nothing is
		// written back.
		if (!temporary)
		{
			load();
		}

		// New entries are numbered from the current count, so a table of 80 bytes gives 10 as the
		// first new index.
		int entryIndexBase = Array.boxing(entries.getData()).getLength() / 8;
		List<MapiNamedProperty> existing = entries.getAllEntries();
		// String-kind entries only hold an offset into the string table; resolving fills in their
		// names so they can be compared by name below.
		strings.resolveNames(existing);

		List<MapiNamedProperty> namedTags = new List<MapiNamedProperty>();

		// Only properties that are MapiNamedProperty instances are collected; other properties
		// stay in the collection under their tags.
		for (MapiProperty p : (ICollection<MapiProperty>) collection.getValues())
		{
			MapiNamedProperty property = TypeUtils.tryCast(p, MapiNamedProperty.class);
			if (property != null)
			{
				namedTags.addItem(property);
			}
		}

		// All named properties are removed under their old tags first, so re-adding them under
		// resolved tags cannot collide with a stale key.
		for (MapiNamedProperty tag : namedTags)
		{
			collection.remove(tag.getTag());
		}

		for (MapiNamedProperty tag : namedTags)
		{
			boolean matchFound = false;

			// An entry matches either by numeric key for id entries (kind 0) or by name for string
			// entries (kind 1); the first match wins.
			for (MapiNamedProperty entry : existing)
			{
				if ((entry.keyLow == tag.keyLow) && (entry.getKind() == 0))
				{
					// The resolved tag packs 32768 plus the entry's index with the property's own
					// data type, masked to an unsigned 32-bit value; entry index 5 gives 32773
					// (0x8005).
					long resolvedTag = (MapiUtils.packInts(
						32768 + (entry.propIndex & 0xFFFF),
						tag.getDataType())) & 0xFFFFFFFFL;
					tag.setTag(resolvedTag);
					collection.add(resolvedTag, tag);
					matchFound = true;
					break;
				}
				else if ((entry.getKind() == 1) && StringArrayUtil.areEqual(entry.getNameId(), tag.getNameId()))
				{
					// A name match with slot 0 is skipped and the search goes on to the next entry
					// instead of ending.
					if (entry.slot == 0)
					{
						continue;
					}

					long resolvedTag = (MapiUtils.packInts(
						32768 + (entry.propIndex & 0xFFFF),
						tag.getDataType())) & 0xFFFFFFFFL;
					tag.setTag(resolvedTag);
					collection.add(resolvedTag, tag);
					matchFound = true;
					break;
				}
			}

			// Without a match a new entry is appended; its GUID comes from the string form of
			// joinMvEntries, and the entry index and tag both use entryIndexBase.
			if (!matchFound)
			{
				if (tag.getKind() == 0)
				{
					addIdEntry(
						tag.keyLow,
						tag.joinMvEntries().toString(),
						entryIndexBase);
				}
				else
				{
					addStringNameEntry(
						tag.getNameId(),
						tag.joinMvEntries().toString(),
						entryIndexBase);
				}

				long resolvedTag = (MapiUtils.packInts(
					32768 + entryIndexBase,
					tag.getDataType())) & 0xFFFFFFFFL;
				tag.setTag(resolvedTag);
				collection.add(resolvedTag, tag);
				// Advancing the base keeps each new entry in this call at a distinct index,
				// matching the count the entry table grows to.
				entryIndexBase++;
			}
		}

		if (!temporary)
		{
			save();
		}
	}

	/** 
	 Loads tables from the local storage.
	*/
	public void load()
	{
		loadTables();
		// Tables are read first; the collection then copies the node's other properties, leaving
		// out the version value and the three tables that save rewrites.
		properties = buildCollection();
	}

	/** 
	 Updates local storage with newly built tables.
	*/
	public void save()
	{
		// Each of the four properties is added under the same tag it carries, so on a loaded
		// collection these are the only properties replaced; any per-bucket properties added by
		// appendProperty are written along with them.
		properties.add(0x00010003L, MapiProperty.ofInt32(
			0x00010003L,
			0x000000FBL));
		properties.add(0x00030102L, new MapiProperty(
			0x00030102L,
			entries.getData()));
		properties.add(0x00020102L, new MapiProperty(
			0x00020102L,
			guids.getData()));
		properties.add(0x00040102L, new MapiProperty(
			0x00040102L,
			strings.getData()));
		// Writes the rebuilt collection over node 97 of the existing storage, whereas
		// initializeNames saves a new message under the same node number.
		doer.updateProperties(properties, new NodeId(97L));
	}

	/** 
	 Builds tables from hard-coded named properties.
	*/
	public void initializeNames()
	{
		String appointmentGuid = "00062002-0000-0000-C000-000000000046";
		String internetHeadersGuid = "00020386-0000-0000-C000-000000000046";
		String commonGuid = "00062008-0000-0000-C000-000000000046";
		String remoteGuid = "00062014-0000-0000-C000-000000000046";
		String taskGuid = "00062003-0000-0000-C000-000000000046";
		String calendarAssistantGuid = "11000E07-B51B-40D6-AF21-CAA85EDAB1D0";
		String approvalGuid = "41F28F13-83F4-4114-A584-EEDB5A6B0BFF";
		String sharingGuid = "00062040-0000-0000-C000-000000000046";
		String additionalGuid = "0006200b-0000-0000-c000-000000000046";
		String publicStringsGuid = "00020329-0000-0000-C000-000000000046";

		// Starts from empty tables and an empty collection, so anything held before this call is
		// dropped.
		entries = new EntryTable();
		guids = new GuidTable();
		strings = new StringTable();
		properties = new MapiPropertyCollection();
		// Each call passes the running index, which matches the entry table's count because both
		// start at zero and grow by one per entry.
		int i = 0;

		// The first entry gets GUID index 3 because this GUID is appended at offset 0 of the empty
		// GUID table; its key hashes to bucket tag number 0x1097.
		addIdEntry(0x8205L, appointmentGuid, i++);
		addIdEntry(0x8223L, appointmentGuid, i++);
		addIdEntry(0x8231L, appointmentGuid, i++);
		addIdEntry(0x8216L, appointmentGuid, i++);
		addIdEntry(0x820DL, appointmentGuid, i++);
		addIdEntry(0x820EL, appointmentGuid, i++);
		addIdEntry(0x8235L, appointmentGuid, i++);
		addIdEntry(0x8236L, appointmentGuid, i++);
		addIdEntry(0x8233L, appointmentGuid, i++);

		addStringNameEntry("content-class", internetHeadersGuid, i++);
		addStringNameEntry("DRMLicense", publicStringsGuid, i++);
		addStringNameEntry("x-cr-hashedpuzzle", internetHeadersGuid, i++);
		addStringNameEntry("x-cr-puzzleid", internetHeadersGuid, i++);
		addIdEntry(0x8580L, commonGuid, i++);
		addIdEntry(0x8581L, commonGuid, i++);
		addStringNameEntry("urn:schemas-microsoft-com:office:outlook#storetypeprivate", publicStringsGuid, i++);
		addIdEntry(0x8510L, commonGuid, i++);
		addIdEntry(0x8578L, commonGuid, i++);
		addStringNameEntry("Keywords", publicStringsGuid, i++);
		addIdEntry(0x8F05L, remoteGuid, i++);
		addIdEntry(0x8514L, commonGuid, i++);
		addIdEntry(0x8F07L, remoteGuid, i++);
		addIdEntry(0x8503L, commonGuid, i++);
		addIdEntry(0x85A8L, commonGuid, i++);
		addIdEntry(0x8502L, commonGuid, i++);
		addIdEntry(0x8104L, taskGuid, i++);
		addIdEntry(0x8105L, taskGuid, i++);
		addIdEntry(0x811CL, taskGuid, i++);
		addStringNameEntry("x-ms-exchange-organization-authdomain", internetHeadersGuid, i++);
		addIdEntry(0x8570L, commonGuid, i++);
		addIdEntry(0x8101L, taskGuid, i++);
		addIdEntry(0x8552L, commonGuid, i++);
		addIdEntry(0x8501L, commonGuid, i++);
		addIdEntry(0x8554L, commonGuid, i++);
		addIdEntry(0x8506L, commonGuid, i++);
		addIdEntry(0x850EL, commonGuid, i++);
		addIdEntry(0x8518L, commonGuid, i++);
		addIdEntry(0x8582L, commonGuid, i++);
		addIdEntry(0x8F01L, remoteGuid, i++);
		addStringNameEntry("content-type", internetHeadersGuid, i++);
		addIdEntry(0x8102L, taskGuid, i++);
		addIdEntry(0x8110L, taskGuid, i++);
		addIdEntry(0x8111L, taskGuid, i++);
		addIdEntry(0x810FL, taskGuid, i++);
		addIdEntry(0x8108L, taskGuid, i++);
		addIdEntry(0x8107L, taskGuid, i++);
		addIdEntry(0x8120L, taskGuid, i++);
		addIdEntry(0x811BL, taskGuid, i++);
		addIdEntry(0x8119L, taskGuid, i++);
		addIdEntry(0x8109L, taskGuid, i++);
		addIdEntry(0x8124L, taskGuid, i++);
		addIdEntry(0x812CL, taskGuid, i++);
		addIdEntry(0x8129L, taskGuid, i++);
		addIdEntry(0x812AL, taskGuid, i++);
		addIdEntry(0x811AL, taskGuid, i++);
		addIdEntry(0x8115L, taskGuid, i++);
		addIdEntry(0x8122L, taskGuid, i++);
		addIdEntry(0x8125L, taskGuid, i++);
		addIdEntry(0x8127L, taskGuid, i++);
		addIdEntry(0x812BL, taskGuid, i++);
		addIdEntry(0x812FL, taskGuid, i++);
		addIdEntry(0x8137L, taskGuid, i++);
		addIdEntry(0x8138L, taskGuid, i++);
		addIdEntry(0x8139L, taskGuid, i++);
		addIdEntry(0x8132L, taskGuid, i++);
		addIdEntry(0x8134L, taskGuid, i++);
		addIdEntry(0x8112L, taskGuid, i++);
		addIdEntry(0x8113L, taskGuid, i++);
		addIdEntry(0x8117L, taskGuid, i++);
		addIdEntry(0x8116L, taskGuid, i++);
		addIdEntry(0x811DL, taskGuid, i++);
		addIdEntry(0x8121L, taskGuid, i++);
		addIdEntry(0x811FL, taskGuid, i++);
		addIdEntry(0x811EL, taskGuid, i++);
		addIdEntry(0x8103L, taskGuid, i++);
		addIdEntry(0x8123L, taskGuid, i++);
		addIdEntry(0x8126L, taskGuid, i++);
		addIdEntry(0x8550L, commonGuid, i++);
		addIdEntry(0x8551L, commonGuid, i++);
		addIdEntry(0x8560L, commonGuid, i++);
		addIdEntry(0x8516L, commonGuid, i++);
		addIdEntry(0x8517L, commonGuid, i++);
		addIdEntry(0x851CL, commonGuid, i++);
		addIdEntry(0x851DL, commonGuid, i++);
		addIdEntry(0x851EL, commonGuid, i++);
		addIdEntry(0x851FL, commonGuid, i++);
		addIdEntry(0x8511L, commonGuid, i++);
		addIdEntry(0x8515L, commonGuid, i++);
		addIdEntry(0x8519L, commonGuid, i++);
		addIdEntry(0x8542L, commonGuid, i++);
		addIdEntry(0x850FL, commonGuid, i++);
		addIdEntry(0x851BL, commonGuid, i++);
		addIdEntry(0x8513L, commonGuid, i++);
		addIdEntry(0x8520L, commonGuid, i++);
		addIdEntry(0x8540L, commonGuid, i++);
		addIdEntry(0x8541L, commonGuid, i++);
		addIdEntry(0x8524L, commonGuid, i++);
		addIdEntry(0x8534L, commonGuid, i++);
		addIdEntry(0x8535L, commonGuid, i++);
		addIdEntry(0x8539L, commonGuid, i++);
		addIdEntry(0x853AL, commonGuid, i++);
		addIdEntry(0x8530L, commonGuid, i++);
		addIdEntry(0x851AL, commonGuid, i++);
		addIdEntry(0x8536L, commonGuid, i++);
		addIdEntry(0x8537L, commonGuid, i++);
		addIdEntry(0x8538L, commonGuid, i++);
		addIdEntry(0x8543L, commonGuid, i++);
		addIdEntry(0x8544L, commonGuid, i++);
		addIdEntry(0x8545L, commonGuid, i++);
		addIdEntry(0x8549L, commonGuid, i++);
		addIdEntry(0x8583L, commonGuid, i++);
		addIdEntry(0x8586L, commonGuid, i++);
		addIdEntry(0x8585L, commonGuid, i++);
		addIdEntry(0x8584L, commonGuid, i++);
		addIdEntry(0x858CL, commonGuid, i++);
		addIdEntry(0x858EL, commonGuid, i++);
		addIdEntry(0x8593L, commonGuid, i++);
		addIdEntry(0x8590L, commonGuid, i++);
		addIdEntry(0x8595L, commonGuid, i++);
		addIdEntry(0x8597L, commonGuid, i++);
		addIdEntry(0x8591L, commonGuid, i++);
		addIdEntry(0x8596L, commonGuid, i++);
		addIdEntry(0x859BL, commonGuid, i++);
		addIdEntry(0x859CL, commonGuid, i++);
		addStringNameEntry("http://schemas.microsoft.com/exchange/junkemailmovestamp", publicStringsGuid, i++);
		addIdEntry(0x85A0L, commonGuid, i++);
		addIdEntry(0x85A1L, commonGuid, i++);
		addIdEntry(0x85A4L, commonGuid, i++);
		addIdEntry(0x859FL, commonGuid, i++);
		addIdEntry(0x85B1L, commonGuid, i++);
		addStringNameEntry("http://schemas.microsoft.com/outlook/phishingstamp", publicStringsGuid, i++);
		addStringNameEntry("STS_Id", publicStringsGuid, i++);
		addIdEntry(0x85B2L, commonGuid, i++);
		addIdEntry(0x85B3L, commonGuid, i++);
		addIdEntry(0x85B5L, commonGuid, i++);
		addIdEntry(0x85B6L, commonGuid, i++);
		addIdEntry(0x85B7L, commonGuid, i++);
		addIdEntry(0x85B8L, commonGuid, i++);
		addIdEntry(0x85B9L, commonGuid, i++);
		addIdEntry(0x85BAL, commonGuid, i++);
		addIdEntry(0x85BCL, commonGuid, i++);
		addStringNameEntry("http://schemas.microsoft.com/outlook/spoofingstamp", publicStringsGuid, i++);
		addIdEntry(0x85BDL, commonGuid, i++);
		addIdEntry(0x85BEL, commonGuid, i++);
		addIdEntry(0x85BFL, commonGuid, i++);
		addIdEntry(0x85C0L, commonGuid, i++);
		addIdEntry(0x85C1L, commonGuid, i++);
		addIdEntry(0x85C2L, commonGuid, i++);
		addIdEntry(0x85C3L, commonGuid, i++);
		addStringNameEntry("x-ms-exchange-organization-authas", internetHeadersGuid, i++);
		addIdEntry(0x0001L, "11000E07-B51B-40D6-AF21-CAA85EDAB1D0", i++);
		addIdEntry(0x0003L, "11000E07-B51B-40D6-AF21-CAA85EDAB1D0", i++);
		addIdEntry(0x0015L, "11000E07-B51B-40D6-AF21-CAA85EDAB1D0", i++);
		addIdEntry(0x85C6L, commonGuid, i++);
		addIdEntry(0x85C7L, commonGuid, i++);
		addIdEntry(0x85C8L, commonGuid, i++);
		addIdEntry(0x85C9L, commonGuid, i++);
		addIdEntry(0x85CAL, commonGuid, i++);
		addIdEntry(0x85CBL, commonGuid, i++);
		addIdEntry(0x85CEL, commonGuid, i++);
		addIdEntry(0x85D8L, commonGuid, i++);
		addStringNameEntry("ApprovalDecision", approvalGuid, i++);
		addStringNameEntry("ApprovalDecisionMaker", approvalGuid, i++);
		addStringNameEntry("ApprovalDecisionTime", approvalGuid, i++);
		addIdEntry(0x8A1CL, sharingGuid, i++);
		addIdEntry(0x8808L, additionalGuid, i++);
		// The last entry passes i without incrementing, since no entry follows.
		addIdEntry(0x8809L, additionalGuid, i);

		// Same four properties as save, built here from the freshly filled tables.
		properties.add(0x00010003L, MapiProperty.ofInt32(
			0x00010003L,
			0x000000FBL));
		properties.add(0x00030102L, new MapiProperty(
			0x00030102L,
			entries.getData()));
		properties.add(0x00020102L, new MapiProperty(
			0x00020102L,
			guids.getData()));
		properties.add(0x00040102L, new MapiProperty(
			0x00040102L,
			strings.getData()));
		doer.saveMessage(properties, 97L);
	}

	private NodeRecord getPropertyStore()
	{
		// The constructor rejects a null storage, so this always opens node 97.
		return (doer != null) ? doer.openNode(97L) : null;
	}

	private void loadTables()
	{
		// Reading happens only while a table is missing; tables already in the fields are kept.
		if (strings == null || entries == null || strings == null)
		{
			for (MapiProperty p : (ICollection<MapiProperty>) getPropertyStore().getProperties().getValues())
			{
				switch ((int) p.getIdentifier())
				{
					case 1:
						BitConverter.toInt32(p.getData(), 0);
						break;
					// The case labels are property identifiers; case 1 is read but not stored, and
					// each table takes the property's byte array directly.
					case 2: // GUID table.
						guids = new GuidTable(p.getData());
						break;
					case 3: // Entry table.
						entries = new EntryTable(p.getData());
						break;
					case 4: // String table.
						strings = new StringTable(p.getData());
						break;
					default:
						break;
				}

				// Stops scanning once all three tables are found.
				if (strings != null && entries != null && guids != null)
				{
					break;
				}
			}

			// If there's no tables for needed properties, create new ones.
			if (strings == null && entries == null && guids == null)
			{
				// Fresh empty tables are created only when none of the three was found in the
				// node.
				entries = new EntryTable();
				guids = new GuidTable();
				strings = new StringTable();
			}
		}
	}

	private MapiPropertyCollection buildCollection()
	{
		MapiPropertyCollection target = new MapiPropertyCollection();

		for (MapiProperty p : (ICollection<MapiProperty>) getPropertyStore().getProperties().getValues())
		{
			// Identifiers 1 to 4 are left out here because save adds them back from the tables.
			switch ((int) p.getIdentifier())
			{
				case 1:
				case 2:
				case 3:
				case 4:
					continue;
				default:
					break;
			}

			target.add(p.getTag(), p);
		}

		return target;
	}

	private void appendProperty(long identifier, byte[] data)
	{
		// Per-bucket properties collect several 8-byte keys, so an existing bucket gets the new
		// key appended after its current bytes.
		if (properties.contains(identifier))
		{
			byte[] currentData = properties.get_Item(identifier).getData();
			byte[] newData = MapiUtils.concatBytes(currentData, data);
			properties.get_Item(identifier).setDataCopy(newData);
		}
		else
		{
			properties.add(identifier, new MapiProperty(identifier, data));
		}
	}

	private void addIdEntry(long id, String guid, int i)
	{
		// addGuid returns the table index plus 3, so the three well-known sentinels -3, -2 and -1
		// become 0, 1 and 2 and table GUIDs start at 3.
		int guidIndex = guids.addGuid(new Guid(guid));
		// The entry table gets a row whose index is its current count, while the key appended to
		// the bucket carries index i; both are the same number in this class's callers.
		appendProperty(entries.addEntry(id, 0, guidIndex), entries.buildEntryKey(id, 0, guidIndex, i));
	}

	private void addStringNameEntry(String name, String guid, int i)
	{
		int guidIndex = guids.addGuid(new Guid(guid));
		// The entry table stores the string's offset in the string table, not a hash, which is how
		// resolveNames later finds the name.
		long stringOffset = strings.addString(name);
		// The bucket key carries the name's CRC instead of the offset, so lookups by name can hash
		// without reading the string table.
		byte[] entryData = entries.buildEntryKey(
			strings.hashName(name),
			1,
			guidIndex,
			i);
		// The bucket tag is hashed from the CRC-based key, not from the offset-based row stored in
		// the entry table.
		long dataTag = entries.addEntryWithData(stringOffset, 1, guidIndex, entryData);
		appendProperty(dataTag, entryData);
	}

	/**
	 * Packed strings, each a 4-byte byte count followed by its Unicode bytes and padding to a
	 * 4-byte boundary; an entry's offset is where its count starts.
	 */
	private static class StringTable
	{
		private byte[] data;

		public StringTable(byte[] data)
		{
			this.data = data;
		}

		public StringTable()
		{
			this.data = new byte[0];
		}

		public byte[] getData()
		{
			return this.data;
		}

		public long hashName(String value)
		{
			// The CRC is taken over the Unicode bytes of the name, the same encoding addString
			// stores.
			return MapiUtils.computeCrc(CodePage.getUnicode().getBytes(value));
		}

		public long addString(String value)
		{
			// Unicode bytes come in pairs, so padding is 0 or 2; "content-class" is 13 characters,
			// 26 bytes plus the 4-byte count is 30, rounded to 32, giving 2 tail bytes.
			byte[] bytes = CodePage.getUnicode().getBytes(value);
			// Each entry (length prefix and bytes) is padded up to a multiple of 4 bytes.
			int tailBytes = Decimal.toInt32(
				Decimal.multiply(
					MathUtil.ceiling(
						Decimal.divide(
							Decimal.fromInt32(4 + Array.boxing(bytes).getLength()),
							new Decimal("4")).copy()),
					Decimal.fromInt32(4)))
				- (4 + Array.boxing(bytes).getLength());
			byte[] tailArray = new byte[tailBytes];

			// The old length is both the copy size and the offset returned, since the new string
			// goes at the end.
			int originalLength = this.data != null ? Array.boxing(this.data).getLength() : 0;
			byte[] newData = new byte[4 + Array.boxing(bytes).getLength() + tailBytes + originalLength];

			int offset = originalLength;
			if (this.data != null)
			{
				Array.copy(Array.boxing(this.data), Array.boxing(newData), Array.boxing(this.data).getLength());
			}
			// The count written is the byte length of the string, not including padding or the
			// count itself.
			Array.copy(Array.boxing(BitConverter.getInt32Bytes(Array.boxing(bytes).getLength())), 0, Array.boxing(newData), offset, 4);
			offset += 4;
			Array.copy(Array.boxing(bytes), 0, Array.boxing(newData), offset, Array.boxing(bytes).getLength());
			offset += Array.boxing(bytes).getLength();
			if (Array.boxing(tailArray).getLength() != 0)
			{
				Array.copy(Array.boxing(tailArray), 0, Array.boxing(newData), offset, Array.boxing(tailArray).getLength());
			}

			this.data = newData;
			// Returning the old length gives the offset of the new count prefix; the first string
			// is at 0.
			return originalLength;
		}

		public void resolveNames(List<MapiNamedProperty> existing)
		{
			for (MapiNamedProperty namedProperty : existing)
			{
				if (namedProperty.getKind() == 1)
				{
					// For a string entry the low key is read as an unsigned offset into this
					// table.
					long nameOffset = namedProperty.keyLow & 0xFFFFFFFFL;
					long dataLength = Array.boxing(this.data).getLength();
					// Entries whose count prefix or text would run past the table are skipped and
					// keep no name.
					if (nameOffset + 4L > dataLength)
					{
						continue;
					}

					long length = BitConverter.toUInt32(
						this.data,
						(int) nameOffset);
					if ((length & 0xFFFFFFFFL) > dataLength - nameOffset - 4L)
					{
						continue;
					}

					byte[] tempBuffer = new byte[(int) (length & 0xFFFFFFFFL)];
					Array.copy(
						Array.boxing(this.data),
						(namedProperty.keyLow & 0xFFFFFFFFL) + 4L,
						Array.boxing(tempBuffer),
						0L,
						(int) (length & 0xFFFFFFFFL));

					// Empty decoded names are not set, so an entry with a zero count keeps its
					// current name.
					String suri = CodePage.getUnicode().getString(tempBuffer);
					if (!StringArrayUtil.isNullOrEmpty(suri))
					{
						namedProperty.setNameId(suri);
					}
				}
			}
		}
	}

	/**
	 * A flat list of 16-byte GUIDs; a GUID's table index is its offset divided by 16.
	 */
	private static class GuidTable
	{
		private byte[] data;

		public GuidTable(byte[] data)
		{
			this.data = data;
		}

		public GuidTable()
		{
			this.data = new byte[0];
		}

		public byte[] getData()
		{
			return this.data;
		}

		/**
		 * An empty table or an offset at or past its end yields Guid.EMPTY instead of throwing.
		 */
		public Guid readGuid(int offset)
		{
			if (Array.boxing(this.data).getLength() == 0)
			{
				return Guid.EMPTY;
			}

			byte[] guidBytes = new byte[16];

			if (offset < Array.boxing(this.data).getLength())
			{
				ArrayCopy.blockCopy(
					Array.boxing(this.data),
					offset,
					Array.boxing(guidBytes),
					0,
					Array.boxing(guidBytes).getLength());

				return new Guid(guidBytes);
			}
			else
			{
				return Guid.EMPTY;
			}
		}

		/**
		 * The three negative sentinels stand for the well-known GUIDs and never look in the table;
		 * other indexes are multiplied by 16 to get an offset.
		 */
		public Guid getGuid(int index)
		{
			switch (index)
			{
				case (int) 0xFFFFFFFD:
					return Guid.EMPTY;
				case (int) 0xFFFFFFFE:
					return new Guid("00020328-0000-0000-C000-000000000046");
				case (int) 0xFFFFFFFF:
					return new Guid("00020329-0000-0000-C000-000000000046");
			}

			int index2 = index * 16;

			return (index2 < Array.boxing(this.data).getLength()) ? readGuid(index2) : Guid.EMPTY;
		}

		/**
		 * Returns -3, -2 or -1 for the well-known GUIDs, a zero-based table index for stored ones,
		 * and -4 (0xFFFFFFFC) when not found.
		 */
		public int findGuidIndex(Guid guid)
		{
			// The compare is made on the upper-cased string, since the well-known list is written
			// in upper case.
			switch (wellKnownGuids.indexOf(StringArrayUtil.toUpperInvariant(guid.toString())))
			{
				case 0:
					return (int) 0xFFFFFFFD;
				case 1:
					return (int) 0xFFFFFFFE;
				case 2:
					return (int) 0xFFFFFFFF;
			}

			if (Array.boxing(this.data).getLength() == 0)
			{
				return 0xFFFFFFFC;
			}

			int count = Array.boxing(this.data).getLength() / 16;

			// A linear scan; the first equal GUID wins.
			for (int i = 0; i < count; i++)
			{
				if (Guid.areEqual(guid, getGuid(i)))
				{
					return i;
				}
			}

			return 0xFFFFFFFC;
		}

		/**
		 * Well-known GUIDs are never stored, and a GUID already in the table is not stored twice.
		 */
		public int addGuid(Guid guid)
		{
			int index = findGuidIndex(guid.copy());

			if (index == 0xFFFFFFFC)
			{
				byte[] bytes = guid.toByteArray();
				byte[] buffer = null;

				int currentOffset = 0;
				currentOffset = (this.data != null) ? Array.boxing(this.data).getLength() : 0;

				// Create new array.
				buffer = new byte[currentOffset + Array.boxing(bytes).getLength()];

				// Copy data if needed.
				if (this.data != null)
				{
					Array.copy(Array.boxing(this.data), Array.boxing(buffer), Array.boxing(this.data).getLength());
				}

				// Copy new data.
				Array.copy(Array.boxing(bytes), 0, Array.boxing(buffer), currentOffset, Array.boxing(bytes).getLength());

				this.data = buffer;
				// With two GUIDs already stored (32 bytes), the new one lands at offset 32, index
				// 2, and 5 is returned.
				return (currentOffset >> 4) + 3;
			}
			else
			{
				// Adding 3 turns sentinels into 0 to 2 and table indexes into 3 and up, the value
				// buildEntryKey shifts into the GUID field.
				return index + 3;
			}
		}
	}

	/**
	 * Rows of 8 bytes: a 4-byte key, a 2-byte field holding the GUID index shifted left once with
	 * the kind in the lowest bit, and a 2-byte row index.
	 */
	private static class EntryTable
	{
		private byte[] data;

		public EntryTable(byte[] data)
		{
			this.data = data;
		}

		public EntryTable()
		{
			this.data = new byte[0];
		}

		public byte[] getData()
		{
			return this.data;
		}

		/**
		 * Parses every full 8-byte row; a trailing partial row is dropped because the count is
		 * rounded down.
		 */
		public List<MapiNamedProperty> getAllEntries()
		{
			List<MapiNamedProperty> collection = new List<MapiNamedProperty>();

			if (Array.boxing(this.data).getLength() == 0)
			{
				return collection;
			}

			int count = Array.boxing(getData()).getLength() / 8;

			for (int i = 0; i < count; i++)
			{
				collection.addItem(getEntry(i));
			}

			return collection;
		}

		/**
		 * Reads 8 bytes from the given offset and lets MapiNamedProperty parse the key, kind, GUID
		 * and index from them.
		 */
		public MapiNamedProperty readEntry(int offset)
		{
			if (Array.boxing(this.data).getLength() == 0)
			{
				return null;
			}

			if (offset < 0 || offset > Array.boxing(getData()).getLength())
			{
				throw new ArgumentException("Incorrect offset value.");
			}

			MapiNamedProperty namedProperty = new MapiNamedProperty();
			byte[] b = new byte[8];
			ArrayCopy.blockCopy(
				Array.boxing(getData()),
				offset,
				Array.boxing(b),
				0,
				Array.boxing(b).getLength());
			namedProperty.parseData(b);
			return namedProperty;
		}

		/**
		 * An index past the last row yields null instead of an exception.
		 */
		public MapiNamedProperty getEntry(int index)
		{
			int index2 = index * 8;
			return (index2 < Array.boxing(getData()).getLength()) ? readEntry(index2) : null;
		}

		/**
		 * Appends a row keyed by id, but the bucket tag is hashed from idData, so the row and the
		 * bucket key may differ.
		 */
		public long addEntryWithData(long id, int kind, int guidIndex, byte[] idData)
		{
			byte[] entryData = buildEntryKey(id, kind, guidIndex, Array.boxing(getData()).getLength() / 8);
			long dataSum = BitConverter.toUInt32(idData, 0);
			long idSum = BitConverter.toUInt32(idData, 4);
			this.data = MapiUtils.concatBytes(this.data, entryData);
			// The tag number is 0x1000 plus (first dword XOR low 16 bits of the second) mod 251,
			// packed with type 0x0102 and masked to unsigned 32 bits, so buckets run from 0x1000
			// to 0x10FA.
			return MapiUtils.packInts(
					(int) (0x1000L + ((dataSum & 0xFFFFFFFFL) ^ (idSum & 0xFFFFFFFFL & 0xFFFFL)) % 251L),
					0x0102) & 0xFFFFFFFFL;
		}

		/**
		 * Appends a row whose index is the current count and returns the bucket tag hashed from
		 * that same row.
		 */
		public long addEntry(long id, int kind, int guidIndex)
		{
			byte[] entryData = buildEntryKey(id, kind, guidIndex, Array.boxing(getData()).getLength() / 8);
			long dataSum = BitConverter.toUInt32(entryData, 0);
			long idSum = BitConverter.toUInt32(entryData, 4);
			this.data = MapiUtils.concatBytes(this.data, entryData);
			// For id 0x8205 with GUID index 3 and kind 0, the field is 6, 0x8205 ^ 6 is 33283, mod
			// 251 is 151, giving tag number 0x1097.
			return MapiUtils.packInts(
					(int) (0x1000L + ((dataSum & 0xFFFFFFFFL) ^ (idSum & 0xFFFFFFFFL & 0xFFFFL)) % 251L),
					0x0102) & 0xFFFFFFFFL;
		}

		/**
		 * Only the low 16 bits of the GUID field and of the index are kept; higher bits are lost.
		 */
		public byte[] buildEntryKey(long id, int kind, int guidIndex, int i)
		{
			byte[] data = new byte[8];
			ArrayCopy.blockCopy(Array.boxing(BitConverter.getUInt32Bytes(id)), 0, Array.boxing(data), 0, 4);
			ArrayCopy.blockCopy(Array.boxing(BitConverter.getInt32Bytes(i)), 0, Array.boxing(data), 6, 2);
			// GUID index 3 with kind 1 gives 3 << 1 | 1 = 7 in bytes 4 and 5.
			ArrayCopy.blockCopy(Array.boxing(BitConverter.getUInt32Bytes(guidIndex << 1 | kind)), 0, Array.boxing(data), 4, 2);
			return data;
		}
	}
}
