/*
 * Keeps the named-property mapping storage of a MAPI message as binary streams keyed by property
 * tag. There is a GUID stream (131330) of 16-byte GUIDs, an entry stream (196866) of 8-byte
 * records indexed by a named property's id minus 0x8000, a string stream (262402) of
 * length-prefixed names, and hash streams whose tags are derived from each name. addMapping and
 * its helpers append to these streams, readNamedProperty decodes an entry back into a
 * MapiNamedProperty, and buildStorage exposes every stream as a named sub-stream. The three fixed
 * streams must exist before mapping or lookup, because both paths fetch them by tag and never
 * create them.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.BoolUtil;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.HexFormatter;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IDictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.util.UUID;

/**
*Represents a __nameid_version1.0 mapi storage which contains named property mappings of message.
**/
public final class MapiNamedPropertyMappingStorage extends MapiPropertyContainer {
    /** 
     Well-known GUID -- {00020328-0000-0000-C000-000000000046}
    **/
	private final static Guid mapiGuid = new Guid("00020328-0000-0000-C000-000000000046");
    
    /** 
     Well-known GUID -- {00020329-0000-0000-C000-000000000046}
    **/
    final static Guid publicStringsGuid = new Guid("00020329-0000-0000-C000-000000000046");

    
    /**
     Creates new instance of a storage.
    **/
    public MapiNamedPropertyMappingStorage() {
        // Starts the GUID, entry and string streams empty so that later appends and lookups by
        // these tags find a property to extend.
        getProperties().add(131330L, new MapiProperty(131330L, new byte[0]));
        getProperties().add(196866L, new MapiProperty(196866L, new byte[0]));
        getProperties().add(262402L, new MapiProperty(262402L, new byte[0]));
    }
    
    /** 
	 Creates a new instance of a __nameid_version1.0 storage.
    **/
    MapiNamedPropertyMappingStorage(IDictionary properties, IGenericList<Guid> guidCollection, byte[] entryData, byte[] stringData) {
        // Packs the GUIDs back to back, 16 bytes each, so a GUID's list position i maps to byte
        // offset i * 16, which readNamedProperty reaches as slot i + 3.
        byte[] guidBytes = new byte[16 * guidCollection.size()];
        for (int i = 0; i < guidCollection.size(); i++)
            ArrayCopy.copy(com.aspose.email.system.Array.boxing(guidCollection.get_Item(i).toByteArray()), 0, com.aspose.email.system.Array.boxing(guidBytes), i * 16, 16);
        getProperties().add(131330L, new MapiProperty(131330L, guidBytes));

        getProperties().add(196866L, new MapiProperty(196866L, entryData));
        // A null string stream is replaced by a single zero byte rather than left out, so the tag
        // 262402 is always present.
        getProperties().add(262402L, stringData == null ? new MapiProperty(262402L, new byte[1]) : new MapiProperty(262402L, stringData));
        
        // Append the entry of each named property to the stream of its key
        for (MapiNamedProperty property : (ICollection<MapiNamedProperty>) properties.getValues()) {
            // Properties that share a key share one stream, so a repeated key concatenates the new
            // hashed bytes onto the existing data instead of adding a second entry.
            if (getProperties().contains(property.computeKey())) {
                byte[] data = getProperties().get_Item(property.computeKey()).getData();
                getProperties().get_Item(property.computeKey()).setDataCopy(ByteArrays.concat(data, property.toHashedBytes()));
                continue;
            }
            getProperties().add(property.computeKey(), new MapiProperty(property.computeKey(), property.toHashedBytes()));
        }
    }

    /** 
      Returns the name of the storage.
    **/
    public String getName() {
        return "__nameid_version1.0";
    }

    /** 
     Gets the subobjects of current structure's level.
    **/
    public Object getContent() {
        return buildStorage();
    }
    
    /**
     * Turns each stored property into a sub-stream named by its tag in eight hex digits; for
     * example, tag 131330 gives "__substg1.0_00020102".
     */
    private PropertyStorage buildStorage() {
        PropertyStorage ps = new PropertyStorage();
        
        for (Long key : (ICollection<Long>) getProperties().getKeys()) {
            long keyValue = key;
            ps.addStream(StringArrayUtil.format("__substg1.0_{0:X8}", new Object[]{Long.valueOf(keyValue)}), new MemoryStream(getProperties().get_Item(keyValue).getData()));
        }

        return ps;
    }

