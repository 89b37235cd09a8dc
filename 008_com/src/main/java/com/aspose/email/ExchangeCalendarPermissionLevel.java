/*
 * Holds the calendar sharing levels as int constants and registers them with the enum registry as
 * a simple enum, with one name per listed number.
 */
package com.aspose.email;

/** 
 Represents calendar sharing permissions.
*/
public final class ExchangeCalendarPermissionLevel extends com.aspose.email.system.Enum {
    public final static int None = 0;
    public final static int Owner = 983;
    public final static int PublishingEditor = 215;
    /**
     * Written as a sum of bits: 1 + 2 + 4 + 16 + 64 = 87, the number registered for it below.
     */
    public final static int Editor = (0x01 + 0x02 + 0x04 + 0x10 + 0x40);
    public final static int PublishingAuthor = 175;
    public final static int Author = 47;
    public final static int NoneditingAuthor = 15;
    public final static int Reviewer = 3;
    public final static int Contributor = 5;
    /**
     * 256 * 4 = 1024 and 256 * 8 = 2048 are both above every other level except Custom.
     */
    public final static int FreeBusyTimeOnly = (int) (256 * 4);
    public final static int FreeBusyTimeAndSubjectAndLocation = (int) (256 * 8);
    /**
     * 0x40000000 is 1073741824, bit 30, the largest value here and still a positive int.
     */
    public final static int Custom = 0x40000000;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeCalendarPermissionLevel.class, Integer.class) {
            {
                addConstant(zbfb.a(new byte[]{}), 0L);
                addConstant(zbfb.a(new byte[]{}), 983L);
                addConstant(zbfb.a(new byte[]{}), 215L);
                addConstant(zbfb.a(new byte[]{}), 87L);
                addConstant(zbfb.a(new byte[]{}), 175L);
                addConstant(zbfb.a(new byte[]{}), 47L);
                addConstant(zbfb.a(new byte[]{}), 15L);
                addConstant(zbfb.a(new byte[]{}), 3L);
                addConstant(zbfb.a(new byte[]{}), 5L);
                addConstant(zbfb.a(new byte[]{}), 1024L);
                addConstant(zbfb.a(new byte[]{}), 2048L);
                addConstant(zbfb.a(new byte[]{}), 1073741824L);
            }
        });
    }

    private ExchangeCalendarPermissionLevel() {
    }
}
