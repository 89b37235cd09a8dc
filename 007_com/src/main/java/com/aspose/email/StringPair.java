/*
 * A value-type pair of two strings with copy, clone and field-by-field equality. Every clone path
 * returns a new pair that shares the same string references.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.ObjectHelper;
import com.aspose.email.system.Struct;

class StringPair extends Struct
{
	String left;
	String right;

	public StringPair()
	{
	}

	StringPair(String left, String right)
	{
		this.left = left;
		this.right = right;
	}

	public void copyTo(StringPair target)
	{
		target.left = this.left;
		target.right = this.right;
	}

	public StringPair copy()
	{
		StringPair result = new StringPair();
		this.copyTo(result);
		return result;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	private boolean equalsFields(StringPair other)
	{
		return ObjectHelper.areEqual(other.left, this.left) && ObjectHelper.areEqual(other.right, this.right);
	}

	@Override
	public int hashCode()
	{
		byte seed = 1;
		// The hash combines right first, then left, with multiplier 31. With both fields null:
		// 31*1+0 = 31, then 31*31+0 = 961. Equal fields therefore always give equal hashes.
		int partial = 31 * seed + (this.right == null ? 0 : this.right.hashCode());
		return 31 * partial + (this.left == null ? 0 : this.left.hashCode());
	}

	@Override
	public boolean equals(Object other)
	{
		// With assertions enabled, a null argument raises AssertionError; otherwise the next check
		// returns false.
		assert other != null;

		if (ObjectHelper.referenceEquals((Object)null, other))
		{
			return false;
		}
		else if (ObjectHelper.referenceEquals(this, other))
		{
			return true;
		}
		else if (!(other instanceof StringPair))
		{
			return false;
		}
		else
		{
			return this.equalsFields((StringPair)other);
		}
	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		// The target must be a StringPair, or the cast throws ClassCastException.
		this.copyTo((StringPair)target);
	}
}
