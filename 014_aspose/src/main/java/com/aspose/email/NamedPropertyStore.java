/*
 * Maintains the name-to-id mapping for named properties stored on node 97 of a NodeContext. The
 * mapping is three byte tables: 8-byte entries, 16-byte GUIDs, and length-prefixed Unicode names.
 * Alongside them are bucket properties keyed by a hash of each entry. load reads the tables and
 * the other node properties, initDefaults builds them from a fixed list instead, and save writes
 * them back; one of load or initDefaults must run first, because assignNamedIds and save use the
 * tables and the collection those calls fill. assignNamedIds rekeys every named property in a
 * caller's collection to 32768 plus an entry index, reusing a matching entry or appending a new
 * one through getStringId and addStringEntry or addNamedEntry.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.Alignment;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/**
 * Handles named property storage and retrieval.
 */
class NamedPropertyStore {
    /**
     * Node context that load, save and initDefaults read from and write to, always under node id
     * 97.
     */
    private final NodeContext store;

    /**
     * Entry table: one 8-byte record per named property, so its length divided by 8 is the entry
     * count used for new ids.
     */
    private NamedPropertyTable propertyNames;
    /**
     * GUID table: 16 bytes per GUID, addressed by getStringId indexes of 3 and up.
     */
    private GuidTable guids;
    /**
     * Name table: each record is a 4-byte byte length, the Unicode name bytes, then zero padding
     * to a multiple of 4.
     */
    private StringTable strings;
    /**
     * Properties of node 97 other than the raw tables as loaded, plus bucket properties built by
     * mergeProperty; null until load or initDefaults runs.
     */
    private MapiPropertyCollection properties;

