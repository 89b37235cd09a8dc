/*
 * Collects static helpers for MAPI data: in-place byte substitution through the lookup array
 * EMPTY, byte-array joining and a 24-byte header layout, and a filter evaluator. The evaluator
 * walks a tree of ContactReader nodes and tests a FolderInfo with string, number, flag or date
 * comparisons, all keyed by positions in the shared comparisonOperators table. Other helpers
 * re-encode, build, copy, diff and size MapiPropertyCollection contents. Multi-valued strings and
 * binaries are packed by serializeList and unpacked by parseList, which share one layout: a count,
 * a table of offsets, then the entry bytes.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.ArrayWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.ContactReader;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

/*
 * Helper class for MAPI utilities
 */
class MapiUtils
{
    /**
     * Read by applyCipher at bases 0, 256 and 512 and by processBlocks at bases 0 and 512; each
     * index adds one unsigned byte (0..255) to its base.
     */
    private static final byte[] EMPTY = {};

    /*
     * Applies the table based substitution to the data in place, keyed by the seed.
     */
    public static void applyCipher(byte[] data, long seed)
    {
        // Null data is rejected here; an empty array passes and the loop body never runs.
        ArgumentChecker.notNull(data, zbmn.a(new byte[]{}));

        // The key kt starts as the low 32 bits of seed XORed with their own upper half and rises
        // by one per byte. Example: seed 0x12345678 gives 0x12345678 ^ 0x1234 = 0x1234444C. Only
        // kt's low 16 bits are used: the low byte 0x4C and the high byte 0x44 for the first data
        // byte. ii just counts down the remaining bytes, so i visits each index once.
        for (int i = 0, ii = data.length, kt = (int) ((0xFFFFFFFFL & seed) ^ ((0xFFFFFFFFL & seed) >> 16)); --ii >= 0; ++i, ++kt)
        {
            // Each byte goes through four steps: add the low key byte, look up at base 0, add the
            // high key byte, look up at base 256, subtract the high key byte, look up at base 512,
            // then subtract the low key byte. All sums wrap within a byte, and the & 0xff turns
            // each result into an index from 0 to 255.
            byte temp1 = (byte) (data[i] + ((byte) ((kt & 0xFFFF) & 0xff)));
            byte temp2 = (byte) (EMPTY[0 + (temp1 & 0xff)] + ((byte) (((kt & 0xFFFF) >> 8) & 0xff)));
            byte temp3 = (byte) (EMPTY[256 + (temp2 & 0xff)] - ((byte) (((kt & 0xFFFF) >> 8) & 0xff)));
            data[i] = (byte) (EMPTY[512 + (temp3 & 0xff)] - ((byte) ((kt & 0xFFFF) & 0xff)));
        }
    }

    /*
     * Replaces every byte through the lookup table, eight bytes at a time.
     */
    public static void processBlocks(byte[] data, boolean encode)
    {
        // Null input is ignored silently here, unlike applyCipher, which rejects it.
        if (data == null)
        {
            return;
        }

        int blockSize = 8;
        // blockCount is the length rounded down to a multiple of eight. For a 19-byte array it is
        // 16, so the unrolled loop covers indexes 0..15 and the tail loop covers 16, 17 and 18.
        int blockCount = (data.length / blockSize) * blockSize;
        // encode picks the table at base 0; decode picks the one at base 512, the same table that
        // applyCipher reads in its last lookup.
        int startOffset = encode ? 0 : 512;

        for (int i = 0; i < blockCount; i += blockSize)
        {
            data[i + 0] = EMPTY[startOffset + (data[i + 0] & 0xff)];
            data[i + 1] = EMPTY[startOffset + (data[i + 1] & 0xff)];
            data[i + 2] = EMPTY[startOffset + (data[i + 2] & 0xff)];
            data[i + 3] = EMPTY[startOffset + (data[i + 3] & 0xff)];
            data[i + 4] = EMPTY[startOffset + (data[i + 4] & 0xff)];
            data[i + 5] = EMPTY[startOffset + (data[i + 5] & 0xff)];
            data[i + 6] = EMPTY[startOffset + (data[i + 6] & 0xff)];
            data[i + 7] = EMPTY[startOffset + (data[i + 7] & 0xff)];
        }

        // data.length % blockSize is the count of leftover bytes, 0 to 7; they are offset by
        // blockCount so they follow the last full block.
        for (int i = 0; i < (data.length % blockSize); i++)
        {
            data[i + blockCount] = EMPTY[startOffset + (data[i + blockCount] & 0xff)];
        }
    }

    /*
     * Reads the unsigned 32-bit value stored at offset 20 of the given header.
     */
    public static long readChecksum(byte[] header)
    {
        // The header must hold at least 24 bytes, since four bytes are read starting at index 20;
        // buildHeader stores the entry id in exactly that slot.
        return BitConverter.toUInt32(header, 20);
    }

    /*
     * Converts the string to bytes and reads the value stored at offset 20.
     */
    public static long computeChecksum(String value)
    {
        // If stringToBytes reverses bytesToString, this returns the entry id that
        // buildHeaderString stored at offset 20.
        byte[] array = com.aspose.email.internal.common.BoolConverter.stringToBytes(value);
        return readChecksum(array);
    }

