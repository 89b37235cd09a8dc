package com.aspose.email;

import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.interop.TypeCaster;

/** 
 <p>Represents a property that is identified by a property tag.</p>
*/
public class PidTagPropertyDescriptor extends PropertyDescriptor
{
	private final int propertyId; 
	private final long tag; 
	private final int hashValue; 
	private final String text; 
	
	public PidTagPropertyDescriptor(int id, int dataType)
	{
		this(StringUtil.Empty, id, dataType);
	}

	public PidTagPropertyDescriptor(String canonicalName, int id, int dataType)
	{
		this(canonicalName, null, id, dataType);
	}

	public PidTagPropertyDescriptor(String canonicalName, String name, int id, int dataType)
	{
		super(canonicalName, name, dataType);
		this.propertyId = id;

		hashValue = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { Int32Parser.format(getId(), ""), TypeCaster.boxInt(getDataType()) }).hashCode();
		text = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { getCanonicalName(), Int32Parser.format(getId(), ""), TypeCaster.boxInt(getDataType()) });
		tag =((long)id << (int)16) | getDataType();
	}

	public PidTagPropertyDescriptor(long tag)
	{
		this(null, null, tag);
	}

	public PidTagPropertyDescriptor(String canonicalName, String name, long tag)
	{
		super(canonicalName, name, (int)(tag & 0xFFFFL));
		this.propertyId = (int)((tag & 0xFFFF0000L) >> 16);

		hashValue = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { Int32Parser.format(getId(), ""), TypeCaster.boxInt(getDataType()) }).hashCode();
		text = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { getCanonicalName(), Int32Parser.format(getId(), ""), TypeCaster.boxInt(getDataType()) });
		this.tag = tag;
	}

	/** 
	 Property tag ID.
	*/
	public final int getId()
	{
		return propertyId;
	}

	/** 
	 Property tag combining the property identifier and property type.
	*/
	public final long getTag()
	{
		return tag;
	}

	/** 
	 Checks equality of two <see cref="T:PidTagPropertyDescriptor"/> items
	 @param pd1 First <see cref="T:PidTagPropertyDescriptor"/> item
	 @param pd2 Second <see cref="T:PropertyDescriptor"/> item
	 @return Check result
	*/
	public static boolean op_Equality(PidTagPropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		PidTagPropertyDescriptor p1 = pd1;
		PropertyDescriptor p2 = pd2;
		if (p1 == null && p2 == null)
		{
			return true;
		}
		else if (p1 == null || p2 == null)
		{
			return false;
		}
		return p1.equals((Object) p2);
	}

	/** 
	 Checks inequality of two <see cref="T:PidTagPropertyDescriptor"/> items
	 @param pd1 First <see cref="T:PidTagPropertyDescriptor"/> item
	 @param pd2 Second <see cref="T:PropertyDescriptor"/> item
	 @return Check result
	*/
	public static boolean op_Inequality(PidTagPropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		return !op_Equality(pd1, pd2);
	}

	public static PidTagPropertyDescriptor to_PidTagPropertyDescriptor(long tag)
	{
		PidTagPropertyDescriptor propDescriptor = KnownPropertyList.getValues().find(tag);
		return propDescriptor == null ? new PidTagPropertyDescriptor(tag) : propDescriptor;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null || !(TypeCaster.isInstanceOf(obj, PidTagPropertyDescriptor.class)))
		{
			return false;
		}

		return equals((PropertyDescriptor)obj);
	}

	@Override
	public boolean equals( PropertyDescriptor other)
	{
		if (other == null || !(TypeCaster.isInstanceOf(other, PidTagPropertyDescriptor.class)))
		{
			return false;
		}

		if (getUse8BitStringAsUnicode())
		{
			// if dataType is 8 bit string then check for all possible 
			// combination of unicode or 8 bit string
			switch (other.getDataType())
			{
				case 30:
				case 31:
				{
					if (getDataType() != 31 && getDataType() != 30)
					{
						return false;
					}
					break;
				}
				case 4126:
				case 4127:
				{
					if (getDataType() != 4127 && getDataType() != 4126)
					{
						return false;
					}
					break;
				}
				default:
				{
					if (other.getDataType() != getDataType())
					{
						return false;
					}
					break;
				}
			}
		}
		else if (other.getDataType() != getDataType())
		{
			return false;
		}

		PidTagPropertyDescriptor p2 = (PidTagPropertyDescriptor)other;

		return getId() == p2.getId();
	}

	@Override
	public int hashCode()
	{
		return hashValue;
	}

	@Override
	public String toString()
	{
		return text;
	}

}
