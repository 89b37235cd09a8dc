/*
 * Maps named MAPI properties to numeric property tags and keeps the mapping as a property set
 * under key 97 in a PropertyStore. Three byte tables work together: an index of 8-byte entries, a
 * stream of 16-byte GUID slots and a pool of length-prefixed names. A bag of per-bucket binary
 * properties holds a second copy of each entry. initialize, or populateDefaults for a fresh set,
 * must run before mapNamedProperties or save, because those methods read and grow the tables it
 * sets up. mapNamedProperties gives each named property in a collection a tag of 0x8000 plus an
 * index, reusing a matching entry or appending a new one, and save writes the tables back.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.core.BigInt;
import com.aspose.email.internal.core.Bytes;
import com.aspose.email.internal.core.IntRange;
import com.aspose.email.internal.core.LongParser2;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.lang.Tag;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/** 
 <p>Default mapping of named properties to the stream.</p>
*/
class NamedPropertyMapper
{
    /**
     * Source and destination of every read and write in this class; each enumeration and write
     * here uses key 97.
     */
    private final PropertyStore store;
    /**
     * Index table of 8-byte entries, set by initialize or populateDefaults; its entry count is the
     * next free index in mapNamedProperties.
     */
    private NameIndexTable nameIndex;
    /**
     * Table of 16-byte GUID slots numbered from 3 upward; numbers 0 to 2 are fixed values that
     * readValue supplies without touching the array.
     */
    private StringStream stringStream;
    /** 
     <p>Names with a 4-byte length prefix, each padded to a multiple of 4 bytes.</p>
    */
    private StringPool stringPool;
    /**
     * Bag that save writes to the store. It holds the properties kept by readProperties (or
     * nothing, after populateDefaults), plus the bucket properties built by setProperty and the
     * four table properties.
     */
    private MapiPropertyCollection properties;

    /** 
     <p>Initializes a new instance of the <see cref="NamedPropertyMapper" /> class.</p>
    */
    /// <param name="store">
    /// The store.
    /// </param>
    public NamedPropertyMapper(PropertyStore store)
    {
        // A null store is rejected at once, since every later load and write goes through it.
        if (store == null)
        {
            throw new ArgumentNullException(XorHelper.getString(new byte[]{}));
        }

        this.store = store;
    }

