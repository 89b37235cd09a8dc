package com.aspose.email;

import com.aspose.email.internal.collections.ListAdapter;
import com.aspose.email.internal.core.PlatformInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

class CalendarObject {
	static final String BEGIN = StringDecoder.decode(new byte[] {});
	static final String constant = StringDecoder.decode(new byte[] {});
	static final String END = StringDecoder.decode(new byte[] {});
	private final HeaderCollection2 properties;
	private final ItemList components;

	public CalendarObject() {
		this(new HeaderCollection2(), new ItemList());
	}

	public CalendarObject(HeaderCollection2 properties, ItemList components) {
		this.properties = properties;
		this.components = components;
	}

	@Override
	public String toString() {
		StringBuilderWrapper builder = new StringBuilderWrapper();

		builder.append(BEGIN);
		builder.appendChar(':');
		builder.append(constant);
		builder.append(StringDecoder.decode(new byte[] {}));
		builder.appendObject(this.getPropertyList());
		builder.appendObject(this.getComponents());
		builder.append(END);
		builder.appendChar(':');
		builder.append(constant);
		builder.append(StringDecoder.decode(new byte[] {}));

		return builder.toString();
	}

	public final ItemList getComponents() {
		ItemList ret = this.components;

		if (ret == null)
			ret = new ItemList();

		return ret;
	}

	public final ItemList getComponentsNamed(String name) {
		return this.getComponents().filterByName(name);
	}

	public final JsonValue getComponentProperty(String propertyName) {
		return this.getComponents().findByName(propertyName);
	}

	public final HeaderCollection2 getPropertyList() {
		return this.properties;
	}

	public final HeaderField2 getProperty(String fieldName) {
		return this.getPropertyList().getByName(fieldName);
	}

	public VCardCompositeValue getFirstProperty() {
		return (VCardCompositeValue) this.getProperty(HeaderField2.constant7);
	}

	public EncryptionType getSecondProperty() {
		return (EncryptionType) this.getProperty(HeaderField2.constant9);
	}

