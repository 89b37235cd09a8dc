/*
 * Gives named MAPI properties property ids of the form 32768 plus an entry index, using three
 * binary tables stored as properties of store entry 97: 8-byte name entries, 16-byte GUIDs, and
 * length-prefixed names. load or initialize must run first, because they set the table fields that
 * mapNamedProperties and save read. mapNamedProperties reuses the index of a matching entry, or
 * appends a new entry, GUID and name and assigns the next free index. Every appended entry is also
 * added to a bucket stream whose tag comes from the entry bytes modulo 251. save writes the tables
 * and the remaining properties back to the store.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.core.BufferUtils;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.b.DecimalValue;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.UInt32Helper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/**
 * The table fields stay null until load or initialize runs, and every method except the
 * constructor reads them.
 */
class NamedPropertyMapper {
    private final PropertyStore store;
    private NameEntryTable entryTable;
    private GuidTable guidTable;
    private StringNameTable stringTable;
    /**
     * Properties of entry 97 other than the tables. Bucket streams collect here, and initialize
     * and save also add the table and header properties to it.
     */
    private MapiPropertyCollection properties;

    public NamedPropertyMapper(PropertyStore store) {
        // The store is required up front, because every load, initialize and save call goes
        // through it.
        if (store == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.store = store;
    }

    /**
     * Removes every named property from the collection and re-adds it under a tag built from its
     * entry index. A property first takes the index of a matching existing entry; if none matches,
     * a new entry is appended.
     */
    public final void mapNamedProperties(MapiPropertyCollection mapiPropertyCollection) {
        // This is the number of 8-byte entries, which is also the next free index. A 160-byte
        // table holds 20 entries, so the first unmatched property gets 32768 + 20 = 32788.
        int length = this.entryTable.getData2().length / 8;
        List<MapiNamedProperty> entries = this.entryTable.getEntries();
        // String-kind entries hold only a string-table offset until their names are filled in
        // here. Without this step the name comparison below could not match them.
        this.stringTable.resolveNames(entries);
        // The named properties are collected first, so the collection is not changed while its
        // values are being iterated.
        List list = new List();
        Iterator it = mapiPropertyCollection.getValues().iterator();
        while (it.hasNext()) {
            MapiNamedProperty namedProperty = ResponseCodeFormatter.tryCast((MapiProperty) it.next(), MapiNamedProperty.class);
            if (namedProperty != null) {
                list.addItem(namedProperty);
            }
        }
        // All named properties are removed before any is re-added under a new tag. This stops a
        // new tag that equals another property's old tag from colliding with it.
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            mapiPropertyCollection.remove(((MapiNamedProperty) it2.next()).getTag());
        }
        for (MapiNamedProperty next : (List<MapiNamedProperty>) list) {
            boolean mapped = false;
            for (MapiNamedProperty entry : entries) {
                // A numeric entry matches on identifier alone at first. The GUID check follows,
                // and the loop breaks whether or not that check passes.
                if (entry.identifier == next.identifier && entry.getKind() == 0) {
                    // Stored GUID indexes are offset by 3, so getGuid(index - 3) reads the GUID
                    // table. An index of 3 or lower is accepted without comparing GUIDs.
                    if (entry.propertyIndex <= 3 || !ByteBlob.areNotEqual(this.guidTable.getGuid(entry.propertyIndex - 3), next.getInternalGuid())) {
                        // The entry's 16-bit field is added to 32768 and packed with the
                        // property's data type; the mask keeps the result an unsigned 32-bit tag.
                        long packInts = MapiUtils.packInts(32768 + (entry.propertyType & 65535), next.getDataType()) & 4294967295L;
                        next.updateTag(packInts);
                        mapiPropertyCollection.add(packInts, next);
                        mapped = true;
                    }
                    // When the identifier matches but the GUID differs, the search stops and the
                    // property is treated as new.
                    break;
                }
                // A string entry matches on the resolved name. An entry whose index field is 0 is
                // skipped.
                if (entry.getKind() != 1 || !StringHelper.areEqual(entry.getNameId(), next.getNameId()) || entry.propertyIndex == 0) {
                    continue;
                }
                long packInts2 = MapiUtils.packInts(32768 + (entry.propertyType & 65535), next.getDataType()) & 4294967295L;
                next.updateTag(packInts2);
                mapiPropertyCollection.add(packInts2, next);
                mapped = true;
                break;
            }
            // An unmatched property gets a new entry at index length, of the same kind as the
            // property, with its GUID added to the GUID table.
            if (!mapped) {
                if (next.getKind() == 0) {
                    long[] parsed = {0};
                    // The name id is parsed as an unsigned 32-bit number; when parsing fails, id 0
                    // is stored.
                    boolean failed = !UInt32Helper.tryParse(next.getNameId(), 512, CultureInfo.getInvariantCulture(), parsed);
                    long id = parsed[0];
                    if (failed) {
                        id = 0;
                    }
                    addPropertyWithName(id, next.getInternalGuid().toString(), length);
                } else {
                    addStringNamedProperty(next.getNameId(), next.getInternalGuid().toString(), length);
                }
                long packInts3 = MapiUtils.packInts(32768 + length, next.getDataType()) & 4294967295L;
                next.updateTag(packInts3);
                mapiPropertyCollection.add(packInts3, next);
                // Incremented after each addition, so the next unmatched property gets the
                // following index.
                length++;
            }
        }
    }