    /**
     * A null context is rejected here, so every later call can use store without a check.
     */
    public NamedPropertyStore(NodeContext store) {
        if (store == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        this.store = store;
    }

    /**
     * Rekeys each MapiNamedProperty in the collection to 32768 plus the index of its entry; for
     * example, an existing entry with index 5 gives property id 32773 (0x8005), combined with the
     * property's data type into the tag.
     */
    public final void assignNamedIds(MapiPropertyCollection collection) {
        // Entries are 8 bytes each, so this is the index the next appended entry will get; it
        // grows by one per new entry below.
        int count = propertyNames.getData2().length / 8;
        List<MapiNamedProperty> existingNames = propertyNames.readNames();
        // Kind 1 entries hold only a name offset, so their names are filled in from the string
        // table before name comparison.
        strings.resolveNames(existingNames);
        List<MapiNamedProperty> newEntries = new List<MapiNamedProperty>();
        // Named properties are gathered first and removed in a separate loop, because removing
        // while iterating getValues would change the collection being walked.
        Iterator valuesIterator = collection.getValues().iterator();
        while (valuesIterator.hasNext()) {
            MapiProperty prop = (MapiProperty) valuesIterator.next();
            MapiNamedProperty named = com.aspose.email.internal.ky.Operators.as(prop, MapiNamedProperty.class);
            if (named != null) {
                newEntries.addItem(named);
            }
        }
        // Removing the old keys before re-adding prevents a property's old tag from lingering next
        // to its new one.
        Iterator entriesIterator = newEntries.iterator();
        while (entriesIterator.hasNext()) {
            MapiNamedProperty entry = (MapiNamedProperty) entriesIterator.next();
            collection.remove(entry.getTag());
        }
        for (MapiNamedProperty newProp : newEntries) {
            boolean resolved = false;
            for (MapiNamedProperty existing : existingNames) {
                // Kind 0 entries match on the numeric id plus the GUID resolved from the entry's
                // GUID index.
                if (existing.getKind() == 0
                    && existing.getLongId() == newProp.getLongId()
                    && EnvironmentInfo.isEqual(guids.getEntry(existing.propertyIndex), newProp.getGuidInfo())) {
                    resolved = true;
                    long tag = PropertyCodec.packInts(32768 + (existing.index & 0xFFFF) & 0xFFFF, newProp.getDataType() & 0xFFFF) & 0xFFFFFFFFL;
                    newProp.assignTag(tag);
                    collection.add(tag, newProp);
                    break;
                }
                // Kind 1 entries match on the name alone; a match whose GUID index is 0 is passed
                // over, so the search goes on and may end in a new entry.
                if (existing.getKind() == 1
                    && StringHelper.areEqual(existing.getNameId(), newProp.getNameId())) {
                    if (existing.propertyIndex == 0) continue;
                    resolved = true;
                    long tag = PropertyCodec.packInts(32768 + (existing.index & 0xFFFF) & 0xFFFF, newProp.getDataType() & 0xFFFF) & 0xFFFFFFFFL;
                    newProp.assignTag(tag);
                    collection.add(tag, newProp);
                    break;
                }
            }
            // No existing entry fits, so one is appended at index count and the property takes id
            // 32768 + count.
            if (!resolved) {
                if (newProp.getKind() == 0) {
                    long longVal = 0L;
                    long[] arr = new long[]{0L};
                    // The name id is parsed as a number with style flag 512; when parsing fails
                    // the id 0 is stored instead of the parsed value.
                    boolean invalid = !LongParser.tryParse(newProp.getNameId(), 512, com.aspose.email.internal.globalization.CodePageRecordInfo.getDefault(), arr);
                    long longVal2 = arr[0];
                    if (invalid) {
                        longVal2 = longVal;
                    }
                    addStringEntry(longVal2, newProp.getGuidInfo().toString(), count);
                } else {
                    addNamedEntry(newProp.getNameId(), newProp.getGuidInfo().toString(), count);
                }
                // Reread so that later properties in this same call can match the entry just
                // appended instead of adding a duplicate.
                existingNames = propertyNames.readNames();
                long tag = PropertyCodec.packInts(32768 + count, newProp.getDataType()) & 0xFFFFFFFFL;
                newProp.assignTag(tag);
                collection.add(tag, newProp);
                count++;
            }
        }
    }

    /**
     * Tables must be loaded before readProperties, which reads the same node but skips the table
     * property ids.
     */
    public final void load() {
        loadStreams();
        properties = readProperties();
    }

    /**
     * Rewrites the count property and the three tables so that entries appended since load are
     * saved. 65539 is 0x00010003, which holds 251, the bucket modulus used in NamedPropertyTable.
     * 196866 (0x00030102), 131330 (0x00020102) and 262402 (0x00040102) carry ids 3, 2 and 4 in
     * their high 16 bits, matching the ids loadStreams maps to the entry, GUID and string tables.
     */
    public final void save() {
        properties.add(65539L, MapiProperty.createMapiPropertyFromLong(65539L, 251L));
        properties.add(196866L, new MapiProperty(196866L, propertyNames.getData2()));
        properties.add(131330L, new MapiProperty(131330L, guids.getData3()));
        properties.add(262402L, new MapiProperty(262402L, strings.getData4()));
        store.saveProperties(properties, new NodeId(97L));
    }

    /**
     * Builds a fresh mapping from a fixed ordered list of entries and creates node 97 with it; any
     * tables previously held are replaced.
     */
    public final void initDefaults() {
        String firstGuid = StringDecoder.decodeString(new byte[]{});
        String secondGuid = StringDecoder.decodeString(new byte[]{});
        String thirdGuid = StringDecoder.decodeString(new byte[]{});
        String fourthGuid = StringDecoder.decodeString(new byte[]{});
        String fifthGuid = StringDecoder.decodeString(new byte[]{});
        String sixthGuid = StringDecoder.decodeString(new byte[]{});
        String seventhGuid = StringDecoder.decodeString(new byte[]{});
        String eighthGuid = StringDecoder.decodeString(new byte[]{});
        String ninthGuid = StringDecoder.decodeString(new byte[]{});
        String tenthGuid = StringDecoder.decodeString(new byte[]{});
        // The tables and collection must exist before the add calls, since getStringId,
        // addStringEntry, addNamedEntry and mergeProperty all write into them.
        propertyNames = new NamedPropertyTable();
        guids = new GuidTable();
        strings = new StringTable();
        properties = new MapiPropertyCollection();
        // Each call passes the next position in the list as the entry's index, so the order of the
        // calls fixes the id each default entry receives.
        int idx = 0;
        // Numeric entries (kind 0) pair a fixed number with a GUID string that getStringId turns
        // into a GUID index.
        addStringEntry(33285L, firstGuid, idx++);
        addStringEntry(33315L, firstGuid, idx++);
        addStringEntry(33329L, firstGuid, idx++);
        addStringEntry(33302L, firstGuid, idx++);
        addStringEntry(33293L, firstGuid, idx++);
        addStringEntry(33294L, firstGuid, idx++);
        addStringEntry(33333L, firstGuid, idx++);
        addStringEntry(33334L, firstGuid, idx++);
        addStringEntry(33331L, firstGuid, idx++);
        // Named entries (kind 1) store their name in the string table and pair it with a GUID
        // string.
        addNamedEntry(StringDecoder.decodeString(new byte[]{}), secondGuid, idx++);
        addNamedEntry(StringDecoder.decodeString(new byte[]{}), tenthGuid, idx++);
        addNamedEntry(StringDecoder.decodeString(new byte[]{}), secondGuid, idx++);
        addNamedEntry(StringDecoder.decodeString(new byte[]{}), secondGuid, idx++);
        addStringEntry(34176L, thirdGuid, idx++);
        addStringEntry(34177L, thirdGuid, idx++);
        addNamedEntry(StringDecoder.decodeString(new byte[]{}), tenthGuid, idx++);
        addStringEntry(34064L, thirdGuid, idx++);
        addStringEntry(34168L, thirdGuid, idx++);
        addNamedEntry(StringDecoder.decodeString(new byte[]{}), tenthGuid, idx++);
        addStringEntry(36613L, fourthGuid, idx++);
        addStringEntry(34068L, thirdGuid, idx++);
        addStringEntry(36615L, fourthGuid, idx++);
        addStringEntry(34051L, thirdGuid, idx++);
        addStringEntry(34216L, thirdGuid, idx++);
        addStringEntry(34050L, thirdGuid, idx++);
        addStringEntry(33028L, fifthGuid, idx++);
        addStringEntry(33029L, fifthGuid, idx++);
        addStringEntry(33052L, fifthGuid, idx++);
        addNamedEntry(StringDecoder.decodeString(new byte[]{}), secondGuid, idx++);
        addStringEntry(34160L, thirdGuid, idx++);
        addStringEntry(33025L, fifthGuid, idx++);
        addStringEntry(34130L, thirdGuid, idx++);
        addStringEntry(34049L, thirdGuid, idx++);
        addStringEntry(34132L, thirdGuid, idx++);
        addStringEntry(34054L, thirdGuid, idx++);
        addStringEntry(34062L, thirdGuid, idx++);
        addStringEntry(34072L, thirdGuid, idx++);
        addStringEntry(34178L, thirdGuid, idx++);
        addStringEntry(36609L, fourthGuid, idx++);
        addNamedEntry(StringDecoder.decodeString(new byte[]{}), secondGuid, idx++);
        addStringEntry(33026L, fifthGuid, idx++);
        addStringEntry(33040L, fifthGuid, idx++);
        addStringEntry(33041L, fifthGuid, idx++);
        addStringEntry(33039L, fifthGuid, idx++);
        addStringEntry(33032L, fifthGuid, idx++);
        addStringEntry(33031L, fifthGuid, idx++);
        addStringEntry(33056L, fifthGuid, idx++);
        addStringEntry(33051L, fifthGuid, idx++);
        addStringEntry(33049L, fifthGuid, idx++);
        addStringEntry(33033L, fifthGuid, idx++);
        addStringEntry(33060L, fifthGuid, idx++);
        addStringEntry(33068L, fifthGuid, idx++);
        addStringEntry(33065L, fifthGuid, idx++);
        addStringEntry(33066L, fifthGuid, idx++);
        addStringEntry(33050L, fifthGuid, idx++);
        addStringEntry(33045L, fifthGuid, idx++);
        addStringEntry(33058L, fifthGuid, idx++);
        addStringEntry(33061L, fifthGuid, idx++);
        addStringEntry(33063L, fifthGuid, idx++);
        addStringEntry(33067L, fifthGuid, idx++);
        addStringEntry(33071L, fifthGuid, idx++);
        addStringEntry(33079L, fifthGuid, idx++);
        addStringEntry(33080L, fifthGuid, idx++);
        addStringEntry(33081L, fifthGuid, idx++);
        addStringEntry(33074L, fifthGuid, idx++);
        addStringEntry(33076L, fifthGuid, idx++);
        addStringEntry(33042L, fifthGuid, idx++);
        addStringEntry(33043L, fifthGuid, idx++);
        addStringEntry(33047L, fifthGuid, idx++);
        addStringEntry(33046L, fifthGuid, idx++);
        addStringEntry(33053L, fifthGuid, idx++);
        addStringEntry(33057L, fifthGuid, idx++);
        addStringEntry(33055L, fifthGuid, idx++);
        addStringEntry(33054L, fifthGuid, idx++);
        addStringEntry(33027L, fifthGuid, idx++);
        addStringEntry(33059L, fifthGuid, idx++);
        addStringEntry(33062L, fifthGuid, idx++);
        addStringEntry(34128L, thirdGuid, idx++);
        addStringEntry(34129L, thirdGuid, idx++);
        addStringEntry(34144L, thirdGuid, idx++);
        addStringEntry(34070L, thirdGuid, idx++);
        addStringEntry(34071L, thirdGuid, idx++);
        addStringEntry(34076L, thirdGuid, idx++);
        addStringEntry(34077L, thirdGuid, idx++);
        addStringEntry(34078L, thirdGuid, idx++);
        addStringEntry(34079L, thirdGuid, idx++);
        addStringEntry(34065L, thirdGuid, idx++);
        addStringEntry(34069L, thirdGuid, idx++);
        addStringEntry(34073L, thirdGuid, idx++);
        addStringEntry(34114L, thirdGuid, idx++);
        addStringEntry(34063L, thirdGuid, idx++);
        addStringEntry(34075L, thirdGuid, idx++);
        addStringEntry(34067L, thirdGuid, idx++);
        addStringEntry(34080L, thirdGuid, idx++);
        addStringEntry(34112L, thirdGuid, idx++);
        addStringEntry(34113L, thirdGuid, idx++);
        addStringEntry(34084L, thirdGuid, idx++);
        addStringEntry(34100L, thirdGuid, idx++);
        addStringEntry(34101L, thirdGuid, idx++);
        addStringEntry(34105L, thirdGuid, idx++);
        addStringEntry(34106L, thirdGuid, idx++);
        addStringEntry(34096L, thirdGuid, idx++);
        addStringEntry(34074L, thirdGuid, idx++);
        addStringEntry(34102L, thirdGuid, idx++);
        addStringEntry(34103L, thirdGuid, idx++);
        addStringEntry(34104L, thirdGuid, idx++);
        addStringEntry(34115L, thirdGuid, idx++);
        addStringEntry(34116L, thirdGuid, idx++);
        addStringEntry(34117L, thirdGuid, idx++);
        addStringEntry(34121L, thirdGuid, idx++);
        addStringEntry(34179L, thirdGuid, idx++);
        addStringEntry(34182L, thirdGuid, idx++);
        addStringEntry(34181L, thirdGuid, idx++);
        addStringEntry(34180L, thirdGuid, idx++);
        addStringEntry(34188L, thirdGuid, idx++);
        addStringEntry(34190L, thirdGuid, idx++);
        addStringEntry(34195L, thirdGuid, idx++);
        addStringEntry(34192L, thirdGuid, idx++);
        addStringEntry(34197L, thirdGuid, idx++);
        addStringEntry(34199L, thirdGuid, idx++);
        addStringEntry(34193L, thirdGuid, idx++);
        addStringEntry(34198L, thirdGuid, idx++);
        addStringEntry(34203L, thirdGuid, idx++);
        addStringEntry(34204L, thirdGuid, idx++);
        addNamedEntry(StringDecoder.decodeString(new byte[]{}), tenthGuid, idx++);
        addStringEntry(34208L, thirdGuid, idx++);
        addStringEntry(34209L, thirdGuid, idx++);
        addStringEntry(34212L, thirdGuid, idx++);
        addStringEntry(34207L, thirdGuid, idx++);
        addStringEntry(34225L, thirdGuid, idx++);
        addNamedEntry(StringDecoder.decodeString(new byte[]{}), tenthGuid, idx++);
        addNamedEntry(StringDecoder.decodeString(new byte[]{}), tenthGuid, idx++);
        addStringEntry(34226L, thirdGuid, idx++);
        addStringEntry(34227L, thirdGuid, idx++);
        addStringEntry(34229L, thirdGuid, idx++);
        addStringEntry(34230L, thirdGuid, idx++);
        addStringEntry(34231L, thirdGuid, idx++);
        addStringEntry(34232L, thirdGuid, idx++);
        addStringEntry(34233L, thirdGuid, idx++);
        addStringEntry(34234L, thirdGuid, idx++);
        addStringEntry(34236L, thirdGuid, idx++);
        addNamedEntry(StringDecoder.decodeString(new byte[]{}), tenthGuid, idx++);
        addStringEntry(34237L, thirdGuid, idx++);
        addStringEntry(34238L, thirdGuid, idx++);
        addStringEntry(34239L, thirdGuid, idx++);
        addStringEntry(34240L, thirdGuid, idx++);
        addStringEntry(34241L, thirdGuid, idx++);
        addStringEntry(34242L, thirdGuid, idx++);
        addStringEntry(34243L, thirdGuid, idx++);
        addNamedEntry(StringDecoder.decodeString(new byte[]{}), secondGuid, idx++);
        addStringEntry(1L, sixthGuid, idx++);
        addStringEntry(3L, sixthGuid, idx++);
        addStringEntry(21L, sixthGuid, idx++);
        addStringEntry(34246L, thirdGuid, idx++);
        addStringEntry(34247L, thirdGuid, idx++);
        addStringEntry(34248L, thirdGuid, idx++);
        addStringEntry(34249L, thirdGuid, idx++);
        addStringEntry(34250L, thirdGuid, idx++);
        addStringEntry(34251L, thirdGuid, idx++);
        addStringEntry(34254L, thirdGuid, idx++);
        addStringEntry(34264L, thirdGuid, idx++);
        addNamedEntry(StringDecoder.decodeString(new byte[]{}), seventhGuid, idx++);
        addNamedEntry(StringDecoder.decodeString(new byte[]{}), seventhGuid, idx++);
        addNamedEntry(StringDecoder.decodeString(new byte[]{}), seventhGuid, idx++);
        addStringEntry(35356L, eighthGuid, idx++);
        addStringEntry(34824L, ninthGuid, idx++);
        // The last entry uses idx without incrementing it, because no entry follows.
        addStringEntry(34825L, ninthGuid, idx);
        // The same four table properties save writes, taken from the tables just filled, are added
        // before the node is created.
        properties.add(65539L, MapiProperty.createMapiPropertyFromLong(65539L, 251L));
        properties.add(196866L, new MapiProperty(196866L, propertyNames.getData2()));
        properties.add(131330L, new MapiProperty(131330L, guids.getData3()));
        properties.add(262402L, new MapiProperty(262402L, strings.getData4()));
        store.createProperties(properties, 97L, 0L);
    }

    /**
     * Runs only when a table is missing, so a second load keeps tables already in memory,
     * including entries appended to them.
     */
    private void loadStreams() {
        if (strings == null || propertyNames == null) {
            IGenericEnumerator enumerator = store.enumerateEntries(97L, false);
            while (enumerator.hasNext()) {
                PropertyEntry entry = (PropertyEntry) enumerator.next();
                if (entry == null) continue;
                int propId = entry.getPropertyId();
                // Property ids 2, 3 and 4 carry the GUID, entry and string tables.
                switch (propId) {
                    case 1:
                        BitConverter.toInt32(entry.getData(), 0);
                        break;
                    case 2:
                        guids = new GuidTable(entry.getData());
                        break;
                    case 3:
                        propertyNames = new NamedPropertyTable(entry.getData());
                        break;
                    case 4:
                        strings = new StringTable(entry.getData());
                        break;
                }
                // Stops scanning once all three tables are found.
                if (strings != null && propertyNames != null && guids != null) break;
            }
            // A node without any of the three tables starts from empty tables.
            if (strings == null && propertyNames == null && guids == null) {
                propertyNames = new NamedPropertyTable();
                guids = new GuidTable();
                strings = new StringTable();
            }
        }
    }

    /**
     * Gathers every property of node 97 except ids 1 to 4, keyed by tag, so bucket and other
     * properties survive into save and mergeProperty can extend existing buckets.
     */
    private MapiPropertyCollection readProperties() {
        MapiPropertyCollection result = new MapiPropertyCollection();
        IGenericEnumerator enumerator = store.enumerateEntries(97L, false);
        while (enumerator.hasNext()) {
            PropertyEntry entry = (PropertyEntry) enumerator.next();
            if (entry == null) continue;
            int propId = entry.getPropertyId();
            switch (propId) {
                case 1:
                case 2:
                case 3:
                case 4:
                    break;
                default:
                    long tag = entry.getTag();
                    result.add(tag, entry.toMapiProperty());
                    break;
            }
        }
        return result;
    }

    /**
     * Wraps the entry table bytes and appends records to it; the table's byte array is replaced on
     * each append.
     */
    private static class NamedPropertyTable {
        private byte[] data;

        public NamedPropertyTable(byte[] data) {
            this.data = data;
        }

        public NamedPropertyTable() {
            this.data = new byte[0];
        }

        public final byte[] getData2() {
            return data;
        }

        /**
         * Decodes the table as consecutive 8-byte records; an empty table yields an empty list.
         */
        public final List<MapiNamedProperty> readNames() {
            List<MapiNamedProperty> result = new List<MapiNamedProperty>();
            if (data.length == 0) return result;
            int count = getData2().length / 8;
            for (int i = 0; i < count; i++) {
                result.addItem(readNameAt(i));
            }
            return result;
        }

        private MapiNamedProperty readName(int offset) {
            if (data.length == 0) return null;
            if (offset >= 0 && offset <= getData2().length) {
                MapiNamedProperty result = new MapiNamedProperty();
                result.parseHeader(getData2(), offset);
                return result;
            }
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        /**
         * Record idx starts at byte idx * 8; an index past the end gives null.
         */
        private MapiNamedProperty readNameAt(int idx) {
            int offset = idx * 8;
            return offset >= getData2().length ? null : readName(offset);
        }

        /**
         * Appends a record built from the given first word, kind and value at the next index. The
         * bucket tag is computed from hint rather than from the appended record, so addNamedEntry
         * can store a name offset in the table while bucketing by the name hash.
         */
        public final long insertEntry(long nameHash, int kind, int value, byte[] hint) {
            byte[] entryBytes = buildEntryBytes(nameHash, kind, value, getData2().length / 8);
            long in1 = BitConverter.toUInt32(hint, 0);
            long in2 = BitConverter.toUInt32(hint, 4);
            data = PropertyCodec.concat(data, entryBytes);
            // stream tag is derived from the entry's two 32-bit words
            long packed = 4096L + (in1 & 0xFFFFFFFFL ^ in2 & 0xFFFFFFFFL & 0xFFFFL) % 251L;
            // 258 is 0x0102, the same low 16 bits as the three table tags written by save.
            packed = PropertyCodec.packInts((int) packed, 258) & 0xFFFFFFFFL;
            return packed;
        }

        /**
         * Appends a record at the next index and returns the bucket tag computed from that same
         * record, using the formula in insertEntry.
         */
        public final long findOrAddEntry(long nameHash, int kind, int value) {
            byte[] entryBytes = buildEntryBytes(nameHash, kind, value, getData2().length / 8);
            long in1 = BitConverter.toUInt32(entryBytes, 0);
            long in2 = BitConverter.toUInt32(entryBytes, 4);
            data = PropertyCodec.concat(data, entryBytes);
            long packed = 4096L + (in1 & 0xFFFFFFFFL ^ in2 & 0xFFFFFFFFL & 0xFFFFL) % 251L;
            packed = PropertyCodec.packInts((int) packed, 258) & 0xFFFFFFFFL;
            return packed;
        }

        /**
         * Layout: bytes 0 to 3 hold nameHash, bytes 4 and 5 hold (value << 1) | kind, and bytes 6
         * and 7 take the first two bytes of index; for value 3 and kind 1 the middle word is 7.
         */
        public final byte[] buildEntryBytes(long nameHash, int kind, int value, int index) {
            byte[] entry = new byte[8];
            byte[] nameHashBytes = BitConverter.getBytesUInt32(nameHash);
            com.aspose.email.internal.b.ArrayUtil.blockCopy(Array.boxing(nameHashBytes), 0, Array.boxing(entry), 0, 4);
            byte[] idxBytes = BitConverter.getBytesInt32(index);
            com.aspose.email.internal.b.ArrayUtil.blockCopy(Array.boxing(idxBytes), 0, Array.boxing(entry), 6, 2);
            int packedIdx = (value << 1) | kind;
            byte[] packedBytes = BitConverter.getBytesUInt16(packedIdx);
            com.aspose.email.internal.b.ArrayUtil.blockCopy(Array.boxing(packedBytes), 0, Array.boxing(entry), 4, 2);
            return entry;
        }
    }

    /**
     * Wraps the GUID table; indexes 0 to 2 are reserved, and table slot i is addressed as index i
     * + 3.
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
            return data;
        }

        /**
         * Indexes 0, 1 and 2 are answered without reading data; from 3 up, the 16 bytes at (index
         * - 3) * 16 are read, and an offset past the end gives EMPTY.
         */
        public final EnvironmentInfo getEntry(int index) {
            EnvironmentInfo result;
            switch (index) {
                case 0:
                    result = EnvironmentInfo.EMPTY;
                    break;
                case 1:
                    result = new EnvironmentInfo(StringDecoder.decodeString(new byte[]{}));
                    break;
                case 2:
                    result = new EnvironmentInfo(StringDecoder.decodeString(new byte[]{}));
                    break;
                default:
                    int offset = (index - 3) * 16;
                    if (offset < data.length) {
                        byte[] buf = new byte[16];
                        com.aspose.email.internal.b.ArrayUtil.blockCopy(Array.boxing(data), offset, Array.boxing(buf), 0, buf.length);
                        result = new EnvironmentInfo(buf);
                    } else {
                        result = EnvironmentInfo.EMPTY;
                    }
                    break;
            }
            return result;
        }

        /**
         * Linear search by value; a hit at slot i returns i + 3. Otherwise the GUID is appended
         * and its new slot plus 3 is returned, so with 32 bytes already stored (two GUIDs) a new
         * GUID gets index 5.
         */
        public final int indexOfOrAppend(EnvironmentInfo guid) {
            int count = data.length / 16;
            byte[] buf = new byte[16];
            for (int i = 0; i < count; i++) {
                com.aspose.email.internal.b.ArrayUtil.blockCopy(Array.boxing(data), i * 16, Array.boxing(buf), 0, buf.length);
                EnvironmentInfo entry = new EnvironmentInfo(buf);
                if (EnvironmentInfo.isEqual(entry, guid)) {
                    return i + 3;
                }
            }
            byte[] newBytes = guid.toByteArray();
            int oldLen = data != null ? data.length : 0;
            data = PropertyCodec.concat(data, newBytes);
            return (oldLen >> 4) + 3;
        }
    }

    /**
     * Wraps the name table; names are referenced by the byte offset where their record starts.
     */
    private static class StringTable {
        private byte[] data;

        public StringTable(byte[] data) {
            this.data = data;
        }

        public StringTable() {
            this.data = new byte[0];
        }

        public final byte[] getData4() {
            return data;
        }

        /**
         * Hashes the same Unicode bytes that appendName stores, so a name's hash and its stored
         * form come from one encoding.
         */
        public final long hashName(String value) {
            byte[] bytes = Encoding.getUnicode().encode(value);
            return PropertyCodec.computeHash(bytes);
        }

        /**
         * Appends one record and returns its start offset; for "abc" the 6 name bytes plus the
         * 4-byte length make 10, rounded up to 12, so 2 padding bytes follow.
         */
        public final long appendName(String value) {
            byte[] strBytes = Encoding.getUnicode().encode(value);
            int entrySize = 4 + Array.boxing(strBytes).getLength();
            // entries are padded up to a multiple of 4 bytes
            int aligned = Decimal.toInt32(Decimal.multiply(Alignment.ceiling(Decimal.divide(Decimal.fromInt32(entrySize), new Decimal("4")).copy()), Decimal.fromInt32(4)));
            byte[] pad = new byte[aligned - entrySize];
            // The old length is the new record's offset, and the old bytes are copied to the front
            // of the grown array.
            int prevSize = data != null ? data.length : 0;
            byte[] resultData = new byte[4 + strBytes.length + pad.length + prevSize];
            if (data != null) {
                Array.copy(Array.boxing(data), Array.boxing(resultData), data.length);
            }
            byte[] lenBytes = BitConverter.getBytesInt32(strBytes.length);
            Array.copy(Array.boxing(lenBytes), 0, Array.boxing(resultData), prevSize, 4);
            Array.copy(Array.boxing(strBytes), 0, Array.boxing(resultData), prevSize + 4, strBytes.length);
            if (pad.length != 0) {
                Array.copy(Array.boxing(pad), 0, Array.boxing(resultData), prevSize + 4 + strBytes.length, pad.length);
            }
            data = resultData;
            return prevSize;
        }

        /**
         * Fills in names for kind 1 entries by reading the length at the entry's offset and
         * decoding that many bytes. Entries whose offset or length runs past the table are
         * skipped, as are names that decode empty, so those keep their current name id.
         */
        public final void resolveNames(List<MapiNamedProperty> named) {
            for (MapiNamedProperty item : named) {
                if (item.getKind() != 1) continue;
                long nameOffset = item.getNameOffset() & 0xFFFFFFFFL;
                if (nameOffset + 4L > data.length) continue;
                long length = BitConverter.toUInt32(data, (int) nameOffset);
                if ((length & 0xFFFFFFFFL) > data.length - nameOffset - 4L) continue;
                byte[] nameBytes = new byte[(int) (length & 0xFFFFFFFFL)];
                Array.copy(Array.boxing(data), (item.getNameOffset() & 0xFFFFFFFFL) + 4L & 0xFFFFFFFFL, Array.boxing(nameBytes), 0L, (int) length);
                String decoded = Encoding.getUnicode().decode(nameBytes);
                if (StringHelper.isNullOrEmpty(decoded)) continue;
                item.setNameId(decoded);
            }
        }
    }

    /**
     * Three strings whose positions 0 to 2 getStringId maps to the reserved GUID indexes of
     * GuidTable.
     */
    private static final DayNameTable knownNames = new DayNameTable(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));

