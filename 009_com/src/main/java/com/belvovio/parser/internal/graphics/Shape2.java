package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.runtime.Attribute2;

/**
 * Subclasses decide what counts as empty.
 */
@Attribute2
public abstract class Shape2 extends Operation {

    /**
     * Gets the value indicating whether this Shape2 is empty.
     *
     * @return the value indicating whether this Shape2 is empty.
     */
    public abstract boolean isEmpty();

}
