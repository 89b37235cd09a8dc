/*
 * Static helpers for MAPI property work: byte-level substitution and array joining, 24-byte entry
 * identifiers that carry a node id at offset 20, rule-driven matching of folders against string,
 * number, flag and date conditions, and the conversion, extraction, diffing, sizing and
 * multi-value encoding of MapiPropertyCollection contents. Each comparison helper looks its
 * operator up in the shared comparisonOperators list and switches on the resulting index, so those
 * switches and the list's order must stay in step. matchFolder recurses through RuleNode children
 * and hands leaf nodes to matchFolderRule, which dispatches to compareStrings or compareLongs.
 * serializePropertyValues writes the count-plus-offsets layout that parseMultiValues reads back,
 * and createPropertyFromBytes wraps the parsed values in a MapiProperty.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.platform.email.impl.dom.RuleNode;
import com.belvovio.parser.internal.core.platform.email.impl.dom.RuleValue;
import com.belvovio.parser.internal.conversion.BooleanHelper;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.MemoryCopy;
import com.belvovio.parser.internal.core.platform.email.impl.lang.NumberParser;
import com.belvovio.parser.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.core.platform.email.impl.util.NameList;
import com.belvovio.parser.internal.core.platform.email.impl.util.NumericConverter;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryWriter;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.c.a.e.system.BytesConverter;
import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.core.platform.email.system.collections.ItemList;
import com.belvovio.parser.internal.core.platform.email.system.collections.generic.GenericEnumerable;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.NotSupportedException2;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

import java.util.Iterator;

class MapiPropertyHelper {
    /**
     * Shared lookup table that transformWithKey and substituteBytes index as a byte value plus a
     * block offset of 0, 256 or 512.
     */
    private static final byte[] substitutionTable = new byte[0];

    /**
     * Operator and field names looked up by position: callers switch on indexOf, so index 2 is
     * "=", 5 "!=", 6 "<", 7 ">=", 8 ">" and 9 "<=", and any index a switch does not list goes to
     * its default branch. Reordering or inserting entries changes the meaning of every case label
     * below.
     */
    private static final NameList comparisonOperators = new NameList(new String[]{StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "=", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "!=", "<", ">=", ">", "<=", StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})});

    // Keyed in-place substitution through the three 256-entry blocks of the table.
    public static void transformWithKey(byte[] bArr, long j) {
        // Rejects a null array before any byte is touched; the array is rewritten in place.
        Preconditions.requireNonNull(bArr, StringDecoder.decode(new byte[]{}));
        int i = 0;
        int length = bArr.length;
        // Only the low 32 bits of j count, xored with their own upper 16 bits: j = 0x00010002
        // gives j2 = 0x00010003, so the first byte uses low key byte 0x03 and high key byte 0x00.
        int j2 = (int) ((j & 4294967295L) ^ ((j & 4294967295L) >> 16));
        while (true) {
            int i2 = length - 1;
            if (length > 0) {
                // Each byte passes through four steps: add the low key byte and look up block 0,
                // add the high key byte and look up block 1, subtract the high byte and look up
                // block 2, then subtract the low byte; the byte casts make every sum wrap modulo
                // 256.
                byte b = (byte) ((bArr[i] & 255) + ((byte) (((int) j2) & 65535) & 255));
                byte b2 = (byte) ((substitutionTable[b & 255] & 255) + ((byte) (((int) (j2 & 65535)) >> 8) & 255));
                byte b3 = (byte) ((substitutionTable[(b2 & 255) + 256] & 255) - ((byte) (((int) (j2 & 65535)) >> 8) & 255));
                bArr[i] = (byte) ((substitutionTable[(b3 & 255) + 512] & 255) - ((byte) (((int) j2) & 65535) & 255));
                i++;
                // The key advances by one per byte from its low 16 bits, so each position uses a
                // different key; after 0xFFFF it becomes 0x10000, whose masked low and high bytes
                // are both zero, and then continues from 1.
                j2 = (j2 & 65535) + 1;
                length = i2;
            } else {
                return;
            }
        }
    }

    // Maps every byte through the first (z) or the third table block.
    public static void substituteBytes(byte[] bArr, boolean z) {
        // A null array is silently ignored, unlike transformWithKey, which rejects it.
        if (bArr == null) {
            return;
        }
        // Rounds the length down to a multiple of 8 for the unrolled loop: a 19-byte array handles
        // bytes 0 to 15 there and bytes 16 to 18 in the tail loop.
        int length = (bArr.length / 8) * 8;
        // True picks block 0 and false picks block 2, the first and last blocks that
        // transformWithKey also uses.
        int i = z ? 0 : 512;
        for (int i2 = 0; i2 < length; i2 += 8) {
            bArr[i2] = substitutionTable[(bArr[i2] & 255) + i];
            bArr[i2 + 1] = substitutionTable[(bArr[i2 + 1] & 255) + i];
            bArr[i2 + 2] = substitutionTable[(bArr[i2 + 2] & 255) + i];
            bArr[i2 + 3] = substitutionTable[(bArr[i2 + 3] & 255) + i];
            bArr[i2 + 4] = substitutionTable[(bArr[i2 + 4] & 255) + i];
            bArr[i2 + 5] = substitutionTable[(bArr[i2 + 5] & 255) + i];
            bArr[i2 + 6] = substitutionTable[(bArr[i2 + 6] & 255) + i];
            bArr[i2 + 7] = substitutionTable[(bArr[i2 + 7] & 255) + i];
        }
        for (int i3 = 0; i3 < bArr.length % 8; i3++) {
            bArr[i3 + length] = substitutionTable[(bArr[i3 + length] & 255) + i];
        }
    }

    /**
     * Reads the unsigned 32-bit value at offset 20, where buildEntryBytes places the node id; the
     * array must hold at least 24 bytes.
     */
    public static long readRecordKey(byte[] bArr) {
        return BytesConverter.readUInt32AsLong(bArr, 20);
    }

    /**
     * Base64-decodes text in the form buildEntryString produces and returns the value at offset
     * 20.
     */
    public static long hashName(String str) {
        return readRecordKey(ValueConverter.decodeBase64(str));
    }

    public static byte[] buildEntryBytes(NodeId nodeId, byte[] bArr) {
        // Layout of the 24 bytes: 0 to 3 stay zero, the given bytes start at 4 with room for 16
        // before offset 20, and the node id is copied last into 20 to 23.
        byte[] bArr2 = new byte[24];
        MemoryCopy.copy(SystemArray.wrap(bArr), 0, SystemArray.wrap(bArr2), 4, bArr.length);
        MemoryCopy.copy(SystemArray.wrap(BytesConverter.uintToBytes(nodeId.getId())), 0, SystemArray.wrap(bArr2), 20, 4);
        return bArr2;
    }

    public static String buildEntryString(NodeId nodeId, byte[] bArr) {
        // Base64 text form of buildEntryBytes, which hashName turns back into the node id.
        return ValueConverter.encodeBase64(buildEntryBytes(nodeId, bArr));
    }

    public static long combineHighLow(int i, int i2) {
        // Packs two 16-bit halves: i = 0x0001 and i2 = 0x0002 give 0x00010002; bits above the low
        // 16 in either argument are dropped.
        return ((i & 65535) << 16) | (i2 & 65535);
    }

    public static byte[] concatArrays(byte[]... bArrArr) {
        // A first pass sizes the result so one allocation suffices; null and empty arguments are
        // skipped in both passes, so no arguments or only empty ones give a zero-length array.
        int i = 0;
        for (byte[] bArr : bArrArr) {
            if (!(bArr == null || bArr.length == 0)) {
                i += bArr.length;
            }
        }
        byte[] bArr2 = new byte[i];
        int i2 = 0;
        for (byte[] bArr3 : bArrArr) {
            if (!(bArr3 == null || bArr3.length == 0)) {
                MemoryCopy.copy(SystemArray.wrap(bArr3), 0, SystemArray.wrap(bArr2), i2, bArr3.length);
                i2 += bArr3.length;
            }
        }
        return bArr2;
    }

    public static byte[] appendArray(byte[] bArr, byte[] bArr2) {
        // When one argument is null the other is returned itself rather than copied, so the caller
        // may get back an array it already holds; both null gives null.
        if (bArr == null) {
            return bArr2;
        }
        if (bArr2 == null) {
            return bArr;
        }
        byte[] bArr3 = new byte[(bArr.length + bArr2.length)];
        MemoryCopy.copy(SystemArray.wrap(bArr), 0, SystemArray.wrap(bArr3), 0, bArr.length);
        MemoryCopy.copy(SystemArray.wrap(bArr2), 0, SystemArray.wrap(bArr3), bArr.length, bArr2.length);
        return bArr3;
    }

    public static byte[] concatThreeArrays(byte[] bArr, byte[] bArr2, byte[] bArr3) {
        // Any null argument reduces to appendArray of the other two, with its null handling; only
        // with all three non-null is a new array built here.
        if (bArr == null) {
            return appendArray(bArr2, bArr3);
        }
        if (bArr2 == null) {
            return appendArray(bArr, bArr3);
        }
        if (bArr3 == null) {
            return appendArray(bArr, bArr2);
        }
        byte[] bArr4 = new byte[((bArr.length + bArr2.length) + bArr3.length)];
        MemoryCopy.copy(SystemArray.wrap(bArr), 0, SystemArray.wrap(bArr4), 0, bArr.length);
        MemoryCopy.copy(SystemArray.wrap(bArr2), 0, SystemArray.wrap(bArr4), bArr.length, bArr2.length);
        MemoryCopy.copy(SystemArray.wrap(bArr3), 0, SystemArray.wrap(bArr4), bArr.length + bArr2.length, bArr3.length);
        return bArr4;
    }

    // Folds the xor of both values into 16 bits.
    public static int xorFold(long j, long j2) {
        // Example: j = 0x12345678 and j2 = 0 give 0x1234 ^ 0x5678 = 0x444C.
        long j3 = j ^ j2;
        return (((int) (j3 >> 16)) & 65535) ^ (((int) j3) & 65535);
    }

    public static int xorFoldWith(long j, DataBlock dataBlock) {
        // Folds j against the block's value through xorFold.
        return xorFold(j, dataBlock.getValue());
    }

    private static byte[] skipHeader(byte[] bArr, int i) {
        // Null throws; an offset of zero, or one that reaches the end, returns the same array
        // unchanged; otherwise the tail from offset i is copied, so 10 bytes with i = 4 give 6
        // bytes.
        if (bArr == null) {
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        } else if (i == 0 || bArr.length <= i) {
            return bArr;
        } else {
            byte[] bArr2 = new byte[(bArr.length - i)];
            MemoryCopy.copy(SystemArray.wrap(bArr), i, SystemArray.wrap(bArr2), 0, bArr2.length);
            return bArr2;
        }
    }

    public static long hashBytes(byte[] bArr) {
        // Hashes the bytes with a HashBuilder created from two zero arguments.
        return HashBuilder.create(0, 0).hash(bArr);
    }

    public static byte[] stripHeader(byte[] bArr, int i) {
        // Null input gives null, and an empty array is returned as it is.
        if (bArr == null || bArr.length <= 0) {
            if (bArr == null || bArr.length != 0) {
                return null;
            }
            return bArr;
        } else if (i != 1) {
            return (bArr.length <= 2 || BytesConverter.readInt32(bArr, 0) != 1) ? bArr : skipHeader(bArr, 4);
        } else if (bArr[0] == 1) {
            return skipHeader(bArr, 2);
        } else {
            return bArr;
        }
    }

    public static boolean compareStrings(String str, String str2, String str3, boolean z) {
        boolean z2 = true;
        // The operator is required, so a null or empty one throws before the subject is examined.
        // Case 0 is a substring test and case 3 its negation, cases 1 and 4 test whether str
        // equals the empty string, "=" and "!=" compare str with str3 through compareWithCase
        // using z, and any other index throws NotSupportedException2.
        if (InternalStrings.isNullOrEmpty(str2)) {
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        }
        switch (comparisonOperators.indexOf(str2)) {
            case 0:
                // A null or empty subject never contains the value; with z set the search goes
                // through indexOfComparison with comparison mode 5, without it through
                // containsIgnoreCase.
                if (InternalStrings.isNullOrEmpty(str)) {
                    return false;
                }
                if (z) {
                    if (InternalStrings.indexOfComparison(str, str3, (short) 5) >= 0) {
                        return true;
                    }
                    return false;
                } else if (InternalStrings.containsIgnoreCase(str, str3)) {
                    return true;
                } else {
                    return false;
                }
            case 1:
                return InternalStrings.equalsNullSafe(str, InternalStrings.Empty);
            case 2:
                if (InternalStrings.compareWithCase(str, str3, z) != 0) {
                    z2 = false;
                }
                return z2;
            case 3:
                // Negation of case 0: an empty subject counts as not containing the value, so it
                // returns true.
                if (InternalStrings.isNullOrEmpty(str)) {
                    return true;
                }
                if (z) {
                    if (InternalStrings.indexOfComparison(str, str3, (short) 5) >= 0) {
                        z2 = false;
                    }
                    return z2;
                } else if (!InternalStrings.containsIgnoreCase(str, str3)) {
                    return true;
                } else {
                    return false;
                }
            case 4:
                if (!InternalStrings.equalsNullSafe(str, InternalStrings.Empty)) {
                    return true;
                }
                return false;
            case 5:
                if (InternalStrings.compareWithCase(str, str3, z) == 0) {
                    z2 = false;
                }
                return z2;
            default:
                throw new NotSupportedException2(InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{str2}));
        }
    }

    public static boolean checkFlagMatch(long j, String str, long j2, String str2) {
        // Besides a non-empty operator, str2 must match one of two accepted mode names after
        // lower-casing, or NotSupportedException2 is thrown; only "=" is then accepted as the
        // operator.
        if (InternalStrings.isNullOrEmpty(str)) {
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        } else if (!StringDecoder.decode(new byte[]{}).equals(InternalStrings.toLowerCurrent(str2)) && !StringDecoder.decode(new byte[]{}).equals(InternalStrings.toLowerCurrent(str2))) {
            throw new NotSupportedException2(InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{str2}));
        } else {
            switch (comparisonOperators.indexOf(str)) {
                case 2:
                    if (StringDecoder.decode(new byte[]{}).equals(InternalStrings.toLowerCurrent(str2))) {
                        // The first mode is true when every bit of the mask j2 is set in j, so j =
                        // 0b1011 with j2 = 0b0011 gives true; the second mode returns the
                        // opposite.
                        return (j & j2) == j2;
                    }
                    if (StringDecoder.decode(new byte[]{}).equals(InternalStrings.toLowerCurrent(str2))) {
                        return (j & j2) != j2;
                    }
                    return false;
                default:
                    throw new NotSupportedException2(InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{str}));
            }
        }
    }

    public static boolean compareLongs(long j, String str, long j2) {
        // j is the left operand, so "<" with j = 3 and j2 = 5 returns true; a null or empty
        // operator throws ArgumentNullException2, and one outside the six comparisons throws
        // NotSupportedException2.
        if (!InternalStrings.isNullOrEmpty(str)) {
            switch (comparisonOperators.indexOf(str)) {
                case 2:
                    if (j == j2) {
                        return true;
                    }
                    return false;
                case 5:
                    if (j != j2) {
                        return true;
                    }
                    return false;
                case 6:
                    if (j < j2) {
                        return true;
                    }
                    return false;
                case 7:
                    if (j >= j2) {
                        return true;
                    }
                    return false;
                case 8:
                    if (j > j2) {
                        return true;
                    }
                    return false;
                case 9:
                    if (j <= j2) {
                        return true;
                    }
                    return false;
                default:
                    throw new NotSupportedException2(InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{str}));
            }
        } else {
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        }
    }

    public static String typeNameForTag(long j) {
        // Only the low 16 bits of the tag are inspected; for the listed type codes the full tag is
        // formatted by PropertyNameFormatter, and every other type gives an empty string. For
        // example, 0x0037001F has type 31 and is formatted.
        switch ((int) (65535 & j)) {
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
                return PropertyNameFormatter.format(j);
            default:
                return InternalStrings.Empty;
        }
    }

    static boolean matchFolder(RuleNode ruleNode, FolderInfo folderInfo) {
        // A null folder, or a node without properties, never matches. A node with a logical
        // operator is judged through its children, a node with a field is a leaf condition, and a
        // node with neither returns false.
        if (folderInfo == null) {
            return false;
        }
        boolean z = false;
        if (ruleNode.getProperties() != null) {
            if (ruleNode.getProperties().getValue(RuleKeys.LOGICAL_OPERATOR) != null) {
                String text = ruleNode.getProperties().getValue(RuleKeys.LOGICAL_OPERATOR).getText();
                // Both branches start from false, so a logical node with no children returns
                // false; an operator text at any other index also yields false rather than an
                // error.
                switch (comparisonOperators.indexOf(text)) {
                    case 10: {
                        // all children must match; stops at the first failure
                        Iterator it = ruleNode.getChildren().iterator();
                        do {
                            if (!it.hasNext()) {
                                break;
                            }
                            // Each child may itself be a logical or a leaf node, so the recursion
                            // goes as deep as the rule tree.
                            z = matchFolder((RuleNode) it.next(), folderInfo);
                        } while (z);
                        break;
                    }
                    case 11: {
                        // any child may match; stops at the first success
                        Iterator it2 = ruleNode.getChildren().iterator();
                        do {
                            if (!it2.hasNext()) {
                                break;
                            }
                            z = matchFolder((RuleNode) it2.next(), folderInfo);
                        } while (!z);
                        break;
                    }
                    default:
                        break;
                }
            } else if (ruleNode.getProperties().getValue(RuleKeys.FIELD) != null) {
                z = matchFolderRule(ruleNode, folderInfo);
            }
        }
        return z;
    }

    private static boolean matchFolderRule(RuleNode ruleNode, FolderInfo folderInfo) {
        if (ruleNode.getProperties() == null) {
            return false;
        }
        // getPropertyText throws ArgumentNullException2 when field, operator or value is absent,
        // so every leaf must carry all three, even for tests that ignore the value.
        String propertyText = getPropertyText(ruleNode, RuleKeys.FIELD);
        String propertyText2 = getPropertyText(ruleNode, RuleKeys.OPERATOR);
        String propertyText3 = getPropertyText(ruleNode, RuleKeys.VALUE);
        boolean z = false;
        // The ignore-case flag is optional and defaults to false; when present, its text goes
        // through BooleanHelper.parseBoolean.
        if (ruleNode.getProperties().getValue(RuleKeys.IGNORE_CASE) != null) {
            z = BooleanHelper.parseBoolean(ruleNode.getProperties().getValue(RuleKeys.IGNORE_CASE).getText());
        }
        // Field or operator text that is present but empty makes the leaf fail quietly instead of
        // throwing.
        if (InternalStrings.isNullOrEmpty(propertyText) || InternalStrings.isNullOrEmpty(propertyText2)) {
            return false;
        }
        // The field name is looked up in the same list as the operators, at indexes 12 to 17, each
        // bound to one FolderInfo getter; any other name throws NotSupportedException2.
        switch (comparisonOperators.indexOf(propertyText)) {
            case 12:
                return compareStrings(folderInfo.getContainerClass(), propertyText2, propertyText3, z);
            case 13:
                return compareStrings(folderInfo.getDisplayName(), propertyText2, propertyText3, z);
            case 14:
                long j = 0;
                long[] jArr = new long[1];
                // The parse result lands in jArr[0]; a negative number makes the condition false
                // before compareLongs is called, so count tests only accept non-negative
                // thresholds.
                NumberParser.tryParseLong(propertyText3, jArr);
                long j2 = jArr[0];
                if (j2 >= 0) {
                    return compareLongs(folderInfo.getContentCount(), propertyText2, j2);
                }
                return false;
            case 15:
                long j3 = 0;
                long[] jArr2 = new long[1];
                NumberParser.tryParseLong(propertyText3, jArr2);
                long j4 = jArr2[0];
                if (j4 >= 0) {
                    return compareLongs(folderInfo.getContentUnreadCount(), propertyText2, j4);
                }
                return false;
            case 16:
                // The subfolder and item tests accept only "="; the value is lower-cased and
                // matched against two fixed words, together with hasSubFolders or hasItems.
                switch (comparisonOperators.indexOf(propertyText2)) {
                    case 2:
                        if ((StringDecoder.decode(new byte[]{}).equals(InternalStrings.toLowerCurrent(propertyText3)) && folderInfo.hasSubFolders()) || (StringDecoder.decode(new byte[]{}).equals(InternalStrings.toLowerCurrent(propertyText3)) && !folderInfo.hasSubFolders())) {
                            return true;
                        }
                        return false;
                    default:
                        throw new NotSupportedException2(InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{propertyText2}));
                }
            case 17:
                switch (comparisonOperators.indexOf(propertyText2)) {
                    case 2:
                        if ((StringDecoder.decode(new byte[]{}).equals(InternalStrings.toLowerCurrent(propertyText3)) && !folderInfo.hasItems()) || StringDecoder.decode(new byte[]{}).equals(InternalStrings.toLowerCurrent(propertyText3))) {
                            return true;
                        }
                        return false;
                    default:
                        throw new NotSupportedException2(InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{propertyText2}));
                }
            default:
                throw new NotSupportedException2(InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{propertyText}));
        }
    }

    private static String getPropertyText(RuleNode ruleNode, String str) {
        // Returns the text stored under the key, or throws when the key is missing.
        RuleValue value = ruleNode.getProperties().getValue(str);
        if (value != null) {
            return value.getText();
        }
        throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
    }

    public static void normalizeCollection(MapiPropertyCollection mapiPropertyCollection) {
        int int32;
        // The code page comes from the collection's Int32 property 1073545219 when present,
        // otherwise from the String8 encoding; type 30 values are then converted to type 31 using
        // it.
        if (mapiPropertyCollection.containsKey(1073545219L)) {
            int32 = mapiPropertyCollection.get_Item(1073545219L).getInt32();
        } else {
            int32 = Encoding.getString8Encoding().getCodePage();
        }
        convertCollectionCodepage(mapiPropertyCollection, 30, 31, int32);
    }

    public static void convertCollectionCodepage(MapiPropertyCollection mapiPropertyCollection, long j, long j2, int i) {
        Encoding unicodeEncoding;
        // j is the source value type and j2 the target type; code page i decodes the existing
        // bytes, and the bytes are re-encoded with String8 when the source is 31 and with Unicode
        // otherwise.
        Encoding encoding2 = EncodingUtils.getEncoding(i);
        if ((j & 4294967295L) == 31) {
            unicodeEncoding = Encoding.getString8Encoding();
        } else {
            unicodeEncoding = Encoding.getUnicodeEncoding();
        }
        GenericList genericList = new GenericList();
        GenericList<MapiProperty> genericList2 = new GenericList<>();
        // Iterates over a copy of the values because object properties are replaced in the
        // collection during the loop; all other changes are collected and applied afterwards.
        Iterator it = new GenericList(mapiPropertyCollection.getValues()).iterator();
        while (it.hasNext()) {
            MapiProperty mapiProperty = (MapiProperty) it.next();
            MapiObjectProperty mapiObjectProperty = NumericConverter.tryCast(mapiProperty, MapiObjectProperty.class);
            if (mapiObjectProperty != null) {
                // An embedded message is rebuilt from the object data of toMapiMessage's result
                // and stored back under the same tag; when toMapiMessage yields null the property
                // stays as it was.
                MapiMessage mapiMessage = mapiObjectProperty.toMapiMessage();
                if (mapiMessage != null) {
                    mapiPropertyCollection.set_Item(mapiProperty.getTag(), new MapiObjectProperty(mapiMessage.getObjectData()));
                }
            } else if ((mapiProperty.getTag() & 255) != (4294967295L & j2)) {
                long j3 = (4294967295L & j2) | (mapiProperty.getTag() & 4294967040L);
                // The multi-valued types 4126 and 4127 are only retagged; their data is not
                // re-encoded.
                if (mapiProperty.getDataType() == 4126 || mapiProperty.getDataType() == 4127) {
                    genericList.addItem(Long.valueOf(mapiProperty.getTag()));
                    mapiProperty.setTag(j3);
                    genericList2.addItem(mapiProperty);
                } else if (mapiProperty.getDataType() == (4294967295L & j)) {
                    // A property of the source type is always queued for removal, but only
                    // non-empty data is re-encoded and added back, so source-typed properties with
                    // empty data leave the collection.
                    genericList.addItem(Long.valueOf(mapiProperty.getTag()));
                    if (!(mapiProperty.getData() == null || mapiProperty.getData().length == 0)) {
                        mapiProperty.setData(unicodeEncoding.getBytes(encoding2.getString(mapiProperty.getData())));
                        mapiProperty.setTag(j3);
                        genericList2.addItem(mapiProperty);
                    }
                }
            }
        }
        // Old tags are removed before the converted properties are stored, so a new tag that
        // equals another property's old tag is not deleted after it is set.
        Iterator it2 = genericList.iterator();
        while (it2.hasNext()) {
            mapiPropertyCollection.remove(((Long) it2.next()).longValue());
        }
        Iterator it3 = genericList2.iterator();
        while (it3.hasNext()) {
            MapiProperty mapiProperty2 = (MapiProperty) it3.next();
            mapiPropertyCollection.set_Item(mapiProperty2.getTag(), mapiProperty2);
        }
        // An existing long at 873267203 has two bits adjusted for the source type: source 31
        // clears 0x40000 and sets 0x20000, any other source clears 0x20000 and sets 0x40000, so
        // 0x40001 becomes 0x20001 for source 31.
        if (mapiPropertyCollection.containsKey(873267203L)) {
            long j4 = mapiPropertyCollection.get_Item(873267203L).getLong();
            long j5 = 0;
            if ((4294967295L & j) == 31) {
                j5 = (j4 & -262145) | 131072;
            } else {
                j5 = (j4 & -131073) | 262144;
            }
            mapiPropertyCollection.remove(873267203L);
            mapiPropertyCollection.set_Item(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, j5));
        }
    }

    public static boolean compareDates(DateTimeValue dateTimeValue, String str, DateTimeValue dateTimeValue2, int i) {
        if (!InternalStrings.isNullOrEmpty(str)) {
            // With i equal to 0, only the left date's year, month and day are kept, which drops
            // its time of day; the right-hand date is compared as given, with the same operator
            // indexes as compareLongs.
            DateTimeValue copyValue = dateTimeValue.copyValue();
            if (i == 0) {
                copyValue = new DateTimeValue(dateTimeValue.getYear(), dateTimeValue.getMonth(), dateTimeValue.getDay());
            }
            switch (comparisonOperators.indexOf(str)) {
                case 2:
                    return DateTimeValue.isEqual(copyValue, dateTimeValue2);
                case 5:
                    return DateTimeValue.isNotEqual(copyValue, dateTimeValue2);
                case 6:
                    return DateTimeValue.isLess(copyValue, dateTimeValue2);
                case 7:
                    return DateTimeValue.isGreaterOrEqual(copyValue, dateTimeValue2);
                case 8:
                    return DateTimeValue.isGreater(copyValue, dateTimeValue2);
                case 9:
                    return DateTimeValue.isLessOrEqual(copyValue, dateTimeValue2);
                default:
                    throw new NotSupportedException2(InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{str}));
            }
        } else {
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        }
    }

    public static MapiPropertyCollection createCollection(String str, boolean z, String str2) {
        MapiPropertyCollection mapiPropertyCollection = new MapiPropertyCollection();
        // Builds a fresh collection holding str as Unicode bytes, two long properties set to 0,
        // and z stored as a 64-bit integer; str2 is added as Unicode only when it is non-empty.
        byte[] bytes = Encoding.getUnicodeEncoding().getBytes(str);
        mapiPropertyCollection.add(805371935L, new MapiProperty(805371935L, bytes));
        mapiPropertyCollection.add(906100739L, MapiProperty.createMapiPropertyFromLong(906100739L, 0L));
        mapiPropertyCollection.add(906166275L, MapiProperty.createMapiPropertyFromLong(906166275L, 0L));
        mapiPropertyCollection.add(906625035L, MapiProperty.createMapiPropertyFromLong(906625035L, ValueConverter.toInt64(Boolean.valueOf(z))));
        if (!InternalStrings.isNullOrEmpty(str2)) {
            mapiPropertyCollection.add(907214879L, new MapiProperty(907214879L, Encoding.getUnicodeEncoding().getBytes(str2)));
        }
        return mapiPropertyCollection;
    }

    public static MapiPropertyCollection extractProperties(MapiMessage mapiMessage) {
        MapiPropertyCollection mapiPropertyCollection = new MapiPropertyCollection();
        // Side effect on the source message: the subject and topic properties are removed when
        // their getters return null, before any values are copied.
        if (mapiMessage.getSubject() == null) {
            mapiMessage.removeProperty(3604511L);
        }
        if (mapiMessage.getConversationTopic() == null) {
            mapiMessage.removeProperty(7340063L);
        }
        Iterator<MapiProperty> it = mapiMessage.getProperties().getValues().iterator();
        while (it.hasNext()) {
            MapiProperty next = it.next();
            // Tag 269025538 is skipped whenever 269680898 is present, and properties with null
            // data are skipped entirely.
            if (!(next.getTag() == 269025538L && mapiMessage.getProperties().containsKey(269680898L))) {
                if (next.getData() != null) {
                    // For tag 3604511, appendArray with an empty prefix copies the data into a new
                    // array.
                    MapiProperty mapiProperty = new MapiProperty(next.getTag(), next.getTag() == 3604511L ? appendArray(new byte[0], mapiMessage.getProperties().get_Item(3604511L).getData()) : next.getData());
                    mapiProperty.setMVEntries(next.getMVEntries());
                    // A named property is replaced by the MapiNamedProperty that
                    // lookupNamedProperty finds; one without a match is left out, and a match with
                    // empty data is given one zero byte of raw data.
                    if (mapiProperty.isNamed()) {
                        MapiNamedProperty[] mapiNamedPropertyArr = new MapiNamedProperty[1];
                        boolean lookupNamedProperty = mapiMessage.lookupNamedProperty(mapiProperty, mapiNamedPropertyArr);
                        MapiNamedProperty mapiNamedProperty2 = mapiNamedPropertyArr[0];
                        if (lookupNamedProperty && mapiNamedProperty2 != null) {
                            if (mapiNamedProperty2.getData().length == 0) {
                                mapiNamedProperty2.setRawData(new byte[1]);
                            }
                            mapiPropertyCollection.add(mapiNamedProperty2.getTag(), mapiNamedProperty2);
                        }
                    } else {
                        mapiPropertyCollection.add(mapiProperty.getTag(), mapiProperty);
                    }
                }
            }
        }
        // If no size property was copied, one is added that holds the message size plus 4.
        if (!mapiPropertyCollection.containsKey(235405315L)) {
            mapiPropertyCollection.add(235405315L, MapiProperty.createMapiPropertyFromLong(235405315L, (long) (mapiMessage.getSize() + 4)));
        }
        return mapiPropertyCollection;
    }

    public static MapiPropertyCollection diffProperties(MapiMessage mapiMessage, MapiMessage mapiMessage2) {
        // Returns the properties of the second message that the first lacks or holds with
        // different content; properties present only in the first are not reported.
        MapiPropertyCollection mapiPropertyCollection = new MapiPropertyCollection();
        Iterator<MapiProperty> it = mapiMessage2.getProperties().getValues().iterator();
        while (it.hasNext()) {
            MapiProperty next = it.next();
            long tag = next.getTag();
            if (!next.isNamed()) {
                if (mapiMessage.getProperties().containsKey(tag)) {
                    if (!propertiesEqual(next, mapiMessage.getProperties().get_Item(tag))) {
                        mapiPropertyCollection.add(tag, next);
                    }
                } else {
                    mapiPropertyCollection.add(tag, next);
                }
            } else {
                boolean z = false;
                // A named property is matched by descriptor against every named property of the
                // first message, not by tag.
                MapiNamedProperty mapiNamedProperty = NumericConverter.tryCast(mapiMessage2.getNamedProperties().get_Item(next.getTag()), MapiNamedProperty.class);
                if (mapiNamedProperty != null) {
                    Iterator<MapiProperty> it2 = mapiMessage.getNamedProperties().getValues().iterator();
                    while (it2.hasNext()) {
                        MapiProperty next2 = it2.next();
                        if (PropertyDescriptor.op_Equality(mapiNamedProperty.getDescriptor(), next2.getDescriptor())) {
                            z = true;
                            if (!propertiesEqual(mapiNamedProperty, next2)) {
                                mapiPropertyCollection.add(tag, mapiNamedProperty);
                            }
                        }
                    }
                    // A named property with no descriptor match in the first message is reported
                    // as new.
                    if (!z) {
                        mapiPropertyCollection.add(tag, mapiNamedProperty);
                    }
                }
            }
        }
        return mapiPropertyCollection;
    }

    private static boolean propertiesEqual(MapiProperty mapiProperty, MapiProperty mapiProperty2) {
        // Data bytes are compared in every case; when multi-value entries exist, only their counts
        // are compared, not their contents.
        if (mapiProperty.getMVEntries() == null && mapiProperty2.getMVEntries() == null) {
            return bytesEqual(mapiProperty.getData(), mapiProperty2.getData());
        }
        if (mapiProperty.getMVEntries().size() != mapiProperty2.getMVEntries().size() || !bytesEqual(mapiProperty.getData(), mapiProperty2.getData())) {
            return false;
        }
        return true;
    }

    private static boolean bytesEqual(byte[] bArr, byte[] bArr2) {
        // The lengths are checked first, then the bytes one by one; the & 255 masks do not change
        // equality.
        if (bArr.length != bArr2.length) {
            return false;
        }
        for (int i = 0; i < bArr.length; i++) {
            if (!((bArr[i] & 255) == (bArr2[i] & 255))) {
                return false;
            }
        }
        return true;
    }

    // Fixed header plus 8 bytes per entry, plus variable data and its offset table.
    public static int computeSize(MapiPropertyCollection mapiPropertyCollection) {
        // Example: two properties, one of type 3 and one of type 258 with 10 bytes, give 20 + 16 =
        // 36, plus 10 = 46, and i3 = 3, so the result is 46 + 4 + 8 = 58.
        int i2 = 20 + (8 * mapiPropertyCollection.size());
        // i3 starts at 2 and rises by one for each property that adds variable data; properties
        // with null or empty data add only their 8-byte entry.
        int i3 = 2;
        for (MapiProperty mapiProperty : mapiPropertyCollection.getValues()) {
            if (!(mapiProperty.getData() == null || mapiProperty.getData().length == 0)) {
                // Types 2, 3, 4, 10 and 11 add nothing beyond their entry.
                switch (mapiProperty.getDataType()) {
                    case 2:
                    case 3:
                    case 4:
                    case 10:
                    case 11:
                        break;
                    default:
                        i2 += mapiProperty.getData().length;
                        i3++;
                        break;
                }
            }
        }
        return i2 + (4 + (1 + i3) * 2);
    }

    static MapiProperty createPropertyFromBytes(long j, byte[] bArr) {
        GenericEnumerable<Object> genericEnumerable;
        // The low 16 bits of the tag give the value type passed to parseMultiValues.
        int i = (int) (65535 & j);
        if (bArr == null) {
            return null;
        }
        try {
            genericEnumerable = parseMultiValues(bArr, i);
        } catch (Throwable th) {
            GenericList genericList = new GenericList();
            genericList.add(bArr);
            MapiProperty mapiProperty = new MapiProperty(j, genericList);
            mapiProperty.setRawData(BytesConverter.intToBytes(bArr.length));
            return mapiProperty;
        }
        // A null or empty parse result means no property is created.
        if (genericEnumerable == null || genericEnumerable.size() == 0) {
            return null;
        }
        MapiProperty mapiProperty2 = new MapiProperty(j, genericEnumerable);
        byte[] bArr2 = null;
        // Raw data per value: for 4354, an 8-byte record whose first 4 bytes hold the value's
        // length and whose last 4 stay zero; for 4126 and 4127, the 4-byte length of the string
        // encoded with a trailing NUL character. Other types leave the raw data null.
        if (i == 4354) {
            Iterator it = genericEnumerable.iterator();
            while (it.hasNext()) {
                byte[] bArr3 = (byte[]) ((byte[]) it.next());
                byte[] bArr4 = new byte[8];
                MemoryCopy.copy(SystemArray.wrap(BytesConverter.intToBytes(bArr3.length)), 0, SystemArray.wrap(bArr4), 0, 4);
                bArr2 = appendArray(bArr2, bArr4);
            }
        } else if (i == 4127 || i == 4126) {
            Iterator it2 = genericEnumerable.iterator();
            while (it2.hasNext()) {
                String str = (String) it2.next();
                bArr2 = appendArray(bArr2, BytesConverter.intToBytes((i == 4127 ? Encoding.getUnicodeEncoding().getBytes(InternalStrings.concatObjects(new Object[]{str, Character.valueOf('\0')})) : Encoding.getString8Encoding().getBytes(InternalStrings.concatObjects(new Object[]{str, Character.valueOf('\0')}))).length));
            }
        }
        mapiProperty2.setRawData(bArr2);
        return mapiProperty2;
    }

    static byte[] serializePropertyValues(ItemList itemList, int i) {
        byte[] bArr;
        MemoryObjectStream memoryObjectStream = new MemoryObjectStream();
        try {
            BinaryWriter binaryWriter = new BinaryWriter(memoryObjectStream);
            // Writes the value count, then the first offset 4 + 4 * count, then the offset after
            // each value except the last, so there is one offset per value; the packed values
            // follow.
            binaryWriter.writeInt(itemList.size());
            // Example with 4126 and the values "ab" and "cde": count 2, offsets 12 and 14, then
            // the 5 value bytes, 17 bytes in all, which parseMultiValues splits again at 12 and
            // 14.
            int size = 4 + (itemList.size() * 4);
            binaryWriter.writeInt(size);
            byte[] bArr2 = null;
            for (int i2 = 0; i2 < itemList.size(); i2++) {
                switch (i) {
                    case 4126:
                        // For 4126 the offset grows by the string's char count; for 4127 and 4354
                        // it grows by the encoded or raw byte count.
                        size += ((String) itemList.get_Item(i2)).length();
                        bArr = appendArray(bArr2, Encoding.getString8Encoding().getBytes(((String) itemList.get_Item(i2)).toString()));
                        break;
                    case 4127:
                        size += Encoding.getUnicodeEncoding().getBytes(((String) itemList.get_Item(i2)).toString()).length;
                        bArr = appendArray(bArr2, Encoding.getUnicodeEncoding().getBytes(((String) itemList.get_Item(i2)).toString()));
                        break;
                    case 4354:
                        size += SystemArray.wrap((byte[]) ((byte[]) itemList.get_Item(i2))).getLength();
                        bArr = appendArray(bArr2, (byte[]) ((byte[]) itemList.get_Item(i2)));
                        break;
                    // Other types add no bytes, so they return null, as an empty list does.
                    default:
                        bArr = bArr2;
                        break;
                }
                if (i2 != itemList.size() - 1) {
                    binaryWriter.writeInt(size);
                }
                bArr2 = bArr;
            }
            if (bArr2 == null) {
                return null;
            }
            binaryWriter.writeBytes(bArr2);
            binaryWriter.flush();
            return memoryObjectStream.toArray();
        } finally {
            // The stream is disposed on every path, including the early null return.
            if (memoryObjectStream != null) {
                memoryObjectStream.dispose();
            }
        }
    }

    // Layout: value count, then one offset per value, then the packed values.
    private static GenericEnumerable<Object> parseMultiValues(byte[] bArr, int i) {
        // Only 4126, 4127 and 4354 get a list; for any other type the offsets are still read, but
        // null is returned.
        GenericList genericList = null;
        switch (i) {
            case 4126:
            case 4127:
                genericList = new GenericList();
                break;
            case 4354:
                genericList = new GenericList();
                break;
            default:
                break;
        }
        long readUInt32AsLong = BytesConverter.readUInt32AsLong(bArr, 0);
        // A count whose offset table would not fit before the end of the buffer returns the list
        // empty without reading further; a count of 0 passes both loops and also returns an empty
        // list.
        if ((4294967295L & readUInt32AsLong) > 0 && (4294967295L & readUInt32AsLong) * 4 >= bArr.length) {
            return genericList;
        }
        long[] jArr = new long[((int) (4294967295L & readUInt32AsLong))];
        for (int i2 = 0; ((long) i2) < (4294967295L & readUInt32AsLong); i2++) {
            // Returns the list, still empty at this point, when an offset slot lies beyond the
            // buffer.
            if ((i2 * 4) + 4 >= bArr.length) {
                return genericList;
            }
            jArr[i2] = BytesConverter.readUInt32AsLong(bArr, 4 + (i2 * 4));
        }
        if (genericList == null) {
            return null;
        }
        int i3 = 0;
        while (((long) i3) < (4294967295L & readUInt32AsLong)) {
            // Value i runs from its own offset to the next one, and the last value runs to the end
            // of the buffer; in the 17-byte example, value 0 is bytes 12 to 13 and value 1 is
            // bytes 14 to 16.
            long length = ((long) i3) == (4294967295L & readUInt32AsLong) + -1 ? SystemArray.wrap(bArr).getLength() : jArr[i3 + 1];
            // Offsets that decrease or point past the buffer throw IndexOutOfBoundsException,
            // which createPropertyFromBytes catches.
            if ((jArr[i3] & 4294967295L) > (length & 4294967295L) || (length & 4294967295L) > bArr.length) {
                throw new IndexOutOfBoundsException();
            }
            byte[] bArr2 = new byte[((int) ((length & 4294967295L) - (jArr[i3] & 4294967295L)))];
            MemoryCopy.copy(SystemArray.wrap(bArr), (int) (jArr[i3] & 4294967295L), SystemArray.wrap(bArr2), 0, (int) ((length & 4294967295L) - (jArr[i3] & 4294967295L)));
            // Bytes of type 4126 decode with String8 and those of 4127 with Unicode, while 4354
            // keeps each value as a raw array.
            switch (i) {
                case 4126:
                    genericList.addItem(Encoding.getString8Encoding().getString(bArr2));
                    break;
                case 4127:
                    genericList.addItem(Encoding.getUnicodeEncoding().getString(bArr2));
                    break;
                case 4354:
                    genericList.addItem(bArr2);
                    break;
            }
            i3++;
        }
        return genericList;
    }
}
