/*
 * State pseudo-class that renders as :in-range through the inherited PseudoSelector text.
 */
package com.belvovio.parser.internal.css.selector;

public class InRangePseudo extends StatePseudo
{
    public InRangePseudo()
    {
        super("in-range");
    }
}
