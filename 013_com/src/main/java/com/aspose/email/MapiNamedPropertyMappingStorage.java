package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.runtime.ConvertHelper;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.runtime.NumberFormatter2;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.UUID;

/**
 This is a storage class for named property mappings.
 <p>
 It keeps the GUID stream, the entry stream, the string stream
 and the hashed mapping streams as separate properties.
 */
public final class MapiNamedPropertyMappingStorage extends MapiPropertyContainer {
    /**
     Property set GUID stored with GUID index 1.
     */
    private static final GuidGenerator firstReservedGuid = new GuidGenerator((ResourceStringDecoder.decode(new byte[]{})));

    /**
     Property set GUID stored with GUID index 2.
     */
    static final GuidGenerator secondReservedGuid = new GuidGenerator((ResourceStringDecoder.decode(new byte[]{})));

    public MapiNamedPropertyMappingStorage() {
        getProperties().add(131330L, new MapiProperty(131330L, new byte[0]));
        getProperties().add(196866L, new MapiProperty(196866L, new byte[0]));
        getProperties().add(262402L, new MapiProperty(262402L, new byte[0]));
    }

    MapiNamedPropertyMappingStorage(MapiPropertyCollection propertyTable, IGenericList<GuidGenerator> guids, byte[] entryStream, byte[] stringStream) {
        byte[] bGuid = new byte[guids.size() * 16];
        for (int x = 0; x < guids.size(); x++) {
            ArrayCopier.blockCopy(Array.boxing(guids.get_Item(x).toByteArray()), 0, Array.boxing(bGuid), x * 16, 16);
        }

        //Add GUID stream
        this.getProperties().add(131330L, new MapiProperty(131330L, bGuid));

        //Add Entry Stream
        this.getProperties().add(196866L, new MapiProperty(196866L, entryStream));

        //Add string stream
        this.getProperties().add(262402L, stringStream == null ? new MapiProperty(262402L, new byte[0]) : new MapiProperty(262402L, stringStream));

        //Add each property mapping, appending to an existing stream with the same tag.
        for (MapiProperty p : (IGenericCollection<MapiProperty>) propertyTable.getValues()) {
            MapiNamedProperty nProp = (MapiNamedProperty) p;
            if (this.getProperties().containsKey(nProp.computeTag())) {
                byte[] temp = this.getProperties().get_Item(nProp.computeTag()).getData();
                this.getProperties().get_Item(nProp.computeTag()).updateData(MapiPropertyHelper.concatBytes(temp, nProp.toBytes()));
            } else {
                this.getProperties().add(nProp.computeTag(), new MapiProperty(nProp.computeTag(), nProp.toBytes()));
            }
        }

    }

    public final String getName() {
        return ResourceStringDecoder.decode(new byte[]{});
    }


    public final Object getContent() {
        return this.toStorage();
    }


    private StorageNode toStorage() {
        StorageNode storage = new StorageNode();

        //Write properties
        for (MapiProperty p : (IGenericCollection<MapiProperty>) this.getProperties().getValues()) {
            storage.addStream(StringHelper.format((ResourceStringDecoder.decode(new byte[]{})), new Object[]{com.aspose.email.internal.propertyaccess.TypeConverter.box(p.getTag())}), new MemoryStream(p.getData()));
        }

        return storage;
    }


    /**
     Resolves the property set and name of a named property from the entry stream.

     @param arrayHolder [out] The resolved named property, or null.
     @return Whether the property could be resolved.
     */
    @Override
    boolean tryMapNamedProperty(MapiProperty pr, MapiNamedProperty[] arrayHolder) {
        Utils.checkNotNull(pr, ResourceStringDecoder.decode(new byte[]{}));

        if (!pr.isNamed()) {
            arrayHolder[0] = null;
            return false;
        }

        try {
            int nameId = (int) ((pr.getTag() >> 16) - 32768L) * 8;
            byte[] entryStream = this.getProperties().get_Item(196866L).getData();
            if (nameId >= entryStream.length) {
                arrayHolder[0] = null;
                return false;
            }

            arrayHolder[0] = new MapiNamedProperty();
            arrayHolder[0].readHeader(entryStream, nameId);

            GuidGenerator g = new GuidGenerator();
            if (arrayHolder[0].index == 1) {
                g = new GuidGenerator((ResourceStringDecoder.decode(new byte[]{})));
            } else if (arrayHolder[0].index == 2) {
                g = new GuidGenerator((ResourceStringDecoder.decode(new byte[]{})));
            } else if (arrayHolder[0].index >= 3) {
                byte[] guid = new byte[16];
                Array.copy(Array.boxing(this.getProperties().get_Item(131330L).getData()), (arrayHolder[0].index - 3) * 16, Array.boxing(guid), 0, guid.length);
                g = new GuidGenerator(guid);
            }

            String name;
            if (arrayHolder[0].getKind() == 1) {
                byte[] stringTable = this.getProperties().get_Item(262402L).getData();
                int len = (int) BitConverter.toUInt32(stringTable, (int) arrayHolder[0].value);
                name = Encodings.getUnicode().getString(stringTable, (int) arrayHolder[0].value + 4, len);
            } else {
                name = NumberFormatter2.format(arrayHolder[0].value, "");
            }

            arrayHolder[0].init(g.copy(), name, pr);
        } catch (RuntimeException x) {
            Logger.trace(x.getMessage());
            arrayHolder[0] = null;
            return false;
        }

        return true;
    }

