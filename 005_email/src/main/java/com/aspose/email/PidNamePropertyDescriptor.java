package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.TypeCast;

import java.util.UUID;

/** 
 Class represents MAPI property descriptor based on custom string name.
*/
public class PidNamePropertyDescriptor extends PropertyDescriptor
{
	/** 
	 Gets a value that identifies a property set, that is assumed to be well-known at design time.
	*/
	private final Guid propertySet = new Guid();

	public final UUID getPropertySet()
	{
		return Guid.toUUID(getInternalPropertySet());
	}

	Guid getInternalPropertySet()
	{
		return propertySet;
	}

	private final String text;
	private final int hash;

	/** 
	 Initializes a new instance of the PidNamePropertyDescriptor class.
	 
	 @param name Name of property.
	 @param type Data type of property.
	 @param propertySet A value that identifies a property set, that is assumed to be well-known at design time.
	*/
	public PidNamePropertyDescriptor(String name, int type, UUID propertySet)
	{
		this(name, type, Guid.fromUUID(propertySet));
	}

	PidNamePropertyDescriptor(String name, int type, Guid propertySet)
	{
		this(StringHelper.EMPTY, name, type, propertySet.copy());
	}

	/** 
	 Initializes a new instance of the PidNamePropertyDescriptor class.
	 
	 @param canonicalName Canonical name of property.
	 @param name Name of property.
	 @param type Data type of property.
	 @param propertySet A value that identifies a property set, that is assumed to be well-known at design time.
	*/
	public PidNamePropertyDescriptor(String canonicalName, String name, int type, UUID propertySet)
	{
		this(canonicalName, name, type, Guid.fromUUID(propertySet));
	}

	PidNamePropertyDescriptor(String canonicalName, String name, int type, Guid propertySet)
	{
		super(canonicalName, name, type);
		propertySet.copyTo(this.propertySet);
		this.hash = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{name, TypeCast.box(getDataType()), TypeCast.box(getInternalPropertySet())}).hashCode();
		this.text = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getCanonicalName(), name, TypeCast.box(getDataType()), TypeCast.box(getInternalPropertySet())});
	}

	/** 
	 Compares two objects for equality.
	 
	 @param pd1 The first PidNamePropertyDescriptor to compare.
	 @param pd2 The second PropertyDescriptor to compare.
	 
	 @return true if two objects are equal
	*/
	public static boolean op_Equality(PidNamePropertyDescriptor pd1, PropertyDescriptor pd2)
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
	 
	 @param pd1 The first PidNamePropertyDescriptor to compare.
	 @param pd2 The second PropertyDescriptor to compare.
	 
	 @return true if two objects are not equal
	*/
	public static boolean op_Inequality(PidNamePropertyDescriptor pd1, PropertyDescriptor pd2)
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
		if (other != null)
		{
			if (TypeCast.isInstance(other, PidNamePropertyDescriptor.class))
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
				PidNamePropertyDescriptor pd = (PidNamePropertyDescriptor)other;
				return StringHelper.equals(getName(), pd.getName()) && Guid.areEqual(getInternalPropertySet(), pd.getInternalPropertySet());
			}
		}
		return false;
	}
	
	/** 
	 Gets the hash code
	 
	 @return The hash code
	*/
	@Override
	public int hashCode()
	{
		return hash;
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
}
