/*
 * Provides two static string tests built on StringHelper: a substring search using a fixed
 * comparison mode, and an equality check that ignores case under the culture from
 * ConstantsProvider.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.ConstantsProvider;

class ImapStrings
{
    public static boolean contains(String string, String text)
    {
        // If either argument is null the result is false, not an exception.
        if (string == null || text == null)
        {
            return false;
        }

        return StringHelper.indexOf(string, text, (short)5) >= 0;
    }

    public static boolean equalsIgnoreCase(String string1, String string2)
    {
        return StringHelper.compare(string1, string2, true, ConstantsProvider.getCulture()) == 0 ? true : false;
    }
}
