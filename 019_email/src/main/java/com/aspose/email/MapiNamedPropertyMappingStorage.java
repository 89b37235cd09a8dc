/*
 * Builds and reads the three byte streams that map named MAPI properties to their tags, held as
 * properties under tags 131330, 196866 and 262402. Tag 131330 holds a flat list of 16-byte GUIDs.
 * Tag 196866 holds 8-byte entries, and an entry's position gives its property id. Tag 262402 holds
 * names, each with a length prefix and padding. addMapping appends to these streams as needed and
 * also files each entry under a bucket property derived from its id or from a hash of its name.
 * tryMapNamedProperty reads the same layout back to rebuild a MapiNamedProperty, and getContent
 * writes every held property as one stream of a new CompoundStorage.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

public final class MapiNamedPropertyMappingStorage extends MapiPropertyContainer
{
    /**
     * The two GUIDs that entries refer to by the fixed indexes 1 and 2, so they are never added to
     * the GUID stream.
     */
    private static final com.aspose.email.internal.b.Bytes mapiGuid;
    static final com.aspose.email.internal.b.Bytes publicStringsGuid;

    static
    {
        mapiGuid = new com.aspose.email.internal.b.Bytes(StringDecoder.decode(new byte[]{}));
        publicStringsGuid = new com.aspose.email.internal.b.Bytes(StringDecoder.decode(new byte[]{}));
    }

    /**
     * All three streams start out present but empty, so later appends and lookups always find
     * their keys.
     */
    public MapiNamedPropertyMappingStorage()
    {
        getProperties().add(131330L, new MapiProperty(131330L, new byte[0]));
        getProperties().add(196866L, new MapiProperty(196866L, new byte[0]));
        getProperties().add(262402L, new MapiProperty(262402L, new byte[0]));
    }

    MapiNamedPropertyMappingStorage(MapiPropertyCollection parentProperties, IGenericList<com.aspose.email.internal.b.Bytes> guids, byte[] entryStream, byte[] stringStream)
    {
        // Each GUID takes exactly 16 bytes at offset i*16, so list position i is read back as GUID
        // index i+3.
        byte[] guidsStream = new byte[guids.size() * 16];
        for (int i = 0; i < guids.size(); i++)
        {
            com.aspose.email.internal.convert.ArrayCopier.copy(Array.boxing(guids.get_Item(i).toByteArray()), 0, Array.boxing(guidsStream), i * 16, 16);
        }

        this.getProperties().add(131330L, new MapiProperty(131330L, guidsStream));
        this.getProperties().add(196866L, new MapiProperty(196866L, entryStream));
        // A null string stream is replaced by an empty one, so tag 262402 always exists.
        if (stringStream == null)
        {
            this.getProperties().add(262402L, new MapiProperty(262402L, new byte[0]));
        }
        else
        {
            this.getProperties().add(262402L, new MapiProperty(262402L, stringStream));
        }

        // Every parent property is cast to MapiNamedProperty. Its key bytes are appended to the
        // bucket named by its computed id, and the bucket is created on first use, so several
        // properties can share one bucket.
        for (MapiProperty property : (IGenericCollection<MapiProperty>) parentProperties.getValues())
        {
            MapiNamedProperty target = (MapiNamedProperty) property;
            if (this.getProperties().containsKey(target.computeNamedPropertyId()))
            {
                byte[] currentData = this.getProperties().get_Item(target.computeNamedPropertyId())
                        .getData();
                this.getProperties().get_Item(target.computeNamedPropertyId())
                        .setDataCopy(MapiPropertyUtils.concat(currentData, target.toKeyBytes()));
            }
            else
            {
                this.getProperties().add(target.computeNamedPropertyId(), new MapiProperty(target.computeNamedPropertyId(), target.toKeyBytes()));
            }
        }
    }

    public final java.lang.String getName()
    {
        return StringDecoder.decode(new byte[]{});
    }

    public final Object getContent()
    {
        return buildStorage();
    }

    private CompoundStorage buildStorage()
    {
        CompoundStorage mapiStorage = new CompoundStorage();
        // Writes one stream per property, named by formatting its tag with the decoded pattern; a
        // new storage is built on every getContent call.
        for (MapiProperty property : (IGenericCollection<MapiProperty>) this.getProperties().getValues())
        {
            mapiStorage.addStream(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {com.aspose.email.internal.hg.TypeHelper.box(property.getTag())}), new MemoryStream(property.getData()));
        }

        return mapiStorage;
    }

    @Override
    boolean tryMapNamedProperty(MapiProperty property, MapiNamedProperty[] namedProperty)
    {
        ArgumentGuard.requireNonNull(property, StringDecoder.decode(new byte[]{}));

        // A tag that is not named returns null and false without reading any stream.
        if (!property.isNamed())
        {
            namedProperty[0] = null;
            return false;
        }

        // The entry offset is (tag >> 16 minus 32768) times 8. For example, tag 0x80010102 gives
        // 0x8001, minus 32768 is 1, times 8 is byte 8, the second entry. An offset at or past the
        // end of the entry stream returns false.
        try
        {
            // Calculate the index into the properties stream
            int propNameIndex = (int) ((property.getTag() >> 16) - 32768L) * 8;

            // Get the entry stream data of the storage
            byte[] properties = this.getProperties().get_Item(196866L).getData();

            // Make sure that the calculated offset is within the data array
            if (propNameIndex >= properties.length)
            {
                namedProperty[0] = null;
                return false;
            }

            // readBytes parses the entry at that offset; the parsed index selects the GUID and the
            // kind decides how lid is read.
            namedProperty[0] = new MapiNamedProperty();
            namedProperty[0].readBytes(properties, propNameIndex);

            // Grab the Guid for the current property
            com.aspose.email.internal.b.Bytes guid = new com.aspose.email.internal.b.Bytes();
            // Indexes 1 and 2 stand for the two fixed GUIDs, and 3 or more index the GUID stream,
            // so index 5 copies bytes 32 to 47. Index 0 leaves the GUID as an empty Bytes value.
            if (namedProperty[0].index == 1)
            {
                guid = new com.aspose.email.internal.b.Bytes(StringDecoder.decode(new byte[]{}));
            }
            else if (namedProperty[0].index == 2)
            {
                guid = new com.aspose.email.internal.b.Bytes(StringDecoder.decode(new byte[]{}));
            }
            else if (namedProperty[0].index >= 3)
            {
                byte[] guidData = new byte[16];
                Array.copy(Array.boxing(this.getProperties().get_Item(131330L).getData()), (namedProperty[0].index - 3) * 16, Array.boxing(guidData), 0, guidData.length);
                guid = new com.aspose.email.internal.b.Bytes(guidData);
            }

            // Grab the identifier
            java.lang.String identifier;
            // Kind 1 means lid is a byte offset into the string stream, where a 4-byte length
            // comes before the encoded name; any other kind uses lid itself as the numeric
            // identifier, formatted as text.
            if (namedProperty[0].getKind() == 1)
            {
                byte[] propertyStream = this.getProperties().get_Item(262402L).getData();
                int len = (int) BitConverter.toUInt32(propertyStream, (int) namedProperty[0].lid);
                identifier = com.aspose.email.internal.text.TextEncoding.getUnicode().getString(propertyStream, (int) namedProperty[0].lid + 4, len);
            }
            else
            {
                identifier = com.aspose.email.internal.core.LongParser2.format(namedProperty[0].lid, "");
            }

            namedProperty[0].init(guid.copy(), identifier, property);
            return true;
        }
        catch (RuntimeException e)
        {
            // Any runtime failure while decoding is logged and reported as false instead of being
            // thrown to the caller.
            com.aspose.email.internal.g.DebugLog.write(e.getMessage());

            namedProperty[0] = null;
            return false;
        }
    }

    public final long getNextAvailablePropertyId(int dataType)
    {
        // The next entry position is the length of the entry stream divided by 8. For example, 24
        // bytes give position 3, and with dataType 0x001F the tag is 0x8003001F. Nothing is
        // reserved, so two calls without an addMapping between them return the same tag.
        long propNameIndex = ((this.getProperties().size() != 0) ? getProperties().get_Item(196866L).getData().length : 0) / 8;
        long tag = (0x8000L | propNameIndex) << 16 | (dataType & 0xffffffffL);

        return tag & 0xffffffffL;
    }

    public final void addNamedPropertyMapping(MapiProperty property, long nameId, java.util.UUID guid)
    {
        addIdMapping(property, nameId, com.aspose.email.internal.b.Bytes.fromUuid(guid));
    }

    void addIdMapping(MapiProperty mappedProperty, long lid, com.aspose.email.internal.b.Bytes guid)
    {
        addMapping(mappedProperty, lid, guid.copy());
    }

    public final void addNamedPropertyMapping(MapiProperty property, java.lang.String nameId, java.util.UUID guid)
    {
        addStringMapping(property, nameId, com.aspose.email.internal.b.Bytes.fromUuid(guid));
    }

    void addStringMapping(MapiProperty mappedProperty, java.lang.String name, com.aspose.email.internal.b.Bytes guid)
    {

        // Only names need a null check here; ids arrive as a primitive long.
        if (name == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        addMapping(mappedProperty, name, guid.copy());
    }

    private void addMapping(MapiProperty property, Object idOrName, com.aspose.email.internal.b.Bytes guid)
    {
        // The property must be non-null and named, or an exception is thrown before any stream
        // changes.
        if (property == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!property.isNamed())
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // Any idOrName that is not a String is treated as an id and later unboxed with a cast to
        // long, so it must be a Long.
        boolean byId = com.aspose.email.internal.hg.TypeHelper.asType(idOrName, String.class) == null;
        long value = property.getIdentifier() - 32768L; // Grab the property Id of the mapped property

        //// Start to build the entry array

        byte[] entryStream = new byte[8]; // Create an array for the entry
        int guidIndex; // Calculate the index of the guid
        // The two fixed GUIDs get indexes 1 and 2; any other GUID is looked up, or appended if not
        // found, and its slot is then shifted by 3.
        if (guid.compareTo(mapiGuid.copy()) == 0)
        {
            // Check for the special indexes
            guidIndex = 1;
        }
        else if (guid.compareTo(publicStringsGuid.copy()) == 0)
        {
            guidIndex = 2;
        }
        else
        {
            guidIndex = findGuidIndex(guid.copy());
            if (guidIndex == -1)
            {
                guidIndex = addGuid(guid.copy());
            }

            guidIndex += 3; // The offset of standard indexes
        }

        // Write to first 4 bytes either the id or the offset into the strings array
        if (byId)
        {
            // Only the first 4 bytes of the 8-byte encoding are kept: either the numeric id or the
            // name's offset in the string stream.
            Array.copy(Array.boxing(BitConverter.getBytesInt64((long) idOrName)), 0, Array.boxing(entryStream), 0, 4);
        }
        else
        {
            Array.copy(Array.boxing(BitConverter.getBytesInt64(appendStringName((java.lang.String) idOrName))), 0, Array.boxing(entryStream), 0, 4);
        }

        // Calculate the index (this needs to be done before adding the property to the properties collection)
        // This calculates the property stream's size
        int index = (getProperties().get_Item(196866L).getData() != null) ? getProperties().get_Item(196866L).getData().length : 0;

        // Set the next 2 bytes
        int code = ((guidIndex << 1) | (byId ? 0 : 1));
        // Bytes 4 and 5 hold guidIndex shifted left by one, with the low bit set for names. For
        // example, guidIndex 4 with a name gives 9.
        Array.copy(Array.boxing(BitConverter.getBytesInt32(code)), 0, Array.boxing(entryStream), 4, 2);

        // Set the next 2 bytes
        Array.copy(Array.boxing(BitConverter.getBytesInt64(value)), 0, Array.boxing(entryStream), 6, 2);

        // Add the property to the table
        byte[] propertyStream = new byte[index + 8];
        // The new entry goes after all existing ones, so its position is the old length divided by
        // 8.
        if (getProperties().get_Item(196866L).getData() != null)
        {
            Array.copy(Array.boxing(getProperties().get_Item(196866L).getData()), 0, Array.boxing(propertyStream), 0, index);
        }

        Array.copy(Array.boxing(entryStream), 0, Array.boxing(propertyStream), index, 8); // Place the entry stream

        // Set the new property
        getProperties().get_Item(196866L).setDataCopy(propertyStream);

        ///// Generate the property value
        long propertyValue;

        byte[] buffer = new byte[8];

        if (byId)
        {
            // For ids, the bucket is 4096 plus (id XOR guidIndex*2) mod 31. For example, id 34080
            // with guidIndex 3 gives 34080 ^ 6 = 34086, and 34086 % 31 = 17, so the bucket tag is
            // 4113 << 16 | 0x102 = 0x10110102. The bucket stores the 8-byte entry unchanged.
            propertyValue = (Base64Util.toInt32(Long.valueOf(4096L + ((((long) idOrName ^ (guidIndex << 1)) % 31L)))) & 0xFFFF) << 16 | 0x102;
            buffer = entryStream;
        }
        else
        {
            // For names, the bucket uses the hash of the encoded name XOR the GUID code with its
            // low bit set. The stored 8 bytes keep bytes 4 to 7 of the entry but put the hash in
            // place of the string offset.
            long hashCode = MapiPropertyUtils.computeHash(com.aspose.email.internal.text.TextEncoding.getUnicode().getBytes((java.lang.String) idOrName));
            propertyValue = (Base64Util.toInt32(Long.valueOf(4096L + (((hashCode & 0xffffffffL) ^ ((guidIndex << 1) | 1)) % 31L))) & 0xFFFF) << 16 | 0x102;

            // Set the hashcode
            Array.copy(Array.boxing(BitConverter.getBytesUInt32(hashCode)), 0, Array.boxing(buffer), 0, 4);

            // Copy the rest of the entry stream after the string offset
            Array.copy(Array.boxing(entryStream), 4, Array.boxing(buffer), 4, 4);
        }

        // Entries that fall in the same bucket are concatenated, so a bucket always holds a
        // multiple of 8 bytes.
        if (getProperties().containsKey(propertyValue))
        {
            byte[] currentData = this.getProperties().get_Item(propertyValue).getData();
            this.getProperties().get_Item(propertyValue).setDataCopy(MapiPropertyUtils.concat(currentData, buffer));
        }
        else
        {
            getProperties().add(propertyValue, new MapiProperty(propertyValue, buffer));
        }
    }

    private int addGuid(com.aspose.email.internal.b.Bytes guid)
    {
        byte[] guidData = guid.toByteArray();
        // Appends the 16 bytes to the GUID stream and returns the zero-based slot. For example, an
        // existing 32-byte stream returns 2, which addMapping turns into guidIndex 5.
        int index = (this.getProperties().get_Item(131330L).getData() != null) ? getProperties()
                .get_Item(131330L).getData().length : 0;

        byte[] v = new byte[index + guidData.length];
        if (this.getProperties().get_Item(131330L).getData() != null)
        {
            Array.copy(Array.boxing(getProperties().get_Item(131330L).getData()), Array.boxing(v), getProperties().get_Item(131330L).getData().length);
        }

        Array.copy(Array.boxing(guidData), 0, Array.boxing(v), index, guidData.length);
        this.getProperties().get_Item(131330L).setDataCopy(v);

        return index >> 4;
    }

    private long appendStringName(java.lang.String name)
    {
        byte[] propertyStream = com.aspose.email.internal.text.TextEncoding.getUnicode().getBytes(name); // Encode the name
        // Pads each record to a 4-byte boundary. For example, a name that encodes to 6 bytes gets
        // 4 - 6 % 4 = 2 padding bytes, so its record takes 4 + 6 + 2 = 12 bytes.
        int unalignedCounter = (4 - (propertyStream.length % 4)); // Number of padding bytes

        byte[] unalignedSetter = new byte[unalignedCounter]; // Make space to do the alignment
        int index = (this.getProperties().get_Item(262402L).getData() != null) ? getProperties()
                .get_Item(262402L).getData().length : 0;

        // Write to the stream
        byte[] v = new byte[4 + propertyStream.length + unalignedSetter.length + index];
        if (this.getProperties().get_Item(262402L).getData() != null)
        {
            Array.copy(Array.boxing(getProperties().get_Item(262402L).getData()), Array.boxing(v), getProperties().get_Item(262402L).getData().length);
        }

        Array.copy(Array.boxing(BitConverter.getBytesInt32(propertyStream.length)), 0, Array.boxing(v), index, 4); // Write the length of the string
        Array.copy(Array.boxing(propertyStream), 0, Array.boxing(v), index + 4, propertyStream.length); // Write the string
        if (unalignedSetter.length != 0)
        {
            Array.copy(Array.boxing(unalignedSetter), 0, Array.boxing(v), index + 4 + propertyStream.length, unalignedSetter.length);
        }

        this.getProperties().get_Item(262402L).setDataCopy(v);

        // Returns the offset of the length prefix, which tryMapNamedProperty later reads back as
        // lid for kind 1.
        return index;
    }

    private int findGuidIndex(com.aspose.email.internal.b.Bytes guid)
    {
        MapiProperty guidMapping = this.getProperties().get_Item(131330L);
        // A missing or empty GUID stream means no GUID can match.
        if (guidMapping.getData() == null || guidMapping.getData().length == 0)
        {
            return -1;
        }

        final int GUID_SIZE = 16;
        DebugChecks.check((guidMapping.getData().length % GUID_SIZE) == 0, StringDecoder.decode(new byte[]{}));

        int offset = 0;
        byte[] guidBytes = guid.toByteArray();

        // Scans the 16-byte slots in order, leaving a slot at its first differing byte, and
        // returns the zero-based position of the first slot that matches completely.
        for (int i = 0; i < guidMapping.getData().length; i += GUID_SIZE, offset++)
        {
            int count = 0;
            for (int j = 0; j < GUID_SIZE; j++)
            {
                if (guidMapping.getData()[i + j] != guidBytes[j])
                {
                    break;
                }

                count++;
            }

            if (count == GUID_SIZE)
            {
                return offset;
            }
        }

        return -1;
    }

    final MapiNamedPropertyMappingStorage deepCopy()
    {
        // The no-argument constructor seeds the three empty streams before copyPropertiesTo fills
        // the copy. codePageCache is assigned by reference, so the original and the copy share it.
        MapiNamedPropertyMappingStorage copy = new MapiNamedPropertyMappingStorage();

        getProperties().copyPropertiesTo(copy.getProperties());

        copy.codePageCache = this.codePageCache;

        return copy;
    }

}
