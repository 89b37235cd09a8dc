/*
 * Abstract StyleNode subclass whose constructor forwards document, property and type unchanged.
 */
package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.css.values.Property;

public abstract class TableElementBase extends StyleNode {
    protected TableElementBase(StyleDocument document, Property property, short type)
    {
        super(document, property, type);
    }
}
