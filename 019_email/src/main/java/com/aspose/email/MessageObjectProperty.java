package com.aspose.email;

import com.aspose.email.internal.b.Bytes;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.g.DiagnosticLog;
import com.aspose.email.internal.hg.TypeHelper;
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
 * Represents a MAPI property extracted from the MSG file.
 */
public final class MessageObjectProperty 
{

    ////////////////////////////////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////////////////////////////////
    /**
     * Represents a MAPI property extracted from the MSG file.
     * 
     */
	public  MessageObjectProperty(long propertyTag, int flags, Object value)
	{
		this((int)(propertyTag >> 16 & 0xffff), (int)(propertyTag & 0xffff), flags, value);
	}

    /// <summary>
    /// Initializes a new instance of the MessageObjectProperty class.
    /// </summary>
    /// <param name="id">The property identifier.</param>
    /// <param name="type">The property data type (actual value).</param>
    /// <param name="flags">The flags that describe property behavior.</param>
    /// <param name="value">The property value.</param>
    public MessageObjectProperty(int id, int type, int flags, Object value)
	{
		if (!Enum.isDefined(TypeHelper.typeOf(MapiType.class), type))
		{
			throw new InvalidEnumArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		if (value == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}
		this.id = id;
		this.propertyType = type;
		this.flags = flags;
		setValue(value);
	}

    ////////////////////////////////////////////////////////////////////////////
    // Attributes
    ////////////////////////////////////////////////////////////////////////////
	
    private final int propertyType; public final int getPropertyType() { return this.propertyType; }

    private final int flags; public final int getFlags() { return this.flags; }

    private final int id; public final int getId() { return this.id; }

    public final long getPropertyTag()
	{
		return ((long)(id << 16) | propertyType) & 0xffffffffL;
	}
	private Object value;
    private String name; public final String getName() { return this.name; } public final void setName(String value) { this.name = value; }
	
    public final UUID getGuid()
	{
		return Bytes.toJava(getGuidStorage());
	}
	
	private Bytes guid = new Bytes(); Bytes getGuidStorage() { return this.guid; }
	public final void setGuid(UUID value)
	{
		copyGuidTo(Bytes.fromJava(value));
	}

    void copyGuidTo(Bytes _guid)
	{
		_guid.copyTo(guid);
	}
	
    private int propertyKind; public final int getPropertyKind() { return this.propertyKind; } public final void setPropertyKind(int value) { if (!Enum.isDefined(TypeHelper.typeOf(NamedPropertyKind.class), value)) throw new InvalidEnumArgumentException(); this.propertyKind = value; }
    
    private long nameId; public final long getNameId() { return this.nameId; } public final void setNameId(long value) { this.nameId = value; }
	
    public final boolean getNamed()
	{
		return id >= 0x8000 && id <= 0xfffe;
	}
	
    public final boolean getAtomic()
	{
		return (getPropertyType() & 0x1000) > 0;
	}
	
    /**
     * Provides actual value of the property.
     * 
     */
    public final Object getValue()
	{
		return value;
	}
    public final void setValue(Object value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}
		if (value instanceof Date)
		{
			this.value = DateTime.fromJava(((Date)((value instanceof Date) ? value : null)));
		}
		else if (value instanceof UUID)
		{
			this.value = Bytes.fromJava(((UUID)((value instanceof UUID) ? value : null)));
		}
		else if (value instanceof Iterable)
		{
			this.value = convertValues(value);
		}
		else
		{
			this.value = value;
		}
	}
	
    
	private Object convertValues(Object values)
	{
		List<Object> result = new List<Object>();
		
		Iterable collection = (Iterable)values;
		boolean skip = false;
		for (Object value : collection)
		{
			if (value instanceof Date)
			{
				result.add(DateTime.fromJava(((Date)((value instanceof Date) ? value : null))));
			}
			else if (value instanceof UUID)
			{
				result.add(Bytes.fromJava(((UUID)((value instanceof UUID) ? value : null))));
			}
			else
			{
				skip = true;
				break;
			}
		}
		if (skip)
		{
			return values;
		}
		else
		{
			return result;
		}
	}

    ////////////////////////////////////////////////////////////////////////////
    // Methods
    ////////////////////////////////////////////////////////////////////////////
	
       
    /**
     * Returns value of MapiType.Integer property in integer representation.
     * 
     * @return Integer property value.
     */   
    public final int toInt()
	{
		try
		{
			return ((Integer)value).intValue();
		}
		catch (ClassCastException xItem)
		{
			DiagnosticLog.write(XorStringDecoder.decode(new byte[]{}), xItem.getMessage());
		}
		return 0;
	}
	
    /**
     * Returns value of MapiType.SystemTime class property in a DateTime format.
     * 
     * @return DateTime property value.
     */
	public final java.util.Date toDateTime()
	{		
		return DateTime.toJava(this.getDateTimeValue());
	}
	
	DateTime getDateTimeValue()
	{
		if (value != null && value instanceof DateTime)
		{
			return (DateTime)((value instanceof DateTime) ? value : null);
		}
		return DateTime.MinValue.Clone(); 
	} 

	
    /**
     * Returns value of MapiType.String8 property as a String8.
     * 
     * @return String property value.
     */
	
	public final String toStringRepresentation()
	{	
		 String value1 = TypeHelper.tryCast(value, String.class);		
		 return value1 ==null?StringHelper.Empty:value1;	
	}
	

    /** 
     * Returns value of MapiType.* property type as a list that contains elements
     * that can be cast into appropriate MAPI type represented by the property.
     * 
     * @return Array of (Object) data
     */
	@SuppressWarnings("unchecked")
	public  IList toList()
	{
		IGenericList g = TypeHelper.tryCast(value, IGenericList.class);
		if(g!=null)
		{
			Collection c= new Collection<Object>(g);
			return c.getIList();
		}
		return TypeHelper.coalesce((IList) TypeHelper.tryCast(value, IList.class), new ArrayList());
	}

	    
	public final UUID toGuid()
	{
		return Bytes.toJava(this.getGuidValue());
	}
	
	 Bytes getGuidValue()
	{		
		if (value != null && value instanceof Bytes)
	    {
	        return (Bytes)((value instanceof Bytes) ? value : null);
	    }
	    return Bytes.Empty;
	}
	
    /**
     * Returns value of the property as raw byte data.
     * 
     * @return Value as byte array
     */	
	final byte[] getBytes()
	{
		byte[] value = TypeHelper.tryCast(this.value, byte[].class);
		return value == null?new byte[0]:value;
	}
}
