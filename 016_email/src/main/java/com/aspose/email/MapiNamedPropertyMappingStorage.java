package com.aspose.email;

import com.aspose.email.ms.System.ArrayUtil;
import com.aspose.email.ms.System.BitConverterHelper;
import com.aspose.email.ms.System.BufferUtil;
import com.aspose.email.ms.System.Convert;
import com.aspose.email.ms.System.GkTableTagIndex;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.ms.System.Parse;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.diagnostics.Diagnostics;
import com.aspose.email.private_.lang.TypeHelper;
import com.aspose.email.private_.text.Context;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

// Mapi named property mapping storage
public final class MapiNamedPropertyMappingStorage extends MapiPropertyContainer {

    //internal well known guids
    private static GkTableTagIndex psMapiGuid = new GkTableTagIndex(
            "00020328-0000-0000-C000-000000000046");
    static GkTableTagIndex psPublicStringsGuid = new GkTableTagIndex("00020329-0000-0000-C000-000000000046");

    // MapiNamedPropertyMappingStorage constructor
    public MapiNamedPropertyMappingStorage() {
        getProperties().add(0x00020102L, new MapiProperty(0x00020102L, new byte[0]));
        getProperties().add(0x00030102L, new MapiProperty(0x00030102L, new byte[0]));
        getProperties().add(0x00040102L, new MapiProperty(0x00040102L, new byte[0]));
    }

    /**
     * The guid list is packed 16 bytes per guid into the guid stream, so list position i later
     * matches guid index i + 3 in entries. A null string stream is stored as a single zero byte.
     */
    MapiNamedPropertyMappingStorage(Map properties, List<GkTableTagIndex> guidCollection,
                                    byte[] nameIdEntryStreamBytes, byte[] nameIdStringStreamBytes) {
        byte[] nameIdGuidStreamBytes = new byte[guidCollection.size() * 16];
        for (int i = 0; i < guidCollection.size(); i++) {
            BufferUtil.blockCopy(guidCollection.get(i).toByteArray(), 0, nameIdGuidStreamBytes, i * 16, 16);
        }

        // NameIdGuidStream
        getProperties().add(0x00020102L, new MapiProperty(0x00020102L, nameIdGuidStreamBytes));

        // NameIdEntryStream
        getProperties().add(0x00030102L, new MapiProperty(0x00030102L, nameIdEntryStreamBytes));

        // NameIdStringStream
        getProperties().add(0x00040102L, nameIdStringStreamBytes == null
                ? new MapiProperty(0x00040102L, new byte[1])
                : new MapiProperty(0x00040102L, nameIdStringStreamBytes));

        // Several named properties may share one mapping tag. Their mapping data is appended in
        // the map's iteration order, and that order fixes the byte layout of the shared stream.
        for (MapiNamedProperty namedProp : (Collection<MapiNamedProperty>) properties.values()) {
            if (getProperties().contains(namedProp.getMappingTag())) {
                byte[] bytes = getProperties().get(namedProp.getMappingTag()).getData();
                getProperties().get(namedProp.getMappingTag())
                        .setData(ByteArrayUtils.concat(bytes, namedProp.getMappingData()));
            } else {
                getProperties().add(namedProp.getMappingTag(),
                        new MapiProperty(namedProp.getMappingTag(), namedProp.getMappingData()));
            }
        }
    }

    // gets the storage name
    public String getName() {
        return "__nameid_version1.0";
    }

    // @return the storage built from the properties
    public Object getContent() {
        return buildStorage();
    }

    // Build storage
    private PropertyStorage buildStorage() {
        PropertyStorage storage = new PropertyStorage();
        for (long propertyId : getProperties().getKeys()) {
            // Each property becomes a stream named by its tag in eight uppercase hex digits, so
            // 0x00020102 gives __substg1.0_00020102.
            storage.addStream(StringHelper.format("__substg1.0_{0:X8}", new Object[]{(Long) propertyId}),
                    new MemoryStream(getProperties().get(propertyId).getData()));
        }

        return storage;
    }

