/*
 * Keeps mail header fields in their insertion order and also indexes them by name, matching names
 * without regard to case, so callers can walk, count, look up, filter, reverse and remove fields.
 * `items` is the ordered list behind iteration, `size`, `get` and `toString`, while `itemsByName`
 * serves only `getByName`. `add` updates both structures, but `reverse` changes only the list and
 * `removeByName` changes the index and the list by different rules. The static `parse` turns raw
 * header lines into fields. It uses the `config` schema to pick how each line's name/value
 * separator is found, then splits off parameters, optionally re-decodes the value, and builds each
 * field through `TypeHandlerRegistry`.
 */
package com.aspose.email;

import com.aspose.email.internal.d.EqualityComparerBase;
import com.aspose.email.internal.lang.CharHelper;
import com.aspose.email.internal.b.IntRange;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

class HeaderCollection2 implements IGenericEnumerable<HeaderField> {
    private static final String literalA = StringDecoder.decode(new byte[]{});
    /**
     * Ordered store of every added field. It may hold several fields with the same name, and it is
     * the only structure that `reverse` reorders.
     */
    private final List<HeaderField> items = new List<HeaderField>();

    @Override
    public final IGenericEnumerator<HeaderField> iterator() {
        return items.iterator();
    }

    @Override
    public String toString() {
        TextBuilder builder = new TextBuilder();
        // Each field's own text ends with CRLF and is already folded, so nothing is added between
        // fields here.
        for (HeaderField field : items) {
            builder.append(field.toString());

        }
        return builder.toString();
    }

    /**
     * Holds one entry per name, compared through `CaseInsensitiveComparer`. A later `add` with the
     * same name replaces the earlier entry, so the index points at the field added last.
     */
    private final Dictionary<String, HeaderField> itemsByName = new Dictionary<String, HeaderField>(new CaseInsensitiveComparer());
    public HeaderCollection2() {
    }


    /**
     * Returns the field most recently added under this name, ignoring case, or null when no field
     * has that name. It reads only the index, not the list.
     */
    public final HeaderField getByName(String name) {
        HeaderField[] outArg = new HeaderField[1];
        boolean found = itemsByName.tryGetValue(name, outArg);
        HeaderField result = found ? outArg[0] : null;
        HeaderField captured = outArg[0];
        return result;
    }

    /**
     * Rejects null, then appends to the list and overwrites the index entry. After adding `X-A`
     * and then `x-a`, both stay in the list in that order, but `getByName("X-A")` returns the
     * second.
     */
    public final void add(HeaderField field) {
        Preconditions.requireNonNull(field, StringDecoder.decode(new byte[]{}));
        items.addItem(field);
        itemsByName.set_Item(field.getName(), field);
    }

    public final int size() {
        return items.size();
    }

    public final HeaderField get(int index) {
        return items.get_Item(index);
    }

    /**
     * Only the list is reversed, so `getByName` still returns the field that was added last, not
     * the new first one.
     */
    public final void reverse() {
        items.reverse();
    }

    /**
     * Builds a separate collection with its own index, holding the same field objects whose names
     * match while ignoring case, in list order.
     */
    public final HeaderCollection2 filterByName(String name) {
        HeaderCollection2 result = new HeaderCollection2();
        for (HeaderField field : items) {
            if (StringHelper.compare(field.getName(), name, true) == 0)
                result.add(field);
        }
        return result;
    }

    public final HeaderField removeByName(String name) {
        // The index entry is dropped by case-insensitive key. The list, however, is scanned with
        // `areEqual` and only its first match is removed. Afterwards `getByName` returns null for
        // this name even if other fields with it remain in the list.
        itemsByName.removeItemByKey(name);
        int matchedIndex = -1;
        HeaderField matchedField = null;
        for (int index = 0; index < items.size(); index++) {
            HeaderField field = items.get_Item(index);
            if (StringHelper.areEqual(field.getName(), name)) {
                matchedField = field;
                matchedIndex = index;
                break;
            }
        }
        if (matchedIndex > -1)
            items.removeAt(matchedIndex);
        return matchedField;
    }

