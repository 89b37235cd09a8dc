package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Enum;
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
 <p>Represents a property of a MessageObject.</p>
*/
public final class MessageObjectProperty
{
	/** 
	 Gets property type.
	*/
	private final int propertyType;
	
	public final int getPropertyType()
	{
		return this.propertyType;
	}
	
	/** 
	 Gets property flags.
	*/
	private final int flags;
	
	public final int getFlags()
	{
		return this.flags;
	}
	
	/** 
	 Gets property id.
	*/
	private final int id;
	
	public final int getId()
	{
		return this.id;
	}
	
	/** 
	 Gets full property tag value.
	*/
	public final long getPropertyTag()
	{
		return (long) ((this.id << 0x10) | this.propertyType) & 0xffffffffL;
	}
	
	/** 
	 <p>Gets property GUID.</p>
	*/
	public final UUID getGuid()
	{
		return GuidGenerator.toUuid(getGuidStorage());
	}
	
	private GuidGenerator guidStorage = new GuidGenerator();
	
	GuidGenerator getGuidStorage()
	{
		return guidStorage;
	}
	
	public final void setGuid(UUID value)
	{
		assignGuid(GuidGenerator.fromUuid(value));
	}
	
	void assignGuid(GuidGenerator guid)
	{
		guid.copyFrom(this.guidStorage);
	}
	
	/** 
	 Gets or sets named property kind.
	*/
	private int propertyKind;
	
	public final int getPropertyKind()
	{
		return this.propertyKind;
	}
	
	public final void setPropertyKind(int value)
	{
		if (!Enum.isDefined(TypeConverter.toType(NamedPropertyKind.class), value))
		{
			throw new InvalidEnumArgumentException();
		}
		
		this.propertyKind = value;
	}
	
	/** 
	 Gets or sets named property name.
	*/
	private String name;
	
	public final String getName()
	{
		return name;
	}
	
	public final void setName(String value)
	{
		name = value;
	}
	
	/** 
	 Gets or sets named property id.
	*/
	private long nameId;
	
	public final long getNameId()
	{
		return nameId;
	}
	
	public final void setNameId(long value)
	{
		nameId = value;
	}
	
	/** 
	 Gets value indicating whether this MessageObjectProperty is a named property.
	*/
	public final boolean getNamed()
	{
		return (this.id >= 0x8000 && this.id <= 0xfffe);
	}
	
	/** 
	 Gets value indicating whether this MessageObjectProperty is atomic.
	*/
	public final boolean getAtomic()
	{
		return (getPropertyType() & 0x1000) > 0;
	}
	
	private Object value;
	
	/** 
	 Gets value of this property.
	*/
	public final Object getValue()
	{
		return value;
	}
	
	/** 
	 Sets value of this property.
	*/
	public final void setValue(Object value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
		}
		
		if (value instanceof Date)
		{
			this.value = DateTime.fromJava((Date)value);
		}
		else if (value instanceof UUID)
		{
			this.value = GuidGenerator.fromUuid((UUID)value);
		}
		else if (value instanceof Iterable)
		{
			this.value = convertValueList(value);
		}
		else
		{
			this.value = value;
		}
	}
	
	private Object convertValueList(Object value)
	{
		List converted = new List();
		for (Object val : (Iterable)value)
		{
			if (val instanceof Date)
			{
				converted.add(DateTime.fromJava((Date)val));
			}
			else if (val instanceof UUID)
			{
				converted.add(GuidGenerator.fromUuid((UUID)val));
			}
			else
			{
				return value;
			}
		}
		return converted;
	}
	
	/** Initializes a new instance of the MessageObjectProperty type.
	 @param propertyTag The property tag.
	 @param flags The property flags.
	 @param value The value.
	*/
	public MessageObjectProperty(long propertyTag, int flags, Object value)
	{
		this((int)((propertyTag >> 0x10) & 0xffff), (int)(propertyTag & 0xffff), flags, value);
	}
	
	/** Initializes a new instance of the MessageObjectProperty type.
	 @param id The property id.
	 @param type The type of property.
	 @param flags The property flags.
	 @param value The value.
	*/
	public MessageObjectProperty(int id, int type, int flags, Object value)
	{
		if (!Enum.isDefined(TypeConverter.toType(MapiType.class), type))
		{
			throw new InvalidEnumArgumentException(ByteStringHelper.decode(new byte[]{}));
		}
		
		if (value == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
		}
		
		this.id = id;
		this.propertyType = type;
		this.flags = flags;
		setValue(value);
	}
	
	/** 
	 Casts the value to a value of int type.
	 @return A value of int type.
	*/
	public final int toInt()
	{
		try
		{
			return ((Integer)getValue()).intValue();
		}
		catch (ClassCastException ex)
		{
			Logger.log(ByteStringHelper.decode(new byte[]{}), ex.getMessage());
			return 0;
		}
	}
	
	/** 
	 Casts the value to a value of <a href="https://msdn.microsoft.com/en-us/library/system.datetime.aspx">DateTime</a> type.
	*/
	public final Date toDateTime()
	{
		return DateTime.toJava(getDateTimeValue());
	}
	DateTime getDateTimeValue()
	{
		if (getValue() != null && getValue() instanceof DateTime)
		{
			return (DateTime)getValue();
		}
		else
		{
			return (DateTime.MinValue.Clone());
		}
	}
	
	/** 
	 Returns the string representation of this property.
	 @return string
	*/
	public final String toStringRepresentation()
	{
		String value = TypeConverter.convert(getValue(), String.class);
		if (value == null)
		{
			value = StringHelper.EMPTY;
		}
		
		return value;
	}
	
	/** 
	 Returns a property in <a href="https://msdn.microsoft.com/en-us/library/System.Collections.IList">IList</a> type.
	 @return IList
	*/
	public IList toList()
	{
		IGenericList list = TypeConverter.<IGenericList>convert(getValue(), IGenericList.class);
		if (list != null)
		{
			return (new Collection(list)).getIList();
		}
		else
		{
			return TypeConverter.convertOrDefault(TypeConverter.<IList>convert(getValue(), IList.class), new ArrayList());
		}
	}
	
	/** 
	 Returns a property in <a href="https://msdn.microsoft.com/en-us/library/System.Guid.aspx">UUID</a> type.
	 @return UUID
	*/
	public final UUID toGuid()
	{
		return GuidGenerator.toUuid(getGuidValue());
	}
	GuidGenerator getGuidValue()
	{
		if (getValue() != null && getValue() instanceof GuidGenerator)
		{
			return (GuidGenerator)getValue();
		}
		else
		{
			return GuidGenerator.EMPTY;
		}
	}
	
	/** 
	 Returns a property in byte array type.
	 @return byte[]
	*/
	final byte[] toByteArray()
	{
		byte[] data = TypeConverter.<byte[]>convert(getValue(), byte[].class);
		if (data == null)
		{
			data = new byte[]
			{
			};
		}
		
		return data;
	}
}
