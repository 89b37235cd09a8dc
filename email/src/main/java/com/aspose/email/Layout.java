package com.aspose.email;

import com.aspose.email.system.Struct;

class Layout extends Struct
{
	public int left;
	public int top;
	public int width;
	public int height;
	public int extra;

	public Layout()
	{
	}

	public Layout(int left, int top, int width, int height, int extra)
	{
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
		this.extra = extra;
	}

	/**
	 * Overwrites all five fields of target, which must not be null.
	 */
	public void copyTo(Layout target)
	{
		target.left = this.left;
		target.top = this.top;
		target.width = this.width;
		target.height = this.height;
		target.extra = this.extra;
	}

	public Layout copy()
	{
		Layout o = new Layout();
        this.copyTo(o);
		return o;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	/**
	 * Equal only when all five fields match, including extra.
	 */
	private boolean equalsFields(Layout other)
	{
		boolean result = true;
		result = result && other.left == this.left;
		result = result && other.top == this.top;
		result = result && other.width == this.width;
		result = result && other.height == this.height;
		result = result && other.extra == this.extra;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		// With assertions enabled, a null argument fails here before the reference check below can
		// return false.
		assert obj != null;
		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(null, obj))
			return false;

		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(this, obj))
			return true;

		if (!(obj instanceof Layout))
			return false;
		else
			return this.equalsFields((Layout)obj);
	}
	
	/**
	 * Clone and CloneTo fulfil the Struct contract. CloneTo casts dst, so an argument that is not
	 * a Layout throws ClassCastException.
	 */
	@Override
	public Object Clone()
	{
		return copy();
	}
	
	@Override
	public void CloneTo(Object dst)
	{
		copyTo((Layout)dst);
	}
}
