/*
 * Describes a MAPI named property by a numeric id, a data type and a property set GUID, keeping
 * the set internally as an EnvironmentInfo key. Public constructors take a UUID and convert it.
 * Package-private ones take an EnvironmentInfo and pass on its copy(). Every path ends in the
 * five-argument constructor, which computes the hash and the display text once. Equality checks
 * data type, id and property set, but not key or name.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;

import java.util.UUID;

/** 
 Class describes MAPI named property
 
*/
public class PidLidPropertyDescriptor extends PropertyDescriptor
{
	private final long longId;

	/** 
	 Gets the long identifier.
	 
	*/
	public final long getLongId()
	{
		return longId;
	}

	/** 
	 Gets the property set.
	 
	*/
	public final UUID getPropertySet()
	{
		// Converts the stored key back to a UUID on each call instead of caching one.
		return EnvironmentInfo.toUuid(getPropertySetKey());
	}

	/**
	 * Field initializers run after super() and before the constructor body, so this object already
	 * exists when the property set is copied into it.
	 */
	private final EnvironmentInfo propertySetKey = new EnvironmentInfo();

	/** 
	 Gets the property set key (use to support system types like Guid).
	 
	*/
	EnvironmentInfo getPropertySetKey()
	{
		return this.propertySetKey;
	}

	public PidLidPropertyDescriptor(long id, int dataType, UUID propertySet)
	{
		this(id, dataType, EnvironmentInfo.fromUuid(propertySet));
	}

	PidLidPropertyDescriptor(long id, int dataType, EnvironmentInfo propertySet)
	{
		// Passes copy() of the set instead of the caller's object, with an empty key and, through
		// the next overload, a null name.
		this(StringHelper.EMPTY, id, dataType, propertySet.copy());
	}

	public PidLidPropertyDescriptor(String key, long id, int dataType, UUID propertySet)
	{
		this(key, id, dataType, EnvironmentInfo.fromUuid(propertySet));
	}

	PidLidPropertyDescriptor(String key, long id, int dataType, EnvironmentInfo propertySet)
	{
		this(key, null, id, dataType, propertySet.copy());
	}

	public PidLidPropertyDescriptor(String key, String name, long id, int dataType, UUID propertySet)
	{
		this(key, name, id, dataType, EnvironmentInfo.fromUuid(propertySet));
	}

	PidLidPropertyDescriptor(String key, String name, long id, int dataType, EnvironmentInfo propertySet)
	{
		super(key, name, dataType);
		this.longId = id;
		// copyTo fills this descriptor's own key object instead of keeping the argument.
		propertySet.copyTo(this.propertySetKey);

		// The hash and the display text are computed once from the id, the data type and the
		// property set. The display text also includes getCanonicalName(), which is read from the
		// base class after super() has run.
		this.hash = StringHelper.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] { NumberFormatter.format(this.getLongId(), ""), com.aspose.email.internal.types.TypeHelper.boxInt(this.getDataType()), com.aspose.email.internal.types.TypeHelper.boxStruct(this.getPropertySetKey()) }).hashCode();
		this.displayText = StringHelper.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] { this.getCanonicalName(), NumberFormatter.format(this.getLongId(), ""), com.aspose.email.internal.types.TypeHelper.boxInt(this.getDataType()), com.aspose.email.internal.types.TypeHelper.boxStruct(this.getPropertySetKey()) });
	}

	private final String displayText;
	private final int hash;

	public static boolean op_Equality(PidLidPropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		PidLidPropertyDescriptor left = pd1;
		PropertyDescriptor right = pd2;
		if (left == null && right == null)
		{
			return true;
		}
		else if (left == null || right == null)
		{
			return false;
		}

		// The cast to Object selects the overload that rejects descriptors of other types.
		return left.equals((Object) right);
	}

	public static boolean op_Inequality(PidLidPropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		return !op_Equality(pd1, pd2);
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == null || !com.aspose.email.internal.types.TypeHelper.isInstanceOf(other, PidLidPropertyDescriptor.class))
		{
			return false;
		}

		return this.equals((PropertyDescriptor)other);
	}

	@Override
	public boolean equals(PropertyDescriptor other)
	{
		if (other != null && com.aspose.email.internal.types.TypeHelper.isInstanceOf(other, PidLidPropertyDescriptor.class))
		{
			// With the 8-bit-as-Unicode setting on, types 30 and 31 match each other, and so do
			// 4126 and 4127. For example, this type 31 against other type 30 passes here but would
			// fail in the strict branch below.
			if (this.getUse8BitStringAsUnicode())
			{
				switch (other.getDataType())
				{
					case 30:
					case 31:
						if (this.getDataType() != 31 && this.getDataType() != 30)
						{
							return false;
						}

						break;
					case 4126:
					case 4127:
						if (this.getDataType() != 4127 && this.getDataType() != 4126)
						{
							return false;
						}

						break;
					default:
						if (other.getDataType() != this.getDataType())
						{
							return false;
						}

						break;
				}
			}
			else
			{
				if (other.getDataType() != this.getDataType())
				{
					return false;
				}
			}

			PidLidPropertyDescriptor descriptor = (PidLidPropertyDescriptor)other;
			// After the type check, only the id and the property set decide; key and name are not
			// compared.
			return this.getLongId() == descriptor.getLongId() && EnvironmentInfo.areEqual(this.getPropertySetKey(), descriptor.getPropertySetKey());
		}

		return false;
	}

    @Override
	public int hashCode()
	{
		return this.hash;
	}



	@Override
	public String toString()
	{
		return displayText;
	}
}