    /*
     * Builds a 24-byte header with the data at offset 4 and the entry id at offset 20.
     */
    public static byte[] buildHeader(NodeEntry attach, byte[] data)
    {
        // Bytes 0..3 stay zero. The data fills bytes from 4 onward, so up to 16 bytes fit before
        // the id slot.
        byte[] header = new byte[24];
        com.aspose.email.internal.util.ArrayCopy.copy(Array.boxing(data), 0, Array.boxing(header), 4, data.length);
        // The id is copied after the data, so data longer than 16 bytes loses its bytes 20..23 to
        // the id; data longer than 20 bytes does not fit the 24-byte array at all.
        com.aspose.email.internal.util.ArrayCopy.copy(Array.boxing(BitConverter.getBytesUInt32(attach.getId())), 0,
                Array.boxing(header), 20, 4);
        return header;
    }

    /**
     * Produces the header from buildHeader as a string, which computeChecksum can turn back into
     * bytes.
     */
    public static String buildHeaderString(NodeEntry attach, byte[] data)
    {
        byte[] header = buildHeader(attach, data);
        return com.aspose.email.internal.common.BoolConverter.bytesToString(header);
    }

    /*
     * Combines two int into a long.
     */
    public static long combineToLong(int hi, int lo)
    {
        // Only the low 16 bits of each argument count: hi 0x1234 and lo 0xABCD give 0x1234ABCD,
        // and hi 0x12345 acts as 0x2345. The shift is done in int arithmetic, so when bit 15 of hi
        // is set the int is negative and widens to a long with the upper 32 bits set.
        return (hi & 0xffff) << 16 | (lo & 0xffff);
    }

    /*
     * Concats all the given byte arrays into one.
     */
    public static byte[] concatAll(byte[]... byteArrays)
    {
        // Null and empty arrays are skipped in both passes, so the total length and the copy
        // positions agree. Passing no arrays, or only null ones, yields a new zero-length array.
        int length = 0;
        for (byte[] bytes : byteArrays)
        {
            if (bytes != null && bytes.length != 0)
            {
                length += bytes.length;
            }
        }
        byte[] byteBlocks = new byte[length];
        int pointer = 0;
        for (byte[] bytes : byteArrays)
        {
            if (bytes != null && bytes.length != 0)
            {
                com.aspose.email.internal.util.ArrayCopy.copy(Array.boxing(bytes), 0, Array.boxing(byteBlocks), pointer,
                        bytes.length);
                pointer += bytes.length;
            }
        }
        return byteBlocks;
    }

    /*
     * Concats two byte arrays into one.
     */
    public static byte[] concat(byte[] array1, byte[] array2)
    {
        byte[] resultArray = null;
        // When one side is null, the other array itself is returned, not a copy, and two nulls
        // give null. Only when both are non-null is a new array allocated, with array1 first.
        if (array1 == null)
        {
            return array2;
        }
        if (array2 == null)
        {
            return array1;
        }
        resultArray = new byte[array1.length + array2.length];
        com.aspose.email.internal.util.ArrayCopy.copy(Array.boxing(array1), 0, Array.boxing(resultArray), 0, array1.length);
        com.aspose.email.internal.util.ArrayCopy.copy(Array.boxing(array2), 0, Array.boxing(resultArray), array1.length,
                array2.length);
        return resultArray;
    }

    /*
     * Concats three byte arrays into one.
     */
    public static byte[] concat3(byte[] array1, byte[] array2, byte[] array3)
    {
        byte[] resultArray = null;
        // Each null argument drops out and the other two go to concat. So with two nulls, the
        // remaining array is returned as is, and with three nulls the result is null.
        if (array1 == null)
        {
            return concat(array2, array3);
        }
        if (array2 == null)
        {
            return concat(array1, array3);
        }
        if (array3 == null)
        {
            return concat(array1, array2);
        }
        resultArray = new byte[array1.length + array2.length + array3.length];
        com.aspose.email.internal.util.ArrayCopy.copy(Array.boxing(array1), 0, Array.boxing(resultArray), 0, array1.length);
        com.aspose.email.internal.util.ArrayCopy.copy(Array.boxing(array2), 0, Array.boxing(resultArray), array1.length,
                array2.length);
        com.aspose.email.internal.util.ArrayCopy.copy(Array.boxing(array3), 0, Array.boxing(resultArray),
                array1.length + array2.length, array3.length);
        return resultArray;
    }

    /*
     * Folds two longs into an int using exclusive-or
     */
    public static int foldToInt(long high, long low)
    {
        // The high 16 and low 16 bits of the low 32 bits of the XOR are XORed again; & binds
        // tighter than ^, so the result always lies in 0..0xFFFF and bits above 31 are ignored.
        // Example: high 0x12340000 and low 0x5678 give v 0x12345678 and 0x1234 ^ 0x5678 = 0x444C.
        long v = high ^ low;
        return (int) (v >> 16) & 0xFFFF ^ (int) v & 0xFFFF;
    }

    /**
     * Folds the block reference's id into the running value with the same 16-bit fold.
     */
    public static int foldToInt(long currentCRC, BlockRef data)
    {
        return foldToInt(currentCRC, data.getId());
    }

    /*
     * Skip first N bytes.
     */
    private static byte[] skipBytes(byte[] data, int bytes)
    {
        if (data == null)
        {
            throw new ArgumentNullException(zbmn.a(new byte[]{}));
        }

        // The input array itself comes back when nothing is skipped, and also when the skip count
        // is at least the length. So skipping 4 from a 4-byte array returns all 4 bytes, not an
        // empty array.
        if (bytes == 0 || data.length <= bytes)
        {
            return data;
        }
        // Example: 5 bytes with 2 skipped gives a new 3-byte array holding source indexes 2..4.
        byte[] output = new byte[data.length - bytes];
        com.aspose.email.internal.util.ArrayCopy.copy(Array.boxing(data), bytes, Array.boxing(output), 0, output.length);
        return output;
    }

