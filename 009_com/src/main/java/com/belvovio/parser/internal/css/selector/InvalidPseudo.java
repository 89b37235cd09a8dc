/*
 * State pseudo-class that renders as :invalid through the inherited PseudoSelector text.
 */
package com.belvovio.parser.internal.css.selector;

public class InvalidPseudo extends StatePseudo
{
    public InvalidPseudo()
    {
        super("invalid");
    }
}
