/*
 * Parses a colon-separated text into one of three concrete descriptor kinds and holds the trimmed
 * name, canonical name and data type that all kinds share. parse reads fields by position: kind,
 * an unused second field, canonical name, data type name, and an optional set GUID in a fifth
 * field. It lower-cases the kind, finds its position in keyIndex and builds the matching subclass.
 * Equality is left to the subclasses' equals(PropertyDescriptor); op_Equality adds null handling
 * around it.
 */
package com.aspose.email;

public abstract class PropertyDescriptor
{
	static PropertyDescriptor parse(String value)
	{
		String[] pds;
		// The input needs at least four colon-separated fields, because indexes 0 to 3 are read
		// below without a length check.
		pds = com.aspose.email.internal.convert.StringUtil.split(value, ':');
		String name;
		name = pds[0]; if (name == null) { name = StringDecoder.decode(new byte[0]);};
		// the result of this replacement is not used
		com.aspose.email.internal.convert.StringUtil.replaceString(pds[1], StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0]));
		String canonicalName;
		canonicalName = pds[2];
		int dataType;
		// The fourth field is matched by name against PropertyDataType and stored as that
		// constant's int value.
		dataType = (int)com.aspose.email.system.Enum.parse(com.aspose.email.internal.helpers.BitHelper.typeOf(PropertyDataType.class), pds[3]);
		com.aspose.email.internal.util.Guid setId;
		// A set GUID is read only when there are exactly five fields and the fifth is non-empty;
		// for example, "a:b:c:d" or "a:b:c:d:" both fall back to Guid.Empty.
		if
		(
			(pds.length == 5) &&
			!com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(pds[4])
		)
		{
			setId = new com.aspose.email.internal.util.Guid(pds[4]);
		}
		else
		{
			setId = com.aspose.email.internal.util.Guid.Empty.Clone();
		}
		
		// The position of the lower-cased kind in keyIndex picks the case; a kind not in keyIndex
		// reaches default, which throws with the whole input text.
		switch (keyIndex.indexOf(com.aspose.email.internal.convert.StringUtil.toLowerCurrent(name)))
		{
			case 0:
			{
				int key;
				// For the tag kind, the canonical name is lower-cased and stripped of a substring,
				// then parsed as an int with format flags 0x203; this kind takes no set GUID.
				key = com.aspose.email.internal.convert.FormatHelper.parse(com.aspose.email.internal.convert.StringUtil.replaceString(com.aspose.email.internal.convert.StringUtil.toLowerCurrent(canonicalName), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0])), 0x203 /*515*/);
				return new PidTagPropertyDescriptor((int)key,dataType);
			}
			case 1:
			{
				long key;
				// Same normalisation as the tag case, but parsed as an unsigned 32-bit value into
				// a long so the full unsigned range fits.
				key = com.aspose.email.internal.b.UInt32Parser.parse(com.aspose.email.internal.convert.StringUtil.replaceString(com.aspose.email.internal.convert.StringUtil.toLowerCurrent(canonicalName), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0])), 0x203 /*515*/);
				return new PidLidPropertyDescriptor(key,dataType,setId.Clone());
			}
			case 2:
			{
				// The name kind keeps the canonical name as text, with no number parsing.
				return new PidNamePropertyDescriptor(canonicalName,dataType,setId.Clone());
			}
			default:
			{
				throw new AsposeException(ExtendedPropertiesComparisonField$Appointment.decode(""), value);
			}
		}
	}
	
	// maps the lower-cased descriptor kind to the switch index used in parse
	private static com.aspose.email.internal.collections.AlgorithmSet keyIndex;
	/**
	 * keyIndex is filled once at class load; the order of its three entries fixes which case
	 * number in parse each kind maps to.
	 */
	static
	{
		keyIndex = new com.aspose.email.internal.collections.AlgorithmSet(
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})
		);
	}
	
	/**
	 * Both strings are trimmed, and a null name or canonical name stays null instead of failing.
	 */
	PropertyDescriptor(String canonicalName, String name, int dataType)
	{
		this.canonicalName = canonicalName != null ? 
			com.aspose.email.internal.convert.StringUtil.trim(canonicalName) : 
			null;
		this.name = name != null ? com.aspose.email.internal.convert.StringUtil.trim(name) : null;
		this.dataType = dataType;
	}
	
	private final int dataType;
	
	public int getDataType()
	{
		return dataType;
	}
	
	private final String canonicalName;
	
	public String getCanonicalName()
	{
		return canonicalName;
	}
	
	private final String name;
	
	public String getName()
	{
		return name;
	}
	
	public abstract boolean equals(PropertyDescriptor other);
	
	@Override
	public boolean equals(Object obj)
	{
		// The object is converted with BitHelper.as before the abstract overload is called, so
		// every subclass equals decides the result.
		return equals(com.aspose.email.internal.helpers.BitHelper.as(obj, PropertyDescriptor.class));
	}
	
	@Override
	public int hashCode()
	{
		return super.hashCode();
	}
	
	/**
	 * Two nulls compare equal and exactly one null compares unequal; otherwise equals(Object) is
	 * called, which forwards to the subclass overload.
	 */
	public static boolean op_Equality(PropertyDescriptor a, PropertyDescriptor b)
	{
		if ((a == null) && (b == null))
		{
			return true;
		}
		if ((a == null) || (b == null))
		{
			return false;
		}
		return a.equals((Object)b);
	}
	
	public static boolean op_Inequality(PropertyDescriptor a, PropertyDescriptor b)
	{
		return !op_Equality(a, b);
	}
}
