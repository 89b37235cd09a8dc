/*
 * State pseudo-class that renders as :enabled through the inherited PseudoSelector text.
 */
package com.belvovio.parser.internal.css.selector;

public class EnabledPseudo extends StatePseudo
{
    public EnabledPseudo()
    {
        super("enabled");
    }
}