    /**
     * The tables must be read before the other properties are collected, because
     * loadOtherProperties replaces the properties field.
     */
    public final void load() {
        loadStreams();
        this.properties = loadOtherProperties();
    }

    public final void save() {
        // Property id 1 holds 251, the same modulus that the bucket-stream tags use.
        this.properties.add(65539L, MapiProperty.createMapiPropertyFromLong(65539L, 251L));
        this.properties.add(196866L, new MapiProperty(196866L, this.entryTable.getData2()));
        this.properties.add(131330L, new MapiProperty(131330L, this.guidTable.getData3()));
        this.properties.add(262402L, new MapiProperty(262402L, this.stringTable.getData4()));
        // The ids 1 to 4 that loadOtherProperties left out are added back here, so the store
        // receives both the tables and the rest.
        this.store.saveProperties(this.properties, new PackedId(97L));
    }

    /**
     * Builds empty tables, registers a fixed list of named properties, and adds everything to the
     * store as entry 97.
     */
    public final void initialize() {
        String guid82 = StringDecoder.decode(new byte[]{});
        String namedGuid = StringDecoder.decode(new byte[]{});
        String guid85 = StringDecoder.decode(new byte[]{});
        String guid8F = StringDecoder.decode(new byte[]{});
        String guid81 = StringDecoder.decode(new byte[]{});
        String guidLowIds = StringDecoder.decode(new byte[]{});
        String trailingNamedGuid = StringDecoder.decode(new byte[]{});
        String guid8A = StringDecoder.decode(new byte[]{});
        String guid88 = StringDecoder.decode(new byte[]{});
        String extraNamedGuid = StringDecoder.decode(new byte[]{});
        this.entryTable = new NameEntryTable();
        this.guidTable = new GuidTable();
        this.stringTable = new StringNameTable();
        this.properties = new MapiPropertyCollection();
        // The call order fixes the indexes: the n-th registration gets index n and therefore the
        // id 32768 + n. Reordering or inserting calls changes every later id.
        int index = 0;
        addPropertyWithName(33285L, guid82, index++);
        addPropertyWithName(33315L, guid82, index++);
        addPropertyWithName(33329L, guid82, index++);
        addPropertyWithName(33302L, guid82, index++);
        addPropertyWithName(33293L, guid82, index++);
        addPropertyWithName(33294L, guid82, index++);
        addPropertyWithName(33333L, guid82, index++);
        addPropertyWithName(33334L, guid82, index++);
        addPropertyWithName(33331L, guid82, index++);
        addStringNamedProperty(StringDecoder.decode(new byte[]{}), namedGuid, index++);
        addStringNamedProperty(StringDecoder.decode(new byte[]{}), extraNamedGuid, index++);
        addStringNamedProperty(StringDecoder.decode(new byte[]{}), namedGuid, index++);
        addStringNamedProperty(StringDecoder.decode(new byte[]{}), namedGuid, index++);
        addPropertyWithName(34176L, guid85, index++);
        addPropertyWithName(34177L, guid85, index++);
        addStringNamedProperty(StringDecoder.decode(new byte[]{}), extraNamedGuid, index++);
        addPropertyWithName(34064L, guid85, index++);
        addPropertyWithName(34168L, guid85, index++);
        addStringNamedProperty(StringDecoder.decode(new byte[]{}), extraNamedGuid, index++);
        addPropertyWithName(36613L, guid8F, index++);
        addPropertyWithName(34068L, guid85, index++);
        addPropertyWithName(36615L, guid8F, index++);
        addPropertyWithName(34051L, guid85, index++);
        addPropertyWithName(34216L, guid85, index++);
        addPropertyWithName(34050L, guid85, index++);
        addPropertyWithName(33028L, guid81, index++);
        addPropertyWithName(33029L, guid81, index++);
        addPropertyWithName(33052L, guid81, index++);
        addStringNamedProperty(StringDecoder.decode(new byte[]{}), namedGuid, index++);
        addPropertyWithName(34160L, guid85, index++);
        addPropertyWithName(33025L, guid81, index++);
        addPropertyWithName(34130L, guid85, index++);
        addPropertyWithName(34049L, guid85, index++);
        addPropertyWithName(34132L, guid85, index++);
        addPropertyWithName(34054L, guid85, index++);
        addPropertyWithName(34062L, guid85, index++);
        addPropertyWithName(34072L, guid85, index++);
        addPropertyWithName(34178L, guid85, index++);
        addPropertyWithName(36609L, guid8F, index++);
        addStringNamedProperty(StringDecoder.decode(new byte[]{}), namedGuid, index++);
        addPropertyWithName(33026L, guid81, index++);
        addPropertyWithName(33040L, guid81, index++);
        addPropertyWithName(33041L, guid81, index++);
        addPropertyWithName(33039L, guid81, index++);
        addPropertyWithName(33032L, guid81, index++);
        addPropertyWithName(33031L, guid81, index++);
        addPropertyWithName(33056L, guid81, index++);
        addPropertyWithName(33051L, guid81, index++);
        addPropertyWithName(33049L, guid81, index++);
        addPropertyWithName(33033L, guid81, index++);
        addPropertyWithName(33060L, guid81, index++);
        addPropertyWithName(33068L, guid81, index++);
        addPropertyWithName(33065L, guid81, index++);
        addPropertyWithName(33066L, guid81, index++);
        addPropertyWithName(33050L, guid81, index++);
        addPropertyWithName(33045L, guid81, index++);
        addPropertyWithName(33058L, guid81, index++);
        addPropertyWithName(33061L, guid81, index++);
        addPropertyWithName(33063L, guid81, index++);
        addPropertyWithName(33067L, guid81, index++);
        addPropertyWithName(33071L, guid81, index++);
        addPropertyWithName(33079L, guid81, index++);
        addPropertyWithName(33080L, guid81, index++);
        addPropertyWithName(33081L, guid81, index++);
        addPropertyWithName(33074L, guid81, index++);
        addPropertyWithName(33076L, guid81, index++);
        addPropertyWithName(33042L, guid81, index++);
        addPropertyWithName(33043L, guid81, index++);
        addPropertyWithName(33047L, guid81, index++);
        addPropertyWithName(33046L, guid81, index++);
        addPropertyWithName(33053L, guid81, index++);
        addPropertyWithName(33057L, guid81, index++);
        addPropertyWithName(33055L, guid81, index++);
        addPropertyWithName(33054L, guid81, index++);
        addPropertyWithName(33027L, guid81, index++);
        addPropertyWithName(33059L, guid81, index++);
        addPropertyWithName(33062L, guid81, index++);
        addPropertyWithName(34128L, guid85, index++);
        addPropertyWithName(34129L, guid85, index++);
        addPropertyWithName(34144L, guid85, index++);
        addPropertyWithName(34070L, guid85, index++);
        addPropertyWithName(34071L, guid85, index++);
        addPropertyWithName(34076L, guid85, index++);
        addPropertyWithName(34077L, guid85, index++);
        addPropertyWithName(34078L, guid85, index++);
        addPropertyWithName(34079L, guid85, index++);
        addPropertyWithName(34065L, guid85, index++);
        addPropertyWithName(34069L, guid85, index++);
        addPropertyWithName(34073L, guid85, index++);
        addPropertyWithName(34114L, guid85, index++);
        addPropertyWithName(34063L, guid85, index++);
        addPropertyWithName(34075L, guid85, index++);
        addPropertyWithName(34067L, guid85, index++);
        addPropertyWithName(34080L, guid85, index++);
        addPropertyWithName(34112L, guid85, index++);
        addPropertyWithName(34113L, guid85, index++);
        addPropertyWithName(34084L, guid85, index++);
        addPropertyWithName(34100L, guid85, index++);
        addPropertyWithName(34101L, guid85, index++);
        addPropertyWithName(34105L, guid85, index++);
        addPropertyWithName(34106L, guid85, index++);
        addPropertyWithName(34096L, guid85, index++);
        addPropertyWithName(34074L, guid85, index++);
        addPropertyWithName(34102L, guid85, index++);
        addPropertyWithName(34103L, guid85, index++);
        addPropertyWithName(34104L, guid85, index++);
        addPropertyWithName(34115L, guid85, index++);
        addPropertyWithName(34116L, guid85, index++);
        addPropertyWithName(34117L, guid85, index++);
        addPropertyWithName(34121L, guid85, index++);
        addPropertyWithName(34179L, guid85, index++);
        addPropertyWithName(34182L, guid85, index++);
        addPropertyWithName(34181L, guid85, index++);
        addPropertyWithName(34180L, guid85, index++);
        addPropertyWithName(34188L, guid85, index++);
        addPropertyWithName(34190L, guid85, index++);
        addPropertyWithName(34195L, guid85, index++);
        addPropertyWithName(34192L, guid85, index++);
        addPropertyWithName(34197L, guid85, index++);
        addPropertyWithName(34199L, guid85, index++);
        addPropertyWithName(34193L, guid85, index++);
        addPropertyWithName(34198L, guid85, index++);
        addPropertyWithName(34203L, guid85, index++);
        addPropertyWithName(34204L, guid85, index++);
        addStringNamedProperty(StringDecoder.decode(new byte[]{}), extraNamedGuid, index++);
        addPropertyWithName(34208L, guid85, index++);
        addPropertyWithName(34209L, guid85, index++);
        addPropertyWithName(34212L, guid85, index++);
        addPropertyWithName(34207L, guid85, index++);
        addPropertyWithName(34225L, guid85, index++);
        addStringNamedProperty(StringDecoder.decode(new byte[]{}), extraNamedGuid, index++);
        addStringNamedProperty(StringDecoder.decode(new byte[]{}), extraNamedGuid, index++);
        addPropertyWithName(34226L, guid85, index++);
        addPropertyWithName(34227L, guid85, index++);
        addPropertyWithName(34229L, guid85, index++);
        addPropertyWithName(34230L, guid85, index++);
        addPropertyWithName(34231L, guid85, index++);
        addPropertyWithName(34232L, guid85, index++);
        addPropertyWithName(34233L, guid85, index++);
        addPropertyWithName(34234L, guid85, index++);
        addPropertyWithName(34236L, guid85, index++);
        addStringNamedProperty(StringDecoder.decode(new byte[]{}), extraNamedGuid, index++);
        addPropertyWithName(34237L, guid85, index++);
        addPropertyWithName(34238L, guid85, index++);
        addPropertyWithName(34239L, guid85, index++);
        addPropertyWithName(34240L, guid85, index++);
        addPropertyWithName(34241L, guid85, index++);
        addPropertyWithName(34242L, guid85, index++);
        addPropertyWithName(34243L, guid85, index++);
        addStringNamedProperty(StringDecoder.decode(new byte[]{}), namedGuid, index++);
        addPropertyWithName(1L, guidLowIds, index++);
        addPropertyWithName(3L, guidLowIds, index++);
        addPropertyWithName(21L, guidLowIds, index++);
        addPropertyWithName(34246L, guid85, index++);
        addPropertyWithName(34247L, guid85, index++);
        addPropertyWithName(34248L, guid85, index++);
        addPropertyWithName(34249L, guid85, index++);
        addPropertyWithName(34250L, guid85, index++);
        addPropertyWithName(34251L, guid85, index++);
        addPropertyWithName(34254L, guid85, index++);
        addPropertyWithName(34264L, guid85, index++);
        addStringNamedProperty(StringDecoder.decode(new byte[]{}), trailingNamedGuid, index++);
        addStringNamedProperty(StringDecoder.decode(new byte[]{}), trailingNamedGuid, index++);
        addStringNamedProperty(StringDecoder.decode(new byte[]{}), trailingNamedGuid, index++);
        addPropertyWithName(35356L, guid8A, index++);
        addPropertyWithName(34824L, guid88, index++);
        // The last registration uses index without incrementing it, since no registration follows.
        addPropertyWithName(34825L, guid88, index);
        this.properties.add(65539L, MapiProperty.createMapiPropertyFromLong(65539L, 251L));
        this.properties.add(196866L, new MapiProperty(196866L, this.entryTable.getData2()));
        this.properties.add(131330L, new MapiProperty(131330L, this.guidTable.getData3()));
        this.properties.add(262402L, new MapiProperty(262402L, this.stringTable.getData4()));
        // Unlike save, this adds the properties rather than replacing them, so it suits a store
        // that does not yet hold entry 97.
        this.store.addProperties(this.properties, 97L, 0L);
    }

