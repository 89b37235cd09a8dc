package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

import java.util.Date;
import java.util.Iterator;
import java.util.UUID;

/**
 * Represents a message object property.
 */
public final class MessageObjectProperty {
	private final int propertyType;
	private final int flags;
	private final int id;
	private Object value;
	private String name;
	private long nameId;
	private int propertyKind;
	/**
	 * Gets the property type.
	 */
	public final int getPropertyType() {
		return propertyType;
	}

	/**
	 * Gets the property flags.
	 */
	public final int getFlags() {
		return flags;
	}

	/**
	 * Gets the property identifier.
	 */
	public final int getId() {
		return id;
	}

	/**
	 * Gets the property tag.
	 */
	public final long getPropertyTag() {
		return ((id << 16) | propertyType) & 0xFFFFFFFFL;
	}

	private com.aspose.email.internal.core.PropertyGroup guidValue = new com.aspose.email.internal.core.PropertyGroup();

	final com.aspose.email.internal.core.PropertyGroup getGuidValue() {
		return guidValue;
	}

	public final UUID getGuid() {
		return com.aspose.email.internal.core.PropertyGroup.toUuid(getGuidValue());
	}

	final void setGuidValue(com.aspose.email.internal.core.PropertyGroup value) {
		value.cloneTo(guidValue);
	}

	public final void setGuid(UUID value) {
		setGuidValue(com.aspose.email.internal.core.PropertyGroup.fromUuid(value));
	}

	/**
	 * Gets the type of kind of the named property.
	 */
	public final int getPropertyKind() {
		return propertyKind;
	}

	/**
	 * Sets the type of kind of the named property.
	 */
	public final void setPropertyKind(int value) {
		if (com.aspose.email.system.Enum
				.isDefined(
						com.aspose.email.internal.hu.ResponseCodeFormatter
								.typeOf(NamedPropertyKind.class),
						value) == false) {
			throw new com.aspose.email.system.exceptions.InvalidEnumArgumentException();
		}

		this.propertyKind = value;
	}

	/**
	 * Gets the string name of the property. Valid for strings based keys.
	 */
	public final String getName() {
		return name;
	}

	/**
	 * Sets the string name of the property. Valid for strings based keys.
	 */
	public final void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the numeric identifier of the property. Valid for numeric based
	 * keys.
	 */
	public final long getNameId() {
		return nameId;
	}

	/**
	 * Sets the numeric identifier of the property. Valid for numeric based
	 * keys.
	 */
	public final void setNameId(long value) {
		this.nameId = value;
	}

	/**
	 * Indicates whether this property is a user-defined named property.
	 */
	public final boolean getNamed() {
		if (id >= 0x8000 && id <= 0xFFFE) {
			return true;
		}
		return false;
	}