    /**
     * Returns null for a property that is not named, for an entry index past the end of the entry
     * stream, or for a string length that overruns the string stream. Any runtime exception during
     * decoding is logged and also yields null.
     */
    MapiNamedProperty readNamedProperty(MapiProperty property) {
        long tag = property.getTag();
        try {
            if (!property.isNamed())
                return null;
            //reading named property from storage     
            int keyPos = (int) ((tag >> 16) - 0x8000) * 8;
            byte[] keyStream = getProperties().get_Item(196866L).getData();

            if (keyPos >= com.aspose.email.system.Array.boxing(keyStream).getLength())
                return null;

            MapiNamedProperty prop = new MapiNamedProperty();
            byte[] keyArray = new byte[8];
            ArrayCopy.copy(com.aspose.email.system.Array.boxing(keyStream), keyPos, com.aspose.email.system.Array.boxing(keyArray), 0, com.aspose.email.system.Array.boxing(keyArray).getLength());
            prop.parseData(keyArray);

            //Get property set (Guid)
            Guid propertySet = new Guid();
            // Slots 1 and 2 are the two fixed GUIDs and are never stored. Slot 3 and above point
            // into the GUID stream at (slot - 3) * 16. Slot 0 leaves the default Guid.
            if (prop.slot == 1)
                propertySet = new Guid("00020328-0000-0000-C000-000000000046");
            else if (prop.slot == 2)
                propertySet = new Guid("00020329-0000-0000-C000-000000000046");
            else if (prop.slot >= 3) {
                byte[] guidArray = new byte[16];
                com.aspose.email.system.Array.copy(com.aspose.email.system.Array.boxing(getProperties().get_Item(131330L).getData()), (prop.slot - 3) * 16, com.aspose.email.system.Array.boxing(guidArray), 0, com.aspose.email.system.Array.boxing(guidArray).getLength());
                propertySet = new Guid(guidArray);
            }

            // Get name property
            String name; //read the string name from the string chunk
            if (prop.getKind() == 1) { // string name
                byte[] stringStream = getProperties().get_Item(262402L).getData();
                // For a string name, keyLow is the byte offset of a 4-byte length followed by the
                // name bytes, as written by addStringName.
                long length = BitConverter.toUInt32(stringStream, (int) unsigned32BitToSigned32Bit(prop.keyLow));
                // The check requires the length plus the 4-byte prefix to fit between keyLow and
                // the end of the stream before the copy runs.
                if (unsigned32BitToSigned32Bit(length) > com.aspose.email.system.Array.boxing(stringStream).getLength() - unsigned32BitToSigned32Bit(prop.keyLow) - 4L)
                    return null;
                byte[] nameArray = new byte[(int) unsigned32BitToSigned32Bit(length)];
                com.aspose.email.system.Array.copy(com.aspose.email.system.Array.boxing(stringStream), unsigned32BitToSigned32Bit(prop.keyLow) + 4L, com.aspose.email.system.Array.boxing(nameArray), 0L, (int) unsigned32BitToSigned32Bit(length));
                name = CodePage.getUnicode().getString(nameArray);
            } else {
                // A numeric name becomes its id in at least four upper-case hex digits; for
                // example, 0x8B00 becomes "8B00".
                name = HexFormatter.format(prop.keyLow, "X4");
            }

            prop.initFrom(propertySet.Clone(), name, property);
            return prop;
        } catch (RuntimeException ex) {
            Logger.write(ex.getMessage());
            return null;
        }
    }

	/**
	 * Properties of this storage are built only through the mapping methods, so setting one
	 * directly is rejected with NotImplementedException.
	 */
	@Override
	public void setProperty(MapiProperty property) {
		throw new NotImplementedException();
	}



    /**
     * Keeps only the low 32 bits as a non-negative long; for example, -1 becomes 4294967295.
     */
    private static long unsigned32BitToSigned32Bit(long value) {
		return (value) & 0xFFFFFFFFL;
	}