    /**
     * Fills only the missing tables, and stops as soon as all three are present. When none is
     * found, all three start empty. When only some are found, the others stay null.
     */
    private void loadStreams() {
        if (this.stringTable != null && this.entryTable != null && this.guidTable != null) {
            return;
        }
        IGenericEnumerator enumerator = this.store.getProperties(97L, false);
        while (true) {
            if (!enumerator.hasNext()) {
                break;
            }
            MapiPropertyValue next = (MapiPropertyValue) enumerator.next();
            switch (next.getPropertyId()) {
                case 1:
                    // The id 1 value is read here but not stored.
                    BitConverter.toInt32(next.getData(), 0);
                    break;
                case 2:
                    this.guidTable = new GuidTable(next.getData());
                    break;
                case 3:
                    this.entryTable = new NameEntryTable(next.getData());
                    break;
                case 4:
                    this.stringTable = new StringNameTable(next.getData());
                    break;
                default:
                    break;
            }
            // Returning early skips the rest of the enumeration once all tables are present.
            if (this.stringTable != null && this.entryTable != null && this.guidTable != null) {
                return;
            }
        }
        if (this.stringTable != null || this.entryTable != null || this.guidTable != null) {
            return;
        }
        this.entryTable = new NameEntryTable();
        this.guidTable = new GuidTable();
        this.stringTable = new StringNameTable();
    }

