package com.aspose.email;

import com.aspose.email.internal.core.BufferHelper;
import com.aspose.email.internal.core.ByteArrayHelper;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.diagnostics.ErrorReporter;
import com.aspose.email.internal.interop.Operators;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.UUID;

/// Represents the Named Property Mapping Storage required for generating Named MAPI Properties
public final class MapiNamedPropertyMappingStorage extends MapiPropertyContainer
{
	private final static ByteBlob mapiGuid = new ByteBlob(zbfb.a(new byte[]{}));

	final static ByteBlob publicStringsGuid = new ByteBlob(zbfb.a(new byte[]{}));

	/// Creates a Mapi Property Set (Named Property Mapping Storage)
	public MapiNamedPropertyMappingStorage()
	{
		getProperties().add(0x00020102L, new MapiProperty(0x00020102L, new byte[0]));
		getProperties().add(0x00030102L, new MapiProperty(0x00030102L, new byte[0]));
		getProperties().add(0x00040102L, new MapiProperty(0x00040102L, new byte[0]));
	}

	//Streams are added in following order: GUID stream, entry stream, string stream,
	//and then the entries of the given named properties.
	MapiNamedPropertyMappingStorage(MapiPropertyCollection properties, IGenericList<ByteBlob> guidCollection, byte[] entryData, byte[] stringData)
	{
		//Step 1 - Convert GUIDs from IGenericList<ByteBlob> guidCollection
		//into a single byte[] array.
		byte[] bs = new byte[guidCollection.size() * 0x10];
		for (int i = 0; i < guidCollection.size(); i++)
		{
			BufferHelper.blockCopy(Array.boxing(guidCollection.get_Item(i).getBytes()), 0,
				Array.boxing(bs),
				i * 0x10, 0x10);
		}

		//Assign them to the GUID Stream (0x00020102)
		getProperties().add(0x00020102L, new MapiProperty(0x00020102L, bs));

		//Step 2 - Add the EntryData into 0x00030102
		getProperties().add(0x00030102L, new MapiProperty(0x00030102L, entryData));

		//Add the stringstream data into 0x00040102
		getProperties().add(0x00040102L, (stringData == null) ? new MapiProperty(0x00040102L, new byte[] { }) : new MapiProperty(0x00040102L, stringData));

		//Now add the entry of each named property under its computed key
		for (MapiProperty mapiProp : (IGenericCollection<MapiProperty>)properties.getValues())
		{
			MapiNamedProperty namedProp = (MapiNamedProperty)mapiProp;
			if (getProperties().containsKey(namedProp.computeKey()))
			{ //Merge binary arrays.
				byte[] existingData = getProperties().get_Item(namedProp.computeKey()).getData();
				getProperties().get_Item(namedProp.computeKey()).setData(MapiUtils.concatBytes(existingData, namedProp.toBytes()));
			}
			else
			{ //Insert as new one into the property list.
				getProperties().add(namedProp.computeKey(), new MapiProperty(namedProp.computeKey(), namedProp.toBytes()));
			}
		}
	}

	public final String getName()
	{
		return zbfb.a(new byte[]{});
	}

	public final Object getContent()
	{
		return buildContentStream();
	}

	private StorageNode buildContentStream()
	{
		StorageNode stream = new StorageNode();
		for (MapiProperty property : (IGenericCollection<MapiProperty>)getProperties().getValues())
		{
			stream.addStream(StringHelper.format(
				zbfb.a(new byte[]{}),
				new Object[] { Operators.box(property.getTag()) }),
				new MemoryStream(property.getData()));
		}

		return stream;
	}

