package com.belvovio.parser.internal.c.a.s.internal.packaging;

/**
 * The relationship type by which a part is found in a package: holds the type URI.
 */
public class RelationshipFilter {

    private final String name;

    public RelationshipFilter(String name) {
        this.name = name;
    }

    /**
     * Gets the relationship type URI.
     */
    public String getName() {
        return name;
    }
}
