/*
 * An immutable SMTP reply holding a numeric code, its text and a separator character. toString
 * formats all of them through a decoded pattern.
 */
package com.aspose.email;

import com.aspose.email.internal.core.NumberHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.Helper;

class SmtpReply 
{        
    /**
     * The reply's text.
     */
    private final String text;
    /**
     * The reply's code.
     */
    private final int code;
    private final char separator;

    SmtpReply(int code, String text, char separator)
    {
        this.code = code;
        this.text = text;
        this.separator = separator;
    }


    final String getText()
    {
        return text;
    }

    final int getCode()
    {
        return code;
    }

    final char getSeparator()
    {
        return separator;
    }

    @Override
    public String toString() 
    {
        // The pattern gets four arguments in order: the code converted by NumberHelper, the raw
        // boxed code, the separator and the text.
        return StringHelper.format(StringDecoder.decode(new byte []{}), new Object[]{Helper.box(NumberHelper.convert(getCode())), Helper.box(getCode()), Helper.box(getSeparator()), getText()});
    }
}
