/*
 * Keeps integers that round-trip through comma-separated text: the string constructor parses each
 * comma token, and toString joins the items back together.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class IntegerList extends List<Integer>
{

    public IntegerList()
    {

    }

    public IntegerList(String data)
    {
        for (CommaTokenizer tokenizer = new CommaTokenizer(data, ","); tokenizer.hasMoreTokens(); )
        {
            addItem(com.aspose.email.internal.b.IntParser.parse(tokenizer.nextToken()));
        }
    }

    @Override
    public String toString()
    {
        TextBuilder sb = new TextBuilder();
        for (Integer i : this)
        {
            sb.append(i).append(',');
        }
        if (sb.length() > 0)
        {
            // Drops the last item's trailing comma, so items 4, 7, 9 build "4,7,9," and return
            // "4,7,9".
            return sb.substring(0, sb.length() - 1);
        }
        return sb.toString();
    }
}