	/**
     Returns next available id for a property of specified type.
    **/
    public long getNextAvailablePropertyId(int dataType) {
        // Takes the next id as 0x8000 plus the number of 8-byte entries, places it in the upper 16
        // bits and puts the type in the lower bits. For example, a 24-byte entry stream and type 3
        // give 0x80030003. An empty property collection counts as zero entries.
        return unsigned32BitToSigned32Bit((((0x8000L | ((getProperties().size() != 0 ? com.aspose.email.system.Array.boxing(getProperties().get_Item(196866L).getData()).getLength() : 0) / 8)) << 16) | dataType));
    }
    
    /**
    *Adds mapping of the property to certain Guid and signed numeric id.
    **/
    void addMappingById(MapiProperty property, long nameId, Guid guid) {
        addMapping(property, Long.valueOf(nameId), guid.Clone());
    }
    
    /**
    *Adds mapping of the property to certain Guid and signed numeric id.
    **/
    public void addNamedPropertyMapping(MapiProperty property, long nameId, UUID guid) {
        addMappingById(property, nameId, Guid.fromJava(guid));
    }
  
    /**
    *Adds mapping of the property to certain Guid and string id.
    **/
    void addMappingByName(MapiProperty property, String nameId, Guid guid) {
        if (nameId == null)
        throw new ArgumentNullException("nameId");
        
        addMapping(property, (Object) nameId, guid.Clone());
    }
    
    /**
    *Adds mapping of the property to certain Guid and string id.
    **/
    public void addNamedPropertyMapping(MapiProperty property, String nameId, UUID guid) {
        addMappingByName(property, nameId, Guid.fromJava(guid));
    }
  