    MapiNamedProperty getNamedProperty(MapiProperty property) {
        /*
        Named properties use ids from 0x8000 to 0xFFFE. Each id has an 8 byte entry in
        the entry stream (0x00030102) at offset (id - 0x8000) * 8.

        The guid index of an entry is 1 for the MAPI guid, 2 for the public strings guid;
        values from 3 on index the guid stream (0x00020102), 16 bytes per guid.

        For string named properties the entry holds an offset into the string stream
        (0x00040102), where the name is stored with a 4 byte length prefix; otherwise
        it holds the numeric id.
        */

        long propertyID = property.getTag();
        try {
            // Tags whose upper 16 bits lie outside 0x8000-0xFFFE are not named properties and
            // yield null.
            if ((propertyID >> 16) < 0x8000 || (propertyID >> 16) > 0xFFFE) {
                return null;
            }

            // compute offset in stream
            int offset = 8 * (int) ((propertyID >> 16) - 0x8000);
            // Example: tag 0x80050003 has id 0x8005, so its entry sits at offset 40. An offset at
            // or past the end of the entry stream means the id was never mapped.
            byte[] streamBytes = getProperties().get(0x00030102L).getData();

            // check if we really have the info we need
            if (offset >= streamBytes.length) {
                return null;
            }

            MapiNamedProperty namedProperty = new MapiNamedProperty();
            byte[] namedInfo = new byte[8];
            BufferUtil.blockCopy(streamBytes, offset, namedInfo, 0, namedInfo.length);
            namedProperty.readEntry(namedInfo);

            // compute guid
            //
            // 0x0001 -> : Mapi.dll Guid
            // 0x0002 --> : Public string guid
            // otherwise: (index-3)th entry in guid stream

            GkTableTagIndex guid = new GkTableTagIndex();
            // A guid index of 0 leaves the default-constructed guid.
            if (namedProperty.guidIndex == 0x0001) {
                guid = new GkTableTagIndex("00020328-0000-0000-C000-000000000046");
            } else if (namedProperty.guidIndex == 0x0002) {
                guid = new GkTableTagIndex("00020329-0000-0000-C000-000000000046");
            } else if (namedProperty.guidIndex >= 0x0003) {
                //find the guid in guidStream
                byte[] guidStreamBytes = new byte[16];
                // Guid index 5 reads bytes 32-47 of the guid stream. An index past the end throws,
                // and the catch below turns that into null.
                ArrayUtil.copyArray(getProperties().get(0x00020102L).getData(), (namedProperty.guidIndex - 0x0003) * 16,
                        guidStreamBytes, 0, guidStreamBytes.length);
                guid = new GkTableTagIndex(guidStreamBytes);
            }

            String name;
            if (namedProperty.getKind() == 1) {
                // named property with string id

                byte[] namedPropertyStream = getProperties().get(0x00040102L).getData();
                // For string names the identifier is an offset into the string stream. At that
                // offset, four length bytes (read into nameStringOffset) are followed by that many
                // name bytes decoded with Context.unicode.
                long nameStringOffset = BitConverterHelper
                        .readUInt32(namedPropertyStream, (int) (namedProperty.identifier & 0xFFFFFFFFL));
                byte[] temp = new byte[(int) (nameStringOffset & 0xFFFFFFFFL)];
                ArrayUtil.copyArray(namedPropertyStream, (int) ((namedProperty.identifier & 0xFFFFFFFFL) + 4), temp, 0,
                        (int) (nameStringOffset & 0xFFFFFFFFL));
                name = Context.unicode.getString(temp);
            } else {
                // named property with long id
                name = Parse.formatLong(namedProperty.identifier, "X4");
            }

            namedProperty.setMapping(guid.copy(), name, property);
            return namedProperty;
        } catch (RuntimeException e) {
            // Any out-of-range read from a malformed stream ends here: a warning is logged and
            // null returned instead of throwing.
            Diagnostics.warn(e.getMessage());
            return null;
        }
    }