    /** 
     <p>Maps the named properties to default.</p>
    */
    /// <param name="collection">
    /// The MapiPropertyCollection.
    /// </param>
    public final void mapNamedProperties(MapiPropertyCollection collection)
    {
        // Entries are 8 bytes each, so the current count is the first free index; e.g. a 64-byte
        // table holds 8 entries and the first new property gets index 8.
        int nextIndex = nameIndex.getBytes().length / 8;

        // read all names stored in the property entry collection
        List<MapiNamedProperty> existingPropertyEntries = nameIndex.readAll();
        // Decodes each kind-1 entry's name from the pool, using its lid as the pool offset, and
        // passes it to normalizeString before any matching starts.
        stringPool.resolveStrings(existingPropertyEntries);

        // Gathered into a separate list so the collection is not changed while its values are
        // being iterated.
        List<MapiNamedProperty> namedProperties = new List<MapiNamedProperty>();

        // filter for named properties
        Iterator iterator = collection.getValues().iterator();
        while (iterator.hasNext())
        {
            // tryCast yields null for properties that are not named properties, and those stay in
            // the collection untouched.
            MapiNamedProperty namedProperty = Tag.<MapiNamedProperty>tryCast((MapiProperty) iterator.next(), MapiNamedProperty.class);
            if (namedProperty != null)
            {
                namedProperties.addItem(namedProperty);
            }
        }

        // remove all named tags
        for (MapiProperty property : namedProperties)
        {
            // Each named property is taken out under its old tag; both the reuse paths and the
            // append path below put it back under its mapped tag.
            collection.remove(property.getTag());
        }

        // map all named properties
        for (MapiNamedProperty namedProperty : namedProperties)
        {
            // Set when an existing entry supplies the tag; if it stays false, a new entry is
            // appended for this property.
            boolean propertyTagFound = false;

            // if there's already an property entry then reuse it
            for (MapiNamedProperty existingNamedEntry : existingPropertyEntries)
            {
                // Numeric entries (kind 0) match on lid and on the GUID read from their stream
                // slot; string entries (kind 1) match on the name id instead, and no other kind is
                // ever reused.
                if (existingNamedEntry.lid == namedProperty.lid && existingNamedEntry.getKind() == 0)
                {
                    // compare strings
                    Bytes s = stringStream.readValue(existingNamedEntry.index);
                    // The entry's index picks a stream slot (0 to 2 fixed, 3 onward 16 stored
                    // bytes), which is compared with what getMultipleValuesAsString returns for
                    // the property.
                    if (Bytes.isEqual(s, namedProperty.getMultipleValuesAsString()))
                    {
                        // The reused tag joins 0x8000 plus the entry's guidIndex, cut to 16 bits,
                        // with the property's data type, then masks the result to unsigned 32
                        // bits; e.g. guidIndex 5 gives 0x8005.
                        long tagReuse = MapiPropertyUtils.combineWords(
                                (int)(0x8000 + (int)(existingNamedEntry.guidIndex & 0x0000ffff)) & 0x0000ffff,
                                (int)(namedProperty.getDataType()) & 0x0000ffff) & 0xffffffffL;
                        namedProperty.setTag(tagReuse);
                        collection.add(tagReuse, namedProperty);
                        propertyTagFound = true;
                        break;
                    }
                }
                else if (existingNamedEntry.getKind() == 1)
                {
                    // check for well known properties
                    if (StringHelper.areEqual(existingNamedEntry.getNameId(), namedProperty.getNameId()))
                    {
                        // A name match is reused only when the entry's index is non-zero;
                        // otherwise the search goes on and may end by appending a new entry.
                        if (existingNamedEntry.index != 0)
                        {
                            // Same tag layout as the numeric reuse above, built from the matching
                            // entry's guidIndex.
                            long tagReuse = MapiPropertyUtils.combineWords(
                                    (int)(0x8000 + (int)(existingNamedEntry.guidIndex & 0x0000ffff)) & 0x0000ffff,
                                    (int)(namedProperty.getDataType()) & 0x0000ffff) & 0xffffffffL;
                            namedProperty.setTag(tagReuse);
                            collection.add(tagReuse, namedProperty);
                            propertyTagFound = true;
                            break;
                        }
                    }
                }
            }

            // if no existing entries were found
            if (!propertyTagFound)
            {
                // check if it is a number entry
                if (namedProperty.getKind() == 0)
                {
                    // if it is a number entry
                    long LID;
                    boolean notNumber;

                    // One-element array that receives the parsed value from tryParse.
                    long[] tempVar = new long[1];
                    // A name id that does not parse as a number gives LID 0 instead of failing; a
                    // numeric-kind property whose name id reads 33285 is stored with LID 33285.
                    notNumber = !LongParser2.tryParse(namedProperty.getNameId(), 512, CodePageSpec.getCodePageSpec(), tempVar);
                    LID = tempVar[0];
                    if (notNumber)
                    {
                        LID = 0;
                    }

                    // add the named property
                    addNamedProperty(LID, namedProperty.getMultipleValuesAsString().toString(), nextIndex);
                }
                else
                {
                    // it is a string entry
                    addStringNamedProperty(namedProperty.getNameId(), namedProperty.getMultipleValuesAsString().toString(), nextIndex);
                }

                // re read the property entries
                existingPropertyEntries = nameIndex.readAll();

                // build the new tag
                long newTag = MapiPropertyUtils.combineWords(
                        (int)(0x8000 + nextIndex), namedProperty.getDataType()) & 0xffffffffL;
                // The new tag is 0x8000 plus the index the entry was just appended at, joined with
                // the data type; e.g. index 12 gives 0x800C. Here the index is not cut to 16 bits
                // as on the reuse path.
                namedProperty.setTag(newTag);

                // add property to the collection
                collection.add(newTag, namedProperty);

                // Each append adds exactly one 8-byte record, so the counter stays equal to the
                // index table's entry count for the next property.
                nextIndex++;
            }
        }
    }

    /** 
     <p>Initializes this instance.</p>
    */
    public final void initialize()
    {
        // Loads the three tables from the store, or makes empty ones when none exist, and then
        // keeps the store's other properties for save to write back.
        loadStores();
        properties = readProperties();
    }

    /** 
     <p>Saves this instance.</p>
    */
    public final void save()
    {
        // add name store_values
        properties.add(0x00010003L, MapiProperty.createMapiPropertyFromLong(0x00010003L, 251L));

        // add name index
        properties.add(0x00030102L, new MapiProperty(0x00030102L, nameIndex.getBytes()));

        // add string stream
        properties.add(0x00020102L, new MapiProperty(0x00020102L, stringStream.getBytes()));

        // add string pool
        properties.add(0x00040102L, new MapiProperty(0x00040102L, stringPool.getBytes()));

        // write the mapper properties to the stream
        store.write(properties, new PackedKey(97L));
    }

