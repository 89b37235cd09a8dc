/*
 * Style element with type code 11 that carries a tag name; a null name is stored as empty, so
 * getName never returns null.
 */
package com.belvovio.parser;

final class TagElement extends StyleBase {
    private String name;

    public TagElement() {
        this(null);
    }

    public TagElement(String name) {
        super(11);
        String tagName = name;
        if (tagName == null) tagName = com.belvovio.parser.internal.core.arrays.ms.System.Strings.EMPTY;
        setName(tagName);
    }

    public final String getName() {
        return name;
    }

    private void setName(String value) {
        name = value;
    }
}
