/*
 * Static helpers for MAPI property data, grouped by task. encryptBytes and substituteBytes
 * transform bytes in place through the shared substitution table. The checksum helpers put a key
 * into a 24-byte buffer and read it back, and the concat, skip and strip helpers build or trim
 * byte arrays. The restriction helpers evaluate a filter tree against a folder: matchesFolder
 * recurses into matchesFolderRule, which picks the string, long or flag comparer by a code from
 * operatorTable. The rest convert string encodings in a property collection, copy and diff message
 * properties, estimate record size, and serialize or parse multi-valued lists, with createProperty
 * relying on deserializeList.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.ac.NamedPropertyMap;
import com.aspose.email.internal.ac.NodeAttribute;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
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

import java.util.Iterator;

/**
 * All members are static, and the only state is the two static final tables, which are only read.
 */
class MapiPropertyUtils {
    /**
     * Lookup table read by encryptBytes at a byte value plus 0, 256 and 512, and by
     * substituteBytes at a byte value plus 0 or 512, so those index ranges must be present.
     */
    private static final byte[] substitutionTable = {};

    /** 
     Encrypts data bytes.
    
     @param toEncrypt The bytes to encrypt.
     @param mapiPropertyTag MAPI property tag.
    */
    public static void encryptBytes(byte[] toEncrypt, /*ulong*/long mapiPropertyTag) {
        // A null array throws here, before any byte is changed.
        ArgumentGuard.requireNonNull(toEncrypt, StringDecoder.decode(new byte[] {
        }));
        int i = 0;
        // loops counts down from the length, so an empty array skips the loop and is left
        // unchanged.
        int loops = toEncrypt.length;
        /*ulong*/long crypt_key = mapiPropertyTag & 0xffffffffL;
        /*ulong*/long ul_key = crypt_key;
        /*ulong*/long ul_min_key = crypt_key;
        /*ulong*/long ul_max_key = (crypt_key);

        // Both operands hold crypt_key and the shift binds tighter than the XOR, so this is
        // crypt_key ^ (crypt_key >> 16). For example, tag 0x00010002 gives 0x10002 ^ 0x1 =
        // 0x10003.
        ul_key = (ul_min_key ^ ul_max_key >> 16);

        int key;
        byte einc;
        byte edec;

        // Only the low 16 bits of key are used below: its low byte and the byte above it.
        key = (int) (ul_key & 0xffffffffl);

        while (--loops >= 0) {
            // First step: add the key's low byte to the input byte, wrapping modulo 256 through
            // the byte cast.
            einc = (byte) ((toEncrypt[i] & 0xff) + (byte) (key & 0xffff));
            // Look the sum up in the first table section, then add the key's second byte.
            einc = (byte) ((substitutionTable[einc & 0xff] & 0xff) + (byte) ((key & 0xffff) >> 8));
            edec = einc;
            // The result then goes through the sections at 256 and 512, each lookup followed by
            // subtracting a key byte, in the reverse order they were added.
            edec = (byte) ((substitutionTable[(edec & 0xff) + 256] & 0xff) - (byte) ((key & 0xffff) >> 8));
            edec = (byte) ((substitutionTable[(edec & 0xff) + 512] & 0xff) - (byte) (key & 0xffff));
            toEncrypt[i] = (byte) (edec & 0xff);
            i++;
            // The key moves forward by one for each byte, and the bits above 16 are dropped first.
            // With key 0x10003 the first byte uses low byte 3 and second byte 0, and the next byte
            // uses key 4.
            key = (key & 0xffff) + 1;
        }
    }

    /** 
     Substitute bytes in array according to predefined table.
    
     @param toSubstitute data.
     @param direction   <b>true</b> to substitute in same direction.
                                         <b>false</b>to perform inside-out substitution
    */
    public static void substituteBytes(byte[] toSubstitute, boolean direction) {
        int end = 0;
        int offset = 0;
        // Unlike encryptBytes, a null array is ignored here rather than rejected.
        if (toSubstitute == null) {
            return;
        }
        // The main loop handles whole blocks of 8 bytes. For length 19, loops is 2, end is 16, and
        // the tail loop below handles indices 16 to 18.
        int loops = toSubstitute.length / 8;
        end = loops * 8;
        // true reads the table section at 0 and false reads the section at 512. Each byte is
        // replaced by table[byte + offset].
        offset = (direction ? 0 : 512);

        int i = 0;

        while (i < end) {
            toSubstitute[i] = substitutionTable[(toSubstitute[i] & 0xff) + offset];
            toSubstitute[i + 1] = substitutionTable[(toSubstitute[i + 1] & 0xff) + offset];
            toSubstitute[i + 2] = substitutionTable[(toSubstitute[i + 2] & 0xff) + offset];
            toSubstitute[i + 3] = substitutionTable[(toSubstitute[i + 3] & 0xff) + offset];
            toSubstitute[i + 4] = substitutionTable[(toSubstitute[i + 4] & 0xff) + offset];
            toSubstitute[i + 5] = substitutionTable[(toSubstitute[i + 5] & 0xff) + offset];
            toSubstitute[i + 6] = substitutionTable[(toSubstitute[i + 6] & 0xff) + offset];
            toSubstitute[i + 7] = substitutionTable[(toSubstitute[i + 7] & 0xff) + offset];
            i += 8;
        }

        // Handles the length % 8 bytes left after the last full block, starting at end.
        for (i = 0; i < toSubstitute.length % 8; i += 1) {
            toSubstitute[i + end] = substitutionTable[(toSubstitute[i + end] & 0xff) + offset];

        }
    }

    /** 
     Reads 32 bit checksum from offset 20.
    
     @param bytes The bytes.
     @return Checksum value as 32 bit unsigned integer.
    
    */
    public static long readChecksum(byte[] bytes) {
        // Reads bytes 20 to 23, the place where wrapWithChecksum writes the key, so the array must
        // hold at least 24 bytes.
        return BitConverter.toUInt32(bytes, 20);
    }

