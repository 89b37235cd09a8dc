/*
 * Parses calendar text from a stream into a tree of components, and holds one component's content
 * lines and child items. readHeaderLines reads the remaining bytes and can pick an encoding from a
 * byte order mark. It rewrites the bytes through createHeaderStream and feeds each decoded line to
 * appendHeaderLine, which merges continuation lines before ContentLineCollection.parse builds the
 * lines. parseObject turns that flat list into a stack, and parseFields consumes it recursively:
 * each opening marker line starts a component that runs until a closing line with the same value.
 * read and isValid are the public entry points, and both read the stream to its end.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.strings.StringSplitter;
import com.aspose.email.internal.b.CaseOptions;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.GenericStack;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

class CalendarComponent2
{
    /**
     * Looks up the header under ContentLine.stringConstG; a header stored as another ContentLine
     * type makes the cast throw ClassCastException.
     */
    public ValueWithParameters getDateField()
    {
        return (ValueWithParameters) getHeader(ContentLine.stringConstG);
    }

    /**
     * Same lookup-and-cast pattern as getDateField, using the key ContentLine.stringConstI.
     */
    public AuthMechanism getContentField()
    {
        return (AuthMechanism) getHeader(ContentLine.stringConstI);
    }

    /**
     * prefix, suffix and delimiter are the text pieces toString writes around its ':' separators:
     * prefix starts the opening line, delimiter starts the closing one, and suffix follows the
     * colon in both.
     */
    static final String prefix = ByteStringHelper.decode(new byte[] {});

    static final String suffix = ByteStringHelper.decode(new byte[] {});

    static final String delimiter = ByteStringHelper.decode(new byte[] {});

    /**
     * Held as passed in; unlike parameters, getHeaders returns it without a null substitute, so a
     * null here surfaces in getHeader.
     */
    private final ContentLineCollection headers;

    private final ItemList parameters;

    public CalendarComponent2()
    {
        this(new ContentLineCollection(), new ItemList());
    }

    /**
     * Stores both references directly, so later changes the caller makes to these collections show
     * up in this component.
     */
    public CalendarComponent2(ContentLineCollection headers, ItemList parameters)
    {
        this.headers = headers;
        this.parameters = parameters;
    }

    @Override
    public String toString()
    {
        // Writes an opening line, then the headers and child items through appendValue, then a
        // closing line, in the same shape parseFields reads.
        TextBuffer sb = new TextBuffer();
        sb.appendText(prefix);
        sb.appendChar(':');
        sb.appendText(suffix);
        sb.appendText(ByteStringHelper.decode(new byte[] {}));

        sb.appendValue(getHeaders());
        sb.appendValue(getParameters());

        sb.appendText(delimiter);
        sb.appendChar(':');
        sb.appendText(suffix);
        sb.appendText(ByteStringHelper.decode(new byte[] {}));

        return sb.toString();
    }

    public final ItemList getParameters()
    {
        // A null list yields a fresh empty ItemList on every call, so items added to that returned
        // list are not kept.
        ItemList itemList = this.parameters;
        if (itemList == null)
        {
            return new ItemList();
        }
        return itemList;
    }

    /**
     * Goes through getParameters, so a null child list behaves as an empty one here and in
     * getField.
     */
    public final ItemList getParameter(String name)
    {
        return getParameters().filterByKey(name);
    }

    public final CalendarComponent getField(String name)
    {
        return getParameters().findByKey(name);
    }

    public final ContentLineCollection getHeaders()
    {
        return headers;
    }

    public final ContentLine getHeader(String name)
    {
        return getHeaders().getByName(name);
    }

    /**
     * Detect Unicode BOM marks
     * 
     * @param buffer
     *            The whole calendar file content
     * @return The detected encoding, or UTF-8 if no byte order mark is found.
     */
    static Encodings detectEncoding(byte[] buffer)
    {
        ArgumentGuard.requireNonNull(buffer, ByteStringHelper.decode(new byte[] {}));

        Encodings encode = Encodings.getUtf8();
        // Every check sits inside this length test, so a buffer of fewer than four bytes gets
        // UTF-8 even when it begins with a two- or three-byte mark.
        if (buffer.length >= 4)
        {
            // UTF-7 marker: hex 2b 2f 76
            if ((buffer[0] & 0xFF) == 0x2B && (buffer[1] & 0xFF) == 0x2F && (buffer[2] & 0xFF) == 0x76)
            {
                encode = Encodings.getUtf7();
                return encode;
            }

            // UTF-8 marker: hex ef bb bf
            if ((buffer[0] & 0xFF) == 0xef && (buffer[1] & 0xFF) == 0xbb && (buffer[2] & 0xFF) == 0xbf)
            {
                encode = Encodings.getUtf8();
                return encode;
            }

            // Little endian marker: hex ff fe
            // Note that UTF-32 LE BOM also starts with this
            if ((buffer[0] & 0xFF) == 0xff && (buffer[1] & 0xFF) == 0xfe)
            {
                encode = Encodings.getUnicode();
                return encode;
            }

            // Big endian marker: hex fe ff
            if ((buffer[0] & 0xFF) == 0xfe && (buffer[1] & 0xFF) == 0xff)
            {
                encode = Encodings.getBigEndianUnicode();
                return encode;
            }

            // UTF-32 BE marker: hex 00 00 fe ff
            if ((buffer[0] & 0xFF) == 0x00 && (buffer[1] & 0xFF) == 0x00 && (buffer[2] & 0xFF) == 0xfe && (buffer[3] & 0xFF) == 0xff)
            {
                encode = Encodings.getUtf32BigEndian();
                return encode;
            }
        }

        // If the encoding cannot be determined, fall back to UTF-8.
        return encode;
    }

    /**
     * Reads without byte order mark detection, so the bytes are always decoded as UTF-8.
     */
    public static CalendarComponent2 read(Stream inStream)
    {
        return read(inStream, false);
    }

    public static CalendarComponent2 read(Stream inStream, boolean detectEncoding)
    {
        ContentLineCollection lines = readHeaderLines(inStream, detectEncoding);
        try
        {
            // An empty line list makes parseObject return null, so read returns null instead of
            // throwing.
            return (CalendarComponent2)parseObject(lines);
        }
        catch (ClassCastException ex)
        {
            // Raised when the outermost result is not a CalendarComponent2, or by the cast of a
            // nested component in parseFields; both cases are reported as invalid data.
            throw new AsposeInvalidDataException(ByteStringHelper.decode(new byte[] {}), ex);
        }
        catch (ArgumentException ex)
        {
            // parseFields throws ArgumentException when the first line is not the opening marker.
            throw new AsposeInvalidDataException(ByteStringHelper.decode(new byte[] {}), ex);
        }
    }

    /**
     * Accepts input with more than two lines whose first and last trimmed names match the expected
     * markers; any RuntimeException while reading or comparing yields false.
     */
    public static boolean isValid(Stream inStream)
    {
        try
        {
            ContentLineCollection lines = readHeaderLines(inStream, false);
            return (lines.getCount() > 2)
                && ((StringHelper.equalsWithComparison(StringHelper.trim(lines.getItem(0).getName()), ByteStringHelper.decode(new byte[] {}), (short) 5)) && (StringHelper.equalsWithComparison(StringHelper.trim(lines.getItem(lines.getCount() - 1).getName()), ByteStringHelper.decode(new byte[] {}), (short) 5)));
        }
        catch (RuntimeException ex)
        {
            return false;
        }
    }

    /**
     * Reads everything from the current position to the end into one buffer, then decodes it line
     * by line.
     */
    private static ContentLineCollection readHeaderLines(Stream inStream, boolean detectEncoding)
    {
        if (inStream == null)
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
        }

        if (!inStream.canRead())
        {
            throw new NotSupportedException(ByteStringHelper.decode(new byte[] {}));
        }

        byte[] contents = new byte[(int)(inStream.getLength() - inStream.getPosition())];
        inStream.read(contents, 0, contents.length);

        // A seekable stream is repositioned with seek(0L, 0) so that a later read can start again;
        // a stream that cannot seek is left where reading stopped.
        if (inStream.canSeek())
        {
            inStream.seek(0L, 0);
        }

        // With detection off, or when no mark is found, UTF-8 is used; the same encoding drives
        // both the byte patterns and the reader.
        Encodings encoding = detectEncoding ? detectEncoding(contents) : Encodings.getUtf8();
        List<String> lineCollection = new List<String>();

        StreamReader reader = new StreamReader(createHeaderStream(contents, encoding), encoding);
        try
        {
            String line;
            
            // appendHeaderLine may merge a line into the previous entry or drop it, so
            // lineCollection can hold fewer entries than the input has lines.
            while ((line = reader.readLine()) != null)
            {
                appendHeaderLine(lineCollection, line);
            }           
        }
        finally
        {
            if (reader != null)
                reader.dispose();
        }

        return ContentLineCollection.parse(lineCollection);
    }

    /**
     * Returns the indentation of the first line holding a character other than space, CR or LF: CR
     * or LF resets the count, and each space adds one. For the bytes space, LF, space, space,
     * space, 'X' the count goes 1, 0, 1, 2, 3, and 3 is returned. It scans raw bytes, so in UTF-16
     * little-endian the zero byte after the first space ends the scan at 1.
     */
    private static int countLeadingSpaces(byte[] source)
    {
        int leadingSpaces = 0;
        for (byte ch : source)
        {
            switch (ch)
            {
            case 10: // LF
            case 13: // CR
                leadingSpaces = 0;
                break;

            case 32: // space
                leadingSpaces++;
                break;

            default:
                return leadingSpaces;
            }
        }
        return leadingSpaces;
    }

    /**
     * Builds search and replacement byte pairs in the source encoding and applies them all to the
     * buffer with ByteUtils.replaceAll, returning the rewritten bytes as a stream.
     */
    private static MemoryStream createHeaderStream(byte[] inBuffer, Encodings sourceEncoding)
    {
        List<KeyValuePair<byte[], byte[]>> patterns = new List<KeyValuePair<byte[], byte[]>>();

        int leadingSpaces = countLeadingSpaces(inBuffer);
        // A pattern whose search text ends with that many spaces is added only when the first
        // non-blank line is indented.
        if (leadingSpaces > 0)
        {
            // new char[n] is filled with '\0', so replacing '\0' with ' ' yields n spaces; for n =
            // 3 this appends three spaces.
            patterns.add(createPair(sourceEncoding, ByteStringHelper.decode(new byte[] {})
                + new String(new char[leadingSpaces]).replace('\0', ' '), ByteStringHelper.decode(new byte[] {})));
        }

        patterns.add(createPair(sourceEncoding, ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {})));

        patterns.add(createPair(sourceEncoding, ByteStringHelper.decode(new byte[] {}), StringHelper.EMPTY));
        patterns.add(createPair(sourceEncoding, ByteStringHelper.decode(new byte[] {}), StringHelper.EMPTY));
        patterns.add(createPair(sourceEncoding, ByteStringHelper.decode(new byte[] {}), StringHelper.EMPTY));
        patterns.add(createPair(sourceEncoding, ByteStringHelper.decode(new byte[] {}), StringHelper.EMPTY));

        // replace tab characters
        patterns.add(createPair(sourceEncoding, "\t", StringHelper.EMPTY));

        patterns.add(createPair(sourceEncoding, "", StringHelper.EMPTY));

        return ByteUtils.replaceAll(inBuffer, patterns);
    }

    /**
     * Both texts are encoded with the buffer's own encoding, so the patterns match its raw bytes;
     * under a two-byte encoding each character becomes two bytes.
     */
    private static KeyValuePair<byte[], byte[]> createPair(Encodings encoding, String key, String value)
    {
        return new KeyValuePair<byte[], byte[]>(encoding.getBytes(key), encoding.getBytes(value));
    }

    /**
     * Derives the line's name, then appends the line to the previous entry directly, appends it
     * after a line separator, or adds it as a new entry. A line whose name is registered in
     * FactoryRegistry is never merged into the previous entry.
     */
    private static void appendHeaderLine(List<String> lineCollection, String line)
    {
        String theName;
        int index = StringHelper.indexOf(line, ':');

        // Lines starting with ';' get an empty name. Otherwise the name is the first split piece
        // of the text before the first ':'; a colon at index 0, or no colon at all, means the
        // whole line is split.
        if (line.startsWith(";"))
            theName = "";
        else
            theName = (index > 0) ? StringSplitter.split(StringHelper.substring(line, 0, index), ByteStringHelper.decode(new byte[] {}))[0]
                : StringSplitter.split(line, ByteStringHelper.decode(new byte[] {}))[0];

        String last;

        if (!StringHelper.endsWith(theName, "", (short) 5)
            && !FactoryRegistry.getInstance().factories.containsKey(theName) && (lineCollection.size() > 0)
            && StringHelper.endsWith(last = lineCollection.get_Item(lineCollection.size() - 1), ContentLine.stringConstCapQ, (short) 4)
            && !StringHelper.endsWith(line, ContentLine.stringConstCapQ, (short) 4))
        {
            // Joined with no separator when the previous entry ends with stringConstCapQ and this
            // line does not.
            lineCollection.set_Item(lineCollection.size() - 1, StringHelper.concat(new String[] { last, line }));
        }
        else if (!StringHelper.endsWith(theName, "", (short) 5)
            && !FactoryRegistry.getInstance().factories.containsKey(theName)
            && (lineCollection.size() > 0)
            && (StringHelper.endsWith(last = lineCollection.get_Item(lineCollection.size() - 1), ContentLine.stringConstL, (short) 4)
                || StringHelper.endsWith(last, ContentLine.stringConstP, (short) 4) || StringHelper.endsWith(last, ContentLine.stringConstW, (short) 4)))
        {
            // Joined with a line separator between the parts when the previous entry ends with
            // stringConstL, stringConstP or stringConstW.
            lineCollection.set_Item(lineCollection.size() - 1, StringHelper.concat(new String[] { last, CaseOptions.lineSeparator(), line }));
        }
        else
        {
            // Until a line starting with a particular prefix (checked after trimming and
            // upper-casing) has been kept, every line is dropped, so text before that line never
            // reaches the parser.
            if (line.trim().toUpperCase().startsWith(ByteStringHelper.decode(new byte[] {})) || !lineCollection.isEmpty())
            {
                if (StringHelper.endsWith(line, ByteStringHelper.decode(new byte[] {}), (short) 4))
                    line = StringHelper.replace(line, ByteStringHelper.decode(new byte[] {}), StringHelper.EMPTY);

                lineCollection.addItem(StringHelper.startsWith(line, ByteStringHelper.decode(new byte[] {}), (short) 4) ? StringHelper.replace(
                    line, ByteStringHelper.decode(new byte[] {}), StringHelper.EMPTY) : line);
            }
        }
    }

    /**
     * Reverses the given collection in place so that, once it becomes a stack, its first line is
     * on top, where parseFields looks for the opening marker.
     */
    private static Object parseObject(ContentLineCollection headers)
    {
        headers.reverse();

        final GenericStack<ContentLine> stack = new GenericStack<ContentLine>(headers);
        return parseFields(stack);
    }

    /**
     * Pops the opening line and keeps its trimmed value as the component name. It then collects
     * lines until a closing line with the same value: nested opening lines recurse and become
     * child items, and all other lines become headers. A closing line whose value differs, say Y
     * inside a component opened as X, is kept as an ordinary header. If the stack runs out first,
     * the component ends there without error.
     */
    private static Object parseFields(GenericStack<ContentLine> stack)
    {
        if (stack.size() == 0)
        {
            return null;
        }

        // The top line must be the opening marker; any other first line makes the input invalid.
        if (!StringHelper.equalsWithComparison(StringHelper.trim(stack.peek().getName()), ByteStringHelper.decode(new byte[] {}), (short) 5))
        {
            throw new ArgumentException(ByteStringHelper.decode(new byte[] {}));
        }

        final String end = StringHelper.trim(stack.peek().getValue());
        stack.pop();

        final ContentLineCollection headers = new ContentLineCollection();
        final ItemList components = new ItemList();

        while (stack.size() > 0)
        {
            if (StringHelper.equalsWithComparison(StringHelper.trim(stack.peek().getName()), ByteStringHelper.decode(new byte[] {}), (short) 5))
            {
                components.addItem((CalendarComponent)parseFields(stack));
            }
            else if (StringHelper.equalsWithComparison(stack.peek().getName(), ByteStringHelper.decode(new byte[] {}), (short) 5) && StringHelper.equalsOrdinal(StringHelper.trim(stack.peek().getValue()), end))
            {
                stack.pop();
                break;
            }
            else
            {
                headers.add(stack.peek());
                stack.pop();
            }
        }

        // The component name decides the result type: one name builds a CalendarComponent2, and
        // any other goes to ComponentFactory, which receives the child items only when there are
        // some.
        if (StringHelper.equalsWithComparison(end, ByteStringHelper.decode(new byte[] {}), (short) 5))
        {
            return new CalendarComponent2(headers, components);
        }
        else
        if (components.size() > 0)
        {
            return ComponentFactory.getInstance().create(end, headers, components);
        }
        else
        {
            return ComponentFactory.getInstance().create(end, headers);
        }
    }
}
