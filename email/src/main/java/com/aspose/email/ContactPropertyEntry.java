/*
 * Models one vCard property line as a name, a raw value that may still be transfer-encoded, an
 * integer transfer-encoding code, a charset, a value-location code, a parameters string and
 * leftover extension parameters. parseLine cuts a line at its first colon, parseHeader sorts the
 * semicolon-separated header parts into those fields, and setValueFromBytes turns the value bytes
 * into text, picking a charset when none was given. getDecodedValue and setDecodedValue pass the
 * stored value through codecs from TransferCodecFactory, chosen by the encoding code, while
 * toString rebuilds a line from the fields. copy, toVCardFieldV3 and toRawField move the same
 * state into a new base instance or into one of the two subclasses, which serialise differently.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.PlainEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.lang.Environment;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.ms.System.StringComparison;

/** 
 <p>Represents  property entry  of  VCard contact</p>
*/
class ContactPropertyEntry
{
	String name;

	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	/**
	 * Holds the header parts parseHeader did not consume, in their original order; toString writes
	 * only those isCustomParameter accepts, and copies fill their own list item by item.
	 */
	final List<String> extensions = new List<String>();
    /**
     * Null means no charset has been chosen: getEncoding then reports UTF-8, but setValueFromBytes
     * and chooseEncoding test this field directly, so null and UTF-8 behave differently there.
     */
    Encodings encoding;
	private String value;

	/** 
	 Property value
	*/
	public final String getValue()
	{
		return value;
	}
	public final void setValue(String value)
	{
		this.value = value;
	}

	/**
	 * Constructors set -1; the switches in this class act on 0, 1, 3, 5 and 6, and any other value
	 * takes their default branches.
	 */
	private int privateEncodingType;
	public final int getEncodingType()
	{
		return privateEncodingType;
	}
	public final void setEncodingType(int value)
	{
		privateEncodingType = value;
	}
	/**
	 * Package-visible and copied directly by copy and the conversions, so only setValueLocation
	 * checks the value against VCardValueLocation.
	 */
	int valueLocation;
	private String privateParameters;

	/**
	   Gets or sets the encoding.
	*/
	public Encodings getEncoding()
	{
		// Never returns null: an unset charset reads as UTF-8.
		return encoding == null ? Encodings.utf8() : encoding;
	}
	public void setEncoding(Encodings value)
	{
		encoding = value;
	}

	/** 
	 Property extensions
	*/
	public final List<String> getExtensions()
	{
		return extensions;
	}

	public final String getJoinedValue()
	{
		// Decodes the value first, then runs two fixed replacements in order, the first producing
		// the platform newline and the second a comma.
		return StringHelper.replace(StringHelper.replace(decodeValue(), ByteStringHelper.decode(new byte[]{}), Environment.getNewLine()), ByteStringHelper.decode(new byte[]{}), ",");
	}
	public final String getDecodedValue()
	{
		return decodeValue();
	}
	public final void setDecodedValue(String value)
	{
		// encodeValue may also replace the charset through chooseEncoding before storing the
		// encoded text.
		encodeValue(value);
	}

	/** 
	 Field value location
	*/
	public final int getValueLocation()
	{
		return valueLocation;
	}
	public final void setValueLocation(int value)
	{
		// Any int not defined in VCardValueLocation throws ArgumentException and leaves the old
		// value in place.
		if (!com.aspose.email.system.Enum.isDefined(TypeConverter.toType(VCardValueLocation.class), value))
		{
			throw new ArgumentException(ByteStringHelper.decode(new byte[]{}));
		}

		valueLocation = value;
	}
	/** 
	 Gets or sets the parameters.
	*/
	public final String getParameters()
	{
		return privateParameters;
	}
	public final void setParameters(String value)
	{
		privateParameters = value;
	}

