/*
 * Marker type for pseudo-classes, adding nothing to ISelectorText's toCssText.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

public interface IPseudoClass extends ISelectorText {
}
