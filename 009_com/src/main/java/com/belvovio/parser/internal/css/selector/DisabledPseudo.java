/*
 * State pseudo-class that renders as :disabled through the inherited PseudoSelector text.
 */
package com.belvovio.parser.internal.css.selector;

public class DisabledPseudo extends StatePseudo
{
    public DisabledPseudo()
    {
        super("disabled");
    }
}