    /** 
     <p>Populates the defaults.</p>
    */
    public final void populateDefaults()
    {
        // Each default entry below names one of these GUID strings, which getNameKind turns into
        // the kind stored in the entry.
        String firstGuid = XorHelper.getString(new byte[]{});
        String secondGuid = XorHelper.getString(new byte[]{});
        String thirdGuid = XorHelper.getString(new byte[]{});
        String fourthGuid = XorHelper.getString(new byte[]{});
        String fifthGuid = XorHelper.getString(new byte[]{});
        String sixthGuid = XorHelper.getString(new byte[]{});
        String seventhGuid = XorHelper.getString(new byte[]{});
        String eighthGuid = XorHelper.getString(new byte[]{});
        String ninthGuid = XorHelper.getString(new byte[]{});
        String tenthGuid = XorHelper.getString(new byte[]{});

        // Starts from empty tables, dropping anything loaded before, so the defaults take indexes
        // from 0 in the order listed.
        nameIndex = new NameIndexTable();
        stringStream = new StringStream();
        stringPool = new StringPool();
        properties = new MapiPropertyCollection();

        // Each add call takes one index, equal to the entry count the index table has before that
        // call, so every stored index matches the entry's position.
        int nextIndex = 0;

        // add named properties
        addNamedProperty(33285L, firstGuid, nextIndex++);
        addNamedProperty(33315L, firstGuid, nextIndex++);
        addNamedProperty(33329L, firstGuid, nextIndex++);
        addNamedProperty(33302L, firstGuid, nextIndex++);
        addNamedProperty(33293L, firstGuid, nextIndex++);
        addNamedProperty(33294L, firstGuid, nextIndex++);
        addNamedProperty(33333L, firstGuid, nextIndex++);
        addNamedProperty(33334L, firstGuid, nextIndex++);
        addNamedProperty(33331L, firstGuid, nextIndex++);
        addStringNamedProperty(XorHelper.getString(new byte[]{}), secondGuid, nextIndex++);
        addStringNamedProperty(XorHelper.getString(new byte[]{}), tenthGuid, nextIndex++);
        addStringNamedProperty(XorHelper.getString(new byte[]{}), secondGuid, nextIndex++);
        addStringNamedProperty(XorHelper.getString(new byte[]{}), secondGuid, nextIndex++);
        addNamedProperty(34176L, thirdGuid, nextIndex++);
        addNamedProperty(34177L, thirdGuid, nextIndex++);
        addStringNamedProperty(XorHelper.getString(new byte[]{}), tenthGuid, nextIndex++);
        addNamedProperty(34064L, thirdGuid, nextIndex++);
        addNamedProperty(34168L, thirdGuid, nextIndex++);
        addStringNamedProperty(XorHelper.getString(new byte[]{}), tenthGuid, nextIndex++);
        addNamedProperty(36613L, fourthGuid, nextIndex++);
        addNamedProperty(34068L, thirdGuid, nextIndex++);
        addNamedProperty(36615L, fourthGuid, nextIndex++);
        addNamedProperty(34051L, thirdGuid, nextIndex++);
        addNamedProperty(34216L, thirdGuid, nextIndex++);
        addNamedProperty(34050L, thirdGuid, nextIndex++);
        addNamedProperty(33028L, fifthGuid, nextIndex++);
        addNamedProperty(33029L, fifthGuid, nextIndex++);
        addNamedProperty(33052L, fifthGuid, nextIndex++);
        addStringNamedProperty(XorHelper.getString(new byte[]{}), secondGuid, nextIndex++);
        addNamedProperty(34160L, thirdGuid, nextIndex++);
        addNamedProperty(33025L, fifthGuid, nextIndex++);
        addNamedProperty(34130L, thirdGuid, nextIndex++);
        addNamedProperty(34049L, thirdGuid, nextIndex++);
        addNamedProperty(34132L, thirdGuid, nextIndex++);
        addNamedProperty(34054L, thirdGuid, nextIndex++);
        addNamedProperty(34062L, thirdGuid, nextIndex++);
        addNamedProperty(34072L, thirdGuid, nextIndex++);
        addNamedProperty(34178L, thirdGuid, nextIndex++);
        addNamedProperty(36609L, fourthGuid, nextIndex++);
        addStringNamedProperty(XorHelper.getString(new byte[]{}), secondGuid, nextIndex++);
        addNamedProperty(33026L, fifthGuid, nextIndex++);
        addNamedProperty(33040L, fifthGuid, nextIndex++);
        addNamedProperty(33041L, fifthGuid, nextIndex++);
        addNamedProperty(33039L, fifthGuid, nextIndex++);
        addNamedProperty(33032L, fifthGuid, nextIndex++);
        addNamedProperty(33031L, fifthGuid, nextIndex++);
        addNamedProperty(33056L, fifthGuid, nextIndex++);
        addNamedProperty(33051L, fifthGuid, nextIndex++);
        addNamedProperty(33049L, fifthGuid, nextIndex++);
        addNamedProperty(33033L, fifthGuid, nextIndex++);
        addNamedProperty(33060L, fifthGuid, nextIndex++);
        addNamedProperty(33068L, fifthGuid, nextIndex++);
        addNamedProperty(33065L, fifthGuid, nextIndex++);
        addNamedProperty(33066L, fifthGuid, nextIndex++);
        addNamedProperty(33050L, fifthGuid, nextIndex++);
        addNamedProperty(33045L, fifthGuid, nextIndex++);
        addNamedProperty(33058L, fifthGuid, nextIndex++);
        addNamedProperty(33061L, fifthGuid, nextIndex++);
        addNamedProperty(33063L, fifthGuid, nextIndex++);
        addNamedProperty(33067L, fifthGuid, nextIndex++);
        addNamedProperty(33071L, fifthGuid, nextIndex++);
        addNamedProperty(33079L, fifthGuid, nextIndex++);
        addNamedProperty(33080L, fifthGuid, nextIndex++);
        addNamedProperty(33081L, fifthGuid, nextIndex++);
        addNamedProperty(33074L, fifthGuid, nextIndex++);
        addNamedProperty(33076L, fifthGuid, nextIndex++);
        addNamedProperty(33042L, fifthGuid, nextIndex++);
        addNamedProperty(33043L, fifthGuid, nextIndex++);
        addNamedProperty(33047L, fifthGuid, nextIndex++);
        addNamedProperty(33046L, fifthGuid, nextIndex++);
        addNamedProperty(33053L, fifthGuid, nextIndex++);
        addNamedProperty(33057L, fifthGuid, nextIndex++);
        addNamedProperty(33055L, fifthGuid, nextIndex++);
        addNamedProperty(33054L, fifthGuid, nextIndex++);
        addNamedProperty(33027L, fifthGuid, nextIndex++);
        addNamedProperty(33059L, fifthGuid, nextIndex++);
        addNamedProperty(33062L, fifthGuid, nextIndex++);
        addNamedProperty(34128L, thirdGuid, nextIndex++);
        addNamedProperty(34129L, thirdGuid, nextIndex++);
        addNamedProperty(34144L, thirdGuid, nextIndex++);
        addNamedProperty(34070L, thirdGuid, nextIndex++);
        addNamedProperty(34071L, thirdGuid, nextIndex++);
        addNamedProperty(34076L, thirdGuid, nextIndex++);
        addNamedProperty(34077L, thirdGuid, nextIndex++);
        addNamedProperty(34078L, thirdGuid, nextIndex++);
        addNamedProperty(34079L, thirdGuid, nextIndex++);
        addNamedProperty(34065L, thirdGuid, nextIndex++);
        addNamedProperty(34069L, thirdGuid, nextIndex++);
        addNamedProperty(34073L, thirdGuid, nextIndex++);
        addNamedProperty(34114L, thirdGuid, nextIndex++);
        addNamedProperty(34063L, thirdGuid, nextIndex++);
        addNamedProperty(34075L, thirdGuid, nextIndex++);
        addNamedProperty(34067L, thirdGuid, nextIndex++);
        addNamedProperty(34080L, thirdGuid, nextIndex++);
        addNamedProperty(34112L, thirdGuid, nextIndex++);
        addNamedProperty(34113L, thirdGuid, nextIndex++);
        addNamedProperty(34084L, thirdGuid, nextIndex++);
        addNamedProperty(34100L, thirdGuid, nextIndex++);
        addNamedProperty(34101L, thirdGuid, nextIndex++);
        addNamedProperty(34105L, thirdGuid, nextIndex++);
        addNamedProperty(34106L, thirdGuid, nextIndex++);
        addNamedProperty(34096L, thirdGuid, nextIndex++);
        addNamedProperty(34074L, thirdGuid, nextIndex++);
        addNamedProperty(34102L, thirdGuid, nextIndex++);
        addNamedProperty(34103L, thirdGuid, nextIndex++);
        addNamedProperty(34104L, thirdGuid, nextIndex++);
        addNamedProperty(34115L, thirdGuid, nextIndex++);
        addNamedProperty(34116L, thirdGuid, nextIndex++);
        addNamedProperty(34117L, thirdGuid, nextIndex++);
        addNamedProperty(34121L, thirdGuid, nextIndex++);
        addNamedProperty(34179L, thirdGuid, nextIndex++);
        addNamedProperty(34182L, thirdGuid, nextIndex++);
        addNamedProperty(34181L, thirdGuid, nextIndex++);
        addNamedProperty(34180L, thirdGuid, nextIndex++);
        addNamedProperty(34188L, thirdGuid, nextIndex++);
        addNamedProperty(34190L, thirdGuid, nextIndex++);
        addNamedProperty(34195L, thirdGuid, nextIndex++);
        addNamedProperty(34192L, thirdGuid, nextIndex++);
        addNamedProperty(34197L, thirdGuid, nextIndex++);
        addNamedProperty(34199L, thirdGuid, nextIndex++);
        addNamedProperty(34193L, thirdGuid, nextIndex++);
        addNamedProperty(34198L, thirdGuid, nextIndex++);
        addNamedProperty(34203L, thirdGuid, nextIndex++);
        addNamedProperty(34204L, thirdGuid, nextIndex++);
        addStringNamedProperty(XorHelper.getString(new byte[]{}), tenthGuid, nextIndex++);
        addNamedProperty(34208L, thirdGuid, nextIndex++);
        addNamedProperty(34209L, thirdGuid, nextIndex++);
        addNamedProperty(34212L, thirdGuid, nextIndex++);
        addNamedProperty(34207L, thirdGuid, nextIndex++);
        addNamedProperty(34225L, thirdGuid, nextIndex++);
        addStringNamedProperty(XorHelper.getString(new byte[]{}), tenthGuid, nextIndex++);
        addStringNamedProperty(XorHelper.getString(new byte[]{}), tenthGuid, nextIndex++);
        addNamedProperty(34226L, thirdGuid, nextIndex++);
        addNamedProperty(34227L, thirdGuid, nextIndex++);
        addNamedProperty(34229L, thirdGuid, nextIndex++);
        addNamedProperty(34230L, thirdGuid, nextIndex++);
        addNamedProperty(34231L, thirdGuid, nextIndex++);
        addNamedProperty(34232L, thirdGuid, nextIndex++);
        addNamedProperty(34233L, thirdGuid, nextIndex++);
        addNamedProperty(34234L, thirdGuid, nextIndex++);
        addNamedProperty(34236L, thirdGuid, nextIndex++);
        addStringNamedProperty(XorHelper.getString(new byte[]{}), tenthGuid, nextIndex++);
        addNamedProperty(34237L, thirdGuid, nextIndex++);
        addNamedProperty(34238L, thirdGuid, nextIndex++);
        addNamedProperty(34239L, thirdGuid, nextIndex++);
        addNamedProperty(34240L, thirdGuid, nextIndex++);
        addNamedProperty(34241L, thirdGuid, nextIndex++);
        addNamedProperty(34242L, thirdGuid, nextIndex++);
        addNamedProperty(34243L, thirdGuid, nextIndex++);
        addStringNamedProperty(XorHelper.getString(new byte[]{}), secondGuid, nextIndex++);
        addNamedProperty(1L, sixthGuid, nextIndex++);
        addNamedProperty(3L, sixthGuid, nextIndex++);
        addNamedProperty(21L, sixthGuid, nextIndex++);
        addNamedProperty(34246L, thirdGuid, nextIndex++);
        addNamedProperty(34247L, thirdGuid, nextIndex++);
        addNamedProperty(34248L, thirdGuid, nextIndex++);
        addNamedProperty(34249L, thirdGuid, nextIndex++);
        addNamedProperty(34250L, thirdGuid, nextIndex++);
        addNamedProperty(34251L, thirdGuid, nextIndex++);
        addNamedProperty(34254L, thirdGuid, nextIndex++);
        addNamedProperty(34264L, thirdGuid, nextIndex++);
        addStringNamedProperty(XorHelper.getString(new byte[]{}), seventhGuid, nextIndex++);
        addStringNamedProperty(XorHelper.getString(new byte[]{}), seventhGuid, nextIndex++);
        addStringNamedProperty(XorHelper.getString(new byte[]{}), seventhGuid, nextIndex++);
        addNamedProperty(35356L, eighthGuid, nextIndex++);
        addNamedProperty(34824L, ninthGuid, nextIndex++);
        // The last entry uses the current index without incrementing, since no entry follows it.
        addNamedProperty(34825L, ninthGuid, nextIndex);

        // add name store_values
        properties.add(0x00010003L, MapiProperty.createMapiPropertyFromLong(0x00010003L, 251L));

        // add name index
        properties.add(0x00030102L, new MapiProperty(0x00030102L, nameIndex.getBytes()));

        // add string stream
        properties.add(0x00020102L, new MapiProperty(0x00020102L, stringStream.getBytes()));

        // add string pool
        properties.add(0x00040102L, new MapiProperty(0x00040102L, stringPool.getBytes()));

        // write the mapper properties to the stream
        store.write(properties, 97L, 0L);
    }