    /**
     Returns the next available named property id for the given type.

     @param dataType The type of the named property.
     @return Number to be used as identifier.
     */
    public final long getNextAvailablePropertyId(int dataType) {
        long index = 0x8000L | (this.getProperties().size() != 0 ? this.getProperties().get_Item(196866L).getData().length : 0) / 8;

        return (index << 16 | dataType & 0xffffffffL) & 0xffffffffL;
    }

    /**
     Adds a named property mapping with a numeric name. If you are also mapping to a new type use
     {@link MapiNamedPropertyMappingStorage#getNextAvailablePropertyId(int)}
     to get the available id.

     @param property The name property you wish to map.
     @param nameId   The numeric identifier of the property.
     @param guid     Your Guid identifier for this address space.
     */
    public final void addNamedPropertyMapping(MapiProperty property, long nameId, UUID guid) {
        this.setNumericMapping(property, nameId, GuidGenerator.fromJava(guid));
    }

    void setNumericMapping(MapiProperty property, long index, GuidGenerator nameId) {
        this.setMapping(property, Long.valueOf(index), nameId.copy());
    }


    /**
     Adds a named property mapping with a string name. If you are also mapping to a new type use
     {@link MapiNamedPropertyMappingStorage#getNextAvailablePropertyId(int)}
     to get the available id.

     @param property The name property you wish to map.
     @param nameId   The string identifier of the property.
     @param guid     Your Guid identifier for this address space.
     */
    public final void addNamedPropertyMapping(MapiProperty property, String nameId, UUID guid) {
        this.setStringMapping(property, nameId, GuidGenerator.fromJava(guid));
    }

    void setStringMapping(MapiProperty property, String name, GuidGenerator nameId) {
        if (name == null) {
            throw new ArgumentNullException((ResourceStringDecoder.decode(new byte[]{})));
        }

        this.setMapping(property, name, nameId.copy());
    }

    private void setMapping(MapiProperty property, Object name, GuidGenerator nameId) {
        if (property == null) {
            throw new ArgumentNullException((ResourceStringDecoder.decode(new byte[]{})));
        }

        if (!property.isNamed()) {
            throw new ArgumentException((ResourceStringDecoder.decode(new byte[]{})));
        }

        boolean isNumeric = com.aspose.email.internal.propertyaccess.TypeConverter.tryCast(name, String.class) == null;

        long index = (long) property.getIdentifier() - 32768L;

        byte[] propertyName = new byte[8];

        //Check if there is a GUID to be appended to the GUID stream
        int guidStreamIndex;
        if (nameId.compareTo(firstReservedGuid.copy()) == 0) {
            guidStreamIndex = 1;
        } else if (nameId.compareTo(secondReservedGuid.copy()) == 0) {
            guidStreamIndex = 2;
        } else {
            guidStreamIndex = indexOfGuid(nameId.copy());

            //Append Guid if it doesn't exist
            if (guidStreamIndex == -1) {
                guidStreamIndex = this.appendGuid(nameId.copy());
            }

            //Indices below 3 are reserved
            guidStreamIndex += 3;
        }

        //Copy index (for propertyname stream)
        if (isNumeric) {
            Array.copy(Array.boxing(BitConverter.getBytesInt64(((Long) name).longValue())), 0, Array.boxing(propertyName), 0, 4);
        } else {
            Array.copy(Array.boxing(BitConverter.getBytesInt64(appendString((String) name))), 0, Array.boxing(propertyName), 0, 4);
        }

        //Copy property-number
        int propertyId = (int) (this.getProperties().get_Item(196866L).getData() != null ? this.getProperties().get_Item(196866L).getData().length : 0);

        Array.copy(Array.boxing(BitConverter.getBytesInt32((guidStreamIndex << 1) | (isNumeric ? 0 : 1))), 0, Array.boxing(propertyName), 4, 2);
        Array.copy(Array.boxing(BitConverter.getBytesInt64(index)), 0, Array.boxing(propertyName), 6, 2);

        //now update the entry stream
        byte[] entryStream = new byte[propertyId + 8];
        if (this.getProperties().get_Item(196866L).getData() != null)
            Array.copy(Array.boxing(this.getProperties().get_Item(196866L).getData()), 0, Array.boxing(entryStream), 0, propertyId);

        Array.copy(Array.boxing(propertyName), 0, Array.boxing(entryStream), propertyId, 8);
        this.getProperties().get_Item(196866L).updateData(entryStream);

        //now add a mapping for the given stream
        byte[] newProp = new byte[8];
        long hashTag;

        if (isNumeric) {
            hashTag = (ConvertHelper.toInt32(Long.valueOf(4096L + ((((Long) name).longValue() ^ (guidStreamIndex << 1)) % 0x1f))) & 0x0000FFFF) << 16 | 0x102;

            newProp = propertyName;
        } else {
            long computePropertyId = MapiPropertyHelper.computeChecksum(Encodings.getUnicode().getBytes((String) name));
            hashTag = ((computePropertyId & 0x0000_0000_FFFF_FFFFL)) ^ ((guidStreamIndex << 1) | 1); //XOR on the guid stream
            hashTag = (ConvertHelper.toInt32(Long.valueOf(4096L + (hashTag % 0x1f))) & 0x0000FFFF) << 16 | 0x102;
            Array.copy(Array.boxing(BitConverter.getBytesUInt32(computePropertyId)), 0, Array.boxing(newProp), 0, 4);
            Array.copy(Array.boxing(propertyName), 4, Array.boxing(newProp), 4, 4);
        }

        //Add or append
        if (this.getProperties().containsKey(hashTag)) {
            byte[] temp = this.getProperties().get_Item(hashTag).getData();
            this.getProperties().get_Item(hashTag).updateData(MapiPropertyHelper.concatBytes(temp, newProp));
        } else {
            this.getProperties().add(hashTag, new MapiProperty(hashTag, newProp));
        }
    }

