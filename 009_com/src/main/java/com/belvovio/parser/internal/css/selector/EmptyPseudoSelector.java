/*
 * Pseudo-class that renders as :empty through PseudoSelector's default colon-plus-name text.
 */
package com.belvovio.parser.internal.css.selector;

public class EmptyPseudoSelector extends PseudoSelector
{
    public EmptyPseudoSelector()
    {
        super("empty");
    }
}
