/*
 * Searches an ordered array of style tables. getValue returns the first non-null value any table
 * holds for a key, cast to String, and containsKey reports whether any table contains the key. An
 * empty array answers null and false.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.IDictionary;

class StyleLookup {
    private final IDictionary[] styles;

    public StyleLookup(IDictionary[] styles) {
        this.styles = styles;
    }

    public String getValue(String key) {
        for (int i = 0; i < this.styles.length; i++) {
            Object value = this.styles[i].get_Item(key);
            if (value != null) {
                return (String) value;
            }
        }
        return null;
    }

    boolean containsKey(String key) {
        for (int i = 0; i < this.styles.length; i++) {
            if (this.styles[i].contains(key)) {
                return true;
            }
        }
        return false;
    }
}
