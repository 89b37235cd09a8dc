/*
 * Structural pseudo-class that renders as :last-child through the default PseudoSelector text.
 */
package com.belvovio.parser.internal.css.selector;

public class LastChildPseudo extends PseudoSelector
{
    public LastChildPseudo()
    {
        super("last-child");
    }
}
