/*
 * Parses a template string once into a tree of parts and renders it against a property table any
 * number of times. Plain text becomes literal parts, "{...}" becomes a part built from its
 * comma-separated description, "[...]" becomes a group shown only when all its parts match, "|"
 * separates alternatives, and a backslash escapes the next character. Part factories and fallback
 * formatters sit in static tables that are filled at class load and shared by every parser. The
 * root group is non-conjunctive, so without alternatives it writes all its parts.
 */
package com.aspose.internal.io.template;

import com.aspose.internal.ArrayEnumerator;
import com.aspose.internal.CharSource;
import com.aspose.internal.Enumerator;
import com.aspose.internal.chart.AxisLayoutHelper;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.internal.convert.text.regex.CodecRegistry;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class TemplateParser {
    /**
     * Matches a comma not preceded by a backslash, so "a\,b,c" splits into "a\,b" and "c";
     * unescape later turns the first item into "a,b".
     */
    public static String separatorRegex = "(?<!\\\\),";
    private static Hashtable partFactories = new Hashtable();
    private static ArrayList fallbackFactories = new ArrayList();

    private static Hashtable formatterTypes = new Hashtable();

    // Registers the part factories and formatters
    static {
        // part factories
        PartFactory factory = new TypeA();
        // Factories are keyed by their own getName, which is the text written as the second item
        // of a placeholder such as "{key,name}".
        partFactories.addItem(factory.getName(), factory);
        factory = new TypeC();
        partFactories.addItem(factory.getName(), factory);
        factory = new TypeD();
        partFactories.addItem(factory.getName(), factory);
        factory = new TypeB();
        partFactories.addItem(factory.getName(), factory);
        // fallback formatters
        fallbackFactories.addItem(new TypeE());
        // Formatters are keyed by getKey and fetched through getFormatter.
        FormatException format = new AxisLayoutHelper();
        formatterTypes.addItem(format.getKey(), format);
    }

    private PartGroup root;

    public TemplateParser(CharSource reader) {
        this.parse(reader);
    }

    private void parse(CharSource reader) {
        root = new PartGroup(false);
        TextBuilder buf = new TextBuilder();
        this.parseSegment(reader, root, buf, 0);
    }

    /**
     * Returns the number of characters consumed, including a closing ']', so the caller can
     * advance past a nested group. aText is shared with nested calls and is flushed into a literal
     * before recursing and at the end.
     */
    private int parseSegment(CharSource reader, PartGroup parent, TextBuilder aText, int start) {
        boolean finished = false;
        int i = start;
        int length = reader.length();
        while (i < length && !finished) {
            char ch = reader.charAt(i);
            switch(ch) {
                case '|':
                    if (aText.length() > 0) {
                        parent.add(new LiteralPart(aText.toString()));
                        aText.setLength(0);
                    }
                    // Text before the bar is flushed first, so it stays in the previous
                    // alternative.
                    parent.addAlternative();
                    i++;
                    break;

                case '[':
                    if (aText.length() > 0) {
                        parent.add(new LiteralPart(aText.toString()));
                        aText.setLength(0);
                    }
                    i++;
                    PartGroup grp = new PartGroup(true);
                    parent.add(grp);
                    i += this.parseSegment(reader, grp, aText, i);
                    break;

                // Ends this segment; at the root level this ends parsing altogether.
                case ']':
                    i++;
                    finished = true;
                    break;

                case '{':
                    if (aText.length() > 0) {
                        parent.add(new LiteralPart(aText.toString()));
                        aText.setLength(0);
                    }
                    i++;
                    // Counts nested braces, so "{a{b}c}" yields the description "a{b}c". Braces
                    // and backslashes inside are kept as they are, and an unclosed brace takes the
                    // rest of the input.
                    int balance = 1;
                    while (i < length) {
                        char attrCh = reader.charAt(i);
                        if (attrCh == '{') {
                            balance++;
                        } else if (attrCh == '}') {
                            balance--;
                            if (balance == 0) {
                                i++;
                                break;
                            }
                        }
                        aText.append(attrCh);
                        i++;
                    }
                    parent.add(this.createPart(aText.toString()));
                    aText.setLength(0);
                    break;

                case '\\':
                    // A backslash as the last character is kept as literal text.
                    if (i < length - 1) {
                        i++;
                        ch = reader.charAt(i);
                    }
                    aText.append(ch);
                    i++;
                    break;

                default:
                    aText.append(ch);
                    i++;
                    break;
            }
        }
        if (aText.length() > 0) {
            parent.add(new LiteralPart(aText.toString()));
            aText.setLength(0);
        }
        return i - start;
    }

    /**
     * A single item gives an IndexPart built from the rest of the key when it starts with "#", or
     * a Holder for the key otherwise. With more items, the second names a registered factory,
     * which gets the third item as its spec, or null when there is no third item; an unknown name
     * throws.
     */
    private KeyEnumerator createPart(String aDesc) {
        String[] parts = CodecRegistry.split(aDesc, separatorRegex);
        String key = parts[0];
        if (ArrayUtil2.length(parts).getValue() == 1) {
            if (StringHelper.startsWith(key, "#")) {
                return new IndexPart(StringHelper.substring(key, 1));
            }
            return new Holder(key);
        }
        String name = parts[1];
        PartFactory factory = (PartFactory) partFactories.get_Item(name);
        if (factory == null) {
            throw new ArgumentException(StringHelper.concat("No PartFactory available under the name: ", name));
        }
        if (ArrayUtil2.length(parts).getValue() == 2) {
            return factory.create(key, (String) null);
        } else {
            return factory.create(key, parts[2]);
        }
    }

    static FormatException getFormatter(String formatter) {
        return (FormatException) formatterTypes.get_Item(formatter);
    }
 
    /**
     * Renders into a fresh builder, while formatInto appends to an existing one.
     */
    public String format(Hashtable properties) {
        TextBuilder sb = new TextBuilder();
        this.formatInto(properties, sb);
        return sb.toString();
    }

    public void formatInto(Hashtable properties, TextBuilder sb) {
        root.appendTo(sb, properties);
    }

    /**
     * Strings are appended directly. Other values go to the first fallback formatter that matches
     * them, or are appended as they are when none matches.
     */
    public static void appendValue(Object aValue, TextBuilder aText) {
        if (!(ValueConverter.isInstanceOf(aValue, String.class))) {
            // Not string, try fallback formatters.
            boolean done = false;
            Enumerator e = new ArrayEnumerator(fallbackFactories);
            while (e.hasNext()) {
                Formatter formatter = (Formatter) e.next();
                if (formatter.matches(aValue)) {
                    done = true;
                    formatter.appendTo(aText, aValue);
                    break;
                }
            }
            if (!done) {
                aText.append(aValue);
            }
            return;
        }
        // String needs no special handling:
        aText.append(aValue);
    }

    /**
     * Only backslash-comma pairs are changed; other backslashes stay.
     */
    public static String unescape(String aString) {
        return StringHelper.replaceAll(aString, "\\\\,", ",");
    }
}
