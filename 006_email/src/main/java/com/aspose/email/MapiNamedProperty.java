/*
 * Builds MAPI named properties on top of MapiProperty: each instance copies the data, tag, name
 * and multi-value entries of a MapiProperty built from a tag and value, and adds a Guid, a kind
 * flag and a name identifier. The string-name constructors set kind 1 and the numeric constructors
 * set kind 0, and both then call initialize, which branches on that flag. initialize also fills a
 * static table of known integer keys the first time any instance needs it, guarded by a shared
 * lock, and uses it to set oom for kind 0. Separately, readFrom decodes an 8-byte entry into lid,
 * slotIndex, kind and index; toBytes and toBytesResolved write the same layout back, and
 * computeHash folds lid or a hash of nameId together with slotIndex into a 32-bit value.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Final subclass of MapiProperty. Within this class, lid, slotIndex and index are set only by
 * readFrom, and are read by computeHash and the two serializers. No constructor assigns them, so a
 * property built from a tag and value keeps them at zero until readFrom runs.
 */
final public class MapiNamedProperty extends MapiProperty
{
    /**
     * Monitor for the one-time fill of knownNames in initialize. It is static, so every instance
     * synchronizes on the same object that guards the shared table.
     */
    private static final Object lock = new Object();
    /**
     * Shared by all instances and keyed by boxed integers. It starts empty, initialize fills it
     * once through initKnownNames, and it is then only read, to choose oom for kind 0 properties.
     */
    private static final com.aspose.email.system.collections.generic.Dictionary knownNames =  new com.aspose.email.system.collections.generic.Dictionary();
    /**
     * For kind 1 this is the caller's name; for kind 0 it is the string LongArrayLookup.toName
     * produces from the lid. When kind is not 0, computeHash and toBytesResolved hash its
     * default-encoding bytes, so it must be non-null before either runs.
     */
    private String nameId;
    /**
     * Always 0 or 1 in the shown code. The lid constructors and the default constructor leave 0,
     * the name constructors set 1, and readFrom overwrites it with bit 0 of the word at offset 4.
     */
    private int kind;
    /**
     * Set by initialize: an empty string for kind 1, and the table's string for kind 0 when the
     * key is found. It stays null for the default constructor and when a kind 0 lookup misses.
     */
    private String oom;
    /**
     * Owned by this instance: initialize writes the constructor's Guid into it through copyTo
     * instead of replacing the reference, so the holder object itself never changes.
     */
    private com.aspose.email.internal.util.Guid guidHolder = new com.aspose.email.internal.util.Guid();
    /**
     * Unsigned 16-bit value taken from bytes 6 to 7 of the entry, and written back to the same
     * bytes by both serializers.
     */
    int index;
    /**
     * The upper 15 bits of the word at offset 4. readFrom shifts them down by one, so this holds 0
     * to 32767, and computeHash and the serializers shift it back up by one.
     */
    int slotIndex;
    /**
     * Unsigned 32-bit value from bytes 0 to 3, held in a long so it stays non-negative.
     * computeHash masks it to 32 bits, and toBytes always writes it back.
     */
    long lid;
     
    /**
     * Leaves kind at 0 and nameId, oom and the base data unset, and never calls initialize.
     * knownNames is therefore not filled by this path, and readFrom is the expected way to
     * populate the fields.
     */
    public MapiNamedProperty()
    {
        super();
    }
     
