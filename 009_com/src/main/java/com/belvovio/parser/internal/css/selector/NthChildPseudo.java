/*
 * Renders :nth-child( plus the argument text and a closing ), passing true for both NthSelector
 * flags.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.internal.nth.NthArgument;

class NthChildPseudo extends NthSelector
{
    public NthChildPseudo(NthArgument argument)
    {
        super(argument, "nth-child(", true, true);
    }
}