    /**
     * Runs only while the pool or the index is still unset. The switch cases below match the high
     * words of the tags written by save: 1 for the 32-bit property holding 251, 2 for the string
     * stream, 3 for the index and 4 for the pool. Fresh empty tables are made only when none of
     * the three was found.
     */
    private void loadStores()
    {
        // if they aren't loaded
        if (stringPool == null || nameIndex == null)
        {
            // read the properties
            IGenericEnumerator it = store.enumerate(97L, false);

            // iterate through the properties to get the
            // namepropertynamepool, namepropertyindex and namepropertystringstream
            while (it.hasNext())
            {
                MapiPropertyValue p = (MapiPropertyValue) it.next();

                // Null values from the enumerator are skipped rather than ending the scan.
                if (p == null)
                {
                    continue;
                }

                switch (p.getPropertyType())
                {
                    case 1:
                        BitConverter.toInt32(p.getValue(), 0);
                        break;

                    case 2:
                        stringStream = new StringStream(p.getValue());
                        break;

                    case 3:
                        nameIndex = new NameIndexTable(p.getValue());
                        break;

                    case 4:
                        stringPool = new StringPool(p.getValue());
                        break;

                    default:
                        break;
                }

                // Stops scanning as soon as all three tables are loaded.
                if (!(nameIndex == null || stringStream == null || stringPool == null))
                {
                    break;
                }
            }

            // if no MAPI stores were found
            if (nameIndex == null && stringStream == null && stringPool == null)
            {
                // create new
                nameIndex = new NameIndexTable();
                stringStream = new StringStream();
                stringPool = new StringPool();
            }
        }
    }

