/*
 * Maintains the named-property lookup data of node 97: an entry stream of 8-byte records, a GUID
 * stream of 16-byte GUIDs, a string stream of length-prefixed ASCII names, and bucket properties
 * that collect entry records by hash. A caller either calls populateDefaults to build the node
 * with a default set of entries and create it, or calls load to read the streams and other
 * properties through the reader. assignNamedPropertyTags then gives each named property in a
 * collection a tag from an existing or newly appended entry, and addFixedProperties writes the
 * grown streams back with updateNode. addNumericEntry and addNamedEntry are the shared path that
 * appends to the GUID, string and entry streams and to the matching bucket property.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.NameIdMapper;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.globalization.ConstantsProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Keeps the named-property map of node 97: the entry, GUID and string streams and the
 * hash bucket properties built from them.
 */
class NameToIdMap {
	/**
	 * Store reader for node 97; it also receives createNode and updateNode, so every method that
	 * touches the store goes through it.
	 */
	private final MapiStoreReader mapNamedProperties;

	/**
	 * Packed 8-byte entry records; the byte length divided by 8 is the entry count, used as the
	 * next free index.
	 */
	private NameEntryStream entryStream;
	/**
	 * GUIDs that entry records refer to by GUID index, where stored indices are shifted by 3 past
	 * the well-known ones.
	 */
	private GuidStream guidStream;
	/**
	 * Names of string-kind entries; such an entry's name value is a byte offset into this stream.
	 */
	private StringStream stringStream;

	/**
	 * Node 97 properties other than types 1 to 4: the hash bucket properties built by
	 * setRawProperty plus whatever loadProperties kept.
	 */
	private MapiPropertyCollection properties;

