/*
 * Defines a string-backed enumeration with five predefined constants. Each constructor passes the
 * shared enumName to StringEnum, and getOrdinal converts the current text back to a number through
 * a four-entry lookup table.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;

class EnumStringValue extends StringEnum
{
    /**
     * Static fields are set in textual order, so this name must stay above the constants below,
     * which read it through the constructor.
     */
    static final String enumName = StringDecoder.decode(new byte[]{});
    public EnumStringValue()
    {
        super(enumName);
    }
    public EnumStringValue( String value)
    {
        super(enumName,value);
    }
    public EnumStringValue(ValueRoot root, String name)
    {
        super(enumName,root,name);
    }

    /**
     * The position of a string in this table is the ordinal that getOrdinal reports for it.
     */
    private static final ColorIndex valueMap=new ColorIndex(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    public static final EnumStringValue FIRST=new EnumStringValue(StringDecoder.decode(new byte[]{}));
    public static final EnumStringValue SECOND=new EnumStringValue(StringDecoder.decode(new byte[]{}));
    public static final EnumStringValue THIRD=new EnumStringValue(StringDecoder.decode(new byte[]{}));
    public static final EnumStringValue FOURTH=new EnumStringValue(StringDecoder.decode(new byte[]{}));
    public static final EnumStringValue FIFTH=new EnumStringValue(StringDecoder.decode(new byte[]{}));
    /**
     Returns ordinal of the enum value
     */

    public final int getOrdinal()
    {
        // Empty text skips the lookup and falls through to -1.
        if(!StringUtil.isEmpty(text))
        {
            // Only lookup results 0 to 3 are passed through unchanged; any other result returns
            // -1.
            switch (valueMap.indexOf(text)) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
            }
        }
        return -1;
    }
}
