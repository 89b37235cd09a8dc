/*
 * Maintains the named-property mapping as byte streams held as properties of this container: a
 * GUID stream of 16-byte GUIDs under tag 0x00020102, an entry stream of 8-byte records under
 * 0x00030102, a name stream of length-prefixed strings under 0x00040102, and bucket properties
 * under computed tags that collect the 8-byte records by hash. The add methods grow all of these
 * together through addMappingCore, while matchesNamedProperty reads an entry back to rebuild a
 * MapiNamedProperty. buildContentStore turns every property into one stream of a storage, and the
 * three main streams are created by both constructors before any other method runs.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.UInt32Parser;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;
import java.util.UUID;

/** 
 Represents the MAPI Named Property Mappings structure.

*/
public final class MapiNamedPropertyMappingStorage extends MapiPropertyContainer
{
	/**
	 * The two GUIDs compared in addMappingCore: a match yields slot 1 or 2, so these GUIDs are
	 * never appended to the GUID stream.
	 */
	private static final GuidGenerator knownGuidFirst = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
	static final GuidGenerator knownGuidSecond = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));

	/**
	 * Creates the three main streams empty, so later get_Item calls on these tags find a property
	 * and lengths start at zero.
	 */
	public MapiNamedPropertyMappingStorage()
	{
		getProperties().add(0x00020102L, new MapiProperty(0x00020102L, new byte[0]));
		getProperties().add(0x00030102L, new MapiProperty(0x00030102L, new byte[0]));
		getProperties().add(0x00040102L, new MapiProperty(0x00040102L, new byte[0]));
	}

	/**
	 * Builds the GUID stream by placing each GUID at offset index*16, so a GUID's list index plus
	 * 3 is its slot number.
	 */
	MapiNamedPropertyMappingStorage(MapiPropertyCollection mapiProperties, IGenericList<GuidGenerator> guids, byte[] entries, byte[] strings)
	{
		byte[] guidStream = new byte[guids.size() * 16];

		for (int i = 0; i < guids.size(); ++i)
		{
			ArrayCopier.blockCopy(Array.boxing(guids.get_Item(i).toByteArray()), 0, Array.boxing(guidStream), i * 16, 16);
		}

		getProperties().add(0x00020102L, new MapiProperty(0x00020102L, guidStream));
		getProperties().add(0x00030102L, new MapiProperty(0x00030102L, entries));
		getProperties().add(0x00040102L, ((strings == null) ? (new MapiProperty(0x00040102L, new byte[0])) : (new MapiProperty(0x00040102L, strings))));

		// add the id bytes of each named property to the property under its computed tag
		Iterator iterator = mapiProperties.getValues().iterator();
		while (iterator.hasNext())
		{
			MapiNamedProperty property = (MapiNamedProperty)(MapiProperty)iterator.next();
			if (getProperties().containsKey(property.computeTag()))
			{
				byte[] bytes = getProperties().get_Item(property.computeTag()).getData();
				getProperties().get_Item(property.computeTag()).updateData(MapiUtils.concat(bytes, property.getIdBytes()));
			}
			else
			{
				getProperties().add(property.computeTag(), new MapiProperty(property.computeTag(), property.getIdBytes()));
			}
		}
	}

	/** 
	 Gets the name of the mapping storage

	*/
	public final String getName()
	{
		return ByteStringDecoder.decode(new byte[]{});
	}

	public final Object getContent()
	{
		return buildContentStore();
	}

	/**
	 * Each property becomes one stream whose name is built by formatting the property's tag, with
	 * the property's bytes as its content.
	 */
	private CompoundStorage buildContentStore()
	{
		CompoundStorage mapiNamedProperties = new CompoundStorage();
		for (MapiProperty property : (IGenericCollection<MapiProperty>) getProperties().getValues())
		{
			mapiNamedProperties.addStream(StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[] { com.aspose.email.internal.types.TypeCaster.box(property.getTag()) }), new MemoryStream(property.getData()));
		}
		return mapiNamedProperties;
	}

	/** 
	 Looks up the named property mapping of a MAPI property.
	 
	 @param property The MapiProperty instance to look up.
	 @param namedProperty Receives the resolved MapiNamedProperty instance, or null.
	 @return true if a mapping was found for the property. Otherwise, false.
	*/
	@Override
	boolean matchesNamedProperty(MapiProperty property, MapiNamedProperty[] namedProperty)
	{
		ArgumentChecks.requireNonNull(property, ByteStringDecoder.decode(new byte[]{}));

		// Cleared first so the caller sees null on every false return, including the exception
		// path.
		namedProperty[0] = null;

		if (!property.isNamed())
		{
			return false;
		}

		try
		{
			// The property id minus 0x8000 indexes the 8-byte entry records; for example tag
			// 0x8005001F has id 0x8005, giving offset 5*8 = 40. An id below 0x8000 gives a
			// negative offset, which is not caught by the length check below.
			int offset = (((int)((long)(property.getTag() >> 16) - (long)0x8000))) * 8;

			byte[] entries = getProperties().get_Item(0x00030102L).getData();

			if (offset >= entries.length)
			{
				return false;
			}

			namedProperty[0] = new MapiNamedProperty();

			namedProperty[0].loadHeader(entries, offset);

			GuidGenerator guid = new GuidGenerator();

			// Slots 1 and 2 map to fixed GUIDs; slot 3 and above index the GUID stream, so slot 4
			// reads bytes 16 to 31. Slot 0 leaves the GUID built by the no-argument constructor.
			if (namedProperty[0].slot == 1)
			{
				guid = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
			}
			else if (namedProperty[0].slot == 2)
			{
				guid = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
			}
			else if (namedProperty[0].slot >= 3)
			{
				byte[] guidBytes = new byte[16];

				Array.copy(Array.boxing(getProperties().get_Item(0x00020102L).getData()), (namedProperty[0].slot - 3) * 16, Array.boxing(guidBytes), 0, guidBytes.length);
				guid = new GuidGenerator(guidBytes);
			}

			String name;

			// For kind 1, nameHash is an offset into the name stream, where a 4-byte length
			// precedes the encoded name, as written by appendNameString.
			if (namedProperty[0].getKind() == 1)
			{
				byte[] nameBytes = getProperties().get_Item(0x00040102L).getData();

				// 4 bytes before contains size;
				int length = (int)BitConverter.toUInt32(nameBytes, (int)namedProperty[0].nameHash);

				name = com.aspose.email.internal.text.TextEncoding.getEncoding().getString(nameBytes, (int)namedProperty[0].nameHash + 4, length);
			}
			else
			{
				// For other kinds the numeric id itself becomes the name as text.
				name = UInt32Parser.format(namedProperty[0].nameHash, "");
			}

			namedProperty[0].initialize(guid.copy(), name, property);

			return true;
		}
		catch (RuntimeException e)
		{
			com.aspose.email.internal.diagnostics.Debug.trace(e.getMessage());

			namedProperty[0] = null;

			return false;
		}
	}

	/** 
	 Gets next available property tag value
	 
	 @param dataType The data type to combine into the property tag
	 @return Returns the next available property tag
	*/
	public final long getNextAvailablePropertyId(int dataType)
	{
		// The next id is 0x8000 plus the current number of 8-byte entries, shifted into the high
		// half and combined with the data type; for example a 24-byte entry stream and type 0x001F
		// give 0x8003001F.
		return ((0x8000L | (getProperties().size() != 0 ? getProperties().get_Item(0x00030102L).getData().length : 0) / 8) << 16 | dataType & 0xffffffffL) & 0xffffffffL;
	}

	/** 
	 Adds a mapping for a MapiProperty and GUID pair.
	 
	 @param property The MapiProperty instance to add the mapping for.
	 @param nameId The numerical ID of the property mapped.
	 @param guid The GUID associated with nameId.
	*/
	public final void addNamedPropertyMapping(MapiProperty property, long nameId, UUID guid)
	{
		addMappingById(property, nameId, GuidGenerator.fromUUID(guid));
	}

	void addMappingById(MapiProperty property, long fieldId, GuidGenerator guid)
	{
		addMappingCore(property, Long.valueOf(fieldId), guid.copy());
	}

	/** 
	 Adds a mapping for a MapiProperty and GUID pair.
	 
	 @param property The MapiProperty instance to add the mapping for.
	 @param nameId The name of the property mapped.
	 @param guid The GUID associated with nameId.
	*/
	public final void addNamedPropertyMapping(MapiProperty property, String nameId, UUID guid)
	{
		addMappingByName(property, nameId, GuidGenerator.fromUUID(guid));
	}

	void addMappingByName(MapiProperty property, String fieldName, GuidGenerator guid)
	{
		if (fieldName == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		addMappingCore(property, fieldName, guid.copy());
	}

	/** 
	 Adds a mapping for a MapiProperty and GUID pair.
	 
	 @param property The MapiProperty instance to add the mapping for.
	 @param fieldIdName The numerical ID (Long) or the name (String) of the property mapped.
	 @param guid The GUID associated with fieldIdName.
	*/
	private void addMappingCore(MapiProperty property, Object fieldIdName, GuidGenerator guid)
	{
		if (property == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		if (!property.isNamed())
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
		}

		// Any non-String key, here always a Long, is treated as a numeric id.
		boolean byId = com.aspose.email.internal.types.TypeCaster.castOrNull(fieldIdName, String.class) == null;

		// The entry stores the id relative to 0x8000, matching the offset rule used by
		// matchesNamedProperty.
		long tag = property.getIdentifier() - 0x8000L;

		byte[] propertyBuffer = new byte[8];

		int mappingIndex;

		if (guid.compareTo(MapiNamedPropertyMappingStorage.knownGuidFirst.copy()) == 0)
		{
			mappingIndex = 0x01;
		}
		else if (guid.compareTo(MapiNamedPropertyMappingStorage.knownGuidSecond.copy()) == 0)
		{
			mappingIndex = 0x02;
		}
		else
		{
			// An unknown GUID is appended, so each distinct GUID is stored once and its slot is
			// its stream index plus 3.
			int index = findGuidIndex(guid.copy());

			if (index == -1)
			{
				index = appendGuid(guid.copy());
			}
			mappingIndex = index + 0x03;
		}

		// Bytes 0 to 3 hold either the numeric id or, for a name, the name's offset in the name
		// stream returned by appendNameString.
		if (byId)
		{
			Array.copy(Array.boxing(BitConverter.getBytesInt64(((Long)fieldIdName).longValue())), 0, Array.boxing(propertyBuffer), 0, 4);
		}
		else
		{
			Array.copy(Array.boxing(BitConverter.getBytesInt64(appendNameString((String)fieldIdName))), 0, Array.boxing(propertyBuffer), 0, 4);
		}

		int mappingsListSize = getProperties().get_Item(0x00030102L).getData() != null ? getProperties().get_Item(0x00030102L).getData().length : 0;

		// The low bit of the GUID field marks a string name; for example slot 3 gives 6 for an id
		// and 7 for a name.
		int wGuid = byId ? (mappingIndex << 1) : (int)((mappingIndex << 1) | 0x1);

		Array.copy(Array.boxing(BitConverter.getBytesInt32(wGuid)), 0, Array.boxing(propertyBuffer), 4, 2);
		Array.copy(Array.boxing(BitConverter.getBytesInt64(tag)), 0, Array.boxing(propertyBuffer), 6, 2);

		// The entry stream is rebuilt one record longer, so the new record's index equals the id
		// computed from getNextAvailablePropertyId before the add.
		byte[] finalStream = new byte[mappingsListSize + 8];

		if (getProperties().get_Item(0x00030102L).getData() != null)
		{
			Array.copy(Array.boxing(getProperties().get_Item(0x00030102L).getData()), 0, Array.boxing(finalStream), 0, mappingsListSize);
		}

		Array.copy(Array.boxing(propertyBuffer), 0, Array.boxing(finalStream), mappingsListSize, 8);

		getProperties().get_Item(0x00030102L).updateData(finalStream);

		byte[] apiHash = new byte[8];
		long callerId;

		if (byId)
		{
			final long MAX_MAPPING_HASH = 4096L;
			final long ID_HASH_PRIME = 31L;

			// Bucket number is 4096 plus (id XOR wGuid) mod 31; for id 10 with slot 1 (wGuid 2),
			// 10^2 = 8 gives 4104 = 0x1008 and tag 0x10080102.
			long idFactor = MAX_MAPPING_HASH + ((((Long)fieldIdName).longValue() ^ wGuid) % ID_HASH_PRIME); // if it's an id

			callerId = (com.aspose.email.internal.b.Base64.toInt32(Long.valueOf(idFactor)) & 0xffff) << 16 | 0x102;

			// For an id the bucket receives the same 8-byte record that was appended to the entry
			// stream.
			apiHash = propertyBuffer;
		}
		else
		{
			long hash = MapiUtils.computeHash(com.aspose.email.internal.text.TextEncoding.getEncoding().getBytes((String)fieldIdName));
			final long MAX_MAPPING_STR_HASH = 4096L;
			final long STR_HASH_PRIME = 31L;

			long idFactor = MAX_MAPPING_STR_HASH + (((hash & 0xffffffffL) ^ wGuid) % STR_HASH_PRIME); // if it's a string name

			callerId = (com.aspose.email.internal.b.Base64.toInt32(Long.valueOf(idFactor)) & 0xffff) << 16 | 0x102;

			// For a name the bucket record is the 4-byte name hash followed by bytes 4 to 7 of the
			// entry record, that is the GUID field and relative id.
			Array.copy(Array.boxing(BitConverter.getBytesUInt32(hash)), 0, Array.boxing(apiHash), 0, 4);
			Array.copy(Array.boxing(propertyBuffer), 4, Array.boxing(apiHash), 4, 4);
		}

		// Records for the same bucket tag are concatenated in the order mappings are added.
		if (getProperties().containsKey(callerId))
		{
			byte[] bytes = getProperties().get_Item(callerId).getData();
			getProperties().get_Item(callerId).updateData(MapiUtils.concat(bytes, apiHash));
		}
		else
		{
			getProperties().add(callerId, new MapiProperty(callerId, apiHash));
		}
	}

	private int appendGuid(GuidGenerator guid)
	{
		byte[] guidBytes = guid.toByteArray();

		int oldLength = (getProperties().get_Item(0x00020102L).getData() != null) ? getProperties().get_Item(0x00020102L).getData().length : 0;

		byte[] finalStream = new byte[oldLength + guidBytes.length];

		if (getProperties().get_Item(0x00020102L).getData() != null)
		{
			Array.copy(Array.boxing(getProperties().get_Item(0x00020102L).getData()), Array.boxing(finalStream), getProperties().get_Item(0x00020102L).getData().length);
		}

		Array.copy(Array.boxing(guidBytes), 0, Array.boxing(finalStream), oldLength, guidBytes.length);

		getProperties().get_Item(0x00020102L).updateData(finalStream);

		// Returns the new GUID's index; for example 32 existing bytes give index 2, which becomes
		// slot 5.
		return oldLength >> 4;
	}

	private long appendNameString(String name)
	{
		byte[] strBytes = com.aspose.email.internal.text.TextEncoding.getEncoding().getBytes(name);

		// Padding is 4 minus length mod 4, so 1 to 4 zero bytes; a 6-byte name gets 2 and an
		// 8-byte name gets 4, and the record is 12 bytes in both cases.
		int deltaFourZeros = (4 - strBytes.length % 4);

		byte[] fourZeros = new byte[deltaFourZeros];

		int oldLength = (getProperties().get_Item(0x00040102L).getData() != null) ? getProperties().get_Item(0x00040102L).getData().length : 0;

		byte[] finalStream = new byte[4 + strBytes.length + fourZeros.length + oldLength];

		if (getProperties().get_Item(0x00040102L).getData() != null)
		{
			Array.copy(Array.boxing(getProperties().get_Item(0x00040102L).getData()), Array.boxing(finalStream), getProperties().get_Item(0x00040102L).getData().length);
		}

		Array.copy(Array.boxing(BitConverter.getBytesInt32(strBytes.length)), 0, Array.boxing(finalStream), oldLength, 4);
		Array.copy(Array.boxing(strBytes), 0, Array.boxing(finalStream), oldLength + 4, strBytes.length);

		if (fourZeros.length != 0)
		{
			Array.copy(Array.boxing(fourZeros), 0, Array.boxing(finalStream), oldLength + 4 + strBytes.length, fourZeros.length);
		}

		getProperties().get_Item(0x00040102L).updateData(finalStream);

		// The returned offset points at the length prefix, which is where matchesNamedProperty
		// starts reading.
		return oldLength;
	}

	private int findGuidIndex(GuidGenerator guid)
	{
		MapiProperty guidProp = getProperties().get_Item(0x00020102L);

		// An empty or absent GUID stream means no GUID has been stored, so the caller appends the
		// first one.
		if (guidProp.getData() == null || guidProp.getData().length == 0)
		{
			return -1;
		}

		final int guidSize = 16;

		DebugAssert.assertConditionMessage(guidProp.getData().length % guidSize == 0, ByteStringDecoder.decode(new byte[]{}));

		byte[] guidTarget = guid.toByteArray();

		// Compares 16-byte records byte by byte and returns the index of the first full match.
		for (int offset = 0; offset < guidProp.getData().length; offset += guidSize)
		{
			int i = 0;

			for (; i < guidSize; i++)
			{
				if (guidProp.getData()[offset + i] != guidTarget[i])
				{
					break;
				}
			}

			if (i == guidSize)
			{
				return (offset / guidSize);
			}
		}

		return -1;
	}

	final MapiNamedPropertyMappingStorage copy()
	{
		// The new container starts with the three empty streams before this instance's properties
		// are copied into it.
		MapiNamedPropertyMappingStorage container = new MapiNamedPropertyMappingStorage();

		getProperties().copyTo(container.getProperties());

		container.mappingIndex = this.mappingIndex;

		return container;
	}
}
