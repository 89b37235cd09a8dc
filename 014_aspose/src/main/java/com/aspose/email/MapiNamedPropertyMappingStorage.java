/*
 * Keeps the mapping from named properties to property ids as three byte streams in this container,
 * under tags 0x20102 (16-byte GUIDs), 0x30102 (8-byte name entries) and 0x40102 (length-prefixed
 * UTF-16 names), plus one hash stream per computed tag. addMapping adds a GUID and a name when
 * needed, then appends an entry and records it in its hash stream. resolveNamedProperty reads the
 * same layout back to rebuild a MapiNamedProperty. toStorage turns every property, streams and
 * hash buckets alike, into a named stream.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.email.internal.core.HexParser;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.UuidFactory;
import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;
import java.util.UUID;

public final class MapiNamedPropertyMappingStorage extends MapiPropertyContainer {

    private static final UuidFactory mapiGuid = new UuidFactory(ResourceStringReader.decodeString(new byte[]{}));
    static final UuidFactory publicStringsGuid = new UuidFactory(ResourceStringReader.decodeString(new byte[]{}));


    /**
     Initializes a new instance of MapiNamedPropertyMappingStorage class.
     */
	public MapiNamedPropertyMappingStorage() {
		// The three streams must exist from the start, because addMapping, appendGuid,
		// appendString and resolveNamedProperty call get_Item on these tags without checking that
		// the key is present.
		getProperties().add(0x20102L, new MapiProperty(0x20102L, new byte[0]));
		getProperties().add(0x30102L, new MapiProperty(0x30102L, new byte[0]));
		getProperties().add(0x40102L, new MapiProperty(0x40102L, new byte[0]));
	}

    /**
     Gets the name of container.

     @return The name of container.
     */
    public final String getName() {
        return ResourceStringReader.decodeString(new byte[]{});
    }

    /**
     Gets the contained data.

     @return The contained data.
     */
    public final Object getContent() {
        // The storage is rebuilt from the current properties on each call, so changes made after
        // an earlier call appear in the next result.
        return toStorage();
    }

    private NamedStreamCollection toStorage() {
        NamedStreamCollection retval = new NamedStreamCollection();

        for (MapiProperty prop : (IGenericCollection<MapiProperty>) getProperties().getValues()) {
            // Each property becomes one stream, named by formatting its tag, with the property's
            // data as the stream content.
            retval.addStream(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{TypeHelper.box(prop.getTag())}), new MemoryStream(prop.getData()));
        }

        return retval;
    }

    /**
     Initializes a new instance of the MapiNamedPropertyMappingStorage from the named properties and the raw name-id streams.

     @param properties The named properties to map.
     @param guidCollection The GUIDs of the GUID stream.
     @param entryData The entry stream data.
     @param stringData The string stream data.
     */
	MapiNamedPropertyMappingStorage(MapiPropertyCollection properties, IGenericList<UuidFactory> guidCollection, byte[] entryData, byte[] stringData) {


        //Create GUID stream
        byte[] guidBytes = new byte[guidCollection.size() * 16];

        // GUID n fills bytes n*16 to n*16+15, which is the slot that resolveNamedProperty reads
        // for propertyIndex n+3.
        for (int i = 0; i < guidCollection.size(); i++) {
            ArrayUtil.blockCopy(Array.boxing(guidCollection.get_Item(i).toByteArray()), 0, Array.boxing(guidBytes), i * 16, 16);
        }

        getProperties().add(0x20102L, new MapiProperty(0x20102L, guidBytes));

        //Create entry stream
        getProperties().add(0x30102L, new MapiProperty(0x30102L, entryData));

        //Create string stream
        getProperties().add(0x40102L, (stringData == null) ? new MapiProperty(0x40102L, new byte[0])
                : new MapiProperty(0x40102L, stringData));

        // Every value must be a MapiNamedProperty, or the cast fails. Properties whose computed
        // tags are equal share one stream, with their bytes joined in iteration order.
        Iterator iterator = properties.getValues().iterator();
        while (iterator.hasNext()) {
            MapiNamedProperty np = (MapiNamedProperty) (MapiProperty) iterator.next();
            if (getProperties().containsKey(np.computeTag())) {
                //append bytes to the end of stream
                byte[] origData = getProperties().get_Item(np.computeTag()).getData();
                getProperties().get_Item(np.computeTag()).setData(MapiHelper.concat(origData, np.toBytes()));
            } else {
                //first appearance of this tag.
                getProperties().add(np.computeTag(), new MapiProperty(np.computeTag(), np.toBytes()));
            }
        }
    }

    @Override
    boolean resolveNamedProperty(MapiProperty property, MapiNamedProperty[] mnp) {
        Preconditions.requireNonNull(property, ResourceStringReader.decodeString(new byte[]{}));

        // mnp is a one-element output slot. It is set to null on every false return and to the
        // parsed property on success.
        if ((!property.isNamed())) {
            mnp[0] = null;
            return false;
        }

        try
        {

            // GetProperty offset
            int offset = (int)((property.getTag() >> 16) - 32768) * 8;

            //Get property stream bytes
            byte[] entry = getProperties().get_Item(0x30102L).getData();
            // An id whose entry would start past the end of the entry stream has no mapping.
            if (offset >= entry.length)
            {
                mnp[0] = null;
                return false;
            }

            mnp[0] = new MapiNamedProperty();
            mnp[0].parseHeader(entry, offset);

            //Get property guid
            UuidFactory guid = new UuidFactory();

            // Indexes 1 and 2 stand for two fixed GUIDs. Index 3 and up points into the GUID
            // stream at (index - 3) * 16, so index 4 reads bytes 16 to 31. Index 0 keeps the
            // default UuidFactory.
            if (mnp[0].propertyIndex == 0x1)
                guid = new UuidFactory(ResourceStringReader.decodeString(new byte[]{}));
            else if (mnp[0].propertyIndex == 0x2)
                guid = new UuidFactory(ResourceStringReader.decodeString(new byte[]{}));
            else if (mnp[0].propertyIndex >= 0x3)
            {
                byte[] guidBytes = new byte[0x10];
                Array.copy(Array.boxing(getProperties().get_Item(0x00020102L).getData()), (mnp[0].propertyIndex - 0x3) * 16, Array.boxing(guidBytes), 0, guidBytes.length);
                guid = new UuidFactory(guidBytes);
            }

            //resolve name
            String name;

            // Kind 1 marks a string name: a 4-byte length at the name offset, then that many bytes
            // of UTF-16 text. Any other kind turns the numeric long id into text.
            if (mnp[0].getKind() == 0x1)
            {
                byte[] buffer = getProperties().get_Item(0x40102L).getData();

                long nameLen = BitConverter.toUInt32(buffer, (int)mnp[0].getNameOffset());

                name = Encoding.getUnicode().decode(buffer, (int)mnp[0].getNameOffset() + 4, (int)nameLen);
            }
            else
                name = LongParser.toString(mnp[0].getLongId(), "");

            mnp[0].initialize(guid.copy(), name, property);
            return true;
        }
        catch (RuntimeException ex)
        {
            // Any runtime failure while parsing, such as a short stream or an index past the GUID
            // data, is logged and reported as no mapping.
            Logger.debug(ex.getMessage());
            mnp[0] = null;
            return false;
        }

    }

    /**
     * The next id is 0x8000 plus the number of 8-byte entries, placed in the upper 16 bits and
     * ORed with the data type. For example, a 24-byte entry stream and type 0x001F give
     * 0x8003001F.
     */
    public final long getNextAvailablePropertyId(int dataType) {
        return ((0x8000L | ((getProperties().size() != 0) ? getProperties().get_Item(0x30102L).getData().length : 0) / 8) << 16 | dataType & 0xFFFFFFFFL) & 0xFFFFFFFFL;
    }

    public final void addNamedPropertyMapping(MapiProperty property, long nameId, UUID guid) {
        addMappingById(property, nameId, UuidFactory.fromJava(guid));
    }

    void addMappingById(MapiProperty property, long id, UuidFactory guid) {
        // The GUID is copied before it is stored, so the mapping does not share the caller's
        // instance.
        addMapping(property, Long.valueOf(id), guid.copy());
    }

    /**
     Adds additional named property mapping entry.

     @param property The named property to map.
     @param nameId The string name of the property.
     @param guid The property set GUID.
     */
    public final void addNamedPropertyMapping(MapiProperty property, String nameId, UUID guid) {
        addMappingByName(property, nameId, UuidFactory.fromJava(guid));
    }

    void addMappingByName(MapiProperty property, String name, UuidFactory guid) {
        // Only the name path checks for null here. addMapping checks the property for both
        // overloads.
        if (name == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        addMapping(property, (Object) name, guid.copy());
    }

    private void addMapping(MapiProperty property, Object id, UuidFactory guid) {
        if (property == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (!property.isNamed()) {
            throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }

        // A non-String id is treated as a numeric long id.
        boolean isId = TypeHelper.as(id, String.class) == null;
        // The entry stores the property's position relative to 0x8000, the same base that
        // resolveNamedProperty subtracts.
        long index = property.getIdentifier() - 32768;

        byte[] nameEntry = new byte[8];

        // get index
        int i = 0;
        // The two fixed GUIDs use the reserved indexes 1 and 2. Any other GUID is found in the
        // GUID stream, or appended to it, and then shifted by 3; the first custom GUID, at slot 0,
        // becomes index 3.
        if (guid.compareTo(mapiGuid.copy()) == 0) {
            i = 1;
        } else if (guid.compareTo(publicStringsGuid.copy()) == 0) {
            i = 2;
        } else {
            i = indexOfGuid(guid.copy());
            if (i == -1) {
                i = appendGuid(guid.copy());
            }

            i += 3;
        }


        // append id or name to stream
        if (isId) {
            // Bytes 0 to 3 of the entry hold either the numeric id or the offset in the string
            // stream where the new name was written.
            Array.copy(Array.boxing(BitConverter.getBytesInt64((Long) id)), 0, Array.boxing(nameEntry), 0, 4);
        } else {
            Array.copy(Array.boxing(BitConverter.getBytesInt64(appendString((String) id))), 0, Array.boxing(nameEntry), 0, 4);
        }

        int length = (getProperties().get_Item(0x30102L).getData() == null) ? 0 : getProperties().get_Item(0x30102L).getData().length;

        // Bytes 4 and 5 hold the GUID index shifted left by one, with the low bit set for a string
        // name. For example, GUID index 3 with a string name gives 7. Bytes 6 and 7 hold the
        // relative property index.
        Array.copy(Array.boxing(BitConverter.getBytesInt32(i << 1 | (isId ? 0 : 1))), 0, Array.boxing(nameEntry), 4, 2);
        Array.copy(Array.boxing(BitConverter.getBytesInt64(index)), 0, Array.boxing(nameEntry), 6, 2);

        //append entry data
        byte[] entryData = new byte[length + nameEntry.length];
        if (getProperties().get_Item(0x30102L).getData() != null) {
            Array.copy(Array.boxing(getProperties().get_Item(0x30102L).getData()), 0, Array.boxing(entryData), 0, length);
        }

        Array.copy(Array.boxing(nameEntry), 0, Array.boxing(entryData), length, nameEntry.length);
        // The entry stream grows by exactly 8 bytes, which moves getNextAvailablePropertyId
        // forward by one id.
        getProperties().get_Item(0x30102L).setData(entryData);

        // make proposed tag
        byte[] tagData = new byte[8];
        long propTag = 0;

        if (isId) {
            // The hash-stream tag is 0x1000 + ((id XOR (i << 1)) mod 31) in the upper 16 bits,
            // with type 0x102. For example, id 5 with i = 1 gives 5 XOR 2 = 7 and tag 0x10070102.
            // The record stored is the whole 8-byte entry.
            propTag = (HexParser.toUInt16(Long.valueOf(4096L + (((Long) id).longValue() ^ i << 1) % 31L))
                    & 0xffff) << 16 | 0x102;

            tagData = nameEntry;
        } else {
            long hash = MapiHelper.computeHash(Encoding.getUnicode().encode((String) id));

            // String names use a hash of their UTF-16 bytes, XORed with (i << 1 | 1) before the
            // mod 31. The 8-byte record is that 4-byte hash followed by bytes 4 to 7 of the entry.
            propTag = (HexParser.toUInt16(Long.valueOf(4096L + (hash & 0xffffffffL ^ (i << 1 | 1)) % 31L))
                    & 0xffff) << 16 | 0x102;

            Array.copy(Array.boxing(BitConverter.getBytesUInt32(hash)), 0, Array.boxing(tagData), 0, 4);
            Array.copy(Array.boxing(nameEntry), 4, Array.boxing(tagData), 4, 4);
        }

        // Several mappings can hash to the same tag, so their 8-byte records are appended in turn
        // to one stream.
        if (getProperties().containsKey(propTag)) {
            //append bytes to the end of stream
            byte[] origData = getProperties().get_Item(propTag).getData();
            getProperties().get_Item(propTag).setData(MapiHelper.concat(origData, tagData));
        } else {
            //first appearance of this tag.
            getProperties().add(propTag, new MapiProperty(propTag, tagData));
        }
    }

    private int appendGuid(UuidFactory guid) {
        byte[] newGuid = guid.toByteArray();

        int guidStreamLength = getProperties().get_Item(0x20102L).getData() == null ? 0 : getProperties().get_Item(0x20102L).getData().length;

        byte[] guidData = new byte[guidStreamLength + newGuid.length];

        if (getProperties().get_Item(0x20102L).getData() != null) {
            Array.copy(Array.boxing(getProperties().get_Item(0x20102L).getData()), Array.boxing(guidData), getProperties().get_Item(0x20102L).getData().length);
        }

        Array.copy(Array.boxing(newGuid), 0, Array.boxing(guidData), guidStreamLength, newGuid.length);

        getProperties().get_Item(0x20102L).setData(guidData);

        // Returns the slot of the new GUID, which is the old length / 16. For example, 32 existing
        // bytes give slot 2.
        return guidStreamLength >> 4;
    }

    private long appendString(String name) {
        byte[] strBytes = com.aspose.email.internal.text.Encoding.getUnicode().encode(name);

        int strLength = strBytes.length;

        //padding
        byte[] padding = new byte[4 - strLength % 4];

        int stringStreamLength = getProperties().get_Item(0x40102L).getData() == null ? 0 : getProperties().get_Item(0x40102L).getData().length;

        byte[] stringData = new byte[4 + strLength + padding.length + stringStreamLength];

        if (getProperties().get_Item(0x40102L).getData() != null) {
            Array.copy(Array.boxing(getProperties().get_Item(0x40102L).getData()), Array.boxing(stringData), getProperties().get_Item(0x40102L).getData().length);
        }
        Array.copy(Array.boxing(BitConverter.getBytesInt32(strLength)), 0, Array.boxing(stringData), stringStreamLength, 4);
        Array.copy(Array.boxing(strBytes), 0, Array.boxing(stringData), stringStreamLength + 4, strBytes.length);
        if (padding.length != 0) {
            Array.copy(Array.boxing(padding), 0, Array.boxing(stringData), stringStreamLength + 4 + strBytes.length, padding.length);
        }

        getProperties().get_Item(0x40102L).setData(stringData);

        // The return value is the offset of the new length prefix, which addMapping stores in
        // bytes 0 to 3 of the entry.
        return stringStreamLength;
    }


    private int indexOfGuid(UuidFactory guid) {
        MapiProperty guidProp = getProperties().get_Item(0x00020102L);

        if (guidProp.getData() == null || guidProp.getData().length == 0) {
            return -1;
        }

        int guidLength = 16;
        // The GUID stream must be a whole number of 16-byte slots for the scan below to line up.
        DebugChecks.require(guidProp.getData().length % guidLength == 0, ResourceStringReader.decodeString(new byte[]{}));

        byte[] guidBytes = guid.toByteArray();
        int retval = -1;

        // A linear scan compares each 16-byte slot byte by byte and stops at the first full match.
        // It returns -1 when no slot matches.
        for (int i = 0; i < guidProp.getData().length; i += 16) {
            int j = 0;
            for (j = 0; j < guidLength; j++) {
                if (guidProp.getData()[i + j] != guidBytes[j]) {
                    break;
                }
            }

            if (j == guidLength) {
                retval = i / 16;
                break;
            }
        }

        return retval;
    }

    /**
     Copies all the MapiProperty of the container storage.

     @return Returns the copied storage.
     */
    final MapiNamedPropertyMappingStorage copy() {
        // The new instance starts with the three empty streams before this container's properties
        // are copied into it. The code page is carried over as well.
        MapiNamedPropertyMappingStorage retval = new MapiNamedPropertyMappingStorage();
        getProperties().copyInto(retval.getProperties());
        retval.codePage = this.codePage;

        return retval;
    }
}