    /**
     * Enumerates entry 97 again, keeping everything except ids 1 to 4, which load holds in the
     * table fields.
     */
    private MapiPropertyCollection loadOtherProperties() {
        MapiPropertyCollection mapiPropertyCollection = new MapiPropertyCollection();
        IGenericEnumerator enumerator = this.store.getProperties(97L, false);
        while (enumerator.hasNext()) {
            MapiPropertyValue next = (MapiPropertyValue) enumerator.next();
            switch (next.getPropertyId()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    break;
                default:
                    mapiPropertyCollection.add(next.getTag(), next.toDefaultProperty());
                    break;
            }
        }
        return mapiPropertyCollection;
    }

    /**
     * A bucket tag that already exists gets the new bytes appended; otherwise a property is
     * created with them. Several entries can therefore share one bucket stream.
     */
    private void appendStreamData(long tag, byte[] bytes) {
        if (this.properties.containsKey(tag)) {
            byte[] combined = MapiUtils.concatBytes(this.properties.get_Item(tag).getData(), bytes);
            this.properties.get_Item(tag).updateData(combined);
        } else {
            this.properties.add(tag, new MapiProperty(tag, bytes));
        }
    }

    /**
     * The GUID index is resolved first because it is part of both the table entry and the bucket
     * bytes.
     */
    private void addPropertyWithName(long id, String guid, int index) {
        int guidIndex = this.guidTable.addGuid(new ByteBlob(guid));
        // addEntry returns the bucket tag. The stream receives entry bytes carrying the given
        // index, while the table entry carries the table position. The two agree only when index
        // equals the current entry count, as it does in both callers.
        appendStreamData(this.entryTable.addEntry(id, 0, guidIndex), this.entryTable.buildEntryBytes(id, 0, guidIndex, index));
    }