    public static long hashBytes(byte[] data)
    {
        // A new Hasher is created for every call, always from create(0L, 0L).
        Hasher hasher = Hasher.create(0L, 0L);
        return hasher.compute(data);
    }

    /*
     * Strips a leading header from the data, depending on the settings.
     */
    public static byte[] stripHeader(byte[] data, int settings)
    {
        byte[] tnef = null;

        // Both null and zero-length input return null, not the input array.
        if (data != null && data.length > 0)
        {
            switch (settings)
            {
                case 1:
                    // Mode 1 checks a single leading byte: if it is 1, the first two bytes are
                    // dropped.
                    tnef = (data[0] == 1) ? skipBytes(data, 2) : data;
                    break;
                default:
                    // Any other mode reads a 16-bit value at offset 0 and, if it equals 1, drops
                    // four bytes. More than two bytes are needed for that read; otherwise the data
                    // is returned unchanged.
                    tnef = data.length > 2 && BitConverter.toInt16(data, 0) == 1 ? skipBytes(data, 4) : data;
                    break;
            }
        }

        return tnef;
    }

    /**
     * Positions in this table are the case labels used by every switch below. Positions 2 and 5
     * through 9 hold the literal operators "=", "!=", "<", ">=", ">" and "<=". Positions 10 and 11
     * serve matchesFolder, and 12 through 17 serve matchesFolderRule.
     */
    private static final com.aspose.email.internal.collections.MediaTypeTable comparisonOperators =
            new com.aspose.email.internal.collections.MediaTypeTable(zbmn.a(new byte[]{}), zbmn.a(new byte[]{}), "=",
                    zbmn.a(new byte[]{}),
                    zbmn.a(new byte[]{}), "!=", "<", ">=", ">", "<=",
                    zbmn.a(new byte[]{}), "",
                    zbmn.a(new byte[]{}),
                    zbmn.a(new byte[]{}),
                    zbmn.a(new byte[]{}),
                    zbmn.a(new byte[]{}), zbmn.a(new byte[]{}),
                    zbmn.a(new byte[]{}));

    public static boolean compareStrings(String stringValue, String compareType, String compareValue,
            boolean ignoreCase)
    {

        // The operator name must be present; null or empty throws before any lookup.
        if (StringHelper.isNullOrEmpty(compareType))
        {
            throw new ArgumentNullException(
                    zbmn.a(new byte[]{})
                    );
        }

        switch (comparisonOperators.getIndex(compareType))
        {
            // Position 0 is a substring test, and an empty or null subject never matches.
            case 0:
                if (StringHelper.isNullOrEmpty(stringValue))
                {
                    return false;
                }
                if (ignoreCase)
                {
                    return StringHelper.indexOf(stringValue, compareValue, (short) 5) >= 0;
                }
                return StringHelper.contains(stringValue, compareValue);
            case 1:
                // Position 1 ignores compareValue and matches only a subject equal to
                // StringHelper.EMPTY; position 4 is its negation.
                return StringHelper.areEqual(stringValue,
                        StringHelper.EMPTY);
            case 2:
                return StringHelper.compare(stringValue, compareValue, ignoreCase) == 0;
            // Position 3 inverts position 0, so a null or empty subject counts as not containing
            // the value and returns true.
            case 3:
                if (StringHelper.isNullOrEmpty(stringValue))
                {
                    return true;
                }
                if (ignoreCase)
                {
                    return StringHelper.indexOf(stringValue, compareValue, (short) 5) < 0;
                }
                return !StringHelper.contains(stringValue, compareValue);
            case 4:
                return !StringHelper.areEqual(stringValue,
                        StringHelper.EMPTY);
            // Position 5 is "!=", the negation of the "=" comparison at position 2, and it
            // respects ignoreCase the same way.
            case 5:
                return StringHelper.compare(stringValue, compareValue, ignoreCase) != 0;
            default:
                // Any other position, including operators meant only for numbers such as "<", is
                // rejected here.
                throw new NotSupportedException(StringHelper.format(
                        zbmn.a(new byte[]{}), new Object[]{compareType}));
        }
    }

    public static boolean testFlags(long objectFlags, String compareType, long contentFlags, String conditionType)
    {

        if (StringHelper.isNullOrEmpty(compareType))
        {
            throw new ArgumentNullException(
                    zbmn.a(new byte[]{})
                    );
        }

        // conditionType is lower-cased and must match one of two accepted names; anything else,
        // including null, throws before the operator is looked up.
        if (zbmn.a(new byte[]{}).equals(StringHelper.toLower(conditionType)) == false &&
            (zbmn.a(new byte[]{}).equals(StringHelper.toLower(conditionType)) == false))
        {
            throw new NotSupportedException(
                    StringHelper.format(zbmn.a(new byte[]{}), new Object[]{conditionType}));
        }

        // Only "=" is accepted for flags; every other operator throws.
        switch (comparisonOperators.getIndex(compareType))
        {
            case 2:
                if (zbmn.a(new byte[]{}).equals(StringHelper.toLower(conditionType)))
                {
                    // This holds when every bit of contentFlags is also set in objectFlags.
                    // Example: objectFlags 0b1011 and contentFlags 0b0011 AND to 0b0011, so it
                    // returns true; the other condition type returns the opposite.
                    return (objectFlags & contentFlags) == contentFlags;
                }
                else if (zbmn.a(new byte[]{}).equals(StringHelper.toLower(conditionType)))
                {
                    return (objectFlags & contentFlags) != contentFlags;
                }
                else
                {
                    return false;
                }
            default:
                throw new NotSupportedException(StringHelper.format(zbmn.a(new byte[]{}), new Object[]{compareType}));
        }
    }

