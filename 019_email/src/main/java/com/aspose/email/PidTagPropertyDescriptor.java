package com.aspose.email;

import com.aspose.email.internal.b.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;

/**
Descriptor for MAPI properties. Contains ID and data type for the MAPI property tag.
*/
public class PidTagPropertyDescriptor extends PropertyDescriptor
{
	private final int id;
	public PidTagPropertyDescriptor(int id, int dataType)
	{
		this(com.aspose.ms.System.StringHelper.DEFAULT_CANONICAL_NAME, id, dataType);
	}

	public PidTagPropertyDescriptor(String canonicalName, int id, int dataType)
	{
		this(canonicalName, null, id, dataType);
	}

	public PidTagPropertyDescriptor(String canonicalName, String name, int id, int dataType)
	{
		super(canonicalName, name, dataType);
		this.id = id;
		this.hashCodeValue = StringHelper.format(StringDecoder.decode(new byte[] {}), IntHelper.format(this.getId(), ""), TypeHelper.box(getDataType())).hashCode();
		this.toStringValue = StringHelper.format(StringDecoder.decode(new byte[] {}), this.getCanonicalName(), IntHelper.format(this.getId(), ""), TypeHelper.box(this.getDataType()));
		this.tag = (((long)id) << 16) | getDataType();
	}

	/**
	Constructs a property descriptor from a raw tag value.
	
	@param tag The encoded combination of Id and DataType.
	*/
	public PidTagPropertyDescriptor(long tag)
	{
		this(null, null, tag);
	}

	public PidTagPropertyDescriptor(String canonicalName, String name, long tag)
	{
		super(canonicalName, name, (int)(tag & 0xffff));
		this.id = (int)((tag & 0xffff0000L) >> 16);
		this.hashCodeValue = StringHelper.format(StringDecoder.decode(new byte[] {}), IntHelper.format(this.getId(), ""), TypeHelper.box(getDataType())).hashCode();
		this.toStringValue = StringHelper.format(StringDecoder.decode(new byte[] {}), this.getCanonicalName(), IntHelper.format(this.getId(), ""), TypeHelper.box(this.getDataType()));
		this.tag = tag;
	}

	/**
	ID of the MAPI property tag.
	
	@return The MAPI property tag ID.
	*/
	public final int getId()
	{
		return this.id;
	}

	private final long tag;
	/**
	Encoded property tag.
	
	@return The raw (encoded) MAPI property tag.
	*/
	public final long getTag()
	{
		return this.tag;
	}

	public static boolean op_Equality(PidTagPropertyDescriptor pd1, PropertyDescriptor pd2)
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

	public static PidTagPropertyDescriptor to_PidTagPropertyDescriptor(long value)
	{
		PidTagPropertyDescriptor d = KnownPropertyList.getValues().find(value);
		if (d == null)
		{
			d = new PidTagPropertyDescriptor(value);
		}
		return d;
	}

	public static boolean op_Inequality(PidTagPropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		return !PidTagPropertyDescriptor.op_Equality(pd1, pd2);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null || !(TypeHelper.isInstance(obj, PidTagPropertyDescriptor.class)))
		{
			return false;
		}

		return this.equals((PropertyDescriptor) obj);
	}

	@Override
	public boolean equals(PropertyDescriptor descriptor)
	{
		if (descriptor == null || !(TypeHelper.isInstance(descriptor, PidTagPropertyDescriptor.class)))
		{
			return false;
		}

		// Treat 8-bit and Unicode string types as equal if Use8BitStringAsUnicode is on
		if (getUse8BitStringAsUnicode())
		{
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

		PidTagPropertyDescriptor pidTagDescr = (PidTagPropertyDescriptor)descriptor;
		return this.getId() == pidTagDescr.getId();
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
