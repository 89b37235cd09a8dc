/*
 * Reads a line-based text block from a stream and builds a tree of components from it. readLines
 * pulls the remaining bytes, picks an encoding, and rewrites or strips fixed byte sequences. It
 * then splits the text into lines, rejoins continuation lines of multi-line properties, and hands
 * them to ElementList.parse. parseComponent walks those lines as a stack: an opening line starts a
 * component, lines up to the matching closing line become its lines, and nested openings become
 * child components in a HeaderList2. toString writes the same shape back out.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.email.internal.b.CultureInfos;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.ElementStack;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

class VComponent {
    /**
     * Decoded once at class initialization and used by toString for the opening and closing lines.
     */
    static final String beginMarker = ResourceStringDecoder.decode(new byte[]{});
    static final String endMarker = ResourceStringDecoder.decode(new byte[]{});
    static final String separatorText = ResourceStringDecoder.decode(new byte[]{});
    /**
     * Both lists are kept exactly as passed, so a caller that supplied them sees later changes.
     */
    private final ElementList lines;
    private final HeaderList2 properties;

    public PrimaryOption getPrimaryValue() {
        // Throws ClassCastException if the line found under PRIMARY_NAME is not a PrimaryOption.
        return (PrimaryOption) getLineNamed(OptionBase.PRIMARY_NAME);
    }

    public VComponent() {
        this(new ElementList(), new HeaderList2());
    }

    public VComponent(ElementList elementlist, HeaderList2 headerlist) {
        lines = elementlist;
        properties = headerlist;
    }

    @Override
    public String toString() {
        // The output is the opening line beginMarker:endMarker, this component's lines, its nested
        // components, and the closing line separatorText:endMarker, with both marker lines
        // followed by the same fixed suffix.
        final HtmlStringBuilder htmlstringbuilder = new HtmlStringBuilder();
        htmlstringbuilder.append(beginMarker);
        htmlstringbuilder.append(':');
        htmlstringbuilder.append(endMarker);
        htmlstringbuilder.append(ResourceStringDecoder.decode(new byte[]{}));
        htmlstringbuilder.append(getLines());
        htmlstringbuilder.append(getProperties());
        htmlstringbuilder.append(separatorText);
        htmlstringbuilder.append(':');
        htmlstringbuilder.append(endMarker);
        htmlstringbuilder.append(ResourceStringDecoder.decode(new byte[]{}));
        return htmlstringbuilder.toString();
    }

    public final HeaderList2 getProperties() {
        // A null list, possible through the two-argument constructor, is replaced by a fresh empty
        // one on every call, so items added to that returned list are not kept.
        HeaderList2 headerlist = properties;
        if (headerlist == null) {
            headerlist = new HeaderList2();
        }
        return headerlist;
    }

    public final HeaderList2 getPropertiesNamed(String s) {
        return getProperties().filterByName(s);
    }

    public final BaseComponent getPropertyNamed(String s) {
        return getProperties().getByName(s);
    }

    public final ElementList getLines() {
        return lines;
    }

    public final OptionBase getLineNamed(String s) {
        return getLines().findByName(s);
    }

    // Picks the encoding from a leading byte order mark, UTF-8 otherwise
    static AsciiEncoder detectEncoding(byte[] abyte0) {
        Preconditions.requireNonNull(abyte0, ResourceStringDecoder.decode(new byte[]{}));
        // Inputs shorter than four bytes skip every check, so a lone two-byte FF FE mark still
        // yields UTF-8.
        if (abyte0.length >= 4) {
            // Masking with 255 turns each signed byte into 0 to 255, so values such as 239, 187,
            // 191 can match the UTF-8 mark EF BB BF; 2B 2F 76 is the UTF-7 mark.
            if ((abyte0[0] & 255) == 43 && (abyte0[1] & 255) == 47 && (abyte0[2] & 255) == 118) {
                return AsciiEncoder.getUtf7();
            }
            if ((abyte0[0] & 255) == 239 && (abyte0[1] & 255) == 187 && (abyte0[2] & 255) == 191) {
                return AsciiEncoder.getUtf8();
            }
            // FF FE is checked on two bytes only, so FF FE 00 00 returns little-endian UTF-16.
            if ((abyte0[0] & 255) == 255 && (abyte0[1] & 255) == 254) {
                return AsciiEncoder.getUnicode();
            }
            if ((abyte0[0] & 255) == 254 && (abyte0[1] & 255) == 255) {
                return AsciiEncoder.getBigEndianUnicode();
            }
            // Among four-byte marks, only the big-endian UTF-32 mark 00 00 FE FF is recognized.
            if ((abyte0[0] & 255) == 0 && (abyte0[1] & 255) == 0 && (abyte0[2] & 255) == 254 && (abyte0[3] & 255) == 255) {
                return AsciiEncoder.getUtf32BigEndian();
            }
        }
        return AsciiEncoder.getUtf8();
    }

    public static VComponent load(Stream stream) {
        return load(stream, false);
    }

    public static VComponent load(Stream stream, boolean flag) {
        // Reading failures are thrown from here unwrapped; only the parsing errors below are
        // converted.
        ElementList elementlist = readLines(stream, flag);
        try {
            return (VComponent) parseComponent(elementlist);
        } catch (ClassCastException ex) {
            throw new AsposeInvalidDataException(ResourceStringDecoder.decode(new byte[]{}),
                    ex);
        } catch (ArgumentException ex1) {
            throw new AsposeInvalidDataException(ResourceStringDecoder.decode(new byte[]{}),
                    ex1);
        }
    }

    public static boolean isValid(Stream stream) {
        try {
            ElementList b = readLines(stream, false);
            // A valid block has at least three lines, such as an opening line, one property and a
            // closing line, with matching first and last names. Any RuntimeException counts as
            // invalid instead of being thrown. The stream is consumed either way.
            return b.getCount() > 2 && StringHelper.equals(StringHelper.trim(b.getAt(0).getName()), ResourceStringDecoder.decode(new byte[]{}), (short) 5)
                    && StringHelper.equals(StringHelper.trim(b.getAt(b.getCount() - 1).getName()), ResourceStringDecoder.decode(new byte[]{}), (short) 5);
        } catch (RuntimeException runtimeexception) {
            return false;
        }
    }

    private static ElementList readLines(Stream stream, boolean flag) {
        if (stream == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (!stream.canRead()) {
            throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
        }
        // Reads everything from the current position to the end in a single call.
        byte[] abyte0 = new byte[(int) (stream.getLength() - stream.getPosition())];
        stream.read(abyte0, 0, abyte0.length);
        // Moves a seekable stream back to offset 0 after the read.
        if (stream.canSeek()) {
            stream.seek(0L, 0);
        }
        AsciiEncoder asciiencoder = flag ? detectEncoding(abyte0) : AsciiEncoder.getUtf8();
        List list = new List<>();
        // The patterns are encoded with the reader's encoding so they match the content's byte
        // form; in UTF-16, for example, a tab is two bytes.
        StreamReader streamreader = new StreamReader(decodeContent(abyte0, asciiencoder), asciiencoder);
        try {
            String s;
            // Each physical line goes through addLine, which may merge it into the previous entry
            // instead of adding a new one.
            while ((s = streamreader.readLine()) != null) {
                addLine(list, s);
            }
        } finally {
            if (streamreader != null) {
                streamreader.dispose();
            }
        }
        return ElementList.parse(list);
    }

    private static MemoryStream decodeContent(byte[] abyte0, AsciiEncoder asciiencoder) {
        List list = new List<>();
        // ByteArrayUtils.replaceAll applies these pairs. The first rewrites one fixed sequence to
        // another, and the rest delete their sequences, including every tab.
        list.add(encodePair(asciiencoder, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})));
        list.add(encodePair(asciiencoder, ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY));
        list.add(encodePair(asciiencoder, ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY));
        list.add(encodePair(asciiencoder, ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY));
        list.add(encodePair(asciiencoder, ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY));
        list.add(encodePair(asciiencoder, "\t", StringHelper.EMPTY));
        list.add(encodePair(asciiencoder, "", StringHelper.EMPTY));
        return ByteArrayUtils.replaceAll(abyte0, list);
    }

    private static KeyValuePair<byte[], byte[]> encodePair(AsciiEncoder asciiencoder, String s, String s1) {
        return new KeyValuePair<>(asciiencoder.getBytes(s), asciiencoder.getBytes(s1));
    }

    // Joins continuation lines of multi-line properties to the previous line
    private static void addLine(List<String> list, String s) {
        int i = StringHelper.indexOf(s, ':');
        // The property name is the text before the first colon, cut at the first match of a fixed
        // pattern. A line with no colon, or one starting with a colon, gets an empty name. For
        // "N;P:V" the colon is at index 3, so the name is taken from "N;P".
        String s2 = i > 0
                ? ImageTagPattern.split(StringHelper.substring(s, 0, i),
                ResourceStringDecoder.decode(new byte[]{}))[0] : StringHelper.EMPTY;
        // A line is joined to the previous entry with the platform newline only when three things
        // hold: its name passes the prefix check, it is not a key in SpanFactoryRegistry's
        // dictionary, and the previous entry starts with one of the three multi-line property
        // names.
        if (!StringHelper.startsWith(s2, "", (short) 5) && !SpanFactoryRegistry.getInstance().dictionary.containsKey(s2) && list.size() > 0
                && (StringHelper.startsWith(list.get_Item(list.size() - 1), OptionBase.MULTILINE_NAME, (short) 4)
                || StringHelper.startsWith(list.get_Item(list.size() - 1), OptionBase.MULTILINE_ALT_NAME, (short) 4)
                || StringHelper.startsWith(list.get_Item(list.size() - 1), OptionBase.MULTILINE_EXTRA_NAME, (short) 4))) {
            list.set_Item(list.size() - 1,
                    StringHelper.concat(new String[]{list.get_Item(list.size() - 1), CultureInfos.getNewLine(), s}));
        } else {
            // StringHelper.replace removes every occurrence of the fixed text, not only the
            // leading one; the trailing check below works the same way.
            String s3 = StringHelper.startsWith(s, ResourceStringDecoder.decode(new byte[]{}), (short) 4)
                    ? StringHelper.replace(s, ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY) : s;
            list.addItem(StringHelper.endsWith(s3, ResourceStringDecoder.decode(new byte[]{}), (short) 4)
                    ? StringHelper.replace(s3, ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY) : s3);
        }
    }

    private static Object parseComponent(ElementList elementlist) {
        // Reverses the caller's list in place; parseComponentFrom expects the opening line on top
        // of the stack.
        elementlist.reverse();
        return parseComponentFrom(new ElementStack<OptionBase>(elementlist));
    }

    private static Object parseComponentFrom(ElementStack<OptionBase> elementstack) {
        if (elementstack.size() == 0) {
            return null;
        }
        if (!StringHelper.equals(StringHelper.trim(elementstack.peek().getName()), ResourceStringDecoder.decode(new byte[]{}), (short) 5)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        // The opening line's value names the component; only a closing line with the same value
        // ends it.
        String s = elementstack.peek().getValue();
        elementstack.pop();
        ElementList elementlist = new ElementList();
        HeaderList2 headerlist = new HeaderList2();
        do {
            if (elementstack.size() <= 0) {
                break;
            }
            if (StringHelper.equals(StringHelper.trim(elementstack.peek().getName()), ResourceStringDecoder.decode(new byte[]{}), (short) 5)) {
                // A nested opening line is parsed recursively, and the child, cast to
                // BaseComponent, is stored with the nested components instead of the lines.
                headerlist.addItem((BaseComponent) parseComponentFrom(elementstack));
                continue;
            }
            // The closing name is compared untrimmed here, unlike the opening name. A closing line
            // with a different value is kept as an ordinary line. If the stack runs out first, the
            // component ends with what was collected.
            if (StringHelper.equals(elementstack.peek().getName(), ResourceStringDecoder.decode(new byte[]{}), (short) 5) && StringHelper.equalsOrdinal(elementstack.peek().getValue(), s)) {
                elementstack.pop();
                break;
            }
            elementlist.add(elementstack.peek());
            elementstack.pop();
        } while (true);
        // Example: opening A, x, opening B, y, closing B, closing A gives component A with line x
        // and one nested component B holding y.
        if (StringHelper.equals(s, ResourceStringDecoder.decode(new byte[]{}), (short) 5)) {
            return new VComponent(elementlist, headerlist);
        }
        // The factory receives the nested list only when at least one nested component was found.
        if (headerlist.size() > 0) {
            return PropertyFactory2.getInstance().create(s, elementlist, headerlist);
        } else {
            return PropertyFactory2.getInstance().create(s, elementlist);
        }
    }

}
