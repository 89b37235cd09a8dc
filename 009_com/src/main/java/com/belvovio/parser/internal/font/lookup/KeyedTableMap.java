/*
 * Stores font descriptors keyed by face index in a TreeMap whose comparator swaps the two lowest
 * bits before comparing. Lookup finds either the exact key or the first stored key whose bits all
 * lie within the requested one. add also ORs every stored key into indexMask.
 */
package com.belvovio.parser.internal.font.lookup;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class KeyedTableMap {
 
    private int indexMask;
    
    private final String name;
    
    private final Map<Integer, FontDescriptor> entries;

    public KeyedTableMap(String name) {
        this.name = name;
            // sort keys by descending priority
        this.entries = new TreeMap<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                Integer normalizedO1 = normalizeKey(o1);
                Integer normalizedO2 = normalizeKey(o2);                
                return normalizedO2.compareTo(normalizedO1);
            }
            // Swaps bits 0 and 1 when exactly one of them is set (1 becomes 2, 5 becomes 6) and
            // leaves other values alone. The swap is one-to-one, so only equal keys compare as 0.
            // Keys 0 to 3 are ordered 3, 1, 2, 0.
            private Integer normalizeKey(Integer value) {
                if (value == 0)
                    return 0;                
                else if ((value & 3) == 3)
                    return value;
                else if ((value & 2) == 2)
                    return (value & 0xfffffffd) | 1;
                else if ((value & 1) == 1)
                    return (value & 0xfffffffe) | 2;
                else
                    return value;
            }
        });         
    }
    
    public final int entryCount() {
        return this.entries.size();
    }
    
    /**
     * A second descriptor with the same face index replaces the first; its bits stay in indexMask
     * either way.
     */
    public final void add(FontDescriptor descriptor) {
        entries.put(descriptor.getFaceIndex(), descriptor);
        indexMask |= descriptor.getFaceIndex();
    }
    
    public final FontDescriptor find(int key, boolean exact) {
        FontDescriptor descriptor = this.entries.get(key);
        if (descriptor != null)
            return descriptor;
        // Walks keys in comparator order and returns the first whose bits are a subset of key.
        // Example: with entries {0, 2}, key 3 returns entry 2 and key 1 returns entry 0; an entry
        // under 0 matches any requested key.
        if (!exact) {
            for (Map.Entry<Integer, FontDescriptor> entry : entries.entrySet()) {
                if ((key | entry.getKey()) == key)
                    return entry.getValue();
            }
        }
        return null;
    }

    public int getIndexMask() { return indexMask; }
}
