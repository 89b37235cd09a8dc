/*
 * Byte-array helpers, filter-rule matching and MAPI property-collection routines share one static
 * class. The byte helpers cover table-driven substitution, concatenation, prefix stripping, XOR
 * folding and hashing. Filter evaluation walks an attribute tree recursively: matchesFolder
 * combines child results, matchesFolderRule reads one property/operator/value triple, and both end
 * in matchesString, matchesLong or a flag check. Each matcher turns operator and property names
 * into case numbers through the shared read-only operatorMap, whose positions 2 and 5 to 9 hold
 * "=", "!=", "<", ">=", ">" and "<=". The property routines copy, diff, re-encode and size
 * collections, and encode or decode the count-plus-offsets layout of multi-value properties.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.lang.ArrayHelper;
import com.aspose.email.internal.lang.BooleanHelper;
import com.aspose.email.internal.b.ConvertHelper;
import com.aspose.email.internal.lang.LongHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.util.ObjectHelper;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.xml.CalendarProperty;
import com.aspose.email.internal.xml.PropertyValue;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/**
 * Stateless apart from the two static tables, so every method can be called in any order from any
 * caller; all buffers passed in are either changed in place or copied as each method states.
 */
class ByteArrayUtils
{
    // three 256-byte substitution tables, addressed at offsets 0x000, 0x100 and 0x200
    private static final byte[] cipherTable = {};

