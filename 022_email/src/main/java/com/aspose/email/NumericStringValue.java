/*
 * Defines a string-backed enumeration whose three constants hold the digit text for 0, 1 and 2.
 * The int constructor turns an index into that text, and getOrdinal maps the text back through
 * valueMap.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;

class NumericStringValue extends StringEnum
{
    /**
     * Declared before the constants so it is already set when their constructors run.
     */
    static final String numericName = StringDecoder.decode(new byte[]{});
    public NumericStringValue()
    {
        super(numericName);
    }
    public NumericStringValue(ValueRoot root, String name)
    {
        super(numericName,root,name);
    }

    /**
     * The table lists the digits in the same order as the constructor's cases, so each constant's
     * text sits at its own index, for example "2" at position 2 for TWO.
     */
    private static final ColorIndex valueMap=new ColorIndex("0","1","2");

    public static final NumericStringValue ZERO=new NumericStringValue(0);
    public static final NumericStringValue ONE=new NumericStringValue(1);
    public static final NumericStringValue TWO=new NumericStringValue(2);
    public NumericStringValue(int nIndex) {
        super(numericName);
        // An index outside 0 to 2 matches no case, so the value is never set.
        switch (nIndex) {
            case 0:
                this.setValue("0");
                break;
            case 1:
                this.setValue("1");
                break;
            case 2:
                this.setValue("2");
                break;

        }
    }

    /**
     Returns ordinal of the enum value
     */

    public final int getOrdinal()
    {
        if(!StringUtil.isEmpty(text))
        {
            // Results other than 0, 1 or 2 fall through and give -1.
            switch (valueMap.indexOf(text)) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
            }
        }
        return -1;
    }
}
