/*
 * Holder for a public FontItem array that starts empty rather than null.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

public class ItemList {
    public FontItem[] items = new FontItem[0];

    public ItemList() {
    }
}
