/*
 * Static helpers for a MAPI property layer. The methods fall into groups: in-place byte
 * substitution through cryptTable, building and reading a 24-byte header, joining byte arrays,
 * encoding and decoding multivalued property lists, comparing and re-encoding property
 * collections, and testing an XML filter tree against a FolderInfo. Most methods stand alone; the
 * shared read-only state is cryptTable and the filterOperators keyword map. For filtering,
 * matchesFolder walks operation nodes recursively and passes leaf nodes to matchesFolderCondition.
 * serializeList writes a count, then offsets, then item bytes, which is the layout parseList reads
 * back for createProperty.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

class MapiPropertyHelper {

    // Substitution tables used at offsets 0, 256 and 512.
    private static final byte[] cryptTable = {

    };

    /**
     * Transforms data in place, one byte at a time. Each byte goes through the three table
     * sections in turn, and a 16-bit key mixed in around each lookup advances by one per byte.
     * Because every intermediate value is cast to byte, all additions and subtractions wrap modulo
     * 256. A null array is rejected by ArgumentGuard before any byte is touched.
     */
    public static void encryptWithKey(byte[] data, long seed) {
        ArgumentGuard.requireNonNull(data, ByteStringHelper.decode(new byte[]{}));
        int pos = 0;
        int length = data.length;
        // Folds the low 32 bits of the seed onto themselves, e.g. seed 0x00010002 gives 0x00010002
        // ^ 0x00000001 = 0x00010003. Only its low 16 bits (3 here) are used below, split into a
        // low byte (3) and a high byte (0).
        int key16 = (int) ((seed & 4294967295L) ^ ((seed & 4294967295L) >> 16));
        while (--length >= 0) {
            // Add the key's low byte, look up section 0, add the key's high byte, look up section
            // 256, subtract the high byte, look up section 512, then subtract the low byte;
            // masking with 255 keeps each index inside its 256-entry section.
            byte step1 = (byte) ((data[pos] & 255) + (byte) (key16 & 65535));
            byte step2 = (byte) ((cryptTable[(step1 & 255)]) + (byte) ((key16 & 65535) >> 8));
            byte step3 = (byte) ((cryptTable[(step2 & 255) + 256]) - (byte) ((key16 & 65535) >> 8));
            data[pos] = (byte) ((cryptTable[(step3 & 255) + 512]) - (byte) (key16 & 65535));
            pos++;
            // Masking before the increment lets the key run from 65535 to 65536, which the 65535
            // masks on the next byte read as 0, so the key wraps to 0 and keeps going.
            key16 = (key16 & 65535) + 1;
        }
    }

    /**
     * Replaces every byte with its entry in one table section: the section at 512 when reverse is
     * false, the section at 0 when it is true. A null array is ignored with no error.
     */
    public static void substituteBytes(byte[] textData, boolean reverse) {
        if (textData == null) {
            return;
        }
        int pos = 0;
        // Rounds the length down to a multiple of 8 for the unrolled loop; e.g. 13 bytes gives 8,
        // and the tail loop below handles the remaining 5 bytes at indexes 8 to 12.
        int length = textData.length / 8 * 8;
        int k = reverse ? 0 : 512;
        while (pos < length) {
            textData[pos] = cryptTable[(textData[pos] & 255) + k];
            textData[pos + 1] = cryptTable[(textData[pos + 1] & 255) + k];
            textData[pos + 2] = cryptTable[(textData[pos + 2] & 255) + k];
            textData[pos + 3] = cryptTable[(textData[pos + 3] & 255) + k];
            textData[pos + 4] = cryptTable[(textData[pos + 4] & 255) + k];
            textData[pos + 5] = cryptTable[(textData[pos + 5] & 255) + k];
            textData[pos + 6] = cryptTable[(textData[pos + 6] & 255) + k];
            textData[pos + 7] = cryptTable[(textData[pos + 7] & 255) + k];
            pos += 8;
        }
        // pos is reused here as an offset into the tail, so it counts 0 up to length % 8 and
        // indexes from the rounded-down length.
        for (pos = 0; pos < textData.length % 8; pos++) {
            textData[pos + length] = cryptTable[(textData[pos + length] & 255) + k];
        }
    }

    /**
     * Reads the unsigned 32-bit value at byte offset 20, the slot that buildHeader fills with the
     * packed key, so data must hold at least 24 bytes.
     */
    public static long readHeaderCrc(byte[] data) {
        return BitConverter.toUInt32(data, 20);
    }

    /**
     * Converts the string to bytes with ByteStringConverter and reads the same offset-20 slot, so
     * the string must convert to at least 24 bytes.
     */
    public static long computeStringCrc(String stream) {
        return readHeaderCrc(ByteStringConverter.toBytes(stream));
    }

    /**
     * Lays out a 24-byte header: data is copied from offset 4 and the packed key's four bytes go
     * at offset 20. Data must fit in the 16 bytes between those offsets; anything past 16 bytes is
     * overwritten by the key, and anything past 20 bytes does not fit in the array.
     */
    public static byte[] buildHeader(PackedKey pk, byte[] data) {
        byte[] header = new byte[24];
        ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(header), 4, data.length);
        ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(pk.getPacked())), 0, Array.boxing(header), 20, 4);
        return header;
    }

    /**
     * Same header as buildHeader, converted to a string by ByteStringConverter so it can pair with
     * computeStringCrc.
     */
    public static String buildHeaderString(PackedKey pk, byte[] data) {
        return ByteStringConverter.toText(buildHeader(pk, data));
    }

    /**
     * Packs two 16-bit words into one value, high word first; e.g. hi 0x1234 and lo 0xABCD give
     * 0x1234ABCD. Bits above 16 in either argument are dropped by the masks.
     */
    public static long combineWords(int hi, int lo) {
        return ((hi & 65535) << 16) | (lo & 65535);
    }

    /**
     * A null argument makes the other array the result itself, with no copy, and two nulls give
     * null. Only when both are non-null is a new array allocated.
     */
    public static byte[] concatBytes(byte[] arr1, byte[] arr2) {
        if (arr1 == null) {
            return arr2;
        }
        if (arr2 == null) {
            return arr1;
        }
        byte[] result = new byte[arr1.length + arr2.length];
        ArrayCopier.copy(Array.boxing(arr1), 0, Array.boxing(result), 0, arr1.length);
        ArrayCopier.copy(Array.boxing(arr2), 0, Array.boxing(result), arr1.length, arr2.length);
        return result;
    }

    /**
     * Alias for the two-array concatBytes, with the same null rules.
     */
    public static byte[] concatTwo(byte[] arr1, byte[] arr2) {
        return concatBytes(arr1, arr2);
    }

    /**
     * Any null argument is dropped by delegating to the two-array form, so for example (null, b,
     * c) returns b followed by c.
     */
    public static byte[] concatBytes(byte[] arr1, byte[] arr2, byte[] arr3) {
        if (arr1 == null) {
            return concatBytes(arr2, arr3);
        }
        if (arr2 == null) {
            return concatBytes(arr1, arr3);
        }
        if (arr3 == null) {
            return concatBytes(arr1, arr2);
        }
        byte[] result = new byte[arr1.length + arr2.length + arr3.length];
        ArrayCopier.copy(Array.boxing(arr1), 0, Array.boxing(result), 0, arr1.length);
        ArrayCopier.copy(Array.boxing(arr2), 0, Array.boxing(result), arr1.length, arr2.length);
        ArrayCopier.copy(Array.boxing(arr3), 0, Array.boxing(result), arr1.length + arr2.length, arr3.length);
        return result;
    }

    /**
     * XORs the two values and then folds the high 16 bits of the result onto its low 16 bits.
     * Example: 0x00010002 ^ 0x00030000 = 0x00020002, and 0x0002 ^ 0x0002 gives 0.
     */
    public static int xorFold(long source, long nsid) {
        long n = (source) ^ (nsid);
        return (((int) (n >> 16)) & 65535) ^ (((int) n) & 65535);
    }

    /**
     * Overload that takes the block id's numeric value and folds it exactly as above.
     */
    public static int xorFold(long l, BlockId nid) {
        return xorFold(l, nid.getValue());
    }

    /**
     * Drops the first count bytes into a new array. When count is 0, or count is greater than or
     * equal to the length, the original array is returned unchanged rather than an empty one; e.g.
     * 3 bytes with count 3 come back whole.
     */
    private static byte[] skipBytes(byte[] sourceBytes, int count) {
        if (sourceBytes == null) {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }
        if (count == 0 || sourceBytes.length <= count) {
            return sourceBytes;
        }
        byte[] result = new byte[sourceBytes.length - count];
        ArrayCopier.copy(Array.boxing(sourceBytes), count, Array.boxing(result), 0, result.length);
        return result;
    }

    /**
     * Removes a leading marker whose size depends on typ. Null input returns null and an empty
     * array is returned as it is.
     */
    public static byte[] stripHeader(byte[] data, int typ) {
        if (data == null || data.length <= 0) {
            if (data != null && data.length == 0) {
                return data;
            }
            return null;
        }
        switch (typ) {
            // For typ 1 a first byte of 1 drops two bytes, e.g. {1, 9, 5} becomes {5}. A two-byte
            // input such as {1, 0} stays whole, because skipBytes keeps arrays no longer than the
            // count.
            case 1: return data[0] != 1 ? data : skipBytes(data, 2);
            // Other types need more than 2 bytes and a 16-bit value of 1 at offset 0; four bytes
            // are then dropped, again leaving inputs of 4 bytes or fewer unchanged.
            default: return data.length > 2 ? (BitConverter.toInt16(data, 0) == 1 ? skipBytes(data, 4) : data) : data;
        }
    }

    /**
     * Tests a bit mask against flag. name must be non-empty and must map to lookup code 0, and
     * operatorValue must match one of the two accepted forms; anything else throws
     * NotSupportedException. Example: flag 0b0110 with value 0b0100 satisfies the all-bits-set
     * form and fails the other form.
     */
    public static boolean matchesFlag(long flag, String name, long value, String operatorValue) {
        boolean result = false;
        if (StringHelper.isNullOrEmpty(name)) {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }
        if (!ByteStringHelper.decode(new byte[]{}).equals(StringHelper.normalize(operatorValue)) && !ByteStringHelper.decode(new byte[]{}).equals(StringHelper.normalize(operatorValue))) {
            throw new NotSupportedException(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{operatorValue}));
        }
        switch (filterOperators.lookup(name)) {
            case 0:
                if (ByteStringHelper.decode(new byte[]{}).equals(StringHelper.normalize(operatorValue))) {
                    result = ((flag & value) == value);
                } else if (ByteStringHelper.decode(new byte[]{}).equals(StringHelper.normalize(operatorValue))) {
                    result = ((flag & value) != value);
                }
                break;
            default:
                throw new NotSupportedException(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{name}));
        }
        return result;
    }

    /**
     * The low 16 bits of a tag hold its property type. The object, string, CLSID, binary and
     * listed multivalued types are formatted by MessageFormatHelper; every other type yields an
     * empty string.
     */
    public static String resolveTagName(long tag) {
        switch ((int) (tag & 65535)) {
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
                return MessageFormatHelper.formatBytes(tag);
        }
        return StringHelper.EMPTY;
    }

    /**
     * Recursively evaluates a filter node against a folder, and a null folder never matches. A
     * node with an operation attribute combines its children: code 1 needs every child to match
     * and stops at the first miss, while code 2 stops at the first hit. A node that has a name
     * attribute but no operation is a single condition.
     */
    static boolean matchesFolder(XmlNode node, FolderInfo f) {
        boolean done;
        if (f == null) {
            return false;
        }
        done = false;
        // With no attributes, no children, or an operation code other than 1 or 2, done stays
        // false, so an empty all-node does not match.
        if (node.getAttributes() != null) {
            if (node.getAttributes().getNamedItem(ProtocolLiterals.OPERATION_ATTRIBUTE) != null) {
                String op = node.getAttributes().getNamedItem(ProtocolLiterals.OPERATION_ATTRIBUTE).getValue();
                switch (filterOperators.lookup(op)) {
                    case 1:
                        // every child has to match
                        for (Object ff : node.getChildren()) {
                            done = matchesFolder((XmlNode) ff, f);
                            if (!done) {
                                break;
                            }
                        }
                        break;
                    case 2:
                        // any matching child is enough
                        for (Object ff : node.getChildren()) {
                            done = matchesFolder((XmlNode) ff, f);
                            if (done) {
                                break;
                            }
                        }
                        break;
                }
            } else if (node.getAttributes().getNamedItem(ProtocolLiterals.NAME_ATTRIBUTE) != null) {
                done = matchesFolderCondition(node, f);
            }
        }
        return done;
    }

    /**
     * Reads the name, operator and value attributes, plus an optional ignore-case flag, from a
     * leaf node. A missing name or operator gives false. The name's lookup code picks the folder
     * field: 3 and 4 are string fields compared by ImapSearchEvaluator, 5 and 6 are counts, and 7
     * and 8 are booleans that accept only operator code 0. An unmapped name or operator throws
     * NotSupportedException.
     */
    private static boolean matchesFolderCondition(XmlNode current, FolderInfo f) {
        boolean booleanValue = false;
        if (current.getAttributes() == null) {
            return false;
        }
        String name = ImapSearchEvaluator.getPropertyValue(current, ProtocolLiterals.NAME_ATTRIBUTE);
        String operator = ImapSearchEvaluator.getPropertyValue(current, ProtocolLiterals.OPERATOR_ATTRIBUTE);
        String expected = ImapSearchEvaluator.getPropertyValue(current, ProtocolLiterals.VALUE_ATTRIBUTE);
        boolean mode = false;
        if (current.getAttributes().getNamedItem(ProtocolLiterals.IGNORE_CASE_ATTRIBUTE) != null) {
            mode = BooleanParser.parse(current.getAttributes().getNamedItem(ProtocolLiterals.IGNORE_CASE_ATTRIBUTE).getValue());
        }
        if (StringHelper.isNullOrEmpty(name) || StringHelper.isNullOrEmpty(operator)) {
            return false;
        }
        switch (filterOperators.lookup(name)) {
            case 3:
                return ImapSearchEvaluator.compareStrings(f.getContainerClass(), operator, expected, mode);
            case 4:
                return ImapSearchEvaluator.compareStrings(f.getDisplayName(), operator, expected, mode);
            case 5:
                // The expected value is parsed into a one-slot array initialised to 0. A negative
                // parsed value makes the condition false without comparing anything.
                long iExpected;
                long[] out2 = {0};
                LongParser.tryParse(expected, out2);
                iExpected = out2[0];
                if (iExpected >= 0) {
                    return ImapSearchEvaluator.compareNumbers(f.getContentCount(), operator, iExpected);
                }
                return false;
            case 6:
                out2 = new long[]{0};
                LongParser.tryParse(expected, out2);
                iExpected = out2[0];
                if (iExpected >= 0) {
                    return ImapSearchEvaluator.compareNumbers(f.getContentUnreadCount(), operator, iExpected);
                }
                return false;
            case 7:
                switch (filterOperators.lookup(operator)) {
                    case 0:
                        // True when expected equals the first literal and the folder has
                        // subfolders, or equals the second literal and it has none.
                        booleanValue = (ByteStringHelper.decode(new byte[]{}).equals(StringHelper.normalize(expected)) && f.hasSubFolders()) || (ByteStringHelper.decode(new byte[]{}).equals(StringHelper.normalize(expected)) && !f.hasSubFolders());
                        break;
                    default:
                        throw new NotSupportedException(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{operator}));
                }
                break;
            case 8:
                switch (filterOperators.lookup(operator)) {
                    case 0:
                        // True when expected equals the first literal and the folder is not
                        // special, or when it equals the second literal whatever the folder is.
                        booleanValue = (ByteStringHelper.decode(new byte[]{}).equals(StringHelper.normalize(expected)) && !f.isSpecialFolder()) || ByteStringHelper.decode(new byte[]{}).equals(StringHelper.normalize(expected));
                        break;
                    default:
                        throw new NotSupportedException(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{operator}));
                }
                break;
            default:
                throw new NotSupportedException(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{name}));
        }
        return booleanValue;
    }

    /**
     * The code page comes from property 1073545219 when the collection holds it, and from the
     * default encoding otherwise. It then drives remapProperties from type 30 to type 31.
     */
    public static void setCodePage(MapiPropertyCollection messageInfoProperties) {
        int codePageId = messageInfoProperties.containsKey(1073545219L) ? messageInfoProperties.get_Item(1073545219L).getInt32() : Encodings.getDefault().getCodePage();
        remapProperties(messageInfoProperties, 30, 31, codePageId);
    }

    /**
     * Builds a fresh collection holding the subject as Unicode bytes, two long properties set to
     * 0, and a long holding the embedded-item flag through booleanToLong. The charset property is
     * added only when charset is non-empty.
     */
    public static MapiPropertyCollection createMessageProperties(String subject, boolean containsEmbeddedItem, String charset) {
        MapiPropertyCollection result = new MapiPropertyCollection();
        byte[] buf = Encodings.getUnicode().getBytes(subject);
        result.add(805371935L, new MapiProperty(805371935L, buf));
        result.add(906100739L, MapiProperty.createMapiPropertyFromLong(906100739L, 0L));
        result.add(906166275L, MapiProperty.createMapiPropertyFromLong(906166275L, 0L));
        result.add(906625035L, MapiProperty.createMapiPropertyFromLong(906625035L, ByteStringConverter.booleanToLong(containsEmbeddedItem)));
        if (!StringHelper.isNullOrEmpty(charset)) {
            result.add(907214879L, new MapiProperty(907214879L, Encodings.getUnicode().getBytes(charset)));
        }
        return result;
    }

    /**
     * Copies a message's properties into a new collection and mutates the source along the way:
     * the subject and conversation-topic properties are removed from the message when their
     * getters return null. Property 269025538 is skipped when 269680898 is also present, and
     * properties with null data are left out. The size property 235405315 is added last, set to
     * estimateSize() + 4, unless a copied property already supplied it.
     */
    public static MapiPropertyCollection extractProperties(MapiMessage mapiMessage) {
        MapiPropertyCollection mapiPropertyCollection = new MapiPropertyCollection();
        if (mapiMessage.getSubject() == null) {
            mapiMessage.removeProperty(3604511L);
        }
        if (mapiMessage.getConversationTopic() == null) {
            mapiMessage.removeProperty(7340063L);
        }
        for (MapiProperty property : (IGenericCollection<MapiProperty>) mapiMessage.getProperties().getValues()) {
            if (property.getTag() == 269025538L
                    && mapiMessage.getProperties().containsKey(269680898L)) {
                continue;
            }
            if (property.getData() == null) {
                continue;
            }
            // For tag 3604511 the data goes through concatBytes with an empty first array, which
            // yields a new copy of the subject bytes; every other tag reuses its data array
            // directly.
            MapiProperty mp = new MapiProperty(property.getTag(),
                    property.getTag() == 3604511L
                            ? concatBytes(new byte[]{},
                                    mapiMessage.getProperties().get_Item(3604511L).getData())
                            : property.getData());
            mp.addEntries(property.getMVEntries());
            if (mp.isNamed()) {
                MapiNamedProperty[] out = new MapiNamedProperty[] { null };
                // The one-slot array captures the lookup result inside the condition. Because of
                // short-circuiting, findNamedProperty runs only when a mapping exists.
                boolean namedMapped = mapiMessage.getNamedPropertyMapping() != null && (out[0] = mapiMessage.getNamedPropertyMapping().findNamedProperty(mp)) != null;
                MapiNamedProperty npi = out[0];
                if (namedMapped) {
                    // Named properties with empty data get a single zero byte. Named properties
                    // with no mapping are dropped entirely.
                    if (npi.getData().length == 0) {
                        npi.setData(new byte[1]);
                    }
                    mapiPropertyCollection.add(npi.getTag(), npi);
                }
            } else {
                mapiPropertyCollection.add(mp.getTag(), mp);
            }
        }
        if (!mapiPropertyCollection.containsKey(235405315L)) {
            mapiPropertyCollection.add(235405315L, MapiProperty.createMapiPropertyFromLong(235405315L, mapiMessage.estimateSize() + 4));
        }
        return mapiPropertyCollection;
    }

    /**
     * Reads the stream to its end in 8 KiB chunks and returns every byte read; an empty stream
     * gives an empty array. An IOException is rethrown wrapped in the library's runtime exception,
     * and the stream is left open for the caller to close.
     */
    public static byte[] readAllBytes(InputStream stream) {
        if (stream == null) {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }
        byte[] result = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8 * 1024];
        int nr;
        try {
            while ((nr = stream.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, nr);
            }
        } catch (IOException ex) {
            throw new AsposeException(ex);
        }
        result = out.toByteArray();
        return result;
    }

    /**
     * Collects the target's properties that are missing from src or hold different values, keyed
     * by the target tag. Unnamed properties are matched by tag. Named ones are first resolved
     * through the target's named-property table, with unresolvable ones skipped, and then matched
     * against every src named property by descriptor. A descriptor match with a different value
     * adds the property, and a property with no descriptor match at all is also added.
     */
    public static MapiPropertyCollection diffProperties(MapiMessage src, MapiMessage target) {
        MapiPropertyCollection result = new MapiPropertyCollection();
        for (MapiProperty tag : (IGenericCollection<MapiProperty>) target.getProperties().getValues()) {
            long currentTag = tag.getTag();
            if (!tag.isNamed()) {
                if (src.getProperties().containsKey(currentTag)) {
                    boolean isPropertyChanged = false;
                    if (!isSamePropertyValue(tag, src.getProperties().get_Item(currentTag)))
                    {
                        isPropertyChanged = true;
                    }
                    if (isPropertyChanged) {
                        result.add(currentTag, tag);
                    }
                } else {
                    result.add(currentTag, tag);
                }
            } else {
                boolean isSameMapped = false;
                MapiNamedProperty targetNamedMapped = TypeConverter.convert(target.getNamedProperties().get_Item(tag.getTag()), MapiNamedProperty.class);
                if (targetNamedMapped == null) {
                    continue;
                }
                for (MapiProperty sTag : (IGenericCollection<MapiProperty>) src.getNamedProperties().getValues()) {

                    if (PropertyDescriptor.op_Equality(targetNamedMapped.getDescriptor(), sTag.getDescriptor()))
                    {
                        isSameMapped = true;
                        boolean isPropertyChanged = false;

                        if (isSamePropertyValue(targetNamedMapped, sTag) == false)
                        {
                            isPropertyChanged = true;
                        }
                        if (isPropertyChanged) {
                            result.add(currentTag, targetNamedMapped);
                        }
                    }
                }
                if (!isSameMapped) {
                    result.add(currentTag, targetNamedMapped);
                }
            }
        }
        return result;
    }

    /**
     * Properties compare equal when their data bytes match and, if they carry multivalued entries,
     * the entry counts match; the entries themselves are not compared.
     */
    private static boolean isSamePropertyValue(MapiProperty target, MapiProperty tag) {
        if (target.getMVEntries() == null && tag.getMVEntries() == null) {
            return bytesEqual(target.getData(), tag.getData());
        }
        if (target.getMVEntries().size() != tag.getMVEntries().size()) {
            return false;
        }
        return bytesEqual(target.getData(), tag.getData());
    }

    /**
     * Both arrays must be non-null. The lengths are checked first, then the bytes in order,
     * stopping at the first difference.
     */
    private static boolean bytesEqual(byte[] a, byte[] b) {
        if (a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            if ((a[i] & 255) != (b[i] & 255)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Estimates a serialized size: a 20-byte base plus 8 bytes per property entry, and for each
     * non-empty variable-size property its data length plus one 2-byte slot. Example: a 4-byte
     * PT_LONG and a 10-byte binary give 20+16=36, +10=46, sizeCount 3, then 46 + 4 + 4*2 = 58.
     */
    public static int computeSize(MapiPropertyCollection properties) {
        int tPropEntrySize = 8;
        int size = 20 + properties.size() * tPropEntrySize;
        // Starts at two slots before any variable-size property is counted; the return line adds
        // one more slot and 4 bytes.
        int sizeCount = 1 + 1;
        for (MapiProperty mp : (IGenericCollection<MapiProperty>) properties.getValues()) {
            if (mp.getData() != null && mp.getData().length != 0) {
                switch (mp.getDataType()) {
                    case MapiPropertyType.PT_SHORT:
                    case MapiPropertyType.PT_LONG:
                    case MapiPropertyType.PT_FLOAT:
                    case MapiPropertyType.PT_ERROR:
                    case MapiPropertyType.PT_BOOLEAN:
                        break;
                    default:
                        size += mp.getData().length;
                        sizeCount++;
                }
            }
        }
        return size + (4 + (1 + sizeCount) * 2);
    }

    /**
     * Writes the item count, one start offset per item, and then the concatenated item bytes, for
     * the three multivalued types handled. Offsets count from the start of the buffer, so the
     * first one is 4 + 4 * count. Example: binary items of 3 and 5 bytes give count 2, offsets 12
     * and 15, then 8 data bytes, 20 in all. An empty list or an unhandled type returns null.
     */
    static byte[] serializeList(IList list, int typ) {
        byte[] result = null;
        MemoryStream stream = new MemoryStream();
        try {
            BinaryWriter writer = new BinaryWriter(stream);
            writer.writeInt(list.size());
            int offset = 4 + list.size() * 4;
            writer.writeInt(offset);
            for (int i = 0; i < list.size(); i++) {
                switch (typ) {
                    case MapiPropertyType.PT_MV_STRING8:
                        offset += ((String) list.get_Item(i)).length();
                        result = concatBytes(result, Encodings.getDefault().getBytes(((String) list.get_Item(i))));
                        break;
                    case MapiPropertyType.PT_MV_UNICODE:
                        offset += Encodings.getUnicode().getBytes(((String) list.get_Item(i))).length;
                        result = concatBytes(result, Encodings.getUnicode().getBytes(((String) list.get_Item(i))));
                        break;
                    case MapiPropertyType.PT_MV_BINARY:
                        offset += Array.boxing(((byte[]) list.get_Item(i))).getLength();
                        result = concatBytes(result, ((byte[]) list.get_Item(i)));
                        break;
                }
                // No end offset is written after the last item; readers take its end from the
                // buffer length, as parseList does.
                if (i != list.size() - 1)
                    writer.writeInt(offset);
            }
            if (result != null) {
                writer.writeBytes(result);
                writer.flush();
                result = stream.toArray();
            }
        } finally {
            // The stream is disposed even when writing fails, and the returned array was copied
            // out of it before disposal.
            if (stream != null) stream.dispose();
        }
        return result;
    }

    /**
     * Sizes the result in a first pass and copies in a second, skipping null and empty arrays.
     * Unlike concatBytes this always returns a new array, empty when there is nothing to copy.
     */
    public static byte[] concatAll(byte[]... arrays) {
        int total = 0;
        for (byte[] array : arrays) {
            if (array == null || array.length == 0) {
                continue;
            }
            total += array.length;
        }
        byte[] result = new byte[total];
        int len = 0;
        for (byte[] array : arrays) {
            if (array == null || array.length == 0) {
                continue;
            }
            ArrayCopier.copy(Array.boxing(array), 0, Array.boxing(result), len, array.length);
            len += array.length;
        }
        return result;
    }

    /**
     * Delegates to a CrcCalculator created with both arguments set to 0, computing over the whole
     * array.
     */
    public static long computeChecksum(byte[] bytes) {
        return CrcCalculator.create(0, 0).compute(bytes);
    }

    /**
     * Re-encodes single-valued properties of type srcPropType as dstPropType and retags
     * multivalued string properties without converting their data. Object properties are rebuilt
     * from their embedded message instead. Text is decoded with the encoding for dstCodePage and
     * re-encoded with the default encoding when srcPropType is 31, or with Unicode otherwise. The
     * flags property 873267203 then has its two format bits swapped to match.
     */
    public static void remapProperties(MapiPropertyCollection properties, long srcPropType, long dstPropType, int dstCodePage) {
        Encodings srcEncoding = EncodingHelper.getEncodingByCodePage(dstCodePage);
        Encodings dstEncoding = (srcPropType & 4294967295L) == 31L ? Encodings.getDefault() : Encodings.getUnicode();
        List<Long> tagsToDelete = new List<Long>();
        List<MapiProperty> propToInsert = new List<MapiProperty>();

        List<MapiProperty> rcpProps;
        // Iterating over a snapshot lets the loop replace object properties in the live collection
        // without disturbing the iteration.
        rcpProps = new List<MapiProperty>(properties.getValues());
        for (MapiProperty prop : rcpProps) {
            // A non-null conversion marks an object property. It is replaced by a new
            // MapiObjectProperty only when toMapiMessage yields a message, and it is never
            // retagged.
            MapiObjectProperty op = TypeConverter.convert(prop, MapiObjectProperty.class);
            if (op != null) {
                MapiMessage depMsg = op.toMapiMessage();
                if (depMsg != null) {
                    properties.set_Item(prop.getTag(), new MapiObjectProperty(depMsg));
                }
                continue;
            }
            // The tag's low 8 bits already equal the target type, so the property is left as it
            // is.
            if ((prop.getTag() & 255) == (dstPropType & 4294967295L)) {
                continue;
            }
            // Keeps the upper 24 bits of the tag and replaces the low 8 with the target type; e.g.
            // 0x0037001E with target 31 becomes 0x0037001F.
            long newTag = (prop.getTag() & 4294967040L) | (dstPropType & 4294967295L);
            if (prop.getDataType() == MapiPropertyType.PT_MV_STRING8 || prop.getDataType() == MapiPropertyType.PT_MV_UNICODE) {
                tagsToDelete.addItem(prop.getTag());
                prop.setTag(newTag);
                propToInsert.addItem(prop);
                continue;
            }
            if (prop.getDataType() != (srcPropType & 4294967295L)) {
                continue;
            }
            tagsToDelete.addItem(prop.getTag());
            // An empty single-valued property of the source type is queued for deletion but not
            // reinserted, so it disappears from the collection.
            if (prop.getData() == null || prop.getData().length == 0) {
                continue;
            }
            prop.setData(dstEncoding.getBytes(srcEncoding.getString(prop.getData())));
            prop.setTag(newTag);
            propToInsert.addItem(prop);
        }
        // Every deletion runs before any insertion, so a new tag that equals another property's
        // old tag survives.
        for (long ti : tagsToDelete) {
            properties.remove(ti);
        }
        for (MapiProperty pi : propToInsert) {
            properties.set_Item(pi.getTag(), pi);
        }
        long attProperty;
        if (properties.containsKey(873267203L)) {
            attProperty = properties.get_Item(873267203L).getLong();
            if ((srcPropType & 4294967295L) == 31L) {
                // With source 31, bit 0x40000 is cleared and 0x20000 set, e.g. 0x40001 becomes
                // 0x20001; any other source does the reverse.
                attProperty = (attProperty & ~0x40000L) | 0x20000L;
            } else {
                attProperty = (attProperty & ~0x20000L) | 0x40000L;
            }
            properties.remove(873267203L);
            properties.set_Item(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, attProperty));
        }
    }

    /**
     * Builds a multivalued property from an offset-prefixed buffer, returning null for a null
     * buffer, an empty parse, or a type parseList does not handle. If parsing throws, the property
     * falls back to a single-item list holding the raw buffer, with data set to the buffer's
     * 4-byte length.
     */
    static MapiProperty createProperty(long tag, byte[] view) {
        int typ = (int) (tag & 65535);
        if (view == null) {
            return null;
        }
        IGenericList<Object> list = null;
        try {
            list = parseList(view, typ);
        } catch (Throwable e) {
            list = new List<Object>();
            list.addItem(view);
            MapiProperty mp = new MapiProperty(tag, list);
            mp.setData(BitConverter.getBytesInt32(view.length));
            return mp;
        }
        if (list == null || list.size() == 0) {
            return null;
        }
        MapiProperty result = new MapiProperty(tag, list);
        byte[] mapiData = null;
        // Binary data gets one 8-byte slot per item, its first 4 bytes holding the item length and
        // the rest left zero; e.g. two items give 16 bytes.
        if (typ == MapiPropertyType.PT_MV_BINARY) {
            for (Object bi : list) {
                byte[] rp = new byte[8];
                ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(((byte[]) bi).length)), 0, Array.boxing(rp), 0, 4);
                mapiData = concatBytes(mapiData, rp);
            }
        } else if (typ == MapiPropertyType.PT_MV_UNICODE || typ == MapiPropertyType.PT_MV_STRING8) {
            for (Object str : list) {
                mapiData = concatBytes(mapiData, BitConverter.getBytesInt32((typ == MapiPropertyType.PT_MV_UNICODE ? Encodings.getUnicode().getBytes(StringHelper.concat(new Object[]{str, Character.valueOf('\0')})) :
                    Encodings.getDefault().getBytes(StringHelper.concat(new Object[]{str, Character.valueOf('\0')}))).length));
            }
        }
        result.setData(mapiData);
        return result;
    }

    /**
     * Splits a buffer of count, offsets and item bytes into strings or byte arrays according to
     * typ. Only the three multivalued types get a list; any other type returns null. Example: a
     * 20-byte buffer with count 2 and offsets 12 and 15 yields items from bytes 12 to 14 and from
     * 15 to 19.
     */
    private static IGenericList<Object> parseList(byte[] view, int typ) {
        IGenericList<Object> list = null;
        switch (typ) {
            case MapiPropertyType.PT_MV_STRING8:
            case MapiPropertyType.PT_MV_UNICODE:
                list = new List<Object>();
                break;
            case MapiPropertyType.PT_MV_BINARY:
                list = new List<Object>();
                break;
        }
        long count = BitConverter.toUInt32(view, 0);
        // Counts the 4-byte offset slots after the count field, rounding up, so a huge count
        // cannot size the offsets array beyond what the buffer can hold.
        long available = view.length > 4 ? (view.length - 4 + 3) / 4 : 0;
        long[] offsets = new long[(int) Math.min(count & 4294967295l, available)];
        for (int i = 0; i < (count & 4294967295l); i++)
        {
            // An offset slot that would start past the buffer ends parsing with an empty list, or
            // with null for unhandled types.
            if (4 + 4 * i >= view.length) {
                return list;
            }
            offsets[i] = BitConverter.toUInt32(view, 4 + 4 * i);
        }
        if (list == null) {
            return null;
        }
        for (int i = 0; i < (count & 4294967295l); i++) {
            // Each item runs up to the next item's offset, and the last one runs to the end of the
            // buffer. A negative length or an overrun throws IndexOutOfBoundsException, which
            // createProperty catches to use its fallback.
            long len = ((i == (count & 4294967295l) - 1) ? (Array.boxing(view).getLength() & 4294967295l) : (offsets[i + 1] & 4294967295l)) - (offsets[i] & 4294967295l);
            if (len < 0 || (offsets[i] & 4294967295l) + len > view.length) {
                throw new IndexOutOfBoundsException();
            }
            byte[] sv = new byte[(int) (len & 4294967295l)];
            ArrayCopier.copy(Array.boxing(view), (int) (offsets[i] & 4294967295l), Array.boxing(sv), 0, (int) (len & 4294967295l));
            switch (typ) {
                case MapiPropertyType.PT_MV_STRING8:
                    list.addItem(Encodings.getDefault().getString(sv));
                    break;
                case MapiPropertyType.PT_MV_UNICODE:
                    list.addItem(Encodings.getUnicode().getString(sv));
                    break;
                case MapiPropertyType.PT_MV_BINARY:
                    list.addItem(sv);
                    break;
            }
        }
        return list;
    }

    /**
     * Keyword map behind every lookup in this class. The switches above read its results as 0 for
     * the comparison operator accepted on flags and booleans, 1 and 2 for the all and any
     * operations, and 3 to 8 for the folder fields.
     */
    private static final FieldMap filterOperators = new FieldMap("=", ByteStringHelper.decode(new byte[]{}), "", ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
}
