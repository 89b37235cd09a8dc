/*
 * A token of type code 2 that holds an ordered list of child tokens and renders them as one
 * string. Items are appended with add and read by index; render joins each child's rendering with
 * single spaces in list order. Enumeration through getEnumerator, getBaseEnumerator or iterator
 * all goes to the backing list's enumerator.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.collections.Enumerable;
import com.belvovio.parser.internal.c.a.pd.internal.collections.Enumerator;
import com.belvovio.parser.internal.c.a.pd.internal.collections.List2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.iterators.BaseEnumerator;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.text.StringAccumulator;

import java.util.Iterator;

public class TokenList extends BaseToken implements Enumerable<BaseToken> {
    private final EntryList<BaseToken> items;

    public TokenList() {
        super((short) 2);
        items = new EntryList<BaseToken>();
    }

    public TokenList(List2<BaseToken> items) {
        super((short) 2);
        this.items = new EntryList<BaseToken>(items);
    }

    @Override
    public String render() {
        StringAccumulator builder = new StringAccumulator();
        // The first item is written before the loop so a separator goes only between items:
        // children rendering "a", "b" and "c" give "a b c", with no leading or trailing space.
        if (size() > 0) {
            builder.append(itemAt(0).render());
        }

        for (int i = 1, sz = size(); i < sz; i++) {
            builder.append(' ');
            builder.append(items.get_Item(i).render());
        }

        return builder.toString();
    }

    public int size() {
        return items.size();
    }

    public BaseToken itemAt(int index) {
        return items.get_Item(index);
    }

    @Override
    public Enumerator<BaseToken> getEnumerator() {
        return items.getEnumerator();
    }

    public void add(BaseToken item) {
        items.addItem(item);
    }

    @Override
    public BaseEnumerator getBaseEnumerator() {
        return this.getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return this.getEnumerator();
    }
}