    // maps operator and property names to the case numbers used by the switches below
    private static final StringSwitchMap operatorMap = new StringSwitchMap(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), "=",
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), "!=", "<", ">=", ">", "<=",
            XorStringDecoder.decode(new byte[]{}), "",
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}));

    /**
     * Transforms every byte of data in place through the first, second and third 256-byte tables,
     * mixing in a 16-bit key that starts from the seed and rises by one per byte, so each byte's
     * result depends on its position.
     */
    public static void applyCipher(byte[] data, long seed)
    {
        // Runs before anything is touched, so a null array fails without partial changes.
        ArgumentGuard.checkNotNull(data, XorStringDecoder.decode(new byte[]{}));
        int i = 0;
        int size = data.length;
        {
            // Folds the low 32 bits of the seed with their upper half; e.g. seed 0x00010002 gives
            // 0x00010002 ^ 0x00000001 = 0x00010003, of which only the low 16 bits (0x0003) feed
            // the byte steps.
            int key = (int)((seed & 0xFFFFFFFFL) ^ ((seed & 0xFFFFFFFFL) >> 16));
            {
                // size only counts down the remaining bytes; i is the actual position, so an empty
                // array leaves the loop at once.
                while (--size >= 0)
                {
                    // Adds the low key byte to the input byte, wrapping modulo 256 through the
                    // byte cast.
                    byte step1 = (byte)((data[i] & 0xFF) + ((byte)(key & 0xFFFF) & 0xFF));
                    // Looks the sum up in the first table and adds the high key byte.
                    byte step2 = (byte)((cipherTable[step1 & 0xFF] & 0xFF) + ((byte)((key & 0xFFFF) >> 8) & 0xFF));
                    // Looks up the second table (offset 0x100) and subtracts the high key byte
                    // again.
                    byte step3 = (byte)((cipherTable[(step2 & 0xFF) + 0x100] & 0xFF) - ((byte)((key & 0xFFFF) >> 8) & 0xFF));
                    // Looks up the third table (offset 0x200) and subtracts the low key byte,
                    // writing the result back over the input.
                    data[i] = (byte)((cipherTable[(step3 & 0xFF) + 0x200] & 0xFF) - ((byte)(key & 0xFFFF) & 0xFF));

                    i++;
                    // Masking before the increment keeps the key within 16 bits: after 0xFFFF it
                    // becomes 0x10000, whose masked value on the next byte is 0, so the key wraps.
                    key = (key & 0xFFFF) + 1;
                }
            }
        }
    }

    /**
     * Replaces every byte of data in place with its entry in one substitution table: the first
     * table when encode is true, the third one otherwise; a null array is ignored without error.
     */
    public static void transformBlocks(byte[] data, boolean encode)
    {
        if (data == null)
            return;

        // Rounds the length down to a multiple of 8; e.g. 13 bytes gives 8, so the unrolled loop
        // handles bytes 0-7 and the tail loop the remaining 5.
        int blockIdx = (((data.length / 8) << 3));
        // Selects the table by its start offset within cipherTable; the middle table at 0x100 is
        // not used here.
        int keyOffset = encode ? 0x000 : 0x200;
        for (int i = 0; i < blockIdx; i += 8)
        {

            data[i + 0] = (byte)(cipherTable[(data[i + 0] & 0xff) + keyOffset]);
            data[i + 1] = (byte)(cipherTable[(data[i + 1] & 0xff) + keyOffset]);
            data[i + 2] = (byte)(cipherTable[(data[i + 2] & 0xff) + keyOffset]);
            data[i + 3] = (byte)(cipherTable[(data[i + 3] & 0xff) + keyOffset]);
            data[i + 4] = (byte)(cipherTable[(data[i + 4] & 0xff) + keyOffset]);
            data[i + 5] = (byte)(cipherTable[(data[i + 5] & 0xff) + keyOffset]);
            data[i + 6] = (byte)(cipherTable[(data[i + 6] & 0xff) + keyOffset]);
            data[i + 7] = (byte)(cipherTable[(data[i + 7] & 0xff) + keyOffset]);
        }
        // data.length % 8 is the number of leftover bytes past the last whole block, handled one
        // by one from blockIdx.
        for (int i = 0; i < data.length % 8; i++)
        {
            data[i + blockIdx] = (byte)(cipherTable[(data[i + blockIdx] & 0xff) + keyOffset]);
        }
    }

    /**
     * Reads the unsigned 32-bit value stored at bytes 20-23, widened to long so values above
     * 0x7FFFFFFF stay positive; data must hold at least 24 bytes.
     */
    public static long readLongAt20(byte[] data)
    {
        return (long)BitConverter.toUInt32(data, 20);
    }

    /**
     * Builds a 24-byte record: bytes 0-3 stay zero, data is copied from byte 4 and the node id
     * fills bytes 20-23.
     */
    public static byte[] buildIndexEntry(NodeEntry entry, byte[] data)
    {
        byte[] item = new byte[24];
        // Data of up to 16 bytes fits in bytes 4-19; anything longer reaches the node id field
        // written next, and more than 20 bytes does not fit in the record.
        ArrayHelper.copy(Array.boxing(data), 0, Array.boxing(item), 4, data.length);

        // Written after the data copy, so the node id always ends up in the last four bytes.
        byte[] nidBuf = BitConverter.getBytesUInt32(entry.getNodeId());
        ArrayHelper.copy(Array.boxing(nidBuf), 0, Array.boxing(item), 20, 4);
        return item;
    }

    /**
     * Puts the low 16 bits of high above the low 16 bits of low; e.g. high 0x0001 and low 0x0002
     * give 0x00010002.
     */
    public static long packPair(int high, int low)
    {
        return ((high & 0xFFFF) << 16) | (low & 0xFFFF);
    }

    /**
     * Returns a new array holding a followed by b; if either is null the other array itself is
     * returned, not a copy, and two nulls give null.
     */
    public static byte[] concat(byte[] a, byte[] b)
    {
        // An empty but non-null a still yields a fresh copy of b, which callers use to duplicate
        // an array.
        if (a == null)
            return b;
        if (b == null)
            return a;
        byte[] result = new byte[a.length + b.length];
        ArrayHelper.copy(Array.boxing(a), 0, Array.boxing(result), 0, a.length);
        ArrayHelper.copy(Array.boxing(b), 0, Array.boxing(result), a.length, b.length);
        return result;
    }

    /**
     * Three-way concatenation in order a, b, c; each null argument is dropped by delegating to the
     * two-argument form, so all three null give null.
     */
    public static byte[] concat(byte[] a, byte[] b, byte[] c)
    {
        if (a == null)
            return concat(b, c);
        if (b == null)
            return concat(a, c);
        if (c == null)
            return concat(a, b);
        byte[] result = new byte[a.length + b.length + c.length];
        ArrayHelper.copy(Array.boxing(a), 0, Array.boxing(result), 0, a.length);
        ArrayHelper.copy(Array.boxing(b), 0, Array.boxing(result), a.length, b.length);
        ArrayHelper.copy(Array.boxing(c), 0, Array.boxing(result), a.length + b.length, c.length);
        return result;
    }

    /**
     * XORs the two values and folds the lower 32 bits of the result into 16 by XORing its halves;
     * bits above 32 are ignored.
     */
    public static int xorFold(long value, long raw)
    {
        long xor = value ^ raw;
        // E.g. value 0x12345678 and raw 0: 0x1234 ^ 0x5678 = 0x444C.
        return ((((int)(xor >> 16)) & 0xFFFF) ^ ((int)xor & 0xFFFF));
    }

    /**
     * Same folding, taking the second operand from the tagged id's raw value.
     */
    public static int xorFoldTagged(long value, TaggedId tagged)
    {
        return xorFold(value, tagged.getRaw());
    }

    /**
     * Returns a copy of data without its first size bytes; size 0 returns the same array, and size
     * larger than data.length gives a negative array length.
     */
    private static byte[] skipPrefix(byte[] data, int size)
    {
        {
            if (data == null)
                throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        // Avoids a needless copy when there is nothing to skip.
        if (size == 0)
            return data;

        // E.g. 6 bytes with size 2 gives a 4-byte buffer filled from source index 2.
        byte[] buf = new byte[data.length - size];
        ArrayHelper.copy(Array.boxing(data), size, Array.boxing(buf), 0, buf.length);
        return buf;
    }

    /**
     * A hasher is created with both parameters zero on each call, so the result depends only on
     * the bytes passed.
     */
    public static long hashBytes(byte[] data)
    {
        ByteHasher hasher = ByteHasher.create(0L, 0L);
        return hasher.compute(data);
    }

    /**
     * Removes a leading marker from data depending on kind; null or empty input yields null, and
     * data without the marker is returned unchanged.
     */
    public static byte[] stripPrefix(byte[] data, int kind)
    {
        if (data == null || data.length <= 0)
            return null;

        switch (kind)
        {
            // Kind 1 checks a single leading byte of 0x01 and then drops two bytes; e.g. {0x01,
            // 0x00, 0x41} becomes {0x41}.
            case 1:
                if (!(data[0] == 0x01))
                    return data;
                else
                    return skipPrefix(data, 2);

            default:
                // Every other kind reads the first two bytes as a 16-bit value equal to 1 and then
                // drops four bytes, so data needs at least two bytes here.
                if (!(BitConverter.toInt16(data, 0) == 0x01))
                    return data;
                else
                    return skipPrefix(data, 4);
        }
    }

    /**
     * Tests a string value against left using a named operator; null or empty values never match,
     * while a missing operator or one outside the handled cases throws.
     */
    public static boolean matchesString(String value, String op, String left, boolean caseSensitive)
    {
        // Checked before the operator, so an empty value returns false even when op is also
        // missing.
        if (StringHelper.isNullOrEmpty(value))
            return false;
        else if (StringHelper.isNullOrEmpty(op))
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        // Cases 0 and 3 are containment and its negation, 1 and 4 test for an empty value, and 2
        // and 5 are "=" and "!=" through a full comparison.
        switch (operatorMap.indexOf(op))
        {
            case 0:
                if (caseSensitive)
                {
                    // The case-sensitive branch goes through indexOf with comparison code 5, the
                    // other through contains.
                    return (StringHelper.indexOf(value, left, (short) 5) >= 0);
                }
                else
                {
                    return StringHelper.contains(value, left);
                }
            case 1:
                return StringHelper.areEqual(value, StringHelper.EMPTY);
            case 2:
                // The caseSensitive flag is passed straight to the comparison helper.
                return StringHelper.compare(value, left, caseSensitive) == 0;
            case 3:
                if (caseSensitive)
                {
                    return (StringHelper.indexOf(value, left, (short) 5) < 0);
                }
                else
                {
                    return (!StringHelper.contains(value, left));
                }
            case 4:
                return (!StringHelper.areEqual(value, StringHelper.EMPTY));
            case 5:
                return StringHelper.compare(value, left, caseSensitive) != 0;
            default:
                throw new NotSupportedException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{op}));
        }
    }

    /**
     * Tests a bit mask against flags; prop must equal one of two names after lower-casing, and
     * only the "=" operator is accepted.
     */
    public static boolean matchesFlags(long flags, String op, long val, String prop)
    {
        if (StringHelper.isNullOrEmpty(op))
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        // Rejects unknown property names before the operator is looked at, so an unsupported prop
        // throws even with a valid operator.
        if (!XorStringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerInvariant(prop)) && !XorStringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerInvariant(prop)))
        {
            throw new NotSupportedException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{prop}));
        }

        switch (operatorMap.indexOf(op))
        {
            // For the first name, matches when every bit of val is set in flags; for the second,
            // when at least one is missing. E.g. flags 0b0110 and val 0b0010 match the first.
            case 2:
                if (XorStringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerInvariant(prop)))
                {
                    return (flags & val) == val;
                }
                if (XorStringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerInvariant(prop)))
                {
                    return (flags & val) != val;
                }
                return false;
            default:
                throw new NotSupportedException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{op}));
        }
    }

    /**
     * Compares two longs with one of the six operators "=", "!=", "<", ">=", ">" or "<="; anything
     * else throws NotSupportedException.
     */
    public static boolean matchesLong(long value, String op, long val)
    {
        if (StringHelper.isNullOrEmpty(op))
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        switch (operatorMap.indexOf(op))
        {
            case 2:
                return value == val;
            case 5:
                return value != val;
            case 6:
                return value < val;
            case 7:
                return value >= val;
            case 8:
                return value > val;
            case 9:
                return value <= val;
            default:
                throw new NotSupportedException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{op}));
        }
    }

    /**
     * Keeps only the low 16 bits of id as a type code; for each listed code the whole id, not just
     * the low bits, is formatted, and other codes give an empty string.
     */
    public static String formatTagName(long id)
    {
        // E.g. id 0x0037001F gives 0x001F, which is in the list.
        int taggedId = ((int)(id & 0xFFFF));
        switch (taggedId)
        {
            case 0x000D:
            case 0x001E:
            case 0x001F:
            case 0x0048:
            case 0x0102:
            case 0x1002:
            case 0x1003:
            case 0x1004:
            case 0x1005:
            case 0x1006:
            case 0x1007:
            case 0x1014:
            case 0x101E:
            case 0x1040:
            case 0x1048:
                return ImapTokens.formatLong(id);
            default:
                return StringHelper.EMPTY;
        }
    }

    /**
     * Evaluates a search node against a folder recursively: a node with a logic attribute combines
     * its children, a node with a property attribute is one rule, and anything else yields false.
     */
    static boolean matchesFolder(CalendarProperty search, FolderInfo folder)
    {
        if (folder == null)
            return false;

        boolean result = false;

        // A node without attributes never matches, even inside a logic group.
        if (search.getAttributes() == null)
            return result;

        // The logic attribute takes precedence, so a node carrying both attributes is treated as a
        // group.
        if (search.getAttributes().getItem(StringTable.logicAttribute) != null)
        {
            String logicType = search.getAttributes().getItem(StringTable.logicAttribute).getValue();
            switch (operatorMap.indexOf(logicType))
            {
                // Case 10 needs every child to match and stops at the first that fails; with no
                // children result stays false.
                case 10:
                {
                    Iterator children = search.getChildNodes().iterator();
                    while (children.hasNext())
                    {
                        if (!(result = matchesFolder((CalendarProperty) children.next(), folder)))
                        {
                            break;
                        }
                    }
                    break;
                }
                // Case 11 needs one child to match and stops at the first that does; an unmatched
                // logic value leaves result false.
                case 11:
                {
                    Iterator children = search.getChildNodes().iterator();
                    while (children.hasNext())
                    {
                        if ((result = matchesFolder((CalendarProperty) children.next(), folder)))
                        {
                            break;
                        }
                    }
                    break;
                }
            }
        }
        else if (search.getAttributes().getItem(StringTable.propertyAttribute) != null)
        {
            // A leaf rule; its errors for unknown properties or operators propagate up through all
            // enclosing groups.
            result = matchesFolderRule(search, folder);
        }
        return result;
    }

    /**
     * Evaluates one rule: the property name selects which folder field is read, and the operator
     * and value are passed to the matching comparer.
     */
    private static boolean matchesFolderRule(CalendarProperty rule, FolderInfo folder)
    {
        if (rule.getAttributes() == null)
            return false;

        // getPropertyString throws when an attribute is absent, so a missing property, operator or
        // value raises an exception instead of returning false.
        String prop = getPropertyString(rule, StringTable.propertyAttribute);
        String op = getPropertyString(rule, StringTable.operatorAttribute);
        String value = getPropertyString(rule, StringTable.valueAttribute);
        boolean caseSens = false;
        if (rule.getAttributes().getItem(StringTable.caseSensitiveAttribute) != null)
        {
            caseSens = BooleanHelper.parse(rule.getAttributes().getItem(StringTable.caseSensitiveAttribute).getValue());
        }

        // Only present but empty property or operator values reach this early false.
        if (StringHelper.isNullOrEmpty(prop) || StringHelper.isNullOrEmpty(op))
        {
            return false;
        }

        switch (operatorMap.indexOf(prop))
        {
            case 12:
                return matchesString(folder.getContainerClass(), op, value, caseSens);
            case 13:
                return matchesString(folder.getDisplayName(), op, value, caseSens);
            // Cases 14 and 15 parse value as a long and compare it with the content count or
            // unread count; the holder array starts at 0, and a negative parsed number makes the
            // rule fail.
            case 14:

                long res[] = new long[]{0};
                LongHelper.tryParse(value, res);
                long ltemp = res[0];
                // Negative thresholds are rejected here rather than compared against counts.
                if (ltemp < 0)
                {
                    return false;
                }
                else
                    return matchesLong(folder.getContentCount(), op, ltemp);
            case 15:

                long res2[] = new long[]{0};
                LongHelper.tryParse(value, res2);
                long ures = res2[0];
                if (ures < 0)
                {
                    return false;
                }
                else
                    return matchesLong(folder.getContentUnreadCount(), op, ures);
            // Case 16 supports only "=" and compares the lower-cased value against two keywords:
            // the first needs the folder to have subfolders, the second needs it to have none.
            case 16:
                switch (operatorMap.indexOf(op))
                {
                    case 2:
                        if ((XorStringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerInvariant(value)) && folder.hasSubFolders())
                                || (XorStringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerInvariant(value)) && !folder.hasSubFolders()))
                        {
                            return true;
                        }
                        else
                            return false;
                    default:
                        throw new NotSupportedException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{op}));
                }
            // Case 17 also supports only "=", testing the folder flag through two lower-cased
            // keywords.
            case 17:
                switch (operatorMap.indexOf(op))
                {
                    case 2:
                        if (((XorStringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerInvariant(value)) && !folder.hasFolderFlag())
                                || XorStringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerInvariant(value))))
                        {
                            return true;
                        }
                        else
                            return false;
                    default:
                        throw new NotSupportedException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{op}));
                }
            default:
                throw new NotSupportedException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{prop}));
        }
    }

    /**
     * Returns the named attribute's value, or throws ArgumentNullException when the attribute is
     * absent; search must already have attributes.
     */
    private static String getPropertyString(CalendarProperty search, String type)
    {
        PropertyValue value;
        if ((value = search.getAttributes().getItem(type)) != null)
        {
            return value.getValue();
        }
        throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
    }

    /**
     * Re-encodes type 0x1E string properties as type 0x1F, decoding them with the code page stored
     * in property 0x3FFD0003 or, when it is absent, the platform default.
     */
    public static void convertCodePage(MapiPropertyCollection properties)
    {
        convertCodePageProperties(properties, 0x1E, 0x1F, properties.containsKey(0x3FFD0003) ?
                properties.get_Item(0x3FFD0003).getInt32() :
                Encoding.getDefault().getCodePage());
    }

    /**
     * Moves properties from type fromPT to type toPT: matching properties are decoded with the
     * currentCP encoding and re-encoded; removals and re-adds run after the scan, and a flags
     * property is then updated.
     */
    public static void convertCodePageProperties(MapiPropertyCollection properties, long fromPT, long toPT, int currentCP)
    {

        Encoding currEnc = EncodingUtils.getEncodingById(currentCP);
        // The target encoding depends on the source type: starting from 0x1F gives the default
        // encoding, any other source gives the Unicode encoding.
        Encoding newEnc = ((fromPT & 0xFFFFFFFFL) == 0x1F) ? Encoding.getDefault() : Encoding.getUnicode();
        List<Long> toRemove = new List();

        List<MapiProperty> toAdd = new List();

        // Iterates a copy of the values, because set_Item below replaces entries while the loop is
        // running.
        for (MapiProperty prop : new List<MapiProperty>(properties.getValues())){

        	MapiObjectProperty subMsg;
        	// Embedded-object properties are replaced by a new object property built from the
        	// embedded message's body text and skip all other steps.
        	if ((subMsg = (MapiObjectProperty) ObjectHelper.tryCast(prop, MapiObjectProperty.class)) != null)
        	{
        		properties.set_Item(prop.getTag(), new MapiObjectProperty(subMsg.toMapiMessage().getBodyText()));
        		continue;
        	}

            // Properties whose low tag byte already equals toPT are left untouched.
            if ((prop.getTag() & ((long)0xFF)) != (toPT & 0xFFFFFFFFL))
            {
                // Replaces the low byte of the tag with toPT; e.g. 0x0037001E with toPT 0x1F gives
                // 0x0037001F.
                long newPropTag = ((prop.getTag()) & 0xFFFFFF00L) | (toPT & 0xFFFFFFFFL);
                // Multi-value string properties are only retagged, not re-encoded; e.g. 0x8001101E
                // becomes 0x8001101F.
                if (prop.getDataType() == 0x101E || prop.getDataType() == 0x101F)
                {
                    toRemove.addItem(prop.getTag());
                    prop.setTag(newPropTag);
                    toAdd.addItem(prop);
                    continue;
                }

                if (prop.getDataType() == (fromPT & 0xFFFFFFFFL))
                {
                    toRemove.addItem(prop.getTag());

                    // The tag is already queued for removal, so a fromPT property with no data is
                    // dropped rather than converted.
                    if (prop.getData() == null || prop.getData().length == 0)
                    {
                        continue;
                    }

                    // Decodes with the current code page, then encodes with the target encoding
                    // chosen above.
                    prop.setData(newEnc.getBytes(currEnc.getString(prop.getData())));

                    prop.setTag(newPropTag);
                    toAdd.addItem(prop);

                }
            }
        }

        // Removal runs before re-adding, so a property whose tag was changed is not left under its
        // old tag.
        for (long tag : toRemove)
        {
            properties.remove(tag);
        }
        for (MapiProperty prop : toAdd)
        {
            properties.set_Item(prop.getTag(), prop);
        }

        // When flags property 0x340D0003 exists it is rebuilt to record the new string type.
        if (properties.containsKey(0x340D0003))
        {
            long flags = properties.get_Item(0x340D0003).getLong();
            // Converting from 0x1F clears 0x40000 and sets 0x20000; any other source does the
            // reverse. E.g. flags 0x20000 from 0x1E becomes 0x40000.
            long newFlags = (fromPT & 0xFFFFFFFFL) == 0x1F ? (flags & (~((long)0x40000)) | ((long)0x20000)) : (flags & (~((long)0x20000)) | ((long)0x40000));
            properties.remove(0x340D0003);
            properties.set_Item(0x340D0003, MapiProperty.createMapiPropertyFromLong(0x340D0003, newFlags));
        }


    }

    /**
     * Compares a date with val using the six comparison operators; an empty operator raises
     * ArgumentNullException and an unsupported one NotSupportedException.
     */
    public static boolean matchesDate(DateTime value, String op, DateTime val, int propID)
    {
        if (StringHelper.isNullOrEmpty(op))
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        DateTime cmpDate = value.Clone();
        // propID 0 drops the time of day from value before comparing; val is used as given, so it
        // should also be a bare date for equality to hold.
        if (propID == 0)
        {
            cmpDate = new DateTime(value.getYear(), value.getMonth(), value.getDay());
        }

        switch (operatorMap.indexOf(op))
        {
            case 2:
                return DateTime.op_Equality(cmpDate, val);
            case 5:
                return DateTime.op_Inequality(cmpDate, val);
            case 6:
                return DateTime.op_LessThan(cmpDate, val);
            case 7:
                return DateTime.op_GreaterThanOrEqual(cmpDate, val);
            case 8:
                return DateTime.op_GreaterThan(cmpDate, val);
            case 9:
                return DateTime.op_LessThanOrEqual(cmpDate, val);
            default:
                throw new NotSupportedException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{op}));
        }
    }

    /**
     * Builds a new collection: the subject as property 0x3001001F, two integer properties set to
     * 0, the CC flag as property 0x360A000B and, only when subType is not empty, property
     * 0x3613001F.
     */
    public static MapiPropertyCollection createPropertyCollection(String subject, boolean CC, String subType)
    {
        MapiPropertyCollection props = new MapiPropertyCollection();

        // Encoding.getUnicode gives UTF-16 bytes, matching the 0x001F type in the low bits of the
        // tag.
        byte[] subj = Encoding.getUnicode().getBytes(subject);
        props.add(0x3001001F, new MapiProperty(0x3001001F, subj));
        props.add(0x36020003, MapiProperty.createMapiPropertyFromLong(0x36020003, 0));
        props.add(0x36030003, MapiProperty.createMapiPropertyFromLong(0x36030003, 0));
        // The boolean is stored as a long: 1 for true, 0 for false.
        props.add(0x360A000B, MapiProperty.createMapiPropertyFromLong(0x360A000B, ConvertHelper.toInt64(Boolean.valueOf(CC))));
        // An empty or null subType adds nothing, so the collection then holds four properties.
        if (!StringHelper.isNullOrEmpty(subType))
        {
            props.add(0x3613001F, new MapiProperty(0x3613001F, Encoding.getUnicode().getBytes(subType)));
        }
        return props;
    }

    /**
     * Copies a message's properties into a new collection, turning named properties into their
     * mapped form and adding a size property when missing; the message itself loses a null subject
     * or conversation topic property.
     */
    public static MapiPropertyCollection buildCollection(MapiMessage msg)
    {
        MapiPropertyCollection props = new MapiPropertyCollection();
        // These removals change the message passed in, not just the result.
        if (msg.getSubject() == null)
            msg.removeProperty(0x0037001F);
        if (msg.getConversationTopic() == null)
            msg.removeProperty(0x0070001F);

        for (MapiProperty prop : (Iterable<MapiProperty>) msg.getProperties().getValues())
        {
            // Property 0x10090102 is skipped whenever 0x10130102 is also present.
            if ((long)(prop.getTag()) == ((long)0x10090102) && msg.getProperties().containsKey(0x10130102))
            {
                continue;
            }
            if (prop.getData() == null)
            {
                continue;
            }

            // The subject property is duplicated through concat with an empty array, so the new
            // property does not share the message's subject bytes.
            MapiProperty newProp = new MapiProperty(prop.getTag(),
                    (long)(((long)(prop.getTag())) ) == 0x0037001F ?
                            concat(new byte[]{}, msg.getProperties().get_Item(0x0037001F).getData()) :
                            prop.getData());

            newProp.setMVEntries(prop.getMVEntries());

            if (newProp.isNamed())
            {

                MapiNamedProperty mnp;

                // Named properties without a mapping are dropped from the result.
                if ((mnp = msg.getNamedPropertyMapping().toNamedProperty(newProp)) != null)
                {
                    // Empty named values are replaced by one zero byte.
                    if (mnp.getData().length == 0)
                    {
                        mnp.setValueBytes(new byte[1]);
                    }

                    props.add(mnp.getTag(), mnp);
                }
            }
            else
            {
                props.add(newProp.getTag(), newProp);
            }
        }

        // The size property gets the message's computed size plus 4 only when no property already
        // supplies it.
        if (!props.containsKey(0x0E080003))
        {
            props.add(0x0E080003, MapiProperty.createMapiPropertyFromLong(0x0E080003, msg.computeSize() + 4));
        }
        return props;
    }

    /**
     * Collects the properties of oldMsg that msg lacks or holds with different contents; plain
     * properties are compared by tag, named ones by descriptor.
     */
    public static MapiPropertyCollection diffProperties(MapiMessage msg, MapiMessage oldMsg)
    {
        MapiPropertyCollection props = new MapiPropertyCollection();

        for (MapiProperty prop : (Iterable<MapiProperty>) oldMsg.getProperties().getValues())
        {
            {
                long propID = prop.getTag();
                // Plain properties with no counterpart in msg are always included.
                if (!prop.isNamed())
                {
                    if (msg.getProperties().containsKey(propID))
                    {
                        if (!propertiesEqual(prop, msg.getProperties().get_Item(propID)))
                        {
                            props.add(propID, prop);
                        }
                    }
                    else
                    {
                        props.add(propID, prop);
                    }
                }
                else
                {
                    boolean set = false;

                    MapiNamedProperty senderProp;

                    // Named entries are looked up in oldMsg's named properties by tag; a tag
                    // without a named property there is skipped.
                    if ((senderProp = (MapiNamedProperty) ObjectHelper.tryCast(oldMsg.getNamedProperties().get_Item(prop.getTag()), MapiNamedProperty.class)) != null)
                    {
                        for (MapiProperty oldProp : (Iterable<MapiProperty>) msg.getNamedProperties().getValues())
                        {
                            // Every named property of msg with an equal descriptor is compared, so
                            // more than one match is checked.
                            if (PropertyDescriptor.op_Equality(senderProp.getDescriptor(), oldProp.getDescriptor()))
                            {
                                set = true;
                                if (!propertiesEqual(senderProp, oldProp))
                                {
                                    props.add(propID, senderProp);
                                }
                            }
                        }

                        // A named property whose descriptor appears nowhere in msg is included as
                        // new.
                        if (!set)
                        {
                            props.add(propID, senderProp);
                        }
                    }
                }
            }
        }
        return props;
    }

    /**
     * Equality rests on the data bytes; multi-value entry lists only add the condition that their
     * sizes agree.
     */
    private static boolean propertiesEqual(MapiProperty mp1, MapiProperty mp2)
    {
        if (mp1.getMVEntries() == null && mp1.getMVEntries() == null)
        {
            return bytesEqual(mp1.getData(), mp2.getData());
        }
        else if (mp1.getMVEntries().size() == mp2.getMVEntries().size())
        {
            return bytesEqual(mp1.getData(), mp2.getData());
        }

        return false;
    }

    /**
     * Compares two arrays by length and then byte by byte, stopping at the first difference.
     */
    private static boolean bytesEqual(byte[] b1, byte[] b2)
    {
        if (b1.length != b2.length)
            return false;
        for (int i = 0; i < b1.length; i++)
        {
            if ((b1[i] & 0xFF) != (b2[i] & 0xFF))
                return false;
        }
        return true;
    }

    /**
     * Estimates a serialized size: 20 bytes plus 8 per property, plus the data of each non-empty
     * variable-length property, plus 4 bytes and 2 bytes per table entry with one more entry.
     */
    public static int computeSize(MapiPropertyCollection props)
    {
        // Counts every property, including empty ones skipped below.
        int maxOffset = 20 + (8 * props.size());
        int tableEntries = 2;

        for (MapiProperty property : (Iterable<MapiProperty>) props.getValues())
        {
            if (property.getData() == null || property.getData().length == 0)
            {
                continue;
            }
            // Types 0x2, 0x3, 0x4, 0xA and 0xB add neither data bytes nor a table entry.
            switch (property.getDataType())
            {
                case 0x0002:
                case 0x0003:
                case 0x0004:
                case 0x000A:
                case 0x000B:

                    break;

                default:
                    tableEntries++;
                    maxOffset += property.getData().length;

                    break;
            }

        }

        // E.g. one int, one 10-byte string and one empty property: 20 + 24 + 10 = 54, entries 3,
        // so 54 + 4 + (4 << 1) = 66.
        int size = maxOffset + (4 + ((tableEntries + 1) << 1));

        return size;

    }

    /**
     * Builds a multi-value property from its count-plus-offsets encoding and sets its value bytes
     * to a table of per-value lengths; unsupported types, unreadable data or zero values yield
     * null.
     */
    static MapiProperty createMultiValueProperty(long tag, byte[] binaryProp)
    {

        IGenericList vals;
        // The type is the low 16 bits of the tag.
        int type = (int)(((long)(tag))  & (0xFFFF));

        // parseMultiValue returns null for types other than 0x101E, 0x101F and 0x1102.
        if ((vals = parseMultiValue(binaryProp, type)) == null || vals.size() == 0)
        {
            return null;
        }

        MapiProperty mp = new MapiProperty(tag, vals);

        byte[] offSetsArray = null;

        // Binary values get 8 bytes each with the length in the first 4 and zeros after; e.g.
        // values of 3 and 5 bytes give 16 bytes with the lengths at offsets 0 and 8.
        if (type == 0x1102)
        {
            for (byte[] val : (Iterable<byte[]>)vals)
            {
                byte[] offset = new byte[8];
                byte[] lenbuf = BitConverter.getBytesInt32(val.length);

                ArrayHelper.copy(Array.boxing(lenbuf), 0, Array.boxing(offset), 0, 4);
                offSetsArray = concat(offSetsArray, offset);
            }
        }
        else if (type == 0x101F || type == 0x101E)
        {
            // String values get 4 bytes each: the UTF-16 byte length for 0x101F, or the
            // default-encoding length including an added terminating NUL for 0x101E.
            for (String val : (Iterable<String>)vals)
            {
                offSetsArray = concat(offSetsArray, BitConverter.getBytesInt32((type == 0x101F ? (Encoding.getUnicode().getBytes(val).length) : (Encoding.getDefault().getBytes(StringHelper.concat(new Object[]{val, ObjectHelper.boxChar('\0')}))).length)));

            }
        }

        mp.setValueBytes(offSetsArray);

        return mp;
    }

    /**
     * Encodes a list as a 32-bit count, the start offset of each value and then all value bytes;
     * an empty list or an unsupported type yields null.
     */
    static byte[] serializeMultiValue(IList vals, int type)
    {
        {
            MemoryStream ms = new MemoryStream();
            {
                try
                {
                    BinaryWriter mr = new BinaryWriter(ms);
                    mr.writeInt32(vals.size());

                    // The first value starts after the count and the offset table; e.g. two UTF-16
                    // strings "a" and "bc" give offsets 12 and 14 and 18 bytes in all.
                    int offset = 4 + (4 * vals.size());
                    mr.writeInt32(offset);
                    byte[] data = null;
                    for (int i = 0; i < vals.size(); i++)
                    {
                        switch (type)
                        {
                            case 0x101E:
                                offset += ((String)vals.get_Item(i)).length();
                                data = concat(data, Encoding.getDefault().getBytes((String)vals.get_Item(i)));
                                break;
                            case 0x101F:
                                offset += Encoding.getUnicode().getBytes((String)vals.get_Item(i)).length;
                                data = concat(data, Encoding.getUnicode().getBytes((String)vals.get_Item(i)));
                                break;
                            case 0x1102:
                                offset += ((byte[])vals.get_Item(i)).length;
                                data = concat(data, (byte[])vals.get_Item(i));
                                break;
                        }

                        // Each running offset is the start of the next value, so none is written
                        // after the last one.
                        if (i != vals.size() - 1)
                        {
                            mr.writeInt32(offset);
                        }
                    }

                    // Returning here still runs the finally block, so the stream is disposed.
                    if (data == null)
                        return null;

                    mr.write(data);
                    mr.flush();
                    return ms.toArray();
                }
                finally
                {
                    // Disposes the stream on every path, including null returns and exceptions.
                    ms.dispose();
                }
            }

        }
    }

    /**
     * Decodes the count-plus-offsets layout into strings (0x101E default encoding, 0x101F Unicode)
     * or byte arrays (0x1102); bad bounds return the values read so far, and other types give
     * null.
     */
    private static IGenericList parseMultiValue(byte[] value, int type)
    {
        List<byte[]> res2 = null;
        List<String> res = null;

        {
            switch (type)
            {
                case 0x101E:
                case 0x101F:
                    res = new List();
                    break;
                case 0x1102:
                    res2 = new List();
                    break;
            }
        }

        // The first four bytes hold the value count as an unsigned 32-bit number.
        long count = (long)BitConverter.toUInt32(value, 0);

        // Checked in long arithmetic, so a count too large for the buffer is rejected before the
        // offset array is allocated.
        if (4 + (4 * count) > value.length)
            return res2 != null ? res2 : (IGenericList)res;

        long[] offsets = new long[(int)count];

        // Reads each start offset from the table that follows the count.
        for (int i = 0; i < (count & ((long)0xFFFFFFFF)); i++)
        {
            if (4 + (4 * i) >= value.length)
                return res2 != null ? res2 : (IGenericList)res;
            offsets[i] = (long)BitConverter.toUInt32(value, 4 + (4 * i));
        }

        // Reached only for types without a result list, after the header has been read.
        if (res2 == null && res == null)
            return null;

        for (int i = 0; i < (count & ((long)0xFFFFFFFF)); i++)
        {
            byte[] valRaw;
            {
                {
                    long off;
                    // The last value runs to the end of the buffer, each other one up to the next
                    // value's start; e.g. offsets 12 and 14 in 18 bytes give slices 12-14 and
                    // 14-18.
                    if (i == ((count & ((long)0xFFFFFFFF))) - 1)
                    {
                        off = value.length & ((long)0xFFFFFFFF);
                    }
                    else
                    {
                        off = offsets[i + 1] & ((long)0xFFFFFFFF);
                    }

                    long start = offsets[i] & ((long)0xFFFFFFFF);
                    // Offsets out of order or past the end stop decoding and return the partial
                    // list.
                    if (start < 0 || start > off || off > value.length)
                        return res2 != null ? res2 : (IGenericList)res;

                    valRaw = new byte[(int)(off - start)];
                    ArrayHelper.copy(Array.boxing(value), (int)offsets[i], Array.boxing(valRaw), 0, valRaw.length);
                }

            }

            // Exactly one of the two lists is non-null here, matching the type chosen at the
            // start.
            switch (type)
            {
                case 0x101E:
                    res.addItem(Encoding.getDefault().getString(valRaw));
                    break;
                case 0x101F:
                    res.addItem(Encoding.getUnicode().getString(valRaw));
                    break;
                case 0x1102:
                    res2.addItem(valRaw);
                    break;
            }
        }

        // The binary list takes precedence, otherwise the string list is returned.
        return res2 != null ? res2 : (IGenericList)res;
    }
}
