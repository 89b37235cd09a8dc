/*
 * Static helpers for MAPI and PST data. They cover byte substitution ciphering, a 24-byte header
 * that carries a page id read back as a checksum, byte-array joining, 16-bit hash folding and
 * stripping prefixes from property values. Further helpers evaluate folder filter trees against a
 * FolderInfo, build, copy, diff and size property collections, convert string property types
 * between encodings, and encode and decode multi-valued properties. Filter trees are MimeEntity
 * nodes whose headers carry the filter: searchFolderTree recurses through group nodes and hands
 * leaf nodes to matchesFolderCondition. serializeList writes, and parseMultiValue reads, a layout
 * of item count, per-item offsets and then concatenated item bytes. The only shared state is the
 * two static final fields.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.BoolBoxing;
import com.aspose.email.internal.core.Convert;
import com.aspose.email.internal.b.Int64Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.internal.xml.MimeEntity;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Only static members; the substitution table and the settings lookup are the only state, and no
 * method writes to either.
 */
class MapiUtils {
    /**
     * Read in three 256-entry sections starting at 0, 256 and 512: applySubstitution uses the
     * first to encrypt and the third to decrypt, and decryptBytes chains through all three.
     */
    private static final byte[] substitutionTable = {};

    /**
     * Rewrites data in place, one byte at a time, with three table lookups per byte that mix in
     * the two low bytes of a running key. The key's low 16 bits step by one per byte.
     */
    public static void decryptBytes(byte[] data, long contKey) {
        // A null array throws here instead of failing later on data.length.
        ArgumentGuard.requireNonNull(data, StringDecoder.decode(new byte[]{}));
        int pCrypt = 0;
        int cCrypt = data.length;
        // Folds bits 16 to 31 of contKey onto its low half. For example, contKey 0x12345678 gives
        // 0x12345678 ^ 0x1234 = 0x1234444C, so the first byte uses 0x4C as x2 and 0x44 as x1.
        int key = (int) (contKey ^ ((contKey & 4294967295L) >> 16));
        // Pre-decrementing cCrypt runs the body exactly data.length times, while pCrypt walks
        // forward from index 0.
        while ((--cCrypt) >= 0) {
            byte lower = (byte) (data[pCrypt] & 255);
            byte x2 = (byte) ((byte) (key & 65535) & 255);
            // Adding the low key byte and masking with 255 keeps the index in 0 to 255, even when
            // the signed byte sum overflows.
            byte swap1 = substitutionTable[((byte) ((byte) (lower + x2) & 255)) & 255];

            byte upper = (byte) (swap1 & 255);
            byte x1 = (byte) ((byte) ((key & 65535) >> 8) & 255);
            // Same step with the high key byte, offset into the second table section.
            byte swap2 = substitutionTable[256 + (((byte) ((byte) (upper + x1) & 255)) & 255)];

            byte upper2 = (byte) (swap2 & 255);
            byte x1b = (byte) ((byte) ((key & 65535) >> 8) & 255);
            // The subtraction may go negative; masking with 255 wraps it back into 0 to 255 before
            // adding the third section's base of 512.
            byte swap3 = substitutionTable[512 + (((byte) ((byte) (upper2 - x1b) & 255)) & 255)];

            byte upper3 = (byte) (swap3 & 255);
            byte x2b = (byte) ((byte) (key & 65535) & 255);
            // The final subtraction wraps through the byte cast, so no range check is needed.
            byte newValue = (byte) (upper3 - x2b);
            data[pCrypt] = (byte) (newValue & 255);
            pCrypt += 1;
            // Masking before adding one keeps the key to 16 bits. After 0xFFFF the key becomes
            // 0x10000, whose masked value is 0, so both key bytes wrap to zero.
            key = ((key & 65535) + 1);
        }
    }

    /**
     * Maps every byte through one table section in place: encrypt uses the section at 0, decrypt
     * the section at 512. A null array is ignored.
     */
    public static void applySubstitution(byte[] data, boolean encrypt) {
        if (null == data)
            return;
        int numBlock = 8;
        // Rounds the length down to a multiple of 8 for the unrolled loop. With 19 bytes, 16 are
        // done eight at a time and the tail loop handles indexes 16 to 18.
        int iterations = (data.length / numBlock) * numBlock;
        int offset = encrypt ? 0 : 512;
        for (int i = 0; i < iterations; i += numBlock) {
            data[i] = substitutionTable[(data[i] & 255) + offset];
            data[i + 1] = substitutionTable[(data[i + 1] & 255) + offset];
            data[i + 2] = substitutionTable[(data[i + 2] & 255) + offset];
            data[i + 3] = substitutionTable[(data[i + 3] & 255) + offset];
            data[i + 4] = substitutionTable[(data[i + 4] & 255) + offset];
            data[i + 5] = substitutionTable[(data[i + 5] & 255) + offset];
            data[i + 6] = substitutionTable[(data[i + 6] & 255) + offset];
            data[i + 7] = substitutionTable[(data[i + 7] & 255) + offset];
        }
        // Handles the 0 to 7 bytes left after the last full block, starting at the first index the
        // unrolled loop did not touch.
        for (int i = 0; i < (data.length % 8); i++) {
            data[i + iterations] = substitutionTable[(data[i + iterations] & 255) + offset];
        }
    }

