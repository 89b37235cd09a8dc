/*
 * A value-type record of a header table entry, holding a code, a name and a flag, all public and
 * mutable. copy and both clone spellings return a new instance with the three fields copied over.
 * CloneTo copies into an existing target, which must be a HeaderNameEntry. Equality compares all
 * three fields.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

class HeaderNameEntry extends Struct
{
	public String name;
	public boolean flag;
	public int code;

	public HeaderNameEntry()
	{
	}

	public HeaderNameEntry(int code, String name, boolean flag)
	{
		this.code = code;
		this.name = name;
		this.flag = flag;
	}

	public void copyTo(HeaderNameEntry innerInstance)
	{
		innerInstance.name = name;
		innerInstance.flag = flag;
		innerInstance.code = code;
	}

	public HeaderNameEntry copy()
	{
		HeaderNameEntry mbrValue = new HeaderNameEntry();
		copyTo(mbrValue);
		return mbrValue;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	private boolean equalsEntry(HeaderNameEntry instance)
	{
		return com.aspose.email.internal.b.ReferenceComparer.areEqual(instance.name, name) && instance.flag == flag && instance.code == code;
	}

	@Override
	public int hashCode()
	{
		int hashCode = 1;
		hashCode = 31 * hashCode + code;
		// 1231 and 1237 are the values that Boolean.hashCode uses for true and false, combined
		// here in the usual 31-multiplier scheme.
		hashCode = 31 * hashCode + (flag ? 1231 : 1237);
		return 31 * hashCode + (name == null ? 0 : name.hashCode());
	}

	@Override
	public boolean equals(Object obj)
	{

		// With assertions enabled, a null argument stops here with AssertionError; with assertions
		// disabled, the next check returns false.
		assert obj != null;

		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(null, obj))
		{
			return false;
		}

		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof HeaderNameEntry))
		{
			return false;
		}

		return equalsEntry((HeaderNameEntry)obj);
	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		this.copyTo((HeaderNameEntry)target);
	}
}
