/*
 * State pseudo-class that renders as :read-write through the inherited PseudoSelector text.
 */
package com.belvovio.parser.internal.css.selector;

public class ReadWritePseudo extends StatePseudo
{
    public ReadWritePseudo()
    {
        super("read-write");
    }
}
