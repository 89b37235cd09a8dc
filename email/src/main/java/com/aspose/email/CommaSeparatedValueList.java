/*
 * Holds string items split from comma-separated text and joins them back with commas.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class CommaSeparatedValueList
{
    public CommaSeparatedValueList()
    {
    }

    public CommaSeparatedValueList(String s)
    {
        CharTokenizer charrangetoken = new CharTokenizer(s, String.valueOf(','));
        while (charrangetoken.hasMoreTokens()) 
            items.addItem(charrangetoken.nextToken());
    }

    /**
     * Each item is followed by a comma, and the final comma is cut, so items a and b give "a,b"
     * and an empty list gives an empty string.
     */
    @Override
    public String toString()
    {
        ItemTarget fluenttarget = new ItemTarget();
        for (Iterator iterator = items.iterator(); iterator.hasNext();)
        {
            String s = (String)iterator.next();
            fluenttarget.append(s).appendChar(',');
        }

        // drop the trailing separator
        return fluenttarget.length() > 0 ? fluenttarget.substring(0, fluenttarget.length() - 1) : fluenttarget.toString();
    }

    private final List items = new List();
}
