/*
 * Models a named MAPI property: a MapiProperty whose value bytes, tag, name and multivalue entries
 * come from a wrapped MapiProperty, plus a GUID and a name identifier that is either a number
 * (kind 0) or a string (kind 1). Every public constructor delegates to a package constructor, and
 * both package constructors end in initialize. initialize takes over the wrapped property's
 * fields, stores the GUID, fills the static table of known names on first use under a lock, and
 * for numeric ids sets oom from that table. loadFromBytes parses an 8-byte entry (32-bit name
 * value, 16-bit index-and-kind word, 16-bit attributes), and toBytes and toBytesWithName write
 * that layout back. computePropertyId derives a tag from the name value, or from a hash of the
 * name, mixed with the index.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ValueConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.UUID;

/// <summary>
/// Represents MAPI property identifier.
/// </summary>

public final class MapiNamedProperty extends MapiProperty {
    /**
     * Monitor used only in initialize, to serialize the first fill of knownNames across threads
     * that construct instances at the same time.
     */
    private static final Object lock = new Object();
    // Map of known names by id
    private static final Dictionary<Integer, String> knownNames = new Dictionary<Integer, String>();
    /**
     * Holds the identifier as text. For kind 0 this is the number formatted by LongParser.format,
     * and initialize parses it back for the table lookup. For kind 1 it is the caller's name,
     * which is hashed as ASCII bytes in computePropertyId and toBytesWithName. loadFromBytes does
     * not set it; setNameId does.
     */
    private String nameId;
    /**
     * Starts as a fresh Guid. initialize writes the caller's GUID into this same object through
     * copyTo instead of replacing the reference.
     */
    private Guid guidField = new Guid();
    /**
     * 0 for a numeric identifier and 1 for a string identifier. The constructors set it directly,
     * and loadFromBytes sets it from the low bit of the packed index word.
     */
    private int kind;
    /**
     * Set only in initialize. It is the table entry for a numeric id found in knownNames and empty
     * for a string id. For a numeric id missing from the table it keeps its prior value, which is
     * null on a new instance.
     */
    private String oom;
    /**
     * The 16-bit value stored at offsets 6 and 7 of the 8-byte entry. It is read and written as
     * is, without interpretation.
     */
    int attributes;
    /**
     * The upper 15 bits of the 16-bit word at offsets 4 and 5. The word is rebuilt as (index << 1)
     * | kind when serializing.
     */
    int index;
    /**
     * The unsigned 32-bit value at offsets 0 to 3, kept in a long so that values above
     * Integer.MAX_VALUE stay positive.
     */
    long nameValue;

    /**
     * Leaves every field at its default. Code that uses this constructor fills nameValue, index,
     * kind and attributes through loadFromBytes and the name through setNameId, and never runs
     * initialize, so guidField stays a fresh Guid and oom stays null.
     */
    public MapiNamedProperty() {
    }

    /// <summary>
    /// MapiNamedProperty constructor for long nameIdentifier .
    /// </summary>
    /// <param name="propertyTag">property tag value</param>
    /// <param name="nameIdentifier">MAPI property number.</param>
    /// <param name="propertyGuid">property guid value.</param>
    /// <param name="propertyValue"> property value</param>
    public MapiNamedProperty(long propertyTag, long nameIdentifier, UUID propertyGuid, byte[] propertyValue) {
        // Converts the public UUID to the internal Guid type and hands off to the package
        // constructor below.
        this(propertyTag, nameIdentifier, Guid.fromUUID(propertyGuid), propertyValue);
    }

    /**
     * Numeric-identifier path. The number is kept only as text in nameId, and it is parsed back
     * when initialize looks it up in knownNames.
     */
    MapiNamedProperty(long propertyTag, long nameIdentifier, Guid propertyGuid, byte[] propertyValue) {

        // Must be assigned before initialize runs, because initialize chooses between the table
        // lookup and the empty oom by testing kind.
        kind = 0;
        // Passes a copy of the GUID and a temporary MapiProperty built from the tag and value.
        // initialize takes that property's fields and then drops it.
        initialize(propertyGuid.copy(), LongParser.format(nameIdentifier, ""), new MapiProperty(propertyTag, propertyValue));
    }

    /// <summary>
    /// MapiNamedProperty constructor for text nameIdentifier .
    /// </summary>
    /// <param name="propertyTag">property tag value</param>
    /// <param name="nameIdentifier">NamedProperty name identifier.</param>
    /// <param name="propertyGuid">property guid value.</param>
    /// <param name="propertyValue"> property value</param>
    public MapiNamedProperty(long propertyTag, String nameIdentifier, UUID propertyGuid, byte[] propertyValue) {

        // Converts the public UUID to the internal Guid type and hands off to the package
        // constructor below.
        this(propertyTag, nameIdentifier, Guid.fromUUID(propertyGuid), propertyValue);
    }

    MapiNamedProperty(long propertyTag, String nameIdentifier, Guid propertyGuid, byte[] propertyValue) {
        // Rejects a null or empty name before any field is set. Every kind-1 instance built here
        // therefore has a non-empty nameId to hash later.
        if (StringHelper.isNullOrEmpty(nameIdentifier))
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        // Setting kind to 1 makes initialize skip the known-names lookup and set oom to an empty
        // string.
        kind = 1;
        initialize(propertyGuid.copy(), nameIdentifier, new MapiProperty(propertyTag, propertyValue));

    }

    /// <summary>
    /// Property Name Id.
    /// </summary>
    /// <exclude/>
    public final String getNameId() {
        return nameId;
    }

    /// <summary>
    /// Property Id Kind (0=number , 1=name).
    /// </summary>
    /// <exclude/>
    public final int getKind() {
        return kind;
    }

    /// <summary>
    /// Known name of the property for a numeric id; empty if Kind is Name.
    /// </summary>
    /// <exclude/>
    public final String getOom() {
        // Follows the rules stated on the field: the table's name, empty for string ids, or null
        // for an unmatched numeric id.
        return oom;
    }

    /// <summary>
    /// Gets the guid.
    /// </summary>
    /// <value>The guid.</value>
    public final UUID getGuid() {
        // Builds a new UUID from the internal Guid on each call, so changing the returned UUID
        // leaves this property unchanged.
        return Guid.toUUID(getGuidField());
    }

    /**
     * Returns the stored Guid object itself rather than a copy, so package code that changes it
     * changes this property's GUID.
     */
    Guid getGuidField() {
        return guidField;
    }


    /**
     * Adds one entry per id and has no locking of its own. It relies on initialize to call it only
     * while the table is empty and while holding the lock.
     */
    static void initKnownNames() {
        knownNames.addItem(1, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(2, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(3, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(4, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(5, EncodedStrings.decode(new byte[]{}));

        knownNames.addItem(6, EncodedStrings.decode(new byte[]{}));

        knownNames.addItem(7, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(8, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(9, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(10, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(11, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(12, EncodedStrings.decode(new byte[]{}));

        knownNames.addItem(17, EncodedStrings.decode(new byte[]{}));

        knownNames.addItem(18, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(19, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(20, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(26, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(28, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(29, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(36, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(38, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(40, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(41, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(42, EncodedStrings.decode(new byte[]{}));
        // From here the ids rise from 32770 to 35589, followed by 9000 at the end. Lookups go by
        // key, so the insertion order has no effect on results.
        knownNames.addItem(32770, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32773, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32774, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32775, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32782, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32784, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32789, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32794, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32795, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32796, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32802, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32803, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32805, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32806, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32807, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32808, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32809, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32811, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32812, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32813, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32832, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32833, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32837, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32838, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32839, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32840, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32841, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32842, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32844, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32845, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32846, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32847, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32848, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32849, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32850, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32851, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32852, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32853, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32866, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32896, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32898, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32899, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32900, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32901, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32903, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32912, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32913, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32914, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32915, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32916, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32917, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32928, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32929, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32930, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32931, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32932, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32933, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32946, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32947, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32948, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32949, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32962, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32963, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32964, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32965, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32978, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32979, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32980, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32981, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32984, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32986, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32987, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32988, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(32989, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33025, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33026, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33027, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33028, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33029, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33031, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33032, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33033, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33039, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33040, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33041, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33042, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33043, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33045, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33046, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33047, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33049, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33050, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33051, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33052, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33054, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33055, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33056, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33057, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33058, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33059, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33060, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33061, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33062, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33063, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33065, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33066, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33068, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33280, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33281, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33282, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33283, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33284, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33285, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33286, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33287, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33288, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33289, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33290, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33292, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33293, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33294, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33299, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33300, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33301, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33302, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33303, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33304, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33312, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33315, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33316, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33320, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33321, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33323, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33328, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33329, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33330, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33331, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33332, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33333, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33334, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33335, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33336, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33338, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33339, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33340, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33341, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33344, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33345, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33346, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33347, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33348, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33349, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33350, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33351, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33352, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33353, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33360, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33361, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33366, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33367, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33369, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33370, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33374, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33375, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(33376, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34049, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34050, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34051, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34054, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34062, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34064, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34068, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34070, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34071, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34072, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34073, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34074, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34076, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34077, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34078, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34079, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34080, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34084, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34096, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34100, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34101, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34102, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34103, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34104, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34105, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34106, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34115, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34116, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34117, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34130, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34132, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34144, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34176, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34177, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34178, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34180, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34181, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34182, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34204, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34208, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34209, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34212, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34225, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34229, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34230, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34231, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34232, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34234, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34237, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34239, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34240, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34560, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34566, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34567, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34568, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34572, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34574, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34575, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34576, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34577, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(34578, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35072, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35073, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35074, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35075, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35076, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35077, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35078, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35328, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35329, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35330, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35331, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35332, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35333, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35334, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35335, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35336, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35337, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35338, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35339, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35340, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35341, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35342, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35343, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35344, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35347, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35348, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35349, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35351, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35352, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35353, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35354, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35355, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35356, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35357, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35358, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35359, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35361, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35362, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35363, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35364, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35365, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35366, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35367, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35368, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35369, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35370, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35371, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35372, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35373, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35374, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35375, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35392, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35393, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35394, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35395, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35396, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35397, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35398, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35399, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35400, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35401, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35403, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35404, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35405, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35406, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35407, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35409, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35413, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35414, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35419, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35420, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35424, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35584, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35586, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35587, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35588, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(35589, EncodedStrings.decode(new byte[]{}));
        knownNames.addItem(9000, EncodedStrings.decode(new byte[]{}));
    }


    /**
     * Reads one 8-byte entry starting at pos, so the array must hold at least pos + 8 bytes. It
     * sets nameValue, index, kind and attributes, and leaves nameId, the GUID and oom untouched.
     */
    final void loadFromBytes(byte[] fullBytes, int pos) {
        int _tempKindObj;
        nameValue = BitConverter.toUInt32(fullBytes, pos);
        // The 16-bit word at offset 4 packs the index in its upper 15 bits and the kind in bit 0.
        // For example, 0x0007 yields index 3 and kind 1.
        int _tempIndexAndKind = BitConverter.toUInt16(fullBytes, 4 + pos);
        _tempKindObj = _tempIndexAndKind & 0xFFFF;
        // Shifting right by one drops the kind bit. Word 0x0007 gives 7 >> 1 = 3.
        index = (_tempKindObj >> 1);
        // Only bit 0 is kept, so kind is always 0 or 1 after parsing. Word 0x0007 gives 7 & 1 = 1.
        kind = _tempKindObj & 0xFFFF & 1;
        attributes = BitConverter.toUInt16(fullBytes, 6 + pos);
    }

    /**
     * Supplies the name text for instances filled by loadFromBytes. For kind 1, computePropertyId
     * and toBytesWithName hash this value, so it must be set before either of them is called.
     */
    final void setNameId(String value) {
        nameId = value;
    }

    /**
     * Builds a 32-bit tag whose low 16 bits are always 0x0102. The high 16 bits are 0x1000 plus a
     * remainder mod 0x1F (31), so they lie between 0x1000 and 0x101E.
     */
    final long computePropertyId() {
        if (getKind() == 0) {
            // Because % binds tighter than +, the remainder is taken before the addition. Example:
            // nameValue 32773 and index 2 give 32773 ^ 4 = 32769, and 32769 % 31 = 2, so nmbid is
            // 0x1002 and the result is 0x10020102.
            long nmbid = ValueConverter.toInt64(0x1000 + ((nameValue & 0xFFFFFFFFL) ^ (index << 1)) % 0x1F);
            return (((nmbid) & 0xFFFF) << 16 | 0x0102);
        } else {
            // For string ids, the unsigned 32-bit hash of the name's ASCII bytes replaces
            // nameValue. This path needs nameId to be set.
            long i1 = NameHasher.computeHash(AsciiEncoder.getInstance().getBytes(nameId)) & 0xFFFFFFFFL;
            // The extra | 0x01 mirrors the kind bit in the packed word. Example: with a hash of
            // 100 and index 0, 100 ^ 1 = 101, and 101 % 31 = 8, giving 0x1008 and a result of
            // 0x10080102.
            long nmbid = ValueConverter.toInt64(0x1000 + (i1 ^ ((index << 1) | 0x01)) % 0x1F);
            return (((nmbid) & 0xFFFF) << 16 | 0x0102);
        }
    }

    /**
     * Writes the same 8-byte layout as toBytes. The only difference is that, for kind 1, bytes 0
     * to 3 hold the hash of the ASCII name instead of nameValue, so nameId must be set first.
     */
    final byte[] toBytesWithName() {
        byte[] res = new byte[8];

        // Chooses the 32-bit source by kind. A kind-0 instance writes nameValue unchanged, exactly
        // as toBytes does.
        ArrayCopier.copy(Array.boxing((getKind() == 0) ? BitConverter.getBytesUInt32(nameValue) : BitConverter.getBytesUInt32(NameHasher.computeHash(AsciiEncoder.getInstance().getBytes(nameId)))), 0, Array.boxing(res), 0, 4);
        // Write Attributes
        ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16(attributes)), 0, Array.boxing(res), 6, 2);

        // Repacks index and kind as loadFromBytes unpacks them. For example, index 3 and kind 1
        // give 7, which parses back to the same pair.
        ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16((index << 1) | kind)), 0, Array.boxing(res), 4, 2);

        return res;
    }

    /**
     * Writes the exact layout that loadFromBytes reads, so parsing the result returns the same
     * nameValue, index, kind and attributes. Bytes 0 to 3 always come from nameValue, whatever the
     * kind.
     */
    final byte[] toBytes() {
        byte[] res = new byte[8];

        ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(nameValue)), 0, Array.boxing(res), 0, 4);
        // Write Attributes
        ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16(attributes)), 0, Array.boxing(res), 6, 2);

        ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16((index << 1) | kind)), 0, Array.boxing(res), 4, 2);
        return res;
    }

    /**
     * Shared final step of both package constructors. It expects kind to be set already, and it
     * rejects a null data argument through MessageValidator before touching any field.
     */
    final void initialize(Guid guid, String propertyId, MapiProperty data) {
        MessageValidator.requireNonNull(data, EncodedStrings.decode(new byte[]{}));
        // Takes the value bytes, tag and name from the temporary property, so this object reports
        // the same data as the plain property it was built from.
        setData(data.getData());
        setTag(data.getTag());
        setName(data.getName());

        nameId = propertyId;
        // Writes into the existing guidField, so any reference obtained earlier through
        // getGuidField sees the new value.
        guid.copyTo(guidField);

        // Double-checked fill. The unlocked size test skips the lock once the table has entries,
        // and the second test inside the lock stops a thread that waited from filling the table a
        // second time.
        if (knownNames.size() == 0) {
            synchronized (lock) {

                if (knownNames.size() == 0) {
                    initKnownNames();
                }
            }
        }
        if (kind == 0) {
            // Parses the numeric text back with NumberParser for the key test and parses it again
            // for the read. If the key is absent, oom is not assigned.
            if (knownNames.containsKey(NumberParser.parse(nameId, 512))) {
                String valueObj = knownNames.get_Item(NumberParser.parse(nameId, 512));
                // A stored null becomes an empty string, so a matched id never leaves oom null.
                if (valueObj == null) {
                    valueObj = StringHelper.EMPTY;
                }
                oom = valueObj;
            }
        } else {
            // String identifiers are never looked up in the table, so oom is always empty for
            // them.
            oom = StringHelper.EMPTY;
        }

        // The multivalue entries are copied last, after the tag and data, from the same temporary
        // property.
        setMVEntries(data.getMVEntries());
    }
}
