package com.aspose.email;

import com.aspose.email.internal.lang.BooleanConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;

import java.util.Comparator;

/**
 * Token Comparer
 *
 */
class TokenComparer implements Comparator {
    @Override
    public int compare(Object a, Object b) {

        String sa = TypeCast.safeCast(a, String.class);
        String sb = TypeCast.safeCast(b, String.class);

        // first sort by the interest value at the start of the key
        Integer ia = BooleanConverter.parseInt(
                StringUtils.substring(sa, 1, 5));
        Integer ib = BooleanConverter.parseInt(
                StringUtils.substring(sb, 1, 5));

        if (ia.intValue() != ib.intValue()) {
            if (ia > ib) return 1;
            else return -1;
        }

        // then by the rest of the key
        return StringUtils.compare(StringUtils.substring(sa,6), StringUtils.substring(sb,6));
    }

}
