/*
 * State pseudo-class that renders as :read-only through the inherited PseudoSelector text.
 */
package com.belvovio.parser.internal.css.selector;

public class ReadOnlyPseudo extends StatePseudo
{
    public ReadOnlyPseudo()
    {
        super("read-only");
    }
}
