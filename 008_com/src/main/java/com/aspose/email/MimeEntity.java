/*
 * Turns the text of a stream into a tree of grouped fields and can write an entity back as text.
 * readLines decodes the bytes after rewriting chosen byte sequences, forms logical lines in
 * appendLine and hands them to HeaderCollection2.parse. parseContent turns the field list into a
 * stack that parseGroup consumes recursively: an opening field starts a group named by its value,
 * a closing field with the same value ends it, and nested groups become attributes. A group with
 * one fixed name becomes a MimeEntity; every other group is built by PropertyFactory.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ItemStack;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

class MimeEntity
{
    public DefaultEntryField getDefaultEntry()
    {
        // The field found under HeaderField2.DEFAULT_ENTRY is cast, so a field of another type
        // stored there throws ClassCastException.
        return (DefaultEntryField) getField(HeaderField2.DEFAULT_ENTRY);
    }


	static final String NAME_PREFIX = StringDecoder.decode(new byte[] {});

	static final String VALUE_MARKER = StringDecoder.decode(new byte[] {});

	static final String END_MARKER = StringDecoder.decode(new byte[] {});




	private final HeaderCollection2 fields;
	private final NamedItemList attributes;

	public MimeEntity()
	{
		this(new HeaderCollection2(), new NamedItemList());
	}

	public MimeEntity(HeaderCollection2 fields, NamedItemList attributes)
	{
		this.fields = fields;
		this.attributes = attributes;
	}

	@Override
	public String toString()
	{
		// Writes the opening name and marker, then all fields, then all attributes, then the
		// closing name and marker, with ':' after each name.
		TextBuilder builder = new TextBuilder();

		builder.append(NAME_PREFIX);
		builder.append(':');
		builder.append(VALUE_MARKER);
		builder.append(StringDecoder.decode(new byte[] {}));
		builder.append(getFields());
		builder.append(getAttributes());
		builder.append(END_MARKER);
		builder.append(':');
		builder.append(VALUE_MARKER);
		builder.append(StringDecoder.decode(new byte[] {}));

		return builder.toString();
	}

	public final NamedItemList getAttributes()
	{
		// A null list is replaced by a new empty one on each call, so items added to that result
		// are not kept.
		NamedItemList result = attributes;

		if (result == null)
			result = new NamedItemList();

		return result;
	}


	public final NamedItemList getAttributeGroup(String name)
	{
		return getAttributes().filterByName(name);
	}


	public final Property getAttribute(String name)
	{
		return getAttributes().findByName(name);
	}



	public final HeaderCollection2 getFields()
	{
		return fields;
	}


	public final HeaderField2 getField(String name)
	{
		return getFields().getByName(name);
	}




	// Picks the encoding from a byte order mark; UTF-8 when none is recognized.
	static EncodingProvider detectEncoding(byte[] data)
	{
		Guard.requireNonNull(data, StringDecoder.decode(new byte[] {}));

		// Data shorter than four bytes is never inspected, so even data starting with FF FE is
		// read as UTF-8. For EF BB BF 41 the second branch returns UTF-8; for FE FF 00 41 the
		// fourth returns big-endian Unicode.
		if (data.length >= 4)
		{
			if ((data[0] & 0xFF) == 0x2B && (data[1] & 0xFF) == 0x2F && (data[2] & 0xFF) == 0x76)
			{
				return EncodingProvider.getUtf7();
			}
			else if ((data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF)
			{
				return EncodingProvider.getUtf8();
			}
			else if ((data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xFE)
			{
				return EncodingProvider.getUnicode();
			}
			else if ((data[0] & 0xFF) == 0xFE && (data[1] & 0xFF) == 0xFF)
			{
				return EncodingProvider.getBigEndianUnicode();
			}
			else if ((data[0] & 0xFF) == 0 && (data[1] & 0xFF) == 0 && (data[2] & 0xFF) == 0xFE && (data[3] & 0xFF) ==
					0xFF)
			{
				return EncodingProvider.getUtf32BigEndian();
			}
		}

		return EncodingProvider.getUtf8();
	}

	public static MimeEntity parse(Stream stream)
	{
		// No byte order mark detection here, so the bytes are always read as UTF-8.
		return parseWithDetection(stream, false);
	}

	public static MimeEntity parseWithDetection(Stream stream, boolean detectEncodingFromByteOrderMarks)
	{
		HeaderCollection2 content = readLines(stream, detectEncodingFromByteOrderMarks);

		// When the parsed content is empty, parseGroup returns null and the cast lets it through,
		// so null is returned without an error.
		try
		{
			return (MimeEntity) parseContent(content);
		}
		catch (ClassCastException e)
		{
			// A failed cast, such as an outer group that was not built as a MimeEntity, is
			// reported as invalid data, as is the ArgumentException raised for a missing opening
			// field.
			throw new AsposeInvalidDataException(StringDecoder.decode(new byte[] {}), e);
		}
		catch (ArgumentException e)
		{
			throw new AsposeInvalidDataException(StringDecoder.decode(new byte[] {}), e);
		}
	}

	public static boolean isValid(Stream stream)
	{

		try
		{
			// Valid needs at least three fields, with the first and last trimmed names matching
			// two fixed names; any runtime failure while reading or parsing counts as invalid.
			final HeaderCollection2 content = readLines(stream, false);

			return (content.getCount() > 2)
					&& StringHelper.areEqual(StringHelper
									.trim(
											content.get(0)
													.getName()),
							StringDecoder.decode(new byte[] {}),
							(short) 5)
					&& StringHelper.areEqual(StringHelper
									.trim(
											content.get(content.getCount() - 1)
													.getName()),
							StringDecoder
									.decode(new byte[] {}),
							(short) 5);
		}
		catch (RuntimeException e)
		{
			return false;
		}
	}

	private static HeaderCollection2 readLines(Stream stream, boolean detectEncodingFromByteOrderMarks)
	{
		if (stream == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (!stream.canRead())
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}));

		// Only the bytes from the current position to the end are read, with the count cast to
		// int.
		final byte[] data = new byte[(int) (stream.getLength() - stream.getPosition())];
		stream.read(data, 0, data.length);

		if (stream.canSeek())
		{
			// Rewinds to position 0, not to where reading began, so a seekable stream is left at
			// its start after parse or isValid, while an unseekable one stays consumed.
			stream.seek(0, 0);
		}

		EncodingProvider encoding = EncodingProvider.getUtf8();
		if (detectEncodingFromByteOrderMarks)
		{
			encoding = detectEncoding(data);
		}

		List<String> lines = new List<String>();

		StreamReader reader = new StreamReader(createReader(data, encoding), encoding);
		try
		{
			String line;

			while ((line = reader.readLine()) != null)
				appendLine(lines, line);
		}
		finally
		{
			if (reader != null) reader.dispose();
		}

		return HeaderCollection2.parse(lines);
	}

	private static MemoryStream createReader(byte[] data, EncodingProvider encoding)
	{
		// Each pair maps the bytes of one string to the bytes of another, both encoded with the
		// reading encoding, so replacements match the byte form of that encoding.
		final List<KeyValuePair<byte[], byte[]>> pairs
				= new List<KeyValuePair<byte[], byte[]>>();
		pairs.add(
				createPair(encoding, StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {})
				));
		pairs
				.add(createPair(encoding, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY
				));
		pairs
				.add(createPair(encoding, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY
				));
		pairs.add(
				createPair(encoding, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY
				));
		pairs.add(
				createPair(encoding, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY
				));
		pairs.add(createPair(encoding, "\t", StringHelper.EMPTY));
		pairs.add(createPair(encoding, "", StringHelper.EMPTY));

		return ByteArrays.replaceSequences(data, pairs);
	}

	private static KeyValuePair<byte[], byte[]> createPair(EncodingProvider encoding, String key,
														   String value)
	{
		return new KeyValuePair<byte[], byte[]>(encoding.getBytes(key),
				encoding.getBytes(value));
	}

	// A line without a known property name is joined to the previous line when that one is a multi-line field.
	private static void appendLine(List<String> lines, String line)
	{
		// The name is the text before the first colon, cut at the first regex separator match; a
		// line with no colon, or one starting with a colon, gets an empty name.
		int colon = StringHelper.indexOf(line, ':');
		String name = (colon > 0)
				? RegexHelper.split(
				StringHelper
						.substring(line, 0,
								colon),
				StringDecoder
						.decode(new byte[] {}))[0]
				: StringHelper.EMPTY;

		// A new entry is started when the name is a registered value factory key, when no line is
		// stored yet, or when the previous entry does not begin with one of the three multi-line
		// field prefixes.
		if (StringHelper.startsWith(name, "", (short) 5)
				|| ValueFactoryRegistry.getInstance().factories
				.containsKey(
						name)
				|| lines.size() <= 0
				|| (!(StringHelper.startsWith(
				lines
						.get_Item(
								lines.size()
										- 1),
				HeaderField2.FOLDED_FIELD,
				(short) 4)
				|| StringHelper.startsWith(
				lines
						.get_Item(
								lines.size()
										- 1),
				HeaderField2.WRAPPED_FIELD,
				(short) 4)
				|| StringHelper.startsWith(
				lines
						.get_Item(
								lines.size()
										- 1),
				HeaderField2.CONTINUED_FIELD,
				(short) 4))))
		{
			// Before a line is stored, a fixed leading marker and a fixed trailing marker are
			// removed through StringHelper.replace when present.
			String value = StringHelper.startsWith(line, StringDecoder.decode(new byte[] {}), (short) 4)
					? StringHelper.replace(line, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY)
					: line;

			lines.addItem(
					StringHelper.endsWith(value, StringDecoder.decode(new byte[] {}), (short) 4)
							? StringHelper.replace(value, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY
					)
							: value);
		}
		else
		{
			// The continuation follows EnvironmentInfo.getNewLine(), so the whole field stays in
			// one entry.
			lines.set_Item(lines.size() - 1,
					StringHelper.concat(new String[] {
									lines.get_Item(lines.size() - 1),
									EnvironmentInfo.getNewLine(), line
							}));
		}
	}

	private static Object parseContent(HeaderCollection2 content)
	{
		// Reversal changes the collection passed in and puts the first parsed field on top of the
		// stack, where parseGroup expects the opening field.
		content.reverse();

		return parseGroup(new ItemStack<HeaderField2>(content));
	}

	private static Object parseGroup(ItemStack<HeaderField2> stack)
	{
		if (stack.size() == 0)
			return null;

		// A group must begin with the opening field, or ArgumentException is thrown; that field's
		// value becomes the group name.
		if (!StringHelper.areEqual(StringHelper.trim(stack.peek().getName()), StringDecoder.decode(new byte[] {}),
				(short) 5))
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));

		String groupName = stack.peek().getValue();
		stack.pop();

		HeaderCollection2 groupContent = new HeaderCollection2();
		NamedItemList attributes = new NamedItemList();

		// For opener A, field x, opener B, field y, closer B, closer A, the nested call consumes B
		// through its closer and adds it as an attribute, so group A gets field x plus one
		// attribute holding y. A closer with another value is kept as an ordinary field, and
		// running out of fields ends the group without error.
		while (stack.size() > 0)
		{
			if (StringHelper.areEqual(StringHelper.trim(stack.peek().getName()), StringDecoder.decode(new byte[] {}),
					(short) 5))
			{
				attributes.addItem((Property) parseGroup(stack));
			}
			else if (StringHelper.areEqual(stack.peek().getName(), StringDecoder.decode(new byte[] {}),
					(short) 5)
					&& StringHelper.areEqual(stack.peek().getValue(), groupName))
			{
				stack.pop();
				break;
			}
			else
			{
				groupContent.add(stack.peek());
				stack.pop();
			}
		}

		// Only the fixed entity name yields a MimeEntity; other groups go to PropertyFactory,
		// which receives the attribute list only when it is non-empty.
		if (StringHelper.areEqual(groupName, StringDecoder.decode(new byte[] {}), (short) 5))
			return new MimeEntity(groupContent, attributes);
		else if (attributes.size() > 0)
			return PropertyFactory.getInstance()
					.createWithParameters(groupName, groupContent, attributes);
		else
			return PropertyFactory.getInstance().create(groupName, groupContent);
	}


}
