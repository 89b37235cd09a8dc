package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.ms.System.InvalidEnumArgumentException;
import com.aspose.email.private_.q.TypeCaster;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
* Represents a single MAPI property in .msg file
*/
public final class MessageObjectProperty
{
	
	// Type of property. <see cref="MapiType"/>
	private int propertyType;
	
	public int getPropertyType()
	{
		return propertyType;
	}

	// Flags assigned to property. <see cref="MessageObjectPropertyFlags"/>
	private int flags;
	
	public int getFlags()
	{
		return flags;
	}

	// Id of property
	private int id;
	
	public int getId()
	{
		return id;
	}

	/** 
	Property tag, which serves as unique identifier of property. Combines property id and type.
	*/
	public long getPropertyTag()
	{
		// The id goes into the upper 16 bits and the type into the lower 16. The mask keeps the
		// result unsigned once id is 0x8000 or more, so id 0x8001 with type 0x001F gives
		// 0x8001001F rather than a negative number.
		return (id << 16 | propertyType) & 0xFFFFFFFFL;
	}

	// Value of property
	private Object value;	
	// Name of the named property
	private String name;
	// Id of MAPI named property
	private long nameId;
	// The kind of MAPI named property
	private int propertyKind;
	
	// A data holder of a Guid type instance representing a namespace of the named property.
	private Guid guidHolder = new Guid();

	/*@<summary>
	* Gets the value holding the namespace GUID of the named property.
	*</summary>*/
	Guid getGuidHolder()
	{
		return guidHolder;
	}

	/*
	@<summary>
	* Gets the GUID representing the namespace of the named property.
	*</summary>*/
	public UUID getGuid()
	{
		return getGuidHolder().toJava();
	}

	/*@<summary>
	* Copies the value of the given GUID data holder into this property's GUID data holder.
	*</summary>
	@<param name="target">A GUID data holder to copy the value from.</param>*/
	void copyGuidTo(Guid target)
	{
		target.copyTo(this.guidHolder);
	}

	/*
	@<summary>
	* Sets the GUID representing the namespace of the named property.
	*</summary>*/
	public void setGuid(UUID value)
	{
		copyGuidTo(Guid.fromJava(value));
	}

	/*
	@<summary>
	* Gets the kind of the named property.
	*</summary>*/
	public int getPropertyKind()
	{
		return propertyKind;
	}

	/*
	@<summary>
	* Sets the kind of the named property.
	*</summary>*/
	public void setPropertyKind(int value)
	{
		// Only values defined in NamedPropertyKind are accepted.
		if (!com.aspose.email.ms.java.Enum.isDefined(NamedPropertyKind.class, value))
		{
			throw new InvalidEnumArgumentException();
		}
		propertyKind = value;
	}

	/*
	@<summary>
	* Gets the name of the named property.
	*</summary>*/
	public String getName()
	{
		return name;
	}
	public void setName(String value)
	{
		name = (String)value;
	}

	/*
	@<summary>
	* Gets the id of the named property.
	*</summary>*/
	public long getNameId()
	{
		return nameId;
	}

	/*
	@<summary>
	* Sets the id of the named property.
	*</summary>*/
	public void setNameId(long value)
	{
		nameId = value;
	}

	/*
	@<summary>
	* Gets a value indicating whether the property is a named one.
	*</summary>*/
	public boolean getNamed()
	{
		// Named ids run from 0x8000 to 0xfffe inclusive. 0xffff does not count.
		return id >= 0x8000 && id <= 0xfffe;
	}

	/*
	@<summary>
	* Gets a value indicating whether the property value is an array of values.
	*</summary>*/
	public boolean getAtomic()
	{
		// True when bit 0x1000 of the property type is set.
		return (this.getPropertyType() & 0x1000) > 0;
	}

	/** 
	Represents value of property.
	*/
	public Object getValue()
	{
		return value;
	}

	public void setValue(Object value)
	{
		// Null is rejected here as in the constructor, so value is never null.
		if (value == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("value");
		}
		this.value = value;
	}