    /**
     * Parses each input line as `name[;params]:value` and returns a new collection. Lines without
     * a usable separator are skipped, and parsing stops after a particular terminating line.
     */
    static HeaderCollection2 parse(List<String> input) {
        HeaderCollection2 collection = new HeaderCollection2();
        TypeHandlerRegistry registry = TypeHandlerRegistry.getInstance();
        for (String inputText : input) {
            // Null lines, empty lines and lines with no ':' at all are ignored.
            if (StringHelper.isNullOrEmpty(inputText) || !StringHelper.contains(inputText, ":"))
                continue;
            int colonIndex = StringHelper.indexOfChar(inputText, ':');
            // The name is the text before the first ':', cut at the first match of a decoded split
            // pattern (so any parameters fall away), trimmed and interned.
            String fieldName = StringHelper.intern(StringHelper.trim(CharsetConverter.split(StringHelper.substring(inputText, 0, colonIndex), StringDecoder.decode(new byte[]{}))[0]));
            // The schema index chooses how to locate the real separator for names whose parameters
            // or values can themselves contain ':'. Any other result keeps the first colon.
            switch (config.getIndex(fieldName)) {
                case 0:
                case 1:
                    // For indices 0 and 1, a decoded marker found in the lowercased line gives the
                    // separator position directly. Otherwise the regex search below is used.
                    if (StringHelper.contains(StringHelper.toLower(inputText), StringDecoder.decode(new byte[]{}))) {
                        colonIndex = StringHelper.indexOf(StringHelper.toLower(inputText), StringDecoder.decode(new byte[]{}));
                    } else {
                        int[] positionHolder = new int[]{colonIndex};
                        findPatternPosition(inputText, positionHolder);
                        colonIndex = positionHolder[0];
                    }
                    break;
                case 2: {
                    int[] positionHolder = new int[]{colonIndex};
                    findPatternPosition(inputText, positionHolder);
                    colonIndex = positionHolder[0];
                    break;
                }
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    // The search for ':' starts at the later of the last 'T' and the first colon.
                    // With the first ':' at 5 and the last 'T' at 12, the first ':' after index 12
                    // is used. With no 'T' (-1) the search starts at 5 and keeps that colon.
                    colonIndex = StringHelper.indexOfCharFrom(inputText, ':', IntRange.max(StringHelper.lastIndexOf(inputText, 'T'), colonIndex));
                    break;
                case 13: {
                    int[] positionHolder = new int[]{colonIndex};
                    // For index 13, `findTerminator` may move the separator to the end of a
                    // matched prefix.
                    findTerminator(inputText, positionHolder);
                    colonIndex = positionHolder[0];
                    break;
                }
                default:
                    break;
            }
            // Drops the line when no separator was found (negative) or when it sits at index 0,
            // which would leave an empty name.
            if (colonIndex <= 0)
                continue;
            List<String> parameterList = new List<String>(Array.toGenericList(CharsetConverter.split(StringHelper.substring(inputText, 0, colonIndex), StringDecoder.decode(new byte[]{}))));
            // The first split piece is the field name, already taken above, so only the remaining
            // pieces are parsed as parameters.
            parameterList.removeAt(0);
            ParameterList parameters = ParameterList.parse(parameterList.toArray(new String[0]));
            // Steps past the separator. A line ending in the separator gets an empty value instead
            // of a substring past the end.
            colonIndex++;
            String fieldValue = colonIndex < inputText.length() ? StringHelper.substringFrom(inputText, colonIndex) : StringHelper.EMPTY;
            // When the line contains a decoded marker, the value's ASCII bytes go through
            // `KeyedStream.read` in place, and only the byte count it returns is decoded.
            if (StringHelper.indexOfWithComparison(inputText, StringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags()) >= 0) {
                KeyedStream encodedStream = new KeyedStream();
                byte[] encodedBuffer = TextEncoding.getAscii().getBytes(fieldValue);
                int encodedLength = encodedStream.read(encodedBuffer, 0, encodedBuffer.length);
                NamedValue2 charset = parameters.findByName(StringDecoder.decode(new byte[]{}));
                // Decodes with the encoding named by a charset-style parameter when present, and
                // with code page 1252 otherwise.
                fieldValue = (charset != null ? EncodingHelper.getEncodingByName(charset.getValue()) : EncodingHelper.encodingForCodePage(1252)).decode(encodedBuffer, 0, encodedLength);
                // Two parameters are removed after decoding, so the created field does not carry
                // them.
                parameters.removeByName(StringDecoder.decode(new byte[]{}));
                parameters.removeByName(StringDecoder.decode(new byte[]{}));
            }
            // A line with one particular name is dropped when the collection already holds a field
            // named by another constant whose value equals a given constant.
            if (StringHelper.areEqual(StringDecoder.decode(new byte[]{}), fieldName)) {
                HeaderField existing = collection.getByName(StringDecoder.decode(new byte[]{}));
                if (existing != null && StringHelper.areEqual(StringDecoder.decode(new byte[]{}), existing.getValue()))
                    continue;
            }
            // The registry picks the concrete field type from the name and receives the parsed
            // parameters and the prepared value.
            HeaderField newField = registry.createHandler(fieldName, parameters, TextEncoder.prepareValue(fieldValue));
            // Passes the `NamedValue2.constJ` parameter as `TextValue`. A missing parameter, or
            // one of another type, becomes null and leaves the field unchanged.
            applyEncodingFlag(newField, TypeHelper.safe_cast(parameters.findByName(NamedValue2.constJ), TextValue.class));
            collection.add(newField);
            // A line equal to a decoded literal under comparison mode 5 ends parsing; the field
            // for that line is still added, and later lines are ignored.
            if (StringHelper.equalsWithComparison(inputText, StringDecoder.decode(new byte[]{}), (short) 5))
                break;
        }
        return collection;
    }

