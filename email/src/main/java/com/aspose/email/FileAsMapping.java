/*
 * Holds the long constants that choose how the file-as field is built, and a static initializer
 * registers each one with the Enum registry as a simple, non-flagged enum when the class is first
 * loaded. The type only holds constants: its constructor is private, so code uses the fields
 * directly. Values are not sequential. Most lie in two bands, 14854 to 14870 and 32791 to 32824,
 * while the last three sit at the top of the unsigned 32-bit range.
 */
package com.aspose.email;

public final class FileAsMapping extends com.aspose.email.system.Enum                                                                                                            //Represents the mapping for the file-as property field.
{
    public static final long Empty = 0L;                                                                                                                                //No mapping.
    public static final long DisplayName = 12289L;                                                                                                                      //Mapping by Display Name.
    public static final long FirstName = 14854L;                                                                                                                        //Mapping by First Name.
    public static final long LastName = 14865L;                                                                                                                         //Mapping by Last Name.
    public static final long Organization = 14870L;                                                                                                                     //Mapping by Company.
    public static final long FirstMiddleLastGen = 32823L;                                                                                                               //Mapping by First Middle Last Generation
    /**
     * LastFirstMiddle (32791), OrgLastFirstMiddle (32792) and LastFirstMiddleOrg (32793) are
     * consecutive, while their numbered variants run from 32816 to 32821 and the Gen variants from
     * 32822 to 32824.
     */
    public static final long LastFirstMiddle = 32791L;                                                                                                                  //Mapping by Last First Middle
    public static final long LastFirstMiddle2 = 32816L;                                                                                                                 //Mapping by Last First Middle 2
    public static final long LastFirstMiddle3 = 32817L;                                                                                                                 //Mapping by Last First Middle 3
    public static final long OrgLastFirstMiddle = 32792L;                                                                                                               //Mapping by Organization Last First Middle
    public static final long OrgLastFirstMiddle2 = 32818L;                                                                                                              //Mapping by Organization Last First Middle 2
    public static final long OrgLastFirstMiddle3 = 32819L;                                                                                                              //Mapping by Organization Last First Middle 3
    public static final long LastFirstMiddleOrg = 32793L;                                                                                                               //Mapping by Last First Middle Organization
    public static final long LastFirstMiddleOrg2 = 32820L;                                                                                                              //Mapping by Last First Middle Organization 2
    public static final long LastFirstMiddleOrg3 = 32821L;                                                                                                              //Mapping by Last First Middle Organization 3
    public static final long LastFirstMiddleGen = 32822L;                                                                                                               //Mapping by Last First Middle Generation
    public static final long LastFirstMiddleGen2 = 32824L;                                                                                                              //Mapping by Last First Middle Generation 2
    /**
     * BestMatch is 4294967293, three below 2^32. Like the two values after it, it exceeds
     * Integer.MAX_VALUE of 2147483647, which is why every field here is a long rather than an int.
     */
    public static final long BestMatch = 4294967293L;
    public static final long AccordingToLocale = 4294967294L;                                                                                                           //Mapping by according to locale
    /**
     * None is 4294967295, that is 2^32 - 1, the largest unsigned 32-bit value, and is distinct
     * from Empty, which is 0.
     */
    public static final long None = 4294967295L;

    /**
     * Runs once when the class is initialised, so the registry has these constants before any
     * lookup through Enum. A new field is registered only if a matching addConstant call is added
     * here.
     */
    static
    {
        // Long.class matches the long type of every field. SimpleEnum is used here, unlike
        // FileCompatibilityMode, which registers as a FlaggedEnum.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FileAsMapping.class, Long.class)
        {{
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileAsMapping.Empty);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileAsMapping.DisplayName);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileAsMapping.FirstName);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileAsMapping.LastName);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileAsMapping.Organization);
            // Registration follows declaration order, not numeric order: FirstMiddleLastGen
            // (32823) is added before LastFirstMiddle (32791).
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileAsMapping.FirstMiddleLastGen);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileAsMapping.LastFirstMiddle);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileAsMapping.LastFirstMiddle2);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileAsMapping.LastFirstMiddle3);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileAsMapping.OrgLastFirstMiddle);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileAsMapping.OrgLastFirstMiddle2);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileAsMapping.OrgLastFirstMiddle3);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileAsMapping.LastFirstMiddleOrg);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileAsMapping.LastFirstMiddleOrg2);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileAsMapping.LastFirstMiddleOrg3);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileAsMapping.LastFirstMiddleGen);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileAsMapping.LastFirstMiddleGen2);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileAsMapping.BestMatch);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileAsMapping.AccordingToLocale);
            addConstant(ResourceStringDecoder.decode(new byte[] {}), FileAsMapping.None);
        }});
    }

    /**
     * The private constructor stops the class from being instantiated, so it is used only through
     * its static fields.
     */
    private FileAsMapping() {}
}
