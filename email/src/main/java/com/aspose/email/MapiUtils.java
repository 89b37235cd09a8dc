/*
 * Static helpers for MAPI message handling: a byte-table cipher and substitution, byte-array joins
 * and header wrapping, evaluation of XML folder-filter rules, re-encoding of string properties
 * from one type code to another, property extraction and diffing between messages, size
 * estimation, and the count/offset/data layout used for multi-valued properties. Rule evaluation
 * flows from matchFolder through matchFolderCondition into the typed evaluate methods. Every one
 * of those steps turns a keyword into a case number through the single comparisonOperators table,
 * so table positions and case labels must stay in step. serializeList and deserializeList write
 * and read the same layout, and createProperty is built on deserializeList. The only shared state
 * is the two static tables.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.xml.XmlAttribute;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.common.ByteArrayHelper;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.io.BinaryWriter;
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

class MapiUtils {
    /**
     * Read as three 256-entry segments at offsets 0, 256 and 512. cipherStream passes each byte
     * through all three, while substituteBytes uses only the first (forward) or the third
     * (backward), so the table must hold at least 768 entries.
     */
    private static final byte[] cipherTable = {};

    // Three-stage table substitution keyed by the tag and the byte position
    public static void cipherStream(byte[] bytes, long tag) {
        ArgumentGuard.requireNonNull(bytes, zbfb.a(new byte[]{}));
        int idx = 0;
        int i = bytes.length;
        // Only the low 16 bits of the key are ever used: the low half of the tag XORed with its
        // high half. For example, tag 0x00010002 gives 0x0002 ^ 0x0001 = 0x0003.
        int key = (int) ((tag& 0xffffffffL) ^ ((tag& 0xffffffffL)  & 0xFFFF0000) >> 16);

        while (--i >= 0) {
            // Each byte is shifted by the key's low byte, mapped through segment one, shifted by
            // the high byte, mapped through segment two, shifted back by the high byte, mapped
            // through segment three and finally shifted back by the low byte. The & 0xff masks
            // keep every index in 0..255 before a segment offset is added.
            byte v7 = (byte) ((bytes[idx] & 0xff) + ((byte) (key & 0xFFFF) & 0xFF));
            byte v8 = (byte) ((cipherTable[v7 & 255] & 0xff)+ ((byte) ((key & 65535) >> 8) & 0xff));
            byte v9 = (byte) ((cipherTable[(v8 & 255) + 256] & 0xff) - ((byte) ((key & 65535) >> 8) & 0xff));
            bytes[idx] = (byte) ((cipherTable[(v9 & 255) + 512] & 0xff) - ((byte) (key & 0xFFFF) & 0xff));
            idx++;
            // The key advances by one per byte position, so equal plaintext bytes at different
            // positions encrypt differently. Masking before the increment drops any upper tag bits
            // after the first byte and wraps 0xFFFF to 0 on the next use.
            key = (key & 0xFFFF) + 1;
        }
    }

    /**
     * Replaces every byte in place through one table segment: forward selects offset 0 and
     * backward selects offset 512. A null array is ignored rather than rejected.
     */
    public static void substituteBytes(byte[] bytes, boolean forward) {
        if (bytes == null)
            return;

        int idx;

        // The main loop is unrolled to eight bytes per pass over the largest multiple of eight.
        // For a 19-byte array, n is 16, so bytes 0..15 are handled here.
        int n8 = bytes.length / 8;
        int n = n8 * 8;
        int t = forward ? 0 : 512;
        for (idx = 0; idx < n; idx += 8) {
            bytes[idx] = cipherTable[(bytes[idx] & 0xff) + t];
            bytes[idx + 1] = cipherTable[(bytes[idx + 1] & 0xff) + t];
            bytes[idx + 2] = cipherTable[(bytes[idx + 2] & 0xff) + t];
            bytes[idx + 3] = cipherTable[(bytes[idx + 3] & 0xff) + t];
            bytes[idx + 4] = cipherTable[(bytes[idx + 4] & 0xff) + t];
            bytes[idx + 5] = cipherTable[(bytes[idx + 5] & 0xff) + t];
            bytes[idx + 6] = cipherTable[(bytes[idx + 6] & 0xff) + t];
            bytes[idx + 7] = cipherTable[(bytes[idx + 7] & 0xff) + t];
        }
        // Handles the remainder that the unrolled loop leaves over; for the 19-byte example this
        // covers indices 16, 17 and 18.
        for (idx = 0; idx < bytes.length % 8 ; ++idx) {
            bytes[idx + n] = cipherTable[(bytes[idx + n] & 0xff) + t];
        }
    }

    /**
     * Reads the unsigned 32-bit value at offset 20, which is the same slot that wrapWithHeader
     * fills with the packed id.
     */
    public static long readChecksum(byte[] ansiMessage) {
        return BitConverter.toUInt32(ansiMessage, 20);
    }

    /**
     * Builds a fixed 24-byte block with data at offset 4 and the packed id's raw value in bytes
     * 20..23, so data may be at most 16 bytes long or the copy overruns the block.
     */
    public static byte[] wrapWithHeader(PackedId pid, byte[] data) {
        byte[] wrapped = new byte[24];
        ArrayHelper.copy(Array.boxing(data), 0, Array.boxing(wrapped), 4, data.length);
        ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt32(pid.getRaw())), 0, Array.boxing(wrapped), 20, 4);

        return wrapped;

    }

    /**
     * Keeps the low 16 bits of each argument and places high above low; for example, high 1 and
     * low 2 give 0x00010002 (65538).
     */
    public static long packInts(int high, int low) {
        return (high & 0xFFFF) << 16 | (low & 0xFFFF);
    }

    /**
     * A null argument acts as empty, but the other array is then returned as the same instance
     * rather than a copy, and two nulls yield null. Otherwise a new array holds a1 followed by a2.
     */
    public static byte[] concatBytes(byte[] a1, byte[] a2) {

        if (a1 == null) {
            return a2;
        } else if (a2 == null) {
            return a1;
        } else {
            byte[] result = new byte[a1.length + a2.length];
            ArrayHelper.copy(Array.boxing(a1), 0, Array.boxing(result), 0, a1.length);
            ArrayHelper.copy(Array.boxing(a2), 0, Array.boxing(result), a1.length, a2.length);
            return result;
        }
    }

    /**
     * Any null argument is dropped by delegating to the two-array form, so the same rules on null
     * and shared instances apply.
     */
    public static byte[] concatBytes(byte[] a1, byte[] a2, byte[] a3) {

        if (a1 == null) {
            return concatBytes(a2, a3);
        } else if (a2 == null) {
            return concatBytes(a1, a3);
        } else if (a3 == null) {
            return concatBytes(a1, a2);
        } else {
            byte[] result = new byte[a1.length + a2.length + a3.length];
            ArrayHelper.copy(Array.boxing(a1), 0, Array.boxing(result), 0, a1.length);
            ArrayHelper.copy(Array.boxing(a2), 0, Array.boxing(result), a1.length, a2.length);
            ArrayHelper.copy(Array.boxing(a3), 0, Array.boxing(result), a1.length + a2.length, a3.length);
            return result;
        }
    }

    /**
     * XORs the two values, then folds bits 16..31 of the result onto bits 0..15. For example, h
     * 0x12340000 and l 0x00005678 give x 0x12345678, and 0x1234 ^ 0x5678 = 0x444C.
     */
    public static int foldLongToInt(long h, long l) {
        long x = h ^ l;
        return ((int) (x >> 16)) & 0xFFFF ^ ((int) x & 0xFFFF);
    }

    /**
     * Same fold, using the block id's numeric value as the second operand.
     */
    public static int foldLongToInt(long h, BlockId bid) {
        return foldLongToInt(h, bid.getValue());
    }

    /**
     * Returns the buffer minus its first length bytes as a new array, or the very same buffer when
     * length is zero.
     */
    private static byte[] skipBytes(byte[] buffer, int length) {
        if (buffer == null)
            throw new ArgumentNullException(zbfb.a(new byte[]{}));

        if (length == 0)
            return buffer;

        // A length greater than the buffer's size makes this array size negative, so Java throws
        // NegativeArraySizeException.
        byte[] result = new byte[buffer.length - length];
        ArrayHelper.copy(Array.boxing(buffer), length, Array.boxing(result), 0, result.length);
        return result;
    }

    final public static long computeCrc(byte[] bytes) {
        // A new calculator is created on every call, so no CRC state carries over between calls.
        return CrcCalculator.create(0L, 0L).compute(bytes);
    }

    /**
     * Drops a leading marker only when it is present: with recipientType 1, a first byte of 1
     * removes 2 bytes; with any other type, a leading 16-bit value of 1 removes 4 bytes. A null or
     * empty buffer yields null, and a buffer without the marker is returned unchanged.
     */
    public static byte[] stripPrefix(byte[] buffer, int recipientType) {
        if (buffer == null || buffer.length <= 0)
            return null;

        switch (recipientType) {
            case 1: {
                return buffer[0] == 1 ? skipBytes(buffer, 2) : buffer;
            }

            default: {
                return BitConverter.toInt16(buffer, 0) == 1 ? skipBytes(buffer, 4) : buffer;
            }
        }
    }

    /**
     * Applies a text operator chosen by action through comparisonOperators. The fullString flag
     * switches the containment cases to an ordinal case-insensitive comparison and is passed
     * through to the equality comparisons. Operators that the switch does not list raise
     * NotSupportedException naming the action.
     */
    public static boolean evaluateStringRestriction(String subject, String action, String value, boolean fullString) {
        // A null or empty subject returns false before action is checked, so a missing action goes
        // unreported in that case.
        if (StringHelper.isNullOrEmpty(subject)) {
            return false;
        }

        if (StringHelper.isNullOrEmpty(action)) {
            throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }

        switch (comparisonOperators.getIndex(action)) {
            case 0:
                // In full-string mode this is an ordering test (subject sorts at or after value,
                // ignoring case); otherwise it is a substring test.
                return fullString ? StringHelper.compareWithOptions(subject, value, StringComparison.OrdinalIgnoreCase) >= 0 : StringHelper.containsText(subject, value);
            case 1:
                return StringHelper.equalsText(subject, StringHelper.EMPTY);
            case 2:
                return StringHelper.compare(subject, value, fullString) == 0;
            case 3:
                // Exact negation of case 0 in both modes, just as case 5 negates case 2 and case 4
                // negates case 1.
                return fullString ? StringHelper.compareWithOptions(subject, value, StringComparison.OrdinalIgnoreCase) < 0 : !StringHelper.containsText(subject, value);
            case 4:
                return !StringHelper.equalsText(subject, StringHelper.EMPTY);
            case 5:
                return StringHelper.compare(subject, value, fullString) != 0;
            default:
                throw new NotSupportedException(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{action}));
        }
    }

    /**
     * Tests whether all bits of mask are set in value. For example, value 0b1011 and mask 0b0011
     * give value & mask == mask. Only the "=" operator (position 2) is accepted. The normalized
     * remark chooses between the two keywords, the first giving the all-set result and the second
     * its negation.
     */
    public static boolean evaluateBitmaskRestriction(long value, String action, long mask, String remark) {
        if (StringHelper.isNullOrEmpty(action)) {
            throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }

        // Any remark that normalizes to neither keyword is rejected before the operator is looked
        // at.
        if (!zbfb.a(new byte[]{}).equals(StringHelper.normalizeOperator(remark))
            && !zbfb.a(new byte[]{}).equals(StringHelper.normalizeOperator(remark))) {
            throw new NotSupportedException(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{remark}));
        }

        switch (comparisonOperators.getIndex(action)) {
            case 2:
                if (zbfb.a(new byte[]{}).equals(StringHelper.normalizeOperator(remark))) {
                    return (value & mask) == mask;
                }

                if (zbfb.a(new byte[]{}).equals(StringHelper.normalizeOperator(remark))) {
                    return (value & mask) != mask;
                }

                return false;
            default:
                throw new NotSupportedException(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{action}));
        }
    }

    /**
     * Signed 64-bit comparison: position 2 is "=", 5 "!=", 6 "<", 7 ">=", 8 ">" and 9 "<=". Any
     * other operator throws NotSupportedException.
     */
    public static boolean evaluateLongRestriction(long subject, String action, long value) {
        if (StringHelper.isNullOrEmpty(action)) {
            throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }

        switch (comparisonOperators.getIndex(action)) {
            case 2:
                return subject == value;
            case 5:
                return subject != value;
            case 6:
                return subject < value;
            case 7:
                return subject >= value;
            case 8:
                return subject > value;
            case 9:
                return subject <= value;
            default:
                throw new NotSupportedException(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{action}));
        }
    }

    /**
     * Only the low 16 bits of the tag, its type code, decide the result. Object, string, CLSID,
     * binary and most multi-valued types are formatted through ImapCommandStrings.formatLong,
     * while every other type returns an empty string.
     */
    public static String describeProperty(long tag) {
        switch ((int) (tag & 0xffffL)) {
            case MapiPropertyType.PT_OBJECT:
            case MapiPropertyType.PT_STRING8:
            case MapiPropertyType.PT_UNICODE:
            case MapiPropertyType.PT_CLSID:
            case MapiPropertyType.PT_BINARY:
            case MapiPropertyType.PT_MV_SHORT:
            case MapiPropertyType.PT_MV_LONG:
            case MapiPropertyType.PT_MV_FLOAT:
            case MapiPropertyType.PT_MV_DOUBLE:
            case MapiPropertyType.PT_MV_CURRENCY:
            case MapiPropertyType.PT_MV_APPTIME:
            case MapiPropertyType.PT_MV_LONGLONG:
            case MapiPropertyType.PT_MV_STRING8:
            case MapiPropertyType.PT_MV_SYSTIME:
            case MapiPropertyType.PT_MV_CLSID:
                return ImapCommandStrings.formatLong(tag);
            default:
                return StringHelper.EMPTY;
        }
    }

    /**
     * Walks an XML rule tree recursively. A node with a logical-operator attribute combines its
     * children with all-match (position 10) or any-match (position 11). A node without one but
     * with a field attribute is a leaf condition. Any other node, or an unknown operator, yields
     * false.
     */
    static boolean matchFolder(XmlNode handler, FolderInfo folder) {
        if (folder == null)
            return false;
        // Because result starts false, a group with no children is false for both all-match and
        // any-match.
        boolean result = false;
        if (handler.getAttributes() != null) {
            if (handler.getAttributes().getNamedItem(ImapTokens.logicalOperator) != null) {
                String logicalOperator = handler.getAttributes().getNamedItem(ImapTokens.logicalOperator).getValue();
                switch (comparisonOperators.getIndex(logicalOperator)) {
                    case 10: {
                        // all children must match
                        Iterator iterator = handler.getChildren().iterator();
                        while (iterator.hasNext()) {
                            result = matchFolder((XmlNode) iterator.next(), folder);
                            if (!result)
                                break;
                        }
                        break;
                    }
                    case 11: {
                        // any child may match
                        Iterator iterator = handler.getChildren().iterator();
                        while (iterator.hasNext()) {
                            result = matchFolder((XmlNode) iterator.next(), folder);
                            if (result)
                                break;
                        }
                        break;
                    }
                    default:
                        break;
                }
            } else if (handler.getAttributes().getNamedItem(ImapTokens.field) != null) {
                // Leaf conditions may throw from the helpers below when their attributes are
                // missing or their operators unsupported, and that aborts the whole tree walk.
                result = matchFolderCondition(handler, folder);
            }
        }
        return result;
    }

    /**
     * Evaluates one leaf against the folder. The field attribute picks the folder property, action
     * picks the operator, value is the operand and the optional fullString attribute is passed to
     * text comparisons.
     */
    private static boolean matchFolderCondition(XmlNode handler, FolderInfo folder) {
        if (handler.getAttributes() == null)
            return false;
        // All three of field, action and value must be present as attributes, or getRuleValue
        // throws, even for operators that ignore value.
        final String field = getRuleValue(handler, ImapTokens.field);
        final String action = getRuleValue(handler, ImapTokens.action);
        final String value = getRuleValue(handler, ImapTokens.value);
        // Without a fullString attribute, text matching defaults to substring mode.
        boolean remark = false;
        if (handler.getAttributes().getNamedItem(ImapTokens.fullString) != null)
            remark = BooleanParser.parse(handler.getAttributes().getNamedItem(ImapTokens.fullString).getValue());

        if (StringHelper.isNullOrEmpty(field) || StringHelper.isNullOrEmpty(action))
            return false;
        // Field positions: 12 container class, 13 display name, 14 item count, 15 unread count, 16
        // has-subfolders and 17 special-folder. Any other field throws NotSupportedException
        // naming it.
        switch (comparisonOperators.getIndex(field)) {
            case 12:
                return evaluateStringRestriction(folder.getContainerClass(), action, value, remark);
            case 13:
                return evaluateStringRestriction(folder.getDisplayName(), action, value, remark);
            case 14: {

                // The parsed number is written into a one-element array that starts at 0, and a
                // negative number makes the condition false instead of being compared.
                long[] val = {0L};
                LongParser.parseInto(value, val);
                long numValue = val[0];
                return numValue >= 0 && evaluateLongRestriction(folder.getContentCount(), action, numValue);
            }
            case 15: {

                long[] val = {0L};
                LongParser.parseInto(value, val);
                long numValue = val[0];
                return numValue >= 0 && evaluateLongRestriction(folder.getContentUnreadCount(), action, numValue);
            }
            case 16:
                switch (comparisonOperators.getIndex(action)) {
                    case 2:
                        // Only "=" is supported. The first keyword matches folders that have
                        // subfolders and the second matches folders that have none.
                        return (zbfb.a(new byte[]{}).equals(StringHelper.normalizeOperator(value)) && folder.hasSubFolders()) || (zbfb.a(new byte[]{}).equals(StringHelper.normalizeOperator(value)) && !folder.hasSubFolders());
                    default:
                        throw new NotSupportedException(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{action}));
                }
            case 17:
                switch (comparisonOperators.getIndex(action)) {
                    case 2:
                        // Only "=" is supported. The first keyword matches folders that are not
                        // special, and the second keyword matches any folder regardless of kind.
                        return (zbfb.a(new byte[]{}).equals(StringHelper.normalizeOperator(value)) && !folder.isSpecialFolder()) || (zbfb.a(new byte[]{}).equals(StringHelper.normalizeOperator(value)));
                    default:
                        throw new NotSupportedException(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{action}));
                }
            default:
                throw new NotSupportedException(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{field}));
        }
    }

    /**
     * Returns the named attribute's value; an absent attribute throws ArgumentNullException, and
     * an attribute present with an empty value is returned as is.
     */
    private static String getRuleValue(XmlNode handler, String token) {
        final XmlAttribute conditionEntry = handler.getAttributes().getNamedItem(token);

        if (conditionEntry != null)
            return conditionEntry.getValue();

        throw new ArgumentNullException(zbfb.a(new byte[]{}));
    }

    public static void applyCodePage(MapiPropertyCollection collection) {
        // A 32-bit code-page property on the collection wins; without it, the default encoding's
        // code page is used.
        int cp = collection.containsKey(1073545219L) ? collection.get_Item(1073545219L).getInt32() : EncodingProvider.getDefault().getCodePage();

        // Moves string properties from type code 30 to type code 31 using that code page as the
        // source encoding.
        convertPropertyEncoding(collection, 30L, 31L, cp);
    }

    /**
     * Changes the type of string properties in place. Single-valued ones of fromType are decoded
     * with the source code page, re-encoded and retagged. Multi-valued string properties are only
     * retagged. Embedded message objects are replaced by their Unicode-format form. Finally the
     * store flag bits are swapped to match.
     */
    public static void convertPropertyEncoding(MapiPropertyCollection collection, long fromType, long toType, int fromCodepage) {
        EncodingProvider fromEncoding = EncodingUtils.getEncodingByCodePage(fromCodepage);
        // The target encoding follows fromType, not toType: converting from type 31 writes with
        // the default encoding, and any other fromType writes as Unicode.
        EncodingProvider toEncoding = (fromType & 0xFFFFFFFFL) == 31L ? EncodingProvider.getDefault() : EncodingProvider.getUnicode();

        List<Long> tagsToRemove = new List<>();
        List<MapiProperty> propsToAdd = new List<>();

        // Iterates over a copy of the values because the loop replaces object entries, and
        // deferred removals and additions change the collection afterwards.
        for (MapiProperty mapiProperty : new List<MapiProperty>(collection.getValues())) {
            MapiObjectProperty objProp = ResponseCodeFormatter.castTo(mapiProperty, MapiObjectProperty.class);
            if (objProp != null) {
                collection.set_Item(mapiProperty.getTag(), new MapiObjectProperty(objProp.toMapiMessage().toUnicodeFormat()));
            } else if ((mapiProperty.getTag() & 0xFF) == (toType & 0xFFFFFFFFL)) {
                // Properties whose low tag byte already equals toType are left untouched.
                continue;
            }else {
                // Replaces the low byte of the tag with toType and keeps the rest; for example, a
                // tag ending 0x101E with toType 31 becomes one ending 0x101F.
                long tag = mapiProperty.getTag() & 0xFFFFFF00L | toType & 0xFFFFFFFFL;
                // Multi-valued strings keep their bytes unchanged; only the tag moves.
                if (mapiProperty.getDataType() == MapiPropertyType.PT_MV_STRING8 || mapiProperty.getDataType() == MapiPropertyType.PT_MV_UNICODE) {
                    tagsToRemove.addItem(mapiProperty.getTag());
                    mapiProperty.setTag(tag);
                    propsToAdd.addItem(mapiProperty);
                } else if (mapiProperty.getDataType() == (fromType & 0xFFFFFFFFL)) {
                    // The old tag is always removed, but a property with null or empty data is not
                    // re-added, so it disappears from the collection.
                    tagsToRemove.addItem(mapiProperty.getTag());
                    if (mapiProperty.getData() != null && mapiProperty.getData().length != 0) {
                        mapiProperty.updateData(toEncoding.encode(fromEncoding.decode(mapiProperty.getData())));
                        mapiProperty.setTag(tag);
                        propsToAdd.addItem(mapiProperty);
                    }
                }
            }
        }

        // Removals run before additions so that a retagged property is never deleted after being
        // inserted under a tag that an old entry also used.
        for (long tag : tagsToRemove)
            collection.remove(tag);

        for (MapiProperty mapiProperty : propsToAdd)
            collection.set_Item(mapiProperty.getTag(), mapiProperty);

        // The flags property is rewritten through remove and set so that it is stored as a fresh
        // long-valued property.
        if (collection.containsKey(873267203L)) {
            long flags = collection.get_Item(873267203L).getLong();
            if ((fromType & 0xFFFFFFFFL) == 31L) {
                // Converting from type 31 clears 0x40000 and sets 0x20000, and any other fromType
                // does the reverse; for example, 0x40001 becomes 0x20001.
                flags = flags & (~ 0x40000L) | 0x20000L;
            } else {
                flags = flags & (~ 0x20000L) | 0x40000L;
            }

            collection.remove(873267203L);
            collection.set_Item(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, flags));
        }
    }

    /**
     * Compares dates with the same operator positions as evaluateLongRestriction. When dateFlag is
     * 0, only the subject is cut down to its calendar date, while value is used exactly as given.
     */
    public static boolean evaluateDateRestriction(DateTime subject, String action, DateTime value, int dateFlag) {
        if (StringHelper.isNullOrEmpty(action)) {
            throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }

        // Works on a clone so the caller's subject is never altered.
        DateTime subjectDate = subject.Clone();

        if (dateFlag == 0) {
            // With dateFlag 0, a subject at 10:30 on some day equals that day's midnight under
            // "=", but it would not equal a value carrying a time of day.
            subjectDate = new DateTime(subject.getYear(), subject.getMonth(), subject.getDay());
        }

        switch (comparisonOperators.getIndex(action)) {
            case 2:
                return DateTime.op_Equality(subjectDate, value);
            case 5:
                return DateTime.op_Inequality(subjectDate, value);
            case 6:
                return DateTime.op_LessThan(subjectDate, value);
            case 7:
                return DateTime.op_GreaterThanOrEqual(subjectDate, value);
            case 8:
                return DateTime.op_GreaterThan(subjectDate, value);
            case 9:
                return DateTime.op_LessThanOrEqual(subjectDate, value);
            default:
                throw new NotSupportedException(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{action}));
        }
    }

    /**
     * Builds a fresh collection holding a Unicode subject, two long properties set to zero, an
     * add-in flag and an optional source id.
     */
    static public MapiPropertyCollection createPropertyCollection(String subject,
                                                                  boolean isAddInItem,
                                                                  String sourceId) {
        MapiPropertyCollection properties = new MapiPropertyCollection();

        byte[] subjectBuffer = EncodingProvider.getUnicode().encode(subject);
        properties.add(805371935L, new MapiProperty(805371935L, subjectBuffer));

        MapiProperty secondsProperty = MapiProperty.createMapiPropertyFromLong(906100739L, 0L);
        properties.add(906100739L, secondsProperty);

        MapiProperty ntfProperty = MapiProperty.createMapiPropertyFromLong(906166275L, 0L);
        properties.add(906166275L, ntfProperty);

        // The boolean is stored as a 64-bit integer value under its tag.
        MapiProperty addinProperty = MapiProperty.createMapiPropertyFromLong(906625035L, com.aspose.email.internal.b.ValueConverter.booleanToInt64(Boolean.valueOf(isAddInItem)));
        properties.add(906625035L, addinProperty);

        // An empty or null source id adds no property at all, rather than an empty one.
        if (!StringHelper.isNullOrEmpty(sourceId)) {
            properties.add(907214879L, new MapiProperty(907214879L, EncodingProvider.getUnicode().encode(sourceId)));
        }

        return properties;
    }

    /**
     * Copies a message's properties into a new collection. Plain properties are kept under their
     * tags, and named ones are swapped for their named-property mapping entries. A size property
     * is added when none is present. The source message is modified: its subject and topic
     * properties are removed when the matching getters return null.
     */
    static public MapiPropertyCollection extractProperties(MapiMessage source) {
        MapiPropertyCollection properties = new MapiPropertyCollection();

        if (source.getSubject() == null) {
            source.removeProperty(3604511L);
        }

        if (source.getConversationTopic() == null) {
            source.removeProperty(7340063L);
        }

        for (MapiProperty property : (IGenericCollection<MapiProperty>) source.getProperties().getValues()) {
            // This tag is dropped whenever the other tag is also present, so only one of the pair
            // is carried over.
            if (property.getTag() == 269025538L && source.getProperties().containsKey(269680898L)) {
                continue;
            }

            // Properties with no data are skipped rather than copied as empty entries.
            if (property.getData() == null) {
                continue;
            }

            MapiProperty normalProp = null;
            if (property.getTag() == 3604511L) {
                // The subject bytes are rebuilt by concatenation with a fixed prefix instead of
                // being copied as is.
                byte[] prefix = concatBytes(new byte[]{}, source.getProperties().get_Item(3604511L).getData());
                normalProp = new MapiProperty(property.getTag(), prefix);
            } else {
                normalProp = new MapiProperty(property.getTag(), property.getData());
            }

            // Multi-value entries travel with the copy so the new property keeps the same item
            // list.
            normalProp.addEntries(property.getMVEntries());

            // A named property with no mapping entry is dropped silently.
            if (normalProp.isNamed()) {
                MapiNamedProperty namedProperty = source.getNamedPropertyMapping().findNamedProperty(normalProp);
                if (namedProperty != null) {
                    // An empty data array is replaced by a single zero byte before the property is
                    // stored.
                    if (namedProperty.getData().length == 0)
                        namedProperty.setData(new byte[1]);
                    properties.add(namedProperty.getTag(), namedProperty);
                }
            } else {
                properties.add(normalProp.getTag(), normalProp);
            }
        }

        if (!properties.containsKey(235405315L)) {
            // Estimated from the source message's estimateSize plus 4 and stored as a long, but
            // only when extraction produced no such property.
            properties.add(235405315L, MapiProperty.createMapiPropertyFromLong(235405315L, source.estimateSize() + 4));
        }

        return properties;
    }

    /**
     * Collects the target's properties that are absent from the source or whose data differs.
     * Plain properties are matched by tag, and named ones by descriptor across all of the source's
     * named properties.
     */
    static public MapiPropertyCollection diffProperties(MapiMessage source, MapiMessage target) {
        MapiPropertyCollection newProps = new MapiPropertyCollection();

        for (MapiProperty prop : (IGenericCollection<MapiProperty>) target.getProperties().getValues()) {
            long tag = prop.getTag();

            if (prop.isNamed()) {
                // A named tag that does not resolve to a named property in the target is skipped.
                MapiNamedProperty namedProp = ResponseCodeFormatter.castTo(target.getNamedProperties().get_Item(prop.getTag()), MapiNamedProperty.class);

                if (namedProp == null)
                    continue;

                boolean found = false;

                // Every source named property with an equal descriptor is checked, and each one
                // that differs adds the target property under its tag.
                for (MapiProperty prop2 : (IGenericCollection<MapiProperty>) source.getNamedProperties().getValues()) {
                    if (PropertyDescriptor.op_Equality(namedProp.getDescriptor(), prop2.getDescriptor())) {
                        found = true;

                        if (isSameProperty(namedProp, prop2)) {
                            continue;
                        } else {
                            newProps.add(tag, namedProp);
                        }
                    }
                }

                // A named property whose descriptor appears nowhere in the source is always
                // included.
                if (!found) {
                    newProps.add(tag, namedProp);
                }
            } else {
                if (source.getProperties().containsKey(tag)) {
                    // Same tag with identical data and multi-value entry count counts as unchanged
                    // and is left out.
                    if (isSameProperty(prop, source.getProperties().get_Item(tag))) {
                        continue;
                    }
                    else {
                        newProps.add(tag, prop);
                    }
                }
                else {
                    newProps.add(tag, prop);
                }
            }
        }

        return newProps;
    }

    static private boolean isSameProperty(MapiProperty name1, MapiProperty name2) {
        if (name1.getMVEntries() == null && name1.getMVEntries() == null) {
            return equalBytes(name1.getData(), name2.getData());
        } else {
            return name1.getMVEntries().size() == name2.getMVEntries().size()
                    && equalBytes(name1.getData(), name2.getData());
        }
    }

    /**
     * Compares unsigned byte values one by one after a length check; arrays of different lengths
     * are never equal.
     */
    static private boolean equalBytes(byte[] a, byte[] b) {
        if (a.length != b.length)
            return false;

        for (int i = 0; i < a.length; ++i) {
            if ((a[i] & 0xff) != (b[i] & 0xff))
                return false;
        }

        return true;
    }

    /**
     * Estimates a serialized size. Each property costs 8 bytes, plus 20 fixed bytes. Each
     * variable-size property with data adds its byte length and 2 bytes of meta information. For
     * example, a 4-byte long, a 10-byte binary and an empty property give 44 + 10 + (4 + 2 * 4) =
     * 66.
     */
    static public int computeSize(MapiPropertyCollection properties) {
        int dataSize = 0;
        int dataOffsetsSize = 0;
        int propertyCount = 0;

        dataOffsetsSize = 8 * properties.size() + 20;

        propertyCount = 2;
        for (MapiProperty prop : (IGenericCollection<MapiProperty>) properties.getValues()) {
            // Properties with null or empty data add nothing beyond their 8-byte slot.
            if (prop.getData() == null || prop.getData().length == 0) {
                continue;
            }

            // fixed-size types carry no separate data block
            switch (prop.getDataType()) {
                case MapiPropertyType.PT_SHORT:
                case MapiPropertyType.PT_LONG:
                case MapiPropertyType.PT_FLOAT:
                case MapiPropertyType.PT_ERROR:
                case MapiPropertyType.PT_BOOLEAN:
                    break;
                default:
                    dataSize += prop.getData().length;
                    propertyCount++;
                    break;
            }
        }

        // propertyCount starts at 2, so even a collection with no variable-size data pays 4 + 2 *
        // 3 = 10 bytes.
        int metaInformation = 4 + 2 * (1 + propertyCount);
        return dataSize + metaInformation + dataOffsetsSize;
    }

    /**
     * Parses data in the multi-valued layout into a list, builds a property from that list and
     * then replaces its data with a table of item lengths. The type code comes from the low 16
     * bits of the tag. Null data, an unknown type or an empty list returns null.
     */
    static MapiProperty createProperty(long tag, byte[] data) {
        int propertyType = (int) (tag & 0xffffL);
        IGenericList list;

        if (data == null) {
            return null;
        }

        list = deserializeList(data, propertyType);
        if (list == null || list.size() == 0) {
            return null;
        }

        MapiProperty convertedProperty = new MapiProperty(tag, list);

        byte[] propertyData = null;
        // Binary items get 8-byte slots, each holding the item length in its first four bytes; for
        // example, items of 3 and 5 bytes produce 16 bytes of data.
        if (propertyType == MapiPropertyType.PT_MV_BINARY) {
            for (Object objData : list) {
                byte[] d = (byte[]) objData;
                byte[] buff = new byte[8];
                ArrayHelper.copy(Array.boxing(BitConverter.getBytesInt32(d.length)), 0, Array.boxing(buff), 0, 4);
                propertyData = concatBytes(propertyData, buff);
            }
        } else if (propertyType == MapiPropertyType.PT_MV_UNICODE || propertyType == MapiPropertyType.PT_MV_STRING8) {
            for (String str : (IGenericList<String>) list) {
                // String items contribute only the 4-byte encoded length. Single-byte strings are
                // measured with a terminating NUL appended, Unicode strings without one.
                byte[] buff = (propertyType == MapiPropertyType.PT_MV_UNICODE ? EncodingProvider.getUnicode().encode(str) : EncodingProvider.getDefault().encode(StringHelper.concat(new Object[]{str, "\0"})));
                propertyData = concatBytes(propertyData, BitConverter.getBytesInt32(buff.length));
            }
        }

        // For any other type, propertyData is still null here, so the property ends up with null
        // data.
        convertedProperty.setData(propertyData);
        return convertedProperty;
    }

    // Layout: item count, one offset per item, then the concatenated item data
    static byte[] serializeList(IList list, int propertyType) {
        MemoryStream data = new MemoryStream();
        byte[] buff = null;

        try {
            BinaryWriter writer = new BinaryWriter((data));
            writer.writeInt32(list.size());
            // The first item starts right after the count and one offset per item; for example,
            // two items give 4 + 2 * 4 = 12.
            int currentOffset = 4 + list.size() * 4;

            // The first offset is written before the loop, and each later offset after its
            // predecessor has been added. For items of 3 and 5 bytes, that writes offsets 12 and
            // 15, then 8 data bytes, 20 bytes in all.
            writer.writeInt32(currentOffset);
            byte[] propData = null;
            for (int i = 0; i < list.size(); ++i) {
                switch (propertyType) {
                    case MapiPropertyType.PT_MV_BINARY: {
                        currentOffset += Array.boxing((byte[]) list.get_Item(i)).getLength();
                        propData = concatBytes(propData, (byte[]) list.get_Item(i));
                        break;
                    }
                    case MapiPropertyType.PT_MV_STRING8: {
                        currentOffset += ((String) list.get_Item(i)).length();
                        propData = concatBytes(propData, EncodingProvider.getDefault().encode(((String) list.get_Item(i))));
                        break;
                    }
                    case MapiPropertyType.PT_MV_UNICODE: {
                        currentOffset += EncodingProvider.getUnicode().encode(((String) list.get_Item(i))).length;
                        propData = concatBytes(propData, EncodingProvider.getUnicode().encode(((String) list.get_Item(i))));
                        break;
                    }
                }

                // Skipping the write after the last item keeps exactly one offset per item,
                // matching the header size counted above.
                if (i != list.size() - 1)
                    writer.writeInt32(currentOffset);
            }

            // An empty list, or a type the switch does not handle, leaves propData null and
            // returns null instead of a header-only buffer.
            if (propData != null) {
                writer.write(propData);
                writer.flush();

                buff = data.toArray();
                return buff;
            }

            return null;
        }
        finally {
            // The stream is disposed on every path, including the early null return.
            if (data != null)
                data.dispose();
        }
    }

    /**
     * Reads the layout that serializeList writes: a 4-byte count, one 4-byte start offset per
     * item, then item bytes. Each item runs to the next offset, and the last one runs to the end
     * of the data. Malformed input returns whatever items were decoded so far instead of throwing.
     */
    private static IGenericList<Object> deserializeList(byte[] data, int propertyType) {
        IGenericList list = null;
        switch (propertyType) {
            case MapiPropertyType.PT_MV_BINARY: {
                list = new List<byte[]>();
                break;
            }
            case MapiPropertyType.PT_MV_STRING8: {
                list = new List<String>();
                break;
            }
            case MapiPropertyType.PT_MV_UNICODE: {
                list = new List<String>();
                break;
            }
        }

        // The count is unsigned, and a header that would not fit in the data returns the
        // still-empty list.
        long count = BitConverter.toUInt32(data, 0);
        if (4L + 4L * (count & 0xFFFFFFFFL) > data.length)
            return list;

        long[] dataOffsets = new long[(int) (count & 0xFFFFFFFFL)];

        for (int i = 0; i < (count & 0xFFFFFFFFL); ++i) {
            // Stops before reading an offset that starts past the end of the buffer.
            if (4 + 4 * i >= data.length)
                return list;

            dataOffsets[i] = BitConverter.toUInt32(data, 4 + 4 * i);
        }

        // Offsets are still parsed for an unknown type, and only here does that type yield null.
        if (list == null)
            return null;

        for (int i = 0; i < (count & 0xFFFFFFFFL); ++i) {
            long start = dataOffsets[i] & 0xFFFFFFFFL;
            // With the 20-byte example and offsets 12 and 15, item 0 spans bytes 12..14 and item 1
            // spans bytes 15..19.
            long end = (i == (count & 0xFFFFFFFFL) - 1) ? Array.boxing(data).getLength() & 0xFFFFFFFFL : dataOffsets[i + 1] & 0xFFFFFFFFL;
            // Out-of-order offsets or an item running past the buffer end stop decoding, and the
            // items already added are kept.
            if (start > end || end > data.length)
                return list;

            long l = end - start;
            byte[] itemData = new byte[(int) (l & 0xFFFFFFFFL)];
            ArrayHelper.copy((Array.boxing(data)), (int) (dataOffsets[i] & 0xFFFFFFFFL), (Array.boxing(itemData)), 0, (int) (l & 0xFFFFFFFFL));
            switch (propertyType) {
                case MapiPropertyType.PT_MV_STRING8: {
                    list.addItem(EncodingProvider.getDefault().decode(itemData));
                    break;
                }
                case MapiPropertyType.PT_MV_UNICODE: {
                    list.addItem(EncodingProvider.getUnicode().decode(itemData));
                    break;
                }
                case MapiPropertyType.PT_MV_BINARY: {
                    list.addItem(itemData);
                    break;
                }
            }
        }

        return list;
    }

    // Keywords resolved to the case indices used by the switches above
    static private final CategoryMapping comparisonOperators = new CategoryMapping(
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            "=",
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            "!=",
            "<",
            ">=",
            ">",
            "<=",
            zbfb.a(new byte[]{}),
            "",
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}));
}
