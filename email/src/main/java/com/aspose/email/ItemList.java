/*
 * A list of VersionToken items that is parsed from a comma-separated string and written back as
 * one.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class ItemList extends List<VersionToken> {
    public ItemList() {
    }

    /**
     * Each token has all its spaces removed before parsing, so "1ab, 2cd" yields the tokens "1ab"
     * and "2cd".
     */
    public ItemList(String list) {
        CharTokenizer tokenizer = new CharTokenizer(list, ",");
        while (tokenizer.hasMoreTokens()) {
            String token = StringHelper.replace(tokenizer.nextToken(),
                    " ",
                    "");
            addItem(new VersionToken(token));
        }
    }

    /**
     * Joins the tokens' toString results with commas, so the two tokens above print as "1ab,2cd",
     * and an empty list prints as empty text.
     */
    @Override
    public String toString() {
        ItemTarget t = (new ItemTarget());
        Iterator<VersionToken> iterator = iterator();
        while (iterator.hasNext()) {
            VersionToken item = iterator.next();
            t.append(item).append(',');
        }
        // drop the trailing separator
        return (t.length() > 0) 
             ? t.substring(0, t.length() - 1)
             : t.toString();
    }
}