    /**
     * Reads the unsigned 32-bit value at offset 20, where buildHeader stores the page id, so data
     * needs at least 24 bytes.
     */
    public static long readChecksum(byte[] data) {
        return BitConverter.toUInt32(data, 20);
    }

    /**
     * Inverse of buildHeaderText: decodes the Base64 text and reads the value back from offset 20.
     */
    public static long readChecksumOfString(String data) {
        return MapiUtils.readChecksum(Convert.fromBase64String(data));
    }

    /**
     * Lays out 24 bytes: bytes 0 to 3 stay zero, data starts at offset 4, and the page id's raw
     * value fills 20 to 23. Data must be at most 16 bytes to stay clear of the id.
     */
    public static byte[] buildHeader(PstPageId pageId, byte[] data) {
        byte[] header = new byte[24];
        ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(header), 4, data.length);
        ArrayCopier.copy(
                Array.boxing(BitConverter.getBytesUInt32(pageId.getRaw())), 0, Array.boxing(header), 20, 4);
        return header;
    }

    /**
     * Base64 form of the header, which readChecksumOfString can read back.
     */
    public static String buildHeaderText(PstPageId pageId, byte[] data) {
        return Convert.toBase64String(MapiUtils.buildHeader(pageId, data));
    }

    /**
     * Each argument is cut to 16 bits and the first becomes the high half. For example, first 1
     * and second 2 give 0x00010002.
     */
    public static long combineShorts(int first, int second) {
        return ((first & 65535) << 16) | (second & 65535);
    }

    /**
     * When one side is null, the other array is returned itself, not a copy; both null gives null.
     * Otherwise a new array holds header followed by data.
     */
    public static byte[] concat(byte[] header, byte[] data) {
        if (null == header)
            return data;
        if (null == data)
            return header;
        byte[] output = new byte[header.length + data.length];
        ArrayCopier.copy(Array.boxing(header), 0, Array.boxing(output), 0, header.length);
        ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(output), header.length, data.length);
        return output;
    }

    /**
     * If any one argument is null, the other two go to concat, so two nulls return the remaining
     * array and three nulls return null.
     */
    public static byte[] concatThree(byte[] header, byte[] data1, byte[] data2) {
        if (null == header) {
            return MapiUtils.concat(data1, data2);
        }
        if (null == data1) {
            return MapiUtils.concat(header, data2);
        }
        if (null == data2) {
            return MapiUtils.concat(header, data1);
        }
        byte[] output = new byte[header.length + data1.length + data2.length];
        ArrayCopier.copy(Array.boxing(header), 0, Array.boxing(output), 0, header.length);
        ArrayCopier.copy(Array.boxing(data1), 0, Array.boxing(output), header.length, data1.length);
        ArrayCopier.copy(Array.boxing(data2), 0, Array.boxing(output), header.length + data1.length, data2.length);
        return output;
    }

    /**
     * XORs the two values, then XORs bits 16 to 31 with bits 0 to 15, giving a value in 0 to
     * 65535. For example, hi 0x00010000 and lo 3 give 0x00010003, and then 1 ^ 3 = 2.
     */
    public static int foldHash(long dwHiHash, long dwLoHash) {
        long dwHash = dwHiHash ^ dwLoHash;

        return (((int) (dwHash >> 16)) & 65535) ^ ((int) (dwHash) & 65535);
    }

    /**
     * Same fold, taking the low value from the block id's raw value.
     */
    public static int foldHash(long dwHiHash, BlockId dwLoHash) {
        return MapiUtils.foldHash(dwHiHash, dwLoHash.getRawValue());
    }

    /**
     * Returns a new array without the first numBytes bytes. A count of zero, or one that reaches
     * the whole length, returns the input array unchanged rather than an empty one. For example,
     * 10 bytes with numBytes 4 give a new 6-byte array copied from index 4.
     */
    private static byte[] skipBytes(byte[] bytes, int numBytes) {
        if (null == bytes) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (0 == numBytes || bytes.length <= numBytes) {
            return bytes;
        }

        byte[] retBytes = new byte[(int) (bytes.length - numBytes)];
        ArrayCopier.copy(Array.boxing(bytes), numBytes, Array.boxing(retBytes), 0, retBytes.length);

        return retBytes;
    }

    /**
     * Null input gives null and an empty array comes back as is. Tag 1 drops a 2-byte prefix when
     * the first byte is 1. Any other tag drops a 4-byte prefix when there are more than 2 bytes
     * and the first 16-bit value is 1. For example, tag 1 with {1, 9, 7} returns {7}.
     */
    public static byte[] stripHeader(byte[] bytes, int ulPropTag) {
        if (null == bytes || bytes.length <= 0) {
            if (null != bytes && bytes.length == 0) {
                return bytes;
            }
            return null;
        }

        switch (ulPropTag) {
            case 1:
                if (1 == bytes[0]) {
                    return MapiUtils.skipBytes(bytes, 2);
                }
                return bytes;
            default:
                if (bytes.length <= 2 || 1 != BitConverter.toInt16(bytes, 0)) {
                    return bytes;
                }
                return MapiUtils.skipBytes(bytes, 4);
        }
    }

    /**
     * Tests bits of val against checkedField for a field name that must sit at position 0 of
     * settings. searchType, lowercased, picks one of two accepted tests; any other type, or any
     * other field, throws NotSupportedException.
     */
    public static boolean checkPropertyFlag(long val, String searchField, long checkedField,
            String searchType) {
        if (StringUtil.isNullOrEmpty(searchField)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // The type check runs before the field lookup, so an unsupported type is reported even
        // when the field is also unknown.
        if (!(StringDecoder.decode(new byte[]{}).equals(StringUtil.toLower(searchType))
                || StringDecoder.decode(new byte[]{}).equals(StringUtil.toLower(searchType)))) {
            throw new NotSupportedException(
                    StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{searchType}));
        }

        switch (MapiUtils.settings.indexOf(searchField)) {
            case 0:
                if (StringDecoder.decode(new byte[]{}).equals(StringUtil.toLower(searchType))) {
                    // True only when every bit of checkedField is set in val. With checkedField
                    // 0x6 and val 0x4 the AND gives 0x4, so this is false and the other type's
                    // test is true.
                    return (val & checkedField) == checkedField;
                }
                if (StringDecoder.decode(new byte[]{}).equals(StringUtil.toLower(searchType))) {
                    return (val & checkedField) != checkedField;
                }
                return false;
            default:
                throw new NotSupportedException(
                        StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{searchField}));
        }
    }

    public static String decodePropertyValue(long ulPropTag) {
        // The low 16 bits of the tag are the property type. Only the listed types are formatted;
        // any other type gives an empty string. For example, tag 0x0037001F has type 0x1F, which
        // is 31, so it is formatted.
        switch (((int) (ulPropTag & 65535))) {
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
                return MessageTexts.formatLong(ulPropTag);
            default:
                return StringUtil.EMPTY;
        }
    }

    /**
     * Evaluates a filter node against one folder. A node with a filter-type header combines its
     * children: setting position 1 needs every child to match, and position 2 needs any one. A
     * node with only a search-field header is a leaf condition. Other nodes, and a null folder,
     * give false.
     */
    static boolean searchFolderTree(MimeEntity me, com.aspose.email.FolderInfo fi) {
        boolean result = false;
        if (null == fi)
            return false;
        if (null != me.getHeaders()) {

            if (null != me.getHeaders().get(CommandKeywords.FILTER_TYPE)) {
                String commandFilterType = me.getHeaders().get(CommandKeywords.FILTER_TYPE).getValue();
                // An unmatched filter type leaves result false. A group with no children also
                // stays false, because the loop never runs.
                switch (MapiUtils.settings.indexOf(commandFilterType)) {
                    case 1:
                        // every child has to match
                        for (MimeEntity meeChild : me.getChildren()) {
                            result = MapiUtils.searchFolderTree(meeChild, fi);
                            if (!result)
                                break;
                        }
                        break;
                    case 2:
                        // one matching child is enough
                        for (MimeEntity meeChild : me.getChildren()) {
                            result = MapiUtils.searchFolderTree(meeChild, fi);
                            if (result)
                                break;
                        }
                        break;
                }
            } else if (null != me.getHeaders().get(CommandKeywords.SEARCH_FIELD)) {
                result = MapiUtils.matchesFolderCondition(me, fi);
            }
        }
        return result;
    }

    /**
     * Reads the field, type, pattern and optional ignore-case headers, and gives false when the
     * field or type is empty. The field's position in settings picks which folder value to test; a
     * field outside positions 3 to 8 throws NotSupportedException.
     */
    private static boolean matchesFolderCondition(MimeEntity me, com.aspose.email.FolderInfo fi) {
        if (null == me.getHeaders()) {
            return false;
        }

        String searchField = ImapFilterOperators.getHeaderValue(me, CommandKeywords.SEARCH_FIELD);
        String searchType = ImapFilterOperators.getHeaderValue(me, CommandKeywords.SEARCH_TYPE);
        String searchPattern = ImapFilterOperators.getHeaderValue(me, CommandKeywords.SEARCH_PATTERN);
        boolean ignoreCase = false;
        // Ignore-case defaults to false when its header is absent.
        if (null != me.getHeaders().get(CommandKeywords.IGNORE_CASE)) {
            ignoreCase = BoolBoxing.parse(me.getHeaders().get(CommandKeywords.IGNORE_CASE).getValue());
        }
        if (StringUtil.isNullOrEmpty(searchField) || StringUtil.isNullOrEmpty(searchType)) {
            return false;
        }

        switch (MapiUtils.settings.indexOf(searchField)) {
            case 3:
                return ImapFilterOperators.compareStrings(fi.getContainerClass(), searchType, searchPattern, ignoreCase);
            case 4:
                return ImapFilterOperators.compareStrings(fi.getDisplayName(), searchType, searchPattern, ignoreCase);
            case 5: {
                long[] parsed = {0L};
                // A negative parsed pattern makes the condition false without comparing counts.
                Int64Parser.tryParse(searchPattern, parsed);
                long val = parsed[0];
                if (val < 0)
                    return false;
                return ImapFilterOperators.compareLongs(fi.getContentCount(), searchType, val);
            }
            case 6:
                long[] parsed = {0L};
                Int64Parser.tryParse(searchPattern, parsed);
                long val = parsed[0];
                if (val < 0) {
                    return false;
                }
                return ImapFilterOperators.compareLongs(fi.getContentUnreadCount(), searchType, val);
            case 7:
                // Boolean fields accept only the search type at settings position 0; any other
                // type throws.
                switch (MapiUtils.settings.indexOf(searchType)) {
                    case 0:
                        // The lowercased pattern must equal one of two literals: one matches
                        // folders with subfolders, the other matches folders without them.
                        return ((StringDecoder.decode(new byte[]{}).equals(StringUtil.toLower(searchPattern))) && (fi.hasSubFolders()))
                                || ((StringDecoder.decode(new byte[]{}).equals(StringUtil.toLower(searchPattern))) && (!fi.hasSubFolders()));
                    default:
                        throw new NotSupportedException(
                                StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{searchType}));
                }
            case 8:
                switch (MapiUtils.settings.indexOf(searchType)) {
                    case 0:
                        return ((StringDecoder.decode(new byte[]{}).equals(StringUtil.toLower(searchPattern))) && (!fi.canContainMessages()))
                                || ((StringDecoder.decode(new byte[]{}).equals(StringUtil.toLower(searchPattern))));
                    default:
                        throw new NotSupportedException(
                                StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{searchType}));
                }
        }
        // Reached only for field positions outside 3 to 8, because the inner switches for 7 and 8
        // either return or throw.
        throw new NotSupportedException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{searchField}));
    }

    /**
     * Converts type 30 string properties to type 31, decoding with the codepage stored in
     * 0x3FFD0003 when present, otherwise the platform default.
     */
    public static void setDefaultCodepage(MapiPropertyCollection propsList) {
        MapiUtils.convertProperties(
                propsList,
                30,
                31,
                propsList.containsKey(0x3FFD0003) ? propsList.get_Item(0x3FFD0003).getInt32()
                        : TextEncoding.getDefault().getCodePage());
    }

    /**
     * Stores the name as Unicode bytes, two 32-bit properties set to zero and the unread flag
     * converted to a long. The message id is added only when it is non-empty.
     */
    public static MapiPropertyCollection buildPropertyCollection(String representingName, boolean isUnread,
            String messageId) {
        MapiPropertyCollection result = new MapiPropertyCollection();
        byte[] propData = TextEncoding.getUnicode().getBytes(representingName);
        result.add(0x3001001F,
                new MapiProperty(0x3001001F, propData));

        result.add(0x36020003, MapiProperty.createMapiPropertyFromLong(0x36020003, 0));
        result.add(0x36030003, MapiProperty.createMapiPropertyFromLong(0x36030003, 0));

        result.add(0x360A000B, MapiProperty.createMapiPropertyFromLong(
                0x360A000B, Convert.toInt64(Boolean.valueOf(isUnread))));
        if (!StringUtil.isNullOrEmpty(messageId)) {
            result.add(0x3613001F,
                    new MapiProperty(0x3613001F, TextEncoding.getUnicode().getBytes(messageId)));
        }
        return result;
    }

    /**
     * Mutates source: a null subject or conversation topic has its property removed before
     * copying. Properties with null data are skipped, and 0x10090102 is dropped when 0x10130102 is
     * present.
     */
    public static MapiPropertyCollection copyProperties(MapiMessage source) {
        MapiPropertyCollection target = new MapiPropertyCollection();

        if (source.getSubject() == null)
            source.removeProperty(0x0037001F);
        if (source.getConversationTopic() == null)
            source.removeProperty(0x0070001F);

        for (MapiProperty prop : source.getProperties().getValues()) {
            if (prop.getTag() == 0x10090102 && source.getProperties().containsKey(0x10130102)) {
                continue;
            }
            if (null != prop.getData()) {
                MapiProperty newProp = new MapiProperty(
                        prop.getTag(),
                        prop.getTag() == 0x0037001F ? MapiUtils.concat(new byte[]{}, source
                                .getProperties().get_Item(0x0037001F).getData()) : prop.getData());

                newProp.setMVEntries(prop.getMVEntries());
                // Named properties are resolved through the source and stored under the resolved
                // property's own tag. An empty value is replaced by one zero byte, and an
                // unresolved name is dropped.
                if (newProp.isNamed()) {
                    MapiNamedProperty[] namedPropHolder = {null};
                    boolean namedPropertyFound = source.tryGetNamedProperty(newProp, namedPropHolder);
                    MapiNamedProperty pNamedProp = (namedPropertyFound) ? namedPropHolder[0] : null;
                    if (null != pNamedProp) {
                        if (pNamedProp.getData().length == 0) {
                            pNamedProp.setData(new byte[1]);
                        }
                        target.add(pNamedProp.getTag(), pNamedProp);
                    }
                } else {
                    target.add(newProp.getTag(), newProp);
                }

            }
        }

        // The size property is added only if the source did not supply one; it is set to the
        // source's size estimate plus 4.
        if (!target.containsKey(0x0E080003)) {
            // add size
            target.add(0x0E080003,
                    MapiProperty.createMapiPropertyFromLong(0x0E080003, source.estimateSize() + 4));
        }

        return target;
    }

    /**
     * Reads in 8 KB blocks until read returns -1; an empty stream gives an empty array. The stream
     * is left open, and IOException is rethrown wrapped in the library's exception type.
     */
    public static byte[] readAllBytes(InputStream is) {
        if (is == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int readLen = -1;
        byte[] block = new byte[8192];

        try {
            while ((readLen = is.read(block, 0, block.length)) != -1) {
                byteBuffer.write(block, 0, readLen);
            }
        } catch (IOException e) {
            throw new AsposeException(e);
        }

        return byteBuffer.toByteArray();
    }

    /**
     * Collects the properties of right that are missing from left or hold a different value there.
     * Unnamed properties are matched by tag. Named ones are matched by descriptor against every
     * named property of left, and each match with a different value adds the right one again. A
     * named entry that does not cast to MapiNamedProperty is skipped.
     */
    public static MapiPropertyCollection diffProperties(MapiMessage left, MapiMessage right) {
        MapiPropertyCollection diffs = new MapiPropertyCollection();
        for (MapiProperty rightProp : right.getProperties().getValues()) {
            long propTag = rightProp.getTag();

            if (!rightProp.isNamed()) {
                if (left.getProperties().containsKey(propTag)) {
                    MapiProperty leftProp = left.getProperties().get_Item(propTag);
                    if (!MapiUtils.isSameValue(rightProp, leftProp)) {
                        // values are different
                        diffs.add(propTag, rightProp);
                    }
                } else {
                    // property does not exist in left message; it should be added
                    diffs.add(propTag, rightProp);
                }
            } else {
                // right prop is a named property
                MapiNamedProperty rightNamedProp = TypeCaster.tryCast(
                        right.getNamedProperties().get_Item(rightProp.getTag()),
                        MapiNamedProperty.class);
                if (null != rightNamedProp) {
                    // we should check for this named property in left named
                    // properties
                    boolean foundEqual = false;
                    for (MapiProperty leftNamedProp : left.getNamedProperties().getValues()) {
                        if (PropertyDescriptor.op_Equality(rightNamedProp.getDescriptor(),
                                leftNamedProp.getDescriptor())) {
                            foundEqual = true;
                            if (!MapiUtils.isSameValue(rightNamedProp, leftNamedProp)) {
                                diffs.add(propTag, rightNamedProp);
                            }
                        }
                    }

                    if (!foundEqual) {
                        diffs.add(propTag, rightNamedProp);
                    }
                }
            }
        }
        return diffs;
    }

    /**
     * With no multi-value entries on either side, only the raw data bytes are compared. Otherwise
     * the entry counts must match first.
     */
    private static boolean isSameValue(MapiProperty leftProp, MapiProperty rightProp) {
        if (leftProp.getMVEntries() == null && rightProp.getMVEntries() == null) {
            return MapiUtils.bytesEqual(leftProp.getData(), rightProp.getData());
        } else if (leftProp.getMVEntries().size() != rightProp.getMVEntries().size()) {
            // different number of multi-value elements in the two lists means values are not equal
            return false;
        } else {
            return MapiUtils.bytesEqual(leftProp.getData(), rightProp.getData());
        }
    }

    /**
     * Both arrays must be non-null; equal lengths are checked before comparing byte by byte.
     */
    private static boolean bytesEqual(byte[] arr1, byte[] arr2) {
        if (arr1.length != arr2.length) {
            return false;
        }
        for (int idx = 0; idx < arr1.length; idx++) {
            if ((arr1[idx] & 255) != (arr2[idx] & 255)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fixed-size types 2, 3, 4, 10 and 11 add nothing beyond their 8 bytes. Every other non-empty
     * value adds its data length and one more slot to nLength, which starts at 2. For example,
     * three properties, one of them 10 binary bytes: 20 + 24 + 10 = 54, nLength 3, plus 4 + 4 * 2
     * = 66.
     */
    public static int calculateSize(MapiPropertyCollection m_oMapiProps) {
        // fixed part plus 8 bytes per property
        int nSize = 20 + 8 * m_oMapiProps.size();

        int nLength = 2;

        for (MapiProperty prop : m_oMapiProps.getValues()) {
            if (null == prop.getData() || prop.getData().length == 0) {
                continue;
            }

            switch (prop.getDataType()) {
                case 3:
                case 2:
                case 4:
                case 10:
                case 11:
                    break;
                default:
                    nSize += prop.getData().length;
                    nLength += 1;
                    break;
            }
        }

        nSize += 4 + (1 + nLength) * 2;

        return nSize;
    }

    /**
     * Writes the count, then one offset per item, then the item bytes. The first offset is 4 + 4 *
     * count, the size of that header. For two Unicode strings "a" and "bc" it writes 2, 12 and 14,
     * then 6 data bytes. It returns null when no bytes were collected, such as for an empty list
     * or a type with no case.
     */
    static byte[] serializeList(com.aspose.email.system.collections.IList list,
            int propType) {
        MemoryStream retStream = new MemoryStream();
        try {
            BinaryWriter bw = new BinaryWriter(retStream);
            bw.writeInt32(list.size());
            // Each item's length is added to this running offset, so after item i it holds the
            // start of item i + 1.
            int prevValLen = 4 + 4 * list.size();
            bw.writeInt32(prevValLen);
            byte[] valTempBuf = null;
            for (int i = 0; i < list.size(); i++) {
                switch (propType) {
                    case 4126:
                        prevValLen += ((String) list.get_Item(i)).length();
                        valTempBuf = MapiUtils.concat(
                                valTempBuf,
                                TextEncoding.getDefault().getBytes((String) list.get_Item(i)));
                        break;
                    case 4127:
                        prevValLen += TextEncoding.getUnicode().getBytes((String) list.get_Item(i)).length;
                        valTempBuf = MapiUtils.concat(
                                valTempBuf,
                                TextEncoding.getUnicode().getBytes((String) list.get_Item(i)));
                        break;
                    case 4354:
                        prevValLen += Array
                                .boxing((byte[]) ((byte[]) list.get_Item(i)))
                                .getLength();
                        valTempBuf = MapiUtils.concat(
                                valTempBuf,
                                (byte[]) ((byte[]) list.get_Item(i)));
                        break;
                }
                // we don't write these values for the last item
                if (i != (list.size() - 1))
                    bw.writeInt32(prevValLen);
            }

            if (valTempBuf != null) {
                bw.writeBytes(valTempBuf);
                bw.flush();
                return retStream.toArray();
            }
            return null;
        } finally {
            if (retStream != null) {
                retStream.dispose();
            }
        }
    }

    /**
     * Null and empty arrays are skipped. Unlike concat, this never returns null or an input array:
     * no content gives a new empty array.
     */
    public static byte[] concatArrays(byte[]... arrays) {
        int nLength = 0;
        for (byte[] ba : arrays)
            nLength += (null == ba || ba.length == 0) ? 0 : ba.length;

        byte[] oRet = new byte[nLength];

        int nPos = 0;
        for (byte[] ba : arrays) {
            if (null != ba && ba.length != 0) {
                ArrayCopier.copy(Array.boxing(ba), 0, Array.boxing(oRet), nPos,
                        ba.length);
                nPos += ba.length;
            }
        }

        return oRet;
    }

    // hash with zero seeds
    public static long computeHash(byte[] bs) {
        HashCalculator instance = HashCalculator.create((long) 0, (long) 0);
        return instance.compute(bs);
    }

    public static void convertProperties(MapiPropertyCollection props,
            long propTagFrom, long propTagTo,
            int warningCodepageForTnefStubEmails)

    {
        // we will need codepage corresponding to property to be converted
        // from
        TextEncoding encFrom = CodePages
                .encodingByCodePage(warningCodepageForTnefStubEmails);
        TextEncoding encTo = ((propTagFrom & 4294967295L) == 31) ? TextEncoding
                .getDefault() : TextEncoding.getUnicode();
        List<Long> tagsTobeRemoved = new List<Long>();
        List<MapiProperty> tagsValuesToInsert = new List<MapiProperty>();

        // Loops over a copy of the values, so the set_Item call for object properties does not
        // change the list being iterated.
        List<MapiProperty> fixedPropsList = new List<MapiProperty>(props.getValues());
        for (MapiProperty prop : fixedPropsList) {
            MapiObjectProperty objProp = TypeCaster.tryCast(prop,
                    MapiObjectProperty.class);
            if (null != objProp) {
                // Embedded messages are rebuilt from their RTF body and replace the property under
                // the same tag.
                MapiMessage objectMessage = objProp.toMapiMessage();
                if (null != objectMessage) {
                    props.set_Item(
                            prop.getTag(),
                            new MapiObjectProperty(objectMessage.readBodyRtf()));
                }
            } else {
                // skip properties that already have the target type
                if ((prop.getTag() & 255) == (propTagTo & 4294967295L)) {
                    continue;
                }
                // change the property tag
                long modPropTag = (prop.getTag() & 4294967040L) | (propTagTo & 4294967295L);
                // Multi-valued string types are only retagged, with no re-encoding. Single values
                // of the source type are re-encoded, and an empty one is removed without being
                // re-added.
                if ((prop.getDataType() == 4126) || (prop
                        .getDataType() == 4127)) {
                    tagsTobeRemoved.addItem(prop.getTag());
                    prop.setTag(modPropTag);
                    tagsValuesToInsert.addItem(prop);
                } else if (prop.getDataType() == (propTagFrom & 4294967295L)) {
                    tagsTobeRemoved.addItem(prop.getTag());
                    if ((null != prop.getData()) && (prop.getData().length != 0)) {
                        prop.replaceData(encTo.getBytes(encFrom.getString(prop.getData())));
                        prop.setTag(modPropTag);
                        tagsValuesToInsert.addItem(prop);
                    }

                }
            }
        }

        // clean up the wrong type of values
        for (long tag : tagsTobeRemoved) {
            props.remove(tag);
        }

        // insert the converted values
        for (MapiProperty prop : tagsValuesToInsert) {
            props.set_Item(prop.getTag(), prop);
        }

        // switch the string flag bits to match the target type
        if (props.containsKey(0x340D0003)) {
            long bits;
            bits = props.get_Item(0x340D0003).getLong();
            // Clears one string flag bit and sets the other so the flags match the new string
            // type. Removing before setting stores a fresh property.
            if ((propTagFrom & 4294967295L) == 31) {
                bits = bits & ~0x40000L;
                bits = bits | 0x20000L;

            } else {
                bits = bits & ~0x20000L;
                bits = bits | 0x40000L;
            }
            props.remove(0x340D0003);
            props.set_Item(0x340D0003,
                    MapiProperty.createMapiPropertyFromLong(
                            0x340D0003, bits));
        }
    }

    /**
     * The property type is the low 16 bits of the tag, and a null value gives null. If parsing
     * throws, the whole value becomes a single entry whose data is its 4-byte length. An empty or
     * null parse result gives null.
     */
    static MapiProperty decodeProperty(long propTag, byte[] value) {
        int propType = (int) (propTag & 65535);
        if (null == value) {
            return null;
        }
        com.aspose.email.system.collections.generic.IGenericList vals = null;
        try {
            vals = MapiUtils.parseMultiValue(value, propType);
        } catch (Throwable err) // fall back to a single binary value
        {
            List<byte[]> vval = new List<byte[]>();
            vval.add(value);
            MapiProperty ppval = new MapiProperty(propTag, vval);
            ppval.setData(BitConverter.getBytesInt32(value.length));
            return ppval;
        }

        if ((null == vals) || (vals.size() == 0)) {
            return null;
        }

        MapiProperty ppval = new MapiProperty(propTag, vals);
        byte[] bval = null;
        // Binary lists get an 8-byte block per item, with the item length in its first 4 bytes.
        if (propType == 4354) {
            for (byte[] val : (IGenericList<byte[]>) vals) {
                byte[] tval = new byte[8];
                ArrayCopier.copy(
                        Array.boxing(BitConverter.getBytesInt32(val.length)), 0,
                        Array.boxing(tval), 0, 4);
                bval = MapiUtils.concat(bval, tval);
            }
        } else if ((propType == 4127) || (propType == 4126)) {
            // String lists store each item's encoded length including a terminating zero
            // character. For example, "ab" in Unicode becomes "ab\0", which is 6 bytes, so 6 is
            // stored.
            for (String val : (IGenericList<String>) vals) {
                bval = MapiUtils.concat(
                        bval,
                        BitConverter.getBytesInt32((propType == 4127 ? TextEncoding.getUnicode()
                                .getBytes(StringUtil.concat(new Object[]{val, Character.valueOf('\0')}))
                                : TextEncoding.getDefault()
                                .getBytes(StringUtil.concat(new Object[]{val, Character.valueOf('\0')})))
                                        .length));
            }
        }
        ppval.setData(bval);
        return ppval;
    }

    /**
     * Builds a list only for types 4126, 4127 and 4354; any other type yields null after the
     * offsets are read. The item count is the unsigned value at offset 0, and offset i sits at 4 +
     * 4 * i. Each item runs to the next offset, and the last to the end of the array. For example,
     * 18 bytes holding 2, 12 and 14 give items at 12 to 13 and 14 to 17.
     */
    private static IGenericList<Object> parseMultiValue(byte[] val, int propType) {
        IGenericList<Object> ppval = null;
        switch (propType) {
            case 4127:
            case 4126:
                ppval = new List<Object>();
                break;
            case 4354:
                ppval = new List<Object>();
                break;
        }

        long itemCount = BitConverter.toUInt32(val, 0);
        // A count whose offset table could not fit before the end of the data returns the
        // still-empty list instead of reading out of range.
        if ((itemCount & 4294967295L) != 0 && 4L * (itemCount & 4294967295L) >= val.length) {
            // not enough room for all item offsets
            return ppval;
        }
        long[] posBuf = new long[(int) (itemCount & 4294967295L)];
        long tPos = 0;
        for (int i = 0; i < (itemCount & 4294967295L); i++) {
            // Stops early, with the list empty, if an offset slot starts at or past the end of the
            // array.
            if ((4 + 4 * i) >= val.length) {
                return ppval;
            }
            tPos = BitConverter.toUInt32(val, 4 + 4 * i);
            posBuf[i] = tPos;
        }

        if (null != ppval) {
            for (int i = 0; i < (itemCount & 4294967295L); i++) {
                // for last item the whole length is size.
                long itemLen = ((i == (itemCount & 4294967295L) - 1) ? Array.boxing(val)
                        .getLength() & 4294967295L : posBuf[i + 1] & 4294967295L)
                        - (posBuf[i] & 4294967295L);
                byte[] itemValData = new byte[(int) (itemLen & 4294967295L)];
                ArrayCopier.copy(Array.boxing(val), (int) (posBuf[i] & 4294967295L),
                        Array.boxing(itemValData), 0, (int) (itemLen & 4294967295L));
                switch (propType) {
                    case 4127:
                        ppval.addItem(TextEncoding.getUnicode().getString(itemValData));
                        break;
                    case 4126:
                        ppval.addItem(TextEncoding.getDefault().getString(itemValData));
                        break;
                    case 4354:
                        ppval.addItem(itemValData);
                        break;
                }
            }
        }

        return ppval;
    }

    /**
     * The switches in this class compare indexOf results against positions 0 to 8 of this lookup.
     * A name at any unlisted position falls to each switch's default case.
     */
    private static final ColorIndex settings = new ColorIndex("=",
            StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
