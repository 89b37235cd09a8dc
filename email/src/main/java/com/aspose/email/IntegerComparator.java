/*
 * Orders Integer values ascending. Null or non-Integer arguments throw from the cast or from
 * compareTo.
 */
package com.aspose.email;

import java.util.Comparator;

final class IntegerComparator implements Comparator
{
	public final int compare(Object obj1, Object obj2)
	{
		Integer a = (Integer) obj1;
		Integer b = (Integer) obj2;

		Integer i1 = a;
		return a.compareTo(b);
	}
}
