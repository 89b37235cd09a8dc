/*
 * Models one text property line made of a name, a list of parameters and a raw value that may be
 * transfer-encoded, plus a kind, a character encoding, a value location and comma-separated types.
 * parse splits a line at its first colon into these parts, and toString writes them back in the
 * same shape. decodeValue and encodeValue convert between the raw value and plain text through a
 * coder that TransferEncodingFactory picks from the kind. getValue and setValue hold the name and
 * getGroup and setGroup the raw value, while getName and getSize read a separate EntryInfo.
 */
package com.aspose.email;

import com.aspose.email.internal.text.FallbackEncoding;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.strings.CultureInfos;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/// Represents an entry described by <see cref="EntryInfo"/>.
abstract class PropertyEntry
{
	/** 
	 Initializes class instance.
	 
	 <param name="entryInfo">Describes the entry.</param>
	*/
	protected PropertyEntry(EntryInfo entryInfo)
	{
		// Fills this entry's own EntryInfo from the argument; getName and getSize read only that,
		// not the name field.
		entryInfo.copyTo(this.entryInfo);
	}
	

	/**
	 * Created at declaration, so it already exists when the constructor body calls copyTo on it.
	 */
	private EntryInfo entryInfo = new EntryInfo();
	/** 
	 Gets entry name.
	*/
	public String getName()
	{
		return entryInfo.name;

	}
	

	/** 
	 Gets the entry size.
	*/
	public long getSize()
	{
		return entryInfo.size;
	}

	


	/**
	 * Read by getValue and toString; copy and toDisplayProperty assign it directly, while parse
	 * goes through the non-empty check in setValue.
	 */
	String name;

	/** 
	 Returns the property name.
	*/
	public final String getValue()
	{
		return name;
	}

	/** 
	 Sets the property name. It must not be null or empty.
	*/
	public final void setValue(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}

