/*
 * Holds one vCard content line as a name, a raw value, a transfer-encoding type, a character
 * encoding, a value location and leftover parameters. parse splits a line at its first colon,
 * takes the first semicolon-separated piece as the name and consumes a recognised parameter, and
 * toString writes these parts back as a header followed by the raw value. The raw value stays
 * encoded; getDecodedValue and setDecodedValue run it through the codec CodecFactory picks for the
 * encoding type, with the character encoding on the text side. Because storeValue picks its
 * encoder from the current encoding type, set the encoding type before the decoded value.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.text.AsciiEncoding;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Enum;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 * 
 * VCard Property
 */
class VCardProperty {
	/**
	 * Required name; a new instance leaves it null until setName or parse fills it.
	 */
	private String name;

	/**
	 * Get Name
	 */
	public final String getName() {
		return name;
	}

	/**
	 * Set Name
	 */
	public final void setName(String value) {
		// Null and empty are both refused, which also makes parse reject a header whose first
		// piece is empty.
		if (StringHelper.isNullOrEmpty(value)) {
			throw new ArgumentException(
					beg.a(new byte[]{}),
					beg.a(new byte[]{}));
		} else {
			this.name = value;
		}
	}

	/**
	 * Raw value as written after the colon, still in its transfer encoding; getDecodedValue gives
	 * the plain text.
	 */
	private String value;

	/**
	 * Gets the value.
	 *
	 * @return The value.
	 */
	public final String getValue() {
		return value;
	}

	/**
	 * Sets the value.
	 *
	 * @param value The value.
	 */
	public final void setValue(String value) {
		this.value = value;
	}

	/**
	 * -1 matches none of the types toString writes a marker for, so an unset property gets no
	 * encoding marker.
	 */
	private int encodingType = -1;

	/**
	 * Gets the type of the encoding.
	 *
	 * @return The type of the encoding.
	 */
	public final int getEncodingType() {
		return encodingType;
	}

	/**
	 * Sets the type of the encoding.
	 *
	 * @param value The type of the encoding.
	 */
	public final void setEncodingType(int value) {
		this.encodingType = value;
	}

	/**
	 * Null means unset, and getEncoding then falls back to UTF-8; parse fills it from a charset
	 * parameter, the default encoding or ASCII.
	 */
	private TextEncoding encoding;

	/**
	 * Get Encoding
	 */
	public final TextEncoding getEncoding() {
		TextEncoding result;
		if ((result = this.encoding) == null) {
			result = TextEncoding.getUtf8();
		}
		return result;
	}

	/**
	 * Set Encoding
	 */
	public final void setEncoding(TextEncoding value) {
		this.encoding = value;
	}

	/**
	 * Header parameters that parse did not consume; toString writes back each non-empty one.
	 */
	private String[] values;

	/**
	 * Returns the parameters that remain after the property name.
	 *
	 * @return The remaining parameters.
	 */
	public final String[] getValues() {
		return values;
	}

	/**
	 * Set Values
	 */
	public final void setValues(String[] value) {
		values = value;
	}

	/**
	 * Get Decoded Value
	 */
	public final String getDecodedValue() {
		return decodeValue();
	}

	/**
	 * Set Decoded Value
	 */
	public final void setDecodedValue(String value) {
		storeValue(value);
	}

	/**
	 * Defaults to 0, which toString leaves out of the header.
	 */
	private int valueLocation;

	/**
	 * Get Value Location
	 */
	public final int getValueLocation() {
		return valueLocation;
	}

	/**
	 * Set Value Location
	 */
	public final void setValueLocation(int value) {
		// Only numbers defined in VCardValueLocation are accepted, so an out-of-range location
		// never reaches the field.
		if (!Enum.isDefined(TypeHelper.typeOf(VCardValueLocation.class), value)) {
			throw new ArgumentException(beg.a(new byte[]{}));
		}
		this.valueLocation = value;
	}

