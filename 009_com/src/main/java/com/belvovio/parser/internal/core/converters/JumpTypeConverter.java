/*
 * Converts page jump types between eight names and the integers 0 to 7. Each name's value equals
 * its position in the keyword list, and nameOf returns the same names in mixed case.
 */
package com.belvovio.parser.internal.core.converters;

import com.belvovio.parser.internal.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.graphics3.EnumHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class JumpTypeConverter extends EnumHelper {
    private static final KeywordIndex jumpTypeNames = new KeywordIndex("NOJUMP", "NEXTPAGE", "PREVIOUSPAGE", "FIRSTPAGE", "LASTPAGE", "LASTSLIDEVIEWED", "ENDSHOW", "PAGENUM");

    @Override
    protected int valueOf(String name) {
        // Matching ignores case because the name is upper-cased first: "previousPage" becomes
        // "PREVIOUSPAGE", index 2, value 2. Any index outside 0 to 7 throws ArgumentException2.
        switch (jumpTypeNames.indexOf(StringHelper.toUpperCurrent(name))) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            default:
                throw new ArgumentException2();
        }
    }

    @Override
    protected String nameOf(int value) {
        // For example, 7 gives "PageNum"; values below 0 or above 7 throw ArgumentException2.
        switch (value) {
            case 0:
                return "NoJump";
            case 1:
                return "NextPage";
            case 2:
                return "PreviousPage";
            case 3:
                return "FirstPage";
            case 4:
                return "LastPage";
            case 5:
                return "LastSlideViewed";
            case 6:
                return "EndShow";
            case 7:
                return "PageNum";
            default:
                throw new ArgumentException2();
        }
    }
}