		name = value;
	}

	/**
	 * Raw value text as stored on the line, before decodeValue undoes any transfer encoding.
	 */
	private String value;

	/** 
	 Gets the raw property value.
	*/
	public final String getGroup()
	{
		return value;
	}

	/** 
	 Sets the raw property value.
	*/
	public final void setGroup(String value)
	{
		this.value = value;
	}

	/** 
	 Gets or sets the kind of this property.
	*/
	public final int getKind()
	{
		return kind;
	}

	/** 
	 Gets or sets the kind of this property.
	*/
	public final void setKind(int value)
	{
		kind = value;
	}

	/**
	 * Selects the coder in the value conversions; it stays -1 until set, and parse sets only 0, 1
	 * or 3 from recognized parameter tokens.
	 */
	private int kind = -1;

	/**
	 * Null means unset: getEncoding then answers UTF-8, and chooseEncoding is free to pick one.
	 */
	AsciiEncoder encoding;

	/** 
	 Gets or sets the encoding of this property's string values.
	 If no encoding is set, a default encoding is returned.
	*/
	public final AsciiEncoder getEncoding()
	{
		AsciiEncoder ret = encoding;
		if (ret == null)
		{
			ret = AsciiEncoder.getUtf8();
		}

		return ret;
	}

	/** 
	 Gets or sets the encoding of this property's string values.
	 If no encoding is set, a default encoding is returned.
	*/
	public final void setEncoding(AsciiEncoder value)
	{
		encoding = value;
	}

	final List<String> parameters = new List<String>();

	/** 
	 Gets a list of parameters of the property.
	*/
	public final List<String> getParameters()
	{
		return parameters;
	}

	/** 
	 Gets the decoded value of the property as text.
	*/
	public final String getValueText()
	{
		// After decoding, two fixed sequences are replaced, one by the platform line separator and
		// one by a comma.
		return StringHelper.replace(StringHelper.replace(decodeValue(), EncodedStrings.decode(new byte[]{}), CultureInfos.getNewLine()), EncodedStrings.decode(new byte[]{}), ",");
	}

	/** 
	 Gets the decoded value of the property.
	*/
	public final String getDecodedValue()
	{
		return decodeValue();
	}

	/** 
	 Sets the value of the property, encoding it according to its kind.
	*/
	public final void setDecodedValue(String value)
	{
		encodeValue(value);
	}

	/**
	 * Assigned directly by copy and toDisplayProperty, which bypasses the check in
	 * setValueLocation.
	 */
	int valueLocation;

	/** 
	 Gets the value location of this property.
	*/
	public final int getValueLocation()
	{
		return valueLocation;
	}

	/** 
	 Sets the value location of this property. It must be a defined <a>VCardValueLocation</a> value.
	*/
	public final void setValueLocation(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(VCardValueLocation.class), value) == false)
		{
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		valueLocation = value;
	}

	private String types;

	/** 
	 Gets or sets the comma separated types of this property.
	*/
	public final String getTypes()
	{
		return types;
	}

	/** 
	 Gets or sets the comma separated types of this property.
	*/
	public final void setTypes(String value)
	{
		types = value;
	}

	public static PropertyEntry copy(PropertyEntry source)
	{
		// A null source gives null. The encoding field is copied as is, so an unset encoding stays
		// unset rather than becoming UTF-8, and parameters are added one by one into the copy's
		// own list.
		if (source == null)
		{
			return null;
		}

		PropertyEntry copy = new PropertyEntry();
		copy.encoding = source.encoding;
		copy.setGroup(source.getGroup());
		copy.setKind(source.getKind());
		copy.name = source.name;
		copy.valueLocation = source.valueLocation;
		copy.setTypes(source.getTypes());
		for (String s : source.parameters)
		{
			copy.parameters.addItem(s);
		}

		return copy;
	}

	public final VCardDisplayProperty toDisplayProperty()
	{
		VCardDisplayProperty display = new VCardDisplayProperty();
		display.encoding = this.encoding;
		display.setGroup(this.getGroup());
		display.setKind(this.getKind());
		display.name = this.name;
		display.valueLocation = this.valueLocation;
		display.setTypes(this.getTypes());
		for (String s : this.parameters)
		{
			display.parameters.addItem(s);
		}

		return display;
	}

	/** 
	 Parses the specified line into a property.
	 
	 @param line A single property line.
	 @param asciiEncoder Encoding used when the value contains non-ASCII characters.
	 @return The parsed property.
	*/
	public static PropertyEntry parse(String line, AsciiEncoder asciiEncoder)
	{
		if (line == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		// Only the first colon splits name from value, so A:B:C has the value B:C; a line with no
		// colon, or one that starts with a colon, throws.
		int index = StringHelper.indexOf(line, (char) ':');
		if (index <= 0)
		{
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		List<String> tokens = new List<String>(Array.toGenericList(splitSemicolons(StringHelper.substring(line, 0, index))));
		if (tokens.size() <= 0)
		{
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}

		PropertyEntry property = new PropertyEntry();
		property.encoding = null;
		property.setValue(tokens.get_Item(0));
		property.setGroup(index + 1 < line.length() ? StringHelper.substringFrom(line, index + 1) : StringHelper.EMPTY);

		tokens.removeAt(0);

		List<String> obj = new List<String>();
		for (String token : tokens)
		{
			// Recognized tokens set kind, types, encoding or value location and are gathered in
			// obj, then removed from tokens so that only unrecognized ones become parameters. In
			// the first and last branches, a keyword with no matching case leaves the token as a
			// parameter.
			if (StringHelper.startsWith(token, EncodedStrings.decode(new byte[]{}), (short) 5))
			{
				// The text after the first '=' is trimmed and case-normalized before lookup:
				// indices 0 and 1 give kind 1, 2 and 3 give kind 0, and 4 gives kind 3.
				switch (parameterKeywords.getIndex(StringHelper.normalizeCase(StringHelper.trim(StringHelper.substringFrom(token, StringHelper.indexOf(token, (char) '=') + 1)))))
				{
					case 0:
					case 1:
						property.setKind(1);
						obj.addItem(token);
						break;
					case 2:
					case 3:
						property.setKind(0);
						obj.addItem(token);
						break;
					case 4:
						property.setKind(3);
						obj.addItem(token);
						break;
				}
			}
			else if (StringHelper.startsWith(token, EncodedStrings.decode(new byte[]{}), (short) 5))
			{
				// Types are taken only when '=' appears after the first character, but the token
				// is consumed either way.
				if (StringHelper.indexOf(token, (char) '=') > 0)
				{
					property.setTypes(StringHelper.trim(StringHelper.substringFrom(token, StringHelper.indexOf(token, (char) '=') + 1)));
				}

				obj.addItem(token);
			}
			else if (StringHelper.startsWith(token, EncodedStrings.decode(new byte[]{}), (short) 5))
			{
				property.encoding = EncodingUtils.getEncodingByName(StringHelper.trim(StringHelper.substringFrom(token, StringHelper.indexOf(token, (char) '=') + 1)));
				obj.addItem(token);
			}
			else if (StringHelper.startsWith(token, EncodedStrings.decode(new byte[]{}), (short) 5))
			{
				switch (parameterKeywords.getIndex(StringHelper.normalizeCase(StringHelper.trim(StringHelper.substringFrom(token, StringHelper.indexOf(token, (char) '=') + 1)))))
				{
					// Indices 5 and 6 set value locations 1 and 3; 7 and 8 both set 2.
					case 5:
						property.setValueLocation(1);
						obj.addItem(token);
						break;
					case 6:
						property.setValueLocation(3);
						obj.addItem(token);
						break;
					case 7:
					case 8:
						property.setValueLocation(2);
						obj.addItem(token);
						break;
				}
			}
		}

		for (String tk : obj)
		{
			tokens.removeItem(tk);
		}

		// Without an explicit encoding, non-ASCII values use the given encoding, others ASCII
		if (property.encoding == null)
		{
			if (property.getGroup() != null)
			{
				// The scan stops at the first character above 127, which selects the caller's
				// encoder; if that encoder is null, the check below falls back to ASCII.
				for (int i = 0; i < property.getGroup().length(); i++)
				{
					if ((int)property.getGroup().charAt(i) > 127)
					{
						property.encoding = asciiEncoder;
						break;
					}

				}
				if (property.encoding == null)
				{
					property.setEncoding(AsciiEncoder.getAscii());
				}

			}
			else
			{
				property.encoding = AsciiEncoder.getAscii();
			}

		}

		for (String tk : tokens)
		{
			property.parameters.addItem(tk);
		}

		return property;
	}

	static String[] splitSemicolons(String line)
	{
		// Null or empty input gives an empty array.
		if (StringHelper.isNullOrEmpty(line))
		{
			return new String[0];
		}
		String[] values = ImageTagPattern.split(line, EncodedStrings.decode(new byte[]{}));
		for (int i = 0; i < values.length; i++)
		{
			// Each piece then has one fixed sequence replaced by a literal semicolon.
			values[i] = StringHelper.replace(values[i], EncodedStrings.decode(new byte[]{}), ";");
		}

		return values;
	}

	static String[] splitCommas(String line)
	{
		if (StringHelper.isNullOrEmpty(line))
		{
			return new String[0];
		}
		String[] values = ImageTagPattern.split(line, EncodedStrings.decode(new byte[]{}));
		for (int i = 0; i < values.length; i++)
		{
			values[i] = StringHelper.replace(values[i], EncodedStrings.decode(new byte[]{}), ",");
		}

		return values;
	}

	static String joinSemicolons(String[] value)
	{
		// Null or empty arrays give an empty string, and null elements add empty text. Each
		// element has its semicolons replaced by a fixed sequence before the elements are joined
		// with semicolons, so {"a;b","c"} joins as a, the sequence, then b;c. A final pattern
		// replacement then removes matches from the result.
		if (value != null && value.length > 0)
		{
			HtmlStringBuilder builder = new HtmlStringBuilder();
			builder.append(value[0] != null ? StringHelper.replace(value[0], ";", EncodedStrings.decode(new byte[]{})) : StringHelper.EMPTY);

			for (int i = 1; i < value.length; i++)
			{
				builder.append(";");
				builder.append(value[i] != null ? StringHelper.replace(value[i], ";", EncodedStrings.decode(new byte[]{})) : StringHelper.EMPTY);
			}

			return ImageTagPattern.replace(builder.toString(), EncodedStrings.decode(new byte[]{}), "");
		}

		return StringHelper.EMPTY;
	}

	final byte[] getValueBytes()
	{
		if (StringHelper.isNullOrEmpty(getGroup()))
		{
			return AsciiEncoder.getAscii().getBytes(getGroup());
		}

		// In every kind the raw text is read as ASCII and passed through the coder from
		// createEncoder; without a coder the ASCII bytes of the raw text are returned.
		Decoder coder = TransferEncodingFactory.createEncoder(getKind());
		if (coder != null)
		{
			byte[] bytes = new byte[0];
			switch (getKind())
			{
				case 0:
				case 1:
				case 5:
				case 6:
					bytes = AsciiEncoder.getAscii().getBytes(getGroup());
					break;
				default:
					bytes = AsciiEncoder.getAscii().getBytes(getGroup());
					break;
			}
				
			MemoryStream obj = new MemoryStream(bytes);
			MemoryStream input = new MemoryStream();
			coder.transform(obj, input);
			return input.toArray();
		}
		return AsciiEncoder.getAscii().getBytes(getGroup());
	}

	final void setValueBytes(byte[] value)
	{
		if (value == null)
		{
			setGroup(StringHelper.EMPTY);
			return;
		}

		// The bytes go through the stream coder for the kind. Kinds 0, 1, 5 and 6 read its output
		// as ASCII and apply a fixed replacement, while others use getEncoding. Without a coder
		// the bytes are stored as ASCII text.
		Decoder coder = TransferEncodingFactory.createStreamEncoder(null, getKind());
		if (coder != null)
		{
			MemoryStream in = new MemoryStream(value);
			MemoryStream out = new MemoryStream();
			coder.transform(in, out);
			switch (getKind())
			{
				case 0:
					setGroup(AsciiEncoder.getAscii().getString(out.toArray()));
					setGroup(ImageTagPattern.replace(getGroup(), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{})));
					break;
				case 1:
				case 5:
				case 6:
					setGroup(StringHelper.replace(AsciiEncoder.getAscii().getString(out.toArray()), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{})));
					break;
				default:
					setGroup(getEncoding().getString(out.toArray()));
					break;
			}
		}
		else
		{
			setGroup(AsciiEncoder.getAscii().getString(value));
		}
	}

	private String decodeValue()
	{
		// Null or empty raw values come back unchanged, so null stays null.
		if (StringHelper.isNullOrEmpty(getGroup()))
		{
			return getGroup();
		}
		Decoder coder = TransferEncodingFactory.createEncoder(getKind());
		if (coder != null)
		{
			byte[] bytes = new byte[0];
			// Kinds 0, 1, 5 and 6 treat the raw text as ASCII; other kinds turn it into bytes with
			// the character encoding.
			switch (getKind())
			{
				case 0:
				case 1:
				case 5:
				case 6:
					bytes = AsciiEncoder.getAscii().getBytes(getGroup());
					break;
				default:
					bytes = getEncoding().getBytes(getGroup());
					break;
			}
				
			MemoryStream obj = new MemoryStream(bytes);
			MemoryStream input = new MemoryStream();
			coder.transform(obj, input);
			// The coder output is read with getEncoding, which gives UTF-8 when no encoding is
			// set.
			return getEncoding().getString(input.toArray());
		}
		return getGroup();
	}

	private void encodeValue(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			setGroup(value);
			return;
		}

		// Runs before getEncoding below, so the bytes are produced with the chosen encoding.
		chooseEncoding(value);

		Decoder coder = TransferEncodingFactory.createStreamEncoder(null, getKind());
		if (coder != null)
		{
			byte[] bytes = getEncoding().getBytes(value);
			MemoryStream in = new MemoryStream(bytes);
			MemoryStream out = new MemoryStream();
			coder.transform(in, out);
			switch (getKind())
			{
				case 0:
					setGroup(AsciiEncoder.getAscii().getString(out.toArray()));
					// For kind 0, trailing '=', CR and LF characters are trimmed from the coder
					// output before the fixed replacement.
					setGroup(StringHelper.trimEnd(getGroup(), (char) '=', (char) '\r', (char) '\n'));
					setGroup(ImageTagPattern.replace(getGroup(), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{})));
					break;
				case 1:
				case 5:
				case 6:
					setGroup(AsciiEncoder.getAscii().getString(out.toArray()));
					break;
				default:
					setGroup(getEncoding().getString(out.toArray()));
					break;
			}
		}
		else
		{
			setGroup(value);
		}
	}

	private void chooseEncoding(String value)
	{
		// Only an unset or fallback encoding is replaced. Any character above 127 picks UTF-8,
		// otherwise ASCII is used, so abc gives ASCII and é gives UTF-8. An explicitly set
		// encoding is kept.
		if (encoding == null || TypeCast.isInstanceOf(encoding, FallbackEncoding.class))
		{
			if (value != null)
			{
				for (int i = 0; i < value.length(); i++)
				{
					if ((int)value.charAt(i) > 127)
					{
						encoding = AsciiEncoder.getUtf8();
						return;
					}

				}

				encoding = AsciiEncoder.getAscii();
			}

		}
	}

	/**
	 * The switches in parse on indices 0 to 8 depend on the positions getIndex returns for this
	 * table, so reordering its entries changes what a token sets.
	 */
	private static final CategoryMapper parameterKeywords = new CategoryMapper(EncodedStrings.decode(new byte[]{}),"",
		EncodedStrings.decode(new byte[]{}), "",
		EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));

	/** 
	 Adds a parameter as a string value.
	 @param parameter The parameter string value.
	*/
	public final void addParameter(String parameter)
	{
		parameters.addItem(parameter);
	}

	/** 
	 Returns the property as a line of text: the name and parameters, a colon and the value.
	 @return A string value that represents the property.
	*/
	@Override
	public String toString()
	{
		// Writes the name, then the types with commas turned into semicolons, then each non-empty
		// parameter. Next come a fixed marker for kinds 0, 3 and 1 and the charset unless it is a
		// fallback encoding. Since getEncoding never returns null, an unset encoding is written as
		// the UTF-8 web name.
		HtmlStringBuilder sb = new HtmlStringBuilder(getValue());
		if (!StringHelper.isNullOrEmpty(getTypes()))
		{
			sb.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{StringHelper.replaceChar(getTypes(), ',', ';')});
		}

		if (getParameters() != null)
		{
			for (String parameter : getParameters())
			{
				if (!StringHelper.isNullOrEmpty(parameter))
				{
					sb.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{parameter});
				}

			}
		}

		switch (getKind())
		{
			case 0:
				sb.append(EncodedStrings.decode(new byte[]{}));
				break;
			case 3:
				sb.append(EncodedStrings.decode(new byte[]{}));
				break;
			case 1:
				sb.append(EncodedStrings.decode(new byte[]{}));
				break;
			default:
				break;
		}

		if (getEncoding() != null && !TypeCast.isInstanceOf(getEncoding(), FallbackEncoding.class))
		{
			sb.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{getEncoding().getWebName()});
		}

		sb.append(":");
		sb.append(getGroup()); // VALUE

		String str = getValue();
		if (str == null)
		{
			str = "";
		}

		// A fixed suffix follows unless the name, with null read as empty, equals one fixed
		// string.
		if (!StringHelper.areEqual(str, EncodedStrings.decode(new byte[]{}), (short) 5))
		{
			sb.append(EncodedStrings.decode(new byte[]{}));
		}
		return sb.toString();
	}

	/** 
	 Tries to parse the decoded value of the property as a <b>DateTime</b>.
	 
	 <returns>returns true if the <b>DateTime</b> is extracted.</returns>
	 @param value
	*/
	public final boolean tryParseDateTime(DateTime[] value)
	{
		// Tries a general parse, then three exact formats in order, and the first success fills
		// value[0]. Each attempt decodes the raw value again.
		if (DateTime.tryParse(getDecodedValue(), value))
		{
			return true;
		}

		if (DateTime.tryParseExact(getDecodedValue(), EncodedStrings.decode(new byte[]{}), null, 64, value))
		{
			return true;
		}

		if (DateTime.tryParseExact(getDecodedValue(), EncodedStrings.decode(new byte[]{}), null, 0, value))
		{
			return true;
		}

		if (DateTime.tryParseExact(getDecodedValue(), EncodedStrings.decode(new byte[]{}), null, 0, value))
		{
			return true;
		}

		return false;
	}
}
