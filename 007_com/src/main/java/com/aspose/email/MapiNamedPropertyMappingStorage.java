/*
 * Keeps the named-property mapping as binary properties. 0x00020102 holds 16-byte GUIDs in
 * sequence and 0x00030102 holds 8-byte entries. 0x00040102 holds length-prefixed Unicode names.
 * Bucket properties, whose tags are derived from a lid or a name hash, hold further 8-byte
 * records. addMapping appends to these streams and buckets, and resolveNamedProperty turns a named
 * tag back into its GUID and name by reading the same layouts. buildStorage exposes every property
 * as a stream named from its tag.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.lang.ArrayHelper;
import com.aspose.email.internal.runtime.ConvertHelper;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.lang.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.UUID;

public final class MapiNamedPropertyMappingStorage extends MapiPropertyContainer {

    /**
     * These two GUIDs get the fixed indexes 1 and 2 in entries and are never stored in the GUID
     * stream.
     */
    private static final PropertyGroup mapiGuid = new PropertyGroup(StringDecoder.decode(new byte[] {}));
    static final PropertyGroup publicStringsGuid =  new PropertyGroup(StringDecoder.decode(new byte[] {}));

    public MapiNamedPropertyMappingStorage() {
        // The three streams start empty so that later appends always find a property whose data
        // they can replace.
        getProperties().add(0x00020102L, new MapiProperty(0x00020102L, new byte[0]));
        getProperties().add(0x00030102L, new MapiProperty(0x00030102L, new byte[0]));
        getProperties().add(0x00040102L, new MapiProperty(0x00040102L, new byte[0]));
    }

    MapiNamedPropertyMappingStorage(MapiPropertyCollection existing, IGenericList<PropertyGroup> guids, byte[] entries, byte[] streams) {

        // Each GUID takes 16 bytes; for example, 3 GUIDs give a 48-byte stream with GUID i at
        // offset i*16.
        byte[] guidStream = new byte[guids.size() << 4];
        for (int i = 0; i < guids.size(); i++) {
            PropertyGroup guid = guids.get_Item(i);
            ArrayHelper.copy(Array.boxing(guid.toByteArray()), 0, Array.boxing(guidStream), (i << 4), 16);
        }
        (getProperties()).add(0x0002_0102, new MapiProperty(0x0002_0102, guidStream));
        (getProperties()).add(0x0003_0102, new MapiProperty(0x0003_0102, entries));
        (getProperties()).add(0x0004_0102, streams == null ? new MapiProperty(0x0004_0102, new byte[0]) : new MapiProperty(0x0004_0102, streams));

        // Each existing property is cast to MapiNamedProperty. Records that share a computed ID
        // are concatenated into one bucket property instead of replacing it.
        for (MapiProperty property : (Iterable<MapiProperty>) existing.getValues()) {

            MapiNamedProperty namedProperty = (MapiNamedProperty)property;
            long p =(namedProperty.computePropertyId());
            if ((getProperties()).containsKey(p)) {
                byte[] existingData = (getProperties()).get_Item(namedProperty.computePropertyId()).getData();
                (getProperties()).get_Item(namedProperty.computePropertyId()).replaceData(MapiPropertyUtil.concat(existingData, namedProperty.toHashedBytes()));
                continue;
            }
            (getProperties()).add(namedProperty.computePropertyId(), new MapiProperty(namedProperty.computePropertyId(), namedProperty.toHashedBytes()));
        }
    }

    public final String getName() {
        return StringDecoder.decode(new byte[] {});
    }

    public final Object getContent() {
        return buildStorage();
    }

    /**
     * A new SectionList is built on every call, so getContent reflects the properties as they are
     * at that moment.
     */
    private SectionList buildStorage() {
        SectionList storage = new SectionList();

        for (MapiProperty sourceField : (Iterable<MapiProperty>) getProperties().getValues()) {
            storage.putStream(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{ ResponseCodeFormatter.box(sourceField.getTag()) }), new MemoryStream(sourceField.getData()));
        }

        return storage;
    }

    final MapiNamedProperty resolveNamedProperty(MapiProperty property) {
        Checks.checkNotNull(property, StringDecoder.decode(new byte[] {}));

        if (!property.isNamed()) {
            return null;
        }

        try {
            // The tag's upper 16 bits minus 0x8000 give the entry number, and each entry takes 8
            // bytes. For example, tag 0x80030003 yields 3, so the entry starts at byte 24.
            long index =(((property.getTag() >> 16) - 32768) << 3);
            byte[] entries = getProperties().get_Item(0x0003_0102).getData();

            // A tag whose entry would lie past the end of the entries stream is not mapped, so
            // null is returned.
            if (index >= entries.length) {
                return null;
            }

            MapiNamedProperty namedProperty = new MapiNamedProperty();
            namedProperty.readEntry(entries, (int)index);

            PropertyGroup guid = new PropertyGroup();
            // Indexes 1 and 2 select fixed GUIDs, and index 3 or above reads from the GUID stream
            // at (nameIndex-3)*16, so index 4 reads offset 16. Index 0 keeps the default
            // PropertyGroup.
            if (namedProperty.nameIndex == 1)
                guid = new PropertyGroup(StringDecoder.decode(new byte[] {}));
            else if (namedProperty.nameIndex == 2)
                guid = new PropertyGroup(StringDecoder.decode(new byte[] {}));
            else if (namedProperty.nameIndex >= 3) {
                byte[] mapi = new byte[16];
                Array.copy(Array.boxing(getProperties().get_Item(0x0002_0102).getData()), namedProperty.nameIndex -3 << 4, Array.boxing(mapi), 0, 16);
                guid = new PropertyGroup(mapi);
            }

            String name;
            // For kind 1, propertyLid is a byte offset into the name stream that points at a
            // 4-byte length followed by that many bytes of Unicode text. Other kinds use the lid
            // itself, formatted as the name.
            if (namedProperty.getKind() == 1) {
                byte[] streamData = getProperties().get_Item(0x0004_0102).getData();
                int length = (int)BitConverter.toUInt32(streamData, (int)namedProperty.propertyLid);
                name = TextEncoding.getUnicode().getString(streamData, (int)namedProperty.propertyLid + 4, length);

            } else {
                name = NumberFormatter.format(namedProperty.propertyLid, "");
            }

            // Fill in other readable data not store in the property.
            namedProperty.initialize(guid.copy(), name, property);
            return namedProperty;

        } catch(RuntimeException ae) {
            Debug.writeLine(ae.getMessage());
            return null;
        }
    }

    /**
     * The high 16 bits are 0x8000 plus the current entry count, which is the entry number
     * resolveNamedProperty decodes for the next appended entry. For example, 24 bytes of entries
     * and lid 0 give 0x80030000. An empty collection gives 0x80000000 combined with lid.
     */
    public final long getNextAvailablePropertyId(int lid) {
        long entriesSize = getProperties().size() != 0 ? getProperties().get_Item(0x0003_0102).getData().length : 0;
        return (((0x8000L | (entriesSize / 8)) << 16) | lid & 0xFFFFFFFFL) & 0xFFFFFFFFL;
    }

    public final void addNamedPropertyMapping(MapiProperty property, long propertyId, UUID guid) {
        // The UUID is converted to a PropertyGroup before the shared mapping logic runs.
        addIdMapping(property, propertyId, PropertyGroup.fromUuid(guid));
    }

    final void addIdMapping(MapiProperty property, long propertyId, PropertyGroup guid) {
        addMapping(property, propertyId, guid.copy());
    }

    public final void addNamedPropertyMapping(MapiProperty property, String name, UUID guid) {
        addStringMapping(property, name, PropertyGroup.fromUuid(guid));
    }

    final void addStringMapping(MapiProperty property, String name, PropertyGroup guid) {
        if (name == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        addMapping(property, name, guid.copy());
    }

    /**
     * Builds one 8-byte entry: bytes 0-3 hold the lid or the name's offset, bytes 4-5 hold the
     * GUID index and string flag, and bytes 6-7 hold the property index. It then appends the entry
     * and records it in a bucket property.
     */
    private void addMapping(MapiProperty property, Object lidOrName, PropertyGroup guid) {
        if (property == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // This should be a 0x8000 or greater flag on the proptag.
        if (!property.isNamed()) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // Any value that is not a String counts as a numeric lid and is later unboxed as a Long.
        int isLid = ResponseCodeFormatter.tryCast(lidOrName, String.class) == null ? 1 : 0;
        // The property index is the identifier's offset above 0x8000.
        long pid =(property.getIdentifier() - 0x8000);
        int mnid;
        byte[] propertyForName = new byte[8];

        // The first custom GUID is appended at index 0 and so becomes 3. A GUID already in the
        // stream reuses its position plus 3.
        if (guid.compareTo(mapiGuid.copy()) == 0) {
            mnid = 1;
        }
        else if (guid.compareTo(publicStringsGuid.copy()) == 0) {
            mnid = 2;
        } else {
            mnid = findGuidIndex(guid.copy());
            if (mnid == -1) {
                mnid = appendGuid(guid.copy());
            }
            mnid += 3;
        }

        if (isLid !=0) {
            // Only the first 4 bytes of the 8-byte lid encoding are kept.
            Array.copy(Array.boxing(BitConverter.getBytesInt64(((Long) lidOrName).longValue())), 0, Array.boxing(propertyForName), 0, 4);
        } else {
            long offset =(appendName((String)lidOrName));
            Array.copy(Array.boxing(BitConverter.getBytesInt64(offset)), 0, Array.boxing(propertyForName), 0, 4);
        }

        int entriesLength = getProperties().get_Item(0x0003_0102).getData() != null  ? getProperties().get_Item(0x0003_0102).getData().length : 0;

        // Bytes 4-5: GUID index shifted left by one, low bit set for string names.
        int nameOrLid = (mnid << 1) | (isLid != 0 ? 0 : 1);
        Array.copy(Array.boxing(BitConverter.getBytesInt32(nameOrLid)), 0, Array.boxing(propertyForName), 4, 2);

        // Bytes 6-7: property index.
        Array.copy(Array.boxing(BitConverter.getBytesInt64(pid)), 0, Array.boxing(propertyForName), 6, 2);

        // The new entry goes at the end, so existing entries keep their offsets and entry numbers.
        byte[] newStreamData = new byte[entriesLength + 8];
        if(getProperties().get_Item(0x0003_0102).getData() != null)
            Array.copy(Array.boxing(getProperties().get_Item(0x0003_0102).getData()), 0, Array.boxing(newStreamData), 0, entriesLength);

        Array.copy(Array.boxing(propertyForName), 0, Array.boxing(newStreamData), entriesLength, 8);
        getProperties().get_Item(0x0003_0102).replaceData(newStreamData);

        byte[] mappingEntry = new byte[8];
        long mappingId;

        // Use the nameId to determine where in the bucket we should go first.
        // 0x1000 + (... % 31)
        if (isLid !=0) {
            // For example, lid 10 with nameOrLid 6 gives 10 XOR 6 = 12, and 12 % 31 = 12, so the
            // bucket is 0x100C and the tag is 0x100C0102.
            long bucketIndex =(0x1000 + ((((long)lidOrName) ^ nameOrLid) % 31));
            mappingId = ((ConvertHelper.toInt32(Long.valueOf(bucketIndex)) & 0xFFFF) << 16) | 0x0102;
            // A numeric lid's bucket record is the full entry. A named record instead replaces
            // bytes 0-3 with the name's hash.
            mappingEntry = propertyForName;
        } else {
            long hmpId = MapiPropertyUtil.computeHash(TextEncoding.getUnicode().getBytes((String)lidOrName));

            // The hash is taken as an unsigned 32-bit value before being combined with nameOrLid,
            // which keeps the remainder non-negative.
            long bucketIndex =(0x1000 + (((hmpId & 0xFFFFFFFFL) ^ nameOrLid) % 31));
            mappingId = ((ConvertHelper.toInt32(Long.valueOf(bucketIndex)) & 0xFFFF) << 16) | 0x0102;
            Array.copy(Array.boxing(BitConverter.getBytesUInt32(hmpId)), 0, Array.boxing(mappingEntry), 0, 4);
            Array.copy(Array.boxing(propertyForName), 4, Array.boxing(mappingEntry), 4, 4);
        }

        // Entries that fall into the same bucket are concatenated into one property rather than
        // overwriting each other.
        if (getProperties().containsKey(mappingId)) {
            byte[] existingMappings = getProperties().get_Item(mappingId).getData();
            getProperties().get_Item(mappingId).replaceData(MapiPropertyUtil.concat(existingMappings, mappingEntry));
            return;
        }
        getProperties().add(mappingId, new MapiProperty(mappingId, mappingEntry));
    }

    // guids stored sequentially.
    private int appendGuid(PropertyGroup guid) {
        byte[] data = guid.toByteArray();
        int offset = getProperties().get_Item(0x0002_0102).getData() != null ? getProperties().get_Item(0x0002_0102).getData().length : 0;
        byte[] newEntries = new byte[offset + data.length];
        if (getProperties().get_Item(0x0002_0102).getData() != null)
            Array.copy(Array.boxing(getProperties().get_Item(0x0002_0102).getData()), Array.boxing(newEntries),  getProperties().get_Item(0x0002_0102).getData().length);
        Array.copy(Array.boxing(data), 0, Array.boxing(newEntries), offset, data.length);
        getProperties().get_Item(0x0002_0102).replaceData(newEntries);
        return offset >> 4;
    }

    // String names are stored sequentially in the name property.
    // [length: 4][nameinunicode][padding 4-aligned]
    private long appendName(String display) {
        byte[] nameInUnicode = TextEncoding.getUnicode().getBytes(display);
        byte[] padding = new byte[4 - (nameInUnicode.length % 4)];
        int offset = getProperties().get_Item(0x0004_0102).getData() != null  ? getProperties().get_Item(0x0004_0102).getData().length : 0;
        byte[] newStreamData = new byte[offset + 4 + nameInUnicode.length + padding.length];
        if (getProperties().get_Item(0x0004_0102).getData() != null)
            Array.copy(Array.boxing(getProperties().get_Item(0x0004_0102).getData()), Array.boxing(newStreamData), getProperties().get_Item(0x0004_0102).getData().length);
        Array.copy(Array.boxing(BitConverter.getBytesInt32(nameInUnicode.length)), 0, Array.boxing(newStreamData), offset, 4);
        Array.copy(Array.boxing(nameInUnicode), 0, Array.boxing(newStreamData), offset + 4, nameInUnicode.length);
        if(padding.length != 0)
            Array.copy(Array.boxing(padding), 0, Array.boxing(newStreamData), offset + 4 + nameInUnicode.length, padding.length);

        getProperties().get_Item(0x0004_0102).replaceData(newStreamData);
        return offset;
    }

    /**
     * Scans the GUID stream in 16-byte steps and returns the position of the first exact byte
     * match. It returns -1 when nothing matches or the stream is empty.
     */
    private int findGuidIndex(PropertyGroup guid) {
        MapiProperty property = getProperties().get_Item(0x0002_0102);
        if (property.getData() != null && property.getData().length != 0) {
            Logger2.assertCondition(property.getData().length % 16 == 0,StringDecoder.decode(new byte[] {}));
            byte[] guidData = guid.toByteArray();

            for (int i = 0; i < property.getData().length; i = i + 16) {
                int e = 0;
                for(; e < 16; ++e) {
                    if (property.getData()[i + e] != guidData[e]) {
                        break;
                    }
                }

                // equal
                if (e == 16) {
                    return i / 16;
                }
            }

            return -1;
        }

        return -1;
    }

    /**
     * Starts from a default instance with three empty streams, copies this instance's properties
     * into it, and carries over cachedCodePage.
     */
    final MapiNamedPropertyMappingStorage copy() {
        MapiNamedPropertyMappingStorage copy = new MapiNamedPropertyMappingStorage();
        (getProperties()).copyPropertiesTo(copy.getProperties());
        copy.cachedCodePage = cachedCodePage;
        return copy;
    }
}
