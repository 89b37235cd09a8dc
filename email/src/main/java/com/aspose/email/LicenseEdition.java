/*
 * Lists the two license editions; getValues returns a fresh array copy.
 */
package com.aspose.email;

enum LicenseEdition
{
    Professional, 
    Enterprise;
    
    public static LicenseEdition[] getValues() {
        return LicenseEdition.class.getEnumConstants().clone();
    }
}
