/*
 * Orders strings by length, shorter first, and compares equal-length strings with
 * StringUtil.compareWithOptions using option 5; nulls sort first.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;

import java.util.Comparator;

class NameComparer implements Comparator
{
	public static Comparator<String> create()
    {
        return new NameComparer();
    }
    
    public final int compareNames(String x, String y)
    {
        // A null x returns -1 even when y is null too, so two nulls never compare as equal.
        if (x == null)
        {
            return -1;
        }
        else if (y == null)
        {
            return 1;
        }
        else
        {
            int compare = Int32Parser.compare(x.length(), y.length());
            return compare == 0 ? StringUtil.compareWithOptions(x, y, (short) 5) : compare;
        }
    }

	@Override
	public int compare(Object arg0, Object arg1) {
        // Arguments that are not strings throw ClassCastException.
        String x = (String)(arg0);
        String y = (String)(arg1);
		return compareNames(x, y);
	}
}
