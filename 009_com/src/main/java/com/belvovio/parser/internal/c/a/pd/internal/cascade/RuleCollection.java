/*
 * An ordered list of selectors tied to one owning rule. addRule sets each selector's context to
 * that owner before appending it. Indexed reads return null when the index is out of range, and
 * toString joins the selectors' descriptions with a comma and a space. getFieldEnumerator and
 * iterator both return the same enumerator as getEnumerator, which comes from the underlying list.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.c.a.pd.internal.collections.FieldEnumerator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Collection2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerator2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.selectors.Selector;
import com.belvovio.parser.internal.c.a.pd.internal.selectors.SelectorNode;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;

import java.util.Iterator;

public class RuleCollection implements Collection2<Selector> {
    private Future2<Selector> items = new Future2<Selector>();
    private CssRule owner;

    public RuleCollection(CssRule owner) {
        this.owner = owner;
    }

    public int getCount() {
        return items.size();
    }

    public Selector getItem(int index) {
        // Out-of-range indexes return null instead of throwing; with 3 items, index 3 gives null
        // because 3 > 3 - 1, and so does -1.
        return index < 0 || index > items.size() - 1 ? null : items.get_Item(index);
    }

    @Override
    public Enumerator2<Selector> getEnumerator() {
        return items.getEnumerator();
    }


    public void addRule(SelectorNode rule) {
        // The context is set before the selector is stored, so every selector added through this
        // method already points at the owning rule.
        rule.setContext(owner);
        items.addItem(rule);
    }

    @Override
    public String toString() {
        if (getCount() == 0)
            return StringUtils.EMPTY;

        TextBuilder builder = new TextBuilder();
        // The first description is written on its own so the separator only goes between items,
        // giving "a, b, c" rather than a leading or trailing comma.
        builder.append(getItem(0).describe());
        for (int i = 1; i < getCount(); i++) {
            builder.append(", ");
            builder.append(getItem(i).describe());
        }
        return builder.toString();
    }

    @Override
    public FieldEnumerator getFieldEnumerator() {
        return getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }
}
