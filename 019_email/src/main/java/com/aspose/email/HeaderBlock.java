/*
 * Turns a text stream of header lines into a tree of blocks and renders a block back as text.
 * parse reads every remaining byte and picks UTF-8 or an encoding found from a byte-order mark.
 * buildStream rewrites fixed byte tokens, readLines decodes the text, and addLine joins
 * continuation lines onto the line before them. The resulting HeaderCollection2 is reversed and
 * consumed as a stack by parseNode, which recurses into nested begin lines until it meets the end
 * line that matches. Only a top node whose name matches one fixed constant becomes a HeaderBlock;
 * other nodes are built by HeaderFactory.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

class HeaderBlock
{

	/**
	 * The cast passes a null lookup result straight through, but throws ClassCastException if the
	 * field stored under this name has another type; getAlternatePart behaves the same way.
	 */
	public VCardParameterValue getBodyPart() {
		return (VCardParameterValue) getHeaderField(HeaderField.BODY_PART_NAME);
	}

	public ProtocolType getAlternatePart() {
		return (ProtocolType) getHeaderField(HeaderField.ALTERNATE_PART_NAME);
	}

	static final String PREFIX = StringDecoder.decode(new byte[] {});

	static final String MARKER = StringDecoder.decode(new byte[] {});

	static final String SUFFIX = StringDecoder.decode(new byte[] {});
	/**
	 * Kept as passed to the constructor; the constructor neither copies nor null-checks it, so
	 * getHeaders and getHeaderField need a non-null collection.
	 */
	private final HeaderCollection2 headers;

	/**
	 * May be null when the two-argument constructor gets null; callers should read it through
	 * getParameters rather than directly.
	 */
	private final NamedItemList parameters;


	public HeaderBlock()
	{
		this(new HeaderCollection2(), new NamedItemList());
	}

	public HeaderBlock(HeaderCollection2 headers, NamedItemList parameters)
	{
		this.headers = headers;
		this.parameters = parameters;
	}

	/**
	 * PREFIX and SUFFIX each come before a ':' and MARKER, so the headers and then the nested
	 * parameters sit between a matching opening line and closing line.
	 */
	public String toString()
	{
		com.aspose.email.internal.text.TextBuilder builder = new com.aspose.email.internal.text.TextBuilder();
		builder.append(PREFIX);
		builder.append(':');
		builder.append(MARKER);
		builder.append(StringDecoder.decode(new byte[] {}));
		builder.append(getHeaders());
		builder.append(getParameters());
		builder.append(SUFFIX);
		builder.append(':');
		builder.append(MARKER);
		builder.append(StringDecoder.decode(new byte[] {}));
		return builder.toString();
	}

	/**
	 * A null field is replaced by a new empty list on every call, and that list is not stored, so
	 * items added to it are lost; this keeps getParameter and getValue from failing on null.
	 */
	public final NamedItemList getParameters()
	{
		NamedItemList e = this.parameters;
		if (e == null)
			e = new NamedItemList();
		return e;
	}

	public final NamedItemList getParameter(String name)
	{
		return getParameters().filterByName(name);
	}

	public final HeaderValue2 getValue(String name)
	{
		return getParameters().findByName(name);
	}

	public final HeaderCollection2 getHeaders()
	{
		return headers;
	}

	public final HeaderField getHeaderField(String key)
	{
		return getHeaders().getByName(key);
	}

	/**
	 * Checks for a byte-order mark, and the first matching test wins. The length check requires at
	 * least 4 bytes even for the 2- and 3-byte marks, so a 3-byte input EF BB BF reaches the UTF-8
	 * default through the fallback path, not through the mark test. Input with no known mark, or
	 * fewer than 4 bytes, is decoded as UTF-8.
	 */
	static com.aspose.email.internal.text.TextEncoding detectEncoding(byte[] data)
	{
		ArgumentGuard.requireNonNull(data, StringDecoder.decode(new byte[] {}));
		if (data.length >= 4)
		{
			if ((data[0] & 0xff) == 0x2b &&
					(data[1] & 0xff) == 0x2f &&
					(data[2] & 0xff) == 0x76)
			{
				return com.aspose.email.internal.text.TextEncoding.getUtf7();
			} else if ((data[0] & 0xff) == 0xef &&
					(data[1] & 0xff) == 0xbb &&
					(data[2] & 0xff) == 0xbf)
			{
				return com.aspose.email.internal.text.TextEncoding.getUtf8();
			} else if ((data[0] & 0xff) == 0xff &&
					(data[1] & 0xff) == 0xfe)
			{
				return com.aspose.email.internal.text.TextEncoding.getUnicode();
			} else if ((data[0] & 0xff) == 0xfe &&
					(data[1] & 0xff) == 0xff)
			{
				return com.aspose.email.internal.text.TextEncoding.getBigEndianUnicode();
			} else if ((data[0] & 0xff) == 0x00 &&
					(data[1] & 0xff) == 0x00 &&
					(data[2] & 0xff) == 0xfe &&
					(data[3] & 0xff) == 0xff)
			{
				return com.aspose.email.internal.text.TextEncoding.getUtf32();
			}
		}
		return com.aspose.email.internal.text.TextEncoding.getUtf8();
	}

	/**
	 * Same as parse(stream, true) except that no mark detection is done and UTF-8 is always used.
	 */
	public static HeaderBlock parse(Stream stream)
	{
		return parse(stream, false);
	}

	/**
	 * parseNode throws ArgumentException when the first line is not a begin line, and the cast
	 * fails when the top node is built by HeaderFactory; both are wrapped as
	 * AsposeInvalidDataException. An empty stream gives a null node, and the cast returns it as
	 * null.
	 */
	public static HeaderBlock parse(Stream stream, boolean autoDetect)
	{
		HeaderCollection2 source = readLines(stream, autoDetect);
		try {
			return (HeaderBlock) parseHeaders(source);
		} catch (ClassCastException cex) {
			throw new AsposeInvalidDataException(StringDecoder.decode(new byte[] {}), cex);
		} catch (ArgumentException argex) {
			throw new AsposeInvalidDataException(StringDecoder.decode(new byte[] {}), argex);
		}
	}

	/**
	 * Needs more than two lines, with the first and last line names matching the expected
	 * constants. Any RuntimeException, including one from reading the stream, yields false.
	 */
	public static boolean isValid(Stream stream)
	{
		try {
			HeaderCollection2 key = readLines(stream, false);

			return (key.size() > 2 &&
					StringHelper.areEqual(StringHelper.trim(
							key.get(0).getName()), StringDecoder.decode(new byte[] {}),
							(short) 5) &&
					StringHelper.areEqual(StringHelper.trim(
							key.get(key.size() - 1).getName()), StringDecoder.decode(new byte[] {}),
							(short) 5));
		} catch (RuntimeException e) {
			return false;
		}
	}

	private static HeaderCollection2 readLines(Stream stream, boolean autoDetect)
	{
		if (stream == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		if (stream.canRead() == false)
			throw new NotSupportedException(
					StringDecoder.decode(new byte[] {}));

		// Reads from the current position to the end; a length past int range does not fit this
		// int-sized buffer.
		byte[] bytes = new byte[(int) (stream.getLength() - stream.getPosition())];
		stream.read(bytes, 0, bytes.length);
		// Rewinds to the absolute start, not to the starting position, so a later parse of the
		// same seekable stream reads it from its beginning.
		if (stream.canSeek())
			stream.seek(0L, 0);
		com.aspose.email.internal.text.TextEncoding encoding =
				autoDetect ? detectEncoding(bytes) : com.aspose.email.internal.text.TextEncoding.getUtf8();
				List<String> lines = new List<String>();
				final StreamReader streamReader = new StreamReader(buildStream(bytes, encoding), encoding);
				try {
					String line;
					while ((line = streamReader.readLine()) != null)
					{
						addLine(lines, line);
					}
				} finally {
					// Disposing in finally releases the reader even when readLine or addLine
					// throws.
					if (streamReader != null)
						streamReader.dispose();
				}
				return HeaderCollection2.parse(lines);
	}

	/**
	 * Counts the spaces that open the first line with other content: CR or LF resets the count, so
	 * blank leading lines are skipped. For bytes CR LF, space, space, 'X' the result is 2. Any
	 * other byte, a tab included, stops the count, and input made only of spaces and line breaks
	 * returns the spaces after the last break.
	 */
	private static int countLeadingSpaces(byte[] body)
	{
		int result = 0;
		for (byte b : body)
		{
			if (b == 0x0A || b == 0x0D)
			{
				result = 0;
			} else if (b == 0x20)
			{
				result++;
			} else
			{
				return result;
			}
		}
		return result;
	}

	/**
	 * The token list is built in order and given to ByteArrays.replaceTokens. The first token is
	 * added only when the first content line is indented; its replacement text includes that many
	 * spaces, built by filling a char array of zeros with spaces.
	 */
	private static MemoryStream buildStream(byte[] body, com.aspose.email.internal.text.TextEncoding encoding)
	{
		List<KeyValuePair<byte[], byte[]>> tokens = new List<KeyValuePair<byte[], byte[]>>();
		int spaceCount = countLeadingSpaces(body);
		if (spaceCount > 0)
		{
			tokens.add(createPair(encoding, StringDecoder.decode(new byte[] {}) + new String(
					new char[spaceCount]).replace((char) 0, ' '), StringDecoder.decode(new byte[] {})));
		}
		tokens.add(createPair(encoding, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})));
		tokens.add(createPair(encoding, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY));
		tokens.add(createPair(encoding, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY));
		tokens.add(createPair(encoding, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY));
		tokens.add(createPair(encoding, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY));
		// Tab characters are removed from the bytes before decoding.
		tokens.add(createPair(encoding, "\t", StringHelper.EMPTY));
		tokens.add(createPair(encoding, "", StringHelper.EMPTY));
		return ByteArrays.replaceTokens(body, tokens);
	}

	/**
	 * Both sides are encoded with the encoding that the reader will later use, so the tokens match
	 * the bytes as stored.
	 */
	private static KeyValuePair<byte[], byte[]> createPair(com.aspose.email.internal.text.TextEncoding encoding, String fromChars, String toChars)
	{
		return new KeyValuePair<byte[], byte[]>(encoding.getBytes(fromChars), encoding.getBytes(toChars));
	}

	/**
	 * The name is empty for a line starting with ';'. Otherwise it is the first split piece of the
	 * text before the first ':' (when ':' is past index 0), or of the whole line. Registered
	 * handler names never merge. The first branch appends the line directly to a previous line
	 * that starts with CONCATENATED_PREFIX. The second appends it after a platform newline when
	 * the previous line starts with one of the three multiline prefixes. The last branch stores a
	 * new entry only once the list is non-empty or the line is a start line, so text before the
	 * first start line is dropped.
	 */
	private static void addLine(List<String> lines, String line)
	{
		int i = com.aspose.ms.System.StringHelper.indexOf(line, ':');
		String name = (line.startsWith(";")) ? "" :
			(i > 0) ? com.aspose.email.internal.regex.CharsetConverter.split(com.aspose.ms.System.StringHelper.substring(line, 0, i),
					StringDecoder.decode(new byte[] {}))[0] :
						com.aspose.email.internal.regex.CharsetConverter.split(line, StringDecoder.decode(new byte[] {}))[0];
		if (!com.aspose.ms.System.StringHelper.startsWith(name, "", (short) 5) &&
				!TypeHandlerRegistry.getInstance().handlers
				.containsKey(name) &&
				lines.size() > 0 && com.aspose.ms.System.StringHelper.startsWith(
						lines.get_Item(lines.size() - 1), HeaderField.CONCATENATED_PREFIX, (short) 4) &&
						!com.aspose.ms.System.StringHelper.startsWith(line, HeaderField.CONCATENATED_PREFIX, (short) 4))
		{
			lines.set_Item(lines.size() - 1,
					com.aspose.ms.System.StringHelper.concat(new String[] { lines.get_Item(lines.size() - 1), line }));
		} else if (!com.aspose.ms.System.StringHelper.startsWith(name, "", (short) 5) &&
				!TypeHandlerRegistry.getInstance().handlers
				.containsKey(name) &&
				lines.size() > 0 && (com.aspose.ms.System.StringHelper.startsWith(
						lines.get_Item(lines.size() - 1), HeaderField.FIRST_MULTILINE_PREFIX, (short) 4) ||
						com.aspose.ms.System.StringHelper.startsWith(
								lines.get_Item(lines.size() - 1), HeaderField.SECOND_MULTILINE_PREFIX, (short) 4) ||
								com.aspose.ms.System.StringHelper.startsWith(
										lines.get_Item(lines.size() - 1), HeaderField.THIRD_MULTILINE_PREFIX, (short) 4)))
		{
			lines.set_Item(lines.size() - 1,
					com.aspose.ms.System.StringHelper.concat(
							new String[] { lines.get_Item(lines.size() - 1), com.aspose.email.internal.b.CharsetUtils.getNewLine(), line }));
		} else if (line.trim().toUpperCase().startsWith(StringDecoder.decode(new byte[] {})) ||
				!lines.isEmpty())
		{
			String value = com.aspose.ms.System.StringHelper.startsWith(
					line, StringDecoder.decode(new byte[] {}), (short) 4)
					? com.aspose.ms.System.StringHelper.replace(line,
							StringDecoder.decode(new byte[] {}), StringHelper.EMPTY) :
								line;
							lines.addItem(com.aspose.ms.System.StringHelper.endsWith(
									value, StringDecoder.decode(new byte[] {}), (short) 4) ?
											com.aspose.ms.System.StringHelper.replace(value,
													StringDecoder.decode(new byte[] {}), StringHelper.EMPTY) :
														value);
		}
	}

	/**
	 * Reverses the caller's collection in place, then wraps it in an ItemStack that parseNode
	 * consumes through peek and pop.
	 */
	private static Object parseHeaders(HeaderCollection2 source)
	{
		source.reverse();
		return parseNode(new com.aspose.email.internal.d.ItemStack<HeaderField>(source));
	}

	/**
	 * Returns null for an empty stack. The trimmed value of the begin line names the block, and an
	 * end line closes it only when its trimmed value equals that name. Example: begin X, A, begin
	 * Y, B, end Y, end X. Here X takes A as a header and recurses for Y. Y takes B and consumes
	 * end Y. The result for Y goes into X's parameters, and end X stops the loop.
	 */
	private static Object parseNode(com.aspose.email.internal.d.ItemStack<HeaderField> enumerator)
	{
		if (enumerator.size() == 0)
			return null;
		if (!com.aspose.ms.System.StringHelper.areEqual(
				StringHelper.trim(enumerator.peek().getName()),
				StringDecoder.decode(new byte[] {}), (short) 5))
			throw new ArgumentException(
					StringDecoder.decode(new byte[] {}));

		String endName = StringHelper.trim(enumerator.peek().getValue());
		enumerator.pop();
		HeaderCollection2 headers = new HeaderCollection2();
		NamedItemList parameters = new NamedItemList();

		// If the stack runs out before a matching end line, the loop just stops and the node is
		// built from what was gathered.
		while (enumerator.size() > 0)
		{
			if (com.aspose.ms.System.StringHelper.areEqual(
					StringHelper.trim(enumerator.peek().getName()),
					StringDecoder.decode(new byte[] {}), (short) 5))
				parameters.addItem((HeaderValue2) parseNode(enumerator));
			else if (com.aspose.ms.System.StringHelper.areEqual(
					enumerator.peek().getName(),
					StringDecoder.decode(new byte[] {}), (short) 5) &&
						StringHelper.areEqual(
								StringHelper.trim(enumerator.peek().getValue()),
								endName))
			{
				// The matching end line is popped so that the caller's loop continues after this
				// block.
				enumerator.pop();

				break;
			} else
			{
				// Any other line becomes a header, including an end line whose value names a
				// different block.
				headers.add(enumerator.peek());
				enumerator.pop();
			}
		}
		if (com.aspose.ms.System.StringHelper.areEqual(endName,
				StringDecoder.decode(new byte[] {}), (short) 5))
			return new HeaderBlock(headers, parameters);

		// The factory overload that takes parameters is used only when nested blocks were found.
		if (parameters.size() > 0)
			return HeaderFactory.getInstance().create(endName, headers, parameters);
		return HeaderFactory.getInstance().create(endName, headers);
	}
}
