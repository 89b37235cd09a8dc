package com.aspose.email;

import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.collections.generic.List;

/**
 * The week days of the BYDAY part of a recurrence rule (each with its optional ordinal, as "2MO" or
 * "-1FR"), read from and written as comma-separated text.
 */
class FieldExtensionList extends List<DayOfWeekCode>
{
    public FieldExtensionList()
    {
    }

    public FieldExtensionList(String values)
    {
        CharTokenizer tokenizer = new CharTokenizer(values, ",");
        while (tokenizer.hasMoreTokens())
        {
            addItem(new DayOfWeekCode(tokenizer.nextToken()));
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
            sb.append(get_Item(i).toString());
        }
        return sb.toString();
    }
}
