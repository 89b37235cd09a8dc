package com.aspose.email;

import com.aspose.email.internal.core.ObjectUtils;
import com.aspose.email.internal.lang.PropertyNameFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.factory.ObjectConverter;
import com.aspose.email.internal.factory.ObjectFactory2;
import com.aspose.email.system.Struct;

/**
 * Pairs a property id with a CssValue. The constructor and assign copy the bits, so later changes
 * to the argument do not affect this entry.
 */
class PropertyEntry extends Struct {
	static PropertyEntry DEFAULT = new PropertyEntry();

	static {
		DEFAULT = new PropertyEntry();

		// Registers a factory that builds default entries for ObjectConverter.
		ObjectConverter.register(PropertyEntry.class, new ObjectFactory2() {
			public PropertyEntry create() {
				return new PropertyEntry();
			}

			@Override
            public Object createObject() {
				return create();
			}
		});
	}

	private int propertyId;

	private CssValue value = new CssValue();

	public PropertyEntry() {
	}

	PropertyEntry(int propertyId, CssValue newValue) {
		this.propertyId = propertyId;
		newValue.copyTo(this.value);
	}

	int getPropertyId() {
		return propertyId;
	}

	/**
	 * Returns the held instance, not a copy, so changing it changes this entry.
	 */
	CssValue getValue() {
		return value;
	}

	/**
	 * Copies target's bits into this entry's value, overwriting it. target itself is left
	 * unchanged.
	 */
	void copyValueTo(CssValue target) {
		target.copyTo(value);
	}

	void assign(int propertyId, CssValue newValue) {
		this.propertyId = propertyId;
		newValue.copyTo(this.value);
	}

	@Override
	public String toString() {
		return StringHelper.concat(new String[]{PropertyNameFormatter.format(propertyId), " = ", value.toString()});
	}

	/**
	 * Copies contents of this instance into another
	 *
	 * @param target The instance where contents should be copied into.
	 */
	public void copyTo(PropertyEntry target) {
		target.propertyId = propertyId;
		value.copyTo(target.value);
	}

	/**
	 * Creates an exact copy of this instance.
	 *
	 * @return The new copy instance.
	 */
	public PropertyEntry copy() {
		PropertyEntry copy = new PropertyEntry();
		copyTo(copy);
		return copy;
	}

	@Override
	public Object clone() {
		return copy();
	}

	private boolean sameEntry(PropertyEntry other) {
		return other.propertyId == propertyId && ObjectUtils.equals(other.value, value);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Mixes the same two fields that equality compares: the id and the value.
		result = prime * result + propertyId;
		result = prime * result + ((value == null) ? 0 : value.hashCode());
		return result;
	}

	/**
	 * Check whether if this instance is equivalent to another instance.
	 *
	 * @param obj
	 *            . Object target instance to be compared with.
	 * @return True when this instance is equivalent to another instance, otherwise false.
	 */
	@Override
	public boolean equals(Object obj) {
		assert obj != null;

		if (ObjectUtils.referenceEquals(null, obj)) {
			return false;
		}

		if (ObjectUtils.referenceEquals(this, obj)) {
			return true;
		}

		if (!(obj instanceof PropertyEntry)) {
			return false;
		}

		return this.sameEntry((PropertyEntry) obj);
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object target) {
		copyTo((PropertyEntry) target);
	}
}
