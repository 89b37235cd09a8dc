/*
 * Gives named MAPI properties numeric tags of 0x8000 and up, keeping three byte streams in step:
 * an index stream of 8-byte entries, a GUID stream of 16-byte GUIDs, and a string stream of
 * length-prefixed names. The streams are read from the owner's property set at index 97 by load,
 * or built from a fixed list by initializeDefaults. assignPropertyIds then matches each named
 * property against the index entries and appends the ones it cannot find. Each append also files
 * an 8-byte entry under a hashed bucket tag in properties. save writes the three streams back as
 * properties beside the others.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayUtil;
import com.aspose.email.ms.System.BitConverterHelper;
import com.aspose.email.ms.System.BufferHelper;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.text.Context;
import com.aspose.email.private_.p.StringIndexMap;
import com.aspose.email.private_.q.TypeCaster;

import java.util.ArrayList;
import java.util.Iterator;

class NamedPropertyMapper {
    /**
     * Source of the stored property set through getPropertyBuilder(97), and the target that
     * writeProperties and addProperties hand the rebuilt set to.
     */
    private FileReader owner;
    /**
     * The three streams stay null until loadStreams or initializeDefaults sets them, and every add
     * or read method goes through them.
     */
    private PropertyIndexStream propertyStream;
    private GuidStream guidStream;
    private StringStream stringStream;
    /**
     * Holds the properties that are not streams, plus the bucket entries added by appendProperty;
     * save and initializeDefaults add the stream properties before handing it to the owner.
     */
    private MapiPropertyCollection properties;
    /**
     * First four bytes of the data of the stored property whose identifier is 1.
     */
    private int flags;

    /**
     * GUIDs mapped to the reserved indices -3, -2 and -1.
     */
    private static final StringIndexMap wellKnownGuids = new StringIndexMap("00000000-0000-0000-0000-000000000000", "00020328-0000-0000-C000-000000000046", "00020329-0000-0000-C000-000000000046");

    /**
     * <code>NamedPropertyMapper</code> constructor.
     *
     * @param doer Parent class.
     */
    public NamedPropertyMapper(FileReader doer) {
        // Rejecting null here means getPropertyStore always finds an owner.
        if (doer == null) {
            throw new IllegalArgumentException("doer");
        }
        this.owner = doer;
    }

    /// <summary>
    /// Assign property ids.
    /// </summary>
    /// <param name="properties">The properties.</param>
    /// <param name="loaded">is loaded.</param>
    public void assignPropertyIds(MapiPropertyCollection properties, boolean loaded) {
        // When loaded is false the method loads the streams itself and saves at the end. When it
        // is true, the streams must already be set by load or initializeDefaults, or the calls
        // below run on null fields.
        if (!loaded)
            load();

        // Count of whole 8-byte entries, which is the position the next new entry gets; a 48-byte
        // stream gives 6, so the first unmatched property gets id 0x8006.
        int next = propertyStream.getData2().length / 8;

        // Names are filled in only for string-kind entries, because those are matched by name id
        // below.
        ArrayList list = propertyStream.readAllProperties();
        stringStream.loadNames(list);

        ArrayList<MapiNamedProperty> namedProperties = new ArrayList<>();

        // Only values that come back as MapiNamedProperty are gathered; other properties keep
        // their tags untouched.
        Iterator<MapiProperty> iterator = properties.getValues().iterator();
        while (iterator.hasNext()) {
            MapiNamedProperty tmpNamed = TypeCaster.cast(iterator.next(), MapiNamedProperty.class);
            if (tmpNamed != null)
                namedProperties.add(tmpNamed);
        }

        // Named properties are removed first and added back under their mapped tags, so none keeps
        // its old tag; removal walks the separate list, not the collection's own values.
        Iterator<MapiNamedProperty> removeIterator = namedProperties.iterator();
        while (removeIterator.hasNext()) {
            properties.remove(removeIterator.next().getTag());
        }


        for (MapiNamedProperty namedProperty : namedProperties) {
            boolean found = false;

            for (MapiNamedProperty item : (ArrayList<MapiNamedProperty>) list) {
                // An id-kind entry matches on equal nameKey. The tag id is 0x8000 plus the low 16
                // bits of the entry's slot, joined with the property's own data type: slot 12
                // gives id 0x800C.
                if (item.nameKey == namedProperty.nameKey && item.getKind() == 0) {
                    long key = ByteArrayUtils.combineIdAndType(0x8000 + (int) (item.slot & 0xFFFF), namedProperty.getDataType()) & 0xFFFFFFFFL;
                    namedProperty.setTag(key);
                    properties.add(key, namedProperty);
                    found = true;
                    break;
                }
                else if (item.getKind() == 1 && StringHelper.isEqual(item.getNameId(), namedProperty.getNameId()) && (item.flag != 0)) {
                    long key = ByteArrayUtils.combineIdAndType(0x8000 + (int) (item.slot & 0xFFFF), namedProperty.getDataType()) & 0xFFFFFFFFL;
                    namedProperty.setTag(key);
                    properties.add(key, namedProperty);
                    found = true;
                    break;
                }
            }

            // An unmatched property is appended at position next, and its tag uses that same
            // position. The increment gives each later unmatched property a new id.
            if (!found) {
                if (namedProperty.getKind() == 0) {
                    // The string form of the name value is passed where the helper builds a Guid
                    // from it, so that value must be GUID text.
                    addNamedPropertyById(namedProperty.nameKey, (String) (namedProperty.getNameValue().toString()), next);
                } else {
                    addStringNamedProperty(namedProperty.getNameId(), (String) (namedProperty.getNameValue().toString()), next);
                }
                long key = ByteArrayUtils.combineIdAndType(0x8000 + next, namedProperty.getDataType()) & 0xFFFFFFFFL;
                namedProperty.setTag(key);
                properties.add(key, namedProperty);

                next++;
            }
        }

        // Only the load-and-save case writes back; with loaded true the caller decides when to
        // save.
        if (!loaded)
            save();
    }

    /**
     * Loads the instance
     */
    public void load() {
        // Streams are read first; getOtherProperties then keeps everything except the four stream
        // properties.
        loadStreams();
        properties = getOtherProperties();
    }

    /**
     * Writes  properties
     */
    public void save() {
        // In hex these tags are 0x00010003, 0x00030102, 0x00020102 and 0x00040102. Their upper 16
        // bits, 1, 3, 2 and 4, are the values loadStreams and getOtherProperties switch on. The
        // first holds 251 from createInt32, and the other three hold the current stream bytes.
        properties.add(65539L, MapiProperty.createInt32(65539L, (long) 251));
        properties.add(196866L, new MapiProperty(196866L, propertyStream.getData2()));
        properties.add(131330L, new MapiProperty(131330L, guidStream.getData3()));
        properties.add(262402L, new MapiProperty(262402L, stringStream.getData4()));

        owner.writeProperties(properties, new PackedIndex(97));
    }

    /**
     * Initializes streams
     */
    public void initializeDefaults() {
        // GUID text strings, each passed to the add helpers below, which look it up in or add it
        // to the GUID stream.
        String e1 = "00062002-0000-0000-C000-000000000046";
        String app = "00020386-0000-0000-C000-000000000046";
        String e2 = "00062008-0000-0000-C000-000000000046";
        String log = "00062014-0000-0000-C000-000000000046";
        String address = "00062003-0000-0000-C000-000000000046";
        String prp = "11000E07-B51B-40D6-AF21-CAA85EDAB1D0";
        String dec = "41F28F13-83F4-4114-A584-EEDB5A6B0BFF";
        String meeting = "00062040-0000-0000-C000-000000000046";
        String guid0B = "0006200b-0000-0000-c000-000000000046";
        String bul = "00020329-0000-0000-C000-000000000046";

        // Replaces any loaded state, so anything read earlier by load is discarded.
        propertyStream = new PropertyIndexStream();
        guidStream = new GuidStream();
        stringStream = new StringStream();
        properties = new MapiPropertyCollection();

        // Positions count up from 0 on an empty index stream, so each entry's stored position
        // equals its own slot.
        int num = 0;
        addNamedPropertyById(33285L, e1, num++);
        addNamedPropertyById(33315L, e1, num++);
        addNamedPropertyById(33329L, e1, num++);
        addNamedPropertyById(33302L, e1, num++);
        addNamedPropertyById(33293L, e1, num++);
        addNamedPropertyById(33294L, e1, num++);
        addNamedPropertyById(33333L, e1, num++);
        addNamedPropertyById(33334L, e1, num++);
        addNamedPropertyById(33331L, e1, num++);

        addStringNamedProperty("content-class", app, num++);
        addStringNamedProperty("DRMLicense", bul, num++);
        addStringNamedProperty("x-cr-hashedpuzzle", app, num++);
        addStringNamedProperty("x-cr-puzzleid", app, num++);

        addNamedPropertyById(34176L, e2, num++);
        addNamedPropertyById(34177L, e2, num++);
        addStringNamedProperty("urn:schemas-microsoft-com:office:outlook#storetypeprivate", bul, num++);
        addNamedPropertyById(34064L, e2, num++);
        addNamedPropertyById(34168L, e2, num++);
        addStringNamedProperty("Keywords", bul, num++);
        addNamedPropertyById(36613L, log, num++);
        addNamedPropertyById(34068L, e2, num++);
        addNamedPropertyById(36615L, log, num++);
        addNamedPropertyById(34051L, e2, num++);
        addNamedPropertyById(34216L, e2, num++);
        addNamedPropertyById(34050L, e2, num++);
        addNamedPropertyById(33028L, address, num++);
        addNamedPropertyById(33029L, address, num++);
        addNamedPropertyById(33052L, address, num++);
        addStringNamedProperty("x-ms-exchange-organization-authdomain", app, num++);
        addNamedPropertyById(34160L, e2, num++);
        addNamedPropertyById(33025L, address, num++);
        addNamedPropertyById(34130L, e2, num++);
        addNamedPropertyById(34049L, e2, num++);
        addNamedPropertyById(34132L, e2, num++);
        addNamedPropertyById(34054L, e2, num++);
        addNamedPropertyById(34062L, e2, num++);
        addNamedPropertyById(34072L, e2, num++);
        addNamedPropertyById(34178L, e2, num++);
        addNamedPropertyById(36609L, log, num++);

        addStringNamedProperty("content-type", app, num++);
        addNamedPropertyById(33026L, address, num++);
        addNamedPropertyById(33040L, address, num++);
        addNamedPropertyById(33041L, address, num++);
        addNamedPropertyById(33039L, address, num++);
        addNamedPropertyById(33032L, address, num++);
        addNamedPropertyById(33031L, address, num++);
        addNamedPropertyById(33056L, address, num++);
        addNamedPropertyById(33051L, address, num++);
        addNamedPropertyById(33049L, address, num++);
        addNamedPropertyById(33033L, address, num++);
        addNamedPropertyById(33060L, address, num++);
        addNamedPropertyById(33068L, address, num++);
        addNamedPropertyById(33065L, address, num++);
        addNamedPropertyById(33066L, address, num++);
        addNamedPropertyById(33050L, address, num++);
        addNamedPropertyById(33045L, address, num++);

        addNamedPropertyById(33058L, address, num++);
        addNamedPropertyById(33061L, address, num++);
        addNamedPropertyById(33063L, address, num++);
        addNamedPropertyById(33067L, address, num++);
        addNamedPropertyById(33071L, address, num++);
        addNamedPropertyById(33079L, address, num++);
        addNamedPropertyById(33080L, address, num++);
        addNamedPropertyById(33081L, address, num++);
        addNamedPropertyById(33074L, address, num++);
        addNamedPropertyById(33076L, address, num++);
        addNamedPropertyById(33042L, address, num++);
        addNamedPropertyById(33043L, address, num++);
        addNamedPropertyById(33047L, address, num++);
        addNamedPropertyById(33046L, address, num++);
        addNamedPropertyById(33053L, address, num++);
        addNamedPropertyById(33057L, address, num++);
        addNamedPropertyById(33055L, address, num++);
        addNamedPropertyById(33054L, address, num++);
        addNamedPropertyById(33027L, address, num++);
        addNamedPropertyById(33059L, address, num++);
        addNamedPropertyById(33062L, address, num++);

        addNamedPropertyById(34128L, e2, num++);
        addNamedPropertyById(34129L, e2, num++);
        addNamedPropertyById(34144L, e2, num++);
        addNamedPropertyById(34070L, e2, num++);
        addNamedPropertyById(34071L, e2, num++);
        addNamedPropertyById(34076L, e2, num++);
        addNamedPropertyById(34077L, e2, num++);
        addNamedPropertyById(34078L, e2, num++);
        addNamedPropertyById(34079L, e2, num++);
        addNamedPropertyById(34065L, e2, num++);
        addNamedPropertyById(34069L, e2, num++);
        addNamedPropertyById(34073L, e2, num++);
        addNamedPropertyById(34114L, e2, num++);
        addNamedPropertyById(34063L, e2, num++);
        addNamedPropertyById(34075L, e2, num++);
        addNamedPropertyById(34067L, e2, num++);
        addNamedPropertyById(34080L, e2, num++);
        addNamedPropertyById(34112L, e2, num++);
        addNamedPropertyById(34113L, e2, num++);
        addNamedPropertyById(34084L, e2, num++);
        addNamedPropertyById(34100L, e2, num++);
        addNamedPropertyById(34101L, e2, num++);
        addNamedPropertyById(34105L, e2, num++);
        addNamedPropertyById(34106L, e2, num++);
        addNamedPropertyById(34096L, e2, num++);
        addNamedPropertyById(34074L, e2, num++);
        addNamedPropertyById(34102L, e2, num++);
        addNamedPropertyById(34103L, e2, num++);
        addNamedPropertyById(34104L, e2, num++);
        addNamedPropertyById(34115L, e2, num++);
        addNamedPropertyById(34116L, e2, num++);
        addNamedPropertyById(34117L, e2, num++);
        addNamedPropertyById(34121L, e2, num++);
        addNamedPropertyById(34179L, e2, num++);
        addNamedPropertyById(34182L, e2, num++);
        addNamedPropertyById(34181L, e2, num++);
        addNamedPropertyById(34180L, e2, num++);
        addNamedPropertyById(34188L, e2, num++);
        addNamedPropertyById(34190L, e2, num++);
        addNamedPropertyById(34195L, e2, num++);
        addNamedPropertyById(34192L, e2, num++);
        addNamedPropertyById(34197L, e2, num++);
        addNamedPropertyById(34199L, e2, num++);
        addNamedPropertyById(34193L, e2, num++);
        addNamedPropertyById(34198L, e2, num++);
        addNamedPropertyById(34203L, e2, num++);
        addNamedPropertyById(34204L, e2, num++);
        addStringNamedProperty("http://schemas.microsoft.com/exchange/junkemailmovestamp", bul, num++);
        addNamedPropertyById(34208L, e2, num++);
        addNamedPropertyById(34209L, e2, num++);
        addNamedPropertyById(34212L, e2, num++);
        addNamedPropertyById(34207L, e2, num++);
        addNamedPropertyById(34225L, e2, num++);
        addStringNamedProperty("http://schemas.microsoft.com/outlook/phishingstamp", bul, num++);
        addStringNamedProperty("STS_Id", bul, num++);
        addNamedPropertyById(34226L, e2, num++);
        addNamedPropertyById(34227L, e2, num++);
        addNamedPropertyById(34229L, e2, num++);
        addNamedPropertyById(34230L, e2, num++);
        addNamedPropertyById(34231L, e2, num++);
        addNamedPropertyById(34232L, e2, num++);
        addNamedPropertyById(34233L, e2, num++);
        addNamedPropertyById(34234L, e2, num++);
        addNamedPropertyById(34236L, e2, num++);
        addStringNamedProperty("http://schemas.microsoft.com/outlook/spoofingstamp", bul, num++);
        addNamedPropertyById(34237L, e2, num++);
        addNamedPropertyById(34238L, e2, num++);
        addNamedPropertyById(34239L, e2, num++);
        addNamedPropertyById(34240L, e2, num++);
        addNamedPropertyById(34241L, e2, num++);
        addNamedPropertyById(34242L, e2, num++);
        addNamedPropertyById(34243L, e2, num++);
        addStringNamedProperty("x-ms-exchange-organization-authas", app, num++);
        addNamedPropertyById(1L, prp, num++);
        addNamedPropertyById(3L, prp, num++);
        addNamedPropertyById(21L, prp, num++);
        addNamedPropertyById(34246L, e2, num++);
        addNamedPropertyById(34247L, e2, num++);
        addNamedPropertyById(34248L, e2, num++);
        addNamedPropertyById(34249L, e2, num++);
        addNamedPropertyById(34250L, e2, num++);
        addNamedPropertyById(34251L, e2, num++);
        addNamedPropertyById(34254L, e2, num++);
        addNamedPropertyById(34264L, e2, num++);

        addStringNamedProperty("ApprovalDecision", dec, num++);
        addStringNamedProperty("ApprovalDecisionMaker", dec, num++);
        addStringNamedProperty("ApprovalDecisionTime", dec, num++);

        addNamedPropertyById(35356L, meeting, num++);

        addNamedPropertyById(34824L, guid0B, num++);
        // The last call does not increment num, since no entry follows it.
        addNamedPropertyById(34825L, guid0B, num);
        // The same four stream properties as save, but handed to the owner through addProperties
        // with index 97 rather than writeProperties.
        properties.add(65539L, MapiProperty.createInt32(65539L, 251L));
        properties.add(196866L, new MapiProperty(196866L, propertyStream.getData2()));
        properties.add(131330L, new MapiProperty(131330L, guidStream.getData3()));
        properties.add(262402L, new MapiProperty(262402L, stringStream.getData4()));
        owner.addProperties(properties, 97L);
    }

    private MapiPropertyBuilder getPropertyStore() {
        return owner != null ? owner.getPropertyBuilder(97) : null;
    }

    private void loadStreams() {
        if (stringStream != null && propertyStream != null && stringStream != null)
            return;

        // Scans the stored properties, picking out each stream by identifier, and stops early once
        // all three streams are set.
        Iterator<MapiProperty> iterator = getPropertyStore().getProperties().getValues().iterator();
        while (iterator.hasNext()) {
            MapiProperty property = iterator.next();

            switch ((int) property.getIdentifier()) {
                case 1:
                    // Reads only the first four bytes of the data.
                    flags = BitConverterHelper.readInt32(property.getData(), 0);
                    break;
                case 2:
                    guidStream = new GuidStream(property.getData());
                    break;
                case 3:
                    propertyStream = new PropertyIndexStream(property.getData());
                    break;
                case 4:
                    stringStream = new StringStream(property.getData());
                    break;
                default:
                    break;
            }

            if (stringStream != null && propertyStream != null && guidStream != null)
                break;
        }

        // Empty streams are created only when none of the three was found.
        if ((stringStream == null) && (propertyStream == null) && (guidStream == null)) {
            propertyStream = new PropertyIndexStream();
            guidStream = new GuidStream();
            stringStream = new StringStream();
        }
    }

    private MapiPropertyCollection getOtherProperties() {
        MapiPropertyCollection tmp = new MapiPropertyCollection();

        Iterator<MapiProperty> iterator = getPropertyStore().getProperties().getValues().iterator();
        while (iterator.hasNext()) {
            MapiProperty property = iterator.next();

            // Identifiers 1 to 4 are left out because save and initializeDefaults add fresh
            // versions of them.
            switch ((int) property.getIdentifier()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    break;
                default:
                    tmp.add(property.getTag(), property);
                    break;
            }
        }
        return tmp;
    }

    private void appendProperty(long tag, byte[] data) {
        // Two entries whose bucket tags collide share one property, whose data grows by 8 bytes
        // for each entry added.
        if (properties.contains(tag)) {
            byte[] d = properties.getProperty(tag).getData();
            byte[] bs1 = ByteArrayUtils.concat(d, data);
            properties.getProperty(tag).setData(bs1);
        } else {
            properties.add(tag, new MapiProperty(tag, data));
        }
    }

    /**
     * Adds the GUID if it is new, appends an index entry, then files a copy under the returned
     * bucket tag.
     */
    private void addNamedPropertyById(long propertyId, String name, int num) {
        int kind = 0;
        int guid = guidStream.addGuid(new Guid(name));
        // The index entry stores its own position in the stream; the bucket entry built next
        // stores num instead.
        long slot = propertyStream.addProperty(propertyId, kind, guid);

        byte[] propertyEntry = propertyStream.createPropertyEntry(propertyId, kind, guid, num);

        appendProperty(slot, propertyEntry);
    }

    private void addStringNamedProperty(String name, String guid, int num) {
        int kind = 1;
        int guidId = guidStream.addGuid(new Guid(guid));
        // The index entry records the name's byte offset in the string stream, while the bucket
        // entry records a hash of the encoded name.
        long nameId = stringStream.addString(name);
        long propId = stringStream.computeHash(name);

        byte[] entry = propertyStream.createPropertyEntry(propId, kind, guidId, num);
        // The bucket tag is computed from the entry built from the hash, so equal names fall in
        // the same bucket.
        long slot = propertyStream.addPropertyWithData(nameId, kind, guidId, entry);

        appendProperty(slot, entry);
    }


    /**
     * A flat array of 8-byte entries, read and written by position; entry i starts at byte i * 8.
     */
    private static class PropertyIndexStream {
        private byte[] data;

        public PropertyIndexStream(byte[] d) {
            this.data = d;
        }

        public PropertyIndexStream() {
            data = new byte[0];
        }

        public byte[] getData2() {
            return data;
        }

        /**
         * Trailing bytes that do not fill a whole 8-byte entry are not read.
         */
        public ArrayList<MapiNamedProperty> readAllProperties() {
            ArrayList<MapiNamedProperty> properties = new ArrayList<>();
            if (data.length == 0)
                return properties;

            int num = getData2().length / 8;

            for (int i = 0; i < num; i++)
                properties.add(getPropertyAt(i));

            return properties;
        }

        public MapiNamedProperty readProperty(int offset) {
            if (data.length == 0)
                return null;

            // Throws for offsets outside 0 to the data length.
            if (!(offset >= 0 && offset <= getData2().length)) {
                throw new IllegalArgumentException("Incorrect offset value.");
            }

            MapiNamedProperty props = new MapiNamedProperty();
            byte[] tmpArr = new  byte[8];
            BufferHelper.copyBytes(getData2(), (int)offset, tmpArr, 0, tmpArr.length);
            props.parse(tmpArr);

            return props;
        }

        /**
         * Returns null once the index is past the last entry.
         */
        public MapiNamedProperty getPropertyAt(int index) {
            int ind = index * 8;
            return ind < getData2().length ? readProperty(ind) : null;
        }

        /**
         * Same as addProperty, except that the bucket tag comes from the caller's entry instead of
         * the one appended here.
         */
        public long addPropertyWithData(long propertyId, int kind, int guid, byte[] property) {
            byte[] bs = createPropertyEntry(propertyId, kind, guid, getData2().length / 8);

            long nameId = BitConverterHelper.readUInt32(property, 0);
            long propName = BitConverterHelper.readUInt32(property, 4);

            data = ByteArrayUtils.concat(data, bs);

            // bucket tag: 0x1000 + (id ^ low 16 bits of the guid/kind word) mod 251
            return (ByteArrayUtils.combineIdAndType((int) (4096 + (((nameId & 0xFFFFFFFFL) ^ (propName & 0xFFFFFFFFL & 0xFFFF)) % 251)), 258)) & 0xFFFFFFFFL;
        }

        /**
         * Appends the entry at the next position and returns a bucket tag. For id 33285 (0x8205)
         * with GUID index 3 and kind 0, the low 16 bits of the second word are 6. 33285 ^ 6 =
         * 33283, 33283 % 251 = 151, so the id passed to combineIdAndType is 4096 + 151 = 4247
         * (0x1097).
         */
        public long addProperty(long propertyId, int kind, int guid) {
            byte[] bs = createPropertyEntry(propertyId, kind, guid, getData2().length / 8);

            long nameId = BitConverterHelper.readUInt32(bs, 0);
            long propname = BitConverterHelper.readUInt32(bs, 4);

            data = ByteArrayUtils.concat(data, bs);

            // bucket tag: 0x1000 + (id ^ low 16 bits of the guid/kind word) mod 251
            return (ByteArrayUtils.combineIdAndType((int) (4096 + (((nameId & 0xFFFFFFFFL) ^ (propname & 0xFFFFFFFFL & 0xFFFF)) % 251)), 258)) & 0xFFFFFFFFL;
        }

        /**
         * @param propertyId The property id.
         * @param kind       The Kind.
         * @param guid       The GUID.
         * @param num        The number
         * @return a MAPI property entry
         */
        public byte[] createPropertyEntry(long propertyId, int kind, int guid, int num) {
            // Entry layout: bytes 0 to 3 hold the property id, bytes 4 to 5 hold (guid << 1) |
            // kind, and bytes 6 to 7 hold num. GUID index 3 with kind 1 gives 7 in bytes 4 to 5.
            byte[] buf = new byte[8];

            BufferHelper.copyBytes(BitConverterHelper.toBytes(propertyId), 0, buf, 0, 4);

            BufferHelper.copyBytes(BitConverterHelper.toBytes2(num), 0, buf, 6, 2);

            // Only the first two bytes of the shifted value are copied, so the GUID index and kind
            // share 16 bits.
            BufferHelper.copyBytes(BitConverterHelper.toBytes(((guid << 1) | kind)), 0, buf, 4, 2);

            return buf;
        }
    }

    /**
     * A flat array of 16-byte GUIDs; GUID i starts at byte i * 16.
     */
    private static class GuidStream {
        private byte[] data;

        public GuidStream(byte[] d) {
            data = d;
        }

        public GuidStream() {
            data = new byte[0];
        }

        public byte[] getData3() {
            return data;
        }

        /**
         * Returns Guid.empty for an empty stream or an offset past the end.
         */
        public Guid readGuid(int offset) {
            if (data.length == 0) {
                return Guid.empty;
            }

            byte[] tmpArr = new byte[16];

            if (offset < data.length) {
                BufferHelper.copyBytes(data, offset, tmpArr, 0, tmpArr.length);
                return new Guid(tmpArr);
            }

            return Guid.empty;
        }

        /**
         * Indices -3, -2 and -1 stand for the three reserved GUIDs, in the same order as
         * wellKnownGuids; any other index is read from the stream.
         */
        public Guid getGuid(int guid) {
            switch (guid) {
                case -3:
                    return Guid.empty;
                case -2:
                    return new Guid("00020328-0000-0000-C000-000000000046");
                case -1:
                    return new Guid("00020329-0000-0000-C000-000000000046");
                default:
                    int offs = guid * 16;
                    if (offs < data.length) {
                        return readGuid(offs);
                    }
                    return Guid.empty;
            }
        }

        /**
         * Returns -3 to -1 for reserved GUIDs, a stream index from 0 up for stored ones, and -4
         * when the GUID is absent.
         */
        public int findGuidIndex(Guid guid) {
            switch (wellKnownGuids.indexOf(guid.toString().toUpperCase())) {
                case 0:
                    return -3;
                case 1:
                    return -2;
                case 2:
                    return -1;
                default:
                    if (data.length == 0)
                        return  -4;

                    int num = data.length / 16;
                    for (int i = 0; i < num; i++) {
                        Guid other = getGuid(i);
                        if (Guid.equal(guid, other)) {
                            return i;
                        }
                    }

                    return -4;
            }
        }

        /**
         * The returned index is shifted up by 3, so the reserved GUIDs become 0 to 2 and stream
         * GUIDs start at 3. The first GUID added to an empty stream, at byte offset 0, returns 3.
         */
        public int addGuid(Guid guid) {

            int num = findGuidIndex(guid.canonical());

            if (num == -4) {
                byte[] bytes = guid.getBytes();

                int nextGuidIndex = data != null ? data.length : 0;

                byte[] tmp = new byte[nextGuidIndex + bytes.length];

                if (data != null) {
                    ArrayUtil.copyArray(data, 0, tmp, 0, data.length);
                }
                ArrayUtil.copyArray(bytes, 0, tmp, nextGuidIndex, bytes.length);
                data = tmp;

                return (3 + (nextGuidIndex >> 4));
            }

            return (3 + num);
        }
    }

    /**
     * Length-prefixed names laid end to end; each record's start offset is its name id.
     */
    private static class StringStream {
        private byte[] data;

        public StringStream(byte[] d) {
            data = d;
        }

        public StringStream() {
            data = new byte[0];
        }

        public byte[] getData4() {
            return data;
        }

        /**
         * For each string-kind entry, nameKey is the byte offset of a record holding a 4-byte
         * length and then the encoded name. Offsets or lengths past the data throw, and names that
         * decode empty are not set.
         */
        public void loadNames(ArrayList<MapiNamedProperty> keys) {
            for (MapiNamedProperty key : keys) {
                if (key.getKind() == 1) {
                    long nameOffset = key.nameKey & 0xFFFFFFFFL;
                    if (nameOffset + 4 > data.length) {
                        throw new IllegalArgumentException("Incorrect name offset value.");
                    }

                    long propNameLen = BitConverterHelper.readUInt32(data, (int) nameOffset) & 0xFFFFFFFFL;
                    if (propNameLen > data.length - nameOffset - 4) {
                        throw new IllegalArgumentException("Incorrect name length value.");
                    }

                    byte[] str = new byte[(int) propNameLen];
                    ArrayUtil.copyArray(data, (int) (nameOffset + 4), str, 0, (int) propNameLen);
                    String name = Context.encoding.decode(str);
                    if (!StringHelper.isNullOrEmpty(name)) {
                        key.setName(name);
                    }
                }
            }
        }

        /**
         * The hash of the encoded bytes becomes the property id in bucket entries.
         */
        public long computeHash(String name) {
            return ByteArrayUtils.hash(Context.encoding.encode(name));
        }

        public long addString(String name) {
            byte[] tmp = Context.encoding.encode(name);
            // Pads each record to a multiple of 4 bytes: a name that encodes to 10 bytes gives 4 +
            // 10 = 14, which rounds up to 16, so 2 zero bytes are added.
            int padding = (int) (Math.ceil((4 + tmp.length) / 4.0) * 4) - (4 + tmp.length);
            byte[] tmp3 = new byte[padding];

            int offset = data != null ? data.length : 0;

            byte[] bs = new byte[(4 + tmp.length) + tmp3.length + offset];

            if (data != null) {
                ArrayUtil.copyArray(data, 0, bs, 0, data.length);
            }

            ArrayUtil.copyArray(BitConverterHelper.toBytes2(tmp.length), 0, bs, offset, 4);
            ArrayUtil.copyArray(tmp, 0, bs, offset + 4, tmp.length);

            if (tmp3.length != 0) {
                ArrayUtil.copyArray(tmp3, 0, bs, offset + 4 + (int) tmp.length, tmp3.length);
            }

            data = bs;

            // The old length, where this record starts, is the name id for the new entry.
            return offset;
        }
    }
}
