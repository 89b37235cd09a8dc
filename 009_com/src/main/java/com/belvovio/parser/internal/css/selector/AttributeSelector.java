/*
 * Marker type for attribute-style selectors, which render through the inherited toPseudoText.
 */
package com.belvovio.parser.internal.css.selector;

public interface AttributeSelector extends PseudoPart
{
}
