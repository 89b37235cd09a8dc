/*
 * Orders strings through compareStrings; compare casts both arguments to String, so other types
 * throw ClassCastException.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;

import java.util.Comparator;

// orders names by length first, then by text
class NameComparator
	implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		String it0 = (String)o1;
		String it1 = (String)o2;

		return compareStrings(it0, it1);
	}

	public static Comparator<String> getInstance()
	{
		return new NameComparator();
	}

	public final int compareStrings(String x, String y)
	{
		// A null x sorts first even when y is also null, so two nulls never compare equal.
		if (null == x) return -1;
		if (null == y) return 1;
		int result = NumberParser.compare(x.length(),y.length());

		if (result == 0)
			result = StringHelper.compare(x, y, (short)5);

		return result;
	}
}
