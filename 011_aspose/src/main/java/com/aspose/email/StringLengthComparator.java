/*
 * Orders strings shortest first and breaks length ties by ordinal comparison of their upper-cased
 * forms, so "ab" precedes "abc" and "ab" compares equal to "AB".
 */
package com.aspose.email;

import com.aspose.email.private_.lang.ObjectCaster;

import java.util.Comparator;

final class StringLengthComparator implements Comparator
{
	StringLengthComparator()
	{
	}


	public final int compare(Object left, Object right)
	{
		String x = (String)ObjectCaster.cast(left, String.class);
		String y = (String)ObjectCaster.cast(right, String.class);

		int lenX = x.length();
		int lenY = y.length();

		int result = (lenX < lenY ? -1 : (lenX > lenY ? 1 : 0));

		if (result == 0)

			result = com.aspose.ms.System.StringHelper.compareOrdinal(x.toUpperCase(),y.toUpperCase());
		return result;
	}
}
