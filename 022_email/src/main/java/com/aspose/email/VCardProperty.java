/*
 * Models one vCard content line: a group prefix, header parameters, an encoding code, a charset, a
 * location and a value string. parse splits a line at its first colon and passes the header to
 * parseLine. parseLine turns recognised parameters into encoding, types, charset and location, and
 * keeps the rest in values; setValueFromBytes then sets the value and picks a charset.
 * getDecodedValue and joinValues run the stored value through the codec for the encoding code, and
 * setEncodedValue and setValueBytes run input through a codec before storing it. toString rebuilds
 * the header and value; copyOf, toLocated and toRaw copy the state into this class or one of its
 * two subclasses.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class VCardProperty
{
	/**
	 * Filled by parseLine with the first split header entry; toString starts its output with it.
	 */
	String group;
	/**
	 * Header parameters that parseLine did not consume; toString writes back only those that
	 * isExtraParam accepts.
	 */
	final List<String> values = new List<String> ();
	/**
	 * May be null, and getCharset then reports UTF-8; setValueFromBytes and detectCharset treat
	 * null as no charset chosen yet.
	 */
	TextEncoding charset;
	int location;
	/**
	 * Prefixes that isExtraParam treats as already written; each subclass constructor replaces
	 * this list.
	 */
	protected List<String> knownNames;
	private String value;
	/**
	 * Starts at -1; parseLine sets 0, 1 or 3, and the codec paths also handle 5 and 6.
	 */
	private int encoding;
	private String types;
	
	public final String getGroup()
	{
		return group;
	}
	
	
	public final void setGroup(String value)
	{
		group = value;
	}
	
	
	public final String getValue()
	{
		return value;
	}
	
	
	public final void setValue(String value)
	{
		this.value = value;
	}
	
	
	public final int getEncoding()
	{
		return encoding;
	}
	
	
	public final void setEncoding(int value)
	{
		encoding = value;
	}
	
	
	public TextEncoding getCharset()
	{
		TextEncoding tmp = charset;
		// Falls back to UTF-8, so callers never get null even though the field can stay null.
		return tmp == null? TextEncoding.getUtf8() : tmp;
	}
	
	
	public void setCharset(TextEncoding value)
	{
		charset = value;
	}
	
	
	public final List<String> getValues()
	{
		return values;
	}
	
	
	public final String joinValues()
	{
		// Decodes the value, then replaces one fixed substring with the platform newline and
		// another with a comma.
		return StringUtil.replace(StringUtil.replace(decodeValue(), ByteStringDecoder.decode(new byte[]{}), EnvironmentInfo.getNewLine()), ByteStringDecoder.decode(new byte[]{}), ",");
	}
	
	
	public final String getDecodedValue()
	{
		return decodeValue();
	}
	
	
	public final void setEncodedValue(String value)
	{
		storeValue(value);
	}
	
	
	public final int getLocation()
	{
		return location;
	}
	
	
	public final void setLocation(int value)
	{
		// Throws ArgumentException for any code not defined in VCardValueLocation and keeps the
		// old location.
		if (!com.aspose.email.system.Enum.isDefined(TypeCaster.toType(VCardValueLocation.class), value))
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
		}
		
		location = value;
	}
	
	
	public final String getTypes()
	{
		return types;
	}
	
	
	public final void setTypes(String value)
	{
		types = value;
	}
	
	public VCardProperty()
	{
		// -1 matches no case in the encoding switches, so toString writes no encoding parameter
		// until one is set.
		setEncoding(-1);
		knownNames = new List<String> ();
		knownNames.addItem(ByteStringDecoder.decode(new byte[]{}));
		knownNames.addItem(ByteStringDecoder.decode(new byte[]{}));
		knownNames.addItem(ByteStringDecoder.decode(new byte[]{}));
		knownNames.addItem(ByteStringDecoder.decode(new byte[]{}));
		knownNames.addItem(ByteStringDecoder.decode(new byte[]{}));
		knownNames.addItem(ByteStringDecoder.decode(new byte[]{}));
		knownNames.addItem(ByteStringDecoder.decode(new byte[]{}));
		knownNames.addItem("");
	}
	
	public VCardProperty(String group)
	{
		this();
		setGroup(group);
	}
	
	
	/**
	 * Returns null for null input. Otherwise it builds a new base-class instance with the same
	 * fields and copies values entry by entry, so the two lists are separate; knownNames comes
	 * from the new constructor.
	 */
	public static VCardProperty copyOf(VCardProperty value)
	{
		if (value == null)
		{
			return null;
		}
		
		VCardProperty p = new VCardProperty();
		p.charset = value.charset;
		p.setValue(value.getValue());
		p.setEncoding(value.getEncoding());
		p.group = value.group;
		p.location = value.location;
		p.setTypes(value.getTypes());
		for (String val : value.values)
		{
			p.values.addItem(val);
		}
		
		return p;
	}
	
	
	/**
	 * Same field copy as copyOf, but into a VCardPropertyWithLocation, whose toString also writes
	 * the location.
	 */
	public final VCardPropertyWithLocation toLocated()
	{
		VCardPropertyWithLocation p = new VCardPropertyWithLocation();
		p.charset = this.charset;
		p.setValue(getValue());
		p.setEncoding(getEncoding());
		p.group = group;
		p.location = this.location;
		p.setTypes(getTypes());
		for (String val : this.values)
		{
			p.values.addItem(val);
		}
		
		return p;
	}
	
	
	/**
	 * Copies every field except charset, because VCardRawProperty always reports UTF-8.
	 */
	public final VCardRawProperty toRaw()
	{
		VCardRawProperty p = new VCardRawProperty();
		p.setValue(getValue());
		p.setEncoding(getEncoding());
		p.group = this.group;
		p.location = this.location;
		p.setTypes(getTypes());
		for (String val : this.values)
		{
			p.values.addItem(val);
		}
		
		return p;
	}
	
	
	/**
	 * For "NAME:val" the colon is at index 4, so the header is "NAME" and the value is "val".
	 */
	public static VCardProperty parse(String line)
	{
		if (StringUtil.isEmpty(line))
		{
			return null;
		}
		
		int colonAt = StringUtil.indexOf(line, ':');
		// A colon at index 0 leaves no header, so that line gives null, as does a line without a
		// colon.
		if (colonAt > 0)
		{
			String argPart = StringUtil.substring(line, 0, colonAt);
			// A colon as the last character gives an empty value instead of an out-of-range
			// substring.
			String valPart = colonAt + 1 < line.length()? StringUtil.substringFrom(line, colonAt + 1) : StringUtil.EMPTY_STRING;
			VCardProperty prop = parseLine(argPart);
			TextEncoding vcoding = prop.getCharset();
			if (vcoding == null)
			{
				vcoding = TextEncoding.getUtf8();
			}
			
			// The value text is turned into bytes with the header's charset. setValueFromBytes
			// reads them back as UTF-8 only when parseLine found no charset parameter; otherwise
			// it uses that charset.
			prop.setValueFromBytes(vcoding.getBytesOf(valPart), TextEncoding.getUtf8());
			return prop;
		}
		
		return null;
	}
	
	
	/**
	 * With no charset set, decodes with coding and normalises line breaks. It then sets charset to
	 * coding if any character is above 127, or to ASCII if none is. With a charset already set,
	 * that charset does the decoding.
	 */
	final void setValueFromBytes(byte[] bytes, TextEncoding coding)
	{
		if (charset == null)
		{
			setValue(StringUtil.replaceLineBreaks(coding.getString(bytes), '\r', '\n'));
			// detect if string is 7-bit ASCII
			for (int i = 0; i < getValue().length(); i++)
			{
				// For example "é" is 233, which is above 127, so the charset becomes coding.
				if (getValue().charAt(i) > 127)
				{
					charset = coding;
					break;
				}
			}
			
			if (charset == null)
			{
				setCharset(TextEncoding.getAscii());
			}
		}
		else
		{
			setValue(StringUtil.replaceLineBreaks(charset.getString(bytes), '\r', '\n'));
		}
	}
	
	
	// maps parameter keywords to the case indexes used in parseLine
	private static final ColorIndex keywords = new ColorIndex(ByteStringDecoder.decode(new byte[]{}), "", ByteStringDecoder.decode(new byte[]{}), "",
		ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}),
		ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));

	public static VCardProperty parseLine(String line)
	{
		if (line == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}
		
		List<String> entries = new List<String> (com.aspose.email.system.Array.toGenericList(splitValues(line)));
		if (entries.size() <= 0)
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
		}
		
		// die erste Gruppe (so vorhanden)
		VCardProperty prop = new VCardProperty();
		prop.charset = null;
		// The first split entry is always taken as the group, whatever it contains.
		prop.setGroup(entries.get_Item(0));
		entries.removeAt(0);
		// Consumed entries are removed only after the loop, so the for-each runs over an unchanged
		// list.
		List<String> removes = new List<String> ();
		// weitere Eigenschaften im Kopf
		for (String next : entries)
		{
			// Encoding parameter: the text after the first '=' is trimmed, normalised and looked
			// up. Keyword indexes 0 and 1 give encoding 1, 2 and 3 give 0, and 4 gives 3; an
			// unknown keyword stays in values.
			if (StringUtil.startsWith(next, ByteStringDecoder.decode(new byte[]{}), (short) 5))
			{
				switch (keywords.lookup(StringUtil.normalizeKey(StringUtil.trim(StringUtil.substringFrom(next, StringUtil.indexOf(next, '=') + 1)))))
				{
					case 0:
					case 1:
						prop.setEncoding(1);
						removes.addItem(next);
						continue;
					
					case 2:
					case 3:
						prop.setEncoding(0);
						removes.addItem(next);
						continue;
					
					case 4:
						prop.setEncoding(3);
						removes.addItem(next);
						continue;
					
					default:
						continue;
					
				}
			}
			
			// Types parameter: the trimmed text after '=' is stored only when '=' is past index 0,
			// but the entry is dropped either way.
			if (StringUtil.startsWith(next, ByteStringDecoder.decode(new byte[]{}), (short) 5))
			{
				if (StringUtil.indexOf(next, '=') > 0)
				{
					prop.setTypes(StringUtil.trim(StringUtil.substringFrom(next, StringUtil.indexOf(next, '=') + 1)));
				}
				
				removes.addItem(next);
				continue;
			}
			
			if (StringUtil.startsWith(next, ByteStringDecoder.decode(new byte[]{}), (short) 5))
			{
				// Charset parameter: setting it here makes setValueFromBytes decode with this
				// charset instead of detecting one.
				prop.charset = CodePages.encodingByName(StringUtil.trim(StringUtil.substringFrom(next, StringUtil.indexOf(next, '=') + 1)));
				removes.addItem(next);
				continue;
			}
			
			if (StringUtil.startsWith(next, ByteStringDecoder.decode(new byte[]{}), (short) 5))
			{
				// Location parameter: keyword 5 gives location 1, 6 gives 3, and 7 or 8 give 2,
				// each checked by setLocation.
				switch (keywords.lookup(StringUtil.normalizeKey(StringUtil.trim(StringUtil.substringFrom(next, StringUtil.indexOf(next, '=') + 1)))))
				{
					case 5:
						prop.setLocation(1);
						removes.addItem(next);
						continue;
					case 6:
						prop.setLocation(3);
						removes.addItem(next);
						continue;
					case 7:
					case 8:
						prop.setLocation(2);
						removes.addItem(next);
						continue;
					
					default:
						continue;
					
				}
			}
		}
		
		for (String remove : removes)
		{
			entries.removeItem(remove);
		}
		
		// Rest sind Werte
		for (String val : entries)
		{
			// The remaining entries keep their original order.
			prop.values.addItem(val);
		}
		
		return prop;
	}

	public final void addValue(String value)
	{
		values.addItem(value);
	}

	/**
	 * Writes the group, the types with commas turned into semicolons, the extra parameters and an
	 * encoding parameter for codes 0, 1 and 3. Then come a charset parameter, ':' and the stored
	 * value, still in encoded form.
	 */
	@Override
	public String toString()
	{
		TextBuilder result = new TextBuilder(getGroup());
		if (!StringUtil.isEmpty(getTypes()))
		{
			result.append(ByteStringDecoder.decode(new byte[]{}), new Object[]{StringUtil.replaceChar(getTypes(), ',', ';')});
		}

		if (getValues() != null)
		{
			for (String part : getValues())
			{
				if (isExtraParam(part))
				{
					result.append(ByteStringDecoder.decode(new byte[]{}), new Object[]{part});
				}
			}
		}

		switch (getEncoding())
		{
			case 0:
				result.append(ByteStringDecoder.decode(new byte[]{}));
				break;
			case 1:
				result.append(ByteStringDecoder.decode(new byte[]{}));
				break;
			case 3:
				result.append(ByteStringDecoder.decode(new byte[]{}));
				break;
			default:
				break;
		}

		// getCharset falls back to UTF-8, so a property with no charset field is still written
		// with UTF-8's name.
		if (getCharset() != null &&  !TypeCaster.isInstanceOf(getCharset(), AsciiEncoding.class))
		{
			result.append(ByteStringDecoder.decode(new byte[]{}), new Object[]{getCharset().getName()});
		}

		result.append(":");
		result.append(getValue());

		String tmp = getGroup();
		if (tmp == null)
		{
			tmp = "";
		}
			
		// A newline is added unless the group ends with a fixed suffix.
		if (!StringUtil.endsWith(tmp, ByteStringDecoder.decode(new byte[]{}), (short) 5))
		{
			result.append(EnvironmentInfo.getNewLine());
		}

		return result.toString();
	}

	protected final boolean isExtraParam(String param)
	{
		// Empty parameters are never extra; any parameter that starts with a knownNames entry is
		// not extra either.
		if (StringUtil.isEmpty(param))
		{
			return false;
		}

		for (String knownName : knownNames)
		{
			if (StringUtil.startsWith(param, knownName, (short) 5))
			{
				return false;
			}
		}

		return true;
	}

	public final VCardProperty copy()
	{
		return copyOf(this);
	}

	/**
	 Returns true if the value is parsed as a date and time value.
	 
	 @param result Receives the parsed value
	 @return true if the value is parsed as a date and time value.
	*/
	public final boolean tryParseDate(DateTime[] result)
	{
		// Tries a general parse first and then three fixed formats in order; the first success
		// fills result.
		if (DateTime.tryParse(getDecodedValue(), result))
		{
			return true;
		}
		else if (DateTime.tryParseExact(getDecodedValue(), ByteStringDecoder.decode(new byte[]{}), null, 64, result))
		{
			return true;
		}
		else if (DateTime.tryParseExact(getDecodedValue(), ByteStringDecoder.decode(new byte[]{}), null, 0, result))
		{
			return true;
		}
		else if (DateTime.tryParseExact(getDecodedValue(), ByteStringDecoder.decode(new byte[]{}), null, 0, result))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private String decodeValue()
	{
		// Null or empty values come back unchanged, with no codec involved.
		if (StringUtil.isEmpty(getValue()))
		{
			return getValue();
		}

		BaseEncoder encoder = CodecFactory.createEncoder(this.getEncoding());
		if (encoder != null)
		{
			byte[] result = {};
			switch (getEncoding())
			{
				// For codes 0, 1, 5 and 6 the stored text is read as ASCII bytes; other codes use
				// the charset. In every case the codec output is read back with getCharset.
				case 0:
				case 1:
				case 5:
				case 6:
					result = TextEncoding.getAscii().getBytesOf(getValue());
					break;

				default:
					result = getCharset().getBytesOf(getValue());
					break;
			}

			MemoryStream dstStream = new MemoryStream();
			MemoryStream sourceStream = new MemoryStream(result);
			encoder.transform(sourceStream, dstStream);
			return getCharset().getString(dstStream.toArray());
		}
		else
		{
			// With no codec for this code, the value is returned as stored.
			return getValue();
		}
	}

	private void storeValue(String value)
	{
		// Empty values are stored as given and leave the charset untouched.
		if (StringUtil.isEmpty(value))
		{
			setValue(value);
			return;
		}

		// determine character set
		detectCharset(value);

		// detectCharset has already run, so the bytes passed to the codec use the charset that
		// toString will declare.
		BaseEncoder encoder = CodecFactory.createStreamCodec(null, getEncoding());
		if (encoder != null)
		{
			byte[] sourceBytes = getCharset().getBytesOf(value);
			MemoryStream sourceStream = new MemoryStream(sourceBytes);
			MemoryStream dstStream = new MemoryStream();
			encoder.transform(sourceStream, dstStream);

			switch (getEncoding())
			{
				case 1:
				case 5:
				case 6:
					setValue(TextEncoding.getAscii().getString(dstStream.toArray()));
					break;

				// For code 0, '=', CR and LF are removed from the codec output, and then a fixed
				// pattern replacement runs.
				case 0:
					setValue(TextEncoding.getAscii().getString(dstStream.toArray()));
					setValue(StringUtil.removeChars(getValue(), '=', '\r', '\n'));
					setValue(Pattern2.replace(getValue(), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{})));
					break;

				default:
					setValue(getCharset().getString(dstStream.toArray()));
					break;
			}
		}
		else
		{
			setValue(value);
		}
	}

	/**
	 Chooses a character set for the specified value unless a specific one is
	 already set: UTF-8 if the value has characters above 7-bit ASCII,
	 otherwise ASCII.

	 @param value The value to inspect.
	*/
	private void detectCharset(String value)
	{
		// Only a null or ASCII charset is re-evaluated, so an explicitly chosen charset is kept. A
		// value containing "ü" turns ASCII into UTF-8; a null value changes nothing.
		if (charset == null ||  TypeCaster.isInstanceOf(charset, AsciiEncoding.class))
		{
			if (value != null)
			{
				// detect if string is 7-bit ASCII
				for (int i = 0; i < value.length(); i++)
				{
					if (value.charAt(i) > 127)
					{
						charset = TextEncoding.getUtf8();
						return;
					}
				}

				charset = TextEncoding.getAscii();
			}
		}
	}

	/**
	 Splits a parameter list into its parts.

	 @param value The string.
	 @return Substrings; an empty array for an empty string.
	*/
	static String[] splitValues(String value)
	{
		if (StringUtil.isEmpty(value))
		{
			return new String[0];
		}

		// Splits on a fixed pattern, then replaces a fixed substring in each part with ';'.
		String[] result = Pattern2.split(value, ByteStringDecoder.decode(new byte[]{}));
		for (int i = 0; i < result.length; i++)
		{
			result[i] = StringUtil.replace(result[i], ByteStringDecoder.decode(new byte[]{}), ";");
		}

		return result;
	}

	/**
	 Splits a comma separated list into its parts.

	 @param value The string.
	 @return Substrings; an empty array for an empty string.
	*/
	static String[] splitCommas(String value)
	{
		if (StringUtil.isEmpty(value))
		{
			return new String[0];
		}

		String[] result = Pattern2.split(value, ByteStringDecoder.decode(new byte[]{}));
		for (int i = 0; i < result.length; i++)
		{
			result[i] = StringUtil.replace(result[i], ByteStringDecoder.decode(new byte[]{}), ",");
		}

		return result;
	}

	/**
	 Joins an array of strings with semicolons; null elements become empty.

	 @param value The strings to join.
	 @return The joined string.
	*/
	static String joinSemicolons(String[] value)
	{
		// {"a", null, "b"} becomes "a;;b" before the final pattern replacement. Semicolons inside
		// elements are swapped for a fixed substring first; null or empty input gives an empty
		// string.
		if (value != null && value.length > 0)
		{
			TextBuilder result = new TextBuilder();
			result.append((value[0] != null ? StringUtil.replace(value[0], ";", ByteStringDecoder.decode(new byte[]{})) : StringUtil.EMPTY_STRING));

			for (int i = 1; i < value.length; i++)
			{
				result.append(";");
				result.append((value[i] != null ? StringUtil.replace(value[i], ";", ByteStringDecoder.decode(new byte[]{})) : StringUtil.EMPTY_STRING));
			}

			String str = result.toString();
			return Pattern2.replace(str, ByteStringDecoder.decode(new byte[]{}), "");
		}

		return StringUtil.EMPTY_STRING;
	}


	final byte[] toBytes()
	{
		// An empty value skips the codec and returns its ASCII bytes.
		if (StringUtil.isEmpty(getValue()))
		{
			return TextEncoding.getAscii().getBytesOf(getValue());
		}

		// The stored value is read as ASCII and run through the codec when one exists; otherwise
		// its plain ASCII bytes are returned.
		BaseEncoder encoder = CodecFactory.createEncoder(this.getEncoding());
		if (encoder != null)
		{
			byte[] result = TextEncoding.getAscii().getBytesOf(getValue());

			MemoryStream sourceStream = new MemoryStream(result);
			MemoryStream resultStream = new MemoryStream();
			encoder.transform(sourceStream, resultStream);
			return resultStream.toArray();
		}
		else
		{
			return TextEncoding.getAscii().getBytesOf(getValue());
		}
	}

	final void setValueBytes(byte[] bytes)
	{
		// Null bytes store an empty string.
		if (bytes == null)
		{
			setValue(StringUtil.EMPTY_STRING);
			return;
		}

		// Codes 0, 1, 5 and 6 give ASCII text with a fixed replacement applied, and other codes
		// are read with getCharset. With no codec, the bytes are read as ASCII.
		BaseEncoder encoder = CodecFactory.createStreamCodec(null, this.getEncoding());
		if (encoder != null)
		{
			MemoryStream sourceStream = new MemoryStream(bytes);
			MemoryStream resultStream = new MemoryStream();
			encoder.transform(sourceStream, resultStream);

			switch (getEncoding())
			{
				case 0:
					setValue(TextEncoding.getAscii().getString(resultStream.toArray()));
					setValue(Pattern2.replace(getValue(), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{})));
					break;

				case 1:
				case 5:
				case 6:
					setValue(StringUtil.replace(TextEncoding.getAscii().getString(resultStream.toArray()), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{})));
					break;

				default:
					setValue(getCharset().getString(resultStream.toArray()));
					break;
			}
		}
		else
		{
			setValue(TextEncoding.getAscii().getString(bytes));
		}
	}
}
