/*
 * Holds a list of integers that can be built from comma-separated text and turned back into it.
 * The constructor parses each token with NumberParser, and toString joins the items with commas.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.system.collections.generic.List;

class IntegerList extends List<Integer> {
    public IntegerList() {
    }

    public IntegerList(String content) {
        CommaTokenizer st = new CommaTokenizer(content, ",");
        while (st.hasMoreTokens()) {
            this.addItem(NumberParser.parse(st.nextToken()));
        }
    }

    @Override
    public String toString() {
        HtmlStringBuilder result = new HtmlStringBuilder();
        for (int item: this) {
            result.append(item).append(',');
        }

        // Every item adds a trailing comma, so the last character is dropped: items 1, 2, 3 give
        // "1,2,3". An empty list appends nothing and returns the builder's text as is.
        if (result.length() > 0) {
            return result.substring(0, result.length() - 1);
        }

        return result.toString();
    }
}
