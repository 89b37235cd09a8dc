/*
 * State pseudo-class that renders as :required through the inherited PseudoSelector text.
 */
package com.belvovio.parser.internal.css.selector;

public class RequiredPseudo extends StatePseudo
{
    public RequiredPseudo()
    {
        super("required");
    }
}
