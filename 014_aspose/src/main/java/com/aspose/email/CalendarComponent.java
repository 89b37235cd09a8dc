/*
 * Reads calendar-style text from a stream into a tree of components and properties, and writes
 * that tree back as text. readComponents turns the raw bytes into logical lines. It optionally
 * picks an encoding from a byte order mark, rewrites some byte sequences, reads line by line and
 * lets addLine merge continuation lines into the previous one. parseComponent then consumes those
 * lines from one shared queue, recursing on each nested opening line until its matching closing
 * line. The result is either a CalendarComponent or a component made by ComponentFactory. toString
 * writes the component list and entry list between a start line and an end line.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.b.Environment;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.Queue;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

/*package*/ abstract class CalendarComponent
{
	static final String openingKeyword = zbpi.a(new byte[]{});
	static final String closingKeyword = zbpi.a(new byte[]{});
	/**
	 * firstKind, secondKind and fifthKind are the kinds
	 * ComponentFactory.createComponentWithParameters compares against to choose a constructor that
	 * accepts subcomponents.
	 */
	static final String firstKind = zbpi.a(new byte[]{});
	static final String secondKind = zbpi.a(new byte[]{});
	static final String thirdKind = zbpi.a(new byte[]{});
	static final String fourthKind = zbpi.a(new byte[]{});
	static final String fifthKind = zbpi.a(new byte[]{});
	static final String sixthKind = zbpi.a(new byte[]{});
	static final String seventhKind = zbpi.a(new byte[]{});
	/**
	 * Set only by the String constructors; the list-based and no-argument constructors leave name
	 * and propertyList null.
	 */
	private String name;
	public String getName()
	{
		return name;
	}
	
	private PropertyList propertyList;
	
	protected CalendarComponent(String name)
	{
		this(name, new PropertyList());
	}
	
	protected CalendarComponent(String name, PropertyList properties)
	{
		this.name = name;
		// A null properties argument is replaced by an empty list, so instances built this way
		// never hold a null property list.
		this.propertyList = properties != null ? properties : new PropertyList();
	}
	
	@Override
	public String toString() {
		// The start and end lines both carry valueMarker, so the output opens and closes with the
		// same component value; nested lists are written in between through their own text form.
		TextBuilder textBuilder = new TextBuilder();
		textBuilder.append(startMarker);
		textBuilder.append(':');
		textBuilder.append(valueMarker);
		textBuilder.append(StringDecoder.decodeString(new byte[] {}));
		textBuilder.append(getComponentList());
		textBuilder.append(getEntryList());
		textBuilder.append(endMarker);
		textBuilder.append(':');
		textBuilder.append(valueMarker);
		textBuilder.append(StringDecoder.decodeString(new byte[] {}));
		return textBuilder.toString();
	}
	
	public final PropertyList getPropertyList()
	{
		return propertyList;
	}
	
	public final PropertyList getProperties(String name)
	{
		return getPropertyList().findAll(name);
	}
	
	public final PropertyBase getProperty(String name)
	{
		return getPropertyList().find(name);
	}


	static final String startMarker = StringDecoder.decodeString(new byte[] {});

static final String valueMarker = StringDecoder.decodeString(new byte[] {});

static final String endMarker = StringDecoder.decodeString(new byte[] {});

	public CalendarList getVersion() {
		// Looks up the node by a fixed property name in the component list and casts it; a node of
		// another type there throws ClassCastException.
		return (CalendarList)getResolvedNode(ResolvedNode.VERSION_PROPERTY);
	}

	public Organization getOrganization() {
		return (Organization)getResolvedNode(ResolvedNode.ORGANIZATION_PROPERTY);
	}

	public Algorithm getAlgorithm() {
		return (Algorithm)getResolvedNode(ResolvedNode.ALGORITHM_PROPERTY);
	}

	/**
	 * Holds this component's own property lines; entryList holds the nested components that
	 * parseComponent built recursively.
	 */
	private ComponentList componentList;

private EntryList2 entryList;

	public CalendarComponent() {
		this(new ComponentList(), new EntryList2());
	}

	public CalendarComponent(ComponentList componentList, EntryList2 entryList) {
		this.componentList = componentList;
		this.entryList = entryList;
	}

	public final EntryList2 getEntryList() {
		// A null entryList yields a new empty list on every call, so anything added to the
		// returned list is then not kept.
		EntryList2 entryList = this.entryList != null ? this.entryList : new EntryList2();
		return entryList;
	}

	public final EntryList2 filterEntries(String s) {
		return getEntryList().filterByName(s);
	}

	public final PropertyId findFirstProperty(String s) {
		return getEntryList().findFirst(s);
	}

	public final ComponentList getComponentList() {
		return componentList;
	}

	public final ResolvedNode getResolvedNode(String s) {
		return getComponentList().findByName(s);
	}

	static Encoding detectEncoding(byte[] bytes) {
		// BOMs are tested only when at least four bytes exist, so a two- or three-byte input falls
		// through to the UTF-8 default even if it starts with a BOM.
		Preconditions.requireNonNull(bytes, StringDecoder.decodeString(new byte[] {}));

		// Needs at least four bytes for BOM detection.
		if (bytes.length >= 4) {
			// UTF-7.
			if ((bytes[0] & 0xFF) == 0x2B && (bytes[1] & 0xFF) == 0x2F && (bytes[2] & 0xFF) == 0x76) {
				return Encoding.getUTF7();

			} 
			// UTF-8.
			else if ((bytes[0] & 0xFF) == 0xEF && (bytes[1] & 0xFF) == 0xBB && (bytes[2] & 0xFF) == 0xBF) {
				return Encoding.getUTF8();

			} 
			// 2-byte little endian Unicode.
			else if ((bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xFE) {
				return Encoding.getUnicode();

			} 
			// 2-byte big endian Unicode.
			else if ((bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF) {
				return Encoding.getBigEndianUnicode();

			} 
			// 4-byte big endian Unicode BOM.
			else if ((bytes[0] & 0xFF) == 0x00 && (bytes[1] & 0xFF) == 0x00 &&
					 (bytes[2] & 0xFF) == 0xFE && (bytes[3] & 0xFF) == 0xFF) {
				return Encoding.getUTF32();
			}
		}
		// No recognised BOM, or fewer than four bytes, gives UTF-8.
		return Encoding.getUTF8();
	}

	public static CalendarComponent parse(Stream stream) {
		// Without detection the bytes are always decoded as UTF-8, whatever BOM they carry.
		return parse(stream, false);
	}

	public static CalendarComponent parse(Stream stream, boolean detectEncoding) {
		// An empty line list makes parseComponent return null, and this method then returns null.
		// A cast failure (top-level result not a CalendarComponent) or an ArgumentException (bad
		// first line, or a factory rejection) is rethrown as AsposeInvalidDataException.
		ComponentList componentList = readComponents(stream, detectEncoding);

		try {
			return (CalendarComponent)parseComponent(componentList);
		} catch (ClassCastException ex) 	{
			throw new AsposeInvalidDataException(StringDecoder.decodeString(new byte[] {}), ex);
		} catch (ArgumentException ex) {
			throw new AsposeInvalidDataException(StringDecoder.decodeString(new byte[] {}), ex);
		}
	}

	public static boolean isValid(Stream stream) {
		try {
			// At least three lines are required: an opening line, something in between, and a
			// closing line whose trimmed names match the fixed keywords. Any runtime failure while
			// reading or comparing yields false rather than an exception.
			ComponentList componentList = readComponents(stream, false);

			return 
				componentList.count() > 2 &&
				StringHelper.areEqual(
					StringHelper.trim(componentList.get(0).getName()),
					StringDecoder.decodeString(new byte[] {}),
					(short) 5) &&
				StringHelper.areEqual(
					StringHelper.trim(componentList.get(componentList.count() - 1).getName()),
					StringDecoder.decodeString(new byte[] {}),
					(short) 5);
		} catch (RuntimeException ex) 	{
			return false;
		}

	}

	private static ComponentList readComponents(Stream stream, boolean detectEncoding) {
		// Validate input arguments.
		if (stream == null)
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

		if (!stream.canRead())
			throw new NotSupportedException(StringDecoder.decodeString(new byte[] {}));

		// Only the bytes from the current position to the end are read, in a single read call into
		// an array sized by that difference.
		byte[] byteArray = new byte[(int)(stream.getLength() - stream.getPosition())];
		stream.read(byteArray, 0, byteArray.length);

		// Set position to the beginning.
		if (stream.canSeek())
			stream.seek(0L, 0);

		// Detection is opt-in; otherwise UTF-8 is used even when a different BOM is present.
		Encoding encoding = detectEncoding ? detectEncoding(byteArray) : Encoding.getUTF8();
		List<String> lines = new List<String>();

		StreamReader reader = null;
		try {
			// Replacements are applied to the raw bytes before decoding, so the reader only ever
			// sees the rewritten content.
			reader = new StreamReader(buildReaderStream(byteArray, encoding), encoding);

			String line = null;

			// Every physical line passes through addLine, which may append it, merge it into the
			// previous entry or drop it.
			while ((line = reader.readLine()) != null)
				addLine(lines, line);
		} finally {
			// The reader is disposed even when reading throws.
			if (reader != null)
				reader.dispose();
		}

		return ComponentList.fromLines(lines);
	}

	private static int countLeadingSpaces(byte[] byteArray) {
		// Counts the spaces that start the first line with content; CR or LF resets the count.
		// Example: bytes " \n  X" count 1, reset to 0 at LF, count 2, then 'X' returns 2. Input
		// made only of spaces and line breaks returns the count after the last break. A tab is not
		// a space and stops the count.
		int index = 0;

		for (byte value : byteArray) {
			switch (value) 				{
				case 10:
				case 13:
					index = 0;
					break;
				case 32:
					index++;
					break;
				default:
					return index;
			}
		}
		return index;
	}

	private static MemoryStream buildReaderStream(byte[] byteArray, Encoding encoding) {
		// Each pair is a search and replacement byte sequence, applied in list order by
		// ByteArrayUtils.replaceSequences, which yields the stream the reader decodes.
		@SuppressWarnings("unchecked") List<KeyValuePair<byte[], byte[]>> replacements = new List<KeyValuePair<byte[], byte[]>>();

		// Leading spaces before the first content get a replacement of their own.
		int leadingSpaces = countLeadingSpaces(byteArray);
		// new String(new char[n]).replace('\0', ' ') builds n spaces, so with leadingSpaces 2 the
		// search text ends in exactly two spaces.
		if (leadingSpaces > 0) {
			replacements.add(
				encodePair(
					encoding,
					StringDecoder.decodeString(new byte[] {}) + (new String(new char[leadingSpaces])).replace('\0', ' '),
					StringDecoder.decodeString(new byte[] {})));
		}

		replacements.add(encodePair(encoding, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})));
		replacements.add(encodePair(encoding, StringDecoder.decodeString(new byte[] {}), StringHelper.EMPTY));
		replacements.add(encodePair(encoding, StringDecoder.decodeString(new byte[] {}), StringHelper.EMPTY));
		replacements.add(encodePair(encoding, StringDecoder.decodeString(new byte[] {}), StringHelper.EMPTY));
		replacements.add(encodePair(encoding, StringDecoder.decodeString(new byte[] {}), StringHelper.EMPTY));
		// Tab characters are removed from the content.
		replacements.add(encodePair(encoding, "\t", StringHelper.EMPTY));
		replacements.add(encodePair(encoding, "", StringHelper.EMPTY));


		// Build our new stream to work with.
		return ByteArrayUtils.replaceSequences(byteArray, replacements);
	}

	private static KeyValuePair<byte[], byte[]> encodePair(Encoding encoding, String pStr1, String pStr2) {
		// Both sides are encoded with the stream's encoding so the byte patterns line up with the
		// bytes being searched.
		return new KeyValuePair<byte[], byte[]>(encoding.encode(pStr1), encoding.encode(pStr2));
	}

	private static void addLine(List<String> lines, String line) {

		// The part before the first ':' holds the property name of the line.
		int valueSeparatorIdx = StringHelper.indexOf(line, ':');

		// A line starting with ';' gets an empty prefix. Otherwise the text before the first ':'
		// (or the whole line when there is no ':' after index 0) is split by a pattern, and the
		// first piece is used as the property name.
		String fileLinePrefix = line.startsWith(";") ? "" : ((valueSeparatorIdx > 0) ? PatternMatcher.split(StringHelper.substring(line, 0, valueSeparatorIdx), StringDecoder.decodeString(new byte[] {}))[0] : PatternMatcher.split(line, StringDecoder.decodeString(new byte[] {}))[0]);

		// Lines whose prefix is no known property are joined to the previous line.
		if (!StringHelper.startsWith(fileLinePrefix, "", (short) 5) && !ElementFactoryRegistry.getInstance().factories.containsKey(fileLinePrefix) && lines.size() > 0 && StringHelper.startsWith(lines.get_Item(lines.size() - 1), ResolvedNode.CONTINUED_LINE_PREFIX, (short) 4) && !StringHelper.startsWith(line, ResolvedNode.CONTINUED_LINE_PREFIX, (short) 4)) {
			lines.set_Item(lines.size() - 1, StringHelper.concat(new String[]{lines.get_Item(lines.size() - 1), line}));
		}
		else if (!StringHelper.startsWith(fileLinePrefix, "", (short) 5) && !ElementFactoryRegistry.getInstance().factories.containsKey(fileLinePrefix) && lines.size() > 0 && (StringHelper.startsWith(lines.get_Item(lines.size() - 1), ResolvedNode.FIRST_MULTILINE_PREFIX, (short) 4) || StringHelper.startsWith(lines.get_Item(lines.size() - 1), ResolvedNode.SECOND_MULTILINE_PREFIX, (short) 4) || StringHelper.startsWith(lines.get_Item(lines.size() - 1), ResolvedNode.THIRD_MULTILINE_PREFIX, (short) 4))) {
			// After a line starting with one of the three multiline prefixes, an unregistered line
			// is joined with the platform newline, so the break survives inside the value.
			lines.set_Item(lines.size() - 1, StringHelper.concat(new String[]{lines.get_Item(lines.size() - 1), Environment.getNewLine(), line}));
		}
		else {
			// Lines ahead of the first expected line are skipped.
			if (!line.trim().toUpperCase().startsWith(StringDecoder.decodeString(new byte[] {})) && lines.isEmpty()) {
				return;
			}

			// StringHelper.replace removes every occurrence of the marker, not only the leading
			// one.
			String strippedLine = StringHelper.startsWith(line, StringDecoder.decodeString(new byte[] {}), (short) 4) ? StringHelper.replace(line, StringDecoder.decodeString(new byte[] {}), StringHelper.EMPTY) : line;

			lines.addItem(StringHelper.endsWith(strippedLine, StringDecoder.decodeString(new byte[] {}), (short) 4) ? StringHelper.replace(strippedLine, StringDecoder.decodeString(new byte[] {}), StringHelper.EMPTY) : strippedLine);
		}
	}

	private static Object parseComponent(ComponentList componentList) {
		// The list is prepared once, then copied into one queue that all recursive calls consume,
		// so each inner call leaves the queue just past its own closing line.
		componentList.prepareForParsing();
		return parseComponent(new Queue<ResolvedNode>(componentList));
	}

	private static Object parseComponent(Queue<ResolvedNode> componentList) {
		// Nothing to parse.
		if (componentList.size() == 0) {
			return null;
		}

		// The queue has to start with an opening line.
		if (!StringHelper.areEqual(
			StringHelper.trim(componentList.peek().getName()),
			StringDecoder.decodeString(new byte[] {}),
			(short) 5))
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));

		// The component's name comes from the value of its opening line and is what the closing
		// line must match.
		String activeComponent = StringHelper.trim(componentList.peek().getValue());

		// Remove the opening line from the queue.
		componentList.dequeue();

		ComponentList subComponentList = new ComponentList();
		EntryList2 subEntryList = new EntryList2();

		// Collect the properties of this component and parse nested components
		// recursively, up to the matching closing line.
		while (componentList.size() > 0) {
			// A nested opening line starts a recursive parse that consumes up to that child's
			// closing line; the result is stored as an entry.
			if (StringHelper.areEqual(
				StringHelper.trim(componentList.peek().getName()),
				StringDecoder.decodeString(new byte[] {}),
				(short) 5)) {
				subEntryList.addItem((PropertyId)parseComponent(componentList));
			} else if (StringHelper.areEqual(
				componentList.peek().getName(),
				StringDecoder.decodeString(new byte[] {}),
				(short) 5) &&
				StringHelper.areSame(StringHelper.trim(componentList.peek().getValue()), activeComponent)) {
				// Remove the closing line from the queue.
				componentList.dequeue();
				break;
			}
			// Common property
			else {
				subComponentList.add(componentList.peek());
				componentList.dequeue();
			}
		}

		// A matching component name yields a CalendarComponent, other components
		// are created by the factory.
		if (StringHelper.areEqual(activeComponent, StringDecoder.decodeString(new byte[] {}), (short) 5)) {
			return new CalendarComponent(subComponentList, subEntryList);

		} else if (subEntryList.size() > 0) {
			return ComponentFactory.getInstance().createComponentWithParameters(activeComponent, subComponentList, subEntryList);

		} else {
			return ComponentFactory.getInstance().createComponent(activeComponent, subComponentList);
		}
	}
}