	public ContactPropertyEntry()
	{
		this.setEncodingType(-1);
		// Prefix list for isCustomParameter, matched case-insensitively; subclass constructors
		// replace it with their own list.
		knownNames = new List<String>();
		knownNames.addItem(ByteStringHelper.decode(new byte[]{}));
		knownNames.addItem(ByteStringHelper.decode(new byte[]{}));
		knownNames.addItem(ByteStringHelper.decode(new byte[]{}));
		knownNames.addItem(ByteStringHelper.decode(new byte[]{}));
		knownNames.addItem(ByteStringHelper.decode(new byte[]{}));
		knownNames.addItem(ByteStringHelper.decode(new byte[]{}));
		knownNames.addItem(ByteStringHelper.decode(new byte[]{}));
		knownNames.addItem("");
	}

	/** 
	 Initializes a new instance of the <see cref="ContactPropertyEntry"/> class.

	 @param name Name.
	*/
	public ContactPropertyEntry(String name)  
		
	{
		// Chaining to this() sets encoding code -1 and knownNames before the name is stored.
		this();
		this.name = name;
	}

	protected List<String> knownNames;
	/**
	 * Returns null for null input and always builds a base ContactPropertyEntry, even when given a
	 * subclass instance; the Encodings object is shared, not duplicated.
	 */
	public static ContactPropertyEntry copy(ContactPropertyEntry entry)
	{
		if (entry == null)
		{
			return null;
		}

		ContactPropertyEntry copy = new ContactPropertyEntry();

		// Reading the field rather than getEncoding keeps an unset charset null instead of turning
		// it into UTF-8.
		copy.encoding = entry.encoding;
		copy.setValue(entry.getValue());
		copy.setEncodingType(entry.getEncodingType());

		copy.name = entry.name;

		copy.valueLocation = entry.valueLocation;
		copy.setParameters(entry.getParameters());

		for (String item : entry.extensions)
		{
			copy.extensions.addItem(item);
		}

		return copy;
	}

	/**
	 * Same transfer as copy, but the target's constructor installs VCardFieldV3's knownNames and
	 * its toString rules.
	 */
	public final VCardFieldV3 toVCardFieldV3()
	{
		VCardFieldV3 copy = new VCardFieldV3();

		copy.encoding = encoding;
		copy.setValue(getValue());
		copy.setEncodingType(getEncodingType());

		copy.name = name;

		copy.valueLocation = valueLocation;
		copy.setParameters(getParameters());

		for (String item : this.extensions)
		{
			copy.extensions.addItem(item);
		}

		return copy;
	}

	/**
	 * The charset is not transferred, since VCardRawField reports UTF-8 whatever its field holds.
	 */
	public final VCardRawField toRawField()
	{
		VCardRawField copy = new VCardRawField();
		copy.setValue(getValue());
		copy.setEncodingType(getEncodingType());

		copy.name = name;

		copy.valueLocation = valueLocation;
		copy.setParameters(getParameters());

		for (String item : this.extensions)
		{
			copy.extensions.addItem(item);
		}

		return copy;
	}

	/** 
	    Parses the line.
	*/
	public static ContactPropertyEntry parseLine(String line)
	{
		if (StringHelper.isNullOrEmpty(line))
		{
			return null;
		}
		// Only the first colon splits: for "X:a:b" the name is "X" and the value "a:b". A colon at
		// index 0, or none at all, gives null.
		int index = StringHelper.indexOf(line, ':');
		if (index > 0)
		{
			String name = StringHelper.substring(line, 0, index);
			// A colon as the last character gives an empty value rather than an out-of-range
			// substring.
			String value = (index + 1) < line.length() ? StringHelper.substring(line, index + 1) : StringHelper.EMPTY;
			ContactPropertyEntry entry = ContactPropertyEntry.parseHeader(name);

			// When parseHeader found no charset, this is UTF-8, so the value text is turned into
			// bytes as UTF-8.
			Encodings enc = entry.getEncoding();
			if (enc == null)
			{
				enc = Encodings.utf8();
			}

			// setValueFromBytes decodes with the charset parseHeader set, or with UTF-8 while the
			// field is still null, and then fills that field.
			entry.setValueFromBytes(enc.encode(value), Encodings.utf8());

			return entry;
		}

		return null;
	}

