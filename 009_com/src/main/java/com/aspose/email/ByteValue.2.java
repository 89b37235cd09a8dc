/*
 * Mutable holder for a single byte with value semantics. copy, both clone methods and CloneTo all
 * produce or fill another ByteValue with the same byte, and equals and hashCode look only at that
 * byte.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.g;
import com.belvovio.parser.internal.c.a.e.system.w;

class ByteValue extends w
{
	public ByteValue()
	{
	}
	
	ByteValue(byte value)
	{
		this.value = value;
	}
	
	byte value;
	
	public void copyTo(ByteValue pDeft)
	{
		pDeft.value = value;
	}
	
	public ByteValue copy()
	{
		ByteValue pDeft = new ByteValue();
		this.copyTo(pDeft);
		return pDeft;
	}
	
	@Override
	public Object clone()
	{
		return copy();
	}
	
	private boolean isEqualTo(ByteValue pDeft)
	{
		if (pDeft.value != value)
			return false;
		return true;
	}
	
	@Override
	public int hashCode()
	{
		int hash = 1;
		// For value 5 the hash is 1*31+5 = 36. A negative byte widens with its sign, so -1 gives
		// 30.
		hash = hash * 31 + value;
		return hash;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// The assert fires only when assertions are enabled. Without them, a null argument falls
		// through to the check below and returns false.
		assert obj != null;
		if (null == obj)
			return false;
		if (g.b(this, obj))
			return true;
		if (!(obj instanceof ByteValue))
			return false;
		return isEqualTo((ByteValue)obj);
	}
	
	@Override
	public Object Clone()
	{
		return copy();
	}
	
	@Override
	public void CloneTo(Object target)
	{
		copyTo((ByteValue)target);
	}
	
}
