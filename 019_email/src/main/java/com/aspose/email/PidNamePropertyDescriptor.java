/*
 * Describes a MAPI named property by name, data type and a property-set value kept as Bytes, and
 * gives it value equality. Every constructor ends in the four-argument Bytes constructor, which
 * stores the set and computes the hash code and string once. hashCode and toString then only
 * return those cached values. Equality ignores the canonical name and compares data type, name and
 * property set, optionally folding string types together.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Bytes;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;

/**
*PidName descriptor for MAPI named properties.
*/
public class PidNamePropertyDescriptor extends PropertyDescriptor
{
	/**
	Property set
	*/
	private final Bytes propertySet = new Bytes();

	public PidNamePropertyDescriptor(String name, int dataType, java.util.UUID propertySet)
	{
		this(name, dataType, Bytes.fromUuid(propertySet));
	}

	PidNamePropertyDescriptor(String name, int dataType, Bytes propertySet)
	{
		// Without a canonical name, StringHelper.DEFAULT_CANONICAL_NAME is passed; it appears only
		// in toString.
		this(com.aspose.ms.System.StringHelper.DEFAULT_CANONICAL_NAME, name, dataType, propertySet.Copy());
	}

	public PidNamePropertyDescriptor(String canonicalName, String name, int dataType, java.util.UUID propertySet)
	{
		this(canonicalName, name, dataType, Bytes.fromUuid(propertySet));
	}

	PidNamePropertyDescriptor(String canonicalName, String name, int dataType, Bytes propertySet)
	{
		super(canonicalName, name, dataType);
		propertySet.copyTo(this.propertySet);
		// The hash is computed once from name, data type and property set, so the canonical name
		// never affects it.
		this.hashCodeValue = StringHelper.format(StringDecoder.decode(new byte[] {}), name, TypeHelper.box(getDataType()), TypeHelper.box(this.getPropertySetInternal())).hashCode();
		this.toStringValue = StringHelper.format(StringDecoder.decode(new byte[] {}), this.getCanonicalName(), name, TypeHelper.box(this.getDataType()), TypeHelper.box(this.getPropertySetInternal()));
	}

	public final java.util.UUID getPropertySet()
	{
		return Bytes.toUuid(this.getPropertySetInternal());
	}

	Bytes getPropertySetInternal()
	{
		// Returns the stored Bytes itself, which equals and the cached hash both depend on, so
		// callers must not change it.
		return this.propertySet;
	}

	/**
	 * Two nulls are equal and one null is not; otherwise equals(Object) decides, so pd2 must also
	 * be a PidNamePropertyDescriptor to match.
	 */
	public static boolean op_Equality(PidNamePropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		if (pd1 == null && pd2 == null)
		{
			return true;
		}
		else if (pd1 == null || pd2 == null)
		{
			return false;
		}
		else
		{
			return pd1.equals((Object)pd2);
		}
	}

	public static boolean op_Inequality(PidNamePropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		return !PidNamePropertyDescriptor.op_Equality(pd1, pd2);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null || !(TypeHelper.isInstance(obj, PidNamePropertyDescriptor.class)))
		{
			return false;
		}

		return this.equals((PropertyDescriptor)obj);
	}

	@Override
	public boolean equals(PropertyDescriptor descriptor)
	{
		if (descriptor == null || !(TypeHelper.isInstance(descriptor, PidNamePropertyDescriptor.class)))
		{
			return false;
		}

		// Treat 8-bit and Unicode string types as equal if Use8BitStringAsUnicode is on
		if (getUse8BitStringAsUnicode())
		{
			// With the flag on, 30 and 31 match each other, as do 4126 and 4127. For example, this
			// type 31 against a descriptor of type 30 breaks out to the name check, while 31
			// against 4127 returns false.
			switch (descriptor.getDataType())
			{
				case 30 :
				case 31 :
					if (getDataType() == 31 || getDataType() == 30)
					{
						break;
					}
					else
					{
						return false;
					}
				case 4126 :
				case 4127 :
					if (getDataType() == 4127 || getDataType() == 4126)
					{
						break;
					}
					else
					{
						return false;
					}
				default:
					if (descriptor.getDataType() != getDataType())
					{
						return false;
					}
					break;
			}
		}
		else
		{
			if (descriptor.getDataType() != getDataType())
			{
				return false;
			}
		}

		PidNamePropertyDescriptor pidNameDescr = (PidNamePropertyDescriptor)descriptor;
		// Names are compared with StringHelper.equalStrings and property sets with Bytes.areEqual;
		// the canonical name is never compared.
		return StringHelper.equalStrings(this.getName(), pidNameDescr.getName()) && Bytes.areEqual(this.getPropertySetInternal(), pidNameDescr.getPropertySetInternal());
	}

	/**
	Serves as a hash function for this type.
	
	@return A hash code for the current descriptor.
	*/
	private final int hashCodeValue;
	@Override
	public int hashCode()
	{
		return this.hashCodeValue;
	}

	/**
	Converts the descriptor to string.
	
	@return String value for the specified descriptor.
	*/
	private final String toStringValue;
	@Override
	public String toString()
	{
		return this.toStringValue;
	}
}
