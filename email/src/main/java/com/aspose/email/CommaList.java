/*
 * Holds Uri values parsed from, and written back to, a comma-separated string of quoted entries.
 */
package com.aspose.email;

import com.aspose.ms.System.Uri;
import java.util.ArrayList;
import java.util.List;

final class CommaList
{
    private List items = new ArrayList();

    public CommaList()
    {
    }

    public CommaList(String source)
    {
        // Splits the source on commas, unquotes each token and wraps it in a Uri.
        StringTokenizerIterator toker = new StringTokenizerIterator(source, ",");
        while (toker.hasMoreTokens())
        {
            items.add(new Uri(PackedTypeValue.unquote(toker.nextToken())));
        }
    }

    public final String toString()
    {
        // Quotes each item's string form and joins the items with commas. The trailing comma is
        // cut off, so a single item yields just its quoted form.
        StringBuffer sb = new StringBuffer();

        for(Object uri : items)
            sb.append(PackedTypeValue.formatQuoted((Object) PackedTypeValue.toStringOrEmpty(uri))).append(',');

        if (sb.length() > 0)
        {
            return sb.substring(0, 0 +(sb.length() - 1));
        }

        return sb.toString();
    }
}
