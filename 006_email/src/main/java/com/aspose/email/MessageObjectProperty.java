package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.lang.Operators;
import com.aspose.email.internal.logging.Logger;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

import java.util.Date;
import java.util.UUID;

/**
* Defines a subobject for a property object.
*/
public final class MessageObjectProperty
{
	/**
	* The MapiType of the property.
	*/
	private final int propertyType;
	/**
	* Get the Flags attribute of property type.
	*/
	private final int flags;
	/**
	* Gets the identifier of the property.
	*/
	private final int id;
	/**
	* Gets the value of the property.
	*/
	private Object value;
	/**
	* Custom property name.
	*/
	private String name;
	/**
	* Get associated identifier of custom property
	*/
	private long nameId;
	/**
	* Kind of Property
	*/
	private int propertyKind;
	
	private Guid guidData = new Guid();
	
	/**
	* Gets the MAPI type of the property.
	* 
	* @return the property type.
	*/
	public final int getPropertyType()
	{
		return propertyType;
	}
	
	/**
	* Gets the flags which describe some specific property attributes.
	* 
	* @return the flags.
	*/
	public final int getFlags()
	{
		return flags;
	}
	
	/**
	* Gets the identifier of the property.
	* 
	* @return the identifier.
	*/
	public final int getId()
	{
		return id;
	}
	
	/**
	* Gets the tag of the property.
	* 
	* @return the tag.
	*/
	public final long getPropertyTag()
	{
		return (long)((long)(id << 16 | propertyType)) & (long)0xffffffffL;
	}
	
	/**
	* Gets or sets unique identifier of message's property.
	* 
	* @return property Guid of type {@link UUID}.
	*/
	public final UUID getGuid()
	{
		return Guid.toUuid(getGuidData());
	}
	
	final Guid getGuidData()
	{
		return guidData;
	}
	
	public final void setGuid(UUID sourceGuid)
	{
		setGuidData(Guid.fromUuid(sourceGuid));
	}
	
	final void setGuidData(Guid sourceGuid)
	{
		sourceGuid.copyFrom(guidData);
	}
	
	/**
	* Property Kind.
	* 
	* @return the property kind.
	*/
	public final int getPropertyKind()
	{
		return propertyKind;
	}
	
	public final void setPropertyKind(int value)
	{
		if (!com.aspose.email.system.Enum.isDefined(Operators.cast(NamedPropertyKind.class), value))
		{
			throw new InvalidEnumArgumentException();
		}
		
		propertyKind = value;
	}
	
	/**
	* Custom property name.
	* 
	* @return the property name, of type {@link String}.
	*/
	public final String getName()
	{
		return name;
	}
	
	public final void setName(String value)
	{
		name = value;
	}
	
	/**
	* Associated identifier of custom property.
	* 
	* @return the property name associated identifier.
	*/
	public final long getNameId()
	{
		return nameId;
	}
	
	public final void setNameId(long value)
	{
		nameId = value;
	}
	
	/**
	* Return true if named property is used
	* 
	* @return the named property is set.
	*/
	public final boolean getNamed()
	{
		if (id >= 32768 && id <= 65534)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	* True if the multi-value bit (0x1000) of the property type is set.
	* 
	* @return the property is atomic.
	*/
	public final boolean getAtomic()
	{
		if ((getPropertyType() & 0x1000) > 0)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	* Gets the value of the property.
	* 
	* @return the value, of type {@link Object}.
	*/
	public final Object getValue()
	{
		return value;
	}
	
	public final void setValue(Object value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		}
		else if (value instanceof Date)
		{
			this.value = DateTime.fromJava(value instanceof Date ? (Date) value : null);
		}
		else if (value instanceof UUID)
		{
			this.value = Guid.fromUuid(value instanceof UUID ? (UUID) value : null);
		}
		else if (value instanceof Iterable)
		{
			this.value = convertList(value);
		}
		else		  
		{
			this.value = value;
		}
	}
	
	private Object convertList(Object value)
	{
		Object element;
		List list = new List();
		for (Object obj : (Iterable)value)
		{
			element = obj;
			if (element instanceof Date)
			{
				list.add(DateTime.fromJava(element instanceof Date ? (Date) element : null));
			}
			else if (element instanceof UUID)
			{				
				list.add(Guid.fromUuid(element instanceof UUID ? (UUID) element : null));
			}
			else
			{
				return value;
			}
		}
		
		return list;
	}
	
	/**
	* Initializes a new instance of the <see cref="MessageObjectProperty" /> class.
	* 
	* @param propertyTag the property tag, holding the identifier in the high 16 bits and the MAPI type in the low 16 bits.
	* @param flags the flags.
	* @param value the property value.
	*/
	public MessageObjectProperty(long propertyTag, int flags, Object value)
	{
		this((int)((long)(propertyTag >> 16 & 0xffffL)), (int)(propertyTag & (long)0xffffL), flags, value);
	}
	
	/**
	* Initializes a new instance of the <see cref="MessageObjectProperty" /> class.
	* 
	* @param id the identifier of the property.
	* @param type the property MAPI type.
	* @param flags the flags.
	* @param value the property value.
	*/
	public MessageObjectProperty(int id, int type, int flags, Object value)
	{
		if (!com.aspose.email.system.Enum.isDefined(Operators.cast(MapiType.class), type))
		{
			throw new InvalidEnumArgumentException(zbfa.a(new byte[]{}));
		}
		
		if (value == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		}
		
		this.id = id;
		this.propertyType = type;
		this.flags = flags;
		setValue(value);
	}
	
	/**
	* Converts a property to int type.
	* 
	* @return the integer value, or 0 if the value is not an integer.
	*/
	public final int toInt()
	{
		{
			int i = 0;
			try
			{
				i = (int)value;
			}
			catch (ClassCastException exception)
			{
				Logger.log(zbfa.a(new byte[]{}), exception.getMessage());
			}
			return i;
		}
	}
	
	/**
	* Converts a property to {@link Date} type.
	* 
	* @return the date time value.
	*/
	public final Date toDateTime()
	{
		return DateTime.toJava(getDateTimeValue());
	}
	
	final DateTime getDateTimeValue()
	{
		if (value != null && value instanceof DateTime)
		{
			return (DateTime)value;
		}
		else
		{
			return DateTime.MinValue.Clone();
		}
	}
	
	/**
	* Converts a property to the string representation.
	* 
	* @return the string representation.
	*/
	public final String toStringRepresentation()
	{
		String copy_value = value instanceof String ? (String)value : null;
		return copy_value == null ? StringUtils.EMPTY : copy_value;
	}
	
	/**
	* Converts a property to generic list interface.
	* 
	* @return the generic list interface.
	*/
	public final IList toList()
	{
		IGenericList list = value instanceof IGenericList ? (IGenericList)value : null;
		if (list != null)
		{
			return new Collection(list).getIList();
		}
		
		IList copy_value = value instanceof IList ? (IList)value : null;
		return copy_value == null ? new ArrayList() : copy_value;
	}
	
	/**
	* Converts a property to Guid type.
	* 
	* @return the UUID.
	*/
	public final UUID toGuid()
	{
		return Guid.toUuid(getGuidValue());
	}
	
	final Guid getGuidValue()
	{
		if (value != null && value instanceof Guid)
		{
			return (Guid)value;
		}
		else
		{
			return Guid.EMPTY;
		}
	}
	
	final byte[] getBytesValue()
	{
		byte[] copy_value = value instanceof byte[] ? (byte[])value : null;
		return copy_value == null ? new byte[0] : copy_value;
	}
}
