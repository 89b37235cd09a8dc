/*
 * Describes a named property located by a numeric identifier inside a property set GUID, with a
 * data type held by PropertyDescriptor. The public UUID constructors convert the set and pass it
 * to package-private GuidGenerator overloads, which fill in defaults and end at the full
 * constructor. That constructor stores the identifier and set, then builds the hash code and
 * display text once. Equality checks the data type, then the identifier and the set.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.Int64Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.interop.TypeCaster;

import java.util.UUID;

/** 
 <p>Represents a property that is accessible as a named property by using an identifier number.</p>
*/
public class PidLidPropertyDescriptor extends PropertyDescriptor
{
	/**
	 * Created empty and filled by the full constructor through copyTo; getPropertySetHandle hands
	 * out this same object.
	 */
	private final GuidGenerator propertySet = new GuidGenerator();
	private final long longId; 
	/**
	 * Built once in the constructor from the identifier, data type and set, and returned as is by
	 * hashCode.
	 */
	private final int hashValue; 
	/**
	 * Built like hashValue but also includes the canonical name; toString returns it.
	 */
	private final String text; 
	 
	public PidLidPropertyDescriptor(long longId, int dataType, UUID propertySet)
	{
		this(longId, dataType, GuidGenerator.fromUuid(propertySet));
	}
	PidLidPropertyDescriptor(long longId, int dataType, GuidGenerator propertySet)
	{
		// Sets the canonical name to StringUtil.Empty; the next overload then sets the name to
		// null.
		this(StringUtil.Empty, longId, dataType, propertySet.copy());
	}

	public PidLidPropertyDescriptor(String canonicalName, long longId, int dataType, UUID propertySet)
	{
		this(canonicalName, longId, dataType, GuidGenerator.fromUuid(propertySet));
	}
	PidLidPropertyDescriptor(String canonicalName, long longId, int dataType, GuidGenerator propertySet)
	{
		this(canonicalName, null, longId, dataType, propertySet.copy());
	}

	public PidLidPropertyDescriptor(String canonicalName, String name, long longId, int dataType, UUID propertySet)
	{
		this(canonicalName, name, longId, dataType, GuidGenerator.fromUuid(propertySet));
	}
	PidLidPropertyDescriptor(String canonicalName, String name, long longId, int dataType, GuidGenerator propertySet)
	{
		super(canonicalName, name, dataType);
		this.longId = longId;
		propertySet.copyTo(this.propertySet);

		// Must run after longId and propertySet are assigned, because the getters it calls read
		// those fields.
		hashValue = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { Int64Parser.format(getLongId(), ""), TypeCaster.boxInt(getDataType()), TypeCaster.boxGuid(getPropertySetHandle()) }).hashCode();
		text = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { getCanonicalName(), Int64Parser.format(getLongId(), ""), TypeCaster.boxInt(getDataType()), TypeCaster.boxGuid(getPropertySetHandle()) });
	}

	/** 
	 Name identifier
	*/
	public final long getLongId()
	{
		return longId;
	}

	/** 
	 Property set GUID
	*/
	public final UUID getPropertySet()
	{
		return GuidGenerator.toUuid(getPropertySetHandle());
	}
	GuidGenerator getPropertySetHandle()
	{
		return propertySet;
	}
	/** 
	 Checks equality of two <see cref="T:PidLidPropertyDescriptor"/> items
	 @param pd1 First <see cref="T:PidLidPropertyDescriptor"/> item
	 @param pd2 Second <see cref="T:PropertyDescriptor"/> item
	 @return Check result
	*/
	public static boolean op_Equality(PidLidPropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		// Both null gives true and exactly one null gives false. Otherwise the check goes to
		// equals(Object), which is false when pd2 is not a PidLidPropertyDescriptor.
		PidLidPropertyDescriptor p1 = pd1;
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
	 Checks inequality of two <see cref="T:PidLidPropertyDescriptor"/> items
	 @param pd1 First <see cref="T:PidLidPropertyDescriptor"/> item
	 @param pd2 Second <see cref="T:PropertyDescriptor"/> item
	 @return Check result
	*/
	public static boolean op_Inequality(PidLidPropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		return !op_Equality(pd1, pd2);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null || !(TypeCaster.isInstanceOf(obj, PidLidPropertyDescriptor.class)))
		{
			return false;
		}

		return equals((PropertyDescriptor)obj);
	}

	@Override
	public boolean equals( PropertyDescriptor other)
	{
		if (other == null || !(TypeCaster.isInstanceOf(other, PidLidPropertyDescriptor.class)))
		{
			return false;
		}

		// With this flag set, types 30 and 31 count as equal, and so do 4126 and 4127. For
		// example, this 31 against other 30 passes, but 31 against 4126 fails. Without the flag
		// the types must match exactly.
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

		PidLidPropertyDescriptor p2 = (PidLidPropertyDescriptor)other;

		// Canonical name and name are ignored here. Only the identifier and the property set
		// decide the result once the types agree.
		return getLongId() == p2.getLongId() && GuidGenerator.areEqual(getPropertySetHandle(), ((PidLidPropertyDescriptor)other).getPropertySetHandle());
	}

	@Override
	public int hashCode()
	{
		// Fixed at construction, so it never reflects later changes to the set object.
		return hashValue;
	}

	@Override
	public String toString()
	{
		return text;
	}
}
