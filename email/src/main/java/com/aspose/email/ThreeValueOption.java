/*
 * Toggleable text item holding one of the values "0", "1" or "2". Disabled, Enabled and Automatic
 * are shared instances for these values, and getValueIndex reads the stored value back as a
 * number.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;

class ThreeValueOption extends ToggleableTextItem {

    /**
     * These instances are built before valueNames is set, which works only because the int
     * constructor writes the strings directly and only getValueIndex reads the map.
     */
    public static final ThreeValueOption Disabled = new ThreeValueOption(0);

    public static final ThreeValueOption Enabled = new ThreeValueOption(1);

    public static final ThreeValueOption Automatic = new ThreeValueOption(2);

    /**
     Enumeration definitions
     
     */
    private final static FieldMap valueNames = new FieldMap(
            "0",
            "1",
            "2");

    public ThreeValueOption()
    {
        super(ContentLine.stringConstAr);
    }

    /**
     @param headers List of headers.
     @param tag Header tag.
     */
    public ThreeValueOption(HeaderCollection2 headers, String tag)
    {
        super(ContentLine.stringConstAr, headers, tag);
    }

    public ThreeValueOption(int value)
    {
        super(ContentLine.stringConstAr);
        // Only 0, 1 and 2 set a value; any other number leaves the value as the superclass
        // constructor left it.
        switch (value)
        {
            case 0: 
                setValue("0");
                break;
            case 1: 
                setValue("1");
                break;
            case 2: 
                setValue("2");
                break;
        }
    }

    /**
     Gets value as integer.
     
     */
    public final int getValueIndex() {
        // The result is the value's position in valueNames, so "0", "1" and "2" give 0, 1 and 2; a
        // null, empty or other value gives -1.
        if (!StringHelper.isNullOrEmpty(value)) {
            switch (valueNames.indexOf(value)) {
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
