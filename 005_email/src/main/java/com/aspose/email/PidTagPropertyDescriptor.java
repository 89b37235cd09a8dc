package com.aspose.email;

import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.TypeCast;

/** 
 Class represents MAPI property based on tag id.
*/
public class PidTagPropertyDescriptor extends PropertyDescriptor
{
	private final int id;

	/** 
	 Gets Id of the MAPI property.
	*/
	public final int getId()
	{
		return id;
	}

	private final long tag;

	/** 
	 Gets full tag of the property.
	*/
	public final long getTag()
	{
		return tag;
	}

	private final String text;
	private final int hash;

	/** 
	 Initializes a new instance of the PidTagPropertyDescriptor class.
	 
	 @param id Identifier of the MAPI property.
	 @param type Data type of the MAPI property.
	*/
	public PidTagPropertyDescriptor(int id, int type)
	{
		this(StringHelper.EMPTY, id, type);
	}

	/** 
	 Initializes a new instance of the PidTagPropertyDescriptor class.
	 
	 @param canonicalName Canonical name of the MAPI property.
	 @param id Identifier of the MAPI property.
	 @param type Data type of the MAPI property.
	*/
	public PidTagPropertyDescriptor(String canonicalName, int id, int type)
	{
		this(canonicalName, null, id, type);
	}

	/** 
	 Initializes a new instance of the PidTagPropertyDescriptor class.
	 
	 @param canonicalName Canonical name of the MAPI property.
	 @param name Name of the MAPI property.
	 @param id Identifier of the MAPI property.
	 @param type Data type of the MAPI property.
	*/
	public PidTagPropertyDescriptor(String canonicalName, String name, int id, int type)
	{
		super(canonicalName, name, type);
		this.id = id;
		this.hash = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{NumberParser.format(getId(), ""), TypeCast.box(getDataType())}).hashCode();
		this.text = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getCanonicalName(), NumberParser.format(getId(), ""), TypeCast.box(getDataType())});
		this.tag = ((Number)id).longValue() << 16 | getDataType();
	}

	/** 
	 Initializes a new instance of the PidTagPropertyDescriptor class.
	 
	 @param tag Tag contains property Id and property data type.
	*/
	public PidTagPropertyDescriptor(long tag)
	{
		this(null, null, tag);
	}

	/** 
	 Initializes a new instance of the PidTagPropertyDescriptor class.
	 
	 @param canonicalName Canonical name of property.
	 @param name Name of property.
	 @param tag Tag contains property Id and property data type.
	*/
	public PidTagPropertyDescriptor(String canonicalName, String name, long tag)
	{
		super(canonicalName, name, (int)(tag & 0xffffL));
		this.id = (int)(((tag & 0xffff0000L) >> 16));
		this.hash = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{NumberParser.format(getId(), ""), TypeCast.box(getDataType())}).hashCode();
		this.text = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getCanonicalName(), NumberParser.format(getId(), ""), TypeCast.box(getDataType())});
		this.tag = tag;
	}

	/** 
	 Compares two objects for equality.
	 
	 @param pd1 The first PidTagPropertyDescriptor to compare.
	 @param pd2 The second PropertyDescriptor to compare.
	 
	 @return true if two objects are equal
	*/
	public static boolean op_Equality(PidTagPropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		if (pd1 == null && pd2 == null)
		{
			return true;
		}
		if (pd1 == null || pd2 == null)
		{
			return false;
		}
		return pd1.equals((Object) pd2);
	}

	/** 
	 Compares two objects for inequality.
	 
	 @param pd1 The first PidTagPropertyDescriptor to compare.
	 @param pd2 The second PropertyDescriptor to compare.
	 
	 @return true if two objects are not equal
	*/
	public static boolean op_Inequality(PidTagPropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		return !op_Equality(pd1, pd2);
	}

	/** 
	 Compares two objects for equality.
	 
	 @param obj The other object to compare.
	 
	 @return true if two objects are equal
	
	 @see #equals(PropertyDescriptor)
	*/
	@Override
	public boolean equals(Object obj)
	{
		return super.equals(obj);
	}
	
	/** 
	 Compares two objects for equality.
	 
	 @param other The other object to compare.
	 
	 @return true if two objects are equal
	 
	 See {@link #equals(Object)}
	*/
	@Override
	public boolean equals(PropertyDescriptor other)
	{
		if (other != null && TypeCast.isInstance(other, PidTagPropertyDescriptor.class))
		{
			if ((boolean)(getUse8BitStringAsUnicode()))
			{
				// 8-bit and Unicode string types (single and multi-valued) are treated as the same type
				switch (other.getDataType())
				{
                    case 30:
                    case 31:
						if (!(getDataType() == 31 || getDataType() == 30))
						{
							return false;
						}
						break;
                    case 4126:
                    case 4127:
						if (!(getDataType() == 4127 || getDataType() == 4126))
						{
							return false;
						}
						break;
					default:
						if (other.getDataType() != getDataType())
						{
							return false;
						}
						break;
				}
			}
			else if (other.getDataType() != getDataType())
			{
				return false;
			}
			PidTagPropertyDescriptor propertyDescriptor = (PidTagPropertyDescriptor)other;
			return getId() == propertyDescriptor.getId();
		}
		return false;
	}

	/** 
	 Gets the hash code.
	 
	 @return hash code of the object instance.
	*/
	@Override
	public int hashCode()
	{
		return this.hash;
	}

	/** 
	 Gets string representation of this object.
	 
	 @return string representation of the object instance.
	*/
	@Override
	public String toString()
	{
		return text;
	}

	/** 
	 Gets PidTagPropertyDescriptor from tag.
	 
	 @param tag Tag contains property Id and property data type.
	 
	 @return PidTagPropertyDescriptor instance.
	*/
	public static PidTagPropertyDescriptor to_PidTagPropertyDescriptor(long tag)
	{
		PidTagPropertyDescriptor result = KnownPropertyList.getValues().find(tag);
		if (result == null)
		{
			result = new PidTagPropertyDescriptor(tag);
		}
		return result;
	}
}
