package com.aspose.email;

/**
 * 
 * Entry Id type for Distribution list member
 */

public final class MapiDistributionListEntryIdType extends com.aspose.email.system.Enum {
    /**
     * The 0x0 - OneOff entryId type.
     */
    public static final int OneOff = 0;
    /**
     * The 0x3 Contact entryId type.
     */
    public static final int Contact = 3;
    /**
     * The 0x4 - Distribution List entryId type.
     */
    public static final int DistributionList = 4;
    /**
     * The 0x5 Exchange Mail User entryId type.
     */
    public static final int GalMailUser = 5;

    /**
     * The 0x6 Exchange Distribution List entryId type.
     */
    public static final int GalDistributionList = 6;

    static { 
	        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiDistributionListEntryIdType.class, Integer.class) {  {
			addConstant(zbpb.a(new byte[]{}), 0L);
			addConstant(zbpb.a(new byte[]{}), 3L);
			addConstant(zbpb.a(new byte[]{}), 4L);
			addConstant(zbpb.a(new byte[]{}), 5L);
			addConstant(zbpb.a(new byte[]{}), 6L);
	    } });

    }
}
