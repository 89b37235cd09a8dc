/*
 * Keeps the named-property mapping of a MAPI message as three byte streams plus hash buckets, all
 * held as properties of this container. Tag 131330 holds namespace GUIDs of 16 bytes each. Tag
 * 196866 holds 8-byte mapping entries, whose position gives the named property's id. Tag 262402
 * holds length-prefixed UTF-16 names. addMapping appends an entry (adding a GUID or a name when
 * needed) and files a copy under a hash key; toNamedProperty reverses the lookup from a property
 * tag, and buildStorage turns every property into a stream.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeCast;
import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.LongArrayMatcher;
import com.aspose.email.internal.core.NumberConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.diagnostics.ErrorLogger;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;
import java.util.UUID;

/**
 * MAPI Named Property Mapping Storage
 */
public final class MapiNamedPropertyMappingStorage extends MapiPropertyContainer {
    /**
     * Namespaces equal to these two GUIDs use slot indexes 1 and 2 and are not written to the GUID
     * stream; other GUIDs take slot 3 onward.
     */
    private static final Guid firstPredefinedGuid = new Guid(StringDecoder.decode(new byte[]{}));
    static final Guid secondPredefinedGuid = new Guid(StringDecoder.decode(new byte[]{}));

    /**
     * Initializes a new instance of the MapiNamedPropertyMappingStorage class.
     */
    public MapiNamedPropertyMappingStorage() {
        super();
        // A new storage starts with the three streams present but empty, so the append helpers can
        // fetch them by tag at once.
        getProperties().add(131330l, new MapiProperty(131330l, new byte[0]));
        getProperties().add(196866l, new MapiProperty(196866l, new byte[0]));
        getProperties().add(262402l, new MapiProperty(262402l, new byte[0]));
    }

    MapiNamedPropertyMappingStorage(MapiPropertyCollection mappings, IGenericList<Guid> guids, byte[] offsets,
            byte[] strings) {
        // Each GUID takes 16 bytes, so idx << 4 is its byte offset; three GUIDs make a 48-byte
        // stream.
        byte[] guidsData = new byte[guids.size() << 4];
        for (int idx = 0; idx < guids.size(); idx++) {
            ArrayHelper.copy(Array.boxing(guids.get_Item(idx).toBytes()), 0, Array.boxing(guidsData), idx << 4, 16);
        }

        getProperties().add(131330l, new MapiProperty(131330l, guidsData));
        getProperties().add(196866l, new MapiProperty(196866l, offsets));
        getProperties().add(262402l
                , strings == null ? new MapiProperty(262402l, new byte[] {}) : new MapiProperty(262402l,
                        strings));
        Iterator iterator = mappings.getValues().iterator();
        while (iterator.hasNext()) {
            MapiProperty item = (MapiProperty) iterator.next();
            MapiNamedProperty mnp = (MapiNamedProperty) item;
            // Entries whose computeHash values collide are concatenated into one property, with
            // earlier entries kept in front.
            if (getProperties().containsKey(mnp.computeHash())) {
                byte[] data = getProperties().get_Item(mnp.computeHash()).getData();
                getProperties().get_Item(mnp.computeHash()).setData(MessageFilters.appendBytes(data, mnp.toBytesResolved()
                ));
            } else {
                getProperties().add(mnp.computeHash(), new MapiProperty(mnp.computeHash(), mnp.toBytesResolved()));
            }
        }

    }

    /**
     * Gets the name of the property bag.
     */
    public final String getName() {
        return StringDecoder.decode(new byte[]{});
    }

    /**
     * Gets property bag object as a storage.
     */
    public final Object getContent() {
        return buildStorage();
    }

    /**
     * Builds the storage.
     */
    private StreamDictionary buildStorage() {
        StreamDictionary result = new StreamDictionary();
        for (MapiProperty entry : (Iterable<MapiProperty>) getProperties().getValues()) {
            // Each property becomes one stream whose name is formatted from its tag and whose
            // content is the property data.
            result.addStream(StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[] {TypeCast.box(entry.getTag())}), new MemoryStream(entry.getData()));
        }

