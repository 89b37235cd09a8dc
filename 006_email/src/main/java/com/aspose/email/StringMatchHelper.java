/*
 * Null-tolerant string checks: a substring search through StringUtils.indexOf and case-insensitive
 * equality under the invariant culture.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.globalization.DateFormats;

class StringMatchHelper
{
    public static boolean containsText(String text, String subString) 
    { 
        // Either argument being null gives false rather than an exception.
        if (text == null || subString == null) 
        { 
            return false; 
        } 

        if (StringUtils.indexOf(text, subString, (short) 5) >= 0) 
        { 
            return true; 
        } 

        return false; 
    } 

    public static boolean equalsIgnoreCase(String str1, String str2) 
    { 
        // True only when the case-insensitive comparison returns 0.
        if (StringUtils.compare(str1, str2, true, DateFormats.getInvariantCulture()) == 0) 
        { 
            return true; 
        } 

        return false; 
    } 
}
