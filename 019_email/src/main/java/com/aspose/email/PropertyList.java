/*
 * Holds a named property with an optional single value and an ordered list of title, locale and
 * value triples. Each added triple is built fresh and stored as a deep clone.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class PropertyList {
    private final List<StringTriple> items = new List<StringTriple>();
    private String name;
    private String value;

    private PropertyList() {

    }
    PropertyList(String name) {
        this();
        this.name = name;
    }
    final void setValue(String value) {
        this.value = value;
    }
    public final String getName() {
        return name;
    }
    final void addItem(String title, String locale, String value) {
        StringTriple trit = new StringTriple();
        trit.title = title;
        trit.locale = locale;
        trit.value = value;

        items.addItem(trit.deepClone());
    }
    /**
     * Returns the field itself, so changes a caller makes to this list change the stored items.
     */
    final List<StringTriple> getItems() {
        return items;
    }

}