	/// Searches for a Property Name from the Named Property Id
	final MapiNamedProperty findNamedProperty(MapiProperty namedProperty)
	{
		Guard.requireNonNull(namedProperty, zbfb.a(new byte[]{}));

		if (!namedProperty.isNamed())
		{
			return null;
		}

		try
		{
			int idx = (int)((namedProperty.getTag() >> 16) - 0X8000) * 8; //Index of the Property-Name entry.
			//Find the property id in Property Id Stream.
			byte[] PropertyIndexStream = getProperties().get_Item(0x00030102L).getData();
			if (idx >= PropertyIndexStream.length)
			{ //Index out of range...
				return null;
			}

			MapiNamedProperty mnp = new MapiNamedProperty();
			mnp.readHeader(PropertyIndexStream, idx);

			//Figure Out GUID
			ByteBlob bb = new ByteBlob();

			if (mnp.propertyIndex == 0X01)
			{ //Mapi Guid.
				bb = new ByteBlob(zbfb.a(new byte[]{}));
			}
			else if (mnp.propertyIndex == 0X02)
			{ //Public Strings Guid.
				bb = new ByteBlob(zbfb.a(new byte[]{}));
			}
			else if (mnp.propertyIndex >= 0X03)
			{
				byte[] guidBytes = new byte[0X10];
				Array.copy(Array.boxing(getProperties().get_Item(0x00020102L).getData()), (mnp.propertyIndex - 0X03) * 16, Array.boxing(guidBytes), 0, guidBytes.length);
				//Now we have the guid
				bb = new ByteBlob(guidBytes);
			}

			//Get the name/id/lid
			String name;
			if (mnp.getKind() == 1)
			{ //Kind: string name
				//Read 0x00040102 stream...
				byte[] StringStream = getProperties().get_Item(0x00040102L).getData();
				int nameLength = (int)BitConverter.toUInt32(StringStream, (int)mnp.identifier);
				name = EncodingProvider.getInstance().decode(StringStream, (int)mnp.identifier + 4, nameLength);
			}
			else
			{
				name = NumberFormatter.format(mnp.identifier, "");
			}

			mnp.initialize(bb, name, namedProperty);
			return mnp;
		}
		catch (RuntimeException e)
		{
			ErrorReporter.report(e.getMessage());
		}

		return null;
	}