    /** 
     <p>Reads the properties.</p>
    */
    private MapiPropertyCollection readProperties()
    {
        // Collects the store's properties under key 97 except the four that loadStores reads as
        // tables, so save, which adds those four again, does not also carry the stored copies.
        MapiPropertyCollection properties = new MapiPropertyCollection();

        // read the properties
        IGenericEnumerator it = store.enumerate(97L, false);

        // iterate through the properties, skipping the
        // namepropertynamepool, namepropertyindex and namepropertystringstream
        while (it.hasNext())
        {
            MapiPropertyValue p = (MapiPropertyValue) it.next();

            if (p == null)
            {
                continue;
            }

            switch (p.getPropertyType())
            {
                case 3:
                case 2:
                case 4:
                case 1:
                    break;

                // Every other property is kept unchanged for save to write back.
                default:
                    // just add the property to the bag
                    properties.add(p.getTag(), p.toMapiProperty());
                    break;
            }
        }

        return properties;
    }

    /** 
     <p>Sets the property.</p>
    */
    /// <param name="tag">
    /// The tag.
    /// </param>
    /// <param name="value">
    /// The value.
    /// </param>
    private void setProperty(long tag, byte[] value)
    {
        // Several entries can hash to the same bucket tag; the later entry's 8 bytes are then
        // appended to the existing data rather than replacing it, e.g. two entries in one bucket
        // give a 16-byte value.
        if (properties.containsKey(tag))
        {
            byte[] newValue = MapiPropertyUtils.concat(properties.get_Item(tag).getData(), value);
            properties.get_Item(tag).setDataCopy(newValue);
        }
        else
        {
            properties.add(tag, new MapiProperty(tag, value));
        }
    }

