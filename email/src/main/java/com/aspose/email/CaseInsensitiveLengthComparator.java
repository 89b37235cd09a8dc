/*
 * Orders strings by length first and then by their upper-cased forms, so "To" sorts before "From"
 * and "cc" before "TO". Both arguments must be non-null strings.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IntegerHelper;
import com.aspose.ms.System.StringHelper;

import java.util.Comparator;

class CaseInsensitiveLengthComparator implements Comparator
{
    public static Comparator create() {
        return new CaseInsensitiveLengthComparator();
    }
    
    @Override
    public int compare(final Object o, final Object o2) {
        final String s = (String)o;
        final String s2 = (String)o2;
        final int a = IntegerHelper.compare(s.length(), s2.length());
        return (a == 0) ? StringHelper.compare(s.toUpperCase(), s2.toUpperCase()) : a;
    }
}