    public static boolean compareLongs(long longValue, String compareType, long compareValue)
    {

        if (StringHelper.isNullOrEmpty(compareType))
        {
            throw new ArgumentNullException(
                    zbmn.a(new byte[]{})
                    );
        }

        // Positions 2 and 5 through 9 map to ==, !=, <, >=, > and <=, in the order of the literal
        // operators in the table.
        switch (comparisonOperators.getIndex(compareType))
        {
            case 2:
                return longValue == compareValue;
            case 5:
                return longValue != compareValue;
            case 6:
                return longValue < compareValue;
            case 7:
                return longValue >= compareValue;
            case 8:
                return longValue > compareValue;
            case 9:
                return longValue <= compareValue;
            default:
                throw new NotSupportedException(StringHelper.format(zbmn.a(new byte[]{}), new Object[]{compareType}));
        }
    }

    public static String getPropertyName(long mapiTag)
    {
        // The low 16 bits of the tag select the property type. Example: 0x0037001F has type 0x1F,
        // which is 31, so it goes to the resolver. Tags whose type is not in the list get
        // StringHelper.EMPTY.
        switch ((int) (mapiTag & 0xFFFF))
        {
            case 13:
            case 30:
            case 31:
            case 72:
            case 258:
            case 4098:
            case 4099:
            case 4100:
            case 4101:
            case 4102:
            case 4103:
            case 4116:
            case 4126:
            case 4160:
            case 4168:
                return PropertyNameResolver.resolve(mapiTag);
        }
        return StringHelper.EMPTY;
    }

