package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._String;

/**
 Value holder for vCard and iCalendar parameters and vCard properties.
 
*/
class PackedTypeValue
{
	/**
	 Gets a text representation suitable for serialization in enclosing quote characters.
	 
	 @param obj The object to serialize.
	*/
	public static String formatQuoted(Object obj)
	{
		// A null object gives "\"\"". The object's text is placed inside the quotes without
		// escaping.
		return obj != null ? com.aspose.ms.System.StringHelper.format("\"{0}\"", new Object[] { obj }) : "\"\"";
	}

	/**
	 Strips enclosing quote characters from the input string.
	 
	 @param value The string to strip.
	 
	*/
	public static String unquote(String value)
	{
		// Quotes are stripped only when both ends are quotes, so a lone '"' is returned as is. For
		// example, "\"ab\"" gives "ab".
		if (value != null && value.length() >= 2 && value.charAt(0) == '"' && value.charAt(value.length() - 1) == '"')
		{
			value = value.substring(1, (value.length() - 2) + 1);
		}
		
		return value;
	}
	
	public static String escapeValue(String value)
	{
		// Backslashes are replaced first, so backslashes added by the later steps are not escaped
		// again.
		value = _String.replace(value, "\\\\", "\\\\\\\\");
		value = _String.replace(value, ";", "\\\\;");
		value = _String.replace(value, ",", "\\,");
		value = _String.replace(value, "\n", "\\n");
		value = _String.replace(value, "\"", "\\\\\"");
		return value;
	}
	
	public static String unescapeValue(String value)
	{
		// The replacements run roughly in the reverse order of escapeValue, and the backslash step
		// comes last.
		value = _String.replace(value, "\\\\\"", "\"");
		value = _String.replace(value, "\\\\N", "\n");
		value = _String.replace(value, "\\\\n", "\n");
		value = _String.replace(value, "\\,", ",");
		value = _String.replace(value, "\\\\;", ";");
		value = _String.replace(value, "\\\\\\\\", "\\\\");
		return value;
	}
	
	public static String toStringOrEmpty(Object obj)
	{
		return obj == null ? "" : obj.toString();
	}
	
	/**
	 Packed value; its low 5 bits hold the type code.
	 
	*/
	private long packedValue;
	
	/**
	 Type code taken from the low 5 bits of <see cref="PackedTypeValue.packedValue"/>.
	 
	*/
	private short fixedType;
	
	/**
	 Gets the type of the parameter, that is, the value type code.
	 
	*/
	public final short getType()
	{
		return fixedType;
	}
	
	/**
	 Create a new instance of this class with the given parameter type.
	 
	 @param packedValue The packed value describing this object.
	*/
	public PackedTypeValue(long packedValue)
	{
		this.packedValue = packedValue;
		// Only the low 5 bits are kept as the type, so 0x1F3 gives 0x13. setFromKey and
		// setFromEntry must mask the same way.
		this.fixedType = (short) (packedValue & 0xffffffffL & 0x1fL);
	}
	
	/**
	 Returns a <see cref="PropertyKey"/> representation of this instance.
	 
	*/
	public final PropertyKey toKey()
	{
		return new PropertyKey(packedValue);
	}
	
	/**
	 Sets the state of this instance to the PRI representation of the given PST entity identifier.
	 
	 @param pri The PST entity identifier.
	*/
	public final void setFromKey(PropertyKey pri)
	{
		this.packedValue = pri.getPacked();
		this.fixedType = (short) (pri.getPacked() & 0xffffffffL & 0x1fL);
	}
	
	/**
	 Returns a <see cref="TagKey"/> representation of this instance.
	 
	*/
	public final TagKey toEntry()
	{
		return new TagKey(packedValue);
	}
	
	/**
	 Sets the state of this instance to the PRI representation of the given MSG tag entry.
	 
	 @param msp The tag entry.
	*/
	public final void setFromEntry(TagKey msp)
	{
		this.packedValue = msp.getBits();
		this.fixedType = (short) (msp.getBits() & 0xffffffffL & 0x1fL);
	}
	
	private PackedTypeValue()
	{
	}
	
	
	
}
