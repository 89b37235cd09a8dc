/*
 * Marker type implemented by AttributeSelector, adding nothing to ISelectorText's toCssText.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

public interface ISelector extends ISelectorText {
}
