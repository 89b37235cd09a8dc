/*
 * Pairs an integer tag id with its element name, which is looked up once, at construction, in a
 * static id-to-name table. The static block fills the table with ids 0 to 26 when the class is
 * initialized, and registration and lookup both synchronize on that table.
 */
package com.aspose.html.writer;

import com.aspose.slides.Collections.Hashtable;

public class HtmlTag {
    private final int tagId;
    private final String tagName;
    private static final Hashtable tagNames = new Hashtable();

    public HtmlTag(int tagId) {
        this.tagId = tagId;
        // The name is fixed here and never looked up again, so changes to the table later do not
        // reach existing tags.
        tagName = lookupTagName(tagId);
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    private static void registerTag(String name, int id) {
        // Only the static block calls this, so any lookup made after class initialization sees the
        // full table.
        synchronized (tagNames) {
            tagNames.addItem(id, name);
        }

    }

    static String lookupTagName(int id) {
        String name;
        synchronized (tagNames) {
            name = (String) tagNames.get_Item(id);
        }

        return name;
    }

    static {
        registerTag("Body", 1);
        registerTag("I", 2);
        registerTag("Font", 3);
        registerTag("Head", 4);
        registerTag("Html", 5);
        registerTag("P", 6);
        registerTag("B", 7);
        registerTag("Br", 8);
        registerTag("Link", 9);
        registerTag("Img", 10);
        registerTag("Span", 11);
        registerTag("Script", 12);
        registerTag("Style", 13);
        registerTag("Title", 14);
        registerTag("Table", 15);
        registerTag("Sub", 16);
        registerTag("Sup", 17);
        registerTag("Td", 18);
        registerTag("Tr", 19);
        registerTag("Ul", 20);
        registerTag("Li", 21);
        registerTag("Ol", 22);
        registerTag("Div", 23);
        registerTag("Meta", 24);
        registerTag("Embed", 25);
        registerTag("Object", 26);
        // Id 0 is registered last; order does not matter, because each id is added only once.
        registerTag("A", 0);
    }
}