    /**
     * The table entry stores the name's string-table offset as its identifier. The bucket entry
     * instead stores the name's checksum, and its tag is derived from that checksum.
     */
    private void addStringNamedProperty(String name, String guid, int index) {
        int guidIndex = this.guidTable.addGuid(new ByteBlob(guid));
        long offset = this.stringTable.appendString(name);
        byte[] entryBytes = this.entryTable.buildEntryBytes(this.stringTable.hashString(name), 1, guidIndex, index);
        appendStreamData(this.entryTable.insertEntry(offset, 1, guidIndex, entryBytes), entryBytes);
    }

    /**
     * The entry table is a flat array of 8-byte records: bytes 0-3 hold the identifier, bytes 4-5
     * hold the GUID index shifted left by one plus the kind bit, and bytes 6-7 hold the index.
     */
    private static class NameEntryTable {
        private byte[] data;

        public NameEntryTable(byte[] data) {
            this.data = data;
        }

        public NameEntryTable() {
            this.data = new byte[0];
        }

        public final byte[] getData2() {
            return this.data;
        }

        /**
         * Returns an empty list for an empty table; otherwise it returns one parsed entry per 8
         * bytes, in table order.
         */
        public final List<MapiNamedProperty> getEntries() {
            List<MapiNamedProperty> list = new List<>();
            if (this.data.length == 0) {
                return list;
            }
            int length = getData2().length / 8;
            int i = 0;
            while (i < length) {
                list.addItem(getEntry(i));
                i++;
            }
            return list;
        }

