/*
 * Collects type names as public string constants, each built once at class initialization by
 * joining the elements of a String array with StringHelper.concat. All but one pass no elements to
 * concat; CAR alone joins StringConstants2.PREFIX with a decoded string.
 */
package com.aspose.email;

/**
 * Provides a number of related type constant fields.
 */
public class RelatedTypes$GD
{
    /**
     * WORK, HOME and OTHER share names with fields of RelatedTypes$GContact but are separate
     * fields, so callers must qualify them by class.
     */
    public static final String MOBILE = com.aspose.ms.System.StringHelper.concat(new String[] {});
    public static final String WORK = com.aspose.ms.System.StringHelper.concat(new String[] {});
    public static final String HOME = com.aspose.ms.System.StringHelper.concat(new String[] {});
    public static final String MAIN = com.aspose.ms.System.StringHelper.concat(new String[] {});
    public static final String OTHER = com.aspose.ms.System.StringHelper.concat(new String[] {});
    public static final String PAGER = com.aspose.ms.System.StringHelper.concat(new String[] {});
    public static final String WORK_FAX = com.aspose.ms.System.StringHelper.concat(new String[] {});
    public static final String HOME_FAX = com.aspose.ms.System.StringHelper.concat(new String[] {});
    public static final String OTHER_FAX = com.aspose.ms.System.StringHelper.concat(new String[] {});
    public static final String ISDN = com.aspose.ms.System.StringHelper.concat(new String[] {});
    /**
     * CAR's value begins with whatever StringConstants2.PREFIX holds when this class initializes,
     * so editing that prefix also changes CAR.
     */
    public static final String CAR = com.aspose.ms.System.StringHelper.concat(
        new String[] { StringConstants2.PREFIX, StringDecoder.decode(new byte[]{})});
    public static final String CALLBACK = com.aspose.ms.System.StringHelper.concat(new String[] {});
    public static final String ASSISTANT = com.aspose.ms.System.StringHelper.concat(new String[] {});
    public static final String TTY_TDD = com.aspose.ms.System.StringHelper.concat(new String[] {});
    public static final String COMPANY_MAIN = com.aspose.ms.System.StringHelper.concat(new String[] {});
    public static final String TELEX = com.aspose.ms.System.StringHelper.concat(new String[] {});
  
}
