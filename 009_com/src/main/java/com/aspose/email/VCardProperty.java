/*
 * Holds one vCard property: its name, group, the parameter parts it did not recognise, a
 * value-encoding type, a character encoding and a value location. The value is stored in its
 * transfer-encoded form. parse splits a line with splitSemicolons, takes the first part as the
 * name and maps known parameters onto the fields; toString writes them back out as a line.
 * getDecodedValue and setDecodedValue pass the value through the TransferCodecs decoder or encoder
 * chosen by type. Before encoding, setDecodedValue calls chooseEncoding. copyOf and
 * toLocatedProperty copy every field, and each gives the copy its own unparsedLines list holding
 * the same strings.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.a_2;
import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.c.a.e.i.af.f;
import com.belvovio.parser.internal.conversion.T;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.d;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.c.a.e.system.j;

/**
 * <p>Represents a property of a vCard object.</p>
 */
class VCardProperty
{
	/**
	 * Stays null after the no-argument constructor until setName runs. The copy methods assign it
	 * directly, without setName's check.
	 */
	String name;
	/**
	 * Created by the no-argument constructor, which the other constructor also calls, so it is
	 * never null once the object exists.
	 */
	final i<String> unparsedLines;
	/**
	 * <p>Encoding of property: current or default.</p>
	 */
	l encoding;
	/**
	 * <p>Location of property value</p>
	 */
	int valueLocation;
	
	/**
	 * Holds the value in transfer-encoded form; getDecodedValue and getTypeString decode it on
	 * every call.
	 */
	private String value;
	
	/**
	 * <p>Value of property.</p>
	 */
	public final String getValue()
	{
		return this.value;
	}
	
	/**
	 * <p>Value of property.</p>
	 * 
	 * @param value  System.String.
	 */
	public final void setValue(String value)
	{
		this.value = value;
	}	
	
	/**
	 * Starts at -1 from the constructor. parse sets 0, 1 or 3, and the codec methods also handle 5
	 * and 6. toString writes a marker only for 0, 1 and 3.
	 */
	private int type;
	
	/**
	 * <p>Value encoding</p>
	 */
	public final int getType()
	{
		return this.type;
	}
	
	/**
	 * <p>Value encoding</p>
	 * 
	 * @param value com.aspose.email.VCardValueEncoding.
	 */
	public final void setType(int value)
	{
		this.type = (int)value;
	}
	
	private String group;
	
	/**
	 * <p>Group name.</p>
	 */
	public final String getGroup()
	{
		return this.group;
	}
	
	/**
	 * <p>Group name.</p>
	 * 
	 * @param value System.String.
	 */
	public final void setGroup(String value)
	{
		this.group = value;
	}
	
	/**
	 * <p>Initializes a new instance.</p>
	 */
	public VCardProperty()
	{
		
		unparsedLines = new i<String>();
		
		setType(-1);
	}
	
	/**
	 * <p>Initializes with specified property name.</p>
	 * 
	 * @param name System.String.
	 */
	public VCardProperty(String name)
	{
		this();
		
		// Applies the same check as setName; the no-argument constructor skips it and leaves name
		// null.
		if (r.a(name))
		{
			throw new d(StringDecoder.decode(new byte[] 
			{}), StringDecoder.decode(new byte[] 
			{
			}));
		}
		
		this.name = name;
	}
	
	/**
	 * <p>Property name.</p>
	 */
	public final String getName()
	{
		return this.name;
	}
	
	/**
	 * <p>Property name.</p>
	 * 
	 * @param value System.String.
	 */
	public final void setName(String value)
	{
		if (r.a(value))
		{
			throw new d(StringDecoder.decode(new byte[] 
			{}), StringDecoder.decode(new byte[] 
			{
			}));
		}
		
		this.name = value;
	}
	
	/**
	 * <p>Encoding of property: current or default.</p>
	 */
	public final l getEncoding()
	{
		l enc = this.encoding;
		if (enc == null)
		{
			// The default is returned but not stored, so the field stays null and loadValue and
			// chooseEncoding still treat the encoding as unset.
			enc = l.r();
		}
		
		return enc;
		
	}
	