        return result;
    }

    final MapiNamedProperty toNamedProperty(MapiProperty prop) {
        ArgumentChecks.requireNonNull(prop, StringDecoder.decode(new byte[]{}));

        if (!prop.isNamed()) {
            return null;
        }

        try {
            long propTag = prop.getTag();
            // The property id's offset above 0x8000, times 8, indexes the entry list: tag
            // 0x80020003 gives id 2 and byte offset 16.
            int propertyId = (int) ((propTag >> 16) - 32768l);

            propertyId <<= 3;

            byte[] mappingEntries = getProperties().get_Item(196866l).getData();

            // A tag beyond the recorded entries has no mapping and yields null rather than a read
            // past the stream.
            if (propertyId >= mappingEntries.length) {
                return null;
            }

            MapiNamedProperty result = new MapiNamedProperty();
            result.readFrom(mappingEntries, propertyId);

            Guid guid = new Guid();
            // Slot 0 leaves an empty Guid, slots 1 and 2 map to the fixed namespaces, and slot n
            // from 3 up reads the GUID at byte (n - 3) * 16, mirroring addMapping.
            if (result.slotIndex == 1) {
                guid = new Guid(StringDecoder.decode(new byte[]{}));
            } else if (result.slotIndex == 2) {
                guid = new Guid(StringDecoder.decode(new byte[]{}));
            } else if (result.slotIndex >= 3) {
                byte[] guidData = new byte[16];
                Array.copy(Array.boxing(getProperties().get_Item(131330l).getData()), (result.slotIndex - 3) << 4,
                        Array.boxing(guidData), 0, 16);

                guid = new Guid(guidData);
            }

            String name;
            // For kind 1 the lid is a byte offset into the string stream, where a 32-bit length
            // precedes the UTF-16 name bytes. Otherwise the lid itself is formatted as the name.
            if (result.getKind() == 1) {    
                byte[] strings = getProperties().get_Item(262402l).getData();
                int stringLength = (int) BitConverter.toUInt32(strings, (int) result.lid);

                name = EncodingHelper.getUnicode().decode(strings, (int) result.lid + 4, stringLength);
            } else {
                name = LongArrayMatcher.formatLong(result.lid, "");
            }

            result.initialize(guid.copy(), name, prop);
            return result;
        } catch (RuntimeException ex) {
            ErrorLogger.log(ex.getMessage());
        }
        return null;
    }

    /**
     * get next property id
     */
    public final long getNextAvailablePropertyId(int propTag) {
        // Builds a tag from the next free id. With 3 entries (24 bytes) the id is 0x8003, which is
        // shifted into the high 16 bits and OR'd with propTag, so a propTag of 0x001F gives
        // 0x8003001F.
        long propertyId = 0x8000;

        if (getProperties().size() != 0) {
            byte[] mappingEntries = getProperties().get_Item(196866l).getData();
            int propertyOffset = mappingEntries.length;

            propertyId |= propertyOffset / 8;
        }

        propertyId <<= 16;

        propertyId |= propTag & 0xffffffffl;

        return propertyId & 0xffffffffl;
    }

    public final void addNamedPropertyMapping(MapiProperty prop, long lid, UUID namespaceGuid) {
        addMappingById(prop, lid, Guid.fromUuid(namespaceGuid));
    }

    /**
     * Adds MAPI named property id mapping
     * 
     * @param prop PidTagXXXX: For Tag properties, Property Id MUST be 0x8000 or higher
     * @param lid Property identifier
     * @param namespaceGuid GUID 
     */
    final void addMappingById(MapiProperty prop, long lid, Guid namespaceGuid) {
        addMapping(prop, Long.valueOf(lid), namespaceGuid.copy());
    }

    public final void addNamedPropertyMapping(MapiProperty prop, String name, UUID namespaceGuid) {
        addMappingByName(prop, name, Guid.fromUuid(namespaceGuid));
    }

    /**
     * Adds MAPI named property name mapping
     * 
     * @param prop PidTagXXXX: For Tag properties, Property Id MUST be 0x8000 or higher
     * @param name This is property name 
     * @param namespaceGuid GUID 
     */
    final void addMappingByName(MapiProperty prop, String name, Guid namespaceGuid) {
        if (name == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        addMapping(prop, name, namespaceGuid.copy());
    }

    /**
     *  Adds mapping
     */
    private void addMapping(MapiProperty prop, Object lid, Guid namespaceGuid) {
        if (prop == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!prop.isNamed()) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // A lid that is not a String is taken as a numeric Long id; a String lid is a name to be
        // stored in the string stream.
        boolean idIsNumber = TypeCast.cast(lid, String.class) == null;
        // Entries record the property id relative to 0x8000, the same offset toNamedProperty
        // subtracts.
        long propertyId = prop.getIdentifier() - 0x8000;

        byte[] data = new byte[8];
        int slotIndex;
        if (namespaceGuid.compareTo(firstPredefinedGuid.copy()) == 0) {
            slotIndex = 1;
        } else if (namespaceGuid.compareTo(secondPredefinedGuid.copy()) == 0) {
            slotIndex = 2;
        } else {
            // Positions in the GUID stream are shifted by 3 to leave room for slots 0 to 2; a GUID
            // not yet present is appended first.
            slotIndex = indexOfGuid(namespaceGuid.copy());
            if (slotIndex == -1) {
                slotIndex = appendGuid(namespaceGuid.copy());
            }

            slotIndex += 3;
        }

        // Entry bytes 0-3 take the first 4 bytes BitConverter gives for the numeric lid, or for
        // the name's offset in the string stream.
        if (idIsNumber) {
            Array.copy(Array.boxing(BitConverter.getBytesInt64(((Long) lid).longValue())), 0, Array.boxing(data), 0, 4);
        } else {
            long nameOffset = appendName((String) lid);
            Array.copy(Array.boxing(BitConverter.getBytesInt64(nameOffset)), 0, Array.boxing(data), 0, 4);
        }

        int offset = getProperties().get_Item(196866l).getData() != null
                ? getProperties().get_Item(196866l).getData().length : 0;
        // Bytes 4-5 hold slotIndex << 1, with the low bit set for names, and bytes 6-7 hold the
        // relative property id; slot 4 with a name gives 9.
        Array.copy(Array.boxing(BitConverter.getBytesInt32(slotIndex << 1 | (idIsNumber ? 0 : 1))), 0,
                Array.boxing(data), 4, 2);
        Array.copy(Array.boxing(BitConverter.getBytesInt64(propertyId)), 0, Array.boxing(data), 6, 2);

        // The entry is appended at the end. getNextAvailablePropertyId derives the next id from
        // this stream's length, so an id it hands out matches the position of the entry added for
        // it.
        byte[] newData = new byte[offset + 8];

        if (getProperties().get_Item(196866l).getData() != null) {
            Array.copy(Array.boxing(getProperties().get_Item(196866l).getData()), 0, Array.boxing(newData), 0, offset);
        }
        Array.copy(Array.boxing(data), 0, Array.boxing(newData), offset, 8);
        getProperties().get_Item(196866l).setData(newData);

        byte[] valueData = new byte[8];
        long propId;
        if (idIsNumber) {
            // The hash key is 4096 + (lid ^ (slotIndex << 1)) % 31 in the high half, with 0x102 in
            // the low half. For lid 0x8501 at slot 3, 34055 % 31 = 17, giving key 0x10110102.
            // Numeric ids store the entry itself under that key.
            propId = (NumberConverter.intValue(Long.valueOf(4096L + (((Long) lid).longValue() ^ slotIndex << 1) % 31L))
                    & 0xffff) << 16 | 0x102;
            valueData = data;
        } else {
            // Names hash their UTF-16 bytes with a CRC and XOR in the slot with the name bit. The
            // stored value is the CRC in place of the offset, followed by entry bytes 4-7.
            long crc32 = MessageFilters.computeCrc(EncodingHelper.getUnicode().encode((String) lid));
            propId = (NumberConverter.intValue(Long.valueOf(4096L + (crc32 & 0xffffffffl ^ (slotIndex << 1 | 1)) % 31L))
                    & 0xffff) << 16 | 0x102;
            Array.copy(Array.boxing(BitConverter.getBytesUInt32(crc32)), 0, Array.boxing(valueData), 0, 4);
            Array.copy(Array.boxing(data), 4, Array.boxing(valueData), 4, 4);
        }

        // Several entries that share a key accumulate in one property, 8 bytes per entry.
        if (getProperties().containsKey(propId)) {
            byte[] buffer = getProperties().get_Item(propId).getData();
            getProperties().get_Item(propId).setData(MessageFilters.appendBytes(buffer, valueData));
        } else {
            getProperties().add(propId, new MapiProperty(propId, valueData));
        }
    }

    /**
     *  Append Guid to GUID stream
     * 
     * @param namespaceGuid Guid to append
     * @return new slot index
     */
    private int appendGuid(Guid namespaceGuid) {
        // The current stream length is both where the GUID is written and, divided by 16, its
        // index: 32 existing bytes give index 2.
        byte[] guidCall = namespaceGuid.toBytes();
        // guid available slot
        int offset = getProperties().get_Item(131330l).getData() != null
                ? getProperties().get_Item(131330l).getData().length : 0;

        byte[] newData = new byte[offset + guidCall.length];

        if (getProperties().get_Item(131330l).getData() != null) {
            Array.copy(Array.boxing(getProperties().get_Item(131330l).getData()), Array.boxing(newData),
                    getProperties().get_Item(131330l).getData().length);
        }

        Array.copy(Array.boxing(guidCall), 0, Array.boxing(newData), offset, guidCall.length);

        // update appended guids
        getProperties().get_Item(131330l).setData(newData);

        // new slot index
        return offset >> 4;
    }

    /**
     *  Appends name
     * 
     * @param name String
     * @return long
     */
    private long appendName(String name) {
        byte[] encoded = EncodingHelper.getUnicode().encode(name);
        byte[] ending;
        // Padding brings the name to a 4-byte boundary: a 6-byte name gets 2 zero bytes, so its
        // record is 4 + 6 + 2 = 12 bytes.
        int rangeLength = 4 - encoded.length % 4;

        ending = new byte[rangeLength];

        // name offset
        int propertyData = getProperties().get_Item(262402l).getData() != null
                ? getProperties().get_Item(262402l).getData().length : 0;

        // The new record goes after the existing bytes, and the old length is returned as its
        // offset, which toNamedProperty later reads as the lid.
        byte[] newData = new byte[4 + encoded.length + ending.length + propertyData];

        // copy saved data
        if (getProperties().get_Item(262402l).getData() != null) {
            Array.copy(Array.boxing(getProperties().get_Item(262402l).getData()), Array.boxing(newData),
                    getProperties().get_Item(262402l).getData().length);
        }

        // add new
        Array.copy(Array.boxing(BitConverter.getBytesInt32(encoded.length)), 0, Array.boxing(newData), propertyData, 4);
        Array.copy(Array.boxing(encoded), 0, Array.boxing(newData), propertyData + 4, encoded.length);

        if (rangeLength != 0) {
            Array.copy(Array.boxing(ending), 0, Array.boxing(newData), propertyData + 4 + encoded.length, rangeLength);
        }

        getProperties().get_Item(262402l).setData(newData);

        // offset to property (name) in string table
        return propertyData;
    }

    /**
     *  Retrieves slot index by Guid
     * 
     * @param guidCall Guid
     * @return int
     */
    private int indexOfGuid(Guid guidCall) {
        MapiProperty guids = getProperties().get_Item(131330l);
        // Returns the 0-based GUID position, not the slot; a missing or empty stream returns -1 so
        // the caller appends the GUID.
        if (guids.getData() == null || guids.getData().length == 0) {
            return -1;
        }
        AssertionHelper.assertTrueWithMessage(guids.getData().length % 16 == 0, StringDecoder.decode(new byte[]{}));

        byte[] bytesCall = guidCall.toBytes();
        // Compares each 16-byte block byte by byte. The inner loop stops at the first mismatch, so
        // offset reaches 16 only on a full match.
        for (int idx = 0; idx < guids.getData().length; idx += 16) {
            int offset = 0;
            while (offset < 16) {
                if (guids.getData()[idx + offset] != bytesCall[offset]) {
                    break;
                }

                offset++;
            }

            if (offset == 16) {
                return idx / 16;
            }

        }

        return -1;
    }

    /**
     * Creates copy of current storage.
     * 
     * @return Copy of current storage.
     */
    final MapiNamedPropertyMappingStorage copyStorage() {
        // Starts from a fresh storage holding the three empty streams, then copies this
        // container's properties and its code page into it.
        MapiNamedPropertyMappingStorage result = new MapiNamedPropertyMappingStorage();
        getProperties().copyTo(result.getProperties());
        result.codePage = this.codePage;
        return result;
    }
}
