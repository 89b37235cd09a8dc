/*
 * Orders split records ascending by the integer in their first element.
 */
package com.aspose.email;

import java.util.Comparator;

final class MxRecordComparator implements Comparator
{
	public final int compareByPreference(String[] x, String[] y)
	{
		// Example: "10" against "5" gives 5, so the "5" record sorts first.
		return (Integer.parseInt(x[0])) - (Integer.parseInt(y[0]));
	}

	@Override
	public final int compare(Object x, Object y) {
	    return this.compareByPreference((String[])x, (String[])y);
	}
}
