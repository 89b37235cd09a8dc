/*
 * Immutable markup-like token made of an integer type code, a name, an optional value and metadata
 * items. Items keep their insertion order for index access and are also keyed by normalized name
 * for lookup. toString renders the token as a self-closing, opening or closing tag depending on
 * the type code.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.MetadataItem;

import java.util.Iterator;

final class ContentToken {
    private final int type;
    private final String name;
    private final String value;
    private final com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericIterable<MetadataItem> itemList;
    /**
     * Keyed by normalizeKey of each item's name; when two items normalize to the same key the
     * later one wins here while both stay in the list.
     */
    private final com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.Dictionary<String, MetadataItem> itemsByName;

    public ContentToken(int tokenType, String name) {
        this(tokenType, name, null, com.belvovio.parser.internal.runtime.lang.TypeCast.asType(null, com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericIterable.class));
    }

    public ContentToken(int tokenType, String name, String value) {
        this(tokenType, name, value, com.belvovio.parser.internal.runtime.lang.TypeCast.asType(null, com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericIterable.class));
    }

    public ContentToken(int tokenType, String name, MetadataItem... items) {
        this(tokenType, name, null, com.belvovio.parser.internal.runtime.lang.TypeCast.asType(com.belvovio.parser.internal.core.arrays.ms.System.SystemArray.asGenericList(items), com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericIterable.class));
    }

    public ContentToken(int tokenType, String name, String value, com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericIterable<MetadataItem> items) {
        type = tokenType;
        // A null name is stored as empty, so getName never returns null.
        this.name = (name == null) ? com.belvovio.parser.internal.core.arrays.ms.System.Strings.EMPTY : name;
        this.value = value;
        itemList = new com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.GenericList<MetadataItem>();

        itemsByName = new com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.Dictionary<String, MetadataItem>();
        // No items leaves both collections empty, so getItemCount is 0 and getItemByName returns
        // null.
        if (items == null) return;

        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                MetadataItem item = (MetadataItem) iterator.next();
                // Null items are dropped, so getItemCount can be less than the number passed in.
                if (item == null) continue;
                itemList.addItem(item);
                itemsByName.set_Item(com.belvovio.parser.internal.core.arrays.ms.System.Strings.normalizeKey(item.getName()), item);
            }
        } finally {
            // The iterator is disposed when it supports disposal, even if the loop throws.
            if (com.belvovio.parser.internal.runtime.lang.TypeCast.isInstance(iterator,
                    com.belvovio.parser.internal.core.arrays.ms.System.Disposable.class)) {
                ((com.belvovio.parser.internal.core.arrays.ms.System.Disposable) iterator).dispose();
            }
        }
    }

    public final int getType() {
        return type;
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }

    public final int getItemCount() {
        return itemList.size();
    }

    public final MetadataItem getItem(int propertyIndex) {
        // Valid indexes run from 0 to getItemCount() - 1; anything else throws before the list is
        // touched.
        if (propertyIndex < 0 || propertyIndex >= getItemCount()) {
            throw new IllegalArgumentException("propertyIndex");
        }
        return itemList.get_Item(propertyIndex);
    }

    public final MetadataItem getItemByName(String name) {
        // The lookup key is normalized the same way as in the constructor, so matching follows
        // normalizeKey rather than exact spelling.
        String key = com.belvovio.parser.internal.core.arrays.ms.System.Strings.normalizeKey(name);
        return itemsByName.containsKey(key) ? itemsByName.get_Item(key) : null;
    }

    @Override
    public String toString() {
        switch (getType()) {
            case 0: {
                // Type 0 is self-closing: name "br" with no value gives "<br/>", and with value
                // "a=1" gives "<br a=1/>"; the value is inserted as is.
                return (com.belvovio.parser.internal.core.arrays.ms.System.Strings.isNullOrEmpty(getValue()))
                        ? com.belvovio.parser.internal.core.arrays.ms.System.Strings.format("<{0}/>", getName())
                        : com.belvovio.parser.internal.core.arrays.ms.System.Strings.format("<{0} {1}/>", getName(), getValue());
            }
            case 1: {
                return (com.belvovio.parser.internal.core.arrays.ms.System.Strings.isNullOrEmpty(getValue()))
                        ? com.belvovio.parser.internal.core.arrays.ms.System.Strings.format("<{0}>", getName())
                        : com.belvovio.parser.internal.core.arrays.ms.System.Strings.format("<{0} {1}>", getName(), getValue());
            }
            case 2: {
                // A closing tag ignores the value.
                return com.belvovio.parser.internal.core.arrays.ms.System.Strings.format("</{0}>", getName());
            }
            default: {
                // Any other type code renders as an empty string.
                return "";
            }
        }
    }
}
