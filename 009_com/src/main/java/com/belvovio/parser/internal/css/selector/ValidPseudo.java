/*
 * State pseudo-class that renders as :valid through the inherited PseudoSelector text.
 */
package com.belvovio.parser.internal.css.selector;

public class ValidPseudo extends StatePseudo
{
    public ValidPseudo()
    {
        super("valid");
    }
}
