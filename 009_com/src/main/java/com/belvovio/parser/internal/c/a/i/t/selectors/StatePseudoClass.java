/*
 * Marker base for state pseudo-classes; it adds nothing beyond PseudoClass's name handling.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

abstract class StatePseudoClass extends PseudoClass {
    protected StatePseudoClass(String name) {
        super(name);
    }
}