	public NameToIdMap(MapiStoreReader outReader) {
		// A null reader is rejected here, since every later method reads from or writes to it.
		if (outReader == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		this.mapNamedProperties = outReader;
	}

	/**
	 * Must run after load or populateDefaults because it reads all three streams and appends to
	 * them; the grown streams only reach the store when addFixedProperties runs afterwards.
	 */
	public final void assignNamedPropertyTags(MapiPropertyCollection OutIndex) {
		// Each record is 8 bytes, so a 24-byte stream holds 3 entries and the first new entry gets
		// index 3.
		int nextIndex = entryStream.getBytes().length / 8;
		List<MapiNamedProperty> entries = entryStream.toPropertyList();
		// Fills in the names of string-kind entries from the string stream so they can be compared
		// with getNameId below.
		stringStream.readStrings(entries);

		// Named properties are gathered first and removed in a separate loop, so the collection is
		// not changed while its values are enumerated and the old tags are gone before new ones
		// are added.
		List<MapiNamedProperty> remove = new List<MapiNamedProperty>();
		for (Object property : OutIndex.getValues()) {
			MapiNamedProperty tmp = TypeCast.tryCast((MapiProperty) property, MapiNamedProperty.class);
			if (tmp != null) {
				remove.addItem(tmp);
			}
		}
		for (MapiNamedProperty p : remove) {
			OutIndex.remove(p.getTag());
		}

		for (MapiNamedProperty tag : remove) {
			boolean existing = false;
			// A numeric match is decided by the first entry with the same name value; if its GUID
			// check fails the loop still stops, and the property falls through to a new entry.
			for (MapiNamedProperty item : entries) {
				// kind 0: numeric name, kind 1: string name
				if (item.nameValue == tag.nameValue && item.getKind() == 0) {
					// Entries with a GUID index of 3 or less skip the GUID comparison; above 3 the
					// index is shifted back by 3, so index 5 is compared with GUID-stream slot 2.
					if (!(item.index > 3 && Guid.areNotEqual(guidStream.getGuid(item.index - 3), tag.getGuidField()))) {
						// The tag word is 32768 plus the low 16 bits of the entry's attributes,
						// combined with the property's own data type; attributes of 5 give the
						// word 32773.
						long tagId = MapiTagHelper.combineWords(32768 + (item.attributes & 65535), tag.getDataType()) & 0xffffffffL;
						tag.updateTag(tagId);
						OutIndex.add(tagId, tag);
						existing = true;
					}
					break;
				}

				else if (item.getKind() == 1
						&& StringHelper.areEqual(item.getNameId(), tag.getNameId()) && item.index != 0) {
					long tagId = MapiTagHelper.combineWords(32768 + (item.attributes & 65535), tag.getDataType()) & 0xffffffffL;
					tag.updateTag(tagId);
					OutIndex.add(tagId, tag);
					existing = true;
					break;
				}
			}
			// No entry matched, so a new entry is appended at nextIndex and the tag is built from
			// that same index.
			if (!existing) {
				if (tag.getKind() == 0) {
					// the numeric id is parsed from the name id; 0 when it does not parse
					long[] kind = {0L};
					boolean failed = !NameIdMapper.tryParse(tag.getNameId(), 512, ConstantsProvider.getFormatProvider(), kind);
					long id = kind[0];
					if (failed) {
						id = 0L;
					}
					// The GUID goes in as a string and is parsed again by addNumericEntry before
					// addGuid looks it up.
					addNumericEntry(id, tag.getGuidField().toString(), nextIndex);
				} else {
					addNamedEntry(tag.getNameId(), tag.getGuidField().toString(), nextIndex);
				}
				// With 200 existing entries the first new property gets the word 32968; nextIndex
				// then advances so each new property gets its own slot.
				long newTag = MapiTagHelper.combineWords(32768 + nextIndex, tag.getDataType()) & 0xffffffffL;
				tag.updateTag(newTag);
				OutIndex.add(newTag, tag);
				nextIndex++;
			}
		}

	}

	/**
	 * Streams are read before the other properties; loadProperties leaves out types 1 to 4, which
	 * are what loadStreams reads.
	 */
	public final void load() {
		loadStreams();
		properties = loadProperties();
	}

	/**
	 * Writes the fixed value and the current bytes of the entry, GUID and string streams into the
	 * collection, then updates the existing node 97 in the store.
	 */
	public final void addFixedProperties() {
		properties.add(65539L, MapiProperty.createMapiPropertyFromLong(65539L, 251L));
		properties.add(196866L, new MapiProperty(196866L, entryStream.getBytes()));
		properties.add(131330L, new MapiProperty(131330L, guidStream.getBytes()));
		properties.add(262402L, new MapiProperty(262402L, stringStream.getBytes()));
		mapNamedProperties.updateNode(properties, new PackedOffset(97L));
	}

	/**
	 * Starts from empty streams and an empty collection, so any loaded state is discarded; the ten
	 * GUID strings are reused across calls, so addGuid stores each distinct GUID once.
	 */
	public final void populateDefaults() {
		String g0 = ResourceStringDecoder.decode(new byte[] {});
		String g1 = ResourceStringDecoder.decode(new byte[] {});
		String g2 = ResourceStringDecoder.decode(new byte[] {});
		String g3 = ResourceStringDecoder.decode(new byte[] {});
		String g4 = ResourceStringDecoder.decode(new byte[] {});
		String g5 = ResourceStringDecoder.decode(new byte[] {});
		String g6 = ResourceStringDecoder.decode(new byte[] {});
		String g7 = ResourceStringDecoder.decode(new byte[] {});
		String g8 = ResourceStringDecoder.decode(new byte[] {});
		String g9 = ResourceStringDecoder.decode(new byte[] {});
		entryStream = new NameEntryStream();
		guidStream = new GuidStream();
		stringStream = new StringStream();
		properties = new MapiPropertyCollection();
		// Indices run in call order from 0, so each entry's stored index equals its position in
		// the entry stream; the last call uses the counter without incrementing because no entry
		// follows.
		int entryIndex = 0;
		addNumericEntry(33285L, g0, entryIndex++);
		addNumericEntry(33315L, g0, entryIndex++);
		addNumericEntry(33329L, g0, entryIndex++);
		addNumericEntry(33302L, g0, entryIndex++);
		addNumericEntry(33293L, g0, entryIndex++);
		addNumericEntry(33294L, g0, entryIndex++);
		addNumericEntry(33333L, g0, entryIndex++);
		addNumericEntry(33334L, g0, entryIndex++);
		addNumericEntry(33331L, g0, entryIndex++);
		addNamedEntry(ResourceStringDecoder.decode(new byte[] {}), g1, entryIndex++);
		addNamedEntry(ResourceStringDecoder.decode(new byte[] {}), g9, entryIndex++);
		addNamedEntry(ResourceStringDecoder.decode(new byte[] {}), g1, entryIndex++);
		addNamedEntry(ResourceStringDecoder.decode(new byte[] {}), g1, entryIndex++);
		addNumericEntry(34176L, g2, entryIndex++);
		addNumericEntry(34177L, g2, entryIndex++);
		addNamedEntry(ResourceStringDecoder.decode(new byte[] {}), g9, entryIndex++);
		addNumericEntry(34064L, g2, entryIndex++);
		addNumericEntry(34168L, g2, entryIndex++);
		addNamedEntry(ResourceStringDecoder.decode(new byte[] {}), g9, entryIndex++);
		addNumericEntry(36613L, g3, entryIndex++);
		addNumericEntry(34068L, g2, entryIndex++);
		addNumericEntry(36615L, g3, entryIndex++);
		addNumericEntry(34051L, g2, entryIndex++);
		addNumericEntry(34216L, g2, entryIndex++);
		addNumericEntry(34050L, g2, entryIndex++);
		addNumericEntry(33028L, g4, entryIndex++);
		addNumericEntry(33029L, g4, entryIndex++);
		addNumericEntry(33052L, g4, entryIndex++);
		addNamedEntry(ResourceStringDecoder.decode(new byte[] {}), g1, entryIndex++);
		addNumericEntry(34160L, g2, entryIndex++);
		addNumericEntry(33025L, g4, entryIndex++);
		addNumericEntry(34130L, g2, entryIndex++);
		addNumericEntry(34049L, g2, entryIndex++);
		addNumericEntry(34132L, g2, entryIndex++);
		addNumericEntry(34054L, g2, entryIndex++);
		addNumericEntry(34062L, g2, entryIndex++);
		addNumericEntry(34072L, g2, entryIndex++);
		addNumericEntry(34178L, g2, entryIndex++);
		addNumericEntry(36609L, g3, entryIndex++);
		addNamedEntry(ResourceStringDecoder.decode(new byte[] {}), g1, entryIndex++);
		addNumericEntry(33026L, g4, entryIndex++);
		addNumericEntry(33040L, g4, entryIndex++);
		addNumericEntry(33041L, g4, entryIndex++);
		addNumericEntry(33039L, g4, entryIndex++);
		addNumericEntry(33032L, g4, entryIndex++);
		addNumericEntry(33031L, g4, entryIndex++);
		addNumericEntry(33056L, g4, entryIndex++);
		addNumericEntry(33051L, g4, entryIndex++);
		addNumericEntry(33049L, g4, entryIndex++);
		addNumericEntry(33033L, g4, entryIndex++);
		addNumericEntry(33060L, g4, entryIndex++);
		addNumericEntry(33068L, g4, entryIndex++);
		addNumericEntry(33065L, g4, entryIndex++);
		addNumericEntry(33066L, g4, entryIndex++);
		addNumericEntry(33050L, g4, entryIndex++);
		addNumericEntry(33045L, g4, entryIndex++);
		addNumericEntry(33058L, g4, entryIndex++);
		addNumericEntry(33061L, g4, entryIndex++);
		addNumericEntry(33063L, g4, entryIndex++);
		addNumericEntry(33067L, g4, entryIndex++);
		addNumericEntry(33071L, g4, entryIndex++);
		addNumericEntry(33079L, g4, entryIndex++);
		addNumericEntry(33080L, g4, entryIndex++);
		addNumericEntry(33081L, g4, entryIndex++);
		addNumericEntry(33074L, g4, entryIndex++);
		addNumericEntry(33076L, g4, entryIndex++);
		addNumericEntry(33042L, g4, entryIndex++);
		addNumericEntry(33043L, g4, entryIndex++);
		addNumericEntry(33047L, g4, entryIndex++);
		addNumericEntry(33046L, g4, entryIndex++);
		addNumericEntry(33053L, g4, entryIndex++);
		addNumericEntry(33057L, g4, entryIndex++);
		addNumericEntry(33055L, g4, entryIndex++);
		addNumericEntry(33054L, g4, entryIndex++);
		addNumericEntry(33027L, g4, entryIndex++);
		addNumericEntry(33059L, g4, entryIndex++);
		addNumericEntry(33062L, g4, entryIndex++);
		addNumericEntry(34128L, g2, entryIndex++);
		addNumericEntry(34129L, g2, entryIndex++);
		addNumericEntry(34144L, g2, entryIndex++);
		addNumericEntry(34070L, g2, entryIndex++);
		addNumericEntry(34071L, g2, entryIndex++);
		addNumericEntry(34076L, g2, entryIndex++);
		addNumericEntry(34077L, g2, entryIndex++);
		addNumericEntry(34078L, g2, entryIndex++);
		addNumericEntry(34079L, g2, entryIndex++);
		addNumericEntry(34065L, g2, entryIndex++);
		addNumericEntry(34069L, g2, entryIndex++);
		addNumericEntry(34073L, g2, entryIndex++);
		addNumericEntry(34114L, g2, entryIndex++);
		addNumericEntry(34063L, g2, entryIndex++);
		addNumericEntry(34075L, g2, entryIndex++);
		addNumericEntry(34067L, g2, entryIndex++);
		addNumericEntry(34080L, g2, entryIndex++);
		addNumericEntry(34112L, g2, entryIndex++);
		addNumericEntry(34113L, g2, entryIndex++);
		addNumericEntry(34084L, g2, entryIndex++);
		addNumericEntry(34100L, g2, entryIndex++);
		addNumericEntry(34101L, g2, entryIndex++);
		addNumericEntry(34105L, g2, entryIndex++);
		addNumericEntry(34106L, g2, entryIndex++);
		addNumericEntry(34096L, g2, entryIndex++);
		addNumericEntry(34074L, g2, entryIndex++);
		addNumericEntry(34102L, g2, entryIndex++);
		addNumericEntry(34103L, g2, entryIndex++);
		addNumericEntry(34104L, g2, entryIndex++);
		addNumericEntry(34115L, g2, entryIndex++);
		addNumericEntry(34116L, g2, entryIndex++);
		addNumericEntry(34117L, g2, entryIndex++);
		addNumericEntry(34121L, g2, entryIndex++);
		addNumericEntry(34179L, g2, entryIndex++);
		addNumericEntry(34182L, g2, entryIndex++);
		addNumericEntry(34181L, g2, entryIndex++);
		addNumericEntry(34180L, g2, entryIndex++);
		addNumericEntry(34188L, g2, entryIndex++);
		addNumericEntry(34190L, g2, entryIndex++);
		addNumericEntry(34195L, g2, entryIndex++);
		addNumericEntry(34192L, g2, entryIndex++);
		addNumericEntry(34197L, g2, entryIndex++);
		addNumericEntry(34199L, g2, entryIndex++);
		addNumericEntry(34193L, g2, entryIndex++);
		addNumericEntry(34198L, g2, entryIndex++);
		addNumericEntry(34203L, g2, entryIndex++);
		addNumericEntry(34204L, g2, entryIndex++);
		addNamedEntry(ResourceStringDecoder.decode(new byte[] {}), g9, entryIndex++);
		addNumericEntry(34208L, g2, entryIndex++);
		addNumericEntry(34209L, g2, entryIndex++);
		addNumericEntry(34212L, g2, entryIndex++);
		addNumericEntry(34207L, g2, entryIndex++);
		addNumericEntry(34225L, g2, entryIndex++);
		addNamedEntry(ResourceStringDecoder.decode(new byte[] {}), g9, entryIndex++);
		addNamedEntry(ResourceStringDecoder.decode(new byte[] {}), g9, entryIndex++);
		addNumericEntry(34226L, g2, entryIndex++);
		addNumericEntry(34227L, g2, entryIndex++);
		addNumericEntry(34229L, g2, entryIndex++);
		addNumericEntry(34230L, g2, entryIndex++);
		addNumericEntry(34231L, g2, entryIndex++);
		addNumericEntry(34232L, g2, entryIndex++);
		addNumericEntry(34233L, g2, entryIndex++);
		addNumericEntry(34234L, g2, entryIndex++);
		addNumericEntry(34236L, g2, entryIndex++);
		addNamedEntry(ResourceStringDecoder.decode(new byte[] {}), g9, entryIndex++);
		addNumericEntry(34237L, g2, entryIndex++);
		addNumericEntry(34238L, g2, entryIndex++);
		addNumericEntry(34239L, g2, entryIndex++);
		addNumericEntry(34240L, g2, entryIndex++);
		addNumericEntry(34241L, g2, entryIndex++);
		addNumericEntry(34242L, g2, entryIndex++);
		addNumericEntry(34243L, g2, entryIndex++);
		addNamedEntry(ResourceStringDecoder.decode(new byte[] {}), g1, entryIndex++);
		addNumericEntry(1L, g5, entryIndex++);
		addNumericEntry(3L, g5, entryIndex++);
		addNumericEntry(21L, g5, entryIndex++);
		addNumericEntry(34246L, g2, entryIndex++);
		addNumericEntry(34247L, g2, entryIndex++);
		addNumericEntry(34248L, g2, entryIndex++);
		addNumericEntry(34249L, g2, entryIndex++);
		addNumericEntry(34250L, g2, entryIndex++);
		addNumericEntry(34251L, g2, entryIndex++);
		addNumericEntry(34254L, g2, entryIndex++);
		addNumericEntry(34264L, g2, entryIndex++);
		addNamedEntry(ResourceStringDecoder.decode(new byte[] {}), g6, entryIndex++);
		addNamedEntry(ResourceStringDecoder.decode(new byte[] {}), g6, entryIndex++);
		addNamedEntry(ResourceStringDecoder.decode(new byte[] {}), g6, entryIndex++);
		addNumericEntry(35356L, g7, entryIndex++);
		addNumericEntry(34824L, g8, entryIndex++);
		addNumericEntry(34825L, g8, entryIndex);
		// Same four fixed properties as addFixedProperties, but here node 97 is created rather
		// than updated.
		properties.add(65539L, MapiProperty.createMapiPropertyFromLong(65539L, 251L));
		properties.add(196866L, new MapiProperty(196866L, entryStream.getBytes()));
		properties.add(131330L, new MapiProperty(131330L, guidStream.getBytes()));
		properties.add(262402L, new MapiProperty(262402L, stringStream.getBytes()));
		mapNamedProperties.createNode(properties, 97L, 0L);
	}

	/**
	 * Returns early when the string and entry streams are already set, keeping streams that were
	 * populated or loaded earlier.
	 */
	private void loadStreams() {
		if (stringStream != null && entryStream != null && stringStream != null)
			return;

		IGenericEnumerator iterator = mapNamedProperties.getPropertyEnumerator(97L, false);
		while (iterator.hasNext()) {
			MapiTagValue tag = (MapiTagValue) iterator.next();
			// Types 2, 3 and 4 become the GUID, entry and string streams; other types are not kept
			// here.
			switch (tag.getPropertyType()) {
				case 1:
					BitConverter.toInt32(tag.getValue(), 0);
					break;
				case 2:
					guidStream = new GuidStream(tag.getValue());
					break;
				case 3:
					entryStream = new NameEntryStream(tag.getValue());
					break;
				case 4:
					stringStream = new StringStream(tag.getValue());
					break;
				default:
					break;
			}
			// Stops scanning once all three streams have been found.
			if (stringStream != null && entryStream != null && guidStream != null)
				break;
		}
		// Empty streams are created only when none of the three was present, giving a node without
		// named-property data an empty starting point.
		if (stringStream == null && entryStream == null && guidStream == null) {
			entryStream = new NameEntryStream();
			guidStream = new GuidStream();
			stringStream = new StringStream();
		}
	}

	/**
	 * Collects every property except types 1 to 4, so bucket properties survive a load and later
	 * entries can be appended to them.
	 */
	private MapiPropertyCollection loadProperties() {
		MapiPropertyCollection properties = new MapiPropertyCollection();
		IGenericEnumerator iterator = mapNamedProperties.getPropertyEnumerator(97L, false);
		while (iterator.hasNext()) {
			MapiTagValue tag = (MapiTagValue) iterator.next();
			switch (tag.getPropertyType()) {
				case 1:
				case 2:
				case 3:
				case 4:
					break;
				default:
					properties.add(tag.getTag(), tag.toDefaultMapiProperty());
					break;

			}
		}
		return properties;
	}

	/**
	 * Several entries can hash to the same bucket tag, so an existing bucket gets the new 8-byte
	 * record appended to its data rather than replaced.
	 */
	private void setRawProperty(long tag, byte[] value) {
		if (properties.containsKey(tag)) {
			byte[] byteArray = (MapiTagHelper.concat(properties.get_Item(tag).getData(), value));
			properties.get_Item(tag).updateData(byteArray);
		} else {
			properties.add(tag, new MapiProperty(tag, value));
		}
	}

	/**
	 * Appends the record to the entry stream and to the bucket property whose tag writeEntry
	 * derived from that same record.
	 */
	private void addNumericEntry(long propId, String guid, int index) {
		// addGuid returns the stored GUID index: 0 to 2 for the well-known GUIDs, 3 and up for
		// GUID-stream slots.
		int guidIdx = guidStream.addGuid(new Guid(guid));

		setRawProperty(entryStream.writeEntry(propId, 0, guidIdx), entryStream.buildEntry(propId, 0, guidIdx, index));
	}

	/**
	 * The entry-stream record stores the string's byte offset, while the bucket record and bucket
	 * tag use the hash of the name; readStrings depends on the stored offset.
	 */
	private void addNamedEntry(String propStr, String guid, int idx) {
		int guidIdx = guidStream.addGuid(new Guid(guid));
		long strId = stringStream.addString(propStr);
		byte[] entry = entryStream.buildEntry(stringStream.getStringId(propStr), 1, guidIdx, idx);
		long tag = entryStream.addEntry(strId, 1, guidIdx, entry);
		setRawProperty(tag, entry);
	}

	/**
	 * Raw entry records; each 8-byte record holds an id, the GUID index with the kind bit, and an
	 * index, as laid out by buildEntry.
	 */
	private static class NameEntryStream {
		private byte[] bytes;

		public NameEntryStream(byte[] data) {
			this.bytes = data;
		}

		public NameEntryStream() {
			this.bytes = new byte[0];
		}

		public final byte[] getBytes() {
			return bytes;
		}

		/**
		 * Decodes each whole 8-byte record; a trailing partial record is dropped by the integer
		 * division.
		 */
		public final List<MapiNamedProperty> toPropertyList() {
			List<MapiNamedProperty> entries = new List<MapiNamedProperty>();
			if (bytes.length == 0)
				return entries;

			int entryCount = getBytes().length / 8;
			for (int entry = 0; entry < entryCount; entry++) {
				entries.addItem(getEntryAt(entry));
			}

			return entries;
		}

		private MapiNamedProperty getEntry(int offset) {
			if (bytes.length == 0)
				return null;

			if (offset < 0 || offset > getBytes().length)
				throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));

			MapiNamedProperty entry = new MapiNamedProperty();
			entry.loadFromBytes(getBytes(), offset);

			return entry;
		}