	/**
	 * Create and initialize copy of VCardProperty
	 *
	 * @param original The source.
	 * @return The copy.
	 */
	public static VCardProperty copyOf(VCardProperty original) {
		if (original == null) {
			return null;
		}
		VCardProperty copy = new VCardProperty();
		copy.encoding = original.encoding;
		copy.value = original.value;
		copy.encodingType = original.encodingType;
		copy.name = original.name;
		// The values array is shared with the original, not cloned, so changing its elements
		// changes both properties.
		copy.values = original.values;
		copy.valueLocation = original.valueLocation;
		return copy;
	}

	/**
	 * Parsing vCard property
	 *
	 * @param vCardProperty    String presenting vCard property
	 * @param defaultEncoding  The default encoding using for value
	 * @return  Loaded object
	 */
	public static VCardProperty parse(String vCardProperty, TextEncoding defaultEncoding) {
		if (vCardProperty == null) {
			throw new ArgumentNullException(beg.a(new byte[]{}));
		}

		// The first colon ends the header, so later colons stay in the value; a missing colon (-1)
		// or a line starting with a colon (0) is rejected. For "NOTE;X:a:b", nameLen is 6, the
		// header is "NOTE;X" and the value is "a:b".
		int nameLen = StringHelper.indexOf(vCardProperty, ':');
		if (nameLen <= 0) {
			throw new ArgumentException(beg.a(new byte[]{}));
		}

		// The list is copied into a mutable List because the name and consumed parameters are
		// removed from it below.
		List<String> ucParameters = new List<String>(Array.<String>toGenericList(
				splitSemicolonList(StringHelper.substring(vCardProperty, 0, nameLen))));
		if (ucParameters.size() <= 0) {
			throw new ArgumentException(beg.a(new byte[]{}),
					beg.a(new byte[]{}));
		}

		VCardProperty property = new VCardProperty();
		property.encoding = null;
		// The first piece becomes the name and is then removed, so only parameters remain in the
		// list.
		property.setName((String) ucParameters.get_Item(0));
		// A colon as the last character makes nameLen + 1 equal the length, so the value becomes
		// empty rather than out of range.
		property.value = (nameLen + 1) < vCardProperty.length() ? StringHelper.substringFrom(vCardProperty, nameLen + 1)
				: StringHelper.EMPTY;
		ucParameters.removeAt(0);

		// Only the first recognised parameter is consumed, since the list is modified while iterating
		for (String param : ucParameters) {
			// The text after '=' is trimmed and lower-cased before lookup; without '=', indexOf
			// gives -1 and the whole parameter is looked up. Results 0 and 1 set encoding type 1,
			// 2 and 3 set 0, and 4 sets 3; any other result leaves the parameter in the list, yet
			// the loop still stops.
			if (StringHelper.startsWith(param, beg.a(new byte[]{}),
					(short) 5)) {
				switch (parameterLookup
						.lookup(StringHelper.toLowerInvariant(StringHelper.trim(StringHelper.substringFrom(param, StringHelper.indexOf(param, '=') + 1))))) {
				case 0:
				case 1:
					property.setEncodingType(1);
					ucParameters.removeItem(param);
					break;
				case 2:
				case 3:
					property.setEncodingType(0);
					ucParameters.removeItem(param);
					break;
				case 4:
					property.setEncodingType(3);
					ucParameters.removeItem(param);
					break;
				}
				break;
			} else if (StringHelper.startsWith(param, beg.a(new byte[]{}),
					(short) 5)) {
				// A charset found here wins over the fallback below, which only runs while
				// encoding is still null.
				property.encoding = EncodingResolver
						.fromCharset(StringHelper.trim(StringHelper.substringFrom(param, StringHelper.indexOf(param, '=') + 1)));
				ucParameters.removeItem(param);
				break;
			} else if (StringHelper.startsWith(param, beg.a(new byte[]{}),
					(short) 5)) {
				// Results 5, 6 and 7 or 8 map to value locations 1, 3 and 2, each checked by
				// setValueLocation.
				switch (parameterLookup
						.lookup(StringHelper.toLowerInvariant(StringHelper.trim(StringHelper.substringFrom(param, StringHelper.indexOf(param, '=') + 1))))) {
				case 5:
					property.setValueLocation(1);
					ucParameters.removeItem(param);
					break;
				case 6:
					property.setValueLocation(3);
					ucParameters.removeItem(param);
					break;
				case 7:
				case 8:
					property.setValueLocation(2);
					ucParameters.removeItem(param);
					break;
				}
				break;
			}
		}

		// Without a charset, any character above 127 selects defaultEncoding, otherwise ASCII. For
		// "Müller", 'ü' is 252, so defaultEncoding is used; if defaultEncoding is null the field
		// stays null and the check below sets ASCII.
		if (property.encoding == null) {
			if (property.value != null) {
				for (int i = 0; i < property.value.length(); i++) {
					char ch = property.value.charAt(i);
					if (ch > 127) {
						property.encoding = defaultEncoding;
						break;
					}
				}

				if (property.encoding == null) {
					property.setEncoding(TextEncoding.getAscii());
				}
			} else {
				property.encoding = TextEncoding.getAscii();
			}
		}

		// Parameters not consumed above are kept so toString can write them back.
		property.setValues(ucParameters.toArray(new String[0]));
		return property;

	}