    // Always throws NotImplementedException
    @Override
    public void setProperty(MapiProperty value) {
        throw new NotImplementedException();
    }

    // Computes the next free named property id for the given property type
    public long getNextAvailablePropertyId(int propertyType) {
        //collect number of properties
        long nameIdsCount = (getProperties().getCount() != 0)
                ? getProperties()
                .get(0x00030102L)
                .getData()
                .length / 8
                : 0;
        // The next id is 0x8000 plus the number of 8-byte entries. A 24-byte entry stream holds 3
        // entries, so propertyType 0x001F gives 0x8003001F. A storage with no properties starts at
        // 0x8000.
        nameIdsCount = 0x8000 | nameIdsCount;
        return (nameIdsCount << 16 | (long) propertyType) & 0xFFFFFFFFL;
    }

    void addMappingByLongId(MapiProperty property, long longId, GkTableTagIndex guid) {
        addMapping(property, longId, guid.copy());
    }

    public void addNamedPropertyMapping(MapiProperty property, long longId, UUID guid) {
        addMappingByLongId(property, longId, GkTableTagIndex.fromUUID(guid));
    }

    void addMappingByStringId(MapiProperty property, String stringId, GkTableTagIndex guid) {
        if (stringId == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("nameId");
        }
        addMapping(property, stringId, guid.copy());
    }

    public void addNamedPropertyMapping(MapiProperty property, String stringId, UUID guid) {
        addMappingByStringId(property, stringId, GkTableTagIndex.fromUUID(guid));
    }

    /**
     * Writes an 8-byte entry to the entry stream, a new guid to the guid stream or the name to the
     * string stream, and a copy of the entry to a bucket stream tagged 0x1000-0x101E. The property
     * id must lie in 0x8000-0xFFFE. Entries are appended, while getNamedProperty reads at (id -
     * 0x8000) * 8, so ids from getNextAvailablePropertyId keep the two aligned.
     */
    private void addMapping(MapiProperty property, Object nameId, GkTableTagIndex guid) {
        if (property == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("property");
        }

        final long PropertyMinimumId = 0x8000;
        final long PropertyMaximumId = 0xFFFE;

        long propertyId = property.getTag();

        if (propertyId >> 16 < PropertyMinimumId ||
                propertyId >> 16 > PropertyMaximumId) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("property id can't be used for mapping");
        }


        //numeric ids are passed as Long, string ids as String
        boolean isNumericId = TypeHelper.asType(nameId, String.class) == null;

        //index of the property within the named property range
        long mappingId = (propertyId >> 16) - PropertyMinimumId;

        //compute guid index
        byte[] streamBytes = new byte[8];
        int guidIndex;
        // The two well-known guids get fixed indexes 1 and 2 and are never written to the guid
        // stream. Any other guid is stored once and referenced as its stream position plus 3, so
        // the first custom guid gets 3.
        if (guid.compareTo(psMapiGuid.copy()) == 0) {
            guidIndex = 1;
        } else if (guid.compareTo(psPublicStringsGuid.copy()) == 0) {
            guidIndex = 2;
        } else {
            guidIndex = findGuidIndex(guid.copy());
            //if guid index not exists add it to guid list
            if (guidIndex == -1) {
                guidIndex = addGuid(guid.copy());
            }

            guidIndex += 3;
        }

        //copy the numeric id or the string offset to the entry
        if (isNumericId) {
            ArrayUtil.copyArray(BitConverterHelper.toBytes(((Long) nameId).longValue()), 0, streamBytes, 0, 4);
        } else {
            ArrayUtil.copyArray(BitConverterHelper.toBytes(addStringName((String) nameId)), 0, streamBytes, 0, 4);
        }

        //current length of the entry stream
        int currentLength =
                getProperties().get(0x00030102L).getData() != null ? getProperties().get(0x00030102L).getData().length : 0;

