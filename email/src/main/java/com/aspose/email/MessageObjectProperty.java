package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;

import java.util.Date;
import java.util.UUID;

/**
 * Represents property of extracted message.
 */
public final class MessageObjectProperty {

    private final int propertyType;
    private final int flags;
    private final int id;
    private Object value;
    private String name;
    private long nameId;
    private int propertyKind;
    private com.aspose.email.internal.b.ByteBlob guidValue = new com.aspose.email.internal.b.ByteBlob();

    /**
     * Property type.
     */
    public final int getPropertyType() {
        return propertyType;
    }

    /**
     * Property flags.
     */
    public final int getFlags() {
        return flags;
    }

    /**
     * Property identifier.
     */
    public final int getId() {
        return id;
    }

    public final long getPropertyTag() {
        return ((id << 16) | propertyType) & 0xffffffffL;
    }

    /**
     * Gets a GUID.
     */
    public final java.util.UUID getGuid() {
        return com.aspose.email.internal.b.ByteBlob.toUUID(getGuidData());
    }

    com.aspose.email.internal.b.ByteBlob getGuidData() {
        return guidValue;
    }

    public final void setGuid(java.util.UUID value) {
        setGuidData(com.aspose.email.internal.b.ByteBlob.fromUUID(value));
    }

    void setGuidData(com.aspose.email.internal.b.ByteBlob value) {
        value.copyTo(guidValue);
    }

    /**
     * Kind of the property.
     */
    public final int getPropertyKind() {
        return propertyKind;
    }

    public final void setPropertyKind(int value) {
        if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.hu.ResponseCodeFormatter.typeOf(NamedPropertyKind.class), value)) {
            throw new com.aspose.email.system.exceptions.InvalidEnumArgumentException();
        }

        propertyKind = value;
    }

    /**
     * Name of the property.
     */
    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    /**
     * Property Id of the named property
     */
    public final long getNameId() {
        return nameId;
    }

    public final void setNameId(long value) {
        nameId = value;
    }

    /**
     * Gets a value indicating whether this is Named.
     */
    public final boolean getNamed() {
        return (id >= 0x8000) && (id <= 0xFFFE);
    }

    /**
     * Gets a value indicating whether this is atomic.
     */
    public final boolean getAtomic() {
        return ((getPropertyType() & 0x1000) > 0);
    }

    /**
     * Gets the appropriate property value.
     */
    public final Object getValue() {
        return value;
    }

    public final void setValue(Object value) {
        if (value == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (value instanceof Date) {
            this.value = DateTime.fromJava((Date) value);
        } else if (value instanceof java.util.UUID) {
            this.value = com.aspose.email.internal.b.ByteBlob.fromUUID((java.util.UUID) value);
        } else if (value instanceof Iterable) {
            this.value = convertIterable(value);
        } else {
            this.value = value;
        }
    }

    /**
     * Converts Iterable to List. Processes inner objects if necessary.
     * Otherwise returns same object.
     *
     * @return {@link List}.
     */
    private Object convertIterable(Object item) {
        List list = new List();
        for (Object obj : (Iterable) item) {
            if (obj instanceof Date) {
                list.add(DateTime.fromJava((Date) obj));
            } else if (obj instanceof java.util.UUID) {
                list.add(com.aspose.email.internal.b.ByteBlob.fromUUID((java.util.UUID) obj));
            } else {
                return item;
            }
        }
        return list;
    }


    public MessageObjectProperty(long propertyTag, int flags, Object value) {
        this((int) ((propertyTag >> 16) & 0xFFFF), (int) (propertyTag & 0xFFFF), flags, value);
    }

    /**
     * Initializes a new instance of the MessageObjectProperty class.
     *
     * @param id           Property identifier
     * @param propertyType Type of the property
     * @param flags        Flags of the property
     * @param value        Object value
     * @throws com.aspose.email.system.exceptions.ArgumentNullException        if {@code value} is null
     * @throws com.aspose.email.system.exceptions.InvalidEnumArgumentException if {@code propertyType} is not {@code MapiType} valid value
     */
    public MessageObjectProperty(int id, int propertyType, int flags, Object value) {
        if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.hu.ResponseCodeFormatter.typeOf(MapiType.class), propertyType)) {
            throw new com.aspose.email.system.exceptions.InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (value == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.id = id;
        this.propertyType = propertyType;
        this.flags = flags;

        setValue(value);
    }

    /**
     * Save property value as an Integer.
     *
     * @return {@link Integer}, zero, if value can't cast to {@link Integer}
     */
    public final int toInt() {
        try {
            return (Integer) value;
        } catch (ClassCastException ex) {
            com.aspose.email.internal.g.ErrorReporter.report(StringDecoder.decode(new byte[]{}), ex.getMessage());
        }

        return 0;
    }

    /**
     * Save property value as {@link Date}
     *
     * @return {@link Date}, {@link com.aspose.email.system.DateTime#MinValue}, if value can't be properly processed
     */
    public final Date toDateTime() {
        return DateTime.toJava(getDateTimeValue());
    }

    com.aspose.email.system.DateTime getDateTimeValue() {
        if (value != null && value instanceof com.aspose.email.system.DateTime) {
            return (com.aspose.email.system.DateTime) value;
        }

        return com.aspose.email.system.DateTime.MinValue.Clone();
    }

    /**
     * Save property value as {@link String}
     * If property value can't be processed returns empty {@link String}.
     *
     * @return {@link String}, empty if it can't be processed
     */
    public final String toStringRepresentation() {
        String str = com.aspose.email.internal.hu.ResponseCodeFormatter.asType(value, String.class);
        if (str == null) {
            str = com.aspose.ms.System.StringHelper.Empty;
        }

        return str;
    }

    /**
     * Converts the object to List.
     *
     * @return Instance of List.
     */
    public IList toList() {
        IGenericList list = com.aspose.email.internal.hu.ResponseCodeFormatter.asType(value, IGenericList.class);
        if (list != null) {
            return new Collection(list).getIList();
        }

        return com.aspose.email.internal.hu.ResponseCodeFormatter.coalesce(com.aspose.email.internal.hu.ResponseCodeFormatter.asType(value, IList.class),
                new com.aspose.email.system.collections.ArrayList());
    }

    /**
     * Save property as {@link UUID}. Returns the empty GUID if the value is not a GUID.
     *
     * @return {@link UUID}
     */
    public final java.util.UUID toGuid() {
        return com.aspose.email.internal.b.ByteBlob.toUUID(getGuidValue());
    }

    com.aspose.email.internal.b.ByteBlob getGuidValue() {
        if (value != null && value instanceof com.aspose.email.internal.b.ByteBlob) {
            return (com.aspose.email.internal.b.ByteBlob) value;
        }

        return com.aspose.email.internal.b.ByteBlob.Empty;
    }

    final byte[] getBytes() {
        byte[] bytes = com.aspose.email.internal.hu.ResponseCodeFormatter.asType(value, byte[].class);
        if (bytes == null) {
            bytes = new byte[0];
        }

        return bytes;
    }
}