    /**
     * Public string-name entry point: converts the UUID with Guid.fromUuid and delegates to the
     * package-private Guid overload, which performs the name check.
     */
    public MapiNamedProperty(long tag, String name, java.util.UUID guid, byte[] value)
    {
      this (tag, name, com.aspose.email.internal.util.Guid.fromUuid(guid), value);
    }
     
 
    /**
     * Builds a kind 1 property. It rejects the name first, then wraps tag and value in a new
     * MapiProperty, and hands that to initialize together with a copy of the Guid and the name.
     */
    MapiNamedProperty(long tag, String name, com.aspose.email.internal.util.Guid guid, byte[] value)
    {
        // Runs before any field is assigned, so a rejected call sets nothing. An empty name is
        // rejected the same way as a null one, both with ArgumentNullException.
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty (name))
        {
            throw new ArgumentNullException (XorStringDecoder.decode(new byte[]{}));
        }
        // Must precede initialize, which reads kind. With 1, oom is set to empty and the
        // knownNames lookup is skipped.
        this.kind = 1;
        // guid.copy() plus the copyTo inside initialize keep the caller's Guid object separate
        // from this instance's holder.
        initialize (guid.copy (), name, new MapiProperty(tag, value ));
    }
     
    /**
     * Public numeric entry point: converts the UUID with Guid.fromUuid and delegates to the
     * package-private Guid overload.
     */
    public MapiNamedProperty(long tag, long lid, java.util.UUID guid, byte[] value)
    {
         // No check is made on lid before delegating; any long value reaches the other
         // constructor.
         this (tag, lid, com.aspose.email.internal.util.Guid.fromUuid(guid), value);
     }
     
    /**
     * Builds a kind 0 property whose name identifier is derived from lid, and whose oom comes from
     * the shared table when a matching key exists.
     */
    MapiNamedProperty(long tag, long lid, com.aspose.email.internal.util.Guid guid, byte[] value)
    {
        // Set before initialize, so that initialize takes the kind 0 branch and consults
        // knownNames for oom.
        this.kind = 0;
        // lid only feeds LongArrayLookup.toName here and is not stored in the lid field. The
        // resulting string becomes nameId, which initialize formats with IntFormatter to form the
        // lookup key.
        initialize (guid.copy (), com.aspose.email.internal.core.LongArrayLookup.toName (lid, ""), new MapiProperty(tag, value ));
    }
     
    public final String getNameId()
    {
        // Null after the default constructor until setNameId is called. For the other constructors
        // it is whatever initialize stored.
        return this.nameId;
    }

     
    public final int getKind()
    {
        // readFrom can change this after construction, which also switches which branch
        // computeHash and toBytesResolved take.
        return this.kind;
    }
     
    public final String getOom()
    {
        // May be null, so callers should not assume a string is always present.
        return this.oom;
    }
     
    public final java.util.UUID getGuid()
    {
        // Converts the internal holder with Guid.toUuid on each call, so the caller receives a
        // java.util.UUID rather than the holder object.
        return com.aspose.email.internal.util.Guid.toUuid(this.getGuidHolder ());
    }
     
    final com.aspose.email.internal.util.Guid getGuidHolder()
    {
        // Returns the field itself, not a copy, so package code that changes the returned Guid
        // changes this instance's Guid.
        return this.guidHolder;
    }
     
    //#region Initialization

    static void initKnownNames()
    {
                // Adds each fixed integer key, paired with its decoded string, to the shared
                // table. initialize calls this only while holding lock and only after finding the
                // table still empty, so on that path the keys are added once.
                knownNames.addItem((Integer)1, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)2, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)3, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)4, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)5, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)6, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)7, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)8, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)9, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)10, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)11, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)12, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)17, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)18, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)19, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)20, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)26, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)28, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)29, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)36, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)38, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)40, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)41, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)42, XorStringDecoder.decode(new byte[]{}));
                // From this entry on the keys exceed 32767, the largest value a signed 16-bit
                // short can hold. The (Integer) casts keep every key as a full int.
                knownNames.addItem((Integer)32770, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32773, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32774, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32775, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32782, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32784, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32789, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32794, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32795, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32796, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32802, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32803, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32805, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32806, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32807, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32808, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32809, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32811, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32812, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32813, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32832, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32833, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32837, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32838, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32839, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32840, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32841, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32842, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32844, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32845, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32846, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32847, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32848, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32849, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32850, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32851, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32852, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32853, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32866, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32896, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32898, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32899, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32900, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32901, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32903, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32912, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32913, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32914, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32915, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32916, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32917, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32928, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32929, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32930, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32931, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32932, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32933, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32946, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32947, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32948, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32949, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32962, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32963, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32964, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32965, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32978, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32979, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32980, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32981, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32984, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32986, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32987, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32988, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)32989, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33025, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33026, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33027, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33028, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33029, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33031, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33032, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33033, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33039, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33040, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33041, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33042, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33043, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33045, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33046, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33047, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33049, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33050, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33051, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33052, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33054, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33055, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33056, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33057, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33058, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33059, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33060, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33061, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33062, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33063, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33065, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33066, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33068, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33280, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33281, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33282, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33283, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33284, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33285, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33286, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33287, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33288, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33289, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33290, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33292, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33293, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33294, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33299, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33300, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33301, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33302, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33303, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33304, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33312, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33315, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33316, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33320, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33321, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33323, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33328, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33329, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33330, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33331, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33332, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33333, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33334, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33335, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33336, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33338, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33339, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33340, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33341, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33344, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33345, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33346, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33347, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33348, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33349, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33350, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33351, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33352, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33353, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33360, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33361, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33366, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33367, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33369, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33370, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33374, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33375, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)33376, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34049, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34050, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34051, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34054, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34062, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34064, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34068, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34070, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34071, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34072, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34073, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34074, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34076, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34077, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34078, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34079, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34080, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34084, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34096, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34100, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34101, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34102, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34103, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34104, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34105, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34106, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34115, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34116, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34117, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34130, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34132, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34144, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34176, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34177, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34178, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34180, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34181, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34182, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34204, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34208, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34209, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34212, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34225, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34229, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34230, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34231, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34232, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34234, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34237, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34239, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34240, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34560, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34566, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34567, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34568, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34572, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34574, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34575, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34576, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34577, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)34578, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35072, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35073, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35074, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35075, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35076, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35077, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35078, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35328, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35329, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35330, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35331, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35332, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35333, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35334, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35335, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35336, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35337, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35338, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35339, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35340, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35341, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35342, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35343, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35344, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35347, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35348, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35349, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35351, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35352, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35353, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35354, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35355, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35356, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35357, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35358, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35359, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35361, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35362, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35363, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35364, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35365, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35366, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35367, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35368, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35369, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35370, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35371, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35372, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35373, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35374, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35375, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35392, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35393, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35394, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35395, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35396, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35397, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35398, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35399, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35400, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35401, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35403, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35404, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35405, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35406, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35407, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35409, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35413, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35414, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35419, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35420, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35424, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35584, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35586, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35587, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35588, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)35589, XorStringDecoder.decode(new byte[]{}));
                knownNames.addItem((Integer)9000, XorStringDecoder.decode(new byte[]{}));
    }

     /// Reads a named property entry from array.
     
    final void readFrom (byte [] data, int startIndex)
    {
        // The entry occupies startIndex to startIndex + 7: bytes 0 to 3 hold lid, 4 to 5 hold a
        // word packing slotIndex and kind, and 6 to 7 hold index. Guid, nameId and oom are left
        // untouched, so setNameId is a separate step.
        this.lid = BitConverter.toUInt32 (data, startIndex);
        // v holds the unsigned word. For example, v = 0x0007 gives slotIndex 3 and kind 1, while v
        // = 0x0010 gives slotIndex 8 and kind 0.
        int v = BitConverter.toUInt16 (data, startIndex + 4);
        // The & 0xffff keeps the shift unsigned, so bit 0 is dropped and slotIndex lands in 0 to
        // 32767.
        this.slotIndex = (v & 0xffff) >> 1;
        // Only bit 0 survives the mask, so kind becomes 0 or 1 and replaces whatever a constructor
        // set.
        this.kind = ((short)v) &0x0001;
        // Read last, from the final two bytes of the entry; it does not depend on the word at
        // offset 4.
        this.index = BitConverter.toUInt16 (data, startIndex + 6);
    }

     /// Assigns name identifier to named property.
     
    final void setNameId(String nameId){
        // Only stores the string. oom and the table are not revisited, so a kind 1 entry filled by
        // readFrom needs this call before computeHash or toBytesResolved can hash the name.
        this.nameId = nameId;
    }

     /// Computes name identifier hash.
     
    final long computeHash ( )
    {
       // Both branches fold a 32-bit source with the shifted slotIndex, reduce the result modulo
       // 31, add 0x1000, and place it in the upper 16 bits above a lower half of 0x0102. Kind 0
       // uses lid with bit 0 clear; any other kind uses the hash of nameId with bit 0 set.
       if (this.getKind() == 0){
         // & binds tighter than ^, so this is (lid masked to 32 bits) XOR (slotIndex << 1). For
         // example, lid 32773 (0x8005) with slotIndex 3 gives 0x8005 ^ 0x6 = 0x8003 = 32771.
         long last = this.lid & 0xffffffffL ^ this.slotIndex << 1;
         // Both operands are non-negative, so the remainder is 0 to 30. In the example, 32771 % 31
         // = 4, because 31 * 1057 = 32767.
         last %= 31;
         // Shifts the range to 0x1000 to 0x101E; the example becomes 0x1004.
         last += 0x1000;
         // The value goes through toUInt16, is masked to 16 bits, shifted into bits 16 to 31 and
         // ORed with 0x0102. If toUInt16 returns 0x1004 as is, the example yields 0x10040102.
         return (com.aspose.email.internal.b.BooleanConverter.toUInt16(last) & 0xffff) << 16 | 0x00000102;
       }
       else
       {
         // The same fold, but the source is ByteArrayUtils.hash of nameId's default-encoding
         // bytes, masked to 32 bits, and the slot term has bit 0 set. For example, a masked hash
         // of 0x20 with slotIndex 3 gives 0x20 ^ 0x7 = 0x27 = 39.
         long last = ByteArrayUtils.hash(com.aspose.email.internal.text.EncodingHelper.getDefault().getBytes(this.nameId)) & 0xffffffffL ^ (this.slotIndex << 1 | 0x0001);
         // Again 0 to 30; continuing the name example, 39 % 31 = 8.
         last %= 31;
         // The name example becomes 0x1008.
         last += 0x1000;
         // Packs the result the same way as the kind 0 branch, so both kinds share the lower 16
         // bits 0x0102.
         return (com.aspose.email.internal.b.BooleanConverter.toUInt16(last) & 0xffff) << 16 | 0x00000102;
       }
     }

     /// Converts property to bytes.
     
    final byte [] toBytesResolved ( )
    {
        // Produces the same 8-byte layout that readFrom decodes and toBytes writes. The difference
        // is in bytes 0 to 3: they carry lid only for kind 0, and for any other kind they carry
        // the 32-bit hash of nameId's default-encoding bytes.
        byte[] result = new byte[8];
        // Each copy moves a value's first N bytes into result at a fixed offset. Here the first
        // four bytes of either lid or the name hash go to offsets 0 to 3.
        com.aspose.email.internal.common.ArrayHelper.copy(Array.boxing(this.getKind() == 0
                ? BitConverter.getBytesUInt32(this.lid)
                : BitConverter.getBytesUInt32(ByteArrayUtils.hash(com.aspose.email.internal.text.EncodingHelper.getDefault().getBytes(this.nameId)))), 0, Array.boxing(result), 0, 4);
        // index fills offsets 6 to 7. The three copies write disjoint ranges, so their order does
        // not affect the result.
        com.aspose.email.internal.common.ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt16(this.index)), 0, Array.boxing(result), 6, 2);
        // Rebuilds the word readFrom split apart. For example, slotIndex 3 and kind 1 give 3 << 1
        // | 1 = 7 at offsets 4 to 5.
        com.aspose.email.internal.common.ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt16(this.slotIndex << 1 | this.kind)), 0, Array.boxing(result), 4, 2);
        // Always 8 bytes. Offsets not covered by a copy would stay zero, but all eight are
        // written.
        return result;
    }

     /// Converts property to bytes.
     
    final byte [] toBytes ( )
    {
        // Unlike toBytesResolved, this always writes lid to bytes 0 to 3 whatever the kind. The
        // bytes therefore carry the same three fields readFrom decoded, even for kind 1.
        byte[] result = new byte[8];
        com.aspose.email.internal.common.ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt32(
                this.lid)), 0, Array.boxing(result), 0, 4);
        // Same offsets as toBytesResolved: index at 6 to 7.
        com.aspose.email.internal.common.ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt16(this.index)), 0, Array.boxing(result), 6, 2);
        // Same packing of slotIndex and kind into offsets 4 to 5 as toBytesResolved.
        com.aspose.email.internal.common.ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt16(this.slotIndex << 1 | this.kind)), 0, Array.boxing(result), 4, 2);
        return result;
    }

    //#endregion

    //#region Helpers

     
    final void initialize(com.aspose.email.internal.util.Guid guid, String nameId, MapiProperty property)
    {
        // Fails before any field changes if property is null. The constructors always pass a new
        // MapiProperty, so this only matters for other callers in the package.
        ArgumentChecks.requireNonNull(property, XorStringDecoder.decode(new byte[]{}));

        // Data, tag and name are copied from the wrapped property. The MapiProperty built by the
        // constructor is not kept after this method returns.
        this.setData(property.getData ());
        this.setTag(property.getTag ());
        this.setName(property.getName ());
        // Stored before the table lookup below, which derives its key from this value.
        this.nameId = nameId;
        // Writes into the existing holder rather than replacing it, so a holder obtained earlier
        // through getGuidHolder still reflects this instance.
        guid.copyTo(this.guidHolder);
        // Double-checked fill. The outer size test skips the lock once the table is populated, and
        // the inner test under lock stops a thread that waited on lock from calling initKnownNames
        // a second time.
        if (this.knownNames.size () == 0)
        {
            synchronized(lock)
            {
                if (this.knownNames.size () == 0)
                {
                    initKnownNames ();
                }
            }
        }
        // Only kind 0 consults the table. A missing key leaves oom at its current value, which is
        // null on a new instance.
        if (this.kind == 0)
        {
            // The key is what IntFormatter.format produces from nameId with argument 512. The same
            // expression is computed again for the read below.
            if (this.knownNames.containsKey (com.aspose.email.internal.core.IntFormatter.format(this.nameId, 512)))
            {
                String oomName;
                // A key that is present but mapped to null produces an empty oom rather than null.
                if ((oomName = (String) this.knownNames.get_Item(com.aspose.email.internal.core.IntFormatter.format(this.nameId, 512))) == null)
                {
                    oomName = com.aspose.email.internal.util.StringUtils.EMPTY;
                }
                this.oom = oomName;
            }
        }
        else
        {
            // Kind 1 gets an empty oom without touching knownNames, so the name-based constructors
            // never leave it null.
            this.oom = com.aspose.email.internal.util.StringUtils.EMPTY;
        }
        // Multi-value entries come from the same wrapped property as data, tag and name, which
        // completes the copy of the base state.
        this.setMvEntries(property.getMVEntries ());
    }
    
    //#endregion

}