    /**
     * Searches with regex `literalA` over at most the first 1024 characters, so the cost stays
     * bounded on long lines. A hit moves the position to the match index; a miss leaves the
     * caller's colon index unchanged.
     */
    private static void findPatternPosition(String header, int[] position) {
        RegexMatch match = CharsetConverter.match(header.length() > 1024 ? StringHelper.substring(header, 0, 1024) : header, literalA);
        if (match.isSuccess())
            position[0] = match.getIndex();
    }

    /**
     * Acts only on lines that start with `literalL` followed by ';'. The position then becomes the
     * match length, not the match index, and stays unchanged when the start or the regex does not
     * match.
     */
    private static void findTerminator(String header, int[] position) {
        if (StringHelper.startsWith(header, StringHelper.concat(new String[]{HeaderField.literalL, ";"}), (short) 5)) {
            RegexMatch match = CharsetConverter.matchWithOptions(header, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.concat(new String[]{HeaderField.literalL, ";"})}), 66);
            if (match.isSuccess())
                position[0] = match.getLength();
        }
    }

    /**
     * Works only when the field implements `FlagHolder` and the parameter exists. A parameter
     * value equal to a decoded constant turns the flag off, which makes `HeaderField.toString`
     * skip `TextEncoder.format`.
     */
    private static void applyEncodingFlag(HeaderField field, TextValue text) {

        FlagHolder flagHolder = TypeHelper.safe_cast(field, FlagHolder.class);
        if (flagHolder == null || text == null)
            return;
        if (StringDecoder.decode(new byte[]{}).equals(text.getValue())) {
            flagHolder.setEnabled(false);
        }
    }

    /**
     * Key comparer for `itemsByName`. Equality uses comparison mode 5, and the hash depends only
     * on the first character, so keys that differ only in case land in the same bucket.
     */
    private static class CaseInsensitiveComparer extends EqualityComparerBase {

        /**
         * Lowercase mapping for the 128 ASCII codes, built once when the class loads.
         */
        private static final char[] tbl = initTable();

        private static char[] initTable() {
            char[] tbl = new char[128];
            for (char i = 0; i < 128; i++) {
                tbl[i] = CharHelper.toLowerInvariant(i);
            }
            return tbl;
        }

        public final boolean equalsIgnoreCase(String s1, String s2) {
            return StringHelper.equalsWithComparison(s1, s2, (short) 5);
        }

        // Hashes on the first character only, so case-insensitive keys collide as required.
        public final int hashIgnoreCase(String s) {
            // Every empty key hashes to 1.
            if (s.length() < 1) {
                return 1;
            }
            int hashCode = 127;
            // `Date` and `DATE` both give `tbl[68 & 0x7f]`, which is 'd' (100). Masking to 7 bits
            // keeps the index inside the table for any char; for example 196 maps to slot 68.
            return tbl[s.charAt(0) & 0x7f];
        }

        @Override
        public boolean equalsT(Object x, Object y) {
            return equalsIgnoreCase((String) x, (String) y);
        }

        @Override
        public int hashCodeT(Object s) {
            return hashIgnoreCase((String) s);
        }
    }

    /**
     * Fourteen decoded names. `getIndex` maps a header name to the position used in `parse`'s
     * switch, whose cases cover indices 0 to 13.
     */
    private static final ContactSchema config = new ContactSchema(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
