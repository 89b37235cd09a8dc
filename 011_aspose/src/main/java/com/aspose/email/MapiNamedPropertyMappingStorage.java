/*
 * Keeps a table from named properties to property ids as three byte streams in its property
 * collection: 16-byte GUIDs, 8-byte entries, and length-prefixed UTF-16LE names. It also keeps
 * hash-bucket streams. The constructors create the three base streams, and the lookup and add
 * methods read them through get_Item, so those tags must exist before either runs.
 * parseNamedProperty rebuilds a MapiNamedProperty from a tag's entry. addMapping appends a GUID, a
 * name, an entry and a bucket record. getContent exports every stored stream as a LegacyContext
 * stream.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Long;
import com.aspose.email.net.sf.retrotranslator.runtime.java.util.UUID_;
import com.aspose.email.private_.regex.RegexMatch;
import com.aspose.email.private_.casting.ObjectCaster;
import com.aspose.email.private_.diagnostics.Assertions;
import com.aspose.email.private_.culture.NumberHelper;
import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.ms.System.NumberConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.ms.java.ByteConverter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class MapiNamedPropertyMappingStorage extends MapiPropertyContainer {
    /**
     * Compared in addMapping: these two GUIDs get the fixed indexes 1 and 2 and are never written
     * to the GUID stream.
     */
    private static Guid mapiPropertySetGuid = new Guid("00020328-0000-0000-C000-000000000046");
    private static Guid publicStringsGuid = new Guid("00020329-0000-0000-C000-000000000046");
    public MapiNamedPropertyMappingStorage() {
        // Empty streams rather than null data, so that lengths start at zero and appends begin at
        // offset 0.
        getProperties().add(0x00020102L, new MapiProperty(0x00020102L, new byte[0]));
        getProperties().add(0x00030102L, new MapiProperty(0x00030102L, new byte[0]));
        getProperties().add(0x00040102L, new MapiProperty(0x00040102L, new byte[0]));
    }

    /**
     * Rebuilds storage from parsed parts: the GUIDs are packed in list order, and the map values
     * are merged into streams keyed by joinMultiValues.
     */
    MapiNamedPropertyMappingStorage(Map map, List list, byte[] indexStream, byte[] stringStream) {
        // Each GUID takes 16 bytes, so three GUIDs give a 48-byte stream, with GUID i at offset
        // i*16.
        byte[] guidStream = new byte[(int)(list.size() << 4)];
        for (int i = 0; i < list.size(); i++) {
            com.aspose.ms.System.ArrayHelper.copyArray(((Guid)list.get(i)).toByteArray(), 0, guidStream, (int)(i << 4), 16);
        }

        // 0x00020102: GUID stream, 0x00030102: entry stream, 0x00040102: string stream
        getProperties().add(0x00020102L, new MapiProperty(0x00020102L, guidStream));
        getProperties().add(0x00030102L, new MapiProperty(0x00030102L, indexStream));
        if (stringStream == null) {
            // A missing string stream is stored as one zero byte, not left absent.
            getProperties().add(0x00040102L, new MapiProperty(0x00040102L, new byte[1]));
        }
        else {
            getProperties().add(0x00040102L, new MapiProperty(0x00040102L, stringStream));
        }
        for (MapiNamedProperty property: (Iterable<MapiNamedProperty>)(Iterable)map.values()) {
            // Named properties that share a key have their bytes concatenated in the map's
            // iteration order.
            if (getProperties().contains(property.joinMultiValues())) {
                byte[] propValue = getProperties().get_Item(property.joinMultiValues()).getData();
                getProperties().get_Item(property.joinMultiValues()).setData(ByteCipher.concat(propValue, property.toHexString()));
            }
            else {
                getProperties().add(property.joinMultiValues(), new MapiProperty(property.joinMultiValues(), property.toHexString()));
            }
        }
    }

    public final String getName() {
        return "__nameid_version1.0";
    }

    @Override
    public final Object getContent() {
        LegacyContext compObj = new LegacyContext();
        for (long id: (Collection<Long>) getProperties().getKeys()) {
            // The stream name holds the tag as eight uppercase hex digits, so tag 0x00020102
            // becomes "__substg1.0_00020102".
            compObj.setStream(StringHelper.format("__substg1.0_{0:X8}", new Object[]{_Long.valueOf(id)}), new MemoryStream(getProperties().get_Item(id).getData()));
        }

        return compObj;
    }

    /**
     * Resolves a tag whose upper 16 bits lie in 0x8000..0xFFFE. Any other tag, a missing entry, a
     * bad name range or a runtime exception yields null.
     */
    final MapiNamedProperty parseNamedProperty(MapiProperty property) {
        long id = property.getTag();
        try {
            if ((id >> 16) < 0x8000 || (id >> 16) > 0xFFFE) {
                return null;
            }

            // Each entry is 8 bytes. Tag 0x80050003 gives id 0x8005, so the offset is 5<<3 = 40,
            // which is the sixth entry.
            int indexOffset = (int)((id >> 16) - 0x8000) << 3;

            byte[] indexStream = getProperties().get_Item(0x00030102L).getData();
            if (indexOffset >= indexStream.length) {
                return null;
            }

            MapiNamedProperty namedProperty = new MapiNamedProperty();
            byte[] indexEntry = new byte[8];
            com.aspose.ms.System.ArrayHelper.copyArray(indexStream, indexOffset, indexEntry, 0, indexEntry.length);
            namedProperty.parse(indexEntry);

            Guid guid = new Guid();
            // Index 1 and index 2 select the fixed GUIDs, and index 3 or more reads the GUID
            // stream at (index-3)*16, so index 4 reads offset 16. Index 0 keeps the default Guid.
            if (namedProperty.propIndex == 1) {
                guid = new Guid("00020328-0000-0000-C000-000000000046");
            }
            else if (namedProperty.propIndex == 2) {
                guid = new Guid("00020329-0000-0000-C000-000000000046");
            }
            else if (namedProperty.propIndex >= 3) {
                byte[] guidStream = new byte[16];
                SubnodeRecord.copyArray(getProperties().get_Item(0x00020102L).getData(), (int)(namedProperty.propIndex -
                        3) << 4,
                        guidStream,
                        0,
                        guidStream.length);
                guid = new Guid(guidStream);
            }
            String name;
            // Kind 1 means a string name: the identifier is an offset into the string stream,
            // where a 4-byte length comes before the UTF-16LE bytes.
            if (namedProperty.getKind() == 1) {
                byte[] data = getProperties().get_Item(0x00040102L).getData();
                int length = (int)RegexMatch.readUInt32(data, (int)namedProperty.identifier);
                long nameOffset = (namedProperty.identifier & 0xFFFFFFFFL) + 4L;
                // The identifier is masked to read as unsigned. With identifier 8 and length 10,
                // the data must hold at least 8+4+10 = 22 bytes.
                if (length < 0 || nameOffset > data.length || (long)length > data.length - nameOffset) {
                    return null;
                }
                byte[] nameBuffer = new byte[(int)length];
                SubnodeRecord.copyArray(data, (int)((namedProperty.identifier & 0xFFFFFFFFL) + 4L), nameBuffer, 0, nameBuffer.length);
                name = TextEncoding.getUtf16Le().getString(nameBuffer);
            }
            else {
                // A numeric identifier becomes a hex string of at least four digits, so 0x8233
                // becomes "8233".
                name = NumberHelper.formatLongWithPattern(namedProperty.identifier, "X4");
            }

            namedProperty.initFrom(guid.copy(), name, property);
            return namedProperty;
        }
        catch (RuntimeException ex)
        {
            // The failure is logged only as a warning, so callers just see that the property could
            // not be resolved.
            Assertions.logWarning(ex.getMessage());
            return null;
        }
    }

    @Override
    public final void setProperty(MapiProperty value) {
        // Properties cannot be set directly on this container; mappings change only through the
        // add methods.
        throw new NotImplementedException();
    }

    public final long getNextAvailablePropertyId(int type) {
        // The next id comes from the entry count. A 24-byte entry stream holds three entries,
        // which gives id 0x8003, and type 0x001F then yields tag 0x8003001F.
        int indexStreamLength = getProperties().getCount() != 0 ? getProperties().get_Item(0x00030102L).getData().length : 0;
        return (((0x8000L | (indexStreamLength/8)) << 16) | type) & 0xFFFFFFFFL;
    }

    final void addMappingWithGuid(MapiProperty property, long nameId, Guid guid) {
        addMapping(property, _Long.valueOf(nameId), guid.copy());
    }

    public final void addNamedPropertyMapping(MapiProperty property, long nameId, UUID_ guid) {
        addMappingWithGuid(property, nameId, Guid.fromUUID(guid));
    }

    /**
     * A null string name is rejected here, while the numeric overload passes its id boxed as a
     * Long.
     */
    public final void addNamedPropertyMapping(MapiProperty property, String nameId, UUID_ guid) {
        Guid guidGuid = Guid.fromUUID(guid);
        if (nameId == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("nameId");
        }
        addMapping(property, nameId, guidGuid.copy());
    }

    /** Returns the index of the GUID in the GUID stream, or -1 if it is absent. */
    private int findGuidIndex(Guid guid) {
        MapiProperty guidProperty = getProperties().get_Item(0x00020102L);
        if (guidProperty.getData() != null && guidProperty.getData().length != 0) {
            Assertions.assertTrue(guidProperty.getData().length % 16 == 0,
                    "GUID stream lenght is invalid, should be divisible by the guid size.");
            byte[] guidBytes = guid.toByteArray();
            // Compares each 16-byte slot byte by byte. The index returned has no +3 offset, and
            // addMapping adds it.
            for (int offset = 0; offset < guidProperty.getData().length; offset += 16) {
                int j;
                for (j = 0; j < 16 && guidProperty.getData()[offset + j] == guidBytes[j]; j++) {
                }
                if (j == 16) {
                    return offset / 16;
                }
            }
        }
        return -1;
    }

    /** Appends the GUID to the GUID stream and returns its index. */
    private int addGuidEntry(Guid guid) {
        byte[] guidBytes = guid.toByteArray();
        int guidStreamLength = getProperties().get_Item(0x00020102L).getData() != null
                ? getProperties().get_Item(0x00020102L).getData().length : 0;
        byte[] guidStream = new byte[guidStreamLength + guidBytes.length];
        if (getProperties().get_Item(0x00020102L).getData() != null) {
            SubnodeRecord.copyArray(getProperties().get_Item(0x00020102L).getData(), 0, guidStream, 0,
                    getProperties().get_Item(0x00020102L).getData().length);
        }
        SubnodeRecord.copyArray(guidBytes, 0, guidStream, guidStreamLength, guidBytes.length);
        getProperties().get_Item(0x00020102L).setData(guidStream);
        return guidStreamLength >> 4;
    }

    /**
     * Builds one 8-byte entry. Bytes 0-3 hold the numeric id or the offset of the name record.
     * Bytes 4-5 hold (guidIndex<<1) plus 1 for a string name. Bytes 6-7 hold the property id minus
     * 0x8000. The entry is appended to the entry stream and then to a hash bucket.
     */
    private void addMapping(MapiProperty property, Object nameId, Guid guid) {
        if (property == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("property");
        }

        long id = property.getTag() >> 16;
        if (id < (long)0x8000 || id > (long)0xFFFE) {
            throw new com.aspose.ms.System.IllegalArgumentException("property id can't be used for mapping");
        }
        // Any nameId that is not a String is taken as a numeric id and is unboxed as a Long below.
        boolean isNumericNameId = ObjectCaster.cast(nameId, String.class) == null;
        int guidIndex;
        // The entry is appended at the end, but parseNamedProperty looks it up at (id-0x8000)*8.
        // The two agree only when the property id matches the current entry count, as
        // getNextAvailablePropertyId provides.
        long nameIndex = (long)(id - 0x8000);
        byte[] buf = new byte[8];
        if (guid.compareTo(mapiPropertySetGuid.copy()) == 0) {
            guidIndex = 1;
        }
        else if (guid.compareTo(publicStringsGuid.copy()) == 0) {
            guidIndex = 2;
        }
        else {
            guidIndex = findGuidIndex(guid.copy());
            if (guidIndex == -1) {
                guidIndex = addGuidEntry(guid.copy());
            }

            guidIndex = guidIndex + 3;
        }

        if (isNumericNameId) {
            SubnodeRecord.copyArray(ByteConverter.toBytes(((Long)nameId).longValue(), true), 0, buf, 0, 4);
        }
        else {
            byte[] nameIdBuffer = TextEncoding.getUtf16Le().getBytes((String)nameId);
            // Pads the name record to a 4-byte boundary: "abc" is 6 bytes, so it gets 2 bytes of
            // padding, and the record is 4+6+2 = 12 bytes.
            byte[] padding = new byte[4 - (nameIdBuffer.length % 4)];
            byte[] stringStream = getProperties().get_Item(0x00040102L).getData();
            int stringStreamLength = stringStream != null ? stringStream.length : 0;
            byte[] buffer = new byte[4 + nameIdBuffer.length + padding.length + stringStreamLength];
            if (getProperties().get_Item(0x00040102L).getData() != null) {
                SubnodeRecord.copyArray(getProperties().get_Item(0x00040102L).getData(), 0, buffer, 0, getProperties().get_Item(0x00040102L).getData().length);
            }

            // The new record starts at the old stream length: first its 4-byte length, then the
            // name bytes.
            SubnodeRecord.copyArray(ByteConverter.toBytes(nameIdBuffer.length, true), 0, buffer, stringStreamLength, 4);
            SubnodeRecord.copyArray(nameIdBuffer, 0, buffer, stringStreamLength + 4, nameIdBuffer.length);
            if (padding.length != 0) {
                SubnodeRecord.copyArray(padding, 0, buffer, stringStreamLength + 4 + nameIdBuffer.length, padding.length);
            }

            getProperties().get_Item(0x00040102L).setData(buffer);
            // The record's starting offset goes into the entry's first 4 bytes, which
            // parseNamedProperty reads as identifier.
            SubnodeRecord.copyArray(ByteConverter.toBytes((long)stringStreamLength, true), 0, buf, 0, 4);
        }

        int nameIdStreamLength = getProperties().get_Item(0x00030102L).getData() != null
                ? getProperties().get_Item(0x00030102L).getData().length : 0;
        // For guidIndex 5 and a string name, this writes (5<<1)|1 = 11.
        SubnodeRecord.copyArray(ByteConverter.toBytes((guidIndex << 1) | (isNumericNameId ? 0 : 1), true), 0, buf, 4, 2);
        SubnodeRecord.copyArray(ByteConverter.toBytes(nameIndex, true), 0, buf, 6, 2);
        byte[] indexStreamNew = new byte[nameIdStreamLength + buf.length];
        if (getProperties().get_Item(0x00030102L).getData() != null) {
            SubnodeRecord.copyArray(getProperties().get_Item(0x00030102L).getData(), 0, indexStreamNew, 0, nameIdStreamLength);
        }

        SubnodeRecord.copyArray(buf, 0, indexStreamNew, nameIdStreamLength, buf.length);
        getProperties().get_Item(0x00030102L).setData(indexStreamNew);

        // Hash bucket stream tag: (0x1000 + hash % 31) << 16 | PT_BINARY
        byte[] newData = new byte[8];
        long lowId;
        if (isNumericNameId) {
            // Bucket tag for a numeric name. With id 0x10 and guidIndex 1, 0x10^2 = 18, and 18 %
            // 31 = 18, so the tag is 0x1012<<16 | 0x102 = 0x10120102. The bucket record is the
            // entry itself.
            lowId = (NumberConverter.toLongFromUShort(_Long.valueOf(0x1000 + ((((Long)nameId).longValue() ^ (guidIndex << 1)) % 0x1F))) & 0xffff) << 16 | 0x102;
            newData = buf;
        }
        else {
            // For a string name, the bucket record holds the name's hash in bytes 0-3 and the
            // entry's bytes 4-7, and the kind bit 1 takes part in the bucket choice.
            long hashValue = ByteCipher.computeHash(TextEncoding.getUtf16Le().getBytes((String)nameId));
            lowId = (NumberConverter.toLongFromUShort(_Long.valueOf(0x1000 + (((hashValue & 0xFFFFFFFFL) ^ ((guidIndex << 1) | 1)) % 0x1F))) & 0xffff) << 16 | 0x102;
            SubnodeRecord.copyArray(RegexMatch.toBytes32(hashValue), 0, newData, 0, 4);
            SubnodeRecord.copyArray(buf, 4, newData, 4, 4);
        }

        // Names that hash into the same bucket are stored one after another as 8-byte records in
        // that bucket's stream.
        if (getProperties().contains(lowId)) {
            byte[] entry = getProperties().get_Item(lowId).getData();
            getProperties().get_Item(lowId).setData(ByteCipher.concat(entry, newData));
        }
        else {
            getProperties().add(lowId, new MapiProperty(lowId, newData));
        }
    }

}
