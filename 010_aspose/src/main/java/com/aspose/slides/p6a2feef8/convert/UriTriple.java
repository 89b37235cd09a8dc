/*
 * Mutable holder of a key, a value and an int rank, whose copy and clone methods copy all three
 * fields into a new or given instance and whose equality compares those fields.
 */
package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

class UriTriple extends ChartObjectBase
{
	public String key;

	public String value;

	public int rank;

	public UriTriple()
	{
	}
	
	public UriTriple(String key, String value, int rank)
	{
		this.key = key;
		this.value = value;
		this.rank = rank;
	}

	public void copyTo(UriTriple dst)
	{
		dst.key = this.key;
		dst.value = this.value;
		dst.rank = this.rank;
	}

	public UriTriple copy()
	{
		UriTriple dst = new UriTriple();
		copyTo(dst);
		return dst;
	}
	
	public Object Clone()
	{
		return copy();
	}
	
	public void CloneTo(Object dst)
	{
		copyTo((UriTriple)dst);
	}
	
	private boolean fieldsEqual(UriTriple that)
	{
		return StringExtensions.stringEquals(that.key, this.key)
				&& StringExtensions.stringEquals(that.value, this.value)
				&& that.rank == this.rank;
	}
	
	/**
	 * Taken from ObjectType's assertion status, so equals(null) throws AssertionError when
	 * assertions are enabled for that class and returns false otherwise.
	 */
	private static final boolean assertionsDisabled = !ObjectType.class
			.desiredAssertionStatus();

	public boolean equals(Object obj)
	{
		if (!assertionsDisabled && obj == null)
			throw new AssertionError();

		return !StringExtensions.refEquals(null, obj) && (
		StringExtensions.refEquals(this, obj) || (
		obj instanceof UriTriple) && fieldsEqual((UriTriple)obj));
	}

	/**
	 * first must not be null; the comparison is its equals.
	 */
	public static boolean equalValues(UriTriple first, UriTriple second)
	{
		return first.equals(second);
	}

	public Object clone()
	{
		return this.copy();
	}
}