    /** 
     <p>Adds the named property.</p>
    */
    /// <param name="LID">
    /// The lid.
    /// </param>
    /// <param name="guid">
    /// The GUID.
    /// </param>
    /// <param name="guidIndex">
    /// Index of the GUID.
    /// </param>
    private void addNamedProperty(long LID, String guid, int guidIndex)
    {
        // get kind
        int kind = getNameKind(guid);

        // add the named property entry
        long propertyEntryTag = nameIndex.addEntry(LID, 0, kind);

        // store in the collections
        byte[] value = nameIndex.encodeEntry(LID, 0, kind, guidIndex);
        // The bucket copy is encoded with guidIndex, while addEntry used the table's entry count;
        // both callers pass that count, so the two encodings agree.
        setProperty(propertyEntryTag, value);
    }

    /** 
     <p>Adds the string named property.</p>
    */
    /// <param name="nameId">
    /// The name id.
    /// </param>
    /// <param name="guid">
    /// The GUID.
    /// </param>
    /// <param name="guidIndex">
    /// Index of the GUID.
    /// </param>
    private void addStringNamedProperty(String nameId, String guid, int guidIndex)
    {
        // get name kind
        int kind = getNameKind(guid);

        // add to pool
        long offset = stringPool.appendString(nameId);

        // The bucket copy carries the name's hash in place of a lid, while the index table records
        // the pool offset; the bucket tag is derived from this hashed copy.
        byte[] value = nameIndex.encodeEntry(stringPool.getKeyHash(nameId), 1, kind, guidIndex);

        // add the named property entry
        long propertyEntryTag = nameIndex.addEntryFromBytes(offset, 1, kind, value);

        // store in the collections
        setProperty(propertyEntryTag, value);
    }

    /** 
     <p>Gets the kind of the name.</p>
    */
    /// <param name="guid">
    /// The GUID.
    /// </param>
    /// <returns>
    /// The kind of the name.
    /// </returns>
    private int getNameKind(String guid)
    {
        // Lookup results 0, 1 and 2 are used directly as the kind; any other GUID gets a stream
        // slot number of 3 or more from findOrAppend, which may grow the stream.
        switch (wellKnownNames.lookup(guid))
        {
            case 0:
                return 0;

            case 1:
                return 1;

            case 2:
                return 2;

            default:
                return stringStream.findOrAppend(new Bytes(guid));
        }
    }

    /**
     * Flat byte array of 16-byte GUID slots; array slot i is addressed as number i + 3, which
     * leaves 0 to 2 for the fixed values.
     */
    private static class StringStream
    {
        public StringStream(byte[] bytes)
        {
            data = bytes;
        }

        public StringStream()
        {
            data = new byte[0];
        }

        public final byte[] getBytes()
        {
            return data;
        }

        private byte[] data;

        public final Bytes readValue(int index)
        {
            // indexes 0 to 2 are reserved; stored entries are 16 bytes each
            switch (index)
            {
                case 0:
                    return Bytes.EMPTY;
                case 1:
                    return new Bytes(XorHelper.getString(new byte[]{}));
                case 2:
                    return new Bytes(XorHelper.getString(new byte[]{}));
            }

            // Example: index 5 maps to byte offset (5 - 3) * 16 = 32, the third slot in the array.
            int offset = (index - 3) * 16;

            if (offset < this.data.length)
            {
                byte[] value = new byte[16];
                ArrayCopier.copy(Array.boxing(this.data), offset, Array.boxing(value), 0, value.length);
                return new Bytes(value);
            }

            // An index past the end yields an empty value rather than an exception.
            return Bytes.EMPTY;
        }