	// Picks the encoding from a byte order mark, UTF-8 when none is found.
	static EncodingProvider detectEncoding(byte[] data) {
		ArgumentGuard.notNull(data, StringDecoder.decode(new byte[] {}));

		if (data.length >= 4) {
			if ((data[0] & 0xFF) == 0x2B && (data[1] & 0xFF) == 0x2F && (data[2] & 0xFF) == 0x76) {
				return EncodingProvider.getUTF7();
			} else {
				if ((data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF) {
					return EncodingProvider.getUTF8();
				} else {
					if ((data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xFE) {
						return EncodingProvider.getUnicode();
					} else {
						if ((data[0] & 0xFF) == 0xFE && (data[1] & 0xFF) == 0xFF) {
							return EncodingProvider.getBigEndianUnicode();
						} else {
							if ((data[0] & 0xFF) == 0x00 && (data[1] & 0xFF) == 0x00 && (data[2] & 0xFF) == 0xFE && (data[3] & 0xFF) == 0xFF) {
								return EncodingProvider.getUTF32BigEndian();
							}
						}
					}
				}
			}
		}

		return EncodingProvider.getUTF8();
	}

	public static CalendarObject parse(Stream stream) {
		return parse(stream, false);
	}

	public static CalendarObject parse(Stream stream, boolean detectEncoding) {
		HeaderCollection2 tmpInstance_properties = readLines(stream, detectEncoding);
		try {
			return (CalendarObject) (parseObject(tmpInstance_properties));
		} catch (ClassCastException e) {
			throw new AsposeInvalidDataException(StringDecoder.decode(new byte[] {}), e);
		} catch (ArgumentException e) {
			throw new AsposeInvalidDataException(StringDecoder.decode(new byte[] {}), e);
		}
	}

	public static boolean isValid(Stream stream) {
		try {
			HeaderCollection2 lines = readLines(stream, false);
			return lines.getCount() > 2
					&& StringHelper.equalsWithComparison(StringHelper.toUpper(lines.getItem(0).getName()), StringDecoder.decode(new byte[] {}), (short) 5)
					&& StringHelper.equalsWithComparison(StringHelper.toUpper(lines.getItem(lines.getCount() - 1).getName()), StringDecoder.decode(new byte[] {}), (short) 5);
		} catch (RuntimeException exp) {
			return false;
		}
	}

	private static HeaderCollection2 readLines(Stream stream, boolean detectEncoding) {
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (!stream.canRead()) {
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
		byte[] buffer = new byte[(int) (stream.getLength() - stream.getPosition())];
		stream.read(buffer, 0, buffer.length);
		if (stream.canSeek()) {
			stream.seek(0L, 0);
		}
		EncodingProvider encoding = detectEncoding ? detectEncoding(buffer) : EncodingProvider.getUTF8();
		List<String> lines = new List<String>();
		StreamReader reader = new StreamReader(createHeaderStream(buffer, encoding), encoding);
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				addLine(lines, line);
			}
		} finally {
			if (reader != null) {
				reader.dispose();
			}
		}
		return HeaderCollection2.parse(lines);
	}

	// Counts the spaces before the first other character, restarting after each line break.
	private static int countLeadingSpaces(byte[] buffer) {
		int nSpaces = 0;
		for (byte value : buffer) {
			if (value == 10 || value == 13) {
				nSpaces = 0;
			} else if (value == 32) {
				++nSpaces;
			} else {
				break;
			}
		}
		return nSpaces;
	}

	private static MemoryStream createHeaderStream(byte[] buffer, EncodingProvider encoding) {
		List<KeyValuePair<byte[], byte[]>> replacements = new List<KeyValuePair<byte[], byte[]>>();
		int nSpaces = countLeadingSpaces(buffer);
		if (nSpaces > 0) {
			replacements.add(createPair(encoding, StringDecoder.decode(new byte[] {}) + new String(new char[nSpaces]).replace('\u0000', '\u0020'), StringDecoder.decode(new byte[] {})));
		}
		replacements.add(createPair(encoding, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})));
		replacements.add(createPair(encoding, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY));
		replacements.add(createPair(encoding, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY));
		replacements.add(createPair(encoding, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY));
		replacements.add(createPair(encoding, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY));
		replacements.add(createPair(encoding, "\t", StringHelper.EMPTY));
		replacements.add(createPair(encoding, "", StringHelper.EMPTY));
		return ByteArrayUtils.replaceAll(buffer, replacements);
	}

	private static KeyValuePair<byte[], byte[]> createPair(EncodingProvider encoding, String source, String replacement) {
		return new KeyValuePair<byte[], byte[]>(encoding.getBytes(source), encoding.getBytes(replacement));
	}

	private static void addLine(List<String> lines, String line) {
		int colonIndex = StringHelper.indexOf(line, ':');
		String fieldName = line.startsWith(";") ? "" : colonIndex > 0
				? com.aspose.email.internal.regex.PatternMatcher.split(StringHelper.substring(line, 0, colonIndex), StringDecoder.decode(new byte[] {}))[0]
				: com.aspose.email.internal.regex.PatternMatcher.split(line, StringDecoder.decode(new byte[] {}))[0];
		if (!StringHelper.startsWith(fieldName, "", (short) 5) && !PropertyRegistry.getInstance().names.containsKey(fieldName) && lines.size() > 0
				&& StringHelper.startsWith(lines.get_Item(lines.size() - 1), HeaderField2.continuationMarker, (short) 4) && !StringHelper.startsWith(line, HeaderField2.continuationMarker, (short) 4)) {
			lines.set_Item(lines.size() - 1, StringHelper.concat(new String[] { lines.get_Item(lines.size() - 1), line }));
		} else if (!StringHelper.startsWith(fieldName, "", (short) 5) && !PropertyRegistry.getInstance().names.containsKey(fieldName) && lines.size() > 0
				&& (StringHelper.startsWith(lines.get_Item(lines.size() - 1), HeaderField2.constant12, (short) 4) || StringHelper.startsWith(lines.get_Item(lines.size() - 1), HeaderField2.constant16, (short) 4)
						|| StringHelper.startsWith(lines.get_Item(lines.size() - 1), HeaderField2.delimiters, (short) 4))) {
			lines.set_Item(lines.size() - 1, StringHelper.concat(new String[] { lines.get_Item(lines.size() - 1), PlatformInfo.newLine(), line }));
		} else {
			if (!line.trim().toUpperCase().startsWith(StringDecoder.decode(new byte[] {})) && lines.isEmpty()) {
				return;
			}
			line = StringHelper.startsWith(line, StringDecoder.decode(new byte[] {}), (short) 4) ? StringHelper.replace(line, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY) : line;
			lines.addItem(StringHelper.endsWith(line, StringDecoder.decode(new byte[] {}), (short) 4) ? StringHelper.replace(line, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY) : line);
		}
	}

	private static Object parseObject(HeaderCollection2 properties) {
		properties.reverseOrder();
		return parseBlock(new ListAdapter<HeaderField2>(properties));
	}

	// Consumes one block, including its nested blocks, from the front of the adapter.
	private static Object parseBlock(ListAdapter<HeaderField2> properties) {
		if (properties.size() == 0) {
			return null;
		}
		if (!StringHelper.equalsWithComparison(StringHelper.toUpper(properties.peek().getName()), StringDecoder.decode(new byte[] {}), (short) 5)) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
		String blockName = StringHelper.toUpper(properties.peek().getValue());
		properties.pop();
		HeaderCollection2 propertyCollection = new HeaderCollection2();
		ItemList components = new ItemList();
		client: while (properties.size() > 0) {
			if (StringHelper.equalsWithComparison(StringHelper.toUpper(properties.peek().getName()), StringDecoder.decode(new byte[] {}), (short) 5)) {
				components.addItem((JsonValue) parseBlock(properties));
			} else if (StringHelper.equalsWithComparison(properties.peek().getName(), StringDecoder.decode(new byte[] {}), (short) 5)
					&& StringHelper.equalsOrdinal(StringHelper.toUpper(properties.peek().getValue()), blockName)) {
				properties.pop();
				break client;
			} else {
				propertyCollection.addField(properties.peek());
				properties.pop();
			}
		}
		return StringHelper.equalsWithComparison(blockName, StringDecoder.decode(new byte[] {}), (short) 5) ? new CalendarObject(propertyCollection, components)
				: components.size() > 0
						? JsonValueFactory.getInstance().createWithComponents(blockName, propertyCollection, components)
						: JsonValueFactory.getInstance().create(blockName, propertyCollection);
	}
}
