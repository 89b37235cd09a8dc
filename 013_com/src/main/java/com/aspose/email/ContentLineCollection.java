/*
 * Holds parsed content lines in two stores and builds them from raw text lines. Each added line
 * goes into a list that keeps order and duplicates, and into a case-insensitive name map where a
 * later line of the same name replaces the earlier entry. parse reads each raw item and picks the
 * name/value separator using a strategy chosen by the uppercased name. It then decodes
 * quoted-printable values and creates typed lines through the factory registry before adding them.
 * Name lookups use the map, while iteration, counting, filtering and serialization walk the list.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.b.CharUtil;
import com.aspose.email.internal.b.IntegerHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.d.EqualityComparerBase;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

class ContentLineCollection implements IGenericEnumerable<ContentLine> {
    @Override
    public final IGenericEnumerator<ContentLine> iterator() {
        // Walks the list, so lines come in insertion order, or reversed order after reverse, and
        // same-named lines all appear.
        return items_.iterator();
    }

    @Override
    public String toString() {
        TextBuffer sb = new TextBuffer();
        for (ContentLine item : items_) {
            sb.append(item.toString());
        }

        return sb.toString();
    }

    /**
     * Case-insensitive map lookup. When several lines share a name it returns the one added last,
     * and null when none matches.
     */
    public final ContentLine getByName(String name) {
        ContentLine[] tempOutObj = new ContentLine[]{null};
        ContentLine result =
                (itemsByName_.tryGetValue(name, tempOutObj)) ? tempOutObj[0] : null;
        tempOutObj[0] = null;
        return result;
    }

    public final void add(ContentLine value) {
        Checks.requireNonNull(value, ResourceStringDecoder.decode(new byte[]{}));
        items_.addItem(value);
        // set_Item overwrites, so a second line with the same name in any case stays in the list
        // but replaces the map entry.
        itemsByName_.set_Item(value.getName(), value);
    }

    public final int getCount() {
        return items_.size();
    }

    public final ContentLine getItem(int index) {
        return items_.get_Item(index);
    }

    /**
     * Only the list is reversed; the map still points at the last added line for each name.
     */
    public final void reverse() {
        items_.reverse();
    }

    public ContentLineCollection() {
    }

    public final boolean containsName(final String name) {
        return items_.exists(new Predicate() {
            public boolean matches(ContentLine item) {
                return StringHelper.equals(item.getName(), name, (short) 5); //ignore case
            }

            @Override
            public boolean invoke(Object item) {
                return matches((ContentLine) item);
            }
        });
    }

    public final ContentLineCollection getAllNamed(String name) {
        ContentLineCollection result = new ContentLineCollection();
        for (ContentLine item : items_) {
            if (StringHelper.compare(item.getName(), name, true) == 0) {
                result.add(item);
            }
        }

        return result;
    }

    /**
     * Keeps a line whose name equals the filter ignoring case, or, when both are non-empty, starts
     * with it ignoring case. For example, filter DT keeps DT, dt and DTSTART but not XDT.
     */
    public final ContentLineCollection filterByName(String filter) {
        ContentLineCollection result = new ContentLineCollection();
        for (ContentLine item : items_) {
            if (StringHelper.compare(item.getName(), filter, true) == 0 ||
                    !StringHelper.isNullOrEmpty(item.getName()) && !StringHelper.isNullOrEmpty(filter) &&
                            StringHelper.startsWith(item.getName(), filter, (short) 5)) //ignore case
                result.add(item);
        }

        return result;
    }

    public final ContentLine removeByName(String name) {
        // The map entry goes by case-insensitive key, however many list lines carry that name.
        itemsByName_.removeItemByKey(name);

        ContentLine value = null;
        int index = -1;

        // Only the first list line matching by the two-argument StringHelper.equals is removed and
        // returned; null when none matches.
        for (int i = 0; i < items_.size(); i++) {
            ContentLine item = items_.get_Item(i);
            if (StringHelper.equals(item.getName(), name)) {
                value = item;
                index = i;
                break;
            }
        }

        if (index > -1)
            items_.removeAt(index);

        return value;
    }

    /**
     * Items are handled in input order, and the skip test further down only sees lines already
     * added to result.
     */
    static ContentLineCollection parse(List<String> value) {
        ContentLineCollection result = new ContentLineCollection();
        ContentLineFactoryRegistry factory = ContentLineFactoryRegistry.getInstance();

        for (String item : value) {
            if (!StringHelper.isNullOrEmpty(item) && StringHelper.contains(item, ":")) {
                int sep = StringHelper.indexOf(item, ':');

                // The text before the first colon is split by a pattern, and its first piece,
                // trimmed and uppercased, is the type used for the switch and the factory.
                String[] t = RegexHelper.split(StringHelper.substring(item, 0, sep), ResourceStringDecoder.decode(new byte[]{}));
                String type = StringHelper.toUpper(StringHelper.trim(t[0]));

                // The type's position in typeLookup chooses how the real separator is found,
                // because the first colon may lie inside a parameter value; unknown types keep the
                // first colon.
                switch (typeLookup.indexOf(type)) {
                    // For the first two types, a marker found in the lowercased item sets the
                    // separator and the break leaves the switch; without it control falls into the
                    // charset search below.
                    case 0:
                    case 1:
                        if (StringHelper.contains(StringHelper.toLower(item), ResourceStringDecoder.decode(new byte[]{}))) {
                            sep = StringHelper.indexOf(StringHelper.toLower(item), ResourceStringDecoder.decode(new byte[]{}));
                            break;
                        }

                    {
                        final int[] tempRefsep = new int[]{sep};
                        detectCharset(item, tempRefsep);
                        sep = tempRefsep[0];
                    }
                    break;
                    case 2: {
                        final int[] tempRefsep2 = new int[]{sep};
                        detectCharset(item, tempRefsep2);
                        sep = tempRefsep2[0];
                    }
                    break;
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
                        // The separator becomes the first colon at or after the later of the last
                        // 'T' and the first colon. For K;P=a:bT:c the first colon is at 5 and the
                        // last T at 7, so sep is 8 and the value is c. With no colon after the
                        // last T, indexOf gives -1 and the item is skipped.
                        sep = StringHelper.indexOf(item, ':', IntegerHelper.max(StringHelper.lastIndexOf(item, 'T'), sep));
                        break;
                    case 13: {
                        final int[] tempRefsep3 = new int[]{sep};
                        detectEncoding(item, tempRefsep3);
                        sep = tempRefsep3[0];
                    }
                    break;
                    default:
                        break;
                }

                // A separator of 0, which means the item starts with a colon, or of -1 produces no
                // line.
                if (sep > 0) {
                    List<String> pieces =
                            new List<String>(Array.toGenericList(RegexHelper.split(StringHelper.substring(item, 0, sep),
                                    ResourceStringDecoder.decode(new byte[]{}))));
                    // The first piece is the name already held in type; the remaining pieces are
                    // parsed as parameters.
                    pieces.removeAt(0);

                    String[] pp = pieces.toArray(new String[0]);
                    HeaderCollection2 parameters = HeaderCollection2.parse(pp);
                    String value0 = (sep + 1 < item.length()) ? StringHelper.substring(item, sep + 1) : StringHelper.empty;

                    // When the marker is present, the value's bytes are decoded as
                    // quoted-printable in place, and len is the decoded byte count. Those bytes
                    // are then read with the charset named by a parameter, or with code page 1252
                    // when there is none.
                    int ignore = StringHelper.indexOf(item,
                            ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.getEncodingFormatId());
                    if (ignore >= 0) {
                        QuotedPrintableStream decoder = new QuotedPrintableStream();
                        byte[] bytes = TextEncoding.getByteEncoding().getBytes(value0);
                        int len = decoder.decode(bytes, 0, bytes.length);
                        HeaderValue charset =
                                parameters.getHeader(ResourceStringDecoder.decode(new byte[]{}));
                        value0 = ((charset != null)
                                ? EncodingHelper.getEncodingByName(charset.getValue())
                                : EncodingHelper.getEncodingByCodePage(1252)) //windows - 1252
                                .getString(bytes, 0, len);
                        // Two parameters are removed after decoding, so the created line does not
                        // carry them.
                        parameters.removeHeaderNamed(ResourceStringDecoder.decode(new byte[]{}));
                        parameters.removeHeaderNamed(ResourceStringDecoder.decode(new byte[]{}));
                    }

                    // For one type, the item is dropped when an earlier line with a given name
                    // already holds a given value.
                    if (StringHelper.equals(ResourceStringDecoder.decode(new byte[]{}), type)) {
                        ContentLine version = result.getByName(ResourceStringDecoder.decode(new byte[]{}));
                        if (version != null && StringHelper.equals(ResourceStringDecoder.decode(new byte[]{}), version.getValue()))
                            continue;
                    }

                    value0 = CsvUtils.escapeDelimiters(value0);
                    ContentLine line = factory.create(type, parameters, value0);
                    TextNode textNode = TypeConverter.asType(parameters.getHeader(HeaderValue.stringConstJ), TextNode.class);
                    // The parameter, taken as a TextNode, lets applyQuotedFlag switch off output
                    // unquoting for this line.
                    applyQuotedFlag(line, textNode);
                    result.add(line);

                    // After the line is added, an item equal to a given string (ignoring case)
                    // ends parsing, and later items are not read.
                    if (StringHelper.equals(item, ResourceStringDecoder.decode(new byte[]{}), (short) 5)) //ignore case
                        break;
                }
            }
        }

        return result;
    }

    private final List<ContentLine> items_ = new List<ContentLine>();
    /**
     * KeyComparer gives the map case-insensitive keys; the map holds one line per name.
     */
    private final Dictionary<String, ContentLine> itemsByName_ = new Dictionary<String, ContentLine>(new KeyComparer());

    /**
     * Searches at most the first 1024 characters for the separator pattern. On a match sep becomes
     * the match index; otherwise the caller's value stays. In a 3000-character item, a match lying
     * past index 1024 is not seen.
     */
    private static void detectCharset(String item, final int[] sep) {
        String value = item.length() > 1024 ? StringHelper.substring(item, 0, 1024) : item;
        RegexMatch result = RegexHelper.match(value, separator);
        if (result.isSuccess()) {
            sep[0] = result.getIndex();
        }
    }

    /**
     * Acts only on items that start with stringConstL plus a semicolon, ignoring case. The pattern
     * is a template formatted with that prefix. sep takes the match length, which equals the index
     * just past the match only when the match starts at 0.
     */
    private static void detectEncoding(String item, final int[] sep) {
        if (StringHelper.startsWith(item, StringHelper.concat(new String[]{ContentLine.stringConstL, ";"}), (short) 5)) { //ignore case
            RegexMatch result = RegexHelper.match(item,
                    StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[]{StringHelper.concat(new String[]{ContentLine.stringConstL, ";"})}),
                    66);
            if (result.isSuccess()) {
                sep[0] = result.getLength();
            }
        }
    }

    /**
     * Disables a toggleable line when the text node's value equals a fixed string. If either is
     * missing, or the value differs, the line keeps its setting.
     */
    private static void applyQuotedFlag(ContentLine line, final TextNode textNode) {
        Toggleable toggleable = TypeConverter.asType(line, Toggleable.class);
        if (toggleable != null && textNode != null) {
            if (ResourceStringDecoder.decode(new byte[]{}).equals(textNode.getValue())) {
                toggleable.setEnabled(false);
            }

            return;
        }
    }

    /**
     * Type names looked up by index in parse; the fourteen entries line up with switch cases 0
     * through 13.
     */
    private static final FieldMap typeLookup = new FieldMap(
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));

    private static final String separator = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Keys that are equal ignoring case also get equal hashes, because the hash is built from the
     * lowercased first character.
     */
    private static class KeyComparer extends EqualityComparerBase {
        public final boolean keysEqual(String x, String y) {
            return StringHelper.equals(x, y, (short) 5); //ignore case
        }

        public final int hashKey(String key) {
            // Empty keys hash to 1. Otherwise the first char is masked to 7 bits and lowercased by
            // table, so DTSTART and dtstart both hash to 100 ('d'). A null key throws
            // NullPointerException at length().
            return key.length() < 1 ? 1 : charTable[key.charAt(0) & 0x7F];
        }

        @Override
        public boolean equalsT(Object x, Object y) {
            return keysEqual((String) x, (String) y);
        }

        @Override
        public int hashCodeT(Object obj) {
            return hashKey((String) obj);
        }

        private static final char[] charTable = buildCharTable();

        /**
         * Lowercases each of the 128 ASCII codes once, so hashing needs no case conversion per
         * call.
         */
        private static char[] buildCharTable() {
            char[] result = new char[128];
            for (char i = 0; i < 128; i++)
                result[i] = CharUtil.toLower(i);

            return result;
        }
    }
}
