/*
 * Holds ValueItem elements built from a comma-separated string and writes them back joined by
 * commas.
 */
package com.aspose.email;

import java.util.ArrayList;

final class ValueList extends ArrayList {
    public ValueList() {
        this(true);
    }

    private ValueList(boolean __dummy) {
    }

    public ValueList(String elementString) {
        this();
        StringTokenizerIterator tok = new StringTokenizerIterator(elementString, ",");
        while (tok.hasMoreTokens()) {
            ValueItem val = new ValueItem(tok.nextToken());
            ValueList thisValueList = this;
            super.add(val);
        }
    }

    /**
     * Joins each element's toString with commas and drops the trailing comma. For example, items
     * "a" and "b" give "a,b", and an empty list gives an empty string.
     */
    public final String toString() {
        StringBuffer buf = new StringBuffer();
        for (Object aThis : this) {
            buf.append(aThis.toString()).append(',');
        }
        if (buf.length() > 0) {
            return buf.substring(0, (0 + (buf.length() - 1)));
        } else {
            return buf.toString();
        }
    }
}
