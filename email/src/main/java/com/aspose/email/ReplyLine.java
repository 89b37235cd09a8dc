/*
 * Holds one reply line as an immutable status code, text and separator character.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

// A single line of reply
class ReplyLine
{
    private final String text;    // Text
    private final int code;        // Status code
    private final char separator;    // Separator

    // Constructor
    ReplyLine(int code, String text, char separator)
    {
        this.code = code;
        this.text = text;
        this.separator = separator;
    }

    // Line text
    final String getText() { return text; }
    // Line code
    final int getCode() { return code; }
    // Line separator
    final char getSeparator() { return separator; }

    // String
    @Override
    public String toString()
    {
        // The pattern receives four values: the absolute code, the signed code, the separator and
        // the text, so a code of -250 supplies both 250 and -250.
        return StringHelper.format(zbfb.a(new byte[]{})
                , new Object[]{ResponseCodeFormatter.box(MathHelper.abs(getCode())), ResponseCodeFormatter.box(getCode()), ResponseCodeFormatter.box(getSeparator()), getText()});
    }
}
