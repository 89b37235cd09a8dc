/*
 * Static text helpers for mail data: normalizing text, swapping newlines, looking up 'key=value'
 * entries, and turning a compact digit string into a DateTime.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

class MailTextUtil  
{
    static String normalizeText(String string) {
        if (string == null)
            return null;

        // The four replacements run in order. Spaces are removed, and the last replacement maps
        // its sequence to "\n".
        return StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(string,StringDecoder.decode(new byte[]{}),""),StringDecoder.decode(new byte[]{}),"")," ",""),StringDecoder.decode(new byte[]{}),"\n");
    }

    static String replaceNewlines(String string)
    {
    	return string == null ? null : StringHelper.replace(string,"\n",StringDecoder.decode(new byte[]{}));
    }

    /**
     * The array must not be null. Each entry is split at '=' and the first part is compared with
     * the key, ignoring case. For example, 'Charset=utf-8' with key 'charset' gives 'utf-8'. When
     * nothing matches, the result is null.
     */
    static String findValue(String[] array, String string)
    {
        for (int i = 0; i < array.length; i++)
        {
            String[] parts = StringHelper.split(array[i], '=');
            if (StringHelper.compare(parts[0], string,true) == 0)
            {
                return parts[1];
            }
        }

        return null;
    }

    static DateTime parseDateTime(String rawDate)
    {
        Preconditions.requireNonNull(rawDate,StringDecoder.decode(new byte[]{}));

        // The kind passed to DateTime.specifyKind is 1 or 0, depending on the endsWith test.
        long kind = StringHelper.endsWith(rawDate,"") ? 1L : 0L;
        String value  = StringHelper.replace(rawDate,"","");

        int index = StringHelper.indexOf(value,"",StringComparison.Ordinal);
        if (index == -1)
        {
            value = StringHelper.format(StringDecoder.decode(new byte[]{}),new Object[]{});
        }

        String digits = StringHelper.replace(value,"","");

        try
        {
            // The digits are read as YYYYMMDDhhmmss. Characters 4 to 7 become MM-DD, characters 0
            // to 3 are the year, and characters 8 to 13 become hh:mm:ss. These pieces are
            // formatted and then parsed with invariant culture.
            return DateTime.specifyKind(
                    DateTime.parse(StringHelper.format(StringDecoder.decode(new byte[]{}),new Object[]{StringHelper.insert(StringHelper.substring(digits,4,4),2,"-"),"-",StringHelper.substring(digits,0,4)," ",StringHelper.insert(StringHelper.insert(StringHelper.substring(digits,8,6),4,":"),2,":")}),com.aspose.email.internal.globalization.CodePageSpec.getInvariant()),
                    kind);
        }
        catch (FormatException eformating)
        {
            // A parse failure is rethrown as AsposeException, with the value in its message.
            throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}),new Object[]{value}));
        }
    }
}