	/**
	 * <p>Encoding of property: current or default.</p>
	 * 
	 * @param value Encoding.
	 */
	public final void setEncoding(l value)
	{
		this.encoding = value;
	}
	
	/**
	 * <p>List of unparsed lines</p>
	 */
	public final i<String> getUnparsedLines()
	{
		return unparsedLines;
	}
	
	/**
	 * <p>Returns the decoded value after two text replacements.</p>
	 */
	public final String getTypeString()
	{
		String decodedType = decodeText();
		
		// Decodes the value the same way getDecodedValue does, then makes two replacements in
		// order; the second one substitutes ",".
		String result = r.a(decodedType, StringDecoder.decode(
			new byte[] 
			{}), T.b());
		result = r.a(result, StringDecoder.decode(
			new byte[] 
			{}), ",");
		
		return result;
		
	}
	
	/**
	 * <p>Decoded value of this property</p>
	 */
	public final String getDecodedValue()
	{
		return decodeText();
	}
	
	/**
	 * <p>Decoded value of this property</p>
	 * 
	 * @param value System.String.
	 */
	public final void setDecodedValue(String value)
	{
		encodeAndStore(value);
	}
	
	/**
	 * <p>Location of property value</p>
	 */
	public final int getValueLocation()
	{
		return this.valueLocation;
	}
	
	/**
	 * <p>Location of property value</p>
	 * 
	 * @param value VCardValueLocation.
	 */
	public final void setValueLocation(int value)
	{
		// Rejects any value that VCardValueLocation does not define. copyOf and toLocatedProperty
		// set the field directly and bypass this check.
		if (!j.isDefined(b.p(VCardValueLocation.class), value))
		{
			throw new d(StringDecoder.decode(
				new byte[] 
				{}));
		}
		this.valueLocation = (int)value;
	}
	
	/**
	 * <p>Creates a copy of the specified property.</p>
	 * 
	 * @param property VCardProperty.
	 */
	public static VCardProperty copyOf(VCardProperty property)
	{
		if (property == null)
		{
			return null;
		}
		
		VCardProperty rt = new VCardProperty();
		// Copies the raw field rather than getEncoding(), so an unset encoding stays null in the
		// copy instead of becoming the default.
		rt.encoding = property.encoding;
		rt.setValue(property.getValue());
		rt.setType(property.getType());
		rt.name = property.name;
		rt.valueLocation = property.valueLocation;
		rt.setGroup(property.getGroup());
		for(String srcLine : property.unparsedLines) 
		{
			rt.unparsedLines.addItem(srcLine);
		}
		return rt;
	}
	
	/**
	 * <p>Creates a copy as LocatedVCardProperty.</p>
	 */
	public final LocatedVCardProperty toLocatedProperty()
	{
		
		// Copies the same fields as copyOf, but into a LocatedVCardProperty, whose toString also
		// writes the value location.
		LocatedVCardProperty rt = new LocatedVCardProperty();
		rt.encoding = this.encoding;
		rt.setValue(this.getValue());
		rt.setType(this.getType());
		rt.name = this.name;
		rt.valueLocation = this.valueLocation;
		rt.setGroup(this.getGroup());
		
		for(String srcLine : this.unparsedLines) 
		{
			rt.unparsedLines.addItem(srcLine);
		}
		
		return rt;
		
	}
	
	/**
	 * <p>Loads native value with the specified encoding</p>
	 * 
	 * @param rawValue System.Byte[].
	 * @param defaultEncoding Encoding.
	 */
	final void loadValue(byte[] rawValue, l defaultEncoding)
	{
		if (this.encoding == null)
		{
			// The value is always decoded with defaultEncoding here. The loop below only decides
			// which encoding to remember: the first character above 0x7F keeps defaultEncoding,
			// and otherwise l.n() is stored. For example, "Ann" leads to l.n(), while "Zoë" keeps
			// defaultEncoding because of ë (0xEB).
			setValue(r.d(defaultEncoding.a(rawValue), '\r', '\n'));
			for (int i = 0; i < getValue().length(); i++)
			{
				if (getValue().charAt(i) > '\u007F')
				{
					this.encoding = defaultEncoding;
					break;
				}
			}
			if (this.encoding == null)
			{
				setEncoding(l.n());
			}
			return;
		}
		else
		{
			// An encoding set earlier, for instance by parse's encoding parameter, wins over
			// defaultEncoding.
			setValue(r.d(this.encoding.a(rawValue), '\r', '\n'));
		}
	}
	