        //set correct guid index with last flag
        ArrayUtil.copyArray(BitConverterHelper.toBytes((guidIndex << 1 | (isNumericId ? 0 : 1))), 0, streamBytes, 4, 2);

        //set mapping index
        ArrayUtil.copyArray(BitConverterHelper.toBytes(mappingId), 0, streamBytes, 6, 2);


        //add  streamBytes in NameIdEntryStream
        byte[] nameIdEntries = new byte[currentLength + 8];
        if (getProperties().get(0x00030102L).getData() != null) {
            ArrayUtil.copyArray(getProperties().get(0x00030102L).getData(), 0, nameIdEntries, 0, currentLength);
        }

        // Entry layout: bytes 0-3 hold the numeric id or the string-stream offset. Bytes 4-5 hold
        // guidIndex shifted left one, with the low bit set for string names, so index 3 gives 6 or
        // 7. Bytes 6-7 hold the id minus 0x8000.
        ArrayUtil.copyArray(streamBytes, 0, nameIdEntries, currentLength, 8);
        getProperties().get(0x00030102L).setData(nameIdEntries);

        //add a linked record in the named property mapping
        byte[] nameIdBytes = new byte[8];
        //property id depend on property type 
        long newPropId;
        if (isNumericId) {
            // The bucket tag is 0x1000 plus (numeric id XOR guidIndex<<1) mod 31, shifted into the
            // upper half with type 0x0102. Id 0x8B00 with guid index 3 gives 0x8B06 = 35590, and
            // 35590 mod 31 = 2, so the tag is 0x10020102. The bucket record is a copy of the
            // entry.
            newPropId = (Convert.toInt32(Long.valueOf(0x1000L + (((Long) nameId).longValue() ^ guidIndex << 1) % 0x1FL))
                    & 0xFFFF) << 16 | 0x102;
            nameIdBytes = streamBytes;
        } else {
            // String names hash their Context.unicode bytes and XOR with guidIndex<<1 | 1. The
            // bucket record holds the hash in bytes 0-3 and the entry's guid and id fields in
            // bytes 4-7.
            long hashKey = ByteArrayUtils.computeHash(Context.unicode.getBytes((String) nameId));
            newPropId = (Convert.toInt32(Long.valueOf(0x1000L + ((hashKey & 0xFFFFFFFFL) ^ (guidIndex << 1 | 1)) % 0x1FL))
                    & 0xFFFF) << 16 | 0x102;
            ArrayUtil.copyArray(BitConverterHelper
                    .toUInt32Bytes(hashKey), 0, nameIdBytes, 0, 4);
            ArrayUtil.copyArray(streamBytes, 4, nameIdBytes, 4, 4);
        }