        private MapiNamedProperty readEntryAt(int offset) {
            if (this.data.length == 0) {
                return null;
            }
            // An offset equal to the data length passes this check; getEntry keeps offsets below
            // the length.
            if (offset < 0 || offset > getData2().length) {
                throw new ArgumentException(StringDecoder.decode(new byte[]{}));
            }
            MapiNamedProperty mapiNamedProperty = new MapiNamedProperty();
            mapiNamedProperty.loadFromBytes(getData2(), offset);
            return mapiNamedProperty;
        }

        private MapiNamedProperty getEntry(int i) {
            // The i-th entry starts at i * 8. Past the end, null is returned instead of throwing.
            int offset = i * 8;
            return offset < getData2().length ? readEntryAt(offset) : null;
        }

        // Appends a new entry and derives the stream tag from the given entry bytes.
        public final long insertEntry(long id, int kind, int guidIndex, byte[] hashSource) {
            // The appended entry takes the current entry count as its index. The bucket tag comes
            // from hashSource rather than from these bytes.
            byte[] entryBytes = buildEntryBytes(id, kind, guidIndex, getData2().length / 8);
            long low = BitConverter.toUInt32(hashSource, 0);
            long high = BitConverter.toUInt32(hashSource, 4);
            this.data = MapiUtils.concatBytes(this.data, entryBytes);
            // The low word is the first 4 bytes. Only the low 16 bits of the second word, the GUID
            // and kind field, are XORed in. The result modulo 251, plus 4096, becomes the id
            // packed with type 258.
            return MapiUtils.packInts((int) (4096 + (((low & 4294967295L) ^ (high & 4294967295L & 65535)) % 251)), 258) & 4294967295L;
        }

        /**
         * Appends the entry at the next position and returns the bucket tag computed from the same
         * bytes.
         */
        public final long addEntry(long id, int kind, int guidIndex) {
            byte[] entryBytes = buildEntryBytes(id, kind, guidIndex, getData2().length / 8);
            long low = BitConverter.toUInt32(entryBytes, 0);
            long high = BitConverter.toUInt32(entryBytes, 4);
            this.data = MapiUtils.concatBytes(this.data, entryBytes);
            // With id 33285 and a GUID index of 3, kind 0, the field is 6. 33285 XOR 6 is 33283,
            // and 33283 % 251 = 151, so the bucket id is 4096 + 151 = 4247.
            return MapiUtils.packInts((int) (4096 + (((low & 4294967295L) ^ (high & 4294967295L & 65535)) % 251)), 258) & 4294967295L;
        }

