package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.ky.TypeHelper;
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
*  Provides access to the properties of Microsoft Outlook <see cref="T:com.aspose.email.MessageObject" />.
* 
* @see MessageObject
* @see MessageObjectPropertyCollection
*/
public final class MessageObjectProperty
{
	private final int propertyType;
	public final int getPropertyType()
	{
		return this.propertyType;
	}

	private final int flags;
	public final int getFlags()
	{
		return this.flags;
	}

	private final int id;
	public final int getId()
	{
		return this.id;
	}

	public final long getPropertyTag()
	{
		return ((long)id << 16 | (long)propertyType) & 0xFFFFFFFFL;
	}

	public final UUID getGuid()
	{
		return Guid.toUuid(getGuidStorage());
	}

	private Guid guidStorage = new Guid();
	Guid getGuidStorage()
	{
		return guidStorage;
	}
	public final void setGuid(UUID value)
	{
		copyGuidStorage(Guid.fromUuid(value));
	}

	void copyGuidStorage(Guid source)
	{
		source.copyTo(guidStorage);
	}

	private int kind;
	public final int getPropertyKind()
	{
		return kind;
	}


	public final void setPropertyKind(int value)
	{
		if (!com.aspose.email.system.Enum.isDefined(TypeHelper.getType(NamedPropertyKind.class), value))
		{
			throw new InvalidEnumArgumentException();
		}
		kind = value;
	}

	private String name;
	public final String getName()
	{
		return name;
	}
	public final void setName(String value)
	{
		name = value;
	}

	private long nameId;
	public final long getNameId()
	{
		return nameId;
	}
	public final void setNameId(long value)
	{
		nameId = value;
	}

	public final boolean getNamed()
	{
		return id >= 0x8000 && id <= 0xFFFE;
	}

	public final boolean getAtomic()
	{
		return (getPropertyType() & 0x1000) > 0;
	}


	/** 
	 Gets or sets the value of this property.
	 
	 @exception com.aspose.email.system.exceptions.ArgumentNullException
	 The value is <c>null</c>.
	*/
	private Object value;
	
	public final Object getValue()
	{
		return value;
	}
	public final void setValue(Object value) {
        if (value == null) {
                throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (value instanceof Date) {
            this.value = DateTime.fromJava((Date) value);
        } else if (value instanceof UUID) {
            this.value = Guid.fromUuid((UUID) value);
        } else if (value instanceof Iterable) {
            this.value = this.convertIterable(value);
        } else {
            this.value = value;
        }
    }
	
	 private Object convertIterable(Object value) {
        List<Object> list = new List<Object>();
		for (Object item : (Iterable) value) {
            if (item instanceof Date) {
                list.add(DateTime.fromJava((Date) item));
            } else if (item instanceof UUID) {
                list.add(Guid.fromUuid((UUID) item));
            } else {
                return value;
            }
        }
		return list;
    }

	/**
	* Initializes a new instance of the <see cref="MessageObjectProperty"></see> class.
	* 
	* @param propertyTag 
	* @param flags 
	* @param value 
	*/
	public MessageObjectProperty(long propertyTag, int flags, Object value) {
		this((int)((propertyTag >> 16) & 0xFFFF), (int)(propertyTag & 0xFFFF), flags, value);
	}
	
	public MessageObjectProperty(int id, int type, int flags, Object value) {
		if (!com.aspose.email.system.Enum.isDefined(TypeHelper.getType(MapiType.class), type)) {
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
		} else if (value == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		} else {
			this.id = id;
			this.propertyType = type;
			this.flags = flags;
			setValue(value);
		}
	}
	
	/**
	 * Converts the current value of the property to 4 byte signed integer. If conversion 
	 * fails, self method writes error to the log and returns 0.
	 * 
	 * @return the converted value or 0 on conversion failure.
	 */
	public final int toInt() {
        try {
            return (Integer) value;
        } catch (ClassCastException e) {
        	Logger.write(StringDecoder.decode(new byte[]{}), e.getMessage());
            return 0;
        }
    }
	
	/**
	 * Converts the current value of the property to a date.
	 * 
	 * @return the converted value or if underlying value is not Date
	 * the minimum date value.
	 */
	public final Date toDateTime() {
        return DateTime.toJava(getDateTimeOrDefault());
    }
	
	DateTime getDateTimeOrDefault() {
		return value != null && value instanceof DateTime
				? (DateTime) value : DateTime.MinValue.Clone();
	}

	/**
	 * Converts the value of the property to string.
	 * 
	 * @return a <see langword="string" /> representation of the property value or
	 * {@link StringHelper#Empty} if value can't be represented as a string.
	 */
	public final String toStringRepresentation() {
        String s = TypeHelper.safeCast(value, String.class);
        return (s != null) ? s : StringHelper.Empty;
    }
	
	/**
	 * Converts the value of the property to {@link com.aspose.email.system.collections.IList} object.
	 * 
	 * @return the value as {@link IList} if it is a list; an empty
	 * {@link com.aspose.email.system.collections.ArrayList} otherwise.
	 */
	public IList toList() {
        IGenericList<Object> list = TypeHelper.safeCast(value, IGenericList.class);
        if (list != null) {
            return new Collection<Object>((IGenericList<Object>) list).getIList();
        }
        return TypeHelper.defaultIfNull((IList) TypeHelper.safeCast(value, IList.class), new ArrayList());
    }

	public final UUID toGuid()
	{
		return Guid.toUuid(getGuidOrDefault());
	}

	Guid getGuidOrDefault()
	{
		return value != null && value instanceof Guid
		? (Guid) value : Guid.Empty;
	}

	final byte[] getBytes() {
        byte[] b = TypeHelper.safeCast(value, byte[].class);
        return (b != null) ? b : new byte[0];
    }

}
