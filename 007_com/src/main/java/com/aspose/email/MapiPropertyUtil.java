/*
 * Static helpers for MAPI property data. One group scrambles byte buffers through a three-section
 * substitution table, folds and combines 32-bit words, and joins or strips byte arrays. A second
 * group tests string, bitmask, numeric and date values and folder metadata against opcodes looked
 * up in operatorTable, walking folder restrictions recursively over XML nodes. A third group
 * re-encodes 8-bit string properties, builds, filters and diffs property collections, and sizes a
 * property stream. It also packs and unpacks multi-valued string and binary lists as a count, an
 * offset table and concatenated data. Every evaluator switches on an operatorTable position, so
 * the table's entry order fixes all of their case numbers.
 */
package com.aspose.email;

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

/// <summary>
/// This is internal class which is used by the library internally. 
/// </summary>
class MapiPropertyUtil
{
    /**
     * Read as three 256-entry sections. applyCipher indexes offsets 0, 256 and 512 in turn, and
     * transformBlocks uses offset 0 or 512. Every index is a byte value from 0 to 255 plus one of
     * those offsets.
     */
    private static final byte[] substitutionTable = {};
    /**
     * Ordered keyword table shared by all evaluators, which switch on the position indexOf
     * returns. '=' is at position 2, '!=' at 5, '<' at 6, '>=' at 7, '>' at 8 and '<=' at 9.
     * Inserting or reordering entries would shift every case number in the switches below.
     */
    private static final com.aspose.email.internal.collections.KeywordLookup operatorTable = new com.aspose.email.internal.collections.KeywordLookup(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "=", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "!=", "<", ">=", ">", "<=", StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    /// <summary>
    /// Used to apply a cipher to the given data
    /// </summary>
    /// <param name="data">the data to change</param>
    /// <param name="key">the cipher key to use</param>

    public static void applyCipher(byte[] data, long key)
    {
        // Checks data before any byte is read, so a null buffer fails here rather than inside the
        // loop.
        Checks.checkNotNull(data, StringDecoder.decode(new byte[]{}));
        int i = 0;
        int num = data.length;
        // Builds the running key from the low 32 bits of key XORed with themselves shifted right
        // by 16. For key 0x00010002 that is 0x00010002 ^ 0x00000001 = 0x00010003, so the first
        // byte is processed with 0x0003.
        int num2 = (int)(key & 4294967295L ^ (key & 4294967295L) >> 16);
        // Counts down the remaining bytes while i walks forward; a zero-length array skips the
        // loop entirely.
        while (--num >= 0)
        {
            byte b;
            // Step one adds the low byte of the running key, wrapping modulo 256 through the byte
            // cast. For example, 0xFE plus 0x03 gives 0x101, which is stored as 0x01.
            byte b2 = (byte)(((b = data[i]) & 255) + ((byte)(num2 & 65535) & 255));
            byte b3;
            // Step two substitutes through the first section (offset 0), then adds the high byte
            // of the running key.
            byte b4 = (byte)(((b3 = substitutionTable[(int)(b2 & 255)]) & 255) + ((byte)((num2 & 65535) >> 8) & 255));
            byte b5;
            // Step three substitutes through the second section (offset 256), then subtracts the
            // high byte of the running key.
            byte b6 = (byte)(((b5 = substitutionTable[(int)((b4 & 255) + 256)]) & 255) - ((byte)((num2 & 65535) >> 8) & 255));
            byte b7;
            // Step four substitutes through the third section (offset 512), subtracts the low byte
            // and writes the result back in place. The add, substitute and subtract steps must
            // keep this order for the output to be reproducible.
            data[i] = (byte)(((b7 = substitutionTable[(int)((b6 & 255) + 512)]) & 255) - ((byte)(num2 & 65535) & 255));
            i++;
            // Advances the running key by one per byte. At 0xFFFF it becomes 0x10000, and because
            // every use masks with 65535, the next byte sees 0 and the one after sees 1.
            num2 = (num2 & 65535) + 1;
        }
    }

    /// <summary>
    /// Converts the given data using the library substitution table, 
    /// the data is processed in blocks of 8 bytes and the trailing
    /// bytes are converted one by one
    /// </summary>



    public static void transformBlocks(byte[] data, boolean endToBegin)
    {
        // A null array is silently left alone here, unlike applyCipher, which checks its argument.
        if (data == null)
        {
            return;
        }

        // Rounds the length down to a multiple of 8. A 21-byte array gives 16, leaving 5 trailing
        // bytes for the second loop.
        int i = data.length / 8 << 3;
        int shift;
        // endToBegin selects the first table section (offset 0), otherwise the third (offset 512);
        // the middle section is never used by this method.
        if (endToBegin)
        {
            shift = 0;
        }
        else
        {
            shift = 512;
        }

        // Unrolled pass over whole 8-byte blocks. Each byte is replaced independently of its
        // neighbours, so the result equals a plain byte-by-byte loop.
        for (int i2 = 0; i2 < i; i2 += 8)
        {
            data[i2] = substitutionTable[(int)((data[i2] & 255) + shift)];
            data[i2 + 1] = substitutionTable[(int)((data[i2 + 1] & 255) + shift)];
            data[i2 + 2] = substitutionTable[(int)((data[i2 + 2] & 255) + shift)];
            data[i2 + 3] = substitutionTable[(int)((data[i2 + 3] & 255) + shift)];
            data[i2 + 4] = substitutionTable[(int)((data[i2 + 4] & 255) + shift)];
            data[i2 + 5] = substitutionTable[(int)((data[i2 + 5] & 255) + shift)];
            data[i2 + 6] = substitutionTable[(int)((data[i2 + 6] & 255) + shift)];
            data[i2 + 7] = substitutionTable[(int)((data[i2 + 7] & 255) + shift)];
        }

        // Converts the bytes after the last full block; with 21 bytes this touches indexes 16 to
        // 20.
        for (int i2 = 0; i2 < data.length % 8; i2++)
        {
            data[i2 + i] = substitutionTable[(int)((data[i2 + i] & 255) + shift)];
        }
    }

    /// <summary>
    /// Gets the stored checksum from the given data
    /// </summary>


    public static long getStoredChecksum(byte[] data)
    {
        // Reads the unsigned 32-bit value at offset 20, the slot wrapWithHeader fills with the
        // key, so data must hold at least 24 bytes.
        return BitConverter.toUInt32(data, 20);
    }

    /// <summary>
    /// Wraps the data with the header which will be needed to decode
    /// </summary>





    public static byte[] wrapWithHeader(PackedKey key, byte[] data)
    {
        // Fixed 24-byte result: data goes at offset 4 and the key at offset 20, and bytes 0 to 3
        // stay zero. data must therefore fit in the 16 bytes between those two offsets.
        byte[] result = new byte[24];
        com.aspose.email.internal.lang.ArrayHelper.copy(Array.boxing(data), 0, Array.boxing(result), 4, data.length);
        // The key is copied last, at offset 20, where getStoredChecksum reads it back.
        com.aspose.email.internal.lang.ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt32(key.getKey())), 0, Array.boxing(result), 20, 4);
        return result;
    }

    /// <summary>
    /// Combines two UInt16 words into a single UInt32
    /// </summary>


    public static long combineWords(int highWord, int lowWord)
    {
        // Masks each argument to 16 bits before shifting, so combineWords(0x1234, 0xABCD) gives
        // 0x1234ABCD.
        return (highWord & 65535) << 16 | (lowWord & 65535);
    }

    /// <summary>
    /// Concatenates two arrays of bytes
    /// </summary>





    public static byte[] concat(byte[] first, byte[] second)
    {
        // When one side is null the other array itself is returned, not a copy, and two nulls give
        // null. Callers that modify the result may therefore be modifying their own input.
        if (first == null)
        {
            return second;
        }

        if (second == null)
        {
            return first;
        }

        // Allocates the summed length and copies second right after first. For lengths 3 and 2 the
        // result has 5 bytes, with second starting at index 3.
        byte[] result = new byte[first.length + second.length];
        com.aspose.email.internal.lang.ArrayHelper.copy(Array.boxing(first), 0, Array.boxing(result), 0, first.length);
        com.aspose.email.internal.lang.ArrayHelper.copy(Array.boxing(second), 0, Array.boxing(result), first.length, second.length);
        return result;
    }

    /// <summary>
    /// Concatenates three arrays of bytes
    /// </summary>







    public static byte[] concat(byte[] first, byte[] second, byte[] third)
    {
        // Any null argument delegates to the two-array overload, which skips further nulls; three
        // nulls give null.
        if (first == null)
        {
            return concat(second, third);
        }

        if (second == null)
        {
            return concat(first, third);
        }

        if (third == null)
        {
            return concat(first, second);
        }

        // All three are present, so each is copied after the previous one, at offsets 0,
        // first.length and first.length + second.length.
        byte[] result = new byte[first.length + second.length + third.length];
        com.aspose.email.internal.lang.ArrayHelper.copy(Array.boxing(first), 0, Array.boxing(result), 0, first.length);
        com.aspose.email.internal.lang.ArrayHelper.copy(Array.boxing(second), 0, Array.boxing(result), first.length, second.length);
        com.aspose.email.internal.lang.ArrayHelper.copy(Array.boxing(third), 0, Array.boxing(result), first.length + second.length, third.length);
        return result;
    }

    /// <summary>
    /// Folds 4 bytes key to UInt16 by Xoring them pairwise
    /// </summary>


    public static int foldXor(long a, long b)
    {
        // XORs the two 32-bit inputs, then XORs the high and low 16-bit halves of the result. For
        // a = 0x12340000 and b = 0x00005678, num is 0x12345678, which folds to 0x1234 ^ 0x5678 =
        // 0x444C.
        long num = a ^ b;
        return (int)(num >> 16) & 65535 ^ (int)num & 65535;
    }

    /// <summary>
    /// Folds 4 bytes key to UInt16 by Xoring them pairwise
    /// </summary>


    public static int foldXor(long k, BlockId id)
    {
        // Same fold, using the block's numeric id as the second operand.
        return foldXor(k, id.getId());
    }

    /// <summary>
    /// Removes the specified count of elements at the beginning
    /// and returns a new array
    /// </summary>


    private static byte[] stripPrefix(byte[] data, int prefixLength)
    {
        byte[] array;
        if (data == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // A zero prefix returns the same array instead of a copy.
        if (prefixLength == 0)
        {
            array = data;
        }
        else
        {
            // The result length is data.length - prefixLength, so 10 bytes with prefix 4 copies
            // indexes 4 to 9 into a 6-byte array. The prefix must not exceed the data length.
            array = new byte[data.length - prefixLength];
            com.aspose.email.internal.lang.ArrayHelper.copy(Array.boxing(data), prefixLength, Array.boxing(array), 0, array.length);
        }

        return array;
    }

    /// <summary>
    /// Computes the 8-bytes hashcode for the given value
    /// </summary>


    public static long computeHash(byte[] data)
    {
        // Creates a Hasher with fixed seeds on each call and hashes data in a single compute step.
        return Hasher.create(0L, 0L).compute(data);
    }

    /// <summary>
    /// Removes the data Marker form the given bytes if exists
    /// </summary>


    public static byte[] removeMarker(byte[] data, int dataType)
    {
        // result stays null when data is null, so null input returns null for either data type.
        byte[] result = null;
        if (data != null)
        {
            // For dataType 1 the marker is a single leading byte equal to 1, and two bytes are
            // removed when it is present. data must hold at least one byte to be tested.
            if ((dataType) == 1)
            {
                if ((int)data[0] == 1)
                {
                    result = stripPrefix(data, 2);
                }
                else
                {
                    result = data;
                }

            }
            else if (BitConverter.toInt16(data, 0) == 1)
            {
                // For every other dataType the first two bytes are read as a 16-bit value, and
                // four bytes are removed when it equals 1. A 10-byte buffer with that marker comes
                // back as 6 bytes.
                result = stripPrefix(data, 4);
            }
            else
            {
                result = data;
            }

        }

        return result;
    }

    /// <summary>
    /// Evaluates a string field by comparing it to a given value using the provided case sensitivity
    /// and comparison operator.
    /// </summary>
    /// <param name="fieldValue">Actual value of the field located on save message</param>
    /// <param name="conditionOpcode">Comparison operator to be used for the comparison.</param>
    /// <param name="value">Value with which the field should be compared.</param>
    /// <param name="caseSensitive">Case sensitivity used in the evaluation process.</param>
    /// <returns>always false if the field is null.</returns>



    public static boolean evaluateStringRestriction(String fieldValue, String conditionOpcode, String value, boolean caseSensitive)
    {
        // A null or empty field never matches, whatever the operator, including the negated cases
        // 3 and 4.
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(fieldValue))
        {
            return false;
        }

        // The opcode is required; an empty one throws instead of returning false.
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(conditionOpcode))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Dispatches on the opcode's operatorTable position. Only positions 0 to 5 are handled
        // here, and every other position throws NotSupportedException.
        switch (operatorTable.indexOf(conditionOpcode))
        {
            // Case 0 tests whether value occurs inside fieldValue. The caseSensitive flag chooses
            // between an indexOf call with comparison code 5 and a plain contains call.
            case 0:
                if (caseSensitive)
                {
                    if (com.aspose.ms.System.StringHelper.indexOf(fieldValue, value, (short)5) >= 0)
                    {
                        return true;
                    }
                    else
                    {
                        return false;
                    }

                }
                else
                {
                    return com.aspose.ms.System.StringHelper.contains(fieldValue, value);
                }

            // Case 1 ignores value and tests the field against the empty string.
            case 1:
                return com.aspose.ms.System.StringHelper.areEqual(fieldValue, com.aspose.ms.System.StringHelper.EMPTY);
            case 2:
                // Case 2 is a full comparison through compare, passing caseSensitive through.
                if (com.aspose.ms.System.StringHelper.compare(fieldValue, value, caseSensitive) == 0)
                {
                    return true;
                }
                else
                {
                    return false;
                }

            // Case 3 inverts case 0, with the same split between the indexOf and contains calls.
            case 3:
                if (caseSensitive)
                {
                    if (com.aspose.ms.System.StringHelper.indexOf(fieldValue, value, (short)5) < 0)
                    {
                        return true;
                    }
                    else
                    {
                        return false;
                    }

                }
                else
                {
                    if (!com.aspose.ms.System.StringHelper.contains(fieldValue, value))
                    {
                        return true;
                    }
                    else
                    {
                        return false;
                    }

                }

            // Case 4 inverts case 1 and also ignores value.
            case 4:
                if (!com.aspose.ms.System.StringHelper.areEqual(fieldValue, com.aspose.ms.System.StringHelper.EMPTY))
                {
                    return true;
                }
                else
                {
                    return false;
                }

            // Case 5 inverts case 2, so it is true whenever compare reports any difference.
            case 5:
                if (com.aspose.ms.System.StringHelper.compare(fieldValue, value, caseSensitive) != 0)
                {
                    return true;
                }
                else
                {
                    return false;
                }

            default:
                throw new NotSupportedException(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{conditionOpcode}));
    }
}

    /// <summary>
    /// Evaluates a bitmask field by comparing it to a given value using the provided bitwise
    /// and comparison operators.
    /// </summary>
    /// <param name="fieldValue">Actual value of the field located on save message</param>
    /// <param name="conditionOpcode">Comparison operator to be used for the comparison.</param>
    /// <param name="value">Value with which the field should be compared.</param>
    /// <param name="bitwiseOperator">Bitwise operation must be performed before. </param>



    public static boolean evaluateBitmaskRestriction(long fieldValue, String conditionOpcode, long value, String bitwiseOperator)
    {
        // The opcode is required even though only one position is accepted below.
        if ((com.aspose.ms.System.StringHelper.isNullOrEmpty(conditionOpcode)))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // bitwiseOperator is lowered and must equal one of two keywords. Any other name throws
        // before the opcode is examined.
        if ((!StringDecoder.decode(new byte[]{}).equals(com.aspose.ms.System.StringHelper.toLower(bitwiseOperator))) && (!StringDecoder.decode(new byte[]{}).equals(com.aspose.ms.System.StringHelper.toLower(bitwiseOperator))))
        {
            throw new NotSupportedException(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{bitwiseOperator}));
        }

        // Only position 2 ('=') is supported; every other opcode throws NotSupportedException.
        switch (operatorTable.indexOf(conditionOpcode))
        {
            case 2:
                if (StringDecoder.decode(new byte[]{}).equals(com.aspose.ms.System.StringHelper.toLower(
                                bitwiseOperator)))
                {
                    // First keyword: true when every bit set in value is also set in fieldValue.
                    // Field 0b1110 with mask 0b0110 gives 0b0110, which equals the mask, so true;
                    // a zero mask always matches here.
                    if ((fieldValue & value) == value)
                    {
                        return true;
                    }

                    return false;
                }

                if (StringDecoder.decode(new byte[]{}).equals(com.aspose.ms.System.StringHelper.toLower(
                                bitwiseOperator)))
                {
                    // Second keyword: true when at least one bit of value is missing from
                    // fieldValue. Field 0b1010 with mask 0b0110 gives 0b0010, which differs from
                    // the mask, so true; a zero mask never matches here.
                    if ((fieldValue & value) != value)
                    {
                        return true;
                    }

                    return false;
                }

                return false;
            default:
                throw new NotSupportedException(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{conditionOpcode}));
    }
}


    /**
     * Compares two signed 64-bit values using operatorTable positions 2 and 5 to 9 ('=', '!=',
     * '<', '>=', '>', '<='). fieldValue is always the left operand, so '<' is true when the field
     * is smaller than value. A null or empty opcode throws ArgumentNullException, and any other
     * position throws NotSupportedException.
     */
    public static boolean evaluateNumericRestriction(long fieldValue, String conditionOpcode, long value)
    {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(conditionOpcode))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        switch (operatorTable.indexOf(conditionOpcode))
        {
            case 2:
                if (fieldValue == value)
                {
                    return true;
                }

                return false;
            case 5:
                if (fieldValue != value)
                {
                    return true;
                }

                return false;
            case 6:
                if (fieldValue < value)
                {
                    return true;
                }

                return false;
            case 7:
                if (fieldValue >= value)
                {
                    return true;
                }

                return false;
            case 8:
                if (fieldValue > value)
                {
                    return true;
                }

                return false;
            case 9:
                if (fieldValue <= value)
                {
                    return true;
                }

                return false;
            default:
                throw new NotSupportedException(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{conditionOpcode}));
    }
}


    /**
     * Takes the property type from the low 16 bits of tag and formats the whole tag only for the
     * types listed in the switch; any other type yields an empty string. For example, tag
     * 0x0037001F has type 31 and is formatted, while 0x0E080003 has type 3 and returns empty.
     */
    public static String describeTag(long tag)
    {
        switch ((int)(tag & 65535))
        {
            case 13:
            case 30:
            case 31:
            case (int) 0x48:
            case (int) 0x102:
            case (int) 0x1002:
            case (int) 0x1003:
            case (int) 0x1004:
            case (int) 0x1005:
            case (int) 0x1006:
            case (int) 0x1007:
            case (int) 0x1014:
            case (int) 0x101e:
            case (int) 0x1040:
            case (int) 0x1048:
                return ImapLiterals.formatTag(tag);
            default:
                return com.aspose.ms.System.StringHelper.EMPTY;
    }
}

    /// <summary>
    /// Checks if the FolderInfo matches the folder restriction.
    /// </summary>
    /// <param name="actualRestriction">Not null actual restriction to match.</param>
    /// <param name="folder">FolderInfo to be matched.</param>

    static boolean matchesFolderRestriction(com.aspose.email.internal.xml.XmlNode actualRestriction, FolderInfo folder)
    {
        // Starts false, so a null folder, a node without attributes, or a node with neither
        // recognised attribute does not match.
        boolean result = false;
        if (folder == null)
        {
            return result;
        }

        // stringFive is tested before stringOne, so a node carrying both is treated as a logical
        // group and its property attributes are ignored.
        if (actualRestriction.getAttributes() != null)
        {
            if (actualRestriction.getAttributes().getNamedItem(StringConstants.stringFive) != null)
            {
                {
                    Iterator<com.aspose.email.internal.xml.XmlNode> enum1;
                    String opcode = actualRestriction.getAttributes().getNamedItem(StringConstants.stringFive).getValue();
                    // Only positions 10 and 11 are handled; any other grouping opcode leaves
                    // result false without throwing.
                    switch (operatorTable.indexOf(opcode))
                    {
                        case 10:

                            // handle AND                                                  
                            enum1 = actualRestriction.getChildNodes().iterator();
                            // The loop stops at the first child that fails, leaving false, and
                            // stays true only if every child matches. With no children the loop
                            // never runs and result remains false, so an empty group does not
                            // match.
                            while (enum1.hasNext() && (result = matchesFolderRestriction(enum1.next(), folder)))
                            {
                            }

                            break;
                        case 11:

                            // handle OR                             
                            enum1 = actualRestriction.getChildNodes().iterator();
                            // The loop stops at the first child that matches, leaving true, and
                            // otherwise ends with false. No children also leaves false.
                            while (enum1.hasNext() && !(result = matchesFolderRestriction(enum1.next(), folder)))
                            {
                            }

                            break;
                    }
                }
            }
            else if (actualRestriction.getAttributes().getNamedItem(StringConstants.stringOne) != null)
            {
                // A node with stringOne is a single property test; children of such a node are not
                // visited.
                result = evaluateFolderRestriction(actualRestriction, folder);
            }

        }

        return result;
    }

    private static boolean evaluateFolderRestriction(com.aspose.email.internal.xml.XmlNode propertyRestriction, FolderInfo folder)
    {
        // Without attributes there is nothing to read, so the node cannot match.
        if (propertyRestriction.getAttributes() == null)
        {
            return false;
        }

        // getRestrictionValue throws when any of these three attributes is absent. The value
        // attribute is therefore mandatory even for operators that ignore it.
        String propTag = getRestrictionValue(propertyRestriction, StringConstants.stringOne);
        String relOp = getRestrictionValue(propertyRestriction, StringConstants.stringTwo);
        String fieldValue = getRestrictionValue(propertyRestriction, StringConstants.stringFour);

        // Case sensitivity is optional and stays false when its attribute is absent.
        boolean caseSensitive = false;
        if (propertyRestriction.getAttributes().getNamedItem(StringConstants.stringThree) != null)
        {
            caseSensitive = com.aspose.email.internal.b.BooleanParser.parse(propertyRestriction.getAttributes().getNamedItem(StringConstants.stringThree).getValue());
        }

        // Empty tag or operator text does not match; because of getRestrictionValue this is
        // reached only when the attributes exist.
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(propTag) || com.aspose.ms.System.StringHelper.isNullOrEmpty(relOp))
        {
            return false;
        }

        // The property tag text is itself looked up in operatorTable. Positions 12 to 16 each
        // select one FolderInfo field, and any other tag throws.
        switch (operatorTable.indexOf(propTag))
        {
            case 12:
                // The container class and the display name are both tested as strings with the
                // restriction's operator and case flag.
                return evaluateStringRestriction(folder.getContainerClass(), relOp, fieldValue, caseSensitive);
            case 13:
                return evaluateStringRestriction(folder.getDisplayName(), relOp, fieldValue, caseSensitive);
            case 14:
                {
                    long[] parsed = {0L};
                    // tryParse's return value is not checked. The slot starts at 0, so the
                    // compared value is 0 unless tryParse writes something else.
                    com.aspose.email.internal.b.LongParser.tryParse(fieldValue, parsed);
                    long value;

                    // Negative values never match; otherwise the folder's content count is
                    // compared numerically. A fieldValue of '5' with '>' matches a folder holding
                    // 6 items.
                    if ((value = parsed[0]) >= 0L && evaluateNumericRestriction(folder.getContentCount(), relOp, value))
                    {
                        return true;
                    }

                    return false;
                }
            case 15:
                {
                    long[] parsed = {0L};
                    com.aspose.email.internal.b.LongParser.tryParse(fieldValue, parsed);
                    long value;

                    // Same rule as the content count, applied to the unread count.
                    if ((value = parsed[0]) >= 0L && evaluateNumericRestriction(folder.getContentUnreadCount(), relOp, value))
                    {
                        return true;
                    }

                    return false;
                }
            case 16:
                {
                    // The subfolder test accepts only '='. Two keywords compared with fieldValue
                    // are paired with the true and false results of hasSubFolders.
                    switch (operatorTable.indexOf(relOp))
                    {
                        case 2:
                            if (((StringDecoder.decode(new byte[]{}).equals(fieldValue)) && folder.hasSubFolders()) || ((StringDecoder.decode(new byte[]{}).equals(fieldValue)) && !folder.hasSubFolders()))
                            {
                                return true;
                            }

                            return false;
                        default:
                            throw new NotSupportedException(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{relOp}));
                    }
                }
            default:
                throw new NotSupportedException(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{propTag}));
    }
}

    /// <summary>
    /// Returns value or throws ArgumentNullException
    /// </summary>

    private static String getRestrictionValue(com.aspose.email.internal.xml.XmlNode context, String key)
    {
        String returnVal;
        {
            com.aspose.email.internal.search.AttributeNode prop;
            // context must have attributes. A missing key throws instead of returning null, which
            // makes every attribute read through this method mandatory.
            if ((prop = context.getAttributes().getNamedItem(key)) != null)
            {
                returnVal = prop.getValue();
            }
            else
            {
                {
                    throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
                }
            }
        }

        return returnVal;
    }

    /// <summary>
    /// Converts 8-bit string properties to Unicode using the stored or the default codepage
    /// </summary>


    public static void convertPropertiesToDefaultCodepage(MapiPropertyCollection properties)
    {
        // Converts type 30 properties to type 31. The codepage comes from property 1073545219 when
        // present, otherwise from the default encoding.
        convertPropertiesToCodepage(properties, 30L, 31L, properties.containsKey(1073545219L) ? properties.get_Item(1073545219L).getInt32() : com.aspose.email.internal.text.TextEncoding.getDefault().getCodePage());
    }

    /// <summary>
    /// Converts string properties of one type to another type using the specified codepage
    /// </summary>
    /// <param name="properties">The collection of MAPI properties.</param>


    public static void convertPropertiesToCodepage(MapiPropertyCollection properties, long fromType, long toType, int codePage)
    {
        // Decoder for the source bytes, built from codePage.
        com.aspose.email.internal.text.TextEncoding encMailTcp = com.aspose.email.internal.text.TextEncoding.getEncoding(codePage);
        // Target encoder: Unicode, unless fromType is 31, in which case the default encoding is
        // used instead.
        com.aspose.email.internal.text.TextEncoding encUtf16 = ((fromType & 4294967295L) == 31) ? com.aspose.email.internal.text.TextEncoding.getDefault() : com.aspose.email.internal.text.TextEncoding.getUnicode();
        // Tags change during conversion, and tags are the collection's keys. Removals and
        // additions are therefore collected and applied after the loop.
        List<Long> keysToRemove = new List<Long>();
        List<MapiProperty> propertiesToAdd = new List<MapiProperty>();

        // Iterates a snapshot of the values, so set_Item on object properties inside the loop does
        // not disturb the iteration.
        for (MapiProperty prop : new List<MapiProperty>(properties.getValues()))
        {
            MapiObjectProperty obj;
            if ((obj = (MapiObjectProperty)com.aspose.email.internal.hu.ResponseCodeFormatter.asType(prop, MapiObjectProperty.class)) != null)
            {
                // An object property is replaced under its own tag by a property wrapping a cloned
                // message; its tag is not changed.
                properties.set_Item(prop.getTag(), new MapiObjectProperty(obj.toMapiMessage().cloneMessage()));
            }
            else if ((prop.getTag() & 255) != (toType & 4294967295L))
            {
                // Only properties whose low 8 bits differ from toType reach this point. The new
                // tag keeps the upper 24 bits and takes toType as the low byte, so tag 0x0037001E
                // with toType 31 becomes 0x0037001F.
                long newTag = (prop.getTag() & 4294967040L) | (toType & 4294967295L);
                // For these two multi-valued types the low byte is replaced as well, so 0x101E
                // with toType 31 becomes 0x101F.
                if (prop.getDataType() == 4126 || prop.getDataType() == 4127)
                {
                    // simply change the tag to have correct value, the data does not need conversion
                    keysToRemove.addItem(prop.getTag());
                    prop.setTag(newTag);
                    propertiesToAdd.addItem(prop);
                }
                else if (prop.getDataType() == (fromType & 4294967295L))
                {
                    // The old key is always scheduled for removal, but the property is re-added
                    // only when it has data. An empty property of fromType therefore disappears
                    // from the collection.
                    keysToRemove.addItem(prop.getTag());

                    // convert from 8-bit coding to Unicode
                    if (prop.getData() != null && prop.getData().length != 0)
                    {
                        // Decodes with the codepage encoding, re-encodes with the target encoding,
                        // and replaces the data before the tag changes.
                        prop.updateData(encUtf16.getBytes(encMailTcp.getString(prop.getData())));
                        prop.setTag(newTag);
                        propertiesToAdd.addItem(prop);
                    }
                }
            }
        }

        // Removals run before additions, so a new tag equal to a removed key is not deleted again.
        for (long key : keysToRemove)
        {
            properties.remove(key);
        }

        for (MapiProperty prop : propertiesToAdd)
        {
            properties.set_Item(prop.getTag(), prop);
        }

        // When property 873267203 exists, its flags are rewritten: for fromType 31, bit 0x40000 is
        // cleared and 0x20000 set, and otherwise the reverse. Flags 0x20001 with fromType 30
        // become 0x40001.
        if (properties.containsKey(873267203L))
        {
            long flags = properties.get_Item(873267203L).getLong();
            long newFlags = (fromType & 4294967295L) == 31 ? (flags & ~0x40000L) | 0x20000L : (flags & ~0x20000L) | 0x40000L;
            // The old property is removed first, then replaced by a freshly created long property
            // under the same tag.
            properties.remove(873267203L);
            properties.set_Item(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, newFlags));
        }
    }





    /**
     * Compares a date field with value using operatorTable positions 2 and 5 to 9, and throws for
     * any other position. With timeType 0 the field's time of day is dropped first, while value is
     * compared as given. A field of 10:30 on a given day then equals a value of midnight on that
     * same day.
     */
    public static boolean evaluateDateRestriction(DateTime fieldValue, String conditionOpcode, DateTime value, int timeType)
    {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(conditionOpcode))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Works on a clone, so fieldValue itself is never modified.
        DateTime date = fieldValue.Clone();
        if (timeType == 0)
        {
            date = new DateTime(fieldValue.getYear(), fieldValue.getMonth(), fieldValue.getDay());
        }

        switch (operatorTable.indexOf(conditionOpcode))
        {
            case 2:
                if (DateTime.op_Equality(date, value))
                {
                    return true;
                }

                return false;
            case 5:
                if (DateTime.op_Inequality(date, value))
                {
                    return true;
                }

                return false;
            case 6:
                if (DateTime.op_LessThan(date, value))
                {
                    return true;
                }

                return false;
            case 7:
                if (DateTime.op_GreaterThanOrEqual(date, value))
                {
                    return true;
                }

                return false;
            case 8:
                if (DateTime.op_GreaterThan(date, value))
                {
                    return true;
                }

                return false;
            case 9:
                if (DateTime.op_LessThanOrEqual(date, value))
                {
                    return true;
                }

                return false;
            default:
                throw new NotSupportedException(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{conditionOpcode}));
    }
}

    /// <summary>
    /// Builds a minimal set of properties from the given values.
    /// </summary>

    public static MapiPropertyCollection buildMessageProperties(String subject, boolean read, String threadTopic)
    {
        MapiPropertyCollection props = new MapiPropertyCollection();

        // The subject is stored as Unicode bytes; each numeric tag serves both as the collection
        // key and as the property's own tag.
        byte[] val = com.aspose.email.internal.text.TextEncoding.getUnicode().getBytes(subject);

        props.add(805371935, new MapiProperty(805371935, val));
        // Both of these properties start at 0.
        props.add(906100739, MapiProperty.createMapiPropertyFromLong(906100739, 0));
        props.add(906166275, MapiProperty.createMapiPropertyFromLong(906166275, 0));
        // The read flag is stored as a long converted from the boolean.
        props.add(906625035, MapiProperty.createMapiPropertyFromLong(906625035, com.aspose.email.internal.lang.Converter.toInt64(Boolean.valueOf(read))));

        // The thread topic property is added only for a non-empty topic.
        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(threadTopic))
        {
            props.add(907214879, new MapiProperty(907214879, com.aspose.email.internal.text.TextEncoding.getUnicode().getBytes(threadTopic)));
        }

        return props;
    }

    /// <summary>
    /// Filters non-public properties and fills named properties ids.
    /// </summary>
    /// <param name="message">The MapiMessage instance from which to retrieve the properties.</param>
    /// <returns>Message properties collection</returns>

    public static MapiPropertyCollection filterMessageProperties(MapiMessage message)
    {
        MapiPropertyCollection filtered = new MapiPropertyCollection();

        // Also removes the property from the source message itself, not only from the returned
        // collection.
        if (message.getSubject() == null)
        {
            // If subject is empty in MapiMessage class then it also 
            // should be in MapiPropertyCollection
            message.removeProperty(3604511); // PidTagNormalizedSubject
        }

        if (message.getConversationTopic() == null)
        {
            // If conversation topic is empty in MapiMessage class then it also 
            // should be in MapiPropertyCollection
            message.removeProperty(7340063); // PidTagConversationTopic
        }

        for (MapiProperty prop : (Iterable<MapiProperty>) message.getProperties().getValues())
        {
            // filter this property when 269680898 is present
            if (prop.getTag() == 269025538 && message.getProperties().containsKey(269680898))
            {
                continue;
            }


            // filter the properties without value

            if (prop.getData() == null)
            {
                continue;
            }


            // Normalized-subject data is rebuilt through concat with an empty prefix, which yields
            // a fresh copy. Every other property keeps sharing its original data array.
            MapiProperty property = new MapiProperty(prop.getTag(), prop.getTag() == 3604511 ? concat(
                new byte[]{}, message.getProperties().get_Item(3604511).getData()) : prop.getData());
            // Multi-value entries are carried over to the new property unchanged.
            property.setMVEntries(prop.getMVEntries());
            // Handle named properties transformations.
            if (property.isNamed())
            {
                MapiNamedProperty named;
                // Named properties go through the message's mapping. When the mapping resolves
                // nothing, the property is dropped from the result.
                if ((named = message.getNamedPropertyMapping().resolve(
                    property)) != null)
                {
                    if (named.getData().length == 0)
                    {
                        // A resolved named property with zero-length data gets a one-byte zero
                        // array instead.
                        named.setRawData(new byte[1]);
                    }

                    // rewrite named property identificator
                    filtered.add(named.getTag(), named);
                }
            }
            else
            {
                filtered.add(property.getTag(), property);
            }
        }

        // Adds size property 235405315 only if absent, computed as message.calculateSize() + 4.
        if (!filtered.containsKey(235405315))
        {
            filtered.add(235405315,
                MapiProperty.createMapiPropertyFromLong(235405315, message.calculateSize() + 4));
        }

        return filtered;
    }

    /// <summary>
    /// Compares the properties between two messages and return a collection
    /// of changed properties only.
    /// </summary>
    /// <param name="newMessage">The new message object to compare with.</param>
    /// <param name="oldMessage">The old message object to compare.</param>
    /// <returns>Changed message properties collection</returns>

    public static MapiPropertyCollection getChangedProperties(MapiMessage newMessage, MapiMessage oldMessage)
    {
        // Only properties of oldMessage are visited, so a tag present only in newMessage never
        // appears. Every recorded value is the old property.
        MapiPropertyCollection changed = new MapiPropertyCollection();

        // save all modified properties
        for (MapiProperty property : (Iterable<MapiProperty>) oldMessage.getProperties().getValues())
        {
            long tag = property.getTag();
            if (property.isNamed())
            {
                boolean found = false;
                MapiNamedProperty namedProp = null;
                // The old named property is looked up by tag, then matched against newMessage's
                // named properties by descriptor rather than by tag.
                if ((namedProp = (MapiNamedProperty)com.aspose.email.internal.hu.ResponseCodeFormatter
                        .asType(oldMessage.getNamedProperties().get_Item(property.getTag()),
                            MapiNamedProperty.class)) != null)
                {
                    for (MapiProperty item : (Iterable<MapiProperty>) newMessage.getNamedProperties().getValues())
                    {
                        // Each new named property with an equal descriptor is compared. The old
                        // property is recorded when its data or entry count differs.
                        if (PropertyDescriptor.op_Equality(namedProp.getDescriptor(),
                                item.getDescriptor()))
                        {
                            found = true;

                            //current element is modified
                            if (!arePropertiesEqual(namedProp, item))
                            {
                                changed.add(tag, namedProp);
                            }
                        }
                    }


                    //current element is modified
                    if (!found)
                    {
                        // No descriptor matched in newMessage, so the old named property is
                        // recorded as changed.
                        changed.add(tag, namedProp);
                    }
                }
            }
            else
            {
                // Ordinary properties are matched by tag; a differing value and a missing tag both
                // put the old property into the result.
                if (newMessage.getProperties().containsKey(tag))
                {
                    // a property is changed (is modified)
                    if (!arePropertiesEqual(property,
                            newMessage.getProperties().get_Item(tag)))
                    {
                        changed.add(tag, property);
                    }
                }
                else
                {
                    // if not found the property is deleted
                    changed.add(tag, property);
                }
            }
        }

        return changed;
    }

    private static boolean arePropertiesEqual(MapiProperty x, MapiProperty y)
    {
        // When x has no multi-value entries only the raw data is compared. Otherwise entry counts
        // and raw data must both agree; the entries themselves are never compared.
        if (x.getMVEntries() == null && x.getMVEntries() == null)
        {
            return areBytesEqual(x.getData(), y.getData());
        }
        else if (x.getMVEntries().size() == y.getMVEntries().size() &&
                areBytesEqual(x.getData(), y.getData()))
        {
            return true;
        }

        return false;
    }

    private static boolean areBytesEqual(byte[] x, byte[] y)
    {
        // A length mismatch returns false at once, then bytes are compared pairwise. Neither array
        // may be null.
        if (x.length != y.length)
        {
            return false;
        }

        for (int i = 0; i < x.length; i++)
        {
            if ((x[i] & 255) != (y[i] & 255))
            {
                return false;
            }
        }

        return true;
    }

    /// <summary>
    /// Compute the stream size which will be needed to store the specified properties collection.
    /// </summary>
    /// <param name="properties">The collection of message properties.</param>
    /// <returns>Message properties collection stream size</returns>

    public static int computeStreamSize(MapiPropertyCollection properties)
    {
        int streamSize = 0;

        // header size plus 8 bytes for each property
        streamSize = 20 + 8 * properties.size();
        // The entry count starts at 2 before any variable-length property is counted.
        int entryCount = 2;
        // count the entries with variable-length data
        for (MapiProperty prop : (Iterable<MapiProperty>) properties.getValues())
        {
            if (prop.getData() == null || prop.getData().length == 0)
            {
                // properties without a value are not counted
                continue;
            }

            switch (prop.getDataType())
            {
                // Types 2, 3, 4, 10 and 11 add nothing beyond their 8-byte slot. Any other type
                // adds its data length and one entry.
                case 2:
                case 3:
                case 4:
                case 10:
                case 11:
                    continue;
                default:
                    streamSize = streamSize + prop.getData().length;
                    entryCount++;
            }
        }

        // Adds 4 bytes plus 2 bytes for each entry plus one. For one type 3 property and one
        // property with 10 bytes of another type: 20 + 16 = 36, plus 10 gives 46, entryCount is 3,
        // and 4 + 2*4 = 12 gives 58.
        streamSize += 4 + (2 * (entryCount + 1));

        return streamSize;
    }

    /**
     * Builds a multi-valued property from a packed buffer. The low 16 bits of tag pick the entry
     * type, deserializeList unpacks the entries, and the raw data becomes one length record per
     * entry. Returns null when no list or an empty list comes back.
     */
    static MapiProperty createPropertyFromBytes(long tag, byte[] buffer)
    {
        int type = (int)(tag & 65535);
        IGenericList entriesList;
        if ((entriesList = deserializeList(buffer, type)) != null && entriesList.size() != 0)
        {
            MapiProperty res = new MapiProperty(tag, entriesList);
            byte[] offset = null;

            // For binary entries each record is 8 bytes: the entry length as a 32-bit value
            // followed by four zero bytes. Entries of 3 and 5 bytes give 16 bytes of records.
            if (type == 4354)
            {
                for (byte[] encoded : (List<byte[]>)entriesList)
                {
                    byte[] c = new byte[8];
                    com.aspose.email.internal.lang.ArrayHelper.copy(Array.boxing(BitConverter.getBytesInt32(encoded.length)), 0,
                        Array.boxing(c), 0, 4);
                    offset = concat(offset, c);
                }
            }
            else if (type == 4127 || type == 4126)
            {
                // For string entries each record is 4 bytes holding the encoded length. Type 4127
                // uses the Unicode bytes, and 4126 uses the default-encoding bytes of the string
                // plus a trailing NUL. With a single-byte default encoding, 'ab' records 3.
                for (String encoded : (List<String>)entriesList)
                {
                    offset = concat(offset, BitConverter.getBytesInt32(
                        ((type == 4127) ? com.aspose.email.internal.text.TextEncoding
                            .getUnicode().getBytes(encoded) : com.aspose.email.internal.text.TextEncoding.getDefault()
                            .getBytes(com.aspose.ms.System.StringHelper.concat(new Object[]{encoded,
                            com.aspose.email.internal.hu.ResponseCodeFormatter.boxChar('\0')}))).length));
                }
            }

            // The length records replace the raw data that was set from the entries list.
            res.setRawData(offset);
            return res;
        }
        else
        {
            return null;
        }
    }

    /**
     * Packs entries as a 32-bit count, a table of 32-bit data offsets, then the concatenated entry
     * data. deserializeList reads this same layout back.
     */
    static byte[] serializeList(IList entriesList, int type)
    {
        byte[] buffer = null;
        MemoryStream stream = new MemoryStream();
        try
        {
            com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream);
            writer.writeInt32(entriesList.size());

            // The first data offset is 4 + 4 * count. One offset is written up front, and one more
            // after each entry except the last, giving count offsets in all. Three entries put the
            // first data at offset 16.
            int offset = 4 + (entriesList.size() * 4);
            writer.writeInt32(offset);

            byte[] array = null;
            for (int i = 0; i < entriesList.size(); i++)
            {
                switch (type)
                {
                    case 4126:
                        offset = offset + ((String)entriesList.get_Item(i)).length();
                        array = concat(array,
                            com.aspose.email.internal.text.TextEncoding.getDefault().getBytes((String)entriesList.get_Item(i)));
                        break;
                    case 4127:
                        offset = offset + com.aspose.email.internal.text.TextEncoding.getUnicode().getBytes((String)entriesList.get_Item(i)).length;
                        array = concat(array,
                            com.aspose.email.internal.text.TextEncoding.getUnicode().getBytes((String)entriesList.get_Item(i)));
                        break;
                    case 4354:
                        offset = offset + Array.boxing((byte[])entriesList.get_Item(i)).getLength();
                        array = concat(array, (byte[])entriesList.get_Item(i));
                        break;
                }

                if (i != entriesList.size() - 1) //  no need to write offset for the last item
                {
                    writer.writeInt32(offset);
                }
            }

            // No entries, or an unsupported type, leave array null and return null; the finally
            // block still disposes the stream.
            if (array == null)
            {
                return null;
            }
            writer.writeBytes(array);
            writer.flush();
            // The count, the offsets and the data are flushed into the stream before its bytes are
            // taken.
            buffer = stream.toArray();
        }
        finally
        {
            stream.dispose();
        }

        return buffer;
    }

    private static IGenericList deserializeList(byte[] buffer, int type)
    {
        // result stays null for any type other than 4126, 4127 and 4354. Such types still parse
        // the offsets and then return null.
        IGenericList result = null;
        switch (type)
        {
            case 4126:
            case 4127:
                result = new List<String>();
                break;
            case 4354:
                result = new List<byte[]>();
                break;
        }

        // Reads the entry count as an unsigned 32-bit value from offset 0.
        long count = BitConverter.toUInt32(buffer, 0);
        // The last offset slot lies at 4 + 4 * (count - 1) and must be inside the buffer. For
        // example, count 3 needs a buffer longer than 12 bytes; otherwise the empty list is
        // returned.
        if (count > 0 && 4 + 4 * (count - 1) >= buffer.length)
        {
            return result;
        }

        long[] offsets = new long[(int)count];

        for (int i = 0; i < (count & 4294967295L); i++)
        {
            // Stops reading offsets if a slot falls outside the buffer, returning the list before
            // any entry is decoded.
            if (4 + 4 * i >= buffer.length)
            {
                return result;
            }

            offsets[i] = BitConverter.toUInt32(buffer, 4 + 4 * i);
        }

        if (result == null)
        {
            return null;
        }

        for (int i = 0; i < (count & 4294967295L); i++)
        {
            byte[] data;
            // Each entry's size is the next offset minus its own, and the last entry runs to the
            // end of the buffer. A 20-byte buffer with offsets 12 and 16 gives two 4-byte entries.
            long size = ((i == (count & 4294967295L) - 1) ? Array.boxing(buffer).getLength() & 4294967295L : offsets[i + 1] & 4294967295L) - (offsets[i] & 4294967295L);
            // A negative size or a range past the buffer end stops decoding and returns the
            // entries gathered so far.
            if (size < 0 || (offsets[i] & 4294967295L) > buffer.length || (offsets[i] & 4294967295L) + size > buffer.length)
            {
                return result;
            }

            data = new byte[(int)size];
            com.aspose.email.internal.lang.ArrayHelper.copy(Array.boxing(buffer), (int)offsets[i], Array.boxing(data), 0,
                (int)size);
            String encoded;
            switch (type)
            {
                case 4126:
                    // Type 4126 entries decode with the default encoding, 4127 entries with
                    // Unicode, and 4354 entries are kept as raw byte arrays.
                    encoded = com.aspose.email.internal.text.TextEncoding.getDefault().getString(data);
                    result.addItem(encoded);
                    break;
                case 4127:
                    encoded = com.aspose.email.internal.text.TextEncoding.getUnicode().getString(data);
                    result.addItem(encoded);
                    break;
                case 4354:
                    result.addItem(data);
                    break;
            }
        }

        return result;
    }


}
