package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.collections.generic.List;

class CommaSeparatedList
{

    private final List<String> items = new List<String>();

    public CommaSeparatedList()
    {
    }

    public CommaSeparatedList(String value)
    {
        CommaTokenizer tokenizer = new CommaTokenizer(value, ",");
        while (tokenizer.hasMoreTokens())
        {
            items.addItem(tokenizer.nextToken());
        }
    }


    @Override
    public String toString()
    {
        HtmlStringBuilder sb = new HtmlStringBuilder();

        for (String s : items)
        {
            sb.append(s).append(',');
        }

        if (sb.length() > 0)
        {
            return sb.substring(0, sb.length() - 1);
        } else
        {
            return sb.toString();
        }
    }
}
