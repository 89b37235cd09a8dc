package com.aspose.email.internal.blocks;

import com.aspose.email.internal.xml.NameTable;
import java.util.ArrayList;
import java.util.List;

/** The xs:string type and the base of the string-derived types. */
public class StringType extends SimpleType
{
    /** CDATA. */
    @Override
    public int getType()
    {
        return 0;
    }

    /** The schema type code of xs:string. */
    @Override
    public int getTypeCode()
    {
        return 12;
    }

    /** The items of a white-space separated list, each kept in the name table where one is given. */
    String[] split(String value, NameTable nameTable)
    {
        List<String> items = new ArrayList<String>();
        int start = -1;
        for (int i = 0; i <= value.length(); i++)
        {
            boolean space = i == value.length() || " \t\r\n".indexOf(value.charAt(i)) >= 0;
            if (space && start >= 0)
            {
                String item = value.substring(start, i);
                items.add(nameTable == null ? item : nameTable.intern(item));
                start = -1;
            }
            else if (!space && start < 0)
            {
                start = i;
            }
        }
        return items.toArray(new String[0]);
    }
}