	/**
	 * With no charset set, decodes with fallbackEnc, then keeps fallbackEnc if any char is above
	 * 127 or switches to ASCII otherwise: "Zoë" has 'ë' (235) and keeps the fallback, "Zoe" gets
	 * ASCII. Once this returns, the field is set.
	 */
	final void setValueFromBytes(byte[] buffer, Encodings fallbackEnc)
	{
		if (this.encoding == null)
		{
			setValue(StringHelper.normalizeLineBreaks(fallbackEnc.decode(buffer), '\r', '\n'));

			for (int idx = 0; idx < getValue().length(); idx++)
			{
				char symbol = getValue().charAt(idx);
				if (symbol > 127)
				{
					this.encoding = fallbackEnc;
					break;
				}
			}

			// Reached with the field still null only when every char was 127 or below.
			if (this.encoding == null)
			{
				this.setEncoding(Encodings.ascii());
			}
		}
		else
		{
			// An explicit charset is used as is, with no scan of the text.
			setValue(StringHelper.normalizeLineBreaks(this.encoding.decode(buffer), '\r', '\n'));
		}
	}

	/** 
	 Parses the header.
	*/
	public static ContactPropertyEntry parseHeader(String line)
	{
		// Throws on null, whereas parseLine returns null for empty input.
		if (line == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
		}

		// The first piece is the property name; the rest are parameters. An empty header yields no
		// pieces and throws ArgumentException just below.
		List<String> parts = new List<String>(Array.toGenericList(ContactPropertyEntry.splitSemicolons(line)));
		if (parts.size() <= 0)
		{
			throw new ArgumentException(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
		}

		ContactPropertyEntry entry = new ContactPropertyEntry();
		// Left null so that setValueFromBytes picks a charset when the header names none.
		entry.encoding = null;
		entry.setName(parts.get_Item(0));
		parts.removeAt(0);

		// Consumed parts are collected here and removed after the loop, so the list being iterated
		// is not changed mid-loop.
		List<String> privateRemove = new List<String>();
		for (String part : parts)
		{
			// The text after '=' is trimmed and normalised, then looked up in parameterNames:
			// indexes 0–1 give code 1, 2–3 give code 0, 4 gives code 3. Without '=', indexOf gives
			// -1 and +1 makes 0, so the whole part is looked up. Unmatched values stay as
			// extensions, but continue still skips the later tests.
			if (StringHelper.startsWith(part, ByteStringHelper.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
			{
				switch (ContactPropertyEntry.parameterNames.indexOf(StringHelper.normalizeKey(StringHelper.trim(StringHelper.substring(part, StringHelper.indexOf(part, '=') + 1)))))
				{
					case 0:
					case 1:
						entry.setEncodingType(1);
						privateRemove.addItem(part);
						break;
					case 2:
					case 3:
						entry.setEncodingType(0);
						privateRemove.addItem(part);
						break;
					case 4:
						entry.setEncodingType(3);
						privateRemove.addItem(part);
						break;
				}
				continue;
			}

			// The value is stored only when '=' comes after position 0, but the part is removed
			// either way.
			if (StringHelper.startsWith(part, ByteStringHelper.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
			{
				if (StringHelper.indexOf(part, '=') > 0)
				{
					entry.setParameters(StringHelper.trim(StringHelper.substring(part, StringHelper.indexOf(part, '=') + 1)));
				}
				privateRemove.addItem(part);
				continue;
			}

			// The trimmed value is resolved through EncodingHelper and replaces any charset set so
			// far, so the last such part wins.
			if (StringHelper.startsWith(part, ByteStringHelper.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
			{
				entry.encoding = EncodingHelper.getEncodingByName(StringHelper.trim(StringHelper.substring(part, StringHelper.indexOf(part, '=') + 1)));
				privateRemove.addItem(part);
				continue;
			}
			// Indexes 5, 6 and 7–8 map to locations 1, 3 and 2 through setValueLocation, so they
			// are validated; unmatched values stay as extensions.
			if (StringHelper.startsWith(part, ByteStringHelper.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
			{
				switch (ContactPropertyEntry.parameterNames.indexOf(StringHelper.normalizeKey(StringHelper.trim(StringHelper.substring(part, StringHelper.indexOf(part, '=') + 1)))))
				{
					case 5:
						entry.setValueLocation(1);
						privateRemove.addItem(part);
						break;
					case 6:
						entry.setValueLocation(3);
						privateRemove.addItem(part);
						break;
					case 7:
					case 8:
						entry.setValueLocation(2);
						privateRemove.addItem(part);
						break;
				}
			}
		}

		for (String part : privateRemove)
		{
			parts.removeItem(part);
		}

		// Whatever was not consumed becomes an extension, in header order.
		for (String part : parts)
		{
			entry.extensions.addItem(part);
		}

		return entry;
	}

	public final void addExtension(String extension)
	{
		extensions.addItem(extension);
	}

	/** 
	 Returns a string that represents this instance.

	 @returns
		A string that represents this instance.
	*/
	@Override
	public String toString()
	{
		// Writes name, then parameters with commas turned into semicolons, custom extensions, a
		// fixed marker for codes 0, 1 and 3, the charset name unless it is a PlainEncoding, a
		// colon and the raw (still encoded) value.
		TextBuffer buffer = new TextBuffer(this.getName());
		if (! StringHelper.isNullOrEmpty(this.getParameters()))
		{
			buffer.appendFormat(ByteStringHelper.decode(new byte[]{}), new Object[]{StringHelper.replace(this.getParameters(), ',', ';')});
		}
		if (this.getExtensions() != null)
		{
			for (String extension : this.getExtensions())
			{
				if (isCustomParameter(extension))
				{
					buffer.appendFormat(ByteStringHelper.decode(new byte[]{}), new Object[]{extension});
				}
			}
		}
		switch (this.getEncodingType())
		{
			case 0:
				buffer.append(ByteStringHelper.decode(new byte[]{}));
				break;
			case 1:
				buffer.append(ByteStringHelper.decode(new byte[]{}));
				break;
			case 3:
				buffer.append(ByteStringHelper.decode(new byte[]{}));
				break;
			default:
				break;
		}
		if (this.getEncoding() != null && com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(getEncoding(), PlainEncoding.class) == false)
		{
			buffer.appendFormat(ByteStringHelper.decode(new byte[]{}), new Object[]{this.getEncoding().getCharsetName()});
		}
		buffer.append(":");
		buffer.append(this.getValue());

		// A null name is treated as empty so the suffix test below cannot fail on null.
		String name = this.getName();
		if (name == null)
		{
			name = "";
		}
		if (!StringHelper.endsWith(name, ByteStringHelper.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
		{
			buffer.append(Environment.getNewLine());
		}

		return buffer.toString();
	}

	/**
	 * False for null or empty input and for any parameter that starts, case-insensitively, with an
	 * entry of knownNames; true otherwise.
	 */
	protected final boolean isCustomParameter(String parameter)
	{
		if (StringHelper.isNullOrEmpty(parameter))
		{
			return false;
		}
		for (String knownName : knownNames)
		{
			if (StringHelper.startsWith(parameter, knownName, StringComparison.OrdinalIgnoreCase))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Goes through copy, so a subclass instance comes back as a base ContactPropertyEntry.
	 */
	public final ContactPropertyEntry duplicate()
	{
		return copy(this);
	}

	/**
	 * Tries a general parse and then three exact formats in order; the first success leaves its
	 * value in result[0]. Each try decodes the value again.
	 */
	public final boolean tryParseDate(DateTime[] result)
	{
		if (DateTime.tryParse(getDecodedValue(), result))
		{
			return true;
		}
		if (DateTime.tryParseExact(getDecodedValue(), ByteStringHelper.decode(new byte[]{}), null, 64, result))
		{
			return true;
		}
		if (DateTime.tryParseExact(getDecodedValue(), ByteStringHelper.decode(new byte[]{}), null, 0, result))
		{
			return true;
		}
		if (DateTime.tryParseExact(getDecodedValue(), ByteStringHelper.decode(new byte[]{}), null, 0, result))
		{
			return true;
		}
		return false;
	}

	/**
	 * Empty or null input gives a zero-length array; otherwise the string is split on a regex and
	 * a fixed sequence in each piece becomes a literal semicolon.
	 */
	static String[] splitSemicolons(String str)
	{
		if (StringHelper.isNullOrEmpty(str))
		{
			return new String[0];
		}

		String []bytes = RegexHelper.split(str, ByteStringHelper.decode(new byte[]{}));
		for (int idx = 0; idx < bytes.length; ++idx)
		{
			bytes[idx] = StringHelper.replace(bytes[idx], ByteStringHelper.decode(new byte[]{}), ";");
		}

		return bytes;
	}

	/**
	 * Same steps as splitSemicolons, producing literal commas instead.
	 */
	static String[] splitCommas(String str)
	{
		if (StringHelper.isNullOrEmpty(str))
		{
			return new String[0];
		}

		String []bytes = RegexHelper.split(str, ByteStringHelper.decode(new byte[]{}));
		for (int idx = 0; idx < bytes.length; ++idx)
		{
			bytes[idx] = StringHelper.replace(bytes[idx], ByteStringHelper.decode(new byte[]{}), ",");
		}

		return bytes;
	}

	/**
	 * Turns each literal semicolon inside a part into a fixed sequence, joins the parts with ';'
	 * (a null part counts as empty), then removes regex matches from the result. Null or empty
	 * input gives an empty string.
	 */
	static String joinSemicolons(String[] parts)
	{
		if (parts != null && parts.length > 0)
		{
			TextBuffer sb = new TextBuffer();
			sb.append((parts[0] != null) ? StringHelper.replace(parts[0], ";", ByteStringHelper.decode(new byte[]{})) : StringHelper.EMPTY);

			for (int idx = 1; idx < parts.length; ++idx)
			{
				sb.append(";");
				sb.append((parts[idx] != null) ? StringHelper.replace(parts[idx], ";", ByteStringHelper.decode(new byte[]{})) : StringHelper.EMPTY);
			}

			return RegexHelper.replace(sb.toString(), ByteStringHelper.decode(new byte[]{}), "");
		}

		return StringHelper.EMPTY;
	}

	/**
	 * Empty values skip the codec; otherwise the value's ASCII bytes go through the codec for the
	 * current encoding code, and with no codec the ASCII bytes are returned unchanged.
	 */
	final byte[] getValueBytes()
	{
		// If value is empty, return it
		if (StringHelper.isNullOrEmpty(this.getValue()))
		{
			return Encodings.ascii().encode(this.getValue());
		}

		BaseDecoder decoder = TransferCodecFactory.createEncoder(this.getEncodingType());
		if (decoder != null)
		{
			byte[] buffer = Encodings.ascii().encode(this.getValue());

			MemoryStream src = new MemoryStream(buffer);
			MemoryStream dst = new MemoryStream();

			decoder.decode(src, dst);
			return dst.toArray();
		}

		return Encodings.ascii().encode(this.getValue());
	}

	/**
	 * A null buffer stores an empty value. Codes 0, 1, 5 and 6 read the codec output as ASCII and
	 * apply a fixed replacement; other codes decode it with the charset; with no codec the raw
	 * bytes are read as ASCII.
	 */
	final void setEncodedValue(byte[] buffer)
	{
		if (buffer == null)
		{
			this.setValue(StringHelper.EMPTY);
			return;
		}

		BaseDecoder decoder = TransferCodecFactory.createDecoder(null, this.getEncodingType());
		if (decoder != null)
		{
			MemoryStream src = new MemoryStream(buffer);
			MemoryStream dst = new MemoryStream();

			decoder.decode(src, dst);
			switch (this.getEncodingType())
			{
				case 0:
					this.setValue(Encodings.ascii().decode(dst.toArray()));
					this.setValue(RegexHelper.replace(this.getValue(), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{})));
					break;
				case 1:
				case 5:
				case 6:
					this.setValue(StringHelper.replace(Encodings.ascii().decode(dst.toArray()), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{})));
					break;
				default:
					this.setValue(this.getEncoding().decode(dst.toArray()));
					break;
			}
		}
		else
		{
			this.setValue(Encodings.ascii().decode(buffer));
		}
	}

	/**
	 * Returns null or empty values unchanged. Codes 0, 1, 5 and 6 take the stored text as ASCII
	 * bytes, other codes use the charset; the codec output is then always decoded with the
	 * charset.
	 */
	private String decodeValue()
	{
		if (StringHelper.isNullOrEmpty(this.getValue()))
		{
			return this.getValue();
		}

		BaseDecoder decoder = TransferCodecFactory.createEncoder(this.getEncodingType());
		if (decoder != null)
		{
			byte[] buffer = new byte[0];
			switch (this.getEncodingType())
			{
				case 0:
				case 1:
				case 5:
				case 6:
					buffer = Encodings.ascii().encode(this.getValue());
					break;
				default:
					buffer = this.getEncoding().encode(this.getValue());
					break;
			}

			MemoryStream src = new MemoryStream(buffer);
			MemoryStream dst = new MemoryStream();

			decoder.decode(src, dst);
			return this.getEncoding().decode(dst.toArray());
		}

		return this.getValue();
	}

	/**
	 * Null or empty input is stored as is, without touching the charset.
	 */
	private void encodeValue(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			this.setValue(value);
			return;
		}

		// Must run before getEncoding is read below, so the bytes are produced with a charset that
		// can hold the text.
		chooseEncoding(value);

		BaseDecoder decoder = TransferCodecFactory.createDecoder(null, this.getEncodingType());
		if (decoder != null)
		{
			byte[] buffer = this.getEncoding().encode(value);

			MemoryStream src = new MemoryStream(buffer);
			MemoryStream dst = new MemoryStream();

			decoder.decode(src, dst);
			switch (this.getEncodingType())
			{
				case 0:
					this.setValue(Encodings.ascii().decode(dst.toArray()));
					// For code 0 the codec output has soft breaks trimmed and a fixed regex
					// replacement applied before it is stored.
					this.setValue(StringHelper.trimSoftBreaks(this.getValue(), '=', '\r', '\n'));
					this.setValue(RegexHelper.replace(this.getValue(), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{})));
					break;
				case 1:
				case 5:
				case 6:
					this.setValue(Encodings.ascii().decode(dst.toArray()));
					break;
				default:
					this.setValue(this.getEncoding().decode(dst.toArray()));
					break;
			}
		}
		else
		{
			this.setValue(value);
		}
	}

	/**
	 * Acts only when no charset is set or the current one is a PlainEncoding: "café" has 'é' (233
	 * > 127) and gets UTF-8, pure 7-bit text gets ASCII.
	 */
	private void chooseEncoding(String value)
	{
		if ((encoding == null || TypeConverter.isInstance(encoding, PlainEncoding.class)) && value != null)
		{
			for (int i = 0; i < value.length(); i++)
			{
				char chr = value.charAt(i);
				if (chr > 127)
				{
					encoding = Encodings.utf8();
					return;
				}
			}
			encoding = Encodings.ascii();
		}
	}

	/**
	 * Index positions drive parseHeader's switches: 0–4 select an encoding code and 5–8 a value
	 * location, so reordering entries changes parsing.
	 */
	private final static FieldMap parameterNames = new FieldMap(
			ByteStringHelper.decode(new byte[]{}), "", ByteStringHelper.decode(new byte[]{}), "",
			ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{})
	);

}