        /**
         * Linear scan over whole 16-byte slots; count rounds down, so a trailing partial slot is
         * never compared.
         */
        public final int findOrAppend(Bytes newEntry)
        {
            int count = data.length / 16;
            byte[] temp = new byte[16];

            for (int i = 0; i < count; i++)
            {
                ArrayCopier.copy(Array.boxing(data), i * 16, Array.boxing(temp), 0, temp.length);

                if (Bytes.isEqual(new Bytes(temp), newEntry))
                {
                    // Array slot i is reported as i + 3, the same numbering readValue uses.
                    return i + 3;
                }
            }

            byte[] value = newEntry.getData();
            // The old length is taken before concat so the returned number points at the appended
            // bytes; e.g. 32 existing bytes (two slots) give (32 >> 4) + 3 = 5.
            int len = data != null ? data.length : 0;
            data = MapiPropertyUtils.concat(data, value);

            return (len >> 4) + 3;
        }
    }

    /**
     * Append-only byte buffer of names. The offsets returned by appendString are what kind-1 index
     * entries keep in their lid, and what resolveStrings reads back.
     */
    private static class StringPool
    {
        public StringPool(byte[] bytes)
        {
            data = bytes;
        }

        public StringPool()
        {
            data = new byte[0];
        }

        public final byte[] getBytes()
        {
            return data;
        }

        private byte[] data;

        /**
         * Hash of the name's bytes in the default text encoding; it takes the place of the lid in
         * the bucket copy of a string entry.
         */
        public final long getKeyHash(String nameId)
        {
            byte[] kvb = TextEncoding.getDefault().encode(nameId);
            return MapiPropertyUtils.computeHash(kvb);
        }

        public final long appendString(String nameId)
        {
            byte[] key = TextEncoding.getDefault().encode(nameId);

            // pad the length prefix and the name to a multiple of 4 bytes
            int totalLength = BigInt.toInt(BigInt.mod(IntRange.roundUp(BigInt.divide(BigInt.valueOf(4 + Array.boxing(key).getLength()), new BigInt("4")).getValue()), BigInt.valueOf(4)));

            totalLength -= 4 + Array.boxing(key).getLength();

            byte[] align = new byte[totalLength];

            int length = data != null ? data.length : 0;

            // The new buffer holds the old bytes, then a 4-byte length prefix, then the encoded
            // name, then the zero padding.
            byte[] newData = new byte[4 + key.length + totalLength + length];

            // copy existing namePool bytes
            if (this.data != null)
            {
                Array.copy(Array.boxing(data), Array.boxing(newData), data.length);
            }

            // copy new name length
            Array.copy(Array.boxing(BitConverter.getBytesInt32(key.length)), 0, Array.boxing(newData), length, 4);

            // copy new name
            Array.copy(Array.boxing(key), 0, Array.boxing(newData), length + 4, key.length);

            // copy alignment
            if (align.length != 0)
            {
                Array.copy(Array.boxing(align), 0, Array.boxing(newData), length + 4 + key.length, align.length);
            }

            // The returned offset is the old length, where the new length prefix starts; e.g.
            // appending to a 12-byte pool returns 12.
            long offset = (long)length;

            // update data...
            this.data = newData;
            return offset;
        }

        /**
         * Only kind-1 entries are resolved; their lid, read as an unsigned 32-bit number, is the
         * pool offset of the name's length prefix.
         */
        public final void resolveStrings(List<MapiNamedProperty> entries)
        {
            for (MapiNamedProperty entry : entries)
            {
                if (entry.getKind() != 1)
                {
                    continue;
                }

                long position = entry.lid & 0x00000000FFFFFFFFL;
                // An offset that leaves no room for the 4-byte prefix is skipped instead of
                // throwing.
                if (position + 4 > this.data.length)
                {
                    continue;
                }

                // read the length prefix stored at the string's offset in the pool
                long offset = (long)BitConverter.toUInt32(this.data, (int)position);

                // A length that would run past the pool end is skipped; e.g. a 20-byte pool and
                // offset 8 allow at most 20 - 8 - 4 = 8 name bytes.
                if ((offset & 0x00000000FFFFFFFFL) > this.data.length - position - 4)
                {
                    continue;
                }

                byte[] bytes = new byte[(int)(offset & 0x00000000FFFFFFFFL)];

                // read string
                Array.copy(Array.boxing(this.data), (entry.lid & 0x00000000FFFFFFFFL) + 4, Array.boxing(bytes), 0L, (int)(offset & 0x00000000FFFFFFFFL));

                // Decoded with the same default encoding appendString used to write the name.
                String name = TextEncoding.getDefault().decode(bytes);

                // Empty names are not passed on, so such entries keep what they already had.
                if (!StringHelper.isNullOrEmpty(name))
                {
                    entry.normalizeString(name);
                }
            }
        }
    }

