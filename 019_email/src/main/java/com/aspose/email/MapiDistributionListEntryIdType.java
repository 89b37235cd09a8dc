package com.aspose.email;

/**
 * Defines different type of member entryId type.
 */
public final class MapiDistributionListEntryIdType extends
        com.aspose.email.system.Enum {
    /**
     * Member has one off address.
     */
    public static final int OneOff = 0;

    /**
     * Member has contact address.
     */
    public static final int Contact = 3;

    /**
     * Member has distribution list address.
     */
    public static final int DistributionList = 4;

    /**
     * Member has GAL user address.
     */
    public static final int GalMailUser = 5;

    /**
     * Member has GAL distribution list address.
     */
    public static final int GalDistributionList = 6;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
                MapiDistributionListEntryIdType.class, Integer.class) {
            {
                addConstant(zblm.a(new byte[]{}), 0L);
                addConstant(zblm.a(new byte[]{}), 3L);
                addConstant(zblm.a(new byte[]{}), 4L);
                addConstant(zblm.a(new byte[]{}), 5L);
                addConstant(zblm.a(new byte[]{}), 6L);
            }
        });
    }
}