    /**
     * Builds one 8-byte entry. Bytes 0-3 hold the numeric id or the string offset, bytes 4-5 hold
     * (guid index << 1) | string flag, and bytes 6-7 hold the property id minus 0x8000. The entry
     * is appended to the entry stream, and the same mapping is then recorded in a hash stream
     * chosen from the name and GUID index.
     */
    private void addMapping(MapiProperty property, Object nameId, Guid guid) {
        if (property == null)
            throw new ArgumentNullException("property");
        
        if (!property.isNamed())
            throw new ArgumentException("property id can't be used for mapping");
        
        // Any nameId that is not a String is treated as numeric and later unboxed as a Long.
        boolean isNumeric = TypeUtils.tryCast(nameId, String.class) == null;
        
        long numericId = property.getIdentifier() - 0x8000;
        
        int guidIdx;
        byte[] nameIdBytes = new byte[8]; //reserve 8 bytes for data
        if (guid.compareTo(mapiGuid.Clone()) == 0) { // {00020328-0000-0000-C000-000000000046}
            guidIdx = 1;
        } else if (guid.compareTo(publicStringsGuid.Clone()) == 0) { // {00020329-0000-0000-C000-000000000046}
            guidIdx = 2;
        } else {
            // A custom GUID is reused if it is already stored, otherwise appended. Its stream
            // index is then shifted by 3 past the fixed slots, so the first custom GUID gets index
            // 3.
            guidIdx = findGuidIndex(guid.Clone());
            if (guidIdx == -1)
                guidIdx = addGuidIndex(guid.Clone());
            guidIdx += 3;
        }
        
        //Propery name id
        if (isNumeric) {
            Array.copy(com.aspose.email.system.Array.boxing(BitConverter.getUInt32Bytes(((Long) nameId).longValue())), 0, com.aspose.email.system.Array.boxing(nameIdBytes), 0, 4);
        } else {
            // string names are stored as their offset in the string stream
            Array.copy(com.aspose.email.system.Array.boxing(BitConverter.getUInt32Bytes(addStringName((String) nameId))), 0, com.aspose.email.system.Array.boxing(nameIdBytes), 0, 4);
        }
        
        // The current entry stream length is both the offset of the new record and, divided by 8,
        // its entry index.
        int entryOffset = getProperties().get_Item(196866L).getData() != null ? com.aspose.email.system.Array.boxing(getProperties().get_Item(196866L).getData()).getLength() : 0;
        
        //guid id
        Array.copy(com.aspose.email.system.Array.boxing(BitConverter.getBytes((guidIdx << 1) | (isNumeric ? 0 : 1))), 0, com.aspose.email.system.Array.boxing(nameIdBytes), 4, 2);

        // property index
        Array.copy(com.aspose.email.system.Array.boxing(BitConverter.getUInt32Bytes(numericId)), 0, com.aspose.email.system.Array.boxing(nameIdBytes), 6, 2);
        
        // Append the record to the property stream
        byte[] newArr = new byte[entryOffset + 8]; //init new stream
        
        //copy existing records
        if (getProperties().get_Item(196866L).getData() != null) {
            Array.copy(com.aspose.email.system.Array.boxing(getProperties().get_Item(196866L).getData()), 0, com.aspose.email.system.Array.boxing(newArr), 0, entryOffset);
        }
        
        Array.copy(com.aspose.email.system.Array.boxing(nameIdBytes), 0, com.aspose.email.system.Array.boxing(newArr), entryOffset, 8); //copy new record
        
        // The entry stream is replaced with the grown copy, so each mapping adds exactly 8 bytes.
        getProperties().get_Item(196866L).setDataCopy(newArr);
        
        // Compute the tag of the stream that collects the entries with the same hash
        byte[] mvData = new byte[8];
        long mvRecordId;
        if (isNumeric) {
            // Hash stream tag = (4096 + ((id ^ (guidIdx << 1)) % 31)) << 16 | 0x102. For example,
            // id 0x8B00 with guidIdx 1 gives 35586 % 31 = 29, which is 4125 (0x101D) and tag
            // 0x101D0102. The record is the same 8 bytes as the entry.
            mvRecordId = (BoolUtil.toUInt16(Long.valueOf(4096L + (((Long) nameId).longValue() ^ guidIdx << 1) % 31L)) & 0xffff) << 16 | 0x102;
            mvData = nameIdBytes;
        } else {
            // String names hash on a checksum of their encoded bytes XORed with the index and
            // string flag. The record stores the checksum's first 4 bytes followed by bytes 4-7 of
            // the entry.
            long nameChecksum = ByteArrays.computeChecksum(CodePage.getUnicode().getBytes((String) nameId));
            mvRecordId = (BoolUtil.toUInt16(Long.valueOf(4096L + (nameChecksum & 0xffffffffL ^ (guidIdx << 1 | 1)) % 31L)) & 0xffff) << 16 | 0x102;
            Array.copy(com.aspose.email.system.Array.boxing(BitConverter.getBytes(nameChecksum)), 0, com.aspose.email.system.Array.boxing(mvData), 0, 4);
            Array.copy(com.aspose.email.system.Array.boxing(nameIdBytes), 4, com.aspose.email.system.Array.boxing(mvData), 4, 4);
        }
        // Mappings whose hash lands on the same tag share one stream, which grows by 8 bytes for
        // each mapping.
        if (getProperties().contains(mvRecordId))
        {
            byte[] data = getProperties().get_Item(mvRecordId).getData();
            getProperties().get_Item(mvRecordId).setDataCopy(ByteArrays.concat(data, mvData));
        }
        
        else
            getProperties().add(mvRecordId, new MapiProperty(mvRecordId, mvData));
            
    }
    
    /**
     * Appends the GUID's 16 bytes to the GUID stream and returns its position. The old length
     * shifted right by 4 gives that position, so 32 existing bytes give index 2.
     */
    private int addGuidIndex(Guid guid) {
        byte[] guidBytes = guid.toByteArray();
        int entryOffset = getProperties().get_Item(131330L).getData() != null ? com.aspose.email.system.Array.boxing(getProperties().get_Item(131330L).getData()).getLength() : 0;
        
        byte[] data = new byte[entryOffset + com.aspose.email.system.Array.boxing(guidBytes).getLength()];
        if (getProperties().get_Item(131330L).getData() != null)
            Array.copy(com.aspose.email.system.Array.boxing(getProperties().get_Item(131330L).getData()), com.aspose.email.system.Array.boxing(data), com.aspose.email.system.Array.boxing(getProperties().get_Item(131330L).getData()).getLength());
        Array.copy(com.aspose.email.system.Array.boxing(guidBytes), 0, com.aspose.email.system.Array.boxing(data), entryOffset, com.aspose.email.system.Array.boxing(guidBytes).getLength());

        getProperties().get_Item(131330L).setDataCopy(data);
        //We are returning the offset of added bytes just devided by the length of each element to find the insert index.
        return entryOffset >> 4;
        }