	/**
	 * Returns string representation of this object
	 */
	@Override
	public String toString() {
		// The header is built in a fixed order: name, kept parameters, encoding marker, value
		// location, charset, then ':' and the raw value, written as stored without decoding.
		ItemTarget header = new ItemTarget(this.getName());
		if (this.getValues() != null) {
			for (String paramName : this.getValues()) {
				if (!StringHelper.isNullOrEmpty(paramName)) {
					header.appendFormat(beg.a(new byte[]{}),
							new Object[] { paramName });

				}
			}
		}

		// Only encoding types 0, 1 and 3, the ones parse can set, get a marker; any other type is
		// written without one.
		switch (this.getEncodingType()) {
		case 0:
			header.append(beg.a(new byte[]{}));
			break;
		case 1:
			header.append(beg.a(new byte[]{}));
			break;
		case 3:
			header.append(beg.a(new byte[]{}));
			break;
		}

		// Location 0 is the default and is omitted; EnumExtensions writes the enum name for the
		// number.
		if (Enum.isDefined(TypeHelper.typeOf(VCardValueLocation.class),
				this.getValueLocation()) && this.getValueLocation() != 0) {
			header.appendFormat(beg.a(new byte[]{}),
					new Object[] { EnumExtensions.toString(VCardValueLocation.class, valueLocation) });
		}

		// getEncoding falls back to UTF-8, so a property with no encoding set still writes UTF-8's
		// charset name; only an ASCII encoding is left out.
		if (this.getEncoding() != null && !(this.getEncoding() instanceof AsciiEncoding)) {
			header.appendFormat(beg.a(new byte[]{}),
					new Object[] { this.getEncoding().getCharsetName() });
		}

		header.append(":"); //$NON-NLS-1$
		header.append(this.getValue());
		String name = this.getName();
		if (name == null) {
			name = ""; //$NON-NLS-1$
		}

		// The trailing text is appended for every name except the one compared here; a null name
		// is compared as empty.
		if (!StringHelper.equals(name, beg.a(new byte[]{}),
				(short) 5)) {
			header.append(beg.a(new byte[]{}));
		}

		return header.toString();
	}

	/**
	 * Try parsing VCard property value as DateTime
	 *
	 * @param date The date.
	 * @return The result.
	 */
	public final boolean tryParseDate(DateTime[] date) {
		// The general parser is tried first, then three exact formats in turn; the first success
		// returns true with its result left in date. Each attempt decodes the value again.
		if (DateTime.tryParse(this.getDecodedValue(), date)) {
			return true;
		}
		if (DateTime.tryParseExact(this.getDecodedValue(), beg.a(new byte[]{}), null, 64, date)) {
			return true;
		}
		if (DateTime.tryParseExact(this.getDecodedValue(), beg.a(new byte[]{}), null, 0,
				date)) {
			return true;
		}
		if (DateTime.tryParseExact(this.getDecodedValue(), beg.a(new byte[]{}), null, 0, date)) {
			return true;
		}
		return false;
	}

