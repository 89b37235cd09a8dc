/*
 * Orders strings by length first, so "zz" sorts before "aaa". Strings of equal length are compared
 * with StringHelper.compare.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;

import java.util.Comparator;

class StringLengthComparator implements Comparator {
	public final int compareStrings(String str1, String str2) {
		// A null first argument sorts first, even when both arguments are null.
		if (str1 == null) {
			return -1;
		} else if (str2 == null) {
			return 1;
		}

		int num = Formatter.compare(str1.length(), str2.length());
		if (num == 0) {
			num = StringHelper.compare(str1, str2, (short) 5);
		}

		return num;
	}


	public static Comparator<String> create() {
			return new StringLengthComparator();
	}


	@Override
	public int compare(Object o1, Object o2) {
		return compareStrings((String) o1, (String) o2);
	}
}
