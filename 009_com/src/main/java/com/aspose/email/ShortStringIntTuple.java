/*
 * Value holder for a short code, a string label and an int count. copy, both clone methods and
 * CloneTo produce or fill another tuple with the same three fields, and equals and hashCode use
 * exactly those fields.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.g;
import com.belvovio.parser.internal.c.a.e.system.w;

class ShortStringIntTuple extends w
{
	public ShortStringIntTuple()
	{
		// label is set to null explicitly, and code and count start at 0.
		this.label = null;
	}
	
	ShortStringIntTuple(short code, String label, int count)
	{
		this.code = code;
		this.label = label;
		this.count = count;
	}
	
	short code;
	String label;
	int count;
	
	public void copyTo(ShortStringIntTuple pDeft)
	{
		pDeft.code = this.code;
		pDeft.label = this.label;
		pDeft.count = this.count;
	}
	
	public ShortStringIntTuple copy()
	{
		ShortStringIntTuple pDeft = new ShortStringIntTuple();
		this.copyTo(pDeft);
		return pDeft;
	}
	
	@Override
	public Object clone()
	{
		return this.copy();
	}
	
	private boolean isEqualTo(ShortStringIntTuple pDeft)
	{
		if (pDeft.code != this.code)
			return false;
		if (!g.a(pDeft.label, this.label))
			return false;
		if (pDeft.count != this.count)
			return false;
		return true;
	}
	
	@Override
	public int hashCode()
	{
		int hash = 1;
		// For code 2, a null label and count 3: 1*31+2 = 33, 33*31+0 = 1023, 1023*31+3 = 31716.
		hash = hash * 31 + this.code;
		hash = hash * 31 + ((this.label == null) ? 0 : this.label.hashCode());
		hash = hash * 31 + this.count;
		return hash;
	}
	
	@Override
	public boolean equals(Object pObj)
	{
		assert pObj != null;
		// The assert fires only when assertions are enabled. Without them, null returns false
		// here.
		if (null == pObj)
			return false;
		if (g.b(this, pObj))
			return true;
		if (!(pObj instanceof ShortStringIntTuple))
			return false;
		return isEqualTo((ShortStringIntTuple)pObj);
	}
	
	@Override
	public Object Clone()
	{
		return this.copy();
	}
	
	@Override
	public void CloneTo(Object target)
	{
		this.copyTo((ShortStringIntTuple)target);
	}
	
}
