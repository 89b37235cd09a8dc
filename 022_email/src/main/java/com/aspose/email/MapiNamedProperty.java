/*
 * Models one named MAPI property: a MapiProperty's data, tag, name and multi-value entries, plus a
 * name identifier held as text, a property-set GUID, and a kind flag that the constructors set to
 * 0 when built from a long id and to 1 when built from a string name or from either descriptor
 * type. Every constructor except the empty one ends in initialize, which takes over the wrapped
 * property's state, stores the GUID and, for kind 0, looks up the oom text in a static table
 * shared by all instances, filling it once under a lock. loadHeader, getIdBytes, getRawBytes and
 * computeTag work on an 8-byte entry of a 32-bit value, a 16-bit slot-and-kind field and a 16-bit
 * index.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.b.BinaryValue;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.b.Int64Parser;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.UUID;

public final class MapiNamedProperty extends MapiProperty {
    /**
     * Monitor held while initialize fills knownNames, so two threads seeing an empty table cannot
     * both run initKnownNames.
     */
    private static final Object lock = new Object();
    /**
     * Static, so every instance reads the same table; it starts empty and is filled only by
     * initKnownNames, which initialize calls when it finds size() equal to 0.
     */
    private static final Dictionary<Integer, String> knownNames = new Dictionary<Integer, String>();
    /**
     * Text form of the identifier: for the long-id constructors it is the id passed through
     * Int64Parser.format, otherwise the given or canonical name. computeTag and getIdBytes hash it
     * for kind 1.
     */
    private String nameId;
    /**
     * Created empty with the instance; initialize fills it through copyTo, and getGuid converts it
     * to a UUID on each call.
     */
    private BinaryValue guidHolder = new BinaryValue();
    /**
     * 0 or 1; also the low bit of the 16-bit field at bytes 4-5 of the entry, which is why
     * loadHeader masks it with 1 and the writers OR it back in.
     */
    private int kind;
    /**
     * Set only in initialize: the table value for kind 0 when the key is found (null stored values
     * become empty), empty text for kind 1, and left as it was (null on a new object) for kind 0
     * with no match.
     */
    private String oom;
    /**
     * Filled by loadHeader from bytes 6-7 and written back to the same place by getIdBytes and
     * getRawBytes; no constructor or copy sets it, so it stays 0 unless loadHeader runs.
     */
    int index;
    /**
     * Upper 15 bits of the 16-bit field; loadHeader sets it, computeTag and both byte writers read
     * it.
     */
    int slot;
    /**
     * Unsigned 32-bit value from bytes 0-3, kept in a long; computeTag uses it only for kind 0,
     * and getRawBytes always writes it back unchanged.
     */
    long nameHash;

    /**
     * Leaves every field at its default (kind 0, null nameId); copy uses it and then calls
     * initialize itself.
     */
    public MapiNamedProperty() {
    }

    /**
     * Turns the UUID into a BinaryValue and hands off to the package constructor, so a string name
     * also ends in the null-or-empty check below.
     */
    public MapiNamedProperty(long propertyTag, String nameIdentifier, UUID propertyGuid, byte[] propertyValue) {
        this(propertyTag, nameIdentifier, BinaryValue.fromUuid(propertyGuid), propertyValue);
    }

    /**
     * Wraps tag and buffer in a new MapiProperty and delegates to the string-name constructor,
     * which throws if name is null or empty and sets kind 1.
     */
    MapiNamedProperty(long tag, String name, BinaryValue guid, byte[] buffer) {
        this(name, guid.copy(), new MapiProperty(tag, buffer));
    }

    /**
     * Same as the string overload but with a long id, leading to kind 0 and an oom lookup in
     * initialize.
     */
    public MapiNamedProperty(long propertyTag, long nameIdentifier, UUID propertyGuid, byte[] propertyValue) {
        this(propertyTag, nameIdentifier, BinaryValue.fromUuid(propertyGuid), propertyValue);
    }

    /**
     * Builds the MapiProperty from tag and buffer, then delegates to the long-id constructor,
     * which formats id as text and sets kind 0.
     */
    MapiNamedProperty(long tag, long id, BinaryValue guid, byte[] buffer) {
        this(id, guid.copy(), new MapiProperty(tag, buffer));
    }

    public MapiNamedProperty(INamedPropertyTagProvider tagProvider, PidLidPropertyDescriptor pd, Object data) {
        // Asks the provider for the tag already bound to this long id; a result of 1 makes the
        // next line generate a new tag from the descriptor's data type instead.
        long tag = tagProvider.getTagFromNamedProperty(pd.getLongId());
        if (tag == 1)
            tag = tagProvider.generateNamedPropertyTag(pd.getDataType());

        // Set before initialize because initialize reads kind; with 1 the oom becomes empty and
        // computeTag hashes the formatted id text rather than using nameHash.
        this.kind = 1;
        // Serializes data according to the descriptor, and the bytes are put into a MapiProperty
        // built with a one-byte buffer through setValue before initialize copies that property's
        // state.
        byte[] bytes = PropertyDescriptor.toBytes(pd, data);
        MapiProperty property = new MapiProperty(tag, new byte[]{0});
        property.setValue((Object) bytes);
        // The name is the long id formatted by Int64Parser, so nameId holds text even though the
        // kind is 1.
        initialize(pd.getPropertySetHandle().copy(), Int64Parser.format(pd.getLongId(), ""), property);
    }

    public MapiNamedProperty(INamedPropertyTagProvider tagProvider, PidNamePropertyDescriptor pd, Object data) {
        // Same tag lookup as the long-id descriptor constructor, keyed by the descriptor's name; 1
        // again leads to a generated tag.
        long tag = tagProvider.getTagFromNamedProperty(pd.getName());
        if (tag == 1)
            tag = tagProvider.generateNamedPropertyTag(pd.getDataType());

        this.kind = 1;
        byte[] bytes = PropertyDescriptor.toBytes(pd, data);
        MapiProperty property = new MapiProperty(tag, new byte[]{0});
        property.setValue((Object) bytes);
        // Uses the descriptor's canonical name as nameId; kind was set to 1 above, so no table
        // lookup happens.
        initialize(pd.getPropertySetHandle().copy(), pd.getCanonicalName(), property);
    }

    MapiNamedProperty(String name, BinaryValue guid, MapiProperty data) {
        // Both null and empty names are rejected here, before any field is touched, with an
        // ArgumentNullException.
        if (StringUtil.isNullOrEmpty(name)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Kind must be set before initialize, since initialize decides the oom branch from it.
        this.kind = 1;
        initialize(guid.copy(), name, data);
    }

    MapiNamedProperty(long id, BinaryValue guid, MapiProperty data) {
        // Kind 0 selects the table lookup in initialize; the id is stored only as formatted text,
        // while nameHash stays 0 until loadHeader sets it.
        this.kind = 0;
        initialize(guid.copy(), Int64Parser.format(id, ""), data);
    }

    public final String getNameId() {
        return this.nameId;
    }

    public final int getKind() {
        return this.kind;
    }

    public final String getOom() {
        return this.oom;
    }

    /**
     * Converts on every call, so the returned UUID is a fresh object built from guidHolder's
     * bytes.
     */
    public final UUID getGuid() {
        return BinaryValue.toUuid(getGuidHolder());
    }

    /**
     * Package-level access to the stored holder itself, used by copy and by callers that need the
     * raw GUID value.
     */
    BinaryValue getGuidHolder() {
        return guidHolder;
    }

    /**
     * Builds a new instance from a copy of guidHolder, the same nameId and super.copy() for data,
     * tag, name and multi-value entries; kind is assigned first because initialize reads it.
     * index, slot and nameHash are not carried over, so the copy holds 0 for them.
     */
    @Override
    MapiProperty copy() {
        MapiNamedProperty result = new MapiNamedProperty();
        result.kind = this.kind;
        result.initialize(this.guidHolder.copy(), this.nameId, super.copy());
        return result;
    }

    /**
     * Adds one value per integer key; initialize calls it only while holding lock and only after
     * seeing an empty table, so the keys are added once per class load.
     */
    static void initKnownNames() {
        knownNames.addItem(1, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(2, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(3, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(4, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(5, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(6, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(7, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(8, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(9, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(10, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(11, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(12, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(17, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(18, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(19, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(20, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(26, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(28, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(29, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(36, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(38, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(40, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(41, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(42, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32770, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32773, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32774, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32775, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32782, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32784, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32789, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32794, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32795, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32796, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32802, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32803, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32805, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32806, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32807, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32808, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32809, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32811, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32812, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32813, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32832, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32833, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32837, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32838, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32839, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32840, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32841, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32842, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32844, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32845, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32846, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32847, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32848, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32849, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32850, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32851, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32852, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32853, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32866, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32896, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32898, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32899, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32900, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32901, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32903, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32912, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32913, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32914, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32915, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32916, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32917, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32928, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32929, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32930, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32931, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32932, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32933, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32946, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32947, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32948, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32949, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32962, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32963, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32964, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32965, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32978, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32979, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32980, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32981, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32984, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32986, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32987, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32988, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(32989, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33025, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33026, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33027, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33028, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33029, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33031, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33032, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33033, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33039, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33040, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33041, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33042, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33043, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33045, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33046, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33047, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33049, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33050, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33051, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33052, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33054, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33055, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33056, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33057, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33058, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33059, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33060, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33061, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33062, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33063, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33065, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33066, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33068, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33280, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33281, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33282, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33283, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33284, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33285, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33286, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33287, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33288, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33289, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33290, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33292, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33293, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33294, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33299, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33300, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33301, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33302, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33303, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33304, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33312, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33315, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33316, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33320, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33321, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33323, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33328, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33329, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33330, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33331, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33332, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33333, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33334, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33335, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33336, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33338, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33339, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33340, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33341, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33344, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33345, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33346, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33347, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33348, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33349, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33350, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33351, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33352, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33353, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33360, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33361, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33366, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33367, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33369, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33370, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33374, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33375, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(33376, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34049, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34050, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34051, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34054, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34062, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34064, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34068, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34070, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34071, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34072, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34073, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34074, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34076, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34077, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34078, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34079, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34080, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34084, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34096, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34100, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34101, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34102, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34103, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34104, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34105, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34106, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34115, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34116, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34117, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34130, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34132, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34144, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34176, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34177, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34178, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34180, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34181, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34182, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34204, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34208, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34209, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34212, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34225, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34229, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34230, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34231, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34232, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34234, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34237, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34239, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34240, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34560, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34566, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34567, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34568, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34572, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34574, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34575, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34576, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34577, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(34578, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35072, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35073, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35074, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35075, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35076, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35077, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35078, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35328, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35329, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35330, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35331, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35332, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35333, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35334, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35335, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35336, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35337, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35338, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35339, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35340, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35341, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35342, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35343, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35344, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35347, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35348, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35349, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35351, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35352, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35353, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35354, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35355, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35356, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35357, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35358, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35359, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35361, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35362, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35363, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35364, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35365, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35366, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35367, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35368, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35369, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35370, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35371, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35372, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35373, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35374, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35375, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35392, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35393, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35394, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35395, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35396, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35397, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35398, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35399, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35400, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35401, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35403, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35404, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35405, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35406, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35407, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35409, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35413, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35414, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35419, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35420, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35424, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35584, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35586, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35587, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35588, StringDecoder.decode(new byte[]{}));
        knownNames.addItem(35589, StringDecoder.decode(new byte[]{}));
        // Added after the ascending run of keys; initialize finds it through containsKey in the
        // same way as every other key.
        knownNames.addItem(9000, StringDecoder.decode(new byte[]{}));
    }

    // Reads the 8-byte entry: 32-bit id, 16-bit (guid index << 1 | kind), 16-bit property index.
    final void loadHeader(byte[] data, int offset) {
        // Precondition: data holds at least offset + 8 bytes; this reads bytes offset..offset+3 as
        // an unsigned 32-bit value.
        this.nameHash = BitConverter.toUInt32(data, offset);
        int temp = BitConverter.toUInt16(data, (4 + offset));
        // The 16-bit field is masked then shifted right once, so 0x0007 gives slot 3; the largest
        // slot is 32767.
        this.slot = (temp & 65535) >> 1;
        // Keeps only the low bit, so 0x0007 gives kind 1 and 0x0006 gives kind 0; this overwrites
        // the kind set by any constructor.
        this.kind = (temp & 65535) & 1;
        // Bytes offset+6 and offset+7 become index, read as unsigned 16-bit.
        this.index = BitConverter.toUInt16(data, (6 + offset));
    }

    /**
     * Changing nameId here does not rerun the oom lookup, but it does change what computeTag and
     * getIdBytes hash for kind 1.
     */
    final void setNameId(String value) {
        this.nameId = value;
    }

    final long computeTag() {
        // Kind 0 uses the stored nameHash directly; kind 1 ignores nameHash and hashes the nameId
        // text.
        if (getKind() == 0) {
            // The XOR result is never negative (32-bit mask and a 15-bit slot), so the remainder
            // is 0..30 and s is 4096..4126. Example: nameHash 100, slot 3 gives 100 ^ 6 = 98, 98 %
            // 31 = 5, s = 4101.
            long s = (4096 + ((this.nameHash & 4294967295L) ^ (this.slot << 1)) % 31);
            // Whatever Base64.encodeLong returns for s is cut to 16 bits and moved to the upper
            // half of the tag; the lower half is always 258.
            return ((Base64.encodeLong(s) & 65535) << 16) | 258;
        }

        // nameId is turned into bytes with the current text encoding, so the hash and tag depend
        // on that encoding; the XOR mask includes the kind bit. Example: hash 100, slot 3 gives
        // 100 ^ 7 = 99, 99 % 31 = 6, s = 4102.
        long s = (4096 + ((MapiUtils.computeHash(TextEncoding.current().getBytes(this.nameId)) & 4294967295L) ^ ((this.slot << 1) | 1)) % 31);
        // Same packing as the kind 0 branch: a 16-bit value in the upper half and 258 in the lower
        // half.
        return ((Base64.encodeLong(s) & 65535) << 16) | 258;
    }

    final byte[] getIdBytes() {
        // Output layout matches what loadHeader reads: bytes 0-3 the 32-bit value, 4-5 slot and
        // kind, 6-7 index.
        byte[] id = new byte[8];
        // For kind 0 writes nameHash; for kind 1 writes a fresh hash of nameId in the current
        // encoding, so a stored nameHash for kind 1 is not written out here.
        ArrayCopier.copy(Array.boxing((getKind() == 0)
                        ? BitConverter.getBytesUInt32(this.nameHash)
                        : BitConverter.getBytesUInt32(MapiUtils.computeHash(TextEncoding.current().getBytes(this.nameId)))),
                0, Array.boxing(id), 0, 4);

        // The three copies fill disjoint ranges, so their order does not change the result.
        ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16(this.index)), 0, Array.boxing(id), 6, 2);
        // Rebuilds the field loadHeader split apart: slot 3 with kind 1 gives 7, slot 3 with kind
        // 0 gives 6.
        ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16((this.slot << 1) | this.kind)), 0, Array.boxing(id), 4, 2);
        return id;
    }

    /**
     * Unlike getIdBytes it never rehashes: bytes 0-3 always come from nameHash, so it writes back
     * the values loadHeader read.
     */
    final byte[] getRawBytes() {
        byte[] id = new byte[8];
        ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(this.nameHash)), 0, Array.boxing(id), 0, 4);
        ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16(this.index)), 0, Array.boxing(id), 6, 2);
        ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16((this.slot << 1) | this.kind)), 0, Array.boxing(id), 4, 2);
        return id;
    }

    final void initialize(BinaryValue guid, String name, MapiProperty data) {
        // data must be non-null; the guard runs before any state is copied, so a failure leaves
        // the object untouched.
        ArgumentGuard.notNull(data, StringDecoder.decode(new byte[]{}));

        // Takes over the wrapped property's data, tag and name as this instance's own inherited
        // state; the wrapper is not kept.
        super.setData(data.getData());
        super.setTag(data.getTag());
        super.setName(data.getName());

        this.nameId = name;
        // Writes the GUID into this instance's own holder rather than storing the caller's
        // reference.
        guid.copyTo(this.guidHolder);

        // First check is unlocked so later calls skip the lock once the table is filled; the
        // second check inside the lock stops a second thread from filling it again after waiting.
        if (knownNames.size() == 0) {
            synchronized (lock) {
                if (knownNames.size() == 0)
                    initKnownNames();
            }
        }

        // Only kind 0 gets a table lookup, keyed by what Int32Parser.hashKey returns for nameId
        // with 512; kind 1 always gets empty oom.
        if (this.kind == 0) {
            if (knownNames.containsKey(Int32Parser.hashKey(this.nameId, 512))) {
                // Reads the value again by the same key; a null stored value is turned into empty
                // text below, so a match never leaves oom null.
                String value = knownNames.get_Item(Int32Parser.hashKey(this.nameId, 512));
                if (value == null) {
                    value = StringUtil.EMPTY;
                }
                this.oom = value;
            }
        } else
            this.oom = StringUtil.EMPTY;

        // Multi-value entries are copied last, after data, tag and name have been taken from the
        // same property.
        setMVEntries(data.getMVEntries());
    }
}
