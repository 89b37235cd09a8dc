/*
 * Keeps an ArrayList of names together with a parallel list of their lower-cased copies, so
 * contains matches regardless of case while the list keeps the original spelling.
 */
package com.aspose.email;

import java.util.ArrayList;

class CaseInsensitiveList extends ArrayList {
    private final ArrayList<String> lowerNames = new ArrayList<>();

    public boolean addIgnoreCase(String name) {
        this.lowerNames.add(name != null ? name.toLowerCase() : null);
        return super.add(name);
    }

    @Override
    public boolean contains(Object name) {
        return this.lowerNames.contains(name != null ? ((String) name).toLowerCase() : null);
    }

    public String removeStringAt(int index) {
        // Both lists must drop the same index so that they stay aligned by position.
        this.lowerNames.remove(index);
        return (String) super.remove(index);
    }

    @Override
    public Object remove(int index) {
        return this.removeStringAt(index);
    }

    @Override
    public boolean add(Object o) {
        return this.addIgnoreCase((String) o);
    }
}