	/**
	 * <p>Parses property line</p>
	 * 
	 * @param line System.String.
	 */
	public static VCardProperty parse(String line)
	{
		if (line == null)
		{
			throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(StringDecoder.decode(
				new byte[] 
				{}));
		}
		
		i<String> parts = new i<String>(com.belvovio.parser.internal.c.a.e.s.b.f(VCardProperty.splitSemicolons(line)));
		// A split that yields no parts is rejected before anything is read from parts.get_Item(0).
		if (parts.size() <= 0)
		{
			throw new d(StringDecoder.decode(
				new byte[] 
				{}), StringDecoder.decode(
				new byte[] 
				{}));
		}
		
		VCardProperty rt = new VCardProperty();
		// Left unset so that loadValue can choose an encoding later, unless an encoding parameter
		// below sets one.
		rt.encoding = null;
		rt.setName(parts.get_Item(0));
		
		// The name is removed so that the loop below sees only parameter parts.
		parts.removeAt(0);
		
		i<String> recognizedParts = new i<String>();
		for(String part : parts) 
		{
			// Each of the four branches tests the part against its own prefix string. The
			// remainder is then looked up in KNOWN_PARAMS, and a lookup result with no matching
			// case leaves the part unrecognised, so it ends up in unparsedLines.
			if (r.a(part, StringDecoder.decode(new byte[] {}), (short) 5))
			{
				// Lookup results 0 and 1 give type 1, 2 and 3 give type 0, and 4 gives type 3.
				switch (KNOWN_PARAMS.a(r.h(r.b(r.b(part, r.d(part, '=') + 1)))))
				{
					case 0:
						
					case 1:
						rt.setType(1);
						recognizedParts.addItem(part);
						break;
					case 2:
						
					case 3:
						rt.setType(0);
						recognizedParts.addItem(part);
						break;
					case 4:
						rt.setType(3);
						recognizedParts.addItem(part);
						break;
				}
			}
			else if (r.a(part, StringDecoder.decode(new byte[] {}), (short) 5))
			{
				// The group is set only when r.d reports a position above 0, but the part counts
				// as recognised either way and is dropped from unparsedLines.
				if (r.d(part, '=') > 0)
				{
					rt.setGroup(r.b(r.b(part, r.d(part, '=') + 1)));
				}
				recognizedParts.addItem(part);
			}
			else if (r.a(part, StringDecoder.decode(new byte[] {}), (short) 5))
			{
				rt.encoding = EncodingUtils.getEncodingByName(r.b(r.b(part, r.d(part, '=') + 1)));
				recognizedParts.addItem(part);
			}
			else if (r.a(part, StringDecoder.decode(new byte[] {}), (short) 5))
			{
				// Lookup results 7 and 8 give location 2, 5 gives 1, and 6 gives 3;
				// setValueLocation then validates each one.
				switch (KNOWN_PARAMS.a(r.h(r.b(r.b(part, r.d(part, '=') + 1)))))
				{
					case 7:
						
					case 8:
						rt.setValueLocation(2);
						recognizedParts.addItem(part);
						break;
					case 5:
						rt.setValueLocation(1);
						recognizedParts.addItem(part);
						break;
					case 6:
						rt.setValueLocation(3);
						recognizedParts.addItem(part);
						break;
				}
			}
		}
		
		// Recognised parts are removed in a second pass, after the loop over parts has finished.
		for(String recognizedPart : recognizedParts) 
		{
			parts.removeItem(recognizedPart);
		}
		
		// The remaining parts keep their order and are written back out, unchanged, by toString.
		for(String part : parts) 
		{
			rt.unparsedLines.addItem(part);
		}
		
		return rt;
		
	}
	
