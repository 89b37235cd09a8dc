/*
 * Converts capitals modes between the names Normal and SmallCaps and the values 1 and 2.
 */
package com.belvovio.parser.internal.core.converters;

import com.belvovio.parser.internal.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.graphics3.EnumHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class CapitalsConverter extends EnumHelper {
    private static final KeywordIndex capitalsNames = new KeywordIndex("NORMAL", "SMALLCAPS");

    @Override
    protected int valueOf(String name) {
        // Each value is the keyword index plus one: "smallcaps" upper-cases to index 1 and returns
        // 2. Any other index throws ArgumentException2.
        switch (capitalsNames.indexOf(StringHelper.toUpperCurrent(name))) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                throw new ArgumentException2();
        }
    }

    @Override
    protected String nameOf(int value) {
        // Zero has no name here and throws, like any value other than 1 or 2.
        switch (value) {
            case 1:
                return "Normal";
            case 2:
                return "SmallCaps";
            default:
                throw new ArgumentException2();
        }
    }
}
