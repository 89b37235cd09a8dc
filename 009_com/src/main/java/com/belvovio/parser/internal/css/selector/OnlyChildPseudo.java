/*
 * Structural pseudo-class that renders as :only-child through the default PseudoSelector text.
 */
package com.belvovio.parser.internal.css.selector;

public class OnlyChildPseudo extends PseudoSelector
{
    public OnlyChildPseudo()
    {
        super("only-child");
    }
}
