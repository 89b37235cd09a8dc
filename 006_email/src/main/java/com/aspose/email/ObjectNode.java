/*
 * Loads a block-structured text document from a stream into a tree of nodes. readEntries reads the
 * remaining bytes, picks an encoding, strips or rewrites byte sequences, and folds continuation
 * lines in parseLine before ContentLineCollection parses them. parseNodeFrom then consumes those
 * lines from a queue: an opening marker line starts a block named by its value, nested blocks
 * recurse, and a closing line naming the same block ends it. A block with one particular name
 * becomes an ObjectNode that holds its lines and nested items; blocks with other names are built
 * by ItemFactory.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.LineQueue;
import com.aspose.email.internal.lang.Environment;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.regex.Formatter;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

class ObjectNode {
    static final String openSeparator = StringDecoder.decode(new byte[]{});
    static final String keySeparator = StringDecoder.decode(new byte[]{});
    static final String closeSeparator = StringDecoder.decode(new byte[]{});
    private final ContentLineCollection entries;
    private final ItemList2 parameters;

    /**
     * Casts the line named ContentLine.methodName, so a line of any other type under that name
     * throws ClassCastException.
     */
    public AppointmentMethod getValueObject() {
         		return (AppointmentMethod) getEntry(ContentLine.methodName);
    }

    public ObjectNode() {
        this(new ContentLineCollection(), new ItemList2());
    }

    public ObjectNode(ContentLineCollection entries, ItemList2 parameters) {
        this.entries = entries;
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        MessageBuilder builder = new MessageBuilder();
         		// Writes an opening marker line, the stored lines, the nested items and a matching
         		// closing marker line; each marker is built from a separator, a colon and a key.
         		builder.append(openSeparator);
                builder.append(':');
         		builder.append(keySeparator);
         		builder.append(StringDecoder.decode(new byte[]{}));
         		builder.append(getEntries());
         		builder.append(getParameters());
         		builder.append(closeSeparator);
         		builder.append(':');
         		builder.append(keySeparator);
         		builder.append(StringDecoder.decode(new byte[]{}));
         		return builder.toString();
    }

    public final ItemList2 getParameters() {
         		// When the list is null, each call returns a new empty ItemList2, so items added
         		// to that result are not kept.
         		return (this.parameters != null) ? this.parameters : new ItemList2();
    }

    public final ItemList2 getSubParameters(String name)         {
         		return getParameters().getValue(name);
    }

    public final ParameterizedItem getSubItem(String name)         {
         		return getParameters().getParameter(name);
    }

    public final ContentLineCollection getEntries() {
         		return this.entries;
    }

    public final ContentLine getEntry(String name) {
         		return getEntries().getByName(name);
    }

    // Detects the text encoding from a byte order mark, defaulting to UTF-8
    static EncodingHelper getEncoding(byte[] data)         {
	ArgumentChecks.requireNonNull(data, StringDecoder.decode(new byte[]{}));
	// Each test checks the array length first so that short arrays are never indexed past their
	// end. The three-byte and two-byte marks are tested before the four-byte one.
	if (data.length >= 3 && (data[0] & 0xFF) == 43 && (data[1] & 0xFF) == 47 && (data[2] & 0xFF) == 118)
	{
		return EncodingHelper.utf7();
	}
	else if (data.length >= 3 && (data[0] & 0xFF) == 239 && (data[1] & 0xFF) == 187 && (data[2] & 0xFF) == 191)
	{
		return EncodingHelper.utf8();
	}
	else if (data.length >= 2 && (data[0] & 0xFF) == 255 && (data[1] & 0xFF) == 254)
	{
		return EncodingHelper.unicode();
	}
	else if (data.length >= 2 && (data[0] & 0xFF) == 254 && (data[1] & 0xFF) == 255)
	{
		return EncodingHelper.bigEndianUnicode();
	}
	else if (data.length >= 4 && (data[0] & 0xFF) == 0 && (data[1] & 0xFF) == 0 && (data[2] & 0xFF) == 254 && (data[3] & 0xFF) == 255)
	{
		return EncodingHelper.utf32();
	}

	return EncodingHelper.utf8();
    }

    public static ObjectNode load(Stream stream)         {

         		return load(stream, false);
    }

    /**
     * A wrong node type at the top and a structural ArgumentException are both rethrown as
     * AsposeInvalidDataException. An empty document makes parseNodeFrom return null, and load
     * returns that null as it is.
     */
    public static ObjectNode load(Stream stream, boolean detectEncoding)         {
         		final ContentLineCollection entries = readEntries(stream, detectEncoding);

         		try
{
				return (ObjectNode)parseNode(entries);
}
catch (ClassCastException ex)
{

	throw new AsposeInvalidDataException(StringDecoder.decode(new byte[]{}), ex);
}
catch (ArgumentException ex)
{

	throw new AsposeInvalidDataException(StringDecoder.decode(new byte[]{}), ex);
}
    }

    /**
     * Reports false when there are fewer than three lines, when the first or last line has another
     * name, or when any RuntimeException occurs while reading, instead of letting the exception
     * escape.
     */
    public static boolean isValid(Stream stream)         {
         		boolean result = true;

         		try         {
         			final ContentLineCollection entries = readEntries(stream, false);

         			if (entries.size() > 2)
	{
				result = StringUtils.equals(StringUtils.trim(entries.get(0).getName()), StringDecoder.decode(new byte[]{}), (short) 5) && StringUtils.equals(StringUtils.trim(entries.get(entries.size() - 1).getName()), StringDecoder.decode(new byte[]{}), (short) 5);
}
	else
	{
				result = false;
	}
}	catch (RuntimeException rex)
	{
				result = false;
}

         		return result;
    }

    private static ContentLineCollection readEntries(Stream stream, boolean detectEncoding)         {

         		if (stream == null)         {

         			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
}

         		if (!stream.canRead())
	{
	throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
	}

         		// The buffer covers only the bytes between the current position and the end, and
         		// its length is cast to int.
         		final byte[] data = new byte[(int)(stream.getLength() - stream.getPosition())];
         		stream.read(data, 0, data.length);
         		// A seekable stream is moved back to position 0, not to the position where reading
         		// began.
         		if (stream.canSeek()) stream.seek(0L, 0);
         		// Without detectEncoding, input is decoded as UTF-8 even when it starts with a
         		// different byte order mark.
         		final EncodingHelper encoding = (detectEncoding) ? getEncoding(data) : EncodingHelper.utf8();
         		final List<String> lines = new List<String>();
         		// The reader is disposed in the finally block even when parseLine throws.
         		final StreamReader reader = new StreamReader(createDecodedStream(data, encoding), encoding);

         		try         {
         			String line;

         			while ((line = reader.readLine()) != null)         {
         				parseLine(lines, line);
}
}
finally
{
			reader.dispose();
}

         		return ContentLineCollection.parse(lines);
    }

    private static MemoryStream createDecodedStream(byte[] input, EncodingHelper encoding)         {
         		// Each search text and its replacement are encoded with the same encoding as the
         		// data, so the byte matching in ByteArrayUtils2.replaceSequences agrees with how
         		// the text is stored. Most pairs, including the one for tabs, map to the empty
         		// string and so remove the sequence.
         		final List<KeyValuePair<byte[], byte[]>> sequences = new List<KeyValuePair<byte[], byte[]>>();

         		sequences.add(createPair(encoding, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
         		sequences.add(createPair(encoding, StringDecoder.decode(new byte[]{}), StringUtils.EMPTY));
         		sequences.add(createPair(encoding, StringDecoder.decode(new byte[]{}), StringUtils.EMPTY));
         		sequences.add(createPair(encoding, StringDecoder.decode(new byte[]{}), StringUtils.EMPTY));
         		sequences.add(createPair(encoding, StringDecoder.decode(new byte[]{}), StringUtils.EMPTY));
         		sequences.add(createPair(encoding, "\t", StringUtils.EMPTY));
         		sequences.add(createPair(encoding, "", StringUtils.EMPTY));
         		return ByteArrayUtils2.replaceSequences(input, sequences);
    }

    private static KeyValuePair<byte[], byte[]> createPair(EncodingHelper encoding, String key, String value) {
         		return new KeyValuePair<byte[], byte[]>(encoding.getBytes(key), encoding.getBytes(value));
    }

    private static void parseLine(List<String> lines, String textLine)
    {
         		// The key is the text before the first colon, cut at the first separator. A line
         		// with no colon, or with a colon at its start, has an empty key.
         		final int colon = StringUtils.indexOf(textLine, ':');
         		final String key = (colon > 0) ? Formatter.split(StringUtils.substring(textLine, 0, colon), StringDecoder.decode(new byte[]{}))[0] : StringUtils.EMPTY;

         		// a line without a known property name continues the previous multi-line property
         		if (!(StringUtils.startsWith(key, "", (short) 5) || PropertyHandlerRegistry.getInstance().handlers.containsKey(key))
         		&& lines.size() > 0 &&
         		(StringUtils.startsWith(lines.get_Item(lines.size() - 1), ContentLine.multilineKey, (short) 4) || StringUtils.startsWith(lines.get_Item(lines.size() - 1), ContentLine.multilineAltKey, (short) 4) || StringUtils.startsWith(lines.get_Item(lines.size() - 1), ContentLine.multilineExtraKey, (short) 4)))         {
         			// Joins with the platform newline, so the folded value keeps its line breaks;
         			// this branch needs an earlier line to join to.
         			lines.set_Item(lines.size() - 1, StringUtils.concat(new String[]{lines.get_Item(lines.size() - 1), Environment.getNewLine(), textLine}));
}
		else
		{
         			String line = textLine;

         			if (StringUtils.startsWith(line, StringDecoder.decode(new byte[]{}), (short) 4))
         			{
         				// replace removes every occurrence of the marker, not only the leading
         				// one; the trailing marker below is handled the same way.
         				line = StringUtils.replace(line, StringDecoder.decode(new byte[]{}), StringUtils.EMPTY);
}

					if (StringUtils.endsWith(line, StringDecoder.decode(new byte[]{}), (short) 4))
					{
						line = StringUtils.replace(line, StringDecoder.decode(new byte[]{}), StringUtils.EMPTY);
}

         			lines.addItem(line);
}
    }

    private static Object parseNode(ContentLineCollection contentLines)
    {
         		// Reverses the caller's collection in place before wrapping it in the queue, so
         		// the collection passed in is changed.
         		contentLines.reverse();

         		return parseNodeFrom(new LineQueue(contentLines));
    }

    private static Object parseNodeFrom(LineQueue entries)
    {

         		// An empty queue yields null rather than an error.
         		if (entries.size() == 0) return null;

    		// Throws ArgumentException when the first line is not an opening marker, and load
    		// turns that into AsposeInvalidDataException.
    		if (!StringUtils.equals(StringUtils.trim(((ContentLine) entries.peek()).getName()), StringDecoder.decode(new byte[]{}), (short) 5))
    		{
    			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
    		}

    		// The value of the opening line names the block and is matched against closing lines.
    		final String container = ((ContentLine) entries.peek()).getValueObject();
    		entries.remove();
    		final ContentLineCollection contentEntries = new ContentLineCollection();
    		final ItemList2 parameters = new ItemList2();

    		while (entries.size() > 0)
	{
			if (StringUtils.equals(StringUtils.trim(((ContentLine) entries.peek()).getName()), StringDecoder.decode(new byte[]{}), (short) 5))
			{
    			// The recursive call consumes the nested block up to and including its own closing
    			// line, so this loop resumes with the parent's next line. A nested block with the
    			// top-level name returns an ObjectNode, which is not a ParameterizedItem, so the
    			// cast throws.
    			parameters.addItem((ParameterizedItem)parseNodeFrom(entries));
    		}
    		else if (StringUtils.equals(((ContentLine) entries.peek()).getName(), StringDecoder.decode(new byte[]{}), (short) 5) && StringUtils.equalsExact(((ContentLine) entries.peek()).getValueObject(), container))
			{
				// Only a closing line whose value equals the container exactly ends the block; a
				// closing line for another block falls through and is kept as an ordinary line.
				entries.remove();
				break;
			}
			else
			{
				contentEntries.add((ContentLine) entries.peek());
				entries.remove();
			}
		}

		// If the queue runs out before a closing line, the block is still built from the lines
		// read so far. For example, a block with two plain lines and no nested blocks goes to
		// createObjectType, while a block with one nested block goes to createObject with that
		// item in parameters.
		if (StringUtils.equals(container, StringDecoder.decode(new byte[]{}), (short) 5))
		{
			return new ObjectNode(contentEntries, parameters);
		}
		else if (parameters.size() > 0)
		{
			return ItemFactory.getInstance().createObject(container, contentEntries, parameters);
		}
		else
		{
			return ItemFactory.getInstance().createObjectType(container, contentEntries);
		}
    }
}
