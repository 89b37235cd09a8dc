/*
 * Structural pseudo-class that renders as :first-child through the default PseudoSelector text.
 */
package com.belvovio.parser.internal.css.selector;

public class FirstChildPseudo extends PseudoSelector
{
    public FirstChildPseudo()
    {
        super("first-child");
    }
}
