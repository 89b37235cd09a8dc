package com.belvovio.parser.internal.runtime;

import com.belvovio.parser.internal.c.a.i.t.util2.Marker;

/**
 * Event argument that carries a name fixed once at construction.
 */
public class NamedArgs extends Marker {

    /**
     * Arguments name
     */
    private final String name;

    public NamedArgs(String name) {
        this.name = name;
    }

}
