/*
 * State pseudo-class that renders as :out-of-range through the inherited PseudoSelector text.
 */
package com.belvovio.parser.internal.css.selector;

public class OutOfRangePseudo extends StatePseudo
{
    public OutOfRangePseudo()
    {
        super("out-of-range");
    }
}
