/*
 * Orders strings by length first, then uses StringHelper comparison mode 5 when the lengths are
 * equal; a null first argument returns -1.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GenderHelper;
import com.aspose.ms.System.StringHelper;

import java.util.Comparator;

class NameComparator implements Comparator
{
	public static Comparator<String> getInstance()
	{
		return new NameComparator();
	}

	public final int compareNames(String x, String y)
	{
		if (x == null)
		{
			return -1;
		}

		if (y == null)
		{
			return 1;
		}

		// For "ab" versus "abc", the length comparison alone settles the order.
		int c = GenderHelper.compare(x.length(), y.length());
		if (c == 0)
		{
			return StringHelper.compare(x, y, (short) 5);
		}

		return c;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareNames((String) o1, (String) o2);
	}
}
