/*
 * Reads a whole stream into content lines, rebuilds them into a nested object tree, and writes a
 * VObject back out as text. readContentLines takes the bytes, picks an encoding, rewrites some
 * byte sequences through buildStream and folds continuation lines with addLine before
 * HeaderList.parse. parseTree then turns the header list into a stack that buildObject consumes
 * recursively, one block per call. A block opens with a line of a fixed name whose value gives its
 * type, and closes with a line of another fixed name carrying the same value. Plain lines become
 * headers and nested blocks become child components; a VObject holds the headers as components and
 * the children as properties.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ContextStack;
import com.aspose.email.LineSeparators;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.util.CharsetProbe;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

class VObject {
	static final String BEGIN_KEY;
	static final String VALUE_KEY;
	static final String END_KEY;
	private final HeaderList components;
	private final ItemList properties;

	public VObject() {
		this(new HeaderList(), new ItemList());
	}

	/**
	 * Stores both lists as given; either may be null, and then getProperties falls back to an
	 * empty list while getComponents returns null.
	 */
	public VObject(HeaderList components, ItemList properties) {
		this.components = components;
		this.properties = properties;
	}

	@Override
	public String toString() {
		// Writes an opening line of BEGIN_KEY, ':' and VALUE_KEY, then the components and the
		// properties appended as objects, then the matching END_KEY line.
		MessageBuilder stringBuilder = new MessageBuilder();
		stringBuilder.append(BEGIN_KEY);
		stringBuilder.appendChar(':');
		stringBuilder.append(VALUE_KEY);
		stringBuilder.append(ResourceStringDecoder.decode(new byte[]{}));
		stringBuilder.appendObject(getComponents());
		stringBuilder.appendObject(getProperties());
		stringBuilder.append(END_KEY);
		stringBuilder.appendChar(':');
		stringBuilder.append(VALUE_KEY);
		stringBuilder.append(ResourceStringDecoder.decode(new byte[]{}));
		return stringBuilder.toString();
	}

	public final ItemList getProperties() {
		// When the field is null a fresh empty list is returned on every call, so items added to
		// that returned list are not kept.
		ItemList tmpList = (properties == null) ? new ItemList() : properties;
		return tmpList;
	}

	public final ItemList findProperties(String name) {
		return getProperties().findAll(name);
	}

	public final CalendarComponent findEntry(String name) {
		return getProperties().find(name);
	}

	public final HeaderList getComponents() {
		return components;
	}

	public final NamedHeader findComponent(String name) {
		return getComponents().find(name);
	}

	public ProtocolType getRoot() {
		// Throws ClassCastException when the component found under ROOT_NAME is not a
		// ProtocolType.
		return (ProtocolType) findComponent(NamedHeader.ROOT_NAME);
	}

	// Picks the encoding from the byte order mark, UTF-8 otherwise.
	static TextEncoding detectCharset(byte[] buffer) {
		ArgumentGuard.notNull(buffer, ResourceStringDecoder.decode(new byte[]{}));
		// Buffers shorter than four bytes skip every check and get UTF-8. For example, bytes 255,
		// 254, 65, 0 match the third test and give TextEncoding.getUnicode, while 0, 0, 254, 255
		// fail the first four tests and reach the last, giving big-endian UTF-32.
		if (buffer.length >= 4) {
			if ((buffer[0] & 0xFF) == 43 && (buffer[1] & 0xFF) == 47 && (buffer[2] & 0xFF) == 118) {
				return TextEncoding.getUtf7();
			} else if ((buffer[0] & 0xFF) == 239 && (buffer[1] & 0xFF) == 187 && (buffer[2] & 0xFF) == 191) {
				return TextEncoding.getUtf8();
			} else if ((buffer[0] & 0xFF) == 255 && (buffer[1] & 0xFF) == 254) {
				return TextEncoding.getUnicode();
			} else if ((buffer[0] & 0xFF) == 254 && (buffer[1] & 0xFF) == 255) {
				return TextEncoding.getBigEndianUnicode();
			} else if ((buffer[0] & 0xFF) == 0 && (buffer[1] & 0xFF) == 0 && (buffer[2] & 0xFF) == 254
					&& (buffer[3] & 0xFF) == 255) {
				return TextEncoding.getUtf32BigEndian();
			}
		}
		return TextEncoding.getUtf8();
	}

	public static VObject parse(Stream source) {
		// Always decodes as UTF-8, without looking at the leading bytes.
		return parseWithCharset(source, false);
	}

	public static VObject parseWithCharset(Stream source, boolean detectEncoding) {
		HeaderList headers = readContentLines(source, detectEncoding);
		// Only a ClassCastException or an ArgumentException is wrapped; an example of the latter
		// is buildObject rejecting a first line that is not an opening line. Errors raised while
		// reading lines propagate unchanged. Empty input yields an empty stack, so buildObject
		// returns null and the cast lets that null through.
		try {
			return (VObject) parseTree(headers);
		} catch (ClassCastException err) {
			throw new AsposeInvalidDataException(
					ResourceStringDecoder.decode(new byte[]{}),
					err);
		} catch (ArgumentException err) {
			throw new AsposeInvalidDataException(
					ResourceStringDecoder.decode(new byte[]{}),
					err);
		}
	}

	public static boolean isValid(Stream stream) {
		try {
			// A valid stream needs at least three content lines, with the first and last names
			// matching fixed strings. Any RuntimeException while reading counts as invalid, and
			// the stream is consumed and, when seekable, rewound to position 0.
			HeaderList headers = readContentLines(stream, false);
			if (headers.size() <= 2) {
				return false;
			}
			return StringHelper.equalsWithComparison(StringHelper.trim(headers.get(0).getName()),
					ResourceStringDecoder.decode(new byte[]{}),
					(short) 5)
					&& StringHelper
							.equalsWithComparison(StringHelper.trim(headers.get(headers.size() - 1).getName()),
									ResourceStringDecoder.decode(new byte[]{}),
									(short) 5);
		} catch (RuntimeException ex) {
			return false;
		}
	}

	private static HeaderList readContentLines(Stream source, boolean detectEncoding) {
		if (source == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		if (!source.canRead())
			throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
		// Takes everything from the current position to the end in a single read call, so the
		// remaining length must fit in an int.
		byte[] buffer = new byte[(int) (source.getLength() - source.getPosition())];
		source.read(buffer, 0, buffer.length);
		// Rewinds to position 0, not to the position reading started from, so a later reader of
		// the same stream sees it from the start.
		if (source.canSeek())
			source.seek(0, 0);
		TextEncoding encoding = detectEncoding ? detectCharset(buffer) : TextEncoding.getUtf8();
		List<String> lines = new List<String>();
		// Lines come from the rewritten copy made by buildStream, decoded with the same encoding
		// that encoded its replacement strings.
		StreamReader reader = new StreamReader(buildStream(buffer, encoding), encoding);
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				addLine(lines, line);
			}
		} finally {
			reader.dispose();
		}
		return HeaderList.parse(lines);
	}

	private static MemoryStream buildStream(byte[] buffer, TextEncoding encoding) {
		// Each replacement pair is encoded with the chosen encoding so its bytes line up with the
		// buffer. Tab characters are removed along with the other listed sequences, and
		// ByteArrayUtils.replaceAll returns the result as a MemoryStream.
		List<KeyValuePair<byte[], byte[]>> siblings = new List<KeyValuePair<byte[], byte[]>>();
		siblings.add(encodePair(encoding, ResourceStringDecoder.decode(new byte[]{}),
				ResourceStringDecoder.decode(new byte[]{})));
		siblings.add(encodePair(encoding, ResourceStringDecoder.decode(new byte[]{}),
				StringHelper.EMPTY));
		siblings.add(encodePair(encoding, ResourceStringDecoder.decode(new byte[]{}),
				StringHelper.EMPTY));
		siblings.add(encodePair(encoding, ResourceStringDecoder.decode(new byte[]{}),
				StringHelper.EMPTY));
		siblings.add(encodePair(encoding, ResourceStringDecoder.decode(new byte[]{}),
				StringHelper.EMPTY));
		siblings.add(encodePair(encoding, "\t", StringHelper.EMPTY));
		siblings.add(encodePair(encoding, "", StringHelper.EMPTY));
		return ByteArrayUtils.replaceAll(buffer, siblings);
	}

	private static KeyValuePair<byte[], byte[]> encodePair(TextEncoding encoding, String key, String value) {
		return new KeyValuePair<>(encoding.getBytes(key), encoding.getBytes(value));
	}

	// Joins continuation lines onto the previous line, otherwise adds the line as a new entry.
	private static void addLine(List<String> lines, String line) {
		String t;
		// Only a colon at index 1 or later marks off a name. With no colon, or with a line
		// starting with ':', the whole line is split, and the first token t is what gets tested
		// against the registered handler names.
		int separatorIndex = StringHelper.indexOf(line, ':');
		if (separatorIndex > 0) {
			t = CharsetProbe.split(StringHelper.substring(line, 0, separatorIndex),
					ResourceStringDecoder.decode(new byte[]{}))[0];
		} else {
			t = CharsetProbe.split(line, ResourceStringDecoder.decode(new byte[]{}))[0];
		}
		// A line is treated as a continuation only when t is not a key in PropertyRegistry's
		// handlers and an earlier line exists. After a CONCATENATED_NAME line it is glued on
		// directly, unless it begins a new CONCATENATED_NAME line itself.
		if (!StringHelper.startsWith(t, "", (short) 5) && !PropertyRegistry.getInstance().handlers.containsKey(t)
				&& lines.size() > 0
				&& StringHelper.startsWith(lines.get_Item(lines.size() - 1), NamedHeader.CONCATENATED_NAME, (short) 4)
				&& !StringHelper.startsWith(line, NamedHeader.CONCATENATED_NAME, (short) 4)) {
			lines.set_Item(lines.size() - 1, StringHelper
					.concat(new String[]{lines.get_Item(lines.size() - 1), line}));
		} else if (!StringHelper.startsWith(t, "", (short) 5) && !PropertyRegistry.getInstance().handlers.containsKey(t)
				&& lines.size() > 0
				&& (StringHelper.startsWith(lines.get_Item(lines.size() - 1), NamedHeader.MULTILINE_NAME, (short) 4)
						|| StringHelper.startsWith(lines.get_Item(lines.size() - 1), NamedHeader.SECOND_MULTILINE_NAME,
								(short) 4)
						|| StringHelper.startsWith(lines.get_Item(lines.size() - 1), NamedHeader.THIRD_MULTILINE_NAME,
								(short) 4))) {
			// After any of the three multiline names the line is appended with
			// LineSeparators.getNewLine() in between, so the break survives inside the merged
			// value.
			lines.set_Item(lines.size() - 1,
					StringHelper.concat(new String[]{lines.get_Item(lines.size() - 1), LineSeparators.getNewLine(), line}));
		} else {
			String temp;
			// Once the line is found to start with the string, replace removes every occurrence of
			// it in the line, not only the leading one; the trailing check below works the same
			// way.
			if (StringHelper.startsWith(line, ResourceStringDecoder.decode(new byte[]{}),
					(short) 4)) {
				temp = StringHelper.replace(line, ResourceStringDecoder.decode(new byte[]{}),
						StringHelper.EMPTY);
			} else {
				temp = line;
			}

			if (StringHelper.endsWith(temp, ResourceStringDecoder.decode(new byte[]{}),
					(short) 4)) {
				temp = StringHelper.replace(temp, ResourceStringDecoder.decode(new byte[]{}),
						StringHelper.EMPTY);
			}

			lines.addItem(temp);
		}
	}

	private static Object parseTree(HeaderList lines) {
		// Reversed so that the first line ends up on top of the stack.
		lines.reverse();
		ContextStack<NamedHeader> stack = new ContextStack<NamedHeader>(lines);
		// Only the first top-level block is built; any lines left on the stack after its closing
		// line are dropped.
		return buildObject(stack);
	}

	private static Object buildObject(ContextStack<NamedHeader> stack) {
		if (stack.size() == 0) {
			return null;
		}
		// The top line must be an opening line; anything else throws ArgumentException, which
		// parseWithCharset wraps.
		if (!StringHelper.equalsWithComparison(StringHelper.trim(stack.peek().getName()),
				ResourceStringDecoder.decode(new byte[]{}),
				(short) 5)) {
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		// The trimmed value of the opening line gives the block type, and the closing line must
		// carry the same value.
		String type = StringHelper.trim(stack.peek().getValue());
		stack.pop();
		HeaderList headers = new HeaderList();
		ItemList properties = new ItemList();
		// A closing line whose value names a different type falls to the last branch and is kept
		// as an ordinary header. If the stack runs out first, the block is still built from what
		// was read.
		while (stack.size() > 0) {
			if (StringHelper.equalsWithComparison(StringHelper.trim(stack.peek().getName()),
					ResourceStringDecoder.decode(new byte[]{}),
					(short) 5)) {
				// Nested blocks are built recursively; the cast throws ClassCastException if a
				// child block comes back as a VObject.
				CalendarComponent child = (CalendarComponent) buildObject(stack);
				properties.addItem(child);
			} else if (StringHelper.equalsWithComparison(stack.peek().getName(),
					ResourceStringDecoder.decode(new byte[]{}),
					(short) 5)
					&& StringHelper.areEqual(StringHelper.trim(stack.peek().getValue()), type)) {
				stack.pop();
				break;
			} else {
				NamedHeader header = stack.peek();
				headers.add(header);
				stack.pop();
			}
		}
		// Only one fixed type string yields a VObject; every other type goes to ComponentFactory,
		// which receives the children only when there are any.
		if (StringHelper.equalsWithComparison(type,
				ResourceStringDecoder.decode(new byte[]{}),
				(short) 5)) {
			VObject vObject = new VObject(headers, properties);
			return vObject;
		} else if (properties.size() > 0) {
			return ComponentFactory.getInstance().createComponentWithSettings(type, headers, properties);
		} else {
			return ComponentFactory.getInstance().createComponent(type, headers);
		}
	}

	static {
		// All three keys are set once when the class loads, before toString can use them.
		BEGIN_KEY = ResourceStringDecoder.decode(new byte[]{});
		VALUE_KEY = ResourceStringDecoder.decode(new byte[]{});
		END_KEY = ResourceStringDecoder.decode(new byte[]{});
	}

}
