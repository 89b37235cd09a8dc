package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.css.values.Property;
import com.belvovio.parser.internal.css.values.ReadOnlyProperty;

/**
 * Represents a style value.
 */
class StyleValueNode extends TableElementBase implements ReadOnlyProperty {
    private String value;

    public StyleValueNode(StyleDocument document, Property parent) {
        // This passes node type 0 to the base class.
        super(document, parent, (short) 0);
    }

    /**
     * Gets the value of the style node.
     */
    @Override
    public String getName() {
        return value;
    }

    /**
     * Sets the value of the style node.
     */
    @Override
    public void setName(String value) {
        // Null is accepted, and getName then returns null.
        this.value = value;
    }
}
