/*
 * Pseudo-class that renders as :checked through PseudoSelector's default text.
 */
package com.belvovio.parser.internal.css.selector;

public class CheckedPseudo extends PseudoSelector
{
    public CheckedPseudo()
    {
        super("checked");
    }
}