	/**
	 * Null or empty input gives an empty array rather than one empty piece. After the regex split,
	 * each piece has one fixed string turned back into a plain semicolon.
	 */
	static String[] splitSemicolonList(String list) {
		if (StringHelper.isNullOrEmpty(list)) {
			return new String[0];
		}

		String[] arr = RegexHelper.split(list, beg.a(new byte[]{}));

		for (int i = 0; i < arr.length; i++) {
			arr[i] = StringHelper.replace(arr[i], beg.a(new byte[]{}),
					";"); //$NON-NLS-1$
		}

		return arr;
	}

	/**
	 * Works like splitSemicolonList for commas: null or empty gives an empty array, and each piece
	 * has its fixed string turned back into a comma.
	 */
	static String[] splitCommaList(String list) {
		if (StringHelper.isNullOrEmpty(list)) {
			return new String[0];
		}

		String[] arr = RegexHelper.split(list, beg.a(new byte[]{}));

		for (int i = 0; i < arr.length; i++) {
			arr[i] = StringHelper.replace(arr[i], beg.a(new byte[]{}), ","); //$NON-NLS-1$
		}

		return arr;
	}

	/**
	 * Reverses splitSemicolonList: each element's semicolons are replaced by a fixed string, null
	 * elements become empty, and elements are joined with ';'. For ["a", null, "b"] the joined
	 * text is "a;;b" before a final regex replacement removes matches of one pattern. A null or
	 * empty array gives an empty string.
	 */
	static String joinValues(String[] array) {
		if (array != null && array.length > 0) {
			ItemTarget sb = new ItemTarget();
			sb.append((array[0] != null) ? StringHelper.replace(array[0], ";", //$NON-NLS-1$
					beg.a(new byte[]{}))
					: StringHelper.EMPTY);
			for (int i = 1; i < array.length; i++) {
				sb.append(";"); //$NON-NLS-1$
				sb.append((array[i] != null) ? StringHelper.replace(array[i], ";", //$NON-NLS-1$
						beg.a(new byte[]{}))
						: StringHelper.EMPTY);
			}
			return RegexHelper.replace(sb.toString(), beg.a(new byte[]{}), "");
		}
		return StringHelper.EMPTY;
	}

	/**
	 * Returns transfer-decoded bytes with no charset applied: the raw value is read as ASCII
	 * bytes, passed through the decoder for the encoding type and returned. An empty value, or a
	 * type with no decoder, gives the ASCII bytes of the raw value.
	 */
	final byte[] getValueBytes() {
		if (StringHelper.isNullOrEmpty(getValue())) {
			return TextEncoding.getAscii().getBytes(getValue());
		}

		StreamCodecBase codec = CodecFactory.getDecoder(this.getEncodingType());
		if (codec != null) {
			byte[] data;

			switch (this.getEncodingType()) {
			case 0:
			case 1:
			case 5:
			case 6:
				data = TextEncoding.getAscii().getBytes(getValue());
				break;
			default:
				data = TextEncoding.getAscii().getBytes(getValue());
				break;
			}

			MemoryStream source = new MemoryStream(data);
			MemoryStream target = new MemoryStream();
			codec.transform(source, target);

			return target.toArray();
		} else {
			return TextEncoding.getAscii().getBytes(getValue());
		}
	}

	/**
	 * Inverse of getValueBytes: the bytes go through the encoder for the encoding type and its
	 * output becomes the raw value. Null gives an empty value; with no encoder the bytes are read
	 * directly as ASCII.
	 */
	final void setValueBytes(byte[] value) {
		if (value == null) {
			this.value = StringHelper.EMPTY;
			return;
		}

		StreamCodecBase codec = CodecFactory.getEncoder(null, this.getEncodingType());
		if (codec != null) {
			MemoryStream source = new MemoryStream(value);
			MemoryStream target = new MemoryStream();
			codec.transform(source, target);

			// Type 0 output gets a regex replacement and types 1, 5 and 6 a plain string
			// replacement, both over ASCII text; other types are read with the property's
			// character encoding.
			switch (this.getEncodingType()) {
			case 0:
				this.setValue(TextEncoding.getAscii().getString(target.toArray()));
				this.setValue(RegexHelper.replace(this.getValue(),
						beg.a(new byte[]{}),
						beg.a(new byte[]{})));
				break;
			case 1:
			case 5:
			case 6:
				this.setValue(StringHelper.replace(TextEncoding.getAscii().getString(target.toArray()),
						beg.a(new byte[]{}),
						beg.a(new byte[]{})));
				break;
			default:
				this.setValue(getEncoding().getString(target.toArray()));
				break;
			}

		} else {
			this.setValue(TextEncoding.getAscii().getString(value));
		}
	}

