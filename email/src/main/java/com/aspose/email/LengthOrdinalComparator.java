/*
 * Orders strings first by length and then by case-insensitive ordinal text, and places null first.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.b.NumberFormatter;

import java.util.Comparator;

class LengthOrdinalComparator implements Comparator
{
	public static Comparator<String> create()
	{
		return new LengthOrdinalComparator();
	}

	public final int compareStrings(String lhs, String rhs)
	{
		if (lhs == null)
		{
			return -1;
		}

		if (rhs == null)
		{
			return 1;
		}

		// For example, "ab" sorts before "abc" on length alone, while "AB" and "ab" are compared
		// ignoring case.
		int temp = NumberFormatter.compare(lhs.length(), rhs.length());
		if (0 == temp)
		{
			return StringHelper.compareOrdinal(lhs, rhs, StringComparison.OrdinalIgnoreCase);
		}
		else
		{
			return temp;
		}
	}

	@Override
	public int compare(Object O1, Object O2)
	{
		return compareStrings((String)O1, (String)O2);
	}
}