	/**
	 * Indicates whether the 0x1000 bit of the property type is set.
	 */
	public final boolean getAtomic() {
		if ((getPropertyType() & 0x1000) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Gets the property value.
	 */
	public final Object getValue() {
		return value;
	}

	/**
	 * Sets the property value.
	 */
	public final void setValue(Object value) {
		if (value == null) {
			throw new com.aspose.email.system.exceptions.ArgumentNullException(
					StringDecoder.decode(new byte[]{}));
		}

		if (value instanceof Date) {
			this.value = com.aspose.email.system.DateTime
					.fromJava((Date) value);
		} else if (value instanceof UUID) {
			this.value = com.aspose.email.internal.core.PropertyGroup
					.fromUuid((UUID) value);
		} else if (value instanceof Iterable<?>) {
			this.value = convertIterable(value);
		} else {
			this.value = value;
		}
	}

	private Object convertIterable(Object value) {
		List<Object> values = new List<Object>();
		Iterable<?> iterable = (Iterable<?>) value;
		Iterator<?> iter = iterable.iterator();

		while (iter.hasNext()) {
			Object val;
			if ((val = iter.next()) instanceof java.util.Date) {
				values.add(com.aspose.email.system.DateTime
						.fromJava((java.util.Date) val));
			} else if (val instanceof UUID) {
				values.add(com.aspose.email.internal.core.PropertyGroup
						.fromUuid((UUID) val));
			} else {
				return value;
			}
		}
		return values;
	}

	/**
	 * Initializes a new instance
	 *
	 * @param propertyTag
	 *            A 4-byte long value that specifies the type of values stored
	 *            in the property and the property identifier.
	 * @param flags
	 *            The property flag.
	 * @param value
	 *            The property value.
	 */
	public MessageObjectProperty(long propertyTag, int flags, Object value) {
		this((int) ((propertyTag >> 16) & 0xFFFF),
				(int) (propertyTag & 0xFFFF), flags, value);
	}

	/**
	 * Initializes a new instance
	 *
	 * @param id
	 *            The property identifier
	 * @param propertyType
	 *            The property type.
	 * @param flags
	 *            The property flag.
	 * @param value
	 *            The property value.
	 */
	public MessageObjectProperty(int id, int propertyType, int flags,
			Object value) {
		if (com.aspose.email.system.Enum.isDefined(
				com.aspose.email.internal.hu.ResponseCodeFormatter
						.typeOf(MapiType.class),
				propertyType) == false) {
			throw new com.aspose.email.system.exceptions.InvalidEnumArgumentException(
					StringDecoder.decode(new byte[]{}));
		}

		if (value == null) {
			throw new com.aspose.email.system.exceptions.ArgumentNullException(
					StringDecoder.decode(new byte[]{}));
		}

		this.id = id;
		this.propertyType = propertyType;
		this.flags = flags;
		setValue(value);
	}

	/**
	 * Convert the property data to int.
	 */
	public final int toInt() {
		try {
			return ((Integer) value).intValue();
		} catch (java.lang.ClassCastException ex) {
			com.aspose.email.internal.diagnostics.DebugLog.write(StringDecoder.decode(new byte[]{}),
					ex.getMessage());
			return 0;
		}
	}

	final DateTime getDateTimeValue() {
		if (value != null && value instanceof DateTime) {
			return (DateTime) value;
		}

		return DateTime.MinValue.Clone();
	}

	/**
	 * Convert the property data to java util Date.
	 */
	public final Date toDateTime() {
		return com.aspose.email.system.DateTime.toJava(getDateTimeValue());
	}

	/**
	 * Convert the property data to string. If data is not the string value then
	 * the default value is returned.
	 */
	public final String toStringRepresentation() {
		String l = (String) com.aspose.email.internal.hu.ResponseCodeFormatter
				.asType(value, java.lang.String.class);
		return l != null ? l
				: com.aspose.ms.System.StringHelper.Empty;
	}

	/**
	 * Convert the property data to list. If data is not the list value then
	 * the default value is returned.
	 */
	public final com.aspose.email.system.collections.IList toList() {
		com.aspose.email.system.collections.generic.IGenericList i1;
		if ((i1 = (com.aspose.email.system.collections.generic.IGenericList) com.aspose.email.internal.hu.ResponseCodeFormatter
				.asType(value,
						com.aspose.email.system.collections.generic.IGenericList.class)) != null) {
			return new com.aspose.email.system.collections.objectmodel.Collection(
					i1).getIList();
		}

		com.aspose.email.system.collections.IList i2;
		return (com.aspose.email.system.collections.IList) com.aspose.email.internal.hu.ResponseCodeFormatter
				.coalesce(i2 = (com.aspose.email.system.collections.IList) com.aspose.email.internal.hu.ResponseCodeFormatter
						.asType(value,
								com.aspose.email.system.collections.IList.class),
						new com.aspose.email.system.collections.ArrayList());
	}

	/**
	 * Convert the property data to uuid values
	 */
	final com.aspose.email.internal.core.PropertyGroup getGuidValueOrDefault() {
		if (value != null
				&& value instanceof com.aspose.email.internal.core.PropertyGroup) {
			return (com.aspose.email.internal.core.PropertyGroup) value;
		}

		return com.aspose.email.internal.core.PropertyGroup.Empty;
	}

	/**
	 * Convert the property data to uuid values.
	 */
	public final UUID toGuid() {
		return com.aspose.email.internal.core.PropertyGroup
				.toUuid(getGuidValueOrDefault());
	}

	final byte[] getBytes() {
		byte[] l = (byte[]) com.aspose.email.internal.hu.ResponseCodeFormatter
				.asType(value, byte[].class);
		return l != null ? l : new byte[]{};
	}
}
