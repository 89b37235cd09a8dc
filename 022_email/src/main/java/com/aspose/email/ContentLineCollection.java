/*
 * Keeps content lines in insertion order in a list, and also in a name-keyed dictionary that backs
 * findParameter. The list drives iteration, indexing, toString, containsName and both filters.
 * Each add overwrites the dictionary entry for its name, so with duplicate names the dictionary
 * holds the last line added while the list keeps all of them. parse turns raw text lines into
 * lines. For each one it takes a base name before the first separator and uses the classifier to
 * decide where the parameter part ends. It then builds a ParameterList and value and asks
 * KnownNameRegistry for the concrete ContentLine.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.b.CharClass;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.d.ComparerBase;
import com.aspose.email.system.Array;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class ContentLineCollection implements IGenericEnumerable<ContentLine> {
    /**
     * This list is the authoritative order. reverse and removeByName change it, and filterEqual
     * and filterMatching keep its order.
     */
    private final List<ContentLine> items;
    /**
     * Keys are compared and hashed through CaseInsensitiveComparer, so lookups follow that class's
     * equality and hash rules, not String.equals.
     */
    private final Dictionary<String, ContentLine> itemsByName;
    private static final String BLANK = StringDecoder.decode(new byte[]{});

    public ContentLineCollection() {
        this.items = new List();
        this.itemsByName = new Dictionary(new ContentLineCollection.CaseInsensitiveComparer());
    }

    public final IGenericEnumerator<ContentLine> iterator() {
        return this.items.iterator();
    }

    /**
     * Lines are joined with no separator because each line's own toString already ends with
     * CsvUtils.EMPTY and its folding.
     */
    public String toString() {
        TextBuilder textBuilder = new TextBuilder();
        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            ContentLine item = (ContentLine) iterator.next();
            textBuilder.a(item.toString());
        }

        return textBuilder.toString();
    }

    /**
     * Despite its name, this looks up a whole content line by name in the dictionary. The
     * one-element array receives the found value, and null is returned when the name is absent.
     */
    public final ContentLine findParameter(String name) {
        ContentLine[] cl = new ContentLine[]{null};
        boolean found = this.itemsByName.tryGetValue(name, cl);
        return found ? cl[0] : (ContentLine) null;
    }

    /**
     * The null check runs before either structure is touched, so the list and the dictionary stay
     * in step on failure.
     */
    public final void add(ContentLine item) {
        Preconditions.requireNonNull(item, StringDecoder.decode(new byte[]{}));
        this.items.addItem(item);
        this.itemsByName.set_Item(item.getName(), item);
    }

    public final int count() {
        return this.items.size();
    }

    public final ContentLine getItem(int index) {
        return this.items.get_Item(index);
    }

    /**
     * Only the list is reversed. findParameter still returns the last line added under a name, not
     * the first one in the new order.
     */
    public final void reverse() {
        this.items.reverse();
    }

    /**
     * This scans the list rather than the dictionary. The anonymous predicate's invoke casts each
     * element and delegates to matches.
     */
    public final boolean containsName(final String name) {
        return this.items.exists(new Predicate() {
            public boolean matches(ContentLine contentLine) {
                return StringUtil.e(contentLine.getName(), name, (short) 5);
            }

            @Override
            public boolean invoke(Object o) {
                return matches((ContentLine) o);
            }
        });
    }

    /**
     * The result holds the same ContentLine instances in the same order. It has its own list and
     * dictionary, so adding or removing on it leaves this collection unchanged.
     */
    public final ContentLineCollection filterEqual(String name) {
        ContentLineCollection result = new ContentLineCollection();

        for (ContentLine contentLine : items) {

            if (StringUtil.a(contentLine.getName(), name, true) == 0)
                result.add(contentLine);
        }

        return result;
    }

    /**
     * A line is kept when the first comparison returns 0. Otherwise it is kept only when both
     * names pass the negated StringUtil.a checks and the third comparison holds.
     */
    public final ContentLineCollection filterMatching(String name) {
        ContentLineCollection result = new ContentLineCollection();

        for (ContentLine contentLine : items) {
            if (StringUtil.a(contentLine.getName(), name, true) == 0 ||
                    (!StringUtil.a(contentLine.getName()) &&
                            !StringUtil.a(name) &&
                            StringUtil.a(contentLine.getName(), name, (short) 5)))
                result.add(contentLine);
        }

        return result;
    }

    /**
     * The dictionary key is removed first, and then only the first matching list entry is removed.
     * With duplicate names, the later lines stay in the list but are no longer reachable through
     * findParameter. Returns null when nothing matched.
     */
    public final ContentLine removeByName(String name) {
        ContentLine result = null;

        this.itemsByName.removeItemByKey(name);

        int index = -1;

        for (int i = 0; i < this.items.size(); ++i) {
            ContentLine item = items.get_Item(i);

            if (StringUtil.e(item.getName(), name)) {
                result = item;
                index = i;
                break;
            }
        }

        if (index > -1)
            this.items.removeAt(index);

        return result;
    }

    /**
     * Input lines that fail the guard below are skipped. For the rest, pos marks the end of the
     * name-and-parameters part, and the character at pos is treated as the separator before the
     * value.
     */
    static ContentLineCollection parse(List<String> block) {
        ContentLineCollection result = new ContentLineCollection();
        KnownNameRegistry registry = KnownNameRegistry.a();

        for (String item : block) {
            if (StringUtil.a(item) || !StringUtil.j(item, ":"))
                continue;

            int nameEnd = StringUtil.d(item, ':');
            String baseValue = StringUtil.b(StringUtil.h(
                    Pattern2.a(StringUtil.b(item, 0, nameEnd), StringDecoder.decode(new byte[]{}))[0]));
            int pos;
            String rawValue;
            ContentLine contentLine;

            // Unknown names take the default branch and end at nameEnd. The other cases pick a
            // scanning rule by the classifier index.
            switch (ContentLineCollection.classifier.a(baseValue)) {
                case 0:
                case 1:
                    pos = StringUtil.j(StringUtil.e(item), StringDecoder.decode(new byte[]{})) ? StringUtil.d(StringUtil.e(item), StringDecoder.decode(new byte[]{})) : scanFirst(item, nameEnd);
                    break;
                case 2:
                    pos = scanFirst(item, nameEnd);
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
                    pos = StringUtil.a(item, ':', MathHelper.a(StringUtil.c(item, 'T'), nameEnd));
                    break;
                case 13:
                    pos = scanSecond(item, nameEnd);
                    break;
                default:
                    pos = nameEnd;
            }

            // A line whose computed end is 0 or less produces no content line.
            if (pos > 0) {
                List<String> params = new List(Array.toGenericList(Pattern2.a(StringUtil.b(item, 0, pos), StringDecoder.decode(new byte[]{}))));

                // The first split element is the name itself, so it is dropped before the rest are
                // parsed as parameters.
                params.removeAt(0);

                ParameterList actualPars = ParameterList.parse(params.toArray(new String[0]));
                // This steps past the separator. When nothing follows it, rawValue falls back to
                // StringUtil.a.
                ++pos;

                rawValue = pos < item.length() ? StringUtil.c(item, pos) : StringUtil.a;

                // In this branch, the value's bytes are run through ByteEncoder, and only the
                // first offset bytes are decoded. The encoding comes from the looked-up charset
                // parameter, or code page 1252 when it is missing. Two parameters are then removed
                // so they are not kept on the resulting line.
                if (StringUtil.g(item, StringDecoder.decode(new byte[]{}), CodePages.getDefaultEncodingIndex()) >= 0) {
                    ByteEncoder encoder = new ByteEncoder();

                    byte[] temp = TextEncoding.s().d(rawValue);
                    int offset = encoder.a(temp, 0, temp.length);
                    HeaderField charset = actualPars.findByName(StringDecoder.decode(new byte[]{}));

                    rawValue = (charset != null ? CodePages.encodingByName(charset.getValue()) : CodePages.encodingByCodePage(1252)).a(temp, 0, offset);
                    actualPars.removeByName(StringDecoder.decode(new byte[]{}));
                    actualPars.removeByName(StringDecoder.decode(new byte[]{}));
                }

                // For one particular base name, the line is dropped when a line already parsed
                // under the looked-up name has a particular value.
                if (StringUtil.e(StringDecoder.decode(new byte[]{}), baseValue)) {
                    contentLine = result.findParameter(StringDecoder.decode(new byte[]{}));
                    if (contentLine != null && StringUtil.e(StringDecoder.decode(new byte[]{}), contentLine.getValue()))
                        continue;
                }

                contentLine = registry.a(baseValue, actualPars, CsvUtils.escapeDelimiters(rawValue));

                applyFlag(contentLine, TypeCaster.a(actualPars.findByName(HeaderField.TEXT_J), TextProperty.class));
                result.add(contentLine);
                // A match here stops parsing, so any later input lines are ignored.
                if (StringUtil.e(item, StringDecoder.decode(new byte[]{}), (short) 5))
                    break;
            }
        }

        return result;
    }

    /**
     * At most the first 1024 characters are searched. When there is no match, the caller's
     * endOfKey is returned unchanged.
     */
    private static int scanFirst(String template, int endOfKey) {
        ParseResult result2 = Pattern2.b(template.length() > 1024 ? StringUtil.b(template, 0, 1024) : template, BLANK);

        if (result2.d())
            endOfKey = result2.a();
        return endOfKey;
    }

    /**
     * The search only runs when the template passes the check against KEY_L followed by ';'.
     * Otherwise, or without a match, endOfKey is returned unchanged.
     */
    private static int scanSecond(String template, int endOfKey) {
        if (StringUtil.a(template, StringUtil.a(new String[]{ContentLine.KEY_L, ";"}), (short) 5)) {

            ParseResult result = Pattern2.a(template, StringUtil.a(StringDecoder.decode(new byte[]{}), new Object[]{StringUtil.a(new String[]{ContentLine.KEY_L, ";"})}), 66);

            if (result.d())
                endOfKey = result.b();
        }

        return endOfKey;
    }

    /**
     * The flag is cleared only when the line is a FlagHolder, the parameter is a TextProperty, and
     * that property's a() equals the decoded constant. In every other case nothing changes.
     */
    private static void applyFlag(ContentLine item, TextProperty textProperty) {
        FlagHolder flagHolder = TypeCaster.a(item, FlagHolder.class);

        if (flagHolder != null && textProperty != null && StringDecoder.decode(new byte[]{}).equals(textProperty.a()))
            flagHolder.a(false);
    }

    /**
     * The hash uses only the first character, masked with 0x7F into the 128-entry table, and an
     * empty string hashes to 1. For example, 0xC1 masks to 0x41, so it shares a table entry with
     * character 65. Names that compareEqual treats as equal must map to the same entry, or
     * dictionary lookups will miss.
     */
    private static class CaseInsensitiveComparer extends ComparerBase {
        private static char[] buildLookup() {
            char[] lookup = new char[128];

            for (char i = 0; i < 128; ++i)
                lookup[i] = CharClass.p(i);

            return lookup;
        }

        /**
         * The table is built once when the class loads and is only read afterwards.
         */
        private static final char[] lookup = buildLookup();

        public final boolean compareEqual(String left, String right) {
            return StringUtil.e(left, right, (short) 5);
        }

        public final int hashOf(String s) {
            return s.length() < 1
                    ? 1
                    : lookup[s.charAt(0) & 0x0000007F];
        }

        @Override
        public boolean equalsT(Object o, Object o1) {
            return compareEqual((String) o, (String) o1);
        }

        @Override
        public int hashCodeT(Object o) {
            return hashOf((String) o);
        }
    }

    /**
     * parse switches on this classifier's result with cases 0 to 13, one for each of the fourteen
     * strings passed below. Reordering the strings changes which scanning rule a name gets.
     */
    private static final ColorIndex classifier;

    static {
        classifier = new ColorIndex(
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
        );
    }
}