	/// Finds out the Next Available Named Property Id which can be used for a New Named Property
	public final long getNextAvailablePropertyId(int dataType)
	{
		int mappingEntryCount = (getProperties().size() != 0 ? getProperties().get_Item(0x00030102L).getData().length / 8 : 0);

		long nextId = 0X8000 | (long)mappingEntryCount;
		return ((nextId << 16) | ((long)dataType & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
	}

	/// Adds a New Mapping entry in the Named Property Mapping Storage stream for the specified Property Name.
	public final void addNamedPropertyMapping(MapiProperty property, long nameId, UUID guid)
	{
		//Call to the internal method with ByteBlob.
		addMappingWithLongId(property, nameId, ByteBlob.fromUuid(guid));
	}

	void addMappingWithLongId(MapiProperty namedProperty, long propertyId, com.aspose.email.internal.util.Guid propertySetId)
	{
		addMapping(namedProperty, propertyId, new ByteBlob(propertySetId.toByteArray()));
	}

	/// Adds a New Mapping entry in the Named Property Mapping Storage stream for the specified Property Name.
	public final void addNamedPropertyMapping(MapiProperty property, String nameId, UUID guid)
	{
		//Call to the internal method with ByteBlob.
		addMappingWithStringId(property, nameId, ByteBlob.fromUuid(guid));
	}

	void addMappingWithStringId(MapiProperty namedProperty, String keywordName, com.aspose.email.internal.util.Guid propertySetId)
	{
		if (keywordName == null)
		{
			throw new ArgumentNullException(zbfb.a(new byte[]{}));
		}

		addMapping(namedProperty, keywordName, new ByteBlob(propertySetId.toByteArray()));
	}

	//The method does all the work of adding the entry, string and hash data for the name.
	private void addMapping(MapiProperty namedProperty, Object nameId, ByteBlob propertySetUid)
	{
		//Check Argument(s)
		if (namedProperty == null)
		{
			throw new ArgumentNullException(zbfb.a(new byte[]{}));
		}
		if (!namedProperty.isNamed())
		{
			throw new ArgumentException(zbfb.a(new byte[]{}));
		}

		//True when the name id is numeric rather than a string.
		boolean havePropertyNameAsKeyword = Operators.as(nameId, String.class) == null;

		long nameIdAsLong = namedProperty.getIdentifier() - 0X8000;
		byte[] propertyNameAsBytes = new byte[8];

		int guidIndex = 0;
		//Check If MapiGuid, PublicStringsGuid or something else.
		if (ByteBlob.equals(propertySetUid, mapiGuid))
		{
			guidIndex = 0X01;
		}
		else if (ByteBlob.equals(propertySetUid, publicStringsGuid))
		{
			guidIndex = 0X02;
		}
		else
		{
			int idx = findGuidIndex(propertySetUid);
			if (idx == -1)
			{
				idx = appendGuid(propertySetUid);
			}
			guidIndex = idx + 0X03;
		}

		//Make the 8 byte Property Name Information
		if (havePropertyNameAsKeyword)
		{
			Array.copy(Array.boxing(BitConverter.getBytesInt64(((Long)nameId).longValue())), 0, Array.boxing(propertyNameAsBytes), 0, 4);
		}
		else
		{ //Update the String Stream (0x00040102) and store the offset of the new entry
			Array.copy(Array.boxing(BitConverter.getBytesInt64(appendString((String)nameId))), 0, Array.boxing(propertyNameAsBytes), 0, 4);
		}

		//We have the data, update the 0x00030102 stream (EntryData Stream)
		int toUpdateIndex = (getProperties().get_Item(0x00030102L).getData() != null) ? getProperties().get_Item(0x00030102L).getData().length : 0;
		Array.copy(Array.boxing(BitConverter.getBytesInt32(guidIndex << 1 | (havePropertyNameAsKeyword ? 0 : 1))), 0, Array.boxing(propertyNameAsBytes), 4, 2);
		Array.copy(Array.boxing(BitConverter.getBytesInt64(nameIdAsLong)), 0, Array.boxing(propertyNameAsBytes), 6, 2);

		//Finally update the Entry Data (0x00030102) stream.
		byte[] EntryData = new byte[toUpdateIndex + propertyNameAsBytes.length];
		if (getProperties().get_Item(0x00030102L).getData() != null)
		{
			Array.copy(Array.boxing(getProperties().get_Item(0x00030102L).getData()), 0, Array.boxing(EntryData), 0, toUpdateIndex);
		}

		Array.copy(Array.boxing(propertyNameAsBytes), 0, Array.boxing(EntryData), toUpdateIndex, propertyNameAsBytes.length);
		getProperties().get_Item(0x00030102L).setData(EntryData);

		//Assign a hash stream id to the name
		byte[] hashEntryBytes = new byte[8];
		long propertyId;
		if (havePropertyNameAsKeyword)
		{
			propertyId = (ByteArrayHelper.toUInt16(Long.valueOf(4096L + (((Long)nameId).longValue() ^ guidIndex << 1) % 31L)) & 0xFFFF) << 16 | 0x102;
			Array.copy(Array.boxing(propertyNameAsBytes), 0, Array.boxing(hashEntryBytes), 0, propertyNameAsBytes.length);
		}
		else
		{
			String propertyName = (String)nameId;
			long CsrI32 = MapiUtils.computeCrc(EncodingProvider.getInstance().encode(propertyName));

			propertyId = (ByteArrayHelper.toUInt16(Long.valueOf(4096L + ((CsrI32 & 0xFFFFFFFFL) ^ (guidIndex << 1 | 1)) % 31L)) & 0xFFFF) << 16 | 0x102;

			Array.copy(Array.boxing(BitConverter.getBytesUInt32(CsrI32)), 0, Array.boxing(hashEntryBytes), 0, 4);
			Array.copy(Array.boxing(propertyNameAsBytes), 4, Array.boxing(hashEntryBytes), 4, 4);
		}

		//Update the Hash Entry Stream
		if (getProperties().containsKey(propertyId))
		{ //Merge binary arrays.
			byte[] existingData = getProperties().get_Item(propertyId).getData();
			getProperties().get_Item(propertyId).setData(MapiUtils.concatBytes(existingData, hashEntryBytes));
		}
		else
		{ //Insert as new one into the property list.
			getProperties().add(propertyId, new MapiProperty(propertyId, hashEntryBytes));
		}
	}

	private int appendGuid(ByteBlob propSetID)
	{
		//Finally update the GUID Stream (0x00020102)
		byte[] guidStream = propSetID.getBytes();
		int toUpdateIndex = (getProperties().get_Item(0x00020102L).getData() != null) ? getProperties().get_Item(0x00020102L).getData().length : 0;

		//We have the data, update the 0x00020102 stream (GUID Stream)
		byte[] newGuidStream = new byte[toUpdateIndex + guidStream.length];
		if (getProperties().get_Item(0x00020102L).getData() != null)
		{
			Array.copy(Array.boxing(getProperties().get_Item(0x00020102L).getData()), Array.boxing(newGuidStream), getProperties().get_Item(0x00020102L).getData().length);
		}

		Array.copy(Array.boxing(guidStream), 0, Array.boxing(newGuidStream), toUpdateIndex, guidStream.length);
		getProperties().get_Item(0x00020102L).setData(newGuidStream);

		return toUpdateIndex >> 0X04;
	}

	private long appendString(String keyword)
	{
		//Get the keyword as Unicode String
		byte[] stringAsBytes = EncodingProvider.getInstance().encode(keyword);

		//pad the strings that are not dividable by 4
		int trailingBytesCount = 4 - (stringAsBytes.length % 4);
		byte[] bAddionalBytes = new byte[trailingBytesCount]; //padding

		int toUpdateIndex = (getProperties().get_Item(0x00040102L).getData() != null) ? getProperties().get_Item(0x00040102L).getData().length : 0;

		byte[] stringEntryBytes = new byte[4 + stringAsBytes.length + trailingBytesCount + toUpdateIndex];

		if (getProperties().get_Item(0x00040102L).getData() != null)
		{
			Array.copy(Array.boxing(getProperties().get_Item(0x00040102L).getData()), Array.boxing(stringEntryBytes), getProperties().get_Item(0x00040102L).getData().length);
		}

		//Add the UInt32 of length
		byte[] lengthAsBytes = BitConverter.getBytesInt32(stringAsBytes.length);
		Array.copy(Array.boxing(lengthAsBytes), 0, Array.boxing(stringEntryBytes), toUpdateIndex, 4);

		Array.copy(Array.boxing(stringAsBytes), 0, Array.boxing(stringEntryBytes), toUpdateIndex + 4, stringAsBytes.length);

		//adding trailing zeros
		if (bAddionalBytes.length != 0)
		{
			Array.copy(Array.boxing(bAddionalBytes), 0, Array.boxing(stringEntryBytes), toUpdateIndex + 4 + stringAsBytes.length, bAddionalBytes.length);
		}

		getProperties().get_Item(0x00040102L).setData(stringEntryBytes);

		return toUpdateIndex;
	}

	private int findGuidIndex(ByteBlob propertySetUid)
	{
		//Find the GUID from 0x00020102 stream 
		MapiProperty guidEntryProperty = getProperties().get_Item(0x00020102L);
		if ((guidEntryProperty.getData() == null) || (guidEntryProperty.getData().length == 0))
		{
			return -1; //NO GUID Exists in the GUID Entry Stream (0x00020102)
		}

		//Each Guid takes 0x10 bytes. Check the length of the Guid Entry Stream
		int guidSize = 0x10;
		Assertions.checkWithMessage(((guidEntryProperty.getData().length % guidSize) == 0), zbfb.a(new byte[]{}));

		//Get the bytes of GUID for searching
		byte[] guidStream = propertySetUid.getBytes();

		//Search For It
		for (int i = 0; i < guidEntryProperty.getData().length; i += guidSize)
		{ //Compare it byte by byte
			int j = 0;
			for (j = 0; j < guidSize; j++)
			{
				if (guidEntryProperty.getData()[i + j] != guidStream[j])
				{
					break;
				}
			}

			//Compared?
			if (j == guidSize)
			{ //Yes and same as well
				return i / guidSize; // Return the index we're looking for!
			}
		}

		return -1;
	}

	final MapiNamedPropertyMappingStorage copy()
	{
		MapiNamedPropertyMappingStorage nms = new MapiNamedPropertyMappingStorage();
		getProperties().copyPropertiesTo(nms.getProperties());
		nms.cachedCodePage = cachedCodePage;
		return nms;
	}
}
