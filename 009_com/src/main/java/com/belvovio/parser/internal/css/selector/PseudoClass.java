/*
 * Marker for the pseudo-class parts returned by SelectorFactory, rendered through toPseudoText.
 */
package com.belvovio.parser.internal.css.selector;

public interface PseudoClass extends PseudoPart
{
}
