package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.util.UUID_;
import com.aspose.ms.System.InvalidEnumArgumentException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 
 Represents a property of the Message object.
*/
public final class MessageObjectProperty
{
	private MapiType propertyType = new MapiType();

	/**
	 Gets the property type.
	 
	 @sa MapiType
	*/
	public MapiType getPropertyType()
	{
		return propertyType;
	}

	private int flags;

	/**
	 Gets the flags of the property.
	 
	 @sa MessageObjectPropertyFlags
	*/
	public int getFlags()
	{
		return flags;
	}

	private int propertyId;

	/**
	 Gets the identifier of the property.
	*/
	public int getId()
	{
		return propertyId;
	}

	/**
	 Returns a 32-bit unsigned integer that encodes the identifier and the type of the property.
	*/
	public long getPropertyTag()
	{
		// The id goes in the high 16 bits and the type in the low 16, for example id 0x0037 with
		// type 0x001F gives 0x0037001F. The mask keeps the result unsigned 32-bit.
		return ((long)((long)propertyId << (int)16l) | (((long)(propertyType.getValue())))) & 0xFFFFFFFFL;
	}

	private com.aspose.email.internal.util.Guid guid = new com.aspose.email.internal.util.Guid();

	/**
	 Gets or sets the GUID of MessageObjectProperty.
	 This is only relevant for named properties (see GetNamed() for details).
	 
	 @sa GetNamed()
	*/

	com.aspose.email.internal.util.Guid getGuidValue()
	{
		return guid;
	}

	public UUID_ getGuid()
	{
		return this.guid.toUUID();
	}

	void copyGuidInto(com.aspose.email.internal.util.Guid guidToCopyInto)
	{
		// Copies the value of the given Guid into this property's own Guid field.
		guidToCopyInto.copyTo(this.guid);
	}

	public void setGuid(UUID_ value)
	{
		copyGuidInto(com.aspose.email.internal.util.Guid.fromUUID(value));
	}

	private NamedPropertyKind propertyKind = new NamedPropertyKind();

	/**
	 Gets or sets the kind of the property.
	*/
	public NamedPropertyKind getPropertyKind()
	{
		return propertyKind;
	}

	public void setPropertyKind(NamedPropertyKind value)
	{
		// Rejects any value that is not defined in NamedPropertyKind.
		if (!BaseEnum.isDefined(NamedPropertyKind.class, value))
			throw new InvalidEnumArgumentException();

		this.propertyKind = value;
	}

	private String name;

	/**
	 Gets or sets the name of the property.
	*/
	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		this.name = value;
	}

	private long nameId;

	/**
	 Gets or sets the identifier of the property by name.
	*/
	public long getNameId()
	{
		return nameId;
	}

	public void setNameId(long value)
	{
		this.nameId = value;
	}

	/**
	 Gets the boolean value indicating whether the property is named property.
	 
	 Note: named property identifiers lie in the range 0x8000 - 0xFFFE.
	*/
	public boolean getNamed()
	{
		// The range is inclusive at both ends, and 0xFFFF is not named.
		if (this.propertyId >= 0x8000 && this.propertyId <= 0xFFFE)
			return true;
		else
			return false;
	}

	/**
	 Gets a boolean value indicating whether the property is atomic.
	*/
	public boolean getAtomic()
	{
		// True when bit 0x1000 of the type value is set.
		if ((this.getPropertyType().getValue() & 0x1000) > (int)0)
			return true;
		else
			return false;
	}

	private Object value;

	/**
	 Gets or sets the value of the property. This class can be queried using the helper functions.
	*/
	public Object getValue()
	{
		return value;
	}

	public void setValue(Object value)
	{
		if (value == null)
			throw new com.aspose.ms.System.IllegalArgumentException("value");

		this.value = value;
	}

	/**
	 Initializes new instance of the MessageObjectProperty from the specified property tag and value.
	 
	 @param propertyTag The property tag.
	 @param flags Flags.
	 @param value The property value.
	*/
	public MessageObjectProperty(long propertyTag, int flags, Object value)
	{
		// Splits the tag into its high 16 bits (id) and low 16 bits (type), for example 0x8001000B
		// gives id 0x8001 and type 0x000B. An undefined type is rejected by the next constructor.
		this((int)((((long)(propertyTag)) >> (int)16l) & (long)(0xFFFFl)), (MapiType)MapiType.toEnum((int)(((long)(propertyTag)) & (long)(0xFFFFl)), MapiType.class), flags, value);
	}

	/**
	 Initializes new instance of the MessageObjectProperty object from specified property identifier, type, flags and value.
	 
	 @param id Property identifier.
	 @param type Property type.
	 @param flags Property flags.
	 @param value Property value.
	*/
	public MessageObjectProperty(int id, MapiType type, int flags, Object value)
	{
		// The type is checked before the value, and a null value is always rejected.
		if (!BaseEnum.isDefined(MapiType.class, type))
			throw new InvalidEnumArgumentException("type", (int)type.getValue(), MapiType.class);

		if (value == null)
			throw new com.aspose.ms.System.IllegalArgumentException("value");

		this.propertyId = id;
		this.propertyType = type;
		this.flags = flags;
		this.value = value;
	}

	/**
	 Returns the value of the property as 32-bit signed integer.
	*/
	public int toInt()
	{
		try
		{
			// Only a boxed Integer converts. Any other value type traces and returns 0.
			return (Integer)this.value;
		}
		catch (Exception ex)
		{
			com.aspose.email.private_.diagnostics.Assertions.traceFormat("Value can't be converted to int32:", new Object[] { ex.getMessage() });
			return 0;
		}
	}

	/**
	 Returns the value of the property as System.DateTime.
	*/
	public Date toDateTime()
	{
		// Any value that is not a DateTime yields DateTime.MIN_VALUE converted to a Date.
		return ((this.value != null && this.value instanceof com.aspose.email.system.DateTime) ? (com.aspose.email.system.DateTime)this.value : com.aspose.email.system.DateTime.MIN_VALUE).toDate();
	}

	/**
	 Returns the value of the property as string.
	*/
	public String toStringRepresentation()
	{
		// Any value that is not a String yields "".
		String result = (String)com.aspose.email.private_.lang.ObjectCaster.asType(this.value, new String[0].getClass().getComponentType());
		return (result != null) ? result : "";
	}

	/**
	 Returns the value of the property as System.Collections.IList.
	*/
	public List toList()
	{
		List result = (List)com.aspose.email.private_.lang.ObjectCaster.asType(this.value, new List[0].getClass().getComponentType());
		// Any value that is not a List yields a new empty list, which is not stored.
		return (result != null) ? result : new ArrayList();
	}

	com.aspose.email.internal.util.Guid getGuidOrEmpty()
	{
		com.aspose.email.internal.util.Guid result = (this.value != null && this.value instanceof com.aspose.email.internal.util.Guid)
			? (com.aspose.email.internal.util.Guid)this.value
			: com.aspose.email.internal.util.Guid.EMPTY;

		return result;
	}

	/**
	 Returns the value of the property as System.Guid.
	*/
	public UUID_ toGuid()
	{
		return getGuidOrEmpty().toUUID();
	}

	byte[] getByteArrayValue()
	{
		byte[] result = (byte[])com.aspose.email.private_.lang.ObjectCaster.asType(this.value, new byte[0].getClass());
		// Any value that is not a byte array yields a new empty array on each call.
		return (result != null) ? result : new byte[0];
	}

}
