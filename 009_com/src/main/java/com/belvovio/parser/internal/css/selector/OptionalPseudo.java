/*
 * State pseudo-class that renders as :optional through the inherited PseudoSelector text.
 */
package com.belvovio.parser.internal.css.selector;

public class OptionalPseudo extends StatePseudo
{
    public OptionalPseudo()
    {
        super("optional");
    }
}
