/*
 * Minimal contract for any node that can render its selector text.
 */
package com.belvovio.parser.internal.css.selector;

public interface SelectorNode
{
    String toSelectorText();
}
