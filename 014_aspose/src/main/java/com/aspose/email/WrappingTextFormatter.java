/*
 * Joins the inherited affix to a text, after it when placement is 0 and before it when placement
 * is 1, with the separator between them. This formatter's separator is the platform line
 * separator.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;

class WrappingTextFormatter extends TextFormatterBase
{
    @Override
    public String wrapText(String text)
    {
        // A null or empty affix returns the text unchanged, with no separator added.
        if (StringUtil.isNullOrEmpty(affix))
        {
            return text;
        }

        TextBuilder sb = new TextBuilder();
        // Any placement other than 0 or 1 appends nothing and yields an empty string.
        switch (placement)
        {
            case 0: // affix after the text
                sb.append(text);
                appendSeparator(sb);
                sb.append(affix);
                break;
            case 1: // affix before the text
                sb.append(affix);
                appendSeparator(sb);
                sb.append(text);
                break;
        }
        return sb.toString();
    }

    @Override
    protected String getSeparator()
    {
        return com.aspose.email.internal.b.EnvironmentInfo.getNewLine();
    }
}