	/**
	 * Types 0, 1, 5 and 6 hold ASCII text after transfer encoding, so their bytes are taken as
	 * ASCII; other types use the character encoding. The decoder output is read with getEncoding,
	 * which falls back to UTF-8. Null or empty values and types with no decoder are returned
	 * unchanged.
	 */
	private String decodeValue() {
		if (StringHelper.isNullOrEmpty(getValue())) {
			return getValue();
		}

		StreamCodecBase codec = CodecFactory.getDecoder(this.getEncodingType());
		if (codec != null) {
			byte[] data;
			switch (this.getEncodingType()) {
			case 0:
			case 1:
			case 5:
			case 6:
				data = TextEncoding.getAscii().getBytes(getValue());
				break;
			default:
				data = getEncoding().getBytes(getValue());
				break;
			}

			MemoryStream source = new MemoryStream(data);
			MemoryStream target = new MemoryStream();
			codec.transform(source, target);

			return getEncoding().getString(target.toArray());
		} else {
			return getValue();
		}
	}

	/**
	 * Null or empty text is stored directly and leaves the encoding alone. Otherwise
	 * updateEncoding runs first so the bytes given to the encoder can hold every character of the
	 * text.
	 */
	private void storeValue(String value) {
		if (StringHelper.isNullOrEmpty(value)) {
			this.value = value;
			return;
		}

		updateEncoding(value);

		StreamCodecBase codec = CodecFactory.getEncoder(null, this.getEncodingType());

		if (codec != null) {
			byte[] inputData = getEncoding().getBytes(value);

			MemoryStream source = new MemoryStream(inputData);
			MemoryStream target = new MemoryStream();
			codec.transform(source, target);

			switch (this.getEncodingType()) {
			case 0:
				this.value = TextEncoding.getAscii().getString(target.toArray());
				// Trailing '=', CR and LF are cut from type 0 output before the regex replacement.
				this.value = StringHelper.trimEnd(this.value, '=', '\r', '\n');
				this.value = RegexHelper.replace(this.getValue(),
						beg.a(new byte[]{}),
						beg.a(new byte[]{}));
				break;
			case 1:
			case 5:
			case 6:
				this.value = TextEncoding.getAscii().getString(target.toArray());
				break;
			default:
				this.value = getEncoding().getString(target.toArray());
				break;
			}
		} else {
			this.value = value;
		}
	}

	/**
	 * Only a null or ASCII encoding is changed: any character above 127 upgrades it to UTF-8,
	 * otherwise it becomes ASCII, so a non-ASCII charset from parse or setEncoding is kept. For
	 * "café", 'é' is 233, so UTF-8 is chosen.
	 */
	private void updateEncoding(String value) {
		if ((this.encoding == null || this.encoding instanceof AsciiEncoding) && value != null) {
			for (int i = 0; i < value.length(); i++) {
				char ch = value.charAt(i);
				if (ch > 127) {
					this.encoding = TextEncoding.getUtf8();
					return;
				}
			}
			this.encoding = TextEncoding.getAscii();
		}
	}

	/**
	 * Shared lookup whose results the switches in parse map by number: 0 to 4 to encoding types
	 * and 5 to 8 to value locations.
	 */
	private static final KeywordLookup parameterLookup = new KeywordLookup(
			beg.a(new byte[]{}), "",
			beg.a(new byte[]{}), "",
			beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}),
			beg.a(new byte[]{}), beg.a(new byte[]{}));

}
