/*
 * Pairs an int kind with a Measurement; setData, setValue and the two-argument constructor copy
 * the given measurement's bits into the instance held here, so later changes to the caller's
 * object do not leak in. Equality and hashing combine kind and data, and a factory is registered
 * with ResponseCodeHelper at class initialisation.
 */
package com.aspose.email;

import com.aspose.email.internal.types.ResponseCodeHelper;

class PropertyValue extends com.aspose.email.system.Struct
{
	private int kind;
	/**
	 * Always a non-null instance owned by this value; getData returns it directly, so setScaled on
	 * the result changes this value.
	 */
	private Measurement data = new Measurement();

	final boolean isDefault()
	{
		// Looks only at kind, so a non-empty measurement with kind 0 still counts as default.
		return this.kind == 0;
	}

	final int getKind()
	{
		return this.kind;
	}

	final Measurement getData()
	{
		return this.data;
	}

	final void setData(Measurement value)
	{
		value.copyTo(this.data);
	}

	final void setValue(int kind, Measurement data)
	{
		this.kind = kind;
		data.copyTo(this.data);
	}

	@Override
	public String toString()
	{
		return com.aspose.ms.System.StringHelper.concat(new String[] { com.aspose.email.internal.core.IntFormatter.toString(this.kind), StringDecoder.decode(new byte[] {  }), this.data.toString() });
	}

	static PropertyValue EMPTY = new PropertyValue();


	public void copyTo(PropertyValue target)
	{
		// The target keeps its own Measurement; only the packed bits are copied into it.
		target.kind = this.kind;
		this.data.copyTo(target.data);
	}

	public PropertyValue duplicate()
	{
		PropertyValue target = new PropertyValue();
		this.copyTo(target);
		return target;
	}

	@Override
	public Object clone()
	{
		return this.duplicate();
	}

	private boolean equalsValue(PropertyValue other)
	{
		if (other.kind != kind)
		{
			return false;
		}
		else if (!com.aspose.email.internal.runtime.ObjectHelper.equals(other.data, data))
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + kind;
		result = prime * result + (data == null ? 0 : data.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (com.aspose.email.internal.runtime.ObjectHelper.referenceEquals((PropertyValue)null, obj))
		{
			return false;
		}
		if (com.aspose.email.internal.runtime.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof PropertyValue))
		{
			return false;
		}
		return this.equalsValue((PropertyValue)obj);
	}

	public PropertyValue()
	{
	}

	PropertyValue(int kind, Measurement data)
	{
		this.kind = kind;
		data.copyTo(this.data);
	}

	static
	{
		EMPTY = new PropertyValue();
		ResponseCodeHelper.register(PropertyValue.class, new PropertyValueFactory());
	}

	@Override
	public Object Clone()
	{
		return this.duplicate();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo(((PropertyValue)target));
	}
}
