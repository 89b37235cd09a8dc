package com.aspose.email;

/**
 * 
 * Address type used to format distribution list member email address.
 */

public final class MapiDistributionListContactAddressType extends com.aspose.email.system.Enum {
    /**
     * The business fax type.
     */
    public static final int BusinessFax = 0;
    /**
     * The home fax type.
     */
    public static final int HomeFax = 1;
    /**
     * The primary fax type.
     */
    public static final int PrimaryFax = 2;

    /**
     * The email1 type.
     */
    public static final int Email1 = 4;

    /**
     * The email2 type.
     */
    public static final int Email2 = 5;

    /**
     * The email3 type.
     */
    public static final int Email3 = 6;

    /**
     * No contact tied to the address type.
     */
    public static final int None = 3;

    static { 
	        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiDistributionListContactAddressType.class, Integer.class) {  {
			addConstant(zbpb.a(new byte[]{}), 0L);
			addConstant(zbpb.a(new byte[]{}), 1L);
			addConstant(zbpb.a(new byte[]{}), 2L);
			addConstant(zbpb.a(new byte[]{}), 4L);
			addConstant(zbpb.a(new byte[]{}), 5L);
			addConstant(zbpb.a(new byte[]{}), 6L);
			addConstant(zbpb.a(new byte[]{}), 3L);
	    } });

    }

}