        /**
         * The three copies touch separate byte ranges, so their order does not matter. Only the
         * first two bytes of the index's encoding are kept.
         */
        public final byte[] buildEntryBytes(long id, int kind, int guidIndex, int index) {
            byte[] entryBytes = new byte[8];
            BufferUtils.blockCopy(Array.boxing(BitConverter.getBytesUInt32(id)), 0, Array.boxing(entryBytes), 0, 4);
            BufferUtils.blockCopy(Array.boxing(BitConverter.getBytesInt32(index)), 0, Array.boxing(entryBytes), 6, 2);
            // The kind sits in bit 0 below the GUID index. GUID index 5 with kind 1 gives (5 << 1)
            // | 1 = 11.
            BufferUtils.blockCopy(Array.boxing(BitConverter.getBytesUInt16((guidIndex << 1) | kind)), 0, Array.boxing(entryBytes), 4, 2);
            return entryBytes;
        }
    }

    /**
     * The GUID table is a flat array of 16-byte GUIDs. Callers see indexes shifted by 3: 0 to 2
     * mean the well-known names, and 3 and above mean table slot index - 3.
     */
    private static class GuidTable {
        private byte[] data;

        public GuidTable(byte[] data) {
            this.data = data;
        }

        public GuidTable() {
            this.data = new byte[0];
        }

        public final byte[] getData3() {
            return this.data;
        }

        /**
         * Copies 16 bytes from the offset. An empty table or an offset at or past the end yields
         * ByteBlob.EMPTY.
         */
        private ByteBlob readGuidAt(int offset) {
            if (this.data.length == 0) {
                return ByteBlob.EMPTY;
            }
            byte[] guidBytes = new byte[16];
            if (offset < this.data.length) {
                BufferUtils.blockCopy(Array.boxing(this.data), offset, Array.boxing(guidBytes), 0, Array.boxing(guidBytes).getLength());
                return new ByteBlob(guidBytes);
            }
            return ByteBlob.EMPTY;
        }

        /**
         * Slots -3 to -1 stand for the well-known sets and are not stored in the data. Other
         * values select the 16-byte slot i.
         */
        public final ByteBlob getGuid(int i) {
            switch (i) {
                case -3:
                    return ByteBlob.EMPTY;
                case -2:
                    return new ByteBlob(StringDecoder.decode(new byte[]{}));
                case -1:
                    return new ByteBlob(StringDecoder.decode(new byte[]{}));
                default:
                    int offset = i * 16;
                    if (offset < this.data.length) {
                        return readGuidAt(offset);
                    }
                    return ByteBlob.EMPTY;
            }
        }

        // Returns -3..-1 for the well-known sets, a table index, or -4 when not found.
        private int findGuid(ByteBlob byteBlob) {
            // Well-known names are matched by their normalized text before the stored GUIDs are
            // searched.
            switch (NamedPropertyMapper.wellKnownNames.indexOf(StringHelper.normalize(byteBlob.toString()))) {
                case 0:
                    return -3;
                case 1:
                    return -2;
                case 2:
                    return -1;
                default:
                    if (this.data.length == 0) {
                        return -4;
                    }
                    int length = this.data.length / 16;
                    // Scans the slots linearly, so the first equal GUID wins.
                    for (int i = 0; i < length; i++) {
                        if (ByteBlob.areEqual(byteBlob, getGuid(i))) {
                            return i;
                        }
                    }
                    return -4;
            }
        }

