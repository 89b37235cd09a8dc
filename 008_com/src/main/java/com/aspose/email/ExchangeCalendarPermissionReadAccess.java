/*
 * Holds the read access kinds for calendar permissions as int constants and registers them with
 * the enum registry as a simple enum.
 */
package com.aspose.email;

/** 
 Exchange calendar permission read access types.
*/
public final class ExchangeCalendarPermissionReadAccess extends com.aspose.email.system.Enum {
    public final static int None = 0;
    public final static int FullDetails = 1;
    public final static int TimeOnly = 2;
    /**
     * The values are 0, 1, 2 and 4, matching the numbers passed to addConstant below in the same
     * order.
     */
    public final static int TimeAndSubjectAndLocation = 4;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeCalendarPermissionReadAccess.class, Integer.class) {
            {
                addConstant(zbfb.a(new byte[]{}), 0L);
                addConstant(zbfb.a(new byte[]{}), 1L);
                addConstant(zbfb.a(new byte[]{}), 2L);
                addConstant(zbfb.a(new byte[]{}), 4L);
            }
        });
    }

    private ExchangeCalendarPermissionReadAccess() {
    }
}