    private int appendGuid(GuidGenerator g) {
        byte[] guid = g.toByteArray();
        int id = (int) (this.getProperties().get_Item(131330L).getData() != null ? this.getProperties().get_Item(131330L).getData().length : 0);

        byte[] newGuid = new byte[id + guid.length];

        if (this.getProperties().get_Item(131330L).getData() != null)
            Array.copy(Array.boxing(this.getProperties().get_Item(131330L).getData()), Array.boxing(newGuid), this.getProperties().get_Item(131330L).getData().length);

        Array.copy(Array.boxing(guid), 0, Array.boxing(newGuid), id, guid.length);

        this.getProperties().get_Item(131330L).updateData(newGuid);

        return id >> 4;
    }

    private long appendString(String str) {
        byte[] data = Encodings.getUnicode().getBytes(str);

        int padding = 4 - (data.length % 4);
        byte[] paddingArray = new byte[padding];

        int length = (int) (this.getProperties().get_Item(262402L).getData() != null ? this.getProperties().get_Item(262402L).getData().length : 0);

        byte[] lStream = new byte[4 + data.length + padding + length];

        if (this.getProperties().get_Item(262402L).getData() != null)
            Array.copy(Array.boxing(this.getProperties().get_Item(262402L).getData()), Array.boxing(lStream), this.getProperties().get_Item(262402L).getData().length);

        Array.copy(Array.boxing(BitConverter.getBytesInt32(data.length)), 0, Array.boxing(lStream), length, 4);
        Array.copy(Array.boxing(data), 0, Array.boxing(lStream), length + 4, data.length);

        if (paddingArray.length != 0)
            Array.copy(Array.boxing(paddingArray), 0, Array.boxing(lStream), length + 4 + data.length, paddingArray.length);
        this.getProperties().get_Item(262402L).updateData(lStream);

        return length;
    }

    private int indexOfGuid(GuidGenerator indx) {
        MapiProperty p = this.getProperties().get_Item(131330L);

        if (p.getData() == null || p.getData().length == 0) {
            return -1;
        }

        int guidLen = 16;

        DebugAssert.assertTrueWithMessage(p.getData().length % guidLen == 0, (ResourceStringDecoder.decode(new byte[]{})));


        byte[] g = indx.toByteArray();

        int i, j;
        for (i = 0; i < p.getData().length; i += guidLen) {
            for (j = 0; j < guidLen; j++) {
                if (p.getData()[i + j] != g[j]) {
                    break;
                }
            }

            if (j == guidLen) {
                return i / guidLen;
            }
        }

        return -1;
    }

    final MapiNamedPropertyMappingStorage copyStorage() {
        MapiNamedPropertyMappingStorage newStorage = new MapiNamedPropertyMappingStorage();

        this.getProperties().copyPropertiesTo(newStorage.getProperties());

        newStorage.cachedCodePage = this.cachedCodePage;

        return newStorage;
    }
}