	/**
	 * <p>Adds to unparsed properties section</p>
	 * 
	 * @param value System.String.
	 */
	public final void addUnparsedLine(String value)
	{
		unparsedLines.addItem(value);
	}
	
	/**
	 * <p>Returns the text representation of this property</p>
	 */
	@Override
	public String toString()
	{
		// Writes, in this order: the name, the group, each unparsed line that passes r.a, a marker
		// for type 0, 1 or 3, the encoding, ':' and the stored value, still transfer-encoded.
		// T.b() is added at the end only when the name check fails.
		t rt = new t(getName());
		
		if (!r.a(getGroup()))
		{
			rt.d(StringDecoder.decode(
				new byte[] 
				{}), r.a(getGroup(), ',', ';'));
		}
		
		if (getUnparsedLines() != null)
		{
			for(String line : getUnparsedLines()) 
			{
				if (!r.a(line))
				{
					rt.d(StringDecoder.decode(
						new byte[] 
						{}), line);
				}
			}
		}
		
		switch (getType())
		{
			case 0:
				rt.jv(StringDecoder.decode(
					new byte[] 
					{}));
				break;
			case 1:
				rt.jv(StringDecoder.decode(
					new byte[] 
					{}));
				break;
			case 3:
				rt.jv(StringDecoder.decode(
					new byte[] 
					{}));
				break;
		}
		
		if (getEncoding() != null && !b.b(getEncoding(), a_2.class))
		{
			// getEncoding never returns null, because it falls back to l.r(), so the only thing
			// that can suppress this part is the a_2 test.
			rt.d(StringDecoder.decode(
				new byte[] 
				{}), getEncoding().f());
		}
		
		rt.jv(":");
		
		rt.jv(getValue());
		
		String name = getName();
		if (name == null)
		{
			name = "";
		}
		if (!r.h(name, StringDecoder.decode(
			new byte[] 
			{}), (short) 5))
		{
			rt.jv(T.b());
		}
		
		return rt.toString();
	}
	
	/**
	 * <p>Creates a property copy</p>
	 */
	public final VCardProperty copy()
	{
		return copyOf(this);
	}
	