        //check if another property already exists
        if (getProperties().contains(newPropId)) {
            //get current data
            byte[] propertyData = getProperties().get(newPropId).getData();
            //set combined data
            getProperties().get(newPropId).setData(ByteArrayUtils.concat(propertyData, nameIdBytes));
        } else {
            //add new property to list
            getProperties().add(newPropId, new MapiProperty(newPropId, nameIdBytes));
        }
    }

    /// <summary>   Method that adds a guid to the guid stream. </summary>
    ///
    /// <param name="guid"> the guid value that should be added. </param>
    ///
    /// <returns>   Returns the index of the added guid in the stream. </returns>
    private int addGuid(GkTableTagIndex guid) {
        // Returns the new guid's zero-based position: 32 bytes already stored gives 2. Callers add
        // 3 to get the entry's guid index.
        byte[] guidBytes = guid.toByteArray();

        //save current lenght of guid stream 
        int currentLength =
                getProperties().get(0x00020102L).getData() != null ? getProperties().get(0x00020102L).getData().length
                        : 0;

        byte[] newGuidStream = new byte[currentLength + guidBytes.length];

        //copy current stream data to new array
        if (getProperties().get(0x00020102L).getData() != null) {
            ArrayUtil.copyArray(getProperties().get(0x00020102L).getData(), 0, newGuidStream, 0,
                    getProperties().get(0x00020102L).getData().length);
        }

        //add new guid data
        ArrayUtil.copyArray(guidBytes, 0, newGuidStream, currentLength, guidBytes.length);

        //save data in the stream
        getProperties().get(0x00020102L).setData(newGuidStream);

        //return guid index
        return currentLength >> 4;
    }

    /// <summary>   Method that adds a string to the string stream. </summary>
    ///
    /// <param name="strName">  the string value that should be added. </param>
    ///
    /// <returns>   Returns the string offset in the stream. </returns>
    private long addStringName(String strName) {
        byte[] stringBytes = Context.unicode.getBytes(strName);
        // Each record is a 4-byte length, the name bytes, then 4 minus (length mod 4) padding
        // bytes; a 6-byte name takes 4 + 6 + 2 = 12 bytes. The returned offset points at the
        // length prefix, which is what getNamedProperty reads.
        int paddingBytesCount = (4 - stringBytes.length % 4);
        byte[] paddingBytes = new byte[paddingBytesCount];

        //save current lenght of string stream 
        int currentLength = getProperties().get(0x00040102L).getData() != null
                ? getProperties().get(0x00040102L).getData().length
                : 0;

        byte[] newProperyStream = new byte[4 + stringBytes.length + paddingBytesCount + currentLength];

        //copy current stream data to new array
        if (getProperties().get(0x00040102L).getData() != null) {
            ArrayUtil.copyArray(getProperties().get(0x00040102L).getData(), 0, newProperyStream, 0,
                    getProperties().get(0x00040102L).getData().length);
        }

        //copy to new stream
        ArrayUtil.copyArray(BitConverterHelper
                .toBytes(stringBytes.length), 0, newProperyStream, currentLength, 4);
        ArrayUtil.copyArray(stringBytes, 0, newProperyStream, currentLength + 4, stringBytes.length);
        if (paddingBytes.length != 0) {
            ArrayUtil.copyArray(paddingBytes, 0, newProperyStream, currentLength + 4 + stringBytes.length,
                    paddingBytes.length);
        }

        //save data in the stream
        getProperties().get(0x00040102L).setData(newProperyStream);

        //return stream offset
        return currentLength;
    }

    /// <summary>   Finds a guid in the guid stream. </summary>
    ///
    /// <param name="guid"> the guid that should be found. </param>
    ///
    /// <returns>   Returns the guid index, or -1 if it is not found. </returns>
    private int findGuidIndex(GkTableTagIndex guid) {
        //get guid stream
        MapiProperty guidStream = getProperties().get(0x00020102L);
        // A missing or empty guid stream means no custom guid is stored yet.
        if (guidStream.getData() == null || guidStream.getData().length == 0) {
            return -1;
        }

        //the size of a guid
        final int guidSize = 16;

        // Guids are compared 16 bytes at a time, so the stream length must be a multiple of 16.
        Diagnostics.assertTrueWithMessage(guidStream.getData().length % guidSize == 0,
                "GUID stream lenght is invalid, should be divisible by the guid size.");

        int result;
        //array where the guid bytes should be stored 
        byte[] guidBytes = guid.toByteArray();
        //offset of the current guid in the stream
        int idRange = 0;
        //run thru stream
        while (idRange < guidStream.getData().length) {
            //index of guid byte
            int idRange2 = 0;
            //run thru the guid bytes and compare
            while (idRange2 < guidSize
                    //if byte in stream is equal to byte of the guid
                    && guidStream.getData()[idRange + idRange2] ==
                    guidBytes[idRange2]) {
                idRange2++;
            }

            //if idRange2 has equal to guidSize that means 
            //the guid has been found in the guidStream.
            if (idRange2 == guidSize) {
                // This is the zero-based position, without the +3 used in entries.
                result = idRange / guidSize;
                //the guid has been found and the guid index stored
                return result;
            }

            //set position to next guid
            idRange += guidSize;
        }

        //the guid has't been found in the GuidStream
        return -1;
    }

}