    /**
     * Appends a record made of a 4-byte byte count, the encoded name and zero padding, and returns
     * the record's start offset, which addMapping stores as the name id.
     */
    private long addStringName(String name) {
        byte[] nameBytes = CodePage.getUnicode().getBytes(name);
        
        int padding = (com.aspose.email.system.Array.boxing(nameBytes).getLength() % 4);
        // The padding is always between 1 and 4 bytes, and a length that is already a multiple of
        // 4 gets four zero bytes. For example, 6 name bytes get 2 padding bytes, giving a 12-byte
        // record.
        padding = 4 - padding;
        byte[] paddingArray = new byte[padding]; //init empty array for padding
        
        //create new array
        int offset = getProperties().get_Item(262402L).getData() != null ? com.aspose.email.system.Array.boxing(getProperties().get_Item(262402L).getData()).getLength() : 0;
        byte[] newStrArray = new byte[4 + com.aspose.email.system.Array.boxing(nameBytes).getLength() + padding + offset];

        if (getProperties().get_Item(262402L).getData() != null)
            Array.copy(com.aspose.email.system.Array.boxing(getProperties().get_Item(262402L).getData()), com.aspose.email.system.Array.boxing(newStrArray), com.aspose.email.system.Array.boxing(getProperties().get_Item(262402L).getData()).getLength());
        Array.copy(com.aspose.email.system.Array.boxing(BitConverter.getBytes(com.aspose.email.system.Array.boxing(nameBytes).getLength())), 0, com.aspose.email.system.Array.boxing(newStrArray), offset, 4);
        Array.copy(com.aspose.email.system.Array.boxing(nameBytes), 0, com.aspose.email.system.Array.boxing(newStrArray), offset + 4, com.aspose.email.system.Array.boxing(nameBytes).getLength());
        if (com.aspose.email.system.Array.boxing(paddingArray).getLength() != 0)
            Array.copy(com.aspose.email.system.Array.boxing(paddingArray), 0, com.aspose.email.system.Array.boxing(newStrArray), offset + 4 + com.aspose.email.system.Array.boxing(nameBytes).getLength(), com.aspose.email.system.Array.boxing(paddingArray).getLength());

        getProperties().get_Item(262402L).setDataCopy(newStrArray);
        
        return offset; // return the offset of inserted bytes
    }

	/**
	 * Scans the GUID stream in 16-byte steps and returns the first chunk whose bytes all equal the
	 * given GUID, or -1 when there is no match or the stream is missing or empty. The result is
	 * the raw stream index, not yet shifted by 3.
	 */
	private int findGuidIndex(Guid guid) {
        MapiProperty guidProperty = getProperties().get_Item((long)131330);
        
        if (guidProperty.getData() == null || com.aspose.email.system.Array.boxing(guidProperty.getData()).getLength() == 0)
            return -1;
        
        int guidSize = 16;
        
        // A length that is not a multiple of 16 is only reported through Logger.check before the
        // scan runs in 16-byte steps.
        Logger.check(com.aspose.email.system.Array.boxing(guidProperty.getData()).getLength() % guidSize == 0, "GUID stream lenght is invalid, should be divisible by the guid size.");
        
        byte[] cmpGuid = guid.toByteArray();
        
        for (int index = 0; index < com.aspose.email.system.Array.boxing(guidProperty.getData()).getLength(); index += guidSize)
        {            
            int i = 0;
            for (; i < guidSize; ++i) {

                if ((byte)guidProperty.getData()[index + i] == cmpGuid[i])
                    continue;
                else
					break;
            }
            
            // The inner loop reaches 16 only when no byte differed, so a partial match falls
            // through to the next chunk.
            if (i == guidSize)
                return index / guidSize;
        }
        
        return -1;
	}
}
