package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.collections.generic.List;

/**
 * The numbers of one rule part of a recurrence rule (BYMONTH, BYMONTHDAY, BYSETPOS, ...), read from
 * and written as comma-separated text.
 */
class FieldValueList extends List<Integer>
{
    public FieldValueList()
    {
    }

    public FieldValueList(String values)
    {
        CharTokenizer tokenizer = new CharTokenizer(values, ",");
        while (tokenizer.hasMoreTokens())
        {
            addItem(IntFormatter.parse(tokenizer.nextToken()));
        }
    }

    @Override
    public String toString()
    {
        StringBuilderWrapper sb = new StringBuilderWrapper();
        for (int i = 0; i < size(); i++)
        {
            if (i > 0)
            {
                sb.append(',');
            }
            sb.appendInt(get_Item(i));
        }
        return sb.toString();
    }
}