    /**
     * Flat array of 8-byte entries addressed as index * 8; readAll and the append methods share
     * this one byte array.
     */
    private static class NameIndexTable
    {
        public NameIndexTable(byte[] bytes)
        {
            data = bytes;
        }

        public NameIndexTable()
        {
            data = new byte[0];
        }

        public final byte[] getBytes()
        {
            return data;
        }

        private byte[] data;

        /**
         * An empty table gives an empty list; otherwise there is one entry per whole 8-byte
         * record, and a trailing partial record is ignored.
         */
        public final List<MapiNamedProperty> readAll()
        {
            List<MapiNamedProperty> entries = new List<MapiNamedProperty>();

            if (data.length == 0)
            {
                return entries;
            }

            int count = getBytes().length / 8;

            for (int i = 0; i < count; i++)
            {
                entries.addItem(readEntryAt(i));
            }

            return entries;
        }

        private MapiNamedProperty readEntry(int offset)
        {
            if (data.length == 0)
            {
                return null;
            }

            // An offset equal to the length passes this check; readEntryAt only ever passes
            // offsets below the length.
            if (offset < 0 || offset > getBytes().length)
            {
                throw new ArgumentException(XorHelper.getString(new byte[]{}));
            }

            MapiNamedProperty entry = new MapiNamedProperty();
            entry.readBytes(getBytes(), offset);
            return entry;
        }

        /**
         * Returns null for an index at or past the end rather than throwing.
         */
        private MapiNamedProperty readEntryAt(int index)
        {
            int offset = index * 8;

            // is already at end?
            if (offset < getBytes().length)
            {
                return readEntry(offset);
            }

            return null;
        }

        /**
         * Layout: bytes 0 to 3 hold LID as unsigned 32 bits, bytes 4 and 5 hold streamOffset
         * shifted left one bit with kindm in bit 0, and bytes 6 and 7 take the first two bytes of
         * stringSize. Callers pass the numeric/string flag as kindm, the GUID kind as streamOffset
         * and the entry index as stringSize.
         */
        public final byte[] encodeEntry(long LID, int kindm, int streamOffset, int stringSize)
        {
            byte[] value = new byte[8];
            ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(LID)), 0, Array.boxing(value), 0, 4);
            ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(stringSize)), 0, Array.boxing(value), 6, 2);
            // e.g. streamOffset 3 with kindm 1 gives (3 << 1) | 1 = 7; the shifted value must fit
            // in 16 bits.
            ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16((streamOffset << 1) | kindm)), 0, Array.boxing(value), 4, 2);
            return value;
        }

        /**
         * Appends the entry with the entry count before the append as its stored index, and
         * returns the bucket tag derived from its two 4-byte words.
         */
        public final long addEntry(long LID, int kindm, int streamOffset)
        {
            byte[] value = encodeEntry(LID, kindm, streamOffset, getBytes().length / 8);

            long identifier = (long)BitConverter.toUInt32(value, 0);
            long guidData = (long)BitConverter.toUInt32(value, 4);

            data = MapiPropertyUtils.concat(data, value);

            // In Java & binds tighter than ^, so the bucket is (identifier ^ low 16 bits of the
            // second word) % 251. This keeps the first word between 0x1000 and 0x10FA, the same
            // 251 that save writes. E.g. identifier 33285 with low bits 6 gives 33283 % 251 = 151,
            // so 0x1000 + 151 = 0x1097.
            return (long)MapiPropertyUtils.combineWords((int)(0x1000 + (((identifier & 0x00000000FFFFFFFFL) ^ (guidData & 0x00000000FFFFFFFFL) & 0x0000FFFFL) % 251)), 0x0102) & 0x00000000FFFFFFFFL;
        }

        /**
         * Like addEntry, but the table entry stores the passed LID (a pool offset for string
         * entries), while the bucket tag is hashed from the separately encoded data. A string
         * entry's tag therefore follows its name hash, not its offset, and the parameter data
         * shadows the field, hence this.data below.
         */
        public final long addEntryFromBytes(long LID, int kindm, int streamOffset, byte[] data)
        {
            byte[] value = encodeEntry(LID, kindm, streamOffset, getBytes().length / 8);

            long identifier = (long)BitConverter.toUInt32(data, 0);
            long guidData = (long)BitConverter.toUInt32(data, 4);

            this.data = MapiPropertyUtils.concat(this.data, value);

            // Same bucket formula as addEntry, applied to the words of the passed data.
            return (long)MapiPropertyUtils.combineWords((int)(0x1000 + (((identifier & 0x00000000FFFFFFFFL) ^ (guidData & 0x00000000FFFFFFFFL) & 0x0000FFFFL) % 251)), 0x0102) & 0x00000000FFFFFFFFL;
        }
    }

    /**
     * Built once for the class and shared by all instances; getNameKind uses its lookup results 0
     * to 2 directly as kinds.
     */
    private static final ContactSchema wellKnownNames = new ContactSchema(XorHelper.getString(new byte[]{}),
            XorHelper.getString(new byte[]{}),
            XorHelper.getString(new byte[]{}));
}
