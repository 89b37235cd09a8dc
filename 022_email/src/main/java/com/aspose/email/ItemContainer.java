/*
 * Parses a text stream of named lines into nested containers. readHeaderLines reads the remaining
 * bytes, optionally picks the encoding from a byte-order mark, and applies byte replacements in
 * createHeaderStream. It then splits the text into lines, and addLine joins continuation lines
 * onto the line before them. buildFromHeaders turns the lines into a stack, and buildFromTokens
 * consumes one opening line, its contents and its matching closing line, recursing for nested
 * blocks. A block of one type name becomes an ItemContainer, and every other type is built by
 * ComponentFactory. Each container holds its own header collection and parameter list.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.Stack;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

class ItemContainer {
    /**
     * The header found by name is cast, so a header of another ContentLine subtype under that name
     * throws ClassCastException.
     */
    public ContentType2 getContentType() {
        return (ContentType2) getHeaderByName(ContentLine.CONTENT_TYPE);
    }

    public EncodingType getEncoding() {
        return (EncodingType) getHeaderByName(ContentLine.ENCODING);
    }

    final static String OPEN_KEYWORD = StringDecoder.decode(new byte[] {});
    final static String CLOSE_KEYWORD = StringDecoder.decode(new byte[] {});
    final static String TYPE_NAME = StringDecoder.decode(new byte[] {});
    /**
     * Lines between a block's opening and closing lines that do not start nested blocks.
     */
    private final ContentLineCollection headers;
    /**
     * Objects built from nested blocks; the two-argument constructor accepts null here, which
     * getParameters covers.
     */
    private final NamedItemList parameters;

    public ItemContainer() {
        this(new ContentLineCollection(), new NamedItemList());
    }

    public ItemContainer(ContentLineCollection headers, NamedItemList parameters) {
        this.headers = headers;
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        // Wraps the headers and parameters between an opening marker and a closing marker, each
        // followed by a colon and TYPE_NAME.
        TextBuilder sb = new TextBuilder();
        sb.append(OPEN_KEYWORD);
        sb.append(':');
        sb.append(TYPE_NAME);
        sb.append(StringDecoder.decode(new byte[] {}));
        sb.append(this.getHeaders());
        sb.append(this.getParameters());
        sb.append(CLOSE_KEYWORD);
        sb.append(':');
        sb.append(TYPE_NAME);
        sb.append(StringDecoder.decode(new byte[] {}));
        return sb.toString();
    }

    /**
     * Needs at least four bytes, and the checks run in this order: UTF-7 signature, UTF-8 mark, FF
     * FE, FE FF, then 00 00 FE FF. For example, EF BB BF 41 gives UTF-8, and FF FE 00 00 gives the
     * little-endian unicode encoding because that test comes first. Shorter input, even a bare
     * three-byte UTF-8 mark, and unmatched input fall back to UTF-8.
     */
    static TextEncoding detectEncoding(byte[] data) {
        ArgumentGuard.requireNonNull(data, StringDecoder.decode(new byte[] {}));
        if (data.length >= 4) {
            if ((data[0] & 0xff) == 43 && (data[1] & 0xff) == 47
                    && (data[2] & 0xff) == 118) {
                return TextEncoding.utf7();
            } else if ((data[0] & 0xff) == 239 && (data[1] & 0xff) == 187
                    && (data[2] & 0xff) == 191) {
                return TextEncoding.utf8();
            } else if ((data[0] & 0xff) == 255 && (data[1] & 0xff) == 254) {
                return TextEncoding.unicode();
            } else if ((data[0] & 0xff) == 254 && (data[1] & 0xff) == 255) {
                return TextEncoding.bigEndianUnicode();
            } else if ((data[0] & 0xff) == 0 && (data[1] & 0xff) == 0
                    && (data[2] & 0xff) == 254 && (data[3] & 0xff) == 255) {
                return TextEncoding.utf32BigEndian();
            }
        }
        return TextEncoding.utf8();
    }

    public static ItemContainer parse(Stream stream)
    {
        return parse(stream, false);
    }
    /**
     * A ClassCastException when the outer block is not an ItemContainer, or an ArgumentException
     * from a malformed opening line, is rethrown as AsposeInvalidDataException. An empty stream
     * yields null, because the null from buildFromTokens casts without error.
     */
    public static ItemContainer parse(Stream stream, boolean detectEncoding) {
        ContentLineCollection headers = readHeaderLines(stream, detectEncoding);
        try {
            return (ItemContainer) buildFromHeaders(headers);
        } catch (ClassCastException cce) {
            throw new AsposeInvalidDataException(StringDecoder.decode(new byte[] {}), cce);
        } catch (ArgumentException ae) {
            throw new AsposeInvalidDataException(StringDecoder.decode(new byte[] {}), ae);
        }
    }

    /**
     * Checks that the stream has more than two lines and that the names of its first and
     * last lines match the expected markers.
     *
     * @return True if the check passes, otherwise false.
     */
    public static boolean isValid(Stream data) {
        // Any RuntimeException raised while reading, including a null or unreadable stream, makes
        // the result false instead of propagating.
        try {
            ContentLineCollection headers = readHeaderLines(data, false);
            return headers.count() > 2
                    && StringUtil.areEqual(StringUtil.trim(headers.getItem(0).getName()),
                            StringDecoder.decode(new byte[] {}), (short) 5)
                    && StringUtil.areEqual(StringUtil.trim(headers.getItem(headers.count() - 1).getName()),
                            StringDecoder.decode(new byte[] {}), (short) 5);
        }
        catch (RuntimeException ignore) {
            return false;
        }
    }

    /**
     * When the list is null, a new empty list is returned on each call, so items added to it are
     * not kept.
     */
    public final NamedItemList getParameters() {
        if (parameters != null) {
            return parameters;
        } else {
            return new NamedItemList();
        }
    }

    public final NamedItemList findParameters(String name) {
        return getParameters().filterByName(name);
    }

    /**
     * Searches the parameter list, not the header collection, and returns the first PropertyTag
     * found under that name.
     */
    public final PropertyTag findHeader(String name) {
        return getParameters().findByName(name);
    }

    final public ContentLineCollection getHeaders() {
        return headers;
    }

    public final ContentLine getHeaderByName(String name) {
        return getHeaders().findByName(name);
    }

    private static ContentLineCollection readHeaderLines(Stream data, boolean detectEncoding) {
        if (data == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (!data.canRead())
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        // Sizes the buffer from the current position to the end and fills it with one read call. A
        // stream longer than an int can hold does not fit.
        byte[] rawData = new byte[(int) (data.getLength() - data.getPosition())];
        data.read(rawData, 0, rawData.length);
        // Rewinds to offset zero, not to the position the read started from, and only when the
        // stream can seek.
        if (data.canSeek()) {
            data.seek(0L, 0);
        }
        // Byte-order detection runs only when the caller asks for it; otherwise UTF-8 is assumed.
        TextEncoding encoding =
                detectEncoding ? detectEncoding(rawData) : TextEncoding.utf8();
        List v = new List();
        StreamReader r = null;
        try {
            r = new StreamReader(createHeaderStream(rawData, encoding), encoding);
            String line;
            while ((line = r.readLine()) != null)
                addLine(v, line);
        } finally {
            // The reader is disposed in finally even when addLine throws.
            if (r != null) {
                r.dispose();
            }
        }
        return ContentLineCollection.fromList(v);
    }

    /**
     * Counts the spaces before the first byte that is not a space, CR or LF, and restarts the
     * count at each CR or LF. For "\r\n  B", CR and LF reset to 0, the two spaces give 2, and 'B'
     * returns 2.
     */
    private static int measureIndent(byte[] rawText) {
        int indentation = 0;
        for (int i = 0; i < rawText.length; i++) {
            switch (rawText[i]) {
                case (byte) 10:
                case (byte) 13:
                    indentation = 0;
                    break;
                case (byte) 32:
                    indentation += 1;
                    break;
                default:
                    return indentation;
            }
        }
        return indentation;
    }

    // byte-level replacements applied to the raw data before it is split into lines
    private static MemoryStream createHeaderStream(byte[] rawText, TextEncoding encoding) {
        List<KeyValuePair<byte[], byte[]>> replacements =
                new List<KeyValuePair<byte[], byte[]>>();
        // A positive indent adds a first replacement whose key ends in that many spaces, built by
        // turning a char array of NUL characters into spaces. The replacements go to
        // replaceEntries in the order they are added.
        int indentation = measureIndent(rawText);
        if (indentation > 0) {
            replacements.add(encodePair(encoding, StringDecoder.decode(new byte[] {})
                    + new String(new char[indentation]).replace('\0', ' '),
                    StringDecoder.decode(new byte[] {})));
        }
        replacements.add(encodePair(encoding, StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {})));
        replacements.add(encodePair(encoding, StringDecoder.decode(new byte[] {}), StringUtil.EMPTY));
        replacements.add(encodePair(encoding, StringDecoder.decode(new byte[] {}), StringUtil.EMPTY));
        replacements.add(encodePair(encoding, StringDecoder.decode(new byte[] {}), StringUtil.EMPTY));
        replacements.add(encodePair(encoding, StringDecoder.decode(new byte[] {}), StringUtil.EMPTY));
        // Tab characters are removed from the raw bytes.
        replacements.add(encodePair(encoding, "\t", StringUtil.EMPTY));
        replacements.add(encodePair(encoding, "", StringUtil.EMPTY));
        return ByteArrayUtils.replaceEntries(rawText, replacements);
    }

    private static KeyValuePair<byte[], byte[]> encodePair(TextEncoding encoding, String key,
                                                           String value) {
        // Key and value are encoded with the same encoding as the data, so the byte patterns match
        // the raw input.
        return new KeyValuePair<>(encoding.getBytes(key), encoding.getBytes(value));
    }

    /**
     * A line starting with ';' gets an empty name. Otherwise the name is the first piece produced
     * when the text before a colon at position 1 or later is split, or the whole line when there
     * is no such colon.
     */
    private static void addLine(List<String> lines, String currentLine) {
        String name = null;
        int colonPosition =
                StringUtil.indexOf(currentLine, ':');
        if (currentLine.startsWith(";")) {
            name = "";
        } else {
            if (colonPosition > 0) {
                String beginning = StringUtil.substring(currentLine, 0, colonPosition);
                String[] p =
                        Pattern2.split(
                                beginning,
                                StringDecoder.decode(new byte[] {}));
                name = p[0];
            } else {
                String[] p =
                        Pattern2.split(
                                currentLine,
                                StringDecoder.decode(new byte[] {}));
                name = p[0];
            }
        }
        // A line whose name is not registered as known is appended without a separator to a
        // previous line starting with JOINED_PROPERTY, unless it starts with that prefix itself.
        if (!StringUtil.startsWith(name, "", (short) 5)
                && !KnownNameRegistry.getInstance().knownNames.containsKey(name)
                && lines.size() > 0
                && StringUtil.startsWith(lines.get_Item(lines.size() - 1),
                        ContentLine.JOINED_PROPERTY, (short) 4)
                && !StringUtil.startsWith(currentLine, ContentLine.JOINED_PROPERTY, (short) 4)) {
            lines.set_Item(
                    lines.size() - 1,
                    StringUtil.concat(new String[] {lines.get_Item(lines.size() - 1), currentLine}));
        } else if (!StringUtil.startsWith(name, "", (short) 5)
                && !KnownNameRegistry.getInstance().knownNames.containsKey(name)
                && lines.size() > 0
                && (StringUtil.startsWith(lines.get_Item(lines.size() - 1),
                        ContentLine.MULTILINE_PROPERTY, (short) 4) || StringUtil.startsWith(
                        lines.get_Item(lines.size() - 1), ContentLine.SECOND_MULTILINE_PROPERTY, (short) 4)
                        || StringUtil.startsWith(
                        lines.get_Item(lines.size() - 1), ContentLine.THIRD_MULTILINE_PROPERTY, (short) 4))) {
            lines.set_Item(lines.size() - 1, StringUtil.concat(new String[] {
                    lines.get_Item(lines.size() - 1), EnvironmentInfo.getNewLine(), currentLine}));
        } else {
            // Any other line is kept once the list is non-empty, or when its trimmed upper-case
            // form starts with the expected prefix. Lines that come before such a start line are
            // dropped.
            if ((currentLine.trim().toUpperCase().startsWith(StringDecoder.decode(new byte[] {})) ? true : false)
                    || !lines.isEmpty()) {
                String line = currentLine;
                // The leading and trailing markers are removed by replacement before the line is
                // stored.
                if (StringUtil.startsWith(line, StringDecoder.decode(new byte[] {}), (short) 4)) {
                    line = StringUtil.replace(line, StringDecoder.decode(new byte[] {}),
                            StringUtil.EMPTY);
                }
                if (StringUtil.endsWith(line, StringDecoder.decode(new byte[] {}), (short) 4)) {
                    line = StringUtil.replace(line,
                            StringDecoder.decode(new byte[] {}), StringUtil.EMPTY);
                }
                lines.addItem(line);
            }
        }
    }

    private static Object buildFromHeaders(ContentLineCollection headers) {
        // The collection is reversed in place before it seeds the stack, because buildFromTokens
        // expects the opening line at the top.
        headers.reverse();
        Stack<ContentLine> lines =
                new Stack<ContentLine>(headers);
        return buildFromTokens(lines);
    }

    /**
     * An empty stack yields null. The top line's trimmed name must match the opening name, or an
     * ArgumentException is thrown, which parse wraps.
     */
    private static Object buildFromTokens(Stack<ContentLine> tokens) {
        if (tokens.size() == 0)
            return null;
        if (!StringUtil.areEqual(StringUtil.trim(tokens.peek().getName()), StringDecoder.decode(new byte[] {}), (short) 5))
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        String type = StringUtil.trim(tokens.peek().getValue());
        tokens.pop();
        ContentLineCollection headers = new ContentLineCollection();
        NamedItemList parameters = new NamedItemList();
        // The loop also ends when the stack runs out, so a block with no closing line is built
        // from the lines collected so far.
        while (tokens.size() > 0) {
            // A nested opening line is consumed by a recursive call up to its own closing line.
            // Its result is cast to PropertyTag, so any other result type throws
            // ClassCastException.
            if (StringUtil.areEqual(StringUtil.trim(tokens.peek().getName()), StringDecoder.decode(new byte[] {}), (short) 5)) {
                PropertyTag p = (PropertyTag) buildFromTokens(tokens);
                parameters.addItem(p);
            } else if (StringUtil.areEqual(tokens.peek().getName(), StringDecoder.decode(new byte[] {}), (short) 5)
                    && StringUtil.areEqual(StringUtil.trim(tokens.peek().getValue()), type)) {
                tokens.pop();
                break;
            } else {
                headers.add(tokens.peek());
                tokens.pop();
            }
        }

        if (StringUtil.areEqual(type, StringDecoder.decode(new byte[] {}), (short) 5)) {
            return new ItemContainer(headers, parameters);
        }

        // The factory receives the parameter list only when at least one nested block was
        // collected.
        if (parameters.size() > 0) {
            return ComponentFactory.getInstance().createComponent(type, headers, parameters);
        } else {
            return ComponentFactory.getInstance().createComponent(type, headers);
        }
    }
}
