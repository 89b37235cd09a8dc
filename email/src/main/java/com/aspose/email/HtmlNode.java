/*
 * Holds one parsed tag, with its name, attributes, children and the byte offsets into the source
 * buffer that bound its content. HtmlParser sets startIndex at the end of an opening tag and
 * endIndex at the start of the matching closing tag. Every getter copies the bytes between these
 * offsets from the same source array that was parsed and decodes them as UTF-8. That text is then
 * converted to an int, hex bytes, a boolean, a date or an attribute list.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.DateTimeKind;

class HtmlNode {
	private String name;

	public final String getName() {
		return name;
	}

	public final void setName(String value) {
		name = value;
	}

	/**
	 * Filled by the parser; a repeated attribute name keeps its last value.
	 */
	private Dictionary<String, String> attributes;

	public final Dictionary<String, String> getAttributes() {
		return attributes;
	}

	public final void setAttributes(Dictionary<String, String> value) {
		attributes = value;
	}

	private boolean selfClosing;

	public final void setSelfClosing(boolean value) {
		selfClosing = value;
	}

	private final List<HtmlNode> children = new List<HtmlNode>();

	public final List<HtmlNode> getChildren() {
		return children;
	}

	/**
	 * Offsets into the parsed byte array; with both left at 0, the getters see zero-length text.
	 */
	public int startIndex = 0;
	public int endIndex = 0;

	public final String getText(byte[] source) {
		byte[] buff = new byte[endIndex - startIndex];
		com.aspose.email.internal.util.ArrayUtil.copy(Array.boxing(source), startIndex, Array.boxing(buff), 0,
				buff.length);
		return com.aspose.email.internal.text.Encoding.getUTF8().decode(buff);
	}

	public final Stream getDecodedStream(byte[] source) {
		byte[] buff = new byte[endIndex - startIndex];
		com.aspose.email.internal.util.ArrayUtil.copy(Array.boxing(source), startIndex, Array.boxing(buff), 0,
				buff.length);
		// HTML entities are unescaped before the text is re-encoded to UTF-8 bytes.
		String str = HttpUtility.unescapeHtml(com.aspose.email.internal.text.Encoding.getUTF8().decode(buff));

		return new MemoryStream(com.aspose.email.internal.text.Encoding.getUTF8().encode(str));
	}

	public final int getIntValue(byte[] source) {
		String text = getText(source);
		int value = 0;
		// The one-element array serves as the out parameter of tryParseInt.
		int[] isValid = new int[] { value };
		boolean compatibilityOutVar_isValid = false;
		compatibilityOutVar_isValid = com.aspose.email.internal.b.Formatter.tryParseInt(text, isValid);
		value = isValid[0];
		if (compatibilityOutVar_isValid) {
			return value;
		} else {
			// Text that does not parse yields 0, the same result as a real zero.
			return 0;
		}
	}

	public final byte[] getDecodedBytes(byte[] source) {
		String text = getText(source);
		byte[] data = null;
		if (!StringHelper.isNullOrEmpty(text)) {
			// Null or empty text gives a null result instead of an empty array.
			data = com.aspose.email.internal.lang.HexParser.decode(text);
		}
		return data;
	}

	public final boolean parseBoolean(byte[] source) {
		String text = getText(source);
		// The text's position in valueMap picks the result: positions 0 and 2 (including "1") give
		// true, positions 1 and 3 (including "0") give false, and text not in the table gives
		// false.
		switch (valueMap.indexOf(text)) {
		case 0:
		case 2:
			return true;
		case 1:
		case 3:
			return false;
		default:
			return false;
		}
	}

	public final boolean parseBooleanIgnoreCase(byte[] source) {
		String text = getText(source);
		// The text is lowercased first, and positions 2 and 4 count as true while 3 and 5 count as
		// false, so "1" is true and "0" is false.
		switch (valueMap.indexOf(StringHelper.toLowerInvariant(text))) {
		case 2:
		case 4:
			return true;
		case 3:
		case 5:
			return false;
		default:
			return false;
		}
	}

	public final DateTime getDateTime(byte[] source) {
		String dateText = getText(source);
		// Missing text gives DateTime.MinValue instead of a parse failure.
		if (StringHelper.isNullOrEmpty(dateText))
			return DateTime.MinValue;
		DateTime value = DateTime.parseExact(dateText, new String[] {},
				com.aspose.email.internal.globalization.CultureInfo.getInvariantCulture(), 0);
		// A parsed time with no kind is taken as UTC, and CloneTo writes that result back into
		// value.
		if (value.getKind() == DateTimeKind.Unspecified)
			DateTime.specifyKind(value.Clone(), DateTimeKind.Utc).CloneTo(value);
		return value;
	}

	public final HtmlNode findChild(String name) {
		for (HtmlNode child : getChildren()) {
			// Returns the first child whose name matches; later children with the same name are
			// not reached.
			if (StringHelper.areEqual(child.getName(), name)) {
				return child;
			}
		}
		return null;
	}

	final String[] getStringArray(byte[] source) {
		String value = getText(source);
		List<String> values = new List<String>();
		// The raw text is wrapped by a format template and read as XML; each element with
		// attributes adds one item, null when the named attribute is absent.
		String lineData = StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { value });
		XmlReader reader = new XmlReader(
				new MemoryStream(lineData.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
		while ((reader.read() == true)) {
			switch (reader.getNodeType()) {
			case 1:
				if (reader.getAttributeCount() <= 0) {
					break;
				}
				String item = null;
				if (reader.moveToAttribute(StringDecoder.decodeString(new byte[] {})) == true) {
					item = reader.getValue();
				}
				values.addItem(item);
				break;
			}
		}
		return values.toArray(new String[0]);
	}

	final List<MapiElectronicAddress> getElectronicAddresses(byte[] source) {
		MapiElectronicAddress ea = null;
		String value = getText(source);
		List<MapiElectronicAddress> list = new List<MapiElectronicAddress>();
		String lineData = StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { value });
		XmlReader reader = new XmlReader(
				new MemoryStream(lineData.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
		while ((reader.read() == true)) {
			switch (reader.getNodeType()) {
			case 1:

				if (reader.getAttributeCount() > 0) {
					String type = null;
					String address = null;
					String displayName = null;

					if (reader.moveToAttribute(StringDecoder.decodeString(new byte[] {})) == true) {
						// Only the table entry at position 3 maps to a fixed type; any other value
						// gives an empty type.
						switch (valueMap.indexOf(reader.getValue())) {
						case 3:
							type = StringDecoder.decodeString(new byte[] {});
							break;
						default:
							type = "";
							break;
						}
					}

					// Get email address
					if (reader.moveToAttribute(StringDecoder.decodeString(new byte[] {})) == true) {
						address = reader.getValue();
					}

					// Get display name
					if (reader.moveToAttribute(StringDecoder.decodeString(new byte[] {})) == true) {
						displayName = reader.getValue();
					}
					// The address doubles as the display name when none is given.
					ea = new MapiElectronicAddress(address, type, displayName != null ? displayName : address);
					list.addItem(ea);
				}
				break;
			}
		}
		return list;
	}

	@Override
	public String toString() {
		return getName();
	}

	/**
	 * Six lookup values shared by the boolean parsers and the address type mapping; positions 2
	 * and 3 hold "1" and "0".
	 */
	private static final DayNameTable valueMap = new DayNameTable(
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}), "1",
			"0", StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}));
}
