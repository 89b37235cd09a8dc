/*
 * ValueFlagProperty whose value is one of the strings "0", "1" or "2". The int constructor sets
 * the matching string, and getIndex maps back by position in a table of the same three strings.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;

class ThreeStateProperty extends ValueFlagProperty {
    static final String THREE_STATE_KIND = StringDecoder.decode(new byte[]{});
    public ThreeStateProperty() {
        super(THREE_STATE_KIND);
    }

    public ThreeStateProperty(HeaderCollection2 node, String random) {
        super(THREE_STATE_KIND, node, random);
    }

    public ThreeStateProperty(int state) {
        super(THREE_STATE_KIND);
        // There is no default, so a state outside 0 to 2 leaves the value unset.
        switch (state) {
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

    public final int getIndex() {
        if (!StringHelper.isNullOrEmpty(this.value)) {
            // "2" gives 2; null, empty or any other string gives -1.
            switch (lookupTable.indexOf(this.value)) {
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

    public final static ThreeStateProperty ZeroValue = new ThreeStateProperty(0);
    public final static ThreeStateProperty OneValue = new ThreeStateProperty(1);
    public final static ThreeStateProperty TwoValue = new ThreeStateProperty(2);

    /**
     * The three shared instances are built before this table is initialized, so the constructors
     * must not consult it. Its order must match the constructor so that new
     * ThreeStateProperty(n).getIndex() returns n.
     */
    private final static DayNameTable lookupTable = new DayNameTable(
            "0", "1", "2");
}
