/*
 * Reads the smtp.IisPickupDirectory system property, returning "Pickup" when it is unset or empty.
 */
package com.aspose.email;

final class IisPickupConfig
{
    public static String getPickupDirectory()
    {
        String s = System.getProperty("smtp.IisPickupDirectory");
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
        {
            return "Pickup";
        }
        return s;
    }
}
