package com.belvovio.parser.internal.pdf.tagged.logicalstructure;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;

/**
 * Specifies the group of logical structure elements to which the element belongs.
 */
public final class ElementGroup {
    /**
     * Must stay above the constants: static fields initialize in source order, and each
     * constructor writes to this map.
     */
    private static final Dictionary<String, ElementGroup> registry = new Dictionary<String, ElementGroup>();

    /**
     * The element belongs to the set of grouping structure elements.
     */
    public static final ElementGroup GROUPING = new ElementGroup(
            "Grouping Elements",
            "Grouping Structure Elements");

    /**
     * The element belongs to the set of block-level structure elements.
     */
    public static final ElementGroup BLOCK_LEVEL = new ElementGroup(
            "BLSEs",
            "Block-Level Structure Elements");

    /**
     * The element belongs to the set of inline-level structure elements.
     */
    public static final ElementGroup INLINE_LEVEL = new ElementGroup(
            "ILSEs",
            "Inline-Level Structure Elements");

    /**
     * The element belongs to the set of illustration structure elements.
     */
    public static final ElementGroup ILLUSTRATION = new ElementGroup(
            "Illustration Elements",
            "Illustration Structure Elements");

    private final String name;
    private final String description;

    /**
     * Private, so these four are the only groups, and each one adds itself to the registry under
     * its short name.
     */
    private ElementGroup(String name, String description) {
        this.name = name;
        this.description = description;
        registry.set_Item(this.name, this);
    }

    @Override
    public String toString() {
        // Returns the short name, e.g. "BLSEs" for BLOCK_LEVEL, not the description.
        return this.name;
    }
}
