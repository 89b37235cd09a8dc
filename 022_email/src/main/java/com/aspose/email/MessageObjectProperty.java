package com.aspose.email;

import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.diagnostics.Debug;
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
 * Represents a MAPI property.
 */
public final class MessageObjectProperty {
    private final int type;

    /**
     * Gets the type of the MAPI property.
     * 
     */
    public final int getPropertyType() {
        return type;
    }

    private final int flags;

    /**
     * Gets the Mapi property access.
     * 
     * @see MapiPropertyFlags
     * 
     */
    public final int getFlags() {
        return flags;
    }

    private final int id;

    /**
     * Gets the id of the property.
     */
    public final int getId() {
        return id;
    }

    /**
     * Gets Mapi property tag;
     */
    public final long getPropertyTag() {
        return ((long) ((id << 16) | type) & 0xFFFFFFFFL);
    }

    /**
     * Gets Guid of extended proeprty.
     */
    public final UUID getGuid() {
        return GuidGenerator.toUuid(getGuidHolder());
    }

    private GuidGenerator guidHolder = new GuidGenerator();

    GuidGenerator getGuidHolder() {
        return guidHolder;
    }

    public final void setGuid(UUID value) {
        assignGuid(GuidGenerator.fromUuid(value));
    }

    void assignGuid(GuidGenerator value) {
        value.copyTo(guidHolder);
    }

    private int kind;

    /**
     * Gets the type of the named property.
     * 
     * @see NamedPropertyKind
     * 
     */
    public final int getPropertyKind() {
        return kind;
    }

    /**
     * Sets the type of the named property.
     * 
     * @see NamedPropertyKind
     * 
     */
    public final void setPropertyKind(int value) {
        if (!com.aspose.email.system.Enum.isDefined(TypeCaster.typeOf(NamedPropertyKind.class), value)) {
            throw new InvalidEnumArgumentException();
        }

        this.kind = value;
    }

    private String name;

    /**
     * Gets extended property string name.
     */
    public final String getName() {
        return name;
    }

    /**
     * Sets extended property string name.
     */
    public final void setName(String value) {
        this.name = value;
    }

    private long nameId;

    /**
     * Gets extended property name ID.
     */
    public final long getNameId() {
        return nameId;
    }

    /**
     * Sets extended property name ID.
     */
    public final void setNameId(long value) {
        this.nameId = value;
    }

    /**
     * Indicates whether this Mapi property is Extended.
     */
    public final boolean getNamed() {
        return (id >= 0x8000 && id <= 0xFFFE) ? true : false;
    }

    /**
     * Indicates whether this MAPI property is Atomic.
     */
    public final boolean getAtomic() {
        return (getPropertyType() & 0x1000) > 0;
    }

    private Object value;

    /**
     * Gets property Value as object.
     */
    public final Object getValue() {
        return this.value;
    }

    /**
     * Sets property Value.
     */
    public final void setValue(Object value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (value instanceof Date) {
            this.value = DateTime.fromJava((Date) value);
        } else if (value instanceof java.util.UUID) {
            this.value = GuidGenerator.fromUuid((UUID) value);
        } else if (value instanceof Iterable) {
            this.value = toConvertedList(value);
        } else {
            this.value = value;
        }
    }

    private Object toConvertedList(Object value) {
        List clist = new List();
        for (Object otmp : (Iterable) value) {
            if (otmp instanceof Date) {
                clist.add(DateTime.fromJava((Date) otmp));
            } else if (otmp instanceof UUID) {
                clist.add(GuidGenerator.fromUuid((UUID) otmp));
            } else {
                return value;
            }
        }

        return clist;
    }

    /**
     * Initializes a new instance of MessageObjectProperty.
     */
    public MessageObjectProperty(long propertyTag, int flags, Object value) {
        this((int) (propertyTag >> 16 & 0xFFFF), (int) (propertyTag & 0xFFFF), flags, value);
    }

    /**
     * Initializes a new instance of MessageObjectProperty.
     */
    public MessageObjectProperty(int id, int type, int flags, Object value) {
        if (!com.aspose.email.system.Enum.isDefined(TypeCaster.typeOf(MapiType.class), type)) {
            throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.id = id;
        this.type = type;
        this.flags = flags;
        setValue(value);
    }

    /**
     * Converts property Value to integer value.
     */
    public final int toInt() {
        int result = 0;
        try {
            result = (int) value;
        } catch (ClassCastException e) {
            Debug.writeLabeled(StringDecoder.decode(new byte[]{}), e.getMessage());
        }

        return result;
    }

    /**
     * Converts property Value to a date.
     */
    public final Date toDateTime() {
        return DateTime.toJava(getDateTimeValue());
    }

    /**
     * Returns property Value as a DateTime, or the minimal DateTime if it is not one.
     */
    DateTime getDateTimeValue() {
        if (this.value == null || !(this.value instanceof DateTime)) {
            return DateTime.MinValue.Clone();
        }
        return (DateTime) this.value;
    }

    /**
     * Converts property Value to string representation.
     */
    public final String toStringRepresentation() {
        String s = TypeCaster.castAs(this.value, String.class);
        if (s == null) {
            s = StringUtil.EMPTY;
        }
        return s;
    }

    /**
     * Converts property Value to IList. This can be used for properties having
     * PT_MV_* types.
     */
    public IList toList() {

        IGenericList lb = TypeCaster.castAs(this.value, IGenericList.class);
        if (lb != null) {
            return new Collection(lb).getIList();
        } else {
            return TypeCaster.coalesce((IList) TypeCaster.castAs(this.value, IList.class), new ArrayList());
        }
    }

    /**
     * Converts property Value to a Guid.
     */
    public final UUID toGuid() {
        return GuidGenerator.toUuid(getGuidValue());
    }

    /**
     * Returns property Value as a Guid, or the empty Guid if it is not one.
     */
    GuidGenerator getGuidValue() {
        if (this.value == null || !(this.value instanceof GuidGenerator)) {
            return GuidGenerator.EMPTY;
        }

        return (GuidGenerator) this.value;
    }

    /**
     * Returns a byte array that represents property Value as binary content.
     */
    final byte[] getBytes() {
        byte[] res = TypeCaster.castAs(value, byte[].class);
        if (res == null) {
            res = new byte[0];
        }

        return res;
    }
}
