/*
 * A value type that pairs a name with a CssValue. clone and Clone both go through copy, which
 * builds a new bag and fills it with copyTo. equals compares the name and the values.
 */
package com.aspose.email;

import com.aspose.ms.java.Struct;

class PropertyBag extends Struct
{
	public String name;
	public CssValue values = new CssValue();

	public PropertyBag()
	{
	}

	public PropertyBag(String name)
	{
		this.name = name;
		values = new CssValue();
	}

	/**
	 * The name reference is shared, and the values are copied into the target's own CssValue
	 * through CssValue.copyTo.
	 */
	private void copyTo(PropertyBag u)
	{
		u.name = name;
		values.copyTo(u.values);
	}

	private PropertyBag copy()
	{
		PropertyBag u = new PropertyBag();
		copyTo(u);
		return u;
	}

	public Object clone()
	{
		return copy();
	}

	public boolean equals(Object o)
	{
		// When assertions are enabled, a null argument stops here with an AssertionError; when
		// they are disabled, the next check returns false.
		assert (o != null);
		if (com.aspose.ms.System.ObjectExtensions.referenceEquals(null, o))
		{
			return false;
		}
		if (com.aspose.ms.System.ObjectExtensions.referenceEquals(this, o))
		{
			return true;
		}
		if (!(o instanceof PropertyBag))
		{
			return false;
		}
		PropertyBag value_Renamed = (PropertyBag)o;
		PropertyBag self = this;
		if (!com.aspose.ms.System.ObjectExtensions.areEqual(value_Renamed.name, self.name))
		{
			return false;
		}
		if (!com.aspose.ms.System.ObjectExtensions.areEqual(value_Renamed.values, self.values))
		{
			return false;
		}

		return true;
	}

	public Object Clone()
	{
		return copy();
	}

	/**
	 * The argument is cast to PropertyBag, so any other type throws ClassCastException.
	 */
	public void CloneTo(Object obj)
	{
		copyTo((PropertyBag)obj);
	}
}