		/**
		 * Returns null for an index whose offset lies past the data, for example index 3 in a
		 * 24-byte stream.
		 */
		private MapiNamedProperty getEntryAt(int entryIndex) {
			int entryOffset = entryIndex * 8;
			return entryOffset < getBytes().length ? getEntry(entryOffset) : null;
		}

		// Stores the entry built from id, while the returned tag is derived from hashEntry.
		public final long addEntry(long id, int kind, int guidIdx, byte[] hashEntry) {
			byte[] entry = buildEntry(id, kind, guidIdx, getBytes().length / 8);
			long id1 = BitConverter.toUInt32(hashEntry, 0);
			long guid = BitConverter.toUInt32(hashEntry, 4);
			bytes = MapiTagHelper.concat(bytes, entry);
			long tag = (4096 + (id1 ^ guid & 65535) % 251);
			tag = MapiTagHelper.combineWords((int) tag, 258);
			return tag & 0xffffffffL;
		}

		/**
		 * Appends the record and returns its bucket tag. The 32-bit id is XORed with the low 16
		 * bits of bytes 4..7, which are (guidIdx << 1) | kind, and the result modulo 251 is added
		 * to 4096, giving one of 251 bucket words. For id 33285, GUID index 3 and kind 0: 33285 ^
		 * 6 = 33283, 33283 % 251 = 151, word 4247.
		 */
		public final long writeEntry(long id, int kind, int guidIdx) {
			byte[] entry = buildEntry(id, kind, guidIdx, getBytes().length / 8);
			long id1 = BitConverter.toUInt32(entry, 0);
			long guid = BitConverter.toUInt32(entry, 4);
			bytes = MapiTagHelper.concat(bytes, entry);
			long tag = (4096 + (id1 ^ guid & 65535) % 251);
			tag = MapiTagHelper.combineWords((int) tag, 258);
			return tag & 0xffffffffL;
		}

