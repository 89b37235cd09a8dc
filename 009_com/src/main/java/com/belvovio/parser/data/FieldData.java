/*
 * Pairs an upper-cased, non-empty field name with a required page area and an optional linked
 * field.
 */
package com.belvovio.parser.data;

public class FieldData {
    private final String name;
    private final PageArea pageArea;
    private final FieldData linkedField;

    public FieldData(String name, PageArea pageArea) {
        this(name, pageArea, null);
    }

    public FieldData(String name, PageArea pageArea, FieldData linkedField) {
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("name");
        }

        if (pageArea == null) {
            throw new IllegalArgumentException("pageArea");
        }

        // Upper-casing here is what lets DocumentData.getFieldsByName match names regardless of
        // case.
        this.name = name.toUpperCase();
        this.pageArea = pageArea;
        this.linkedField = linkedField;
    }

    public String getName() {
        return name;
    }

    public int getPageIndex() {
        return pageArea.getPage().getIndex();
    }

    public PageArea getPageArea() {
        return pageArea;
    }

    public FieldData getLinkedField() {
        return linkedField;
    }

    public String getText() {
        // Only text areas carry text; any other kind of area gives null.
        return pageArea instanceof PageTextArea ? ((PageTextArea) pageArea).getText() : null;
    }
}