	/** 
	Create instance using Msg property tag.
	
	@param propertyTag Msg property tag.
	@param flags Property flags, which provides additional information about property.
	@param value Property value. Might be any of <see cref="MapiType"/> equivalent classes.
	*/
	public MessageObjectProperty(long propertyTag, int flags, Object value)
	{
		// Splits the tag back into id (upper 16 bits) and type (lower 16 bits). This is the
		// inverse of getPropertyTag.
		this((int)(propertyTag >> 16 & 0xFFFF), (int)(propertyTag & 0xFFFF), flags, value);
	}
	
	/** 
	Create instance using Msg property id and type.
	
	@param id Msg property id.
	@param type Property value type. Might be any of <see cref="MapiType"/> equivalent.
	@param flags Property flags, which provides additional information about property.
	@param value Property value. Might be any of <see cref="MapiType"/> equivalent classes.
	*/
	public MessageObjectProperty(int id, int type, int flags, Object value)
	{
		// The type must be a defined MapiType value. flags and id are stored unchecked.
		if (!com.aspose.email.ms.java.Enum.isDefined(MapiType.class, type))
		{
			throw new InvalidEnumArgumentException("type", type, int.class);
		}
		if (value == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("value");
		}
		this.id = id;
		this.propertyType = type;
		this.flags = flags;
		this.value = value;
	}
	
	/** 
	Retrieves the 32-bit signed integer value, associated with this item.
	
	@return The 32-bit signed integer.
	*/
	public int toInt()
	{
		try
		{
			// Only an Integer value converts. Any other type is logged and gives 0, which cannot
			// be told apart from a stored zero.
			return (Integer)this.value;
		}
		catch(Exception e)
		{
			com.aspose.email.private_.diagnostics.Diagnostics.warnWith("Value can't be converted to int32:", e.getMessage());
			return 0;
		}
	}
	
	/** 
	Retrieves the DateTime value, associated with this item.
	
	@return The DateTime.
	*/
	DateTime getDateTimeValue()
	{
		// A value that is not a DateTime gives DateTime.MinValue.
		if (this.value != null && this.value instanceof DateTime)
		{
			return (DateTime)this.value;
		}
		return DateTime.MinValue;
	}

	/** 
	Retrieves the DateTime value, associated with this item.
	
	@return The DateTime.
	*/	
	public Date toDateTime()
	{
		return getDateTimeValue().toDate();
	}

	/** 
	Retrieves the String value, associated with this item.
	
	@return The String.
	*/
	public String toStringRepresentation()
	{
		String value = TypeCaster.cast(this.value, String.class);
		if (value != null)
		{
			return value;
		}
		// An empty string is returned when the value does not cast to String.
		return "";
	}
	
	/** 
	Retrieves the List value, associated with this item.
	
	@return The List.
	*/
	public List toList()
	{
		List value = TypeCaster.cast(this.value, List.class);
		if (value != null)
		{
			return value;
		}
		// The fallback is a new list on each call, so adding to it does not change the property.
		return new ArrayList();
	}
	
	/** 
	Retrieves the Guid value, associated with this item.
	
	@return The Guid.
	*/
	Guid getGuidValue()
	{
		if (this.value != null && this.value instanceof Guid)
		{
			return (Guid)this.value;
		}
		// A value that is not a Guid gives Guid.Empty.
		return Guid.Empty;
	}
	
	/** 
	Retrieves the Guid value, associated with this item.
	
	@return The Guid.
	*/	
	public UUID toGuid()
	{
		return getGuidValue().toJava();
	}
	
	/** 
	Retrieves the bytes of the value, associated with this item.
	
	@return The bytes.
	*/
	byte[] getBytesValue()
	{
		byte[] value = TypeCaster.cast(this.value, byte[].class);
		if (value != null)
		{
			return value;
		}
		// When the cast fails, a new empty array is returned rather than null.
		return new byte[0];
	}
}