		/**
		 * Bytes 0..3 hold the id, bytes 4..5 the GUID index shifted left one bit with the kind in
		 * bit 0, and bytes 6..7 the first two bytes of the index's Int32 encoding; GUID index 3
		 * with kind 1 gives 7.
		 */
		public final byte[] buildEntry(long id, int kind, int GuidIndex, int index) {
			byte[] result = new byte[8];
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(id)), 0, Array.boxing(result), 0, 4);
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(index)), 0, Array.boxing(result), 6, 2);
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16((GuidIndex << 1) | kind)), 0,
					Array.boxing(result), 4, 2);
			return result;
		}
	}

	/**
	 * Back-to-back 16-byte GUIDs; slot n starts at byte 16 * n.
	 */
	private static class GuidStream {
		private byte[] bytes;

		public GuidStream(byte[] data) {
			this.bytes = data;
		}

		public GuidStream() {
			this.bytes = new byte[0];
		}

		public final byte[] getBytes() {
			return bytes;
		}

		/**
		 * Returns the empty GUID for an empty stream or an offset past the end instead of reading.
		 */
		private Guid getGuidAt(int offset) {
			if (bytes.length == 0)
				return Guid.EMPTY;

			byte[] guid = new byte[16];
			if (offset < bytes.length) {
				ArrayCopier.copy(Array.boxing(bytes), offset, Array.boxing(guid), 0, guid.length);
				return new Guid(guid);
			}
			return Guid.EMPTY;
		}

		/**
		 * Values -3 to -1 name the well-known GUIDs and never read the stream; any other value is
		 * a slot number scaled by 16.
		 */
		public final Guid getGuid(int offset) {
			switch (offset) {
				case -3:
					return Guid.EMPTY;
				case -2:
					return new Guid(ResourceStringDecoder.decode(new byte[] {}));
				case -1:
					return new Guid(ResourceStringDecoder.decode(new byte[] {}));
				default:
					offset *= 16;
					if (offset < bytes.length)
						return getGuidAt(offset);
					return Guid.EMPTY;
			}
		}

		// Returns -3..-1 for the well-known GUIDs, the stream index when found, else -4.
		private int indexOfGuid(Guid guid) {
			switch (wellKnownNames.indexOf(StringHelper.normalize(guid.toString()))) {
				case 0:
					return -3;
				case 1:
					return -2;
				case 2:
					return -1;

			}

			if (bytes.length == 0)
				return -4;

			int guidCount = bytes.length / 16;
			for (int idx = 0; idx < guidCount; idx++) {
				if (Guid.areEqual(guid, getGuid(idx))) {
					return idx;
				}
			}

			return -4;
		}

		/**
		 * Appends the GUID only when it is not found, and shifts every result by 3 so the
		 * well-known GUIDs map to 0..2 and slot n to n + 3; appending to a 32-byte stream puts the
		 * GUID in slot 2 and returns 5.
		 */
		public final int addGuid(Guid guid) {
			int result = indexOfGuid(guid.copy());
			if (result == -4) {
				byte[] newGuid = guid.toByteArray();
				int idx = bytes != null ? bytes.length : 0;
				byte[] newBytes = new byte[idx + newGuid.length];
				if (bytes != null)
					Array.copy(Array.boxing(bytes), Array.boxing(newBytes), bytes.length);

				Array.copy(Array.boxing(newGuid), 0, Array.boxing(newBytes), idx, newGuid.length);
				bytes = newBytes;
				return (idx >> 4) + 3;
			}
			return result + 3;
		}
	}

	/**
	 * Each name is stored as a 4-byte length, its ASCII bytes, then zero padding up to a 4-byte
	 * boundary.
	 */
	private static class StringStream {
		private byte[] bytes;

		public StringStream(byte[] data) {
			this.bytes = data;
		}

		public StringStream() {
			this.bytes = new byte[0];
		}

		public final byte[] getBytes() {
			return bytes;
		}

		/**
		 * Hash of the ASCII bytes, used as the bucket id of string entries instead of their stored
		 * offset.
		 */
		public final long getStringId(String str) {
			return MapiTagHelper.computeHash(AsciiEncoder.getInstance().getBytes(str));
		}

		/**
		 * Returns the byte offset where the new record starts, which becomes the entry's name
		 * value; the same string added twice is stored twice. For "abc": 4 + 3 = 7 bytes, rounded
		 * up to 8, so one pad byte.
		 */
		public final long addString(String str) {
			byte[] bytes = AsciiEncoder.getInstance().getBytes(str);
			int toPad = (4 + bytes.length);
			toPad = (((toPad + ((4) - 1)) / (4) * (4))) - toPad;
			byte[] pad = new byte[toPad];
			int idx = this.bytes != null ? this.bytes.length : 0;
			byte[] newBytes = new byte[bytes.length + 4 + pad.length + idx];
			if (this.bytes != null)
				Array.copy(Array.boxing(this.bytes), Array.boxing(newBytes), this.bytes.length);

			Array.copy(Array.boxing(BitConverter.getBytesInt32(bytes.length)), 0, Array.boxing(newBytes), idx, 4);
			Array.copy(Array.boxing(bytes), 0, Array.boxing(newBytes), idx + 4, bytes.length);
			if (pad.length != 0) {
				Array.copy(Array.boxing(pad), 0, Array.boxing(newBytes), idx + 4 + bytes.length, pad.length);
			}

			this.bytes = newBytes;
			return idx;
		}

		/**
		 * Entries whose offset or length reaches past the stream end are skipped, and an empty
		 * decoded name leaves the entry's existing name id in place.
		 */
		public final void readStrings(List<MapiNamedProperty> entries) {
			for (MapiNamedProperty entry : entries) {
				if (entry.getKind() == 1) {
					long offset = entry.nameValue & 0xffffffffL;
					if (bytes == null || offset + 4L > bytes.length)
						continue;
					long length = BitConverter.toUInt32(bytes, (int) offset);
					if ((length & 0xffffffffL) > bytes.length - offset - 4L)
						continue;
					byte[] name = new byte[(int) (length & 0xffffffffL)];
					Array.copy(Array.boxing(bytes), (entry.nameValue & 0xffffffffL) + 4L, Array.boxing(name), 0L,
							(int) (length & 0xffffffffL));
					String str = AsciiEncoder.getInstance().getString(name);

					if (!StringHelper.isNullOrEmpty(str)) {
						entry.setNameId(str);
					}
				}
			}
		}
	}

	/**
	 * Positions 0, 1 and 2 in this list correspond to the GUID indices -3, -2 and -1 returned by
	 * indexOfGuid.
	 */
	private static final CategoryMapper wellKnownNames = new CategoryMapper(ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}));
}
