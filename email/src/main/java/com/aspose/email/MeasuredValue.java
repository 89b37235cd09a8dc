/*
 * A value-type pair of a string and a Measurement, with copying, equality and hashing all built on
 * both fields.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

class MeasuredValue extends Struct
{
	static
	{
		// Registers the factory so the struct registry can create default instances of this type.
		com.aspose.email.internal.types.StructRegistry.register(MeasuredValue.class, new MeasuredValueFactory());
	}

	public MeasuredValue()
	{
	}

	public MeasuredValue(String val)
	{
		value = val;
		// Each instance gets its own Measurement, so copies never share one.
		measurement = new Measurement();
	}

	public String value;
	public Measurement measurement = new Measurement();

	public void copyTo(MeasuredValue val)
	{
		val.value = value;
		// Copies into the target's own Measurement instead of sharing the reference. The string is
		// shared, which is harmless because strings are immutable.
		measurement.copyTo(val.measurement);
	}

	public MeasuredValue copy() {
		MeasuredValue copy = new MeasuredValue();
		copyTo(copy);

		return copy;
	}

	@Override
	public java.lang.Object clone() {
		return this.copy();
	}

	@Override
	public java.lang.Object Clone() {
		return this.copy();
	}

	private boolean valueEquals(MeasuredValue t)
	{
		// Both fields are compared with ObjectHelper.areEqual, matching the two fields that
		// hashCode combines.
		return com.aspose.email.internal.lang.ObjectHelper.areEqual(t.value, this.value)
			&& com.aspose.email.internal.lang.ObjectHelper.areEqual(t.measurement, this.measurement);
	}

	@Override
	public int hashCode() {
		final int prime = 31;

		int result = 1;
		// Uses the standard multiplier-31 combine, with a null field counting as 0.
		result = prime * result + ((this.value == null) ? 0 : this.value.hashCode());
		result = prime * result + ((this.measurement == null) ? 0 : this.measurement.hashCode());
		return result;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		assert o != null;

		if (com.aspose.email.internal.lang.ObjectHelper.referenceEquals(null, o)) {
			return false;
		}
		if (com.aspose.email.internal.lang.ObjectHelper.referenceEquals(this,o)) {
			return true;
		}
		if (!(o instanceof MeasuredValue)) {
			return false;
		}

		return this.valueEquals((MeasuredValue)o);
	}
	@Override
	public void CloneTo(java.lang.Object t) {
		// Every clone route ends in copyTo.
		this.copyTo((MeasuredValue)t);
	}
}
