/*
 * Keeps a lower-cased copy of each item in a second list at the same index, so contains ignores
 * case. Adding, and removing by index, go through addItem and removeItem, which change both lists
 * together.
 */
package com.aspose.email;

import java.util.ArrayList;

/**
 A string list whose contains check ignores case.
 */
class CaseInsensitiveList extends ArrayList {

    private final ArrayList<String> lowerCaseItems = new ArrayList<String>();

    public boolean addItem(String value) {
        lowerCaseItems.add(value != null ? value.toLowerCase() : null);

        return super.add(value);
    }

    @Override
    public boolean contains(Object value) {
        // The argument is cast to String, so a non-string argument throws ClassCastException.
        return lowerCaseItems.contains(value != null ? ((String) value).toLowerCase() : null);
    }

    public String removeItem(int index) {
        lowerCaseItems.remove(index);

        return (String) super.remove(index);
    }

    @Override
    public Object remove(int index) {
        return removeItem(index);
    }

    @Override
    public boolean add(Object value) {
        return addItem((String) value);
    }
}
