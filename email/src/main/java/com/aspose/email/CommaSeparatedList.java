/*
 * Holds the items CharTokenizer splits from text at commas and joins them back with commas in
 * toString.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.collections.generic.List;

class CommaSeparatedList
  {
    private final List<String> items = new List();

    public CommaSeparatedList()
    {
    }

    public CommaSeparatedList(String text)
    {
      CharTokenizer tokens = new CharTokenizer(text, ",");
      while (tokens.hasMoreTokens())
        this.items.addItem(tokens.nextToken());
    }

    public String toString()
    {
      ItemTarget sb = new ItemTarget();
      // E.g. items a and b build "a,b," here, which becomes "a,b".
      for (String s : this.items)
        sb.append(s).append(',');
      // Drops the trailing comma.
      if (sb.length() > 0)
        return sb.toString(0, sb.length() - 1);
      // Reached only for an empty list.
      return sb.toString();
    }
  }
