/*
 * Holds, in the order found, the HtmlTag matches that HtmlTagScanner.scan adds. add is
 * package-private, so only this package fills the list. Callers read it by position or by
 * iteration, and a bad index throws from the ArrayList.
 */
package com.aspose.email.internal.regex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The successive matches of an HtmlTagScanner pattern in one input.
 */
public class HtmlTagList implements Iterable<HtmlTag> {
    private final List<HtmlTag> tags = new ArrayList<HtmlTag>();

    HtmlTagList() {
    }

    void add(HtmlTag tag) {
        tags.add(tag);
    }

    public int count() {
        return tags.size();
    }

    public int getCount() {
        return tags.size();
    }

    public HtmlTag get(int index) {
        return tags.get(index);
    }

    public Iterator<HtmlTag> iterator() {
        return tags.iterator();
    }
}