	/**
	 * <p>Returns true if any of the parse attempts on the decoded value succeeds.</p>
	 * 
	 * @param patterns receives the parse result.
	 * @return System.Boolean.
	 */
	public final boolean matches(g[] patterns)
	{
		// Tries four g.a calls in order and stops at the first that succeeds. Each call decodes
		// the value again through getDecodedValue.
		if (g.a(this.getDecodedValue(), patterns))
		{
			return true;
		}
		if (g.a(this.getDecodedValue(), StringDecoder.decode(
			new byte[] 
			{}), null, 64, patterns))
		{
			return true;
		}
		if (g.a(this.getDecodedValue(), StringDecoder.decode(
			new byte[] 
			{}), null, 0, patterns))
		{
			return true;
		}
		if (g.a(this.getDecodedValue(), StringDecoder.decode(
			new byte[] 
			{}), null, 0, patterns))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * <p>Splits the value into parts, restoring semicolons in each part.</p>
	 * 
	 * @param value System.String.
	 * @return System.String[].
	 */
	static String[] splitSemicolons(String value)
	{
		if (r.a(value))
		{
			// An input rejected by r.a gives a zero-length array, not null.
			return new String[] 
			{
			};
		}
		
		String[] rt = f.a(value, StringDecoder.decode(
			new byte[] 
			{}));
		for (int i = 0; i < rt.length; i++)
		{
			// After the split, each piece has one decoded string replaced by ";".
			rt[i] = r.a(rt[i], StringDecoder.decode(
				new byte[] 
				{}), ";");
		}
		
		return rt;
		
	}
	
	/**
	 * <p>Splits the value into parts, restoring commas in each part.</p>
	 * 
	 * @param value System.String.
	 */
	static String[] splitCommas(String value)
	{
		if (r.a(value))
		{
			return new String[] 
			{
			};
		}
		
		String[] rt = f.a(value, StringDecoder.decode(
			new byte[] 
			{}));
		for (int i = 0; i < rt.length; i++)
		{
			rt[i] = r.a(rt[i], StringDecoder.decode(
				new byte[] 
				{}), ",");
		}
		
		return rt;
		
	}
	
	/**
	 * <p>Joins structured values into property value.</p>
	 * 
	 * @param propValues System.String[].
	 * @return System.String.
	 */
	static String joinValues(String[] propValues)
	{
		if (propValues == null || propValues.length <= 0)
		{
			// A null or empty array gives r.a, the same value setRawValue stores for null input.
			return r.a;
		}
		
		t rt = new t();
		// A null element contributes r.a. Every element has its ';' replaced before joining, so
		// three elements give three pieces and two ';' separators.
		rt.jv((propValues[0] != null) ? r.a(propValues[0], ";", StringDecoder.decode(
			new byte[] 
			{})) : r.a);
		for (int i = 1; i < propValues.length; i++)
		{
			rt.jv(";");
			rt.jv((propValues[i] != null) ? r.a(propValues[i], ";", StringDecoder.decode(
				new byte[] 
				{})) : r.a);
		}
		
		String value = rt.toString();
		// One last replacement with "" runs over the whole joined string.
		value = f.a(value, StringDecoder.decode(
			new byte[] 
			{}), "");
		
		return value;
		
	}
	
	/**
	 * <p>Returns the value bytes decoded by the value encoding.</p>
	 * 
	 * @return System.Byte[].
	 */
	final byte[] getEncodedValue()
	{
		// Despite its name, this runs the TransferCodecs decoder for the current type over the
		// l.n() bytes of the value. With no decoder, or a value rejected by r.a, it returns those
		// bytes unchanged.
		if (r.a(getValue()))
		{
			return l.n().c(getValue());
		}
		
		Base64Transform transform = TransferCodecs.getDecoder(getType());
		if (transform != null)
		{
			byte[] valueBytes = l.n().c(getValue());
			com.belvovio.parser.internal.c.a.e.s.io.d srcStream = new com.belvovio.parser.internal.c.a.e.s.io.d(valueBytes);
			com.belvovio.parser.internal.c.a.e.s.io.d dstStream = new com.belvovio.parser.internal.c.a.e.s.io.d();
			transform.apply(srcStream, dstStream);
			return dstStream.toArray();
		}
		else
		{
			return l.n().c(getValue());
		}
	}
	
	/**
	 * <p>Stores value from raw encoded bytes.</p>
	 * 
	 * @param rawValue System.Byte[].
	 */
	final void setRawValue(byte[] rawValue)
	{
		if (rawValue == null)
		{
			setValue(r.a);
			return;
		}
		
		// Encodes the raw bytes for the current type. How the output becomes text depends on type:
		// 1, 5 and 6 use l.n() plus one replacement, 0 uses l.n() plus an f.a replacement, and any
		// other type uses getEncoding().
		Base64Transform transform = TransferCodecs.getEncoder(null, getType());
		if (transform != null)
		{
			com.belvovio.parser.internal.c.a.e.s.io.d srcStream = new com.belvovio.parser.internal.c.a.e.s.io.d(rawValue);
			com.belvovio.parser.internal.c.a.e.s.io.d dstStream = new com.belvovio.parser.internal.c.a.e.s.io.d();
			transform.apply(srcStream, dstStream);
			switch (getType())
			{
				case 1:
					
				case 5:
					
				case 6:
					setValue(r.a(l.n().a(dstStream.toArray()), StringDecoder.decode(
						new byte[] 
						{}), StringDecoder.decode(
						new byte[] 
						{})));
					break;
				case 0:
					
					setValue(l.n().a(dstStream.toArray()));
					setValue(f.a(getValue(), StringDecoder.decode(
						new byte[] 
						{}), StringDecoder.decode(
						new byte[] 
						{})));
					break;
				default:
					
					setValue(getEncoding().a(dstStream.toArray()));
					break;
			}
		}
		else
		{
			// With no encoder for the type, the bytes are read as l.n() text as they are.
			setValue(l.n().a(rawValue));
		}
	}
	
	private String decodeText()
	{
		if (r.a(getValue()))
		{
			return getValue();
		}
		
		Base64Transform transform = TransferCodecs.getDecoder(getType());
		if (transform != null)
		{
			byte[] srcBytes = new byte[] 
			{
			};
			// Types 0, 1, 5 and 6 turn the stored text into bytes with l.n(), other types with
			// getEncoding(). Either way, the decoded bytes are read back as text with
			// getEncoding().
			switch (getType())
			{
				case 0:
					
				case 1:
					
				case 5:
					
				case 6:
					srcBytes = l.n().c(getValue());
					break;
				default:
					
					srcBytes = getEncoding().c(getValue());
					break;
			}
			
			com.belvovio.parser.internal.c.a.e.s.io.d srcStream = new com.belvovio.parser.internal.c.a.e.s.io.d(srcBytes);
			com.belvovio.parser.internal.c.a.e.s.io.d dstStream = new com.belvovio.parser.internal.c.a.e.s.io.d();
			transform.apply(srcStream, dstStream);
			return getEncoding().a(dstStream.toArray());
			
		}
		
		return getValue();
	}
	
	private void encodeAndStore(String value)
	{
		
		if (r.a(value))
		{
			setValue(value);
			return;
		}
		
		// Must run before getEncoding().c below, so the bytes are produced with the encoding
		// chosen for this value rather than with the fallback.
		chooseEncoding(value);
		Base64Transform transform = TransferCodecs.getEncoder(null, getType());
		if (transform != null)
		{
			byte[] valueBytes = getEncoding().c(value);
			com.belvovio.parser.internal.c.a.e.s.io.d srcStream = new com.belvovio.parser.internal.c.a.e.s.io.d(valueBytes);
			com.belvovio.parser.internal.c.a.e.s.io.d dstStream = new com.belvovio.parser.internal.c.a.e.s.io.d();
			transform.apply(srcStream, dstStream);
			switch (getType())
			{
				// Type 0 output is read as l.n() text and then passes through r.e and an f.a
				// replacement, in that order. Types 1, 5 and 6 are only read as l.n() text.
				case 0:
					
					setValue(l.n().a(dstStream.toArray()));
					setValue(r.e(getValue(), new char[] 
						{
						}));
					setValue(f.a(getValue(), StringDecoder.decode(
						new byte[] 
						{}), StringDecoder.decode(
						new byte[] 
						{})));
					break;
				case 1:
					
				case 5:
					
				case 6:
					
					setValue(l.n().a(dstStream.toArray()));
					break;
				default:
					
					setValue(getEncoding().a(dstStream.toArray()));
					break;
			}
		}
		else
		{
			setValue(value);
		}
	}
	
	private void chooseEncoding(String value)
	{
		// Only an unset encoding or an a_2 instance is replaced; any other encoding that is
		// already set is kept. For example, "Ann" gets l.n(), while "Zoë" gets l.r() because ë
		// (0xEB) is above 0x7F.
		if ((this.encoding == null) || b.b(this.encoding, a_2.class))
		{
			
			if (value != null)
			{
				for (int i = 0; i < value.length(); i++)
				{
					if (value.charAt(i) > '\u007F')
					{
						this.encoding = l.r();
						return;
					}
				}
				this.encoding = l.n();
			}
		}
	}
	
	/**
	 * parse maps its lookup results 0 to 4 to the type parameter and 5 to 8 to the value location.
	 */
	private final static e KNOWN_PARAMS = new e(StringDecoder.decode(
		new byte[] 
		{}), "", StringDecoder.decode(
		new byte[] 
		{}), "", StringDecoder.decode(
		new byte[] 
		{}), StringDecoder.decode(
		new byte[] 
		{}), StringDecoder.decode(
		new byte[] 
		{}), StringDecoder.decode(
		new byte[] 
		{}), StringDecoder.decode(
		new byte[] 
		{}));
}