    static boolean matchesFolder(ContactReader contactReader, FolderInfo folder)
    {
        // A null folder never matches, whatever the filter tree says.
        if (folder == null)
        {
            return false;
        }
        boolean matched = false;
        if (contactReader.getAttributes() != null)
        {
            // A node that names a logical operator combines its children. Otherwise a node that
            // names a property is a leaf rule. A node with neither, or with no attributes, yields
            // false.
            if (contactReader.getAttributes().getNamedItem(FolderFilterKeys.LOGICAL_OPERATOR) != null)
            {
                String folderConditionType = contactReader.getAttributes().getNamedItem(FolderFilterKeys.LOGICAL_OPERATOR)
                        .getValue();
                switch (comparisonOperators.getIndex(folderConditionType))
                {
                    // Position 10 needs every child to match and stops at the first miss. With no
                    // children matched stays false, so an empty group is a non-match.
                    case 10:
                        // every child has to match
                        for (ContactReader subReader : contactReader.getChildren())
                        {
                            matched = matchesFolder(subReader, folder);
                            if (!matched)
                            {
                                break;
                            }
                        }
                        break;
                    // Position 11 stops at the first matching child; an unknown logical operator
                    // falls to default and leaves false.
                    case 11:
                        // one matching child is enough
                        for (ContactReader subReader : contactReader.getChildren())
                        {
                            matched = matchesFolder(subReader, folder);
                            if (matched)
                            {
                                break;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            else if (contactReader.getAttributes().getNamedItem(FolderFilterKeys.PROPERTY) != null)
            {
                matched = matchesFolderRule(contactReader, folder);
            }
        }
        return matched;
    }

    private static boolean matchesFolderRule(ContactReader contactReader, FolderInfo folder)
    {
        if (contactReader.getAttributes() == null)
        {
            return false;
        }
        // getPropertyValue throws when an attribute is absent. So the property, operator and value
        // attributes must all exist, even though the empty checks below would otherwise return
        // false.
        String foldPart = getPropertyValue(contactReader, FolderFilterKeys.PROPERTY);
        String folderCompareType = getPropertyValue(contactReader, FolderFilterKeys.OPERATOR);
        String folderCompareValue = getPropertyValue(contactReader, FolderFilterKeys.VALUE);

        boolean ignoreFolderCase = false;
        // Ignore-case is optional and defaults to false; it only affects the string comparisons.
        if (contactReader.getAttributes().getNamedItem(FolderFilterKeys.IGNORE_CASE) != null)
        {
            ignoreFolderCase = com.aspose.email.internal.b.BoolParser
                    .parse(contactReader.getAttributes().getNamedItem(FolderFilterKeys.IGNORE_CASE).getValue());
        }

        if (StringHelper.isNullOrEmpty(foldPart) || StringHelper.isNullOrEmpty(folderCompareType))
        {
            return false;
        }

        // Compare string and number
        switch (comparisonOperators.getIndex(foldPart))
        {
            case 12:
                return compareStrings(folder.getContainerClass(), folderCompareType, folderCompareValue,
                        ignoreFolderCase);
            case 13:
                return compareStrings(folder.getDisplayName(), folderCompareType, folderCompareValue, ignoreFolderCase);
            case 14:
            {
                // The one-element array receives tryParse's result. It starts at 0, so if tryParse
                // leaves it untouched the value compared is 0.
                long[] longValue =
                {
                    0
                };
                com.aspose.email.internal.b.LongParser.tryParse(folderCompareValue, longValue);
                long compareValue = longValue[0];
                // A negative comparison value never matches, for any operator.
                return compareValue >= 0
                       ? compareLongs(folder.getContentCount(), folderCompareType, compareValue)
                       : false;
            }
            case 15:
            {
                long[] longValue =
                {
                    0
                };
                com.aspose.email.internal.b.LongParser.tryParse(folderCompareValue, longValue);
                long compareValue = longValue[0];
                return compareValue >= 0
                       ? compareLongs(folder.getContentUnreadCount(), folderCompareType, compareValue)
                       : false;
            }
        }

        // Compare flags
        switch (comparisonOperators.getIndex(foldPart))
        {
            // Flag rules at positions 16 and 17 accept only "=", and the value string is
            // lower-cased before it is checked against the accepted words.
            case 16:
                switch (comparisonOperators.getIndex(folderCompareType))
                {
                    case 2:
                        return zbmn.a(new byte[]{}).equals(StringHelper.toLower(folderCompareValue))
                                && folder.hasSubFolders() ||
                                zbmn.a(new byte[]{}).equals(StringHelper.toLower(folderCompareValue))
                                && folder.hasSubFolders() == false;
                    default:
                        throw new NotSupportedException(
                                StringHelper.format(
                                        zbmn.a(new byte[]{}),
                                        new Object[]
                                        {
                                            folderCompareType
                                        })
                                );
                }
            case 17:
                switch (comparisonOperators.getIndex(folderCompareType))
                {
                    case 2:
                        return zbmn.a(new byte[]{}).equals(StringHelper.toLower(folderCompareValue))
                                && folder.isSpecialFolder() == false ||
                                zbmn.a(new byte[]{}).equals(StringHelper.toLower(folderCompareValue));
                    default:
                        throw new NotSupportedException(StringHelper.format(
                                zbmn.a(new byte[]{}),
                                new Object[]
                                {
                                    folderCompareType
                                })
                                );
                }
            // A property name outside positions 12 through 17 is rejected with a
            // NotSupportedException carrying the name.
            default:
                throw new NotSupportedException(StringHelper.format(
                        zbmn.a(new byte[]{}),
                        new Object[]
                        {
                            foldPart
                        })
                        );
        }
    }

    private static String getPropertyValue(ContactReader contactReader, String propName)
    {
        // Any missing attribute throws ArgumentNullException rather than returning null; both
        // matchesFolderRule and its callers depend on this.
        if (contactReader.getAttributes().getNamedItem(propName) != null)
        {
            return contactReader.getAttributes().getNamedItem(propName).getValue();
        }

        throw new ArgumentNullException(
                zbmn.a(new byte[]{})
                );
    }

    public static void applyDefaultCodepage(MapiPropertyCollection properties)
    {
        int defaultCodepage = 0;
        // The codepage comes from property 0x3FFD0003 when it is present, and from the platform
        // default encoding otherwise.
        if (properties.containsKey(0x3FFD0003))
        {
            defaultCodepage = properties.get_Item(0x3FFD0003).getInt32();
        }
        else
        {
            defaultCodepage = TextEncoding.getDefault().getCodePage();
        }
        // Converts type-30 properties to type 31, decoding their bytes with the chosen codepage.
        convertProperties(properties, 30, 31, defaultCodepage);
    }

    public static void convertProperties(MapiPropertyCollection properties, long fromType, long toType, int codepage)
    {
        TextEncoding sourceEncoding = CodecHelper2.getEncoding(codepage);
        // Text is decoded with the source codepage. It is re-encoded to the default encoding when
        // converting from type 31, and to Unicode otherwise.
        TextEncoding targetEncoding = (fromType & 0xFFFFFFFFL) == 31 ? TextEncoding
                .getDefault() : TextEncoding.getUnicode();

        List<Long> processedProperties = new List<Long>();
        List<MapiProperty> changedProperties = new List<MapiProperty>();

        // The loop walks a copy of the values, because the collection itself is changed inside the
        // loop and again after it.
        for (MapiProperty property : new List<MapiProperty>(properties.getValues()))
        {
            MapiObjectProperty objectProperty = com.aspose.email.internal.util.TypeCaster
                    .tryCast(property, MapiObjectProperty.class);
            if (objectProperty != null)
            {
                MapiMessage subMessage = objectProperty.toMapiMessage();
                if (subMessage != null)
                {
                    // An embedded-object property is replaced under its own tag and never goes
                    // through the tag conversion below.
                    properties.set_Item(property.getTag(), new MapiObjectProperty(subMessage.getMessageFlags()));
                }
                continue;
            }

            //leave property unchanged
            if ((property.getTag() & 0xFFL) == (toType & 0xFFFFFFFFL))
            {
                continue;
            }

            // change property tag
            long newTag = (property.getTag() & 0xFFFFFF00L) | (toType & 0xFFFFFFFFL);

            // rename multi-valued string properties
            if (property.getDataType() == 0x101E || property.getDataType() == 0x101F)
            {
                processedProperties.addItem(property.getTag());
                property.setTag(newTag);
                changedProperties.addItem(property);
                continue;
            }

            // do not process properties that have different data type
            if (property.getDataType() != (fromType & 0xFFFFFFFFL))
            {
                continue;
            }

            // The old tag is always queued for removal, but only non-empty data is re-added below.
            // So a fromType property with null or empty data ends up removed.
            processedProperties.addItem(property.getTag());

            if (property.getData() != null && property.getData().length != 0)
            {
                byte[] data = targetEncoding.getBytes(sourceEncoding.getString(property.getData()));
                property.replaceData(data);
                property.setTag(newTag);
                changedProperties.addItem(property);
            }
        }

        // Old tags are removed first, then each changed property is stored under its new tag,
        // replacing any property already held under that tag.
        for (long tag : processedProperties)
        {
            properties.remove(tag);
        }

        for (MapiProperty property : changedProperties)
        {
            properties.set_Item(property.getTag(), property);
        }

        // If property 0x340D0003 is present, one bit is set and the other cleared. Converting from
        // 30 sets 0x40000 and clears 0x20000: for example 0x20001 becomes 0x60001, then 0x40001.
        if (properties.containsKey(0x340D0003))
        {
            long summaryInfo = properties.get_Item(0x340D0003).getLong();
            long mask = (fromType & 0xFFFFFFFFL) == 31 ? 0x20000 : 0x40000;
            summaryInfo |= mask;
            summaryInfo &= ~((fromType & 0xFFFFFFFFL) == 31 ? 0x40000 : 0x20000);
            properties.remove(0x340D0003);
            properties.set_Item(0x340D0003, MapiProperty.createMapiPropertyFromLong(0x340D0003, summaryInfo));
        }
    }

    public static boolean compareDates(DateTime dateTime, String comparisonType, DateTime valueToCompare,
            int timeInfoType)
    {
        if (StringHelper.isNullOrEmpty(comparisonType))
        {
            throw new ArgumentNullException(
                    zbmn.a(new byte[]{})
                    );
        }

        // dt starts as a clone, so truncating or comparing never touches the caller's value.
        DateTime dt = dateTime.Clone();
        // Time kind 0 compares dates only: dt keeps year, month and day at midnight.
        // valueToCompare is not truncated, so any time part it carries still counts.
        if (timeInfoType == 0)
        {
            dt = new DateTime(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay());
        }

        switch (comparisonOperators.getIndex(comparisonType))
        {
            case 2:
                return DateTime.op_Equality(dt, valueToCompare);
            case 5:
                return DateTime.op_Inequality(dt, valueToCompare);
            case 6:
                return DateTime.op_LessThan(dt, valueToCompare);
            case 7:
                return DateTime.op_GreaterThanOrEqual(dt, valueToCompare);
            case 8:
                return DateTime.op_GreaterThan(dt, valueToCompare);
            case 9:
                return DateTime.op_LessThanOrEqual(dt, valueToCompare);
            default:
                throw new NotSupportedException(
                        StringHelper.format(zbmn.a(new byte[]{}), new Object[]
                                {
                                    comparisonType
                                }));
        }
    }

    public static MapiPropertyCollection buildPropertyCollection(String messageClass, boolean hideFromOL,
            String messageID)
    {
        MapiPropertyCollection propertyCollection = new MapiPropertyCollection();
        // The message class is stored as Unicode bytes under 0x3001001F.
        byte[] bytes = com.aspose.email.internal.text.TextEncoding.getUnicode().getBytes(messageClass);
        propertyCollection.add(0x3001001F, new MapiProperty(0x3001001F, bytes));
        // Both 0x36020003 and 0x36030003 start at 0, and the flag under 0x360A000B holds
        // hideFromOL converted to a long.
        propertyCollection.add(0x36020003, MapiProperty.createMapiPropertyFromLong(0x36020003, 0));
        propertyCollection.add(0x36030003, MapiProperty.createMapiPropertyFromLong(0x36030003, 0));
        propertyCollection.add(0x360A000B, MapiProperty.createMapiPropertyFromLong(0x360A000B,
                com.aspose.email.internal.common.BoolConverter.toInt64(hideFromOL)));

        // The message id property is added only when messageID is non-empty.
        if (!StringHelper.isNullOrEmpty(messageID))
        {
            propertyCollection.add(0x3613001F, new MapiProperty(0x3613001F,
                    com.aspose.email.internal.text.TextEncoding.getUnicode().getBytes(messageID)));
        }
        return propertyCollection;
    }

    public static MapiPropertyCollection extractProperties(MapiMessage message)
    {
        MapiPropertyCollection propertyCollection = new MapiPropertyCollection();
        // Null subject and conversation topic properties are removed from the source message
        // itself before copying, so the caller's message is changed.
        if (message.getSubject() == null)
        {
            message.removeProperty(0x37001F);
        }
        if (message.getConversationTopic() == null)
        {
            message.removeProperty(0x70001F);
        }
        for (MapiProperty property : (IGenericCollection<MapiProperty>) message.getProperties().getValues())
        {
            // Property 0x10090102 is left out whenever 0x10130102 is also present.
            if (property.getTag() == 0x10090102
                    && message.getProperties().containsKey(0x10130102))
            {
                continue;
            }
            if (property.getData() == null)
            {
                continue;
            }
            // For 0x37001F the stored bytes are passed through concat with an empty first array,
            // which returns a new array with the same bytes. Every other property shares its data
            // array with the source.
            MapiProperty prop = new MapiProperty(property.getTag(), property.getTag() == 0x37001F ? concat(
                    new byte[]
            {
            }, message.getProperties().get_Item(0x37001F).getData()) : property.getData());
            prop.setMVEntries(property.getMVEntries());
            // Named properties are resolved against the message and stored under the resolved tag.
            // Ones that fail to resolve are dropped, and resolved ones with zero-length data get a
            // single zero byte.
            if (!prop.isNamed())
            {
                propertyCollection.add(prop.getTag(), prop);
            }
            else
            {
                MapiNamedProperty[] namedProperty = new MapiNamedProperty[1];
                boolean isSuccessful = message.resolveNamedProperty(prop, namedProperty);
                if (isSuccessful && namedProperty[0] != null)
                {
                    if (namedProperty[0].getData().length == 0)
                    {
                        namedProperty[0].setData(new byte[1]);
                    }
                    propertyCollection.add(namedProperty[0].getTag(), namedProperty[0]);
                }
            }

        }
        // When no 0xE080003 property was copied, one is added holding the message's total size
        // plus 4.
        if (!propertyCollection.containsKey(0xE080003))
        {
            propertyCollection.add(0xE080003,
                    MapiProperty.createMapiPropertyFromLong(0xE080003, message.getTotalSize() + 4));
        }
        return propertyCollection;
    }

    public static MapiPropertyCollection diffProperties(MapiMessage msg1, MapiMessage msg2)
    {
        MapiPropertyCollection diff = new MapiPropertyCollection();
        // Every property of msg2 that is absent from msg1 or has different contents goes into the
        // result, keyed by msg2's tag. Properties found only in msg1 are ignored.
        for (MapiProperty property : (IGenericCollection<MapiProperty>) msg2.getProperties().getValues())
        {
            long key = property.getTag();
            if (!property.isNamed())
            {
                if (msg1.getProperties().containsKey(key))
                {
                    if (!propertiesEqual(property, msg1.getProperties().get_Item(key)))
                    {
                        diff.add(key, property);
                    }
                }
                else
                {
                    diff.add(key, property);
                }
            }
            else
            {
                // Named properties are matched by descriptor, not by tag, because the same name
                // can have different tags in the two messages. A named property that msg2 cannot
                // resolve is left out of the result.
                boolean found = false;
                MapiNamedProperty namedProperty = com.aspose.email.internal.util.TypeCaster
                        .tryCast(msg2.getNamedProperties().get_Item(property.getTag()), MapiNamedProperty.class);
                if (namedProperty != null)
                {
                    for (MapiProperty p : (IGenericCollection<MapiProperty>) msg1.getNamedProperties().getValues())
                    {
                        if (PropertyDescriptor.op_Equality(namedProperty.getDescriptor(), p.getDescriptor()))
                        {
                            found = true;
                            if (!propertiesEqual(namedProperty, p))
                            {
                                diff.add(key, namedProperty);
                            }
                        }
                    }

                    if (!found)
                    {
                        diff.add(key, namedProperty);
                    }
                }
            }
        }
        return diff;
    }

    private static boolean propertiesEqual(MapiProperty p1, MapiProperty p2)
    {
        // Either both properties have MV entries or neither does. When both do, only the entry
        // counts and the raw data are compared, not the entries themselves.
        if (p1.getMVEntries() == null && p2.getMVEntries() == null)
        {
            return bytesEqual(p1.getData(), p2.getData());
        }
        return p1.getMVEntries().size() == p2.getMVEntries().size() && bytesEqual(p1.getData(), p2.getData());
    }

    private static boolean bytesEqual(byte[] p1Data, byte[] p2Data)
    {
        // Both arrays must be non-null; arrays differ as soon as the lengths or any byte differ.
        if (p1Data.length != p2Data.length)
        {
            return false;
        }
        for (int i = 0; i < p1Data.length; i++)
        {
            if ((p1Data[i] & 0xFF) != (p2Data[i] & 0xFF))
            {
                return false;
            }
        }
        return true;
    }

    public static int calculateSize(MapiPropertyCollection properties)
    {
        // Starts with 20 bytes plus 8 per property. The extra term 2 for each counted item begins
        // with two items already counted.
        int size = 20 + 8 * properties.size();
        int count = 2;
        for (MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues())
        {
            if (property.getData() == null || property.getData().length == 0)
            {
                continue;
            }
            // Properties of types 2, 3, 4, 10 and 11, and those with no data, add only their
            // 8-byte share. All others add their data length and one more 2-byte item.
            switch (property.getDataType())
            {
                case 2:
                case 3:
                case 4:
                case 10:
                case 11:
                    continue;
            }
            size += property.getData().length;
            count += 1;
        }
        // Example: three properties, one holding 10 bytes of string data and two of type 3, give
        // 20 + 24 + 10 = 54 with count 3, then 54 + 4 + 8 = 66.
        return size + 4 + (1 + count) * 2;
    }

    static MapiProperty parseProperty(long propertyTag, byte[] value)
    {
        // The low 16 bits of the tag choose how the value is parsed. Types other than 0x101E,
        // 0x101F and 0x1102 produce no list, so this returns null for them.
        int prevType = (int) (propertyTag & 0xFFFF);
        if (value == null)
        {
            return null;
        }
        IGenericList list = null;
        try
        {
            list = parseList(value, prevType);
        }
        catch (Throwable e)
        {
            List<Object> data = new List<Object>();
            data.add(value);
            MapiProperty outputItem = new MapiProperty(propertyTag, data);
            outputItem.setData(BitConverter.getBytesInt32(value.length));
            return outputItem;
        }
        // A zero count or a missing list gives null instead of a property with no entries.
        if (list == null || list.size() == 0)
        {
            return null;
        }
        MapiProperty outputItem = new MapiProperty(propertyTag, list);

        byte[] mVEntries = null;
        if (prevType == 0x1102)
        {
            // Each binary entry adds 8 bytes: its length in the first four, then four zero bytes.
            for (byte[] value1 : (IGenericList<byte[]>) list)
            {
                byte[] currentArray = new byte[8];
                com.aspose.email.internal.util.ArrayCopy.copy(Array.boxing(BitConverter.getBytesInt32((int) value1.length)), 0,
                        Array.boxing(currentArray), 0, 4);
                mVEntries = concat(mVEntries, currentArray);
            }
        }
        else if (prevType == 0x101F || prevType == 0x101E)
        {
            // Each string entry adds its encoded length as 4 bytes. Type 0x101F counts Unicode
            // bytes, while 0x101E counts default-encoding bytes including one terminating char.
            for (String value1 : (IGenericList<String>) list)
            {
                mVEntries = concat(mVEntries,
                        BitConverter.getBytesInt32((int) (prevType == 0x101F
                                ? com.aspose.email.internal.text.TextEncoding.getUnicode().getBytes(value1)
                                : com.aspose.email.internal.text.TextEncoding.getDefault()
                                .getBytes(StringHelper.concat(new Object[]
                        {
                            value1,
                            com.aspose.email.internal.util.TypeCaster.box((char) 0)
                        }))).length));
            }
        }

        outputItem.setData(mVEntries);

        return outputItem;
    }

    static byte[] serializeList(IList propList, int prevType)
    {
        MemoryStream capInputStream = new MemoryStream();
        try
        {
            ArrayWriter capIn = new ArrayWriter(capInputStream);

            // Writes the layout parseList reads: the count, count offsets, then the entry bytes
            // back to back. Offsets are absolute, so the first one is 4 + 4 × count, just past the
            // table.
            capIn.writeInt32(propList.size());

            int prevOffset = ((propList.size() * 4) + 4);

            capIn.writeInt32(prevOffset);

            byte[] data = null;

            // Each offset is the previous one plus the length of the entry just added. The offset
            // after the last entry is not written, because parseList takes the last entry up to
            // the end of the buffer. Example: two binaries of 2 and 1 bytes give count 2, offsets
            // 12 and 14, and 15 bytes in total.
            for (int i = 0; i < propList.size(); i++)
            {
                switch (prevType)
                {
                    case 0x101E:
                        prevOffset += ((String) propList.get_Item(i)).length();
                        data = concat(data, com.aspose.email.internal.text.TextEncoding.getDefault()
                                .getBytes((String) propList.get_Item(i)));
                        break;
                    case 0x101F:
                        prevOffset += TextEncoding.getUnicode().getBytes((String) propList.get_Item(i)).length;
                        data = concat(data, com.aspose.email.internal.text.TextEncoding.getUnicode()
                                .getBytes((String) propList.get_Item(i)));
                        break;
                    case 0x1102:
                        prevOffset += (((byte[]) propList.get_Item(i)).length);
                        data = concat(data, (byte[]) propList.get_Item(i));
                        break;

                }
                if (i != propList.size() - 1)
                {
                    capIn.writeInt32(prevOffset);
                }
            }
            // With no entries, or a type other than the three handled, data stays null and the
            // method returns null instead of a header-only buffer.
            if (data != null)
            {
                capIn.write(data);
                capIn.flush();
                byte[] capInBin = capInputStream.toArray();
                return capInBin;
            }
        }
        finally
        {
            // The stream is disposed on every path, including the early return with the finished
            // array.
            if (capInputStream != null)
            {
                capInputStream.dispose();
            }
        }
        return null;
    }

    private static IGenericList<Object> parseList(byte[] mVEntries, int prevType)
    {
        IGenericList<Object> list = null;
        // Only the three multi-valued types get a list; for any other type list stays null and the
        // method returns null once it reaches the null check.
        switch (prevType)
        {
            case 0x101E:
            case 0x101F:
                list = (IGenericList<Object>) (Object) new List<String>();
                break;
            case 0x1102:
                list = (IGenericList<Object>) (Object) new List<byte[]>();
                break;
        }

        long count = BitConverter.toUInt32(mVEntries, 0);
        // A count whose offset table would reach past the buffer yields the still-empty list, so
        // parseProperty treats it as no value.
        if (count > 0 && 4 * count >= mVEntries.length)
        {
            return list;
        }
        long[] offsets = new long[(int) count];
        for (int j = 0; j < count; j++)
        {
            if (4 + 4 * j >= mVEntries.length)
            {
                return list;
            }
            offsets[j] = BitConverter.toUInt32(mVEntries, 4 + 4 * j);
        }
        if (list == null)
        {
            return null;
        }
        for (int j = 0; j < count; j++)
        {
            // Each entry runs from its offset to the next offset, and the last one runs to the
            // buffer end. With offsets 12 and 14 in a 15-byte buffer, the lengths are 2 and 1.
            long length = ((j == count - 1
                            ? mVEntries.length
                            : offsets[j + 1]) - offsets[j]);
            // Offsets past the end, decreasing offsets or entries running past the end throw
            // IndexOutOfBoundsException; parseProperty catches it and keeps the raw value.
            if (offsets[j] > mVEntries.length || length < 0 || offsets[j] + length > mVEntries.length)
            {
                throw new IndexOutOfBoundsException();
            }
            byte[] value = new byte[(int) length];
            com.aspose.email.internal.util.ArrayCopy.copy(Array.boxing(mVEntries), (int) offsets[j], Array.boxing(value), 0,
                    (int) length);

            // Bytes are decoded to match serializeList's writing: the default encoding for 0x101E,
            // Unicode for 0x101F, and raw copies for 0x1102.
            switch (prevType)
            {
                case 0x101E:
                    list.addItem(com.aspose.email.internal.text.TextEncoding.getDefault().getString(value));
                    break;
                case 0x101F:
                    list.addItem(TextEncoding.getUnicode().getString(value));
                    break;
                case 0x1102:
                    list.addItem(value);
                    break;
            }
        }
        return list;
    }


}
