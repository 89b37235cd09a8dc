package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies the level of a <code>ExchangeCalendarPermission</code> object set on a <code>ExchangeFolderInfo</code> object.
 */
public final class ExchangeCalendarPermissionReadAccess extends Enum {

    /**
     * User can open calendar items in the specified calendar.
     */
    public final static int None = 0;

    /**
     * User can read the body of existing calendar items in the specified calendar.
     */
    public final static int FullDetails = 1;

    /**
     * User can read only the start time.
     */
    public final static int TimeOnly = 2;

    /**
     * User can read start times, end times, subjects, and locations.
     */
    public final static int TimeAndSubjectAndLocation = 4;

    static {
        register(new Enum.SimpleEnum(ExchangeCalendarPermissionReadAccess.class, Integer.class) {
            {
                addConstant(ResourceStringReader.decodeString(new byte[]{}), None);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), FullDetails);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), TimeOnly);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), TimeAndSubjectAndLocation);
            }
        });
    }

    private ExchangeCalendarPermissionReadAccess() {
    }
}