    /** 
     Returns checksum from the Base64 string.
    
     @param value Base64 string.
     @return Returns checksum read from the decoded bytes.
    
    */
    public static long readChecksumOfString(String value) {
        // Decodes the Base64 text first, so a string from wrapWithChecksumAsString gives back the
        // key stored at bytes 20 to 23.
        return readChecksum(Base64Util.toBytes(value));
    }

    /** 
     <p>Get bytes with header and checksum.</p>
    
     @param mapiKey MAPI properties key.
     @param data Property data.
     @return Property data with header and checksum.
    
    */
    public static byte[] wrapWithChecksum(PackedKey mapiKey, byte[] data) {
        // The buffer is always 24 bytes: bytes 0 to 3 stay zero, data starts at 4, and the key
        // fills 20 to 23.
        byte[] ret = new byte[24];

        // Data is copied from offset 4. Up to 16 bytes fit before the key region, which is written
        // afterwards.
        ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(ret), 4, data.length);
        // Because the key is written after the data, it takes bytes 20 to 23 whatever the data
        // placed there.
        ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(mapiKey.getKey())), 0, Array.boxing(ret), 20, 4);
        return ret;
    }

    /** 
     Checksumed bytes string.
    
     @param mapiKey MAPI properties key.
     @param data Property data to be with header and checksum.
     @return Property data with header and checksum.
    
    */
    public static String wrapWithChecksumAsString(PackedKey mapiKey, byte[] data) {
        // Base64 form of the same 24-byte buffer, which readChecksumOfString reads back.
        return Base64Util.toBase64String(wrapWithChecksum(mapiKey, data));
    }

    /** 
     Combines two words into a long integer.
    
     @param high High word.
     @param low Low word.
     @return The combined value.
    */
    public static long combineWords(int high, int low) {
        // Each argument keeps only its low 16 bits. High 0x1234 and low 0xABCD give 0x1234ABCD,
        // and a high of 0x12345 counts as 0x2345.
        int hword = high & 0xffff;
        int lword = low & 0xffff;
        return (hword << 16) | lword;
    }

    /**
     * Works in two passes, first summing the lengths and then copying. Null and empty arrays are
     * skipped in both passes, so the offsets stay in step.
     */
    public static byte[] concat(byte[]... arrays) {
        int len = 0;
        for (byte[] arr : arrays) {
            if ((arr != null) && (arr.length != 0)) {
                len += arr.length;
            }
        }

        // With no non-empty inputs, or no inputs at all, the result is a zero-length array, never
        // null.
        byte[] matrix = new byte[len];
        int pos = 0;

        for (byte[] arr : arrays) {
            if ((arr != null) && (arr.length != 0)) {
                ArrayCopier.copy(Array.boxing(arr), 0, Array.boxing(matrix), pos, arr.length);
                pos += arr.length;
            }
        }

        return matrix;
    }

    /** 
     Appends data of type2 to data of type1.
    
     @param type1 Destination data.
     @param type2 Source data.
     @return The combined data.
    
    */
    public static byte[] concat(byte[] type1, byte[] type2) {
        // When one side is null, the other array itself is returned rather than a copy. When both
        // are null, the result is null.
        if (type1 == null) {
            return type2;
        }
        if (type2 == null) {
            return type1;
        }
        // Only when both sides are non-null is a new array allocated, with type1 first and type2
        // after it.
        byte[] ret = new byte[type1.length + type2.length];
        ArrayCopier.copy(Array.boxing(type1), 0, Array.boxing(ret), 0, type1.length);
        ArrayCopier.copy(Array.boxing(type2), 0, Array.boxing(ret), type1.length, type2.length);
        return ret;
    }

    /** 
     Appends data of type 3 to data of type 2 to destination.
    
     @param dest The destination.
     @param type2 Source type 2 data.
     @param type3 Source type 3 data.
     @return The combined data.
    
    */
    public static byte[] concat(byte[] dest, byte[] type2, byte[] type3) {
        // Any null argument is dropped by passing the other two to the two-array overload, which
        // keeps that overload's null and no-copy rules.
        if (dest == null) {
            return concat(type2, type3);
        }
        if (type2 == null) {
            return concat(dest, type3);
        }
        if (type3 == null) {
            return concat(dest, type2);
        }

        byte[] ret = new byte[dest.length + type2.length + type3.length];
        ArrayCopier.copy(Array.boxing(dest), 0, Array.boxing(ret), 0, dest.length);
        ArrayCopier.copy(Array.boxing(type2), 0, Array.boxing(ret), dest.length, type2.length);
        ArrayCopier.copy(Array.boxing(type3), 0, Array.boxing(ret), dest.length + type2.length, type3.length);
        return ret;
    }

    /**
     * XORs the checksum with the key and then folds the two 16-bit halves together, ignoring bits
     * above 32. csum 0x12345678 with key 0 gives 0x1234 ^ 0x5678 = 0x444C.
     */
    public static int foldChecksum(/*ulong*/long csum, /*ulong*/long key) {
        /*ulong*/long val = /*(ulong)*/( (csum) ^ (key));
        /*ulong*/long lo = (val) & 0xffff;
        /*ulong*/long hi = (/*(ulong)*/( (/*(ulong)*/(val) >> 16)) & 0xffff);
        return (int) hi ^ (int) lo;
    }

    public static int foldChecksum(/*ulong*/long csum, ChecksumKey key) {
        // Same fold, with the key taken from the key object's raw value.
        return foldChecksum(csum, key.getRawValue());
    }

    private static byte[] skipBytes(byte[] bytes, int nBytes) {
        byte[] output;

        // A null array throws, and nothing is returned.
        if (bytes == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {
            }));
        }

        // A zero count, or an array no longer than the count, gives back the same array unchanged,
        // not an empty one.
        if ((nBytes == 0) || (bytes.length <= nBytes)) {
            return bytes;
        }

        // The result holds the bytes after the first nBytes; 6 bytes with nBytes 4 give the last
        // 2.
        output = new byte[bytes.length - nBytes];
        ArrayCopier.copy(Array.boxing(bytes), nBytes, Array.boxing(output), 0, output.length);
        return output;
    }

    public static /*ulong*/long computeHash(byte[] hashFrom) {
        // Creates a Crc32 instance with both construction arguments 0 and returns its value over
        // the whole array.
        Crc32 cs = Crc32.create(0, 0);
        return cs.compute(hashFrom);
    }

    public static byte[] stripHeader(byte[] rawHeader, int extType) {
        // A null input gives null, and an empty array comes back as the same instance.
        if ((rawHeader == null) || (rawHeader.length <= 0)) {
            if ((rawHeader != null) && (rawHeader.length == 0)) {
                return rawHeader;
            }
            return null;
        }
        // Type 1 looks for a 2-byte header. Every other type looks for a 4-byte header.
        switch (extType) {
            case 1:
                // skip the 2-byte header if the first byte is 0x01;
                return (rawHeader[0] != 0x01) ? rawHeader : skipBytes(rawHeader, 2);

            // Only input longer than 2 bytes is tested. A 3- or 4-byte input that starts with the
            // marker still comes back unchanged, because skipBytes keeps arrays no longer than the
            // skip count.
            default:
                // skip the 4-byte header if it starts with the 16-bit value 1;
                return (rawHeader.length > 2) && (BitConverter.toInt16(rawHeader,
                        0) == 0x01) ? skipBytes(rawHeader, 4) : rawHeader;
        }
    }

    public static boolean matchesStringRestriction(String subject, String op, String value, boolean fuzzyLevelHigh) {
        // The operator is required. A null or empty op throws before any lookup.
        if (StringHelper.isNullOrEmpty(op)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {
            }));
        }

        // operatorTable maps the operator text to the numeric codes handled below. Codes 0 to 2
        // are positive tests, and 3 to 5 are their negations.
        switch (operatorTable.getOperatorCode(op)) {
            case 0:
                // Code 0 is a prefix-style test, and a null or empty subject never matches it.
                if (StringHelper.isNullOrEmpty(subject)) {
                    return false;
                }
                // Callers such as matchesFolderRule pass the rule's case-sensitive flag here. When
                // it is set the test uses compareOrdinal with mode 5 and a result of at least
                // zero, otherwise startsWith.
                if (fuzzyLevelHigh) {
                    return StringHelper.compareOrdinal(subject, value, (short) 5) >= 0;
                } else {
                    return StringHelper.startsWith(subject, value);
                }
            case 1:
                // Code 1 ignores value and depends only on the subject.
                return StringHelper.containsText(subject, StringHelper.EMPTY);
            case 2:
                // Code 2 is equality through compareStrings, which takes the same flag.
                return StringHelper.compareStrings(subject, value, fuzzyLevelHigh) == 0;                
            case 3:
                // Code 3 inverts code 0, so a null or empty subject matches it.
                if (StringHelper.isNullOrEmpty(subject)) {
                    return true;
                }
                if (fuzzyLevelHigh) {
                    return StringHelper.compareOrdinal(subject, value, (short) 5) < 0;
                } else {
                    return !StringHelper.startsWith(subject, value);
                }
            case 4:
                // Code 4 is the negation of code 1.
                return !StringHelper.containsText(subject, StringHelper.EMPTY);
            case 5:                
                // Code 5 is the negation of code 2.
                return StringHelper.compareStrings(subject, value, fuzzyLevelHigh) != 0;
            default:
                // Any other code, including text the table does not know, throws with the operator
                // in the message.
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {
                }), new Object[] {op}));
        }
    }

    public static boolean matchesBitmaskRestriction(/*ulong*/long subject, String op, /*ulong*/long value, String relop) {
        if (StringHelper.isNullOrEmpty(op)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {
            }));
        }

        // relop must match one of two accepted forms after normalization. Anything else throws
        // before the operator is looked at.
        if (!(StringDecoder.decode(new byte[] {
                })).equals(StringHelper.normalizeString(relop)) && !(StringDecoder.decode(new byte[] {
                })).equals(StringHelper.normalizeString(relop))) {
            throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {
            }), new Object[] {relop}));
        }

        // Code 2 is the only operator allowed for bitmasks.
        switch (operatorTable.getOperatorCode(op)) {
            case 2:
                if ((StringDecoder.decode(new byte[] {
                })).equals(StringHelper.normalizeString(relop))) {
                    // The first relop form needs every bit of value set in subject. Subject 0b1011
                    // with value 0b0011 gives an AND of 0b0011, which is true. The second form is
                    // its negation.
                    return (subject & value) == value;
                }
                if ((StringDecoder.decode(new byte[] {
                })).equals(StringHelper.normalizeString(relop))) {
                    return (subject & value) != value;
                }
                return false;
            default:
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {
                }), new Object[] {op}));
        }
    }

    public static boolean compareLongs(/*ulong*/long prop, String op, /*ulong*/long value) {
        if (StringHelper.isNullOrEmpty(op)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {
            }));
        }

        // Codes 2 and 5 to 9 give ==, !=, <, >=, > and <=. The parameters are compared as signed
        // Java longs.
        switch (operatorTable.getOperatorCode(op)) {
            case 2:
                return prop == value;
            case 5:
                return prop != value;
            case 6:
                return prop < value;
            case 7:
                return prop >= value;
            case 8:
                return prop > value;
            case 9:
                return prop <= value;
            default:
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {
                }), new Object[] {op}));
        }
    }

    public static String describeProperty(/*ulong*/long prop_id) {
        // Only the low 16 bits of the id are tested. 0x0037001F gives 0x1F = 31, which is in the
        // list and gets formatted; ids outside the list give an empty string.
        switch ((int) (prop_id & (/*(ulong)*/long) 0xffff)) {
            case 30:
            case 31:
            case 258:
            case 72:
            case 4168:
            case 4102:
            case 4103:
            case 4126:
            case 13:
            case 4098:
            case 4101:
            case 4116:
            case 4099:
            case 4100:
            case 4160:
                return MessageTexts.formatLong(prop_id);
            default:
                return StringHelper.EMPTY;
        }
    }

    /**
     * Evaluates one node of the filter tree. Logic nodes recurse into their children, and leaf
     * nodes are matched by matchesFolderRule.
     */
    static boolean matchesFolder(NamedPropertyMap matchFilter, FolderInfo folderInfo) {
        // A null folder never matches, at any depth.
        if (folderInfo == null) {
            return false;
        }

        boolean result = false;

        Iterator it;
        NamedPropertyMap child;
        // A node with no attributes, or with neither the logic-type key nor the property key,
        // gives false.
        if (matchFilter.getAttributes() != null) {
            // The logic-type key is checked first, so a node that has both keys is treated as a
            // logic node.
            if (matchFilter.getAttributes().getNamedItem(ProtocolLiterals.logicTypeKey) != null) {
                String logicType = matchFilter.getAttributes().getNamedItem(ProtocolLiterals.logicTypeKey).getValue();

                switch (operatorTable.getOperatorCode(logicType)) {
                    // Code 10 requires every child to match and stops at the first false one. A
                    // logic node with no children keeps result false.
                    case 10:
                        it = matchFilter.getChildren().iterator();
                        while (it.hasNext()) {
                            child = (NamedPropertyMap) it.next();
                            result = matchesFolder(child, folderInfo);
                            if (!result) {
                                break;
                            }
                        }
                        break;
                    // Code 11 needs one matching child and stops at the first match. Any other
                    // logic code leaves result false.
                    case 11:
                        result = false;
                        it = matchFilter.getChildren().iterator();
                        while (it.hasNext()) {
                            child = (NamedPropertyMap) it.next();
                            result = matchesFolder(child, folderInfo);
                            if (result) {
                                break;
                            }
                        }
                        break;
                }
            } else if (matchFilter.getAttributes().getNamedItem(ProtocolLiterals.propertyKey) != null) {
                result = matchesFolderRule(matchFilter, folderInfo);
            }
        }

        return result;
    }

    private static boolean matchesFolderRule(NamedPropertyMap rule, FolderInfo folderInfo) {
        // A rule without attributes never matches.
        if (rule.getAttributes() == null) {
            return false; // empty search key
        }

        // getRuleValue throws when any of these three attributes is missing, so a leaf must carry
        // property, operator and value.
        String property = getRuleValue(rule, ProtocolLiterals.propertyKey);
        String op = getRuleValue(rule, ProtocolLiterals.operatorKey);
        String value = getRuleValue(rule, ProtocolLiterals.valueKey);
        boolean caseSensitive = false;

        // The case-sensitive attribute is optional and defaults to false. It is passed to the
        // string comparer as its fuzzy flag.
        if (rule.getAttributes().getNamedItem(ProtocolLiterals.caseSensitiveKey) != null) {
            caseSensitive = BooleanParser.parse(rule.getAttributes().getNamedItem(ProtocolLiterals.caseSensitiveKey)
                    .getValue());
        }

        // An empty property name or operator never matches, and no exception is thrown.
        if (StringHelper.isNullOrEmpty(property) || StringHelper.isNullOrEmpty(op)) {
            return false;
        }

        // The property name selects the compared field: codes 12 and 13 are strings, 14 and 15 are
        // counts, and 16 and 17 are yes/no flags.
        switch (operatorTable.getOperatorCode(property)) {
            case 12:
                return matchesStringRestriction(folderInfo.getContainerClass(), op, value, caseSensitive);
            case 13:
                return matchesStringRestriction(folderInfo.getDisplayName(), op, value, caseSensitive);
            case 14: {
                // The value is parsed into a one-element out array. A negative count never
                // matches, whatever the operator.
                long[] count_out = new long[] {0L};
                LongParser.parse(value, count_out);
                long count = count_out[0];
                if (count < 0) {
                    return false;
                }

                return compareLongs(folderInfo.getContentCount(), op, count);
            }
            case 15: {
                long[] unread_out = new long[] {0L};
                LongParser.parse(value, unread_out);
                long unread = unread_out[0];
                if (unread < 0) {
                    return false;
                }

                return compareLongs(folderInfo.getContentUnreadCount(), op, unread);
            }
            case 16:
                // For flag properties only operator code 2 is accepted; any other operator throws.
                switch (operatorTable.getOperatorCode(op)) {
                    case 2:
                        // The value is tested against two accepted forms. The first matches
                        // folders with subfolders, the second folders without them, and any other
                        // value matches nothing.
                        return ((StringDecoder.decode(new byte[] {
                        }))
                                .equals(StringHelper.normalizeString(value))
                                && folderInfo.hasSubFolders())
                                || ((StringDecoder.decode(new byte[] {
                                }))
                                .equals(StringHelper.normalizeString(value))
                                && !folderInfo.hasSubFolders());                                
                    default:
                        throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {
                        }), new Object[] {op}));
                }
            case 17:
                switch (operatorTable.getOperatorCode(op)) {
                    case 2:

                        // The first form matches only folders that are not system folders. The
                        // second form matches every folder, whatever its system flag.
                        return ((StringDecoder.decode(new byte[] {
                        }))
                                .equals(StringHelper.normalizeString(value))
                                && !folderInfo.isSystemFolder())
                                || ((StringDecoder.decode(new byte[] {
                                }))
                                .equals(StringHelper.normalizeString(value)));
                    default:
                        throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {
                        }), new Object[] {op}));
                }
            // Property names outside codes 12 to 17 throw with the name in the message.
            default:
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {
                }), new Object[] {property}));
        }
    }

    private static String getRuleValue(NamedPropertyMap rule, String child) {
        // Returns the attribute's text, or throws when the attribute is absent.
        NodeAttribute pro = rule.getAttributes().getNamedItem(child);
        if (pro != null) {
            return pro.getValue();
        }
        throw new ArgumentNullException(StringDecoder.decode(new byte[] {
        }));
    }

    /** 
     Ensures the message has correct Codepage for String Properties.
    
     @param records The property list.
    */
    public static void ensureCodePage(MapiPropertyCollection records) {
        // use the code page stored in the collection if present, otherwise the default ANSI one
        convertPropertyEncoding(records,
                30L,
                31L,
                records.containsKey(1073545219L) ?
                        records.get_Item(1073545219L)
                                .getInt32() :
                        TextEncoding.ansi()
                                .getCodePage());
    }

    /** 
     Convert String properties to the specific encoding.
    
     @param records The PropertyList.
     @param ansiTag The source string property type.
     @param uniTag The target string property type.
     @param codePage The codepage.
    */
    public static void convertPropertyEncoding(MapiPropertyCollection records,
                                               /*ulong*/long ansiTag,
                                               /*ulong*/long uniTag,
                                               int codePage) {
        // Source encoding, used to decode the existing ANSI-typed data.
        TextEncoding codePg = CodePages.encodingByCodePage(codePage);

        // The target is ANSI when ansiTag is 31 and Unicode otherwise, so ensureCodePage, which
        // passes 30, converts to Unicode.
        TextEncoding targetEnc = (ansiTag & 0xffffffffl) == 31L ? TextEncoding.ansi() : TextEncoding.unicode();

        // Tags to delete and properties to re-add are collected during the loop and applied after
        // it.
        List<Long> removeTags = new List<Long>();
        List<MapiProperty> newAnsi = new List<MapiProperty>();

        // Iterates over a copy of the values because object properties are replaced in records
        // during the loop.
        for (MapiProperty property : new List<MapiProperty>(records.getValues())) {
            MapiObjectProperty objectProperty = TypeHelper.tryCast(property, MapiObjectProperty.class);
            if (objectProperty != null) {
                // Embedded object properties are rebuilt from the message's raw RTF body under the
                // same tag and are never retagged.
                MapiMessage message = objectProperty.toMapiMessage();
                if (message != null) {
                    records.set_Item(property.getTag(),
                            new MapiObjectProperty(message.getRawBodyRtf()));
                }

                continue;
            }

            // Compares the tag's low byte with uniTag, so properties already of the target type
            // are left alone.
            if ((property.getTag() & 0xffl) == (uniTag & 0xffffffffl)) {
                continue;
            }

            /*ulong*/long newTag = (property.getTag() & 0xffffff00L) | (/*(ulong)*/long) (uniTag & 0xffffffffl);

            // multi-valued string properties only get the new tag
            if ((property.getDataType() == 4126) || (property.getDataType() == 4127)) {
                // Multi-valued string types 4126 and 4127 only get the new tag; their data is not
                // re-encoded.
                removeTags.addItem(property.getTag());
                property.setTag(newTag);
                newAnsi.addItem(property);
                continue;
            }

            // Only properties of exactly the ansiTag type are converted. All others stay as they
            // are.
            if (property.getDataType() != (ansiTag & 0xffffffffl)) {
                continue;
            }

            // The old tag is always removed, so an ANSI property with empty data is dropped and
            // not re-added.
            removeTags.addItem(property.getTag());

            if ((property.getData() != null) && (property.getData().length != 0)) {
                // Decodes with the source code page, re-encodes with the target, and replaces the
                // low type byte. For example, 0x0037001E becomes 0x0037001F when uniTag is 31.
                property.setData(targetEnc.getBytes(codePg.getString(property.getData())));
                property.setTag(newTag);
                newAnsi.addItem(property);
            }
        }

        // All removals run before any insertion, so each entry is deleted only by its old tag and
        // the re-added properties stay.
        for (Long removeTag : removeTags) {
            records.remove(removeTag.longValue());
        }

        for (MapiProperty property : newAnsi) {
            records.set_Item(property.getTag(), property);
        }

        // Update the unicode flags to match the encoding
        if (records.containsKey(873267203L)) {
            /*ulong*/long msgCP = records.get_Item(873267203L)
                    .getLong();

            if ((ansiTag & 0xffffffffl) == 31L) {
                // Sets one flag bit and clears the other. With ansiTag 31, the value 0x40001
                // becomes 0x20001, and the other direction turns 0x20001 into 0x40001.
                msgCP = (msgCP & ~0x40000L) | 0x20000L;
            } else {
                msgCP = (msgCP & ~0x20000L) | 0x40000L;
            }

            // The old entry is removed before the rebuilt long property is stored under the same
            // tag.
            records.remove(873267203L);
            records.set_Item(873267203L,
                    MapiProperty.createMapiPropertyFromLong(873267203L, msgCP));
        }
    }

    public static boolean compareDates(DateTime subject, String op, DateTime value, int method) {
        if (StringHelper.isNullOrEmpty(op)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {
            }));
        }

        // A clone is compared, so the caller's subject is never changed.
        DateTime newSubject = subject.Clone();

        // method 0 compares the date part only
        if (method == 0) {
            // Method 0 drops the time of day from the subject only. value is not truncated, so
            // equality holds only when value is itself midnight of the same day.
            newSubject = new DateTime(subject.getYear(),
                    subject.getMonth(),
                    subject.getDay());
        }
        // Same codes as compareLongs: 2 and 5 to 9 give ==, !=, <, >=, > and <=.
        switch (operatorTable.getOperatorCode(op)) {
            case 2:
                return DateTime.op_Equality(newSubject, value);
            case 5:
                return DateTime.op_Inequality(newSubject, value);
            case 6:
                return DateTime.op_LessThan(newSubject, value);
            case 7:
                return DateTime.op_GreaterThanOrEqual(newSubject, value);
            case 8:
                return DateTime.op_GreaterThan(newSubject, value);
            case 9:
                return DateTime.op_LessThanOrEqual(newSubject, value);
            default:
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {
                }), new Object[] {op}));
        }
    }

    public static MapiPropertyCollection createPropertyCollection(String name,
                                                                  boolean propval, 
                                                                  String mvString) {
        // Builds a new collection holding the name as Unicode bytes, two long properties set to 0,
        // and a flag from propval.
        MapiPropertyCollection collection = new MapiPropertyCollection();
        // store the name as a UNICODE String;
        byte[] data;

        data = TextEncoding.unicode().getBytes(name);
        MapiProperty mp =
                new MapiProperty(805371935L,
                        data);

        collection.add(805371935L, mp);
        mp = MapiProperty.createMapiPropertyFromLong(906100739L, 0L);
        collection.add(906100739L, mp);
        mp = MapiProperty.createMapiPropertyFromLong(906166275L, 0L);
        collection.add(906166275L, mp);
        // propval is stored as a long through booleanToLong.
        mp = MapiProperty.createMapiPropertyFromLong(906625035L,
                Base64Util.booleanToLong(propval));
        collection.add(906625035L, mp);

        // The multi-valued string is added only when it is non-empty. Otherwise the collection
        // holds four entries.
        if (!StringHelper.isNullOrEmpty(mvString)) {
            mp = new MapiProperty(907214879L,
                    TextEncoding.unicode()
                            .getBytes(mvString));
            collection.add(907214879L, mp);
        }

        return collection;
    }
    
    /** 
     Copy all property.
     
     @param toBeCopied The message to be copied.
     @return Returns the property list.
     
    */
    public static MapiPropertyCollection copyProperties(MapiMessage toBeCopied) {
        MapiPropertyCollection copyProperties = new MapiPropertyCollection();
        
        // This changes the source message: the subject and conversation topic properties are
        // removed when their getters return null.
        if (toBeCopied.getSubject() == null) {
            toBeCopied.removeProperty(3604511L);
        }
        
        if (toBeCopied.getConversationTopic() == null) {
            toBeCopied.removeProperty(7340063L);
        }

        // Walks every property of the source and builds new entries, leaving the source
        // collection's entries in place.
        for (MapiProperty property : (IGenericCollection<MapiProperty>) toBeCopied.getProperties().getValues()) {
            // This tag is skipped whenever the source also holds tag 269680898.
            if (property.getTag() == 269025538L) {
                if (toBeCopied.getProperties().containsKey(269680898L)) {
                    continue;
                }
            }

            // Properties without data are never copied.
            if (property.getData() == null) {
                continue;
            }
            
            
            // The subject data goes through concat with an empty first array, which allocates a
            // separate array. Other properties pass their data array as is.
            MapiProperty newProperty = new MapiProperty(property.getTag(),
                property.getTag() == 3604511L ?
                            concat(new byte[] {},
                                    toBeCopied.getProperties().get_Item(3604511L).getData()) :
                            property.getData());

            // Multi-value entries are carried over to the new property.
            newProperty.addMultipleValues(property.getMVEntries());
            
            // Named properties are kept only when the source can map them to a named property, and
            // they are stored under the mapped tag.
            if (newProperty.isNamed()) {
                boolean isMapped = false;
                MapiNamedProperty mappedProperty;
 

                MapiNamedProperty[] mappedProperty_out = new MapiNamedProperty[] {null};
                isMapped = toBeCopied.tryMapNamedProperty(newProperty, mappedProperty_out)
                        && (mappedProperty_out[0] != null);

                mappedProperty = mappedProperty_out[0];

                if (isMapped) {
                    // empty data is replaced by a single zero byte
                    if (mappedProperty.getData().length == 0) {
                        // A mapped property with empty data gets a single zero byte instead.
                        mappedProperty.setDataCopy(new byte[1]);
                    }

                    copyProperties.add(mappedProperty.getTag(), mappedProperty);
                }

                // An unmapped named property is dropped rather than added under its original tag.
                continue;
            }

            copyProperties.add(newProperty.getTag(), newProperty);
        }

        // When the size property is absent, it is added as the message's estimated size plus 4.
        if (!copyProperties.containsKey(235405315L)) {
            copyProperties.add(235405315L,
                    MapiProperty.createMapiPropertyFromLong(235405315L, toBeCopied.estimateSize() + 4));
        }

        return copyProperties;
    }

    public static MapiPropertyCollection diffProperties(MapiMessage before, MapiMessage after) {
        // Collects the properties of after that are new or changed compared with before.
        // Properties found only in before are not reported.
        MapiPropertyCollection out = new MapiPropertyCollection();

        for (MapiProperty property : (IGenericCollection<MapiProperty>) after.getProperties().getValues()) {
            MapiNamedProperty namedSourceProp = null;
            long propertyTag = property.getTag();
            if (!property.isNamed()) {
                // Unnamed properties are matched by tag: a missing tag or different content adds
                // the after value.
                if (before.getProperties().containsKey(propertyTag)) {
                    if (!propertiesEqual(property, before.getProperties().get_Item(propertyTag))) {
                        out.add(propertyTag, property);
                    }
                } else {
                    out.add(propertyTag, property);
                }
            } else {
                boolean propertyIsFound = false;
                // Named properties are looked up by tag in after's named map. When that entry is
                // not a MapiNamedProperty, the property is not reported.
                namedSourceProp = TypeHelper.<MapiNamedProperty>tryCast(after.getNamedProperties().get_Item(property.getTag()),
                        MapiNamedProperty.class);

                if (namedSourceProp != null) {
                    // Named properties are matched by descriptor, not by tag;
                    for (MapiProperty itProperty : (IGenericCollection<MapiProperty>) before.getNamedProperties()
                            .getValues()) {
                        // Named properties are matched by descriptor equality, and every
                        // descriptor match with different content adds the after property.
                        if (PropertyDescriptor.op_Equality(namedSourceProp.getDescriptor(),
                                itProperty.getDescriptor())) {
                            propertyIsFound = true;
                            if (!propertiesEqual(namedSourceProp, itProperty)) {
                                out.add(propertyTag, namedSourceProp);
                            }
                        }
                    }

                    // A named property with no descriptor match in before counts as new.
                    if (!propertyIsFound) {
                        out.add(propertyTag, namedSourceProp);
                    }
                }
            }
        }

        return out;
    }

    private static boolean propertiesEqual(MapiProperty first, MapiProperty second) {
        // When neither property has multi-value entries, only the data bytes are compared.
        // Otherwise the entry counts must also be equal.
        if ((first.getMVEntries() == null) && (second.getMVEntries() == null)) {
            return bytesEqual(first.getData(), second.getData());
        } else {
            return (first.getMVEntries()
                    .size() == second.getMVEntries()
                    .size()) && bytesEqual(first.getData(), second.getData());
        }
    }

    private static boolean bytesEqual(byte[] first, byte[] second) {
        // Arrays of different length differ at once; otherwise they are compared byte by byte.
        if (first.length != second.length) {
            return false;
        }

        for (int i = 0; i < first.length; i++) {
            if ((first[i] & 0xff) != (second[i] & 0xff)) {
                return false;
            }
        }

        return true;
    }

    public static int computeRecordSize(MapiPropertyCollection copiedProperties) {
        // The size is a 20-byte base plus 8 bytes per property tag plus the variable-length data,
        // with a 2-byte offset per counted entry. With three properties, one holding 10 bytes of
        // type 31 data, one of type 3 and one empty: 20 + 24 + 10 = 54, count 3, offsets 8, plus
        // 4, giving 66.
        int count = 2;
        int sizeOfTagStore = 8 * copiedProperties.size();
        int sumSizeOfDataTypes = 20 + sizeOfTagStore;

        for (MapiProperty prop : (IGenericCollection<MapiProperty>) copiedProperties.getValues()) {
            if ((prop.getData() == null) || (prop.getData().length == 0)) {
                continue;
            }

            // Types 2, 3, 4, 10 and 11 add no data bytes and no offset entry.
            switch (prop.getDataType()) {
                case 2:
                case 3:
                case 4:
                case 10:
                case 11:
                    continue;
                default:
                    sumSizeOfDataTypes += prop.getData().length;
                    count++;
                    break;
            }
        }

        // count starts at 2 and gains one per data-bearing property. One more slot is added, at 2
        // bytes each, and then 4 more bytes.
        int sizeOfDataOffset = (1 + count) * 2;
        int sizeOfValsStruct = 4 + sizeOfDataOffset;

        return sumSizeOfDataTypes + sizeOfValsStruct;
    }

    /** 
     <p>Creates a MapiProperty from its property tag and its data</p>
    
     @param tag the property's tag
     @param val the property's data
     @return a MapiProperty object
    
    */
    static MapiProperty createProperty(/*ulong*/long tag, byte[] val) {
        // The property type is the low 16 bits of the tag.
        int type = (int) (tag & (/*(ulong)*/long) 0xffff);
        IGenericList list;

        // A null value gives null, not a property.
        if (val == null) {
            return null;
        }

        try {
            // Any failure while parsing, such as the bad-offset exception from deserializeList,
            // falls back to a property holding the raw bytes as one element, with data set to the
            // 4-byte length.
            list = deserializeList(val, type);
        } catch (Throwable e) {
            List<Object> objects = new List<Object>();
            objects.add(val);
            MapiProperty pr = new MapiProperty(tag, objects);
            pr.setDataCopy(BitConverter.getBytesInt32(val.length));
            return pr;
        }

        // Types other than 4126, 4127 and 4354, and lists with no elements, give null.
        if ((list == null) || (list.size() == 0)) {
            return null;
        }

        // create the MapiProperty based on the list;
        MapiProperty prop = new MapiProperty(tag, list);
        byte[] packet = null;

        // For binary lists, each element adds an 8-byte block whose first 4 bytes hold the element
        // length and whose last 4 stay zero.
        if (type == 4354) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                byte[] utfBytes = (byte[]) iterator.next();
                byte[] bytes = new byte[8];
                byte[] lengthbytes = BitConverter.getBytesInt32(utfBytes.length);
                ArrayCopier.copy(Array.boxing(lengthbytes), 0, Array.boxing(bytes), 0, 4);
                packet = concat(packet, bytes);
            }
        } else {
            // For string lists, each entry adds 4 bytes holding the encoded length of the string
            // plus its terminating null character, using Unicode for 4127 and ANSI for 4126.
            if ((type == 4127) || (type == 4126)) {
                int size;
                for (String str : (IGenericList<String>) list) {
                    byte[] stringBytes = type == 4127 ? TextEncoding.unicode()
                            .getBytes(StringHelper.concat(new Object[] {str, '\0'})) : TextEncoding
                            .ansi()
                                    .getBytes(StringHelper.concat(new Object[] {str, '\0'}));
                    size = stringBytes.length;
                    packet = concat(packet, BitConverter.getBytesInt32(size));
                }
            }
        }

        // The data becomes the packet of length blocks built above, not the serialized list.
        prop.setDataCopy(packet);

        return prop;
    }

    /** 
     Serialize list to byte array.
    
     @param list The serialized list
     @param type Property type
     @return Bytes of array
    */
    static byte[] serializeList(IList list, int type) {
        byte[] data = null;

        MemoryStream ms = new MemoryStream();
        try {
            BinaryWriter wr = new BinaryWriter(ms);
            // Layout: count, then one offset per element, then the element bytes. For two binary
            // elements of 3 and 5 bytes, the header is 2, 12, 15 and the data follows at 12,
            // giving 20 bytes.
            wr.writeInt32(list.size());
            int offset = 4 + (list.size() * 4);
            wr.writeInt32(offset);

            // write the offset of each following element and collect its bytes
            for (int i = 0; i < list.size(); i++) {
                switch (type) {
                    case 4126: {
                        // For type 4126 the offset advances by the string's character count while
                        // the data holds its ANSI bytes.
                        offset += ((String) list.get_Item(i)).length();
                        data = concat(data, TextEncoding.ansi().getBytes((String) list.get_Item(i)));
                    }
                    break;
                    case 4127: {
                        offset += TextEncoding.unicode().getBytes((String) list.get_Item(i)).length;
                        data = concat(data, TextEncoding.unicode().getBytes((String) list.get_Item(i)));
                    }
                    break;
                    case 4354: {
                        offset += Array.boxing((byte[]) list.get_Item(i)).getLength();
                        data = concat(data, (byte[]) list.get_Item(i));
                    }
                    break;
                    default:
                        break;
                }

                // The offset after the last element is not written, so the header holds exactly
                // one offset per element, which deserializeList expects.
                if (i != list.size() - 1) {
                    wr.writeInt32(offset);
                }
            }

            // Types with no data, and empty lists, give null instead of the header bytes.
            if (data != null) {
                wr.write(data);
                wr.flush();
                return ms.toArray();
            }

            return null;
        } finally {
            // The stream is disposed on every path, including the null return.
            if (ms != null) {
                ms.dispose();
            }
        }

    }

    /** 
     Reconstructs the list back from byte array.
    
     @param data Serialized form of list.
     @param dataType DataType to be retrieved.
     @return Returns the retrieved list.
    
    */
    private static IGenericList<Object> deserializeList(byte[] data, int dataType) {
        // Only types 4126, 4127 and 4354 get a list. For other types, null is returned.
        IGenericList list = null;

        switch (dataType) {
            case 4126:
            case 4127:
                list = new List<String>();
                break;              
            case 4354:
                list = new List<byte[]>();
                break;
            default:
                break;
        }

        // The count is checked against the space left after it. A 20-byte input allows at most (20
        // - 4) / 4 = 4 offsets, and a larger count returns the still-empty list.
        long ulongVar = BitConverter.toUInt32(data, 0);
        if ((ulongVar & 0xffffffffl) > (data.length - 4) / 4) {
            return list;
        }
        long[] offsets = new long[(int) (ulongVar & 0xffffffffl)];

        // retrieve offsets;
        for (int i = 0; i < (ulongVar & 0xffffffffl); i++) {
            // Stops early, returning the empty list, when an offset would start past the end of
            // the data.
            if (4 + (4 * i) >= data.length) {
                return list;
            }

            offsets[i] = BitConverter.toUInt32(data, 4 + (4 * i));
        }

        // Other types stop here, after the offsets have been read.
        if (list == null) {
            return null;
        }

        // retrieve data;
        for (int i = 0; i < (ulongVar & 0xffffffffl); i++) {
            long len;

            // Each element runs from its offset to the next one, and the last element runs to the
            // end of the data.
            if (i == (ulongVar & 0xffffffffl) - 1) {
                len = Array.boxing(data).getLength() & 0xffffffffl;
            } else {
                len = offsets[i + 1] & 0xffffffffl;
            }

            len -= offsets[i] & 0xffffffffl;

            long start = offsets[i] & 0xffffffffl;
            // Offsets that go backwards or past the end throw IllegalArgumentException, which
            // createProperty catches.
            if ((start > data.length) || (len < 0) || (start + len > data.length)) {
                throw new IllegalArgumentException("Invalid list offset");
            }

            byte[] toAdd = new byte[(int) (len & 0xffffffffl)];
            ArrayCopier.copy(Array.boxing(data),
                    (int) (offsets[i] & 0xffffffffl),
                    Array.boxing(toAdd),
                    0,
                    (int) (len & 0xffffffffl));
            // Elements are decoded as ANSI text for 4126 and as Unicode text for 4127, and kept as
            // raw bytes for 4354.
            switch (dataType) {
                case 4126:
                    list.addItem(TextEncoding.ansi().getString(toAdd));
                    break;
                case 4127:
                    list.addItem(TextEncoding.unicode().getString(toAdd));
                    break;                
                case 4354:
                    list.addItem(toAdd);
                    break;
                default:
                    break;
            }
        }

        return list;
    }

    /**
     * Maps operator and key text to the codes used by every switch here: 0 to 9 for comparison
     * operators, 10 and 11 for logic types, and 12 to 17 for folder properties.
     */
    private static final ContactSchema operatorTable =
            new ContactSchema(StringDecoder.decode(new byte[] {
            }), StringDecoder.decode(new byte[] {
            }), "=", StringDecoder.decode(new byte[] {
            }), StringDecoder.decode(new byte[] {
            }), "!=", "<",
                    ">=", ">", "<=", StringDecoder.decode(new byte[] {
            }), "", StringDecoder.decode(new byte[] {
            }), StringDecoder.decode(new byte[] {
            }), StringDecoder.decode(new byte[] {
            }), StringDecoder.decode(new byte[] {
            }), StringDecoder.decode(new byte[] {
            }), StringDecoder.decode(new byte[] {
            }));
}
