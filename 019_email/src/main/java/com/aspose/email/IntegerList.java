/*
 * Holds a list of Integers that can be parsed from, and printed back to, a comma-separated string.
 */
package com.aspose.email;

import com.aspose.email.internal.common.IntHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/**
 * <p>List of integers that reads from and writes to a comma-separated string.</p>
 */
class IntegerList
        extends
        List<Integer> {
    public IntegerList() {
    }

    /**
     * Tokenizer splits data on commas, and each token is parsed with IntHelper.parseInt and
     * appended, so items keep the order of the text.
     */
    public IntegerList(String data) {
        Tokenizer tkn = new Tokenizer(data, ",");

        while (tkn.hasNextToken()) {
            this.addItem(IntHelper.parseInt(tkn.nextToken()));
        }
    }

    @Override
    public String toString() {
        TextBuilder sb = new TextBuilder();
        Iterator<Integer> it = this.iterator();

        while (it.hasNext()) {
            sb.appendInt(it.next()).appendChar(',');
        }

        // A comma is appended after every item, so the last one is cut off here. For example,
        // items 1 and 2 build "1,2," and return "1,2". An empty list skips this step and returns
        // the builder's empty text.
        if (sb.length() > 0) {
            return sb.substring(0, sb.length() - 1);
        }

        return sb.toString();
    }
}
