/*
 * Holds one vCard property line as separate parts: a name, an optional group, the raw value
 * exactly as it follows the colon, an encoding code, a charset, a value-location type and a list
 * of leftover parameter strings. parse splits a line into these parts, and toString joins them
 * back into a line. The decoded accessors and the byte accessors pass the raw value through a
 * filter that FilterFactory picks for the encoding code. The charset converts between text and
 * bytes on either side of that filter. copyOf and copyAsTyped copy every field into a new instance
 * with its own parameter list.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.UnknownEncoding;
import com.aspose.email.internal.regex.Formatter;
import com.aspose.email.internal.lang.Charsets;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Enum;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class VCardProperty
{
	/**
	 * Package-visible so that copyOf, copyAsTyped and subclasses can assign it directly, which
	 * bypasses the empty-name check in setName.
	 */
	String name;
	
	public final String getName()
	{
		return name;
	}
	
	/**
	 * Rejects both null and empty names with an ArgumentException.
	 */
	public final void setName(String value)
	{
		if (StringUtils.isNullOrEmpty(value))
		{
			throw new ArgumentException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}
		
		name = value;
	}
	
	/**
	 * The still-encoded text after the colon; getDecodedValue and setDecodedValue convert it to
	 * and from plain text.
	 */
	private String value;
	
	public final String getValue()
	{
		return value;
	}
	
	public final void setValue(String value)
	{
		this.value = value;
	}

	/**
	 * -1 is the default, and toString writes no encoding marker for it because its switch handles
	 * only 0, 1 and 3.
	 */
	private int encoding = -1;
	
	public final int getEncoding()
	{
		return encoding;
	}
	
	public final void setEncoding(int value)
	{
		encoding = value;
	}
	
	EncodingHelper charset;
	/**
	 * Falls back to UTF-8 when unset, so the conversions always have a charset. The field itself
	 * stays null, and parse and detectCharset test the field directly to tell that it is unset.
	 */
	public final EncodingHelper getCharset()
	{
		if (charset == null)
		{
			return EncodingHelper.getUtf8();
		}
		
		return charset;
	}
	
	public final void setCharset(EncodingHelper value)
	{
		charset = value;
	}
	
	/**
	 * Holds the parameters that parse did not turn into fields; getParameters returns this same
	 * list, so edits by callers show up in toString.
	 */
	final List parameters = new List();
	
	public final List getParameters()
	{
		return parameters;
	}
	
	int valueType;
	
	/**
	 * Decodes the value, then applies two literal replacements in order, the second of which turns
	 * a sequence into plain commas.
	 */
	public final String getValueList()
	{
		return StringUtils.replace(StringUtils.replace(decodeValue(), zbfa.a(new byte[]{}), Charsets.getDefault()), zbfa.a(new byte[]{}), ",");
	}
	
	private String group;
	
	public final String getDecodedValue()
	{
		return decodeValue();
	}
	
	public final void setDecodedValue(String value)
	{
		encodeValue(value);
	}
	
	public final int getValueType()
	{
		return valueType;
	}
	
	/**
	 * Accepts only codes defined in VCardValueLocation and throws for any other; parse calls it
	 * only with 1, 2 or 3.
	 */
	public final void setValueType(int value)
	{
		if (!Enum.isDefined(TypeCast.getType(VCardValueLocation.class), value))
		{
			throw new ArgumentException(zbfa.a(new byte[]{}));
		}
		
		valueType = value;
	}
	
	public final String getGroup()
	{
		return group;
	}
	
	public final void setGroup(String value)
	{
		group = value;
	}
	
	/**
	 * A null source gives null. Parameters are added one by one into the new list, so adding to or
	 * removing from the copy's list leaves the source untouched.
	 */
	public static VCardProperty copyOf(VCardProperty source)
	{
		if (source == null)
		{
			return null;
		}
		
		VCardProperty newProp = new VCardProperty();
		newProp.charset = source.charset;
		newProp.setValue(source.getValue());
		newProp.setEncoding(source.getEncoding());
		newProp.name = source.name;
		newProp.valueType = source.valueType;
		newProp.setGroup(source.getGroup());
		for (String param : (Iterable<String>) source.parameters)
		{
			newProp.parameters.addItem(param);
		}
		
		return newProp;
	}
	
	/**
	 * Copies the same fields as copyOf, but into a VCardTypedProperty, whose toString also writes
	 * the value type.
	 */
	public final VCardTypedProperty copyAsTyped()
	{
		VCardTypedProperty newProp = new VCardTypedProperty();
		newProp.charset = this.charset;
		newProp.setValue(getValue());
		newProp.setEncoding(getEncoding());
		newProp.name = this.name;
		newProp.valueType = this.valueType;
		newProp.setGroup(getGroup());
		for (String param : (Iterable<String>) this.parameters)
		{
			newProp.parameters.addItem(param);
		}
		
		return newProp;
	}
	
	/**
	 * Throws on null, on a line without a name before a colon, and on an empty head. Recognised
	 * parameters become fields and are dropped from the list; all others are kept verbatim.
	 */
	public static VCardProperty parse(String line, EncodingHelper defCharset)
	{
		if (line == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		}
		
		// Only the first colon counts, so colons inside the value survive; -1 (none) and 0 (empty
		// name) are both rejected.
		int treshold = StringUtils.indexOf(line, ':');
		if (treshold <= 0)
		{
			throw new ArgumentException(zbfa.a(new byte[]{}));
		}
		
		// The first piece of the head is the name; the rest are candidate parameters.
		List plist = new List(Array.toGenericList(VCardProperty.splitValues(StringUtils.substring(line, 0, treshold))));
		if (plist.size() <= 0)
		{
			throw new ArgumentException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}
		
		VCardProperty currentProperty = new VCardProperty();
		// Null here means that no charset parameter was seen yet; the fallback after the loop
		// tests for exactly that.
		currentProperty.charset = null;
		currentProperty.setName((String) plist.get_Item(0));
		
		// The guard avoids reading past the end: for "A:" the colon is at 1, so 2 is not less than
		// the length 2 and the value becomes empty.
		currentProperty.setValue(treshold + 1 < line.length() ? StringUtils.substringFrom(line, treshold + 1) : StringUtils.Empty);
		plist.removeAt(0);
		
		List toRemove = new List();
		for (String par : (Iterable<String>) plist)
		{
			if (StringUtils.startsWith(par, zbfa.a(new byte[]{}), (short) 5))
			{
				// The text after the first '=' is trimmed, upper-cased and looked up in
				// keywordTable, and its index picks the encoding code. With no '=', indexOf gives
				// -1, so the whole parameter is looked up. Unmatched values leave the parameter in
				// the list.
				switch (keywordTable.mapToIndex(StringUtils.toUpperCase(StringUtils.trim(StringUtils.substringFrom(par, StringUtils.indexOf(par, '=') + 1)))))
				{
					case 0:
					case 1:
						currentProperty.setEncoding(1);
						toRemove.addItem(par);
						break;
					case 2:
					case 3:
						currentProperty.setEncoding(0);
						toRemove.addItem(par);
						break;
					case 4:
						currentProperty.setEncoding(3);
						toRemove.addItem(par);
						break;
						default:
						break;
				}
			}
			else if (StringUtils.startsWith(par, zbfa.a(new byte[]{}), (short) 5))
			{
				// The group is set only when '=' appears after position 0, but the parameter is
				// removed in both cases.
				if (StringUtils.indexOf(par, '=') > 0)
				{
					currentProperty.setGroup(StringUtils.trim(StringUtils.substringFrom(par, StringUtils.indexOf(par, '=') + 1)));
				}
				
				toRemove.addItem(par);
			}
			else if (StringUtils.startsWith(par, zbfa.a(new byte[]{}), (short) 5))
			{
				currentProperty.charset = EncodingUtils.getEncodingByName(StringUtils.trim(StringUtils.substringFrom(par, StringUtils.indexOf(par, '=') + 1)));
				toRemove.addItem(par);
			}
			else if (StringUtils.startsWith(par, zbfa.a(new byte[]{}), (short) 5))
			{
				// keywordTable indices 5 to 8 map to value types 1, 3 and 2; any other index keeps
				// the parameter.
				switch (keywordTable.mapToIndex(StringUtils.toUpperCase(StringUtils.trim(StringUtils.substringFrom(par, StringUtils.indexOf(par, '=') + 1)))))
				{
					case 5:
						currentProperty.setValueType(1);
						toRemove.addItem(par);
						break;
					case 6:
						currentProperty.setValueType(3);
						toRemove.addItem(par);
						break;
					case 7:
					case 8:
						currentProperty.setValueType(2);
						toRemove.addItem(par);
						break;
						default:
						break;
				}
			}
		}
		
		// Removal happens after the loop rather than inside it, so plist is not changed while it
		// is being iterated.
		for (String par : (Iterable<String>) toRemove)
		{
			plist.removeItem(par);
		}
		
		// With no charset parameter, any character above 0x7F selects defCharset, and a value of
		// only ASCII characters selects ASCII. For "Müller", 'ü' is 0xFC, so defCharset is used.
		// If defCharset is null, the check below still sets ASCII.
		if (currentProperty.charset == null)
		{
			if (currentProperty.getValue() != null)
			{
				for (int i = 0; i < currentProperty.getValue().length(); i++)
				{
					char ch = currentProperty.getValue().charAt(i);
					if (ch > 0x7F)
					{
						currentProperty.charset = defCharset;
						break;
					}
				}
				
				if (currentProperty.charset == null)
				{
					currentProperty.setCharset(EncodingHelper.getAscii());
				}
			}
			else
			{
				currentProperty.charset = EncodingHelper.getAscii();
			}
		}
		
		// The remaining parameters keep their original order.
		for (String par : (Iterable<String>) plist)
		{
			currentProperty.parameters.addItem(par);
		}
		
		return currentProperty;
	}
	
	public final void addParameter(String parameter)
	{
		parameters.addItem(parameter);
	}
	
	@Override
	public String toString()
	{
		// Builds the line in a fixed order: name, group, parameters, encoding marker, charset,
		// colon, raw value and, for all names but one, a trailing suffix.
		MessageBuilder result = new MessageBuilder(getName());
		
		if (!StringUtils.isNullOrEmpty(getGroup()))
		{
			// Commas in the group are turned into semicolons before it is written.
			result.appendFormat(zbfa.a(new byte[]{}), new Object[]{StringUtils.replaceChar(getGroup(), ',', ';')});
		}
		
		if (getParameters() != null)
		{
			for (String parameter : (Iterable<String>) getParameters())
			{
				// Null or empty entries are skipped, so they never produce empty parameter slots.
				if (!StringUtils.isNullOrEmpty(parameter))
				{
					result.appendFormat(zbfa.a(new byte[]{}), new Object[]{parameter});
				}
			}
		}
		
		switch (getEncoding())
		{
			case 0:
				result.append(zbfa.a(new byte[]{}));
				break;
			case 1:
				result.append(zbfa.a(new byte[]{}));
				break;
			case 3:
				result.append(zbfa.a(new byte[]{}));
				break;
				default:
				break;
		}
		
		// getCharset falls back to UTF-8, so a charset marker is written even when the field is
		// unset, unless the charset is an UnknownEncoding.
		if (getCharset() != null && !(TypeCast.isInstanceOf(getCharset(), UnknownEncoding.class)))
		{
			result.appendFormat(zbfa.a(new byte[]{}), new Object[]{getCharset().getName()});
		}
		
		result.append(":");
		
		// The value is written as stored, with no encoding applied here.
		result.append(getValue());
		
		String nameOrEmpty = getName();
		if (nameOrEmpty == null)
		{
			nameOrEmpty = "";
		}
		
		if (!StringUtils.equalsIgnoreCase(nameOrEmpty, zbfa.a(new byte[]{}), (short) 5))
		{
			result.append(zbfa.a(new byte[]{}));
		}
		
		return result.toString();
	}

	/**
	 * Tries a general parse first, then three exact formats in turn. The first success returns
	 * true with the date in dt[0]. The value is decoded again for each attempt.
	 */
	public final boolean tryParseDate(DateTime[] dt)
	{
		if (DateTime.tryParse(getDecodedValue(), dt))
		{
			return true;
		}
		if (DateTime.tryParseExact(getDecodedValue(), zbfa.a(new byte[]{}), null, 64, dt))
		{
			return true;
		}
		if (DateTime.tryParseExact(getDecodedValue(), zbfa.a(new byte[]{}), null, 0, dt))
		{
			return true;
		}
		if (DateTime.tryParseExact(getDecodedValue(), zbfa.a(new byte[]{}), null, 0, dt))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Null or empty input gives an empty array. Otherwise the string is split on a pattern, and a
	 * sequence in each piece is replaced by a literal semicolon.
	 */
	static String[] splitValues(String s)
	{
		if (StringUtils.isNullOrEmpty(s))
		{
			return new String[0];
		}
		else
		{
			String[] result = Formatter.split(s, zbfa.a(new byte[]{}));
			for (int i = 0; i < result.length; i++)
			{
				result[i] = StringUtils.replace(result[i], zbfa.a(new byte[]{}), ";");
			}
			
			return result;
		}
	}
	
	/**
	 * Works like splitValues, but restores commas instead of semicolons.
	 */
	static String[] splitCommaValues(String s)
	{
		if (StringUtils.isNullOrEmpty(s))
		{
			return new String[0];
		}
		else
		{
			String[] result = Formatter.split(s, zbfa.a(new byte[]{}));
			for (int i = 0; i < result.length; i++)
			{
				result[i] = StringUtils.replace(result[i], zbfa.a(new byte[]{}), ",");
			}
			
			return result;
		}
	}

	/**
	 * Semicolons inside each element are replaced first, so they cannot be read as separators. A
	 * null element becomes empty, so {"a", null, "b"} gives "a;;b" before the final pattern
	 * removal. A null or empty array gives an empty string.
	 */
	static String joinValues(String[] s)
	{
		if (s != null && s.length > 0)
		{
			MessageBuilder result = new MessageBuilder();
			
			result.append(s[0] != null ? StringUtils.replace(s[0], ";", zbfa.a(new byte[]{})) : StringUtils.Empty);
			for (int i = 1; i < s.length; i++)
			{
				result.append(";");
				result.append(s[i] != null ? StringUtils.replace(s[i], ";", zbfa.a(new byte[]{})) : StringUtils.Empty);
			}
			
			return Formatter.replace(result.toString(), zbfa.a(new byte[]{}), "");
		}
		
		return StringUtils.Empty;
	}

	/**
	 * The raw value is read as ASCII bytes in every branch. When FilterFactory gives a filter,
	 * those bytes are passed through it into a new buffer.
	 */
	final byte[] getEncodedBytes()
	{
		if (StringUtils.isNullOrEmpty(getValue()))
		{
			return EncodingHelper.getAscii().getBytes(getValue());
		}
		else
		{
			StreamTransform filter = FilterFactory.createFilter(getEncoding());
			if (filter != null)
			{
				byte[] data = null;
				switch (getEncoding())
				{
					case 0:
					case 1:
					case 5:
					case 6:
						data = EncodingHelper.getAscii().getBytes(getValue());
						break;
						default:
						data = EncodingHelper.getAscii().getBytes(getValue());
						break;
				}
				
				MemoryStream ms = new MemoryStream(data);
				MemoryStream result = new MemoryStream();
				filter.transform(ms, result);
				return result.toArray();
			}
			else
			{
				return EncodingHelper.getAscii().getBytes(getValue());
			}
		}
	}
	
	/**
	 * A null argument clears the value to empty. The reverse filter's output is read as ASCII plus
	 * a replacement for codes 0, 1, 5 and 6, and with the charset for other codes. With no filter,
	 * the bytes are read as ASCII.
	 */
	final void setDecodedBytes(byte[] value)
	{
		if (value == null)
		{
			setValue(StringUtils.Empty);
			return;
		}
		
		StreamTransform reverse = FilterFactory.createStreamFilter(null, getEncoding());
		if (reverse != null)
		{
			MemoryStream ms = new MemoryStream(value);
			MemoryStream result = new MemoryStream();
			reverse.transform(ms, result);
			switch (getEncoding())
			{
				case 0:
					setValue(EncodingHelper.getAscii().getString(result.toArray()));
					setValue(Formatter.replace(getValue(), zbfa.a(new byte[]{}), zbfa.a(new byte[]{})));
					break;
				case 1:
				case 5:
				case 6:
					setValue(StringUtils.replace(EncodingHelper.getAscii().getString(result.toArray()), zbfa.a(new byte[]{}), zbfa.a(new byte[]{})));
					break;
					default:
					setValue(getCharset().getString(result.toArray()));
					return;
			}
		}
		else
		{
			setValue(EncodingHelper.getAscii().getString(value));
		}
	}

	/**
	 * Null or empty values come back unchanged. Codes 0, 1, 5 and 6 take the raw text as ASCII
	 * bytes, and other codes take it as charset bytes. The filtered output is always read back
	 * with the charset.
	 */
	private String decodeValue()
	{
		if (StringUtils.isNullOrEmpty(getValue()))
		{
			return getValue();
		}
		else
		{
			StreamTransform filter = FilterFactory.createFilter(getEncoding());
			if (filter != null)
			{
				byte[] data = null;
				switch (getEncoding())
				{
					case 0:
					case 1:
					case 5:
					case 6:
						data = EncodingHelper.getAscii().getBytes(getValue());
						break;
						default:
						data = getCharset().getBytes(getValue());
						break;
				}
				MemoryStream ms = new MemoryStream(data);
				MemoryStream result = new MemoryStream();
				filter.transform(ms, result);
				return getCharset().getString(result.toArray());
			}
			else
			{
				return getValue();
			}
		}
	}
	
	/**
	 * Null or empty input is stored directly. detectCharset runs first, so the getCharset call
	 * below already reflects non-ASCII content.
	 */
	private void encodeValue(String value)
	{
		if (StringUtils.isNullOrEmpty(value))
		{
			setValue(value);
			return;
		}
		
		detectCharset(value);
		
		StreamTransform stream = FilterFactory.createStreamFilter(null, getEncoding());
		if (stream != null)
		{
			byte[] data = getCharset().getBytes(value);
			MemoryStream ms = new MemoryStream(data);
			MemoryStream result = new MemoryStream();
			stream.transform(ms, result);
			
			// Codes 0, 1, 5 and 6 store the filter output as ASCII text, with extra replacements
			// for 0; other codes read it with the charset.
			switch (getEncoding())
			{
				case 0:
					setValue(EncodingHelper.getAscii().getString(result.toArray()));
					setValue(StringUtils.replaceChars(getValue(), '=', '\r', '\n'));
					setValue(Formatter.replace(getValue(), zbfa.a(new byte[]{}), zbfa.a(new byte[]{})));
					break;
					
				case 1:
				case 5:
				case 6:
					setValue(EncodingHelper.getAscii().getString(result.toArray()));
					break;
					
					default:
					setValue(getCharset().getString(result.toArray()));
					
					return;
			}
		}
		else
		{
			setValue(value);
		}
	}

	/**
	 * Acts only when the charset is unset or an UnknownEncoding, so a charset from parse is kept.
	 * Any character above 0x7F selects UTF-8 ("Zoë" does), otherwise ASCII is chosen. A null value
	 * leaves the charset as it is.
	 */
	private void detectCharset(String value)
	{
		if (charset == null || TypeCast.isInstanceOf(charset, UnknownEncoding.class))
		{
			if (value != null)
			{
				for (int i = 0; i < value.length(); i++)
				{
					char ch = value.charAt(i);
					if (ch > 0x7F)
					{
						charset = EncodingHelper.getUtf8();
						return;
					}
				}
				
				charset = EncodingHelper.getAscii();
			}
		}
	}
	
	/**
	 * The order of these nine entries fixes the indices 0 to 8 that parse's switch statements
	 * test, so inserting or reordering entries changes which parameters are recognised.
	 */
	private static final ValueMapper keywordTable = new ValueMapper(zbfa.a(new byte[]{}), "", zbfa.a(new byte[]{}), "", zbfa.a(new byte[]{}), zbfa.a(new byte[]{}), zbfa.a(new byte[]{}), zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
}
