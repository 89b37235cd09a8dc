/*
 * Structural pseudo-class that renders as :first-of-type through the default PseudoSelector text.
 */
package com.belvovio.parser.internal.css.selector;

public class FirstOfTypePseudo extends PseudoSelector
{
    public FirstOfTypePseudo()
    {
        super("first-of-type");
    }
}