        /**
         * Returns the shifted index of an existing GUID, or appends the GUID and returns its new
         * shifted index, so repeated GUIDs are stored only once.
         */
        public final int addGuid(ByteBlob byteBlob) {
            int found = findGuid(byteBlob.copy());
            if (found != -4) {
                // Shifting by 3 turns -3..-1 into 0..2 and slot i into i + 3, which matches the
                // getGuid(index - 3) call in mapNamedProperties.
                return found + 3;
            }
            byte[] guidBytes = byteBlob.toByteArray();
            int length = this.data != null ? this.data.length : 0;
            byte[] combined = new byte[length + guidBytes.length];
            if (this.data != null) {
                Array.copy(Array.boxing(this.data), Array.boxing(combined), this.data.length);
            }
            Array.copy(Array.boxing(guidBytes), 0, Array.boxing(combined), length, guidBytes.length);
            this.data = combined;
            // The new slot number is the old byte length divided by 16. With 32 bytes already
            // stored, the new GUID is slot 2, and 5 is returned.
            return (length >> 4) + 3;
        }
    }

    /**
     * The string table holds records made of a 4-byte length, the encoded name, and zero padding
     * up to a multiple of 4. Entries refer to a record by the byte offset where it starts.
     */
    private static class StringNameTable {
        private byte[] data;

        public StringNameTable(byte[] data) {
            this.data = data;
        }

        public StringNameTable() {
            this.data = new byte[0];
        }

        public final byte[] getData4() {
            return this.data;
        }

        /**
         * The checksum of the encoded name serves as the identifier in a string entry's bucket
         * bytes.
         */
        public final long hashString(String str) {
            return MapiUtils.computeCrc(EncodingProvider.getInstance().getBytes(str));
        }

        /**
         * Returns the byte offset where the new record starts, which is the table's length before
         * the append.
         */
        public final long appendString(String str) {
            byte[] encoded = EncodingProvider.getInstance().getBytes(str);
            // Pads the length-prefixed string to a multiple of 4 bytes.
            int padding = (4 + Array.boxing(encoded).getLength() + 3) / 4 * 4 - (4 + Array.boxing(encoded).getLength());
            // A 5-byte name takes 4 + 5 = 9 bytes, rounded up to 12, so 3 padding bytes follow it.
            byte[] paddingBytes = new byte[padding];
            int length = this.data != null ? this.data.length : 0;
            // The old data comes first and the new record is placed after it.
            byte[] combined = new byte[4 + encoded.length + padding + length];
            if (this.data != null) {
                Array.copy(Array.boxing(this.data), Array.boxing(combined), this.data.length);
            }
            Array.copy(Array.boxing(BitConverter.getBytesInt32(encoded.length)), 0, Array.boxing(combined), length, 4);
            Array.copy(Array.boxing(encoded), 0, Array.boxing(combined), length + 4, encoded.length);
            if (paddingBytes.length != 0) {
                Array.copy(Array.boxing(paddingBytes), 0, Array.boxing(combined), length + 4 + encoded.length, paddingBytes.length);
            }
            this.data = combined;
            return length;
        }

        /**
         * Only string-kind entries are resolved, and their identifier is read as an offset into
         * this table.
         */
        public final void resolveNames(List<MapiNamedProperty> list) {
            for (MapiNamedProperty mapiNamedProperty : list) {
                if (mapiNamedProperty.getKind() == 1) {
                    long offset = mapiNamedProperty.identifier & 4294967295L;
                    // A record whose length prefix would run past the end is skipped, and its
                    // entry keeps its current name id.
                    if (offset + 4L > this.data.length) {
                        continue;
                    }
                    long size = BitConverter.toUInt32(this.data, (int) offset);
                    // A declared length longer than the bytes left after the prefix is also
                    // skipped, so the copy below stays inside the table.
                    if ((size & 4294967295L) > this.data.length - offset - 4L) {
                        continue;
                    }
                    byte[] nameBytes = new byte[(int) (size & 4294967295L)];
                    Array.copy(Array.boxing(this.data), (mapiNamedProperty.identifier & 4294967295L) + 4L, Array.boxing(nameBytes), 0L, (int) (size & 4294967295L));
                    String name = EncodingProvider.getInstance().getString(nameBytes);
                    // An empty decoded name does not overwrite the entry's name id.
                    if (!StringHelper.isNullOrEmpty(name)) {
                        mapiNamedProperty.setNameId(name);
                    }
                }
            }
        }
    }

    /**
     * findGuid maps positions 0, 1 and 2 in this mapping to -3, -2 and -1, which the shifted GUID
     * indexes then store as 0 to 2.
     */
    private static final CategoryMapping wellKnownNames = new CategoryMapping(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
