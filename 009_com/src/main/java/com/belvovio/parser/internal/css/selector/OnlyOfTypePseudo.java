/*
 * Structural pseudo-class that renders as :only-of-type through the default PseudoSelector text.
 */
package com.belvovio.parser.internal.css.selector;

public class OnlyOfTypePseudo extends PseudoSelector
{
    public OnlyOfTypePseudo()
    {
        super("only-of-type");
    }
}
