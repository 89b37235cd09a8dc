package com.aspose.email;

/**
 * Defines different type of distribution list contact.
 */
public final class MapiDistributionListContactAddressType extends
        com.aspose.email.system.Enum {
    /**
     * Member has business fax address type.
     */
    public static final int BusinessFax = 0;
    /**
     * Member has home fax address type.
     */
    public static final int HomeFax = 1;
    /**
     * Member has primary fax address type.
     */
    public static final int PrimaryFax = 2;

    /**
     * Member has email address.
     */
    public static final int Email1 = 4;
    /**
     * Member has email address.
     */
    public static final int Email2 = 5;
    /**
     * Member has email address.
     */
    public static final int Email3 = 6;

    /**
     * Member has empty address Type id.
     */
    public static final int None = 3;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
                MapiDistributionListContactAddressType.class, Integer.class) {
            {
                addConstant(zblm.a(new byte[]{}), 0L);
                addConstant(zblm.a(new byte[]{}), 1L);
                addConstant(zblm.a(new byte[]{}), 2L);
                addConstant(zblm.a(new byte[]{}), 4L);
                addConstant(zblm.a(new byte[]{}), 5L);
                addConstant(zblm.a(new byte[]{}), 6L);
                addConstant(zblm.a(new byte[]{}), 3L);
            }
        });
    }
}
