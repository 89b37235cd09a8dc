package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.IList;

/** 
 <p>MessageObjectProperty is a representation of Message Object Property. It
 consists of a MapiType, id, and value.</p>*/
public final class MessageObjectProperty {
/**
     Message Object Property type represented by type
*/
    private final int propertyType;
    public final int getPropertyType() {
        return this.propertyType;
    }
    
/**
     The property's option flags.
*/
    private final int flags;
    public final int getFlags() {
        return this.flags;
    }
    
/**
     Message Object Property id represented by id
*/
    private final int id;
    public final int getId() {
        return this.id;
    }
    
    // The id occupies the high 16 bits of the tag, the type the low 16 bits.
    public final long getPropertyTag() {
        return ((long)this.id << 16 | this.propertyType)&0xffFFffFFl;
    }
    
/**
     <p>Gets the <code>GUID</code> of this 
 <code>MessageObjectProperty</code> object.</p>*/
    public final java.util.UUID getGuid() {
        return com.aspose.email.internal.util.Guid.toJava(getGuidData());
    }
    
    private com.aspose.email.internal.util.Guid guidData = new com.aspose.email.internal.util.Guid();
    com.aspose.email.internal.util.Guid getGuidData() {
        return guidData;
    }
    
    /**
     <p>Sets the <code>GUID</code> of this 
 <code>MessageObjectProperty</code> object.</p>
*/
    public final void setGuid(java.util.UUID value) {
        setGuidData(com.aspose.email.internal.util.Guid.fromJava(value));
    }
    
    void setGuidData(com.aspose.email.internal.util.Guid value) {
        value.copyTo(guidData);
    }
    
    private int propertyKind;
/**
     Gets the property kind.
*/
    public final int getPropertyKind() {
        return this.propertyKind;
    }
/**
     Sets the value of the <code>PropertyKind</code> property.
*/
    public final void setPropertyKind(int value) {
        if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.hu.TypeCast.typeOf(NamedPropertyKind.class), value)) {
            throw new com.aspose.email.system.exceptions.InvalidEnumArgumentException();
        }
        propertyKind = value;
    }
    
    private String name;
/**
     Gets the name of the property.
*/
    public final String getName() {
        return this.name;
    }
/**
     Sets the value of the <code>Name</code> property.
*/
    public final void setName(String value) {
        name = value;
    }
    
    private long nameId;
/**
     Gets the id of the property.
*/
    public final long getNameId() {
        return this.nameId;
    }
/**
     Sets the value of the <code>NameId</code> property.
*/
    public final void setNameId(long value) {
        nameId = value;
    }
    
    // Named properties use ids from 0x8000 to 0xFFFE.
    public final boolean getNamed() {
        return (id >= 0x8000 && id <= 0xFFFE) ? true : false;
    }
    
/**
     Whether the 0x1000 bit of the property type is set.
*/
    public final boolean getAtomic() {
        return (getPropertyType() & 0x1000) > 0 ? true : false;
    }
    
    private Object value;
/**
     Gets the value of MessageObjectProperty.
*/
    public final Object getValue() {
        return this.value;
    }
/**
     Sets the value of the <code>Value</code> property.
     
     @param value Cannot be null.

*/
    public final void setValue(Object value) {
        if (value == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (value instanceof java.util.Date) {
            this.value = com.aspose.email.system.DateTime.fromJava((java.util.Date)value);
        } else if (value instanceof java.util.UUID) {
            this.value = com.aspose.email.internal.util.Guid.fromJava((java.util.UUID)value);
        } else if (value instanceof Iterable) {
            this.value = convertList(value);
        } else {
            this.value = value;
        }
    }
    
    private Object convertList(Object value) {
        com.aspose.email.system.collections.generic.List<Object> list = new com.aspose.email.system.collections.generic.List<Object>();
        Iterable iterable = (Iterable) value;
        for (Object item : iterable) {
            if (item instanceof java.util.Date) {
                list.add(com.aspose.email.system.DateTime.fromJava((java.util.Date)item));
            } else if (item instanceof java.util.UUID) {
                list.add(com.aspose.email.internal.util.Guid.fromJava((java.util.UUID)item));
            } else {
                return value;
            }
        }
        return list;
    }
    
    public MessageObjectProperty(long propertyTag, int flags, Object value) {
        this((int)((propertyTag >> 16) & 0xffff), (int)(propertyTag & 0xffff), flags, value);
    }
    
    public MessageObjectProperty(int id, int type, int flags, Object value) {
        if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.hu.TypeCast.typeOf(MapiType.class), type)) {
            throw new com.aspose.email.system.exceptions.InvalidEnumArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (value == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        this.id = id;
        this.propertyType = type;
        this.flags = flags;
        setValue(value);
    }
    
/** 
 <p>Converts the value of the <code>MessageObjectProperty</code> object to
 an <code>int</code> value.</p>
 
 <p><strong>Note:</strong> If the value is not an Integer, the failure
 is logged and 0 is returned.
 </p>
     
 @return An <code>int</code> value from this object.*/
    public final int toInt() {

        try
        {
            return (int) value;
        }
        catch(ClassCastException e)
        {
            com.aspose.email.internal.diagnostics.Logger2.log(ResourceStringDecoder.decode(new byte[]{}), e.getMessage());
            return 0;
        }
    }
    
/**
     Converts the value of the <code>MessageObjectProperty</code> object to a <code>DateTime</code> value.
*/
    public final java.util.Date toDateTime() { return com.aspose.email.system.DateTime.toJava(getDateTimeValue()); }
    
    com.aspose.email.system.DateTime getDateTimeValue()
    {
        if(value != null && value instanceof com.aspose.email.system.DateTime)
            return (com.aspose.email.system.DateTime) value;
        else
            return com.aspose.email.system.DateTime.MinValue.Clone();
    }
    
/** 
 <p>Converts the value of the <code>MessageObjectProperty</code> object to
 a String representation.</p>*/
    public final String toStringRepresentation() {
        String value = com.aspose.email.internal.hu.TypeCast.tryCast(this.value, String.class);
        if (value == null) {
            value = StringHelper.EMPTY;
        }
        return value;
    }
    
    public IList toList() {
        com.aspose.email.system.collections.generic.IGenericList<Object> oList = com.aspose.email.internal.hu.TypeCast.tryCast(this.value, com.aspose.email.system.collections.generic.IGenericList.class);
        if (oList != null) {
            return new com.aspose.email.system.collections.objectmodel.Collection<Object>(oList).getIList();
        }
        return com.aspose.email.internal.hu.TypeCast.coalesce(com.aspose.email.internal.hu.TypeCast.tryCast(this.value, IList.class), new com.aspose.email.system.collections.ArrayList());
    }
    
    public final java.util.UUID toGuid() { return com.aspose.email.internal.util.Guid.toJava(getGuidValue()); }
    
    com.aspose.email.internal.util.Guid getGuidValue()
    {
        if(value != null && value instanceof com.aspose.email.internal.util.Guid)
            return (com.aspose.email.internal.util.Guid) value;
        else
            return com.aspose.email.internal.util.Guid.EMPTY;
    }
    
/** 
 <p>Convert the object's value to a byte array. If the underlying value
 cannot be converted into a byte array, an empty byte array is given.</p>
 
 <p>This is an internal function.</p>*/
    final byte[] getBytes() {
        byte[] value = com.aspose.email.internal.hu.TypeCast.tryCast(this.value, byte[].class);
        if (value == null) {
            value = new byte[0];
        }
        return value;
    }
}