    /**
     * Several entries can hash to the same bucket tag; their 8-byte records are appended in order
     * to that one property rather than replacing it.
     */
    private void mergeProperty(long tag, byte[] bytes) {
        if (properties.containsKey(tag)) {
            byte[] merged = PropertyCodec.concat(properties.get_Item(tag).getData(), bytes);
            properties.get_Item(tag).replaceData(merged);
        } else {
            properties.add(tag, new MapiProperty(tag, bytes));
        }
    }

    /**
     * The GUID index comes first, because it is part of both the appended record and the bucket
     * record. The appended record gets the table's current count as its index, while the bucket
     * copy carries value.
     */
    private void addStringEntry(long nameHash, String guidStr, int value) {
        int strId = getStringId(guidStr);
        long tag = propertyNames.findOrAddEntry(nameHash, 0, strId);
        byte[] entryBytes = propertyNames.buildEntryBytes(nameHash, 0, strId, value);
        mergeProperty(tag, entryBytes);
    }

    /**
     * The name is stored before hashing, and its offset becomes the table record's first word. The
     * bucket record holds the name hash instead and also decides the bucket tag through
     * insertEntry's hint.
     */
    private void addNamedEntry(String name, String guid, int value) {
        int guidStrId = getStringId(guid);
        long nameOffset = strings.appendName(name);
        long nameHash = strings.hashName(name);
        byte[] entryBytes = propertyNames.buildEntryBytes(nameHash, 1, guidStrId, value);
        long tag = propertyNames.insertEntry(nameOffset, 1, guidStrId, entryBytes);
        mergeProperty(tag, entryBytes);
    }

    /**
     * Strings at positions 0 to 2 of knownNames get the reserved indexes 0 to 2 without touching
     * the GUID table. Any other string is parsed as a GUID and looked up or appended, giving 3 or
     * more.
     */
    private int getStringId(String str) {
        int result;
        switch (knownNames.indexOf(str)) {
            case 0:
                result = 0;
                break;
            case 1:
                result = 1;
                break;
            case 2:
                result = 2;
                break;
            default:
                EnvironmentInfo guid = new EnvironmentInfo(str);
                int idx = guids.indexOfOrAppend(guid);
                result = idx;
                break;
        }
        return result;
    }
}
