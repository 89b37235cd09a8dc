/*
 * Holds one vCard content line as a name, raw value text, encoding type, character encoding, value
 * location, parameter list and leftover extension parameters, and converts between the line and
 * those parts. parse splits a raw line at its first colon and sorts the parameters into these
 * fields, and toString reassembles them. getValue and setValue pass the raw text through a codec
 * that CodecFactory picks from the encoding type, so the encoding type should be set before
 * setValue or setBytes. Static helpers split and join semicolon and comma lists, restoring or
 * escaping the separators inside each item.
 */
package com.aspose.email;

import com.aspose.email.internal.html.HtmlTagScanner;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 * <p>Represents vCard property content line.</p>
*/
class VCardProperty
{
	public final String getName()
	{
		return name;
	}

	/**
	 * Rejects null or empty names with an ArgumentException, but the name field can still be
	 * assigned directly within the package, as copy, toExtended and parse's siblings do.
	 */
	public final void setName(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}

		name = value;
	}
	/**
	 * Package-visible so copy and toExtended can assign it without going through the empty-name
	 * check in setName.
	 */
	String name;

	/**
	 * <p>The associated value with the current property in property raw format.</p>
	*/
	public final String getValueText()
	{
		return valueText;
	}

	public final void setValueText(String value)
	{
		valueText = value;
	}
	/**
	 * Holds the value still encoded, exactly as it follows the colon; getValue, setValue, getBytes
	 * and setBytes convert to and from it.
	 */
	private String valueText;

	/**
	 * <p>Gets the encoding type of the current vCard property.</p>
	*/
	public final int getEncodingType()
	{
		return encodingType;
	}

	public final void setEncodingType(int value)
	{
		encodingType = value;
	}
	/**
	 * Stays -1 until parse or a caller sets it; toString writes no encoding marker for -1, and
	 * CodecFactory alone decides whether any codec exists for it.
	 */
	private int encodingType = -1;

	/**
	 * Kept comma separated in memory; toString writes it with semicolons in place of the commas.
	 */
	private String parameterList;

	/**
	 * <p>Gets or sets the encoding of the current property</p>
	*/
	com.aspose.email.internal.text.EncodingProvider encoding;
	/**
	 * Falls back to UTF-8 when no encoding is stored, so this never returns null even though the
	 * field may be null; copy and toExtended copy the field, not this result.
	 */
	public final com.aspose.email.internal.text.EncodingProvider getEncoding()
	{
		com.aspose.email.internal.text.EncodingProvider result = encoding;
		if (result == null)
		{
			result = com.aspose.email.internal.text.EncodingProvider.getUtf8();
		}

		return result;
	}

	public final void setEncoding(com.aspose.email.internal.text.EncodingProvider value)
	{
		encoding = value;
	}

	/**
	 * Represents the parameters of the property.
	*/
	final List<String> extensions = new List<String>();
	/**
	 * Represents the parameters of the property.
	*/
	public final List<String> getExtensions()
	{
		// Returns the list object itself, so additions made through it change this property and
		// show up in toString.
		return extensions;
	}

	public final String getFormattedValue()
	{
		// Works on the decoded value, not the raw text: one separator sequence becomes the
		// platform line break first, then a second sequence becomes a comma.
		String value = StringHelper.replace(StringHelper.replace(decodeValue(), StringDecoder.decode(new byte[] {}), com.aspose.email.internal.lang.Environment.getNewLine()), StringDecoder.decode(new byte[] {}), ",");
		return value;
	}

	/**
	 * Decoded value of the property
	*/
	public final String getValue()
	{
		// Decodes again on every call with nothing cached, so changes to the value text, encoding
		// type or encoding show up at once.
		return decodeValue();
	}

	public final void setValue(String value)
	{
		// May also replace a null or fallback encoding through chooseEncoding before the value is
		// encoded.
		encodeValue(value);
	}

	/**
	 * Package-visible so copy and toExtended can assign it without the check in setValueLocation;
	 * zero until something sets it.
	 */
	int valueLocation;
	/**
	 * Location of the property value, see {@link VCardValueLocation}.
	*/
	public final int getValueLocation()
	{
		return valueLocation;
	}

	public final void setValueLocation(int value)
	{
		// Only values defined by VCardValueLocation pass; anything else throws before the field
		// changes.
		if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.hu.ResponseCodeFormatter.underlyingType(VCardValueLocation.class), value))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		valueLocation = value;
	}

	/**
	 * Comma separated parameter values.
	*/
	public final String getParameterList()
	{
		return parameterList;
	}

	/**
	 * Comma separated parameter values.
	*/
	public final void setParameterList(String value)
	{
		parameterList = value;
	}

	/**
	 * Returns null for null input. The copy gets its own extensions list holding the same strings
	 * but shares the encoding object, and name and location are assigned directly, skipping the
	 * setter checks.
	 */
	public static VCardProperty copy(VCardProperty another)
	{
		if (another == null)
		{
			return null;
		}

		VCardProperty copy = new VCardProperty();
		copy.encoding = another.encoding;
		copy.setValueText(another.getValueText());
		copy.setEncodingType(another.getEncodingType());
		copy.name = another.name;
		copy.valueLocation = another.valueLocation;
		copy.setParameterList(another.getParameterList());
		for (String extension : another.extensions)
		{
			copy.extensions.addItem(extension);
		}

		return copy;
	}

	/**
	 * Makes the same field-by-field copy as copy, but into a VCardPropertyExtended, so only the
	 * string form produced by toString differs.
	 */
	public final VCardPropertyExtended toExtended()
	{
		VCardPropertyExtended copy = new VCardPropertyExtended();
		copy.encoding = encoding;
		copy.setValueText(getValueText());
		copy.setEncodingType(getEncodingType());
		copy.name = name;
		copy.valueLocation = valueLocation;
		copy.setParameterList(getParameterList());
		for (String extension : extensions)
		{
			copy.extensions.addItem(extension);
		}

		return copy;
	}

	/**
	 * Parses a vCard property from a content line; the current encoding is used for values with non-ASCII characters.
	*/
	static VCardProperty parse(String raw, com.aspose.email.internal.text.EncodingProvider currentEncoding)
	{
		if (raw == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// Only the first colon separates head from value, so colons inside the value survive; an
		// index of 0 or -1 means there is no name, and the line is rejected.
		int listPartSeparatorIndex = StringHelper.indexOf(raw, ':');
		if (listPartSeparatorIndex <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		// The head before the colon is split; the first item is the property name and the rest are
		// parameters.
		List<String> items = new List<String>(Array.toGenericList(splitSemicolon(StringHelper.substring(raw, 0, listPartSeparatorIndex))));
		if (items.size() <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}

		VCardProperty result = new VCardProperty();
		// Starts with no encoding so that the check after the loop can tell whether a charset
		// parameter set one.
		result.encoding = null;
		result.setName(items.get_Item(0));
		// A line ending at the colon gets empty value text: for "NOTE:" the colon is at index 4
		// and the length is 5, so the test fails and the value is empty.
		result.setValueText(raw.length () > listPartSeparatorIndex + 1 ? StringHelper.substring(raw, listPartSeparatorIndex + 1) : StringHelper.empty);
		// The name is dropped here so the loop sees only parameters.
		items.removeAt(0);

		// Matched items are gathered and removed after the loop, because removing them inside it
		// would shift indexes while the loop still runs to the original count.
		List<String> ToBeRemovedItems = new List<String>();
		for (int i = 0, _len = items.size(); i < _len; i++)
		{
			String param = items.get_Item(i);

			if (StringHelper.startsWith(param, StringDecoder.decode(new byte[] {}), (short) 5))
			{
				// Takes the text after the first '=', trimmed and upper-cased so the table lookup
				// ignores case. An item with no '=' gives indexOf -1, so the substring starts at 0
				// and the whole item is used.
				param = StringHelper.toUpperInvariant(StringHelper.trim(StringHelper.substring(param, StringHelper.indexOf(param, '=') + 1)));

				// Categories 0 and 1 set encoding type 1, category 4 sets 3, and categories 2 and
				// 3 set 0. Any other category leaves the type unchanged, and the item stays as an
				// extension.
				switch (defaultTable.categoryOf(param))
				{
					case 0:
					case 1:
						result.setEncodingType(1);
						ToBeRemovedItems.addItem(items.get_Item(i));
						break;
					case 4:
						result.setEncodingType(3);
						ToBeRemovedItems.addItem(items.get_Item(i));
						break;
					case 2:
					case 3:
						result.setEncodingType(0);
						ToBeRemovedItems.addItem(items.get_Item(i));
						break;
				}
			}
			else if (StringHelper.startsWith(param, StringDecoder.decode(new byte[] {}), (short) 5))
			{
				// Without an '=' the parameter list is left unchanged, but the item is still
				// removed so it does not come back as an extension.
				if (StringHelper.indexOf(param, '=') > 0)
				{
					result.setParameterList(StringHelper.trim(StringHelper.substring(param, StringHelper.indexOf(param, '=') + 1)));
				}

				ToBeRemovedItems.addItem(items.get_Item(i));
			}
			else if (StringHelper.startsWith(param, StringDecoder.decode(new byte[] {}), (short) 5))
			{
				String encodingName = StringHelper.trim(StringHelper.substring(param, StringHelper.indexOf(param, '=') + 1));
				// The named charset comes from EncodingUtils; if that yields null, the scan of the
				// value below still chooses one.
				result.encoding = EncodingUtils.getEncodingByName(encodingName);
				ToBeRemovedItems.addItem(items.get_Item(i));
			}
			else if (StringHelper.startsWith(param, StringDecoder.decode(new byte[] {}), (short) 5))
			{
				param = StringHelper.toUpperInvariant(StringHelper.trim(StringHelper.substring(param, StringHelper.indexOf(param, '=') + 1)));

				// Category 5 maps to location 1, category 6 to 3, and categories 7 and 8 to 2; any
				// other value stays in the extensions list.
				switch (defaultTable.categoryOf(param))
				{
					case 5:
						result.setValueLocation(1);
						ToBeRemovedItems.addItem(items.get_Item(i));
						break;
					case 6:
						result.setValueLocation(3);
						ToBeRemovedItems.addItem(items.get_Item(i));
						break;
					case 7:
					case 8:
						result.setValueLocation(2);
						ToBeRemovedItems.addItem(items.get_Item(i));
						break;
				}
			}
		}

		for (String itemToDelete : ToBeRemovedItems)
		{
				items.removeItem(itemToDelete);
		}

		// With no charset set, any character above 127 in the value text selects currentEncoding,
		// otherwise ASCII is used: a value with 'é' (code 233) takes currentEncoding and "abc"
		// gets ASCII. A null currentEncoding also ends in ASCII through the second check.
		if (result.encoding == null)
		{
			if (result.getValueText() != null)
			{
				for (int i = 0; i < result.getValueText().length (); i++)
				{
					if ((int)result.getValueText().charAt(i) > 127)
					{
						result.encoding = currentEncoding;
						break;
					}
				}

				if (result.encoding == null)
				{
					result.setEncoding(com.aspose.email.internal.text.EncodingProvider.getAscii());
				}
			}
			else
			{
				result.encoding = com.aspose.email.internal.text.EncodingProvider.getAscii();
			}
		}

		// Whatever parameters are left stay in their original order as extensions, so toString can
		// write them back.
		for (String unknownItem : items)
		{
			result.extensions.addItem(unknownItem);
		}

		return result;
	}

	/**
	 * Add unknown extension to vCard property.
	 
	 @param extension Non standard field.
	*/
	public final void addExtension(String extension)
	{
		// Makes no check for null, empty or duplicate text; toString skips null and empty entries
		// when writing.
		extensions.addItem(extension);
	}

	/**
	 * Returns string representation of the vCard property.
	*/
	@Override
	public String toString()
	{
		// Builds the line in a fixed order: name, parameter list, extensions, encoding-type
		// marker, charset, then the colon and the value text as stored, without re-encoding it.
		com.aspose.email.internal.ae.StringBuilder result = new com.aspose.email.internal.ae.StringBuilder(getName());

		if (!StringHelper.isNullOrEmpty(getParameterList()))
		{
			// Commas become semicolons before formatting, so a list "A,B" is written as "A;B".
			result.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {StringHelper.replaceChar(getParameterList(), ',', ';')});
		}

		if (getExtensions() != null)
		{
			for (String extension : getExtensions())
			{
				if (!StringHelper.isNullOrEmpty(extension))
				{
					result.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {extension});
				}
			}
		}

		// Only encoding types 3, 1 and 0 add a marker; -1 and every other type add nothing.
		switch (getEncodingType())
		{
			case 3:
				result.append(StringDecoder.decode(new byte[] {}));
				break;
			case 1:
				result.append(StringDecoder.decode(new byte[] {}));
				break;
			case 0:
				result.append(StringDecoder.decode(new byte[] {}));
				break;
		}

		// getEncoding never returns null, so the charset name is written unless the encoding is a
		// FallbackEncoding; an unset encoding therefore writes the UTF-8 encoding's name.
		if ((getEncoding() != null) && !com.aspose.email.internal.hu.ResponseCodeFormatter.isInstanceOf(getEncoding(), com.aspose.email.internal.text.FallbackEncoding.class))
		{
			result.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {getEncoding().getName()});
		}

		result.append(":");
		result.append(getValueText());

		// A null name is compared as empty text, so the case-insensitive comparison below never
		// receives null.
		String fname = getName() != null ? getName() : "";

		if (!StringHelper.equalsIgnoreCase(fname, StringDecoder.decode(new byte[] {}), (short) 5))
		{
			result.append(StringDecoder.decode(new byte[] {}));
		}

		return result.toString();
	}

	/**
	 * Tries to parse the value as a date.
	 
	 @param parsedDate receives the parsed date.
	 @return method returns flag indicating whether DateTime can be parsed.
	*/
	public final boolean tryParseDate(DateTime[] parsedDate)
	{
		// Tries the general parser first, then three exact patterns in turn; the first success
		// returns true. getValue decodes the value again for each attempt.
		if (DateTime.tryParse(getValue(), parsedDate))
		{
			return true;
		}
		else
		{
			if (DateTime.tryParseExact(getValue(), StringDecoder.decode(new byte[] {}), null, 64, parsedDate))
			{
				return true;
			}

			if (DateTime.tryParseExact(getValue(), StringDecoder.decode(new byte[] {}), null, 0, parsedDate))
			{
				return true;
			}

			if (DateTime.tryParseExact(getValue(), StringDecoder.decode(new byte[] {}), null, 0, parsedDate))
			{
				return true;
			}
		}

		return false;
	}
	/**
	 * Known vCard parameters table
	*/
	private static final com.aspose.email.internal.collections.CategoryMapping defaultTable = new com.aspose.email.internal.collections.CategoryMapping(StringDecoder.decode(new byte[] {}), "", StringDecoder.decode(new byte[] {}), "", StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));


	/**
	 * Splits string by semicolon. Takes into account escape sequences.
	 
	 @param value String for splitting.
	 @return array of split items.
	*/
	static String[] splitSemicolon(String value)
	{
		// Null or empty input gives an empty array rather than one empty item.
		if (StringHelper.isNullOrEmpty(value))
		{
			return new String[0];
		}

		String[] result = HtmlTagScanner.split(value, StringDecoder.decode(new byte[] {}));

		for (int i = 0; i < result.length; i++)
		{
			// Each piece has its escape sequence turned back into a plain semicolon after the
			// split.
			result[i] = StringHelper.replace(result[i], StringDecoder.decode(new byte[] {}), ";");
		}
		return result;
	}

	/**
	 * Splits string by comma. Takes into account escape sequences.
	 
	 @param value String for splitting.
	 @return array of split items.
	*/
	static String[] splitComma(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			return new String[0];
		}

		String[] result = HtmlTagScanner.split(value, StringDecoder.decode(new byte[] {}));

		for (int i = 0; i < result.length; i++)
		{
			// Each piece has its escape sequence turned back into a plain comma after the split.
			result[i] = StringHelper.replace(result[i], StringDecoder.decode(new byte[] {}), ",");
		}
		return result;
	}

	/**
	 * Joins strings with a semicolon separator, escaping semicolons inside the values.
	 
	 @param values string values,
	 @return joined string
	*/
	static String joinSemicolon(String[] values)
	{
		// Null or empty arrays give empty text. Null entries become empty items, so {"a", null,
		// "b"} joins as "a;;b" before the final replacement.
		if ((values != null) && ((int)values.length > 0))
		{
			com.aspose.email.internal.ae.StringBuilder str = new com.aspose.email.internal.ae.StringBuilder();

			// Semicolons inside a value are replaced by an escape sequence so they are not read
			// back as separators.
			str.append(values[0] != null ? StringHelper.replace(values[0], ";", StringDecoder.decode(new byte[] {})) : StringHelper.empty);
			for (int i = 1; i < (int)values.length; i++)
			{
				str.append(";");
				str.append(values[i] != null ? StringHelper.replace(values[i], ";", StringDecoder.decode(new byte[] {})) : StringHelper.empty);
			}

			// The joined text then has one more pattern removed through HtmlTagScanner.replace.
			return HtmlTagScanner.replace(str.toString(), StringDecoder.decode(new byte[] {}), "");
		}

		return StringHelper.empty;
	}

	final byte[] getBytes()
	{
		// Null or empty value text skips the codec and goes straight to ASCII bytes.
		if (StringHelper.isNullOrEmpty(getValueText()))
		{
			return com.aspose.email.internal.text.EncodingProvider.getAscii().getBytes(getValueText());
		}

		// The raw text is read as ASCII bytes and converted by the codec that
		// CodecFactory.createEncoder gives for the encoding type; with no codec, the ASCII bytes
		// are returned unchanged.
		Codec codec = CodecFactory.createEncoder(getEncodingType());
		if (codec != null)
		{
			byte[] emptyBytes = new byte[0];
			byte[] contentBytes;
			switch (getEncodingType())
			{
				case 5:
				case 6:
				case 0:
				case 1:
					contentBytes = com.aspose.email.internal.text.EncodingProvider.getAscii().getBytes(getValueText());
					break;
				default:
					contentBytes = com.aspose.email.internal.text.EncodingProvider.getAscii().getBytes(getValueText());
					break;
			}

			MemoryStream source = new MemoryStream(contentBytes);
			MemoryStream dest = new MemoryStream();
			codec.convert(source, dest);
			return dest.toArray();
		}
		else
		{
			return com.aspose.email.internal.text.EncodingProvider.getAscii().getBytes(getValueText());
		}
	}

	/**
	 * Sets binary content to the current vCard property.
	 
	 @param value Binary content.
	*/
	final void setBytes(byte[] value)
	{
		// Null input clears the value text to empty instead of throwing.
		if (value == null)
		{
			setValueText(StringHelper.empty);
			return;
		}

		// Bytes go through the stream codec for the current encoding type. The output is read back
		// as ASCII for types 5, 6, 1 and 0, each with a further replacement, and through
		// getEncoding for any other type.
		Codec codec = CodecFactory.createStreamEncoder(null, getEncodingType());
		if (codec != null)
		{
			MemoryStream source = new MemoryStream(value);
			MemoryStream dest = new MemoryStream();
			codec.convert(source, dest);

			switch (getEncodingType())
			{
				case 5:
				case 6:
				case 1:
					setValueText(StringHelper.replace(com.aspose.email.internal.text.EncodingProvider.getAscii().decode(dest.toArray()), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})));

					break;
				case 0:
					setValueText(com.aspose.email.internal.text.EncodingProvider.getAscii().decode(dest.toArray()));

					setValueText(HtmlTagScanner.replace(getValueText(), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})));
					break;
				default:
					setValueText(getEncoding().decode(dest.toArray()));
					break;
			}
		}
		else
		{
			// Without a codec the bytes are read directly as ASCII text.
			setValueText(com.aspose.email.internal.text.EncodingProvider.getAscii().decode(value));
		}
	}

	/**
	 * Decodes string value according to parameters.
	 
	 @return decoded string
	*/
	private String decodeValue()
	{
		// Null or empty text is returned as it is, so getValue can return null.
		if (StringHelper.isNullOrEmpty(getValueText()))
		{
			return getValueText();
		}

		Codec codec = CodecFactory.createEncoder(getEncodingType());
		if (codec != null)
		{
			byte[] emptyBytes = new byte[0];
			byte[] contentBytes;
			// Types 0, 1, 5 and 6 take the raw text as ASCII bytes and other types take its bytes
			// in getEncoding. The codec output is always read with getEncoding, so an unset
			// encoding reads it as UTF-8.
			switch (getEncodingType())
			{
				case 0:
				case 1:
				case 5:
				case 6:
					contentBytes = com.aspose.email.internal.text.EncodingProvider.getAscii().getBytes(getValueText());
					break;
				default:
					contentBytes = getEncoding().getBytes(getValueText());
					break;
			}

			MemoryStream source = new MemoryStream(contentBytes);
			MemoryStream dest = new MemoryStream();
			codec.convert(source, dest);

			return getEncoding().decode(dest.toArray());
		}
		else
		{
			// With no codec for the encoding type, the raw text is returned as stored.
			return getValueText();
		}
	}

	/**
	 * Encodes string value according to parameters specified in the current vCard property.
	 
	 @param value String for encoding.
	*/
	private void encodeValue(String value)
	{
		// Null or empty input is stored directly, without choosing an encoding.
		if (StringHelper.isNullOrEmpty(value))
		{
			setValueText(value);
			return;
		}

		// The charset must be settled first, because getEncoding turns the value into the bytes
		// the codec reads.
		chooseEncoding(value);

		Codec codec = CodecFactory.createStreamEncoder(null, getEncodingType());
		if (codec != null)
		{
			byte[] contentBytes = getEncoding().getBytes(value);
			MemoryStream source = new MemoryStream(contentBytes);
			MemoryStream dest = new MemoryStream();
			codec.convert(source, dest);
			// Type 0 output is read as ASCII, then removeSequence is applied with '=', CR and LF,
			// followed by a pattern replacement. Types 6, 5 and 1 are read as ASCII only, and
			// other types are read with getEncoding.
			switch (getEncodingType())
			{
				case 0:
					setValueText(com.aspose.email.internal.text.EncodingProvider.getAscii().decode(dest.toArray()));
					setValueText(StringHelper.removeSequence(getValueText(), '=', '\r', '\n'));
					setValueText(HtmlTagScanner.replace(getValueText(), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})));
					break;
				case 6:
				case 5:
				case 1:
					setValueText(com.aspose.email.internal.text.EncodingProvider.getAscii().decode(dest.toArray()));
					break;
				default:
					setValueText(getEncoding().decode(dest.toArray()));
					break;
			}
		}
		else
		{
			setValueText(value);
		}
	}

	/**
	 * Keeps any charset already set and replaces only a null or FallbackEncoding one. Any
	 * character above 127 selects UTF-8, otherwise ASCII: "Zoë" (ë is 235) gets UTF-8 and "Zoe"
	 * gets ASCII.
	 */
	private void chooseEncoding(String value)
	{
		if ((encoding == null) || com.aspose.email.internal.hu.ResponseCodeFormatter.isInstanceOf(encoding, com.aspose.email.internal.text.FallbackEncoding.class))
		{
			if (value != null)
			{
				for (int i = 0; i < value.length(); i++)
				{
					if ((int)value.charAt(i) > 127)
					{
						encoding = com.aspose.email.internal.text.EncodingProvider.getUtf8();
						return;
					}
				}
				encoding = com.aspose.email.internal.text.EncodingProvider.getAscii();
			}
		}
	}
}
